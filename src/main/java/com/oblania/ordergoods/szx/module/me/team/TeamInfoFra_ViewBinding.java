/*
 * Binds the four header text views of TeamInfoFra after the parent binding has bound its own
 * views, and releases them on unbind.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra_ViewBinding;

public class TeamInfoFra_ViewBinding<T extends TeamInfoFra> extends ListFra_ViewBinding<T> {
    @UiThread
    public TeamInfoFra_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws, naming the field, if the layout lacks the id or the view
        // has a different type. fra_team_info must therefore contain all four views.
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", AppCompatTextView.class);
        target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", AppCompatTextView.class);
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", AppCompatTextView.class);
        target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local so its fields can still be nulled after super.unbind()
        // finishes.
        T target = this.target;

        super.unbind();

        target.tvLevel = null;
        target.tvMember = null;
        target.tvIntegral = null;
        target.tvIncome = null;
    }
}
