/*
 * Shows a team summary and a member list that come from one unpaged server request. initView reads
 * stored settings and login data, then getPaymentData fetches the data; pull-down and a tap on the
 * error layout both repeat that same request. A successful response writes three summary lines,
 * each a string resource followed by a server value, and replaces FData and the adapter. Tapping a
 * row passes that row's member ID to TurnoverDetailActivity, and the title bar's right item opens
 * RuleActivity with type "-3".
 */
package com.oblania.ordergoods.ui.personcenter.mx;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.MyTeamAdapter;
import com.oblania.ordergoods.api.PersonalAPI;
import com.oblania.ordergoods.bean.MyTeamBean;
import com.oblania.ordergoods.bean.UserBean;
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
 * 我的团队
 */
public class MyTeamActivity extends BaseActivity {
    /**
     * Login data read in initView; its getResult() value goes into the request URL, so it must be
     * set before getPaymentData runs.
     */
    private UserBean userBean;

    private LinearLayout llMore;
    private ImageView ivIcon;
    private TextView tvTurnover;
    private TextView tvTotal;
    private TextView tvTotalMaling;
    private TextView tvNum;

    private ScrowListView lvPayment;

    private PullToRefreshScrollView mPullToRefreshScrollView;

    /**
     * Rebuilt on each response that has a result, so rows from an earlier load are not kept.
     */
    private MyTeamAdapter myTeamAdapter;
    private TextView tvTip;
    private String _ydhid;
    private String serviceAddress;

    /**
     * emptyLayout covers the screen while loading, on failure and on a null result;
     * emptyLayoutList only marks an empty member list.
     */
    private EmptyLayout emptyLayout;
    private EmptyLayout emptyLayoutList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_my_team);
        TopUtil.setCenterText(this, getResources().getString(R.string.my_team_title));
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
        ivIcon = (ImageView) findViewById(R.id.iv_my_team_icon_second);
        // Hidden at start-up, and nothing in this class shows it again.
        ivIcon.setVisibility(View.GONE);
        tvTurnover = (TextView) findViewById(R.id.tv_my_team_turnover_count);
        tvTotal = (TextView) findViewById(R.id.tv_my_team_member_num);
        tvTotalMaling = (TextView) findViewById(R.id.tv_my_team_count);
        emptyLayout= (EmptyLayout) findViewById(R.id.empty_my_team_nodata);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayoutList= (EmptyLayout) findViewById(R.id.empty_my_team_nodata_list);
        emptyLayoutList.setVisibility(View.GONE);

        lvPayment = (ScrowListView) findViewById(R.id.lv_my_team_all);
        lvPayment.setFocusable(false);
        mPullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.scv_my_team);
        // The second flag is false and onPullUpToRefresh below is empty, so the team list is
        // loaded in a single request.
        PrtUtils.setPullToRefreshScrollView(mPullToRefreshScrollView, true, false);
        setRefresh();
        // First load starts with emptyLayout visible; only a response with a result hides it.
        getPaymentData();
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setVisibility(View.VISIBLE);
                // Retry shows the layout in state 2 and repeats the full load.
                emptyLayout.setErrorType(2);
                getPaymentData();
            }
        });
        lvPayment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                Bundle bundle = new Bundle();
                // position indexes FData directly, which matches the rows because the adapter was
                // built on that same list object.
                bundle.putString("memberId", FData.get(position).getFMemberID());
                IntentUtil.mStartActivityWithBundle(MyTeamActivity.this, TurnoverDetailActivity.class, bundle);
            }
        });
    }

    private void setRefresh() {
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                Log.e("下拉", "下拉");
                // Pull-down repeats the full load; there is no page state to reset.
                getPaymentData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            }
        });
    }


    /**
     * Replaced, not added to, by each response that has a result; the item click handler reads
     * member IDs from it.
     */
    private List<MyTeamBean.TeamData> FData = new ArrayList<MyTeamBean.TeamData>();


    /**
     * 获取团队汇总和成员列表
     *
     */
    private void getPaymentData() {

        // Unlike getVrMoney in FvrJiangActivity, no page number is part of this URL.
        String url = serviceAddress + PersonalAPI.getMyTeam(userBean.getResult(), _ydhid);
        Log.e("我的团队", url);
        OkHttpClientManager.getAsyn(url,
                new OkHttpClientManager.ResultCallback<MyTeamBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On failure emptyLayout switches to state 1 and the pull animation stops;
                        // the summary and rows from the last load stay as they were.
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setErrorType(1);
                        mPullToRefreshScrollView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(MyTeamBean response) {

                        // Stopped before any checks, so the pull indicator ends whatever the
                        // response holds.
                        mPullToRefreshScrollView.onRefreshComplete();
                        if (response.getSuccess().equals("1")) {
                            if (response.getResult() != null) {
                                // Hidden only when a result is present, unlike FvrJiangActivity,
                                // which hides it before the success check.
                                emptyLayout.setVisibility(View.GONE);
                                // Each summary line is a resource label with the server value
                                // appended as text, so a count of 12 is shown as the label
                                // followed by 12.
                                tvTurnover.setText(getResources().getString(R.string.my_team_success) + response.getResult().getFSumTimes());
                                tvTotal.setText(getResources().getString(R.string.my_team_menmber) + response.getResult().getFMembers());
                                tvTotalMaling.setText(getResources().getString(R.string.my_team_money) + response.getResult().getFSumIncome());
                                FData = response.getResult().getFData();
                                // An empty member list still gets a new adapter, so old rows are
                                // cleared, and emptyLayoutList is shown in state 3.
                                if (FData.size() == 0) {

                                    emptyLayoutList.setVisibility(View.VISIBLE);
                                    emptyLayoutList.setErrorType(3);
                                    myTeamAdapter = new MyTeamAdapter(MyTeamActivity.this, FData);
                                    lvPayment.setAdapter(myTeamAdapter);
                                } else {

                                    myTeamAdapter = new MyTeamAdapter(MyTeamActivity.this, FData);
                                    lvPayment.setAdapter(myTeamAdapter);
                                }
                            } else {
                                // Success with a null result uses state 3 on the full-screen
                                // layout instead of the list's own empty layout.
                                emptyLayout.setVisibility(View.VISIBLE);
                                emptyLayout.setErrorType(3);
                            }
                        } else {

                            // A success value other than "1" only shows the server's message in a
                            // toast.
                            ToastUtil.showToast(MyTeamActivity.this, response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first; only the title bar's right item is handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_titlev_more:
                Bundle bundle = new Bundle();
                bundle.putString("type", "-3");
                IntentUtil.mStartActivityWithBundle(MyTeamActivity.this, RuleActivity.class, bundle);
                break;
        }
    }


}
