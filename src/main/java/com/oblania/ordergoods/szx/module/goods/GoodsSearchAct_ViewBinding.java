/*
 * Binds the search screen's input, history and hot sections to GoodsSearchAct. The search text and
 * clear icon are routed to its onViewClicked through debounced listeners. Those two views have no
 * field on the target, so this binding keeps them itself until unbind resets their listeners and
 * drops them.
 */
package com.oblania.ordergoods.szx.module.goods;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;

public class GoodsSearchAct_ViewBinding<T extends GoodsSearchAct> extends BaseAct_ViewBinding<T> {
    private View tvSearchClickView;

    private View ivClearClickView;

    /**
     * Main thread only. Each id must exist in source with the stated type, or construction fails
     * with a message naming the field or method.
     */
    @UiThread
    public GoodsSearchAct_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", AppCompatEditText.class);
        target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
        target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
        target.llHot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'llHot'", LinearLayout.class);
        target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        tvSearchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners forward to one method, which switches on the clicked view's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onViewClicked'");
        ivClearClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Captured before super.unbind() so the field clearing below does not depend on
        // this.target afterwards.
        T target = this.target;

        super.unbind();

        target.etSearch = null;
        target.llHistory = null;
        target.rvHistory = null;
        target.llHot = null;
        target.rvHot = null;

        // Resetting the listeners removes the views' references to the target held by the listener
        // objects.
        tvSearchClickView.setOnClickListener(null);
        tvSearchClickView = null;
        ivClearClickView.setOnClickListener(null);
        ivClearClickView = null;
    }
}
