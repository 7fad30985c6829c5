/*
 * Fills each row of the discovered-supplier list from a SupplierVo, showing its logo, name, scope,
 * address and distance. Only the join button is registered as a child click, so the screen's
 * child-click handler receives its taps with the row position.
 */
package com.oblania.ordergoods.szx.module.supplier.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.jalrovex.common.component.img.ImgLoad;

/**
 * 发现供应商
 */
public class SupplierFindAdapter extends BaseAdapter<SupplierVo> {

    public SupplierFindAdapter() {
        // item_supplier_find must hold iv_logo and the four text ids set in convert.
        super(R.layout.item_supplier_find);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplierVo item) {
        ImageView ivLogo = helper.getView(R.id.iv_logo);
        ImgLoad.loadImg(item.getFLogoImageUrl(), ivLogo);
        helper.setText(R.id.tv_name, item.getFName())
                .setText(R.id.tv_scope, item.getFScope())
                .setText(R.id.tv_address, item.getFAddress())
                .setText(R.id.tv_distance, item.getFDistance())
                .addOnClickListener(R.id.tv_join);
    }
}
