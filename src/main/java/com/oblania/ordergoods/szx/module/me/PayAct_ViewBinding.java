/*
 * Binds the pay screen's views. The balance text, payee text, amount list, amount input, memo and
 * rule text are looked up by ID and assigned to the activity's typed fields. The pay button is not
 * stored in the activity; it is kept only in this binding and sends debounced clicks to
 * target.onViewClicked. unbind runs the parent's unbind, nulls each field and detaches the
 * button's listener.
 */
package com.oblania.ordergoods.szx.module.me;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;

public class PayAct_ViewBinding<T extends PayAct> extends BaseAct_ViewBinding<T> {
    private View btnPayClickView;

    @UiThread
    public PayAct_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // findRequiredViewAsType throws, naming the field, if the layout lacks the ID or the view
        // is of a different type, so the layout and the activity fields must stay in step.
        target.tvBal = Utils.findRequiredViewAsType(source, R.id.tv_bal, "field 'tvBal'", AppCompatTextView.class);
        target.tvSkr = Utils.findRequiredViewAsType(source, R.id.tv_skr, "field 'tvSkr'", AppCompatTextView.class);
        target.rvAmount = Utils.findRequiredViewAsType(source, R.id.rv_amount, "field 'rvAmount'", RecyclerView.class);
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", AppCompatEditText.class);
        target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tvMemo'", AppCompatTextView.class);
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", AppCompatTextView.class);
        // Only the method is named in the description because the activity has no field for this
        // button; btnPayClickView is the only reference kept, and unbind uses it to remove the
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onViewClicked'");
        btnPayClickView = view;
        // The debouncing listener ignores further clicks until it re-enables itself on a later
        // main-thread pass, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.tvBal = null;
        target.tvSkr = null;
        target.rvAmount = null;
        target.etAmount = null;
        target.tvMemo = null;
        target.tvRule = null;

        // The listener is removed so the button no longer keeps the activity reachable through the
        // anonymous class's captured target.
        btnPayClickView.setOnClickListener(null);
        btnPayClickView = null;
    }
}
