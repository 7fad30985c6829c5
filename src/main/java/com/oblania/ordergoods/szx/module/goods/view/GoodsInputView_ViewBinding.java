/*
 * Wires the views of a GoodsInputView layout into the target's fields and sends clicks on four of
 * them to the target's onViewClicked. The constructor looks up each required view in the source
 * hierarchy and casts it to its expected type. It also keeps its own references to the clickable
 * views so their listeners can be removed later. unbind works once: it nulls the target's fields,
 * clears the four listeners and drops the target, and a second call throws IllegalStateException.
 */
package com.oblania.ordergoods.szx.module.goods.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;

public class GoodsInputView_ViewBinding<T extends GoodsInputView> implements Unbinder {

    /**
     * Non-null until unbind; unbind checks it for null to detect a repeated call.
     */
    protected T target;

    /**
     * References to the four clickable views, kept here so unbind can still remove their listeners
     * after the target's fields are nulled.
     */
    private View iv_circular_addView;
    private View ibSubtractionView;
    private View ibAdditionView;
    private View ivOpenMoreView;

    @UiThread
    public GoodsInputView_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent from source, and the description string
        // names the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.iv_circular_add, "field 'iv_circular_add' and method 'onViewClicked'");
        target.iv_circular_add = Utils.castView(view, R.id.iv_circular_add, "field 'iv_circular_add'", AppCompatImageView.class);
        iv_circular_addView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so
        // rapid taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                // All four clickable views share this handler, which receives the clicked view as
                // source so it can tell them apart.
                target.onViewClicked(source);
            }
        });
        // Views that need only a field and no listener are found and cast in one call.
        target.ll_input = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'll_input'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ib_subtraction, "field 'ib_subtraction' and method 'onViewClicked'");
        target.ib_subtraction = Utils.castView(view, R.id.ib_subtraction, "field 'ib_subtraction'", AppCompatImageButton.class);
        ibSubtractionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        target.et_amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'et_amount'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.ib_addition, "field 'ib_addition' and method 'onViewClicked'");
        target.ib_addition = Utils.castView(view, R.id.ib_addition, "field 'ib_addition'", AppCompatImageButton.class);
        ibAdditionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        target.ll_open_more = Utils.findRequiredViewAsType(source, R.id.ll_open_more, "field 'll_open_more'", LinearLayout.class);
        target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.iv_open_more, "field 'iv_open_more' and method 'onViewClicked'");
        target.iv_open_more = Utils.castView(view, R.id.iv_open_more, "field 'iv_open_more'", AppCompatImageView.class);
        ivOpenMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        target.ll_disable = Utils.findRequiredViewAsType(source, R.id.ll_disable, "field 'll_disable'", LinearLayout.class);
        target.iv_cart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'iv_cart'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind fails here instead of acting on fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the view fields lets the view hierarchy be released even if the target outlives
        // it.
        target.iv_circular_add = null;
        target.ll_input = null;
        target.ib_subtraction = null;
        target.et_amount = null;
        target.ib_addition = null;
        target.ll_open_more = null;
        target.tv_amount = null;
        target.iv_open_more = null;
        target.ll_disable = null;
        target.iv_cart = null;

        // Each listener is removed before its reference is dropped, because the listeners capture
        // target and would otherwise keep it reachable through the views.
        iv_circular_addView.setOnClickListener(null);
        iv_circular_addView = null;
        ibSubtractionView.setOnClickListener(null);
        ibSubtractionView = null;
        ibAdditionView.setOnClickListener(null);
        ibAdditionView = null;
        ivOpenMoreView.setOnClickListener(null);
        ivOpenMoreView = null;

        // Cleared last, so the null check at the top rejects any later call.
        this.target = null;
    }
}
