/*
 * Base activity for a RecyclerView list shown inside a LoadLayout. Subclasses supply the adapter
 * and initPage. initPage runs again on pull-to-refresh, and on a tap while the layout is in status
 * 4. Subclasses pass each loaded list to initData or refreshData, which switch the layout between
 * content and empty.
 */
package com.oblania.ordergoods.szx.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.jalrovex.ui.LoadLayout;

import java.util.List;

/**
 * 列表式布局基础Activity
 */
public abstract class ListAct<T extends BaseQuickAdapter> extends BaseAct {
    @BindView(R.id.load_layout)
    protected LoadLayout loadLayout;
    @BindView(R.id.list_view)
    protected RecyclerView listView;
    /**
     * Created by initAdapter in onCreate and null before that.
     */
    protected T listAdapter;

    @Override
    protected int getContentView() {
        return R.layout.act_list;
    }

    /**
     * 初始化页码数据
     */
    protected abstract void initPage();

    /**
     * 初始化列表适配器
     *
     * @return 列表适配器
     */
    protected abstract T initAdapter();

    /**
     * 获取列表布局管理器，默认为线性布局，可以重载
     *
     * @return 布局管理器
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView.setLayoutManager(getLayoutManager());
        listAdapter = initAdapter();
        listAdapter.bindToRecyclerView(listView);

        loadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps in any other status are ignored.
                if (loadLayout.getCurrentStatus() == 4) {
                    initPage();
                }
            }
        });
        loadLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initPage();
            }
        });
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(-1) is true while content remains above, so any scroll away
                // from the top disables the layout's pull gesture.
                if (loadLayout.getRefreshable()) {
                    //只有列表滑到顶部时才允许下拉刷新
                    loadLayout.setEnabled(!recyclerView.canScrollVertically(-1));
                }
            }
        });
    }

    /**
     * 刷新列表
     *
     * @param list 数据
     */
    protected void refreshData(List list) {
        // Same as initData, but it keeps the scroll position and leaves the load-more settings
        // untouched.
        initData(list, true);
    }

    /**
     * 初始化列表内容
     *
     * @param list 数据
     */
    protected void initData(List list) {
        initData(list, false);
        // Stops load-more when the first page does not fill the screen, so a short list does not
        // trigger an extra page request.
        listAdapter.disableLoadMoreIfNotFullPage();
    }

    /**
     * 初始化列表数据
     *
     * @param list      数据
     * @param isRefresh 是否是刷新数据 默认是false，刷新数据的时候不会滑动到最顶部
     */
    protected void initData(List list, boolean isRefresh) {
        // Null and empty lists both take the empty branch, which clears the old rows.
        if (null != list && list.size() > 0) {
            listAdapter.setNewData(list);

            if (!isRefresh) {
                listView.scrollToPosition(0);
            }

            loadLayout.setStatus(LoadLayout.STATUS_CONTENT);
        } else {
            listAdapter.setNewData(null);
            loadLayout.setStatus(LoadLayout.STATUS_EMPTY);
        }
    }
}
