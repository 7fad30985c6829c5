/*
 * Image upload response with string error, message and url fields. Each defaults to the empty
 * string, never null.
 */
package com.oblania.ordergoods.bean;

/**
 * 图片上传的返回：error 为 "0" 时 url 为图片在服务器上的相对地址
 */
public class ImageSuccessBean {
	private String error = "";
	private String message = "";
	private String url = "";

	public String getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}

	public String getUrl() {
		return url;
	}
}
