/*
 * Shows the statement for the current billing period: a header with the outstanding balance, its
 * dates, purchase and payment totals and a memo, above a paged list of entries. initView reads the
 * stored ydhid, service address and login data, finds the views and loads page 0. Pull-down
 * reloads page 0, pull-up asks for the next page, and tapping the empty view retries page 0.
 * getBillData fills the header and rebuilds the adapter only for page 0, and appends rows to FData
 * for later pages. The page field tracks the last page requested and is stepped back when a
 * load-more request fails.
 */
package com.oblania.ordergoods.ui.personcenter.mx;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.CurrentBillAdapter;
import com.oblania.ordergoods.api.PersonalAPI;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.utils.PrtUtils;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.prt.PullToRefreshBase;
import com.smart.library.prt.PullToRefreshScrollView;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.EmptyLayout;
import com.smart.library.view.ScrowListView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

//当期截止日期明细

public class CurrentBillActivity extends  BaseActivity {

    private ScrowListView lvPayment;
    private CurrentBillAdapter paymentAdapter;
    /**
     * Rows on screen. The server's list replaces it on page 0, and rows from later pages are
     * appended to it.
     */
    private List<PurchasedetailsFdataBean> FData = new ArrayList<PurchasedetailsFdataBean>();
    private PullToRefreshScrollView mPullToRefreshScrollView;
    private String serviceAddress;
    private String _ydhid;
    /**
     * Last page requested. Inside the callback the getBillData parameter of the same name hides
     * this field, so the rollback has to write through CurrentBillActivity.this.page.
     */
    private int page;
    private EmptyLayout emptyLayout,emptyLayoutList;
    private int scrollUp, scrollMove;
    private UserBean userBean;
    private TextView tvTotal,tvTotalTip,tvNum,tvTotalMaling,tvTip,tvQk;
    private LinearLayout llHead,llIn,llHeadContent;
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.ac_current_bill);
        TopUtil.setCenterText(this, getResources().getString(R.string.current_bill_title));
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);
        initView();
    }

    @SuppressLint("CutPasteId")
    private void initView() {
        _ydhid = DataStorage.getData(this, "ydhid");
        serviceAddress =  DataStorage.getData(this,"serviceAddress");
        userBean = DataStorage.getLoginData(this);
        llHead= (LinearLayout) findViewById(R.id.ll_current_bill_head);
        llIn= (LinearLayout) findViewById(R.id.ll_current_bill_in);
        llHeadContent= (LinearLayout) findViewById(R.id.ll_current_bill_head_content);
        tvTotal=(TextView) findViewById(R.id.tv_current_bill_sumamount);
        tvTotalTip=(TextView) findViewById(R.id.tv_current_bill_sumamount_tip);
        tvTip=(TextView) findViewById(R.id.tv_current_bill_memo);
        tvNum=(TextView) findViewById(R.id.tv_current_bill_count);
        tvTotalMaling=(TextView) findViewById(R.id.tv_current_bill_sumqty);
        tvQk=(TextView) findViewById(R.id.tv_current_bill_qk);
        // Forced visible here; after the first page loads it shows the start date of the period.
        tvQk.setVisibility(View.VISIBLE);
        emptyLayout=(EmptyLayout) findViewById(R.id.empty_current_bill_nodata);
        // The full-screen empty layout is shown until the first response arrives and hides it.
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayoutList=(EmptyLayout) findViewById(R.id.empty_current_bill_list_nodata);
        emptyLayoutList.setVisibility(View.GONE);
        lvPayment = (ScrowListView) findViewById(R.id.lv_current_bill_all);
        // The nested list is made unfocusable, so it does not take focus inside the
        // pull-to-refresh scroll view.
        lvPayment.setFocusable(false);
        mPullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.scv_current_bill_list);
        PrtUtils.setPullToRefreshScrollView(mPullToRefreshScrollView, true,false);


        setRefresh();
        getBillData(0);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                getBillData(0);
            }
        });

    }

    private void setRefresh() {
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ScrollView> refreshView) {
                        Log.e("下拉", "下拉");
                        // Pull-down restarts paging, so the next pull-up asks for page 1.
                        page=0;
                        getBillData(0);
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ScrollView> refreshView) {
                        // The counter goes up before the request; after pages 0 and 1, for
                        // example, a pull-up asks for page 2.
                        page++;
                        getBillData(page);
                    }
                });
    }

    private void getBillData(final int page) {

        // The page is sent as a string, together with the login result and ydhid.
        String url = serviceAddress+ PersonalAPI.getBill(userBean.getResult(), page+"", _ydhid);
        Log.e("付款明细", url);

        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<PurchasedetailsBean>() {
            @Override
            public void onError(Request request, Exception e) {
                mPullToRefreshScrollView.onRefreshComplete();
                // If a pull-up for page 2 fails, the field goes back to 1, so the next pull-up
                // asks for page 2 again. A failed page 0 leaves the field at 0.
                if (page > 0) {
                    CurrentBillActivity.this.page = page - 1;
                }
                // Any failure, including one on a later page, covers the screen with the
                // network-error view, which the user can tap to retry page 0.
                emptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            public void onResponse(PurchasedetailsBean response) {
                mPullToRefreshScrollView.onRefreshComplete();
                emptyLayout.setVisibility(View.GONE);
                if (response.getSuccess() == 1) {
                    // Page 0 rebuilds the whole screen; later pages only add rows.
                    if (page == 0) {
                        if (response.getResult()!=null){
                            tvTotal.setText(response.getResult().getFQkBal());
                            tvTotalTip.setText(response.getResult().getFQkEndDate()+getResources().getString(R.string.current_bill_jieqian));
                            tvNum.setText(getResources().getString(R.string.current_bill_total_get)+response.getResult().getFSumJh());
                            tvTotalMaling.setText(getResources().getString(R.string.current_bill_total_pay)+response.getResult().getFSumFk());
                            tvTip.setText(getResources().getString(R.string.current_bill_tip)+response.getResult().getFMemo());
                            tvQk.setText(response.getResult().getFQkBegDate());
                            FData = response.getResult().getFData();
                            // An empty first page still gets an adapter, so old rows are cleared,
                            // and the list-level empty view appears below the header.
                            if (FData.size() == 0) {
                                emptyLayoutList.setVisibility(View.VISIBLE);
                                emptyLayoutList.setErrorType(EmptyLayout.NODATA);
                                paymentAdapter = new CurrentBillAdapter(CurrentBillActivity.this, FData);
                                lvPayment.setAdapter(paymentAdapter);
                            }else{
                                paymentAdapter = new CurrentBillAdapter(CurrentBillActivity.this, FData);
                                lvPayment.setAdapter(paymentAdapter);
                                paymentAdapter.notifyDataSetChanged();
                            }
                        }else{
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyLayout.setErrorType(EmptyLayout.NODATA);
                        }


                    } else {
                        // A later page with no result or no row list ends paging with a toast, and
                        // the page counter is not stepped back here.
                        if (response.getResult() == null || response.getResult().getFData() == null) {
                            ToastUtil.showToast(CurrentBillActivity.this, "没有更多数据");
                        } else {
                            FData.addAll(response.getResult().getFData());
                            paymentAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Any success value other than 1 shows the server's message and leaves the
                    // header and rows unchanged.
                    ToastUtil.showToast(CurrentBillActivity.this, response.getMessage());
                }
            }
        });
    }



}
