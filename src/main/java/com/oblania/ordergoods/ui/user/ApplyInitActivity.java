/*
 * Join-application form: the user fills in name, company, phone and address detail while a
 * location lookup fills in the address in the background. Submit checks all four fields, then
 * addApplyInit sends the application. On success, isSendTryAccount asks whether a trial account
 * may be requested and, if so, opens ApplyAccountActivity with the phone, company, supplier id and
 * server. One progress dialog spans both requests and is closed on each exit path, and after the
 * second request the screen finishes whatever its outcome.
 */
package com.oblania.ordergoods.ui.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.api.UserAPI;
import com.oblania.ordergoods.bean.AddMySupplierBean;
import com.oblania.ordergoods.bean.MapModel;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.utils.LocationManager;
import com.oblania.ordergoods.utils.TopUtil;
import com.oblania.ordergoods.utils.yzfutils.imageutil.ImageUtils;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.IntentUtil;
import com.smart.library.util.ToastUtil;
import com.squareup.okhttp.Request;

/**
 * 申请加入(立即注册): 提交后可申请试用账号的转到 ApplyAccountActivity
 */
public class ApplyInitActivity extends BaseActivity implements TextWatcher {
    private EditText editName, editCompany, editPhone, editAddressDetail;
    private TextView tvSubmit;
    private String _ydhid, service;
    /**
     * Starts empty, so a submission made before the location arrives, or after the lookup fails,
     * sends an empty address.
     */
    private String address = "";    // 定位地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_apply_init);
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);
        TopUtil.setCenterText(this, "申请加入");
        TopUtil.setLeftImage(this, R.drawable.iv_back_icon);

        // Both values come from the starting intent; service is the server base that every request
        // URL starts with.
        _ydhid = getIntent().getExtras().getString("_ydhid");
        service = getIntent().getExtras().getString("loginServise");
        ImageView ivIcon = (ImageView) findViewById(R.id.iv_apply_init_icon);
        ImageUtils.loadImage(this, getIntent().getExtras().getString("currentImage"), ivIcon, R.drawable.iv_defalute_login_main);
        editName = (EditText) findViewById(R.id.edit_apply_init_name);
        editCompany = (EditText) findViewById(R.id.edit_apply_init_company);
        editPhone = (EditText) findViewById(R.id.edit_apply_init_phone);
        editAddressDetail = (EditText) findViewById(R.id.edit_apply_init_address_detail);
        tvSubmit = (TextView) findViewById(R.id.tvapply_init_sure);
        // The activity is the watcher for all four fields, so any edit recolors the submit button.
        editName.addTextChangedListener(this);
        editCompany.addTextChangedListener(this);
        editPhone.addTextChangedListener(this);
        editAddressDetail.addTextChangedListener(this);
        tvSubmit.setOnClickListener(this);

        new LocationManager(this).location(new LocationManager.MyLocationListener() {
            @Override
            public void onLocationFailure() {
                Log.e("onLocationFailure", "onLocationFailure");
            }

            @Override
            public void onLocation(MapModel zone) {
                // A location without address details keeps the previous value.
                if (zone.getAddressDetails() != null) {
                    address = zone.getAddressDetails();
                }
            }
        });
    }

    private void addApplyInit() {
        DialogUtil.showRoundProcessDialog(this, "正在提交数据。。。");
        // The company text is not part of this request; it is only checked by isComplete and later
        // forwarded as organame.
        String url = service + UserAPI.applyInitQiaotuo(editName.getText().toString(), editPhone.getText().toString(),
                address, editAddressDetail.getText().toString(), _ydhid, "", "", "", "", "", "");
        Log.e("申请加入", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<AddMySupplierBean>() {
            @Override
            public void onResponse(AddMySupplierBean result) {
                // On success the progress dialog stays open; isSendTryAccount closes it when its
                // own request ends.
                if (result.getSuccess().equals("1")) {
                    ToastUtil.showToast(ApplyInitActivity.this, "申请加入成功");
                    isSendTryAccount();
                } else {
                    DialogUtil.closeRoundProcessDialog();
                    ToastUtil.showToast(ApplyInitActivity.this, result.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                DialogUtil.closeRoundProcessDialog();
                ToastUtil.showToast(ApplyInitActivity.this, "" + e);
            }
        });
    }

    /**
     * 可申请试用账号时转到申请试用账号
     */
    private void isSendTryAccount() {
        String url = service + UserAPI.sendAccount(_ydhid);
        Log.e("是否申请试用账号", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<UserBean>() {
            @Override
            public void onResponse(UserBean result) {
                DialogUtil.closeRoundProcessDialog();
                // Both call success and a result of "1" are needed before the trial-account screen
                // opens.
                if (result.getSuccess().equals("1") && result.getResult().equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", editPhone.getText().toString());
                    bundle.putString("organame", editCompany.getText().toString());
                    bundle.putString("ydhid", _ydhid);
                    bundle.putString("loginServise", service);
                    IntentUtil.mStartActivityWithBundle(ApplyInitActivity.this, ApplyAccountActivity.class, bundle);
                }
                // The form closes in every outcome here, because the application itself has
                // already been accepted.
                finish();
            }

            @Override
            public void onError(Request request, Exception e) {
                DialogUtil.closeRoundProcessDialog();
                finish();
            }
        });
    }

    /**
     * True only when all four fields are non-empty; whitespace counts as content, so a single
     * space passes.
     */
    private boolean isComplete() {
        return !editName.getText().toString().equals("") && !editCompany.getText().toString().equals("")
                && !editPhone.getText().toString().equals("") && !editAddressDetail.getText().toString().equals("");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tvapply_init_sure) {
            // The grey button colour is only visual and the click is still handled, so
            // completeness is checked again here.
            if (!isComplete()) {
                ToastUtil.showToast(this, "请将内容填写完整");
            } else {
                addApplyInit();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs for an edit in any of the four fields and checks all of them, not just the one that
        // changed.
        tvSubmit.setBackgroundResource(isComplete() ? R.drawable.shape_line_blue_bg : R.drawable.shape_line_grey_bg);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
