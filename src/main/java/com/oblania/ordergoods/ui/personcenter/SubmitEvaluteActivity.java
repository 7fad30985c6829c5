/*
 * Shows an order's evaluation details and sends the user's ratings and comments for it. onCreate
 * sets the layout and title bar, then initView reads the stored ydhid, login data and service
 * address plus the intent's interid, binds the views and wires the listeners. It then starts
 * getData, which fills in the order number, amount and reward line. The two rating bars keep the
 * score fields current, and a tap on submit calls submitEvalute with those scores and the three
 * text fields. A successful submit raises EvaluteOrderActivity's refresh flag and closes the
 * screen.
 */
package com.oblania.ordergoods.ui.personcenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.api.PersonalAPI;
import com.oblania.ordergoods.bean.EvaluteBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.utils.TopUtil;
import com.oblania.ordergoods.view.XLHRatingBar;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.EmptyLayout;
import com.squareup.okhttp.Request;

/**
 * 提交评价页面
 */
@SuppressLint({ "ValidFragment", "NewApi" })
public class SubmitEvaluteActivity extends BaseActivity {
	private TextView tvSubmit, tvData, tvTotal, tvJiang;
	private LinearLayout llHead;
	private XLHRatingBar rbBuy, rbSend;
	private EditText editBuy, editSend, editSuggest;
	// Both scores start at 5, so a bar the user never touches is sent as 5.
	private int buyScore = 5;
	private int sendScore = 5;
	private UserBean userBean;
	private String serviceAddress, _ydhid;
	private String interid;// 评论借口需要参数值
	private EmptyLayout emptyLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_evalute);
		TopUtil.setCenterText(this,
				getResources().getString(R.string.evalute_commit_title));
		TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);
		initView();
	}

	private void initView() {
		// These values are read once here, and both requests reuse them.
		_ydhid = DataStorage.getData(this, "ydhid");
		userBean = DataStorage.getLoginData(this);
		serviceAddress = DataStorage.getData(this, "serviceAddress");
		// The launching intent must carry extras with an interid key, because getExtras is
		// dereferenced directly.
		interid = getIntent().getExtras().getString("interid");
		llHead = (LinearLayout) findViewById(R.id.ll_evalute_get_jiang);
		rbBuy = (XLHRatingBar) findViewById(R.id.rb_evalute_buy);
		rbSend = (XLHRatingBar) findViewById(R.id.rb_evalute_send_people);
		emptyLayout = (EmptyLayout) findViewById(R.id.empty_evalute);
		tvData = (TextView) findViewById(R.id.tv_evalute_order_data);
		tvTotal = (TextView) findViewById(R.id.tv_evalute_order_total);
		tvSubmit = (TextView) findViewById(R.id.tv_evalute_submit);
		tvJiang = (TextView) findViewById(R.id.tv_evalute_get_jiang);
		editBuy = (EditText) findViewById(R.id.edit_evalute_buy);
		editSend = (EditText) findViewById(R.id.edit_evalute_send_people);
		editSuggest = (EditText) findViewById(R.id.edit_evalute_suggest);

		// The listener copies the selected star count into buyScore, and submitEvalute reads that
		// field at click time.
		rbBuy.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
			@Override
			public void onChange(int countSelected) {
				buyScore = countSelected;
			}
		});

		rbSend.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
			@Override
			public void onChange(int countSelected) {
				sendScore = countSelected;
			}
		});

		tvSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The dialog opens before the request starts, and each submit callback closes it.
				DialogUtil.showRoundProcessDialog(SubmitEvaluteActivity.this,
						"正在提交评价...");
				submitEvalute();
			}
		});

		// The load runs only after every view is bound, because its callback writes to those
		// views.
		getData();
	}

	// 提交评价
	public void submitEvalute() {
		// The scores become strings by concatenation, and the three edit texts are read at the
		// moment of submitting.
		String Url = serviceAddress
				+ PersonalAPI.submitEvalute(userBean.getResult(), interid, buyScore
						+ "", editBuy.getText().toString(), sendScore + "",
						editSend.getText().toString(), editSuggest.getText().toString(),
						_ydhid);

		Log.e("提交评价信息", Url);

		OkHttpClientManager.getAsyn(Url, new OkHttpClientManager.ResultCallback<UserBean>() {
			@Override
			public void onResponse(UserBean result) {
				Log.e("result", result.toString());
				DialogUtil.closeRoundProcessDialog();
				// Only the success value "1" counts as accepted; any other value shows the server
				// message and keeps the screen open for another try.
				if (result.getSuccess().equals("1")) {
					ToastUtil.showToast(SubmitEvaluteActivity.this, "谢谢您的参与");
					// The static flag on EvaluteOrderActivity is set before finish so that screen
					// can see the change.
					EvaluteOrderActivity.isRefresh = true;
					finish();
				} else {
					ToastUtil.showToast(SubmitEvaluteActivity.this, result.getMessage());
				}
			}

			@Override
			public void onError(Request request, Exception e) {
				DialogUtil.closeRoundProcessDialog();
				Log.e("result", "" + e);
				ToastUtil.showToast(SubmitEvaluteActivity.this, e + "");
			}
		});

	}

	// 获取评价信息
	public void getData() {
		// The load needs only interid and ydhid, unlike the submit, which also sends the login
		// result.
		String Url = serviceAddress + PersonalAPI.getEvalute(interid, _ydhid);

		Log.e("获取评价信息", Url);
		OkHttpClientManager.getAsyn(Url,
				new OkHttpClientManager.ResultCallback<EvaluteBean>() {
					@Override
					public void onResponse(EvaluteBean result) {
						Log.e("result", result.toString());

						if (result.getSuccess().equals("1")) {
							if (result.getResult() != null) {
								emptyLayout.setVisibility(View.GONE);
								// The match is an exact string compare: "0" hides the reward row,
								// while "5" shows the row with the text "5".
								if (result.getResult().getFVRMoney().equals("0")) {
									llHead.setVisibility(View.GONE);
								} else {
									llHead.setVisibility(View.VISIBLE);
									tvJiang.setText(result.getResult().getFVRMoney());
								}

								// The order number and amount are shown after their localized
								// label strings.
								tvData.setText(getResources().getString(R.string.evalute_no)
										+ result.getResult().getFOrderNo());
								tvTotal.setText(getResources().getString(
										R.string.evalute_money)
										+ result.getResult().getFOrderAmount());
							} else {
								// A success with no result shows the empty layout with error type
								// 3.
								emptyLayout.setVisibility(View.VISIBLE);
								emptyLayout.setErrorType(3);
							}
						} else {
							ToastUtil.showToast(SubmitEvaluteActivity.this,
									result.getMessage());
						}

					}

					@Override
					public void onError(Request request, Exception e) {
						// A network failure shows the empty layout with error type 1, which sets
						// it apart from the empty-result case.
						emptyLayout.setVisibility(View.VISIBLE);
						emptyLayout.setErrorType(1);
						DialogUtil.closeRoundProcessDialog();
						Log.e("result", "" + e);
						ToastUtil.showToast(SubmitEvaluteActivity.this, e + "");
					}
				});
	}
}
