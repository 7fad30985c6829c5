/*
 * Shows a list of images, loading each ValueVo's FValue into a row's ImageView. Tapping a row
 * opens PreViewActivity with the FValue of every row plus the tapped position. The row binding and
 * the click handler both read the adapter's current data, so a preview always reflects the list as
 * it stands at the moment of the tap.
 */
package com.oblania.ordergoods.szx.module.goods.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.vo.ValueVo;
import com.oblania.ordergoods.ui.order.PreViewActivity;
import com.smart.library.util.IntentUtil;
import com.jalrovex.common.component.img.ImgLoad;

import java.util.ArrayList;

/**
 * 商品图片列表
 */

public class GoodsImgAdapter extends BaseAdapter<ValueVo> {

    public GoodsImgAdapter() {
        super(R.layout.item_img);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                ArrayList<String> list = new ArrayList<>();
                // The images are gathered in data order, so the tapped position indexes the same
                // image in imageList. For example, tapping the third of five rows sends position 2
                // with a list of five values.
                for (int i = 0; i < getData().size(); i++) {
                    list.add(getData().get(i).getFValue());
                }
                bundle.putInt("position", position);
                bundle.putStringArrayList("imageList", list);
                IntentUtil.mStartActivityWithBundle(mContext, PreViewActivity.class, bundle);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, ValueVo item) {
        ImageView imageView = helper.getView(R.id.iv_img);
        // The third argument is a default goods image resource handed to the loader.
        ImgLoad.loadImg(item.getFValue(), imageView, R.mipmap.img_goods_default_1);
    }

}
