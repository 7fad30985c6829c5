/*
 * Prepaid top-up screen: initPage loads the balance, payee, notes and optional preset amounts, and
 * the user either taps a preset in the three-column grid or types an amount. The pay button turns
 * that choice into a top-up amount plus a bonus amount, and the server returns an order id for
 * them. A dialog then offers WeChat or Alipay, and the chosen path fetches payment parameters and
 * hands them to PayHelper. selectPosition and the amount field are kept mutually exclusive, and
 * payPageVo holds the last page data that the pay checks read. A successful Alipay result reloads
 * the page so the balance refreshes.
 */
package com.oblania.ordergoods.szx.module.me;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.component.PayHelper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.me.vo.PayPageVo;
import com.oblania.ordergoods.szx.module.order.vo.AliPayVo;
import com.oblania.ordergoods.szx.module.order.vo.WeChatPayVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.jalrovex.common.utils.AppUtils;
import com.jalrovex.rx.http.ResponseVo;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import java.math.BigDecimal;

/**
 * 在线支付（预付款充值）
 */
public class PayAct extends BaseAct {
    //充值单据类型
    private static final int TRAN_TYPE = 2222;

    @BindView(R.id.tv_bal)
    AppCompatTextView tvBal;
    @BindView(R.id.tv_skr)
    AppCompatTextView tvSkr;
    @BindView(R.id.rv_amount)
    RecyclerView rvAmount;
    @BindView(R.id.et_amount)
    AppCompatEditText etAmount;
    @BindView(R.id.tv_memo)
    AppCompatTextView tvMemo;
    @BindView(R.id.tv_rule)
    AppCompatTextView tvRule;

    /**
     * Last page data from initPage; null until the first load succeeds, and the pay button does
     * nothing while it is null.
     */
    private PayPageVo payPageVo;
    private BaseAdapter<PayPageVo.Data> amountAdapter;
    //选中的定额，-1为手动输入
    private int selectPosition = -1;

