/*
 * Generated ButterKnife binding that lets the parent bind its list views, then looks up the five
 * summary text views of GoodsRecordFra by id, and nulls them again on unbind.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra_ViewBinding;

public class GoodsRecordFra_ViewBinding<T extends GoodsRecordFra> extends ListFra_ViewBinding<T> {
    @UiThread
    public GoodsRecordFra_ViewBinding(T target, View source) {
        super(target, source);
        // findRequiredViewAsType throws if the layout lacks the id or the view has another type,
        // naming the field in the message.
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", AppCompatTextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", AppCompatTextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", AppCompatTextView.class);
        target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", AppCompatTextView.class);
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local before the parent unbind so its five fields can still be
        // cleared afterwards.
        T target = this.target;
        super.unbind();

        target.tvDes = null;
        target.tvAmount = null;
        target.tvMoney = null;
        target.tvSum = null;
        target.tvExplain = null;
    }
}
