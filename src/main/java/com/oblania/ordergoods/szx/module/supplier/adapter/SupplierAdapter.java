/*
 * Fills each row of the "my suppliers" list from a SupplierVo: the logo is loaded through ImgLoad,
 * and the row shows the name and account text. It registers three child click targets (logo, row
 * content, delete), which the list's child-click handler tells apart by id.
 */
package com.oblania.ordergoods.szx.module.supplier.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.jalrovex.common.component.img.ImgLoad;

/**
 * 我的供应商
 */
public class SupplierAdapter extends BaseAdapter<SupplierVo> {

    public SupplierAdapter() {
        // Every row uses this one layout, so it must contain all the ids that convert touches.
        super(R.layout.item_supplier);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplierVo item) {
        ImageView ivLogo = helper.getView(R.id.iv_logo);
        ImgLoad.loadImg(item.getFLogoImageUrl(), ivLogo);
        helper.setText(R.id.tv_name, item.getFName())
                .setText(R.id.tv_account, item.getFUserName())
                .addOnClickListener(R.id.iv_logo)
                .addOnClickListener(R.id.ll_content)
                .addOnClickListener(R.id.ll_del);
    }
}
