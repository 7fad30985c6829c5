/*
 * Lets the user pick goods to pay for with coins and submits that choice. Pages of goods are
 * loaded into an adapter whose header shows the available coin total, the amount picked this time
 * and the remainder. Pull-down reloads from page 0, and pull-up appends the next page. The adapter
 * reports the picked total through its listener, which updates the header. The top-right button
 * asks for confirmation in a dialog before sending every row's selection and reloading.
 * serviceAddress, _ydhid and userBean are not declared here, so they come from the base class.
 */
package com.oblania.ordergoods.ui.personcenter;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.IntegralExchangeAdapter;
import com.oblania.ordergoods.api.PersonalAPI;
import com.oblania.ordergoods.base.YBaseActivity;
import com.oblania.ordergoods.bean.IntegralExchangeBean;
import com.oblania.ordergoods.bean.JfExGoodsDataModel;
import com.oblania.ordergoods.bean.SuccessBean;
import com.oblania.ordergoods.utils.PrtUtils;
import com.oblania.ordergoods.utils.TopUtil;
import com.oblania.ordergoods.utils.yzfutils.StringUtil;
import com.oblania.ordergoods.utils.yzfutils.dialog.DialogUtil;
import com.oblania.ordergoods.utils.yzfutils.dialog.NormalDialogListener;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.prt.PullToRefreshBase;
import com.smart.library.prt.PullToRefreshScrollView;
import com.smart.library.util.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 金币兑换
 */

public class IntegralExchangeActivity extends YBaseActivity {

    @BindView(R.id.pull_to_refreshview)
    PullToRefreshScrollView pullToRefreshScrollView;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private IntegralExchangeAdapter mAdapter;
    private TextView canpayTv;
    private TextView thischangeTv;
    private TextView remainTv;

