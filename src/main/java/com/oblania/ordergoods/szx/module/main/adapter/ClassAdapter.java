/*
 * Shows goods classes as rows with a name, an image and an arrow that marks classes with children.
 */
package com.oblania.ordergoods.szx.module.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.main.vo.ClassVo;
import com.jalrovex.common.component.img.ImgLoad;

public class ClassAdapter extends BaseAdapter<ClassVo> {
    public ClassAdapter() {
        super(R.layout.item_goods_class);
    }
    @Override
    protected void convert(BaseViewHolder helper, ClassVo item) {

        ImageView ivImg=helper.getView(R.id.iv_img);
        ImageView ivGo=helper.getView(R.id.iv_go);
        TextView tvName=helper.getView(R.id.tv_name);

        tvName.setText(item.getFGroupName());
        ImgLoad.loadImg(item.getFImageUrl(), ivImg);

        // Only FHasChild equal to 1 shows the arrow and any other value hides it; both branches
        // set the visibility, so a reused row never keeps the previous class's arrow.
        if (item.getFHasChild()==1){
            ivGo.setVisibility(View.VISIBLE);
        }else {
            ivGo.setVisibility(View.GONE);

        }

    }

}