    @Override
    protected int getContentView() {
        return R.layout.act_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("在线支付");
        rvAmount.setLayoutManager(new GridLayoutManager(this, 3));
        // Each cell is marked selected only when its adapter position equals selectPosition, so
        // any change to selectPosition needs a full notifyDataSetChanged to redraw both the old
        // and the new cell.
        amountAdapter = new BaseAdapter<PayPageVo.Data>(R.layout.item_pay_amount) {
            @Override
            protected void convert(BaseViewHolder helper, PayPageVo.Data item) {
                helper.setText(R.id.tv_main, item.getFMainText())
                        .setText(R.id.tv_slave, item.getFSlaveText());
                helper.getView(R.id.ll_content).setSelected(helper.getAdapterPosition() == selectPosition);
            }
        };
        amountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // selectPosition is set before the field is cleared: clearing fires onTextChanged
                // with empty text, which leaves the selection alone, so the tapped preset stays
                // chosen.
                selectPosition = position;
                etAmount.setText(null);
                amountAdapter.notifyDataSetChanged();
            }
        });
        amountAdapter.bindToRecyclerView(rvAmount);
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入金额时取消定额选择
                if (!TextUtils.isEmpty(s) && selectPosition != -1) {
                    selectPosition = -1;
                    amountAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        initPage();
    }

    private void initPage() {
        // The request is keyed by the current user's supplier id and user id; on success every
        // text view is filled from the response.
        handleNet(Api.getApiService().getPayPageData(UserModel.getUser().getSupplierId(), UserModel.getUser().getId()), new NetCallBack<PayPageVo>(mActivity) {
            @Override
            public void doSuccess(PayPageVo vo) {
                payPageVo = vo;
                tvBal.setText(vo.getFBal());
                tvSkr.setText(vo.getFSkr());
                tvMemo.setText(vo.getFFreeCzMemo());
                tvRule.setText(vo.getFRule());
                // The preset list is replaced below, so any old index is dropped rather than left
                // pointing into the new data.
                selectPosition = -1;
                // Presets are shown only when FFixedValue is "1"; otherwise the grid is hidden and
                // emptied, leaving typed input as the only way to choose an amount.
                if ("1".equals(vo.getFFixedValue())) {
                    rvAmount.setVisibility(View.VISIBLE);
                    amountAdapter.setNewData(vo.getFAmountList());
                } else {
                    rvAmount.setVisibility(View.GONE);
                    amountAdapter.setNewData(null);
                }
            }
        });
    }

    @Override
    @OnClick(R.id.btn_pay)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                if (payPageVo == null) {
                    return;
                }
                String czAmount;
                String zsAmount;
                // A preset supplies both amounts straight from the server data; the min, max and
                // bonus-rate checks below apply only to typed amounts.
                if (selectPosition != -1) {
                    PayPageVo.Data data = amountAdapter.getData().get(selectPosition);
                    czAmount = data.getFSumAmount();
                    zsAmount = data.getFZsAmount();
                } else {
                    czAmount = etAmount.getText().toString().trim();
                    zsAmount = "0";
                    BigDecimal inputAmount;
                    try {
                        // Empty or non-numeric text becomes zero, so both are rejected by the
                        // positive check that follows; past that check czAmount is known to parse.
                        inputAmount = TextUtils.isEmpty(czAmount) ? BigDecimal.ZERO : new BigDecimal(czAmount);
                    } catch (NumberFormatException e) {
                        inputAmount = BigDecimal.ZERO;
                    }
                    if (inputAmount.compareTo(BigDecimal.ZERO) <= 0) {
                        toastFail("请输入充值金额");
                        return;
                    }
                    // The minimum applies only when FMinValue is non-empty; e.g. a minimum of 50
                    // and an input of 30 stops here with the minimum in the message.
                    if (!TextUtils.isEmpty(payPageVo.getFMinValue()) && new BigDecimal(czAmount).compareTo(new BigDecimal(payPageVo.getFMinValue())) < 0) {
                        toastFail("最低充值" + payPageVo.getFMinValue() + "元");
                        return;
                    }
                    // A blank or non-positive FMaxValue means no upper limit; e.g. a maximum of 0
                    // lets 100000 through, while a maximum of 5000 rejects 6000.
                    if (!TextUtils.isEmpty(payPageVo.getFMaxValue()) && new BigDecimal(payPageVo.getFMaxValue()).compareTo(BigDecimal.ZERO) > 0
                            && new BigDecimal(czAmount).compareTo(new BigDecimal(payPageVo.getFMaxValue())) > 0) {
                        toastFail("最高充值" + payPageVo.getFMaxValue() + "元");
                        return;
                    }
                    //按赠送比例计算赠送金额（取达到的最高档）
                    for (ValueStrVo rate : payPageVo.getFFreeCzRate()) {
                        // Every rate whose threshold FValue1 is reached overwrites zsAmount, so
                        // the last matching entry in list order wins. Example: input 500 with
                        // rates (100, 5%) then (300, 10%) matches both and ends with 500 × 10 /
                        // 100 = 50.00; input 80 matches neither and keeps "0".
                        if (new BigDecimal(czAmount).compareTo(new BigDecimal(rate.getFValue1())) >= 0) {
                            // The percent sign is stripped from FValue2 and the product is divided
                            // by 100, rounded half-up to two decimals; e.g. 333 at 3% gives 9.99.
                            zsAmount = new BigDecimal(czAmount).multiply(new BigDecimal(rate.getFValue2().replace("%", "")))
                                    .divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP).toString();
                        }
                    }
                }
                // Copied into a final local so the anonymous callback can pass the top-up amount
                // on to the dialog.
                final String money = czAmount;
                // The server creates the top-up order from both amounts and returns its id, which
                // both payment paths then use.
                handleNet(Api.getApiService().getPayOrderId(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), czAmount, zsAmount),
                        new NetCallBack<String>(mActivity) {
                            @Override
                            public void doSuccess(String vo) {
                                showPayDialog(vo, money);
                            }
                        });
                break;
        }
    }

    private void showPayDialog(final String orderId, final String money) {
        // The dialog's which index follows this array: 0 is WeChat and any other index is Alipay.
        final String[] items = {"微信支付", "支付宝支付"};
        new AlertDialog.Builder(this).setTitle("选择支付方式").setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    // Each path first checks that the matching app package is installed, and stops
                    // with a toast if it is not.
                    if (!AppUtils.checkAppExist("com.tencent.mm")) {
                        toastFail("请先安装微信");
                        return;
                    }
                    payWeChat(orderId, money);
                } else {
                    if (!AppUtils.checkAppExist("com.eg.android.AlipayGphone")) {
                        toastFail("请先安装支付宝");
                        return;
                    }
                    payAli(orderId, money);
                }
            }
        }).show();
    }

    //微信支付
    private void payWeChat(String orderId, String money) {
        // Sends the order id, amount and TRAN_TYPE to get signed WeChat parameters, which
        // PayHelper.weChat forwards; this class handles no WeChat payment result.
        handleNet(Api.getApiService().getWeChatPay(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), orderId, money, TRAN_TYPE), new NetCallBack<WeChatPayVo>(mActivity) {
            @Override
            public void doSuccess(WeChatPayVo vo) {
                PayHelper.weChat(vo.getPartnerid(), vo.getPrepayid(), vo.getPackages(), vo.getNoncestr(), vo.getTimestamp(), vo.getSign(), vo.getAppid(), 4, mActivity);
            }
        });
    }

    //支付宝
    private void payAli(final String orderId, final String money) {
        // The first observeOn moves the flatMap onto an IO thread, so PayHelper.ali runs off the
        // main thread; the second observeOn brings the result back to the main thread for the
        // callback.
        handleNet(Api.getApiService().getAliPay(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(), orderId)
                        .observeOn(Schedulers.io())
                        .flatMap(new Function<ResponseVo<AliPayVo>, Publisher<ResponseVo<String>>>() {
                            @Override
                            public Publisher<ResponseVo<String>> apply(ResponseVo<AliPayVo> aliPayVoResponseVo) throws Exception {
                                // On code "1", the server's Alipay settings and a passback of
                                // supplierId_orderId_TRAN_TYPE go to PayHelper.ali, and its result
                                // string is rewrapped as a code-"1" response so NetCallBack
                                // receives it as data.
                                if ("1".equals(aliPayVoResponseVo.getCode())) {
                                    AliPayVo vo = aliPayVoResponseVo.getData();
                                    String payStr = PayHelper.ali("云订货充值", orderId, money, UserModel.getUser().getSupplierId() + "_" + orderId + "_" + TRAN_TYPE,
                                            vo.getFCallUrl(), vo.getFAliPayPID(), vo.getFAliPayPrivate(), vo.getFAliPayAccting(), mActivity);
                                    return Flowable.just(new ResponseVo<>("1", "", payStr));
                                }
                                // Any other code is passed on with the server's message and empty
                                // data, without calling PayHelper.ali.
                                return Flowable.just(new ResponseVo<>(aliPayVoResponseVo.getCode(), aliPayVoResponseVo.getMsg(), ""));
                            }
                        }).observeOn(AndroidSchedulers.mainThread()),
                new NetCallBack<String>(mActivity) {
                    @Override
                    public void doSuccess(String vo) {
                        // PayHelper extracts the status code from the result string. "9000" counts
                        // as success and reloads the page to show the new balance; any other code
                        // is parsed as an int to look up its message.
                        String resultCode = PayHelper.getAliPayStatus(vo);
                        if ("9000".equals(resultCode)) {
                            toastSuccess("充值成功");
                            initPage();
                        } else {
                            toastFail(PayHelper.getAliPayMsg(Integer.parseInt(resultCode)));
                        }
                    }
                });
    }
}
