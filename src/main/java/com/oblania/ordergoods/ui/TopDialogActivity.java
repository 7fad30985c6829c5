/*
 * Shows a push message as a dialog-style activity. goActivity packs the PushBean and the message
 * text into the intent, and onCreate reads them back and picks a layout by the push's message
 * type. The go-detail button either opens a product page directly or first marks the message read
 * on the server and then routes to a screen chosen by type. The account id and the server base
 * address are read from DataStorage at start and are shared by both network calls. Type "5" also
 * starts an async fetch of the product image into ivTop.
 */
package com.oblania.ordergoods.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.api.PersonalAPI;
import com.oblania.ordergoods.bean.MessageNoRedBean;
import com.oblania.ordergoods.bean.PerMsgBean;
import com.oblania.ordergoods.bean.PushBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.home.BuyCutActivity;
import com.oblania.ordergoods.ui.home.BuyOnTimeActivity;
import com.oblania.ordergoods.ui.home.DzcxActivity;
import com.oblania.ordergoods.ui.home.ManCutNewActivity;
import com.oblania.ordergoods.ui.home.NewSpecialActivity;
import com.oblania.ordergoods.ui.home.SendCouponActivity;
import com.oblania.ordergoods.ui.home.ZhengdanActivity;
import com.oblania.ordergoods.ui.order.OrderMessageDetailActivity;
import com.oblania.ordergoods.ui.order.ProductDetailActivity;
import com.oblania.ordergoods.ui.personcenter.NoticeActivity;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.IntentUtil;
import com.smart.library.util.ToastUtil;
import com.squareup.okhttp.Request;

/**
 * Clicks arrive through BaseActivity's onClick, which this class overrides; both buttons register
 * this as their listener.
 */
public class TopDialogActivity extends BaseActivity {

    private TextView tvContent;
    private TextView tvGo;
    private TextView tvFinish;
    private RelativeLayout llBg;
    private PushBean pushBean;
    private String msgtype;
    private String content;
    /**
     * Account id stored under "ydhid"; it is compared with the push's supplier id to decide
     * whether the detail button may act.
     */
    private String _ydhid;
    /**
     * Base URL that is prefixed to PersonalAPI paths; when it is null, setRead is not called.
     */
    private String serviceAddress;
    private ImageView ivTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public static void goActivity(Context context, PushBean push,String message) {
        Intent intent = new Intent(context,TopDialogActivity.class);
        // NEW_TASK is required by startActivity when the caller's context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("pushType", push);
        intent.putExtra("message", message);
        context.startActivity(intent);
    }

