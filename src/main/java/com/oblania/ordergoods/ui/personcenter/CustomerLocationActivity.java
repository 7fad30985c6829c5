/*
 * Gets the device's current position and shows it as an address, or as longitude and latitude when
 * no address text comes back. Location fine permission is asked for first when it is missing, and
 * the lookup then runs once the permission dialog answers. The submit button sends the stored
 * position's coordinates with the login token and ydhid to the server, then closes the screen on
 * success. The location field links the lookup to the upload, and submit does nothing until it has
 * been filled.
 */
package com.oblania.ordergoods.ui.personcenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.api.PersonalAPI;
import com.oblania.ordergoods.bean.MapModel;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.utils.LocationManager;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.ToastUtil;
import com.squareup.okhttp.Request;

/**
 * 定位地址: 取当前位置并显示, 点"上传定位"把经纬度存为客户的标准地址
 */
public class CustomerLocationActivity extends BaseActivity {
    /**
     * Request code that ties the permission answer in onRequestPermissionsResult back to this
     * screen's request.
     */
    private static final int REQUEST_LOCATION = 18;
    private TextView tvAddress;
    private MapModel location;

    public static void goActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CustomerLocationActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_customer_location);
        TopUtil.setCenterText(this, "定位地址");
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);
        tvAddress = (TextView) findViewById(R.id.tv_customer_location_address);
        findViewById(R.id.tv_customer_location_submit).setOnClickListener(this);
        // The lookup starts at once only when the permission is already held; otherwise it waits
        // for the answer callback.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        } else {
            locate();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // locate runs whatever grantResults holds, so both a grant and a refusal lead to a lookup
        // attempt and its status text.
        if (requestCode == REQUEST_LOCATION) {
            locate();
        }
    }

    private void locate() {
        tvAddress.setText("正在定位...");
        new LocationManager(this).location(new LocationManager.MyLocationListener() {
            @Override
            public void onLocationFailure() {
                tvAddress.setText("定位失败，请开启定位服务和定位权限");
            }

            @Override
            public void onLocation(MapModel zone) {
                // Storing the model is what enables upload; until a callback arrives here,
                // location stays null.
                location = zone;
                // An empty or null address falls back to showing the raw coordinates on two lines.
                if (zone.getAddressDetails() == null || zone.getAddressDetails().equals("")) {
                    tvAddress.setText("经度：" + zone.getLongitude() + "\n纬度：" + zone.getLatitude());
                } else {
                    tvAddress.setText(zone.getAddressDetails());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_customer_location_submit) {
            // A click before the first successful fix only shows a toast and sends nothing.
            if (location == null) {
                ToastUtil.showToast(this, "还没有定位到当前位置");
            } else {
                save();
            }
        }
    }

    /**
     * 上传经纬度(_x 经度, _y 纬度)
     */
    private void save() {
        UserBean userBean = DataStorage.getLoginData(this);
        // The URL is the stored serviceAddress plus the save-address path built from the login
        // token, ydhid and the stored coordinates.
        String url = DataStorage.getData(this, "serviceAddress") + PersonalAPI.saveAddress(userBean.getResult(),
                DataStorage.getData(this, "ydhid"), location.getLongitude(), location.getLatitude());
        DialogUtil.showRoundProcessDialog(this, "正在上传...");
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<UserBean>() {
            @Override
            public void onError(Request request, Exception e) {
                DialogUtil.closeRoundProcessDialog();
                ToastUtil.showToast(CustomerLocationActivity.this, "" + e);
            }

            @Override
            public void onResponse(UserBean result) {
                DialogUtil.closeRoundProcessDialog();
                if (result.getSuccess().equals("1")) {
                    ToastUtil.showToast(CustomerLocationActivity.this, "定位地址已上传");
                    // The screen closes only when the server reports success ("1"); on failure it
                    // stays open so the user can retry.
                    finish();
                } else {
                    ToastUtil.showToast(CustomerLocationActivity.this, result.getMessage());
                }
            }
        });
    }
}
