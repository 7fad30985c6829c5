/*
 * Shows a screen of discounted goods, optionally split into categories shown as a horizontal strip
 * of tabs above a pull-to-refresh grid. getGoodsClass loads the category list first. Depending on
 * the reply, it either builds the tab strip through createKindView or loads every item directly;
 * both paths end in divide, which fetches one page of goods into divideList. The fields page,
 * currentName and groupId are shared by the tab clicks, the pull-down/pull-up handlers and divide,
 * so together they always describe the page being shown. An EventBus subscription updates items
 * after a purchase, and the back button can post a sticky event with the position it was opened
 * for.
 */
package com.oblania.ordergoods.ui.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.HomeIntroduceAdapter;
import com.oblania.ordergoods.api.HomeAPI;
import com.oblania.ordergoods.bean.HomeDivideBean;
import com.oblania.ordergoods.bean.HomeFragmentBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.bean.VIdeoArearBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.ui.order.ProductDetailActivity;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.utils.EventBusUtil;
import com.oblania.ordergoods.utils.PrtUtils;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.prt.PullToRefreshBase;
import com.smart.library.prt.PullToRefreshGridView;
import com.smart.library.util.DeviceUtils;
import com.smart.library.util.IntentUtil;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.EmptyLayout;
import com.smart.library.view.dampHorizontalScrollView;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 新特价专区
 */
@SuppressLint("ValidFragment")
public class NewSpecialActivity extends BaseActivity {
	private LinearLayout llBack;// 返回键
	public static ArrayList<HomeFragmentBean> fragment;
	private HomeIntroduceAdapter homeIntroduceAdapter;
	/**
	 * Id of the selected category, passed to divide; it stays null until a category is chosen or
	 * preselected.
	 */
	private String groupId;
	private EmptyLayout emptyLayout;
	private ArrayList<View> list;
	private int moveNum;
	private PullToRefreshGridView gridSpecial;
	/**
	 * Caption of the selected category. divide also sends it as the _group form parameter,
	 * whatever className it was given.
	 */
	private String currentName = "全部";
	/**
	 * Category id from the launching intent; createKindView preselects the category whose FGroupID
	 * equals it.
	 */
	private String pushGroupId = "";
	private int currentItem = 0;
	private int postion;
	private UserBean userBean;
	private String _ydhid, serviceAddress, isMessage;
	/**
	 * Zero-based page index: pull-down and tab clicks reset it to 0, and pull-up increments it.
	 */
	private int page = 0;

