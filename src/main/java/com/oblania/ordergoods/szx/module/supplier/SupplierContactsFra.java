/*
 * A supplier contacts screen that fetches one supplier's info, lists its contact rows with
 * matching icons, shows the company name in a header and puts a marker on the supplier's location
 * on an AMap view. onViewCreated picks the supplier from UserModel, sets up the map and then calls
 * initPage, whose network callback fills the list and sets the shared coordinate field. The nav
 * button opens a bottom dialog listing two map apps, which launches the chosen one through
 * NavUtils with that coordinate. The map view's lifecycle is forwarded from the fragment's resume,
 * pause and destroy-view callbacks.
 */
package com.oblania.ordergoods.szx.module.supplier;

import android.app.AlertDialog;
import android.app.Dialog;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.supplier.vo.SupplierInfoVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.jalrovex.common.component.PLog;
import com.jalrovex.common.utils.AppUtils;
import com.jalrovex.common.utils.NavUtils;
import com.jalrovex.common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SupplierContactsFra extends ListFra<BaseAdapter<SupplierInfoVo.InfoVo>> implements AMap.OnMyLocationChangeListener {

    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    /**
     * Chosen from UserModel's supplier list by the stored supplier position in onViewCreated;
     * initPage reads it, so it must be set first.
     */
    private SupplierVo supplierVo;
    @BindView(R.id.tv_nav)
    AppCompatTextView tvNav;
    @BindView(R.id.map_view)
    TextureMapView mapView;
    private AMap aMap;
    /**
     * Stays null until the supplier info request succeeds; the navigation dialog ignores taps
     * until then.
     */
    private LatLng coordinate;


    @Override
    protected BaseAdapter<SupplierInfoVo.InfoVo> initAdapter() {
        BaseAdapter<SupplierInfoVo.InfoVo> baseAdapter = new BaseAdapter<SupplierInfoVo.InfoVo>(R.layout.item_supplier_contacts) {
            @Override
            protected void convert(BaseViewHolder helper, SupplierInfoVo.InfoVo item) {
                helper
                        .setText(R.id.tv_title, item.getFValue1())
                        .setText(R.id.tv_value, item.getFValue2())
                ;
                // Each known row title selects an icon by exact string match; a row whose title
                // matches none of these gets no setImageResource call here.
                if ("联系人".equals(item.getFValue1())) {
                    helper.setImageResource(R.id.iv_img, R.mipmap.ic_supplier_contacts);
                } else if ("电话".equals(item.getFValue1())) {
                    helper.setImageResource(R.id.iv_img, R.mipmap.ic_supplier_tel);
                } else if ("手机".equals(item.getFValue1())) {
                    helper.setImageResource(R.id.iv_img, R.mipmap.ic_supplier_phone);
                } else if ("传真".equals(item.getFValue1())) {
                    helper.setImageResource(R.id.iv_img, R.mipmap.ic_supplier_fax);
                } else if ("地址".equals(item.getFValue1())) {
                    helper.setImageResource(R.id.iv_img, R.mipmap.ic_supplier_address);
                } else if ("邮编".equals(item.getFValue1())) {
                    helper.setImageResource(R.id.iv_img, R.mipmap.ic_supplier_mail);
                } else if ("主页".equals(item.getFValue1())) {
                    helper.setImageResource(R.id.iv_img, R.mipmap.ic_supplier_home);
                }
            }
        };

        return baseAdapter;

    }

    @Override
    protected int getContentView() {
        return R.layout.fra_supplier_contacts;
    }

    @Override
    protected void initPage() {
        // The supplier's service URL is used both to build the API service and as a request
        // argument, along with the supplier id and the constant 2.
        handleNet(Api.getApiTempService(supplierVo.getServiceUrl())
                .getSupplierInfo(supplierVo.getSupplierId(), supplierVo.getServiceUrl(), 2), new NetCallBack<SupplierInfoVo>() {
            @Override
            public void doSuccess(SupplierInfoVo vo) {
                // The company-name row is shown in the header instead of the list, so its index is
                // found first and removed after the loop rather than while iterating.
                int companyPosition = -1;
                for (int i = 0; i < vo.getFValue2().size(); i++) {
                    if ("企业名称".equals(vo.getFValue2().get(i).getFValue1())) {
                        companyPosition = i;
                        tvName.setText(vo.getFValue2().get(i).getFValue2());
                        break;
                    }
                }

                // When no row has the company-name title, the header text is left unchanged and
                // the list is shown whole.
                if (companyPosition != -1) {
                    vo.getFValue2().remove(companyPosition);
                }

                initData(vo.getFValue2());

                // 坐标格式为 "经度,纬度"
                String[] coordinateStr = vo.getFValue1().split(",");
                // The order is swapped because LatLng takes latitude first; for "120.1,30.2" the
                // split gives ["120.1","30.2"] and the point becomes LatLng(30.2, 120.1).
                coordinate = new LatLng(Double.parseDouble(coordinateStr[1]), Double.parseDouble(coordinateStr[0]));

                // aMap was set up in onViewCreated before initPage ran, so the camera and marker
                // calls here find the map ready.
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(coordinate));
                addMarkerToMap(coordinate);
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: supplierVo must exist before initPage, mapView.onCreate must run
        // before getMap, and init configures the map before the request that later moves its
        // camera.
        supplierVo = UserModel.getSuppliers().get(UserModel.getSupplierPosition());
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        init();
        initPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed before the superclass handles the view teardown, so it is released
        // while the view reference is still in place.
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    @OnClick({R.id.tv_nav})
    public void onViewClicked(View view) {
        // Only the nav button is bound to this handler.
        switch (view.getId()) {
            case R.id.tv_nav:
                showNavDia();
                break;
        }
    }

    /**
     * Sets up the location layer, initial zoom and the location button, and registers this
     * fragment for location updates, which are only logged.
     */
    private void init() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));//控制放大
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setOnMyLocationChangeListener(this);
    }

    /**
     * 在地图上添加marker
     */
    private void addMarkerToMap(LatLng latlng) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latlng);
        // A new marker is added on each call; initPage calls this once per successful load.
        Marker marker = aMap.addMarker(markerOption);
        marker.showInfoWindow();
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Location updates are only written to the log; they do not move the camera or change the
        // coordinate field.
        PLog.e(location.toString());
    }

    private void showNavDia() {
        // The list order fixes the click positions: index 0 is the first map app and index 1 the
        // second, matching the switch below.
        final List<NavVo> list = new ArrayList<>();
        list.add(new NavVo(R.mipmap.ic_amap, "高德地图"));
        list.add(new NavVo(R.mipmap.ic_baidu_map, "百度地图"));

        final Dialog dialog;
        View view = View.inflate(getContext(), R.layout.dia_list_cancel, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list_view);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        // Four grid columns, so both entries sit on one row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));

        BaseAdapter<NavVo> baseAdapter = new BaseAdapter<NavVo>(R.layout.item_img_text_v) {
            @Override
            protected void convert(BaseViewHolder helper, NavVo item) {
                helper
                        .setImageResource(R.id.iv_img, item.getIconResId())
                        .setText(R.id.tv_text, item.getText());
            }

        };
        baseAdapter.bindToRecyclerView(recyclerView);
        baseAdapter.setNewData(list);

        dialog = new AlertDialog.Builder(getContext())
                .setView(view)
                .create();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        baseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Before the supplier info has loaded there is nothing to navigate to, so the tap
                // is ignored and the dialog stays open.
                if (coordinate == null) {
                    return;
                }
                switch (position) {
                    case 0:
                        // If the required app package is not installed a failure toast is shown
                        // and the dialog stays open so the other option can be tried.
                        if (!AppUtils.checkAppExist("com.autonavi.minimap")) {
                            toastFail("您尚未安装高德地图");
                            return;
                        }
                        // The app name string is passed as the first argument to the AMap launch;
                        // the Baidu call below takes only the coordinate and context.
                        NavUtils.amap(getString(R.string.app_name), coordinate.latitude, coordinate.longitude, getContext());
                        dialog.dismiss();
                        break;
                    case 1:
                        if (!AppUtils.checkAppExist("com.baidu.BaiduMap")) {
                            toastFail("您尚未安装百度地图");
                            return;
                        }
                        NavUtils.baidu(coordinate.latitude, coordinate.longitude, getContext());
                        dialog.dismiss();
                        break;
                }
            }
        });

        dialog.show();

        // Window attributes are applied after show(), giving the dialog full screen width, a white
        // background and bottom gravity.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.getScreenWidth();
        dialogWindow.setBackgroundDrawableResource(android.R.color.white);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Holds the icon resource and label for one entry in the navigation dialog's grid.
     */
    private class NavVo {
        private int iconResId;
        private String text;

        public NavVo(int iconResId, String text) {
            this.iconResId = iconResId;
            this.text = text;
        }

        public int getIconResId() {
            return iconResId;
        }

        public void setIconResId(int iconResId) {
            this.iconResId = iconResId;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
