/*
 * Shows the supplier's unsettled payable documents as a selectable list, adds up the selected
 * unsettled amounts, and pays them through a chosen channel. initPage loads the page data into
 * settlementPageVo and fills the header and the list. Selection lives on each list item, and
 * initTopData rebuilds the count, total, pay button and select-all box from it. Paying first saves
 * the selected items as a bill whose id is kept in billId, then fetches the enabled pay channels
 * and shows a chooser; each channel pays with billId and the current selected total. Dismissing
 * the success dialog reloads the page, and so does a new intent carrying flag=true.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.component.PayHelper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.me.CardAct;
import com.oblania.ordergoods.szx.module.me.bill.vo.SettlementPageVo;
import com.oblania.ordergoods.szx.module.order.vo.AliPayVo;
import com.oblania.ordergoods.szx.module.order.vo.PayTypeVo;
import com.oblania.ordergoods.szx.module.order.vo.WeChatPayVo;
import com.oblania.ordergoods.szx.module.web.WebAct;
import com.oblania.ordergoods.szx.module.web.setting.WebViewClientHandle;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.gson.GsonUtils;
import com.jalrovex.common.utils.AppUtils;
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
 * 应付明细
 **/
public class SettlementAct extends ListAct<BaseAdapter<SettlementPageVo.SettlementVo>> {
    @BindView(R.id.tv_pay_amount)
    AppCompatTextView tvPayAmount;
    @BindView(R.id.tv_pay)
    AppCompatTextView tvPay;
    @BindView(R.id.cb_all)
    AppCompatCheckBox cbAll;
    @BindView(R.id.btn_pay)
    AppCompatButton    btnPay;
    @BindView(R.id.tv_explain)
    AppCompatTextView  tvExplain;
    @BindView(R.id.tv_sum_amount)
    AppCompatTextView  tvSumAmount;
    @BindView(R.id.tv_prepay)
    AppCompatTextView  tvPrepay;
    @BindView(R.id.tv_sum_pay)
    AppCompatTextView  tvSumPay;
    @BindView(R.id.ll_pay)
    LinearLayout       llPay;
    /**
     * Page data from the last successful initPage load; initTopData reads its payment switch, so
     * that method expects a load to have finished first.
     */
    private SettlementPageVo settlementPageVo;
    /**
     * Id returned by saveUnsettleBill; it is reused as the order reference for every pay channel
     * and sent back when the page reloads (0 until a bill has been saved).
     */
    private int billId;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads only when the incoming intent carries flag=true; any other re-delivery of this
        // activity keeps the current list and selection.
        if(intent.getBooleanExtra("flag",false)){
            initPage();
        }
    }

    @Override
    protected BaseAdapter<SettlementPageVo.SettlementVo> initAdapter() {
        return new BaseAdapter<SettlementPageVo.SettlementVo>(R.layout.item_settlement) {
            @Override
            protected void convert(BaseViewHolder helper, SettlementPageVo.SettlementVo item) {
                TextView tv_order_id = helper.getView(R.id.tv_order_id);
                CheckBox cb_select = helper.getView(R.id.cb_select);
                TextView tv_date = helper.getView(R.id.tv_date);
                TextView tv_money = helper.getView(R.id.tv_money);
                TextView tv_unsettle = helper.getView(R.id.tv_unsettle);
                TextView tv_remark = helper.getView(R.id.tv_remark);

                // Only trantypes 2222, 2224 and 2323 get a colour here; other types keep whatever
                // text colour the checkbox already has.
                if(item.getFTrantype() == 2222){
                    cb_select.setTextColor(Color.parseColor("#F0503C"));
                }else if(item.getFTrantype() == 2224) {
                    cb_select.setTextColor(Color.parseColor("#258A02"));
                }else if(item.getFTrantype() == 2323) {
                    cb_select.setTextColor(Color.parseColor("#FF7A2A"));
                }

                cb_select.setText(item.getFType());
                tv_date.setText(item.getFDate());
                tv_money.setText(item.getFAmount());
                tv_unsettle.setText(item.getFAmountUnCpl());
                tv_remark.setText(item.getFRemark());
                tv_order_id.setText(String.format("№：%s", item.getFBillNo()));
                // The checkbox is driven from the item's select flag, so selection survives
                // scrolling and rebinding because the data, not the view, holds it.
                cb_select.setChecked(item.isSelect());
                // Registers both row areas for child clicks; onCreate tells them apart, so the
                // head toggles selection and the content opens details.
                helper.addOnClickListener(R.id.v_click_head).addOnClickListener(R.id.v_click_content);
            }
        };
    }

    //选中的单子
    private List<SettlementPageVo.SettlementVo> getSelectData(){
        // Returns the selected items in list order; an empty list means nothing is selected, and
        // the pay button then stays disabled because the total is zero.
        List<SettlementPageVo.SettlementVo> list = new ArrayList<>();
        for (int i = 0; i < listAdapter.getData().size(); i++) {
            if(listAdapter.getData().get(i).isSelect()){
                list.add(listAdapter.getData().get(i));
            }
        }
        return list;
    }

    //选中的金额
    private BigDecimal getAmount() {
        // Sums the unsettled value of each selected item and rounds to two places half-up, e.g.
        // 1.10 + 2.20 + 3.30 gives 6.60, and no selection gives 0.00.
        BigDecimal bigDecimal = new BigDecimal(0);
        List<SettlementPageVo.SettlementVo> list = getSelectData();
        for (int i = 0; i < list.size(); i++) {
            bigDecimal = bigDecimal.add(new BigDecimal(list.get(i).getFAmountUnCplV()));
        }
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    private void initTopData() {
        List<SettlementPageVo.SettlementVo> list = getSelectData();
        BigDecimal bigDecimal = getAmount();
        tvPayAmount.setText(String.format("已选%s单：¥%s", list.size(), bigDecimal.toString()));
        // Paying needs both a positive selected total and payment switched on for this account;
        // either alone keeps the button disabled.
        btnPay.setEnabled(bigDecimal.doubleValue() > 0 && settlementPageVo.getFUsePayMent()==1);
        // Select-all is ticked only when every row is selected and there is at least one row, e.g.
        // 3 of 3 gives true while 0 of 0 gives false.
        cbAll.setChecked(list.size() == listAdapter.getData().size() && list.size() != 0);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_settlement;
    }

    @Override
    protected void initPage() {
        // Passes the current billId, which is 0 before any bill has been saved in this screen.
        handleNet(Api.getApiService().getUnsettleBillPageData(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), billId), new NetCallBack<SettlementPageVo>(loadLayout) {
            @Override
            public void doSuccess(SettlementPageVo vo) {
                settlementPageVo = vo;
                tvExplain.setText(vo.getFRemark());
                tvSumAmount.setText(String.format("共%s单", vo.getFCount()));
                tvPrepay.setText(String.format("预付款：%s", vo.getFFkAmount()));
                tvPay.setText(String.format("结余：%s", vo.getFBal()));
                tvSumPay.setText(String.format("未结算合计：%s", vo.getFJhAmount()));
                llPay.setVisibility(vo.getFShowBal()==1?View.VISIBLE:View.GONE);
                // Sets the button label from the payment switch; its enabled state set here is
                // then overridden by initTopData below according to the selection.
                if(vo.getFUsePayMent() == 1){
                    btnPay.setEnabled(true);
                    btnPay.setText("去支付");
                }else{
                    btnPay.setEnabled(false);
                    btnPay.setText("未开通支付");
                }
                initData(vo.getFData());
                // Must run after initData so the totals and select-all box reflect the freshly
                // loaded items.
                initTopData();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("应付明细");
        // Relies on listAdapter being available once super.onCreate returns, since the listener is
        // attached right after it.
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.v_click_head:
                        // Flips the checkbox of the on-screen row, then copies its new state into
                        // the item so getSelectData and later rebinds see the same selection.
                        AppCompatCheckBox checkBox = (AppCompatCheckBox) listAdapter.getViewByPosition(position, R.id.cb_select);
                        checkBox.setChecked(!checkBox.isChecked());
                        listAdapter.getData().get(position).setSelect(checkBox.isChecked());
                        initTopData();
                        break;
                    case R.id.v_click_content:
                        // Opens the detail screen for this document using its trantype and
                        // internal id.
                        BillDetailsAct.action(listAdapter.getData().get(position).getFTrantype(), listAdapter.getData().get(position).getFInterID(), mActivity);
                        break;
                }
            }
        });
        initPage();
    }

    @OnClick({R.id.cb_all, R.id.btn_pay})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // By the time the click arrives the checkbox has already toggled, so each item copies
            // the new state; notifyDataSetChanged then rebinds every row's checkbox from the data.
            case R.id.cb_all:
                for (int i = 0; i < listAdapter.getData().size(); i++) {
                    listAdapter.getData().get(i).setSelect(cbAll.isChecked());
                }
                listAdapter.notifyDataSetChanged();
                initTopData();
                break;
            case R.id.btn_pay:
                // Builds the payload from the current selection: each selected item becomes a
                // SettlementVo1 of trantype, internal id and unsettled value, sent as one JSON
                // array.
                List<SettlementPageVo.SettlementVo> list = getSelectData();
                List<SettlementPageVo.SettlementVo1> list1 = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    SettlementPageVo.SettlementVo vo = list.get(i);
                    list1.add(new SettlementPageVo.SettlementVo1(vo.getFTrantype(), vo.getFInterID(), vo.getFAmountUnCplV()));
                }
                handleNet(Api.getApiService().saveUnsettleBill(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), GsonUtils.getInstance().toJson(list1)), new NetCallBack<Integer>() {
                            @Override
                            public void doSuccess(Integer vo) {
                                // Stores the new bill id before asking for pay channels, because
                                // every pay method and the later page reload read billId.
                                billId = vo;
                        handleNet(Api.getApiService()
                                    .getUnsettleBillPayType(UserModel.getUser().getSupplierId()
                                            , UserModel.getUser().getId())
                                        , new NetCallBack<PayTypeVo>() {
                                    @Override
                                    public void doSuccess(PayTypeVo vo) {
                                        showPayDialog(vo);
                                    }
                                });
                            }
                        }
                );
        }
    }

    private void showPayDialog(PayTypeVo payTypeVo) {
        List<String> strings = new ArrayList<>();
        // Channels are listed in a fixed order (offline, WeChat, Alipay, UnionPay), each only when
        // its flag equals 1; with no flags set the chooser opens with no options.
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

        // The chooser is a plain RecyclerView used as the dialog's whole content, full width and
        // wrap-content height.
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setBackgroundResource(R.color.white);
        recyclerView.addItemDecoration(new DividerItemDecoration());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BaseAdapter<String> baseAdapter = new BaseAdapter<String>(R.layout.item_img_text_h_1) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView iv_img = helper.getView(R.id.iv_img);
                TextView tv_text = helper.getView(R.id.tv_text);
                tv_text.setText(item);
                // offline payment has no icon
                if ("线下支付".equals(item)) {

                } else if ("微信支付".equals(item)) {
                    iv_img.setImageResource(R.mipmap.ic_wechat_1);
                } else if ("支付宝支付".equals(item)) {
                    iv_img.setImageResource(R.mipmap.ic_ali_1);
                } else if ("银联支付".equals(item)) {
                    iv_img.setImageResource(R.mipmap.ic_union_1);
                }
            }
        };
        baseAdapter.bindToRecyclerView(recyclerView);
        baseAdapter.setNewData(strings);
        // The dialog is created before the click listener is set so the listener can dismiss it
        // after a choice.
        Dialog dialog = new AlertDialog.Builder(this)
                .setView(recyclerView).create();
        baseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String item = baseAdapter.getData().get(position);
                // Offline payment calls no service here; it goes straight to the success dialog,
                // whose dismissal reloads the page.
                if ("线下支付".equals(item)) {
                    showPaySuccess();
                } else if ("微信支付".equals(item)) {
                    // When the required app is missing the method returns early, leaving the
                    // chooser open so the user can pick another channel.
                    if (!AppUtils.checkAppExist("com.tencent.mm")) {
                        toastFail("请先安装微信");
                        return;
                    }
                    payWeChat(billId+"", getAmount().toString());
                } else if ("支付宝支付".equals(item)) {
                    if (!AppUtils.checkAppExist("com.eg.android.AlipayGphone")) {
                        toastFail("请先安装支付宝");
                        return;
                    }
                    payAli(billId + "", getAmount().toString());
                } else if ("银联支付".equals(item)) {
                    // UnionPay first needs a card picked in CardAct; the payment itself starts in
                    // onActivityResult under request code 1000.
                    startActivityForResult(new Intent(mActivity, CardAct.class), 1000);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //银联支付
    private void payUnion(String s, String toString, String cardId) {
        // Requests a payment page from the server for this bill, amount and card, then opens the
        // returned string in WebAct.
        handleNet(Api.getApiService().getUnionPay(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), s, toString, "https://shop.example/ybpay/xcxpayback.aspx", cardId, 2223), new NetCallBack<String>(mActivity) {
            @Override
            public void doSuccess(String vo) {
                // Static value shared with the web client handling; it is set before WebAct opens
                // so the page is handled with it.
                WebViewClientHandle.port=3;
                WebAct.action(vo, "", mActivity);
            }
        });
    }
    //微信支付
    private void payWeChat(String s, String toString) {
        // Fetches signed payment parameters from the server for this bill and amount, then hands
        // every field to PayHelper.weChat.
        handleNet(Api.getApiService().getWeChatPay(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), s, toString, 2223), new NetCallBack<WeChatPayVo>(mActivity) {
            @Override
            public void doSuccess(WeChatPayVo vo) {
                PayHelper.weChat(vo.getPartnerid(), vo.getPrepayid(), vo.getPackages(), vo.getNoncestr(), vo.getTimestamp(), vo.getSign(), vo.getAppid(),3,mActivity);
            }
        });
    }
    //支付宝
    private void payAli(String s, String toString) {
        // The request sends only the bill id; the amount is used afterwards when PayHelper.ali
        // builds the local pay string.
        handleNet(Api.getApiService().getAliPay(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(), s)
                    .observeOn(Schedulers.io())
                    .flatMap(new Function<ResponseVo<AliPayVo>, Publisher<ResponseVo<String>>>() {
                        @Override
                        public Publisher<ResponseVo<String>> apply(ResponseVo<AliPayVo> aliPayVoResponseVo) throws Exception {
                            Flowable<ResponseVo<String>> flowable;
                            // On code "1" the server's merchant settings are turned into a pay
                            // string; any other code is passed on with its message and empty data
                            // so the callback handles the failure.
                            if ("1".equals(aliPayVoResponseVo.getCode())) {
                                AliPayVo vo = aliPayVoResponseVo.getData();
                                // The trade reference joins supplier id, bill id and 2223 with
                                // underscores, e.g. supplier 15 and bill 88 give "15_88_2223".
                                String payStr = PayHelper.ali("云订货商品", s, toString, UserModel.getUser().getSupplierId() + "_" + s + "_2223"
                                        , vo.getFCallUrl(), vo.getFAliPayPID(), vo.getFAliPayPrivate(), vo.getFAliPayAccting(), mActivity);
                                flowable = Flowable.just(new ResponseVo<>("1", "", payStr));
                            } else {
                                flowable = Flowable.just(new ResponseVo<>(aliPayVoResponseVo.getCode(), aliPayVoResponseVo.getMsg(), ""));
                            }

                            return flowable;
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                , new NetCallBack<String>(mActivity) {
                    @Override
                    public void doSuccess(String vo) {
                        String resultCode = PayHelper.getAliPayStatus(vo);
                        // Only status "9000" counts as success; any other status is parsed as an
                        // int and shown through PayHelper.getAliPayMsg.
                        if ("9000".equals(resultCode)) {//支付成功
                            showPaySuccess();
                        }else{
                            toastFail(PayHelper.getAliPayMsg(Integer.parseInt(resultCode)));
                        }
                    }
                });
    }

    private void showPaySuccess() {
        Dialog dialog = new AlertDialog.Builder(mActivity)
                .setView(View.inflate(mActivity, R.layout.dia_pay_success, null))
                .create();
        // Reloading on dismiss refreshes totals and the list after payment, however the dialog is
        // closed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                initPage();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from CardAct continues; its "value" extra is the chosen card
        // id, and the UnionPay request uses the current billId and selected total.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    String cardId = data.getStringExtra("value");
                    payUnion(billId + "", getAmount().toString(), cardId);
                    break;
            }
        }
    }
}
