/*
 * Binds TeamMemberAct's three summary text views and its search field as fields, and sends the
 * search button's clicks to its onViewClicked, on top of the list activity binding. The
 * constructor assigns the activity's @BindView fields directly, so they must stay accessible from
 * this package. unbind clears them after the parent has cleared its own bindings.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrovex.ui.XEditText;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class TeamMemberAct_ViewBinding<T extends TeamMemberAct> extends ListAct_ViewBinding<T> {
    private View btnSearchClickView;

    @UiThread
    public TeamMemberAct_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", AppCompatTextView.class);
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", AppCompatTextView.class);
        target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", AppCompatTextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", XEditText.class);
        // The search button has no field on the activity, so only the btnSearchClickView reference
        // lets unbind detach its listener.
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
        // Taken before the parent unbinds, so the four fields below are nulled on the same
        // activity.
        T target = this.target;

        super.unbind();

        target.tvAmount = null;
        target.tvIntegral = null;
        target.tvIncome = null;
        target.etSearch = null;

        btnSearchClickView.setOnClickListener(null);
        btnSearchClickView = null;
    }
}
