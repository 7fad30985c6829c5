/*
 * Paged list of purchase records for one team member, or for no particular member when the id is
 * 0. initPage resets to page 0, fills the summary header with income, points and order count, and
 * replaces the list, while loadMorePage fetches the next page and appends it. Both send the
 * trimmed search text and memberId, and share pageNo, which advances only on a successful reply.
 * Tapping a row opens the bill detail screen for that record.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsImgAdapter;
import com.oblania.ordergoods.szx.module.me.bill.BillDetailsAct;
import com.oblania.ordergoods.szx.module.me.team.vo.MemberGoodsRecordPageVo;
import com.oblania.ordergoods.szx.module.me.team.vo.MemberGoodsRecordPageVo.MemberGoodsRecordVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.ui.XEditText;
import com.jalrovex.ui.recycleview.SpacesItemDecoration;

public class MemberGoodsRecordAct extends ListLoadMoreAct<BaseAdapter<MemberGoodsRecordVo>> {
    @BindView(R.id.tv_amount)
    AppCompatTextView tvAmount;
    @BindView(R.id.tv_integral)
    AppCompatTextView tvIntegral;
    @BindView(R.id.tv_income)
    AppCompatTextView tvIncome;
    @BindView(R.id.et_search)
    protected XEditText etSearch;
    @BindView(R.id.ll_search)
    protected LinearLayout llSearch;
    /**
     * The member whose records are shown. A value of 0 means the screen was opened without a
     * member, and rows are then labelled by member name.
     */
    private int memberId;

    /**
     * Entry point that passes the display name as "title" and the member id as "value", the keys
     * onCreate reads back.
     */
    public static void action(String name, int memberId, Context context) {
        Intent intent = new Intent(context, MemberGoodsRecordAct.class);
        intent.putExtra("title", name);
        intent.putExtra("value", memberId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to 0, which switches rows into the member-name layout.
        memberId = getIntent().getIntExtra("value", 0);
        // A missing title extra is formatted as the text null before the suffix.
        setTitle(String.format("%s进货明细", getIntent().getStringExtra("title")));
        // listView and listAdapter are touched only after super.onCreate. initPage runs last,
        // after the click listener is attached.
        listView.addItemDecoration(new SpacesItemDecoration(5));
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's current data by position, and its trantype
                // and inter id select the bill to open.
                MemberGoodsRecordVo memberGoodsRecordVo = listAdapter.getData().get(position);
                BillDetailsAct.action(memberGoodsRecordVo.getFTrantype(), memberGoodsRecordVo.getFInterID(), mActivity);
            }
        });
        initPage();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_member_goods_record;
    }

    @Override
    protected void loadMorePage() {
        // Requests the page held in pageNo. For example, after initPage has loaded page 0, pageNo
        // is 1 and this asks for page 1.
        handleNet(Api.getApiService().getMemberGoodsRecordPageData(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(),
                UserModel.getUser().getServiceUrl(), etSearch.getTrimmedString(), memberId, pageNo), new NetCallBack<MemberGoodsRecordPageVo>() {

            @Override
            public void doSuccess(MemberGoodsRecordPageVo vo) {
                // Incremented only on success, so a failed request retries the same page next
                // time.
                pageNo++;
                addData(vo.getFData());
            }
        });
    }

    @Override
    protected BaseAdapter<MemberGoodsRecordVo> initAdapter() {
        return new BaseAdapter<MemberGoodsRecordVo>(R.layout.item_member_goods_record) {
            @Override
            protected void convert(BaseViewHolder helper, MemberGoodsRecordVo item) {
                TextView tv_order_id = helper.getView(R.id.tv_order_id);
                TextView tv_amount = helper.getView(R.id.tv_amount);
                // The date is written into the view with id tv_amount_pay.
                TextView tv_date = helper.getView(R.id.tv_amount_pay);
                TextView tv_address = helper.getView(R.id.tv_address);
                TextView tv_integral = helper.getView(R.id.tv_integral);
                TextView tv_income = helper.getView(R.id.tv_income);
                RecyclerView list_view = helper.getView(R.id.list_view);
                tv_order_id.setText(String.format("订单号：%s", item.getFOrderNO()));
                tv_amount.setText(String.format("进货金额：¥%s", item.getFSettleAmount()));
                tv_date.setText(String.format("进货日期：%s", item.getFDate()));
                tv_address.setText(String.format("送货地址：%s", item.getFAddress()));
                tv_integral.setText(String.format("我的积分：%s", item.getFJf()));
                tv_income.setText(String.format("收入：%s", item.getFIncome()));
                // With memberId 0 the address line is hidden, and the first line shows the member
                // name instead of the order number.
                if (memberId == 0) {
                    tv_address.setVisibility(View.GONE);
                    tv_order_id.setText(String.format("成员：%s", item.getFName()));
                }
                // Each bind creates a fresh horizontal layout manager and GoodsImgAdapter for the
                // row's nested goods images, so a recycled row shows only its current item's
                // goods.
                list_view.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                GoodsImgAdapter goodsImgAdapter = new GoodsImgAdapter();
                goodsImgAdapter.bindToRecyclerView(list_view);
                goodsImgAdapter.setNewData(item.getFGoodsList());
            }
        };
    }

    @Override
    protected void initPage() {
        // Resetting to 0 makes a refresh or a new search start from the first page.
        pageNo = 0;
        // Same request as loadMorePage, but the callback is built with loadLayout. The header
        // totals are set only from this first-page reply.
        handleNet(Api.getApiService().getMemberGoodsRecordPageData(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(),
                UserModel.getUser().getServiceUrl(), etSearch.getTrimmedString(), memberId, pageNo), new NetCallBack<MemberGoodsRecordPageVo>(loadLayout) {

            @Override
            public void doSuccess(MemberGoodsRecordPageVo vo) {
                tvIncome.setText(String.format("收入：%s", vo.getFInCome()));
                tvIntegral.setText(String.format("积分：%s", vo.getFJf()));
                tvAmount.setText(String.format("共：%s单", vo.getFCount()));
                pageNo++;
                // initData replaces the list contents, where loadMorePage uses addData to append.
                initData(vo.getFData());
            }
        });
    }
}
