/*
 * Shows a team list screen. It reads the login data, server address and ydhid from DataStorage,
 * then requests pages of TeamRuleBean from the server through OkHttpClientManager. Pull-down and
 * taps on the empty layout restart at page 0, while pull-up asks for the next page, and the shared
 * pageno field carries the page position between these calls. The EmptyLayout switches between
 * type 2 before a request, type 1 on a failed request and type 3 when the result is empty.
 */
package com.oblania.ordergoods.ui.personcenter.mx;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.TeamRuleAdapter;
import com.oblania.ordergoods.api.PersonalAPI;
import com.oblania.ordergoods.base.YBaseActivity;
import com.oblania.ordergoods.bean.TeamRuleBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.utils.PrtUtils;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.prt.PullToRefreshBase;
import com.smart.library.prt.PullToRefreshScrollView;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.EmptyLayout;
import com.smart.library.view.ScrowListView;
import com.squareup.okhttp.Request;

public class TeamRuleActivity extends YBaseActivity {

    private String ydhid;
    private String serviceAddress;
    private UserBean userBean;
    /**
     * Zero-based page index sent with each request. It is reset to 0 for a fresh load and raised
     * by one after every response whose success flag is "1".
     */
    int pageno = 0;
    private TeamRuleAdapter mAdapter;
    @BindView(R.id.listview)
    ScrowListView listView;
    @BindView(R.id.empty_view)
    EmptyLayout emptyLayout;
    @BindView(R.id.pull_to_refreshview)
    PullToRefreshScrollView pullToRefreshScrollView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_rule;
    }

    /**
     * Fills the fields that getData builds its URL from. getData reads userBean, so calling it
     * before this method has run fails on userBean.getResult().
     */
    @Override
    protected void initLogic() {
        TopUtil.setCenterText(this, "团队规则");
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);
        userBean = DataStorage.getLoginData(this);
        serviceAddress = DataStorage.getData(this, "serviceAddress");
        ydhid = DataStorage.getData(this, "ydhid");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setRefresh();
        // The empty layout starts visible as type 2 and stays so until the first response or
        // failure replaces it.
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.setErrorType(2);
        mAdapter = new TeamRuleAdapter(this);
        listView.setAdapter(mAdapter);
    }

    @Override
    protected void initViewListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty layout sets it back to type 2 and retries from the first page.
                emptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setErrorType(2);
                getData(false);
            }
        });
    }

    private void setRefresh() {
        PrtUtils.setPullToRefreshScrollView(pullToRefreshScrollView, true, true);
        // Pull-down reloads from page 0. Pull-up keeps pageno and so asks for the page after the
        // last one loaded.
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                getData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                getData(true);
            }
        });
    }

    @Override
    protected void requestData() {
        getData(false);
    }

    /**
     * With loadMore false, pageno is reset so the request starts over. With true, the current
     * pageno is reused: after two successful loads it is 2, and page 2 is requested.
     */
    private void getData(final boolean loadMore) {
        if (!loadMore) {
            this.pageno = 0;
        }
        // The URL is the stored server address followed by the query from PersonalAPI.getTeam1New,
        // built from ydhid, the login result, the page index and an empty search term.
        String url = serviceAddress + PersonalAPI.getTeam1New(ydhid, userBean.getResult(), pageno, "");
        Log.e("我的团队",url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<TeamRuleBean>() {

            @Override
            public void onError(Request request, java.lang.Exception e) {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setErrorType(1);
                pullToRefreshScrollView.onRefreshComplete();
            }

            @Override
            public void onResponse(TeamRuleBean response) {
                // Every response hides the empty layout and ends the refresh before the success
                // flag is checked.
                emptyLayout.setVisibility(View.GONE);
                pullToRefreshScrollView.onRefreshComplete();
                if (response.getSuccess().equals("1")) {
                    // pageno advances only on a success flag of "1". A failed page is therefore
                    // requested again by the next pull-up.
                    pageno++;
                    if (response == null || response.getResult() == null) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setErrorType(3);
                    }
                } else {
                    // Any other success value shows the server's message as a toast and leaves
                    // pageno unchanged.
                    ToastUtil.showToast(TeamRuleActivity.this, response.getMessage());
                }
            }
        });
    }
}
