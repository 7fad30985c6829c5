/*
 * Shows a top dialog when a coupon push arrives, listing the pushed coupons one per page with
 * indicator dots. goActivity starts it with the push bean and message as extras. initView reads
 * those extras and two stored values, builds the request URL from the push's bill id, and calls
 * getMessage. On a successful response, getMessage fills a summary line, one pager page per
 * coupon, and the dots. onPageSelected then moves the active dot, tracking the previous page in
 * oldPosition, and the go button closes the dialog.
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

/**
 * 优惠券推送时的顶部dialog显示的 TopDialog
 */
public class TopSendCouponActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Both are read from DataStorage in initView; serviceAddress is the prefix of the request URL,
     * and _ydhid is passed into the PersonalAPI path.
     */
    private String _ydhid, serviceAddress;
    private String content;
    private String msgtype;
    private PushBean pushBean;
    /**
     * Replaced by the response's result on success; the empty instance only stands until then.
     */
    private TopCouponBean.TopCouponData topCouponData = new TopCouponBean.TopCouponData();
    /**
     * Also read by creatDotView to size the dots, so dots and pages come from the same list and
     * stay equal in count.
     */
    private List<TopCouponBean.TopCouponMessage> topCouponMessages = new ArrayList<>();
    private TextView tvNum, tvGo;
    private LinearLayout llDot;
    private NoScrollViewPager noScrollViewPager;
    /**
     * Page views in coupon order, one per coupon, handed to MyPagerAdapter.
     */
    private ArrayList<View> list = new ArrayList<>();
    /**
     * Index i here matches pager page i; onPageSelected depends on that.
     */
    private List<ImageView> dotList = new ArrayList<>();

    private String url;
    /**
     * Index of the dot currently drawn active; it starts at 0 because creatDotView marks dot 0
     * active.
     */
    private int oldPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_top_dialog_send_coupon);
        initView();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the start succeed from a Context that is not an Activity; the
     * "pushType" and "message" keys must match the ones initView reads.
     */
    public static void goActivity(Context mContext, PushBean msgType, String message) {
        Intent intent = new Intent(mContext, TopSendCouponActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("pushType", msgType);
        intent.putExtra("message", message);
        mContext.startActivity(intent);
    }

    private void initView() {
        _ydhid = DataStorage.getData(this, "ydhid");
        serviceAddress = DataStorage.getData(this, "serviceAddress");
        content = getIntent().getExtras().getString("message");
        pushBean = (PushBean) getIntent().getExtras().getSerializable("pushType");
        tvNum = (TextView) findViewById(R.id.tv_top_dialog_send_couppon_num);
        tvGo = (TextView) findViewById(R.id.tv_top_dialog_send_couppon_go);
        llDot = (LinearLayout) findViewById(R.id.ll_top_dialog_send_couppon);
        noScrollViewPager = ((NoScrollViewPager) findViewById(R.id.scroll_top_dialog_send_couppon));
        // The listener is set before getMessage fills the pager, so every later page selection
        // updates the dots.
        noScrollViewPager.setOnPageChangeListener(this);
        noScrollViewPager.setNoScroll(false);
        // Needs serviceAddress, _ydhid and pushBean already read above; getMessage uses this
        // field.
        url = serviceAddress + PersonalAPI.sendCoupon(_ydhid,pushBean.getBillid());
        getMessage();
        // Clicks come back to onClick below, which matches on the go button's id.
        tvGo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_top_dialog_send_couppon_go:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }
     //  获取优惠券推送或者过期
   public void getMessage(){

       Log.e("获取优惠券推送或者过期",url);
       OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<TopCouponBean>(){
           @Override
           public void onResponse(TopCouponBean result) {
               Log.e("result",result.toString());
               // Success is the string "1"; any other value only shows the server's message and
               // leaves the pager empty.
               if (result.getSuccess().equals("1")){
                   topCouponData = result.getResult();
                   if (topCouponData !=null){
                       // Summary is first text + quantity + second text + amount + third text; for
                       // example, 3 coupons worth 50 give first"3"second"50"third.
                       tvNum.setText(getResources().getString(R.string.dialog_top_send_coupon_first) +  topCouponData.getFQtys() +
                               getResources().getString(R.string.dialog_top_send_coupon_second) + topCouponData.getFYhAmount()
                       + getResources().getString(R.string.dialog_top_send_coupon_third));
                       topCouponMessages = topCouponData.getFCouponList();
                       // A null or empty list leaves the summary set but adds no pages or dots.
                       if (topCouponMessages !=null && topCouponMessages.size()!=0){
                           int size = topCouponMessages.size();
                           for (int i =0; i< size;i++){
                               SendCouponFragmentPage sendCouponFragmentPage = new SendCouponFragmentPage(TopSendCouponActivity.this,LayoutInflater.from(TopSendCouponActivity.this),
                                       topCouponMessages.get(i));
                               list.add(sendCouponFragmentPage.getView());
                           }
                           // A limit equal to the page count keeps every page alive; with 4
                           // coupons the limit is 4, so no page view is rebuilt while swiping.
                           noScrollViewPager.setOffscreenPageLimit(size);
                           noScrollViewPager.setAdapter(new MyPagerAdapter(list));
                           // 只有一张优惠券时不显示指示点
                           if(size !=1){
                               creatDotView();
                           }
                       }

                   }
               }else{
                   ToastUtil.showToast(TopSendCouponActivity.this, result.getMessage());
               }
           }
           @Override
           public void onError(Request request, Exception e) {
               Log.e("result", "" + e);
               // Failures are shown to the user as the exception's text.
               ToastUtil.showToast(TopSendCouponActivity.this,  "" + e);
           }
       });
   }

    /**
     * Rebuilds the indicator: it clears old dots, then adds one dot per coupon with only the first
     * active, matching oldPosition = 0.
     */
    private void creatDotView() {
        llDot.removeAllViews();
        dotList.clear();
        // One params object is shared by every dot; each loop sets the same values again.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int size = topCouponMessages.size();
        for (int i = 0; i < size; i++) {
            ImageView dotIv = new ImageView(this);
            if (i == 0) {
                dotIv.setBackgroundResource(R.drawable.jshop_banner_point_active);
            } else {
                dotIv.setBackgroundResource(R.drawable.jshop_banner_point_inactive);
            }
            // A 5 dp right margin spaces the dots.
            params.setMargins(0,
                    0,
                    DisplayUtil.dip2px(this, 5),
                    0);
            params.height = DeviceUtils.pxToDip(25);
            params.width = DeviceUtils.pxToDip(25);
            dotIv.setLayoutParams(params);
            llDot.addView(dotIv);
            dotList.add(dotIv);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        noScrollViewPager.setCurrentItem(position);
        // Deactivate the old dot, activate the new one, then remember it; moving from page 0 to
        // page 2 greys dot 0, lights dot 2 and sets oldPosition to 2.
        dotList.get(oldPosition).setBackgroundResource(R.drawable.jshop_banner_point_inactive);
        dotList.get(position).setBackgroundResource(R.drawable.jshop_banner_point_active);
        oldPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
