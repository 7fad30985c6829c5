/*
 * Statement screen: `initPage` loads the current user's record page, fills the header and summary
 * texts, and hands the row list to the adapter built in `initAdapter`. Each row gets an icon and
 * type colour chosen by its trantype. Tapping a row opens `BillDetailsAct` only when that row's
 * link flag is 1, passing the row's trantype and bill id as the detail's type and order id. The
 * click listener is attached in `onCreate` before `initPage`, so it is in place when the data
 * arrives.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.me.bill.vo.BillRecordPageVo;
import com.oblania.ordergoods.szx.module.me.bill.vo.BillRecordPageVo.BillRecordVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

public class BillRecordAct extends ListAct<BaseAdapter<BillRecordVo>> {
    @BindView(R.id.tv_des)
    AppCompatTextView tvDes;
    @BindView(R.id.tv_amount)
    AppCompatTextView tvAmount;
    @BindView(R.id.tv_sum)
    AppCompatTextView tvSum;
    @BindView(R.id.tv_amount_zero)
    AppCompatTextView tvAmountZeor;
    @BindView(R.id.tv_top)
    AppCompatTextView tvTop;
    @BindView(R.id.tv_explain)
    AppCompatTextView tvExplain;

    @Override
    protected int getContentView() {
        return R.layout.act_bill_record;
    }

    @Override
    protected BaseAdapter<BillRecordVo> initAdapter() {
        // The row layout is `item_bill_record`, and `convert` runs for each visible row with that
        // row's record.
        return new BaseAdapter<BillRecordVo>(R.layout.item_bill_record) {
            @Override
            protected void convert(BaseViewHolder helper, BillRecordVo item) {
                TextView tv_order_id = helper.getView(R.id.tv_order_id);
                ImageView iv_type = helper.getView(R.id.iv_type);
                TextView tv_type = helper.getView(R.id.tv_type);
                TextView tv_date = helper.getView(R.id.tv_date);
                TextView tv_money = helper.getView(R.id.tv_money);
                TextView tv_remark = helper.getView(R.id.tv_remark);
                TextView tv_des = helper.getView(R.id.tv_des);

                // icon and type color depend on the transaction type
                if (item.getFTrantype() == 2222) {
                    // The three trantype values each select their own icon and colour; rows with
                    // any other trantype skip all three branches.
                    iv_type.setImageResource(R.mipmap.ic_goods_record_1);
                    tv_type.setTextColor(Color.parseColor("#F0503C"));
                } else if (item.getFTrantype() == 2224) {
                    iv_type.setImageResource(R.mipmap.ic_goods_record_2);
                    tv_type.setTextColor(Color.parseColor("#258A02"));
                }else if (item.getFTrantype() == 2323) {
                    iv_type.setImageResource(R.mipmap.ic_bill_record_1);
                    tv_type.setTextColor(Color.parseColor("#FF7A2A"));
                }
                // Every text field is set on every bind, unlike the icon and colour, which keep
                // the view's previous values when no branch matched.
                tv_type.setText(item.getFType());
                tv_date.setText(item.getFDate());
                tv_money.setText(item.getFAmount());
                tv_remark.setText(item.getFRemark());
                // The bill number is shown with a "№：" prefix, so a bill number "A1" is displayed
                // as "№：A1".
                tv_order_id.setText(String.format("№：%s", item.getFBillNo()));
                tv_des.setText(item.getFOddMent());
            }
        };
    }

    @Override
    protected void initPage() {
        // Only the supplier id and user id are sent here; the detail page request also sends the
        // service URL, a type and an order id.
        handleNet(Api.getApiService().getBillRecordPageData(UserModel.getUser().getSupplierId(), UserModel.getUser().getId()), new NetCallBack<BillRecordPageVo>(loadLayout) {
            @Override
            public void doSuccess(BillRecordPageVo vo) {
                tvTop.setText(vo.getFQkEndDate());
                tvExplain.setText(String.format("说明：%s",vo.getFMemo()));
                // Both counts go into one line: for example, 3 and 2 give "共3笔进货，2笔付款".
                tvDes.setText(String.format("共%s笔进货，%s笔付款",vo.getFJhCount(),vo.getFFkCount()));
                tvAmount.setText(String.format("进货：%s",vo.getFSumJh()));
                tvSum.setText(String.format("实付：%s",vo.getFSumFk()));
                // The view bound to `R.id.tv_amount_zero` is held in the field spelled
                // `tvAmountZeor`.
                tvAmountZeor.setText(String.format("抹零：%s",vo.getFSumOddMent()));
                // The rows replace the list content, and the header texts above come from the same
                // response.
                initData(vo.getFData());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("对账单");
        // The item is looked up by position in the adapter's current data, so a tap resolves to
        // whatever row is at that index when it happens.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            BillRecordVo billRecordVo = listAdapter.getItem(position);
            // Rows whose `FLinkMxb` is anything other than 1 do nothing when tapped.
            if (billRecordVo.getFLinkMxb() == 1) {
                BillDetailsAct.action(billRecordVo.getFTrantype(), billRecordVo.getFBillID(), mActivity);
            }
        });
        initPage();
    }
}