    private void initView() {
        _ydhid = DataStorage.getData(TopDialogActivity.this,"ydhid");
        serviceAddress = DataStorage.getData(TopDialogActivity.this,"serviceAddress");
        // These keys must match the ones goActivity puts into the intent.
        content = getIntent().getExtras().getString("message");
        pushBean = (PushBean) getIntent().getExtras().getSerializable("pushType");
        msgtype = pushBean.getMsgtypeid();
        // Every layout chosen here must contain tv_top_dialog, both button ids and ll_top_dialog,
        // because they are looked up after the branch with no null checks.
        if (msgtype.equals("1")) {
            setContentView(R.layout.ac_top_dialog);
        } else if (msgtype.equals("2")) {
            setContentView(R.layout.ac_top_dialog_money);
        } else if (msgtype.equals("3")) {
            // Inside type "3", cxtypeid "8" gets its own layout; the same value routes to
            // BuyOnTimeActivity in setRead.
            if(pushBean.getCxtypeid().equals("8")){
                setContentView(R.layout.ac_top_dialog_buy_time);
            }else{
                setContentView(R.layout.ac_top_dialog_sale);
            }
        } else if (msgtype.equals("4")) {
            setContentView(R.layout.ac_top_dialog_gonggao);
        } else if (msgtype.equals("5")) {//单品消息，带图
            setContentView(R.layout.ac_top_dialog_per);
            // ivTop has to be found before getPerMessage runs, because its callback loads the
            // image into it; only this branch sets ivTop.
            ivTop = (ImageView) findViewById(R.id.iv_top_dialog);
            getPerMessage();
        } else {
            // Unknown types fall back to the type "1" layout.
            setContentView(R.layout.ac_top_dialog);
        }

        tvContent = (TextView) findViewById(R.id.tv_top_dialog);
        tvGo = (TextView) findViewById(R.id.tv_top_dialog_go_detail);
        tvFinish = (TextView) findViewById(R.id.tv_top_dialog_finish);
        llBg = (RelativeLayout) findViewById(R.id.ll_top_dialog);


        // The message text is optional; when it is absent, the layout's own text stays.
        if (content != null) {
            tvContent.setText(content.toString());
        }
        tvFinish.setOnClickListener(this);
        tvGo.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_top_dialog_finish:
                finish();
                break;
            case R.id.tv_top_dialog_go_detail://跳转的时候 判断是否是当前登录的账户
                // Acts only when the push belongs to the logged-in account, e.g. supplier "A12"
                // with stored ydhid "A12". On any mismatch the dialog just closes.
                if ((pushBean.getSupplierid()).equals(_ydhid)) {
                    // Product pushes skip marking as read and pass billid to ProductDetailActivity
                    // as itemId.
                    if (msgtype.equals("5")) {//单品
                        Bundle bundle4 = new Bundle();
                        bundle4.putString("itemId", pushBean.getBillid());
                        IntentUtil.mStartActivityWithBundle(TopDialogActivity.this, ProductDetailActivity.class, bundle4);
                        finish();
                    } else {//只有登录之后才能设为已读
                        // With no stored server address, nothing happens and the dialog stays
                        // open.
                        if(serviceAddress!=null){
                            setRead();
                        }
                    }
                } else {//不是当前登录的账号，只能关闭
                    finish();
                }
                break;
        }
    }


    /**************************
     * 设置为已读
     *********************************/
    //判断的原则就是 本单 是否来自于当前登录的账号
    //如果不是，只能点击取消
    public void setRead() {
        // The request path is built from the push's msgid and the account id, appended to the base
        // address.
        final String url = serviceAddress + PersonalAPI.setRead(pushBean.getMsgid(),_ydhid);
        Log.e("设为已读", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<MessageNoRedBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("result", e + "");
                ToastUtil.showToast(TopDialogActivity.this, e + "");
            }

            @Override
            public void onResponse(MessageNoRedBean result) {
                Log.e("result", result.toString());
                Bundle bundle = new Bundle();
                // Navigation happens only after the server reports success "1"; otherwise the
                // server's message is toasted and the dialog stays open.
                if (result.getSuccess().equals("1")) {
                    if (msgtype.equals("1")) {//跳转订单详情
                        bundle.putString("orderbillid", pushBean.getBillid());
                        IntentUtil.mStartActivityWithBundle(TopDialogActivity.this, OrderMessageDetailActivity.class, bundle);
                        finish();
                    } else if (msgtype.equals("2")) {//财务消息

                        // Finance messages need no target screen, so marking them read just closes
                        // the dialog.
                        finish();

                    } else if (msgtype.equals("3")) {//营销消息
                        // cxtypeid picks the target. "1" and "2" both open BuyCutActivity, with
                        // type "1" or "4". Values other than 1 to 8 mark the message read but
                        // leave the dialog open, since no branch calls finish.
                        String title = pushBean.getCxtypeid();
                        if (title.equals("1")) {//买够送活动
                            bundle.putString("type", "1");
                            bundle.putString("billid", pushBean.getBillid());
                            IntentUtil.mStartActivityWithBundle(TopDialogActivity.this, BuyCutActivity.class, bundle);
                            finish();
                        } else if (title.equals("2")) {//特价活动
                            bundle.putString("type", "4");
                            bundle.putString("billid", pushBean.getBillid());
                            IntentUtil.mStartActivityWithBundle(TopDialogActivity.this, BuyCutActivity.class, bundle);
                            finish();
                        } else if (title.equals("3")) {//整单活动
                            IntentUtil.mStartActivity(TopDialogActivity.this, ZhengdanActivity.class);
                            finish();
                        } else if (title.equals("4")) {//满减活动
                            IntentUtil.mStartActivity(TopDialogActivity.this, ManCutNewActivity.class);
                            finish();
                        } else if (title.equals("5")) {//优惠券发放
                            IntentUtil.mStartActivity(TopDialogActivity.this, SendCouponActivity.class);
                            finish();
                        } else if (title.equals("6")) {//砸蛋活动
                            IntentUtil.mStartActivity(TopDialogActivity.this, DzcxActivity.class);
                            finish();
                        } else if (title.equals("7")) {//促销活动
                            bundle.putString("billid", pushBean.getBillid());
                            IntentUtil.mStartActivityWithBundle(TopDialogActivity.this, NewSpecialActivity.class, bundle);
                            finish();
                        } else if (title.equals("8")) {//限时抢购
                            IntentUtil.mStartActivity(TopDialogActivity.this, BuyOnTimeActivity.class);
                            finish();
                        }
                    } else if (msgtype.equals("4")) {//公告消息
                        // The push's billid is passed to NoticeActivity under the key "msgid".
                        bundle.putString("msgid", pushBean.getBillid());
                        IntentUtil.mStartActivityWithBundle(TopDialogActivity.this, NoticeActivity.class, bundle);
                        finish();
                    }
                } else {
                    ToastUtil.showToast(TopDialogActivity.this, result.getMessage());
                }
            }
        });
    }

    /******************
     * 获取单品信息
     ************************/
    public void getPerMessage() {
        // The base address is prepended to the path and is also passed into getPerMsg.
        final String url = serviceAddress + PersonalAPI.getPerMsg(serviceAddress, pushBean.getBillid(), pushBean.getSupplierid());
        Log.e("获取单品信息", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<PerMsgBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("result", e + "");
                ToastUtil.showToast(TopDialogActivity.this, e + "");
            }


            @Override
            public void onResponse(PerMsgBean result) {
                Log.e("result", result.toString());
                if (result.getSuccess().equals("1")) {
                    // Exceptions from starting the Glide load are caught and dropped, which leaves
                    // ivTop unchanged.
                    try {
                        // The default icon serves as both placeholder and error image, and
                        // DiskCacheStrategy.ALL keeps the downloaded image in the disk cache.
                        Glide.with(TopDialogActivity.this)
                                .load(result.getResult().getFImageUrl())
                                .error(R.drawable.iv_defalute_icon)
                                .placeholder(R.drawable.iv_defalute_icon)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(ivTop);
                    } catch (Exception e1) {
                    }
                } else {
                    ToastUtil.showToast(TopDialogActivity.this, result.getMessage());
                }
            }
        });
    }
}
