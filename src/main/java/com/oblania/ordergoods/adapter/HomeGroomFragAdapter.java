/*
 * List adapter for the home page recommendations, one row per HomeDivideBean. Each row shows the
 * entry's message as a subtitle above a grid. getView builds a fresh HomeIntroduceAdapter over the
 * entry's result list and sets it on that grid. It also sets a new click listener that opens
 * ProductDetailActivity with the row position, the cell position and the tapped item's id. Views
 * are recycled through a holder kept in the tag.
 */
package com.oblania.ordergoods.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.HomeDivideBean;
import com.oblania.ordergoods.ui.order.ProductDetailActivity;
import com.smart.library.util.IntentUtil;
import com.smart.library.view.EmptyLayout;
import com.smart.library.view.NewGridView;

import java.util.List;

/**
 * 首页推荐: 每个小类一组商品
 */
public class HomeGroomFragAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomeDivideBean> mList;

    public HomeGroomFragAdapter(List<HomeDivideBean> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int groupPosition, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_home_divide, null);
            holder.llSubTitle = (LinearLayout) convertView.findViewById(R.id.ll_home_divide_subText);
            holder.tvSubTitle = (TextView) convertView.findViewById(R.id.tv_home_divide_subText);
            holder.emptyLayout = (EmptyLayout) convertView.findViewById(R.id.empty_home_divide);
            // The empty view is hidden once, when the row is inflated, and nothing later in this
            // adapter shows it again.
            holder.emptyLayout.setVisibility(View.GONE);
            holder.divide = (NewGridView) convertView.findViewById(R.id.gv_home_divide);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final HomeDivideBean homeDivideBean = mList.get(groupPosition);
        // Set visible on every bind, so the subtitle always shows whatever state the view had
        // before.
        holder.llSubTitle.setVisibility(View.VISIBLE);
        holder.tvSubTitle.setText(homeDivideBean.getMessage());

        // A new adapter and listener are attached on every bind, so a recycled row always shows
        // and opens the goods of its current group.
        HomeIntroduceAdapter adapter = new HomeIntroduceAdapter(mContext, homeDivideBean.getResult(), false);
        holder.divide.setAdapter(adapter);

        holder.divide.setOnItemClickListener(new AdapterView.OnItemClickListener() { //点击推荐商品进入商品详情
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The key names are used as spelled; the receiving screen must read them the same
                // way.
                bundle.putInt("clickPostion", groupPosition);
                bundle.putInt("clickChidPostion", position);
                // position indexes the same result list that fed the grid, so the id belongs to
                // the tapped cell. The id is turned into a string by concatenating it with "".
                bundle.putString("itemId", homeDivideBean.getResult().get(position).getFItemID() + "");
                // The cast needs the adapter to have been built with an Activity context.
                IntentUtil.mStartActivityWithBundle((Activity) mContext, ProductDetailActivity.class, bundle);
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        public TextView tvSubTitle;
        public NewGridView divide;
        public LinearLayout llSubTitle;
        EmptyLayout emptyLayout;
    }
}
