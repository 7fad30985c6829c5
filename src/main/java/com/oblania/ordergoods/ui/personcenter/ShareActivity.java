/*
 * Runs the share screen. On creation it reads login data, the ydhid and the server address from
 * storage, requests share data from the server, and loads the image URL from the result into the
 * icon with Glide. A failed request or a non-success reply is reported as a toast.
 */
package com.oblania.ordergoods.ui.personcenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.api.PersonalAPI;
import com.oblania.ordergoods.bean.ShareBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.utils.TopUtil;
import com.oblania.ordergoods.utils.UmShareUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.ToastUtil;
import com.squareup.okhttp.Request;

/**
 * 描 述： 分享页面
 */
@SuppressLint({"ValidFragment", "NewApi"})
public class ShareActivity extends BaseActivity {
    private TextView tvSubmit;
    private ImageView ivIcon;
    private String serviceAddress, _ydhid;
    // Starts as an empty ShareData so it is never null before the response arrives; it is replaced
    // only on success.
    private ShareBean.ShareData shareData = new ShareBean.ShareData();
    private UmShareUtil mShareUtil;
    private UserBean userBean;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_share);
        TopUtil.setCenterText(this, getResources().getString(R.string.share_title));
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);
        initView();
    }

    private void initView() {
        userBean = DataStorage.getLoginData(this);
        _ydhid = DataStorage.getData(this, "ydhid");
        serviceAddress = DataStorage.getData(this, "serviceAddress");
        tvSubmit = (TextView) findViewById(R.id.tv_share_button);
        ivIcon = (ImageView) findViewById(R.id.iv_share);
        getData();
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        if (v == tvSubmit) {

        }
    }


    /**
     *解释 网络请求 获取分享图片等数据
     */
    public void getData() {
        // The server address is used both as the URL prefix and as an argument to
        // PersonalAPI.share.
        String url = serviceAddress + PersonalAPI.share(_ydhid, serviceAddress);
        Log.e("分享", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<ShareBean>() {
            @Override
            public void onResponse(ShareBean result) {
                // Success is the string "1"; any other value shows the server's message and keeps
                // the placeholder image.
                if (result.getSuccess().equals("1")) {
                    shareData = result.getResult();
                    // The same default icon serves as placeholder and error image, so a failed
                    // image load leaves it in place; DiskCacheStrategy.ALL caches the resized
                    // result as well as the source.
                    Glide.with(ShareActivity.this).load(shareData.getFEwmImageUrl())
                            .error(R.drawable.iv_defalute_icon)
                            .placeholder(R.drawable.iv_defalute_icon)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存全尺寸
                            .into(ivIcon);
                } else {
                    ToastUtil.showToast(ShareActivity.this, result.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // Unlike the settings screen, no progress dialog is opened here, so only the toast
                // reports the failure.
                Log.e("result", "" + e);
                ToastUtil.showToast(ShareActivity.this, "" + e);
            }
        });
    }
}
