package com.oblania.ordergoods.szx;

/**
 * 全局常量
 */
public class Constant {
    /**
     * 微信小程序ID，登录后由服务器返回
     */
    public static String WECHAT_MIN_ID = "";

    /**
     * 分类页当前选中的一级分类ID
     */
    public static int classCurrentId;
}
