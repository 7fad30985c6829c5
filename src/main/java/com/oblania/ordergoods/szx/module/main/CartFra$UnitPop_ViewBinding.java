/*
 * Binds the pop-up's RadioGroup with id rg into the target's rg field, and clears that field again
 * on unbind.
 */
package com.oblania.ordergoods.szx.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;

public class CartFra$UnitPop_ViewBinding<T extends CartFra.UnitPop> implements Unbinder {
    protected T target;

    @UiThread
    public CartFra$UnitPop_ViewBinding(T target, View source) {
        this.target = target;

        // Fails with an error naming field 'rg' if the layout has no view with this id or the view
        // is not a RadioGroup.
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first call sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rg = null;

        this.target = null;
    }
}
