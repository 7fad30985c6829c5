/*
 * Lists one type of goods record for the current user in pages, with a summary header above the
 * list. The type comes from the fragment arguments written by newInstance and read in
 * onViewCreated, which then starts the first load through initPage. initPage resets pageNo to 0,
 * fills the header totals and hands the first page to initData, while loadMorePage requests the
 * current pageNo and hands the rows to addData. Both requests send the supplier id, user id, type
 * and page number, and pageNo moves forward only after a successful response.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreFra;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.me.bill.vo.GoodsRecordPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

@SuppressLint("ValidFragment")
public class GoodsRecordFra extends ListLoadMoreFra<BaseAdapter<GoodsRecordPageVo.GoodsRecordVo>> {
    @BindView(R.id.tv_des)
    AppCompatTextView tvDes;
    @BindView(R.id.tv_amount)
    AppCompatTextView tvAmount;
    @BindView(R.id.tv_money)
    AppCompatTextView tvMoney;
    @BindView(R.id.tv_sum)
    AppCompatTextView tvSum;
    @BindView(R.id.tv_explain)
    AppCompatTextView tvExplain;

    /**
     * Record type sent to the server, 0 to 3 as created by GoodsRecordAct; it holds the int
     * default 0 until onViewCreated reads the arguments.
     */
    private int type;

    /**
     * Stores the type in the arguments bundle under the key "value", which is where onViewCreated
     * reads it back.
     */
    public static GoodsRecordFra newInstance(int type) {
        GoodsRecordFra fragment = new GoodsRecordFra();
        Bundle bundle = new Bundle();
        bundle.putInt("value", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadMorePage() {
        handleNet(Api.getApiService().getGoodsRecordPageData(
                UserModel.getUser().getSupplierId(),
                UserModel.getUser().getId(),
                type,
                pageNo), new NetCallBack<GoodsRecordPageVo>() {
            @Override
            public void doSuccess(GoodsRecordPageVo vo) {
                // Advanced only on success, so a failed request leaves pageNo unchanged and the
                // same page is asked for next time.
                pageNo++;
                addData(vo.getFData());
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be read before initPage below, since both page requests send this type.
        type = getArguments().getInt("value");
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsRecordPageVo.GoodsRecordVo goodsRecordVo = listAdapter.getItem(position);
                // Only rows whose FLinkMxb is 1 open BillDetailsAct, passing the row's trantype
                // and inter id; taps on other rows do nothing.
                if (goodsRecordVo.getFLinkMxb() == 1) {
                    BillDetailsAct.action(goodsRecordVo.getFTrantype(), goodsRecordVo.getFInterID(), getContext());
                }
            }
        });
        initPage();
    }

    @Override
    protected BaseAdapter<GoodsRecordPageVo.GoodsRecordVo> initAdapter() {
        return new BaseAdapter<GoodsRecordPageVo.GoodsRecordVo>(R.layout.item_goods_record) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsRecordPageVo.GoodsRecordVo item) {
                TextView tv_order_id = helper.getView(R.id.tv_order_id);
                TextView tv_type = helper.getView(R.id.tv_type);
                TextView tv_date = helper.getView(R.id.tv_date);
                TextView tv_money = helper.getView(R.id.tv_money);
                TextView tv_amount = helper.getView(R.id.tv_amount);
                TextView tv_amount_auxiliary = helper.getView(R.id.tv_amount_auxiliary);
                TextView tv_integral = helper.getView(R.id.tv_integral);
                ImageView iv_type = helper.getView(R.id.iv_type);
                ImageView iv_new = helper.getView(R.id.iv_new);
                // Trantype picks the icon and the type-text colour: 2222 uses the first icon in
                // red, 2224 the second in green, and any other value the third in blue.
                if (item.getFTrantype() == 2222) {
                    iv_type.setImageResource(R.mipmap.ic_goods_record_1);
                    tv_type.setTextColor(Color.parseColor("#F0503C"));
                } else if (item.getFTrantype() == 2224) {
                    iv_type.setImageResource(R.mipmap.ic_goods_record_2);
                    tv_type.setTextColor(Color.parseColor("#258A02"));
                } else {
                    iv_type.setImageResource(R.mipmap.ic_goods_record_3);
                    tv_type.setTextColor(Color.parseColor("#3296F0"));
                }
                // Item views are recycled, so visibility is set both ways rather than only shown
                // when the flag is 1.
                iv_new.setVisibility(item.getFNew() == 1 ? View.VISIBLE : View.GONE);
                tv_type.setText(item.getFType());
                tv_date.setText(item.getFDate());
                tv_money.setText(item.getFAmount());
                tv_amount.setText(item.getFQty());
                tv_amount_auxiliary.setText(item.getFAuxQty());
                tv_order_id.setText(String.format("№：%s", item.getFBillNo()));
                // Points of 0 hide the label; otherwise negative points are green and positive
                // ones red, e.g. -5 reads "-5积分".
                if (item.getFJf() == 0) tv_integral.setVisibility(View.GONE);
                else {
                    tv_integral.setVisibility(View.VISIBLE);
                    if (item.getFJf() < 0) {
                        tv_integral.setTextColor(Color.parseColor("#258A02"));
                    } else {
                        tv_integral.setTextColor(Color.parseColor("#F0503C"));
                    }
                    tv_integral.setText(item.getFJf() + "积分");
                }
            }
        };
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_goods_record;
    }

    @Override
    protected void initPage() {
        // Restarts paging: page 0 is fetched and pageNo becomes 1 on success, so the next
        // loadMorePage asks for page 1.
        pageNo = 0;
        // Unlike the callback in loadMorePage, this one is given loadLayout.
        handleNet(Api.getApiService().getGoodsRecordPageData(
                UserModel.getUser().getSupplierId(),
                UserModel.getUser().getId(),
                type,
                pageNo), new NetCallBack<GoodsRecordPageVo>(loadLayout) {
            @Override
            public void doSuccess(GoodsRecordPageVo vo) {
                // The header memo, count and totals are refreshed only from this first-page
                // response, not from later pages.
                tvExplain.setText(vo.getFMemo());
                tvDes.setText(String.format("共%s笔", vo.getFCount()));
                tvAmount.setText(String.format("辅量：%s", vo.getFSumAuxQty()));
                tvMoney.setText(String.format("金额：%s", vo.getFSumAmount()));
                tvSum.setText(String.format("数量：%s", vo.getFSumQty()));
                pageNo++;
                initData(vo.getFData());
            }
        });
    }
}
