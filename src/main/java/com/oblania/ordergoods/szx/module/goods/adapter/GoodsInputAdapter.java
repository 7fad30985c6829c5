/*
 * Goods adapter that uses the item_goods_input layout by default, or a caller-supplied layout. Its
 * convert binds no fields, so each row appears exactly as its layout is inflated.
 */
package com.oblania.ordergoods.szx.module.goods.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;

public class GoodsInputAdapter extends BaseGoodsAdapter {
    public GoodsInputAdapter() {
        super(R.layout.item_goods_input);
    }

    public GoodsInputAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsVo item) {

    }


}
