/*
 * Settings screen: it shows the user's name, loads whether push is on, and handles taps on the
 * push, password, share, update and logout rows. Toggling push sends the opposite of the checkbox
 * state and changes the box only after the server accepts the change. Changing the password runs
 * through two input dialogs in turn: the server checks the old password before the new one is
 * asked for, and both are sent together. Sharing fetches the share content and then opens a share
 * dialog; update and logout hand off to helper classes.
 */
package com.oblania.ordergoods.szx.module.me.setting;

import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.component.Umeng;
import com.oblania.ordergoods.szx.component.UpdateHelper;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.me.setting.vo.DownLoadPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueVo;

/**
 * 设置
 */
public class SettingAct extends BaseAct {
    //设置类型：1->接收消息推送
    private static final int TYPE_PUSH = 1;

    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.cb_push)
    AppCompatCheckBox cbPush;

    @Override
    protected int getContentView() {
        return R.layout.act_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("设置");
        // The name comes from the locally stored user, so it appears at once, before any request
        // completes.
        tvName.setText(UserModel.getUser().getName());
        initPage();
    }

    private void initPage() {
        handleNet(Api.getApiService().getSettingPageData(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl()),
                new NetCallBack<ValueVo>() {
                    // "1" is compared first, so any other value, including null, leaves the box
                    // unchecked instead of throwing.
                    @Override
                    public void doSuccess(ValueVo vo) {
                        //FValue1->是否接收消息推送
                        cbPush.setChecked("1".equals(vo.getFValue1()));
                    }
                });
    }

    @Override
    @OnClick({R.id.ll_push, R.id.ll_psw, R.id.ll_share, R.id.ll_update, R.id.btn_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_push:
                // The intended state is read before the request: a checked box sends "0".
                final boolean isPush = !cbPush.isChecked();
                handleNet(Api.getApiService().setUp(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), TYPE_PUSH, isPush ? "1" : "0"),
                        new NetCallBack<Object>(mActivity) {
                            @Override
                            public void doSuccess(Object vo) {
                                // The box changes only here, after the server accepts the change;
                                // a failed call leaves it as it was.
                                cbPush.setChecked(isPush);
                            }
                        });
                break;
            case R.id.ll_psw:
                alterPsw();
                break;
            case R.id.ll_share:
                // The share content is fetched fresh on each tap and handed to the share dialog
                // only after it arrives.
                handleNet(Api.getApiService().getDownLoadPageData(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl()),
                        new NetCallBack<DownLoadPageVo>(mActivity) {
                            @Override
                            public void doSuccess(DownLoadPageVo vo) {
                                Umeng.shareDia(vo.getFTitle(), vo.getFText(), vo.getFSharedImageUrl(), vo.getFLinkPageUrl(), mActivity);
                            }
                        });
                break;
            case R.id.ll_update:
                UpdateHelper.update(mActivity);
                break;
            case R.id.btn_logout:
                UserModel.logout(mActivity);
                break;
        }
    }

    /**
     * 修改密码：先验证原密码，再输入新密码
     */
    private void alterPsw() {
        // The dialog hands the typed text back as the tag of the view passed to confirm, which is
        // why the tag is cast to String.
        ViewHelper.showInputDialog("请输入原密码", "", new ViewHelper.ConfirmListener() {
            @Override
            public void confirm(View view) {
                final String oldPsw = (String) view.getTag();
                if (TextUtils.isEmpty(oldPsw)) {
                    toastFail("请输入原密码");
                    return;
                }
                // The new-password dialog opens only from this success callback; if the old
                // password is rejected, the flow stops here.
                handleNet(Api.getApiService().checkPsw(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), oldPsw), new NetCallBack<Object>(mActivity) {
                    @Override
                    public void doSuccess(Object vo) {
                        ViewHelper.showInputDialog("请输入新密码", "", new ViewHelper.ConfirmListener() {
                            @Override
                            public void confirm(View view) {
                                // This view is the second dialog's own, so its tag holds the new
                                // password, while oldPsw is still the value captured from the
                                // first dialog.
                                String newPsw = (String) view.getTag();
                                if (TextUtils.isEmpty(newPsw)) {
                                    toastFail("请输入新密码");
                                    return;
                                }
                                // The old password is sent again together with the new one, using
                                // the value captured in the outer callback.
                                handleNet(Api.getApiService().alterPsw(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), newPsw, oldPsw, 0),
                                        new NetCallBack<Object>(mActivity) {
                                            @Override
                                            public void doSuccess(Object vo) {
                                                toastSuccess("密码已修改");
                                            }
                                        });
                            }
                        }, mActivity);
                    }
                });
            }
        }, mActivity);
    }
}
