// Stand-in for AMap's com.amap.api.maps.UiSettings (map controls; nothing is drawn).
package com.amap.api.maps;

public final class UiSettings {
    private boolean myLocationButtonEnabled;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
