/*
 * Binds the coupon screen's tab layout and description text onto the activity after the base list
 * bindings run, and sets both back to null on unbind.
 */
package com.oblania.ordergoods.szx.module.me;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class CouponAct_ViewBinding<T extends CouponAct> extends ListAct_ViewBinding<T> {
  @UiThread
  public CouponAct_ViewBinding(T target, View source) {
    super(target, source);

    target.tlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'tlHead'", CommonTabLayout.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is read into a local before super.unbind(), so the fields below can still be
    // cleared whatever the base unbind does to this.target.
    super.unbind();

    target.tlHead = null;
    target.tvDes = null;
  }
}
