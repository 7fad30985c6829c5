/*
 * Binds the supplier-adding screen's views onto AddSupplierAct. The constructor looks up the
 * supplier input and two clickable controls in the source view and stores them in the activity's
 * fields, and unbind undoes this. Both clickable views forward to the same onViewClicked, so the
 * activity has to tell them apart by view id.
 */
package com.oblania.ordergoods.szx.module.supplier;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;
import com.jalrovex.ui.XEditText;

public class AddSupplierAct_ViewBinding<T extends AddSupplierAct> extends BaseAct_ViewBinding<T> {
    /**
     * Private copies of the clickable views, kept so unbind can detach their listeners after the
     * activity's own fields are cleared.
     */
    private View viewBtnAdd;

    private View viewBtnTrial;

    @UiThread
    public AddSupplierAct_ViewBinding(final T target, View source) {
        // The base binding runs first. A missing id here or there makes the lookup throw rather
        // than leave a null field.
        super(target, source);

        View view;
        target.etSupplier = Utils.findRequiredViewAsType(source, R.id.et_supplier, "field 'etSupplier'", XEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
        target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", AppCompatButton.class);
        viewBtnAdd = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_trial, "field 'btnTrial' and method 'onViewClicked'");
        target.btnTrial = Utils.castView(view, R.id.btn_trial, "field 'btnTrial'", AppCompatTextView.class);
        viewBtnTrial = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before super.unbind(), so the fields below can still be cleared even
        // if the base unbind clears this.target.
        T target = this.target;

        super.unbind();

        target.etSupplier = null;
        target.btnAdd = null;
        target.btnTrial = null;

        // Detaching the listeners drops the anonymous callbacks, which capture the activity
        // through the final target parameter.
        viewBtnAdd.setOnClickListener(null);
        viewBtnAdd = null;
        viewBtnTrial.setOnClickListener(null);
        viewBtnTrial = null;
    }
}