	private List<VIdeoArearBean.VideoData> goodsClass = new ArrayList<VIdeoArearBean.VideoData>();
	private List<HomeDivideBean.HomeDivideData> divideList = new ArrayList<HomeDivideBean.HomeDivideData>();
	private dampHorizontalScrollView dshKind;// 分类
	private LinearLayout llLind;
	/**
	 * Layout params shared with getGoodsClass, which shifts the grid and the empty layout down
	 * when the category strip is shown.
	 */
	private RelativeLayout.LayoutParams lpGrid, lpEmpty;
	/**
	 * Set once a category matches pushGroupId and never cleared; createKindView uses it to choose
	 * between scrolling to that tab and selecting the first tab.
	 */
	private boolean isHas = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_new_special);
		TopUtil.setCenterText(this, "特价专区");
		TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);
		initView();
	}

	private void initView() {
		// Registered as sticky here and unregistered in onDestroy, so an EventBusUtil posted
		// earlier is still delivered to onEventMainThread.
		EventBus.getDefault().registerSticky(this);
		if (getIntent().getExtras() != null) {
			pushGroupId = getIntent().getExtras().getString("billid");// 传递过来的分类id
			isMessage = getIntent().getExtras().getString("isMessage");
			postion = getIntent().getExtras().getInt("position");// 传过来的item的位置（主要用于返回的时候更改状态）
		}

		_ydhid = DataStorage.getData(this, "ydhid");
		userBean = DataStorage.getLoginData(this);
		serviceAddress = DataStorage.getData(this, "serviceAddress");

		dshKind = (dampHorizontalScrollView) findViewById(R.id.dhs_new_special_in);

		emptyLayout = (EmptyLayout) findViewById(R.id.ac_new_special_empty);
		// The empty layout stays visible until divide gets a first page with results.
		emptyLayout.setVisibility(View.VISIBLE);
		gridSpecial = (PullToRefreshGridView) findViewById(R.id.gv_new_special_divide);
		PrtUtils.setPullToRefreshGridView(gridSpecial, true, true);
		llLind = (LinearLayout) findViewById(R.id.ll_new_special_kind);
		lpGrid = (RelativeLayout.LayoutParams) gridSpecial.getLayoutParams();
		lpEmpty = (RelativeLayout.LayoutParams) emptyLayout.getLayoutParams();
		lpEmpty.topMargin = 0;
		emptyLayout.setLayoutParams(lpEmpty);
		// Only getGoodsClass starts loading; setRefresh just attaches the pull listener for later
		// gestures.
		getGoodsClass();
		setRefresh();

		llBack = (LinearLayout) findViewById(R.id.ll_titlev_back);
		llBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When opened with isMessage, a sticky event carrying postion is posted before
				// finishing, so a subscriber registering later still receives it.
				if (isMessage == null) {
					finish();
				} else {
					EventBus.getDefault().postSticky(new EventBusUtil(postion));
					finish();
				}
			}
		});

		/**
		 * 跳转到详情页面
		 */
		gridSpecial.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// The grid position indexes divideList directly; the same index comes back as the
				// buy position in onEventMainThread.
				bundle.putInt("clickPostion", position);
				bundle.putString("itemId", "" + divideList.get(position).getFItemID());
				IntentUtil.mStartActivityWithBundle(NewSpecialActivity.this, ProductDetailActivity.class, bundle);
			}
		});

	}

	/**
	 * 刷新
	 */
	private void setRefresh() {
		gridSpecial.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Pull-down resets to page 0 of the current category and empties the list before
				// the reload.
				page = 0;
				divideList.clear();
				divide(0, currentName, groupId);
				Log.e("下拉", "下拉");
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// page is incremented before the request, so the first pull-up after a reset asks
				// for page 1.
				page++;
				divide(page, currentName, groupId);
			}
		});
	}

	/**
	 * 获取分类名称
	 */
	public void getGoodsClass() {
		String getClassUrl = serviceAddress + HomeAPI.getSpecialClass(userBean.getResult(), _ydhid, "7");
		Log.e("特价专区分类数据", getClassUrl);
		OkHttpClientManager.getAsyn(getClassUrl, new OkHttpClientManager.ResultCallback<VIdeoArearBean>() {

			@Override
			public void onResponse(VIdeoArearBean result) {
				Log.e("result", result.toString());
				// Success is signalled by the string "1"; any other value only shows the server
				// message.
				if (result.getSuccess().equals("1")) {
					goodsClass = result.getResult();
					if (goodsClass != null) {
						if (goodsClass.size() != 0) {// 有分类
							// The 41dp top margin makes room for the category strip above both the
							// grid and the empty layout.
							lpEmpty.topMargin = (int) DeviceUtils.dipToPx(41);
							lpGrid.topMargin = (int) DeviceUtils.dipToPx(41);
							gridSpecial.setLayoutParams(lpGrid);
							emptyLayout.setLayoutParams(lpEmpty);
							llLind.setVisibility(View.VISIBLE);
							createKindView();
						} else {
							// With no categories, the strip is hidden and everything is loaded
							// under caption 全部 with group "0".
							llLind.setVisibility(View.GONE);
							lpEmpty.topMargin = 0;
							lpGrid.topMargin = 0;
							gridSpecial.setLayoutParams(lpGrid);
							emptyLayout.setLayoutParams(lpEmpty);
							currentName = "全部";
							divide(0, "全部", "0");
						}
					} else {
						llLind.setVisibility(View.GONE);
						lpEmpty.topMargin = 0;
						lpGrid.topMargin = 0;
						gridSpecial.setLayoutParams(lpGrid);
						emptyLayout.setLayoutParams(lpEmpty);
						divide(0, "全部", "0");
					}
				} else {
					ToastUtil.showToast(NewSpecialActivity.this, result.getMessage());
				}

			}

			@Override
			public void onError(Request request, Exception e) {
				// Closes the round progress dialog and shows the exception text as a toast.
				DialogUtil.closeRoundProcessDialog();
				Log.e("result", "" + e);
				ToastUtil.showToast(NewSpecialActivity.this, "" + e);
			}
		});
	}

	/**
	 * 获取特惠分类情况
	 */
	public void divide(final int page, String className, String groupId) {
		// The URL carries the page, caption and group. The form parameters repeat the ids and page
		// but take _group from the currentName field.
		String getDivideByGroup = serviceAddress + HomeAPI.getSpecialGroupData(userBean.getResult(), serviceAddress, page + "", _ydhid, className, groupId);
		Log.e("特价专区获取数据", getDivideByGroup);
		OkHttpClientManager.postAsyn(getDivideByGroup, new OkHttpClientManager.ResultCallback<HomeDivideBean>() {
			@Override
			public void onResponse(HomeDivideBean result) {
				Log.e("result", result.toString());
				// The refresh indicator is stopped before the success check, so a pull gesture
				// finishes even when the server reports failure.
				gridSpecial.onRefreshComplete();
				if (result.getSuccess().equals("1")) {
					// Page 0 replaces the list and creates a new adapter. Later pages append to
					// that list and notify the existing adapter, so they rely on an earlier page 0
					// having succeeded.
					if (page == 0) {
						if (divideList != null) {
							divideList.clear();
						}
						if (result.getResult() != null) {
							// The field now points to the response's list; click and event
							// handlers read the field when they run, so they see the new list.
							divideList = result.getResult();
							emptyLayout.setVisibility(View.GONE);
							homeIntroduceAdapter = new HomeIntroduceAdapter(NewSpecialActivity.this, divideList, true);
							gridSpecial.setAdapter(homeIntroduceAdapter);
							homeIntroduceAdapter.notifyDataSetChanged();
						} else {
							// Page 0 with a null result shows the empty layout with error type 3.
							emptyLayout.setErrorType(3);
						}
					} else {
						if (result.getResult() == null) {
							// A null result on a later page leaves the list unchanged and only
							// shows the no-more-data toast.
							ToastUtil.showToast(NewSpecialActivity.this, "没有更多数据");
						} else {
							divideList.addAll(result.getResult());
							homeIntroduceAdapter.notifyDataSetChanged();
						}
					}
				} else {
					ToastUtil.showToast(NewSpecialActivity.this, result.getMessage());
				}

			}

			@Override
			public void onError(Request request, Exception e) {
				gridSpecial.onRefreshComplete();
				// A network failure shows the empty layout with error type 1, whatever page was
				// requested.
				emptyLayout.setVisibility(View.VISIBLE);
				emptyLayout.setErrorType(1);

			}
		}, new OkHttpClientManager.Param("_ydhid", _ydhid), new OkHttpClientManager.Param("_orgaid", userBean.getResult()), new OkHttpClientManager.Param("_pageno", page + ""), new OkHttpClientManager.Param("_group", currentName),
				new OkHttpClientManager.Param("_httpurl", serviceAddress));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 *更新买过的状态
	 */
	public void onEventMainThread(EventBusUtil event) {
		// Events without a buy position are ignored.
		if (event.getBuyPostion() == null) {
		} else {
			if (event.getBuyPostion().isChange()) {
				// Marks the item as bought with FHasBuy "1" and copies the purchased quantity
				// text, then redraws the grid.
				divideList.get(event.getBuyPostion().getPostion()).setFHasBuy("1");// 买过
				divideList.get(event.getBuyPostion().getPostion()).setFBuyQtyDesc(event.getBuyPostion().getHasBuy());
				homeIntroduceAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Number of categories from the last createKindView run; tab clicks and the scroll offset use
	 * it.
	 */
	private int size;

	// 创建分类view
	private void createKindView() {
		// Old tabs are removed first, so a repeated call does not duplicate them.
		llLind.removeAllViews();
		size = goodsClass.size();
		for (int i = 0; i < size; i++) {
			View view = View.inflate(this, R.layout.item_home_scrowerview, null);
			// The tag holds the tab index; the click handler reads it back to find both the
			// category and the matching child view.
			view.setTag(i);
			TextView tvKind = (TextView) view.findViewById(R.id.tv_home_scrowerview_name);
			View select = view.findViewById(R.id.v_home_select);
			View divide = view.findViewById(R.id.v_home_divide);
			divide.setVisibility(View.VISIBLE);
			select.setVisibility(View.GONE);
			tvKind.setTextColor(getResources().getColor(R.color.gray_text_color));
			// If several categories match pushGroupId, the last one wins.
			if (goodsClass.get(i).getFGroupID().equals(pushGroupId)) {
				currentItem = i;
				currentName = goodsClass.get(i).getFGroupCaption();
				isHas = true;
			}
			tvKind.setText(goodsClass.get(i).getFGroupCaption());
			// 最后一个分类不显示分隔线
			if (i == size - 1) {
				divide.setVisibility(View.GONE);
			}
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// While a new category loads, the empty layout shows error type 2; divide
					// hides it once page 0 returns results.
					emptyLayout.setVisibility(View.VISIBLE);
					emptyLayout.setErrorType(2);
					page = 0;
					currentName = goodsClass.get((Integer) view.getTag()).getFGroupCaption();
					groupId = goodsClass.get((Integer) view.getTag()).getFGroupID();
					divide(0, currentName, groupId);
					// Highlights the clicked tab in blue with its select bar visible, and turns
					// the others gray with their bars INVISIBLE.
					for (int j = 0; j < size; j++) {
						if (j == (Integer) view.getTag()) {
							((TextView) (llLind.getChildAt((Integer) view.getTag()).findViewById(R.id.tv_home_scrowerview_name))).setTextColor(getResources().getColor(R.color.blue_text_color));
							llLind.getChildAt((Integer) view.getTag()).findViewById(R.id.v_home_select).setVisibility(View.VISIBLE);
						} else {
							((TextView) (llLind.getChildAt(j).findViewById(R.id.tv_home_scrowerview_name))).setTextColor(getResources().getColor(R.color.gray_text_color));
							llLind.getChildAt(j).findViewById(R.id.v_home_select).setVisibility(View.INVISIBLE);
						}
					}
				}
			});
			llLind.addView(view);
		}
		// 移动选中的地方
		if (isHas) {
			ViewTreeObserver vto2 = llLind.getViewTreeObserver();
			vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// Assumes tabs of equal width. Example: strip width 800px, size 5, currentItem
					// 3 gives 800*3/5 = 480px; the multiplication happens before the integer
					// division.
					moveto(llLind.getWidth() * currentItem / size);
				}
			});
		} else {
			// With no match, the first category is selected; goodsClass is non-empty here because
			// getGoodsClass only calls this when the list has entries.
			currentItem = 0;
			currentName = goodsClass.get(0).getFGroupCaption();
		}

		((TextView) (llLind.getChildAt(currentItem).findViewById(R.id.tv_home_scrowerview_name))).setTextColor(getResources().getColor(R.color.blue_text_color));
		llLind.getChildAt(currentItem).findViewById(R.id.v_home_select).setVisibility(View.VISIBLE);
		// groupId is stored so later pull refreshes stay in this category; then page 0 of it is
		// loaded.
		groupId = goodsClass.get(currentItem).getFGroupID();
		divide(0, goodsClass.get(currentItem).getFGroupCaption(), groupId);
	}

	// handler移动距离
	private void moveto(final int num) {
		// Posting with zero delay defers the scroll to a later turn of the main thread's message
		// loop, after the current layout pass.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				dshKind.smoothScrollTo(num, 0);
			}
		}, 0);
	}

}
