/*
 * Wires the settlement screen's views into a SettlementAct. The constructor finds each required
 * view in source by id, casts it and stores it in the target's field. It also gives the select-all
 * checkbox and the pay button click handlers, and both forward to target.onViewClicked. The parent
 * binding runs first for the fields it owns. unbind undoes all of this and must follow the
 * constructor exactly once.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class SettlementAct_ViewBinding<T extends SettlementAct> extends ListAct_ViewBinding<T> {

    @UiThread
    public SettlementAct_ViewBinding(T target, View source) {
        super(target, source);



        View view;
        view = Utils.findRequiredView(source, R.id.cb_all, "field 'cbAll' and method 'onViewClicked'");
        target.cbAll = Utils.castView(view, R.id.cb_all, "field 'cbAll'", AppCompatCheckBox.class);
        // The raw view is kept apart from target.cbAll so unbind can still detach the listener
        // after the target field has been nulled.
        cbAllView = view;
        // Debouncing drops a repeat tap that arrives before the previous click has been handled.
        // The checkbox and the pay button share one handler, which must tell them apart by the
        // view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", AppCompatButton.class);
        btnPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", AppCompatTextView.class);
        target.tvSumAmount = Utils.findRequiredViewAsType(source, R.id.tv_sum_amount, "field 'tvSumAmount'", AppCompatTextView.class);
        target.tvSumPay = Utils.findRequiredViewAsType(source, R.id.tv_sum_pay, "field 'tvSumPay'", AppCompatTextView.class);
        target.tvPrepay = Utils.findRequiredViewAsType(source, R.id.tv_prepay, "field 'tvPrepay'", AppCompatTextView.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", AppCompatTextView.class);
        target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), so the field nulling below does
        // not depend on what the parent does with its own reference.
        T target = this.target;

        super.unbind();

        target.cbAll = null;
        target.tvPayAmount = null;
        target.btnPay = null;
        target.tvExplain = null;
        target.tvSumAmount = null;
        target.tvSumPay = null;
        target.tvPrepay = null;
        target.tvPay = null;
        target.llPay = null;

        // Clearing the listeners stops the views from holding the activity through the anonymous
        // handlers. A second unbind call would hit these nulled fields and throw
        // NullPointerException.
        cbAllView.setOnClickListener(null);
        cbAllView = null;
        btnPayView.setOnClickListener(null);
        btnPayView = null;
    }

    private View cbAllView;
    private View btnPayView;
}
