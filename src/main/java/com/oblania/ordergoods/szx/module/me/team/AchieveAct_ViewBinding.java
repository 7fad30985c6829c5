/*
 * Adds one click binding on top of MemberGoodsRecordAct_ViewBinding: the search button's clicks go
 * to the activity's onViewClicked. unbind lets the parent clear its bindings before it detaches
 * that listener.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;

public class AchieveAct_ViewBinding<T extends AchieveAct> extends MemberGoodsRecordAct_ViewBinding<T> {
    private View btnSearchClickView;

    @UiThread
    public AchieveAct_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // The button is found but not stored on the activity, so only this class can later remove
        // its listener.
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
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


        btnSearchClickView.setOnClickListener(null);
        btnSearchClickView = null;
    }
}
