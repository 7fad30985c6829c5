/*
 * Shows one document's detail: it reads the document id from the launching intent and the login
 * data, server address and ydhid from local storage, then asks the server for that document's
 * lines. A successful reply fills a header with totals and hands the line list to the adapter,
 * either replacing or appending rows. getData depends on the fields set in initLogic and the views
 * found in initView. Pull-down, pull-up and tapping the empty view each trigger a fresh load.
 */
package com.oblania.ordergoods.ui.personcenter.mx;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.GoodsDetailAdapter;
import com.oblania.ordergoods.api.PersonalAPI;
import com.oblania.ordergoods.base.YBaseActivity;
import com.oblania.ordergoods.bean.GoodDetailList;
import com.oblania.ordergoods.bean.GoodsDetailBean;
import com.oblania.ordergoods.bean.SendGoodsManagerBean;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 单据详情
 */
public class GoodsDetailActivity extends YBaseActivity {

    /**
     * Reset to 0 on every non-append request and incremented once per successful reply; the
     * request URL does not use it.
     */
    int pageno;
    private int fid;
    private UserBean userBean;
    private String serviceAddress;
    private String ydhid;
    private PullToRefreshScrollView pullToRefreshScrollView;
    private ScrowListView listView;
    private EmptyLayout emptyLayout;
    private GoodsDetailAdapter mAdapter;
    private View headView;
    private List<SendGoodsManagerBean> sendList = new ArrayList<SendGoodsManagerBean>();
    private TextView goods_hang;
    private TextView goods_money;
    private TextView goods_comein;
    private TextView goods_num;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initLogic() {
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);
        TopUtil.setCenterText(this, "单据详情");
        // Defaults to 0 when the intent carries no "fid" extra, and that 0 is still sent in the
        // request.
        fid = getIntent().getIntExtra("fid", 0);
        userBean = DataStorage.getLoginData(this);
        serviceAddress = DataStorage.getData(this, "serviceAddress");
        ydhid = DataStorage.getData(this, "ydhid");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setRefresh();
        listView = (ScrowListView) findViewById(R.id.listview);
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_view);
        // The empty view starts hidden, and a successful reply hides it again before it may be
        // re-shown.
        emptyLayout.setVisibility(View.INVISIBLE);
        mAdapter = new GoodsDetailAdapter(this);
        headView = getLayoutInflater().inflate(R.layout.goods_detail_headview, null);
        // The header stays hidden until the first reply with success "1", so no blank totals show
        // while loading.
        headView.setVisibility(View.GONE);
        initHeadView(headView);
        // The header is added before the adapter is set, so it sits above the adapter's rows.
        listView.addHeaderView(headView);
        listView.setAdapter(mAdapter);
    }

    private void initHeadView(View headView) {
        goods_hang = (TextView) headView.findViewById(R.id.goods_hang);
        goods_money = (TextView) headView.findViewById(R.id.goods_money);
        goods_comein = (TextView) headView.findViewById(R.id.goods_comein);
        goods_num = (TextView) headView.findViewById(R.id.goods_num);
    }

    @Override
    protected void initViewListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view shows it with error type 2 and reloads, replacing the
                // list.
                emptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setErrorType(2);
                pageno = 0;
                getData(false);
            }
        });
    }

    @Override
    protected void requestData() {
        getData(false);
    }

    private void setRefresh() {
        pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_to_refreshview);
        PrtUtils.setPullToRefreshScrollView(pullToRefreshScrollView, true, true);
        // Both pull directions call getData(false), so a pull-up reloads and replaces the rows
        // instead of appending a next page.
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                getData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {

                getData(false);
            }
        });
    }

    /**
     * When loadMore is false, pageno is reset and the reply replaces the adapter's data. When it
     * is true, the reply is appended.
     */
    public void getData(boolean loadMore) {
        if (!loadMore) {
            pageno = 0;
        }
        // The URL is serviceAddress followed by the path from PersonalAPI, which is also given
        // serviceAddress along with ydhid, fid and the login result.
        String url = serviceAddress + PersonalAPI.getGoodsDetail(ydhid, fid, userBean.getResult(), serviceAddress);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<GoodsDetailBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // On failure only the refresh indicator is stopped. The header, list and empty
                // view keep their current state.
                pullToRefreshScrollView.onRefreshComplete();
                e.printStackTrace();
            }

            @Override
            public void onResponse(GoodsDetailBean bean) {
                emptyLayout.setVisibility(View.GONE);
                pullToRefreshScrollView.onRefreshComplete();
                // Success is the string "1". Any other value shows the server's message as a toast
                // and leaves the list unchanged.
                if (bean.getSuccess().equals("1")) {
                    pageno++;
                    headView.setVisibility(View.VISIBLE);
                    if (bean != null && bean.getResult() != null) {
                        GoodsDetailBean.GoodDetail result = bean.getResult();
                        initHeadViewData(result);
                        List<GoodDetailList> goodDetailList = result.getFData();
                        // For example, two pull-downs in a row each replace the list, so rows do
                        // not double. Only loadMore true would add to the existing rows.
                        if (loadMore) {
                            mAdapter.addDataRefresh(goodDetailList);
                        } else {
                            mAdapter.newDataRefresh(goodDetailList);
                        }
                    } else {
                        // A successful reply with no result shows the empty view with error type
                        // 2's sibling type 3, while the header stays visible.
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setErrorType(3);
                    }
                } else {
                    ToastUtil.showToast(GoodsDetailActivity.this, bean.getMessage());
                }
            }
        });
    }

    private void initHeadViewData(GoodsDetailBean.GoodDetail result) {
        // Builds each label from the reply's totals, for example a count of 5 displays "共5行".
        goods_hang.setText("共" + result.getFCount() + "行");
        goods_money.setText("金额:" + result.getFSumAmount());
        goods_comein.setText("收入:" + result.getFSumAuxQty());
        goods_num.setText("数量:" + result.getFSumQty());
    }

}
