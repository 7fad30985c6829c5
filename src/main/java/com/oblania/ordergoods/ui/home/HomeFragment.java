/*
 * Builds the home screen of the ordering app and wires together its banner, ad tiles, top-ten
 * list, category tabs, paged goods list, limited-time countdown, chat badge and an inline video
 * player. onCreateView reads the stored login data and service address, then posts a message to
 * handlerGet; that handler starts three async loads. getIconAddress leads to initImage, which
 * builds the banner, tiles, tabs and countdown; getTopTen fills the top-ten list; Introduce fills
 * the goods list through setNewHomeDivideData. Tabs, pull-to-refresh and scrolling all reuse
 * Introduce with a page number tracked in pageNum. Video playback goes through the shared
 * WlMediaManager player, which calls back into this fragment, and static fields and timers hold
 * the playback state between its callbacks.
 */
package com.oblania.ordergoods.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cloudorder.video.wlvideoplayer.PlayerEven;
import com.cloudorder.video.wlvideoplayer.Utils;
import com.cloudorder.video.wlvideoplayer.WlMediaManager;
import com.cloudorder.video.wlvideoplayer.WlMediaManager.WlMediaPlayerListener;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.exceptions.HyphenateException;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.GridImageAdapter;
import com.oblania.ordergoods.adapter.HomeGroomFragAdapter;
import com.oblania.ordergoods.adapter.HomeIntroduceAdapter;
import com.oblania.ordergoods.adapter.TopTenAdapter;
import com.oblania.ordergoods.api.HomeAPI;
import com.oblania.ordergoods.bean.HomeDivideBean;
import com.oblania.ordergoods.bean.HomeImageBean;
import com.oblania.ordergoods.bean.HomeTopBean;
import com.oblania.ordergoods.bean.ImageModel;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.im.ui.ChatActivity;
import com.oblania.ordergoods.ui.clasification.ClasificationSearchActivity;
import com.oblania.ordergoods.ui.order.NewOrgaCouponActivity;
import com.oblania.ordergoods.ui.order.ProductDetailActivity;
import com.oblania.ordergoods.ui.order.RuleActivity;
import com.oblania.ordergoods.ui.personcenter.MyCollectActivity;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.utils.EventBusUtil;
import com.oblania.ordergoods.utils.PrtUtils;
import com.oblania.ordergoods.view.RollHeaderView;
import com.oblania.ordergoods.view.RollHeaderView.HeaderViewClickListener;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.okhttp.OkHttpClientManager.ResultCallback;
import com.smart.library.prt.PullToRefreshBase;
import com.smart.library.prt.PullToRefreshBase.OnRefreshListener2;
import com.smart.library.prt.PullToRefreshScrollView;
import com.smart.library.util.DeviceUtils;
import com.smart.library.util.IntentUtil;
import com.smart.library.util.JsonUtils;
import com.smart.library.util.TimeUtils;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.EmptyLayout;
import com.smart.library.view.ScrowListView;
import com.smart.library.view.dampHorizontalScrollView;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页
 */
@SuppressLint("NewApi")
public class HomeFragment extends Fragment implements OnClickListener, WlMediaPlayerListener {
	/**
	 * Wraps the whole page; the scrollY of its inner ScrollView drives the page indicator, the
	 * pinning of the tab row and banner rolling.
	 */
	private PullToRefreshScrollView mPullToRefreshScrollView;
	private View view;
	private ArrayList<View> list = new ArrayList<View>();
	/**
	 * emptyLayout belongs to the goods list and is set to type 2 when a tab is clicked and type 3
	 * when a non-first tab returns no result; emptyHome is kept hidden.
	 */
	private EmptyLayout emptyLayout, emptyHome;
	/** 当前选择 */
	private int currentSelect = 0;
	/**
	 * scrollUp is the last scrollY sampled by handler after the finger lifts; scrollMove is the
	 * scrollY recorded on the last ACTION_MOVE. handler compares the two to detect when a fling
	 * has stopped.
	 */
	private int scrollUp = 0;
	private int scrollMove;
	private RollHeaderView banner;
	/**
	 * Goods grouped by FSubClass and rebuilt on every response; onEventMainThread indexes into it
	 * by group and child position, so the indexes must match what the adapter shows.
	 */
	List<HomeDivideBean> mHomeDList = new ArrayList<HomeDivideBean>();
	private ScrowListView mScrowListView, lvTop;
	HomeGroomFragAdapter mHomeGroomFragAdapter;
	HomeIntroduceAdapter homeIntroduceAdapter;
	private LinearLayout llThird, llFourth;
	private ImageView ivNew, ivVideo, ivOrga, ivOften;
	private ImageView ivCar, ivCut, ivSpecial;
	private List<Integer> page = new ArrayList<Integer>();
	/**
	 * Page index that the next pull-up requests; Introduce raises it after each non-empty
	 * response, and pull-down and tab clicks reset it to 0.
	 */
	private int pageNum = 0;
	private UserBean userBean;
	private String serviceAddress;
	private String _ydhid;
	/**
	 * Holds the selected group's FValue so pull-down and pull-up on a non-first tab can rebuild
	 * the divideUrl request.
	 */
	private String nowUrl = "";
	private ImageView ivChat, ivUnRead;
	private AnimationDrawable animationDrawable;
	private LinearLayout llTitleContainer;
	private LinearLayout llWaiting;
	/**
	 * Chat listener added in initView and onResume and removed in onStop, so the unread badge only
	 * reacts between resume and stop; updateUnreadLabel moves the badge change onto the UI thread.
	 */
	EMMessageListener messageListener = new EMMessageListener() {
		@Override
		public void onMessageReceived(List<EMMessage> messages) {
			// Each incoming message is passed to the EaseUI notifier first, and the badge is then
			// refreshed once for the whole batch.
			for (EMMessage message : messages) {
				EaseUI.getInstance().getNotifier().onNewMsg(message);
			}
			updateUnreadLabel();
		}

		@Override
		public void onCmdMessageReceived(List<EMMessage> messages) {
			// The badge is recomputed once per command message; every pass reads the same total
			// unread count.
			for (EMMessage message : messages) {
				updateUnreadLabel();
			}
		}

		@Override
		public void onMessageRead(List<EMMessage> list) {

		}

		@Override
		public void onMessageDelivered(List<EMMessage> list) {

		}

		@Override
		public void onMessageChanged(EMMessage message, Object change) {
		}
	};

