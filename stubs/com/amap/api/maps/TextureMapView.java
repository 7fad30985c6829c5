// Stand-in for AMap's com.amap.api.maps.TextureMapView (the map view): an empty view that holds an AMap; onCreate, onResume, onPause and onDestroy do nothing.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** 地图 View: 不绘制地图 */
public class TextureMapView extends FrameLayout {
    private final AMap map = new AMap();

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
