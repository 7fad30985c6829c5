/*
 * Lists a user's team distribution income, payment records or purchase records on one screen, and
 * the "type" intent extra (TYPE_ONE to TYPE_FIVE) picks which. initLogic reads the extras and the
 * stored login data and sets the title and the month bar; initView builds the adapter for that
 * mode. getNewData builds the URL for the mode from ydhid, the login result, the page number and,
 * in the monthly modes, the year and month parsed from the month label. Pull-down, the month
 * buttons and the empty view reload from page 0, while pull-up appends the next page. Tapping a
 * total row opens a per-organisation view of this same activity, and tapping a record row opens
 * the goods detail.
 */
package com.oblania.ordergoods.ui.personcenter.mx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.BuyDetailAdapter;
import com.oblania.ordergoods.api.PersonalAPI;
import com.oblania.ordergoods.base.YBaseActivity;
import com.oblania.ordergoods.bean.BuyDetailBeanl;
import com.oblania.ordergoods.bean.SendSummary2;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.utils.PrtUtils;
import com.oblania.ordergoods.utils.TopUtil;
import com.oblania.ordergoods.utils.yzfutils.DateUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.prt.PullToRefreshBase;
import com.smart.library.prt.PullToRefreshScrollView;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.EmptyLayout;
import com.smart.library.view.ScrowListView;
import com.squareup.okhttp.Request;

import java.util.List;

/**
 * 进货记录 业绩明细
 * 
 */
public class BuyDetailActivity extends YBaseActivity {

	@BindView(R.id.listview)
	ScrowListView listView;
	private BuyDetailAdapter mAdapter;
	@BindView(R.id.month_tv)
	TextView monthTv;
	@BindView(R.id.pull_to_refreshview)
	PullToRefreshScrollView pullToRefreshScrollView;
	@BindView(R.id.empty_view)
	EmptyLayout emptyLayout;
	@BindView(R.id.content_tv)
	TextView contentTv;
	@BindView(R.id.month_view)
	RelativeLayout month_view;

