/*
 * Shows a pager of coupon cards fetched from the server. initView reads the account id, server
 * address and login data, builds the request URL once and calls getMessage. On a successful,
 * non-empty response, each coupon becomes a card view from SendCouponFragmentPage and all cards go
 * into one MyPagerAdapter. With two or more cards, a row of dots is built, and onPageSelected
 * moves the highlight using oldPosition.
 */
package com.oblania.ordergoods.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.MyPagerAdapter;
import com.oblania.ordergoods.api.PersonalAPI;
import com.oblania.ordergoods.bean.PushBean;
import com.oblania.ordergoods.bean.TopCouponBean;
import com.oblania.ordergoods.bean.TopOverCouponBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.view.DisplayUtil;
import com.smart.library.manager.AppManager;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.DeviceUtils;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.NoScrollViewPager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class TopOverCouponActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
    private TextView tvNum;
    private TextView tvGo;//知道啦
    private PushBean pushBean;
    private String msgtype;
    private String content;
    private String _ydhid;
    private String serviceAddress;

    /**
     * Replaced by the server's list; creatDotView sizes the dots from this list, so there are as
     * many dots as pages.
     */
    private List<TopCouponBean.TopCouponMessage> topCouponMessages = new ArrayList<>();
    private NoScrollViewPager noScrollViewPager;
    /**
     * Card views for the adapter, one per coupon, in server order.
     */
    private ArrayList<View> list = new ArrayList<View>();
    /**
     * Dot views indexed by page position; this list stays empty when there is only one card.
     */
    private List<ImageView> dotList = new ArrayList<ImageView>();
    private LinearLayout llDot;
    private String url;
    private UserBean userBean;
    /**
     * Index of the highlighted dot; it starts at 0 because creatDotView makes the first dot
     * active.
     */
    private int oldPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_top_dialog_over_send_coupon);
        initView();
    }

    /**
     * Takes the same extras as TopDialogActivity.goActivity, though only the account data drives
     * the request.
     */
    public static void goActivity(Context context, PushBean push,String message) {
        Intent intent = new Intent(context, TopOverCouponActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("pushType", push);
        intent.putExtra("message", message);
        context.startActivity(intent);
    }

    private void initView() {
        userBean = DataStorage.getLoginData(this);
        _ydhid = DataStorage.getData(TopOverCouponActivity.this,"ydhid");
        serviceAddress = DataStorage.getData(TopOverCouponActivity.this,"serviceAddress");
        content = getIntent().getExtras().getString("message");
        pushBean = (PushBean) getIntent().getExtras().getSerializable("pushType");

        tvNum = (TextView) findViewById(R.id.tv_top_dialog_over_send_couppon_num);
        tvGo = (TextView) findViewById(R.id.tv_top_dialog_over_send_couppon_go);
        llDot = (LinearLayout) findViewById(R.id.ll_top_dialog_over_send_couppon);
        noScrollViewPager = (NoScrollViewPager) findViewById(R.id.scroll_top_dialog_over_send_couppon);
        noScrollViewPager.setOnPageChangeListener(this);
        noScrollViewPager.setNoScroll(false);

        // getMessage reads this field, so it must be set before the call.
        url= serviceAddress+ PersonalAPI.getOverTimeCoupon(_ydhid, userBean.getResult());
        getMessage();
        tvGo.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_top_dialog_over_send_couppon_go:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }
    public void getMessage() {
        Log.e("获取优惠券推送或者过期",url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<TopOverCouponBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("result", e + "");
                ToastUtil.showToast(TopOverCouponActivity.this, e + "");
            }

            @Override
            public void onResponse(TopOverCouponBean result) {
                Log.e("result", result.toString());
                if(result.getSuccess().equals("1")){
                    // The heading is a fixed string resource and is set before the list is
                    // checked.
                    tvNum.setText(getResources().getString(R.string.dialog_top_overtime_coupon));

                    topCouponMessages = result.getResult();
                    // A null or empty list returns here, leaving the pager with no adapter.
                    if(topCouponMessages!=null&&topCouponMessages.size()!=0){
                    }else {
                        return;
                    }
                    if(topCouponMessages!=null&&topCouponMessages.size()!=0){
                        int size = topCouponMessages.size();
                        for(int i =0;i<size;i++){
                            SendCouponFragmentPage sendCouponFragmentPage = new SendCouponFragmentPage(TopOverCouponActivity.this, LayoutInflater.from(TopOverCouponActivity.this), topCouponMessages.get(i));
                            list.add(sendCouponFragmentPage.getView());
                        }
                        // The offscreen limit equals the page count so every card stays built;
                        // with 3 coupons the limit is 3.
                        noScrollViewPager.setOffscreenPageLimit(size);
                        noScrollViewPager.setAdapter(new MyPagerAdapter(list));
                        // A single card gets no dots.
                        if(size==1){
                        }else {
                            creatDotView();
                        }
                    }

                }else {
                    ToastUtil.showToast(TopOverCouponActivity.this,result.getMessage());
                }
            }
        });
    }
    private void creatDotView() {
        // Clearing both the layout and dotList keeps dot indexes aligned with page positions if
        // this runs again.
        llDot.removeAllViews();
        dotList.clear();
        // One LayoutParams instance is reused for every dot, and the loop sets the same values on
        // each pass.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        int size = topCouponMessages.size();
        for (int i = 0; i < size; i++) {
            ImageView dotIv = new ImageView(this);
            if (i == 0) {
                dotIv.setBackgroundResource(R.drawable.jshop_banner_point_active);
            } else {
                dotIv.setBackgroundResource(R.drawable.jshop_banner_point_inactive);
            }
            // Adds a 5dp right margin after each dot.
            params.setMargins(0,	0,	DisplayUtil.dip2px(this,	5),	0);
            params.height = DeviceUtils.pxToDip(25);
            params.width = DeviceUtils.pxToDip(25);
            dotIv.setLayoutParams(params);
            llDot.addView(dotIv);
            dotList.add(dotIv);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * Moves the highlight: going from page 0 to page 2 makes dot 0 inactive and dot 2 active, and
     * sets oldPosition to 2 for the next swap.
     */
    @Override
    public void onPageSelected(int position) {
        noScrollViewPager.setCurrentItem(position);
        dotList.get(oldPosition).setBackgroundResource(R.drawable.jshop_banner_point_inactive);
        dotList.get(position).setBackgroundResource(R.drawable.jshop_banner_point_active);
        oldPosition = position;
    }
}
