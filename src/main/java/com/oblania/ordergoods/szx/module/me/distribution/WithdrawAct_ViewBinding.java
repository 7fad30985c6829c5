/*
 * Binds the withdraw screen. The withdraw-all and submit buttons are stored in the activity's
 * fields, and both send debounced clicks to the same target.onViewClicked, which tells them apart
 * by view ID. The amount text, its hint and the XEditText input are bound as typed fields. unbind
 * runs the parent's unbind, nulls every field, then detaches and drops both click listeners.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrovex.ui.XEditText;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;

public class WithdrawAct_ViewBinding<T extends WithdrawAct> extends BaseAct_ViewBinding<T> {
    /**
     * Each button is also kept in its own field here because unbind nulls the activity's fields
     * before it removes the listeners.
     */
    private View btnSubmitAllClickView;

    private View btnSubmitClickView;

    @UiThread
    public WithdrawAct_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // Looked up untyped first, so the same View receives the click listener and, once castView
        // has checked that it is a Button, fills the field.
        view = Utils.findRequiredView(source, R.id.btn_submit_all, "field 'btnSubmitAll' and method 'onViewClicked'");
        target.btnSubmitAll = Utils.castView(view, R.id.btn_submit_all, "field 'btnSubmitAll'", Button.class);
        btnSubmitAllClickView = view;
        // The debouncing listener drops a second click that arrives before it re-enables itself,
        // so a fast double tap on withdraw-all fires once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvAmountHint = Utils.findRequiredViewAsType(source, R.id.tv_amount_hint, "field 'tvAmountHint'", TextView.class);
        // The input is bound as an XEditText, so the activity field must have that type or the
        // cast check throws.
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", XEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitClickView = view;
        // The submit button shares the onViewClicked handler with withdraw-all; the handler has to
        // switch on the view ID to tell them apart.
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

        target.btnSubmitAll = null;
        target.tvAmount = null;
        target.tvAmountHint = null;
        target.etAmount = null;
        target.btnSubmit = null;

        // These views are reached through this binding's own references, which are still set even
        // though the activity fields above are now null.
        btnSubmitAllClickView.setOnClickListener(null);
        btnSubmitAllClickView = null;
        btnSubmitClickView.setOnClickListener(null);
        btnSubmitClickView = null;
    }
}
