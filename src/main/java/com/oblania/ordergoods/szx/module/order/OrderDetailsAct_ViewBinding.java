/*
 * Looks up the order-details screen's views under the given root view, stores them into the
 * activity's fields, and sends taps on four of them to the activity's single onViewClicked
 * handler; unbind undoes all of it. The constructor lets the base list binding run first, then
 * fills the fields in order. For each clickable view it also keeps the view in a private field of
 * this binding. unbind uses those private fields to detach the listeners, so it relies on the
 * constructor having finished. Afterwards the activity's view fields and this binding's own
 * references are null.
 */
package com.oblania.ordergoods.szx.module.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

/**
 * T is bounded by OrderDetailsAct, so every field and the onViewClicked method used below are
 * known to exist on the target.
 */
public class OrderDetailsAct_ViewBinding<T extends OrderDetailsAct> extends ListAct_ViewBinding<T> {
    /**
     * Must run on the main thread, since it reads views and attaches listeners to them.
     */
    @UiThread
    public OrderDetailsAct_ViewBinding(final T target, View source) {
        // The base binding runs first, so the shared list views are set before this screen's own
        // fields.
        super(target, source);

        // Each lookup throws if source has no view with that id or the view has a different type,
        // and the quoted text names the field in the error. A layout mismatch therefore fails the
        // whole bind here, not later as a null field.
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", AppCompatTextView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", AppCompatTextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", AppCompatTextView.class);
        target.tvExpressType = Utils.findRequiredViewAsType(source, R.id.tv_express_type, "field 'tvExpressType'", AppCompatTextView.class);
        target.tvExpressTime = Utils.findRequiredViewAsType(source, R.id.tv_express_time, "field 'tvExpressTime'", AppCompatTextView.class);
        target.llExpressTime = Utils.findRequiredViewAsType(source, R.id.ll_express_time, "field 'llExpressTime'", LinearLayout.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", AppCompatTextView.class);
        target.tvOrderSum = Utils.findRequiredViewAsType(source, R.id.tv_order_sum, "field 'tvOrderSum'", AppCompatTextView.class);
        target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", AppCompatTextView.class);
        target.tvIntegralMoney = Utils.findRequiredViewAsType(source, R.id.tv_integral_money, "field 'tvIntegralMoney'", AppCompatTextView.class);
        target.tvBalanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_balance_money, "field 'tvBalanceMoney'", AppCompatTextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", AppCompatTextView.class);
        target.tvPayDes = Utils.findRequiredViewAsType(source, R.id.tv_pay_des, "field 'tvPayDes'", AppCompatTextView.class);
        View view;
        // A clickable view is found once as a plain View and cast for the field. It is also kept
        // in flCancelOrderView so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.fl_cancel_order, "field 'flCancelOrder' and method 'onViewClicked'");
        target.flCancelOrder = Utils.castView(view, R.id.fl_cancel_order, "field 'flCancelOrder'", FrameLayout.class);
        flCancelOrderView = view;
        // ButterKnife's debouncing listener ignores a tap that arrives while clicks are still
        // disabled after an earlier one, until they are re-enabled on a later main-thread pass.
        // All four listeners call the same onViewClicked, which must tell the sources apart by the
        // View it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // flAgainOrder is only stored and gets no listener; the again-order tap is wired to
        // tv_again_order further down.
        target.flAgainOrder = Utils.findRequiredViewAsType(source, R.id.fl_again_order, "field 'flAgainOrder'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.fl_edit_order, "field 'flEditOrder' and method 'onViewClicked'");
        target.flEditOrder = Utils.castView(view, R.id.fl_edit_order, "field 'flEditOrder'", FrameLayout.class);
        flEditOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", AppCompatButton.class);
        btnPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llFoot = Utils.findRequiredViewAsType(source, R.id.ll_foot, "field 'llFoot'", LinearLayout.class);
        target.ivPayType = Utils.findRequiredViewAsType(source, R.id.iv_pay_type, "field 'ivPayType'", AppCompatImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
        // Bound only for its click, with no activity field. The private tvAgainOrderView is
        // therefore the only reference unbind can use to detach it.
        view = Utils.findRequiredView(source, R.id.tv_again_order, "method 'onViewClicked'");
        tvAgainOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local before super.unbind(), so the fields can still be cleared
        // even if the base class drops its own reference.
        T target = this.target;
        super.unbind();
        // Nulling the fields lets the activity let go of the view hierarchy; any later use of them
        // throws a NullPointerException.
        target.tvOrderId = null;
        target.tvOrderStatus = null;
        target.tvOrderTime = null;
        target.tvExpressType = null;
        target.tvExpressTime = null;
        target.llExpressTime = null;
        target.tvMsg = null;
        target.tvOrderSum = null;
        target.tvCouponMoney = null;
        target.tvIntegralMoney = null;
        target.tvBalanceMoney = null;
        target.tvMoney = null;
        target.tvPayDes = null;
        target.flCancelOrder = null;
        target.flAgainOrder = null;
        target.flEditOrder = null;
        target.btnPay = null;
        target.llFoot = null;
        target.ivPayType = null;
        target.tvName = null;
        target.tvAddress = null;
        // Listeners are removed through the private references because tvAgainOrder has no target
        // field. This must run only once: afterwards these references are null, and a second call
        // would fail at this line.
        flCancelOrderView.setOnClickListener(null);
        flCancelOrderView = null;
        flEditOrderView.setOnClickListener(null);
        flEditOrderView = null;
        btnPayView.setOnClickListener(null);
        btnPayView = null;
        tvAgainOrderView.setOnClickListener(null);
        tvAgainOrderView = null;
    }

    /**
     * Set only for views that got a click listener, and read only by unbind.
     */
    private View flCancelOrderView;
    private View flEditOrderView;
    private View btnPayView;
    private View tvAgainOrderView;
}
