/*
 * Backs an ExpandableListView of category groups (ClassLevelVo), optionally with their child
 * categories (ClassTreeVo). Selection lives in the data objects' select flags, and the views only
 * reflect those flags. Expanding a group marks it selected, then collapses and deselects the group
 * recorded in lastSelectGroup, so groups open one at a time through this path. Collapsing a group
 * clears the select flag of the child index held in lastSelectChild, which outside code sets
 * through setLastSelectChild. init must run before any expand or collapse event, because those
 * callbacks use the list view it stores.
 */
package com.oblania.ordergoods.szx.module.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.main.vo.ClassLevelVo;
import com.oblania.ordergoods.szx.module.main.vo.ClassTreeVo;
import com.jalrovex.common.utils.TextViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassTreeAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<ClassLevelVo> data;
    private ExpandableListView expandableListView;
    /**
     * Index of the group last expanded or handed to init, or -1 for none. onGroupExpanded uses it
     * to find the group to collapse.
     */
    private int lastSelectGroup = -1;
    /**
     * Child index, within the group being collapsed, whose select flag onGroupCollapsed clears; -1
     * means there is nothing to clear.
     */
    private int lastSelectChild = -1;
    /**
     * When false, every group reports zero children and hides its expand symbol, so the list acts
     * as a flat list of groups.
     */
    private boolean isShowChild;

    public List<ClassLevelVo> getData() {
        return data;
    }

    public ClassTreeAdapter(Context mContext, boolean isShowChild) {
        this.mContext = mContext;
        this.isShowChild = isShowChild;
        this.data = new ArrayList<>();
    }

    /**
     * The position is stored as lastSelectGroup before the simulated click. If that click expands
     * the group, onGroupExpanded then sees the same index and does not collapse or deselect it.
     */
    public void init(List<ClassLevelVo> data, ExpandableListView expandableListView, int position) {
        this.expandableListView = expandableListView;
        this.data = data;
        notifyDataSetChanged();
        lastSelectGroup = position;
        expandableListView.performItemClick(null, position, 0);
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Reads FChild without a null check when children are shown, so each group then needs a
        // non-null child list.
        if (isShowChild) {
            return data.get(groupPosition).getFChild().size();
        }
        return 0;
    }

    @Override
    public ClassLevelVo getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public List<ClassTreeVo> getChild(int groupPosition, int childPosition) {
        // Returns the group's whole child list; childPosition is not used.
        return data.get(groupPosition).getFChild();
    }


    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so ids change whenever the data order
        // changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Recycled rows reuse the holder stored in the view tag, so every field below is reset on
        // each call.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_class_group, null);
            holder.tvGroup = (TextView) convertView.findViewById(R.id.tv_group);
            holder.ivLine = (ImageView) convertView.findViewById(R.id.iv_line);
            holder.ivSymbol = (ImageView) convertView.findViewById(R.id.iv_symbol);
            holder.llparent = (LinearLayout) convertView.findViewById(R.id.ll_parent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (isShowChild) {
            holder.ivSymbol.setVisibility(View.VISIBLE);
        } else {
            holder.ivSymbol.setVisibility(View.GONE);
        }
        // Symbol choice for a group: with no children the image is cleared. A selected group shows
        // the open icon when expanded and the closed icon otherwise, and an unselected group
        // always shows the light closed icon. For example, a selected, collapsed group with three
        // children gets ic_symbol_close.
        if (data.get(groupPosition).isSelect()) {
            holder.llparent.setSelected(true);
            holder.ivLine.setSelected(true);
            holder.tvGroup.setSelected(true);
            TextViewUtils.setTextViewBold(holder.tvGroup);
            if (data.get(groupPosition).getFChild() == null || data.get(groupPosition).getFChild().size() == 0) {
                holder.ivSymbol.setImageBitmap(null);
            } else {
                if (isExpanded) {
                    holder.ivSymbol.setImageResource(R.mipmap.ic_symbol_open);
                } else {
                    holder.ivSymbol.setImageResource(R.mipmap.ic_symbol_close);
                }
            }
        } else {
            holder.llparent.setSelected(false);
            holder.ivLine.setSelected(false);
            holder.tvGroup.setSelected(false);
            TextViewUtils.setTextViewNormal(holder.tvGroup);
            if (data.get(groupPosition).getFChild() == null || data.get(groupPosition).getFChild().size() == 0) {
                holder.ivSymbol.setImageBitmap(null);
            } else {
                holder.ivSymbol.setImageResource(R.mipmap.ic_symbol_close_light);
            }
        }
        holder.tvGroup.setText(data.get(groupPosition).getTreeName());
        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_class_child, null);
            holder.tvChild = (TextView) convertView.findViewById(R.id.tv_child);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // The child row's selected state comes only from that child's own select flag.
        if (data.get(groupPosition).getFChild().get(childPosition).isSelect()) {
            holder.tvChild.setSelected(true);
        } else {
            holder.tvChild.setSelected(false);
        }
        holder.tvChild.setText(data.get(groupPosition).getFChild().get(childPosition).getTreeName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
        // Example: lastSelectGroup is 0 and group 2 expands. Group 2 is marked selected, group 0
        // is collapsed and deselected, and lastSelectGroup becomes 2.
        data.get(groupPosition).setSelect(true);
        if (lastSelectGroup != -1) {
            if (lastSelectGroup != groupPosition) {
                expandableListView.collapseGroup(lastSelectGroup);
                data.get(lastSelectGroup).setSelect(false);
            }
        }
        lastSelectGroup = groupPosition;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
        // The child flag is cleared in the group being collapsed, and lastSelectChild returns to
        // -1 so a later collapse does not clear it again.
        if (lastSelectChild != -1) {
            data.get(groupPosition).getFChild().get(lastSelectChild).setSelect(false);
            lastSelectChild = -1;
        }
    }

    public class ViewHolder {
        public LinearLayout llparent;
        public TextView tvGroup;
        public ImageView ivLine;
        public ImageView ivSymbol;
    }

    public class ChildViewHolder {
        public TextView tvChild;
    }

    public int getLastSelectChild() {
        return lastSelectChild;
    }

    public void setLastSelectChild(int lastSelectChild) {
        this.lastSelectChild = lastSelectChild;
    }
}
