/*
 * Android screen that requests a trial account for the phone, company name and ydhid passed in by
 * the launching intent. The confirm control builds a URL from the login-service prefix plus
 * UserAPI.sendMsg and sends it asynchronously. A result whose success flag is "1" shows a dialog
 * whose button posts a sticky EventBus event and closes the screen; any other result shows its
 * message as a toast. The get-code control only runs a 60-second countdown on itself, which blocks
 * clicks until it ends.
 */
package com.oblania.ordergoods.ui.user;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.api.UserAPI;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.utils.EventBusUtil;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.AlertDialog;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

/**
 * 申请帐号
 *
 */
@SuppressLint("ResourceAsColor")
public class ApplyAccountActivity extends BaseActivity {
    private TextView tvNext;

    private TextView tvGetValidute;

    private EditText editValidute;

    private TextView tvPhone;

    private String phone;
    private String organame;//企业名

    /**
     * Countdown shared by the click handler, which starts it, and TimeCount's callbacks, which
     * update tvGetValidute.
     */
    private TimeCount time;

    private LinearLayout llMore;

    private String _ydhid;

    private String loginServise = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.ac_change_password);
        initTopView();

        // The launching intent must carry extras, since getExtras() is dereferenced directly and
        // would throw a NullPointerException if there were none.
        _ydhid = getIntent().getExtras().getString("ydhid");
        phone = getIntent().getExtras().getString("phone");
        organame = getIntent().getExtras().getString("organame");
        loginServise = getIntent().getExtras().getString("loginServise");


        // 60,000 ms in total with a tick every 1,000 ms. onTick divides by 1000 with integer
        // division, so 59,999 ms left shows as 59秒.
        time = new TimeCount(60000, 1000);

        tvPhone = (TextView) findViewById(R.id.tv_change_password_num);
        tvPhone.setText(phone);
        // The phone number comes from the intent and is shown read-only.
        tvPhone.setEnabled(false);

        llMore = (LinearLayout) findViewById(R.id.ll_titlev_more);
        llMore.setOnClickListener(this);


        editValidute = (EditText) findViewById(R.id.edit_change_password_validute);
        tvNext = (TextView) findViewById(R.id.tv_change_pass_next);
        tvNext.setText("确定");
        tvGetValidute = (TextView) findViewById(R.id.tv_change_pass_get_validute);

        tvNext.setOnClickListener(this);
        tvGetValidute.setOnClickListener(this);

        // Only the confirm button's background follows the code field: blue when it has text, grey
        // when empty. The button stays clickable either way.
        editValidute.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.toString().length() > 0) {
                    tvNext.setBackgroundResource(R.drawable.shape_line_blue_bg);
                } else {
                    tvNext.setBackgroundResource(R.drawable.shape_line_grey_bg);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Setting empty text fires onTextChanged, so the confirm button starts with the grey
        // background.
        editValidute.setText("");

    }


    //发送短信
    public void sendMsg() {

        // The prefix is the loginServise extra, and the path with its query values comes from
        // UserAPI.sendMsg.
        String url = loginServise + UserAPI.sendMsg(_ydhid, organame, phone);

        Log.e("获取短息内容", url);

        OkHttpClientManager.getAsyn(url,
                new OkHttpClientManager.ResultCallback<UserBean>() {

                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(UserBean result) {
                        Log.e("result", result.toString());
                        // Closes the shared round progress dialog before either outcome is shown.
                        DialogUtil.closeRoundProcessDialog();
                        // A success value of exactly "1" means the request was accepted, and the
                        // server's result text becomes the dialog message.
                        if (result.getSuccess().equals("1")) {
                            AlertDialog dialogOther = new AlertDialog(
                                    ApplyAccountActivity.this);
                            dialogOther.setTitle("提醒");
                            dialogOther.setMessage(result.getResult());
                            dialogOther.setGreenButtonListener("我知道了",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog, int which) {
                                            // Sticky, so a subscriber that registers after this
                                            // screen finishes still receives the phone number with
                                            // code 1.
                                            EventBus.getDefault().postSticky(
                                                    new EventBusUtil(phone, 1));
                                            ApplyAccountActivity.this.finish();
                                        }
                                    });
                            dialogOther.show();

                        } else {
                            ToastUtil.showToast(ApplyAccountActivity.this, result.getMessage());
                        }

                    }
                });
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

    /**
     * Sets up the title bar: centre title, blue "关闭" text on the right (ll_titlev_more, handled in
     * onClick) and a back icon on the left.
     */
    private void initTopView() {
        TopUtil.setViewVisiable(this, 0, 0, 0, 1, 0, 1);
        TopUtil.setCenterText(this, "申请试用账号");
        TopUtil.setRightText(this, "关闭");
        TopUtil.setRightTextColor(this,getResources().getColor(R.color.blue_text_color));
        TopUtil.setLeftImage(this, R.drawable.iv_back_icon);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_titlev_more://取消
                // Resets the static isRefresh flags on both login screens before closing without
                // applying.
                LoginActivity.isRefresh = false;
                LoginSintoyuActivity.isRefresh = false;
                finish();
                break;
            case R.id.tv_change_pass_get_validute://获取验证码
                // Starts the 60-second countdown. onTick makes this control unclickable until
                // onFinish runs.
                time.start();
                break;
            case R.id.tv_change_pass_next://确定
                // Sends the request whether or not a code was typed, because the watcher only
                // changes the button's colour.
                sendMsg();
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
     * Inner class, so its callbacks update the activity's get-code control directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the original label, makes the control clickable again and sets the blue
            // background.
            tvGetValidute.setText(getResources().getString(R.string.change_get_pass_validute));
            tvGetValidute.setClickable(true);
            tvGetValidute
                    .setBackgroundResource(R.drawable.shape_line_blue_bg);

        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Clicks are disabled again on every tick, and the label shows the whole seconds left.
            tvGetValidute.setClickable(false);
            tvGetValidute.setText(millisUntilFinished / 1000
                    + "秒");
        }
    }
}
