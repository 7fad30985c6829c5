/*
 * Binds ClassificationSecondBean group records to list rows that show a group name, an optional
 * child description, a next arrow and an image. Views are inflated only when no recycled view is
 * passed in and are cached in a ViewHolder kept in the view tag. On every call the row is then
 * refilled from the item at the given position.
 */
package com.oblania.ordergoods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.ClassificationSecondBean;
import com.smart.library.util.FrescoUtils;

import java.util.List;

public class ClassificationSecondAdapter extends BaseAdapter {

    private List<ClassificationSecondBean.CfSecondResultBean> mList;
    private Context mContext;

    public ClassificationSecondAdapter(List<ClassificationSecondBean.CfSecondResultBean> mList, Context mContext) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_classfication_second, null);

            holder.NameTv = (TextView) convertView.findViewById(R.id.tv_cct_second_list_name);
            holder.ContentTv = (TextView) convertView.findViewById(R.id.tv_cct_second_list_desc);
            holder.ImgIv = (SimpleDraweeView) convertView.findViewById(R.id.iv_cct_second_list_img);
            holder.nextIv = (ImageView) convertView.findViewById(R.id.iv_cct_second_list_next);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.NameTv.setText(mList.get(position).getFGroupName());
        // An empty description hides its TextView. Visibility is set on both branches because a
        // recycled row keeps the previous item's state.
        if (mList.get(position).getFChildrenDesc().equals("")) {
            holder.ContentTv.setVisibility(View.GONE);
        } else {
            holder.ContentTv.setVisibility(View.VISIBLE);
            holder.ContentTv.setText(mList.get(position).getFChildrenDesc());
        }
        // The arrow shows only when FHasChild is exactly 1; 0 or any other value hides it.
        if (mList.get(position).getFHasChild() == 1) {
            holder.nextIv.setVisibility(View.VISIBLE);
        } else {
            holder.nextIv.setVisibility(View.GONE);
        }
        holder.ImgIv.setImageURI(FrescoUtils.setUri(mList.get(position).getFImageUrl()));

        return convertView;
    }

    /**
     * Holds the looked-up child views of one row so that recycled rows skip findViewById.
     */
    public class ViewHolder {
        public TextView NameTv, ContentTv;
        public ImageView nextIv;
        private SimpleDraweeView ImgIv;
    }

}
