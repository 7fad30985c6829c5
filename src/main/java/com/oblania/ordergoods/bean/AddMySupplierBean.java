/*
 * Holds a reply with a success flag, a message and a nested payload of two image URLs. Each string
 * starts empty rather than null, and the payload object is created up front, so getResult is
 * non-null unless setResult(null) is called.
 */
package com.oblania.ordergoods.bean;

public class AddMySupplierBean {
	private String success="";
	private String message="";
	private AddMySupplierData result=new AddMySupplierData();
	public String getSuccess() {
		return success;
	}
	public void setSuccess(String success) {
		this.success = success;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public AddMySupplierData getResult() {
		return result;
	}

	public void setResult(AddMySupplierData result) {
		this.result = result;
	}
	
	/**
	 * Because this inner class is not static, each instance needs an enclosing AddMySupplierBean
	 * and cannot be created on its own.
	 */
	public class AddMySupplierData{
		private String logourl="";//店铺logo
		private String imageurl="";//联系方式二维码

		public String getLogourl() {
			return logourl;
		}
		public void setLogourl(String logourl) {
			this.logourl = logourl;
		}
		public String getImageurl() {
			return imageurl;
		}
		public void setImageurl(String imageurl) {
			this.imageurl = imageurl;
		}
		
	}
}
