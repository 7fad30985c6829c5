/*
 * Binds the MorePop pop-up's RecyclerView with id rv_attr into target.rvAttr and clears it on
 * unbind. No click handling is wired.
 */
package com.oblania.ordergoods.szx.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;

public class Class1Fra$MorePop_ViewBinding<T extends Class1Fra.MorePop> implements Unbinder {
    protected T target;

    @UiThread
    public Class1Fra$MorePop_ViewBinding(T target, View source) {
        this.target = target;

        target.rvAttr = Utils.findRequiredViewAsType(source, R.id.rv_attr, "field 'rvAttr'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws, because the first call sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvAttr = null;

        this.target = null;
    }
}
