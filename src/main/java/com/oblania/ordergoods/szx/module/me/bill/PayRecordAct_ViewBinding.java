/*
 * Looks up four text views in the source view and stores them in PayRecordAct's fields after the
 * list base class binds its own; unbind clears them again.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class PayRecordAct_ViewBinding<T extends PayRecordAct> extends ListAct_ViewBinding<T> {
    @UiThread
    public PayRecordAct_ViewBinding(T target, View source) {
        super(target, source);
        // Each lookup needs a view with this id and type, and the quoted field name labels the
        // error if none is found.
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", AppCompatTextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", AppCompatTextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", AppCompatTextView.class);
        target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        // Kept in a local so the four fields can still be cleared after the base unbind runs.
        T target = this.target;

        super.unbind();

        target.tvExplain = null;
        target.tvDes = null;
        target.tvAmount = null;
        target.tvSum = null;
    }
}
