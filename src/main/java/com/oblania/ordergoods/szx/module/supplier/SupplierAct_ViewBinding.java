/*
 * Binds the supplier list screen's search icon and add button onto SupplierAct, on top of the list
 * views bound by ListAct_ViewBinding. Both views forward clicks to the one onViewClicked, which
 * has to switch on the view id. unbind clears the two fields and detaches both listeners.
 */
package com.oblania.ordergoods.szx.module.supplier;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class SupplierAct_ViewBinding<T extends SupplierAct> extends ListAct_ViewBinding<T> {
    private View viewIvFind;

    private View viewTvAdd;

    @UiThread
    public SupplierAct_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // Throws if iv_find is missing from the layout, so the layout must keep both ids.
        view = Utils.findRequiredView(source, R.id.iv_find, "field 'ivFind' and method 'onViewClicked'");
        target.ivFind = Utils.castView(view, R.id.iv_find, "field 'ivFind'", AppCompatImageView.class);
        viewIvFind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
        viewTvAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Taken before super.unbind() in case the base unbind clears this.target.
        T target = this.target;

        super.unbind();

        target.ivFind = null;
        target.tvAdd = null;

        // The private view references are still valid here, so the listeners can be removed after
        // the activity's fields are nulled.
        viewIvFind.setOnClickListener(null);
        viewIvFind = null;
        viewTvAdd.setOnClickListener(null);
        viewTvAdd = null;
    }
}
