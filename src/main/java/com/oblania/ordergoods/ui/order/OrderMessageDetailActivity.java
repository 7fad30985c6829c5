/*
 * Shows the details of one order fetched from the server, and lets the user phone the delivery
 * contact or cancel the order. onCreate sets the layout and title bar, then initView reads the
 * intent extras and stored values, binds the views and calls getData. getData fetches the order
 * asynchronously, and its callback fills the text fields, progress bar, stock block and goods
 * list. The fetched data is kept in orderDetailData, which onClick later reads. Leaving through
 * the title back button or the hardware back key posts a sticky EventBus event carrying the
 * position whenever isMessage was supplied.
 */
package com.oblania.ordergoods.ui.order;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.OrderGoodsAdapter;
import com.oblania.ordergoods.api.OrderAPI;
import com.oblania.ordergoods.bean.OrderMessageBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.utils.EventBusUtil;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.AlertDialog;
import com.smart.library.view.EmptyLayout;
import com.smart.library.view.ScrowListView;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

/**
 * 订单消息详情页
 */
@SuppressLint({ "ValidFragment", "NewApi" }) public class OrderMessageDetailActivity extends BaseActivity{
	private TextView tvOrderNo,tvTime,tvMoney,tvSendType,tvQianMoney,tvShouli;
	private TextView tvOrder,tvSend,tvName,tvPhone,tvQuty;
	private LinearLayout llBack,llCall;
	private int postion;
	private ScrowListView lvGoods;
	private LinearLayout llStock;
 	private UserBean userBean;
    private EmptyLayout emptyLayout;
    private ProgressBar progressBar;
    private String isMessage;
    private String _ydhid;
	private String serviceAddress;
	private String orderbillid;
	// Starts as an empty object rather than null, so onClick can call its getters before the
	// response arrives or when the request fails.
	OrderMessageBean.OrderMessageData orderDetailData=new OrderMessageBean.OrderMessageData(); 
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.ac_order_message_detail);
        TopUtil.setCenterText(this, getResources().getString(R.string.order_message_detail));
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);
	    initView();
	}
	
	private void initView(){
		_ydhid=DataStorage.getData(this, "ydhid");
        // The launching intent must carry extras, or getExtras() returns null and this line
        // throws; a missing position reads as 0 and a missing isMessage or orderbillid reads as
        // null.
        postion=getIntent().getExtras().getInt("position");
        isMessage=getIntent().getExtras().getString("isMessage");
        orderbillid=getIntent().getExtras().getString("orderbillid");
        
		userBean=DataStorage.getLoginData(this);
		serviceAddress=DataStorage.getData(this, "serviceAddress");
		emptyLayout=(EmptyLayout) findViewById(R.id.empty_order_message_detail_second);
        // Stays visible as the placeholder until a successful response with a result hides it, so
        // a failure or a non-"1" success code leaves it shown.
        emptyLayout.setVisibility(View.VISIBLE);
		
		llCall=(LinearLayout) findViewById(R.id.ll_order_message_detail_call);
		llStock=(LinearLayout) findViewById(R.id.ll_order_message_detail);
		llBack=(LinearLayout) findViewById(R.id.ll_titlev_back);
		llBack.setOnClickListener(this);

		tvOrderNo=(TextView) findViewById(R.id.tv_order_message_detail_second_order_num);
		tvTime=(TextView) findViewById(R.id.tv_order_message_detail_second_order_time);
		tvMoney=(TextView) findViewById(R.id.tv_order_message_detail_second_money);
		tvSendType=(TextView) findViewById(R.id.tv_order_message_detail_send_type);
		tvQianMoney=(TextView) findViewById(R.id.tv_order_message_detail_qian_money);
		progressBar=(ProgressBar) findViewById(R.id.sb_item_message_detail_seekbar);
		
		tvShouli=(TextView) findViewById(R.id.tv_order_message_detail_shouli);
		tvSend=(TextView) findViewById(R.id.tv_order_message_detail_send);
		tvName=(TextView) findViewById(R.id.tv_order_message_detail_name);
		tvPhone=(TextView) findViewById(R.id.tv_order_message_detail_phone);
		tvQuty=(TextView) findViewById(R.id.tv_order_message_detail_quty);
		tvOrder=(TextView) findViewById(R.id.tv_order_message_detail_order);

		lvGoods=(ScrowListView) findViewById(R.id.lv_order_message_detail_goods);
		lvGoods.setFocusable(false);
		// The request is asynchronous, so setting the call listener after it still happens before
		// any callback runs.
		getData();
		
		llCall.setOnClickListener(this);
  }
 	
 	public void getData() {
        // The request URL is serviceAddress followed by the path OrderAPI builds, which also
        // receives serviceAddress, the bill id and the stored ydhid.
        String tag = serviceAddress+OrderAPI.getOrderMessageDetail(serviceAddress,orderbillid,_ydhid);
        Log.e("订单详情", tag);
        OkHttpClientManager.getAsyn(tag, new OkHttpClientManager.ResultCallback<OrderMessageBean>() {
            @Override
            public void onResponse(OrderMessageBean result) {
            	Log.e("result", result.toString());
				// Any success code other than "1" only shows the server message in a toast; the
				// views keep their layout defaults.
				if(result.getSuccess().equals("1")){
					if (result.getResult()!=null){
						emptyLayout.setVisibility(View.GONE);
						orderDetailData=result.getResult();
						if(orderDetailData!=null){
							// Null strings are replaced with "" because Java concatenation would
							// otherwise print "null" after each label below.
							if(orderDetailData.getFOrderNo()==null){
								orderDetailData.setFOrderNo("");
							}
							if(orderDetailData.getFQkAmount()==null)	
								orderDetailData.setFQkAmount("");
							if(orderDetailData.getFDeliveryStyle()==null)
								orderDetailData.setFDeliveryStyle("");
							if(orderDetailData.getFCheck()==null)
								orderDetailData.setFCheck("");
							if(orderDetailData.getFOrderTime()==null)
								orderDetailData.setFOrderTime("");
							if(orderDetailData.getFOrderAmount()==null)
								orderDetailData.setFOrderAmount("");
							tvOrderNo.setText(getResources().getString(R.string.order_message_detail_order)+orderDetailData.getFOrderNo());
							tvTime.setText(getResources().getString(R.string.order_message_detail_time)+orderDetailData.getFOrderTime());
							tvMoney.setText(getResources().getString(R.string.order_message_detail_money)+orderDetailData.getFOrderAmount());
							tvQianMoney.setText(getResources().getString(R.string.order_message_detail_qianmoney)+orderDetailData.getFQkAmount());
							tvSendType.setText(getResources().getString(R.string.order_message_detail_send_type)+orderDetailData.getFDeliveryStyle());
							
							// After the replacement above, FCheck is never null here, so in
							// practice an empty value hides the label and any other value is shown
							// as its text.
							if(orderDetailData.getFCheck()!=null){
								if(orderDetailData.getFCheck().equals("")){
									tvShouli.setVisibility(View.GONE);
								}else{
									tvShouli.setVisibility(View.VISIBLE);
									tvShouli.setText(orderDetailData.getFCheck());
								}
							}else{
								tvShouli.setVisibility(View.GONE);
							}
							
							// The completion rate is scaled to a percentage and truncated, not
							// rounded; for example 0.756 becomes 75.6 and then a progress of 75.
							double ds=orderDetailData.getFCplRate()*100;
							int progress=(int) ds;
							progressBar.setProgress(progress);
							
							// The dispatch block is shown only when the order has out-stock data;
							// otherwise the whole section is hidden.
							if(orderDetailData.getFOutStock()!=null){
								llStock.setVisibility(View.VISIBLE);
								tvSend.setText(orderDetailData.getFOutStock().getFTime());
								tvName.setText(orderDetailData.getFOutStock().getFName());
								tvPhone.setText(orderDetailData.getFOutStock().getFPhone());
								tvQuty.setText(orderDetailData.getFOutStock().getFPackages());
								tvOrder.setText(orderDetailData.getFOutStock().getFBillNo());
							}else{
								llStock.setVisibility(View.GONE);
							}
							
							// With a null goods list, no adapter is set and the list shows
							// nothing.
							if(orderDetailData.getFGoodsList()!=null){
								OrderGoodsAdapter orderGoodsAdapter=new OrderGoodsAdapter(OrderMessageDetailActivity.this, orderDetailData.getFGoodsList());
			 					lvGoods.setAdapter(orderGoodsAdapter);
							}
						}
					}else{
    					emptyLayout.setVisibility(View.VISIBLE);
						emptyLayout.setErrorType(3);
					}
				}else{
					ToastUtil.showToast(OrderMessageDetailActivity.this, result.getMessage());
				}
            }

            @Override
            public void onError(Request request, Exception e) {
            	emptyLayout.setVisibility(View.VISIBLE);
            	emptyLayout.setErrorType(1);
    			// Closes the shared round progress dialog in case one is open, then reports the
    			// exception text both to the log and in a toast.
    			DialogUtil.closeRoundProcessDialog();
				Log.e("result", e+"");
				ToastUtil.showToast(OrderMessageDetailActivity.this, e+"");
            }
        });
 	}
 	
	public void onClick(View arg0) {
		super.onClick(arg0);
		switch (arg0.getId()) {
		case R.id.ll_order_message_detail_call:
			// Dials only when out-stock phone data exists, using the text that getData copied into
			// tvPhone; ACTION_CALL places the call directly and needs the CALL_PHONE permission.
			if(orderDetailData.getFOutStock()!=null && orderDetailData.getFOutStock().getFPhone()!=null){
				Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse( "tel:"+tvPhone.getText().toString()));  
				startActivity(intent); 
			}
			break;
		// Asks for confirmation first; the gray button's listener does nothing, while the green
		// one opens a progress dialog that cancal's callbacks close.
		case R.id.tv_order_detail_second_cancal:
			final AlertDialog dialogOther = new AlertDialog(this);
			dialogOther.setTitle("是否确定取消订单?");
			dialogOther.setGrayButtonListener("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
				}
			});
			dialogOther.setGreenButtonListener("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					DialogUtil.showRoundProcessDialog(OrderMessageDetailActivity.this,"正在取消订单...");
					cancal();
				}
			});
			dialogOther.show();
			
			break;
		case R.id.ll_titlev_back:
			// With isMessage present, the position is posted as a sticky event, so a subscriber
			// that registers after this screen closes still receives the last one.
			if(isMessage==null){
				finish();
			}else{
            	EventBus.getDefault().postSticky(new EventBusUtil(postion));
				finish();
            }
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Repeats the title back button's logic for the hardware key, then still returns the
	    // default handling from super.onKeyDown.
	    if (keyCode == KeyEvent.KEYCODE_BACK){
	    	if(isMessage==null){
				finish();
			}else{
            	EventBus.getDefault().postSticky(new EventBusUtil(postion));
				finish();
            }
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
 	public void cancal() {
        // Unlike getData, the path builder here is not given serviceAddress; the reply is parsed
        // as a UserBean, and only its success code and message are used.
        String tag = serviceAddress+OrderAPI.cancalOrder(orderbillid,_ydhid);
        Log.e("取消订单", tag);
        OkHttpClientManager.getAsyn(tag, new OkHttpClientManager.ResultCallback<UserBean>() {
            @Override
            public void onResponse(UserBean result) {
            	Log.e("result", result.toString());
            	DialogUtil.closeRoundProcessDialog();
				// Both outcomes show the server message and leave this screen unchanged; the
				// displayed order data is not reloaded after a cancel.
				if(result.getSuccess().equals("1")){
					ToastUtil.showToast(OrderMessageDetailActivity.this, result.getMessage());
				}else{
					ToastUtil.showToast(OrderMessageDetailActivity.this, result.getMessage());
				}
            }

            @Override
            public void onError(Request request, Exception e) {
    			DialogUtil.closeRoundProcessDialog();
				Log.e("result", e+"");
				ToastUtil.showToast(OrderMessageDetailActivity.this, e+"");
            }
        });
 	}
}
