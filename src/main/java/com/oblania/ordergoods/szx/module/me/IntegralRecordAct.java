/*
 * Shows a paged list of points records for the current user, with totals for income, spending and
 * available balance above the list. initPage resets pageNo to 0, fetches the first page, replaces
 * the list data and fills the three summary texts. loadMorePage fetches the page at the current
 * pageNo and appends it. Both advance pageNo only inside the success callback, so a failed request
 * leaves pageNo unchanged and the next attempt asks for the same page. onCreate sets the title and
 * triggers the first load.
 */
package com.oblania.ordergoods.szx.module.me;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.me.vo.IntegralPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

/**
 * 积分记录
 */

public class IntegralRecordAct extends ListLoadMoreAct<BaseAdapter<IntegralPageVo.IntegralRecordVo>> {


    @BindView(R.id.tv_pay)
    AppCompatTextView tvPay;
    @BindView(R.id.tv_income)
    AppCompatTextView tvIncome;
    @BindView(R.id.tv_top)
    AppCompatTextView tvTop;

    @Override
    protected BaseAdapter<IntegralPageVo.IntegralRecordVo> initAdapter() {
        return new BaseAdapter<IntegralPageVo.IntegralRecordVo>(R.layout.item_integral_record) {
            @Override
            protected void convert(BaseViewHolder helper, IntegralPageVo.IntegralRecordVo item) {
                ImageView iv_integral = helper.getView(R.id.iv_integral);
                TextView tv_integral = helper.getView(R.id.tv_integral);
                TextView tv_date = helper.getView(R.id.tv_date);
                TextView tv_source = helper.getView(R.id.tv_source);
                TextView tv_balance = helper.getView(R.id.tv_balance);
                TextView tv_des = helper.getView(R.id.tv_des);


                // Only a type exactly equal to "收入" (income) gets the income icon and red text;
                // any other value, null included, falls to the expense style.
                if ("收入".equals(item.getFType())) {
                    iv_integral.setImageResource(R.mipmap.ic_integral_record_2);
                    tv_integral.setTextColor(Color.parseColor("#F0503C"));
                } else {
                    iv_integral.setImageResource(R.mipmap.ic_integral_record_1);
                    tv_integral.setTextColor(Color.parseColor("#258A02"));
                }
                tv_integral.setText(item.getFValue());
                tv_date.setText(item.getFDate());
                tv_des.setText(item.getFMemo());
                tv_source.setText(item.getFSource());
                tv_balance.setText(item.getFEndVal());
            }
        };
    }

    @Override
    protected int getContentView() {
        return R.layout.act_integral_record;
    }

    @Override
    protected void loadMorePage() {

        // pageNo holds the next page to request, e.g. after initPage succeeds it is 1, so the
        // first load-more asks for page 1 and, on success, moves it to 2.
        handleNet(Api.getApiService().getIntegralPageData(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), pageNo), new NetCallBack<IntegralPageVo>() {
            @Override
            public void doSuccess(IntegralPageVo vo) {
                pageNo++;
                addData(vo.getFData());
            }
        });
    }

    @Override
    protected void initPage() {
        // Reset to 0 so a refresh starts again from the first page however far paging had gone.
        pageNo = 0;
        handleNet(Api.getApiService().getIntegralPageData(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), pageNo), new NetCallBack<IntegralPageVo>(loadLayout) {
            @Override
            public void doSuccess(IntegralPageVo vo) {
                pageNo++;
                initData(vo.getFData());
                // The summary totals are only filled from the first-page response; load-more pages
                // never update them.
                tvIncome.setText(String.format("总收入：%s积分", vo.getFInVal()));
                tvPay.setText(String.format("总支出：%s积分", vo.getFOutVal()));
                tvTop.setText(String.format("可用积分：%s积分", vo.getFEndVal()));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("积分");
        initPage();
    }
}
