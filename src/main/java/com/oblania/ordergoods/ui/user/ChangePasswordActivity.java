/*
 * Shows the phone number passed in by the caller and runs a 60-second countdown on the
 * code-request button. onCreate reads the ydhid, phone and loginServise extras, binds the views,
 * and sends clicks on both buttons and the title back area to onClick. A press on the request
 * button with a non-empty number greys the button and starts TimeCount. Each tick then disables
 * the button and relabels it until onFinish restores its text, clickability and blue background.
 * Leaving through the back area clears the isRefresh flags of both login screens before finishing.
 */
package com.oblania.ordergoods.ui.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.ChangePassBean;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.util.ToastUtil;

@SuppressLint("ResourceAsColor")
public class ChangePasswordActivity extends BaseActivity {
	private TextView tvNext;

	private TextView tvGetValidute;

	private EditText editValidute;

	private TextView tvPhone;

	private String phone;

	private TimeCount time;

	private String _ydhid;

	private String loginServise = "";

    private ChangePassBean changePassBean =new ChangePassBean();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.ac_change_password);
		initTopView();

		// getExtras() is dereferenced directly, so this screen must be started with an extras
		// bundle or onCreate throws.
		_ydhid = getIntent().getExtras().getString("ydhid");
		phone = getIntent().getExtras().getString("phone");
		loginServise = getIntent().getExtras().getString("loginServise");


		// 60000 ms total with 1000 ms steps gives roughly sixty onTick calls before onFinish runs.
		time = new TimeCount(60000, 1000);

		tvPhone = (TextView) findViewById(R.id.tv_change_password_num);
		tvPhone.setText(phone);
		tvPhone.setEnabled(false);

		editValidute = (EditText) findViewById(R.id.edit_change_password_validute);
		tvNext = (TextView) findViewById(R.id.tv_change_pass_next);
		tvGetValidute = (TextView) findViewById(R.id.tv_change_pass_get_validute);

		tvNext.setOnClickListener(this);
		tvGetValidute.setOnClickListener(this);


	}

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int event = msg.arg1;
			int result = msg.arg2;
			Object data = msg.obj;
			Log.e("event", "event=" + event);
		}
	};

	private void initTopView() {
		TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);
		TopUtil.setCenterText(this, "忘记密码");
		TopUtil.setLeftImage(this, R.drawable.iv_back_icon);
		TopUtil.setViewOnClick(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_titlev_back:
				LoginActivity.isRefresh = false;
				LoginSintoyuActivity.isRefresh = false;
				finish();
				break;
			case R.id.tv_change_pass_get_validute: {
				// The check reads the displayed number, which is the phone extra, so an empty
				// extra stops here before any timer starts.
				if (tvPhone.getText().toString().equals("")) {
					ToastUtil.showToast(this,"手机号码有误");
					return;
				}
				tvGetValidute.setBackgroundResource(R.drawable.shape_line_grey_bg);
				// Repeat presses are blocked from the first onTick until onFinish, because onTick
				// marks the button unclickable.
				time.start();
			}
			break;
			case R.id.tv_change_pass_next:
				if (editValidute.getText().toString().equals("")) {
					ToastUtil.showToast(this,"请输入验证码");
					return;
				}

				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}


	/**
	 * Inner class so the callbacks can reach tvGetValidute and the activity's resources directly.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			tvGetValidute.setText(getResources().getString(R.string.change_get_pass_validute));
			tvGetValidute.setClickable(true);
			tvGetValidute
					.setBackgroundResource(R.drawable.shape_line_blue_bg);

		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			tvGetValidute.setClickable(false);
			// Integer division truncates, so with 59,500 ms left the label shows 59 followed by
			// the seconds suffix.
			tvGetValidute.setText(millisUntilFinished / 1000
					+ "秒");
		}
	}
}
