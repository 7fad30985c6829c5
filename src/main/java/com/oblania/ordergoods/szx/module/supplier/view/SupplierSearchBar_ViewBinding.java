/*
 * Binds the search bar's container and two DrawableTextView controls, tv_1 and tv_2, onto
 * SupplierSearchBar. Both controls send debounced clicks to the bar's onViewClicked, which
 * branches on the view id. unbind clears the three fields, detaches both listeners and nulls
 * target; calling it again throws IllegalStateException.
 */
package com.oblania.ordergoods.szx.module.supplier.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.jalrovex.ui.DrawableView.DrawableTextView;

public class SupplierSearchBar_ViewBinding<T extends SupplierSearchBar> implements Unbinder {
    protected T target;

    /**
     * Private copies of tv_1 and tv_2, kept so the listeners can be removed even after the bar's
     * own fields are cleared.
     */
    private View viewTv1;

    private View viewTv2;

    @UiThread
    public SupplierSearchBar_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // ll_parent is stored without a listener.
        target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv1' and method 'onViewClicked'");
        target.tv1 = Utils.castView(view, R.id.tv_1, "field 'tv1'", DrawableTextView.class);
        viewTv1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv2' and method 'onViewClicked'");
        target.tv2 = Utils.castView(view, R.id.tv_2, "field 'tv2'", DrawableTextView.class);
        viewTv2 = view;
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
        // Enforces the one-time rule, since target is nulled at the end of this method.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llParent = null;
        target.tv1 = null;
        target.tv2 = null;

        viewTv1.setOnClickListener(null);
        viewTv1 = null;
        viewTv2.setOnClickListener(null);
        viewTv2 = null;

        this.target = null;
    }
}
