/*
 * Shows one order fetched from the server and lets the user cancel it or pay it online. initView
 * reads the intent extras and stored settings, then getData fills the labels and decides which
 * buttons and the discount hint are visible. The pay button loads the allowed pay types and opens
 * SelectShowPayTypeActivity, and the chosen type comes back as an EventBusUtil event that routes
 * to aliPay or weixinPay. Both payment paths take the amount from the text getData put in
 * tvShouldPay, minus derate, so the order must have loaded first. The activity listens on EventBus
 * from initView until onDestroy.
 */
package com.oblania.ordergoods.ui.order;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.OrderGoodsAdapter;
import com.oblania.ordergoods.api.OrderAPI;
import com.oblania.ordergoods.bean.AlipayBean;
import com.oblania.ordergoods.bean.OrderDetailPayBean;
import com.oblania.ordergoods.bean.ShowPayBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.pay.alipay.Alipay;
import com.oblania.ordergoods.pay.wxpay.WxPayKey;
import com.oblania.ordergoods.pay.wxpay.Wxpay;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.utils.EventBusUtil;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.Collections;
import com.smart.library.util.IntentUtil;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.AlertDialog;
import com.smart.library.view.EmptyLayout;
import com.smart.library.view.ScrowListView;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

/**@Description:订单详情
 */
