/*
 * Connects the cart fragment's layout to its fields, on top of the list bindings inherited from
 * ListFra_ViewBinding. Each required view is looked up in source, cast to the field's type and
 * stored on the target. Seven clickable views also get a debouncing listener that forwards the tap
 * to the single target.onViewClicked(View), which must tell the views apart by the View it
 * receives. unbind reverses this by clearing the fields and detaching the listeners, so the
 * fragment must not use these views after unbind.
 */
package com.oblania.ordergoods.szx.module.main;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrovex.ui.countdown.CountdownView;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra_ViewBinding;

public class CartFra_ViewBinding<T extends CartFra> extends ListFra_ViewBinding<T> {
    /**
     * Each *ClickView field keeps a view that received a listener, so that unbind can remove it.
     * This includes the two views that have no field on the target.
     */
    private View barCountClickView;

    private View barEditClickView;

    private View barCompleteClickView;

    private View btnSubmitClickView;

    private View tvDelClickView;

    private View tvGoClassClickView;

    private View flAllClickView;

    @UiThread
    public CartFra_ViewBinding(final T target, View source) {
        // The parent binding runs first, so the inherited list views are bound before the
        // cart-specific ones.
        super(target, source);

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", AppCompatTextView.class);
        // findRequiredView and castView are split because the same view is needed both as a typed
        // field and as the listener host. If bar_count is absent, the error names both the field
        // and onViewClicked.
        view = Utils.findRequiredView(source, R.id.bar_count, "field 'barCount' and method 'onViewClicked'");
        target.barCount = Utils.castView(view, R.id.bar_count, "field 'barCount'", AppCompatTextView.class);
        barCountClickView = view;
        // DebouncingOnClickListener drops a second tap that arrives before the first has been
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // barEdit and barComplete follow the same field-plus-click pattern as barCount, and all
        // three share the one onViewClicked handler.
        view = Utils.findRequiredView(source, R.id.bar_edit, "field 'barEdit' and method 'onViewClicked'");
        target.barEdit = Utils.castView(view, R.id.bar_edit, "field 'barEdit'", AppCompatTextView.class);
        barEditClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bar_complete, "field 'barComplete' and method 'onViewClicked'");
        target.barComplete = Utils.castView(view, R.id.bar_complete, "field 'barComplete'", AppCompatTextView.class);
        barCompleteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain fields without listeners are looked up and cast in one step. Each lookup throws if
        // its id is missing from the layout or the view has another type.
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
        target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
        target.tvAmountTips = Utils.findRequiredViewAsType(source, R.id.tv_amount_tips, "field 'tvAmountTips'", AppCompatTextView.class);
        target.rvPromotion = Utils.findRequiredViewAsType(source, R.id.rv_promotion, "field 'rvPromotion'", RecyclerView.class);
        target.llCart = Utils.findRequiredViewAsType(source, R.id.ll_cart, "field 'llCart'", LinearLayout.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", AppCompatImageView.class);
        target.ivPromotionHead = Utils.findRequiredViewAsType(source, R.id.iv_promotion_head, "field 'ivPromotionHead'", AppCompatImageView.class);
        target.llFoot = Utils.findRequiredViewAsType(source, R.id.ll_foot, "field 'llFoot'", LinearLayout.class);
        target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", AppCompatCheckBox.class);
        target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", AppCompatTextView.class);
        target.tvPromotion = Utils.findRequiredViewAsType(source, R.id.tv_promotion, "field 'tvPromotion'", AppCompatTextView.class);
        // btnSubmit and tvDel also route to onViewClicked, so a submit or delete tap goes through
        // the same debounced path as the toolbar actions.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
        btnSubmitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
        target.tvAmountEdit = Utils.findRequiredViewAsType(source, R.id.tv_amount_edit, "field 'tvAmountEdit'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
        target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", AppCompatTextView.class);
        tvDelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // cvTime is typed as the library's CountdownView, so the layout view with this id must be
        // that class or a subclass.
        target.cvTime = Utils.findRequiredViewAsType(source, R.id.cv_time, "field 'cvTime'", CountdownView.class);
        // tv_go_class is bound only for its click: the view is kept in tvGoClassClickView but
        // never stored on the target.
        view = Utils.findRequiredView(source, R.id.tv_go_class, "method 'onViewClicked'");
        tvGoClassClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // fl_all is also click-only. cbAll, bound above, is a separate view that gets no listener
        // here.
        view = Utils.findRequiredView(source, R.id.fl_all, "method 'onViewClicked'");
        flAllClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind() runs. The clearing below therefore
        // uses the reference held on entry, whatever the parent does to its own copy.
        T target = this.target;

        super.unbind();

        // Every field set in the constructor is nulled, so the fragment keeps no references to
        // these views after unbind.
        target.toolbar = null;
        target.barTitle = null;
        target.barCount = null;
        target.barEdit = null;
        target.barComplete = null;
        target.llContent = null;
        target.svContent = null;
        target.llTips = null;
        target.tvAmountTips = null;
        target.rvPromotion = null;
        target.llCart = null;
        target.ivEmpty = null;
        target.ivPromotionHead = null;
        target.llFoot = null;
        target.cbAll = null;
        target.llNormal = null;
        target.tvAmount = null;
        target.tvPromotion = null;
        target.btnSubmit = null;
        target.llEdit = null;
        target.tvAmountEdit = null;
        target.tvDel = null;
        target.cvTime = null;

        // Listeners are removed before the view references are dropped. Otherwise the views would
        // keep the anonymous listeners, and through them the target, alive.
        barCountClickView.setOnClickListener(null);
        barCountClickView = null;
        barEditClickView.setOnClickListener(null);
        barEditClickView = null;
        barCompleteClickView.setOnClickListener(null);
        barCompleteClickView = null;
        btnSubmitClickView.setOnClickListener(null);
        btnSubmitClickView = null;
        tvDelClickView.setOnClickListener(null);
        tvDelClickView = null;
        tvGoClassClickView.setOnClickListener(null);
        tvGoClassClickView = null;
        flAllClickView.setOnClickListener(null);
        flAllClickView = null;
    }
}
