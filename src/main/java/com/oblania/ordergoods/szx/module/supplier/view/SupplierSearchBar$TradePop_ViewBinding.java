/*
 * Binds TradePop's attribute list plus its reset and confirm buttons. Both buttons forward to
 * onViewClicked, which branches on the view id. unbind clears the three fields, removes both
 * listeners and then nulls target, so any later call throws.
 */
package com.oblania.ordergoods.szx.module.supplier.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;

public class SupplierSearchBar$TradePop_ViewBinding<T extends SupplierSearchBar.TradePop> implements Unbinder {
    protected T target;

    /**
     * Kept apart from the popup's fields so the listeners can still be removed after tvReset and
     * tvConfirm are nulled.
     */
    private View viewTvReset;

    private View viewTvConfirm;

    @UiThread
    public SupplierSearchBar$TradePop_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // rv_attr is bound as a field only, with no click listener.
        target.rvAttr = Utils.findRequiredViewAsType(source, R.id.rv_attr, "field 'rvAttr'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
        target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", AppCompatTextView.class);
        viewTvReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", AppCompatTextView.class);
        viewTvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvAttr = null;
        target.tvReset = null;
        target.tvConfirm = null;

        // Dropping the listeners releases the anonymous callbacks that capture target.
        viewTvReset.setOnClickListener(null);
        viewTvReset = null;
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;

        this.target = null;
    }
}
