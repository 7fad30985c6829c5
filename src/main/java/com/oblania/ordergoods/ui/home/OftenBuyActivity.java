/*
 * Shows two pages of often-bought goods in a pager, switched by swiping or by tapping the left and
 * right title tabs. onCreate must set the layout before initView looks up the views. initView
 * builds both page objects, gives their views to a MyPagerAdapter, and registers the activity as
 * the page-change and click listener. A tab tap only calls setCurrentItem, which leads to
 * onPageSelected, so pager resizing and tab highlighting are kept in one place.
 */
package com.oblania.ordergoods.ui.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.MyPagerAdapter;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.ui.main.MainActivity;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.util.IntentUtil;
import com.smart.library.view.NoScrollViewPager;

import java.util.ArrayList;

/**
 * 常购商品
 */
@SuppressLint("ValidFragment")
public class OftenBuyActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private TextView tvLeft, tvRight;
    private View vLeft, vRight;
    private NoScrollViewPager viewPager;
    private RelativeLayout llToDhd;
    /**
     * Holds the page views in pager order, which the adapter reads: index 0 is the left tab's page
     * and index 1 the right tab's.
     */
    private ArrayList<View> list = new ArrayList<View>();
    private OftenBuyFragmentPage oftenBuyFragmentPage1, oftenBuyFragmentPage2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_often_buy);
        TopUtil.setCenterText(this, "常买补货");
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);
        initView();
    }

    private void initView() {
        tvLeft = (TextView) findViewById(R.id.tv_often_buy_left_title);
        tvRight = (TextView) findViewById(R.id.tv_often_buy_right_title);
        vLeft = findViewById(R.id.v_often_buy_left_title);
        vRight = findViewById(R.id.v_often_buy_right_title);
        viewPager = (NoScrollViewPager) findViewById(R.id.vp_often_buy);
        llToDhd = (RelativeLayout) findViewById(R.id.ll_to_dhd_cmbq);// 返回到订货端
        llToDhd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("点击了", "fanhui");
                // Sets the main screen's pager to item 2 through its static field before launching
                // MainActivity, so MainActivity opens on that page; this relies on mViewPager
                // already having been set.
                MainActivity.mViewPager.setCurrentItem(2);
                IntentUtil.mStartActivity(OftenBuyActivity.this, MainActivity.class);
            }
        });
        viewPager.setOnPageChangeListener(this);
        viewPager.setNoScroll(false);
        // The two pages are built the same way and differ only in the last argument; the order
        // they are added to list decides which tab shows which page.
        oftenBuyFragmentPage1 = new OftenBuyFragmentPage("", this, LayoutInflater.from(this), "1");
        oftenBuyFragmentPage2 = new OftenBuyFragmentPage("", this, LayoutInflater.from(this), "2");
        list.add(oftenBuyFragmentPage1.getView());
        list.add(oftenBuyFragmentPage2.getView());

        // A limit of 2 covers both pages, so neither page view is torn down and rebuilt when
        // switching tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new MyPagerAdapter(list));
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // BaseActivity handles its own clicks first; the switch then maps each title to its page
        // index.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_often_buy_left_title:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_often_buy_right_title:
                viewPager.setCurrentItem(1);
                break;

            default:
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
    public void onPageSelected(int position) {
        viewPager.setCurrentItem(position);

        // Sizes the pager to the measured height of its child at this index. The cast assumes the
        // pager's parent is a RelativeLayout and throws ClassCastException otherwise.
        View view = viewPager.getChildAt(position);
        int height = view.getMeasuredHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();

        layoutParams.height = height;
        viewPager.setLayoutParams(layoutParams);
        // Any position other than 0 counts as the right tab. The selected tab gets colorAssistant
        // text and a visible indicator view, and the other tab gets the default color. INVISIBLE
        // keeps the indicator's space, so the titles do not shift.
        if (position == 0) {
            tvLeft.setTextColor(getResources().getColor(R.color.colorAssistant));
            vLeft.setVisibility(View.VISIBLE);
            tvRight.setTextColor(getResources().getColor(R.color.defalute_text_color));
            vRight.setVisibility(View.INVISIBLE);
        } else {
            tvLeft.setTextColor(getResources().getColor(R.color.defalute_text_color));
            vLeft.setVisibility(View.INVISIBLE);
            tvRight.setTextColor(getResources().getColor(R.color.colorAssistant));
            vRight.setVisibility(View.VISIBLE);
        }
    }

}
