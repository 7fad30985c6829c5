/*
 * Drives the order confirmation screen: it loads the cart's order detail for the stored ydhid,
 * shows goods thumbnails with the server's default pay and delivery types, and lets the user open
 * the pay, delivery and coupon pickers. Those pickers report back through EventBus events handled
 * in onEventMainThread, which updates the shared payType, sendType, couponMoney and couponIdList
 * fields and redraws through showData. Submitting sends all of these plus the remark and zpList.
 * On success it opens OrderDetailActivity with the returned bill id and closes this screen. Picker
 * clicks and submit do nothing until the order detail has loaded.
 */
package com.oblania.ordergoods.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.api.OrderAPI;
import com.oblania.ordergoods.bean.OrderDetailBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.ui.personcenter.CouponActivity;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.utils.EventBusUtil;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.Collections;
import com.smart.library.util.DeviceUtils;
import com.smart.library.util.FrescoUtils;
import com.smart.library.util.IntentUtil;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.EmptyLayout;
import com.squareup.okhttp.Request;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * 确认订单: 支付方式、配送方式、优惠券、备注, 提交后到订单详情付款
 */
public class CofirmOrderDetailActivity extends BaseActivity {
    /** 还没在优惠券页选过(选过后 CouponActivity 置为 false): 显示可用张数, 此前的优惠券消息不用 */
    public static boolean isFirst = true;
    private TextView tvPayType, tvSendType, tvCoupon, tvTotal, tvShouldPay, tvSubmit;
    private EditText editRemark;
    private LinearLayout llGoods;
    private EmptyLayout emptyLayout;
    private OrderDetailBean.OrderDetailData orderDetailData;
    private String totalMoney, zpList, ydhid, serviceAddress;
    /**
     * Both start empty, so the submit check treats an empty pay type as not chosen; the server
     * defaults and later picker events overwrite them.
     */
    private String payType = "", sendType = "";
    /**
     * couponMoney and couponIdList keep the coupon picker's last choice; they stay 0 and empty
     * until a coupon event arrives after isFirst is cleared, and both are sent with the order.
     */
    private double couponMoney = 0;
    private ArrayList<String> couponIdList = new ArrayList<>();
    private UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_cofirm_order_detail);
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);
        TopUtil.setCenterText(this, "确认订单");
        // isFirst is static and outlives earlier screens, so each new confirmation starts by
        // showing the server's coupon balance rather than an old choice.
        isFirst = true;
        // Thousands separators are stripped so Double.parseDouble in showData can read the total,
        // e.g. "1,280.50" becomes "1280.50".
        totalMoney = getIntent().getExtras().getString("totalMoney").replace(",", "");
        zpList = getIntent().getExtras().getString("zpList");
        ydhid = DataStorage.getData(this, "ydhid");
        serviceAddress = DataStorage.getData(this, "serviceAddress");
        userBean = DataStorage.getLoginData(this);

        emptyLayout = (EmptyLayout) findViewById(R.id.empty_cofirm_order);
        llGoods = (LinearLayout) findViewById(R.id.ll_cofirm_order_goods);
        tvPayType = (TextView) findViewById(R.id.tv_cofirm_order_pay_type);
        tvSendType = (TextView) findViewById(R.id.tv_cofirm_order_send_type);
        tvCoupon = (TextView) findViewById(R.id.tv_cofirm_order_coupon);
        tvTotal = (TextView) findViewById(R.id.tv_cofirm_order_total);
        tvShouldPay = (TextView) findViewById(R.id.tv_cofirm_order_should_pay);
        editRemark = (EditText) findViewById(R.id.edit_cofirm_order_remark);
        tvSubmit = (TextView) findViewById(R.id.tv_cofirm_order_submit);
        findViewById(R.id.ll_cofirm_order_pay_type).setOnClickListener(this);
        findViewById(R.id.ll_cofirm_order_send_type).setOnClickListener(this);
        findViewById(R.id.ll_cofirm_order_coupon).setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        // Sticky registration hands over the most recent EventBusUtil event at once, which is why
        // onEventMainThread ignores coupons while isFirst is true and skips drawing before the
        // order detail exists.
        EventBus.getDefault().registerSticky(this);
        getData();
    }

    /**
     * 购物车金额与默认的支付、配送方式
     */
    private void getData() {
        // serviceAddress is both the URL prefix and an argument, and the login token from
        // userBean.getResult() identifies the customer.
        String url = serviceAddress + OrderAPI.getOrderDetail(userBean.getResult(), serviceAddress, ydhid);
        Log.e("确认订单", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<OrderDetailBean>() {
            @Override
            public void onResponse(OrderDetailBean result) {
                if (result.getSuccess().equals("1") && result.getResult() != null) {
                    emptyLayout.setVisibility(View.GONE);
                    orderDetailData = result.getResult();
                    // Because registration happens before this request, any pay or delivery type
                    // already taken from a sticky event is replaced here by the server's defaults.
                    payType = orderDetailData.getFPayMode();
                    sendType = orderDetailData.getFDeliveryMode();
                    // One 60dp square image is appended per bought item, its path resolved against
                    // serviceAddress.
                    for (OrderDetailBean.OrderDetailValueData goods : orderDetailData.getFbuyGoodsList()) {     // 所购商品的图片
                        SimpleDraweeView ivGoods = new SimpleDraweeView(CofirmOrderDetailActivity.this);
                        ivGoods.setImageURI(FrescoUtils.setUri(serviceAddress + goods.getFValue()));
                        llGoods.addView(ivGoods, DeviceUtils.dipToPx(60), DeviceUtils.dipToPx(60));
                    }
                    showData();
                } else {
                    emptyLayout.setErrorType(1);
                    ToastUtil.showToast(CofirmOrderDetailActivity.this, result.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                emptyLayout.setErrorType(1);
                ToastUtil.showToast(CofirmOrderDetailActivity.this, "" + e);
            }
        });
    }

    private void showData() {
        tvPayType.setText(payType);
        tvSendType.setText(sendType);
        // Before a coupon is picked the server's coupon balance text is shown; afterwards the
        // chosen amount is shown as a deduction, e.g. couponMoney 12.5 gives "-¥12.5".
        tvCoupon.setText(isFirst ? orderDetailData.getFCouponBal() : "-¥" + couponMoney);
        tvTotal.setText("¥" + totalMoney);
        // The amount due is Collections.sub applied to the parsed total and couponMoney, so it is
        // redrawn whenever either changes.
        tvShouldPay.setText("¥" + Collections.sub(Double.parseDouble(totalMoney), couponMoney));
    }

    /**
     * 提交订单, 成功后到订单详情付款
     */
    private void submit() {
        DialogUtil.showRoundProcessDialog(this, "正在提交订单...");
        // Remark, zpList, delivery and pay types are URL-encoded because they go into the query
        // string; coupon ids are joined with commas, e.g. ["12","15"] becomes "12,15" and an empty
        // list gives "".
        String url = serviceAddress + OrderAPI.submitOrder(userBean.getResult(), URLEncoder.encode(editRemark.getText().toString()),
                URLEncoder.encode(zpList), "A", TextUtils.join(",", couponIdList), "" + couponMoney, "0", "0", "0",
                URLEncoder.encode(sendType), URLEncoder.encode(payType), ydhid);
        Log.e("提交订单", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<UserBean>() {
            @Override
            public void onResponse(UserBean result) {
                DialogUtil.closeRoundProcessDialog();
                if (result.getSuccess().equals("1")) {
                    ToastUtil.showToast(CofirmOrderDetailActivity.this, "订单提交成功");
                    Bundle bundle = new Bundle();
                    // On success the response's result field carries the new bill id, which
                    // OrderDetailActivity receives as "orderbillid" together with the pay type for
                    // payment.
                    bundle.putString("orderbillid", result.getResult());
                    bundle.putString("payType", payType);
                    IntentUtil.mStartActivityWithBundle(CofirmOrderDetailActivity.this, OrderDetailActivity.class, bundle);
                    // Finishing here means going back from the order detail does not return to
                    // this already-submitted confirmation.
                    finish();
                } else {
                    ToastUtil.showToast(CofirmOrderDetailActivity.this, result.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                DialogUtil.closeRoundProcessDialog();
                ToastUtil.showToast(CofirmOrderDetailActivity.this, "" + e);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Until getData succeeds, orderDetailData is null, so the pay and delivery lists the
        // pickers need do not exist yet.
        if (orderDetailData == null) {
            return;
        }
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_cofirm_order_pay_type:
                bundle.putSerializable("payList", orderDetailData.getFPayList());
                IntentUtil.mStartActivityWithBundle(this, SelectPayTypeActivity.class, bundle);
                break;
            case R.id.ll_cofirm_order_send_type:
                bundle.putString("sendTypeDefault", sendType);
                bundle.putSerializable("FDeliveryList", (Serializable) orderDetailData.getFDeliveryList());
                IntentUtil.mStartActivityWithBundle(this, SelectSendTypeActivity.class, bundle);
                break;
            case R.id.ll_cofirm_order_coupon:
                bundle.putDouble("couponMoney", couponMoney);
                bundle.putBoolean("isFromDetail", true);
                bundle.putSerializable("idList", couponIdList);
                IntentUtil.mStartActivityWithBundle(this, CouponActivity.class, bundle);
                break;
            case R.id.tv_cofirm_order_submit:
                // Only the pay type is required; the delivery type and coupon may stay at their
                // current values.
                if (payType.equals("")) {
                    ToastUtil.showToast(this, "请选择支付方式");
                } else {
                    submit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选择的支付方式、配送方式、优惠券
     */
    public void onEventMainThread(EventBusUtil event) {
        // Each part is applied only when present, so a single event can carry just one picker's
        // choice without clearing the others.
        if (event.getPayType() != null) {
            payType = event.getPayType();
        }
        if (event.getSend() != null) {
            sendType = event.getSend().getFValue();
        }
        // While isFirst is true the coupon in the event is ignored, which keeps an earlier, sticky
        // coupon event from being applied to this order.
        if (event.getCoupon() != null && !isFirst) {
            couponMoney = event.getCoupon().getMoney();
            // The id list is copied into a new list, so later changes to the event's list do not
            // change what is submitted.
            couponIdList = new ArrayList<>(event.getCoupon().getId());
        }
        // Redrawing waits for the order detail, because showData reads the coupon balance from it.
        if (orderDetailData != null) {
            showData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering further picker events to a destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
