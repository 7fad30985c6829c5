/*
 * Wraps a response of a success string, a message and an ImageData, which holds a caption and a
 * list of ImageDataList entries, each with video and image links plus height and width as strings.
 * Every field starts as an empty string or empty object, so a new bean can be read end to end
 * without null checks until a setter stores null.
 */
package com.oblania.ordergoods.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图接口返回的model
 *
 */
public class RuleBean {
	 
	private String success="";
	private String Message="";
	/**
	 * Starts as an empty ImageData whose image list is an empty ArrayList, so
	 * getResult().getFImageList() can be iterated on a new instance.
	 */
	private ImageData result=new ImageData();
	
	/**
	 * 封装成功与否的数据
	 */
	public String getSuccess() {
		return success;
	}
	public void setSuccess(String success) {
		this.success = success;
	}
	
	/**
	 * 返回的Message
	 * @return
	 */
	public String getMessage() {
		return Message;
	}
	public void setMessage(String message) {
		Message = message;
	}
	public ImageData getResult() {
		return result;
	}
	public void setResult(ImageData result) {
		this.result = result;
	}

	/**
	 * Static nested, so instances can be created without an enclosing RuleBean.
	 */
	public static class ImageDataList {
		private String FVideoUrl="";//视频连接
		private String FImageUrl = "";//图片连接
		/**
		 * Height and width are strings; callers needing numbers must parse them, and the empty
		 * default fails to parse.
		 */
		private String FHeight ="";//高
		private String FWidth ="";//宽
		
		/**
		 * 返回视频链接
		 * @return
		 */
		public String getFVideoUrl() {
			return FVideoUrl;
		}
		public void setFVideoUrl(String fVideoUrl) {
			FVideoUrl = fVideoUrl;
		}
		/**
		 * 封装图片链接
		 * @return
		 */
		public String getFImageUrl() {
			return FImageUrl;
		}
		public void setFImageUrl(String FImageUrl) {
			this.FImageUrl = FImageUrl;
		}
		/**
		 * 封装了高
		 * @return
		 */
		public String getFHeight() {
			return FHeight;
		}
		public void setFHeight(String FHeight) {
			this.FHeight = FHeight;
		}
		/**
		 * 封装了宽
		 * @return
		 */
		public String getFWidth() {
			return FWidth;
		}
		public void setFWidth(String FWidth) {
			this.FWidth = FWidth;
		}
		
	}
	public static class ImageData {
		private String FCaption="";
		private List<ImageDataList> FImageList = new ArrayList<ImageDataList>(); 
		
		public String getFCaption() {
			return FCaption;
		}
		public void setFCaption(String fCaption) {
			FCaption = fCaption;
		}
		public List<ImageDataList> getFImageList() {
			return FImageList;
		}
		public void setFImageList(List<ImageDataList> fImageList) {
			FImageList = fImageList;
		}
	}
}
