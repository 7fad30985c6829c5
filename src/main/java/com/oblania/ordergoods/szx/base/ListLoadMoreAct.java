/*
 * Adds paging to a list screen: once the base list screen is created, the adapter's load-more
 * trigger calls the subclass's loadMorePage, which fetches the next page and hands it to addData.
 */
package com.oblania.ordergoods.szx.base;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 列表加载更多基础Activity
 */
public abstract class ListLoadMoreAct<T extends BaseQuickAdapter> extends ListAct<T> {
    /**
     * Starts at 0, and nothing in this class reads, advances or resets it.
     */
    protected int pageNo;

    /**
     * 加载更多页面数据
     */
    protected abstract void loadMorePage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached only after super.onCreate, so it relies on the inherited listAdapter and
        // listView already being set by then.
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMorePage();
            }
        }, listView);
    }

    /**
     * 添加更多分页
     * 注意当前页码还是该手动++ 我这里没有帮助完成 所以自己在加载更多页面数据方法里添加
     *
     * @param list 数据
     */
    protected void addData(List list) {
        // A null or empty page counts as the last page: loadMoreEnd stops further load-more
        // requests, while loadMoreComplete resets the loading state so the next scroll to the end
        // can request another page.
        if (null != list && list.size() > 0) {
            listAdapter.loadMoreComplete();
            listAdapter.addData(list);
        } else {
            listAdapter.loadMoreEnd();
        }
    }
}
