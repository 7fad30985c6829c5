/*
 * Version-check response whose result holds the latest version code and a forced-update flag.
 */
package com.oblania.ordergoods.bean;

/**
 * 检测更新：服务器上的最新版本号与是否强制更新
 */
public class CheckVersionBean {
	private String success = "";
	private String message = "";
	private CheckVersion result;

	public String getSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	public CheckVersion getResult() {
		return result;
	}

	public static class CheckVersion {
		public int Code;//最新版本号
		/**
		 * An unset value stays 0, which is not the forced value 1.
		 */
		public int IsMust;//1:强制更新
	}
}
