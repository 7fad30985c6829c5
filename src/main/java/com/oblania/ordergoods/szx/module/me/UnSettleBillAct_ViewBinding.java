/*
 * Looks up three required views (the SmartTable `table` and the `tvDes` and `tvSum` text views) in
 * the source view and assigns them to the target activity, after the base binding has bound the
 * inherited fields; `unbind` releases the base binding first and then clears these three fields.
 */
package com.oblania.ordergoods.szx.module.me;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.Utils;

import com.bin.david.form.core.SmartTable;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;

public class UnSettleBillAct_ViewBinding<T extends UnSettleBillAct> extends BaseAct_ViewBinding<T> {
    @UiThread
    public UnSettleBillAct_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup is required, so a layout without one of these ids, or with a view of another
        // type, makes construction fail with an exception; the quoted field name is only used in
        // that error message.
        target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", SmartTable.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", AppCompatTextView.class);
        target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before `super.unbind()` runs, so the three clears below
        // do not read `this.target` afterwards.
        T target = this.target;

        super.unbind();

        target.table = null;
        target.tvDes = null;
        target.tvSum = null;
    }
}
