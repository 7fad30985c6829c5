/*
 * Renders each top-level ClassTreeVo as a row with a title and a nested three-column grid of its
 * FChild entries. The grid gets a new inner adapter every time the row is bound. The title is
 * hidden when the tree name is empty, and the grid's parent view is hidden when there are no
 * children. Tapping a grid cell opens GoodsSearchListAct. The outer item's tree id stays captured
 * in the click listener, so a child with a zero id can fall back to its parent's id.
 */
package com.oblania.ordergoods.szx.module.main.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.goods.GoodsSearchListAct;
import com.oblania.ordergoods.szx.module.main.vo.ClassTreeVo;
import com.jalrovex.common.component.img.ImgLoad;

public class ClassMoreAdapter extends BaseAdapter<ClassTreeVo> {

    public ClassMoreAdapter() {
        super(R.layout.item_goods_class_title_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ClassTreeVo item) {
        LinearLayout llHead = helper.getView(R.id.ll_head);
        TextView tvTitle = helper.getView(R.id.tv_title);
        RecyclerView rvClass = helper.getView(R.id.rv_class);
        tvTitle.setText(item.getTreeName());
        // Registers the title as a child-click view, so taps on it go to the outer adapter's
        // item-child click listener, not to the row's item click.
        helper.addOnClickListener(R.id.tv_title);

        if (TextUtils.isEmpty(item.getTreeName())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
        }

        // The layout manager is replaced on every bind. The divider is added only when none
        // exists, because a recycled row keeps its decorations and would stack another one on each
        // rebind.
        rvClass.setLayoutManager(new GridLayoutManager(mContext, 3));
        if (rvClass.getItemDecorationCount() == 0) {
            rvClass.addItemDecoration(new ClassGridDividerItemDecoration(1));
        }
        // Each child cell shows only the image when FValue1 is non-empty, and only the name text
        // otherwise.
        final BaseAdapter<ClassTreeVo> adapter = new BaseAdapter<ClassTreeVo>(R.layout.item_goods_class_v) {
            @Override
            protected void convert(BaseViewHolder helper, ClassTreeVo item) {
                TextView textView = helper.getView(R.id.tv_name);
                ImageView iv_img = helper.getView(R.id.iv_img);
                textView.setText(item.getTreeName());
                if (TextUtils.isEmpty(item.getFValue1())) {
                    iv_img.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                } else {
                    iv_img.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);
                    ImgLoad.loadImg(item.getFValue2(), iv_img, R.mipmap.img_goods_default_1);
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // A nonzero child tree id opens the search with that id alone. A zero id uses the
                // outer item's tree id and passes the child's FValue1 instead.
                ClassTreeVo classTreeVo = adapter.getData().get(position);
                if (classTreeVo.getTreeId() != 0) {
                    GoodsSearchListAct.action(classTreeVo.getTreeId(), "", "", mContext);
                } else {
                    GoodsSearchListAct.action(item.getTreeId(), "", classTreeVo.getFValue1(), mContext);
                }
            }
        });
        adapter.bindToRecyclerView(rvClass);
        adapter.setNewData(item.getFChild());
        View parentView = (View) rvClass.getParent();
        // With no children, the grid's parent view is hidden so the row shows no empty grid space.
        if (adapter.getData().size() == 0) {
            parentView.setVisibility(View.GONE);
        } else {
            parentView.setVisibility(View.VISIBLE);
        }
    }

}
