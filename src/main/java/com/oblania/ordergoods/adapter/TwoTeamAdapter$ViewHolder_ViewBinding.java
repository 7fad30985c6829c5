/*
 * Wires a TwoTeamAdapter.ViewHolder to its row view. The constructor looks up five views by id and
 * stores them in the holder's fields, and unbind clears them again. A binding can be cleared only
 * once.
 */
package com.oblania.ordergoods.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;

public class TwoTeamAdapter$ViewHolder_ViewBinding<T extends TwoTeamAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TwoTeamAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // requested class; the quoted field name is used in that error message.
    target.pb = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'pb'", ProgressBar.class);
    target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.come = Utils.findRequiredViewAsType(source, R.id.come, "field 'come'", TextView.class);
    target.cometime = Utils.findRequiredViewAsType(source, R.id.cometime, "field 'cometime'", TextView.class);
    target.buy = Utils.findRequiredViewAsType(source, R.id.buy, "field 'buy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding must be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pb = null;
    target.name1 = null;
    target.come = null;
    target.cometime = null;
    target.buy = null;

    // Dropping the reference is what lets a repeated unbind be detected.
    this.target = null;
  }
}
