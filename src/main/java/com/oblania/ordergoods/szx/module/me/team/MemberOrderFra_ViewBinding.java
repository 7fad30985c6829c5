/*
 * Binds MemberOrderFra on top of the list fragment binding. The search field is stored on the
 * fragment, and the search button is both stored and routed to onViewClicked. unbind clears the
 * parent's bindings first, then these two fields and the button's listener.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrovex.ui.XEditText;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra_ViewBinding;

public class MemberOrderFra_ViewBinding<T extends MemberOrderFra> extends ListFra_ViewBinding<T> {
    private View btnSearchClickView;

    @UiThread
    public MemberOrderFra_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", XEditText.class);
        // Finding the view once and then casting it lets the same view fill btnSearch and receive
        // the click listener.
        view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
        target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", AppCompatButton.class);
        btnSearchClickView = view;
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

        super.unbind();

        target.etSearch = null;
        target.btnSearch = null;

        btnSearchClickView.setOnClickListener(null);
        btnSearchClickView = null;
    }
}
