/*
 * Screen where the user types a new password and sends it to the server. onCreate reads the server
 * base URL, phone and _ydhid from the launching intent and wires the buttons to onClick. A submit
 * with a non-empty field calls changePass, which posts the password asynchronously. On a success
 * reply it also closes the earlier ChangePasswordActivity, so the whole flow is left at once. The
 * eye icon switches the field between masked and plain text.
 */
package com.oblania.ordergoods.ui.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.api.UserAPI;
import com.oblania.ordergoods.bean.ChangePassBean;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.manager.AppManager;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.ToastUtil;
import com.squareup.okhttp.Request;

/**
 * 修改密码
 *
 */
@SuppressLint("ResourceAsColor")
public class ChangePasswordSubmitActivity extends BaseActivity {
    private EditText editPass;

    private TextView tvSubmit;

    private String _ydhid;
    private String phone;

    private ChangePassBean changePassBean = new ChangePassBean();
    private ImageView ivDelete;
    private String service;

    private ImageView ivSee;
    /**
     * True while the password is shown as plain text; each tap on the eye icon flips it.
     */
    private boolean isLook = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ac_change_password_submit);
        initTopView();


        // These extras feed changePass: service is the URL prefix, while phone and _ydhid are
        // passed to UserAPI.changePass to build the path.
        _ydhid = getIntent().getExtras().getString("_ydhid");
        service = getIntent().getExtras().getString("loginServise");
        phone = getIntent().getExtras().getString("phone");

        editPass = (EditText) findViewById(R.id.edit_change_pass_new_pass);
        tvSubmit = (TextView) findViewById(R.id.tv_change_pass_new_sumit);

        ivDelete=(ImageView)findViewById(R.id.iv_change_pass_delete);
        ivSee=(ImageView)findViewById(R.id.iv_change_pass_new_pass_see);

        // The activity is the listener for all three views, and onClick tells them apart by view
        // id.
        tvSubmit.setOnClickListener(this);
        ivSee.setOnClickListener(this);
        ivDelete.setOnClickListener(this);


    }


    private void changePass() {

        String url = service + UserAPI.changePass(phone, _ydhid);

        // The field text is read when the request is built and sent as the _newpwd form parameter,
        // so later edits do not affect a request already sent.
        OkHttpClientManager.postAsyn(url,
                new OkHttpClientManager.ResultCallback<ChangePassBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        DialogUtil.closeRoundProcessDialog();
                        Log.e("result", "" + e);
                        ToastUtil.showToast(ChangePasswordSubmitActivity.this, "" + e);
                    }
                    @Override
                    public void onResponse(ChangePassBean result) {
                        Log.e("result", result.toString());
                        DialogUtil.closeRoundProcessDialog();
                        // Only the code "1" counts as success; any other value shows the server
                        // message and keeps this screen open for another try.
                        if (result.getSuccess().equals("1")) {

                            // Resets the static isRefresh flags on both login activities before
                            // this screen is left.
                            LoginActivity.isRefresh = false;
                            LoginSintoyuActivity.isRefresh = false;
                            // Finishing ChangePasswordActivity as well as this activity means back
                            // navigation skips the earlier step of the flow.
                            AppManager.getAppManager().finishActivity(ChangePasswordActivity.class);

                            ToastUtil.showToast(ChangePasswordSubmitActivity.this, result.getMessage());
                            finish();

                        } else {

                            ToastUtil.showToast(ChangePasswordSubmitActivity.this, result.getMessage());
                        }
                    }
                }, new OkHttpClientManager.Param("_newpwd", editPass.getText().toString()));
    }


    private void initTopView() {
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);
        TopUtil.setCenterText(this, "输入新密码");
        TopUtil.setLeftImage(this, R.drawable.iv_back_icon);
        // Clicks on the title bar back area arrive in onClick as ll_titlev_back.
        TopUtil.setViewOnClick(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_titlev_back:
                finish();
                break;
            case R.id.tv_change_pass_new_sumit:
                // Only an empty field is rejected; a value of spaces is still submitted.
                if (editPass.getText().toString().equals("")) {
                    ToastUtil.showToast(ChangePasswordSubmitActivity.this, "请输入新密码");
                    return;
                }

                changePass();
                break;
            case R.id.iv_change_pass_delete:
                editPass.setText("");
                break;
            case R.id.iv_change_pass_new_pass_see:
                // While the text is visible, a tap restores the masked text input type and the
                // hidden-password icon.
                if(isLook){
                    editPass
                            .setInputType(InputType.TYPE_CLASS_TEXT
                                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivSee.setBackgroundResource(R.drawable.iv_login_no_see_password);
                    isLook=false;
                }else{
                    editPass
                            .setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivSee.setBackgroundResource(R.drawable.iv_login_see_password);
                    isLook=true;
                }

                // Places the cursor after the last character once the input type has changed.
                editPass.setSelection(editPass.getText().length());

                break;
            default:
                break;
        }
    }
}
