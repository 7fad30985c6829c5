/*
 * Shows one team order: a header with buyer, date, number, amounts, payment icon, status and
 * shipping, plus a list of the goods ordered. action starts it with the order id in the "value"
 * extra. onCreate reads that id, underlines the tappable fields and calls initPage, which fetches
 * the order and fills both the list and the header views bound by the companion binding class.
 * onViewClicked dials the displayed phone number or copies the displayed tracking number.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.component.PayHelper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.me.team.vo.MemberOrderDetailsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.ClipboardUtils;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.ui.recycleview.SpacesItemDecoration;

public class MemberOrderDetailsAct extends ListAct<BaseAdapter<MemberOrderDetailsVo.Details>> {

    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.tv_tel_head)
    AppCompatTextView tvTelHead;
    @BindView(R.id.tv_tel)
    AppCompatTextView tvTel;
    @BindView(R.id.tv_order_time)
    AppCompatTextView tvOrderTime;
    @BindView(R.id.tv_order_no)
    AppCompatTextView tvOrderNo;
    @BindView(R.id.tv_order_amount)
    AppCompatTextView tvOrderAmount;
    @BindView(R.id.tv_order_integral)
    AppCompatTextView tvOrderIntegral;
    @BindView(R.id.tv_order_income)
    AppCompatTextView tvOrderIncome;
    @BindView(R.id.tv_address)
    AppCompatTextView tvAddress;
    @BindView(R.id.tv_remark)
    AppCompatTextView tvRemark;
    @BindView(R.id.iv_pay_type)
    AppCompatImageView ivPayType;
    @BindView(R.id.tv_order_status)
    AppCompatTextView tvOrderStatus;
    @BindView(R.id.tv_express)
    AppCompatTextView tvExpress;
    @BindView(R.id.tv_express_no)
    AppCompatTextView tvExpressNo;
    /**
     * Read from the "value" extra in onCreate; it is 0 when the extra is absent, and 0 is still
     * sent to the server in that case.
     */
    private int orderId;

    @Override
    protected int getContentView() {
        return R.layout.act_member_order_details;
    }

    /**
     * The "value" key must match the key that onCreate reads back.
     */
    public static void action(int orderId, Context context) {
        Intent intent = new Intent(context, MemberOrderDetailsAct.class);
        intent.putExtra("value", orderId);
        context.startActivity(intent);
    }

    @Override
    protected BaseAdapter<MemberOrderDetailsVo.Details> initAdapter() {
        return new BaseAdapter<MemberOrderDetailsVo.Details>(R.layout.item_team_order_goods) {
            @Override
            protected void convert(BaseViewHolder helper, final MemberOrderDetailsVo.Details item) {
                TextView tv_name = helper.getView(R.id.tv_name);
                TextView tv_amount = helper.getView(R.id.tv_amount);
                TextView tv_integral = helper.getView(R.id.tv_integral);
                TextView tv_money = helper.getView(R.id.tv_money);
                TextView tv_income = helper.getView(R.id.tv_income);
                ImageView iv_img = helper.getView(R.id.iv_img);

                ImgLoad.loadImg(item.getFImageUrl(), iv_img, R.mipmap.img_goods_default_1);
                tv_name.setText(item.getFItemName());
                tv_amount.setText(String.format("数量：%s", item.getFQty()));
                tv_integral.setText(String.format("我的积分：%s", item.getFJf()));
                tv_money.setText(String.format("金额：%s", item.getFAmount()));
                tv_income.setText(String.format("收入：%s", item.getFInCome()));
            }
        };
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiService().getTeamOrderDetails(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(), orderId), new NetCallBack<MemberOrderDetailsVo>() {
            @Override
            public void doSuccess(MemberOrderDetailsVo vo) {
                // Fills the goods list first and then the header. Values are shown as returned,
                // with labels for date, order number, amount (with a yuan sign), points, income,
                // remark and address.
                initData(vo.getFDetail());
                tvName.setText(vo.getFName());
                tvTel.setText(vo.getFPhone());
                tvOrderStatus.setText(vo.getFStatus());
                tvExpress.setText(vo.getFHy());
                tvExpressNo.setText(vo.getFHyNo());
                tvOrderTime.setText(String.format("下单日期：%s", vo.getFDate()));
                tvOrderNo.setText(String.format("订单号：%s", vo.getFOrderNo()));
                tvOrderAmount.setText(String.format("订单金额：¥%s", vo.getFOrderAmount()));
                tvOrderIntegral.setText(String.format("我的积分：%s", vo.getFJf()));
                tvOrderIncome.setText(String.format("收入：%s", vo.getFInCome()));
                tvRemark.setText(String.format("备注：%s", vo.getFRemark()));
                tvAddress.setText(String.format("收货地址：%s", vo.getFAddress()));
                // getPayImg gives 0 when it has no icon for the payment id; 0 is not a drawable
                // resource, so the unknown-payment icon is used instead.
                int imgResId = PayHelper.getPayImg(vo.getFPaymentID());
                if (imgResId != 0) {
                    ivPayType.setImageResource(imgResId);
                } else {
                    ivPayType.setImageResource(R.mipmap.ic_pay_un);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("订单详情");
        // Must be read before the initPage call below, which sends it.
        orderId = getIntent().getIntExtra("value", 0);
        listView.addItemDecoration(new SpacesItemDecoration(5));

        // Underlines the two views that onViewClicked reacts to.
        TextViewUtils.setTextViewUnderLine(tvTel);
        TextViewUtils.setTextViewUnderLine(tvExpressNo);
        initPage();
    }

    @OnClick({R.id.tv_tel, R.id.tv_express_no})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tel:
                // Dials whatever tvTel shows, trimmed; before initPage succeeds, that is the
                // layout's own text.
                PhoneUtils.call(tvTel.getText().toString().trim(), this);
                break;
            case R.id.tv_express_no:
                // Copies the visible tracking number, trimmed, then confirms with a success toast.
                ClipboardUtils.copyToClipboard(tvExpressNo.getText().toString().trim());
                toastSuccess("已复制");
                break;
        }
    }
}
