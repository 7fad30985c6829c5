/*
 * Binds BaseAct's optional toolbar and bar_title views and clears them on unbind; subclass
 * bindings extend it for their own views.
 */
package com.oblania.ordergoods.szx.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;

public class BaseAct_ViewBinding<T extends BaseAct> implements Unbinder {
	protected T target;

	@UiThread
	public BaseAct_ViewBinding(T target, View source) {
		this.target = target;

		// Optional lookups return null when the layout lacks the view, which is why both fields
		// are @Nullable in BaseAct.
		target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.barTitle = Utils.findOptionalViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind throws, because target was set to null by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.toolbar = null;
		target.barTitle = null;

		// Subclass unbind methods copy target before calling this, since it is nulled here.
		this.target = null;
	}
}
