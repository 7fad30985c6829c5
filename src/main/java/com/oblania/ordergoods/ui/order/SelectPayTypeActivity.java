/*
 * Shows the payment options an order allows and reports the one the user taps to whichever screen
 * listens on EventBus. Flags in the "payList" extra turn each option row on or off. A tap posts a
 * sticky event and closes the screen. With no order bill id, the event carries only the option's
 * label string; otherwise it carries a PayTypeBean that bundles the label with the bill id and
 * position.
 */
package com.oblania.ordergoods.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.OrderDetailBean;
import com.oblania.ordergoods.bean.PayTypeBean;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.utils.EventBusUtil;

import de.greenrobot.event.EventBus;

public class SelectPayTypeActivity extends BaseActivity {
    private OrderDetailBean.OrderDetailPayData payList;

    private LinearLayout llOffline, llWeixin, llAliPay, llCard;
    /**
     * Null when the "orderbillid" extra is missing; onClick then posts a bare label instead of a
     * PayTypeBean.
     */
    private String orderbillid;
    /**
     * Defaults to 0 when the "position" extra is missing; it is only passed back inside
     * PayTypeBean.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_select_pay_type);
        initView();
    }

    /**
     * Must run after setContentView because the findViewById calls need the inflated layout;
     * getExtras() must be non-null or the first line throws.
     */
    private void initView() {
        payList = (OrderDetailBean.OrderDetailPayData) getIntent().getExtras().getSerializable("payList");
        position = getIntent().getExtras().getInt("position");
        orderbillid = getIntent().getExtras().getString("orderbillid");
        llOffline = (LinearLayout) findViewById(R.id.ll_item_select_pay_type_offline);
        llWeixin = (LinearLayout) findViewById(R.id.ll_item_select_pay_type_weixin);
        llAliPay = (LinearLayout) findViewById(R.id.ll_item_select_pay_type_treasure);
        llCard = (LinearLayout) findViewById(R.id.ll_item_select_pay_type_card);
        // Only the exact string "1" shows a row; any other value hides it with GONE, so it takes
        // no space. A null flag throws here, so all four flags must be present.
        if (payList.getFUseWechat().equals("1")) {
            llWeixin.setVisibility(View.VISIBLE);
        } else {
            llWeixin.setVisibility(View.GONE);
        }
        if (payList.getFUseAlipay().equals("1")) {
            llAliPay.setVisibility(View.VISIBLE);
        } else {
            llAliPay.setVisibility(View.GONE);
        }
        if (payList.getFUseOffline().equals("1")) {
            llOffline.setVisibility(View.VISIBLE);
        } else {
            llOffline.setVisibility(View.GONE);
        }
        if (payList.getFUseUnionpay().equals("1")) {
            llCard.setVisibility(View.VISIBLE);
        } else {
            llCard.setVisibility(View.GONE);
        }
        // Every row gets the listener, but a GONE row receives no taps, so only visible options
        // reach onClick.
        llAliPay.setOnClickListener(this);
        llCard.setOnClickListener(this);
        llOffline.setOnClickListener(this);
        llWeixin.setOnClickListener(this);
    }


    @Override
    public void onClick(View arg0) {
        // The base class handler runs first, then the row id picks the option; an id that matches
        // no row does nothing.
        super.onClick(arg0);
        switch (arg0.getId()) {
            case R.id.ll_item_select_pay_type_card:
                // postSticky keeps this as the latest event of its type, so a subscriber that
                // registers after this screen closes still receives it.
                if (orderbillid == null) {
                    EventBus.getDefault().postSticky(new EventBusUtil("银联支付"));
                } else {
                    PayTypeBean payTypeBean = new PayTypeBean();
                    payTypeBean.setOrderbillid(orderbillid);
                    payTypeBean.setPayType("银联支付");
                    payTypeBean.setPosition(position);
                    EventBus.getDefault().postSticky(new EventBusUtil(payTypeBean));
                }
                // Finishing right after posting returns the user to the caller with the choice
                // already posted; each option case follows this same post-then-finish order.
                finish();
                break;
            case R.id.ll_item_select_pay_type_offline:
                if (orderbillid == null) {
                    EventBus.getDefault().postSticky(new EventBusUtil("线下支付"));
                } else {
                    PayTypeBean payTypeBean = new PayTypeBean();
                    payTypeBean.setOrderbillid(orderbillid);
                    payTypeBean.setPayType("线下支付");
                    payTypeBean.setPosition(position);
                    EventBus.getDefault().postSticky(new EventBusUtil(payTypeBean));
                }
                finish();
                break;
            case R.id.ll_item_select_pay_type_treasure:
                if (orderbillid == null) {
                    EventBus.getDefault().postSticky(new EventBusUtil("支付宝"));
                } else {
                    PayTypeBean payTypeBean = new PayTypeBean();
                    payTypeBean.setOrderbillid(orderbillid);
                    payTypeBean.setPayType("支付宝");
                    payTypeBean.setPosition(position);
                    EventBus.getDefault().postSticky(new EventBusUtil(payTypeBean));
                }
                finish();
                break;
            case R.id.ll_item_select_pay_type_weixin:
                if (orderbillid == null) {
                    EventBus.getDefault().postSticky(new EventBusUtil("微信支付"));
                } else {
                    PayTypeBean payTypeBean = new PayTypeBean();
                    payTypeBean.setOrderbillid(orderbillid);
                    payTypeBean.setPayType("微信支付");
                    payTypeBean.setPosition(position);
                    EventBus.getDefault().postSticky(new EventBusUtil(payTypeBean));
                }
                finish();
                break;
            default:
                break;
        }
    }
}
