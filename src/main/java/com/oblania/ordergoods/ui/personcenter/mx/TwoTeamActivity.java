/*
 * Lists second-level distribution members page by page, filtered by the text in the search box,
 * with a header row of totals. Requests go through OkHttpClientManager to the URL built by
 * PersonalAPI.getTeam2New. A fresh load (first start, pull-down, the search button or a tap on the
 * empty layout) resets pageno to 0 and replaces the adapter's data, while pull-up appends the next
 * page. The header view shifts list positions by one, and the click handler allows for this when
 * it opens BuyDetailActivity for a member.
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
import com.oblania.ordergoods.adapter.TwoTeamAdapter;
import com.oblania.ordergoods.api.PersonalAPI;
import com.oblania.ordergoods.base.YBaseActivity;
import com.oblania.ordergoods.bean.TwoTeamBean;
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

public class TwoTeamActivity extends YBaseActivity {

    private String ydhid;
    private String serviceAddress;
    private UserBean userBean;
    /**
     * Zero-based page index. Every fresh load resets it, and each successful response raises it by
     * one, so after the first page it points at page 1 for the next pull-up.
     */
    int pageno = 0;
    private TwoTeamAdapter mAdapter;
    @BindView(R.id.listview)
    ScrowListView listView;
    @BindView(R.id.empty_view)
    EmptyLayout emptyLayout;
    @BindView(R.id.pull_to_refreshview)
    PullToRefreshScrollView pullToRefreshScrollView;
    @BindView(R.id.et_search)
    EditText searchEt;
    private View headView;
    private TextView headViewBuy;
    private TextView headViewCome;
    private TextView headViewNum;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_my_teamone;
    }

    @Override
    protected void initLogic() {
        TopUtil.setCenterText(this, "二级分销人员");
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);
        userBean = DataStorage.getLoginData(this);
        serviceAddress = DataStorage.getData(this, "serviceAddress");
        ydhid = DataStorage.getData(this, "ydhid");
        // The soft keyboard is kept hidden when the screen opens, even though the screen has a
        // search box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setRefresh();
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.setErrorType(2);
        mAdapter = new TwoTeamAdapter(this);
        // The header is inflated without a parent and added to the list before the adapter. It
        // therefore takes position 0, and data rows start at 1.
        headView = getLayoutInflater().inflate(R.layout.teamone_headview, null);
        headViewBuy = (TextView) headView.findViewById(R.id.buy);
        headViewCome = (TextView) headView.findViewById(R.id.come);
        headViewNum = (TextView) headView.findViewById(R.id.num);
        listView.addHeaderView(headView);
        listView.setAdapter(mAdapter);
    }

    @Override
    protected void initViewListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, so a tap on position 3 reads item 2 of the adapter's
                // list. The chosen member's FOrgaID and name go to BuyDetailActivity together with
                // type 1.
                if (position != 0) {
                    TwoTeamBean.OneTeam2 oneTeam2 = mAdapter.getDataList().get(position - 1);
                    int fOrgaID = oneTeam2.getFOrgaID();
                    Intent intent = new Intent(TwoTeamActivity.this, BuyDetailActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("fOrgaID", fOrgaID);
                    intent.putExtra("name", oneTeam2.getFName());
                    startActivity(intent);
                }
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setErrorType(2);
                getData(false);
            }
        });
    }

    @Override
    protected void requestData() {
        getData(false);
    }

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

    /**
     * With loadMore false, pageno is cleared and type 2 is shown while the request runs. With
     * true, pageno and the current screen are kept.
     */
    private void getData(final boolean loadMore) {
        if (!loadMore) {
            this.pageno = 0;
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setErrorType(2);
        }
        // The search term is trimmed on each call, so surrounding spaces never reach the query,
        // and an empty box sends an empty term.
        String url = serviceAddress + PersonalAPI.getTeam2New(ydhid, userBean.getResult(), pageno,searchEt.getText().toString().trim());
        Log.e("我的团队", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<TwoTeamBean>() {

            @Override
            public void onError(Request request, java.lang.Exception e) {
                // A failure ends the pull and shows type 1 over the list, for fresh loads and
                // pull-ups alike.
                pullToRefreshScrollView.onRefreshComplete();
                emptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setErrorType(1);
            }

            @Override
            public void onResponse(TwoTeamBean response) {
                emptyLayout.setVisibility(View.GONE);
                pullToRefreshScrollView.onRefreshComplete();
                if (response.getSuccess().equals("1")) {
                    // pageno advances on every success, even when a pull-up returns no rows, so
                    // the next pull-up asks for the page after that.
                    pageno++;
                    if (response == null || response.getResult() == null) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setErrorType(3);
                    } else {
                        List<TwoTeamBean.OneTeam2> listBean = response.getResult().getFData();
                        // Pull-up appends rows and leaves the header and title as they are. Only a
                        // fresh load refreshes them.
                        if (loadMore) {
                            mAdapter.addDataRefresh(listBean);
                        } else {
                            if (listBean != null && listBean.size() > 0) {
                                mAdapter.newDataRefresh(listBean);
                                headView.setVisibility(View.VISIBLE);
                                setHeadViewData(response.getResult());
                            } else {
                                // A fresh load with a null or empty list hides the header and
                                // shows type 3. The adapter keeps its earlier rows in that case.
                                headView.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                                emptyLayout.setErrorType(3);
                            }
                        }
                    }
                } else {
                    ToastUtil.showToast(TwoTeamActivity.this, response.getMessage());
                }
            }
        });

    }

    /**
     * Writes the totals from the response into the title and header. For example, an FPersons of
     * 12 makes the title "二级分销人员(12)".
     */
    private void setHeadViewData(TwoTeamBean.OneTeam result) {
        TopUtil.setCenterText(this, "二级分销人员(" + result.getFPersons() + ")");
        headViewBuy.setText(result.getFBuyAmount());
        headViewCome.setText(result.getFInComes());
        headViewNum.setText(result.getFBuyTimes());
    }

    @OnClick({R.id.btn_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                KeyboardUtil.hideKeyboard(this);
                getData(false);
                break;
        }
    }
}
