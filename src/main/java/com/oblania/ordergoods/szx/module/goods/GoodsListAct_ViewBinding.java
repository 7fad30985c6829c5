/*
 * Binds the tab strip and header image of GoodsListAct on top of the list views bound by
 * ListAct_ViewBinding, and clears both fields again on unbind.
 */
package com.oblania.ordergoods.szx.module.goods;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class GoodsListAct_ViewBinding<T extends GoodsListAct> extends ListAct_ViewBinding<T> {
    @UiThread
    public GoodsListAct_ViewBinding(T target, View source) {
        super(target, source);

        target.tlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'tlHead'", TabLayout.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        // Copied before super.unbind() so the two field resets below do not depend on this.target
        // afterwards.
        T target = this.target;

        super.unbind();

        target.tlHead = null;
        target.ivImg = null;
    }
}
