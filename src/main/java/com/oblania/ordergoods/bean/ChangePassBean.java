/*
 * Password-reset response carrying only success and message strings, both defaulting to "".
 */
package com.oblania.ordergoods.bean;

/**
 * 忘记密码-设置新密码的返回
 */
public class ChangePassBean {
	private String success = "";
	private String message = "";

	public String getSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}
}
