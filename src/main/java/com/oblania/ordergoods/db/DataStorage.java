/*
 * Stores strings in the private "ordergoods" preferences and reads the login record back from
 * JSON. getLoginData reads the "loginData" key through getData, so that key must have been written
 * with setData first.
 */
package com.oblania.ordergoods.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.oblania.ordergoods.bean.UserBean;

/**
 * 本地数据存储（SharedPreferences）
 */
public class DataStorage {
    private static final String NAME = "ordergoods";

    public static void setData(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit writes synchronously before returning, so a getData right after sees the new
        // value; its boolean result is ignored.
        editor.commit();
    }

    /**
     * @return 没有保存时为null
     */
    public static String getData(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * 登录信息，登录时以json保存在loginData中
     */
    public static UserBean getLoginData(Context context) {
        // Before any login is saved getData yields null and Gson returns null for null input, so
        // callers get null; malformed stored JSON makes Gson throw instead.
        return new Gson().fromJson(getData(context, "loginData"), UserBean.class);
    }
}
