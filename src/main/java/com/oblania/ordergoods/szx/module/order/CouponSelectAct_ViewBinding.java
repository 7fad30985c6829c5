/*
 * Binds the coupon-selection screen's views: the parent binding runs first, then the description
 * text view is looked up; unbind lets the parent release its views, then clears that field.
 */
package com.oblania.ordergoods.szx.module.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class CouponSelectAct_ViewBinding<T extends CouponSelectAct> extends ListAct_ViewBinding<T> {
    @UiThread
    public CouponSelectAct_ViewBinding(T target, View source) {
        super(target, source);

        // Fails if tv_des is missing or not an AppCompatTextView; the string names the field in
        // that error.
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        // Copied before super.unbind() so tvDes can still be cleared if the parent resets its
        // target.
        T target = this.target;

        super.unbind();

        target.tvDes = null;
    }
}
