/*
 * Runs the order confirmation screen, from loading the order settings to submitting the order and
 * starting payment. initPage loads the settings from the server. It fills each field from a value
 * the user picked earlier (kept in CartFra.tempBundle) or, failing that, from the server default,
 * then shows only the sections the server enables. Each coupon, points or balance change goes
 * through refreshMoney. refreshMoney stores the amount still due as a plain decimal string in the
 * tvMoney tag, which submitOrder, pay and the submit callback read later. Submitting runs local
 * checks, then a server check, then a confirm dialog, then the submit call, then the payment route
 * picked by the pay-type label.
 */
package com.oblania.ordergoods.szx.module.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.component.PayHelper;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsImgAdapter;
import com.oblania.ordergoods.szx.module.main.CartFra;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.me.AddressAct;
import com.oblania.ordergoods.szx.module.me.AddressSaveAct;
import com.oblania.ordergoods.szx.module.me.CardAct;
import com.oblania.ordergoods.szx.module.me.order.OrderUnhandleAct;
import com.oblania.ordergoods.szx.module.me.vo.AddressVo;
import com.oblania.ordergoods.szx.module.order.vo.AliPayVo;
import com.oblania.ordergoods.szx.module.order.vo.IntegralVo;
import com.oblania.ordergoods.szx.module.order.vo.OrderSubmitVo;
import com.oblania.ordergoods.szx.module.order.vo.PayTypeVo;
import com.oblania.ordergoods.szx.module.order.vo.WeChatPayVo;
import com.oblania.ordergoods.szx.module.web.WebAct;
import com.oblania.ordergoods.szx.module.web.setting.WebViewClientHandle;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueVo;
import com.jalrovex.common.utils.AppUtils;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.common.utils.ScreenUtils;
import com.jalrovex.common.utils.TimeUtils;
import com.jalrovex.rx.http.ResponseVo;
import com.jalrovex.rx.rxbus.MsgEvent;
import com.jalrovex.rx.rxbus.RxBus;
import com.jalrovex.ui.LoadLayout;
import com.jalrovex.ui.pickerview.OptionsPickerView;
import com.jalrovex.ui.recycleview.DividerItemDecoration;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Publisher;

/**
 *
 *         确认订单
 */

public class OrderSubmitAct extends ListAct<GoodsImgAdapter> {

