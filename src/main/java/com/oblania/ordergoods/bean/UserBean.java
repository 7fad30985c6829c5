/*
 * Doubles as a login record and a generic reply. SqliteHelper.addUser reads ydhid, userName, pass,
 * isSave and result into its table, and queryAllUser writes them back with the setters.
 * DataStorage.getLoginData rebuilds the whole bean from the stored JSON.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;

/**
 * 用户登录信息，也是接口的通用返回(success/message/result)
 */
public class UserBean implements Serializable {
	private String success;
	private String message;
	private String result;//机构ID或返回内容
	private String userName;
	private String pass;
	private String isSave;//是否记住密码 1是 0否
	private String ydhid;
	/**
	 * The four F-prefixed fields have no column in SqliteHelper's user table, so beans from
	 * queryAllUser leave them null; they only come from JSON, such as in DataStorage.getLoginData.
	 */
	private String FEasemobID;
	private String FEasemobName;
	private String FEasemobServiceID;
	private String FEasemobServiceName;

	public String getSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	public String getResult() {
		return result;
	}

	/**
	 * result is the only reply field with a setter, used by SqliteHelper.queryAllUser to restore
	 * the stored value.
	 */
	public void setResult(String result) {
		this.result = result;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPass() {
		return pass;
	}

	public void setPass(String pass) {
		this.pass = pass;
	}

	public String getIsSave() {
		return isSave;
	}

	public void setIsSave(String isSave) {
		this.isSave = isSave;
	}

	public String getYdhid() {
		return ydhid;
	}

	public void setYdhid(String ydhid) {
		this.ydhid = ydhid;
	}

	public String getFEasemobID() {
		return FEasemobID;
	}

	public void setFEasemobID(String FEasemobID) {
		this.FEasemobID = FEasemobID;
	}

	public String getFEasemobName() {
		return FEasemobName;
	}

	public void setFEasemobName(String FEasemobName) {
		this.FEasemobName = FEasemobName;
	}

	public String getFEasemobServiceID() {
		return FEasemobServiceID;
	}

	public void setFEasemobServiceID(String FEasemobServiceID) {
		this.FEasemobServiceID = FEasemobServiceID;
	}

	public String getFEasemobServiceName() {
		return FEasemobServiceName;
	}

	public void setFEasemobServiceName(String FEasemobServiceName) {
		this.FEasemobServiceName = FEasemobServiceName;
	}

}
