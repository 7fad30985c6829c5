/*
 * Binds the six header and summary views of `BillRecordAct` from its layout into the activity's
 * fields, on top of `ListAct_ViewBinding`, which binds the list parts. `unbind` releases the base
 * binding first and then sets these six fields to null.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class BillRecordAct_ViewBinding<T extends BillRecordAct> extends ListAct_ViewBinding<T> {
    @UiThread
    public BillRecordAct_ViewBinding(T target, View source) {
        // The base constructor runs first, so the inherited list fields are bound before these.
        super(target, source);
        // Every lookup here is required: a missing id or a view that is not an `AppCompatTextView`
        // makes construction fail with an exception naming the quoted field.
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", AppCompatTextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", AppCompatTextView.class);
        target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", AppCompatTextView.class);
        // The `tv_amount_zero` view is stored in the field spelled `tvAmountZeor`, which the
        // activity uses for the "抹零" total.
        target.tvAmountZeor = Utils.findRequiredViewAsType(source, R.id.tv_amount_zero, "field 'tvAmountZeor'", AppCompatTextView.class);
        target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", AppCompatTextView.class);
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        // A local copy of the target is taken before `super.unbind()`, so the clears below do not
        // depend on `this.target` after the base has run.
        T target = this.target;
        super.unbind();
        target.tvDes = null;
        target.tvAmount = null;
        target.tvSum = null;
        target.tvAmountZeor = null;
        target.tvTop = null;
        target.tvExplain = null;
    }
}
