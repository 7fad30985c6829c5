/*
 * Binds ExtendAct's layout. Two buttons are stored on the activity and also send their clicks to
 * its onViewClicked, while an image view is only stored. unbind runs the parent's unbind first,
 * then nulls the three activity fields and removes both listeners.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrovex.ui.imageview.RoundImageView;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;

public class ExtendAct_ViewBinding<T extends ExtendAct> extends BaseAct_ViewBinding<T> {
    private View btnSaveClickView;

    private View btnShareClickView;

    @UiThread
    public ExtendAct_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // One lookup serves both the field and the click. castView then checks the type, and the
        // message names both uses, so a missing id reports everything that depended on it.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", AppCompatButton.class);
        btnSaveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
        target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", AppCompatButton.class);
        btnShareClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The view must be a RoundImageView, or binding throws here instead of failing later at
        // use.
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", RoundImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.btnSave = null;
        target.btnShare = null;
        target.ivShare = null;

        btnSaveClickView.setOnClickListener(null);
        btnSaveClickView = null;
        btnShareClickView.setOnClickListener(null);
        btnShareClickView = null;
    }
}
