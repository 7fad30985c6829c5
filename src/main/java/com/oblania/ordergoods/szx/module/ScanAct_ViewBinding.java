/*
 * Binds the code input and routes confirm clicks to onViewClicked, undoing both on unbind.
 */
package com.oblania.ordergoods.szx.module;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;

public class ScanAct_ViewBinding<T extends ScanAct> extends BaseAct_ViewBinding<T> {
    private View btnConfirmClickView;

    @UiThread
    public ScanAct_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        btnConfirmClickView = view;
        // ButterKnife's debouncing listener drops repeated clicks that come too close together.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied before super.unbind, which clears this.target.
        T target = this.target;

        super.unbind();

        target.etCode = null;

        // Removing the listener drops the view's reference to the target activity.
        btnConfirmClickView.setOnClickListener(null);
        btnConfirmClickView = null;
    }
}
