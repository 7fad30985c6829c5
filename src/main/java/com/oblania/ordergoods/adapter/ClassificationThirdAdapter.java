/*
 * Backs a list view that shows a category tree flattened into one list, with each row indented by
 * its level and carrying a plus or minus toggle. The adapter keeps its own copy of the rows.
 * addDataMore inserts rows at a position, setDataItemExpand flags one row as expanded or not, and
 * clearExpandData removes every descendant of a parent id by recursing down the group ids. Taps on
 * the toggle go to the registered ItemExpandListener with the row position and its bean, and the
 * listener decides what to change.
 */
package com.oblania.ordergoods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.ClassificationSecondBean;
import com.oblania.ordergoods.utils.yzfutils.imageutil.ImageUtils;
import com.smart.library.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassificationThirdAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The constructor and setNewData copy the caller's rows into this list, so later changes to
     * the caller's list do not appear until setNewData is called again.
     */
    private List<ClassificationSecondBean.CfSecondResultBean> mList =new ArrayList<>();

    /**
     * Indent step in dp for each level. A level-3 row gets 16 * 3 = 48 dp, which is converted to
     * pixels in getView.
     */
    private int itemMarginLeft =16;

    public ClassificationThirdAdapter(List<ClassificationSecondBean.CfSecondResultBean> listData, Context context) {
        mList.addAll(listData);
        mContext=context;

    }

    /**
     * Replaces all rows with a copy of listData and redraws. Passing the adapter's own list from
     * getmList would clear it before copying, which leaves the adapter empty.
     */
    public void setNewData(List<ClassificationSecondBean.CfSecondResultBean> listData){
        mList.clear();
        mList.addAll(listData);
        notifyDataSetChanged();
    }

    /**
     * Inserts listData before the row at position. A position equal to the size appends, and a
     * position outside 0..size throws IndexOutOfBoundsException. For example, to show the children
     * of row 2 directly under it, position 3 is passed.
     */
    public void addDataMore(int position,List<ClassificationSecondBean.CfSecondResultBean> listData){
        mList.addAll(position,listData);
        notifyDataSetChanged();
    }

    /**
     * groupId is compared against list indexes, so only the row at that index is flagged, and an
     * out-of-range value changes nothing. No notifyDataSetChanged is called, so the new toggle
     * sign appears on the next redraw.
     */
    public void setDataItemExpand(int groupId, boolean isExpand){
        for (int i = 0; i < mList.size(); i++) {
            if (i==groupId){
                mList.get(i).setExpand(isExpand);
            }
        }
    }

    /**
     * 清除该父Item下的所有子Item
     * @param FParentID
     */
    public void clearExpandData(int FParentID){
        // A parent id of 0 removes nothing.
        if (FParentID!=0){
            // Matches are collected first and removed afterwards, so the scan never indexes a list
            // that is shrinking under it.
            List<ClassificationSecondBean.CfSecondResultBean> clearList = new ArrayList<>();
                for (int j = 0; j < mList.size(); j++) {
                    if ((FParentID)==mList.get(j).getFParentID()){
                        clearList.add(mList.get(j));
                    }
                }
                mList.removeAll(clearList);
                notifyDataSetChanged();

            // Each removed row's group id is then used as a parent id, so deeper rows go too. For
            // example, clearing parent 5 removes child 12, and the call for 12 then removes rows
            // whose parent is 12. The recursion stops at a call that finds no matches, and each
            // level triggers its own notifyDataSetChanged.
            if (clearList.size()>0){
                for (int j = 0; j < clearList.size(); j++) {
                    clearExpandData(clearList.get(j).getFGroupID());       //递归删除
                }
            }
        }
    }

    /**
     * Returns the live internal list, so edits made through it change the adapter's rows without
     * any redraw.
     */
    public List<ClassificationSecondBean.CfSecondResultBean> getmList() {
        return mList;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null)
        {
            holder=new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_classfication_third,null);
            holder.NameTv=(TextView)convertView.findViewById(R.id.tv_cct_second_list_name);
            holder.ImgIv=(ImageView) convertView.findViewById(R.id.iv_cct_second_list_img);
            holder.nextIv=(TextView) convertView.findViewById(R.id.iv_cct_second_list_next);
            holder.bottom_line=convertView.findViewById(R.id.bottom_line);
            holder.left_view=(TextView) convertView.findViewById(R.id.left_view);
            holder.right_view=convertView.findViewById(R.id.right_view);

            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        final  ClassificationSecondBean.CfSecondResultBean cfSecondResultBean = mList.get(position);
        int itemLevel = cfSecondResultBean.getItemLevel();
        // left_view works as an indent spacer: its width is level times 16 dp and its height a
        // fixed 40 dp, so a level-0 row has no indent. The cast requires the parent to be a
        // RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.left_view.getLayoutParams();
        layoutParams.width = (int) (DeviceUtils.dipToPx(itemMarginLeft)*itemLevel);
        layoutParams.height = (int) DeviceUtils.dipToPx(40);
        holder.left_view.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder.bottom_line.getLayoutParams();
        // The divider is shifted by the same amount so it starts under the indented content.
        layoutParams2.leftMargin= (int) (DeviceUtils.dipToPx(itemMarginLeft)*itemLevel);
        holder.bottom_line.setLayoutParams(layoutParams2);

        holder.NameTv.setText(cfSecondResultBean.getFGroupName());
        // The toggle is shown only when FHasChild is 1. Its plus or minus text is still set below
        // even while it is hidden.
        if (mList.get(position).getFHasChild()==1){
            holder.nextIv.setVisibility(View.VISIBLE);
        }else {
            holder.nextIv.setVisibility(View.GONE);
        }
        if (cfSecondResultBean.isExpand()){
            holder.nextIv.setText("－");

        }else {
            holder.nextIv.setText("＋");
        }
        // Backgrounds alternate by level: levels 2, 4 and 6 are light gray, and every other level,
        // including 0 and anything above 6, is white.
        if (itemLevel==1){
            holder.right_view.setBackgroundResource(R.color.white);
            holder.left_view.setBackgroundResource(R.color.white);
        }else if (itemLevel==2){
            holder.right_view.setBackgroundResource(R.color.gray_fafafa);
            holder.left_view.setBackgroundResource(R.color.gray_fafafa);
        }else  if (itemLevel==3){
            holder.right_view.setBackgroundResource(R.color.white);
            holder.left_view.setBackgroundResource(R.color.white);
        }else  if (itemLevel==4){
            holder.right_view.setBackgroundResource(R.color.gray_fafafa);
            holder.left_view.setBackgroundResource(R.color.gray_fafafa);
        }else  if (itemLevel==5){
            holder.right_view.setBackgroundResource(R.color.white);
            holder.left_view.setBackgroundResource(R.color.white);
        }else if (itemLevel==6){
            holder.right_view.setBackgroundResource(R.color.gray_fafafa);
            holder.left_view.setBackgroundResource(R.color.gray_fafafa);
        }else{
            holder.right_view.setBackgroundResource(R.color.white);
            holder.left_view.setBackgroundResource(R.color.white);
        }
        if (cfSecondResultBean.getFHasChild()==1){
            if (cfSecondResultBean.isExpand()){
                ImageUtils.loadImage(mContext,cfSecondResultBean.getFImageUrl(),holder.ImgIv,R.drawable.iv_defalute_icon);
            }else {
                ImageUtils.loadImage(mContext,cfSecondResultBean.getFImageUrl(),holder.ImgIv,R.drawable.iv_defalute_icon);
            }
        }else{
            ImageUtils.loadImage(mContext,cfSecondResultBean.getFImageUrl(),holder.ImgIv,R.drawable.iv_defalute_icon);
        }
        // A new listener is attached on every bind so it captures this row's position and bean,
        // replacing the one left from the recycled view's earlier row.
        holder.nextIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered listener, a tap on the toggle does nothing.
                if (listener!=null){
                    listener.clickItem(position, cfSecondResultBean);
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public TextView NameTv;
        private ImageView ImgIv;
        public TextView nextIv;
        private View bottom_line;
        private TextView left_view;
        private View right_view;
    }

    ItemExpandListener listener;

    public void setListener(ItemExpandListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for taps on a row's plus or minus toggle.
     */
    public interface ItemExpandListener {
        void clickItem(int pos, ClassificationSecondBean.CfSecondResultBean itemBean);
    }


}
