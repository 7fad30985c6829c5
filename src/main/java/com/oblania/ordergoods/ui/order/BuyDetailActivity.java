/*
 * Shows the purchase breakdown for one item as a table built from a server list. The first list
 * entry acts as a header: it fills the column titles and the quantity above the table, and it
 * decides whether the second attribute column appears. Each later entry becomes one table row with
 * label, quantity and delete cells. Tapping an editable quantity fetches stock and opens
 * BuyDetailNumActivity. Delete-one and delete-all go through a confirm dialog and a request. A
 * successful delete sets ProductDetailActivity.updateData. The static isChange flag makes onResume
 * reload the list.
 */
package com.oblania.ordergoods.ui.order;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.api.OrderAPI;
import com.oblania.ordergoods.bean.BuyDetailBean;
import com.oblania.ordergoods.bean.BuyDetailBean.BuyDetailData;
import com.oblania.ordergoods.bean.ChangeGetStoryBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.okhttp.OkHttpClientManager.ResultCallback;
import com.smart.library.util.DeviceUtils;
import com.smart.library.util.IntentUtil;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.AlertDialog;
import com.smart.library.view.EmptyLayout;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买明细
 */
@SuppressLint("ValidFragment")
public class BuyDetailActivity extends BaseActivity implements OnPageChangeListener{

