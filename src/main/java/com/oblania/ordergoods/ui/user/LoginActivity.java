package com.oblania.ordergoods.ui.user;

/**
 * 登录(app_name 不是"云订货"时的登录页): 供应商轮播、账号密码、游客与体验登录同 LoginSintoyuActivity,
 * isRefresh 即 LoginSintoyuActivity.isRefresh
 */
public class LoginActivity extends LoginSintoyuActivity {
}
