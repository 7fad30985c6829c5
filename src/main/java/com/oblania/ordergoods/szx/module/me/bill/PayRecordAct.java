/*
 * Shows the current user's payment records as a paged list under a summary header. onCreate sets
 * the title and calls initPage, which resets pageNo to 0, fills the header with the memo, count,
 * paid total and FSumOddMent total, and hands the first page to initData. loadMorePage asks for
 * the current pageNo and passes the rows to addData. In both cases pageNo advances only on a
 * successful response.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.me.bill.vo.PayRecordPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

public class PayRecordAct extends ListLoadMoreAct<BaseAdapter<PayRecordPageVo.PayRecordVo>> {
    @BindView(R.id.tv_des)
    AppCompatTextView tvDes;
    @BindView(R.id.tv_amount)
    AppCompatTextView tvAmount;
    @BindView(R.id.tv_sum)
    AppCompatTextView tvSum;
    @BindView(R.id.tv_explain)
    AppCompatTextView tvExplain;

    @Override
    protected BaseAdapter<PayRecordPageVo.PayRecordVo> initAdapter() {
        return new BaseAdapter<PayRecordPageVo.PayRecordVo>(R.layout.item_pay_record) {
            @Override
            protected void convert(BaseViewHolder helper, PayRecordPageVo.PayRecordVo item) {
                TextView tv_order_id = helper.getView(R.id.tv_order_id);
                TextView tv_amount_pay = helper.getView(R.id.tv_amount_pay);
                TextView tv_amount_zero = helper.getView(R.id.tv_amount_zero);
                TextView tv_account = helper.getView(R.id.tv_account);
                TextView tv_time = helper.getView(R.id.tv_time);
                ImageView iv_new = helper.getView(R.id.iv_new);
                // Set both ways because item views are recycled, so a row without the new flag
                // must not keep a badge shown for an earlier row.
                iv_new.setVisibility(item.getFNew() == 1 ? View.VISIBLE : View.GONE);
                tv_amount_pay.setText(item.getFAmount());
                tv_amount_zero.setText(item.getFOddMent());
                tv_account.setText(item.getFAcctDesc());
                tv_time.setText(item.getFDate());
                // The bill number gets the "№：" prefix, e.g. bill 123 reads "№：123".
                tv_order_id.setText(String.format("№：%s", item.getFBillNo()));
            }
        };
    }

    @Override
    protected int getContentView() {
        return R.layout.act_pay_record;
    }

    @Override
    protected void initPage() {
        // Page 0 is requested first; on success pageNo becomes 1, so the next loadMorePage asks
        // for page 1.
        pageNo = 0;
        handleNet(Api.getApiService().getPayRecordPageData(
                UserModel.getUser().getSupplierId(),
                UserModel.getUser().getId(),
                pageNo), new NetCallBack<PayRecordPageVo>(loadLayout) {
            @Override
            public void doSuccess(PayRecordPageVo vo) {
                // Header values come only from this first-page response; later pages change the
                // list alone.
                tvExplain.setText(String.format("说明：%s", vo.getFMemo()));
                tvDes.setText(String.format("共%s笔", vo.getFCount()));
                tvAmount.setText(String.format("实付金额：%s", vo.getFSumAmount()));
                tvSum.setText(String.format("抹零：%s", vo.getFSumOddMent()));
                pageNo++;
                initData(vo.getFData());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("付款记录");
        // The first load starts from onCreate here, while GoodsRecordFra starts it from
        // onViewCreated.
        initPage();
    }

    @Override
    protected void loadMorePage() {
        // Same request as initPage but without a type, and without loadLayout in the callback.
        handleNet(Api.getApiService().getPayRecordPageData(
                UserModel.getUser().getSupplierId(),
                UserModel.getUser().getId(),
                pageNo), new NetCallBack<PayRecordPageVo>() {
            @Override
            public void doSuccess(PayRecordPageVo vo) {
                pageNo++;
                addData(vo.getFData());
            }
        });
    }
}
