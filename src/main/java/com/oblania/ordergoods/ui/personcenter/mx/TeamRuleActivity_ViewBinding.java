/*
 * Wires three views from a layout into a TeamRuleActivity's fields and later clears them. The
 * constructor looks each one up by id under the source view, and unbind drops those references
 * along with the target, so unbind works only once per binding.
 */
package com.oblania.ordergoods.ui.personcenter.mx;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.smart.library.prt.PullToRefreshScrollView;
import com.smart.library.view.EmptyLayout;
import com.smart.library.view.ScrowListView;

public class TeamRuleActivity_ViewBinding<T extends TeamRuleActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TeamRuleActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup throw, and the quoted text names
    // the field in that error.
    target.pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pull_to_refreshview, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ScrowListView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pullToRefreshScrollView = null;
    target.listView = null;
    target.emptyLayout = null;

    this.target = null;
  }
}
