/*
 * Connects IntegralAct's header views and submit button to the layout. The parent binding binds
 * the list views first. unbind clears these fields and removes the click listener.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class IntegralAct_ViewBinding<T extends IntegralAct> extends ListAct_ViewBinding<T> {
    /**
     * Kept so unbind can detach the click listener from the submit button.
     */
    private View btnSubmitClickView;

    @UiThread
    public IntegralAct_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // Each lookup fails with an exception naming the field when the layout lacks the id or
        // holds a view of another type.
        target.tlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'tlHead'", TabLayout.class);
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", AppCompatTextView.class);
        target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        btnSubmitClickView = view;
        // The debouncing listener drops a tap that comes straight after another tap, so one press
        // sends one submit request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;

        // The parent unbinds first, and then this class clears the fields it set, using the target
        // it saved before.
        super.unbind();

        target.tlHead = null;
        target.tvIntegral = null;
        target.tvSelect = null;

        btnSubmitClickView.setOnClickListener(null);
        btnSubmitClickView = null;
    }
}
