package com.oblania.ordergoods.api;

import java.net.URLEncoder;

public class UserAPI {
    /**
     * 登录（密码 _pwd 随请求体发送）
     *
     * @param _ydhid
     * @param _machineid  设备唯一标识码
     * @param _logintype  1:账号密码登录 2:游客登录
     * @param _username
     * @param _supplierid 供应商id
     * @param _appid      应用包名
     * @return
     */
    public static String login(String _ydhid, String _machineid, String _logintype, String _username, String _supplierid, String _appid) {
        return "/Login/CheckLogin?_ydhid=" + _ydhid + "&_machineid=" + _machineid + "&_logintype=" + _logintype +
                "&_username=" + URLEncoder.encode(_username) +
                "&_supplierid=" + _supplierid + "&_appid=" + _appid;
    }

    /**
     * 是否允许游客登录
     *
     * @param _ydhid
     * @return
     */
    public static String getVisitorLogin(String _ydhid) {
        return "/Login/AllowVisitor?_ydhid=" + _ydhid;
    }

    /**
     * 申请试用账号(短信发送账号)
     *
     * @param _ydhid
     * @param _organame 企业名称
     * @param _phone
     * @return
     */
    public static String sendMsg(String _ydhid, String _organame, String _phone) {
        return "/Login/ApplyTryAccount?_ydhid=" + _ydhid + "&_organame=" + URLEncoder.encode(_organame) + "&_phone=" + _phone;
    }

    /**
     * 是否可申请试用账号
     *
     * @param _ydhid
     * @return
     */
    public static String sendAccount(String _ydhid) {
        return "/Login/IsSendTryAccount?_ydhid=" + _ydhid;
    }

    /**
     * 申请加入
     *
     * @param _name
     * @param _phone
     * @param _gpsaddress 定位地址
     * @param _address    详细地址
     * @param _ydhid
     * @param _imagelist  营业执照等图片
     * @param _recommerno 推荐人
     * @param _qtlevel    等级
     * @param _wzlevel
     * @param _kklevel
     * @param _mslevel
     * @return
     */
    public static String applyInitQiaotuo(String _name, String _phone, String _gpsaddress, String _address, String _ydhid, String _imagelist,
                                          String _recommerno, String _qtlevel, String _wzlevel, String _kklevel, String _mslevel) {
        return "/Login/ApplyJoin?_name=" + URLEncoder.encode(_name) + "&_phone=" + _phone + "&_gpsaddress=" + URLEncoder.encode(_gpsaddress) + "&_address=" + URLEncoder.encode(_address) +
                "&_ydhid=" + _ydhid + "&_imagelist=" + _imagelist + "&_recommerno=" + _recommerno + "&_qtlevel=" + _qtlevel +
                "&_wzlevel=" + _wzlevel + "&_kklevel=" + _kklevel + "&_mslevel=" + _mslevel;
    }

    /**
     * 上传客户图片
     *
     * @return
     */
    public static String setCustomerImage() {
        return "/HttpHandler/CustomerImageHandler.ashx";
    }

    /**
     * 忘记密码-设置新密码（新密码 _newpwd 随请求体发送）
     *
     * @param _phone
     * @param _ydhid
     * @return
     */
    public static String changePass(String _phone, String _ydhid) {
        return "/Login/ForgetPwd?_phone=" + _phone + "&_ydhid=" + _ydhid;
    }

    /**
     * 保存极光推送注册id
     *
     * @param _machineid
     * @param _regid
     * @param _orgaid
     * @param _ydhid
     * @return
     */
    public static String saveJpush(String _machineid, String _regid, String _orgaid, String _ydhid) {
        return "/Login/SaveJpushID?_machineid=" + _machineid + "&_regid=" + _regid + "&_orgaid=" + _orgaid + "&_ydhid=" + _ydhid;
    }
}
