/*
 * Shows the app version and a company logo, and opens a fixed web page when the address text is
 * tapped. onCreate sets the layout and top bar, then initView reads the saved server address and
 * _ydhid, fills the version line and calls getData. getData asks the server for the logo location
 * and hands the returned value to Glide, which draws it into ivIcon; a failure reply or a network
 * error only shows a toast.
 */
package com.oblania.ordergoods.ui.personcenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.api.PersonalAPI;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.jalrovex.common.utils.AppUtils;

@SuppressLint({"ValidFragment", "NewApi"})
public class AboutUsActivity extends BaseActivity {
    private TextView tvVersion, tvUrl;
    private ImageView ivIcon;
    private String serviceAddress, _ydhid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_about);
        TopUtil.setCenterText(this, "关于我们");
        TopUtil.setViewVisiable(AboutUsActivity.this, 1, 0, 0, 1, 0, 0);
        initView();
    }

    private void initView() {
        // Both stored values must be read before getData, because the logo request URL is built
        // from them.
        _ydhid = DataStorage.getData(this, "ydhid");

        serviceAddress = DataStorage.getData(this, "serviceAddress");

        tvVersion = (TextView) findViewById(R.id.tv_about_version);
        tvUrl = (TextView) findViewById(R.id.tv_about_company_url);
        ivIcon = (ImageView) findViewById(R.id.iv_about_logo);

        // Version text is "版本：V" followed by the installed version name, for example "版本：V1.2".
        tvVersion.setText("版本：V" + AppUtils.getAppVersionName());

        getData();

        // Taps reach onClick below, which checks the view against tvUrl.
        tvUrl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tvUrl) {
            // ACTION_VIEW on an http Uri lets the system pick an app, normally a browser, to show
            // the page.
            Uri uri = Uri.parse("http://www.vendor.example");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        }
    }


    //获取数据
    public void getData() {
        Log.e("关于-获取公司logo", serviceAddress + PersonalAPI.getLogo(serviceAddress, _ydhid));
        // The full URL is serviceAddress followed by the path that PersonalAPI.getLogo builds.
        OkHttpClientManager.getAsyn(serviceAddress + PersonalAPI.getLogo(serviceAddress, _ydhid), new OkHttpClientManager.ResultCallback<UserBean>() {
            @Override
            public void onResponse(UserBean result) {
                // Success is the string "1"; any other value is treated as failure and its message
                // is toasted.
                if (result.getSuccess().equals("1")) {
                    // The same default icon shows while loading and if loading fails, and
                    // DiskCacheStrategy.ALL keeps the image on disk for later openings.
                    Glide.with(AboutUsActivity.this).load(result.getResult()).error(R.drawable.iv_defalute_icon).placeholder(R.drawable.iv_defalute_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivIcon);
                } else {
                    ToastUtil.showToast(AboutUsActivity.this, result.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                Log.e("result", e + "");
                ToastUtil.showToast(AboutUsActivity.this, e + "");
            }
        });
    }
}
