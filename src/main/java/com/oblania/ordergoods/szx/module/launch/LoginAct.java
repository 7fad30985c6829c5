/*
 * Opens on the login form for the supplier selected in UserModel. onCreate wires the form and
 * requests this device's supplier list; an empty list sends the user to SupplierAct, otherwise
 * initSupplier fills logo, name, account, password and check boxes from per-supplier SPStorage
 * values. Only the first initSupplier call while App's start-checked flag is unset may log in
 * automatically, and only if auto-login is ticked. onRestart repeats initSupplier or leaves when
 * no suppliers remain, and the login button validates input and hands off to Helper.checkLogin.
 */
package com.oblania.ordergoods.szx.module.launch;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.App;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.model.SPStorage;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.supplier.SupplierAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.AppUtils;
import com.jalrovex.common.utils.PhoneUtils;

import java.util.List;

/**
 * 启动页、登录
 * 读取已添加的供应商，没有时进入供应商列表；保持自动登录时先进行启动验证，否则显示登录
 */
public class LoginAct extends BaseAct {
    private ImageView ivLogo;
    private TextView tvSupplier;
    private EditText etAccount;
    private EditText etPsw;
    private CheckBox cbRemember;
    private CheckBox cbAuto;

    /**
     * Null until the supplier list arrives; login and the register link do nothing while it is
     * null.
     */
    private SupplierVo supplierVo;

    @Override
    protected int getContentView() {
        return R.layout.act_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivLogo = (ImageView) findViewById(R.id.iv_logo);
        tvSupplier = (TextView) findViewById(R.id.tv_supplier);
        etAccount = (EditText) findViewById(R.id.et_account);
        etPsw = (EditText) findViewById(R.id.et_psw);
        cbRemember = (CheckBox) findViewById(R.id.cb_remember);
        cbAuto = (CheckBox) findViewById(R.id.cb_auto);
        Button btnLogin = (Button) findViewById(R.id.btn_login);

        //自动登录需要记住密码
        cbAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbRemember.setChecked(true);
                }
            }
        });
        // With the listener above, this keeps auto-login implying remember-password; each listener
        // calls setChecked only in the direction the other ignores, so they never retrigger each
        // other.
        cbRemember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    cbAuto.setChecked(false);
                }
            }
        });
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        //切换供应商
        tvSupplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, SupplierAct.class));
            }
        });
        findViewById(R.id.tv_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (supplierVo != null) {
                    startActivity(new Intent(mActivity, LoginRegisterAct.class));
                }
            }
        });

        listSupplier();
    }

    /**
     * 从供应商列表返回：显示将要登录的供应商，已全部删除时回到供应商列表
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Uses the list cached in UserModel instead of refetching; an empty cache closes this
        // screen in favor of SupplierAct.
        if (UserModel.getSuppliers().size() == 0) {
            startActivity(new Intent(mActivity, SupplierAct.class));
            finish();
        } else {
            initSupplier();
        }
    }

    /**
     * 已添加的供应商
     */
    private void listSupplier() {
        handleNet(Api.getApiCommonService().listSupplier(PhoneUtils.getMachineId(), "", AppUtils.getAppVersionName()), new NetCallBack<List<SupplierVo>>(this) {
            @Override
            public void doSuccess(List<SupplierVo> list) {
                UserModel.setSuppliers(list);
                // Finishing keeps the login screen off the back stack once the supplier list
                // opens.
                if (list.size() == 0) {
                    startActivity(new Intent(mActivity, SupplierAct.class));
                    finish();
                    return;
                }
                // A saved position past the end of the new list, for example 3 when only 2
                // suppliers remain, falls back to the first supplier.
                if (UserModel.getSupplierPosition() >= list.size()) {
                    UserModel.setSupplierPosition(0);
                }
                initSupplier();
            }
        });
    }

    private void initSupplier() {
        // Both callers reach this only with a non-empty supplier list.
        supplierVo = UserModel.getSuppliers().get(UserModel.getSupplierPosition());
        String supplierId = supplierVo.getSupplierId();
        tvSupplier.setText(supplierVo.getFName());
        ImgLoad.loadImg(supplierVo.getFLogoImageUrl(), ivLogo);

        String account = SPStorage.getAccount(supplierId);
        // A saved account for this supplier wins; otherwise the supplier's own user name fills the
        // field.
        etAccount.setText(TextUtils.isEmpty(account) ? supplierVo.getFUserName() : account);
        cbRemember.setChecked(SPStorage.getRememberPsw(supplierId) == 1);
        cbAuto.setChecked(SPStorage.getAutoLogin(supplierId) == 1);
        // Setting cbAuto after cbRemember lets its listener turn remember on when auto-login was
        // saved, so the password is filled in that case too.
        if (cbRemember.isChecked()) {
            etPsw.setText(SPStorage.getPsw(supplierId));
        }

        //启动验证：应用启动时保持自动登录则直接登录，退出登录后回到本页不再自动登录
        if (!App.getInstance().isStartChecked()) {
            App.getInstance().setStartChecked(true);
            if (cbAuto.isChecked()) {
                // Passes 1 where login passes 2, and 1 for both trailing arguments instead of the
                // check box states.
                Helper.checkLogin(1, this, etAccount.getText().toString().trim(), etPsw.getText().toString(), 1, 1);
            }
        }
    }

    private void login() {
        if (supplierVo == null) {
            return;
        }
        String account = etAccount.getText().toString().trim();
        String psw = etPsw.getText().toString();
        // The account is trimmed but the password is not, so spaces around a password are kept.
        if (TextUtils.isEmpty(account)) {
            toastFail("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(psw)) {
            toastFail("请输入密码");
            return;
        }
        // The check boxes are sent as 1 or 0, auto-login before remember.
        Helper.checkLogin(2, this, account, psw, cbAuto.isChecked() ? 1 : 0, cbRemember.isChecked() ? 1 : 0);
    }
}
