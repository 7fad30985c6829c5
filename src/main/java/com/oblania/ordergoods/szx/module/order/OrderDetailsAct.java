/*
 * Loads one order from the server by the id passed in the launching intent and fills the header,
 * amounts and goods list from it. It also runs the follow-up actions: pay, edit (back to cart),
 * buy again and cancel. `initPage` stores the loaded `OrderVo` in `orderVo`, which the pay dialog
 * and `onActivityResult` read later for the allowed payment modes and the amount due
 * (`getFYfBal`). Payment goes through one of four routes: an offline success dialog, WeChat,
 * Alipay, or union pay, which first opens a card picker under request code 1000 and then a web
 * page. Cancelling succeeds, or the success dialog is dismissed, by setting `RESULT_OK` and
 * finishing.
 */
package com.oblania.ordergoods.szx.module.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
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
import android.widget.FrameLayout;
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
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.me.CardAct;
import com.oblania.ordergoods.szx.module.me.order.OrderUnhandleAct;
import com.oblania.ordergoods.szx.module.order.adapter.OrderGoodsAdapter;
import com.oblania.ordergoods.szx.module.order.vo.AliPayVo;
import com.oblania.ordergoods.szx.module.order.vo.OrderVo;
import com.oblania.ordergoods.szx.module.order.vo.PayTypeVo;
import com.oblania.ordergoods.szx.module.order.vo.WeChatPayVo;
import com.oblania.ordergoods.szx.module.web.WebAct;
import com.oblania.ordergoods.szx.module.web.setting.WebViewClientHandle;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.AppUtils;
import com.jalrovex.common.utils.ScreenUtils;
import com.jalrovex.rx.http.ResponseVo;
import com.jalrovex.ui.recycleview.DividerItemDecoration;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Publisher;

/**
 * 订单详情
 */
