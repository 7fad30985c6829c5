/*
 * Binds CountAct's ten views and connects four of them, the two date fields, the grouping field
 * and the date icon, to the activity's onViewClicked through debouncing click listeners. Those
 * four views are also kept in fields of this binding so unbind can detach their listeners after
 * clearing the activity's view fields.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bin.david.form.core.SmartTable;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;

public class CountAct_ViewBinding<T extends CountAct> extends BaseAct_ViewBinding<T> {
  /**
   * Raw references to the four clickable views, held only so unbind can remove their listeners.
   */
  private View tvDate1View;
  private View tvDate2View;
  private View tvCountView;
  private View ivDateView;

  @UiThread
  public CountAct_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvDateStr1 = Utils.findRequiredViewAsType(source, R.id.tv_date_str_1, "field 'tvDateStr1'", AppCompatTextView.class);
    // Clickable views are fetched untyped first and then cast for the field, because the same View
    // object also receives the listener and is stored in this binding.
    View view = Utils.findRequiredView(source, R.id.tv_date_1, "field 'tvDate1' and method 'onViewClicked'");
    target.tvDate1 = Utils.castView(view, R.id.tv_date_1, "field 'tvDate1'", AppCompatTextView.class);
    tvDate1View = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its re-enable has run
    // on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvDateStr2 = Utils.findRequiredViewAsType(source, R.id.tv_date_str_2, "field 'tvDateStr2'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_date_2, "field 'tvDate2' and method 'onViewClicked'");
    target.tvDate2 = Utils.castView(view, R.id.tv_date_2, "field 'tvDate2'", AppCompatTextView.class);
    tvDate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCountStr = Utils.findRequiredViewAsType(source, R.id.tv_count_str, "field 'tvCountStr'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_count, "field 'tvCount' and method 'onViewClicked'");
    target.tvCount = Utils.castView(view, R.id.tv_count, "field 'tvCount'", AppCompatTextView.class);
    tvCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_date, "field 'ivDate' and method 'onViewClicked'");
    target.ivDate = Utils.castView(view, R.id.iv_date, "field 'ivDate'", AppCompatImageView.class);
    ivDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The table and the two summary lines are bound as plain required views with no click
    // handling.
    target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", SmartTable.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", AppCompatTextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind so its fields can still be cleared afterward.
    T target = this.target;
    super.unbind();

    target.tvDateStr1 = null;
    target.tvDate1 = null;
    target.tvDateStr2 = null;
    target.tvDate2 = null;
    target.tvCountStr = null;
    target.tvCount = null;
    target.ivDate = null;
    target.table = null;
    target.tvIntegral = null;
    target.tvIncome = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, each of
    // which holds target.
    tvDate1View.setOnClickListener(null);
    tvDate1View = null;
    tvDate2View.setOnClickListener(null);
    tvDate2View = null;
    tvCountView.setOnClickListener(null);
    tvCountView = null;
    ivDateView.setOnClickListener(null);
    ivDateView = null;
  }
}
