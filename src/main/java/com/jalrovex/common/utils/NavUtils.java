/*
 * Launches navigation apps through VIEW intents that carry map deep links built from a latitude
 * and longitude pair.
 */
package com.jalrovex.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class NavUtils {
    public static void amap(String appname, double lat, double lon, Context context) {
        String uri = "androidamap://navi?sourceApplication=%s&poiname=&lat=%s&lon=%s&dev=1&style=0";
        // String.format fills appname, lat and lon into the three %s slots in order; for example,
        // lat 30.5 becomes "30.5".
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(String.format(uri, appname, lat, lon)));
        // Pinning the package means startActivity throws ActivityNotFoundException when that app
        // is not installed.
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }

    public static void baidu(double lat, double lon, Context context) {
        Intent intent = new Intent();
        // The coordinate is placed in origin as "lat,lon", while destination is left empty.
        String url = "baidumap://map/direction?region=&origin=" + lat + "," + lon + "&destination=&coord_type=bd09ll&mode=driving&src=andr.baidu.openAPIdemo";
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }
}