    @BindView(R.id.tv_tel)
    AppCompatTextView tvTel;
    @BindView(R.id.tv_address)
    AppCompatTextView tvAddress;
    @BindView(R.id.tv_express)
    AppCompatTextView tvExpress;
    /**
     * Besides the label, the tag of this view keeps the last chosen pay method, so refreshMoney
     * can restore the text after clearing it when nothing is due.
     */
    @BindView(R.id.tv_pay_type)
    AppCompatTextView tvPayType;
    @BindView(R.id.tv_remark)
    AppCompatTextView tvRemark;
    @BindView(R.id.tv_promotion_name)
    AppCompatTextView tvPromotionName;
    @BindView(R.id.tv_promotion_money)
    AppCompatTextView tvPromotionMoney;
    @BindView(R.id.tv_promotion_des)
    AppCompatTextView tvPromotionDes;
    /**
     * Its checked state decides whether the points deduction applies, and its text shows that
     * deduction; refreshMoney sets both from integralVo.
     */
    @BindView(R.id.cb_integral_money)
    AppCompatCheckBox cbIntegralMoney;
    @BindView(R.id.tv_integral_des)
    AppCompatTextView tvIntegralDes;
    @BindView(R.id.tv_integral_name)
    AppCompatTextView tvIntegralName;
    @BindView(R.id.tv_integral_amount)
    AppCompatTextView tvIntegralAmount;
    /**
     * refreshMoney sets the tag to the balance amount actually applied, as a string, or to null
     * when unchecked; pay reads that tag.
     */
    @BindView(R.id.cb_balance_money)
    AppCompatCheckBox cbBalanceMoney;
    @BindView(R.id.tv_balance_name)
    AppCompatTextView tvBalanceName;
    @BindView(R.id.tv_balance_amount)
    AppCompatTextView tvBalanceAmount;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    /**
     * The text is the formatted amount due; the tag is the same amount as a plain decimal string
     * such as "55.00" or "0", and it is what later BigDecimal parsing uses.
     */
    @BindView(R.id.tv_money)
    AppCompatTextView tvMoney;
    @BindView(R.id.tv_pay_title)
    AppCompatTextView tvPayTitle;
    @BindView(R.id.tv_amount)
    AppCompatTextView tvAmount;
    @BindView(R.id.tv_pay_des)
    AppCompatTextView tvPayDes;
    @BindView(R.id.tv_promotion_amount)
    AppCompatTextView tvPromotionAmount;
    @BindView(R.id.ll_delivery_info)
    LinearLayout llDeliveryInfo;
    @BindView(R.id.ll_express)
    LinearLayout llExpress;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.cl_balance)
    ConstraintLayout clBalance;
    @BindView(R.id.cl_integral)
    ConstraintLayout clIntegral;
    @BindView(R.id.cl_promotion)
    ConstraintLayout clPromotion;
    @BindView(R.id.cl_pay_type)
    ConstraintLayout clPayType;
    @BindView(R.id.iv_pay_type)
    AppCompatImageView ivPayType;
    @BindView(R.id.ll_amount)
    LinearLayout llAmount;
    @BindView(R.id.tv_amount_last)
    AppCompatTextView tvAmountLast;
    @BindView(R.id.tv_time)
    AppCompatTextView tvTime;


    /**
     * Read from the launch intent with default 0; showPaySuccess opens QuickOrderAct when it is 2
     * and the main cart otherwise.
     */
    private int uri;


    /**
     * Built only by initTimePicker, which runs only when the server enables delivery time; the
     * time row is hidden otherwise, so it is not clicked while this is null.
     */
    private OptionsPickerView pvTime;


    /**
     * Preformatted total text, shown as is in tvAmount.
     */
    private String amountStr;
    /**
     * Order total as a decimal string; every deduction in refreshMoney and the points quote
     * request start from it.
     */
    private String amount;
    /**
     * This and coupon come from the launch intent and are passed unchanged to the submit call.
     */
    private String promotion;
    private String coupon;
    /**
     * Starts at "0.00" so BigDecimal subtraction works before any coupon is chosen; replaced by
     * the coupon screen result.
     */
    private String couponAmount = "0.00";
    /**
     * Count and id list from the coupon screen; the ids go back to CouponSelectAct and into the
     * submit call, and stay null until a coupon result arrives.
     */
    private int selectCouponCount;
    private String selectCouponIds;
    /**
     * Null until initPage succeeds; click handlers and refreshMoney dereference it, so they rely
     * on the load having finished.
     */
    private OrderSubmitVo orderSubmitVo;
    /**
     * Points quote from the server; it is reset to null when coupons change, because the quote was
     * requested for amount minus coupons.
     */
    private IntegralVo integralVo;
    /**
     * Bank card id from the CardAct result, sent with the union pay request.
     */
    private String cardId;
    /**
     * These four are filled by pay and captured by its confirm callback, which then passes them to
     * the submit call.
     */
    private String balance;
    private String time;
    private String integralMoney;
    private String integral;


    @Override
    protected int getContentView() {
        return R.layout.act_order_submit;
    }

    @Override
    protected GoodsImgAdapter initAdapter() {
        return new GoodsImgAdapter();
    }

    /**
     * A relaunch with boolean extra "flag" set to true only shows the success dialog; other state
     * on the screen is left unchanged.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("flag", false)) {
            showPaySuccess();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("核对订单信息");

        // Keys match those written by action: title, value, object, flag (read here as a string)
        // and uri.
        amountStr = getIntent().getStringExtra("title");
        amount = getIntent().getStringExtra("value");
        promotion = getIntent().getStringExtra("object");
        coupon = getIntent().getStringExtra("flag");
        uri = getIntent().getIntExtra("uri", 0);


        initPage();
    }

    /**
     * Launch helper. Callers should use it so every extra read in onCreate is present; uri falls
     * back to 0 if it is missing.
     */
    public static void action(String amountStr, String amount, String promotion, String coupon, int uri, Context context) {
        Intent i = new Intent(context, OrderSubmitAct.class);
        i.putExtra("title", amountStr);
        i.putExtra("value", amount);
        i.putExtra("object", promotion);
        i.putExtra("flag", coupon);
        i.putExtra("uri", uri);
        context.startActivity(i);
    }


    @Override
    protected void initPage() {
        // The NetCallBack is given loadLayout, so the page-level loading state covers this
        // request; initData switches it to content on success.
        handleNet(Api.getApiService().getOrderSubmitData(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl()), new NetCallBack<OrderSubmitVo>(loadLayout) {
            @Override
            public void doSuccess(OrderSubmitVo vo) {
                orderSubmitVo = vo;

                // Choices saved in CartFra.tempBundle by this screen win over server defaults, so
                // edits survive leaving and reopening the screen.
                AddressVo addressVo = CartFra.tempBundle.getParcelable("address");
                if (addressVo != null) {
                    tvName.setText(addressVo.getFAttacher());
                    tvTel.setText(addressVo.getFPhone());
                    tvAddress.setText(addressVo.getFAddress());
                } else {
                    tvAddress.setText(vo.getFDeliverAddress());
                    tvName.setText(vo.getFDeliverAttacher());
                    tvTel.setText(vo.getFDeliverPhone());
                }

                String express = CartFra.tempBundle.getString("express");
                if (!TextUtils.isEmpty(express)) {
                    tvExpress.setText(express);
                } else {
                    tvExpress.setText(vo.getFDeliveryMode());
                }

                String payType = CartFra.tempBundle.getString("payType");
                if (!TextUtils.isEmpty(payType)) {
                    tvPayType.setText(payType);
                } else {
                    tvPayType.setText(vo.getFPayMode());
                }
                // Seeds the tag that refreshMoney uses to restore the pay text when an amount
                // becomes due again.
                tvPayType.setTag(tvPayType.getText().toString());

                String time = CartFra.tempBundle.getString("time");
                if (!TextUtils.isEmpty(time)) {
                    tvTime.setText(time);
                } else {
                    tvTime.setText(vo.getFDeliveryTime());
                }

                // The remark has no server default; it is shown only when one was saved earlier.
                String remark = CartFra.tempBundle.getString("remark");
                if (!TextUtils.isEmpty(remark)) {
                    tvRemark.setText(remark);
                }

                tvAmount.setText(amountStr);
                tvBalanceAmount.setText(String.format("(余%s)", vo.getFBal()));
                tvPromotionAmount.setText(vo.getFCouponBal());
                tvIntegralAmount.setText(String.format("(余%s)", vo.getFVRMoneyBal()));
                initData(vo.getFbuyGoodsList());


                // The picker is created only here, after tvTime is filled, so it can preselect the
                // current time.
                if (vo.getFUseDeliveryTime() == 1) {
                    llTime.setVisibility(View.VISIBLE);
                    initTimePicker();
                } else {
                    llTime.setVisibility(View.GONE);
                }
                // Each optional section is visible only when its server flag equals exactly 1.
                llExpress.setVisibility(vo.getFUseDelivery() == 1 ? View.VISIBLE : View.GONE);
                clPayType.setVisibility(vo.getFUsePayMent() == 1 ? View.VISIBLE : View.GONE);
                clBalance.setVisibility(vo.getFUseBal() == 1 ? View.VISIBLE : View.GONE);
                clIntegral.setVisibility(vo.getFUseVRMoney() == 1 ? View.VISIBLE : View.GONE);
                clPromotion.setVisibility(vo.getFUseCoupon() == 1 ? View.VISIBLE : View.GONE);
                llDeliveryInfo.setVisibility(vo.getFUseAdd() == 1 ? View.VISIBLE : View.GONE);

                // The amount summary appears if at least one of points, coupons or balance is
                // enabled.
                if ((vo.getFUseVRMoney() == 1 || vo.getFUseCoupon() == 1 || vo.getFUseBal() == 1)) {
                    llAmount.setVisibility(View.VISIBLE);
                } else {
                    llAmount.setVisibility(View.GONE);
                }

                // Must run last: it needs orderSubmitVo and amount, and it sets the tvMoney tag
                // that submitting reads.
                refreshMoney();
            }
        });
    }

    @Override
    protected void initData(List list) {
        // Replaces the goods image list and marks the page as loaded.
        listAdapter.setNewData(list);
        loadLayout.setStatus(LoadLayout.STATUS_CONTENT);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Goods images are laid out in a single horizontal row.
        return new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    @OnClick({R.id.cl_promotion, R.id.cl_integral, R.id.cl_balance, R.id.btn_submit, R.id.cl_pay_type, R.id.ll_delivery_info, R.id.ll_express, R.id.ll_remark, R.id.ll_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_delivery_info:
                // Request code 1001 is handled in onActivityResult, which fills the address fields
                // and saves the address in tempBundle.
                startActivityForResult(new Intent(this, AddressAct.class), 1001);
                break;
            case R.id.ll_express:
                showExpress();
                break;
            case R.id.ll_time:
                pvTime.show();
                break;
            case R.id.ll_remark:
                diaUserMemo();
                break;
            case R.id.cl_promotion:
                // The current id list is passed along; the result comes back as request code 1002.
                CouponSelectAct.action(selectCouponIds, this, 1002);
                break;
            case R.id.cl_integral:
                // Toggling points always clears the balance checkbox, because refreshMoney works
                // out the balance deduction from the amount after points.
                cbIntegralMoney.setChecked(!cbIntegralMoney.isChecked());
                cbBalanceMoney.setChecked(false);
                if (cbIntegralMoney.isChecked()) {
                    // The quote is requested for amount minus coupons at 2 decimals, e.g. 100.00 −
                    // 15.50 = 84.50. Until it arrives the box is checked, but refreshMoney still
                    // uses the previous integralVo, if any.
                    handleNet(Api.getApiService().getIntegral(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), new BigDecimal(amount).subtract(new BigDecimal(couponAmount)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()), new NetCallBack<IntegralVo>(mActivity) {
                        @Override
                        public void doSuccess(IntegralVo vo) {
                            integralVo = vo;
                            refreshMoney();
                        }
                    });

                } else {
                    // Unchecking needs no request; refreshMoney drops the points deduction because
                    // the box is unchecked.
                    refreshMoney();
                }
                break;
            case R.id.cl_balance:
                cbBalanceMoney.setChecked(!cbBalanceMoney.isChecked());
                refreshMoney();
                break;
            case R.id.cl_pay_type:
                showPayDialog();
                break;
            case R.id.btn_submit:
                // Checks run in order address, delivery mode, time, and the first failure stops
                // the submit; a missing address also opens AddressSaveAct under 1001, so the saved
                // address fills the fields.
                if (orderSubmitVo.getFUseAdd() == 1 && TextUtils.isEmpty(tvAddress.getText().toString().trim())) {
                    toastFail("请添加收货方式");
                    startActivityForResult(new Intent(mActivity, AddressSaveAct.class), 1001);
                    break;
                }
                if (orderSubmitVo.getFUseDelivery() == 1 && TextUtils.isEmpty(tvExpress.getText().toString().trim())) {
                    toastFail("请选择交货方式");
                    break;
                }
                if (orderSubmitVo.getFUseDeliveryTime() == 1 && TextUtils.isEmpty(tvTime.getText().toString().trim())) {
                    toastFail("请选择送货时间");
                    break;
                }
                submitOrder();
                break;
        }
    }

    /**
     * Local pay checks before the server check. An empty pay type passes only when the amount due
     * in the tvMoney tag is not above 0. Union pay goes to CardAct first, and onActivityResult
     * (1000) calls pay once a card is chosen.
     */
    private void submitOrder() {
        String payType = tvPayType.getText().toString().trim();
        // When the payment section is disabled, none of these checks run and the current text goes
        // straight to pay.
        if (orderSubmitVo.getFUsePayMent() == 1) {
            if (TextUtils.isEmpty(payType) && new BigDecimal(tvMoney.getTag().toString()).doubleValue() > 0) {
                toastFail("请选择支付方式");
                return;
            }
            if (payType.equals("微信支付")) {
                if (!AppUtils.checkAppExist("com.tencent.mm")) {
                    toastFail("请先安装微信");
                    return;
                }
            } else if (payType.equals("支付宝支付")) {
                if (!AppUtils.checkAppExist("com.eg.android.AlipayGphone")) {
                    toastFail("请先安装支付宝");
                    return;
                }
            } else if (payType.equals("银联支付")) {
                startActivityForResult(new Intent(mActivity, CardAct.class), 1000);
                return;
            }
        }
        pay(payType);
    }


    /**
     * Takes a snapshot of the deductions into fields, asks the server to check the order, and only
     * on success asks the user to confirm before the real submit.
     */
    private void pay(final String payType) {

        integralMoney = "0";
        integral = "0";
        // Points apply only when the box is checked and a quote has arrived; integral is the point
        // count, integralMoney the cash value.
        if (cbIntegralMoney.isChecked() && integralVo != null) {
            integralMoney = integralVo.getFExAmount();
            integral = "" + integralVo.getFVRMoney();
        }
        balance = "0";
        // The tag holds the amount refreshMoney actually applied, which may be less than the full
        // balance.
        if (cbBalanceMoney.isChecked() && cbBalanceMoney.getTag() != null) {
            balance = cbBalanceMoney.getTag().toString();
        }


        // The time is sent only when the delivery-time section is enabled; otherwise it is an
        // empty string.
        time = "";
        if (orderSubmitVo.getFUseDeliveryTime() == 1) {
            time = tvTime.getText().toString().trim();
        }

        // Sends the device id, coupon amount, points value and pay label; a failure shows the
        // server message and no confirm dialog appears.
        handleNet(Api.getApiService().checkConfirmOrder(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), PhoneUtils.getMachineId(), couponAmount, integralMoney, tvPayType.getText().toString().trim()), new NetCallBack<Object>() {
            @Override
            public void doSuccess(Object vo) {

                ViewHelper.showConfirmDialog("确定提交订单？", new ViewHelper.ConfirmListener() {
                    @Override
                    public void confirm(View view) {
                        submitOrder(payType, integralMoney, integral, balance, time);
                    }
                }, mActivity);

            }

            @Override
            public void doFail(ResponseVo<Object> responseVo) {
                super.doFail(responseVo);
                toastFail(responseVo.getMsg());
            }
        });
    }

    /**
     * Sends the order with every field read from the screen at this moment. On success the amount
     * due from the tvMoney tag picks the route: zero goes straight to the success dialog,
     * otherwise the pay-type label picks the channel.
     */
    private void submitOrder(final String payType, String integralMoney, String integral, String balance, String time) {
        handleNet(Api.getApiService().submitOrder(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), tvRemark.getText().toString().trim(), promotion, coupon, "a", selectCouponIds, couponAmount, integralMoney, integral, balance, time, tvExpress.getText().toString().trim(), payType, tvAddress.getText().toString().trim(), tvTel.getText().toString().trim(), tvName.getText().toString().trim()), new NetCallBack<String>(mActivity) {
            @Override
            public void doSuccess(String orderId) {
                // Only the remark is cleared; address, delivery mode, pay type and time stay in
                // tempBundle for the next order.
                CartFra.tempBundle.remove("remark");
                // Two bus events are posted, codes 1003 then 1001, for other screens subscribed to
                // RxBus.
                RxBus.getInstance().post(new MsgEvent(1003));
                RxBus.getInstance().post(new MsgEvent(1001));

                String money = tvMoney.getTag().toString();
                // compareTo treats "0" and "0.00" as equal, while BigDecimal.equals would not
                // because their scales differ.
                if (new BigDecimal(money).compareTo(new BigDecimal("0")) == 0) {
                    showPaySuccess();
                } else {
                    if (payType.equals("微信支付")) {
                        if (!AppUtils.checkAppExist("com.tencent.mm")) {
                            toastFail("请先安装微信");
                        } else {
                            payWeChat(orderId, money);
                        }
                    } else if (payType.equals("支付宝支付")) {
                        if (!AppUtils.checkAppExist("com.eg.android.AlipayGphone")) {
                            toastFail("请先安装支付宝");
                        } else {
                            payAli(orderId, money);
                        }
                    } else if (payType.equals("银联支付")) {
                        payUnion(orderId, money);
                    } else if (payType.equals("线下支付")) {
                        showPaySuccess();
                    } else {
                        showPaySuccess();
                    }
                }
            }
        });
    }

    /**
     * Fetches the Alipay settings for the order, builds the payment string through PayHelper.ali,
     * and turns the returned status into success or a failure path.
     */
    private void payAli(String orderId, String money) {
        // observeOn(Schedulers.io()) comes before flatMap, so PayHelper.ali runs off the main
        // thread; the later observeOn returns to the main thread for the callback.
        handleNet(Api.getApiService().getAliPay(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(), orderId).observeOn(Schedulers.io()).flatMap(new Function<ResponseVo<AliPayVo>, Publisher<ResponseVo<String>>>() {
            @Override
            public Publisher<ResponseVo<String>> apply(ResponseVo<AliPayVo> aliPayVoResponseVo) throws Exception {
                Flowable flowable;
                // A "1" response is rewrapped as a new "1" response carrying the pay result
                // string; any other code is passed on with its message and empty data.
                if ("1".equals(aliPayVoResponseVo.getCode())) {
                    AliPayVo vo = aliPayVoResponseVo.getData();
                    String payStr = PayHelper.ali("云订货商品", orderId, money, UserModel.getUser().getSupplierId() + "_" + orderId + "_2221", vo.getFCallUrl(), vo.getFAliPayPID(), vo.getFAliPayPrivate(), vo.getFAliPayAccting(), mActivity);
                    flowable = Flowable.just(new ResponseVo("1", "", payStr));
                } else {
                    flowable = Flowable.just(new ResponseVo(aliPayVoResponseVo.getCode(), aliPayVoResponseVo.getMsg(), ""));
                }
                return flowable;
            }
        }).observeOn(AndroidSchedulers.mainThread()), new NetCallBack<String>(mActivity) {
            @Override
            public void doSuccess(String vo) {
                String resultCode = PayHelper.getAliPayStatus(vo);
                // Only "9000" counts as success; any other status shows its message, opens
                // OrderUnhandleAct and closes this screen.
                if ("9000".equals(resultCode)) {
                    showPaySuccess();
                } else {
                    toastFail(PayHelper.getAliPayMsg(Integer.parseInt(resultCode)));
                    startActivity(new Intent(mActivity, OrderUnhandleAct.class));
                    finish();
                }
            }
        });
    }


    /**
     * The dialog does not finish this activity; dismissing it navigates by uri, to QuickOrderAct
     * when 2, else to the main cart screen.
     */
    private void showPaySuccess() {
        Dialog dialog = new AlertDialog.Builder(mActivity).setView(View.inflate(mActivity, R.layout.dia_pay_success, null)).create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (uri == 2) {
                    startActivity(new Intent(mActivity, QuickOrderAct.class));
                } else {
                    MainAct.action("购物车", mActivity);
                }
            }
        });
        dialog.show();
    }

    private void payUnion(String orderId, String money) {
        // Sends the card id chosen in CardAct; the server returns a string that is opened in
        // WebAct.
        handleNet(Api.getApiService().getUnionPay(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), orderId, money, "https://payment.example/ybpay/xcxpayback.aspx", cardId, 2221), new NetCallBack<String>(mActivity) {
            @Override
            public void doSuccess(String vo) {
                // Set before opening WebAct so the web client handler sees port 1 for this flow.
                WebViewClientHandle.port = 1;
                WebAct.action(vo, "", mActivity);
            }
        });
    }

    /**
     * Gets the signed parameters from the server and hands them to PayHelper.weChat; this method
     * does not handle the payment result.
     */
    private void payWeChat(String orderId, String money) {
        handleNet(Api.getApiService().getWeChatPay(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), orderId, money, 2221), new NetCallBack<WeChatPayVo>(mActivity) {
            @Override
            public void doSuccess(WeChatPayVo vo) {
                PayHelper.weChat(vo.getPartnerid(), vo.getPrepayid(), vo.getPackages(), vo.getNoncestr(), vo.getTimestamp(), vo.getSign(), vo.getAppid(), 1, mActivity);
            }
        });
    }

    /**
     * Shows the server's delivery modes as radio rows in a full-width bottom dialog. The row equal
     * to the current mode is checked, and a tap stores the choice in orderSubmitVo, on screen and
     * in tempBundle.
     */
    private void showExpress() {
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setBackgroundResource(R.color.white);
        recyclerView.addItemDecoration(new DividerItemDecoration());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BaseAdapter<ValueVo> baseAdapter = new BaseAdapter<ValueVo>(R.layout.item_raido) {
            @Override
            protected void convert(BaseViewHolder helper, ValueVo item) {
                AppCompatRadioButton radioButton = helper.getView(R.id.radio);
                if (item.getFValue().equals(orderSubmitVo.getFDeliveryMode())) {
                    radioButton.setChecked(true);
                } else {
                    radioButton.setChecked(false);
                }
                radioButton.setText(item.getFValue());
                helper.addOnClickListener(R.id.radio);
            }
        };
        baseAdapter.bindToRecyclerView(recyclerView);
        baseAdapter.setNewData(orderSubmitVo.getFDeliveryList());

        Dialog dialog = new AlertDialog.Builder(this).setView(recyclerView).create();
        baseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.radio:
                        // The dialog is dismissed first; the tapped view is still readable for its
                        // text afterwards.
                        dialog.dismiss();
                        AppCompatRadioButton radioButton = (AppCompatRadioButton) view;
                        String defaultExpress = radioButton.getText().toString();
                        // Updating the vo makes the next opening of the dialog check this row.
                        orderSubmitVo.setFDeliveryMode(defaultExpress);
                        tvExpress.setText(defaultExpress);
                        CartFra.tempBundle.putString("express", defaultExpress);
                        break;
                }
            }
        });

        dialog.show();

        // Full screen width, transparent background and bottom gravity make the dialog sit at the
        // bottom edge.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.getScreenWidth();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
    }


    /**
     * 选择支付方式
     */
    private void showPayDialog() {

        // Options are added in a fixed order (offline, WeChat, Alipay, union pay), each only when
        // its flag is 1; with none enabled the dialog has no rows.
        List<String> strings = new ArrayList<>();
        PayTypeVo payTypeVo = orderSubmitVo.getFPayList();
        if (payTypeVo.getFUseOffline() == 1) {
            strings.add("线下支付");
        }
        if (payTypeVo.getFUseWechat() == 1) {
            strings.add("微信支付");
        }
        if (payTypeVo.getFUseAlipay() == 1) {
            strings.add("支付宝支付");
        }
        if (payTypeVo.getFUseUnionpay() == 1) {
            strings.add("银联支付");
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setBackgroundResource(R.color.white);
        recyclerView.addItemDecoration(new DividerItemDecoration());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BaseAdapter<String> baseAdapter = new BaseAdapter<String>(R.layout.item_raido) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                AppCompatRadioButton radioButton = helper.getView(R.id.radio);
                // The checked row is the one matching orderSubmitVo's pay mode, which the tap
                // handler below updates.
                if (item.equals(orderSubmitVo.getFPayMode())) {
                    radioButton.setChecked(true);
                } else {
                    radioButton.setChecked(false);
                }

                radioButton.setText(item);
                helper.addOnClickListener(R.id.radio);
            }
        };
        baseAdapter.bindToRecyclerView(recyclerView);
        baseAdapter.setNewData(strings);

        Dialog dialog = new AlertDialog.Builder(this).setView(recyclerView).create();
        baseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.radio:
                        dialog.dismiss();
                        AppCompatRadioButton radioButton = (AppCompatRadioButton) view;
                        String defaultExpress = radioButton.getText().toString();
                        orderSubmitVo.setFPayMode(defaultExpress);
                        tvPayType.setText(defaultExpress);
                        // The tag is updated too, so refreshMoney restores this choice after
                        // switching between zero and non-zero amounts due.
                        tvPayType.setTag(defaultExpress);
                        CartFra.tempBundle.putString("payType", defaultExpress);
                        break;
                }
            }
        });

        dialog.show();

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.getScreenWidth();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);


    }


    private void initTimePicker() {
        // dateStrList gives the date labels the picker shows; dateList gives the plain dates used
        // for matching and for the chosen text.
        List<String> dateStrList = TimeUtils.getFuturetDateAndWeekList(7);
        final List<String> dateList = TimeUtils.getFutureDateList(7);
        final List<String> hourList = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            // "00" pads the numbers, e.g. 5 becomes "05", matching the "HH" and "mm" strings
            // parsed below.
            hourList.add(new DecimalFormat("00").format(i));
        }
        final List<String> minuteList = new ArrayList<>();
        // Minutes go in 10-minute steps, giving six values: 00, 10, 20, 30, 40 and 50.
        for (int i = 0; i < 60; i += 10) {
            minuteList.add(new DecimalFormat("00").format(i));
        }

        int position1 = 0, position2 = 0, position3 = 0;
        String timeStr = tvTime.getText().toString();
        // Preselects the wheels from the current time text; a part with no match keeps position 0,
        // e.g. minute "25" leaves the minute wheel at "00".
        if (!TextUtils.isEmpty(timeStr)) {
            String date = TimeUtils.timeStr2TimeStr(timeStr, "yyyy-MM-dd HH:mm", "yyyy-MM-dd");
            String hour = TimeUtils.timeStr2TimeStr(timeStr, "yyyy-MM-dd HH:mm", "HH");
            String minute = TimeUtils.timeStr2TimeStr(timeStr, "yyyy-MM-dd HH:mm", "mm");

            for (int i = 0; i < dateList.size(); i++) {
                if (date.equals(dateList.get(i))) {
                    position1 = i;
                    break;
                }
            }

            for (int i = 0; i < hourList.size(); i++) {
                if (hour.equals(hourList.get(i))) {
                    position2 = i;
                    break;
                }
            }

            for (int i = 0; i < minuteList.size(); i++) {
                if (minute.equals(minuteList.get(i))) {
                    position3 = i;
                    break;
                }
            }
        }

        pvTime = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The text is built as date, space, HH:mm, the same format parsed above, so a
                // saved time preselects correctly the next time the picker is built.
                tvTime.setText(dateList.get(options1) + " " + hourList.get(option2) + ":" + minuteList.get(options3));
                CartFra.tempBundle.putString("time", tvTime.getText().toString());
            }
        }).setSubmitColor(getResources().getColor(R.color.colorAssistantDeep))
                .setCancelColor(getResources().getColor(R.color.white))
                .setTextColorCenter(getResources().getColor(R.color.colorAssistantDeep))
                .setContentTextSize(15)
                .setSelectOptions(position1, position2, position3)
                .build();
        pvTime.setNPicker(dateStrList, hourList, minuteList);
    }

    private void diaUserMemo() {
        // The dialog opens with the current remark; the confirmed text comes back in the view tag.
        ViewHelper.showInputDialog(tvRemark.getText().toString(), new ViewHelper.ConfirmListener() {
            @Override
            public void confirm(View view) {
                tvRemark.setText(view.getTag().toString());
                CartFra.tempBundle.putString("remark", tvRemark.getText().toString());
            }
        }, mActivity);

    }


    /**
     * Recomputes every deduction and the amount due. temp = amount − coupons − points at 2
     * decimals, e.g. 100.00 − 10.00 − 5.00 = 85.00. With balance checked and 30.00 available,
     * 30.00 is applied and 55.00 is due; with 90.00 available, only 85.00 is applied and 0 is due.
     */
    private void refreshMoney() {
        // compareTo, not equals, so "0.00" and "0" both count as no coupon.
        if (new BigDecimal(couponAmount).compareTo(new BigDecimal("0")) == 0) {
            tvPromotionMoney.setText(null);
            tvPromotionDes.setText(null);
        } else {
            tvPromotionMoney.setText("-" + couponAmount);
            tvPromotionDes.setText(String.format("(%s张优惠券抵现%s元）", selectCouponCount, couponAmount));
        }


        String integralMoney = "0.00";
        // The points deduction counts only when a quote exists and the box is checked; otherwise
        // integralMoney stays "0.00".
        if (integralVo != null) {
            if (cbIntegralMoney.isChecked()) {
                integralMoney = integralVo.getFExAmount();
                cbIntegralMoney.setText("-" + (integralVo.getFExAmount()));
                tvIntegralDes.setText(String.format("(%s积分兑换%s元）", integralVo.getFVRMoney(), integralVo.getFExAmount()));
            } else {
                cbIntegralMoney.setText(null);
                tvIntegralDes.setText(null);
            }
        } else {
            // Without a quote only the checkbox text is cleared; the description keeps whatever it
            // last showed.
            cbIntegralMoney.setText(null);
        }

        BigDecimal temp = new BigDecimal(amount).subtract(new BigDecimal(couponAmount)).subtract(new BigDecimal(integralMoney)).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal balance = new BigDecimal(orderSubmitVo.getFBal()).setScale(2, BigDecimal.ROUND_HALF_UP);

        // Display format, e.g. 1234.5 shows as "¥1,234.50".
        NumberFormat nf = new DecimalFormat("¥#,###,##0.00");
        // When temp is above the balance, a checked balance is used in full; otherwise it covers
        // all of temp and nothing is left to pay.
        if (temp.compareTo(balance) > 0) {
            if (cbBalanceMoney.isChecked()) {
                cbBalanceMoney.setText("-" + balance.toString());
                cbBalanceMoney.setTag(balance.toString());
                tvMoney.setText(nf.format(new BigDecimal(temp.subtract(balance).toString()).doubleValue()));
                tvMoney.setTag(temp.subtract(balance).toString());
            } else {
                cbBalanceMoney.setText(null);
                cbBalanceMoney.setTag(null);
                tvMoney.setText(nf.format(new BigDecimal(temp.toString()).doubleValue()));
                tvMoney.setTag(temp.toString());
            }
        } else {
            if (cbBalanceMoney.isChecked()) {
                cbBalanceMoney.setText("-" + temp.toString());
                cbBalanceMoney.setTag(temp.toString());
                tvMoney.setText("¥0.00");
                // The tag "0" is what submitOrder and the submit callback compare against zero to
                // skip payment.
                tvMoney.setTag("0");
            } else {
                cbBalanceMoney.setText(null);
                cbBalanceMoney.setTag(null);
                tvMoney.setText(nf.format(new BigDecimal(temp.toString()).doubleValue()));
                tvMoney.setTag(temp.toString());
            }

        }

        String money = tvMoney.getTag().toString();
        // Savings hint = amount due × FDerateRate at 2 decimals, e.g. 55.00 × 0.02 = 1.10; it is
        // hidden when the result is 0.
        BigDecimal bigDecimal = new BigDecimal(money).multiply(new BigDecimal(orderSubmitVo.getFDerateRate())).setScale(2, BigDecimal.ROUND_HALF_UP);
        if (bigDecimal.compareTo(new BigDecimal("0")) == 0) {
            tvPayDes.setText(null);
            tvPayDes.setVisibility(View.GONE);
        } else {
            tvPayDes.setText(String.format("(在线支付可立省%s元）", bigDecimal.toString()));
            tvPayDes.setVisibility(View.VISIBLE);
        }

        // When nothing is due, the pay row is disabled and its icon greyed. The pay text is
        // cleared, so submitOrder reads an empty pay type, but the tag keeps the choice for when
        // an amount is due again.
        if (new BigDecimal(money).doubleValue() == 0.00) {
            clPayType.setEnabled(false);
            ColorMatrixColorFilter filter = getColorMatrixColorFilter();
            ivPayType.setColorFilter(filter);
            tvPayType.setText(null);
            tvPayType.setHint("无需支付");
        } else {
            clPayType.setEnabled(true);
            ivPayType.clearColorFilter();
            tvPayType.setText(tvPayType.getTag().toString());
            tvPayType.setHint("请选择支付方式");
        }

        tvAmountLast.setText(nf.format(new BigDecimal(money).doubleValue()));
    }

    @NonNull
    private ColorMatrixColorFilter getColorMatrixColorFilter() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        return new ColorMatrixColorFilter(matrix);
    }


    /**
     * Results other than RESULT_OK are ignored, so a cancelled card, address or coupon screen
     * changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    cardId = data.getStringExtra("value");
                    // Goes through pay again with the card now stored; this path does not open
                    // CardAct again.
                    pay(tvPayType.getText().toString().trim());
                    break;
                case 1001:
                    AddressVo vo = data.getParcelableExtra("object");
                    tvName.setText(vo.getFAttacher());
                    tvTel.setText(vo.getFPhone());
                    tvAddress.setText(vo.getFAddress());
                    // Saved in tempBundle so initPage prefers this address when the screen is
                    // opened again.
                    CartFra.tempBundle.putParcelable("address", vo);
                    break;
                case 1002:
                    // Points and balance are reset and the points quote dropped, since both were
                    // based on the amount after the old coupons.
                    cbIntegralMoney.setChecked(false);
                    cbBalanceMoney.setChecked(false);
                    selectCouponIds = data.getStringExtra("list");
                    couponAmount = data.getStringExtra("value");
                    selectCouponCount = data.getIntExtra("flag", 0);
                    integralVo = null;
                    refreshMoney();
                    break;
            }
        }
    }

}
