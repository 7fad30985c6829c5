/*
 * Shows a paged, searchable list of first-level distribution members fetched from the server, with
 * a summary header above the rows. The overridden base-class hooks supply the layout, read the
 * stored login data, server address and ydhid, build the list with its header, attach listeners
 * and ask for data. Every load goes through getData. A fresh load resets the page counter and
 * replaces the adapter's rows, while a pull-up appends the next page. Tapping a member opens
 * BuyDetailActivity for that member's organization id, and the search button, pull-down and
 * empty-view tap all restart from the first page with the current search text.
 */
package com.oblania.ordergoods.ui.personcenter.mx;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.OneTeamAdapter;
import com.oblania.ordergoods.api.PersonalAPI;
import com.oblania.ordergoods.base.YBaseActivity;
import com.oblania.ordergoods.bean.OneTeamBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.utils.PrtUtils;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.prt.PullToRefreshBase;
import com.smart.library.prt.PullToRefreshScrollView;
import com.smart.library.util.KeyboardUtil;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.EmptyLayout;
import com.smart.library.view.ScrowListView;
import com.squareup.okhttp.Request;

import java.util.List;

/**
 * 一级分销
 */
public class OneTeamActivity extends YBaseActivity {

    // View
    @BindView(R.id.pull_to_refreshview)
    PullToRefreshScrollView pullToRefreshScrollView;
    @BindView(R.id.listview)
    ScrowListView listView;
    @BindView(R.id.empty_view)
    EmptyLayout emptyLayout;
    @BindView(R.id.et_search)
    EditText searchEt;
    /**
     * List header inflated in initView; its three text views show the totals of the response's
     * result, and it is hidden when a fresh load returns no rows.
     */
    private View headView;
    private TextView headViewBuy, headViewCome, headViewNum;

    private OneTeamAdapter mAdapter;

    // 引用全局参数
    private UserBean userBean;
    /**
     * serviceAddress is the prefix of every request URL; ydhid is passed into the team query.
     */
    private String serviceAddress, ydhid;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_my_teamone;
    }

    @Override
    protected void initLogic() {
        TopUtil.setCenterText(this, "一级分销人员");
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);

        // getData dereferences userBean, so this must be loaded before any request is sent.
        userBean = DataStorage.getLoginData(this);
        serviceAddress = DataStorage.getData(this, "serviceAddress");
        ydhid = DataStorage.getData(this, "ydhid");
        // 进入页面时隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setRefresh();
        emptyLayout.setVisibility(View.VISIBLE);
        // The same empty-layout state that getData sets when a fresh load starts.
        emptyLayout.setErrorType(2);
        mAdapter = new OneTeamAdapter(this);
        headView = getLayoutInflater().inflate(R.layout.teamone_headview, null);
        headViewBuy = (TextView) headView.findViewById(R.id.buy);
        headViewCome = (TextView) headView.findViewById(R.id.come);
        headViewNum = (TextView) headView.findViewById(R.id.num);
        // The header takes list position 0, so every data row sits one position lower than its
        // index in the adapter.
        listView.addHeaderView(headView);
        listView.setAdapter(mAdapter);
    }

    @Override
    protected void initViewListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header; row i is at position i + 1, so tapping position 3
                // reads data item 2.
                if (position == 0)
                    return;
                OneTeamBean.OneTeam2 oneTeam2 = mAdapter.getDataList().get(position - 1);
                int fOrgaID = oneTeam2.getFOrgaID();
                Intent intent = new Intent(OneTeamActivity.this, BuyDetailActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("fOrgaID", fOrgaID);
                intent.putExtra("name", oneTeam2.getFName());
                startActivity(intent);
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setErrorType(2);
                // A retry from the empty view always restarts at the first page.
                getData(false);
            }
        });
    }

    @Override
    protected void requestData() {
        getData(false);
    }

    @OnClick({R.id.btn_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search: // 搜索
                KeyboardUtil.hideKeyboard(OneTeamActivity.this);
                getData(false);
                break;
        }
    }

    /**
     * Zero-based page index sent with the next request. It is reset to 0 on a fresh load and
     * incremented after each successful response, so once the first page has arrived it is 1 and
     * the next pull-up asks for page 1.
     */
    int pageno = 0;

    private void setRefresh() {
        PrtUtils.setPullToRefreshScrollView(pullToRefreshScrollView, true, true);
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

    private void getData(final boolean onLoadMore) {
        // Only a fresh load resets paging and shows the empty layout; a pull-up keeps the current
        // rows and counter.
        if (!onLoadMore) {
            pageno = 0;
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setErrorType(2);
        }
        // The search text is read on every call, so a load-more uses whatever is in the box at
        // that moment, even if earlier pages were fetched with different text.
        String url = serviceAddress + PersonalAPI.getTeam1New(ydhid, userBean.getResult(), pageno, searchEt.getText().toString().trim());
        Log.e("我的团队", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<OneTeamBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // Both callbacks must end the refresh, or the pull indicator keeps spinning.
                pullToRefreshScrollView.onRefreshComplete();
                emptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setErrorType(1);
            }

            @Override
            public void onResponse(OneTeamBean bean) {
                // Hidden first; it is shown again only for the empty cases below.
                emptyLayout.setVisibility(View.GONE);
                pullToRefreshScrollView.onRefreshComplete();
                // Only a success flag of "1" updates the list; any other value just toasts the
                // server's message.
                if (bean.getSuccess().equals("1")) {
                    // Advances on every successful response, including one that then ends in the
                    // empty state below.
                    pageno++;
                    if (bean == null || bean.getResult() == null) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setErrorType(3);
                        return;
                    }
                    List<OneTeamBean.OneTeam2> result = bean.getResult().getFData();
                    // A load-more page goes straight to the adapter to be appended; the header and
                    // empty state are left as they are.
                    if (onLoadMore) {
                        mAdapter.addDataRefresh(result);
                    } else { // 刷新
                        // A fresh load with rows replaces the list and refreshes the header, and
                        // an empty result hides the header and shows the empty layout.
                        if (result != null && result.size() > 0) {
                            mAdapter.newDataRefresh(result);
                            headView.setVisibility(View.VISIBLE);
                            setHeadViewData(bean.getResult());
                        } else {
                            headView.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyLayout.setErrorType(3);
                        }
                    }
                } else {
                    ToastUtil.showToast(OneTeamActivity.this, bean.getMessage());
                }
            }
        });
    }

    private void setHeadViewData(OneTeamBean.OneTeam result) {
        // The title shows the member count, for example "一级分销人员(12)".
        TopUtil.setCenterText(this, "一级分销人员(" + result.getFPersons() + ")");
        headViewBuy.setText(result.getFBuyAmount());
        headViewCome.setText(result.getFInComes());
        headViewNum.setText(result.getFBuyTimes());
    }
}
