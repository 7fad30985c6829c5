package com.oblania.ordergoods.bean;

import java.io.Serializable;

public class PushBean implements Serializable{
	private String msgtypeid="";//String	Y 消息类型	0 : 企业正常通知 ;1 : 卖家通知  ; 2 : 产品供应状态通知 ; 3 : 产品促销通知 ; 4 : 资讯通知; 5 : cm+的通知   
	private String billid="";//String	N 如果消息类型为1或2则必填 单据ID	单据的ID
	private String cxtypeid="";//String	N 如果消息类型为3则必填，促销类型	其它: ; 0:现货专区; 1,新品尝鲜 ;2, 整车优惠； 3，周间特价; 4，周六特价 ; 5首单特惠； 6卖家推荐; 7满赠活动 ; 8满减活动 ; 9买赠活动; 10买赠,满赠 ; 11买赠,满减 ; 12满赠，满减 ; 13组合活动
	private String supplierid="";//String	N 如果消息类型为1则必填 供应商ID	供应商的ID
	private String msgid="";//”消息的ID，接收方可以把这个值上传至服务器，做统计用”
	private String FImageUrl="";

	public String getFImageUrl() {
		return FImageUrl;
	}

	public void setFImageUrl(String FImageUrl) {
		this.FImageUrl = FImageUrl;
	}

	public String getMsgtypeid() {
		return msgtypeid;
	}
	public void setMsgtypeid(String msgtypeid) {
		this.msgtypeid = msgtypeid;
	}
	public String getBillid() {
		return billid;
	}
	public void setBillid(String billid) {
		this.billid = billid;
	}
	public String getCxtypeid() {
		return cxtypeid;
	}
	public void setCxtypeid(String cxtypeid) {
		this.cxtypeid = cxtypeid;
	}
	public String getSupplierid() {
		return supplierid;
	}
	public void setSupplierid(String supplierid) {
		this.supplierid = supplierid;
	}
	public String getMsgid() {
		return msgid;
	}
	public void setMsgid(String msgid) {
		this.msgid = msgid;
	}
}
