/*
 * Connects MemberOrderDetailsAct's @BindView fields and its onViewClicked handler to the views of
 * its layout, and undoes that in unbind. The constructor looks up each required view by id and
 * assigns it to the matching target field. The two clickable views are also kept in private
 * fields, so unbind can remove their listeners. unbind then nulls every field, so the activity no
 * longer reaches its views after unbinding.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class MemberOrderDetailsAct_ViewBinding<T extends MemberOrderDetailsAct> extends ListAct_ViewBinding<T> {

    @UiThread
    public MemberOrderDetailsAct_ViewBinding(final T target, View source) {
        super(target, source);
        // Each lookup fails if the id is missing from the layout or has another type, and the
        // quoted text names the field in that failure.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.tvTelHead = Utils.findRequiredViewAsType(source, R.id.tv_tel_head, "field 'tvTelHead'", AppCompatTextView.class);
        // tv_tel is both a field and a click target, so the view is found once, cast for the field
        // and kept for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_tel, "field 'tvTel' and method 'onViewClicked'");
        target.tvTel = Utils.castView(view, R.id.tv_tel, "field 'tvTel'", AppCompatTextView.class);
        view2131298392 = view;
        // Clicks reach onViewClicked through a DebouncingOnClickListener, which drops rapid
        // repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", AppCompatTextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", AppCompatTextView.class);
        target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", AppCompatTextView.class);
        target.tvOrderIntegral = Utils.findRequiredViewAsType(source, R.id.tv_order_integral, "field 'tvOrderIntegral'", AppCompatTextView.class);
        target.tvOrderIncome = Utils.findRequiredViewAsType(source, R.id.tv_order_income, "field 'tvOrderIncome'", AppCompatTextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", AppCompatTextView.class);
        target.ivPayType = Utils.findRequiredViewAsType(source, R.id.iv_pay_type, "field 'ivPayType'", AppCompatImageView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", AppCompatTextView.class);
        target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tvExpress'", AppCompatTextView.class);
        // The local view variable is reused for the second clickable view, tv_express_no, wired
        // the same way as tv_tel.
        view = Utils.findRequiredView(source, R.id.tv_express_no, "field 'tvExpressNo' and method 'onViewClicked'");
        target.tvExpressNo = Utils.castView(view, R.id.tv_express_no, "field 'tvExpressNo'", AppCompatTextView.class);
        view2131297903 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Takes the target before the superclass unbinds, so the fields can still be cleared
        // afterwards.
        T target = this.target;
        super.unbind();

        target.tvName = null;
        target.tvTelHead = null;
        target.tvTel = null;
        target.tvOrderTime = null;
        target.tvOrderNo = null;
        target.tvOrderAmount = null;
        target.tvOrderIntegral = null;
        target.tvOrderIncome = null;
        target.tvAddress = null;
        target.tvRemark = null;
        target.ivPayType = null;
        target.tvOrderStatus = null;
        target.tvExpress = null;
        target.tvExpressNo = null;

        // Listeners are removed before the references are dropped. Because the fields are null
        // afterwards, a second unbind would throw NullPointerException, so unbind runs once per
        // binding.
        view2131298392.setOnClickListener(null);
        view2131298392 = null;
        view2131297903.setOnClickListener(null);
        view2131297903 = null;
    }

    /**
     * Hold the two clickable views from the constructor until unbind.
     */
    private View view2131298392;
    private View view2131297903;
}
