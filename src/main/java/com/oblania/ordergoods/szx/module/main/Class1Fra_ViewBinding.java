/*
 * Connects the Class1Fra fragment's layout to its fields, after the inherited list bindings. Views
 * are found in source, cast to each field's type and stored on the target. Nine of them also get a
 * debouncing listener that forwards every tap to the one target.onViewClicked(View). The search
 * bar, scan, delete, mask, more and action views therefore share one handler, which must branch on
 * the view passed in. unbind clears all seventeen fields and detaches the nine listeners.
 */
package com.oblania.ordergoods.szx.module.main;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra_ViewBinding;
import com.oblania.ordergoods.szx.module.goods.view.GoodsSearchBar;

public class Class1Fra_ViewBinding<T extends Class1Fra> extends ListFra_ViewBinding<T> {
    /**
     * Each of these holds a view that received a listener, and is kept only so unbind can remove
     * that listener.
     */
    private View flSearchClickView;

    private View ivScanClickView;

    private View ivSearchAllClickView;

    private View ivDelClickView;

    private View vMaskAllClickView;

    private View vMaskClickView;

    private View ivIcSearchClickView;

    private View ivMoreClickView;

    private View ivActionClickView;

    @UiThread
    public Class1Fra_ViewBinding(final T target, View source) {
        // The parent binding runs first, so the inherited list fields are already set when these
        // lookups start.
        super(target, source);

        View view;
        // Lookup and cast are separate, so one view serves both as the flSearch field and as the
        // listener host. A missing or mistyped view fails with an error that quotes this
        // description.
        view = Utils.findRequiredView(source, R.id.fl_search, "field 'flSearch' and method 'onViewClicked'");
        target.flSearch = Utils.castView(view, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
        flSearchClickView = view;
        // DebouncingOnClickListener ignores a second tap that arrives before the first is handled,
        // which keeps a double tap from running onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
        target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", AppCompatImageView.class);
        ivScanClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without listeners are found and cast in one call. Each call throws if the layout
        // lacks the id or holds a view of another type.
        target.ivGradientDivider = Utils.findRequiredViewAsType(source, R.id.iv_gradient_divider, "field 'ivGradientDivider'", AppCompatImageView.class);
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
        target.elvClass = Utils.findRequiredViewAsType(source, R.id.elv_class, "field 'elvClass'", ExpandableListView.class);
        view = Utils.findRequiredView(source, R.id.iv_search_all, "field 'ivSearchAll' and method 'onViewClicked'");
        target.ivSearchAll = Utils.castView(view, R.id.iv_search_all, "field 'ivSearchAll'", AppCompatImageView.class);
        ivSearchAllClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
        target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", AppCompatImageView.class);
        ivDelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // gsbHeader is cast to the app's GoodsSearchBar type, so the view must be a GoodsSearchBar
        // or a subclass.
        target.gsbHeader = Utils.findRequiredViewAsType(source, R.id.gsb_header, "field 'gsbHeader'", GoodsSearchBar.class);
        // vMaskAll and vMask are stored as plain View with no cast, so any view type in the layout
        // is accepted for these two ids.
        view = Utils.findRequiredView(source, R.id.v_mask_all, "field 'vMaskAll' and method 'onViewClicked'");
        target.vMaskAll = view;
        vMaskAllClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_mask, "field 'vMask' and method 'onViewClicked'");
        target.vMask = view;
        vMaskClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ivIcSearch, ivMore and ivAction below follow the same field-plus-listener pattern, and
        // all of them end in onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_ic_search, "field 'ivIcSearch' and method 'onViewClicked'");
        target.ivIcSearch = Utils.castView(view, R.id.iv_ic_search, "field 'ivIcSearch'", AppCompatImageView.class);
        ivIcSearchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvHead = Utils.findRequiredViewAsType(source, R.id.rv_head, "field 'rvHead'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
        target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", AppCompatImageView.class);
        ivMoreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.iv_action, "field 'ivAction' and method 'onViewClicked'");
        target.ivAction = Utils.castView(view, R.id.iv_action, "field 'ivAction'", AppCompatImageView.class);
        ivActionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etHint = Utils.findRequiredViewAsType(source, R.id.et_hint, "field 'etHint'", AppCompatEditText.class);
        // toolbar is bound last here. Each lookup is independent of the others, so their order
        // does not matter.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        // target is read before super.unbind() runs. The clearing below therefore uses the
        // reference held on entry, whatever the parent does with its own copy.
        T target = this.target;

        super.unbind();

        // Each field assigned in the constructor is set back to null, leaving the fragment with no
        // references to these views.
        target.flSearch = null;
        target.ivScan = null;
        target.ivGradientDivider = null;
        target.rvSearch = null;
        target.elvClass = null;
        target.ivSearchAll = null;
        target.ivDel = null;
        target.gsbHeader = null;
        target.vMaskAll = null;
        target.vMask = null;
        target.ivIcSearch = null;
        target.rvHead = null;
        target.ivMore = null;
        target.tvHint = null;
        target.ivAction = null;
        target.etHint = null;
        target.toolbar = null;

        // Listeners are detached before the view references are dropped, so the views no longer
        // keep the anonymous listeners or the target those listeners capture.
        flSearchClickView.setOnClickListener(null);
        flSearchClickView = null;
        ivScanClickView.setOnClickListener(null);
        ivScanClickView = null;
        ivSearchAllClickView.setOnClickListener(null);
        ivSearchAllClickView = null;
        ivDelClickView.setOnClickListener(null);
        ivDelClickView = null;
        vMaskAllClickView.setOnClickListener(null);
        vMaskAllClickView = null;
        vMaskClickView.setOnClickListener(null);
        vMaskClickView = null;
        ivIcSearchClickView.setOnClickListener(null);
        ivIcSearchClickView = null;
        ivMoreClickView.setOnClickListener(null);
        ivMoreClickView = null;
        ivActionClickView.setOnClickListener(null);
        ivActionClickView = null;
    }
}
