/*
 * Loads the goods categories from the server and shows one DzcxGoodsFragmentPage per category in a
 * pager, under a horizontal strip of category tabs; when the category list is empty it shows a
 * single page with no category and no tabs. initView reads the intent extras and stored login
 * data, builds the request URL, wires the views and listeners, then calls getKind. The response
 * rebuilds the static fragment list, which the pull-to-refresh handlers index by the pager's
 * current item. createKindView then builds the tabs and selects the page whose group matches
 * billid. onPageSelected resizes the pager to the chosen page and highlights its tab; the back
 * button and back key both finish, first posting a sticky event when isMessage was passed.
 */
package com.oblania.ordergoods.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.MyPagerAdapter;
import com.oblania.ordergoods.adapter.NewOrgaCouponAdapter;
import com.oblania.ordergoods.api.HomeAPI;
import com.oblania.ordergoods.bean.HomeFragmentBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.bean.VIdeoArearBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.ui.main.MainActivity;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.utils.EventBusUtil;
import com.oblania.ordergoods.utils.PrtUtils;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.prt.PullToRefreshBase;
import com.smart.library.prt.PullToRefreshScrollView;
import com.smart.library.util.DeviceUtils;
import com.smart.library.util.IntentUtil;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.MyViewPager;
import com.smart.library.view.NewGridView;
import com.smart.library.view.dampHorizontalScrollView;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述: 单品搭赠Activity
 */
