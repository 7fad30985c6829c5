/*
 * Shows one promotion's goods on a tabbed screen, with its mode set by the "type" extra. Type "1"
 * clears isCut, uses blue styling and also loads a gift list; any other type sets isCut and uses
 * red. onCreate reads the extras and calls initView, which binds the views and calls getKind. On
 * success getKind either builds tabs with createKindView or falls back to group "0", and both
 * paths end in divide, which puts the first returned promotion into goodsList and the static
 * buyCutAdapter. Tab clicks and pull-down refresh call divide again, and EventBus purchase events
 * patch that promotion's goods in place.
 */
package com.oblania.ordergoods.ui.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.BuyCutAdapter;
import com.oblania.ordergoods.adapter.BuySendAdapter;
import com.oblania.ordergoods.api.HomeAPI;
import com.oblania.ordergoods.bean.BuyCutBean;
import com.oblania.ordergoods.bean.HomeDivideBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.bean.VIdeoArearBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.ui.main.MainActivity;
import com.oblania.ordergoods.ui.order.ProductDetailActivity;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.utils.EventBusUtil;
import com.oblania.ordergoods.utils.PrtUtils;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.prt.PullToRefreshBase;
import com.smart.library.prt.PullToRefreshScrollView;
import com.smart.library.util.IntentUtil;
import com.smart.library.util.ToastUtil;
import com.smart.library.util.Utility;
import com.smart.library.view.EmptyLayout;
import com.smart.library.view.MyViewPager;
import com.smart.library.view.NewGridView;
import com.smart.library.view.dampHorizontalScrollView;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 新品速递
 */
@SuppressLint("ValidFragment")
public class NewBuyCutActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener {

	private ListView lvZp;
	private NewGridView lvNew;

	private LinearLayout llLind, llBuyCutZp;

	private int moveTo;

	/**
	 * Name of the selected tab, set by createKindView and by tab clicks and passed to divide as
	 * its className.
	 */
	private String currentName = "全部";
	private int postion;
	private String isMessage;
	/**
	 * Reset to 0 on each tab click and passed to divide by every caller.
	 */
	private int page = 0;
	private String _ydhid;
	private String type;

	/**
	 * Promotions from the last successful divide; only index 0 is shown, and the buy button and
	 * onEventMainThread both read that entry.
	 */
	private List<BuyCutBean.BuyCutData> divideList = new ArrayList<BuyCutBean.BuyCutData>();
	/**
	 * Goods of the first promotion, handed to buyCutAdapter; the grid click indexes it by the
	 * clicked position and the buy button sends its size.
	 */
	private List<BuyCutBean.BuyCutGoods> goodsList = new ArrayList<BuyCutBean.BuyCutGoods>();

	private PullToRefreshScrollView mPullToRefreshScrollView;

	private EmptyLayout emptyLayout;

	/**
	 * Group id of the selected tab, or "0" when the server returns no tabs; pull-down refresh
	 * reloads with it.
	 */
	private String groupId;

