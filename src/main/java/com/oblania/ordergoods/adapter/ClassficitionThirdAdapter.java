/*
 * Builds grid cells for the third category layout, each showing a group name and an image loaded
 * from that entry's URL. getView inflates a cell only when no convertView is given and caches its
 * two views in a holder stored in the tag. The name and image are rebound on every call. The list
 * passed in is held by reference, so changes to it appear after the adapter is notified.
 */
package com.oblania.ordergoods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.ClassificationThirdBean;
import com.oblania.ordergoods.utils.yzfutils.imageutil.ImageUtils;

import java.util.List;

/**
 * 分类方案三: 分类图片宫格
 */
public class ClassficitionThirdAdapter extends BaseAdapter {
    private List<ClassificationThirdBean.ClassificationThirdData> mList;
    private Context mContext;

    public ClassficitionThirdAdapter(List<ClassificationThirdBean.ClassificationThirdData> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A cell is inflated only when there is no recycled view; otherwise the holder saved in
        // its tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_classfication_third_grid, null);
            holder.NameTv = (TextView) convertView.findViewById(R.id.tv_cct_third_grid_name);
            holder.ImgIv = (ImageView) convertView.findViewById(R.id.iv_cct_third_grid_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.NameTv.setText(mList.get(position).getFGroupName());
        // ImageUtils gets the drawable R.drawable.iv_defalute_icon along with the URL, and the
        // same call is made on every bind.
        ImageUtils.loadImage(mContext, mList.get(position).getFImageUrl(), holder.ImgIv, R.drawable.iv_defalute_icon);
        return convertView;
    }

    public class ViewHolder {
        public TextView NameTv;
        private ImageView ImgIv;
    }
}
