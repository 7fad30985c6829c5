/*
 * Binds TeamAct's three LinearLayout rows. Each row is stored on the activity and sends its clicks
 * to the activity's single onViewClicked, which must switch on the view id to tell them apart. The
 * binding keeps its own reference to each row so that unbind can detach the listeners after
 * nulling the activity's fields. The parent binding is set up before these rows and torn down
 * before them.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;

public class TeamAct_ViewBinding<T extends TeamAct> extends BaseAct_ViewBinding<T> {
    private View llTeamClickView;

    private View llDetailsClickView;

    private View llCountClickView;

    @UiThread
    public TeamAct_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // If ll_team is missing or is not a LinearLayout, binding throws here and the later rows
        // are never wired.
        view = Utils.findRequiredView(source, R.id.ll_team, "field 'llTeam' and method 'onViewClicked'");
        target.llTeam = Utils.castView(view, R.id.ll_team, "field 'llTeam'", LinearLayout.class);
        llTeamClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_details, "field 'llDetails' and method 'onViewClicked'");
        target.llDetails = Utils.castView(view, R.id.ll_details, "field 'llDetails'", LinearLayout.class);
        llDetailsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_count, "field 'llCount' and method 'onViewClicked'");
        target.llCount = Utils.castView(view, R.id.ll_count, "field 'llCount'", LinearLayout.class);
        llCountClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Read before the parent's unbind so the activity's fields can still be reached afterward.
        T target = this.target;

        super.unbind();

        target.llTeam = null;
        target.llDetails = null;
        target.llCount = null;

        // Each listener is removed so the rows no longer hold the anonymous listener that captured
        // the activity.
        llTeamClickView.setOnClickListener(null);
        llTeamClickView = null;
        llDetailsClickView.setOnClickListener(null);
        llDetailsClickView = null;
        llCountClickView.setOnClickListener(null);
        llCountClickView = null;
    }
}
