/*
 * Binds IntegralExchangeActivity's pull-to-refresh scroll view and recycler view from the given
 * root view into the target's fields, failing with a message naming the field if a view is
 * missing. unbind clears those fields and the target.
 */
package com.oblania.ordergoods.ui.personcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.smart.library.prt.PullToRefreshScrollView;

public class IntegralExchangeActivity_ViewBinding<T extends IntegralExchangeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IntegralExchangeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pull_to_refreshview, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pullToRefreshScrollView = null;
    target.recyclerview = null;

    this.target = null;
  }
}
