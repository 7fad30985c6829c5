/*
 * Backs a two-level expandable list of category groups and their sub-categories, both read from
 * one ResultBean list: each element is a group, and that element's FChild list holds its children.
 * A null FChild list counts as zero children, so such groups expand to nothing. getGroupView
 * styles each header from two bean flags, isOpen and isOpenNow, which the adapter only reads, so a
 * change to them shows only once the list redraws the header. getChildView colours each child's
 * name from that child's own isOpen flag.
 */
package com.oblania.ordergoods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.ResultBean;

import java.util.List;

public class ClassificationAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<ResultBean> mList;

    public ClassificationAdapter(Context mContext, List<ResultBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the group's entire FChild list rather than one element; childPosition is not
        // used here.
        return mList.get(groupPosition).getFChild();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // FChild may be null, so it is checked before size() and the group reports 0 children.
        if (mList.get(groupPosition).getFChild() == null) {
            return 0;
        }
        return mList.get(groupPosition).getFChild().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout once and caches its lookups in a ViewHolder stored as the
        // tag; recycled rows reuse that holder, so each branch below must set all four views, or
        // the state from a previous group would remain.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_classification_group, null);
            holder.gName = (TextView) convertView.findViewById(R.id.tv_cic_group_name);
            holder.redView = convertView.findViewById(R.id.v_cic_red_line);
            holder.rlBg = (LinearLayout) convertView.findViewById(R.id.rl_group_bg);
            holder.tvIsOpen = (TextView) convertView.findViewById(R.id.tv_group_is_open);
            holder.bottonView = convertView.findViewById(R.id.v_group_is_open);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.gName.setText(mList.get(groupPosition).getFGroupName());
        // Four header states follow from isOpen and whether FChild is non-empty. Open with
        // children shows the +/- marker on the grey home_window_bg background. Open without
        // children hides the marker on white. Closed with children keeps the marker, makes the red
        // line invisible and shows the bottom view. Closed without children removes the red line
        // and the marker. For example, a closed group with 3 children and isOpenNow false shows
        // "+", no red line and a visible bottom view.
        if (mList.get(groupPosition).isOpen()) {
            if (mList.get(groupPosition).getFChild() == null) {
                holder.tvIsOpen.setVisibility(View.GONE);
                holder.redView.setVisibility(View.VISIBLE);
                holder.bottonView.setVisibility(View.INVISIBLE);
                holder.rlBg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            } else {
                if (mList.get(groupPosition).getFChild().size() > 0) {//判断长度
                    holder.tvIsOpen.setVisibility(View.VISIBLE);
                    // The marker text follows the bean's isOpenNow flag, not the isExpanded
                    // argument, which this method never reads.
                    if (mList.get(groupPosition).isOpenNow()) {
                        holder.tvIsOpen.setText("-");
                    } else {
                        holder.tvIsOpen.setText("+");
                    }
                    holder.bottonView.setVisibility(View.INVISIBLE);
                    holder.rlBg.setBackgroundColor(mContext.getResources().getColor(R.color.home_window_bg));
                    holder.redView.setVisibility(View.VISIBLE);
                } else {
                    holder.tvIsOpen.setVisibility(View.GONE);
                    holder.redView.setVisibility(View.VISIBLE);
                    holder.bottonView.setVisibility(View.INVISIBLE);
                    holder.rlBg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                }
            }
        } else {
            // Closed states use the grey background whether or not the group has children.
            if (mList.get(groupPosition).getFChild() == null) {
                holder.tvIsOpen.setVisibility(View.GONE);
                holder.redView.setVisibility(View.GONE);
                holder.bottonView.setVisibility(View.VISIBLE);
                holder.rlBg.setBackgroundColor(mContext.getResources().getColor(R.color.home_window_bg));
            } else {
                if (mList.get(groupPosition).getFChild().size() > 0) {
                    holder.redView.setVisibility(View.INVISIBLE);
                    holder.tvIsOpen.setVisibility(View.VISIBLE);
                    holder.bottonView.setVisibility(View.VISIBLE);
                    if (mList.get(groupPosition).isOpenNow()) {
                        holder.tvIsOpen.setText("-");
                    } else {
                        holder.tvIsOpen.setText("+");
                    }
                    holder.rlBg.setBackgroundColor(mContext.getResources().getColor(R.color.home_window_bg));
                } else {
                    holder.tvIsOpen.setVisibility(View.GONE);
                    holder.redView.setVisibility(View.GONE);
                    holder.bottonView.setVisibility(View.VISIBLE);
                    holder.rlBg.setBackgroundColor(mContext.getResources().getColor(R.color.home_window_bg));
                }
            }
        }
        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_classification_child, null);
            holder.cName = (TextView) convertView.findViewById(R.id.tv_cic_child_name);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // The child's label comes from getFGroupName on the child bean; FChild is indexed directly
        // here, which works because a group with a null list reports 0 children and so has no
        // child rows.
        holder.cName.setText(mList.get(groupPosition).getFChild().get(childPosition).getFGroupName());
        // The selected child (isOpen true) is drawn in red and every other child in black; both
        // branches set the colour so recycled rows do not keep an old one.
        if (mList.get(groupPosition).getFChild().get(childPosition).isOpen()) {
            holder.cName.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            holder.cName.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        return convertView;
    }

    /**
     * Ids are plain positions, so they match the same item only while the list is not reordered or
     * changed.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds the header views looked up once per inflated row, so rebinding skips findViewById.
     */
    public static class ViewHolder {
        public TextView gName;
        public TextView tvIsOpen;
        public View redView, bottonView;
        public LinearLayout rlBg;
    }

    public static class ChildViewHolder {
        public TextView cName;
    }
}
