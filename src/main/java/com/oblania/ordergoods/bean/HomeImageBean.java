/*
 * Models a response with a text success flag, a message and a HomeImageData result, which groups
 * several lists of ImageDats entries with a few scalar settings. Strings and lists start as empty
 * values rather than null, except FLimitBuyTime and FLogoImage, which stay null until set. Getters
 * hand back the stored list objects themselves, so adding to a returned list changes the bean.
 * Setters replace the reference as given, including with null.
 */
package com.oblania.ordergoods.bean;

import java.util.ArrayList;
import java.util.List;

public class HomeImageBean {

	/**
	 * Kept as a String rather than a boolean, so callers compare its text; it starts empty.
	 */
	private String success = "";
	private String message = "";
	/**
	 * Starts as an empty HomeImageData, so getResult() returns non-null unless setResult(null) is
	 * called.
	 */
	private HomeImageData result = new HomeImageData();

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

	public HomeImageData getResult() {
		return result;
	}

	public void setResult(HomeImageData result) {
		this.result = result;
	}

	/**
	 * Static, so it can be created without an enclosing HomeImageBean, yet its lists hold
	 * ImageDats, an inner class that does need one.
	 */
	public static class HomeImageData {
		private List<ImageDats> FTurnsImage = new ArrayList<ImageDats>();//顶部大轮播图
		
		private String FLimitBuyTime;//限时抢购
		/**
		 * A primitive int, so it reads 0 until set; nothing here checks that it is positive.
		 */
		private int FGoodsListInputQty;//电子超市每次获取的商品个数
		
		private String FLogoImage;//启动图
		private List<ImageDats> FFourImageList = new ArrayList<ImageDats>();//四个小图节点
		private List<ImageDats> FThreeImageList = new ArrayList<ImageDats>();
		private List<ImageDats> FVerticalImageList = new ArrayList<ImageDats>();
		private List<ImageDats> FGroupList = new ArrayList<ImageDats>();//经营品牌
		
		public int getFGoodsListInputQty() {
			return FGoodsListInputQty;
		}
		public void setFGoodsListInputQty(int fGoodsListInputQty) {
			FGoodsListInputQty = fGoodsListInputQty;
		}
		public String getFLogoImage() {
			return FLogoImage;
		}
		public void setFLogoImage(String fLogoImage) {
			FLogoImage = fLogoImage;
		}
		public List<ImageDats> getFFourImageList() {
			return FFourImageList;
		}
		public void setFFourImageList(List<ImageDats> fFourImageList) {
			FFourImageList = fFourImageList;
		}
		public List<ImageDats> getFThreeImageList() {
			return FThreeImageList;
		}
		public void setFThreeImageList(List<ImageDats> fThreeImageList) {
			FThreeImageList = fThreeImageList;
		}
		public List<ImageDats> getFVerticalImageList() {
			return FVerticalImageList;
		}
		public void setFVerticalImageList(List<ImageDats> fVerticalImageList) {
			FVerticalImageList = fVerticalImageList;
		}
		public String getFLimitBuyTime() {
			return FLimitBuyTime;
		}
		public void setFLimitBuyTime(String fLimitBuyTime) {
			FLimitBuyTime = fLimitBuyTime;
		}
		public List<ImageDats> getFTurnsImage() {
			return FTurnsImage;
		}
		public void setFTurnsImage(List<ImageDats> fTurnsImage) {
			FTurnsImage = fTurnsImage;
		}
		public List<ImageDats> getFGroupList() {
			return FGroupList;
		}
		public void setFGroupList(List<ImageDats> fGroupList) {
			FGroupList = fGroupList;
		}
	}

	/**
	 * Not static, so a new entry must be created from an existing bean, as bean.new ImageDats(),
	 * because each instance keeps a reference to its enclosing HomeImageBean.
	 */
	public class ImageDats{
		/**
		 * The only numeric field of the entry; it reads 0 until set, while the string fields start
		 * empty.
		 */
		private int FBillID;
		private String FKey = "";
		private String FImageUrl = "";
		private String FLinkType = "";
		private String FLinkID = "";
		private String FCaption = "";
		private String FValue = "";
		private String FVideoUrl = "";
		
		/**
		 * The five flags start false and change only through their setters; the class keeps no
		 * rule between them, so isPlay and isPause can both be true at once if callers set them
		 * so.
		 */
		private boolean isPlay = false;  
		private boolean isPause = false;  		
		private boolean isLoaded = false;  
		private boolean isEnd = false;
		private boolean isShow = false;
		public int getFBillID() {
			return FBillID;
		}
		public void setFBillID(int fBillID) {
			FBillID = fBillID;
		}
		public boolean isPlay() {
			return isPlay;
		}
		public void setPlay(boolean isPlay) {
			this.isPlay = isPlay;
		}
		public boolean isPause() {
			return isPause;
		}
		public void setPause(boolean isPause) {
			this.isPause = isPause;
		}
		public boolean isLoaded() {
			return isLoaded;
		}
		public void setLoaded(boolean isLoaded) {
			this.isLoaded = isLoaded;
		}
		public boolean isEnd() {
			return isEnd;
		}
		public void setEnd(boolean isEnd) {
			this.isEnd = isEnd;
		}
		public boolean isShow() {
			return isShow;
		}
		public void setShow(boolean isShow) {
			this.isShow = isShow;
		}
		public String getFVideoUrl() {
			return FVideoUrl;
		}
		public void setFVideoUrl(String fVideoUrl) {
			FVideoUrl = fVideoUrl;
		}
		public String getFKey() {
			return FKey;
		}
		public void setFKey(String fKey) {
			FKey = fKey;
		}
		public String getFImageUrl() {
			return FImageUrl;
		}
		public void setFImageUrl(String fImageUrl) {
			FImageUrl = fImageUrl;
		}
		public String getFLinkType() {
			return FLinkType;
		}
		public void setFLinkType(String fLinkType) {
			FLinkType = fLinkType;
		}
		public String getFLinkID() {
			return FLinkID;
		}
		public void setFLinkID(String fLinkID) {
			FLinkID = fLinkID;
		}
		public String getFCaption() {
			return FCaption;
		}
		public void setFCaption(String fCaption) {
			FCaption = fCaption;
		}
		public String getFValue() {
			return FValue;
		}
		public void setFValue(String fValue) {
			FValue = fValue;
		}
	}
}