public class OrderDetailsAct extends ListAct<OrderGoodsAdapter> {
    @BindView(R.id.tv_order_id)
    AppCompatTextView tvOrderId;
    @BindView(R.id.tv_order_status)
    AppCompatTextView tvOrderStatus;
    @BindView(R.id.tv_order_time)
    AppCompatTextView tvOrderTime;
    @BindView(R.id.tv_express_type)
    AppCompatTextView tvExpressType;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.tv_address)
    AppCompatTextView tvAddress;
    @BindView(R.id.tv_express_time)
    AppCompatTextView tvExpressTime;
    @BindView(R.id.ll_express_time)
    LinearLayout llExpressTime;
    @BindView(R.id.tv_order_sum)
    AppCompatTextView tvOrderSum;
    @BindView(R.id.tv_msg)
    AppCompatTextView tvMsg;
    @BindView(R.id.fl_edit_order)
    FrameLayout flEditOrder;
    @BindView(R.id.fl_again_order)
    FrameLayout flAgainOrder;
    @BindView(R.id.fl_cancel_order)
    FrameLayout flCancelOrder;
    @BindView(R.id.btn_pay)
    AppCompatButton btnPay;
    @BindView(R.id.ll_foot)
    LinearLayout llFoot;
    @BindView(R.id.iv_pay_type)
    AppCompatImageView ivPayType;
    @BindView(R.id.tv_money)
    AppCompatTextView tvMoney;
    @BindView(R.id.tv_balance_money)
    AppCompatTextView tvBalanceMoney;
    @BindView(R.id.tv_integral_money)
    AppCompatTextView tvIntegralMoney;
    @BindView(R.id.tv_coupon_money)
    AppCompatTextView tvCouponMoney;
    /**
     * Read from the intent extra "value" in `onCreate`; it is 0 when the extra is missing, and
     * that 0 is still sent to the server.
     */
    private int orderId;
    /**
     * Null until `initPage` succeeds; `showPayDialog` and `onActivityResult` dereference it, so
     * both rely on the order having loaded first.
     */
    private OrderVo orderVo;
    @BindView(R.id.tv_pay_des)
    AppCompatTextView tvPayDes;

    @Override
    protected OrderGoodsAdapter initAdapter() {
        return new OrderGoodsAdapter();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_order_details;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {

        // Vertical scrolling is disabled, so the goods list does not take scroll gestures itself.
        return new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    /**
     * Stores the id under "value", the key `onCreate` reads back.
     */
    public static void action(int orderId, Context context) {
        Intent i = new Intent(context, OrderDetailsAct.class);
        i.putExtra("value", orderId);
        context.startActivity(i);
    }

    /**
     * Result-returning variant: the caller receives `RESULT_OK` after a cancel succeeds or after
     * the payment success dialog closes.
     */
    public static void action(int orderId, Activity context, int requestCode) {
        Intent i = new Intent(context, OrderDetailsAct.class);
        i.putExtra("value", orderId);
        context.startActivityForResult(i, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("订单详情");
        orderId = getIntent().getIntExtra("value", 0);
        initPage();
    }

    @Override
    protected void initPage() {
        // The request is keyed by the current user's supplier id, user id and service URL plus
        // `orderId`. The success callback also keeps the whole response in `orderVo` for later
        // payment steps.
        handleNet(Api.getApiService().getOrder(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(), orderId), new NetCallBack<OrderVo>(mActivity) {
            @Override
            public void doSuccess(OrderVo vo) {
                orderVo = vo;
                tvOrderId.setText(String.format("№：%s", vo.getFOrderNo()));
                tvOrderStatus.setText("状态：" + vo.getFStatus());
                tvOrderTime.setText(vo.getFOrderTime());
                tvExpressType.setText(vo.getFDeliveryStyle());
                tvName.setText(vo.getFDeliveryPhone());
                tvAddress.setText(vo.getFDeliveryAddress());
                tvExpressTime.setText(vo.getFDeliveryTime());
                tvMsg.setText(vo.getFRemark());
                tvOrderSum.setText("¥" + vo.getFOrderAmount());
                tvCouponMoney.setText(vo.getFCoupon());
                tvIntegralMoney.setText(vo.getFVRMoney());
                tvBalanceMoney.setText(vo.getFBalPayMent());
                tvMoney.setText("¥" + vo.getFYfBal());
                // An empty derate becomes "0" so that `new BigDecimal` gets a parseable value.
                // Only a positive amount shows the saving hint: "5.5" shows 立即支付可省5.5元, while "0"
                // hides the hint.
                String derate = vo.getFDerate();
                if (TextUtils.isEmpty(derate)) {
                    derate = "0";
                }
                if (new BigDecimal(derate).compareTo(new BigDecimal("0")) > 0) {
                    tvPayDes.setVisibility(View.VISIBLE);
                    tvPayDes.setText(String.format("立即支付可省%s元", vo.getFDerate()));
                } else {
                    tvPayDes.setVisibility(View.GONE);
                }
                initData(vo.getFGoodsList());
                // The copy flag wins. When it is 1, only buy-again shows. Otherwise the edit flag
                // shows or hides edit and cancel together, and INVISIBLE keeps their space in the
                // footer.
                if (vo.getFCopyButtonVisible() == 1) {
                    flAgainOrder.setVisibility(View.VISIBLE);
                    flEditOrder.setVisibility(View.GONE);
                    flCancelOrder.setVisibility(View.GONE);
                } else {
                    flAgainOrder.setVisibility(View.GONE);
                    flCancelOrder.setVisibility(vo.getFEditButtonVisible() == 1 ? View.VISIBLE : View.INVISIBLE);
                    flEditOrder.setVisibility(vo.getFEditButtonVisible() == 1 ? View.VISIBLE : View.INVISIBLE);
                }
                btnPay.setVisibility(vo.getFPayButtonVisible() == 1 ? View.VISIBLE : View.INVISIBLE);
                // The footer is removed only when both the edit and pay flags are 0; the copy flag
                // is not consulted here.
                llFoot.setVisibility(vo.getFEditButtonVisible() == 0 && vo.getFPayButtonVisible() == 0 ? View.GONE : View.VISIBLE);
                // A deleted order always shows the cancelled stamp. Otherwise
                // `PayHelper.getPayImg` returning 0 means no icon, and the view is hidden.
                if (orderVo.getFDeleted() == 1) {
                    ivPayType.setVisibility(View.VISIBLE);
                    ivPayType.setImageResource(R.mipmap.ic_order_cancel);
                } else {
                    int imgResId = PayHelper.getPayImg(vo.getFPaymentID());
                    if (imgResId != 0) {
                        ivPayType.setVisibility(View.VISIBLE);
                        ivPayType.setImageResource(imgResId);
                    } else {
                        ivPayType.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Buy-again is bound to `tv_again_order`, while `initPage` toggles the visibility of its
     * container `fl_again_order`.
     */
    @Override
    @OnClick({R.id.btn_pay, R.id.fl_edit_order, R.id.fl_cancel_order, R.id.tv_again_order})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.btn_pay://支付
                showPayDialog();
                break;
            case R.id.fl_edit_order://编辑订单返回购物车
                // Edit and buy-again share one endpoint and differ only in `handleType`: 1 for
                // edit, 2 for buy again.
                editOrder(1, "是否修改订单(返回购物车）？");
                break;
            case R.id.tv_again_order://再次购买
                editOrder(2, "是否再次购买本单产品？");
                break;
            case R.id.fl_cancel_order://取消订单
                diaUserMemo();
                break;
        }
    }

    /**
     * The reason typed into the input dialog arrives as the tag of the view passed to `confirm`.
     * `cancelOrder` then asks for a second confirmation before any request is sent.
     */
    private void diaUserMemo() {
        ViewHelper.showInputDialog("请输入取消订单原因", "", new ViewHelper.ConfirmListener() {
            @Override
            public void confirm(View view) {
                cancelOrder(view.getTag().toString());
            }
        }, mActivity);
    }

    /**
     * `memo` is final so the nested listener and callback can use it. On success the activity
     * finishes with `RESULT_OK` so the caller can refresh.
     */
    private void cancelOrder(final String memo) {
        ViewHelper.showConfirmDialog("是否取消当前订单？", new ViewHelper.ConfirmListener() {
            @Override
            public void confirm(View view) {
                handleNet(Api.getApiService().cancelOrder(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), memo, orderId), new NetCallBack<Object>(mActivity) {
                    @Override
                    public void doSuccess(Object vo) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        }, mActivity);
    }

    /**
     * On success, both edit and buy-again open the main screen by the "购物车" label. This activity
     * is not finished, so it stays in the back stack. The fixed 2221 is the same value sent with
     * the WeChat and union pay requests.
     */
    private void editOrder(final int handleType, String msg) {
        ViewHelper.showConfirmDialog(msg, new ViewHelper.ConfirmListener() {
            @Override
            public void confirm(View view) {
                handleNet(Api.getApiService().editOrder(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(), orderId, handleType, 2221), new NetCallBack<Object>(mActivity) {
                    @Override
                    public void doSuccess(Object vo) {
                        MainAct.action("购物车", mActivity);
                    }
                });
            }
        }, mActivity);
    }

    /**
     * Options are added in a fixed order (offline, WeChat, Alipay, union), each only when its flag
     * is 1. If no flag is 1, the dialog shows an empty list.
     */
    private void showPayDialog() {
        List<String> strings = new ArrayList<>();
        PayTypeVo payTypeVo = orderVo.getFPaymentMode();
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
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each row is a radio button registered as a child click target, so taps reach
        // `setOnItemChildClickListener` rather than toggling state.
        BaseAdapter<String> baseAdapter = new BaseAdapter<String>(R.layout.item_raido) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                AppCompatRadioButton radioButton = helper.getView(R.id.radio);
                radioButton.setText(item);
                helper.addOnClickListener(R.id.radio);
            }
        };
        baseAdapter.bindToRecyclerView(recyclerView);
        baseAdapter.setNewData(strings);
        // The dialog is built before the listener is attached so the listener can capture it and
        // dismiss it first on any choice.
        final Dialog dialog = new AlertDialog.Builder(this).setView(recyclerView).create();
        baseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.radio:
                        dialog.dismiss();
                        AppCompatRadioButton radioButton = (AppCompatRadioButton) view;
                        // The choice is dispatched by the row's label text, so these strings must
                        // match the ones added to `strings` above.
                        if ("线下支付".equals(radioButton.getText())) {
                            showPaySuccess();
                        } else if ("微信支付".equals(radioButton.getText())) {
                            // WeChat and Alipay each check that their app package is installed; if
                            // it is missing, a toast is shown and no request is made.
                            if (!AppUtils.checkAppExist("com.tencent.mm")) {
                                toastFail("请先安装微信");
                            } else {
                                payWeChat("" + orderId, orderVo.getFYfBal());
                            }
                        } else if ("支付宝支付".equals(radioButton.getText())) {
                            if (!AppUtils.checkAppExist("com.eg.android.AlipayGphone")) {
                                toastFail("请先安装支付宝");
                            } else {
                                payAli("" + orderId, orderVo.getFYfBal());
                            }
                        } else if ("银联支付".equals(radioButton.getText())) {
                            // Union pay first needs a card. The picker's result comes back through
                            // `onActivityResult` under request code 1000.
                            startActivityForResult(new Intent(mActivity, CardAct.class), 1000);
                        }
                        break;
                }
            }
        });
        dialog.show();
        // Full screen width, bottom gravity and a transparent background make the list appear as a
        // sheet along the bottom edge.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.getScreenWidth();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
    }


    /**
     * The first `observeOn(Schedulers.io())` moves the `flatMap`, and so `PayHelper.ali`, off the
     * main thread. The merchant trade number is built as supplierId_orderId_2221; for supplier 7
     * and order 15 that gives "7_15_2221".
     */
    private void payAli(String orderId, final String money) {
        handleNet(Api.getApiService().getAliPay(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(),
                orderId).observeOn(Schedulers.io()).flatMap(new Function<ResponseVo<AliPayVo>, Publisher<ResponseVo<String>>>() {
            @Override
            public Publisher<ResponseVo<String>> apply(ResponseVo<AliPayVo> aliPayVoResponseVo) throws Exception {
                Flowable flowable;
                // A server code "1" is rewrapped as a new `ResponseVo` with code "1" carrying the
                // pay string, so `NetCallBack` treats it as success. Any other code is passed
                // through with the server's message and an empty payload.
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
                // "9000" leads to the success dialog. Any other status is parsed as an int for the
                // toast text, then the unhandled-orders screen opens and this page finishes.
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
     * The server returns a string that is opened in `WebAct`. The fixed callback URL and 2221 are
     * sent along with the amount and the chosen card id.
     */
    private void payUnion(String orderId, String money, String cardId) {
        handleNet(Api.getApiService().getUnionPay(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), orderId,
                money, "https://pay.shop.example/ybpay/xcxpayback.aspx", cardId, 2221), new NetCallBack<String>(mActivity) {
            @Override
            public void doSuccess(String vo) {
                // A static field shared with the web client is set before launching, so `WebAct`
                // sees the new value when it loads the page.
                WebViewClientHandle.port = 2;
                WebAct.action(vo, "", mActivity);
            }
        });
    }

    /**
     * All returned signing fields are handed to `PayHelper.weChat`. Nothing in this activity
     * handles the outcome; this method only starts the payment.
     */
    private void payWeChat(String orderId, String money) {
        handleNet(Api.getApiService().getWeChatPay(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), orderId,
                money, 2221), new NetCallBack<WeChatPayVo>(mActivity) {
            @Override
            public void doSuccess(WeChatPayVo vo) {
                PayHelper.weChat(vo.getPartnerid(), vo.getPrepayid(), vo.getPackages(), vo.getNoncestr(), vo.getTimestamp(), vo.getSign(), vo.getAppid(), 2, mActivity);
            }
        });
    }

    /**
     * Closing the dialog by any route sets `RESULT_OK` and finishes, so offline payment and a
     * successful Alipay payment both end the page here.
     */
    private void showPaySuccess() {
        Dialog dialog = new AlertDialog.Builder(mActivity)
                .setView(View.inflate(mActivity, R.layout.dia_pay_success, null)).create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setResult(RESULT_OK);
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Only `RESULT_OK` is acted on; cancelling the card picker does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    // The card picker returns the card id under "value". The amount charged is the
                    // same `getFYfBal` figure used by the other payment routes.
                    String cardId = data.getStringExtra("value");
                    payUnion(orderId + "", orderVo.getFYfBal(), cardId);
                    break;
            }
        }
    }
}
