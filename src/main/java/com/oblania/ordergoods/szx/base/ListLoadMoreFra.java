/*
 * Gives a list fragment the same paging as the activity version: the adapter's load-more trigger
 * calls the subclass's loadMorePage, and the fetched page goes back through addData.
 */
package com.oblania.ordergoods.szx.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 列表加载更多基础Fragment
 */
public abstract class ListLoadMoreFra<T extends BaseQuickAdapter> extends ListFra<T> {
    /**
     * Starts at 0 and is left entirely to subclasses to advance and reset.
     */
    protected int pageNo;

    /**
     * 加载更多页面数据
     */
    protected abstract void loadMorePage();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached in onViewCreated rather than onCreate because it needs the fragment's listView,
        // which exists only once the view has been created.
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
        // For example, a page of 20 items is appended and loading is marked complete, but a null
        // or 0-item page calls loadMoreEnd, which ends paging until the adapter is reset.
        if (null != list && list.size() > 0) {
            listAdapter.loadMoreComplete();
            listAdapter.addData(list);
        } else {
            listAdapter.loadMoreEnd();
        }
    }
}
