/*
 * Shows each ValueVo as one bordered text item, putting its FValue on a TextView whose background
 * is the drawable resource passed to the constructor.
 */
package com.oblania.ordergoods.szx.module.goods.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.vo.ValueVo;

public class KeyWordsAdapter extends BaseAdapter<ValueVo> {
    /**
     * Drawable resource id used as the background of every item's text view; it is fixed for the
     * adapter's lifetime.
     */
    private int resBg;

    public KeyWordsAdapter(int resBg) {
        super(R.layout.item_view_text_border);
        this.resBg = resBg;
    }

    @Override
    protected void convert(BaseViewHolder helper, ValueVo item) {
        TextView tv_key = helper.getView(R.id.tv_key);
        tv_key.setBackgroundResource(resBg);
        tv_key.setText(item.getFValue());
    }
}