	private String serviceAddress;
	private UserBean userBean;
	private dampHorizontalScrollView dshKind;
	private NewGridView gridCoupon;
	private TextView tvBuy;
	private String billid;
	/**
	 * Index of the tab to highlight and load first; createKindView sets it to a tab whose group id
	 * equals billid, otherwise to 0.
	 */
	private int currentItem = 0;
	/**
	 * Set once a tab matched billid; the tab strip is then scrolled to that tab after layout.
	 */
	private boolean isHas = false;
	/**
	 * False only when type is "1"; it picks the red or blue colours, the select-screen title and
	 * whether gifts are fetched.
	 */
	private boolean isCut;
	private TextView tvCaption;
	private RelativeLayout llToDhd;
	private MyViewPager viewPager;
	private List<VIdeoArearBean.VideoData> goodsClass = new ArrayList<VIdeoArearBean.VideoData>();
	private LinearLayout llBack;
	/**
	 * Static, so one instance is shared at class level; divide replaces it on each successful load
	 * and onEventMainThread notifies it.
	 */
	public static BuyCutAdapter buyCutAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_buy_cut);
		// Extras carry the position, message flag, promotion type and the bill id used to
		// preselect a tab.
		if (getIntent().getExtras() != null) {
			postion = getIntent().getExtras().getInt("position");
			isMessage = getIntent().getExtras().getString("isMessage");
			type = getIntent().getExtras().getString("type");
			billid = getIntent().getExtras().getString("billid");
		}
		// Type "1" gets the second title and the non-cut mode; any other value gets the first
		// title and the cut mode.
		if (type.equals("1")) {
			isCut = false;
			TopUtil.setCenterText(this,
					getResources().getString(R.string.buy_cut_title_two));
		} else {
			isCut = true;
			TopUtil.setCenterText(this,
					getResources().getString(R.string.buy_cut_title_one));
		}
		TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);
		initView();

	}

	private void initView() {
		// Registration is needed for onEventMainThread to receive events and is undone in
		// onDestroy.
		EventBus.getDefault().register(this);
		_ydhid = DataStorage.getData(this, "ydhid");
		userBean = DataStorage.getLoginData(this);
		serviceAddress = DataStorage.getData(this, "serviceAddress");
		dshKind = (dampHorizontalScrollView) findViewById(R.id.dhs_buy_cut);
		llBuyCutZp = (LinearLayout) findViewById(R.id.ll_buy_cut_zp);
		mPullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.psl_buy_cut);
		PrtUtils.setPullToRefreshScrollView(mPullToRefreshScrollView, true,
				false);
		setRefresh();
		tvBuy = (TextView) findViewById(R.id.tv_buy_cut_go_buy);
		lvZp = (ListView) findViewById(R.id.scv_buy_cut_zp);
		if (isCut) {
			tvBuy.setBackgroundResource(R.drawable.shape_line_red_bg);
		} else {
			tvBuy.setBackgroundResource(R.drawable.shape_line_blue_bg);
		}
		tvCaption = (TextView) findViewById(R.id.tv_buy_cut_subtitle);
		lvNew = (NewGridView) findViewById(R.id.gv_buy_cut);
		emptyLayout = (EmptyLayout) findViewById(R.id.empty_buy_cut);
		lvNew.clearFocus();
		// The empty layout covers the content from the start; divide and getGoods hide it only
		// after a successful response.
		emptyLayout.setVisibility(View.VISIBLE);
		llLind = (LinearLayout) findViewById(R.id.ll_buy_cut);
		getKind();
		emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the empty layout switches it to state 2 and restarts the whole load from
				// the tab list.
				emptyLayout.setErrorType(2);
				getKind();
			}
		});
		llToDhd = (RelativeLayout) findViewById(R.id.ll_to_dhd_hdmjs_buy_cut);
		llToDhd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Selects page 2 of MainActivity's static pager before starting MainActivity, so
				// that pager must already exist.
				MainActivity.mViewPager.setCurrentItem(2);
				IntentUtil.mStartActivity(NewBuyCutActivity.this,
						MainActivity.class);
			}
		});
		lvNew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int arg0, long id) {
				// The promotion index is fixed at 0 because only the first promotion is shown; the
				// child index is the grid position, which must line up with goodsList.
				Bundle bundle = new Bundle();
				bundle.putInt("clickPostion", 0);
				bundle.putInt("clickChidPostion", arg0);
				bundle.putString("itemId", goodsList.get(arg0).getFItemID());
				IntentUtil.mStartActivityWithBundle(NewBuyCutActivity.this,
						ProductDetailActivity.class, bundle);
			}
		});
		tvBuy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Bundle bundle = new Bundle();
				// divide shows this button only after a non-empty promotion list whose first entry
				// has FEqually "1", so index 0 exists when it is clicked.
				bundle.putString("interid", divideList.get(0).getFInterID());
				bundle.putInt("num", goodsList.size());
				if (isCut) {
					bundle.putString(
							"title",
							getResources().getString(
									R.string.buy_cut_select_title));
				} else {
					bundle.putString(
							"title",
							getResources().getString(
									R.string.buy_send_select_title));
				}
				IntentUtil.mStartActivityWithBundle(NewBuyCutActivity.this,
						BuyCutSelectActivity.class, bundle);
			}
		});
		
		// Keeps the nested grid and list from taking focus, which can otherwise make the scroll
		// view jump to them when they are filled.
		mPullToRefreshScrollView.setFocusable(false);
		lvNew.setFocusable(false);
		lvZp.setFocusable(false);
	}

	private void setRefresh() {
		mPullToRefreshScrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// Pull-down reloads the current page and groupId with an empty name;
						// pull-up does nothing.
						divide(page, "", groupId);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
					}
				});
	}

	/**
	 * 获取活动特价标题
	 */
	public void getKind() {
		// The URL joins the server address with a path built from the login result, the ydhid
		// value and the promotion type.
		OkHttpClientManager.getAsyn(
				serviceAddress
						+ HomeAPI.getSpecialClass(userBean.getResult(), _ydhid,
								type),
				new OkHttpClientManager.ResultCallback<VIdeoArearBean>() {
					@Override
					public void onResponse(VIdeoArearBean result) {
						Log.e("result", result.toString());
						// Any success value other than "1" only shows the server message and
						// leaves the empty layout as it is.
						if (result.getSuccess().equals("1")) {
							goodsClass = result.getResult();
							// A null or empty tab list hides the strip and loads group "0"
							// directly, skipping createKindView.
							if (goodsClass != null) {
								if (goodsClass.size() != 0) {
									llLind.setVisibility(View.VISIBLE);
									createKindView();
								} else {
									llLind.setVisibility(View.GONE);
									groupId = "0";
									divide(page, "全部", "0");
								}
							} else {
								llLind.setVisibility(View.GONE);
								groupId = "0";
								divide(page, "全部", "0");
							}
						} else {
							ToastUtil.showToast(NewBuyCutActivity.this,
									result.getMessage());
						}
					}

					@Override
					public void onError(Request request, Exception e) {
						DialogUtil.closeRoundProcessDialog();
						Log.e("result", "" + e);
						// State 1 on the empty layout lets the user tap to retry, which calls
						// getKind again.
						emptyLayout.setErrorType(1);
						ToastUtil.showToast(NewBuyCutActivity.this, "" + e);
					}
				});
	}

	/**
	 * 获取活动商品
	 */
	public void divide(int page, String className, String groupId) {
		final String url = serviceAddress
				+ HomeAPI.getBuyCutData(userBean.getResult(), serviceAddress,
						_ydhid, type, groupId);
		Log.e("新品速递url", "" + groupId);
		OkHttpClientManager.getAsyn(url,
				new OkHttpClientManager.ResultCallback<BuyCutBean>() {
					@Override
					public void onResponse(BuyCutBean result) {
						Log.e("result", result.toString());
						// The pull indicator is stopped before the result is checked, so it ends
						// on every response.
						mPullToRefreshScrollView.onRefreshComplete();
						if (result.getSuccess().equals("1")) {
							emptyLayout
									.setVisibility(View.GONE);
							// The whole list is replaced, and goodsList and the adapter are then
							// rebuilt from its first entry.
							divideList = result.getResult();
							if (divideList != null && divideList.size() != 0) {
								// Gifts are fetched only in non-cut mode, for the first
								// promotion's id; in cut mode the gift section is hidden.
								if (!isCut) {
									llBuyCutZp.setVisibility(View.VISIBLE);
									getGoods(divideList.get(0).getFInterID());
								} else {
									llBuyCutZp.setVisibility(View.GONE);
								}
								tvCaption.setText(divideList.get(0)
										.getFSubject());
								goodsList = divideList.get(0).getFGoodsList();
								if (divideList.get(0).getFEqually()
										.equals("1")) {
									tvBuy.setVisibility(View.VISIBLE);
								} else {
									tvBuy.setVisibility(View.GONE);
								}
								// A new adapter is built on each load with the first promotion's
								// join text; the static field is updated so later events notify
								// this adapter.
								buyCutAdapter = new BuyCutAdapter(NewBuyCutActivity.this,goodsList,
										isCut, divideList.get(0)
										.getFJoinText());
								lvNew
										.setAdapter(buyCutAdapter);
							} else {
								// With no promotions the grid keeps its previous adapter and the
								// empty layout is set to state 3.
								emptyLayout
										.setErrorType(3);
							}

						} else {
							ToastUtil.showToast(NewBuyCutActivity.this,
									result.getMessage());
						}
					}

					@Override
					public void onError(Request request, Exception e) {
						// On failure only the indicator and a toast are handled; the grid and
						// empty layout are left unchanged.
						mPullToRefreshScrollView.onRefreshComplete();
						Log.e("result", "" + e);
						ToastUtil.showToast(NewBuyCutActivity.this, "" + e);
					}
				});

	}

	/**
	 * These ViewPager callbacks are required by the implemented interface and do nothing here.
	 */
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
	}

	/**
	 * 获取赠品
	 */
	public void getGoods(String interid) {
		// The gift URL is built from the server address, the promotion id and ydhid.
		final String url = serviceAddress
				+ HomeAPI.getSendGoods(serviceAddress, interid, _ydhid);
		Log.e("满即送获取赠品url", url);
		OkHttpClientManager.getAsyn(url,
				new OkHttpClientManager.ResultCallback<HomeDivideBean>() {
					@Override
					public void onResponse(HomeDivideBean result) {
						Log.e("result", result.toString());
						if (result.getSuccess().equals("1")) {
							if (result.getResult() != null) {
								emptyLayout
										.setVisibility(View.GONE);
								BuySendAdapter buySendAdapter = new BuySendAdapter(
										NewBuyCutActivity.this, result
												.getResult());
								lvZp.setAdapter(buySendAdapter);
								// Sizes the list from its rows so it shows in full inside the
								// outer scroll view rather than scrolling on its own.
								Utility.setListViewHeightBasedOnChildren(lvZp);
							} else {
								emptyLayout
										.setErrorType(3);
							}
						} else {
							ToastUtil.showToast(NewBuyCutActivity.this,
									result.getMessage());
						}
					}

					@Override
					public void onError(Request request, Exception e) {
						// A gift failure sets state 1 on the shared empty layout, so tapping it
						// reloads from getKind.
						emptyLayout.setErrorType(1);
						Log.e("result", "" + e);
					}
				});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(EventBusUtil event) {
		// Only events that carry a buy position with isChange set are handled; others are ignored.
		if (event.getBuyPostion() != null) {
			if (event.getBuyPostion().isChange()) {
				// The child position must be a valid index into the first promotion's goods; the
				// good is marked bought and given the new quantity text before the adapter is told
				// to redraw.
				divideList.get(0).getFGoodsList()
						.get(event.getBuyPostion().getChildPostion())
						.setFHasBuy("1");
				divideList
						.get(0)
						.getFGoodsList()
						.get(event.getBuyPostion().getChildPostion())
						.setFBuyQtyDesc(event.getBuyPostion().getHasBuy());
				buyCutAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 创建标题栏
	 */
	@SuppressLint("ResourceAsColor")
	private void createKindView() {
		// Clears tabs from an earlier build so a second call does not duplicate them.
		llLind.removeAllViews();
		final int size = goodsClass.size();
		for (int i = 0; i < size; i++) {
			View view = View.inflate(this, R.layout.item_home_scrowerview, null);
			// The tag holds the tab index, which the click handler uses to find the group and the
			// tab's child view in llLind.
			view.setTag(i);
			final TextView tvKind = (TextView) view
					.findViewById(R.id.tv_home_scrowerview_name);
			final View select = view.findViewById(R.id.v_home_select);
			final View divide = view.findViewById(R.id.v_home_divide);
			divide.setVisibility(View.VISIBLE);
			select.setVisibility(View.GONE);
			tvKind.setTextColor(getResources().getColor(R.color.gray_text_color));
			// If several tabs match billid, the last match wins because each match overwrites
			// currentItem.
			if (goodsClass.get(i).getFGroupID().equals(billid)) {
				currentItem = i;
				currentName = goodsClass.get(i).getFGroupCaption();
				isHas = true;
			}
			tvKind.setText(goodsClass.get(i).getFGroupCaption());
			// no divider after the last tab
			if (i == size - 1) {
				divide.setVisibility(View.GONE);
			}
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					emptyLayout
							.setVisibility(View.VISIBLE);
					emptyLayout
							.setErrorType(2);
					page = 0;
					// A click takes the tab's FValue as the name, while the initial selection uses
					// FGroupCaption.
					currentName = goodsClass.get((Integer) v.getTag())
							.getFValue();
					groupId = goodsClass.get((Integer) v.getTag())
							.getFGroupID();
					divide(
							page,
							currentName,
							goodsClass.get((Integer) v
									.getTag()).getFGroupID());
					// Recolours every tab: the clicked one gets the mode colour and a visible bar,
					// the rest turn gray with the bar INVISIBLE, which keeps its space, unlike the
					// GONE set at inflation.
					for (int j = 0; j < size; j++) {
						if (j == (Integer) v.getTag()) {
							if (isCut) {
								((TextView) llLind.getChildAt(
										(Integer) v.getTag()).findViewById(
										R.id.tv_home_scrowerview_name))
										.setTextColor(getResources().getColor(
												R.color.red));
								llLind.getChildAt((Integer) v.getTag())
										.findViewById(R.id.v_home_select)
										.setBackgroundColor(
												getResources().getColor(
														R.color.red));
							} else {
								((TextView) llLind.getChildAt(
										(Integer) v.getTag()).findViewById(
										R.id.tv_home_scrowerview_name))
										.setTextColor(getResources().getColor(
												R.color.blue_text_color));
								llLind.getChildAt((Integer) v.getTag())
										.findViewById(R.id.v_home_select)
										.setBackgroundColor(
												getResources().getColor(
														R.color.blue_text_color));
							}
							llLind.getChildAt((Integer) v.getTag())
									.findViewById(R.id.v_home_select)
									.setVisibility(View.VISIBLE);
						} else {
							((TextView) llLind.getChildAt(j).findViewById(
									R.id.tv_home_scrowerview_name))
									.setTextColor(getResources().getColor(
											R.color.gray_text_color));

							llLind.getChildAt(j)
									.findViewById(
											R.id.v_home_select)
									.setVisibility(View.INVISIBLE);
						}
					}
				}
			});
			llLind.addView(view);
		}
		if (isHas) {
			// The listener stays attached, so it fires on later layout passes as well and scrolls
			// back to currentItem each time.
			ViewTreeObserver vto2 = llLind.getViewTreeObserver();
			vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// Assumes tabs of equal width. Multiplying before dividing keeps integer
					// precision: a 1000 px strip with 5 tabs and currentItem 3 gives 1000*3/5 =
					// 600, whereas 3/5 first would give 0.
					moveto(llLind.getWidth() * currentItem / goodsClass.size());
				}
			});
		} else {
			// With no billid match the first tab is selected.
			currentItem = 0;
			currentName = goodsClass.get(0).getFGroupCaption();
		}
		if (!isCut) {
			((TextView) llLind.getChildAt(currentItem).findViewById(
					R.id.tv_home_scrowerview_name)).setTextColor(getResources()
					.getColor(R.color.blue_text_color));
			llLind.getChildAt(currentItem)
					.findViewById(R.id.v_home_select)
					.setBackgroundColor(
							getResources().getColor(R.color.blue_text_color));
		} else {
			((TextView) llLind.getChildAt(currentItem).findViewById(
					R.id.tv_home_scrowerview_name)).setTextColor(getResources()
					.getColor(R.color.red));
			llLind.getChildAt(currentItem).findViewById(R.id.v_home_select)
					.setBackgroundColor(getResources().getColor(R.color.red));
		}
		llLind.getChildAt(currentItem)
				.findViewById(R.id.v_home_select)
				.setVisibility(View.VISIBLE);
		// Storing groupId lets pull-down refresh reload the tab that was selected first.
		groupId = goodsClass.get(currentItem).getFGroupID();
		divide(page, goodsClass.get(currentItem).getFValue(),
				goodsClass.get(currentItem).getFGroupID());
	}

	private void moveto(final int num) {
		// A zero delay still queues the scroll on the main thread's message queue, so it runs
		// after the current layout pass has finished.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				dshKind.smoothScrollTo(num, 0);
			}
		}, 0);

	}
}