	/**
	 * itemId stays null when the intent has no extras; _ydhid and serviceAddress are read in
	 * initView and prefix or fill every request URL, so they must be loaded before any request is
	 * built.
	 */
	private String itemId,isMessage,_ydhid,serviceAddress;
	private UserBean userBean;
	private TextView tvFirst,tvSecond,tvQty,tvDeleteAll;
	private EmptyLayout emptyLayout;
	private TableLayout tabRow;
	private View vLine;
	/**
	 * Replaced wholesale on each successful load; index 0 is the header entry, and row listeners
	 * look entries up by tag index in whatever list is current when they are clicked.
	 */
	private List<BuyDetailData> manCutData = new ArrayList<BuyDetailData>();
	/**
	 * Public and static so it can be set from outside this instance; onResume reloads once when it
	 * is true and then clears it.
	 */
	public static boolean isChange = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_buy_detail);
		if(getIntent().getExtras() != null){
			itemId = getIntent().getExtras().getString("itemId");
		}
		TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);
		TopUtil.setCenterText(this, getResources().getString(R.string.buy_detail_title));
		initView();
	}

	private void initView() {
		// These reads must happen before getBuyDetail below, because its URL is built from them.
		_ydhid = DataStorage.getData(this, "ydhid");
		userBean = DataStorage.getLoginData(this);
		serviceAddress = DataStorage.getData(this, "serviceAddress");
		tvFirst = (TextView) findViewById(R.id.tv_buy_detail_first);
		tvSecond = (TextView) findViewById(R.id.tv_buy_detail_second);
		vLine = findViewById(R.id.v_buy_detail_second);
		tvQty = (TextView) findViewById(R.id.tv_buy_detail_quty);
		tvDeleteAll = (TextView) findViewById(R.id.tv_buy_detail_delete_all);
		tabRow = (TableLayout) findViewById(R.id.tl_buy_detail);
		emptyLayout = (EmptyLayout) findViewById(R.id.empty_buy_detail);
		// The empty layout covers the table until a response with data hides it.
		emptyLayout.setVisibility(View.VISIBLE);
		emptyLayout.setOnLayoutClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// loading state
				emptyLayout.setErrorType(2);
				// Retrying from the empty layout reruns the same request with the same item and
				// user values.
				getBuyDetail();
			}
		});
		getBuyDetail();
		// Passing this routes the click to the onClick override below.
		tvDeleteAll.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View arg0) {
		super.onClick(arg0);
		switch (arg0.getId()) {
		case R.id.tv_buy_detail_delete_all:
			final AlertDialog dialogOther = new AlertDialog(this);
	        dialogOther.setTitle("是否确认全部删除?");
	        // The cancel listener is empty, so cancelling sends no request and leaves the table as
	        // it is.
	        dialogOther.setGrayButtonListener("取消",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
				}
			});
	        dialogOther.setGreenButtonListener("确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The progress dialog opened here is closed in both callbacks of deleteAll.
					DialogUtil.showRoundProcessDialog(BuyDetailActivity.this, "正在删除...");
					deleteAll();
				}
			});
	        dialogOther.show();
			break;
		default:
			break;
		}
		
	}

	public void deleteAll(){
		// The user result, item id and _ydhid fill the API path, which is appended to the stored
		// service address.
		String deleteAllUrl = serviceAddress + OrderAPI.	deleteBuyDetail(userBean.getResult(),itemId,_ydhid);
		Log.e("删除全部购买明细", deleteAllUrl);
		OkHttpClientManager.getAsyn(deleteAllUrl,new ResultCallback<UserBean>() {
			@Override
			public void onResponse(UserBean result) {
				Log.e("result", result.toString());
				DialogUtil.closeRoundProcessDialog();
				// Only the exact string "1" counts as success; any other value shows the server
				// message instead.
				if(result.getSuccess().equals("1")){
					ToastUtil.showToast(BuyDetailActivity.this,"删除操作成功");
					// On success only the table rows are removed. The header texts and manCutData
					// keep their old values until the next load.
					tabRow.removeAllViews();
					ProductDetailActivity.updateData = true;
				}else{
					ToastUtil.showToast(BuyDetailActivity.this,result.getMessage());
				}
			}
			@Override
			public void onError(Request request, Exception e) {
				DialogUtil.closeRoundProcessDialog();
				Log.e("result", ""+e);
				ToastUtil.showToast(BuyDetailActivity.this,""+e);
			}
		});
		
	}
	
	public void getBuyDetail(){
		String url = serviceAddress + OrderAPI.getBuyDetail(userBean.getResult(), itemId,_ydhid);
		Log.e("购买明细url", url);
		OkHttpClientManager.getAsyn(url, new ResultCallback<BuyDetailBean>() {
			@Override
			public void onResponse(BuyDetailBean result) {
				Log.e("result", result.toString());
				if(result.getSuccess().equals("1")){
					// The new list replaces the old one even if it is empty; the empty case is
					// handled in the else branch below.
					manCutData = result.getResult();
					if(manCutData!=null && !manCutData.isEmpty()){
						emptyLayout.setVisibility(View.GONE);
						tvFirst.setText(manCutData.get(0).getFUsrDef1());
						// The second column is hidden when the header's second label is empty or
						// equals either of two string resources. The same three-way test is
						// repeated, negated, when each row is built.
						if(manCutData.get(0).getFUsrDef2().equals("") || manCutData.get(0).getFUsrDef2().equals(getResources().getString(R.string.user2)) || manCutData.get(0).getFUsrDef2().equals(getResources().getString(R.string.user1))){
							tvSecond.setVisibility(View.GONE);
							vLine.setVisibility(View.GONE);
						}else{
							vLine.setVisibility(View.VISIBLE);
							tvSecond.setVisibility(View.VISIBLE);
							tvSecond.setText(manCutData.get(0).getFUsrDef2());
						}
						tvQty.setText(manCutData.get(0).getFQty());
						int size = manCutData.size();
						// Clearing first keeps a reload, such as one after deleteOne, from adding
						// rows below the old ones.
						tabRow.removeAllViews();
						// Starts at 1 because entry 0 is the header: a list of 4 entries yields 3
						// table rows.
						for (int i = 1; i < size; i++) {
							TableRow tableRow = new TableRow(BuyDetailActivity.this);
							tableRow.setBackgroundColor(getResources().getColor(R.color.gray_text_color));
							TextView tvBuy = new TextView(BuyDetailActivity.this);
							tvBuy.setText(manCutData.get(i).getFUsrDef1());
							tvBuy.setTextColor(getResources().getColor(R.color.defalute_text_color));
							tvBuy.setGravity(Gravity.CENTER);
							// Rows labelled 小计 get a grey background and rows labelled 总计 get a
							// yellow one. The same test is repeated for each of the four cells, so
							// all cells in a row share one colour.
							if(manCutData.get(i).getFUsrDef1().equals("小计")){
								tvBuy.setBackgroundColor(getResources().getColor(R.color.white_grey));
							}else if(manCutData.get(i).getFUsrDef1().equals("总计")){
								tvBuy.setBackgroundColor(getResources().getColor(R.color.tra_yellow));
							}else{
								tvBuy.setBackgroundColor(getResources().getColor(R.color.white));
							}
							TextView tvCut = new TextView(BuyDetailActivity.this);
							tvCut.setText(manCutData.get(i).getFUsrDef2());
							tvCut.setTextColor(getResources().getColor(R.color.defalute_text_color));
							tvCut.setGravity(Gravity.CENTER);
							if(manCutData.get(i).getFUsrDef1().equals("小计")){
								tvCut.setBackgroundColor(getResources().getColor(R.color.white_grey));
							}else if(manCutData.get(i).getFUsrDef1().equals("总计")){
								tvCut.setBackgroundColor(getResources().getColor(R.color.tra_yellow));
							}else{
								tvCut.setBackgroundColor(getResources().getColor(R.color.white));
							}
							TextView tvQty = new TextView(BuyDetailActivity.this);
							tvQty.setText(manCutData.get(i).getFQty());
							tvQty.setTextColor(getResources().getColor(R.color.defalute_text_color));
							tvQty.setGravity(Gravity.CENTER);
							if(manCutData.get(i).getFUsrDef1().equals("小计")){
								tvQty.setBackgroundColor(getResources().getColor(R.color.white_grey));
							}else if(manCutData.get(i).getFUsrDef1().equals("总计")){
								tvQty.setBackgroundColor(getResources().getColor(R.color.tra_yellow));
							}else{
								tvQty.setBackgroundColor(getResources().getColor(R.color.white));
							}
							final TextView tvDetete = new TextView(BuyDetailActivity.this);
							// Only entries whose FAllowEdit is "1" show the delete text. The
							// others get a blank cell, but it still has a listener, which checks
							// the flag again.
							if(manCutData.get(i).getFAllowEdit().equals("1")){
								tvDetete.setText(getResources().getString(R.string.buy_detail_delete));
							}else{
								tvDetete.setText("");
							}
							// The tag keeps the list index i so the listeners below can find this
							// row's entry when clicked.
							tvDetete.setTag(i);
							tvDetete.setTextColor(getResources().getColor(R.color.red));
							tvDetete.setGravity(Gravity.CENTER);
							if(manCutData.get(i).getFUsrDef1().equals("小计")){
								tvDetete.setBackgroundColor(getResources().getColor(R.color.white_grey));
							}else if(manCutData.get(i).getFUsrDef1().equals("总计")){
								tvDetete.setBackgroundColor(getResources().getColor(R.color.tra_yellow));
							}else{
								tvDetete.setBackgroundColor(getResources().getColor(R.color.white));
							}
							// These views are 0.8dp-wide vertical dividers drawn in the row's grey
							// background colour.
							View viewFirst = new View(BuyDetailActivity.this);
							viewFirst.setBackgroundColor(getResources().getColor(R.color.gray_text_color));
							View viewSecond = new View(BuyDetailActivity.this);
							viewSecond.setBackgroundColor(getResources().getColor(R.color.gray_text_color));
							View viewThird = new View(BuyDetailActivity.this);
							viewThird.setBackgroundColor(getResources().getColor(R.color.gray_text_color));
							// Label cells weigh 1.9 and the quantity and delete cells weigh 1.
							// With both label columns the weights total 5.8, giving each label
							// about 33% and the others about 17%. With one label column the total
							// is 3.9, and the label gets about 49%.
							LayoutParams lp = new LayoutParams(0, (int)DeviceUtils.dipToPx(40));
							lp.weight = 1.9f;
							// The 0.8dp top margin lets the grey row background show above each
							// cell as a horizontal grid line.
							lp.topMargin = (int)DeviceUtils.dipToPx(0.8f);
							lp.gravity = Gravity.CENTER;
							LayoutParams lp3 = new LayoutParams(0, (int)DeviceUtils.dipToPx(40));
							lp3.weight = 1f;
							lp3.topMargin = (int)DeviceUtils.dipToPx(0.8f);
							lp3.gravity = Gravity.CENTER;
							LayoutParams lp2 = new LayoutParams((int)DeviceUtils.dipToPx(0.8f), LayoutParams.MATCH_PARENT);
							tableRow.addView(tvBuy, lp);
							tableRow.addView(viewFirst, lp2);
							// The same header test as above, negated, so the row has the second
							// column exactly when the header shows tvSecond.
							if(!manCutData.get(0).getFUsrDef2().equals("") && !manCutData.get(0).getFUsrDef2().equals(getResources().getString(R.string.user2)) && !manCutData.get(0).getFUsrDef2().equals(getResources().getString(R.string.user1))){
								tableRow.addView(tvCut, lp);
								tableRow.addView(viewSecond, lp2);
							}
							tableRow.addView(tvQty, lp3);
							tableRow.addView(viewThird, lp2);
							tableRow.addView(tvDetete, lp3);
							// The 41dp row height leaves room for the 40dp cells plus their 0.8dp
							// top margin.
							tabRow.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,(int)DeviceUtils.dipToPx(41)));
							tvDetete.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									// The flag is checked again here, so tapping a blank delete
									// cell does nothing.
									if(manCutData.get((Integer) tvDetete.getTag()).getFAllowEdit().equals("1")){
										final AlertDialog dialogOther = new AlertDialog(BuyDetailActivity.this);
								        dialogOther.setTitle("是否确认删除?");
								        dialogOther.setGrayButtonListener("取消",new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface arg0, int arg1) {
											}
										});
								        dialogOther.setGreenButtonListener("确定", new DialogInterface.OnClickListener() {
											
											@Override
											public void onClick(DialogInterface dialog, int which) {
												DialogUtil.showRoundProcessDialog(BuyDetailActivity.this, "正在删除...");
												String urf2;
												// Whether to send the second attribute follows
												// tvSecond's visibility, which the latest load set
												// from the header entry.
												if(tvSecond.getVisibility() == View.GONE){
													urf2 = "";
												}else{
													urf2 = manCutData.get((Integer) tvDetete.getTag()).getFUsrDef2();
												}
												String urf1 = manCutData.get((Integer) tvDetete.getTag()).getFUsrDef1();
												// The request uses the entry's attribute values, not
												// the row position, to name what to delete.
												deleteOne(urf1,urf2,(Integer) tvDetete.getTag());
											}
										});
								        dialogOther.show();
									}
								}
							});
							tvQty.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									// The quantity cell reuses the delete cell's tag to find the
									// same row's entry.
									if(manCutData.get((Integer) tvDetete.getTag()).getFAllowEdit().equals("1")){
										
										String urf2;
										if(tvSecond.getVisibility() == View.GONE){
											urf2 = "";
										}else{
											urf2 = manCutData.get((Integer) tvDetete.getTag()).getFUsrDef2();
										}
										String urf1 = manCutData.get((Integer) tvDetete.getTag()).getFUsrDef1();
										getNum(urf1,urf2);
									}
								}
							});
						}
					}else{
						emptyLayout.setVisibility(View.VISIBLE);
						// no-data state
						emptyLayout.setErrorType(3);
					}
				}else{
					// On a failed result only a toast appears; the empty layout and the existing
					// rows are left as they were.
					ToastUtil.showToast(BuyDetailActivity.this,result.getMessage());
				}
			}
			@Override
			public void onError(Request request, Exception e) {
				// Closes a progress dialog if one is showing, then switches the empty layout to
				// its error state.
				DialogUtil.closeRoundProcessDialog();
				Log.e("result", ""+e);
				// network error state
				emptyLayout.setErrorType(1);
				ToastUtil.showToast(BuyDetailActivity.this,""+e);
			}
		});
		
	}
	
	/**
	 * Asks the server for stock and current purchase quantity for one attribute pair. On success
	 * it opens BuyDetailNumActivity with both values, the attribute values and the header titles.
	 */
	public void getNum(final String urf1,final String urf2){
		DialogUtil.showRoundProcessDialog(BuyDetailActivity.this, "正在加载");
		String url = serviceAddress + OrderAPI.changeOneGetStory(userBean.getResult(), itemId, urf1, urf2,_ydhid);
		Log.e("修改属性一和属性二获取库存", url);
		OkHttpClientManager.getAsyn(url, new ResultCallback<ChangeGetStoryBean>() {
			@Override
			public void onResponse(ChangeGetStoryBean result) {
				Log.e("result", result.toString());
				DialogUtil.closeRoundProcessDialog();
				if(result.getSuccess().equals("1")){
					Bundle bundle = new Bundle();
					bundle.putString("urf2", urf2);
					bundle.putString("urf1", urf1);
					// The header's labels are passed with a full-width colon appended, for example
					// "颜色" becomes "颜色：". The second label is passed even when that column is
					// hidden.
					bundle.putString("urf2Name", manCutData.get(0).getFUsrDef2()+"：");
					bundle.putString("urf1Name", manCutData.get(0).getFUsrDef1()+"：");
					bundle.putInt("StockQty", result.getResult().getFStockQty());
					bundle.putInt("selectNum", result.getResult().getFBuyQty());
					bundle.putString("itemid", itemId);
					IntentUtil.mStartActivityWithBundle(BuyDetailActivity.this, BuyDetailNumActivity.class, bundle);
				}else{
					ToastUtil.showToast(BuyDetailActivity.this,result.getMessage());
				}
			}
			@Override
			public void onError(Request request, Exception e) {
				// On error the dialog is closed and the error logged, but no toast is shown,
				// unlike the other requests.
				DialogUtil.closeRoundProcessDialog();
				Log.e("result", ""+e);
			}
		});
	}
	
	/**
	 * On success the whole list is reloaded instead of one row being removed, so subtotal and
	 * total rows are rebuilt from the server's data.
	 */
	public void deleteOne(final String def1,final String def2,final int position ){
		String deleteAllUrl = serviceAddress +OrderAPI.deleteOneBuyDetail(userBean.getResult(), itemId, def1, def2,_ydhid);
		Log.e("删除某行购买明细", deleteAllUrl);
		OkHttpClientManager.getAsyn(deleteAllUrl,new ResultCallback<UserBean>() {
			@Override
			public void onResponse(UserBean result) {
				Log.e("result", result.toString());
				DialogUtil.closeRoundProcessDialog();
				if(result.getSuccess().equals("1")){
					ToastUtil.showToast(BuyDetailActivity.this,"删除操作成功");
					// Setting this flag marks ProductDetailActivity's data for refresh after a
					// successful delete.
					ProductDetailActivity.updateData = true;
					getBuyDetail();
				}else{
					ToastUtil.showToast(BuyDetailActivity.this,result.getMessage());
				}
			}
			@Override
			public void onError(Request request, Exception e) {
				DialogUtil.closeRoundProcessDialog();
				Log.e("result", ""+e);
				ToastUtil.showToast(BuyDetailActivity.this,""+e);
			}
		});
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads at most once per flag set; clearing it afterwards stops later resumes from
		// refetching.
		if(isChange){
			getBuyDetail();
			isChange = false;
		}
	}

}
