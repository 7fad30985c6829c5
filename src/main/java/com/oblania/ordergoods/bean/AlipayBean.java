/*
 * Payment-settings response: success and message strings plus one result object. That object
 * carries both the Alipay merchant fields and the appid, partnerid, prepayid, noncestr, timestamp
 * and sign fields. There are no setters, only getters. Every string defaults to the empty string
 * rather than null.
 */
package com.oblania.ordergoods.bean;

/**
 * 支付信息：支付宝(FCompanyKey 等)与微信(appid 等)共用
 */
public class AlipayBean {
	private String success = "";
	private String message = "";
	/**
	 * Unlike the string fields, result has no default and stays null when it is absent, so callers
	 * must check it before reading fields through it.
	 */
	private AlipayData result;

	public String getSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	public AlipayData getResult() {
		return result;
	}

	public static class AlipayData {
		private String FCompanyKey = "";//商品名称(公司)
		private String FCallUrl = "";//支付宝回调地址
		private String FAliPayPID = "";//合作者身份ID
		private String FAliPayPrivate = "";//商户私钥
		private String FAliPayAccting = "";//收款支付宝账号
		private String appid = "";
		private String partnerid = "";
		private String prepayid = "";
		private String noncestr = "";
		private String timestamp = "";
		private String sign = "";

		public String getFCompanyKey() {
			return FCompanyKey;
		}

		public String getFCallUrl() {
			return FCallUrl;
		}

		public String getFAliPayPID() {
			return FAliPayPID;
		}

		public String getFAliPayPrivate() {
			return FAliPayPrivate;
		}

		public String getFAliPayAccting() {
			return FAliPayAccting;
		}

		public String getAppid() {
			return appid;
		}

		public String getPartnerid() {
			return partnerid;
		}

		public String getPrepayid() {
			return prepayid;
		}

		public String getNoncestr() {
			return noncestr;
		}

		public String getTimestamp() {
			return timestamp;
		}

		public String getSign() {
			return sign;
		}
	}
}
