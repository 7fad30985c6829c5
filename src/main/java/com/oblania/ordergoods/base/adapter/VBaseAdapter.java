/*
 * Generic ListView adapter that owns its data list and leaves row creation and binding to
 * subclasses. getView calls generateView only when no recycled row is passed in, but always calls
 * fillData. fillData must therefore reset every field of a reused row. newDataRefresh replaces the
 * data, addDataRefresh appends a page, and both notify the list.
 */
package com.oblania.ordergoods.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView 的适配器基类: generateView 创建条目, fillData 填充数据
 */
public abstract class VBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    /**
     * Starts empty and is never reassigned here, so getCount is 0 before the first refresh.
     */
    protected List<T> mData = new ArrayList<T>();

    public VBaseAdapter(Context mContext) {
        this.mContext = mContext;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * 创建第 i 个条目的视图
     */
    public abstract View generateView(int i);

    /**
     * 把第 i 个数据填到条目视图 v
     */
    public abstract void fillData(int i, View v);

    /**
     * Returns the live list, not a copy. Changes made through it only show after
     * notifyDataSetChanged.
     */
    public List<T> getDataList() {
        return mData;
    }

    /**
     * 换成新的数据
     */
    public void newDataRefresh(List<T> data) {
        // The list is cleared even when data is null, so passing null empties it.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 加载更多: 追加数据
     */
    public void addDataRefresh(List<T> data) {
        // A null page adds nothing but still triggers a notify.
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = generateView(position);
        }
        fillData(position, convertView);
        return convertView;
    }
}
