/*
 * Connects SupplierContactsFra's fields to its layout through ButterKnife and clears them again on
 * unbind. The constructor looks up the name text, the navigation text and the map view by id and
 * fails if any is absent. Clicks on the navigation text reach the fragment's onViewClicked through
 * a debouncing listener.
 */
package com.oblania.ordergoods.szx.module.supplier;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra_ViewBinding;

public class SupplierContactsFra_ViewBinding<T extends SupplierContactsFra> extends ListFra_ViewBinding<T> {
    /**
     * Holds the navigation view so unbind can detach its click listener.
     */
    private View view2131298176;

    @UiThread
    public SupplierContactsFra_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_nav, "field 'tvNav' and method 'onViewClicked'");
        target.tvNav = Utils.castView(view, R.id.tv_nav, "field 'tvNav'", AppCompatTextView.class);
        view2131298176 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap triggers onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind() runs, so the fields below can
        // still be cleared whatever the base class does with its own reference.
        T target = this.target;

        super.unbind();
        target.tvName = null;
        target.tvNav = null;
        target.mapView = null;

        view2131298176.setOnClickListener(null);
        view2131298176 = null;
    }
}
