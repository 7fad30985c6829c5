/*
 * Connects the member_integral view to MemberCenterActivity.onClick through ButterKnife's
 * debouncing click listener. It keeps the view so unbind can remove the listener. A second unbind
 * throws.
 */
package com.oblania.ordergoods.ui.personcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;

public class MemberCenterActivity_ViewBinding<T extends MemberCenterActivity> implements Unbinder {
  protected T target;

  private View memberIntegralView;

  @UiThread
  public MemberCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.member_integral, "method 'onClick'");
    memberIntegralView = view;
    // The debouncing listener drops a click that comes too soon after another before passing it on
    // to target.onClick.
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
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listener drops the view's hold on the activity through the anonymous listener.
    memberIntegralView.setOnClickListener(null);
    memberIntegralView = null;

    this.target = null;
  }
}
