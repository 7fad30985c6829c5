// Stand-in for AMap's com.amap.api.maps.model.MyLocationStyle (how the own location is shown).
package com.amap.api.maps.model;

public class MyLocationStyle {
    private int myLocationType;

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }
}
