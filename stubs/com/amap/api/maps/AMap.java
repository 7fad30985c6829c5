// Stand-in for AMap's com.amap.api.maps.AMap (the map): draws nothing, keeps its markers, camera and settings.
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/** 地图: 不绘制, 不定位, 只保存标记点, 视角与设置 */
public final class AMap {
    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final List<Marker> markers = new ArrayList<Marker>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;
    private OnMyLocationChangeListener onMyLocationChangeListener;

    AMap() {
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.applyTo(cameraPosition);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    /** 没有定位: 打开后也不会回调 OnMyLocationChangeListener */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        onMyLocationChangeListener = listener;
    }
}
