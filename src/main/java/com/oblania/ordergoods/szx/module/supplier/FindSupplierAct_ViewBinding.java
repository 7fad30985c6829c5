/*
 * Binds FindSupplierAct's search bar and mask view after the ListAct bindings have run, and clears
 * both when unbinding.
 */
package com.oblania.ordergoods.szx.module.supplier;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;
import com.oblania.ordergoods.szx.module.supplier.view.SupplierSearchBar;

public class FindSupplierAct_ViewBinding<T extends FindSupplierAct> extends ListAct_ViewBinding<T> {
    @UiThread
    public FindSupplierAct_ViewBinding(T target, View source) {
        super(target, source);
        // findRequiredView throws if the ID is missing from the layout and names the field in its
        // message, so act layouts used with FindSupplierAct must contain both IDs.
        target.ssbHeader = Utils.findRequiredViewAsType(source, R.id.ssb_header, "field 'ssbHeader'", SupplierSearchBar.class);
        target.vMask = Utils.findRequiredView(source, R.id.v_mask, "field 'vMask'");
    }

    @Override
    public void unbind() {
        // Keeps a local reference to the target before super.unbind(), so the subclass fields can
        // still be set to null after the parent has unbound.
        T target = this.target;

        super.unbind();
        target.ssbHeader = null;
        target.vMask = null;
    }
}