public class DzcxActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Static, so it is shared by every instance of this activity. Each getKind response replaces
     * it outright, and its index matches the pager position: each entry holds one page and that
     * page's current load page number.
     */
    public static ArrayList<HomeFragmentBean> fragment = new ArrayList<>();
    public static PullToRefreshScrollView mPullToRefreshScrollView;//下拉刷新的scrollview


    private LinearLayout llBack;
    private RelativeLayout llToDhd;
    private MyViewPager viewPager;//滑动的类
    private LinearLayout llLind;//类别
    /**
     * Built in initView as serviceAddress followed by the HomeAPI path.
     */
    private String url;//分类接口
    private String _ydhid;
    private UserBean userBean;
    /**
     * Filled from the response in the same order as the pages are created, so goodsClass.get(i)
     * belongs to pager page i.
     */
    private List<VIdeoArearBean.VideoData> goodsClass = new ArrayList<>();//类别
    private dampHorizontalScrollView mdampHorizontalScrollView;//分类
    private ArrayList<View> list;
    private int moveNum;//偏移量
    private String serviceAddress;//服务器地址
    private View vLine;
    private NewGridView gridCoupon;
    private NewOrgaCouponAdapter newOrgaCouponAdapter;

    /**
     * Layout params of the scroll view; getKind changes only their topMargin, depending on whether
     * the tab strip is shown.
     */
    private RelativeLayout.LayoutParams lp;
    private String isMessage;
    /**
     * Read from the extras and sent back inside EventBusUtil when leaving.
     */
    private int postion;//记录消息列表点哪一个

    /**
     * Compared with each category's FGroupID in createKindView to choose the starting page.
     */
    private String billid;//接收记录

    /**
     * Set to true only in createKindView when a category matches billid; nothing in this class
     * sets it back to false.
     */
    private boolean isHas = false;//判断
    private int currentItem = 0;//默认第一条

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_dzcx_goods);
        TopUtil.setCenterText(this, "单品搭赠");
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);
        initView();
    }

    private void initView() {
        // Extras are optional. Without them postion stays 0 and isMessage and billid stay null, so
        // going back just finishes and no category can match billid.
        if (getIntent().getExtras() != null) {
            postion = getIntent().getExtras().getInt("position");
            isMessage = getIntent().getExtras().getString("isMessage");
            billid = getIntent().getExtras().getString("billid");
        }

        userBean = DataStorage.getLoginData(this);
        _ydhid = DataStorage.getData(this, "ydhid");
        serviceAddress = DataStorage.getData(this, "serviceAddress");

        url = serviceAddress + HomeAPI.getDzZeng(userBean.getResult(), _ydhid, "6");
        Log.e("dzcx", url);

        mPullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.scv_dzcx_goods);
        // The cast requires the scroll view's parent to be a RelativeLayout.
        lp = (RelativeLayout.LayoutParams) mPullToRefreshScrollView.getLayoutParams();
        PrtUtils.setPullToRefreshScrollView(mPullToRefreshScrollView, true, true);
        setRefresh();
        vLine = findViewById(R.id.v_dzcx);
        llBack = (LinearLayout) findViewById(R.id.ll_titlev_back);
        viewPager = (MyViewPager) findViewById(R.id.vp_dzcx_goods);
        viewPager.setOnPageChangeListener(this);
        viewPager.setNoScroll(false);
        llLind = (LinearLayout) findViewById(R.id.ll_dzcx_goods_kind);

        llToDhd = (RelativeLayout) findViewById(R.id.ll_to_dhd_dpdz);
        // Switches MainActivity's static pager to item 2 before starting MainActivity, so that
        // pager must already exist.
        llToDhd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("点击了", "fanhui");
                MainActivity.mViewPager.setCurrentItem(2);
                IntentUtil.mStartActivity(DzcxActivity.this, MainActivity.class);
            }
        });

        mdampHorizontalScrollView = (dampHorizontalScrollView) findViewById(R.id.dhs_dzcx_goods);
        // Stays hidden until getKind finds a non-empty category list.
        mdampHorizontalScrollView.setVisibility(View.GONE);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMessage == null) {
                    finish();
                } else {
                    // A sticky post keeps the event available to a subscriber that registers after
                    // this activity finishes.
                    EventBus.getDefault().postSticky(new EventBusUtil(postion));
                    finish();
                }
            }
        });
        getKind();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back button: it finishes, with or without the sticky event, and then still
        // returns the result of super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isMessage == null) {
                finish();
            } else {
                EventBus.getDefault().postSticky(new EventBusUtil(postion));
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setRefresh() {
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Before getKind has answered, or after it failed, fragment is empty, so item 0 >=
                // size 0 and the refresh simply completes.
                if (viewPager.getCurrentItem() >= fragment.size()) {
                    refreshView.onRefreshComplete();
                    return;
                }
                // A pull-down resets the page to 0 and reloads the current page for its category's
                // FValue. The else branch covers the uncategorized single page, which uses an
                // empty value.
                fragment.get(viewPager.getCurrentItem()).setNewGoodsPage(0);
                if (!goodsClass.toString().equals("[]")) {
                    fragment.get(viewPager.getCurrentItem()).getmDzcxGoodsFragmentPage().divide(0, goodsClass.get(viewPager.getCurrentItem()).getFValue());
                } else if (goodsClass.toString().equals("[]")) {
                    fragment.get(viewPager.getCurrentItem()).getmDzcxGoodsFragmentPage().divide(0, "");
                }
                Log.e("下拉", "下拉");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                Log.e("上拉", "上拉");
                if (viewPager.getCurrentItem() >= fragment.size()) {
                    refreshView.onRefreshComplete();
                    return;
                }
                // A pull-up advances the stored page number and requests it. For example, page 2
                // becomes 3 and the code calls divide(3, FValue) on the current page.
                fragment.get(viewPager.getCurrentItem()).setNewGoodsPage(fragment.get(viewPager.getCurrentItem()).getNewGoodsPage() + 1);
                if (!goodsClass.toString().equals("[]")) {
                    fragment.get(viewPager.getCurrentItem()).getmDzcxGoodsFragmentPage().divide(fragment.get(viewPager.getCurrentItem()).getNewGoodsPage(), goodsClass.get(viewPager.getCurrentItem()).getFValue());
                } else if (goodsClass.toString().equals("[]")) {
                    fragment.get(viewPager.getCurrentItem()).getmDzcxGoodsFragmentPage().divide(fragment.get(viewPager.getCurrentItem()).getNewGoodsPage(), "");
                }

            }
        });
    }


    /**
     * 获取分类
     */
    public void getKind() {
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<VIdeoArearBean>() {
            @Override
            public void onResponse(VIdeoArearBean result) {
                Log.e("result", result.toString());
                // The list is replaced before success is checked, so a failed response leaves it
                // empty and the refresh handlers stop early.
                fragment = new ArrayList<>();
                if (result.getSuccess().equals("1")) {
                    goodsClass = result.getResult();
                    Log.e("goodsClass", goodsClass.toString());
                    // The list counts as empty when its string form is "[]".
                    if (!goodsClass.toString().equals("[]")) {
                        llLind.setVisibility(View.VISIBLE);//类别显示
                        vLine.setVisibility(View.VISIBLE);//显示下面的view
                        mdampHorizontalScrollView.setVisibility(View.VISIBLE);
                        // The 49dp top margin leaves room for the visible tab strip; the empty
                        // case uses 8dp instead.
                        lp.topMargin = (int) DeviceUtils.dipToPx(49);//设置有显示条的时候，偏移距离
                        mPullToRefreshScrollView.setLayoutParams(lp);
                        int size = goodsClass.size();
                        list = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            // Arguments: page index, an empty string, the activity, an inflater,
                            // the category's FValue and its FGroupID.
                            DzcxGoodsFragmentPage homeDivideFragmentPage = new DzcxGoodsFragmentPage(i, "", DzcxActivity.this, LayoutInflater.from(DzcxActivity.this), goodsClass.get(i).getFValue(), goodsClass.get(i).getFGroupID());
                            HomeFragmentBean homeFragment = new HomeFragmentBean();
                            homeFragment.setmDzcxGoodsFragmentPage(homeDivideFragmentPage);
                            homeFragment.setNewGoodsPage(0);
                            fragment.add(homeFragment);
                            list.add(homeDivideFragmentPage.getView());
                        }
                        //设置缓存页面个数
                        viewPager.setOffscreenPageLimit(list.size());
                        viewPager.setAdapter(new MyPagerAdapter(list));
                        createKindView();
                    } else if (goodsClass.toString().equals("[]")) {
                        mdampHorizontalScrollView.setVisibility(View.GONE);
                        vLine.setVisibility(View.GONE);
                        lp.topMargin = (int) DeviceUtils.dipToPx(8);
                        mPullToRefreshScrollView.setLayoutParams(lp);
                        int size = 1;
                        list = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            DzcxGoodsFragmentPage homeDivideFragmentPage = new DzcxGoodsFragmentPage(i, "", DzcxActivity.this, LayoutInflater.from(DzcxActivity.this), "", "");
                            HomeFragmentBean homeFragment = new HomeFragmentBean();
                            homeFragment.setmDzcxGoodsFragmentPage(homeDivideFragmentPage);
                            homeFragment.setNewGoodsPage(0);
                            fragment.add(homeFragment);
                            list.add(homeDivideFragmentPage.getView());
                        }
                        //设置缓存页面个数
                        viewPager.setOffscreenPageLimit(list.size());
                        viewPager.setAdapter(new MyPagerAdapter(list));
                    }
                } else {
                    // Any success code other than "1" only shows the server message; the pager and
                    // tabs are left as they were.
                    ToastUtil.showToast(DzcxActivity.this, result.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // Closes any round progress dialog that is showing and toasts the exception text.
                DialogUtil.closeRoundProcessDialog();
                Log.e("result", "" + e);
                ToastUtil.showToast(DzcxActivity.this, "" + e);
            }
        });
    }


    /**
     * 类别进行切换
     *
     */
    private void createKindView() {
        // Cleared first so that building the tabs again does not add duplicates.
        llLind.removeAllViews();
        int size = goodsClass.size();

        for (int i = 0; i < size; i++) {
            final View view = View.inflate(this, R.layout.item_home_scrowerview, null);
            // The index tag tells the click listener which pager page to open.
            view.setTag(i);
            TextView tvKind = (TextView) view.findViewById(R.id.tv_home_scrowerview_name);
            View select = view.findViewById(R.id.v_home_select);
            View divide = view.findViewById(R.id.v_home_divide);
            divide.setVisibility(View.VISIBLE);
            // When several groups match billid, the last match wins.
            if (goodsClass.get(i).getFGroupID().equals(billid)) {
                currentItem = i;
                isHas = true;
            }
            select.setVisibility(View.GONE);
            tvKind.setTextColor(getResources().getColor(R.color.gray_text_color));//设置字体颜色
            tvKind.setText(goodsClass.get(i).getFGroupCaption());//文字内容
            // The last tab hides its divider.
            if (i == size - 1) {
                divide.setVisibility(View.GONE);
            }
            //点击事件
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem((int) view.getTag());
                }
            });
            llLind.addView(view);
        }

        //监听布局加载完成
        if (isHas) {
            ViewTreeObserver vto2 = llLind.getViewTreeObserver();
            vto2.addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        public void onGlobalLayout() {
                            //需要在布局的监听事件中写，否则width为0
                            moveto(llLind.getWidth() * currentItem / goodsClass.size());
                        }
                    });
        } else {
            // With no match the first category is selected.
            currentItem = 0;
        }
        viewPager.setCurrentItem(currentItem);
    }


    /**
     * 类别移动
     */
    private void moveto(final int num) {
        // A zero delay still defers the scroll to a later pass of the main looper, after the
        // current layout work.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mdampHorizontalScrollView.smoothScrollTo(num, 0);
            }
        }, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

        // Takes the pager child at the same index as the selected page and copies its measured
        // height onto the pager. For example, a page measured at 1200px makes the pager 1200px
        // tall, so the outer scroll view scrolls the full page.
        View view = viewPager.getChildAt(position);
        int height = view.getMeasuredHeight();//获取子视图的高度
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // The cast requires the pager's parent to be a FrameLayout.
        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) layoutParams;
        frameParams.height = height;
        viewPager.setLayoutParams(frameParams);//设置显示viewpager的高度
        int size = goodsClass.size();
        // The selected tab gets blue text and a visible indicator. Every other tab gets gray text
        // and an INVISIBLE indicator, which keeps its space, unlike the GONE state set when the
        // tab is created.
        for (int i = 0; i < size; i++) {
            if (i == position) {
                TextView tvKind = (TextView) llLind.getChildAt(position).findViewById(R.id.tv_home_scrowerview_name);
                tvKind.setTextColor(getResources().getColor(R.color.blue_text_color));//设置字体颜色
                llLind.getChildAt(position).findViewById(R.id.v_home_select).setVisibility(View.VISIBLE);
            } else {
                TextView tvKind = (TextView) llLind.getChildAt(i).findViewById(R.id.tv_home_scrowerview_name);
                tvKind.setTextColor(getResources().getColor(R.color.gray_text_color));//设置字体颜色
                llLind.getChildAt(i).findViewById(R.id.v_home_select).setVisibility(View.INVISIBLE);
            }
        }
    }
}
