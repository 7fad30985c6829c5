/*
 * Registers a new account by phone for the current supplier in three network steps. sendCode
 * requests a code and starts a countdown on the send button, checkTel checks the code and whether
 * the phone is taken, and register creates the account. When the supplier is found in UserModel's
 * list, the new phone and password are then logged in through Helper.checkLogin; otherwise only a
 * success toast is shown.
 */
package com.oblania.ordergoods.szx.module.launch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.PhoneUtils;

import io.reactivex.disposables.Disposable;

/**
 * 手机号注册，注册后以新账号登录
 */
public class LoginRegisterAct extends BaseAct {
    private EditText etName;
    private EditText etPhone;
    private EditText etCode;
    private EditText etPsw;
    private TextView tvSendCode;

    /**
     * Held so onDestroy can stop the countdown that updates tvSendCode.
     */
    private Disposable countDown;

    @Override
    protected int getContentView() {
        return R.layout.act_login_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("注册");
        etName = (EditText) findViewById(R.id.et_name);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        etPsw = (EditText) findViewById(R.id.et_psw);
        tvSendCode = (TextView) findViewById(R.id.tv_send_code);

        tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkTel();
            }
        });
    }

    /**
     * 当前供应商：已登录（含游客）时为用户的供应商
     */
    private String getSupplierId() {
        // Without a user this falls back to the cached supplier list, which then has to be
        // non-empty with a valid saved position.
        return UserModel.getUser() != null ? UserModel.getUser().getSupplierId()
                : UserModel.getSuppliers().get(UserModel.getSupplierPosition()).getSupplierId();
    }

    private void sendCode() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            toastFail("请输入手机号");
            return;
        }
        // The countdown starts only after a successful request.
        handleNet(Api.getApiService().sendCode(getSupplierId(), phone, 1, PhoneUtils.getMachineId()), new NetCallBack<Object>(this) {
            @Override
            public void doSuccess(Object vo) {
                //验证码倒计时
                countDown = ViewHelper.countDown(tvSendCode);
            }
        });
    }

    /**
     * 校验验证码并检查手机号是否已注册
     */
    private void checkTel() {
        final String name = etName.getText().toString().trim();
        final String phone = etPhone.getText().toString().trim();
        final String code = etCode.getText().toString().trim();
        final String psw = etPsw.getText().toString();
        // The password is checked for emptiness but not trimmed, unlike the other three fields.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(psw)) {
            toastFail("请填写完整信息");
            return;
        }
        handleNet(Api.getApiService().checkTel(getSupplierId(), phone, code), new NetCallBack<String>(this) {
            @Override
            public void doSuccess(String vo) {
                // Only the string "1" means taken; any other reply, including null, goes on to
                // register.
                if ("1".equals(vo)) {
                    toastFail("该手机号已注册");
                } else {
                    register(name, phone, code, psw);
                }
            }
        });
    }

    private void register(String name, final String phone, String code, final String psw) {
        // Captured before the request, so the lookup after success uses the supplier the account
        // was created for.
        final String supplierId = getSupplierId();
        handleNet(Api.getApiService().register(supplierId, PhoneUtils.getMachineId(), name, phone, psw, "", code), new NetCallBack<String>(this) {
            @Override
            public void doSuccess(String vo) {
                //以新账号登录所在供应商
                for (int i = 0; i < UserModel.getSuppliers().size(); i++) {
                    // A match points the saved position at that supplier and logs in with the new
                    // phone and password, passing 0 for both trailing arguments, as LoginAct does
                    // with both boxes unticked.
                    if (supplierId.equals(UserModel.getSuppliers().get(i).getSupplierId())) {
                        UserModel.setSupplierPosition(i);
                        Helper.checkLogin(2, mActivity, phone, psw, 0, 0);
                        return;
                    }
                }
                // Reached only when the supplier is not in the cached list; the screen stays open.
                toastSuccess("注册成功");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Null until the first successful send.
        if (countDown != null) {
            countDown.dispose();
        }
        super.onDestroy();
    }
}
