// Stand-in for AMap's com.amap.api.maps.model.Marker (a marker kept by the map, drawn nowhere).
package com.amap.api.maps.model;

public final class Marker {
    private final LatLng position;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        position = options.getPosition();
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }
}
