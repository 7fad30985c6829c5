/*
 * Shows the goods returned by a product search, paging them in from the server and showing the
 * same rows either as a list or as a two-column grid. Intent extras read in initLogic supply the
 * group id and search text that getResultGoods puts into every request URL. Swipe-to-refresh, the
 * pull-to-refresh scroll view and requestData all lead to getResultGoods, which replaces mList for
 * page 0 and appends to it for later pages before redrawing the adapters. The shared page counter
 * is advanced before a pull-up request and stepped back when that request fails. A layout listener
 * on the root view treats a large growth in height as the soft keyboard closing and clears each
 * adapter's index.
 */
package com.oblania.ordergoods.ui.clasification;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.RVGridViewClassificationAdapter;
import com.oblania.ordergoods.adapter.RVListViewClassificationAdapter;
import com.oblania.ordergoods.api.ClassificationAPI;
import com.oblania.ordergoods.base.YBaseActivity;
import com.oblania.ordergoods.bean.HomeDivideBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.order.ProductDetailActivity;
import com.oblania.ordergoods.utils.PrtUtils;
import com.oblania.ordergoods.utils.TopUtil;
import com.oblania.ordergoods.view.widget.SpacesItemDecoration;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.prt.PullToRefreshBase;
import com.smart.library.prt.PullToRefreshScrollView;
import com.smart.library.util.DeviceUtils;
import com.smart.library.util.IntentUtil;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.EmptyLayout;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class SintoyuSearchResult2Activity extends YBaseActivity implements View.OnLayoutChangeListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.empty_view)
    EmptyLayout emptyLayout;
    /**
     * keyHeight is a third of screenHeight; both stay 0 until initView reads the display size.
     */
    int keyHeight = 0, screenHeight = 0;

    private String goodsgroupid;
    private String searchValue;

    private SwipeRefreshLayout swipeRefreshLayout;
    PullToRefreshScrollView pullToRefreshScrollView2;

    RecyclerView rvListView;
    private RVListViewClassificationAdapter mListAdapter;

    RecyclerView rvGridView;
    private RVGridViewClassificationAdapter mGridAdapter;

    private LinearLayout ivView;

    /**
     * Number of the last requested page; 0 is the first page, whose reply replaces the rows
     * instead of being appended.
     */
    int page = 0;

    /**
     * Sent as the sort fields of every search URL; nothing in this class changes them from 1.
     */
    private int orderby = 1;
    private int desc = 1;
    private String titleName;

    /**
     * Tracks the current presentation for the toggle in initViewListener; it starts as list.
     */
    private boolean isList = true;

    /**
     * Row data for both adapters; reassigned to the server's list on a first-page load and
     * appended to on later pages.
     */
    List<HomeDivideBean.HomeDivideData> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sintoyu_test_search_result;
    }

    @Override
    protected void initLogic() {


        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);

        TopUtil.setCenterText(this, "搜索商品");

        // getExtras() must be non-null, so the launching intent has to carry these extras;
        // _goodsgroupid and searchValue go into each search URL.
        goodsgroupid = getIntent().getExtras().getString("_goodsgroupid");
        titleName = getIntent().getExtras().getString("titleName");

        searchValue = getIntent().getExtras().getString("searchValue");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // setRefresh assigns swipeRefreshLayout and pullToRefreshScrollView2, which every callback
        // of getResultGoods stops.
        setRefresh();

        // The root listens for its own layout changes so onLayoutChange can compare height changes
        // with keyHeight; on a 1920-pixel-high screen keyHeight is 640.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3
        LinearLayout root = ((LinearLayout) findViewById(R.id.root));
        root.addOnLayoutChangeListener(this);

        initRecyclerView();

    }




    private void initRecyclerView() {

        rvListView = (RecyclerView) findViewById(R.id.listview);
        rvGridView = (RecyclerView) findViewById(R.id.gridview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        rvListView.setLayoutManager(layoutManager);

        // serviceAddress, _ydhid and userBean are inherited from YBaseActivity; the list adapter
        // receives them, while the grid adapter below receives only the rows.
        mListAdapter = new RVListViewClassificationAdapter(R.layout.item_classification_search_result_list_sintoyu, mList, serviceAddress, _ydhid, userBean.getResult());


        mListAdapter.setListener(new RVListViewClassificationAdapter.ClickListener() {
            @Override
            public void click(int position) {

                Bundle bundle = new Bundle();
                // Opens product detail for the tapped row, sending its FItemID as text and the
                // position minus one as clickPostion, so tapping position 3 sends 2.
                bundle.putString("itemId", mListAdapter.getData().get(position).getFItemID() + "");
                bundle.putInt("clickPostion", position - 1);
                IntentUtil.mStartActivityWithBundle(SintoyuSearchResult2Activity.this, ProductDetailActivity.class, bundle);

            }
        });

        // 设置分割线
        rvListView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // 开启动画
        mListAdapter.openLoadAnimation();

        rvListView.setAdapter(mListAdapter);


        // Two columns; vertical scrolling is turned off for this manager, unlike the list's
        // manager, which always allows it.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvGridView.setLayoutManager(gridLayoutManager);

        mGridAdapter = new RVGridViewClassificationAdapter(R.layout.item_classification_search_result_list_sintoyu_gridview, mList);

        // Spacing of 4 dp converted to pixels, for the 2 grid columns.
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration((int) DeviceUtils.dipToPx(4.0f), 2);
        rvGridView.addItemDecoration(spacesItemDecoration);

        // 开启动画
        mGridAdapter.openLoadAnimation();

        rvGridView.setAdapter(mGridAdapter);

        mGridAdapter.setListener(new RVGridViewClassificationAdapter.ClickListener() {
            @Override
            public void click(int position) {

            }
        });

    }

    private void setRefresh() {

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipRefresh);
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.RED);
        swipeRefreshLayout.setBackgroundColor(Color.YELLOW);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setDistanceToTriggerSync(100); // 设置手指在屏幕下拉多少距离会触发下拉刷新
        // The spinner stops 200 pixels down, without scaling.
        swipeRefreshLayout.setProgressViewEndTarget(false, 200);


        pullToRefreshScrollView2 = (PullToRefreshScrollView) findViewById(R.id.pull_to_refreshview2);
        PrtUtils.setPullToRefreshScrollView(pullToRefreshScrollView2, true, true);
        // Pull-down restarts at page 0; pull-up advances page first and then requests it, and
        // getResultGoods steps page back if that load fails.
        pullToRefreshScrollView2.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                page = 0;
                getResultGoods("", page);
                Log.e("下拉","下拉");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                page += 1;
                getResultGoods("", page);
            }
        });

    }


    @Override
    protected void initViewListener() {

        findViewById(R.id.classtv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Flips between the two presentations, storing "0" for grid and "1" for list under
                // the isList key; grid mode makes pullToRefreshScrollView2 visible, list mode
                // hides it, and only the adapter being switched to is redrawn.
                if (isList){
                    DataStorage.setData(SintoyuSearchResult2Activity.this,"isList","0");
                    mGridAdapter.notifyDataSetChanged();
                    pullToRefreshScrollView2.setVisibility(View.VISIBLE);
                    isList = false;
                }else {
                    DataStorage.setData(SintoyuSearchResult2Activity.this,"isList","1");
                    mListAdapter.notifyDataSetChanged();
                    pullToRefreshScrollView2.setVisibility(View.GONE);
                    isList = true;
                }

            }
        });

    }

    @Override
    protected void requestData() {
        // The first load asks for page 0 without touching the page field, which already starts at
        // 0.
        getResultGoods("", 0);
    }

    /**
     * pageNo decides whether the reply replaces the rows (0) or is appended (above 0); it is final
     * so the callbacks can read it.
     */
    public void getResultGoods(String id, final int pageNo) {

        // The URL is the stored service address followed by the path ClassificationAPI builds from
        // the login result, that same address, the group id, sort fields, page number, search text
        // and _ydhid.
        String url = DataStorage.getData(this, "serviceAddress") + ClassificationAPI.getSearchResultUrl(DataStorage.getLoginData(this).getResult(), DataStorage.getData(this, "serviceAddress"), goodsgroupid, orderby + "", desc + "", pageNo + "", searchValue, _ydhid);

        Log.e("url===", url);

        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<HomeDivideBean>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();

                // Both indicators are stopped, whichever one started the request.
                swipeRefreshLayout.setRefreshing(false);
                pullToRefreshScrollView2.onRefreshComplete();
                // A failed later page steps page back so the next pull-up asks for the same number
                // again: if page 3 fails, page becomes 2 and the next pull-up requests 3.
                if (pageNo > 0) {
                    page = pageNo - 1;
                }

                // A network failure shows the empty layout with error type 1; a server failure
                // flag uses 2 and an empty first page uses 3.
                emptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setErrorType(1);
            }

            @Override
            public void onResponse(final HomeDivideBean result) {

                // Only a success value of "1" counts as success; any other value goes to the
                // failure branch, which toasts the server's message.
                if (result.getSuccess().equals("1")) {

                    swipeRefreshLayout.setRefreshing(false);
                    pullToRefreshScrollView2.onRefreshComplete();

                    emptyLayout.setVisibility(View.GONE);

                    if (pageNo == 0){
                        if (result.getResult() != null ) {
                            // A first page replaces mList with the server list and passes it to
                            // both adapters, so a refresh drops rows from earlier pages.
                            mList = result.getResult();

                            mGridAdapter.setNewData(mList);
                            mListAdapter.setNewData(mList);


                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyLayout.setErrorType(3);

                        }

                    }else {
                        // A later page with no result only reports that there is no more data.
                        if (result.getResult() == null){
                            ToastUtil.showToast(SintoyuSearchResult2Activity.this,"没有更多数据");
                        }else {
                            // Rows are appended to mList, the list last passed to both adapters,
                            // and both adapters are told to redraw.
                            mList.addAll(result.getResult());
                            mListAdapter.notifyDataSetChanged();
                            mGridAdapter.notifyDataSetChanged();
                        }
                    }



                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    pullToRefreshScrollView2.onRefreshComplete();
                    if (pageNo > 0) {
                        page = pageNo - 1;
                    }
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setErrorType(2);
                    ToastUtil.showToast(SintoyuSearchResult2Activity.this, result.getMessage());
                }


            }
        });

    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        // 现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
        }

        // 软键盘收起时清除输入位置并刷新
        if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            // When the keyboard closes, each adapter's index is set to -1 and redrawn if that view
            // is idle or not in a layout pass; with keyHeight 640, a bottom growing from 1200 to
            // 1900 qualifies, as 700 exceeds 640.
            if (rvListView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !rvListView.isComputingLayout()) {
                mListAdapter.setIndex(-1);
                mListAdapter.notifyDataSetChanged();
            }
            if (rvGridView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !rvGridView.isComputingLayout()) {
                mGridAdapter.setIndex(-1);
                mGridAdapter.notifyDataSetChanged();
            }

        }


    }

    @Override
    public void onRefresh() {
        // Swipe refresh resets paging and reloads the first page, replacing all rows.
        page = 0;
        getResultGoods("", 0);
    }
}
