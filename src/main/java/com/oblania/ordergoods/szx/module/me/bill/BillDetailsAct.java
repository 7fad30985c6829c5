/*
 * Shows one bill's goods list with its totals. `action` packs the bill type and order id into the
 * "flag" and "value" extras. `onCreate` reads them back and then calls `initPage`, which requests
 * the page data for the current user's supplier id, user id and service URL. On success, the
 * summary text views are filled and the rows are passed to the list through `initData`. The
 * buy-again icon asks for confirmation, calls `editOrder` for this order, and on success opens the
 * main screen on the "购物车" tab.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.me.bill.vo.BillDetailsPageVo;
import com.oblania.ordergoods.szx.module.order.adapter.OrderGoodsAdapter;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.TextViewUtils;

public class BillDetailsAct extends ListAct<OrderGoodsAdapter> {
    /**
     * Sent as the request's type argument; it is 0 when the starting Intent has no "flag" extra.
     */
    private int type;
    /**
     * Used both to load the page and to reorder; it is 0 when the "value" extra is missing.
     */
    private int orderId;
    @BindView(R.id.tv_des)
    AppCompatTextView tvDes;
    @BindView(R.id.tv_amount)
    AppCompatTextView tvAmount;
    @BindView(R.id.tv_money)
    AppCompatTextView tvMoney;
    @BindView(R.id.tv_sum)
    AppCompatTextView tvSum;
    @BindView(R.id.tv_remark)
    AppCompatTextView tvRemark;
    @BindView(R.id.iv_buy_again)
    ImageView ivBuyAgain;

    @Override
    protected OrderGoodsAdapter initAdapter() {
        return new OrderGoodsAdapter();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_bill_details;
    }

    @Override
    protected void initPage() {
        // `type` and `orderId` are read here, so they must already hold the Intent values when
        // this runs.
        handleNet(Api.getApiService().getBillDetailsPageData(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(),UserModel.getUser().getServiceUrl(), type, orderId), new NetCallBack<BillDetailsPageVo>() {
            @Override
            public void doSuccess(BillDetailsPageVo vo) {
                tvDes.setText(String.format("共%s笔",vo.getFCount()));
                tvAmount.setText(String.format("辅量：%s",vo.getFSumAuxQty()));
                tvMoney.setText(String.format("金额：%s",vo.getFSumAmount()));
                tvSum.setText(String.format("数量：%s",vo.getFSumQty()));
                TextViewUtils.setText(tvRemark,vo.getFRemark());
                // The list rows come only from this response; the summary texts above come from
                // the same page object.
                initData(vo.getFData());
            }
        });

        // The listener is set inside `initPage`, so each call replaces the previous one, and it
        // captures the current `orderId` through the field.
        ivBuyAgain.setOnClickListener(v -> {
            ViewHelper.showConfirmDialog("是否再次购买本单产品？", view -> {
                handleNet(Api.getApiService().editOrder(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(), orderId,2, 2222), new NetCallBack<Object>(mActivity) {
                    @Override
                    public void doSuccess(Object vo) {
                        // Runs only after `editOrder` succeeds, so a failed request leaves the
                        // user on this screen.
                        MainAct.action("购物车", mActivity);
                    }
                });
            }, mActivity);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("单据详情");
        // Both extras are read before `initPage` below; if the order were swapped, the request
        // would go out with 0 for both values.
        type = getIntent().getIntExtra("flag", 0);
        orderId = getIntent().getIntExtra("value", 0);
        initPage();
    }

    /**
     * For example, `BillRecordAct` calls this with a row's trantype and bill id, and those values
     * become `type` and `orderId` here.
     */
    public static void action(int type,int orderId,Context context) {
        Intent intent = new Intent(context, BillDetailsAct.class);
        intent.putExtra("flag", type);
        intent.putExtra("value", orderId);
        context.startActivity(intent);
    }
}