	/**
	 * Next page to request. It resets to 0 on every fresh load and advances only after a response
	 * whose success flag is "1", so a failed pull-up asks for the same page again.
	 */
	int pageno = 0;
	private UserBean userBean;
	private String serviceAddress;
	private String ydhid;
	private String url;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_buydetail;
	}

	private void setRefresh() {
		PrtUtils.setPullToRefreshScrollView(pullToRefreshScrollView, true, true);
		pullToRefreshScrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						getNewData(false);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						getNewData(true);

					}
				});
	}

	@Override
	protected void initViewListener() {
		// Position 0 is the blank placeholder row inserted on every fresh load, so it is skipped,
		// and payment rows (TYPE_FORTH) open no detail page.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private Intent intent;

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (position == 0) {
					return;
				}
				if (type == BuyDetailActivity.TYPE_FORTH) {
					return;
				}
				if (type == BuyDetailActivity.TYPE_TWO
						|| type == BuyDetailActivity.TYPE_FIVE) {
					intent = new Intent(BuyDetailActivity.this,
							GoodsDetailActivity.class);
					// Integer.parseInt throws NumberFormatException if the row's FInterID is not a
					// numeric string.
					String fInterID = mAdapter.getDataList().get(position)
							.getFInterID();
					int fid = Integer.parseInt(fInterID);
					intent.putExtra("fid", fid);
					startActivity(intent);
				}
				if (type == BuyDetailActivity.TYPE_ONE
						|| type == BuyDetailActivity.TYPE_THREE) {
					SendSummary2 sendSummary2 = mAdapter.getDataList().get(
							position);
					String fOrgaID = sendSummary2.getFOrgaID();
					Intent intent = new Intent(BuyDetailActivity.this,
							BuyDetailActivity.class);
					// Opens this activity again in TYPE_TWO mode (value 1) for the tapped
					// organisation, passing its ID as an int and its name, which becomes the
					// title.
					intent.putExtra("type", 1);
					intent.putExtra("fOrgaID", Integer.parseInt(fOrgaID));
					intent.putExtra("name", sendSummary2.getFOrgaName());
					startActivity(intent);
				}
			}
		});
		emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getNewData(false);
			}
		});
	}

	/**
	 * Both buttons move the "yyyy年MM月" label by one month, through the middle offset passed to
	 * addOrSubDate, and then reload from page 0. The label text is the only record of which month
	 * is selected.
	 */
	@OnClick({ R.id.lastmonth_tv, R.id.nextmonth_tv })
	public void onClick(View v) {
		String str = "";
		switch (v.getId()) {
		case R.id.lastmonth_tv:
			str = "yyyy年MM月";
			monthTv.setText(DateUtil.addOrSubDate(str, monthTv.getText()
					.toString(), 0, -1, 0));
			getNewData(false);
			break;
		case R.id.nextmonth_tv:
			str = "yyyy年MM月";
			monthTv.setText(DateUtil.addOrSubDate(str, monthTv.getText()
					.toString(), 0, 1, 0));
			getNewData(false);
			break;
		}
	}

	@Override
	protected void requestData() {
		// The month label starts at the current month; getNewData parses the year and month from
		// it, so it has to be set before the first fetch.
		monthTv.setText(DateUtil.getCurrentDate("yyyy年MM月"));
		getNewData(false);
	}

	@Override
	protected void initLogic() {
		Intent intent = getIntent();
		// Missing extras fall back to defaults: type and fOrgaID become 0, so a bare intent opens
		// TYPE_ONE with organisation ID 0.
		date = intent.getStringExtra("date");
		fOrgaID = intent.getIntExtra("fOrgaID", 0);
		type = intent.getIntExtra("type", 0);

		TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);
		// TYPE_ONE and TYPE_TWO hide the month bar because their URLs do not use the year or
		// month.
		if (type == TYPE_ONE) {
			TopUtil.setCenterText(this, "累计分销收入");
			month_view.setVisibility(View.GONE);
		} else if (type == TYPE_TWO) {
			String name = intent.getStringExtra("name");
			TopUtil.setCenterText(this, name);
			month_view.setVisibility(View.GONE);
		} else if (type == TYPE_THREE) {
			TopUtil.setCenterText(this, "本月分销收入");
			month_view.setVisibility(View.VISIBLE);
		} else if (type == TYPE_FORTH) {
			TopUtil.setCenterText(this, "付款记录");
			month_view.setVisibility(View.VISIBLE);
		} else if (type == TYPE_FIVE) {
			TopUtil.setCenterText(this, "进货记录");
			month_view.setVisibility(View.VISIBLE);
		}
		userBean = DataStorage.getLoginData(this);
		serviceAddress = DataStorage.getData(this, "serviceAddress");
		ydhid = DataStorage.getData(this, "ydhid");
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setRefresh();
		emptyLayout.setVisibility(View.VISIBLE);
		emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);

		// The adapter is built for the current mode, so type must already have been read in
		// initLogic.
		mAdapter = new BuyDetailAdapter(this, type);
		listView.setAdapter(mAdapter);
	}

	private void getNewData(final boolean loadMore) {

		// A fresh load (loadMore false) restarts at page 0 and shows the loading state, while a
		// pull-up keeps the current rows on screen.
		if (!loadMore) {
			pageno = 0;
			emptyLayout.setVisibility(View.VISIBLE);
			emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
		}
		// 取年份
		int year = DateUtil.getYearOrMonthOrDay(monthTv.getText().toString(),
				"yyyy年MM月", 0);

		// 取月
		int month = DateUtil.getYearOrMonthOrDay(monthTv.getText().toString(),
				"yyyy年MM月", 1);

		// For example, type 3 (TYPE_FORTH) gives serviceAddress + getMyTeamPayDetail(ydhid, login
		// result, pageno, year, month), with year and month taken from the label. Types 0 and 1
		// send no date.
		if (type == TYPE_ONE) {
			url = serviceAddress
					+ PersonalAPI.getMyTeamBuyDetail1(ydhid,
							userBean.getResult(), pageno);
		} else if (type == TYPE_TWO) {
			url = serviceAddress + PersonalAPI.getMyTeamBuyDetail(ydhid, userBean.getResult(), pageno, fOrgaID);
		} else if (type == TYPE_THREE) {
			// 本月分销
			url = serviceAddress + PersonalAPI.getMyTeamBuyMonthDetail(ydhid, userBean.getResult(), pageno, year, month);
		} else if (type == TYPE_FORTH) {
			// 付款记录
			url = serviceAddress
					+ PersonalAPI.getMyTeamPayDetail(ydhid,
							userBean.getResult(), pageno, year, month);
		} else if (type == TYPE_FIVE) {
			// 进货记录
			url = serviceAddress
					+ PersonalAPI.getMyTeamSendGoodsDetail(ydhid,
							userBean.getResult(), pageno, year, month);
		}

		OkHttpClientManager.getAsyn(url,
				new OkHttpClientManager.ResultCallback<BuyDetailBeanl>() {
					@Override
					public void onError(Request request, Exception e) {
						pullToRefreshScrollView.onRefreshComplete();
						// Only a fresh load switches the screen to the network-error view; a
						// failed pull-up just stops the spinner and keeps the rows already shown.
						if (!loadMore) {
							emptyLayout.setVisibility(View.VISIBLE);
							emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
						}
						e.printStackTrace();
					}

					@Override
					public void onResponse(BuyDetailBeanl bean) {
						emptyLayout.setVisibility(View.GONE);
						pullToRefreshScrollView.onRefreshComplete();
						if (bean.getSuccess().equals("1")) {
							// The page counter advances on any success flag of "1", even when the
							// returned list turns out to be empty.
							pageno++;
							if (bean == null || bean.getResult() == null) {
								emptyLayout.setVisibility(View.VISIBLE);
								emptyLayout.setErrorType(EmptyLayout.NODATA);
								contentTv.setVisibility(View.GONE);
								return;
							}

							BuyDetailBeanl.SendSummary result = bean
									.getResult();
							List<SendSummary2> fValue2 = result.getFValue2();
							if (loadMore) {
								//上拉加载
								mAdapter.addDataRefresh(fValue2);
							} else {
								// The FValue1 summary text is shown above the list whether or not
								// any rows came back.
								contentTv.setText(result.getFValue1());
								if (result != null && fValue2.size() > 0) {
									// A blank SendSummary2 goes in at index 0 as a header row.
									// This is why a click at position 0 is ignored and the data
									// rows begin at position 1.
									fValue2.add(0, new SendSummary2("", "", "", "",""));
									mAdapter.newDataRefresh(fValue2);
									contentTv.setVisibility(View.VISIBLE);
								} else {
									emptyLayout.setVisibility(View.VISIBLE);
									emptyLayout
											.setErrorType(EmptyLayout.NODATA);
									contentTv.setVisibility(View.VISIBLE);
								}
							}
						} else {
							// When the success flag is not "1", the server's message is shown as a
							// toast and the page counter does not change.
							ToastUtil.showToast(BuyDetailActivity.this,
									bean.getMessage());
						}
					}
				});
	}

	private int type;
	private String date;
	private int fOrgaID;
	/**
	 * Mode codes passed in the "type" extra. TYPE_TWO is also the mode used when drilling into one
	 * organisation from a total list.
	 */
	public static final int TYPE_THREE = 2;// 本月分销
	public static final int TYPE_TWO = 1;// 单个分销流转
	public static final int TYPE_FIVE = 4;// 进货
	public static final int TYPE_FORTH = 3;// 付款
	public static final int TYPE_ONE = 0;// 0为累计分销
}
