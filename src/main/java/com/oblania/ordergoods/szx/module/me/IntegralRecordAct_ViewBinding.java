/*
 * Binds the three points summary texts (spending, income, available) onto IntegralRecordAct after
 * the base list bindings, and sets them back to null on unbind so the activity no longer holds the
 * views.
 */
package com.oblania.ordergoods.szx.module.me;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class IntegralRecordAct_ViewBinding<T extends IntegralRecordAct> extends ListAct_ViewBinding<T> {
  @UiThread
  public IntegralRecordAct_ViewBinding(T target, View source) {
    super(target, source);

    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", AppCompatTextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", AppCompatTextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so these fields can still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.tvPay = null;
    target.tvIncome = null;
    target.tvTop = null;
  }
}
