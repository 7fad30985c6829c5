/*
 * Binds AddressSaveAct's view fields from its layout and sends clicks on bar_save and iv_contacts
 * to onViewClicked through ButterKnife's DebouncingOnClickListener, which ignores a rapid repeat
 * click. unbind clears every bound field and removes both click listeners, so the views and the
 * listeners holding target are released. unbind relies on the constructor having stored the two
 * clickable views.
 */
package com.oblania.ordergoods.szx.module.me;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;
import com.jalrovex.ui.XEditText;

public class AddressSaveAct_ViewBinding<T extends AddressSaveAct> extends BaseAct_ViewBinding<T> {
  /**
   * Keeps the clickable view so that unbind can remove its listener.
   */
  private View view2131296337;

  private View view2131296808;

  @UiThread
  public AddressSaveAct_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string goes
    // into that error message.
    view = Utils.findRequiredView(source, R.id.bar_save, "field 'barSave' and method 'onViewClicked'");
    target.barSave = Utils.castView(view, R.id.bar_save, "field 'barSave'", AppCompatTextView.class);
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_contacts, "field 'ivContacts' and method 'onViewClicked'");
    target.ivContacts = Utils.castView(view, R.id.iv_contacts, "field 'ivContacts'", AppCompatImageView.class);
    view2131296808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", XEditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", XEditText.class);
    target.cbDefault = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'cbDefault'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    T target = (T) this.target;
    super.unbind();

    target.barSave = null;
    target.etName = null;
    target.ivContacts = null;
    target.etTel = null;
    target.etAddress = null;
    target.cbDefault = null;

    // Removing the listeners drops the anonymous classes that hold a reference to target.
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296808.setOnClickListener(null);
    view2131296808 = null;
  }
}
