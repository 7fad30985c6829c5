/*
 * Binds the empty-state view onto SintoyuSearchResult2Activity and clears it on unbind.
 */
package com.oblania.ordergoods.ui.clasification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.smart.library.view.EmptyLayout;

public class SintoyuSearchResult2Activity_ViewBinding<T extends SintoyuSearchResult2Activity> implements Unbinder {
  protected T target;

  @UiThread
  public SintoyuSearchResult2Activity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if empty_view is missing, so the layout must define it.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Repeating unbind throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyLayout = null;

    this.target = null;
  }
}
