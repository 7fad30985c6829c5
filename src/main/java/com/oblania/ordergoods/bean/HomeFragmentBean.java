/*
 * Holds state for one screen: references to three page objects and three int counters, each read
 * and written through a plain getter and setter that does no checking and has no side effects. The
 * page references stay null until their setters run, and the counters start at 0. Code that
 * advances paging must therefore read a counter, change it and write it back itself.
 */
package com.oblania.ordergoods.bean;

import com.oblania.ordergoods.ui.home.DzcxGoodsFragmentPage;
import com.oblania.ordergoods.ui.home.VideoFragmentPage;
import com.oblania.ordergoods.ui.order.NewCouponFragmentPage;

public class HomeFragmentBean {

	private NewCouponFragmentPage newCouponFragmentPage;//新品优惠
	private VideoFragmentPage videoFragmentPage;//视频
	private DzcxGoodsFragmentPage mDzcxGoodsFragmentPage;//电子超市
	
	/**
	 * 电子超市加载的page
	 */
	private int page = 0;
	/**
	 * 新品加载的page
	 */
	private int newGoodsPage = 0;
	
	/**
	 * Starts at 0 like the other counters; nothing here relates it to page or newGoodsPage, so any
	 * bound check is left to callers.
	 */
	private int totalPage = 0;	
	
	public HomeFragmentBean() {
		super();
	}
	public DzcxGoodsFragmentPage getmDzcxGoodsFragmentPage() {
		return mDzcxGoodsFragmentPage;
	}
	public void setmDzcxGoodsFragmentPage(DzcxGoodsFragmentPage mDzcxGoodsFragmentPage) {
		this.mDzcxGoodsFragmentPage = mDzcxGoodsFragmentPage;
	}
	public int getNewGoodsPage() {
		return newGoodsPage;
	}
	public void setNewGoodsPage(int newGoodsPage) {
		this.newGoodsPage = newGoodsPage;
	}
	public NewCouponFragmentPage getNewCouponFragmentPage() {
		return newCouponFragmentPage;
	}
	public void setNewCouponFragmentPage(NewCouponFragmentPage newCouponFragmentPage) {
		this.newCouponFragmentPage = newCouponFragmentPage;
	}
	public VideoFragmentPage getVideoFragmentPage() {
		return videoFragmentPage;
	}
	public void setVideoFragmentPage(VideoFragmentPage videoFragmentPage) {
		this.videoFragmentPage = videoFragmentPage;
	}
	public int getTotalPage() {
		return totalPage;
	}
	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
	public int getPage() {
		return page;
	}
	public void setPage(int page) {
		this.page = page;
	}
	
}