@SuppressLint({"ValidFragment", "NewApi"})
public class OrderDetailActivity extends BaseActivity {
	private LinearLayout llBack;
	private TextView tvOrderNo, tvOrderStatus, tvTime, tvSendType,
			tvRemark, tvToalMoney, tvCoupon,tvJiang, tvBalance,tvShouldPay, tvCancal, tvSubmit,tvCanCut;
	private UserBean userBean;
	private ScrowListView lvGoods;
	// Starts as an empty object and is replaced by the server result in getData.
	private OrderDetailPayBean.OrderDetailSecondData orderDetailData =new OrderDetailPayBean.OrderDetailSecondData();
	// orderbillid and payType come from the intent, and ydhid and serviceAddress come from
	// DataStorage. isMessage is only checked for null, to decide whether leaving posts an event.
	private String orderbillid ,ydhid,serviceAddress,isMessage,payType;
	// Position passed in by the opener and sent back inside the EventBusUtil posted on exit.
	private int postion;
	private EmptyLayout emptyLayout;
	// Discount for paying now, taken from FDerate. It stays 0.0 unless the order shows a pay
	// button and FDerate parses above zero, and it is subtracted from the displayed amount in both
	// payment paths.
	private Double  derate =0.0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_order_detail);
		
		TopUtil.setCenterText(this, getResources().getString(R.string.order_detail_titles));
		TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);

		initView();
	}
	
	private void initView() {
		ydhid = DataStorage.getData(this,"ydhid");
		// Sticky registration also delivers an EventBusUtil posted before this activity started.
		// onDestroy undoes it.
		EventBus.getDefault().registerSticky(this);
        if (getIntent().getExtras()!=null){
        	postion=getIntent().getExtras().getInt("position");
			isMessage=getIntent().getExtras().getString("isMessage");
			orderbillid=getIntent().getExtras().getString("orderbillid");
			payType=getIntent().getExtras().getString("payType");
        }
        // Normalised to an empty string so the equals check in getData cannot hit a null payType.
        if(payType==null){
        	payType="";
        }
		
		userBean = DataStorage.getLoginData(this);
		serviceAddress =DataStorage.getData(this,"serviceAddress");
		emptyLayout=(EmptyLayout)findViewById(R.id.empty_order_detail_second);
		emptyLayout.setVisibility(View.VISIBLE);
		llBack = (LinearLayout) findViewById(R.id.ll_titlev_back);
		llBack.setOnClickListener(this);
		
		tvOrderNo = (TextView) findViewById(R.id.tv_order_detail_second_order_num);
		tvOrderStatus = (TextView) findViewById(R.id.tv_order_detail_second_order_status);
		tvTime = (TextView) findViewById(R.id.tv_order_detail_second_order_time);
		tvSendType = (TextView) findViewById(R.id.tv_order_detail_second_send_type);
		tvRemark = (TextView) findViewById(R.id.tv_order_detail_second_remark);
		tvToalMoney = (TextView) findViewById(R.id.tv_order_detail_second_total_money);
		tvCoupon = (TextView) findViewById(R.id.tv_order_detail_second_coupon_money);
		tvJiang = (TextView) findViewById(R.id.tv_order_detail_jianghubi_second_cut_money);
		tvBalance = (TextView) findViewById(R.id.tv_order_detail_balance_second_cut_money);
		tvShouldPay = (TextView) findViewById(R.id.tv_order_detail_second_should_pay);
		tvCancal = (TextView) findViewById(R.id.tv_order_detail_second_cancal);
		tvSubmit = (TextView) findViewById(R.id.tv_order_detail_second_submit);
		lvGoods = (ScrowListView) findViewById(R.id.lv_order_detail_second_goods);
		tvCanCut =(TextView) findViewById(R.id.tv_order_detail_second_can_cut);
		lvGoods.setFocusable(false);


		// getData is asynchronous, so the labels stay empty and the empty layout stays visible
		// until the response arrives.
		getData();
		
		tvCancal.setOnClickListener(this);
		tvSubmit.setOnClickListener(this);
	}

	public void getData() {
		// The server address is both the prefix and an argument to OrderAPI, which builds the rest
		// of the query from the order id, the login result and ydhid.
		String url = serviceAddress+ OrderAPI.getOrderMessage(serviceAddress,orderbillid,userBean.getResult(),ydhid);
		Log.e("订单详情", url);
		OkHttpClientManager.getAsyn(url,
				new OkHttpClientManager.ResultCallback<OrderDetailPayBean>() {
					@Override
					public void onResponse(OrderDetailPayBean result) {
						Log.e("result", result.toString());
						// The server signals success with the string "1". Any other value only
						// shows the server's message, and the empty layout stays as it is.
						if (result.getSuccess().equals("1")) {
							if(result.getResult()!=null){
								emptyLayout.setVisibility(View.GONE);
								 orderDetailData = result.getResult();

								// For orders of this pay type, both the pay button and the
								// discount hint are hidden, whatever the server flags say.
								if(payType.equals("线下支付")){
									tvCanCut.setVisibility(View.GONE);
									tvSubmit.setVisibility(View.GONE);
								}else{

									if(orderDetailData.getFPayButtonVisible().equals("1")){
										tvSubmit.setVisibility(View.VISIBLE);
									}else{
										tvSubmit.setVisibility(View.GONE);
									}


									// The hint shows only when FDerate is non-null, non-empty, the
									// pay button is visible and the value is above zero. For
									// example, FDerate "5" with a visible pay button shows the
									// hint with 5 and sets derate to 5.0, while "0" or an empty
									// string hides it.
									if(orderDetailData.getFDerate()!=null){
										if(!orderDetailData.getFDerate().equals("")){
											if(orderDetailData.getFPayButtonVisible().equals("1")&& Double.parseDouble(orderDetailData.getFDerate())>0.0){
												tvCanCut.setVisibility(View.VISIBLE);
												tvCanCut.setText("立即支付可省"+orderDetailData.getFDerate()+"元");
												derate =Double.parseDouble(orderDetailData.getFDerate());
											}else{
												tvCanCut.setVisibility(View.GONE);
											}
										}else{
											tvCanCut.setVisibility(View.GONE);
										}
									}else{
										tvCanCut.setVisibility(View.GONE);
									}
								}

								tvOrderNo.setText(getResources().getString(R.string.order_detail_no_new)+orderDetailData.getFOrderNo());
								tvOrderStatus.setText(getResources().getString(R.string.order_detail_status)+orderDetailData.getFStatus());
								tvTime.setText(getResources().getString(R.string.order_detail_data)+orderDetailData.getFOrderTime());
								tvSendType.setText(getResources().getString(R.string.order_detail_develiver)+orderDetailData.getFDeliveryStyle());
								tvRemark.setText(getResources().getString(R.string.order_detail_remark)+orderDetailData.getFRemark());
								// Amounts are shown as the server's strings. The three deductions
								// get a leading minus sign, and tvShouldPay's text is later parsed
								// back as the payment amount.
								tvToalMoney.setText(orderDetailData.getFOrderAmount());
								tvJiang.setText("-"+orderDetailData.getFVRMoney());
								tvCoupon.setText("-"+orderDetailData.getFCoupon());
								tvBalance.setText("-"+orderDetailData.getFBalPayMent());
								tvShouldPay.setText(orderDetailData.getFPayMentAmount());
								// The cancel button follows the server flag, which uses the same
								// "1" convention as the pay button.
								if(orderDetailData.getFCancelButtonVisible().equals("1")){
									tvCancal.setVisibility(View.VISIBLE);
								}else{
									tvCancal.setVisibility(View.GONE);
								}
								
								// A new adapter is built on every successful load, so a reload
								// replaces the goods list.
								OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(OrderDetailActivity.this,  orderDetailData.getFGoodsList());
								lvGoods.setAdapter(orderGoodsAdapter);
							}else{
								// A success response with no result switches the screen to the
								// empty state with error type 3.
								emptyLayout.setVisibility(View.VISIBLE);
								emptyLayout.setErrorType(3);
							}
							
						}else{
							ToastUtil.showToast(OrderDetailActivity.this, result.getMessage());
						}
					}

					@Override
					public void onError(Request request, Exception e) {
						// Network or parse failure shows the empty layout with error type 1 and
						// closes any progress dialog left open.
						emptyLayout.setVisibility(View.VISIBLE);
						emptyLayout.setErrorType(1);
						DialogUtil.closeRoundProcessDialog();
						Log.e("result", "" + e);
						ToastUtil.showToast(OrderDetailActivity.this, ""+e);
					}
				});
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_titlev_back:
			// Back from the title bar works the same as the hardware back key. When isMessage was
			// passed, the opener's position is posted as a sticky event before finishing.
			if(isMessage==null){
				finish();
			}else{
				EventBus.getDefault().postSticky(new EventBusUtil(postion));
				finish();
			}
			break;
		case R.id.tv_order_detail_second_cancal:
			AlertDialog dialogOther = new AlertDialog(this);
			dialogOther.setTitle("是否确定取消订单?");
			// The grey button only dismisses the dialog. Cancellation runs only from the green
			// button.
			dialogOther.setGrayButtonListener("取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			dialogOther.setGreenButtonListener("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The progress dialog shown here is closed in cancal's callbacks.
							DialogUtil.showRoundProcessDialog(
									OrderDetailActivity.this, "正在取消订单...");
							cancal();
						}
					});
			dialogOther.show();
			break;
		case R.id.tv_order_detail_second_submit:
			// The progress dialog stays open until getPayType's response or error arrives.
			DialogUtil.showRoundProcessDialog(
					OrderDetailActivity.this, "请稍等...");
			getPayType();
			break;
		default:
			break;
		}
	}
	/**
	 * @method getPayType
	 * @description 显示可选支付方式
	 */

	public void getPayType(){

		// The pay-type list depends only on ydhid, not on the order.
		String url = serviceAddress + OrderAPI.getPayType(ydhid);
		Log.e("显示可选择的支付方式",url);

		OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<ShowPayBean>() {

			@Override
			public void onResponse(ShowPayBean result) {
				Log.e("result",result.toString());
				DialogUtil.closeRoundProcessDialog();
				if (result.getSuccess().equals("1")){
					// On success with a null result nothing opens. The dialog is already closed,
					// so the tap has no visible effect.
					if(result.getResult()!=null){
						Bundle bundle1 = new Bundle();
						bundle1.putSerializable("payList",result.getResult());
						// The serialized list goes to SelectShowPayTypeActivity. The choice
						// returns through onEventMainThread, not through an activity result.
						IntentUtil.mStartActivityWithBundle(OrderDetailActivity.this,SelectShowPayTypeActivity.class,bundle1);
					}

				}else{
					ToastUtil.showToast(OrderDetailActivity.this,result.getMessage());
				}
			}

			@Override
			public void onError(Request request, Exception e) {
				DialogUtil.closeRoundProcessDialog();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The key code is compared through the event instance, which reads KeyEvent's static
		// constant.
		if(keyCode==event.KEYCODE_BACK){
			if(isMessage==null){
				finish();
			}else{
				EventBus.getDefault().postSticky(new EventBusUtil(postion));
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	// The cancel request sends only the order id and ydhid. Either outcome shows the server
	// message, and the order details are not reloaded here.
	public void cancal() {
		String url =serviceAddress+ OrderAPI.cancalOrder(orderbillid,ydhid);
		Log.e("取消订单", url);
		OkHttpClientManager.getAsyn(url,
				new OkHttpClientManager.ResultCallback<UserBean>() {
					@Override
					public void onResponse(UserBean result) {
						Log.e("result", result.toString());
						DialogUtil.closeRoundProcessDialog();
						if (result.getSuccess().equals("1")) {
							ToastUtil.showToast(OrderDetailActivity.this, result.getMessage());
						}else{
							ToastUtil.showToast(OrderDetailActivity.this, result.getMessage());
						}
					}

					@Override
					public void onError(Request request, Exception e) {
						DialogUtil.closeRoundProcessDialog();
						Log.e("result", "" + e);
						ToastUtil.showToast(OrderDetailActivity.this, ""+e);
					}
				});
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with registerSticky in initView. Without it, EventBus keeps a reference to the
		// destroyed activity and keeps calling it.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 接收从支付选择界面返回的支付方式参数
	 */

	public void onEventMainThread(EventBusUtil event){
		// Events without a pay type, such as those carrying only a position, are ignored.
		if (event.getPayType()!=null){

			// The pay type is matched by substring against the Alipay and WeChat labels from
			// resources. A type matching neither does nothing.
			if (event.getPayType().contains(getResources().getString(R.string.order_detail_pay_alipay))){
				aliPay(orderbillid);
			}else if(event.getPayType().contains(getResources().getString(R.string.order_detail_pay_weixin))){
				weixinPay(orderbillid);
			}
		}

	}
	
	/*支付宝支付*/
	private void aliPay(final String _orderbillid) {
		// The server returns the merchant parameters, and the client builds the Alipay request
		// from them.
		String url =  serviceAddress+ OrderAPI.alipay(serviceAddress,_orderbillid,ydhid);
		Log.e("支付宝支付接口", url);
		OkHttpClientManager.getAsyn(url,
				new OkHttpClientManager.ResultCallback<AlipayBean>() {
					@Override
					public void onResponse(AlipayBean result) {
						Log.e("result", result.toString());
						if (result.getSuccess().equals("1")) {
							if(result.getResult()!=null){
								DialogUtil.closeRoundProcessDialog();
								Alipay alipay = new Alipay(OrderDetailActivity.this);
								// The amount is the tvShouldPay text with commas removed, passed
								// to Collections.sub along with derate. For example, "1,200.50"
								// becomes 1200.50, and with derate 5.0 the arguments are 1200.50
								// and 5.0. The out-trade number is ydhid and the order id joined
								// by an underscore.
								alipay.pay(
										result.getResult().getFCompanyKey(),
										_orderbillid,
										""+ Collections.sub(Double.parseDouble (tvShouldPay.getText().toString().replace(",","")),derate),
										ydhid+"_"+_orderbillid,
										result.getResult().getFCallUrl(),
										result.getResult().getFAliPayPID(),
										result.getResult().getFAliPayPrivate(),
										result.getResult().getFAliPayAccting());
								// This bundle is filled but never passed anywhere.
								Bundle bundle = new Bundle();
								bundle.putString("orderbillid", orderbillid);
								// The listener is attached after pay() has been called. A
								// successful payment closes this screen, while a cancel only
								// closes the dialog.
								alipay.setListener(new Alipay.OnAlipayListener() {
									@Override
									public void onSuccess() {
										DialogUtil.closeRoundProcessDialog();
										finish();
									}

									@Override
									public void onCancel() {

										DialogUtil.closeRoundProcessDialog();
									}

									@Override
									public void onWait() {

									}
								});
							}
						}else{
							ToastUtil.showToast(OrderDetailActivity.this, result.getMessage());
						}
					}

					@Override
					public void onError(Request request, Exception e) {
						DialogUtil.closeRoundProcessDialog();
						Log.e("result", "" + e);
						ToastUtil.showToast(OrderDetailActivity.this, ""+e);
					}
				});
	}
	
	/*微信支付*/
	private void weixinPay(final String _orderbillid) {
		// The amount is worked out the same way as in aliPay, but it goes to the server in the
		// URL, which prepares the WeChat payment.
		String url = serviceAddress+OrderAPI.weixinPayTwo(serviceAddress,_orderbillid,""+ Collections.sub(Double.parseDouble (tvShouldPay.getText().toString().replace(",","")),derate),ydhid);
		Log.e("微信支付接口", url);
		OkHttpClientManager.getAsyn(url,
				new OkHttpClientManager.ResultCallback<AlipayBean>() {
					@Override
					public void onResponse(AlipayBean result) {
						Log.e("result", result.toString());
						if (result.getSuccess().equals("1")) {
							if(result.getResult()!=null){
								// These values are written into static WxPayKey fields before
								// genPayReq. Any code reading them later sees the values of the
								// most recent order paid this way.
								WxPayKey.APP_ID = result.getResult().getAppid();
								WxPayKey.PARTNER_ID = result.getResult().getPartnerid();
								WxPayKey.ORDER_BILLID = orderbillid;
								Wxpay WxPay = new Wxpay(OrderDetailActivity.this);
								// The prepay id, nonce, timestamp and signature come from the
								// server as returned, and the app does not compute them.
								WxPay.genPayReq(
										result.getResult().getPrepayid(),
										result.getResult().getNoncestr(),
										result.getResult().getTimestamp(),
										result.getResult().getSign());
							}
						}else{
							ToastUtil.showToast(OrderDetailActivity.this, result.getMessage());
						}
					}

					@Override
					public void onError(Request request, Exception e) {
						DialogUtil.closeRoundProcessDialog();
						Log.e("result", "" + e);
						ToastUtil.showToast(OrderDetailActivity.this, ""+e);
					}
				});
	}

}
