/*
 * Wires the result page's complete button and order link to target.onViewClicked through
 * debouncing listeners. Neither view is stored in the activity; each is held only in this
 * binding's own fields. unbind runs the parent's unbind, then removes and clears both listeners.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;

public class WithdrawReusltAct_ViewBinding<T extends WithdrawReusltAct> extends BaseAct_ViewBinding<T> {
    private View btnCompleteClickView;

    private View tvOrderClickView;

    @UiThread
    public WithdrawReusltAct_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // Only the method is named in the description, so a missing ID fails with a message about
        // onViewClicked rather than about a field.
        view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
        btnCompleteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both views forward to the same handler, which tells them apart by view ID.
        view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
        tvOrderClickView = view;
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


        // The listeners are removed because the anonymous listeners hold the activity through the
        // captured target.
        btnCompleteClickView.setOnClickListener(null);
        btnCompleteClickView = null;
        tvOrderClickView.setOnClickListener(null);
        tvOrderClickView = null;
    }
}
