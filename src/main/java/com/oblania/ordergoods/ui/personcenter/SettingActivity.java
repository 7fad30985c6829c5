/*
 * Settings screen that loads stored session values, shows the company address, phone and contact
 * fetched from the server, reports and clears a local cache folder, and toggles a hide-price
 * option. initView reads DataStorage first, because getData and updatePawd build their URLs from
 * serviceAddress, userBean and _ydhid. Turning price hiding on is a local change only. Turning it
 * off goes through a password dialog and a POST, and isClose changes only after the server reports
 * success. Row clicks open other screens, passing the last fetched text in a shared Bundle.
 */
package com.oblania.ordergoods.ui.personcenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.api.PersonalAPI;
import com.oblania.ordergoods.bean.SettingBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.utils.LocalUtils;
import com.oblania.ordergoods.utils.TopUtil;
import com.oblania.ordergoods.utils.yzfutils.dialog.PasswordDialogListener;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.IntentUtil;
import com.smart.library.util.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.Locale;

/**
 * 描 述： 设置
 */
@SuppressLint({"ValidFragment", "NewApi"})
public class SettingActivity extends BaseActivity {
    private RelativeLayout rlClearCach, rlGoAbout, rlAddress, rlPhone, rlRelate, rlAddressUp;
    private String serviceAddress;
    private TextView tvSize, tvAddress, tvPhone, tvContact,tvOpenOrClose;
    private ImageView ivOpenOrClose;
    // One Bundle is reused by the three edit rows; each click overwrites both the which and
    // content keys before starting ChangePersonActivity, so no earlier row's values are sent.
    private Bundle bundle = new Bundle();
    // Static flag checked in onResume; when it is true on return to this screen, the settings are
    // fetched again once and the flag is reset, so one raised flag causes one reload.
    public static boolean isRefresh = false;
    private UserBean userBean;
    // address, phone and relate stay null until the first successful getData, so a row clicked
    // before then passes a null content. isClose holds "1" when hiding is on and "0" when it is
    // off, mirrored in DataStorage.
    private String address, phone, relate, _ydhid, isClose;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_setting);
        TopUtil.setCenterText(this, "设置");
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);
        initView();
    }

    private void initView() {
        // These reads must come before getData at the end of this method, since the request URL is
        // built from serviceAddress, userBean and _ydhid.
        isClose = DataStorage.getData(this, "isClose");
        _ydhid = DataStorage.getData(this, "ydhid");
        userBean = DataStorage.getLoginData(this);
        serviceAddress = DataStorage.getData(this, "serviceAddress");
        tvSize = (TextView) findViewById(R.id.tv_setting_cach);
        tvOpenOrClose=(TextView)findViewById(R.id.tv_setting_close_or_open_price);
        ivOpenOrClose = (ImageView) findViewById(R.id.iv_setting_close_or_open_price);
        rlClearCach = (RelativeLayout) findViewById(R.id.rl_setting_delete_cach);
        rlGoAbout = (RelativeLayout) findViewById(R.id.rl_setting_about);
        rlAddress = (RelativeLayout) findViewById(R.id.rl_setting_address);
        rlPhone = (RelativeLayout) findViewById(R.id.rl_setting_phone);
        rlRelate = (RelativeLayout) findViewById(R.id.rl_setting_relate);
        tvAddress = (TextView) findViewById(R.id.tv_setting_address);
        tvPhone = (TextView) findViewById(R.id.tv_setting_phone);
        tvContact = (TextView) findViewById(R.id.tv_setting_contact);
        rlAddressUp = (RelativeLayout) findViewById(R.id.rl_setting_address_up);
        // Any value other than "1" shows the off state, so the switch starts off unless storage
        // holds exactly "1".
        if (isClose.equals("1")) {
            ivOpenOrClose.setBackgroundResource(R.drawable.iv_set_open);
            tvOpenOrClose.setText(R.string.setting_hide_price_on);
            tvOpenOrClose.setTextColor(getResources().getColor(R.color.blue_text_color));
        }else{
            ivOpenOrClose.setBackgroundResource(R.drawable.iv_set_close);
            tvOpenOrClose.setText(R.string.setting_hide_price_offer);
            tvOpenOrClose.setTextColor(getResources().getColor(R.color.grey));
        }
        // getFileSize returns megabytes as text, so this shows for example 0M or 3.0M.
        tvSize.setText(getFileSize() + "M");
        rlGoAbout.setOnClickListener(this);
        ivOpenOrClose.setOnClickListener(this);
        rlClearCach.setOnClickListener(this);
        rlAddress.setOnClickListener(this);
        rlPhone.setOnClickListener(this);
        rlRelate.setOnClickListener(this);
        rlAddressUp.setOnClickListener(this);
        // The dialog opened here is closed in both getData callbacks.
        DialogUtil.showRoundProcessDialog(this, "正在获取数据");
        getData();
    }

    // Converts the byte total of the smart_hr folder to megabytes rounded to two places: 3,145,728
    // bytes gives 3.0, formatted as "3.00" and parsed back, so the result is "3.0". A total that
    // rounds to zero, such as 4,000 bytes (0.0038 MB), returns "0". Locale.US keeps the decimal
    // separator a dot so parseFloat can read it.
    private String getFileSize() {
        float fileSize = LocalUtils.getFileSize(LocalUtils.createFileDir(this, "smart_hr"));
        fileSize = Float.parseFloat(String.format(Locale.US, "%.2f", fileSize / 1024 / 1024));
        if (fileSize == 0) {
            return "0";
        } else {
            return fileSize + "";
        }
    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_setting_close_or_open_price:  //打开或关闭隐藏报价
                // Turning hiding on needs no password and no request: the view, field and stored
                // value change at once.
                if (isClose.equals("0")) {
                    ivOpenOrClose.setBackgroundResource(R.drawable.iv_set_open);
                    tvOpenOrClose.setText(R.string.setting_hide_price_on);
                    tvOpenOrClose.setTextColor(getResources().getColor(R.color.blue_text_color));
                    isClose = "1";
                    DataStorage.setData(this, "isClose", "1");
                } else {
                    // Turning hiding off asks for a password. pawdString stores the typed text in
                    // passwordString, and ok sends it only when it is not empty, leaving the
                    // switch unchanged until updatePawd gets a success reply.
                    com.oblania.ordergoods.utils.yzfutils.dialog.DialogUtil.updatePawd(this, new PasswordDialogListener() {
                        @Override
                        public void pawdString(String result) {
                            passwordString = result;
                        }

                        @Override
                        public void ok() {
                            // passwordString starts as "" and keeps the last text stored, so ok
                            // before any pawdString call shows the empty-password toast.
                            if ("".equals(passwordString)) {
                                ToastUtil.showToast(SettingActivity.this, "密码不能为空");
                            } else {
                                updatePawd();
                            }
                        }
                    });
                }
                break;
            case R.id.rl_setting_delete_cach:   //清除缓存
                // The folder is deleted with the flag true, and the label is set to 0M without
                // measuring again.
                LocalUtils.delFile(LocalUtils.createFileDir(this, "smart_hr"), true);
                ToastUtil.showToast(this, "缓存清空完毕");
                tvSize.setText("0M");
                break;
            case R.id.rl_setting_about:    //关于我们
                IntentUtil.mStartActivity(this, AboutUsActivity.class);
                break;
            case R.id.rl_setting_address_up:   //定位地址
                CustomerLocationActivity.goActivity(SettingActivity.this);

                break;
            case R.id.rl_setting_address:   //公司地址
                bundle.putString("which", "address");
                bundle.putString("content", address);
                IntentUtil.mStartActivityWithBundle(this, ChangePersonActivity.class, bundle);
                break;
            case R.id.rl_setting_phone:  //公司联系电话
                bundle.putString("which", "phone");
                bundle.putString("content", phone);
                IntentUtil.mStartActivityWithBundle(this, ChangePersonActivity.class, bundle);
                break;
            case R.id.rl_setting_relate:   //联系人
                bundle.putString("which", "relate");
                bundle.putString("content", relate);
                IntentUtil.mStartActivityWithBundle(this, ChangePersonActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getData here runs without showing the loading dialog; its callbacks still close it.
        if (isRefresh) {
            getData();
            isRefresh = false;
        }
    }

    /**
     *解释：网络请求 获取设置的数据
     */
    public void getData() {
        // The URL is the stored server address followed by the path PersonalAPI builds from the
        // login result and _ydhid; the response is parsed as a SettingBean.
        String url = serviceAddress + PersonalAPI.getMessage(userBean.getResult(), _ydhid);
        Log.e("设置页获取信" + "\ufffd?", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<SettingBean>() {
            @Override
            public void onResponse(SettingBean result) {
                Log.e("result", result.toString());
                DialogUtil.closeRoundProcessDialog();
                // Only a success value of "1" updates the fields and labels; any other value
                // leaves the previous text and shows the server message.
                if (result.getSuccess().equals("1")) {
                    address = result.getResult().getFAddress();
                    phone = result.getResult().getFPhone();
                    relate = result.getResult().getFAttacher();
                    tvAddress.setText(address);
                    tvPhone.setText(phone);
                    tvContact.setText(relate);
                } else {
                    ToastUtil.showToast(SettingActivity.this, result.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // On failure the exception text is shown as the toast, and the fields keep their
                // earlier values.
                DialogUtil.closeRoundProcessDialog();
                Log.e("result", "" + e);
                ToastUtil.showToast(SettingActivity.this, "" + e);
            }
        });
    }

    private String passwordString = "";

    /**
     *解释：网络请求 设置密码
     */
    public void updatePawd() {
        // The toggle state is not in the URL; the request carries the password as the _pwd form
        // field passed after the callback.
        String url = serviceAddress + PersonalAPI.updateHidePrice(_ydhid, userBean.getResult());
        // only the server address is logged
        Log.e("设置密码", serviceAddress);
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<UserBean>() {
            @Override
            public void onResponse(UserBean result) {
                DialogUtil.closeRoundProcessDialog();
                Log.e("", result.toString());
                // The off state is applied to the view, DataStorage and isClose only on success
                // "1", so a rejected password leaves hiding on.
                if (result.getSuccess().equals("1")) {
                    ivOpenOrClose.setBackgroundResource(R.drawable.iv_set_close);
                    tvOpenOrClose.setText(R.string.setting_hide_price_offer);
                    tvOpenOrClose.setTextColor(getResources().getColor(R.color.grey));

                    DataStorage.setData(SettingActivity.this, "isClose", "0");
                    isClose = "0";

                } else {
                    ToastUtil.showToast(SettingActivity.this, result.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                DialogUtil.closeRoundProcessDialog();
                Log.e("result", "" + e);
                ToastUtil.showToast(SettingActivity.this, "" + e);
            }
        }, new OkHttpClientManager.Param("_pwd", passwordString));
    }

}
