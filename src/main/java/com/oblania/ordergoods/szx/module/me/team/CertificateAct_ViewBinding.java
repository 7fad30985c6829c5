/*
 * Binds CertificateAct's six header views from the inflated layout on top of the bindings made by
 * ListAct_ViewBinding, and clears them again on unbind.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;
import com.jalrovex.ui.imageview.RoundImageView;

public class CertificateAct_ViewBinding<T extends CertificateAct> extends ListAct_ViewBinding<T> {
  @UiThread
  public CertificateAct_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup is required and typed, so the layout must contain all six ids with views of
    // these classes or binding fails right here.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", AppCompatImageView.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", RoundImageView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", AppCompatTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", AppCompatTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind runs so these six fields can still be nulled
    // afterward, which lets the activity drop its view references.
    T target = this.target;
    super.unbind();

    target.ivBg = null;
    target.ivPortrait = null;
    target.tvId = null;
    target.tvName = null;
    target.tvTel = null;
    target.tvAddress = null;
  }
}
