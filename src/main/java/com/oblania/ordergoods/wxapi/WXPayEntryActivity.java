/*
 * Receives the WeChat SDK's result for a payment, shows success, cancellation or failure, and
 * sends the user back to the screen that started the payment. The static appId and actionType must
 * already hold the right values when WeChat opens this activity. onCreate builds the IWXAPI with
 * appId and hands it the launching intent, and onNewIntent does the same for a result that arrives
 * while the activity exists. The SDK then calls onResp, which ignores everything but pay responses
 * and picks the next screen from actionType.
 */
package com.oblania.ordergoods.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.pay.wxpay.WxPayKey;
import com.oblania.ordergoods.szx.module.me.bill.SettlementAct;
import com.oblania.ordergoods.szx.module.me.order.OrderUnhandleAct;
import com.oblania.ordergoods.szx.module.order.OrderSubmitAct;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付结果页: 微信支付完成后回到这里, 显示结果并回到发起支付的页面
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /** 发起支付的应用 id */
    public static String appId;
    /**
     * 发起支付的页面: 0 旧版订单页, 1 提交订单, 2 订单详情, 3 结算账单
     */
    public static int actionType;

    private IWXAPI api;
    private TextView tvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        tvResult = (TextView) findViewById(R.id.tv_pay_result);
        ((TextView) findViewById(R.id.tv_pay_result_order)).setText("订单号: " + WxPayKey.ORDER_BILLID);
        findViewById(R.id.tv_pay_result_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // handleIntent parses the result carried by the launching intent and calls back onReq or
        // onResp on this activity.
        api = WXAPIFactory.createWXAPI(this, appId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the latest result before it is dispatched to
        // onResp as in onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only payment responses are handled; any other response type leaves the screen unchanged.
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        boolean paid = resp.errCode == BaseResp.ErrCode.ERR_OK;
        if (paid) {
            tvResult.setText("支付成功");
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            tvResult.setText("已取消支付");
        } else {
            tvResult.setText("支付失败");
        }
        Intent intent;
        // For 0 or any value not listed here, the default branch returns and leaves this result
        // page open until the back view is tapped. For 1, 2 and 3 the page finishes at once, so
        // its result text is seen only briefly.
        switch (actionType) {
            case 1:
                // 提交订单: 成功时在提交页显示支付成功, 否则到未受理订单
                if (paid) {
                    intent = new Intent(this, OrderSubmitAct.class).putExtra("flag", true);
                } else {
                    intent = new Intent(this, OrderUnhandleAct.class);
                }
                break;
            case 2:
                // From order details the user always goes to the unhandled orders list, whether or
                // not the payment succeeded.
                intent = new Intent(this, OrderUnhandleAct.class);
                break;
            case 3:
                // SettlementAct receives the outcome as its boolean "flag" extra, true only for
                // ERR_OK.
                intent = new Intent(this, SettlementAct.class).putExtra("flag", paid);
                break;
            default:
                return;
        }
        // With CLEAR_TOP and SINGLE_TOP, an instance of the target that is already in the back
        // stack is kept: the activities above it are closed and it gets this intent in onNewIntent
        // instead of being created again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
