/*
 * Binds BuyDetailActivity's list view, month label, pull-to-refresh scroll view, empty layout,
 * content text and month bar from the given root view into the target's fields. Each lookup fails
 * with a message naming the missing field. It also sends clicks on the previous-month and
 * next-month views to target.onClick through debouncing listeners, and keeps those two views so
 * unbind can detach them. unbind nulls every bound field, removes both listeners and clears the
 * target. Calling it again throws.
 */
package com.oblania.ordergoods.ui.personcenter.mx;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.smart.library.prt.PullToRefreshScrollView;
import com.smart.library.view.EmptyLayout;
import com.smart.library.view.ScrowListView;

public class BuyDetailActivity_ViewBinding<T extends BuyDetailActivity> implements Unbinder {
  protected T target;

  private View lastmonthTvView;

  private View nextmonthTvView;

  @UiThread
  public BuyDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field description if the id is absent or the
    // view has the wrong type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ScrowListView.class);
    target.monthTv = Utils.findRequiredViewAsType(source, R.id.month_tv, "field 'monthTv'", TextView.class);
    target.pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pull_to_refreshview, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyLayout'", EmptyLayout.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.month_view = Utils.findRequiredViewAsType(source, R.id.month_view, "field 'month_view'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lastmonth_tv, "method 'onClick'");
    lastmonthTvView = view;
    // Both month buttons share target.onClick, so that method tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextmonth_tv, "method 'onClick'");
    nextmonthTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null only at the end of unbind, so a second call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.monthTv = null;
    target.pullToRefreshScrollView = null;
    target.emptyLayout = null;
    target.contentTv = null;
    target.month_view = null;

    // Listeners are removed before the views are dropped so neither view keeps a reference to the
    // activity.
    lastmonthTvView.setOnClickListener(null);
    lastmonthTvView = null;
    nextmonthTvView.setOnClickListener(null);
    nextmonthTvView = null;

    this.target = null;
  }
}
