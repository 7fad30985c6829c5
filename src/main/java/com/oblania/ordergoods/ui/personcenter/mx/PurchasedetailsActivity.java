/*
 * Shows purchase details on three tabs, all, jin and tui, each backed by its own
 * PurchaseAllFragment in a ViewPager, with summary totals above them. Each tab maps to a type code
 * "0", "1" or "2", which is passed to PersonalAPI.getAboutme with the page number, the stored
 * ydhid and the login result, and the URL is fetched asynchronously through OkHttpClientManager.
 * Selecting a tab, pulling down and pulling up all go through setUrl, which builds the URL for the
 * current tab and pageNum and calls getJhlistData. The shared fields page, pageNum and isAll
 * decide which fragment gets the rows, which page is requested and whether the loading layout is
 * shown.
 */
package com.oblania.ordergoods.ui.personcenter.mx;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.api.PersonalAPI;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.utils.PrtUtils;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.prt.PullToRefreshBase;
import com.smart.library.prt.PullToRefreshScrollView;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.EmptyLayout;
import com.smart.library.view.MyViewPager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class PurchasedetailsActivity extends BaseActivity {
	private MyViewPager mViewPager;
	private ArrayList<Fragment> fragmentList;
	private PdFragmentPagerAdapter mMyFragmentPagerAdapter;
	private UserBean userBean;
	/**
	 * Static, so these fragments are shared by any instance of this activity; onCreate replaces
	 * all three before initFragment adds them to the pager list, and that order must hold.
	 */
	private static PurchaseAllFragment mPurchaseAllFragment;
	private static PurchaseAllFragment mPurchaseJinFragment;
	private static PurchaseAllFragment mPurchaseTuiFragment;
	private EmptyLayout mEmptyLayout;
	private EmptyLayout allEmptyLayout;
	
	private TextView allTv;// 全部
	private TextView jinTv;
	private TextView tuiTv;
	private View allV;// 全部
	private View jinV;
	private View tuiV;
	private TextView sumAmountTv;
	private TextView memoTv;
	private TextView countTv;//笔数
	private TextView sumQtyTv;//数量
	private TextView sumAuxQtyTv;//账单数量
	private String allUrl;
	private String jinUrl;
	private String tuiUrl;
	private String _ydhid;
	private PullToRefreshScrollView mPullToRefreshScrollView;
	/**
	 * Index of the selected tab, 0 to 2, set in onPageSelected; it picks both the URL in setUrl
	 * and the fragment that receives the rows.
	 */
	private int page = 0;
	/**
	 * Next page to request: reset to 0 on a tab change or pull-down, and raised by one only after
	 * a response brings rows.
	 */
	private int pageNum = 0;
	private boolean isdown = true;
	/**
	 * When true, the next getJhlistData call clears it and skips showing mEmptyLayout; initView
	 * and both refresh callbacks set it, tab changes do not.
	 */
	private boolean isAll = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_purchasedetails);
		TopUtil.setCenterText(this, "进货明细");
		TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);
		mPurchaseAllFragment = new PurchaseAllFragment();
		mPurchaseJinFragment = new PurchaseAllFragment();
		mPurchaseTuiFragment = new PurchaseAllFragment();
		initView();
		initFragment();
	}
	
	private void initFragment() {
		_ydhid =DataStorage.getData(this, "ydhid");
		userBean = DataStorage.getLoginData(PurchasedetailsActivity.this);
		// These start URLs use page 0; only allUrl is requested here, and setUrl rebuilds all
		// three before any later request.
		allUrl = DataStorage.getData(this, "serviceAddress")+ PersonalAPI.getAboutme(userBean.getResult(),"0","0",_ydhid);
		jinUrl = DataStorage.getData(this, "serviceAddress")+ PersonalAPI.getAboutme(userBean.getResult(),"1","0",_ydhid);
		tuiUrl = DataStorage.getData(this, "serviceAddress")+ PersonalAPI.getAboutme(userBean.getResult(),"2","0",_ydhid);
		// 将需要用ViewPager来切换的Fragment添加到集合中
		fragmentList = new ArrayList<Fragment>();
		fragmentList.add(mPurchaseAllFragment);
		fragmentList.add(mPurchaseJinFragment);
		fragmentList.add(mPurchaseTuiFragment);

		mMyFragmentPagerAdapter = new PdFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
		mViewPager.setAdapter(mMyFragmentPagerAdapter);
		// A limit of 3 keeps all three fragments alive, so rows already handed to a tab stay in
		// place when switching.
		mViewPager.setOffscreenPageLimit(3);
		// The listener is attached after this call, so no onPageSelected runs at start; the first
		// load is the explicit call below, with isAll still true from initView.
		mViewPager.setCurrentItem(0);
		mViewPager.setOnPageChangeListener(new PdOnPageChangeListener());
		mViewPager.setNoScroll(false);
		getJhlistData(allUrl);
	}

	private void initView() {
		mViewPager = (MyViewPager) this.findViewById(R.id.vp_purchase);
		allTv = (TextView) this.findViewById(R.id.tv_pd_all);
		jinTv = (TextView) this.findViewById(R.id.tv_pd_jin);
		tuiTv = (TextView) this.findViewById(R.id.tv_pd_tui);
		allTv.setOnClickListener(this);
		jinTv.setOnClickListener(this);
		tuiTv.setOnClickListener(this);
		allV = this.findViewById(R.id.v_pd_all_line);
		jinV = this.findViewById(R.id.v_pd_jin_line);
		tuiV = this.findViewById(R.id.v_pd_tui_line);
		
		sumAmountTv = (TextView) this.findViewById(R.id.tv_pd_sumamount) ;
		memoTv = (TextView) this.findViewById(R.id.tv_pd_memo);
		countTv = (TextView) this.findViewById(R.id.tv_pd_count);
		sumQtyTv = (TextView) this.findViewById(R.id.tv_pd_sumqty);
		sumAuxQtyTv = (TextView) this.findViewById(R.id.tv_pd_sumauxqty);
		
		mEmptyLayout = (EmptyLayout) this.findViewById(R.id.el_pd_nodata);
		allEmptyLayout = (EmptyLayout) this.findViewById(R.id.el_pd_nodata_all);
		isAll = true;
		// The first load shows allEmptyLayout rather than mEmptyLayout; onResponse hides it again.
		allEmptyLayout.setVisibility(View.VISIBLE);
		mEmptyLayout.setVisibility(View.GONE);
		mViewPager.setVisibility(View.VISIBLE);
		
		mPullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.scv_pd_list);
		PrtUtils.setPullToRefreshScrollView(mPullToRefreshScrollView, true, true);
		setRefresh();
	}
	
    private void setRefresh(){
		mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Restarting from page 0 also makes the response rewrite the summary texts.
				pageNum = 0;
				isAll = true;
				setUrl();
				Log.e("下拉","下拉");
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				Log.e("上拉","上拉");
				// Keeps the current pageNum: after two non-empty pages it is 2, so the request
				// asks for page "2".
				isAll = true;
				setUrl();
			}
		});
	}
	
	/**
	 * Requests one page and, if the success flag is 1, writes the totals when pageNum is 0 and
	 * hands non-empty rows to the fragment of the selected tab.
	 */
	private void getJhlistData(final String url) {
		if(isAll){
			isAll = false;
		}else{
			// Only a first-page load outside a refresh, such as after a tab change, shows
			// mEmptyLayout.
			if(pageNum == 0){
				mEmptyLayout.setVisibility(View.VISIBLE);
			}
		}
		// 2: loading state
		mEmptyLayout.setErrorType(2);
		Log.e("明细URL==", url);
		OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<PurchasedetailsBean>() {
			@Override
			public void onError(Request request, Exception e) {
				// On failure only the refresh indicator stops; pageNum and the layouts stay as
				// they are.
				mPullToRefreshScrollView.onRefreshComplete();
			}
			@Override
			public void onResponse(final PurchasedetailsBean response) {
				mPullToRefreshScrollView.onRefreshComplete();
				// Any response, whatever its success flag, hides both empty layouts and shows the
				// pager that onPageSelected hid.
				mEmptyLayout.setVisibility(View.GONE);
				allEmptyLayout.setVisibility(View.GONE);
				mViewPager.setVisibility(View.VISIBLE);
				if(response.getSuccess() == 1){
					List<PurchasedetailsFdataBean> FData = response.getResult().getFData();
					// The totals cover the whole query, so they are written only for the first
					// page.
					if(pageNum == 0){
						sumAmountTv.setText(response.getResult().getFSumAmount());
						memoTv.setText(getResources().getString(R.string.current_bill_tip)+ response.getResult().getFMemo());
						countTv.setText(getResources().getString(R.string.purchase_bishu)+ response.getResult().getFCount());
						sumQtyTv.setText(getResources().getString(R.string.purchase_shuliang)+ response.getResult().getFSumQty());
						sumAuxQtyTv.setText(getResources().getString(R.string.current_bill_num)+ response.getResult().getFSumAuxQty());
					}
					
					// Rows go only to the selected tab's fragment, together with the pageNum that
					// was requested.
					if(page == 0 ){
						if(FData.size()>0){
							mEmptyLayout.setVisibility(View.GONE);
							mPurchaseAllFragment.setData(pageNum,FData);
						}
					}else if(page == 1){
						if(FData.size()>0){
							mEmptyLayout.setVisibility(View.GONE);
							mPurchaseJinFragment.setData(pageNum,FData);
						}
					}else if(page == 2){
						if(FData.size()>0){
							mEmptyLayout.setVisibility(View.GONE);
							mPurchaseTuiFragment.setData(pageNum,FData);
						}
					}
					// Example: pageNum 1 with rows becomes 2; an empty result leaves it at 1 and
					// shows a toast, while an empty first page shows none.
					if(FData.size()>0){
						pageNum ++;
					}else{
						if(pageNum >0){
							ToastUtil.showToast(PurchasedetailsActivity.this, "没有更多数据");
						}
					}
				}
			}
		});
	}

	/**
	 * Serves the fixed fragment list by position; the list holds three entries, so positions run 0
	 * to 2.
	 */
	public class PdFragmentPagerAdapter extends FragmentPagerAdapter {
		ArrayList<Fragment> list;

		public PdFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
			super(fm);
			this.list = list;
		}
		@Override
		public int getCount() {
			return list.size();
		}
		@Override
		public Fragment getItem(int position) {
			return list.get(position);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Tapping a tab title only moves the pager; the page listener then does the loading.
		case R.id.tv_pd_all:
			mViewPager.setCurrentItem(0);
			break;
		case R.id.tv_pd_jin:
			mViewPager.setCurrentItem(1);
			break;
		case R.id.tv_pd_tui:
			mViewPager.setCurrentItem(2);
			break;
		default:
			break;
		}
	}

	public class PdOnPageChangeListener implements ViewPager.OnPageChangeListener {
		int allVisibility;
		int jinVisibility;
		int tuiVisibility;
		/**
		 * These hold color resource ids, not color values; getResources().getColor turns them into
		 * colors below.
		 */
		int color = 0;
		int color1 = 0;
		int color2 = 0;
		
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// The adapter only has positions 0 to 2, so every selection sets all fields below.
			switch (position) {
			case 0: // 全部
				page = 0;
				pageNum = 0;
				color = R.color.blue_text_color;
				color1 = R.color.black;
				color2 = R.color.black;
				allVisibility = View.VISIBLE;
				jinVisibility = View.GONE;
				tuiVisibility = View.GONE;
				break;
			case 1:
				page = 1;
				pageNum = 0;
				color = R.color.black;
				color1 = R.color.blue_text_color;
				color2 = R.color.black;
				allVisibility = View.GONE;
				jinVisibility = View.VISIBLE;
				tuiVisibility = View.GONE;
				break;
			case 2:
				page = 2;
				pageNum = 0;
				color = R.color.black;
				color1 = R.color.black;
				color2 = R.color.blue_text_color;
				allVisibility = View.GONE;
				jinVisibility = View.GONE;
				tuiVisibility = View.VISIBLE;
				break;

			}
			// The pager stays hidden until a response arrives and onResponse shows it again.
			mViewPager.setVisibility(View.GONE);
			allTv.setTextColor(getResources().getColor(color));
			jinTv.setTextColor(getResources().getColor(color1));
			tuiTv.setTextColor(getResources().getColor(color2));
			allV.setVisibility(allVisibility);
			jinV.setVisibility(jinVisibility);
			tuiV.setVisibility(tuiVisibility);
			// pageNum is 0 here, so the new tab loads its first page and the totals.
			setUrl();
		}
	}
	
	/**
	 * Rebuilds all three URLs with the current pageNum but requests only the one matching page,
	 * using type "0", "1" or "2".
	 */
	private void setUrl(){
		allUrl = DataStorage.getData(this, "serviceAddress")+ PersonalAPI.getAboutme(userBean.getResult(),"0",pageNum+"",_ydhid);
		jinUrl = DataStorage.getData(this, "serviceAddress")+ PersonalAPI.getAboutme(userBean.getResult(),"1",pageNum+"",_ydhid);
		tuiUrl = DataStorage.getData(this, "serviceAddress")+ PersonalAPI.getAboutme(userBean.getResult(),"2",pageNum+"",_ydhid);
		
		if(page == 0){
			getJhlistData(allUrl);
		}else if(page == 1){
			getJhlistData(jinUrl);
		}else if(page == 2){
			getJhlistData(tuiUrl);
		}
	}
	
}
