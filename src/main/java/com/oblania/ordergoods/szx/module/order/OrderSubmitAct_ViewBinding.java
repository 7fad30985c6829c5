/*
 * Binds the order-submit screen's views into the activity's fields and routes taps on nine of them
 * to the activity's one onViewClicked method. Those nine areas are the express row, delivery info,
 * time, promotion, pay type, remark, the submit button, and the integral and balance rows. The
 * constructor runs the base list binding first, then looks up each view by id under source. For
 * every clickable view it also keeps a private reference, which unbind later uses to detach the
 * listener before clearing both the activity fields and the references. Binding must finish before
 * unbind is called, and unbind leaves every field it touches null.
 */
package com.oblania.ordergoods.szx.module.order;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

/**
 * T is bounded by OrderSubmitAct, so each target field written below and onViewClicked exist on
 * every allowed target.
 */
public class OrderSubmitAct_ViewBinding<T extends OrderSubmitAct> extends ListAct_ViewBinding<T> {
    /**
     * Touches views and sets listeners, so it must be called on the main thread.
     */
    @UiThread
    public OrderSubmitAct_ViewBinding(final T target, View source) {
        // Calling the base constructor first binds the list views that ListAct_ViewBinding handles
        // before this screen's fields.
        super(target, source);

        View view;
        // For a view that is both a field and a click source, the plain View is fetched once, cast
        // for the field, and kept in a private field for unbind. Lookup or cast failures throw,
        // and the quoted text names the field and method in the message.
        view = Utils.findRequiredView(source, R.id.ll_express, "field 'llExpress' and method 'onViewClicked'");
        target.llExpress = Utils.castView(view, R.id.ll_express, "field 'llExpress'", LinearLayout.class);
        llExpressView = view;
        // ButterKnife's debouncing listener drops a tap that comes while clicks are disabled after
        // a previous one. Every listener in this class calls the same onViewClicked, so the
        // handler has only the passed View to know which row was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views get just a typed lookup; with no listener there is nothing to detach,
        // so no private reference is kept.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", AppCompatTextView.class);
        target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tvExpress'", AppCompatTextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_delivery_info, "field 'llDeliveryInfo' and method 'onViewClicked'");
        target.llDeliveryInfo = Utils.castView(view, R.id.ll_delivery_info, "field 'llDeliveryInfo'", LinearLayout.class);
        llDeliveryInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
        target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
        llTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Lookups are independent of each other, so their order only decides which missing view is
        // reported first. For example, a layout without ll_time fails at llTime before llAmount is
        // checked.
        target.llAmount = Utils.findRequiredViewAsType(source, R.id.ll_amount, "field 'llAmount'", LinearLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", AppCompatTextView.class);
        target.tvPromotionName = Utils.findRequiredViewAsType(source, R.id.tv_promotion_name, "field 'tvPromotionName'", AppCompatTextView.class);
        target.tvPromotionDes = Utils.findRequiredViewAsType(source, R.id.tv_promotion_des, "field 'tvPromotionDes'", AppCompatTextView.class);
        target.tvPromotionAmount = Utils.findRequiredViewAsType(source, R.id.tv_promotion_amount, "field 'tvPromotionAmount'", AppCompatTextView.class);
        target.tvPromotionMoney = Utils.findRequiredViewAsType(source, R.id.tv_promotion_money, "field 'tvPromotionMoney'", AppCompatTextView.class);
        // The whole promotion container is the tap target, while its name, description, amount and
        // money texts above are only displayed.
        view = Utils.findRequiredView(source, R.id.cl_promotion, "field 'clPromotion' and method 'onViewClicked'");
        target.clPromotion = Utils.castView(view, R.id.cl_promotion, "field 'clPromotion'", ConstraintLayout.class);
        clPromotionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvIntegralName = Utils.findRequiredViewAsType(source, R.id.tv_integral_name, "field 'tvIntegralName'", AppCompatTextView.class);
        target.tvIntegralDes = Utils.findRequiredViewAsType(source, R.id.tv_integral_des, "field 'tvIntegralDes'", AppCompatTextView.class);
        target.tvIntegralAmount = Utils.findRequiredViewAsType(source, R.id.tv_integral_amount, "field 'tvIntegralAmount'", AppCompatTextView.class);
        // The integral and balance check boxes are bound without listeners. Taps reach the handler
        // through the clIntegral and clBalance containers bound at the end.
        target.cbIntegralMoney = Utils.findRequiredViewAsType(source, R.id.cb_integral_money, "field 'cbIntegralMoney'", AppCompatCheckBox.class);
        target.tvBalanceName = Utils.findRequiredViewAsType(source, R.id.tv_balance_name, "field 'tvBalanceName'", AppCompatTextView.class);
        target.tvBalanceAmount = Utils.findRequiredViewAsType(source, R.id.tv_balance_amount, "field 'tvBalanceAmount'", AppCompatTextView.class);
        target.cbBalanceMoney = Utils.findRequiredViewAsType(source, R.id.cb_balance_money, "field 'cbBalanceMoney'", AppCompatCheckBox.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", AppCompatTextView.class);
        target.ivPayType = Utils.findRequiredViewAsType(source, R.id.iv_pay_type, "field 'ivPayType'", AppCompatImageView.class);
        target.tvPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'tvPayTitle'", AppCompatTextView.class);
        target.tvPayDes = Utils.findRequiredViewAsType(source, R.id.tv_pay_des, "field 'tvPayDes'", AppCompatTextView.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", AppCompatTextView.class);
        // The pay-type row is clickable, while its icon, title, description and type text above
        // are display-only.
        view = Utils.findRequiredView(source, R.id.cl_pay_type, "field 'clPayType' and method 'onViewClicked'");
        target.clPayType = Utils.castView(view, R.id.cl_pay_type, "field 'clPayType'", ConstraintLayout.class);
        clPayTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", AppCompatTextView.class);
        // The remark row is the tap target; tvRemark, bound just before, only shows its text.
        view = Utils.findRequiredView(source, R.id.ll_remark, "field 'llRemark' and method 'onViewClicked'");
        target.llRemark = Utils.castView(view, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
        llRemarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAmountLast = Utils.findRequiredViewAsType(source, R.id.tv_amount_last, "field 'tvAmountLast'", AppCompatTextView.class);
        // The submit button goes through the same shared handler as the rows, so the debouncing
        // also limits rapid repeated submits.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound after the submit button, but the order has no effect on behaviour beyond which
        // failure is reported first.
        view = Utils.findRequiredView(source, R.id.cl_integral, "field 'clIntegral' and method 'onViewClicked'");
        target.clIntegral = Utils.castView(view, R.id.cl_integral, "field 'clIntegral'", ConstraintLayout.class);
        clIntegralView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last clickable view; unbind detaches it last too, following the same order as the
        // constructor.
        view = Utils.findRequiredView(source, R.id.cl_balance, "field 'clBalance' and method 'onViewClicked'");
        target.clBalance = Utils.castView(view, R.id.cl_balance, "field 'clBalance'", ConstraintLayout.class);
        clBalanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is kept in a local before super.unbind() so these fields can still be cleared
        // even if the base class drops its stored reference.
        T target = this.target;
        super.unbind();
        // Clearing every view field releases the layout from the activity; code that runs after
        // unbind must not read them.
        target.llExpress = null;
        target.tvName = null;
        target.tvTel = null;
        target.tvExpress = null;
        target.tvAddress = null;
        target.llDeliveryInfo = null;
        target.llTime = null;
        target.llAmount = null;
        target.tvTime = null;
        target.tvAmount = null;
        target.tvPromotionName = null;
        target.tvPromotionDes = null;
        target.tvPromotionAmount = null;
        target.tvPromotionMoney = null;
        target.clPromotion = null;
        target.tvIntegralName = null;
        target.tvIntegralDes = null;
        target.tvIntegralAmount = null;
        target.cbIntegralMoney = null;
        target.tvBalanceName = null;
        target.tvBalanceAmount = null;
        target.cbBalanceMoney = null;
        target.tvMoney = null;
        target.ivPayType = null;
        target.tvPayTitle = null;
        target.tvPayDes = null;
        target.tvPayType = null;
        target.clPayType = null;
        target.tvRemark = null;
        target.llRemark = null;
        target.tvAmountLast = null;
        target.btnSubmit = null;
        target.clIntegral = null;
        target.clBalance = null;
        // Each listener is removed through the private reference kept in the constructor. This
        // needs a single call: once the references are nulled, a second unbind would throw at the
        // first of these lines.
        llExpressView.setOnClickListener(null);
        llExpressView = null;
        llDeliveryInfoView.setOnClickListener(null);
        llDeliveryInfoView = null;
        llTimeView.setOnClickListener(null);
        llTimeView = null;
        clPromotionView.setOnClickListener(null);
        clPromotionView = null;
        clPayTypeView.setOnClickListener(null);
        clPayTypeView = null;
        llRemarkView.setOnClickListener(null);
        llRemarkView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        clIntegralView.setOnClickListener(null);
        clIntegralView = null;
        clBalanceView.setOnClickListener(null);
        clBalanceView = null;
    }

    /**
     * The nine references below match the nine views given listeners, one for one, and are used
     * only by unbind.
     */
    private View llExpressView;
    private View llDeliveryInfoView;
    private View llTimeView;
    private View clPromotionView;
    private View clPayTypeView;
    private View llRemarkView;
    private View btnSubmitView;
    private View clIntegralView;
    private View clBalanceView;
}
