/*
 * Connects NewPushAct's two filter strips, banner image and their containers to the layout after
 * the parent binds the list views. unbind lets the parent unbind first and then clears these
 * fields.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class NewPushAct_ViewBinding<T extends NewPushAct> extends ListAct_ViewBinding<T> {
    @UiThread
    public NewPushAct_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup fails with an exception naming the field when the layout lacks the id or
        // holds a view of another type.
        target.rvHead = Utils.findRequiredViewAsType(source, R.id.rv_head, "field 'rvHead'", RecyclerView.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
        target.llClass = Utils.findRequiredViewAsType(source, R.id.ll_class, "field 'llClass'", LinearLayout.class);
        target.rvHeadSecond = Utils.findRequiredViewAsType(source, R.id.rv_head_second, "field 'rvHeadSecond'", RecyclerView.class);
        target.llBrand = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'llBrand'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        // Parent unbinding comes first; the target was saved beforehand so its fields can still be
        // cleared afterwards.
        super.unbind();

        target.rvHead = null;
        target.ivImg = null;
        target.llClass = null;
        target.rvHeadSecond = null;
        target.llBrand = null;
    }
}
