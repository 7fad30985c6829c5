/*
 * Reads device, telephony, network and location state through system services. Most methods use a
 * Context cached from the application instance when the class loads. The dial, GPS and storage
 * helpers take a caller Context or need none. Results are plain strings or booleans, and
 * getPhoneAllInfo joins identifiers and build fields into one newline-separated block.
 */
package com.jalrovex.common.utils;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.jalrovex.common.BaseApp;

public class PhoneUtils {

    /**
     * Captured at class initialization, so the application instance must already exist before any
     * member of this class is first used. Methods taking a context parameter shadow this field.
     */
    private static Context context = BaseApp.getInstance();

    public static void call(String tel, Context context) {
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call;
        // "123" becomes the URI "tel:123".
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + tel);
        intent.setData(data);
        context.startActivity(intent);
    }

    /**
     * 如果存在则返回true
     */
    public static boolean isExternalStorageMounted() {
        // True only when the state is exactly MEDIA_MOUNTED, so a read-only mount reports false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? true : false;
    }

    /**
     * 获得设备的ANDROID_ID
     */
    public static String getMachineId() {
        return Settings.Secure.getString(BaseApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 获得手机设备的IMEI，标记为deviceId
     */
    public static String getIMEI() {
        TelephonyManager phoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = phoneManager.getDeviceId();
        return imei;
    }

    /**
     * 获得手机设备的IMSI。IMSI号码，国际移动用户识别码
     */

    public static String getIMSI() {
        TelephonyManager phoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = phoneManager.getSubscriberId();
        return imsi;
    }


    public static String getManuOs() {
        return android.os.Build.DISPLAY;
    }


    /**
     * 获得android系统版本信息
     */
    public static String getAndoridOs() {
        // Produces, for example, "android_code:29;android_name:10" from the SDK level and the
        // release string.
        return new StringBuilder("android_code:").append(android.os.Build.VERSION.SDK_INT)
                .append(";android_name:").append(android.os.Build.VERSION.RELEASE).toString();
    }

    /**
     * 获得手机型号
     */
    public static String getModel() {
        // Produces "brand:X;model:Y" from the build constants.
        return new StringBuilder().append("brand:").append(android.os.Build.BRAND)
                .append(";model:").append(android.os.Build.MODEL)
                .toString();
    }

    /**
     * 获得手机相关信息
     */
    public static String getPhoneInfo() {
        // Product and display build strings separated by a single newline.
        return android.os.Build.PRODUCT
                + "\n"
                + android.os.Build.DISPLAY;
    }

    /**
     * 获得手机所有信息
     */
    public static String getPhoneAllInfo() {
        // Starts empty and is reset in the catch, so a failure anywhere in the block returns ""
        // rather than a partial result.
        String allInfo = "";
        try {
            TelephonyManager phoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            allInfo += phoneManager.getDeviceId() + "\n";   //IMEI　手机唯一标识
            allInfo += phoneManager.getSubscriberId() + "\n";   //IMSI 国际移动用户识别码
            allInfo += android.os.Build.MODEL + "\n";
            allInfo += android.os.Build.BRAND + "\n";
            allInfo += android.os.Build.BOARD + "\n";
            allInfo += android.os.Build.BOOTLOADER + "\n";
            allInfo += android.os.Build.DEVICE + "\n";
            allInfo += android.os.Build.DISPLAY + "\n";
            allInfo += android.os.Build.FINGERPRINT + "\n";
            allInfo += android.os.Build.HOST + "\n";
            allInfo += android.os.Build.ID + "\n";
            allInfo += android.os.Build.PRODUCT + "\n";
            // A null field is appended as the text "null" by string concatenation.
            allInfo += android.os.Build.VERSION.SDK + "\n";
            allInfo += android.os.Build.VERSION.BASE_OS + "\n";
            allInfo += android.os.Build.VERSION.CODENAME + "\n";
            allInfo += android.os.Build.VERSION.INCREMENTAL + "\n";
            allInfo += android.os.Build.VERSION.SDK_INT + "\n";
            allInfo += android.os.Build.VERSION.SECURITY_PATCH + "\n";
            // The last field has no trailing newline, so 19 fields are joined by 18 newlines.
            allInfo += android.os.Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as a SecurityException from the telephony calls, discards the
            // lines already appended.
            allInfo = "";
        }
        return allInfo;
    }

    public static boolean isNetworkAvailable() {
        // 得到网络连接信息
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 去进行判断网络是否连接
        if (mConnectivityManager != null) {
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            // Requires an active network whose isAvailable is true; with no active network the
            // result is false.
            return mNetworkInfo != null && mNetworkInfo.isAvailable() ? true : false;
        } else {
            return false;
        }
    }

    public static boolean isOpenGPS(final Context context) {
        boolean isOpenGps = false;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either provider being enabled counts, so a device with only network location on returns
        // true.
        if (gps || network) {
            isOpenGps = true;
        }
        return isOpenGps;
    }
}