    /**
     * Holds the serialized selection that submitData sends; it stays empty when the adapter has no
     * rows.
     */
    String integrals="";  //兑换积分商品
    /**
     * Reused across submits and cleared first each time, so rows from an earlier submit are not
     * sent again.
     */
    List<JfExGoodsDataModel> integralsSubmitList =new ArrayList<>();
    /**
     * Next page to request. It is reset to 0 on refresh and incremented only after a successful
     * response, so a failed pull-up retries the same page.
     */
    int _pageno;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_exchange;
    }

    @Override
    protected void initLogic() {
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 1);
        TopUtil.setCenterText(this,"金币兑换");
        TopUtil.setRightText(this,"提交");

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setRefresh();

        // Vertical scrolling is turned off so the enclosing PullToRefreshScrollView handles
        // scrolling and the pull gestures.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerview.setLayoutManager(linearLayoutManager);
        //添加分隔线
        DividerItemDecoration mDivider = new DividerItemDecoration(this,DividerItemDecoration.VERTICAL);
        recyclerview.addItemDecoration(mDivider);
        //添加动画
        mAdapter = new IntegralExchangeAdapter(R.layout.item_integralexchange,serviceAddress);
        mAdapter.openLoadAnimation();
        // Inflated against the RecyclerView's parent with attach set to false, so it gets matching
        // layout params while the adapter decides where it goes.
        View headView = getLayoutInflater().inflate(R.layout.header_integral,(ViewGroup)recyclerview.getParent(), false);
        mAdapter.addHeaderView(headView);
        recyclerview.setAdapter(mAdapter);

        canpayTv = (TextView) headView.findViewById(R.id.canpay);
        thischangeTv = (TextView) headView.findViewById(R.id.thischange);
        remainTv = (TextView) headView.findViewById(R.id.remain);
    }

    private void setRefresh() {
        pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_to_refreshview);
        PrtUtils.setPullToRefreshScrollView(pullToRefreshScrollView, true, true);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Pull-down passes false, which resets _pageno to 0 and replaces the rows.
                getData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Pull-up passes true, which requests the current _pageno and appends the rows.
                getData(true);
            }
        });
    }

    @Override
    protected void initViewListener() {
        findViewById(R.id.tv_top_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stops the submit when the picked amount reads as 0, before any dialog is shown.
                if (StringUtil.getViewNum(thischangeTv)==0){
                    ToastUtil.showToast(IntegralExchangeActivity.this,"请先选择要兑换的商品");
                    return;
                }

                DialogUtil.normalDialog(IntegralExchangeActivity.this, "", "是否确认兑换积分?", new NormalDialogListener() {
                    @Override
                    public void ok() {
                        submitData();
                    }

                    @Override
                    public void cancel() {
                    }
                });
            }
        });

        // Needs mAdapter, which initView creates, so initView must run before this method.
        mAdapter.setListener(new IntegralExchangeAdapter.IntegralListener() {
            @Override
            public void getAllIntegral(double integrals) {
                // The adapter's picked total is shown first, and calHeadView(false) then reads it
                // back to recompute the remainder.
                thischangeTv.setText(StringUtil.subDotZero(integrals+""));
                calHeadView(false);
            }
        });
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void requestData() {
        getData(false);
    }

    private void getData(boolean loadMore){

        if (!loadMore){
            _pageno=0;
        }

        // The same log tag is used for the submit request.
        String url = serviceAddress + PersonalAPI.integralexchange(_ydhid,userBean.getResult(),_pageno,serviceAddress);
        Log.e("线路列表", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<IntegralExchangeBean>() {
            @Override
            public void onError(Request request, Exception e) {
                pullToRefreshScrollView.onRefreshComplete();
                e.printStackTrace();
            }

            @Override
            public void onResponse(IntegralExchangeBean bean) {
                pullToRefreshScrollView.onRefreshComplete();
                if (bean.getSuccess().equals("1")){
                    // A first load requests page 0 and leaves _pageno at 1, so the next pull-up
                    // asks for page 1 and then moves it to 2.
                    _pageno++;

                    IntegralExchangeBean.IntegralExchange result = bean.getResult();
                    int fValue1 = result.getFValue1();
                    canpayTv.setText(""+fValue1);
                    // A refresh resets the header so picked is 0 and remainder equals available.
                    // Load-more keeps the current pick and recomputes the remainder.
                    calHeadView(!loadMore);

                    List<IntegralExchangeBean.IntegralExchange2> fValue2 = result.getFValue2();
                    // The adapter receives the available coin total on every successful page.
                    mAdapter.setMaxIntegrals(fValue1);
                    if (loadMore){
                        mAdapter.addData(fValue2);
                    }else {//下拉刷新
                        // A null or empty first page leaves the rows already shown in place.
                        if (fValue2!=null&&fValue2.size()>0) {
                            mAdapter.setNewData(fValue2);
                        }
                    }
                }else{
                    ToastUtil.showToast(IntegralExchangeActivity.this,bean.getMessage());
                }
            }
        });
    }

    /**
     * 初始化设置头部金币信息
     */
    private void calHeadView(boolean canpayChange) {

        // true resets picked to "0" and copies available into remainder; false computes the
        // remainder from both views.
        if (canpayChange){
            thischangeTv.setText("0");
            remainTv.setText(StringUtil.subDotZero(canpayTv.getText().toString()));
        }else{
            double canpay = StringUtil.getViewNum(canpayTv);
            double thischange = StringUtil.getViewNum(thischangeTv);
            // Example: 500 available and 120 picked gives a remainder of 380.0, which is passed
            // through subDotZero before display.
            double remin = canpay-thischange;
            remainTv.setText(StringUtil.subDotZero(remin+""));
        }
    }

    private void submitData(){
        List<IntegralExchangeBean.IntegralExchange2> data = mAdapter.getData();

        // With no rows, integrals is reset to an empty string and is still submitted.
        if (data==null||data.size()==0){
            integrals="";    //兑换积分商品
        }else{

            integralsSubmitList.clear();
            for (int i =0;i<data.size();i++){

                JfExGoodsDataModel jfExGoodsDataModel = new JfExGoodsDataModel();
                jfExGoodsDataModel.setFUseAuxUnit(data.get(i).getFUseAuxUnit());
                jfExGoodsDataModel.setFExchange(data.get(i).getFExchange());
                jfExGoodsDataModel.setFItemID(data.get(i).getFItemID());
                jfExGoodsDataModel.setFJf(data.get(i).getFJf());
                jfExGoodsDataModel.setFPrice(data.get(i).getFPrice());
                // Quantity comes from each row's selected count. Every row is added, whatever its
                // count.
                jfExGoodsDataModel.setFQty(data.get(i).getSelectNum());
                integralsSubmitList.add(jfExGoodsDataModel);
            }
            // The collected models are serialized into one string that is placed in the submit
            // URL.
            integrals = StringUtil.listToJSONArrayListStringIntegral(integralsSubmitList);
        }

        String url = serviceAddress + PersonalAPI.submitIngegral(_ydhid,userBean.getResult(),integrals);
        Log.e("线路列表", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<SuccessBean>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(SuccessBean bean) {
                if (bean.getSuccess().equals("1")){
                    ToastUtil.showToast(IntegralExchangeActivity.this,bean.getResult());
                    // Reloads from page 0, which also resets the header's picked amount to 0.
                    getData(false);
                }else{
                    ToastUtil.showToast(IntegralExchangeActivity.this,bean.getMessage());
                }
            }
        });
    }
}
