// Stand-in for AMap's com.amap.api.maps.model.MarkerOptions (where a marker goes).
package com.amap.api.maps.model;

public final class MarkerOptions {
    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
