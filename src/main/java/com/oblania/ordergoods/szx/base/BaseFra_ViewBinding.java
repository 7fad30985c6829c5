/*
 * Binding for BaseFra, which has no views of its own; it only records the target and refuses a
 * second unbind.
 */
package com.oblania.ordergoods.szx.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

public class BaseFra_ViewBinding<T extends BaseFra> implements Unbinder {
	protected T target;

	@UiThread
	public BaseFra_ViewBinding(T target, View source) {
		this.target = target;
	}

	@Override
	@CallSuper
	public void unbind() {
		// Throws on a repeated unbind, matching the other bindings.
		if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

		this.target = null;
	}
}
