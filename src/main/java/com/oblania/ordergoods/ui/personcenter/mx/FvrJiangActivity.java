/*
 * Shows a paged ledger screen. initView reads the server address, the stored ydhid value and the
 * login data, sets up pull-to-refresh and loads page 0. getVrMoneyData is the one path to the
 * server: a page-0 response fills the three summary text views and replaces the list, while a
 * later page appends rows to FData and notifies the adapter. The page field is shared by the pull
 * listeners and the error callback: pull-down resets it to 0, pull-up increments it, and a failed
 * later-page request steps it back by one.
 */
package com.oblania.ordergoods.ui.personcenter.mx;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.VrMoneyAdapter;
import com.oblania.ordergoods.api.PersonalAPI;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.bean.VrMoneyBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.ui.order.RuleActivity;
import com.oblania.ordergoods.utils.PrtUtils;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.prt.PullToRefreshBase;
import com.smart.library.prt.PullToRefreshScrollView;
import com.smart.library.util.IntentUtil;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.EmptyLayout;
import com.smart.library.view.ScrowListView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 江湖币明细
 */
public class FvrJiangActivity extends BaseActivity {
    /**
     * Login data read in initView; its getResult() value is the first argument of the request URL,
     * so initView must run before getVrMoneyData.
     */
    private UserBean userBean;


    private LinearLayout llMore;

    private TextView tvTotal;
    private TextView tvTotalMaling;
    private TextView tvNum;

    private ScrowListView lvPayment;

    private PullToRefreshScrollView mPullToRefreshScrollView;

    private VrMoneyAdapter vrMoneyAdapter;
    private TextView tvTip;
    /**
     * Both values come from DataStorage in initView: serviceAddress is the URL prefix and _ydhid
     * is passed unchanged to PersonalAPI.getVrMoney.
     */
    private String _ydhid;
    private String serviceAddress;

