/*
 * Holds the session in static fields: the logged-in user, the supplier list and the selected
 * supplier position. isLogin checks the user field. logout clears the user, and setUser fills it.
 * The three-argument setUser also saves login data, service URL and supplier id through
 * DataStorage. Changing the supplier position drops Api.iApiService. Every caller shares this
 * state.
 */
package com.oblania.ordergoods.szx.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;

import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.szx.App;
import com.oblania.ordergoods.szx.component.Jpush;
import com.oblania.ordergoods.szx.module.launch.LoginAct;
import com.oblania.ordergoods.szx.module.supplier.SupplierAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.oblania.ordergoods.szx.vo.UserVo;
import com.jalrovex.common.component.gson.GsonUtils;
import com.jalrovex.common.manager.ActivityManager;
import com.jalrovex.ui.dialog.flyco.dialog.listener.OnBtnClickL;
import com.jalrovex.ui.dialog.flyco.dialog.widget.NormalDialog;

import java.util.ArrayList;
import java.util.List;

public class UserModel {
    public static boolean isPushShow;
    public static String pushMsg;
    private static UserVo user;
    /**
     * Starts as an empty list, so getSuppliers does not return null before setSuppliers is called.
     */
    private static List<SupplierVo> suppliers = new ArrayList<>();
    private static int supplierPosition = 0;

    /**
     * A logged-in user gets a confirmation dialog. Otherwise the call goes straight to
     * SupplierAct.
     */
    public static void logout(final Context context) {
        if (UserModel.isLogin()) {
            final NormalDialog dialog = new NormalDialog(context);
            dialog.isTitleShow(false)//
                    .bgColor(Color.parseColor("#383838"))//
                    .cornerRadius(5)//
                    .content("是否退出登陆?")//
                    .contentGravity(Gravity.CENTER)//
                    .contentTextColor(Color.parseColor("#ffffff"))//
                    .dividerColor(Color.parseColor("#222222"))//
                    .btnTextSize(15.5f, 15.5f)//
                    .btnTextColor(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"))//
                    .btnPressColor(Color.parseColor("#2B2B2B"))//
                    .widthScale(0.85f);
            dialog.show();
            dialog.setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                        }
                    }, new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            // The second button ends the session. It clears the activity stack,
                            // nulls the user so isLogin becomes false, and opens LoginAct. The
                            // user is cleared directly rather than through setUser, so no tags are
                            // added.
                            ActivityManager.removeAll();
                            user = null;
                            context.startActivity(new Intent(context, LoginAct.class));
                            dialog.dismiss();
                        }
                    }
            );
        } else {
            context.startActivity(new Intent(context, SupplierAct.class));
        }
    }

    public static int getSupplierPosition() {
        return supplierPosition;
    }

    /**
     * Api.iApiService is set to null every time the position is set, even if the value is
     * unchanged.
     */
    public static void setSupplierPosition(int supplierPosition) {
        UserModel.supplierPosition = supplierPosition;
        //改变地址
        Api.iApiService = null;
    }

    /**
     * Returns the stored list itself, so changes made by a caller are seen by every other user of
     * UserModel.
     */
    public static List<SupplierVo> getSuppliers() {
        return suppliers;
    }

    public static void setSuppliers(List<SupplierVo> suppliers) {
        UserModel.suppliers = suppliers;
    }

    public static UserVo getUser() {
        return user;
    }

    /**
     * Needs a logged-in user, because getUser() is dereferenced directly. A value of 1 means
     * prices are hidden.
     */
    public static boolean isHidePrice() {
        return UserModel.getUser().getFHidePrice() == 1;
    }

    public static boolean isLogin() {
        return UserModel.getUser() != null;
    }

    /**
     * Sets the in-memory user first. It then saves the UserBean as JSON plus the supplier's
     * service URL and id, under the keys loginData, serviceAddress and ydhid.
     */
    public static void setUser(UserVo user, UserBean userBean, SupplierVo supplierVo) {
        setUser(user);
        DataStorage.setData(App.getInstance(), "loginData", GsonUtils.getInstance().toJson(userBean));
        DataStorage.setData(App.getInstance(), "serviceAddress", supplierVo.getServiceUrl());
        DataStorage.setData(App.getInstance(), "ydhid", supplierVo.getSupplierId());
    }

    /**
     * user must not be null, because its id and supplier id are read right after it is stored.
     */
    public static void setUser(UserVo user) {
        UserModel.user = user;
        //极光tag
        Jpush.addTags(getUser().getId(), getUser().getSupplierId());
    }
}
