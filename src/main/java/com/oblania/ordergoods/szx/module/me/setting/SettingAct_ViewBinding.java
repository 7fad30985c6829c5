/*
 * Connects SettingAct to its layout. Two views are stored on the activity, and five rows and
 * buttons send their clicks to the activity's single onViewClicked, which tells them apart by view
 * id. The parent binding runs first on construction and first in unbind; after it, this class
 * nulls the activity's fields and detaches its own listeners.
 */
package com.oblania.ordergoods.szx.module.me.setting;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;

public class SettingAct_ViewBinding<T extends SettingAct> extends BaseAct_ViewBinding<T> {
    /**
     * These five fields exist only so unbind can remove the click listeners, because the activity
     * has no field for these views.
     */
    private View llPushClickView;

    private View llPswClickView;

    private View llShareClickView;

    private View llUpdateClickView;

    private View btnLogoutClickView;

    @UiThread
    public SettingAct_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // If tv_name is missing or is not an AppCompatTextView, this throws at bind time with
        // "field 'tvName'" in the message.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.cbPush = Utils.findRequiredViewAsType(source, R.id.cb_push, "field 'cbPush'", AppCompatCheckBox.class);
        view = Utils.findRequiredView(source, R.id.ll_push, "method 'onViewClicked'");
        llPushClickView = view;
        // DebouncingOnClickListener ignores further clicks until the re-enable posted by the
        // accepted click has run on the main thread, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_psw, "method 'onViewClicked'");
        llPswClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
        llShareClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_update, "method 'onViewClicked'");
        llUpdateClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
        btnLogoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Captured before the parent unbinds, so the fields below are cleared on the same
        // activity.
        T target = this.target;

        super.unbind();

        target.tvName = null;
        target.cbPush = null;

        // Removing each listener drops the view's reference to the anonymous listener, which holds
        // the activity.
        llPushClickView.setOnClickListener(null);
        llPushClickView = null;
        llPswClickView.setOnClickListener(null);
        llPswClickView = null;
        llShareClickView.setOnClickListener(null);
        llShareClickView = null;
        llUpdateClickView.setOnClickListener(null);
        llUpdateClickView = null;
        btnLogoutClickView.setOnClickListener(null);
        btnLogoutClickView = null;
    }
}
