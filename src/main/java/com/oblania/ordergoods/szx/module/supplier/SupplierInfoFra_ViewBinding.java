/*
 * Binds SupplierInfoFra's intro text view by id through ButterKnife, on top of the list bindings
 * its base class makes, and sets it back to null on unbind so the fragment holds no view after its
 * layout is gone.
 */
package com.oblania.ordergoods.szx.module.supplier;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra_ViewBinding;

public class SupplierInfoFra_ViewBinding<T extends SupplierInfoFra> extends ListFra_ViewBinding<T> {

    @UiThread
    public SupplierInfoFra_ViewBinding(T target, View source) {
        super(target, source);

        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        target.tvInfo = null;
    }

}
