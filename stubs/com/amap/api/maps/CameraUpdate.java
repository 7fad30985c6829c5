// Stand-in for AMap's com.amap.api.maps.CameraUpdate (a change of the map's centre and/or zoom).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    private final LatLng target;
    private final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /** 在原来的位置上应用这次变化 */
    CameraPosition applyTo(CameraPosition old) {
        return new CameraPosition(target != null ? target : old.target, zoom != null ? zoom : old.zoom);
    }
}
