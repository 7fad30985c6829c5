/*
 * Binds the add row of the card screen on top of the parent list binding. It looks up ll_add,
 * checks that it is a LinearLayout, stores it in target.llAdd and sends its clicks to
 * target.onViewClicked through a debouncing listener. unbind runs the parent's unbind first, then
 * clears the field and removes the listener, so the row no longer holds the activity.
 */
package com.oblania.ordergoods.szx.module.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class CardAct_ViewBinding<T extends CardAct> extends ListAct_ViewBinding<T> {
    private View llAddClickView;

    @UiThread
    public CardAct_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
        target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
        // The view is kept in this binding as well, so unbind can still detach the listener after
        // target.llAdd has been set to null.
        llAddClickView = view;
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

        target.llAdd = null;

        llAddClickView.setOnClickListener(null);
        llAddClickView = null;
    }
}