	/**
	 * Receives the single message that onCreateView posts 1 ms late, so all views bound by
	 * initView exist before any response arrives. Because currentSelect starts at 0, the first
	 * goods load is always page 0 of the introduce feed.
	 */
	private Handler handlerGet = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			getIconAddress();
			getTopTen();
			if (currentSelect == 0) {
				page.add(currentSelect, 0);
				// The URL is serviceAddress followed by the HomeAPI path; the path builder also
				// receives serviceAddress and the stored _ydhid.
				String url = serviceAddress + HomeAPI.introduceUrl(userBean.getResult(), serviceAddress, "0", _ydhid);
				Introduce(0, url);
			}
		}
	};
	/**
	 * Polls the scroll position after the finger lifts, because a fling keeps scrolling without
	 * touch events. While scrollY keeps changing, it reposts itself every 1 ms and calls scroll()
	 * so the tab row follows. Once two samples match, it hides vTop and turns the indicator back
	 * into the go-to-top icon. Example: a lift at 1200 followed by a fling to 1500 samples 1250,
	 * 1300 and so on until two readings of 1500 agree.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (scrollUp == mPullToRefreshScrollView.getRefreshableView().getScrollY()) {
				vTop.setVisibility(View.GONE);
				tvTopNow.setBackgroundResource(R.drawable.iv_home_go_top);
				tvTopNow.setText("");
				tvTopPage.setText(getActivity().getResources().getString(R.string.zhiding));
			} else {
				scrollUp = mPullToRefreshScrollView.getRefreshableView().getScrollY();
				if (scrollUp != scrollMove) {
					// The page number is scrollMove / screenHeight + 1 in integer math; on a 1920
					// px screen, a scrollMove of 2000 shows page 2.
					tvTopNow.setText((scrollMove / DeviceUtils.getScreenHeight() + 1) + "");
					tvTopNow.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
					tvTopPage.setText(totalPage + "");
					handler.sendMessageDelayed(handler.obtainMessage(), 1);
					scroll(scrollUp);
				} else {
					vTop.setVisibility(View.GONE);
					tvTopNow.setBackgroundResource(R.drawable.iv_home_go_top);
					tvTopNow.setText("");
					tvTopPage.setText(getActivity().getResources().getString(R.string.zhiding));
				}

			}
		}

	};;

	private LinearLayout llBack;

	private TextView tvTopNow;

	private TextView tvTopPage;

	private View vTop;

	private LinearLayout llTop;

	/**
	 * Hold the last clicked four-tile or three-tile entry; onClick assigns each one just before
	 * passing it to intentToWhich.
	 */
	private HomeImageBean.ImageDats FourthImage;
	private HomeImageBean.ImageDats ThirdImage;

	private dampHorizontalScrollView hscrollTop;

	private dampHorizontalScrollView hscrollIn;
	/**
	 * Total page count shown next to the current page in the indicator, derived in Introduce from
	 * the item count of a page-0 response.
	 */
	private int totalPage;
	private ImageView ivTitle;
	private ImageView ivsSearch;

	private LinearLayout llSearch;

	private RelativeLayout rlLimtTime;

	private TextView tvTimeHour;

	private TextView tvTimeMin;

	private TextView tvTimeSecond;
	/**
	 * Number of tabs built by createKindView, one more than the group list size; the tab click
	 * loop reuses it to recolour every tab.
	 */
	int size;
	int introducePage = 0;

	private LinearLayout llTopName;

	private TextView tvTopTitle;

	/** 本季热卖GridView */
	private ScrowListView lvVerticalImage;

	private TopTenAdapter toptenAdapter;

	public static RelativeLayout playerRelativeLayout;

	private ImageView ivBack;

	private TextureView videoTtv;
	List<HomeTopBean.TopDatas> topDatas = new ArrayList<HomeTopBean.TopDatas>();
	List<HomeDivideBean.HomeDivideData> introdueList = new ArrayList<HomeDivideBean.HomeDivideData>();

	GridImageAdapter mVerticalAdapter;

	// 气泡top
	private LinearLayout topLl;

	// 限时抢购时间搓
	private String downTime;
	// 倒计时剩余秒数
	long time = 1000 * 4;
	Handler handlerTime = new Handler();
	/**
	 * Each tick subtracts one second first, then shows the result, and reposts only while time is
	 * still positive. Example: with time at 2 the ticks show 00:00:01 and then 00:00:00, and the
	 * chain stops.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			time = time - 1;

			String time1 = formatLongToTimeStr(time);

			// formatLongToTimeStr always returns three colon-separated fields, so split yields
			// hours, minutes and seconds; the index checks guard the text views anyway.
			String[] split = time1.split(":");
			for (int i = 0, len = split.length; i < len; i++) {

				if (i == 0) {
					// 时
					tvTimeHour.setText(split[0]);
				}
				if (i == 1) {
					// 分
					tvTimeMin.setText(split[1]);
				}
				if (i == 2) {
					// 秒
					tvTimeSecond.setText(split[2]);
				}

			}
			if (time > 0) {
				handlerTime.postDelayed(this, 1000);
			}
		}
	};

	private LinearLayout llKind;

	/**
	 * Reads the stored ydhid, login data and service address before posting to handlerGet, because
	 * the handler's request URLs need them. initView and initPlayer run synchronously in this
	 * method, before the delayed message is handled.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,

							 Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.ac_home, container, false);
		_ydhid = DataStorage.getData(getActivity(), "ydhid");
		userBean = DataStorage.getLoginData(getActivity());
		serviceAddress = DataStorage.getData(getActivity(), "serviceAddress");
		handlerGet.sendMessageDelayed(handlerGet.obtainMessage(), 1);
		// Makes this fragment the listener of the shared media manager, so onPrepared and
		// onCompletion arrive here; intentToWhich sets it again before each banner video.
		WlMediaManager.intance().listener = this;
		initView();
		initPlayer();
		return view;
	}

	/**
	 * Binds every view, hides the chat icon and unread badge until chat login succeeds, and
	 * registers the click, scroll and refresh listeners.
	 */
	@SuppressLint("NewApi")
	private void initView() {
		EMClient.getInstance().chatManager().addMessageListener(messageListener);
		ivUnRead = (ImageView) view.findViewById(R.id.iv_unread);
		ivUnRead.setVisibility(View.GONE);
		ivChat = (ImageView) view.findViewById(R.id.iv_chat);
		ivChat.setVisibility(View.GONE);
		// Chat login starts only when the customer-service ID is non-empty; getFEasemobServiceID
		// must return non-null here.
		if (!userBean.getFEasemobServiceID().equals("")) {
			initChat();
		}
		// Sticky registration delivers the most recent sticky EventBusUtil to onEventMainThread
		// right away, even if it was posted before this fragment existed; onDestroy unregisters.
		EventBus.getDefault().registerSticky(this);
		mPullToRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.scv_home);
		setRefresh();
		emptyLayout = (EmptyLayout) view.findViewById(R.id.empty_home_introduce_list);

		emptyHome = (EmptyLayout) view.findViewById(R.id.empty_home);
		emptyHome.setVisibility(View.GONE);
		emptyHome.setErrorType(2);

		homePic = (ImageView) view.findViewById(R.id.home_pic);
		homePic.setVisibility(View.GONE);
		// Loads the loading animation as a GIF with disk caching off; homePic stays hidden, and
		// the error handler of getIconAddress hides it again.
		Glide.with(this).load(R.drawable.loadgif).asGif().error(R.drawable.loadgif).placeholder(R.drawable.loadgif)
				.diskCacheStrategy(DiskCacheStrategy.NONE).into(homePic);

		llBack = (LinearLayout) view.findViewById(R.id.ll_titlev_back);
		tvTopNow = (TextView) view.findViewById(R.id.tv_home_go_top_page);
		tvTopPage = (TextView) view.findViewById(R.id.tv_home_go_top_total);
		vTop = view.findViewById(R.id.v_home_go_top);
		vTop.setVisibility(View.VISIBLE);
		llTop = (LinearLayout) view.findViewById(R.id.ll_home_go_top);
		hscrollTop = (dampHorizontalScrollView) view.findViewById(R.id.dhs_top);
		hscrollIn = (dampHorizontalScrollView) view.findViewById(R.id.dhs_in);
		banner = (RollHeaderView) view.findViewById(R.id.rhv_honme_banner);

		// 播放器
		playerRelativeLayout = (RelativeLayout) view.findViewById(R.id.rl_wlplyer_myv_lb);
		// The player container is public static and stays hidden until a banner entry of link type
		// "4" starts a video.
		playerRelativeLayout.setVisibility(View.GONE);

		ivTitle = (ImageView) view.findViewById(R.id.iv_top_center_max);
		ivsSearch = (ImageView) view.findViewById(R.id.iv_top_more);
		ivBack = (ImageView) view.findViewById(R.id.iv_top_back);
		topLl = (LinearLayout) view.findViewById(R.id.ll_top_title);
		ivBack.setVisibility(View.GONE);
		ivsSearch.setVisibility(View.VISIBLE);
		ivsSearch.setBackgroundResource(R.drawable.search);
		llSearch = (LinearLayout) view.findViewById(R.id.ll_titlev_more);

		llTopName = (LinearLayout) view.findViewById(R.id.ll_frg_home_groom_top);
		lvVerticalImage = (ScrowListView) view.findViewById(R.id.lv_frg_home_groom_vertical);

		rlLimtTime = (RelativeLayout) view.findViewById(R.id.rl_home_groom_limit_time);
		tvTimeHour = (TextView) view.findViewById(R.id.tv_frg_home_groom_hour);
		tvTimeMin = (TextView) view.findViewById(R.id.tv_frg_home_groom_min);
		tvTimeSecond = (TextView) view.findViewById(R.id.tv_frg_home_groom_second);
		tvTopTitle = (TextView) view.findViewById(R.id.tv_frg_home_groom_top_title);

		lvTop = (ScrowListView) view.findViewById(R.id.lv_frg_home_groom_top);

		// 广告
		llFourth = (LinearLayout) view.findViewById(R.id.ll_fourth);
		llThird = (LinearLayout) view.findViewById(R.id.ll_third);

		ivNew = (ImageView) view.findViewById(R.id.iv_home_new_goods);
		ivVideo = (ImageView) view.findViewById(R.id.iv_home_new_video);
		ivOrga = (ImageView) view.findViewById(R.id.iv_home_new_orga);
		ivOften = (ImageView) view.findViewById(R.id.iv_home_new_often);

		ivCar = (ImageView) view.findViewById(R.id.iv_home_car);
		ivCut = (ImageView) view.findViewById(R.id.iv_home_cut);
		ivSpecial = (ImageView) view.findViewById(R.id.iv_home_special);
		/*********** 商品列表布局 *********/
		mScrowListView = (ScrowListView) view.findViewById(R.id.slv_home_introduce_list);
		// 去掉listview焦点问题
		lvTop.setFocusable(false);
		mScrowListView.setFocusable(false);
		lvVerticalImage.setFocusable(false);

		ivTitle.setVisibility(View.VISIBLE);
		llKind = (LinearLayout) view.findViewById(R.id.ll_home_kind);

		/**
		 * 滚动图点击事件
		 */
		banner.setOnHeaderViewClickListener(new HeaderViewClickListener() {
			@SuppressWarnings("unused")
			@Override
			public void HeaderViewClick(int position) {
				HomeImageBean.ImageDats turnImage = homeImageBean.getFTurnsImage().get(position);

				IMAGE_PLAY = 1;
				pLoadingPb.setVisibility(View.VISIBLE);

				try {
					int num = homeImageBean.getFVerticalImageList().size();
					for (int i = 0; i < num; i++) {
						homeImageBean.getFVerticalImageList().get(i).setPlay(false);
						homeImageBean.getFVerticalImageList().get(i).setPause(false);
						homeImageBean.getFVerticalImageList().get(i).setEnd(false);
						homeImageBean.getFVerticalImageList().get(i).setLoaded(false);
					}
					mVerticalAdapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
				intentToWhich(turnImage.getFLinkType(), turnImage.getFLinkID(), turnImage, turnImage.getFBillID());
			}
		});
		/************* 商品界面自身刷新 **************/
		llTop.setOnClickListener(new OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0) {
				// scrollTo does not pass through the touch listener, so scroll() does not run;
				// when hscrollIn has no child, the tab row is pinned at the top and is moved back
				// into the inner container here.
				mPullToRefreshScrollView.getRefreshableView().scrollTo(
						mPullToRefreshScrollView.getRefreshableView().getScrollY(), 0);
				if (hscrollIn.getChildCount() == 0) {
					hscrollTop.removeView(llKind);
					hscrollTop.setBackgroundColor(getResources().getColor(R.color.transparent));
					hscrollIn.addView(llKind);
				}
			}
		});
		llBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
			}
		});
		llSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentUtil.mStartActivity(getActivity(), ClasificationSearchActivity.class);
			}
		});
		lvVerticalImage.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

				// position indexes getFVerticalImageList, the list that initImage handed to the
				// grid adapter.
				HomeImageBean.ImageDats vertialImage = homeImageBean.getFVerticalImageList().get(position);
				intentToWhich(vertialImage.getFLinkType(), vertialImage.getFLinkID(), vertialImage,vertialImage.getFBillID());
			}
		});

		// Returns false so the ScrollView still handles every touch. Move events update the
		// indicator and the tab pinning live; the lift hands over to the handler polling, because
		// scrolling can continue after the finger leaves.
		mPullToRefreshScrollView.getRefreshableView().setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						break;
					case MotionEvent.ACTION_MOVE:
						scrollMove = mPullToRefreshScrollView.getRefreshableView().getScrollY();
						// 移动中
						Log.e("移动", scrollMove + "");
						scroll(scrollMove);
						vTop.setVisibility(View.VISIBLE);
						tvTopNow.setText((scrollMove / DeviceUtils.getScreenHeight() + 1) + "");
						tvTopNow.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
						tvTopPage.setText(totalPage + "");
						break;
					case MotionEvent.ACTION_UP:
						handler.sendMessageDelayed(handler.obtainMessage(), 1);
						break;

				}
				return false;
			}
		});

		ivNew.setOnClickListener(this);
		ivVideo.setOnClickListener(this);
		ivOrga.setOnClickListener(this);
		ivOften.setOnClickListener(this);

		ivCar.setOnClickListener(this);
		ivCut.setOnClickListener(this);
		ivSpecial.setOnClickListener(this);

		rlLimtTime.setOnClickListener(this);

		ivChat.setOnClickListener(this);

	}

	/**
	 * Can be called from chat SDK threads, so it reads the unread count and changes the badge on
	 * the UI thread; it needs the fragment to be attached, because it calls getActivity().
	 */
	public void updateUnreadLabel() {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				int count =EMClient.getInstance().chatManager().getUnreadMsgsCount();
				if (count > 0) {
					ivUnRead.setVisibility(View.VISIBLE);
				} else {
					ivUnRead.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * 用户已登录则直接登录环信
	 */
	private void initChat() {
		// Logs out first, then logs in with the user's FEasemobID; FEasemobServiceID is only the
		// peer that the chat icon opens. On success the chat icon appears. An error whose text
		// equals "User is already login" leaves the icon alone; any other error hides it, and the
		// "User dosn't exist" error also starts registration.
		EMClient.getInstance().logout(true);
		String faseServiceId = userBean.getFEasemobID();
		EMClient.getInstance().login(faseServiceId, "CHAT_PASSWORD_PLACEHOLDER", new EMCallBack() {

			@Override
			public void onSuccess() {
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ivChat.setVisibility(View.VISIBLE);
					}
				});
			}

			@Override
			public void onProgress(int arg0, String arg1) {
			}

			@Override
			public void onError(int i, final String s) {
				if (!s.equals("User is already login")) {
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ivChat.setVisibility(View.GONE);
						}
					});
					if (s.equals("User dosn't exist")) {
						regisiterHX();
					}
				}
			}
		});
	}

	/**
	 * createAccount blocks, so it runs on a new thread; after it succeeds, a toast is shown and
	 * initChat logs in again on the UI thread.
	 */
	private void regisiterHX() {
		new Thread(new Runnable() {
			public void run() {
				try {
					// 调用sdk注册方法
					EMClient.getInstance().createAccount(userBean.getFEasemobID(), "CHAT_PASSWORD_PLACEHOLDER");
					getActivity().runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(getActivity(), getResources().getString(R.string.Registered_successfully),
									Toast.LENGTH_SHORT).show();
							initChat();;
						}
					});
				} catch (final HyphenateException e) {
					getActivity().runOnUiThread(new Runnable() {
						public void run() {
							int errorCode = e.getErrorCode();

						}
					});
				}
			}
		}).start();
	}

	/**
	 * Maps a string link type to a destination; "0" and unknown types do nothing. One bundle is
	 * filled per branch and carries the extras. FLinkId is an item ID for type "1", a rule type
	 * for type "3" and an activity selector for type "5"; billid is passed as a string.
	 */
	private void intentToWhich(String FLinkType, String FLinkId, HomeImageBean.ImageDats turnImage, int billid) {
		Bundle bundle = new Bundle();
		if (FLinkType.equals("0")) {// 纯图片
			return;
		} else if (FLinkType.equals("1")) { // 商品详情
			bundle.putString("itemId", FLinkId);
			IntentUtil.mStartActivityWithBundle(getActivity(), ProductDetailActivity.class, bundle);
		} else if (FLinkType.equals("2")) { // 大机构订药券
			IntentUtil.mStartActivity(getActivity(), NewOrgaCouponActivity.class);
		} else if (FLinkType.equals("3")) {
			bundle.putString("type", FLinkId);
			IntentUtil.mStartActivityWithBundle(getActivity(), RuleActivity.class, bundle);
		} else if (FLinkType.equals("4")) { // 视频播放
			WlMediaManager.isFull = false;
			WlMediaManager.intance().listener = this;
			// Video plays only when IMAGE_PLAY is 1, which the banner click sets; the banner stops
			// rolling and the player container shows the cover image while loading.
			if (IMAGE_PLAY == 1) {
				banner.stopRoll();
				playerRelativeLayout.setVisibility(View.VISIBLE);
				videoUrl = turnImage.getFVideoUrl();
				Url_imagia = turnImage.getFImageUrl();
				Glide.with(this).load(Url_imagia).error(R.drawable.iv_defalute_icon).placeholder(R.drawable.iv_defalute_icon)
						.diskCacheStrategy(DiskCacheStrategy.ALL).into(pBgIv);
				Log.e("自定义播放器", "--" + videoUrl);
				// An empty URL skips playback. If prepareToPlay throws, a listener retries it once
				// the TextureView's surface becomes available; this replaces the listener set in
				// initPlayer. Playback then continues in onPrepared.
				if (!videoUrl.equals("")) {
					pLoadingPb.setVisibility(View.VISIBLE);
					pBgIv.setVisibility(View.VISIBLE);
					try {
						WlMediaManager.isPause = false;
						WlMediaManager.isEnd = false;
						WlMediaManager.intance().prepareToPlay(getActivity(), videoUrl, videoTtv);
					} catch (Exception e) {
						videoTtv.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
							@Override
							public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
							}

							@Override
							public void onSurfaceTextureUpdated(SurfaceTexture surface) {
							}

							@Override
							public void onSurfaceTextureAvailable(SurfaceTexture arg0, int arg1, int arg2) {
								WlMediaManager.isPause = false;
								WlMediaManager.isEnd = false;
								WlMediaManager.intance().prepareToPlay(getActivity(), videoUrl, videoTtv);

							}

							@Override
							public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
								return false;
							}
						});
					}

				}

			}


		} else if (FLinkType.equals("5")) { // 活动
			// Types "1" and "2" open the same screen and differ only in the type extra, "1" or
			// "4"; "6" and "7" send just billid.
			if (FLinkId.equals("1")) { // 正常砍价
				bundle.putString("type", "1");
				bundle.putString("billid", "" + billid);
				IntentUtil.mStartActivityWithBundle(getActivity(), NewBuyCutActivity.class, bundle);
			} else if (FLinkId.equals("2")) {// 指定砍
				bundle.putString("type", "4");
				bundle.putString("billid", "" + billid);
				IntentUtil.mStartActivityWithBundle(getActivity(), NewBuyCutActivity.class, bundle);
			} else if (FLinkId.equals("3")) { // 正单活动
				IntentUtil.mStartActivity(getActivity(), ZhengdanActivity.class);
			} else if (FLinkId.equals("4")) { // 满减活动
				IntentUtil.mStartActivity(getActivity(), ManCutNewActivity.class);
			} else if (FLinkId.equals("5")) { // 发券中心
				IntentUtil.mStartActivity(getActivity(), SendCouponActivity.class);
			} else if (FLinkId.equals("6")) { // 第2种正单
				bundle.putString("billid", "" + billid);
				IntentUtil.mStartActivityWithBundle(getActivity(), DzcxActivity.class, bundle);
			} else if (FLinkId.equals("7")) { // 第2种满减
				bundle.putString("billid", "" + billid);
				IntentUtil.mStartActivityWithBundle(getActivity(), NewSpecialActivity.class, bundle);
			}

		} else if (FLinkType.equals("6")) {// 新品列表
			IntentUtil.mStartActivity(getActivity(), NewGoodsActivity.class);
		} else if (FLinkType.equals("7")) {// 视频区
			IntentUtil.mStartActivity(getActivity(), VideoAreaActivity.class);
		} else if (FLinkType.equals("8")) {// 常购清单
			IntentUtil.mStartActivity(getActivity(), OftenBuyActivity.class);
		} else if (FLinkType.equals("9")) {// 限时抢购
			IntentUtil.mStartActivity(getActivity(), BuyOnTimeActivity.class);
		} else if (FLinkType.equals("10")) {// 历史足迹
			bundle.putString("title", "历史足迹");
			bundle.putString("_typeid", "1");
			IntentUtil.mStartActivityWithBundle(getActivity(), MyCollectActivity.class, bundle);
		}
	}

	/**
	 * The threshold is the banner height plus the title bar height. Example: a 600 px banner and a
	 * 150 px title bar pin the tab row at scrollY 750 and unpin it at 749. The getParent checks
	 * keep repeated calls from re-adding a view that already has a parent, which addView would
	 * reject. Pinning fixes hscrollIn at 40 dp so it keeps its space after losing its child.
	 */
	private void scroll(int scroll) {
		if (scroll >= banner.getHeight() + topLl.getHeight()) {
			if (banner != null) {
				banner.stopRoll();
			}
			if (llKind.getParent() != hscrollTop) {
				hscrollIn.removeView(llKind);
				ViewGroup.LayoutParams layoutParams = hscrollIn.getLayoutParams();
				layoutParams.height = (int) DeviceUtils.dipToPx(40);
				hscrollIn.setLayoutParams(layoutParams);
				hscrollTop.addView(llKind);
				hscrollTop.setBackgroundColor(getResources().getColor(R.color.white));

			}
		} else if (scroll < banner.getHeight() + topLl.getHeight()) {
			if (banner != null) {
				banner.startRoll();
			}
			if (llKind.getParent() != hscrollIn) {
				hscrollTop.removeView(llKind);
				hscrollTop.setBackgroundColor(getResources().getColor(R.color.transparent));
				hscrollIn.addView(llKind);
			}
		}
	}

	/**
	 * Pull-down resets both page counters and the lists, and cancels the pending countdown tick,
	 * because initImage posts a new one. It then reloads all three sources, picking the goods
	 * request from the tab that was selected before the reset. resaveKindViewPosition then clicks
	 * the first tab, whose handler sends its own page-0 request.
	 */
	private void setRefresh() {
		mPullToRefreshScrollView.setOnRefreshListener(new OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				introducePage = 0;
				pageNum = 0;
				mHomeDList = new ArrayList<HomeDivideBean>();
				introdueList = new ArrayList<HomeDivideBean.HomeDivideData>();
				handlerTime.removeCallbacks(runnable);
				getIconAddress();
				getTopTen();
				if (currentSelect == 0) {
					String url = serviceAddress
							+ HomeAPI.introduceUrl(userBean.getResult(), serviceAddress, "0", _ydhid);
					Introduce(0, url);
				} else {
					String url = serviceAddress
							+ HomeAPI.divideUrl(userBean.getResult(), serviceAddress, "0", nowUrl, _ydhid);
					Introduce(0, url);
				}
				Log.e("下拉", "下拉");
				resaveKindViewPosition();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Pull-up requests page pageNum of the current source; Introduce treats any
				// non-zero page as an append.
				Log.e("上拉", "上拉");

				if (currentSelect == 0) {
					String url = serviceAddress
							+ HomeAPI.introduceUrl(userBean.getResult(), serviceAddress, pageNum + "", _ydhid);
					Introduce(pageNum, url);
				} else {
					String url = serviceAddress
							+ HomeAPI.divideUrl(userBean.getResult(), serviceAddress, pageNum + "", nowUrl, _ydhid);
					Introduce(pageNum, url);
				}
			}
		});
	}

	// 刷新商品界面选中第一个view
	private void resaveKindViewPosition() {
		// performClick runs the first tab's listener, which resets paging and reloads the
		// introduce feed; the null check covers a tab row with no children.
		currentSelect = 0;
		if (llKind.getChildAt(currentSelect) != null) {
			llKind.getChildAt(currentSelect).performClick();
		}
	}

	/*************** 网络访问 *************/
	private HomeImageBean.HomeImageData homeImageBean;

	/**
	 * 访问banner图
	 */
	public void getIconAddress() {
		// Reads serviceAddress from storage again rather than from the field. A response whose
		// success is "1" stores FGoodsListInputQty under "goodsListInput" and builds the page
		// through initImage; any other value shows the server message.
		String json = DataStorage.getData(getActivity(), "serviceAddress")
				+ HomeAPI.getImageUrl(userBean.getResult(), DataStorage.getData(getActivity(), "serviceAddress"), _ydhid);
		Log.e("首页", json);
		OkHttpClientManager.getAsyn(json, new ResultCallback<String>() {

			@Override
			public void onError(Request request, Exception e) {
				Log.e("result", "" + e);
				emptyHome.setVisibility(View.GONE);
				homePic.setVisibility(View.GONE);
				ToastUtil.showToast(getActivity(), "" + e);
			}

			@Override
			public void onResponse(String us) {
				HomeImageBean result = JsonUtils.fromJson(us, HomeImageBean.class);
				if (result.getSuccess().equals("1")) {
					DataStorage.setData(getActivity(), "goodsListInput", result.getResult().getFGoodsListInputQty() + "");
					initImage(result);
				} else {
					ToastUtil.showToast(getActivity(), result.getMessage());
				}
			}
		});
	}

	/**
	 * Stores the result in homeImageBean, which the click handlers, onResume and the player
	 * callbacks read later. Banner entries are marked as video whenever FVideoUrl is non-null.
	 */
	private void initImage(final HomeImageBean result) {
		List<ImageModel> imgBannerList = new ArrayList<ImageModel>();
		homeImageBean = result.getResult();
		try {
			Glide.with(getActivity()).load(homeImageBean.getFLogoImage()).error(R.drawable.iv_defalute_icon)
					.placeholder(R.drawable.iv_defalute_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivTitle);
		} catch (Exception e) {
		}


		if (homeImageBean.getFTurnsImage() != null) {
			for (int i = 0; i < homeImageBean.getFTurnsImage().size(); i++) {
				ImageModel imageModel = new ImageModel();
				imageModel.setUrl(homeImageBean.getFTurnsImage().get(i).getFImageUrl());
				if (homeImageBean.getFTurnsImage().get(i).getFVideoUrl() == null) {
					imageModel.setVideo(false);
				} else {
					imageModel.setVideo(true);
				}
				imgBannerList.add(imageModel);
			}
		}
		banner.setImgUrlData(imgBannerList);


		// With a group list, the tab row is shown and rebuilt and both flags passed to PrtUtils
		// are true; without one, the row is hidden and the second flag is false.
		if (homeImageBean.getFGroupList() != null) {
			PrtUtils.setPullToRefreshScrollView(mPullToRefreshScrollView, true, true);
			llKind.setVisibility(View.VISIBLE);
			createKindView();
		} else {
			PrtUtils.setPullToRefreshScrollView(mPullToRefreshScrollView, true, false);
			llKind.setVisibility(View.GONE);
		}

		// The four-tile row shows only with exactly four entries; loading fills index 0 to 3 into
		// ivNew, ivVideo, ivOrga and ivOften, and onClick reads the same indexes back. Null or any
		// other count hides the row.
		if (homeImageBean.getFFourImageList() == null) {
			llFourth.setVisibility(View.GONE);
		} else if (homeImageBean.getFFourImageList().size() == 4) {
			llFourth.setVisibility(View.VISIBLE);
			try {
				Glide.with(getActivity()).load(homeImageBean.getFFourImageList().get(0).getFImageUrl())
						.error(R.drawable.iv_home_defalute_new_goods).placeholder(R.drawable.iv_home_defalute_new_goods)
						.diskCacheStrategy(DiskCacheStrategy.RESULT).into(ivNew);

				Glide.with(getActivity()).load(homeImageBean.getFFourImageList().get(1).getFImageUrl())
						.error(R.drawable.iv_home_defalute_video).placeholder(R.drawable.iv_home_defalute_video)
						.diskCacheStrategy(DiskCacheStrategy.RESULT).into(ivVideo);

				Glide.with(getActivity()).load(homeImageBean.getFFourImageList().get(2).getFImageUrl())
						.error(R.drawable.iv_home_defalute_new).placeholder(R.drawable.iv_home_defalute_new)
						.diskCacheStrategy(DiskCacheStrategy.RESULT).into(ivOrga);

				Glide.with(getActivity()).load(homeImageBean.getFFourImageList().get(3).getFImageUrl())
						.error(R.drawable.iv_home_defalute_often).placeholder(R.drawable.iv_home_defalute_often)
						.diskCacheStrategy(DiskCacheStrategy.RESULT).into(ivOften);
			} catch (Exception e) {
			}
		} else {
			llFourth.setVisibility(View.GONE);
		}

		// Same rule for the three-tile row: exactly three entries fill ivCar, ivCut and ivSpecial
		// by index, and anything else hides it.
		if (homeImageBean.getFThreeImageList() == null) {
			llThird.setVisibility(View.GONE);
		} else if (homeImageBean.getFThreeImageList().size() == 3) {
			llThird.setVisibility(View.VISIBLE);

			try {
				Glide.with(getActivity()).load(homeImageBean.getFThreeImageList().get(0).getFImageUrl())
						.error(R.drawable.iv_home_defalute_car).placeholder(R.drawable.iv_home_defalute_car)
						.diskCacheStrategy(DiskCacheStrategy.RESULT).into(ivCar);

				Glide.with(getActivity()).load(homeImageBean.getFThreeImageList().get(1).getFImageUrl())
						.error(R.drawable.iv_home_defalute_cut).placeholder(R.drawable.iv_home_defalute_cut)
						.diskCacheStrategy(DiskCacheStrategy.RESULT).into(ivCut);

				Glide.with(getActivity()).load(homeImageBean.getFThreeImageList().get(2).getFImageUrl())
						.error(R.drawable.iv_home_defalute_special).placeholder(R.drawable.iv_home_defalute_special)
						.diskCacheStrategy(DiskCacheStrategy.RESULT).into(ivSpecial);
			} catch (Exception e) {
			}
		} else {
			llThird.setVisibility(View.GONE);
		}

		// A new grid adapter is made only when the list exists; otherwise mVerticalAdapter keeps
		// its earlier value, which may be null.
		if (homeImageBean.getFVerticalImageList() != null) {
			GridImageAdapter verticalAdapter = new GridImageAdapter(homeImageBean.getFVerticalImageList(),
					getActivity(), "2");
			mVerticalAdapter = verticalAdapter;
			lvVerticalImage.setAdapter(mVerticalAdapter);
		}


		// Reads topDatas at click time, so it always follows the latest list that getTopTen
		// assigned.
		lvTop.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Bundle bundle = new Bundle();
				bundle.putString("itemId", topDatas.get(position).getFItemID());
				IntentUtil.mStartActivityWithBundle(getActivity(), ProductDetailActivity.class, bundle);
			}
		});
		/************** 限时抢购 ************/
		initLimitTime();
		emptyHome.setVisibility(View.GONE);
	}

	/**
	 * 初始化限时抢购
	 */
	private void initLimitTime() {
		// A time shorter than 7 characters gets ":00" appended, so "18:30" becomes "18:30:00". The
		// gap to the current time is split into days, hours, minutes and seconds, and time keeps
		// everything except whole days. Example: 90,061,000 ms gives day 1, hour 1, minute 1 and
		// second 1, so time is 3661 and the first tick shows 01:01:00. A parse failure is printed
		// and no countdown starts.
		downTime = homeImageBean.getFLimitBuyTime();
		if (downTime != null) {
			if (downTime.equals("")) {
				rlLimtTime.setVisibility(View.GONE);
			} else {
				rlLimtTime.setVisibility(View.VISIBLE);
				if (downTime.length() < 7) {
					downTime += ":00";
				}
				// 时间戳相减
				try {
					long timeTemp = TimeUtils.strToDate(downTime).getTime()
							- TimeUtils.strToDate(TimeUtils.getSystemTimeHour()).getTime();

					long day = timeTemp / (24 * 60 * 60 * 1000); // 天
					long hour = (timeTemp / (60 * 60 * 1000) - day * 24);// 时
					long min = ((timeTemp / (60 * 1000)) - day * 24 * 60 - hour * 60);// 分
					long s = (timeTemp / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);// 秒
					time = hour * 60 * 60 + min * 60 + s;

					handlerTime.postDelayed(runnable, 1000);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 动态增加分类view
	 */
	private void createKindView() {
		// Clears old tabs so a reload does not duplicate them. Tab 0 is the fixed introduce tab
		// and tab i shows group i-1, so 3 groups give 4 tabs. Each tab is tagged with its index,
		// and the last tab's divider is hidden.
		llKind.removeAllViews();
		size = homeImageBean.getFGroupList().size() + 1;
		for (int i = 0; i < size; i++) {
			View view = View.inflate(getActivity(), R.layout.item_home_scrowerview, null);
			view.setTag(i);
			TextView tvKind = (TextView) view.findViewById(R.id.tv_home_scrowerview_name);
			View select = view.findViewById(R.id.v_home_select);
			View divide = view.findViewById(R.id.v_home_divide);
			divide.setVisibility(View.VISIBLE);
			if (i == 0) {
				tvKind.setTextColor(getActivity().getResources().getColor(R.color.blue_text_color));
				tvKind.setText(getActivity().getResources().getString(R.string.introduce));
				select.setVisibility(View.VISIBLE);
			} else {
				select.setVisibility(View.GONE);
				tvKind.setTextColor(getActivity().getResources().getColor(R.color.gray_text_color));
				tvKind.setText(homeImageBean.getFGroupList().get(i - 1).getFValue());
				if (i == homeImageBean.getFGroupList().size()) {
					divide.setVisibility(View.GONE);
				}
			}

			// view here is the tab inflated in this loop, not the fragment's root field, so the
			// tag read below is the clicked tab's index.
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Unpins the tab row before the content below is switched.
					if (llKind.getParent() != hscrollIn) {
						hscrollTop.removeView(llKind);
						hscrollTop.setBackgroundColor(getResources().getColor(R.color.transparent));
						hscrollIn.addView(llKind);
					}
					currentSelect = (Integer) view.getTag();
					emptyLayout.setVisibility(View.VISIBLE);
					emptyLayout.setErrorType(2);
					mHomeDList = new ArrayList<HomeDivideBean>();
					pageNum = 0;
					// Recolours every tab: the selected one turns blue with its indicator visible,
					// and the others turn grey with the indicator INVISIBLE, keeping its space.
					for (int i = 0; i < size; i++) {
						if (i == currentSelect) {
							((TextView) llKind.getChildAt(currentSelect).findViewById(R.id.tv_home_scrowerview_name))
									.setTextColor(getActivity().getResources().getColor(R.color.blue_text_color));
							llKind.getChildAt(currentSelect).findViewById(R.id.v_home_select)
									.setVisibility(View.VISIBLE);
						} else {
							((TextView) llKind.getChildAt(i).findViewById(R.id.tv_home_scrowerview_name))
									.setTextColor(getActivity().getResources().getColor(R.color.gray_text_color));
							llKind.getChildAt(i).findViewById(R.id.v_home_select).setVisibility(View.INVISIBLE);
						}
					}

					mScrowListView.setVisibility(View.GONE);

					// Tab 0 reloads the introduce feed and restores the ad rows, grid, top-ten
					// list and countdown row where data exists. Any other tab stores its group
					// value in nowUrl for later pulls and hides all of those sections.
					if (currentSelect == 0) {
						String url = serviceAddress
								+ HomeAPI.introduceUrl(userBean.getResult(), serviceAddress, "0", _ydhid);
						Introduce(0, url);
						// 控制广告
						if (homeImageBean.getFFourImageList() != null && homeImageBean.getFFourImageList().size() != 0) {
							llFourth.setVisibility(View.VISIBLE);
						}
						if (homeImageBean.getFThreeImageList() != null && homeImageBean.getFThreeImageList().size() != 0) {
							llThird.setVisibility(View.VISIBLE);
						}
						lvVerticalImage.setVisibility(View.VISIBLE);
						if (topDatas != null) {
							llTopName.setVisibility(View.VISIBLE);
						}
						lvTop.setVisibility(View.VISIBLE);
						// 限时抢购
						if ("".equals(downTime)) {
							rlLimtTime.setVisibility(View.GONE);
						} else if (downTime != null) {
							rlLimtTime.setVisibility(View.VISIBLE);
						}
						mScrowListView.setFocusable(false);
					} else {
						mScrowListView.setFocusable(false);
						String url = serviceAddress
								+ HomeAPI.divideUrl(userBean.getResult(), serviceAddress, "0", homeImageBean.getFGroupList().get(currentSelect - 1).getFValue(), _ydhid);
						nowUrl = homeImageBean.getFGroupList().get(currentSelect - 1).getFValue();
						Introduce(0, url);
						// 控制广告
						llFourth.setVisibility(View.GONE);
						llThird.setVisibility(View.GONE);
						// 本季特卖
						lvVerticalImage.setVisibility(View.GONE);

						llTopName.setVisibility(View.GONE);
						lvTop.setVisibility(View.GONE);
						// 限时抢购
						rlLimtTime.setVisibility(View.GONE);
					}
				}
			});
			llKind.addView(view);
		}
	}

	/*************** 商品区 *************/
	public void getTopTen() {
		// Parses straight into HomeTopBean. On success "1", a non-null goods list shows the header
		// with its caption and a new adapter; a null list hides the header. Errors close the
		// progress dialog and show the exception text.
		OkHttpClientManager.getAsyn(
				DataStorage.getData(getActivity(), "serviceAddress") + HomeAPI.getTopUrl(userBean.getResult(),
						DataStorage.getData(getActivity(), "serviceAddress"), _ydhid),
				new ResultCallback<HomeTopBean>() {

					@Override
					public void onError(Request request, Exception e) {
						DialogUtil.closeRoundProcessDialog();
						Log.e("result", "" + e);
						ToastUtil.showToast(getActivity(), "" + e);
					}

					@Override
					public void onResponse(HomeTopBean result) {
						Log.e("result", result.toString());
						if (result.getSuccess().equals("1")) {
							topDatas = result.getResult().getFGoodsList();
							if (topDatas != null) {
								llTopName.setVisibility(View.VISIBLE);
								tvTopTitle.setText(result.getResult().getFCaption());
								toptenAdapter = new TopTenAdapter(getActivity(), topDatas);
								lvTop.setAdapter(toptenAdapter);
							} else {
								llTopName.setVisibility(View.GONE);
							}
						} else {
							ToastUtil.showToast(getActivity(), result.getMessage());
						}

					}
				});
	}

	/*************** 商品区 *************/
	public void Introduce(final int page, String url) {
		// page 0 replaces the list and page above 0 appends to it; both paths end the refresh
		// spinner. totalPage is the first item's FItemsCount divided by 4, plus 2 on tab 0, and at
		// least 1. Example: "37" on tab 0 gives 9 + 2 = 11, while "3" on another tab gives 0,
		// which becomes 1.
		Log.e("首页URL", url);
		OkHttpClientManager.getAsyn(url, new ResultCallback<HomeDivideBean>() {

			@Override
			public void onError(Request request, Exception e) {
				DialogUtil.closeRoundProcessDialog();
				Log.e("result", "" + e);
				mPullToRefreshScrollView.onRefreshComplete();
				if(getActivity()!=null){
					ToastUtil.showToast(getActivity(), "" + e);
				}

			}

			@Override
			public void onResponse(HomeDivideBean result) {
				emptyLayout.setVisibility(View.GONE);
				Log.e("result", result.toString());
				// 设置mPullToRefreshScrollView关闭刷新状态
				mPullToRefreshScrollView.onRefreshComplete();

				if (result.getSuccess().equals("1")) {

					mScrowListView.setVisibility(View.VISIBLE);

					if (page == 0) {
						if (result.getResult() != null) {
							pageNum++;
							introducePage++;
							totalPage = Integer.parseInt(result.getResult().get(0).getFItemsCount()) / 4;
							if (currentSelect == 0) {
								totalPage += 2;

							}
							if (totalPage == 0) {
								totalPage = 1;
							}
							introdueList = result.getResult();
							setNewHomeDivideData(introdueList);
						} else {
							// 说明没有数据
							mHomeDList.clear();
							mScrowListView.setVisibility(View.GONE);
							if (llKind.getVisibility() == View.VISIBLE && currentSelect != 0) {
								emptyLayout.setVisibility(View.VISIBLE);
								emptyLayout.setErrorType(3);
							} else {
								emptyLayout.setVisibility(View.GONE);
							}

						}
					} else {
						// A null result on a later page only shows a "no more data" toast;
						// otherwise the new items are appended and the whole list is regrouped, so
						// earlier groups can grow.
						if (result.getResult() == null) {
							ToastUtil.showToast(getActivity(), "没有更多数据");
						} else {
							pageNum++;
							introducePage++;
							introdueList.addAll(result.getResult());
							setNewHomeDivideData(introdueList);
						}

					}

				} else {
					ToastUtil.showToast(getActivity(), result.getMessage());
				}

			}
		});
	}

	/**
	 * Converts seconds into zero-padded "hh:mm:ss"; hours are not capped, so a large value yields
	 * a longer hour field. Example: 3725 gives minute 62 and second 5, then hour 1 and minute 2,
	 * so "01:02:05".
	 */
	public String formatLongToTimeStr(Long l) {
		int hour = 0;
		int minute = 0;
		int second = l.intValue();
		if (second >= 60) {
			minute = second / 60;
			second = second % 60;
		}
		if (minute >= 60) {
			hour = minute / 60;
			minute = minute % 60;
		}
		String min, hou, sec, strtime;
		if (hour < 10) {
			hou = "0" + hour;
		} else {
			hou = "" + hour;
		}
		if (minute < 10) {
			min = "0" + minute;
		} else {
			min = "" + minute;
		}
		if (second < 10) {
			sec = "0" + second;
		} else {
			sec = "" + second;
		}

		strtime = hou + ":" + min + ":" + sec;
		return strtime;
	}

	private ImageView homePic;

	/**
	 * The tile branches read homeImageBean lists by the same fixed indexes that initImage used to
	 * load the tile images; the chat icon opens the customer-service conversation named in the
	 * login data.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_chat:
				Bundle bundle = new Bundle();
				bundle.putString("userId", userBean.getFEasemobServiceID());
				bundle.putString("chatTitle", userBean.getFEasemobServiceName());
				IntentUtil.mStartActivityWithBundle(getActivity(), ChatActivity.class, bundle);
				break;
			case R.id.rl_home_groom_limit_time:
				IntentUtil.mStartActivity(getActivity(), BuyOnTimeActivity.class);
				break;
			case R.id.iv_home_new_goods:
				FourthImage = homeImageBean.getFFourImageList().get(0);
				intentToWhich(FourthImage.getFLinkType(), FourthImage.getFLinkID(), FourthImage,FourthImage.getFBillID());
				break;
			case R.id.iv_home_new_video:
				FourthImage = homeImageBean.getFFourImageList().get(1);
				intentToWhich(FourthImage.getFLinkType(), FourthImage.getFLinkID(), FourthImage,FourthImage.getFBillID());
				break;
			case R.id.iv_home_new_orga:
				FourthImage = homeImageBean.getFFourImageList().get(2);
				intentToWhich(FourthImage.getFLinkType(), FourthImage.getFLinkID(), FourthImage,FourthImage.getFBillID());
				break;
			case R.id.iv_home_new_often:
				FourthImage = homeImageBean.getFFourImageList().get(3);
				intentToWhich(FourthImage.getFLinkType(), FourthImage.getFLinkID(), FourthImage,FourthImage.getFBillID());
				break;
			case R.id.iv_home_car:
				ThirdImage = homeImageBean.getFThreeImageList().get(0);
				intentToWhich(ThirdImage.getFLinkType(), ThirdImage.getFLinkID(), ThirdImage,ThirdImage.getFBillID());
				break;
			case R.id.iv_home_cut:
				ThirdImage = homeImageBean.getFThreeImageList().get(1);
				intentToWhich(ThirdImage.getFLinkType(), ThirdImage.getFLinkID(), ThirdImage,ThirdImage.getFBillID());
				break;
			case R.id.iv_home_special:
				ThirdImage = homeImageBean.getFThreeImageList().get(2);
				intentToWhich(ThirdImage.getFLinkType(), ThirdImage.getFLinkID(), ThirdImage,ThirdImage.getFBillID());
				break;
		}
	}

	/**
	 * Merges only neighbouring items that share FSubClass, so [A, A, B, A] becomes three groups: A
	 * with 2, B with 1 and A with 1. Each group's message is its FSubClass. The last open group is
	 * added after the loop. A fresh adapter is set every time, and onEventMainThread later indexes
	 * into these group and child positions.
	 */
	public void setNewHomeDivideData(List<HomeDivideBean.HomeDivideData> HomeDivideDataList) {
		mHomeDList = new ArrayList<HomeDivideBean>();
		HomeDivideBean mHomeDivideBean = new HomeDivideBean();
		List<HomeDivideBean.HomeDivideData> result = new ArrayList<HomeDivideBean.HomeDivideData>();

		for (int i = 0, len = HomeDivideDataList.size(); i < len; i++) {

			if (i == 0) {
				mHomeDivideBean.setMessage(HomeDivideDataList.get(i).getFSubClass());
				result.add(HomeDivideDataList.get(i));
			} else {
				if (HomeDivideDataList.get(i).getFSubClass().equals(HomeDivideDataList.get(i - 1).getFSubClass())) {
					result.add(HomeDivideDataList.get(i));

				} else {
					Log.e("不一样的", HomeDivideDataList.get(i).getFSubClass() + "");
					mHomeDivideBean.setResult(result);
					mHomeDList.add(mHomeDivideBean);

					mHomeDivideBean = new HomeDivideBean();
					result = new ArrayList<HomeDivideBean.HomeDivideData>();
					mHomeDivideBean.setMessage(HomeDivideDataList.get(i).getFSubClass());
					result.add(HomeDivideDataList.get(i));
				}

			}
		}

		mHomeDivideBean.setResult(result);
		mHomeDList.add(mHomeDivideBean);

		for (int i = 0, len = mHomeDList.size(); i < len; i++) {
			Log.e("推荐分类", mHomeDList.get(i).getMessage());
		}

		mHomeGroomFragAdapter = new HomeGroomFragAdapter(mHomeDList, getActivity());
		mScrowListView.setAdapter(mHomeGroomFragAdapter);

	}

	/**
	 * Stops the banner, unregisters from EventBus to match registerSticky, cancels both static
	 * timers, and stops and releases the shared player; exceptions are ignored when no player
	 * exists.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		banner.stopRoll();
		EventBus.getDefault().unregister(this);
		cancelDismissControlViewTimer();
		cancelProgressTimer();
		// 播放器关闭
		try {
			WlMediaManager.isPlaying = false;
			WlMediaManager.mediaPlayer.stop();
			WlMediaManager.mediaPlayer.release();
		} catch (Exception e) {
		}


	}

	/**
	 * EventBus 改变购物车方法订阅 </br>
	 */
	public void onEventMainThread(EventBusUtil event) {
		// Runs on the main thread by EventBus method-name convention. When the buy position
		// reports a change, the item at group and child position is marked as bought ("1") with
		// its new quantity text, and the adapter is refreshed.
		if (event.getBuyPostion() != null) {
			if (event.getBuyPostion().isChange()) {

				mHomeDList.get(event.getBuyPostion().getPostion()).getResult().get(event.getBuyPostion().getChildPostion()).setFHasBuy("1");
				mHomeDList.get(event.getBuyPostion().getPostion()).getResult().get(event.getBuyPostion().getChildPostion()).setFBuyQtyDesc(event.getBuyPostion().getHasBuy());
				mHomeGroomFragAdapter.notifyDataSetChanged();
			}
		}

	}

	/*********************** 视频播放 ***********************/


	public void onPause() {
		// When the full-screen button set isFull, playback state is left as it is so onResume can
		// reattach the surface. Otherwise grid video flags are cleared and the player and both
		// timers are stopped, with failures ignored.
		super.onPause();
		if (banner != null) {
			banner.stopRoll();
		}
		if (!WlMediaManager.isFull && banner != null) {
			banner.setVisibility(View.VISIBLE);
			try {
				int num = homeImageBean.getFVerticalImageList().size();
				for (int i = 0; i < num; i++) {
					homeImageBean.getFVerticalImageList().get(i).setPlay(false);
					homeImageBean.getFVerticalImageList().get(i).setPause(false);
					homeImageBean.getFVerticalImageList().get(i).setEnd(false);
					homeImageBean.getFVerticalImageList().get(i).setLoaded(false);
				}
				mVerticalAdapter.notifyDataSetChanged();
			} catch (Exception e) {
			}
			try {
				WlMediaManager.mediaPlayer.stop();
				WlMediaManager.isPlaying = false;
				cancelProgressTimer();
				cancelDismissControlViewTimer();
			} catch (Exception e) {
			}

		}
	}

	/**
	 * 返回调用
	 */
	@Override
	public void onResume() {
		// All banner and video handling sits inside the ivUnRead check, so it runs only after
		// initView has bound views. The banner rolls only with more than one turn image.
		super.onResume();
		EMClient.getInstance().chatManager().addMessageListener(messageListener);
		int i =EMClient.getInstance().chatManager().getUnreadMsgsCount();
		if (ivUnRead != null) {
			if (i > 0) {
				ivUnRead.setVisibility(View.VISIBLE);
			} else {
				ivUnRead.setVisibility(View.GONE);
			}
			if (banner != null) {
				if (homeImageBean == null) {
					banner.stopRoll();
				} else if (homeImageBean.getFTurnsImage() == null) {
					banner.stopRoll();
				} else if (homeImageBean.getFTurnsImage().size() <= 1) {
					banner.stopRoll();
				} else {
					banner.startRoll();
				}
			}
			// Coming back from full screen, a surface listener reattaches playback. In mode 1 an
			// unfinished video resumes on a new Surface, while a finished one is paused,
			// reattached and shown with its cover. In mode 2 the static pTextureView is used
			// instead. Clearing isFull first makes later surface events do nothing.
			if (WlMediaManager.isFull) {
				if (IMAGE_PLAY == 1) {
					videoTtv.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
						@Override
						public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
						}

						@Override
						public void onSurfaceTextureUpdated(SurfaceTexture surface) {
						}

						@SuppressWarnings("resource")
						@Override
						public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
							Log.e("重新加载", "==================");
							if (WlMediaManager.isFull && !WlMediaManager.isEnd) {
								WlMediaManager.isFull = false;
								try {
									SurfaceTexture surface2 = videoTtv.getSurfaceTexture();
									Surface surfaces = new Surface(surface2);
									WlMediaManager.mediaPlayer.start();
									WlMediaManager.intance().mediaPlayer.setSurface(surfaces);
								} catch (Exception e) {
								}

							} else if (WlMediaManager.isFull && WlMediaManager.isEnd) {
								WlMediaManager.isFull = false;
								WlMediaManager.mediaPlayer.pause();
								try {
									SurfaceTexture surface2 = videoTtv.getSurfaceTexture();
									Surface surfaces = new Surface(surface2);
									WlMediaManager.intance().mediaPlayer.setSurface(surfaces);
								} catch (Exception e) {
								}

								startPlay();
								cancelDismissControlViewTimer();
								cancelProgressTimer();
								pBgIv.setVisibility(View.VISIBLE);
							}
						}

						@Override
						public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {

							return false;
						}
					});
				} else if (IMAGE_PLAY == 2) {
					Log.e("resume", "返回了");
					pTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
						@Override
						public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
						}

						@Override
						public void onSurfaceTextureUpdated(SurfaceTexture surface) {
						}

						@SuppressWarnings("resource")
						@Override
						public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
							Log.e("重新加载", "==================");
							if (WlMediaManager.isFull && !WlMediaManager.isEnd) {
								WlMediaManager.isFull = false;
								try {
									Surface surfaces = new Surface(surface);
									WlMediaManager.intance().mediaPlayer.setSurface(surfaces);
								} catch (Exception e) {
								}
							} else if (WlMediaManager.isFull && WlMediaManager.isEnd) {
								WlMediaManager.isFull = false;
								WlMediaManager.mediaPlayer.stop();
							}
						}

						@Override
						public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {

							return false;
						}

					});
				}
			}
		}
	}

	private ImageView pStartIv, pBgIv;
	private SeekBar skProgress;
	private TextView tvTimeCurrent, tvTimeTotal;
	private LinearLayout llBottomControl;

	/**
	 * 播放器显示
	 */
	private void initPlayer() {
		// Binds the player controls; the first surface listener only stores the Surface once the
		// TextureView is ready.
		pStartIv = (ImageView) view.findViewById(R.id.start_myv_lb);
		pBgIv = (ImageView) view.findViewById(R.id.iv_wl_bg_myv_lb);
		backIv = (ImageView) view.findViewById(R.id.back_lb);
		pLoadingPb = (ProgressBar) view.findViewById(R.id.loading_myv_lb);
		pLoadingPb.setVisibility(View.GONE);
		videoTtv = (TextureView) view.findViewById(R.id.ttv_wlplyer_myv_lb);
		llBottomControl = (LinearLayout) view.findViewById(R.id.bottom_control_myv_lb);
		tvTimeCurrent = (TextView) view.findViewById(R.id.current_myv_lb);
		tvTimeTotal = (TextView) view.findViewById(R.id.total_myv_lb);
		skProgress = (SeekBar) view.findViewById(R.id.progress_myv_lb);
		ivFullScreen = (ImageView) view.findViewById(R.id.fullscreen_myv_lb);

		//////////////////////// 播放器//////////////////////////////
		pStartIv.setVisibility(View.GONE);
		pBgIv.setVisibility(View.VISIBLE);
		llBottomControl.setVisibility(View.VISIBLE);
		backIv.setVisibility(View.VISIBLE);
		videoTtv.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
			@Override
			public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
			}

			@Override
			public void onSurfaceTextureUpdated(SurfaceTexture surface) {
			}

			@Override
			public void onSurfaceTextureAvailable(SurfaceTexture arg0, int arg1, int arg2) {
				surfaces = new Surface(arg0);
			}

			@Override
			public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {

				return false;
			}
		});

	}

	Surface surfaces;
	private ImageView backIv;
	private ImageView ivFullScreen;
	private ProgressBar pLoadingPb;
	private boolean isShow = true;
	String videoUrl = "";
	public String Url_imagia = "";
	/**
	 * Static timers shared by every instance; each start cancels the previous one, and a cancelled
	 * java.util.Timer cannot schedule again, so a new one is created each time.
	 */
	private static Timer mDismissControlViewTimer;
	private static Timer mUpdateProgressTimer;
	public static TextureView pTextureView;
	/**
	 * Static playback mode that onPrepared, onCompletion and onResume branch on: 1 is set by a
	 * banner click, and 2 makes onPrepared mark the grid item WlMediaManager.NOW_ITEM as loaded.
	 */
	public static int IMAGE_PLAY = 0;
	private int pauseBtn = R.drawable.click_video_pause_selector;
	private int startBtn = R.drawable.click_video_play_selector;

	/**
	 * Shows the play or pause button from isPause, hides the loader and cover, and starts the
	 * progress and auto-hide timers. Tapping the video toggles the controls through isShow.
	 * Seeking maps 0 to 100 onto the duration: 25 on a 200,000 ms video seeks to 50,000 ms.
	 */
	public void startPlay() {
		pStartIv.setVisibility(View.VISIBLE);
		pLoadingPb.setVisibility(View.GONE);
		pBgIv.setVisibility(View.GONE);
		startProgressTimer(skProgress, tvTimeCurrent, tvTimeTotal);
		startDismissControlViewTimer(pBgIv, pStartIv, pLoadingPb, llBottomControl);
		videoTtv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (isShow) {
					isShow = false;
					pStartIv.setVisibility(View.GONE);
					pLoadingPb.setVisibility(View.GONE);
					llBottomControl.setVisibility(View.GONE);
					backIv.setVisibility(View.GONE);
					cancelDismissControlViewTimer();
				} else {
					isShow = true;
					pStartIv.setVisibility(View.VISIBLE);
					backIv.setVisibility(View.VISIBLE);
					pLoadingPb.setVisibility(View.GONE);
					llBottomControl.setVisibility(View.VISIBLE);
					startDismissControlViewTimer(pBgIv, pStartIv, pLoadingPb, llBottomControl);
				}

			}
		});
		if (WlMediaManager.isPause) {
			pStartIv.setImageDrawable(getResources().getDrawable(startBtn));
		} else {
			pStartIv.setImageDrawable(getResources().getDrawable(pauseBtn));
		}
		backIv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				banner.setVisibility(View.VISIBLE);
				pLoadingPb.setVisibility(View.GONE);
				banner.startRoll();
				try {
					WlMediaManager.mediaPlayer.stop();
					WlMediaManager.isPlaying = false;
				} catch (Exception e) {
				}

			}
		});

		skProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (fromUser) {
					int time = WlMediaManager.mediaPlayer.getDuration() * progress / 100;
					WlMediaManager.mediaPlayer.seekTo(time);
				}
			}
		});
		// Three states: paused resumes, ended starts again and hides the cover, and playing pauses
		// and stops both timers.
		pStartIv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (WlMediaManager.isPause) {
					WlMediaManager.isPause = false;
					WlMediaManager.isEnd = false;
					WlMediaManager.mediaPlayer.start();
					pStartIv.setImageDrawable(getActivity().getResources().getDrawable(pauseBtn));
					startProgressTimer(skProgress, tvTimeCurrent, tvTimeTotal);
					startDismissControlViewTimer(pBgIv, pStartIv, pLoadingPb, llBottomControl);
				} else if (WlMediaManager.isEnd) {
					WlMediaManager.isEnd = false;
					WlMediaManager.isPause = false;
					pBgIv.setVisibility(View.GONE);
					WlMediaManager.mediaPlayer.start();
					pStartIv.setImageDrawable(getActivity().getResources().getDrawable(pauseBtn));
					startProgressTimer(skProgress, tvTimeCurrent, tvTimeTotal);
					startDismissControlViewTimer(pBgIv, pStartIv, pLoadingPb, llBottomControl);
				} else {
					cancelProgressTimer();
					cancelDismissControlViewTimer();
					WlMediaManager.isPause = true;
					WlMediaManager.mediaPlayer.pause();
					pStartIv.setImageDrawable(getActivity().getResources().getDrawable(startBtn));
				}
			}
		});
		// isFull is set before pausing and opening the full-screen screen, so onPause keeps
		// playback state and onResume reattaches the surface.
		ivFullScreen.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				WlMediaManager.isFull = true;
				WlMediaManager.mediaPlayer.pause();
				Intent intent = new Intent(getActivity(), VideoFullActivity.class);
				startActivity(intent);

			}
		});
	}

	/**
	 * Runs every 300 ms from a zero delay on the timer thread, and posts UI work only while the
	 * fragment has an activity. Progress is position × 100 / duration, with a zero duration
	 * treated as 1; 30,000 of 120,000 ms gives 25. Failed player reads are ignored.
	 */
	public void startProgressTimer(SeekBar skProgress, TextView tvTimeCurrent, TextView tvTimeTotal) {
		cancelProgressTimer();
		mUpdateProgressTimer = new Timer();
		mUpdateProgressTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				// 在这里判断 Activity 是否有效
				if (getActivity() == null || !(getActivity() instanceof Activity)) {
					return;
				}
				((Activity) getActivity()).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							WlMediaManager.position = WlMediaManager.mediaPlayer.getCurrentPosition();
							WlMediaManager.duration = WlMediaManager.mediaPlayer.getDuration();
							int progress = WlMediaManager.position * 100
									/ (WlMediaManager.duration == 0 ? 1 : WlMediaManager.duration);
							skProgress.setProgress(progress);
							tvTimeCurrent.setText(Utils.stringForTime(WlMediaManager.position));
							tvTimeTotal.setText(Utils.stringForTime(WlMediaManager.duration));
						} catch (Exception e) {
						}

					}
				});
			}
		}, 0, 300);
	}

	/**
	 * One-shot task that hides all controls after 2500 ms and clears isShow, so the next tap on
	 * the video shows them again; cancelling first keeps only one pending task.
	 */
	private void startDismissControlViewTimer(final ImageView pBgIv, final ImageView pStartIv,
			final ProgressBar pLoadingPb, final LinearLayout llBottomControl) {
		cancelDismissControlViewTimer();
		mDismissControlViewTimer = new Timer();
		mDismissControlViewTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (getActivity() == null || !(getActivity() instanceof Activity)) {
					return;
				}
				((Activity) getActivity()).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						isShow = false;
						pBgIv.setVisibility(View.GONE);
						pStartIv.setVisibility(View.GONE);
						pLoadingPb.setVisibility(View.GONE);
						llBottomControl.setVisibility(View.GONE);
						backIv.setVisibility(View.GONE);
					}
				});
			}
		}, 2500);
	}


	private void cancelDismissControlViewTimer() {
		if (mDismissControlViewTimer != null) {
			mDismissControlViewTimer.cancel();
		}

	}

	private void cancelProgressTimer() {
		if (mUpdateProgressTimer != null) {
			mUpdateProgressTimer.cancel();
		}
	}

	/**
	 * Called by the media manager once preparation is done. It starts playback and posts
	 * PlayerEven(0, 1). Mode 2 hides the banner player and marks the current grid item as loaded;
	 * mode 1 shows the inline controls through startPlay.
	 */
	@Override
	public void onPrepared() {
		WlMediaManager.intance().mediaPlayer.start();
		EventBus.getDefault().post(new PlayerEven(0, 1));
		if (IMAGE_PLAY == 2) {
			playerRelativeLayout.setVisibility(View.GONE);
			banner.startRoll();
			cancelProgressTimer();
			cancelDismissControlViewTimer();
			banner.setVisibility(View.VISIBLE);
			homeImageBean.getFVerticalImageList().get(WlMediaManager.NOW_ITEM).setLoaded(true);
			mVerticalAdapter.notifyDataSetChanged();
		} else if (IMAGE_PLAY == 1) {
			startPlay();
		}

	}

	/**
	 * Sets isEnd and clears isPause, so the next tap on the start button takes the replay branch.
	 * It hides the player, restarts the banner, posts PlayerEven(0, 2), and in mode 2 clears every
	 * grid item's playback flags.
	 */
	@Override
	public void onCompletion() {
		banner.startRoll();
		playerRelativeLayout.setVisibility(View.GONE);
		cancelProgressTimer();
		cancelDismissControlViewTimer();
		WlMediaManager.isEnd = true;
		WlMediaManager.isPause = false;
		pStartIv.setImageDrawable(getActivity().getResources().getDrawable(startBtn));
		pStartIv.setVisibility(View.VISIBLE);
		pBgIv.setVisibility(View.VISIBLE);
		EventBus.getDefault().post(new PlayerEven(0, 2));
		if (IMAGE_PLAY == 2) {
			int num = homeImageBean.getFVerticalImageList().size();

			for (int i = 0; i < num; i++) {
				homeImageBean.getFVerticalImageList().get(i).setPlay(false);
				homeImageBean.getFVerticalImageList().get(i).setPause(false);
				homeImageBean.getFVerticalImageList().get(i).setEnd(false);
				homeImageBean.getFVerticalImageList().get(i).setLoaded(false);
			}
			mVerticalAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onBufferingUpdate(int percent) {

	}

	@Override
	public void onSeekComplete() {

	}

	@Override
	public void onError(int what, int extra) {

	}

	@Override
	public void onVideoSizeChanged() {

	}

	@Override
	public void onBackFullscreen() {

	}

	/*********************** 视频播放 ***********************/

	@Override
	public void onStop() {
		// Removes the chat listener that onResume adds back, so the unread badge is not updated
		// while the fragment is stopped.
		super.onStop();
		EMClient.getInstance().chatManager().removeMessageListener(messageListener);
	}
}
