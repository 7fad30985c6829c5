/*
 * Shows the details of one bill. onCreate reads the bill id and type from the launching intent,
 * reads the stored service address and ydhid, and builds one request URL; initView then wires the
 * list and the summary labels and makes the first fetch. getBillData sends an asynchronous GET
 * and, when the success flag is 1, fills the count, amount and quantity labels and replaces the
 * list adapter with the returned rows. A pull-down reruns the same request against the same URL,
 * so the screen shows the whole bill at once rather than in pages.
 */
package com.oblania.ordergoods.ui.personcenter.mx;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.OrderGoodsAdapter;
import com.oblania.ordergoods.api.PersonalAPI;
import com.oblania.ordergoods.bean.BilldetailBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.utils.PrtUtils;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.prt.PullToRefreshBase;
import com.smart.library.prt.PullToRefreshListView;
import com.squareup.okhttp.Request;

public class BilldetailActivity extends BaseActivity {
	/**
	 * Built once in onCreate and reused by every fetch, so the bill id and type can only change by
	 * restarting the activity.
	 */
	private String url;
	private String _billid;
	private String _type;
	private String _ydhid;
	private PullToRefreshListView mPullToRefreshListView;
	private String serviceUrl;
	private OrderGoodsAdapter mOrderGoodsAdapter;
	private TextView countTv;
	private TextView sumAmountTv;
	private TextView sumAuxQtyTv;
	private TextView sumQtyTv;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.ac_billdetail);
		TopUtil.setCenterText(this, getResources().getString(R.string.bill_detail_title));
		TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);
		_ydhid = DataStorage.getData(this, "ydhid");
		serviceUrl = DataStorage.getData(this, "serviceAddress");
		// getExtras() is used without a null check, so the launching intent must carry extras
		// holding "_billid" and "_type".
		_billid = getIntent().getExtras().getString("_billid");
		_type = getIntent().getExtras().getString("_type");
		// The path from PersonalAPI is appended to the stored service address, so an address must
		// already be saved under "serviceAddress" for the URL to be complete.
		url = serviceUrl
				+ PersonalAPI.getBilldetail(_billid, _type, serviceUrl, _ydhid);
		Log.e("单据详情", url);
		initView();
	}

	private void initView() {
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.ptrlv_billdetail_all);
		PrtUtils.setPullToRefreshListView(mPullToRefreshListView, true, false);
		countTv = (TextView) findViewById(R.id.tv_bda_count);
		sumAmountTv = (TextView) findViewById(R.id.tv_bda_sumAmount);
		sumAuxQtyTv = (TextView) findViewById(R.id.tv_bda_sumAuxQty);
		sumQtyTv = (TextView) findViewById(R.id.tv_bda_sumQty);
		setRefresh();
		getBillData();
	}

	private void setRefresh() {
		mPullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						Log.e("下拉", "下拉");
						getBillData();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						Log.e("上拉", "上拉");
					}
				});
	}

	private void getBillData() {

		OkHttpClientManager.getAsyn(url,
				new OkHttpClientManager.ResultCallback<BilldetailBean>() {
					@Override
					public void onError(Request request, Exception e) {
						// The refresh indicator is closed on both outcomes, so a failed pull does
						// not leave the list spinning.
						mPullToRefreshListView.onRefreshComplete();
						Toast.makeText(BilldetailActivity.this, "请求失败",
								Toast.LENGTH_SHORT).show();

					}

					@Override
					public void onResponse(BilldetailBean response) {
						mPullToRefreshListView.onRefreshComplete();
						// Any other success value leaves the earlier labels and rows as they were
						// and gives no message.
						if (response.getSuccess() == 1) {
							countTv.setText(getResources().getString(R.string.bill_detail_total)+ response.getResult().getFCount()+getResources().getString(R.string.bill_detail_line));
							sumAmountTv.setText(getResources().getString(R.string.current_bill_money)+ response.getResult().getFSumAmount());
							sumAuxQtyTv.setText(getResources().getString(R.string.purchase_jianshu)+ response.getResult().getFSumAuxQty());
							sumQtyTv.setText(getResources().getString(R.string.purchase_shuliang)+ response.getResult().getFSumQty());
							// A new adapter is created on every successful load, so a pull-down
							// replaces the rows instead of adding to them.
							mOrderGoodsAdapter = new OrderGoodsAdapter(
									BilldetailActivity.this, response
											.getResult().getFData());
							mPullToRefreshListView
									.setAdapter(mOrderGoodsAdapter);
						}
					}
				});
	}

}
