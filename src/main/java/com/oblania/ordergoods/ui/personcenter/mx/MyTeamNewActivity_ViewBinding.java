/*
 * Connects MyTeamNewActivity to its layout. Eight TextViews are looked up in the source view and
 * written into the activity's fields. Six container views get click listeners that all forward to
 * the activity's single onClick, which must tell them apart by view id. The clickable views are
 * kept in fields so unbind can detach their listeners. The constructor must run after the layout
 * is inflated, unbind may run only once, and after it the activity's view fields are null.
 */
package com.oblania.ordergoods.ui.personcenter.mx;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;

public class MyTeamNewActivity_ViewBinding<T extends MyTeamNewActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Each of the six view fields holds one clickable view only so unbind can remove its listener
   * later.
   */
  private View allSaveViewView;

  private View mePayViewView;

  private View oneView;

  private View mePayactualViewView;

  private View twoView;

  private View monthSaveViewView;

  @UiThread
  public MyTeamNewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView; the quoted text names the field in that error.
    target.month_save = Utils.findRequiredViewAsType(source, R.id.month_save, "field 'month_save'", TextView.class);
    target.all_save = Utils.findRequiredViewAsType(source, R.id.all_save, "field 'all_save'", TextView.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", TextView.class);
    target.pay_actual = Utils.findRequiredViewAsType(source, R.id.pay_actual, "field 'pay_actual'", TextView.class);
    target.pay_left = Utils.findRequiredViewAsType(source, R.id.pay_left, "field 'pay_left'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.oneteam = Utils.findRequiredViewAsType(source, R.id.oneteam, "field 'oneteam'", TextView.class);
    target.twoteam = Utils.findRequiredViewAsType(source, R.id.twoteam, "field 'twoteam'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.all_save_view, "method 'onClick'");
    allSaveViewView = view;
    // The debouncing listener drops further clicks until its reset has been posted on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_pay_view, "method 'onClick'");
    mePayViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.one, "method 'onClick'");
    oneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_payactual_view, "method 'onClick'");
    mePayactualViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.two, "method 'onClick'");
    twoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.month_save_view, "method 'onClick'");
    monthSaveViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.month_save = null;
    target.all_save = null;
    target.pay = null;
    target.pay_actual = null;
    target.pay_left = null;
    target.code = null;
    target.oneteam = null;
    target.twoteam = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture the activity.
    allSaveViewView.setOnClickListener(null);
    allSaveViewView = null;
    mePayViewView.setOnClickListener(null);
    mePayViewView = null;
    oneView.setOnClickListener(null);
    oneView = null;
    mePayactualViewView.setOnClickListener(null);
    mePayactualViewView = null;
    twoView.setOnClickListener(null);
    twoView = null;
    monthSaveViewView.setOnClickListener(null);
    monthSaveViewView = null;

    // Cleared last; this null marks the binding as released.
    this.target = null;
  }
}
