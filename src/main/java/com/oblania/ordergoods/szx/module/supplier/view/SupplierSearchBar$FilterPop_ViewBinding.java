/*
 * Binds the filter popup of SupplierSearchBar. The constructor stores the query button, the parent
 * container, five text views and the province, city, scope, address and company rows in
 * FilterPop's fields. Seven clickable views (query, the five rows and reset) all forward to
 * FilterPop.onViewClicked, which must branch on the view id. unbind may run only once: it clears
 * the fields, detaches each listener and finally nulls target, and a second call throws.
 */
package com.oblania.ordergoods.szx.module.supplier.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;

public class SupplierSearchBar$FilterPop_ViewBinding<T extends SupplierSearchBar.FilterPop> implements Unbinder {
    /**
     * Set in the constructor and nulled at the end of unbind. A null value is how a repeated
     * unbind is detected.
     */
    protected T target;

    /**
     * Private copies of each clickable view, kept so unbind can remove the listeners after the
     * popup's own fields are nulled.
     */
    private View viewTvQuery;

    private View viewLlProvince;

    private View viewLlCity;

    private View viewLlScope;

    private View viewLlAddress;

    private View viewLlCompany;

    /**
     * tv_reset has no field on FilterPop; this is its only reference, used just to drop its
     * listener.
     */
    private View viewTvReset;

    @UiThread
    public SupplierSearchBar$FilterPop_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each findRequiredView throws if the id is missing from the popup layout, naming the
        // field and method in the message.
        view = Utils.findRequiredView(source, R.id.tv_query, "field 'tvQuery' and method 'onViewClicked'");
        target.tvQuery = Utils.castView(view, R.id.tv_query, "field 'tvQuery'", AppCompatTextView.class);
        viewTvQuery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
        // The text views have no listener of their own; only the ll_* rows get one.
        target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_province, "field 'llProvince' and method 'onViewClicked'");
        target.llProvince = Utils.castView(view, R.id.ll_province, "field 'llProvince'", LinearLayout.class);
        viewLlProvince = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
        target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
        viewLlCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvScope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'tvScope'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_scope, "field 'llScope' and method 'onViewClicked'");
        target.llScope = Utils.castView(view, R.id.ll_scope, "field 'llScope'", LinearLayout.class);
        viewLlScope = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
        target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        viewLlAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_company, "field 'llCompany' and method 'onViewClicked'");
        target.llCompany = Utils.castView(view, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
        viewLlCompany = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound for the click only, so FilterPop needs no tv_reset field.
        view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
        viewTvReset = view;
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
        // Guards against a second unbind, since target is nulled at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvQuery = null;
        target.llParent = null;
        target.tvProvince = null;
        target.llProvince = null;
        target.tvCity = null;
        target.llCity = null;
        target.tvScope = null;
        target.llScope = null;
        target.tvAddress = null;
        target.llAddress = null;
        target.tvCompany = null;
        target.llCompany = null;

        // Removing each listener drops the anonymous callbacks, which hold the popup through the
        // final target parameter.
        viewTvQuery.setOnClickListener(null);
        viewTvQuery = null;
        viewLlProvince.setOnClickListener(null);
        viewLlProvince = null;
        viewLlCity.setOnClickListener(null);
        viewLlCity = null;
        viewLlScope.setOnClickListener(null);
        viewLlScope = null;
        viewLlAddress.setOnClickListener(null);
        viewLlAddress = null;
        viewLlCompany.setOnClickListener(null);
        viewLlCompany = null;
        viewTvReset.setOnClickListener(null);
        viewTvReset = null;

        // Cleared last, so the guard above trips on any later call.
        this.target = null;
    }
}
