/*
 * Binds ProvincePop's list and content frame from the popup view. Neither gets a click listener,
 * so unbind only nulls the two fields and the target. A second unbind throws because target is
 * already null.
 */
package com.oblania.ordergoods.szx.module.supplier.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;

public class SupplierSearchBar$ProvincePop_ViewBinding<T extends SupplierSearchBar.ProvincePop> implements Unbinder {
    protected T target;

    @UiThread
    public SupplierSearchBar$ProvincePop_ViewBinding(T target, View source) {
        this.target = target;

        // Both lookups throw if list_view or ll_content is missing, so the popup layout must
        // define them.
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView = null;
        target.llContent = null;

        this.target = null;
    }
}
