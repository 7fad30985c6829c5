/*
 * Shows a new-user coupon screen: it loads a coupon list into a grid with a one-tap claim button,
 * and loads goods categories that each become a tab and a pager page of goods. getCoupon and
 * getGoodsClass run asynchronously from initView, and each response rebuilds its part of the
 * screen. Index i of goodsClass, the tab views in llLind, the page views in list and the static
 * fragment list all refer to the same category. Pull-to-refresh drives the current page's paging
 * through fragment, while touch and handler polling keep the category strip pinned at the top once
 * the header has scrolled away.
 */
package com.oblania.ordergoods.ui.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.MyPagerAdapter;
import com.oblania.ordergoods.adapter.NewOrgaCouponAdapter;
import com.oblania.ordergoods.api.OrderAPI;
import com.oblania.ordergoods.bean.HomeFragmentBean;
import com.oblania.ordergoods.bean.NewOrgaCouponBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.bean.VIdeoArearBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.ui.main.MainActivity;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.utils.PrtUtils;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.prt.PullToRefreshBase;
import com.smart.library.prt.PullToRefreshScrollView;
import com.smart.library.util.IntentUtil;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.MyViewPager;
import com.smart.library.view.NewGridView;
import com.smart.library.view.dampHorizontalScrollView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 新人有礼
 */
