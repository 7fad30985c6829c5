/*
 * Lets a signed-in user change their password through three fields (old, new, confirmation), each
 * with a clear button shown only while the field holds text and an eye button that switches
 * between masked and plain display. Pressing submit runs the local checks in order and shows a
 * toast at the first failure. Only when all checks pass does change() post both passwords to the
 * server. The server address, _ydhid and login data loaded in initView are read later by change()
 * to build the URL, and the screen closes only when the server reports success.
 */
package com.oblania.ordergoods.ui.personcenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.api.PersonalAPI;
import com.oblania.ordergoods.bean.SupplierBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.ToastUtil;
import com.squareup.okhttp.Request;

@SuppressLint({"ValidFragment"})
public class ChangePasswordActivity extends BaseActivity {

    // _ydhid, serviceAddress and userBean are read once from DataStorage in initView and used
    // afterwards only by change() to build the request URL.
    private String _ydhid;
    private EditText editOldPass, editNewPass, editConfirmPass;
    private ImageView ivOldDel, ivNewDel, ivConfirmDel;
    private ImageView ivOldSee, ivNewSee, ivConfirmSee;
    private TextView tvSubmit;
    // Each flag records whether its field is currently shown as plain text; false means the next
    // tap on that eye icon will unmask the field.
    private boolean isOldLook = false;
    private boolean isNewLook = false;
    private boolean isConfirmLook = false;
    private String serviceAddress;
    private UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_personal_change_password);
        TopUtil.setCenterText(this, "修改密码");
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);
        // initView must run after setContentView, because each findViewById in it looks up views
        // in that layout and would return null before it is set.
        initView();
    }

    private void initView() {
        _ydhid = DataStorage.getData(this, "ydhid");
        serviceAddress = DataStorage.getData(this, "serviceAddress");
        // change() later passes userBean.getResult() and _ydhid into PersonalAPI.changePass and
        // prefixes the result with serviceAddress.
        userBean = DataStorage.getLoginData(this);
        editOldPass = (EditText) findViewById(R.id.edit_personal_change_pass_old_pass);
        editNewPass = (EditText) findViewById(R.id.edit_personal_change_pass_new_pass);
        editConfirmPass = (EditText) findViewById(R.id.edit_personal_change_pass_confirm_pass);
        ivOldDel = (ImageView) findViewById(R.id.iv_personal_change_old_pass_delete);
        ivNewDel = (ImageView) findViewById(R.id.iv_personal_change_new_pass_delete);
        ivConfirmDel = (ImageView) findViewById(R.id.iv_personal_change_confirm_pass_delete);
        ivOldSee = (ImageView) findViewById(R.id.iv_personal_change_pass_old_pass_see);
        ivNewSee = (ImageView) findViewById(R.id.iv_personal_change_pass_new_pass_see);
        ivConfirmSee = (ImageView) findViewById(R.id.iv_personal_change_pass_confirm_pass_see);
        tvSubmit = (TextView) findViewById(R.id.tv_personal_change_pass_new_sumit);
        // The activity itself listens for all seven buttons, and onClick dispatches on the view
        // id.
        ivOldDel.setOnClickListener(this);
        ivNewDel.setOnClickListener(this);
        ivConfirmDel.setOnClickListener(this);
        ivOldSee.setOnClickListener(this);
        ivNewSee.setOnClickListener(this);
        ivConfirmSee.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        // Each watcher sets its clear button's visibility from the field's length after every
        // edit, so setText("") in onClick also hides the button again.
        editOldPass.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.toString().length() > 0) {
                    ivOldDel.setVisibility(View.VISIBLE);
                } else {
                    // GONE rather than INVISIBLE, so an empty field's clear button also gives up
                    // its layout space.
                    ivOldDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Same show/hide rule as the old-password field, applied to the new-password clear button.
        editNewPass.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.toString().length() > 0) {
                    ivNewDel.setVisibility(View.VISIBLE);
                } else {
                    ivNewDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editConfirmPass.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.toString().length() > 0) {
                    ivConfirmDel.setVisibility(View.VISIBLE);
                } else {
                    ivConfirmDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's handler runs first, so any click it handles still reaches it before the
        // ids below are checked.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_personal_change_old_pass_delete:
                // Clearing the text fires the watcher, which hides this clear button.
                editOldPass.setText("");
                break;
            case R.id.iv_personal_change_new_pass_delete:
                editNewPass.setText("");
                break;
            case R.id.iv_personal_change_confirm_pass_delete:
                editConfirmPass.setText("");
                break;
            case R.id.iv_personal_change_pass_old_pass_see:
                // A true flag masks the field and shows the closed-eye icon; a false flag switches
                // to the visible-password variation with the open-eye icon, and the flag is
                // flipped to match.
                if (isOldLook) {
                    editOldPass.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivOldSee.setBackgroundResource(R.drawable.iv_login_no_see_password);
                    isOldLook = false;
                } else {
                    editOldPass.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivOldSee.setBackgroundResource(R.drawable.iv_login_see_password);
                    isOldLook = true;
                }
                // Moves the cursor back to the end after the input type change, so typing
                // continues after the existing text.
                editOldPass.setSelection(editOldPass.getText().length());
                break;
            case R.id.iv_personal_change_pass_new_pass_see:
                if (isNewLook) {
                    editNewPass.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivNewSee.setBackgroundResource(R.drawable.iv_login_no_see_password);
                    isNewLook = false;
                } else {
                    editNewPass.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivNewSee.setBackgroundResource(R.drawable.iv_login_see_password);
                    isNewLook = true;
                }
                editNewPass.setSelection(editNewPass.getText().length());
                break;
            case R.id.iv_personal_change_pass_confirm_pass_see:
                if (isConfirmLook) {
                    editConfirmPass.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivConfirmSee.setBackgroundResource(R.drawable.iv_login_no_see_password);
                    isConfirmLook = false;
                } else {
                    editConfirmPass.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivConfirmSee.setBackgroundResource(R.drawable.iv_login_see_password);
                    isConfirmLook = true;
                }
                editConfirmPass.setSelection(editConfirmPass.getText().length());
                break;
            case R.id.tv_personal_change_pass_new_sumit:
                // The checks stop at the first failure: empty old password, then empty new
                // password, then mismatch. There is no separate check for an empty confirmation;
                // for example, new "abc" with an empty confirmation fails the equality test and
                // shows the mismatch toast.
                if (editOldPass.getText().toString().equals("")) {
                    ToastUtil.showToast(this, "请输入旧密码！");
                } else if (editNewPass.getText().toString().equals("")) {
                    ToastUtil.showToast(this, "请输入新密码！");
                } else if (!editNewPass.getText().toString()
                        .equals(editConfirmPass.getText().toString())) {
                    ToastUtil.showToast(this, "输入的新密码和确认密码不一致！");
                } else {
                    // This is the only path that reaches the network request.
                    change();
                }
                break;
        }
    }

    private void change() {
        // The request path comes from PersonalAPI.changePass and is appended directly to the
        // stored server address.
        String url = serviceAddress
                + PersonalAPI
                .changePass(userBean.getResult(), _ydhid);
        // The progress dialog opens before the asynchronous post, and both callbacks close it.
        DialogUtil.showRoundProcessDialog(ChangePasswordActivity.this, "正在修改。。。");
        // The new and old passwords go as the form parameters _newpwd and _oldpwd, read from the
        // fields when the call is made, so edits made while the request is pending don't change
        // what is sent.
        OkHttpClientManager.postAsyn(url,
                new OkHttpClientManager.ResultCallback<SupplierBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A network failure only closes the dialog and prints the stack trace,
                        // with no toast, so the user stays on the screen with the fields
                        // unchanged.
                        DialogUtil.closeRoundProcessDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(SupplierBean result) {
                        Log.e("删除", result + "");
                        DialogUtil.closeRoundProcessDialog();
                        // Success is the string "1" in the response; any other value shows the
                        // server's message and keeps the screen open for another attempt.
                        if (result.getSuccess().equals("1")) {
                            ToastUtil.showToast(ChangePasswordActivity.this,
                                    "密码修改成功，请记住新密码！");
                            // Closing the activity after success returns the user to the previous
                            // screen.
                            finish();
                        } else {
                            ToastUtil.showToast(ChangePasswordActivity.this,
                                    result.getMessage());
                        }
                    }
                }, new OkHttpClientManager.Param("_newpwd", editNewPass.getText().toString()),
                new OkHttpClientManager.Param("_oldpwd", editOldPass.getText().toString()));
    }
}
