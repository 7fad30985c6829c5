package com.oblania.ordergoods.base.adapter;

import android.view.View;

import butterknife.ButterKnife;

/**
 * VBaseAdapter 的 ViewHolder: 用 ButterKnife 绑定条目里的控件
 */
public class VBaseViewHolder {

    protected VBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