@SuppressLint("ValidFragment")
public class NewOrgaCouponActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Base address read from DataStorage; every request URL is this value followed by an OrderAPI
     * path.
     */
    private String serviceAddress;
    /**
     * llAll is the header whose height is the threshold in scroll; llLind holds the category tabs.
     */
    private LinearLayout llMore, llAll, llLast, llToDhd;
    /**
     * llLind sits in one of these two horizontal containers at a time: hscrollIn inside the page,
     * or hscrollTop pinned above it.
     */
    private dampHorizontalScrollView hscrollTop, hscrollIn;
    private TextView tvValue, tvContent, tvEmpty, tvGet;
    private NewGridView gridCoupon;
    private MyViewPager viewPager;
    /**
     * Page views given to MyPagerAdapter, in the same order as goodsClass and fragment.
     */
    private ArrayList<View> list;
    private LinearLayout llLind;
    /**
     * Stored id sent with every OrderAPI request in this screen.
     */
    private String _ydhid;
    /**
     * Categories from the server; getFValue of entry i is both the tab label and the filter value
     * passed to page i.
     */
    private List<VIdeoArearBean.VideoData> goodsClass = new ArrayList<>();
    /**
     * Static, so it is shared by all instances of the class; it is replaced only by a successful
     * getGoodsClass response and holds each page object with its current page counter.
     */
    public static ArrayList<HomeFragmentBean> fragment;  //主页碎片化

    /**
     * Static reference assigned in initView; setRefresh, the handler and the touch listener all
     * read it.
     */
    public static com.smart.library.prt.PullToRefreshScrollView mPullToRefreshScrollView;

    /**
     * scrollUp is the latest scrollY read by the handler, and scrollMove is the previous read,
     * which the touch listener also sets.
     */
    private int scrollUp;
    private int scrollMove;
    /**
     * Created on the thread that builds the activity, so messages run on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Polls the scroll position after the finger lifts, so the strip follows a fling; the
            // next poll is queued about 1 ms later only while the position still changes, e.g.
            // reads 300, 340, then 340 stop the loop.
            scrollUp = mPullToRefreshScrollView.getRefreshableView().getScrollY();
            if (scrollUp != scrollMove) {
                scrollMove = scrollUp;
                handler.sendMessageDelayed(handler.obtainMessage(), 1);
                scroll(scrollUp);
            }
        }
    };
    private UserBean userBean;
    /**
     * Replaced wholesale by each successful getCoupon response.
     */
    private List<NewOrgaCouponBean.OrgaCouponData> CouponList = new ArrayList<>();
    private NewOrgaCouponAdapter newOrgaCouponAdapter;
    /**
     * Set true after a successful claim and checked in onClick; it is not stored, so each new
     * instance starts false.
     */
    private boolean isGet=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_new_orga_coupon);
        TopUtil.setCenterText(this, "新人有礼");
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 1);
        TopUtil.setRightText(this, "优惠券规则");

        // Must come after setContentView because initView looks up views by id.
        initView();

    }

    private void initView() {
        // These stored values are read first because getCoupon and getGoodsClass build their URLs
        // from them.
        _ydhid = DataStorage.getData(this, "ydhid");
        userBean = DataStorage.getLoginData(this);
        serviceAddress = DataStorage.getData(this, "serviceAddress");
        // Assigned before setRefresh, which attaches its listener to this view.
        mPullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.scv_new_orga_coupon);
        PrtUtils.setPullToRefreshScrollView(mPullToRefreshScrollView, true, true);
        setRefresh();

        llMore = (LinearLayout) findViewById(R.id.ll_titlev_more);
        llMore.setOnClickListener(this);
        llAll = (LinearLayout) findViewById(R.id.ll_new_orga_coupon_all);
        hscrollTop = (dampHorizontalScrollView) findViewById(R.id.dhs_coupon_top);
        hscrollIn = (dampHorizontalScrollView) findViewById(R.id.dhs_coupon_in);


        llLast = (LinearLayout) findViewById(R.id.ll_new_orga_coupon);
        tvValue = (TextView) findViewById(R.id.tv_new_coupon_value);
        tvContent = (TextView) findViewById(R.id.tv_new_coupon_which);
        gridCoupon = (NewGridView) findViewById(R.id.gv_new_orga_coupon);
        viewPager = (MyViewPager) findViewById(R.id.vp_new_orga_coupon);
        viewPager.setOnPageChangeListener(this);
        viewPager.setNoScroll(false);
        llLind = (LinearLayout) findViewById(R.id.ll_new_coupon_kind);
        tvGet = (TextView) findViewById(R.id.tv_new_orga_coupon_get);
        tvEmpty = (TextView) findViewById(R.id.tv_new_orga_coupon_empty);

        llToDhd = (LinearLayout) findViewById(R.id.ll_to_dhd_xnyl);
        llToDhd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects item 2 of MainActivity's static pager before starting MainActivity.
                MainActivity.mViewPager.setCurrentItem(2);
                IntentUtil.mStartActivity(NewOrgaCouponActivity.this,MainActivity.class);
            }
        });

        // Both requests run asynchronously, so their responses may arrive in either order.
        getCoupon();
        getGoodsClass();
        // Returns false so the scroll view still handles every event; during a move the strip is
        // repositioned directly, and on release the handler takes over to track any remaining
        // motion.
        mPullToRefreshScrollView.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        scrollMove = mPullToRefreshScrollView.getRefreshableView().getScrollY();
                        Log.e("移动", "" + scrollMove);
                        scroll(scrollMove);
                        break;
                    case MotionEvent.ACTION_UP:
                        handler.sendMessageDelayed(handler.obtainMessage(), 1);
                        break;
                }
                return false;
            }
        });
        tvGet.setOnClickListener(this);
    }

    /**
     * 菜单悬浮监听
     */
    private void scroll(int scrollY) {
        // At or below the header bottom the tabs move to the pinned container; above it they
        // return, e.g. with a 400 px header, scrollY 450 pins the strip and 399 unpins it.
        if (scrollY >= llAll.getHeight()) {
            // The parent check keeps the view from being added twice, since Android throws when
            // adding a view that already has a parent; it must also be removed from one container
            // before it is added to the other.
            if (llLind.getParent() != hscrollTop) {
                hscrollIn.removeView(llLind);
                hscrollTop.addView(llLind);
                // The pinned strip gets a white background so the content scrolling beneath does
                // not show through; it is reset to transparent when unpinned.
                hscrollTop.setBackgroundColor(getResources().getColor(R.color.white));
            }
        } else if (scrollY < (llAll.getHeight() + 100)) {
            if (llLind.getParent() != hscrollIn) {
                hscrollTop.removeView(llLind);
                hscrollTop.setBackgroundColor(getResources().getColor(R.color.transparent));
                hscrollIn.addView(llLind);
            }
        }
    }


    /**
     * 上下拉刷新监听
     */
    private void setRefresh() {
        // Both directions act on the page at the pager's current index and pass that category's
        // value, or "" when no categories are loaded.
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // A pull-down reloads the coupons too, then resets the current page counter to 0
                // and asks the page object for page 0.
                getCoupon();
                if (fragment != null && fragment.size() != 0) {
                    fragment.get(viewPager.getCurrentItem()).setPage(0);
                    if (goodsClass != null && goodsClass.size() != 0) {
                        fragment.get(viewPager.getCurrentItem()).getNewCouponFragmentPage()
                                .divide(0, goodsClass.get(viewPager.getCurrentItem()).getFValue());
                    } else {
                        fragment.get(viewPager.getCurrentItem()).getNewCouponFragmentPage()
                                .divide(0, "");
                    }
                }
                Log.e("下拉", "下拉");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                Log.e("上拉", "上拉");
                if (fragment != null) {
                    if (fragment.size() != 0) {
                        // A pull-up increments the stored counter and requests that page, e.g.
                        // counter 2 becomes 3 and divide(3, value) is called.
                        fragment.get(viewPager.getCurrentItem()).setPage(fragment.get(viewPager.getCurrentItem()).getPage() + 1);
                        if (goodsClass != null && goodsClass.size() != 0) {
                            fragment.get(viewPager.getCurrentItem()).getNewCouponFragmentPage()
                                    .divide(fragment.get(viewPager.getCurrentItem()).getPage(),
                                            goodsClass.get(viewPager.getCurrentItem()).getFValue());
                        } else {
                            fragment.get(viewPager.getCurrentItem()).getNewCouponFragmentPage()
                                    .divide(fragment.get(viewPager.getCurrentItem()).getPage(), "");
                        }

                    }
                }
            }
        });
    }

    /**
     * A success value of "1" with a non-null result shows the grid and the claim button; any other
     * outcome shows the empty text and hides the button.
     */
    public void getCoupon() {
        String url = serviceAddress + OrderAPI.getCoupon(_ydhid);
        Log.e("url", url);
        OkHttpClientManager.getAsyn(url,
                new OkHttpClientManager.ResultCallback<NewOrgaCouponBean>() {
                    @Override
                    public void onResponse(NewOrgaCouponBean result) {
                        if (result.getSuccess().equals("1")) {
                            CouponList = result.getResult();
                            // A non-null but empty list still takes this branch, giving an empty
                            // grid with the claim button visible.
                            if (CouponList != null) {
                                tvEmpty.setVisibility(View.GONE);
                                tvGet.setVisibility(View.VISIBLE);
                                newOrgaCouponAdapter = new NewOrgaCouponAdapter(NewOrgaCouponActivity.this, CouponList);
                                gridCoupon.setAdapter(newOrgaCouponAdapter);
                            } else {
                                tvEmpty.setVisibility(View.VISIBLE);
                                tvGet.setVisibility(View.GONE);
                            }
                        } else {
                            tvEmpty.setVisibility(View.VISIBLE);
                            tvGet.setVisibility(View.GONE);
                            // For an unsuccessful response the server's message is shown as is.
                            ToastUtil.showToast(NewOrgaCouponActivity.this, result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        DialogUtil.closeRoundProcessDialog();
                        Log.e("result", "" + e);
                        // Network or parse failures leave the current grid untouched and only show
                        // the exception text.
                        ToastUtil.showToast(NewOrgaCouponActivity.this, "" + e);
                    }
                });
    }

    /**
     * On success, the list and fragment are replaced with new ones and the pager adapter is
     * rebuilt; on failure the previous pages stay in place.
     */
    public void getGoodsClass() {
        OkHttpClientManager.getAsyn(serviceAddress + OrderAPI.getCouponClass(_ydhid),
                new OkHttpClientManager.ResultCallback<VIdeoArearBean>() {
                    @Override
                    public void onResponse(VIdeoArearBean result) {
                        Log.e("result", result.toString());
                        if (result.getSuccess().equals("1")) {
                            list = new ArrayList<>();
                            fragment = new ArrayList<>();
                            // May be null; the refresh listener checks for null before indexing
                            // into it.
                            goodsClass = result.getResult(); //获取分类
                            if (goodsClass != null) {
                                if (goodsClass.size() != 0) {
                                    llLind.setVisibility(View.VISIBLE);
                                    // The tabs are built before the pages so that tab i and page i
                                    // are created from the same category entry.
                                    createKindView();
                                    int size = goodsClass.size();
                                    for (int i = 0; i < size; i++) {
                                        NewCouponFragmentPage homeDivideFragmentPage = new NewCouponFragmentPage(i, "", NewOrgaCouponActivity.this,
                                                LayoutInflater.from(NewOrgaCouponActivity.this), goodsClass.get(i).getFValue());
                                        HomeFragmentBean homeFragment = new HomeFragmentBean();
                                        homeFragment.setNewCouponFragmentPage(homeDivideFragmentPage);
                                        homeFragment.setPage(0);
                                        fragment.add(homeFragment);
                                        list.add(homeDivideFragmentPage.getView());
                                    }
                                    // The limit equals the page count, e.g. 4 for four categories,
                                    // so no page is destroyed and its loaded data and counter stay
                                    // in step with its view.
                                    viewPager.setOffscreenPageLimit(list.size());
                                    viewPager.setAdapter(new MyPagerAdapter(list));
                                } else {
                                    // With no categories, one page with an empty filter is shown
                                    // and the tab strip is hidden.
                                    llLind.setVisibility(View.GONE);
                                    NewCouponFragmentPage homeDivideFragmentPage = new NewCouponFragmentPage(0, "", NewOrgaCouponActivity.this,
                                            LayoutInflater.from(NewOrgaCouponActivity.this), "");
                                    HomeFragmentBean homeFragment = new HomeFragmentBean();
                                    homeFragment.setNewCouponFragmentPage(homeDivideFragmentPage);
                                    homeFragment.setPage(0);
                                    fragment.add(homeFragment);
                                    list.add(homeDivideFragmentPage.getView());
                                    viewPager.setOffscreenPageLimit(1);
                                    viewPager.setAdapter(new MyPagerAdapter(list));
                                }
                            } else {
                                // The same single-page fallback as above is used when the server
                                // sends no category list at all.
                                llLind.setVisibility(View.GONE);
                                NewCouponFragmentPage homeDivideFragmentPage = new NewCouponFragmentPage(0, "", NewOrgaCouponActivity.this,
                                        LayoutInflater.from(NewOrgaCouponActivity.this), "");
                                HomeFragmentBean homeFragment = new HomeFragmentBean();
                                homeFragment.setNewCouponFragmentPage(homeDivideFragmentPage);
                                homeFragment.setPage(0);
                                fragment.add(homeFragment);
                                list.add(homeDivideFragmentPage.getView());
                                viewPager.setOffscreenPageLimit(1);
                                viewPager.setAdapter(new MyPagerAdapter(list));
                            }
                        } else {
                            ToastUtil.showToast(NewOrgaCouponActivity.this, result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        DialogUtil.closeRoundProcessDialog();
                        Log.e("result", "" + e);
                        ToastUtil.showToast(NewOrgaCouponActivity.this, "" + e);
                    }
                });
    }


    /**
     * 生成主页分类
     */

    private void createKindView() {
        // Clears old tabs first so a repeated response does not append duplicates.
        llLind.removeAllViews();
        int size = goodsClass.size();
        for (int i = 0; i < size; i++) {
            View view = View.inflate(this, R.layout.item_home_scrowerview, null);
            // The tag stores the tab's index, which the click handler uses to select the matching
            // pager page.
            view.setTag(i);
            TextView tvKind = (TextView) view.findViewById(R.id.tv_home_scrowerview_name);
            View select = view.findViewById(R.id.v_home_select);
            View divide = view.findViewById(R.id.v_home_divide);
            //最后一分类隐藏分割线
            divide.setVisibility(View.VISIBLE);
            // Only the first tab starts highlighted, matching the pager's initial item 0;
            // onPageSelected handles later changes.
            if (i == 0) {
                tvKind.setTextColor(getResources().getColor(R.color.blue_text_color));
                select.setVisibility(View.VISIBLE);
            } else {
                select.setVisibility(View.GONE);
                tvKind.setTextColor(getResources().getColor(R.color.gray_text_color));
            }
            tvKind.setText(goodsClass.get(i).getFValue());
            if (i == size - 1) {
                divide.setVisibility(View.GONE);
            }


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selecting a page triggers onPageSelected, which recolors the tabs and
                    // resizes the pager.
                    viewPager.setCurrentItem((int) view.getTag());
                }
            });
            llLind.addView(view);
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Sets the pager's height to the measured height of the child at that index so the
        // enclosing scroll view fits the selected page.
        View view = viewPager.getChildAt(position);
        int height = view.getMeasuredHeight();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        layoutParams.height = height;
        viewPager.setLayoutParams(layoutParams);
        int size = goodsClass.size();
        // Highlights the selected tab and greys the rest; unselected indicators use INVISIBLE,
        // which keeps their layout space.
        for (int i = 0; i < size; i++) {
            if (i == position) {
                ((TextView) llLind.getChildAt(position).findViewById(R.id.tv_home_scrowerview_name)).setTextColor(getResources().getColor(R.color.blue_text_color));
                llLind.getChildAt(position).findViewById(R.id.v_home_select).setVisibility(View.VISIBLE);
            } else {
                ((TextView) llLind.getChildAt(i).findViewById(R.id.tv_home_scrowerview_name)).setTextColor(getResources().getColor(R.color.gray_text_color));
                llLind.getChildAt(i).findViewById(R.id.v_home_select).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The title-bar right button opens RuleActivity with type "-1".
            case R.id.ll_titlev_more:
                Bundle bundle = new Bundle();
                bundle.putString("type", "-1");
                IntentUtil.mStartActivityWithBundle(this, RuleActivity.class, bundle);
                break;
            case R.id.tv_new_orga_coupon_get:
                // After a successful claim, further taps only show a notice and send no request.
                if (isGet){
                    ToastUtil.showToast(this,"已领取");
                }else{
                    getData();
                }
                break;
        }
    }

    public void getData() {
        // The claim request combines the logged-in user's result value with the stored id.
        String url = serviceAddress + OrderAPI.getNewCoupon(userBean.getResult(), _ydhid);
        Log.e("一鍵領取url", url);
        OkHttpClientManager.getAsyn(url,
                new OkHttpClientManager.ResultCallback<VIdeoArearBean>() {
                    @Override
                    public void onResponse(VIdeoArearBean result) {
                        Log.e("result", result.toString());
                        if (result.getSuccess().equals("1")) {
                            ToastUtil.showToast(NewOrgaCouponActivity.this,result.getMessage());
                            // Success marks the coupons as claimed and greys the button; a failed
                            // response leaves isGet false so the user can try again.
                            isGet=true;
                            tvGet.setBackgroundResource(R.drawable.shape_line_grey_bg);
                        } else {
                            ToastUtil.showToast(NewOrgaCouponActivity.this, result.getMessage());
                            isGet=false;
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        DialogUtil.closeRoundProcessDialog();
                        Log.e("result", "" + e);
                        // On a network failure isGet is unchanged, so the button stays available.
                        ToastUtil.showToast(NewOrgaCouponActivity.this, "" + e);
                    }
                });
    }

}
