/*
 * Binds the quick-order screen's views into the activity and wires taps on seven of them to the
 * activity's single onViewClicked method. The seven are the three tab frames, search, settle, cart
 * and a mask view. The constructor runs the base list binding, then looks up each view under
 * source. Each clickable view is stored both in the activity field and in a private reference.
 * unbind clears the activity fields, then detaches each listener through those references and
 * nulls them, so it must follow a completed bind and run only once.
 */
package com.oblania.ordergoods.szx.module.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;
import com.jalrovex.ui.DrawableView.DrawableTextView;

/**
 * T is bounded by QuickOrderAct, so every field written below and onViewClicked are present on any
 * target.
 */
public class QuickOrderAct_ViewBinding<T extends QuickOrderAct> extends ListAct_ViewBinding<T> {
    /**
     * Must be called on the main thread, since it reads views and sets listeners.
     */
    @UiThread
    public QuickOrderAct_ViewBinding(final T target, View source) {
        // The base list binding runs first, so its views are in place before this screen's fields.
        super(target, source);

        // Each text label is stored without a listener; the tap goes to the frame bound just after
        // it.
        target.tvOften = Utils.findRequiredViewAsType(source, R.id.tv_often, "field 'tvOften'", AppCompatTextView.class);
        View view;
        // Found once as a plain View, cast for the activity field, and kept in flOftenView so
        // unbind can remove the listener. A missing id or a wrong type throws, naming the field.
        view = Utils.findRequiredView(source, R.id.fl_often, "field 'flOften' and method 'onViewClicked'");
        target.flOften = Utils.castView(view, R.id.fl_often, "field 'flOften'", FrameLayout.class);
        flOftenView = view;
        // ButterKnife's debouncing listener ignores a tap that arrives while clicks are still
        // disabled after an earlier one. All seven listeners call the same onViewClicked, which
        // must use the passed View to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.fl_collect, "field 'flCollect' and method 'onViewClicked'");
        target.flCollect = Utils.castView(view, R.id.fl_collect, "field 'flCollect'", FrameLayout.class);
        flCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.fl_class, "field 'flClass' and method 'onViewClicked'");
        target.flClass = Utils.castView(view, R.id.fl_class, "field 'flClass'", FrameLayout.class);
        flClassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        // The cast to DrawableTextView makes the bind fail here if the layout holds some other
        // view type at tv_search.
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", DrawableTextView.class);
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", AppCompatTextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_settle, "field 'tvSettle' and method 'onViewClicked'");
        target.tvSettle = Utils.castView(view, R.id.tv_settle, "field 'tvSettle'", AppCompatTextView.class);
        tvSettleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cart, "field 'tvCart' and method 'onViewClicked'");
        target.tvCart = Utils.castView(view, R.id.tv_cart, "field 'tvCart'", AppCompatTextView.class);
        tvCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The mask is stored as the plain View with no cast, since the field accepts the View that
        // findRequiredView returns; it still gets a listener like the other taps.
        view = Utils.findRequiredView(source, R.id.v_mask, "field 'vMask' and method 'onViewClicked'");
        target.vMask = view;
        vMaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // llTips and tvAmountTips are display-only, so neither gets a listener or a private
        // reference.
        target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
        target.tvAmountTips = Utils.findRequiredViewAsType(source, R.id.tv_amount_tips, "field 'tvAmountTips'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local before super.unbind() so these fields can still be nulled
        // even if the base class drops its own reference.
        T target = this.target;
        super.unbind();
        // After these assignments the activity no longer holds its views, and reading them throws
        // a NullPointerException.
        target.tvOften = null;
        target.flOften = null;
        target.tvCollect = null;
        target.flCollect = null;
        target.tvClass = null;
        target.flClass = null;
        target.tvSearch = null;
        target.tvAmount = null;
        target.tvMoney = null;
        target.tvSettle = null;
        target.llParent = null;
        target.tvCart = null;
        target.vMask = null;
        target.llTips = null;
        target.tvAmountTips = null;
        // Listeners are removed through the private references saved in the constructor. A second
        // unbind would fail here, since the references are then null.
        flOftenView.setOnClickListener(null);
        flOftenView = null;
        flCollectView.setOnClickListener(null);
        flCollectView = null;
        flClassView.setOnClickListener(null);
        flClassView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        tvSettleView.setOnClickListener(null);
        tvSettleView = null;
        tvCartView.setOnClickListener(null);
        tvCartView = null;
        vMaskView.setOnClickListener(null);
        vMaskView = null;
    }

    /**
     * The seven references below match the seven views given listeners and are read only by
     * unbind.
     */
    private View flOftenView;
    private View flCollectView;
    private View flClassView;
    private View tvSearchView;
    private View tvSettleView;
    private View tvCartView;
    private View vMaskView;
}