    /**
     * emptyLayout covers the screen while loading, after a failed request and when page 0 has a
     * null result; emptyLayoutList only marks an empty first page.
     */
    private EmptyLayout emptyLayout;
    private EmptyLayout emptyLayoutList;
    /**
     * Last page number requested, where 0 is the first page; it is moved by the pull listeners and
     * rolled back in onError.
     */
    private int page=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_vrmoney);
        TopUtil.setCenterText(this, getResources().getString(R.string.my_team_jiang));
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 1);
        TopUtil.setRightText(this,  getResources().getString(R.string.my_team_rule));

        initView();
    }

    private void initView() {
        _ydhid = DataStorage.getData(this, "ydhid");
        serviceAddress = DataStorage.getData(this, "serviceAddress");
        userBean = DataStorage.getLoginData(this);
        llMore= (LinearLayout) findViewById(R.id.ll_titlev_more);
        llMore.setOnClickListener(this);
        tvTotal = (TextView) findViewById(R.id.tv_vrmoney_sumamount);
        tvNum = (TextView) findViewById(R.id.tv_vrmoney_count);
        tvTotalMaling = (TextView) findViewById(R.id.tv_vrmoney_sumqty);
        emptyLayout= (EmptyLayout) findViewById(R.id.empty_vrmoney_nodata);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayoutList= (EmptyLayout) findViewById(R.id.empty_vrmoney_list_nodata);
        emptyLayoutList.setVisibility(View.GONE);

        lvPayment = (ScrowListView) findViewById(R.id.lv_vrmoney_all);
        lvPayment.setFocusable(false);
        mPullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.scv_vrmoney_list);
        // Both flags are true here, while MyTeamActivity passes false for the second flag and has
        // no paging.
        PrtUtils.setPullToRefreshScrollView(mPullToRefreshScrollView, true, true);
        setRefresh();
        // First load starts with emptyLayout visible; the response callback hides it again.
        getVrMoneyData(0);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setVisibility(View.VISIBLE);
                // Retry shows the layout in state 2 and reloads page 0.
                emptyLayout.setErrorType(2);
                getVrMoneyData(0);
            }
        });
    }

    private void setRefresh() {
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                Log.e("下拉", "下拉");
                // Reset before loading so that the next pull-up asks for page 1.
                page=0;
                getVrMoneyData(0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Incremented before the request, so the callback sees the new number: from 2, a
                // pull-up requests page 3, and if that fails onError sets the field back to 2 and
                // the next pull-up asks for 3 again.
                page= page+1;
                getVrMoneyData(page);
            }
        });
    }


    /**
     * Rows shown by the list. A page-0 response replaces this reference with the server's list and
     * gives that same object to a new adapter; later pages are added into it.
     */
    private List<VrMoneyBean.ListData> FData = new ArrayList<VrMoneyBean.ListData>();


    /**
     * 获取江湖币明细，page为0时刷新汇总和列表，否则追加到列表
     *
     */
    private void getVrMoneyData(final int page) {

        // The page number is sent as a decimal string, so page 3 becomes "3".
        String url = serviceAddress + PersonalAPI.getVrMoney(userBean.getResult(),page+"", _ydhid);
        Log.e("江湖币", url);
        OkHttpClientManager.getAsyn(url,
                new OkHttpClientManager.ResultCallback<VrMoneyBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // The pull animation is ended in both callbacks. The page parameter is the
                        // number this request asked for; the field is reached through
                        // FvrJiangActivity.this because the parameter hides it.
                        mPullToRefreshScrollView.onRefreshComplete();
                        if (page > 0) {
                            FvrJiangActivity.this.page = page - 1;
                        }
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setErrorType(1);
                    }

                    @Override
                    public void onResponse(VrMoneyBean response) {

                        mPullToRefreshScrollView.onRefreshComplete();
                        // Hidden on every response before the success check; only a page-0
                        // response with a null result shows it again.
                        emptyLayout.setVisibility(View.GONE);
                        // Any success value other than "1" only shows the server's message,
                        // leaving the summary and the rows unchanged.
                        if (response.getSuccess().equals("1")) {
                                if (page==0){
                                    if (response.getResult()!=null) {
                                        tvTotal.setText(response.getResult().getFEndVal());
                                        tvNum.setText("合计收入：" + response.getResult().getFInVal() );
                                        tvTotalMaling.setText("合计支出：" +response.getResult().getFOutVal() );
                                        // The page-0 list replaces the old rows even when it is
                                        // empty, so a refresh that returns nothing clears the list
                                        // and shows emptyLayoutList in state 3.
                                        FData = response.getResult().getFData();
                                        if (FData.size()==0){

                                            emptyLayoutList.setVisibility(View.VISIBLE);
                                            emptyLayoutList.setErrorType(3);
                                            vrMoneyAdapter = new VrMoneyAdapter(FvrJiangActivity.this,FData);
                                            lvPayment.setAdapter(vrMoneyAdapter);
                                        }else{

                                            vrMoneyAdapter = new VrMoneyAdapter(FvrJiangActivity.this,FData);
                                            lvPayment.setAdapter(vrMoneyAdapter);
                                        }
                                    }else{
                                        emptyLayout.setVisibility(View.VISIBLE);
                                        emptyLayout.setErrorType(3);
                                    }
                                }else{
                                    // A later page with no result or no row list shows a toast and
                                    // adds nothing; an empty but non-null list adds no rows and
                                    // shows no toast.
                                    if(response.getResult()==null || response.getResult().getFData()==null){

                                        ToastUtil.showToast(FvrJiangActivity.this, "没有更多数据");
                                    }else {
                                        // Adds to the same list object that was passed to the
                                        // current adapter at the last page-0 load, then tells the
                                        // adapter its data changed.
                                        FData.addAll(response.getResult().getFData());
                                        vrMoneyAdapter.notifyDataSetChanged();
                                    }
                                }

                        } else {

                            ToastUtil.showToast(FvrJiangActivity.this, response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first; only the title bar's right item is handled here, opening
        // RuleActivity with type "-4".
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_titlev_more:
                Bundle bundle = new Bundle();
                bundle.putString("type", "-4");
                IntentUtil.mStartActivityWithBundle(FvrJiangActivity.this, RuleActivity.class, bundle);
                break;
        }
    }


}
