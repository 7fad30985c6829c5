/*
 * Adds ListAct's required load layout and list view to the base activity binding.
 */
package com.oblania.ordergoods.szx.base;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.jalrovex.ui.LoadLayout;

public class ListAct_ViewBinding<T extends ListAct> extends BaseAct_ViewBinding<T> {
	@UiThread
	public ListAct_ViewBinding(T target, View source) {
		super(target, source);

		// Required lookups throw if the layout lacks load_layout or list_view, so every ListAct
		// layout must have both.
		target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadLayout.class);
		target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		// Copied before super.unbind, which sets this.target to null.
		T target = this.target;

		super.unbind();

		target.loadLayout = null;
		target.listView = null;
	}
}
