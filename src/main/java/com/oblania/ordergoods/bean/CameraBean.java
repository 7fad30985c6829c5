/*
 * Serializable holder of two URL strings and a camera flag. isCamera starts true, noSeverUrl
 * starts empty and url stays null until set.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;

public class CameraBean implements Serializable{
	
	private boolean isCamera=true;
	private String url;
	private String noSeverUrl="";
	
	
	public String getNoSeverUrl() {
		return noSeverUrl;
	}
	public void setNoSeverUrl(String noSeverUrl) {
		this.noSeverUrl = noSeverUrl;
	}
	public boolean isCamera() {
		return isCamera;
	}
	public void setCamera(boolean isCamera) {
		this.isCamera = isCamera;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	

}
