/*
 * Connects TwoTeamActivity's annotated fields and its search button to the views of a layout
 * source. The constructor looks up the scroll view, list, empty layout and search box, and wires
 * btn_search to target.onClick through a debouncing listener. unbind reverses this by clearing
 * those fields and the listener. It may be called only once, because a second call finds target
 * null and throws IllegalStateException.
 */
package com.oblania.ordergoods.ui.personcenter.mx;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.smart.library.prt.PullToRefreshScrollView;
import com.smart.library.view.EmptyLayout;
import com.smart.library.view.ScrowListView;

public class TwoTeamActivity_ViewBinding<T extends TwoTeamActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the button.
   */
  private View btnSearchView;

  @UiThread
  public TwoTeamActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and names
    // the field in its message.
    target.pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pull_to_refreshview, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ScrowListView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyLayout'", EmptyLayout.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    btnSearchView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pullToRefreshScrollView = null;
    target.listView = null;
    target.emptyLayout = null;
    target.searchEt = null;

    btnSearchView.setOnClickListener(null);
    btnSearchView = null;

    this.target = null;
  }
}
