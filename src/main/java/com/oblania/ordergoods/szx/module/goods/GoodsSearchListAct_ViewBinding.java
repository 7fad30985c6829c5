/*
 * Binds the search screen's header bar and mask view from the source view and sends mask clicks to
 * the activity's onViewClicked through a debouncing listener. unbind runs the parent's cleanup
 * first and then releases these views.
 */
package com.oblania.ordergoods.szx.module.goods;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;
import com.oblania.ordergoods.szx.module.goods.view.GoodsSearchBar;

public class GoodsSearchListAct_ViewBinding<T extends GoodsSearchListAct> extends ListAct_ViewBinding<T> {
    /**
     * Kept apart from the target field so unbind can still detach the listener after vMask has
     * been nulled.
     */
    private View vMaskClickView;

    @UiThread
    public GoodsSearchListAct_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        target.gsbHeader = Utils.findRequiredViewAsType(source, R.id.gsb_header, "field 'gsbHeader'", GoodsSearchBar.class);
        view = Utils.findRequiredView(source, R.id.v_mask, "field 'vMask' and method 'onViewClicked'");
        target.vMask = view;
        vMaskClickView = view;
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

        target.gsbHeader = null;
        target.vMask = null;

        // Removing the listener drops the anonymous listener's reference to the target activity.
        vMaskClickView.setOnClickListener(null);
        vMaskClickView = null;
    }
}
