/*
 * Wires the ActionPop pop-up's layout. llParent is bound as a plain field, and five text views are
 * each bound to a field and given a debouncing listener that forwards taps to
 * target.onViewClicked(View). unbind nulls all six fields, detaches the five listeners and finally
 * clears target, so it can run only once per binding.
 */
package com.oblania.ordergoods.szx.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;

public class Class1Fra$ActionPop_ViewBinding<T extends Class1Fra.ActionPop> implements Unbinder {
    protected T target;

    /**
     * These fields keep each clickable view, so unbind can detach its listener after the target's
     * own fields have been nulled.
     */
    private View tvNewClickView;

    private View tvCollectClickView;

    private View tvHistoryClickView;

    private View tvLastClickView;

    private View tvOftenClickView;

    @UiThread
    public Class1Fra$ActionPop_ViewBinding(final T target, View source) {
        // target is stored first, and unbind checks it to detect a repeated call.
        this.target = target;

        View view;
        target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
        // Lookup and cast are split so the same view can be both the tvNew field and the listener
        // host. A missing or mistyped view fails with an error that quotes this description.
        view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onViewClicked'");
        target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", AppCompatTextView.class);
        tvNewClickView = view;
        // Every listener here calls the same onViewClicked, so the pop-up must branch on the
        // clicked view itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on the fields use underscore names such as tv_collect. The descriptions quote
        // those names, so error messages match the target's fields.
        view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tv_collect' and method 'onViewClicked'");
        target.tv_collect = Utils.castView(view, R.id.tv_collect, "field 'tv_collect'", AppCompatTextView.class);
        tvCollectClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_history, "field 'tv_history' and method 'onViewClicked'");
        target.tv_history = Utils.castView(view, R.id.tv_history, "field 'tv_history'", AppCompatTextView.class);
        tvHistoryClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_last, "field 'tv_last' and method 'onViewClicked'");
        target.tv_last = Utils.castView(view, R.id.tv_last, "field 'tv_last'", AppCompatTextView.class);
        tvLastClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_often, "field 'tv_often' and method 'onViewClicked'");
        target.tv_often = Utils.castView(view, R.id.tv_often, "field 'tv_often'", AppCompatTextView.class);
        tvOftenClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws IllegalStateException on a second call, because the last step of the first call
        // sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llParent = null;
        target.tvNew = null;
        target.tv_collect = null;
        target.tv_history = null;
        target.tv_last = null;
        target.tv_often = null;

        // Listeners are cleared before the references are dropped, so the views stop holding the
        // target through the anonymous listeners.
        tvNewClickView.setOnClickListener(null);
        tvNewClickView = null;
        tvCollectClickView.setOnClickListener(null);
        tvCollectClickView = null;
        tvHistoryClickView.setOnClickListener(null);
        tvHistoryClickView = null;
        tvLastClickView.setOnClickListener(null);
        tvLastClickView = null;
        tvOftenClickView.setOnClickListener(null);
        tvOftenClickView = null;

        // Clearing target last is what the check at the top relies on to mark the binding as used
        // up.
        this.target = null;
    }
}
