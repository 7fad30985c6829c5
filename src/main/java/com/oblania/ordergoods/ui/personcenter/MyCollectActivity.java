/*
 * Shows the user's favourites or browsing history as a paged, swipeable list. onCreate reads the
 * title, initView loads the stored login data and server address, and getData then fetches page 0.
 * Scrolling to the end loads the next page, a swipe-revealed right button deletes one entry, and
 * the title's right text clears them all. collectList is the one list the adapter shows; every
 * network callback changes it, calls notifyDataSetChanged and then showEmpty. page, isLoading and
 * hasMore together keep paging to one request at a time and stop it after an empty page.
 */
package com.oblania.ordergoods.ui.personcenter;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.CollectHistoryAdapter;
import com.oblania.ordergoods.api.PersonalAPI;
import com.oblania.ordergoods.bean.ClassificationBean;
import com.oblania.ordergoods.bean.MessageNoRedBean;
import com.oblania.ordergoods.bean.ResultBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.ui.order.ProductDetailActivity;
import com.oblania.ordergoods.utils.TopUtil;
import com.oblania.ordergoods.view.SwipeListView;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.IntentUtil;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.EmptyLayout;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏(_typeid 2) / 历史足迹(_typeid 1): 左滑删除一条, 右上角清空
 */
public class MyCollectActivity extends BaseActivity {
    private SwipeListView lvCollect;
    private EmptyLayout emptyLayout;
    private UserBean userBean;
    private String serviceAddress;
    private String _ydhid;
    private String _typeid;
    /**
     * The last page number that loaded successfully; the next scroll to the end asks for page + 1.
     */
    private int page = 0;
    /**
     * True from the start of a getData request until either callback runs; onScroll skips loading
     * while it is set, so repeated scroll events do not send duplicate requests.
     */
    private boolean isLoading = false;
    /**
     * Cleared when a page comes back null or empty. Only that line changes it, so paging stops for
     * the rest of this activity's life.
     */
    private boolean hasMore = true;
    /**
     * The same list object is handed to the adapter, so changes made here show up after
     * notifyDataSetChanged.
     */
    private List<ResultBean> collectList = new ArrayList<>();
    private CollectHistoryAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_my_collect);
        TopUtil.setCenterText(this, getIntent().getExtras().getString("title"));
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 1);
        TopUtil.setRightText(this, "清空");
        initView();
    }

    private void initView() {
        _typeid = getIntent().getExtras().getString("_typeid");
        _ydhid = DataStorage.getData(this, "ydhid");
        userBean = DataStorage.getLoginData(this);
        serviceAddress = DataStorage.getData(this, "serviceAddress");

        lvCollect = (SwipeListView) findViewById(R.id.lv_my_collect);
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_my_collect);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.setErrorType(2);

        // The adapter receives the swipe width from SwipeListView, so the list and the adapter use
        // one value.
        mAdapter = new CollectHistoryAdapter(this, collectList, lvCollect.getRightViewWidth());
        lvCollect.setAdapter(mAdapter);
        mAdapter.setOnRightItemClickListener(new CollectHistoryAdapter.onRightItemClickListener() {
            @Override
            public void onRightItemClick(View v, int position) {
                // The position comes from the adapter's right-button click; delete turns it into
                // an item right away.
                delete(position);
            }
        });
        lvCollect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Opens product details for the tapped row, passing its item id as a string.
                bundle.putString("itemId", collectList.get(position).getFItemID() + "");
                IntentUtil.mStartActivityWithBundle(MyCollectActivity.this, ProductDetailActivity.class, bundle);
            }
        });
        lvCollect.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 滑到底部加载下一页
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && hasMore && !isLoading) {
                    getData(page + 1);
                }
            }
        });
        // The initial load sets isLoading first, so scroll callbacks during the first layout do
        // not start a second request.
        getData(0);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.ll_titlev_more) {
            // Clearing an already empty list sends no request.
            if (collectList.size() != 0) {
                clearAll();
            }
        }
    }

    public void getData(final int pageno) {
        isLoading = true;
        // The API path is appended to serviceAddress, which is also passed into the path builder.
        String url = serviceAddress + PersonalAPI.collectHistory(userBean.getResult(), serviceAddress, _typeid, pageno + "", _ydhid);
        Log.e("收藏/足迹", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<ClassificationBean>() {
            @Override
            public void onError(Request request, Exception e) {
                isLoading = false;
                emptyLayout.setErrorType(1);
                ToastUtil.showToast(MyCollectActivity.this, "" + e);
            }

            @Override
            public void onResponse(ClassificationBean result) {
                isLoading = false;
                if (result.getSuccess() == 1) {
                    // page advances only on success, so a failed page is requested again, with the
                    // same number, on the next scroll to the end.
                    page = pageno;
                    // Page 0 replaces the list rather than appending to it.
                    if (pageno == 0) {
                        collectList.clear();
                    }
                    if (result.getResult() != null && result.getResult().size() != 0) {
                        collectList.addAll(result.getResult());
                    } else {
                        hasMore = false;
                    }
                    mAdapter.notifyDataSetChanged();
                    showEmpty();
                } else {
                    // A failed response leaves the rows already shown in place.
                    emptyLayout.setErrorType(1);
                    ToastUtil.showToast(MyCollectActivity.this, result.getMessage());
                }
            }
        });
    }

    /**
     * 删除一条
     */
    private void delete(final int position) {
        // The item is captured now and removed by object later, so rows added by paging while the
        // request runs do not shift which entry gets removed.
        final ResultBean item = collectList.get(position);
        String url = serviceAddress + PersonalAPI.delCollectHistory(userBean.getResult(), serviceAddress, _typeid,
                item.getFItemID() + "", _ydhid);
        Log.e("删除收藏/足迹", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<MessageNoRedBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showToast(MyCollectActivity.this, "" + e);
            }

            @Override
            public void onResponse(MessageNoRedBean result) {
                // Here success is compared as the string "1", unlike the numeric check in getData.
                if (result.getSuccess().equals("1")) {
                    collectList.remove(item);
                    mAdapter.notifyDataSetChanged();
                    showEmpty();
                } else {
                    ToastUtil.showToast(MyCollectActivity.this, result.getMessage());
                }
            }
        });
    }

    /**
     * 清空
     */
    private void clearAll() {
        String url = serviceAddress + PersonalAPI.delAllCollectHistory(userBean.getResult(), _typeid, _ydhid);
        Log.e("清空收藏/足迹", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<MessageNoRedBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showToast(MyCollectActivity.this, "" + e);
            }

            @Override
            public void onResponse(MessageNoRedBean result) {
                if (result.getSuccess().equals("1")) {
                    // The server has cleared every entry of this type, so the local list is
                    // emptied rather than reloaded.
                    collectList.clear();
                    mAdapter.notifyDataSetChanged();
                    showEmpty();
                } else {
                    ToastUtil.showToast(MyCollectActivity.this, result.getMessage());
                }
            }
        });
    }

    /**
     * Called after every list change: an empty list shows the empty layout, and a non-empty list
     * hides it.
     */
    private void showEmpty() {
        if (collectList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setErrorType(3);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }
}
