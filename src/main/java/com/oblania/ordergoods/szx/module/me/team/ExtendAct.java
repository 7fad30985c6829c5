/*
 * Shows the current user's promotion image and lets them save it to the gallery or share it to
 * WeChat. On creation, one network call returns the image URL and an id; the image is then
 * downloaded, displayed and written to a local file whose path is kept in imgPath. The save button
 * reads that path, and the share dialog reads imgUrl and userId. Both therefore depend on the
 * earlier loads having finished.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Constant;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.component.Umeng;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.smart.library.util.ToastUtil;
import com.jalrovex.common.component.img.ILoadImg;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.BitmapUtils;
import com.jalrovex.common.utils.FileUtils;
import com.jalrovex.common.utils.ScreenUtils;
import com.jalrovex.ui.imageview.RoundImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * 我要推广
 */
public class ExtendAct extends BaseAct {
    @BindView(R.id.btn_save)
    AppCompatButton btnSave;
    @BindView(R.id.btn_share)
    AppCompatButton btnShare;
    @BindView(R.id.iv_share)
    RoundImageView ivShare;

    /**
     * Absolute path of the local copy of the share image. It stays null until the download
     * succeeds, and the save button does nothing while it is empty.
     */
    private String imgPath;
    /**
     * Remote address of the share image, taken from the first value of the network reply and
     * reused by both share targets.
     */
    private String imgUrl;
    /**
     * Taken from the second value of the reply, not from UserModel, and placed in the mini-program
     * path as the _r parameter.
     */
    private String userId;

    @Override
    protected int getContentView() {
        return R.layout.act_me_team_extend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我要推广");
        init();
    }

    private void init() {
        // The request is keyed by the logged-in user's supplier id, user id and service URL, and
        // the callback is given mActivity.
        handleNet(Api.getApiService().getTeamShareImgUrl(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(),
                UserModel.getUser().getServiceUrl()), new NetCallBack<ValueStrVo>(mActivity) {

            @Override
            public void doSuccess(ValueStrVo vo) {
                imgUrl = vo.getFValue1();
                userId = vo.getFValue2();
                // The bitmap can only be fetched once the URL has arrived, so displaying it and
                // writing it to a file both happen inside this nested callback.
                ImgLoad.loadImg(imgUrl, new ILoadImg.CallBack() {
                    @Override
                    public void loadSuccess(String imageUri, View view, Bitmap loadedImage) {
                        ivShare.setImageBitmap(loadedImage);
                        // A millisecond timestamp gives each download a new name of the form
                        // share_<millis>.jpg, so repeat visits do not overwrite earlier copies.
                        String imgName = String.format("share_%s.jpg", System.currentTimeMillis());
                        // The path is built by plain concatenation of the directory and the name,
                        // the same pair passed to writeToSdcard.
                        File file = new File(FileUtils.getFileDir() + imgName);
                        BitmapUtils.writeToSdcard(loadedImage, FileUtils.getFileDir(), imgName);
                        // imgPath is set only after the write call returns, and only then does the
                        // save button act.
                        imgPath = file.getAbsolutePath();
                    }

                    @Override
                    public void loadFail() {
                    }
                });
            }
        });
    }

    @OnClick({R.id.btn_share, R.id.btn_save})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_share:
                showShareDia();
                break;
            case R.id.btn_save:
                // Without a local file there is nothing to copy, so the tap is ignored rather than
                // asking for permission.
                if (!TextUtils.isEmpty(imgPath)) {
                    // Storage permission is requested on every tap. The gallery copy runs only
                    // when the result is granted; otherwise a toast reports the missing
                    // permission.
                    new RxPermissions(mActivity)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        // The boolean returned by saveImageToGallery picks the
                                        // success or the failure toast.
                                        if (BitmapUtils.saveImageToGallery(mActivity, imgPath)) {
                                            toastSuccess("已保存！");
                                        } else {
                                            toastFail("保存失败！");
                                        }
                                    } else {
                                        ToastUtil.showToast(mActivity, "未打开存储权限");
                                    }
                                }
                            });
                }
                break;
            default:
                break;
        }
    }

    private void showShareDia() {
        //设置分享内容
        View view = View.inflate(this, R.layout.dia_share_wechat, null);
        LinearLayout ll_wechat = view.findViewById(R.id.ll_wechat);
        LinearLayout ll_wechat_circle = view.findViewById(R.id.ll_wechat_circle);
        final Dialog dialog = new AlertDialog.Builder(this).setView(view).create();
        ll_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared title is the name of the supplier at the user's selected position in
                // the supplier list.
                String name = ((SupplierVo) UserModel.getSuppliers().get(UserModel.getSupplierPosition())).getFName();
                // For name "A" and userId "7" the path becomes
                // /pages/welcome/welcome?param=_c,A,_r,7, carrying both values to the welcome
                // page.
                String url = String.format("/pages/welcome/welcome?param=_c,%s,_r,%s", name, userId);
                // Passes imgUrl as the image, together with the built path and
                // Constant.WECHAT_MIN_ID.
                Umeng.shareMin(name, imgUrl,
                        "", url, Constant.WECHAT_MIN_ID, mActivity);
                dialog.dismiss();
            }
        });
        ll_wechat_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Moments share sends only the image URL, without the path that carries
                // userId.
                Umeng.shareWechatCircle(imgUrl, mActivity);
                dialog.dismiss();
            }
        });
        dialog.show();
        // The window is adjusted after show() to full screen width with a white background,
        // anchored at the bottom so it appears as a bottom sheet.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.getScreenWidth();
        dialogWindow.setBackgroundDrawableResource(android.R.color.white);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
    }
}
