/*
 * Shows the user's coupons as three pages in a pager, with three title tabs that switch pages and
 * mark the current one. Each page is a MyCouponPage built from its own URL: the stored service
 * address plus PersonalAPI.getMyCoupon with the login result, a type code of "1", "2" or "3", and
 * the stored _ydhid. The page views are added to list in that order, so pager indexes 0, 1 and 2
 * match the tab clicks in onClick and the branches in onPageSelected. Selecting a page resizes the
 * pager to that page's measured height and recolors the tabs.
 */
package com.oblania.ordergoods.ui.personcenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.MyPagerAdapter;
import com.oblania.ordergoods.api.PersonalAPI;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.ui.order.RuleActivity;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.util.IntentUtil;
import com.smart.library.view.NoScrollViewPager;

import java.util.ArrayList;

/**
 * 我的优惠卷
 */
@SuppressLint("ValidFragment")
public class MyCouponActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private TextView tvLeft;
    private TextView tvRight;
    private TextView tvThird;

    private View vLeft;
    private View vRight;
    private View vThird;

    private NoScrollViewPager viewPager;

    /**
     * Holds the pager's page views, and each view's index here is its pager position, so the order
     * in which views are added matters.
     */
    private ArrayList<View> list = new ArrayList<View>();
    private MyCouponPage myCouponPage1;
    private MyCouponPage myCouponPage2;
    private MyCouponPage myCouponPage3;
    private UserBean userBean;
    private LinearLayout llMore;
    private String serviceAddress;
    private String _ydhid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_my_coupon);
        TopUtil.setCenterText(this, getResources().getString(R.string.my_coupon_title));
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 1);
        TopUtil.setRightText(this, "使用规则");
        initView();
    }

    private void initView() {
        // _ydhid, the login data and the service address must be read before the pages are built,
        // since all three go into every page URL; the userBean.getResult() calls below depend on
        // login data being stored.
        _ydhid = DataStorage.getData(this, "ydhid");

        userBean = DataStorage.getLoginData(MyCouponActivity.this);
        serviceAddress = DataStorage.getData(MyCouponActivity.this, "serviceAddress");

        llMore = (LinearLayout) findViewById(R.id.ll_titlev_more);
        // Passing this works because BaseActivity supplies the click-listener type; onClick then
        // sends ll_titlev_more to the rules screen.
        llMore.setOnClickListener(this);
        tvLeft = (TextView) findViewById(R.id.tv_my_coupon_first_title);
        tvRight = (TextView) findViewById(R.id.tv_my_coupon_two_title);
        tvThird = (TextView) findViewById(R.id.tv_my_coupon_third_title);

        vLeft = findViewById(R.id.v_my_coupon_first_title);
        vRight = findViewById(R.id.v_my_coupon_two_title);
        vThird = findViewById(R.id.v_my_coupon_third_title);

        viewPager = (NoScrollViewPager) findViewById(R.id.vp_my_coupon);
        // Page changes from swipes and from setCurrentItem in onClick both reach onPageSelected,
        // which keeps the tab highlight in step with the page.
        viewPager.setOnPageChangeListener(this);
        viewPager.setNoScroll(false);
        // Type "1" builds the page for index 0, "2" the page for index 1 and "3" the page for
        // index 2; the three URLs differ only in that type code.
        myCouponPage1 = new MyCouponPage(serviceAddress + PersonalAPI.getMyCoupon(userBean.getResult(), "1",_ydhid),this, LayoutInflater.from(this), "1", tvLeft,tvRight,tvThird);
        myCouponPage2 = new MyCouponPage(serviceAddress + PersonalAPI.getMyCoupon(userBean.getResult(), "2",_ydhid),this, LayoutInflater.from(this), "2",tvLeft,tvRight,tvThird);
        myCouponPage3 = new MyCouponPage(serviceAddress + PersonalAPI.getMyCoupon(userBean.getResult(), "3",_ydhid),this, LayoutInflater.from(this), "3", tvLeft,tvRight,tvThird);
        list.add(myCouponPage1.getView());
        list.add(myCouponPage2.getView());
        list.add(myCouponPage3.getView());
        // With three pages, a limit of 3 keeps every page attached: from index 0 the farthest
        // page, index 2, is two pages away, so page views are not destroyed and rebuilt on
        // switching.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new MyPagerAdapter(list));
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvThird.setOnClickListener(this);
    }

    @Override
    public void onClick(View arg0) {
        super.onClick(arg0);
        switch (arg0.getId()) {
            case R.id.tv_my_coupon_first_title://未使用
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_my_coupon_two_title://已过期
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_my_coupon_third_title://已使用
                viewPager.setCurrentItem(2);
                break;
            case R.id.ll_titlev_more://规则
                Bundle bundle = new Bundle();
                bundle.putString("type", "-1");
                IntentUtil.mStartActivityWithBundle(this, RuleActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        viewPager.setCurrentItem(arg0);
        // The pager's height follows the selected page: the child at the selected index is
        // measured and its height becomes the pager's layout height. The cast below requires the
        // pager's parent in ac_my_coupon to be a RelativeLayout.
        View view = viewPager.getChildAt(arg0);
        int measuredHeight = view.getMeasuredHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager
                .getLayoutParams();
        layoutParams.height = measuredHeight;
        viewPager.setLayoutParams(layoutParams);
        // Each branch paints the selected tab red and shows its underline, and paints the other
        // two tabs in the default color with their underlines invisible but still taking space; an
        // index outside 0 to 2 leaves the tabs unchanged.
        if (arg0 == 0) {
            tvLeft.setTextColor(getResources().getColor(R.color.red));
            vLeft.setVisibility(View.VISIBLE);
            tvRight.setTextColor(getResources().getColor(R.color.defalute_text_color));
            vRight.setVisibility(View.INVISIBLE);
            tvThird.setTextColor(getResources().getColor(R.color.defalute_text_color));
            vThird.setVisibility(View.INVISIBLE);
        } else if (arg0 == 1) {
            tvLeft.setTextColor(getResources().getColor(R.color.defalute_text_color));
            vLeft.setVisibility(View.INVISIBLE);
            tvThird.setTextColor(getResources().getColor(R.color.defalute_text_color));
            vThird.setVisibility(View.INVISIBLE);
            tvRight.setTextColor(getResources().getColor(R.color.red));
            vRight.setVisibility(View.VISIBLE);
        } else if (arg0 == 2) {
            tvLeft.setTextColor(getResources().getColor(R.color.defalute_text_color));
            vLeft.setVisibility(View.INVISIBLE);
            tvRight.setTextColor(getResources().getColor(R.color.defalute_text_color));
            vRight.setVisibility(View.INVISIBLE);
            tvThird.setTextColor(getResources().getColor(R.color.red));
            vThird.setVisibility(View.VISIBLE);
        }

    }

}
