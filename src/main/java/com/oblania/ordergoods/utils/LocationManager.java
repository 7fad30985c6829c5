/*
 * Gets one position from the platform location service and reports it as a MapModel with
 * longitude, latitude and, when the geocoder resolves it, an address line. It fails at once when
 * the service is missing, neither location permission is granted, or no provider is enabled.
 * Otherwise it uses the newest last-known fix across enabled providers. Only when none has a fix
 * does it ask for a single fresh update on the main looper.
 */
package com.oblania.ordergoods.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Looper;

import com.oblania.ordergoods.bean.MapModel;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 定位: 向系统的定位服务取当前位置(经纬度, 能解析时带上地址)
 */
public class LocationManager {
    private final Context mContext;

    public interface MyLocationListener {
        void onLocationFailure();

        void onLocation(MapModel zone);
    }

    public LocationManager(Context context) {
        mContext = context;
    }

    public void location(final MyLocationListener listener) {
        // The platform class is fully qualified because this class shares its simple name.
        android.location.LocationManager manager = (android.location.LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // Either fine or coarse permission is enough to go on.
        if (manager == null
                || (mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && mContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            listener.onLocationFailure();
            return;
        }
        List<String> providers = manager.getProviders(true);
        if (providers.isEmpty()) {
            listener.onLocationFailure();
            return;
        }
        // 先用最近一次的位置, 没有时请求一次定位
        Location last = null;
        for (String provider : providers) {
            Location location = manager.getLastKnownLocation(provider);
            // The newest fix by getTime wins; e.g. a network fix newer than a stale GPS fix is the
            // one used.
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        if (last != null) {
            listener.onLocation(toMapModel(last));
            return;
        }
        // GPS is asked when it is enabled, otherwise the first enabled provider.
        String provider = providers.contains(android.location.LocationManager.GPS_PROVIDER)
                ? android.location.LocationManager.GPS_PROVIDER : providers.get(0);
        manager.requestSingleUpdate(provider, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Runs on the main looper passed below, so the listener is called on the UI
                // thread.
                listener.onLocation(toMapModel(location));
            }
        }, Looper.getMainLooper());
    }

    private MapModel toMapModel(Location location) {
        MapModel model = new MapModel();
        model.setLongitude(String.valueOf(location.getLongitude()));
        model.setLatitude(String.valueOf(location.getLatitude()));
        // Without a geocoder backend the model carries coordinates only.
        if (Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(mContext, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty() && addresses.get(0).getMaxAddressLineIndex() >= 0) {
                    model.setAddressDetails(addresses.get(0).getAddressLine(0));
                }
            } catch (IOException e) {
                // 地址解析不可用时只给经纬度
            }
        }
        return model;
    }
}
