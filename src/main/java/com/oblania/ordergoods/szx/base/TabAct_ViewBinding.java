/*
 * Binds the tab header and pager views of a TabAct to their layout ids when the screen is set up,
 * and clears them again on unbind.
 */
package com.oblania.ordergoods.szx.base;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.oblania.ordergoods.R;

public class TabAct_ViewBinding<T extends TabAct> extends BaseAct_ViewBinding<T> {
	@UiThread
	public TabAct_ViewBinding(T target, View source) {
		super(target, source);

		// findRequiredViewAsType throws if the id is missing from the layout or the view is not of
		// the given type.
		target.tlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'tlHead'", SlidingTabLayout.class);
		target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
	}

	@Override
	public void unbind() {
		// The local copy is taken before super.unbind, because the base unbind may clear the
		// shared target field.
		T target = this.target;

		super.unbind();

		target.tlHead = null;
		target.vpContent = null;
	}
}
