/*
 * Shows the deal detail for one member. It takes memberId from the launching intent and the server
 * address, ydhid and login data from DataStorage, then loads a MyTeamBean from the server. It
 * reuses the ac_my_team layout, hiding the avatar and showing the deal-count row, and fills the
 * header texts and a list of TeamData from the response. Only pull-down reloads. Two EmptyLayouts
 * split the states: emptyLayout covers the whole page (type 1 on failure, type 3 with no result),
 * and emptyLayoutList covers an empty FData list.
 */
package com.oblania.ordergoods.ui.personcenter.mx;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.TurnoverDetailAdapter;
import com.oblania.ordergoods.api.PersonalAPI;
import com.oblania.ordergoods.bean.MyTeamBean;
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

public class TurnoverDetailActivity extends BaseActivity {

    private PullToRefreshScrollView mPullToRefreshScrollView;

    private ImageView ivIcon;   //头像

    private TextView tvTurnover;    //成交次数

    private View vTurnover;    //成交次数布局

    private TextView tvTotal;   //总人数或分销商编号

    private TextView tvTotalMaling;   //总马玲或总订单金额

    private ScrowListView lvPayment;    //消费列表

    private EmptyLayout emptyLayout;

    private EmptyLayout emptyLayoutList;

    /**
     * Holds the rows of the latest response. Each successful load replaces this list instead of
     * adding to it.
     */
    private List<MyTeamBean.TeamData> FData = new ArrayList<>();

    private TurnoverDetailAdapter turnoverDetailAdapter;

    private String _ydhid;
    private UserBean userBean;
    private String serviceAddress;

    /**
     * Read from the intent extra "memberId". The activity must be started with extras, because
     * getExtras() returns null otherwise and the getString call would throw.
     */
    private String memberId;  //成交人员的ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is the one named ac_my_team. The lookups below pick its views and change
        // their visibility for this screen.
        setContentView(R.layout.ac_my_team);
        TopUtil.setCenterText(this, getResources().getString(R.string.turnover_title));
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);
        initView();
    }

    private void initView() {
        _ydhid = DataStorage.getData(this, "ydhid");
        memberId = getIntent().getExtras().getString("memberId");
        serviceAddress = DataStorage.getData(this, "serviceAddress");
        userBean = DataStorage.getLoginData(this);
        ivIcon = (ImageView) findViewById(R.id.iv_my_team_icon);
        ivIcon.setVisibility(View.GONE);
        tvTurnover = (TextView) findViewById(R.id.tv_my_team_turnover_count);
        tvTurnover.setVisibility(View.VISIBLE);
        vTurnover = findViewById(R.id.v_my_team_turnover_count);
        vTurnover.setVisibility(View.VISIBLE);
        tvTotal = (TextView) findViewById(R.id.tv_my_team_member_num);
        tvTotalMaling = (TextView) findViewById(R.id.tv_my_team_count);
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_my_team_nodata);
        // The page-wide empty layout stays visible until a response with a result hides it. The
        // list's own empty layout starts hidden.
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayoutList = (EmptyLayout) findViewById(R.id.empty_my_team_nodata_list);
        emptyLayoutList.setVisibility(View.GONE);
        lvPayment = (ScrowListView) findViewById(R.id.lv_my_team_all);
        lvPayment.setFocusable(false);
        mPullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.scv_my_team);
        // setRefresh has to run after mPullToRefreshScrollView is looked up, since it registers
        // its listener on that view.
        PrtUtils.setPullToRefreshScrollView(mPullToRefreshScrollView, true, false);
        setRefresh();
        // The first request starts as soon as the views are found. There is no paging, so each
        // call fetches the whole detail again.
        getPaymentData();
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the page-wide empty layout sets it to type 2 and repeats the same
                // request.
                emptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setErrorType(2);
                getPaymentData();
            }
        });
    }

    private void setRefresh() {
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                Log.e("下拉", "下拉");
                getPaymentData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            }
        });
    }

    //获取我的消费列表数据
    private void getPaymentData() {
        // The URL appends PersonalAPI.turnoverDetail, built from the login result, memberId and
        // ydhid, to the stored server address.
        String url = serviceAddress + PersonalAPI.turnoverDetail(userBean.getResult(), memberId, _ydhid);
        Log.e("成交明细", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<MyTeamBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // On failure the pull gesture is ended and the page-wide empty layout shows type
                // 1.
                mPullToRefreshScrollView.onRefreshComplete();
                emptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setErrorType(1);
            }

            @Override
            public void onResponse(MyTeamBean response) {
                mPullToRefreshScrollView.onRefreshComplete();
                if (response.getSuccess().equals("1")) {
                    if (response.getResult() != null) {
                        emptyLayout.setVisibility(View.GONE);
                        tvTotal.setText(response.getResult().getFOrgaName());
                        // Each label is a string resource with the value appended. For example,
                        // the my_team_money text followed by an FSumVRMoney of 120 gives that text
                        // and then "120".
                        tvTotalMaling.setText(getResources().getString(R.string.my_team_money) + response.getResult().getFSumVRMoney());
                        tvTurnover.setText(getResources().getString(R.string.my_team_success) + response.getResult().getFtimes());
                        FData = response.getResult().getFData();
                        // An empty FData leaves the previous adapter in place and shows the list's
                        // empty layout as type 3. Otherwise a new TurnoverDetailAdapter is built
                        // over the fresh list on every load.
                        if (FData.size() == 0) {
                            emptyLayoutList.setVisibility(View.VISIBLE);
                            emptyLayoutList.setErrorType(3);
                        } else {
                            turnoverDetailAdapter = new TurnoverDetailAdapter(TurnoverDetailActivity.this, FData);
                            lvPayment.setAdapter(turnoverDetailAdapter);
                        }
                    } else {
                        // A success flag of "1" with no result shows the page-wide empty layout as
                        // type 3.
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setErrorType(3);
                    }
                } else {
                    // Other success values only show the server message, and the views keep what
                    // they showed before.
                    ToastUtil.showToast(TurnoverDetailActivity.this, response.getMessage());
                }
            }
        });
   }
}
