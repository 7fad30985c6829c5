/*
 * Binds the five annotated view fields of MemberGoodsRecordAct to views found in the source view,
 * after the base list binding has run, and clears them again on unbind.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;
import com.jalrovex.ui.XEditText;

public class MemberGoodsRecordAct_ViewBinding<T extends MemberGoodsRecordAct> extends ListAct_ViewBinding<T> {
    @UiThread
    public MemberGoodsRecordAct_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup fails at bind time if the id is absent or its view is not of the given
        // class. The quoted field name is used in that error.
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", AppCompatTextView.class);
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", AppCompatTextView.class);
        target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", AppCompatTextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", XEditText.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Held in a local so the fields can still be nulled below even if super.unbind() clears
        // this.target.
        T target = this.target;

        super.unbind();

        target.tvAmount = null;
        target.tvIntegral = null;
        target.tvIncome = null;
        target.etSearch = null;
        target.llSearch = null;
    }
}
