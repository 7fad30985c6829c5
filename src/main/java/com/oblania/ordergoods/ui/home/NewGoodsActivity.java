/*
 * Shows a pull-to-refresh list of new goods, optionally filtered by a strip of category tabs.
 * Startup reads the order id, login data and server base address from DataStorage, then getKind
 * fetches the categories. When some exist it shows the strip, selects the first category and loads
 * its page 0 through divide; otherwise it hides the strip and loads the 全部 category. divide
 * fetches one page, replaces or extends divideList, and setData regroups those rows into newsList
 * for the shared adapter, while pull gestures, tab clicks and EventBus buy-state events reuse the
 * page, currentName and newsList fields.
 */
package com.oblania.ordergoods.ui.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.NewGoodsAdapter;
import com.oblania.ordergoods.api.HomeAPI;
import com.oblania.ordergoods.bean.HomeDivideBean;
import com.oblania.ordergoods.bean.NewGoodsBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.bean.VIdeoArearBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.ui.main.MainActivity;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.utils.EventBusUtil;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.prt.PullToRefreshBase;
import com.smart.library.prt.PullToRefreshListView;
import com.smart.library.util.DeviceUtils;
import com.smart.library.util.IntentUtil;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.EmptyLayout;
import com.smart.library.view.MyViewPager;
import com.smart.library.view.NewGridView;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 新品速递
 */
@SuppressLint("ValidFragment")
public class NewGoodsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    private NewGridView gridCoupon;
    private PullToRefreshListView lvNew;
    private MyViewPager viewPager;
    /**
     * Categories from the latest getKind response; the tab views in llLind are built in this same
     * order, so a tab's index is its index here.
     */
    private List<VIdeoArearBean.VideoData> goodsClass = new ArrayList<>();
    private EmptyLayout emptyLayout;
    private String _ydhid;
    /**
     * Category sent with every page request; starts as 全部 and is replaced by the first category or
     * by the clicked tab.
     */
    private String currentName = "全部";
    /**
     * Last requested page, zero-based; pull from start resets it to 0 and pull from end adds one
     * before calling divide.
     */
    private int page = 0;
    private UserBean userBean;
    private LinearLayout llLind, llToDhd;
    /**
     * Static, and replaced with a new adapter on every page-0 load; later pages and buy events
     * only notify it.
     */
    public static NewGoodsAdapter newGoodsAdapter;
    /**
     * Holds the rows from page 0 plus every later page, appended in arrival order; setData
     * regroups all of them each time.
     */
    private List<HomeDivideBean.HomeDivideData> divideList = new ArrayList<>();// 爬下来的数据 List
    private List<HomeDivideBean.HomeDivideData> newDivideList;// 单个分类下的数据 List
    private String serviceAddress;
    /**
     * setData clears and refills this same list object rather than assigning a new one.
     */
    private List<NewGoodsBean> newsList = new ArrayList<>();// 重组后的List
    /**
     * Layout params of the list and the empty layout, kept so their top margins can switch between
     * 0 and 41dp depending on whether the category strip is shown.
     */
    private RelativeLayout.LayoutParams lpNew;
    private RelativeLayout.LayoutParams lpEmpty;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_new_goods);
        TopUtil.setCenterText(this, "新品速递");
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0,0);
        initView();
    }

    private void initView() {
        // Sticky registration, so onEventMainThread also receives a buy-state event posted before
        // this screen existed; paired with unregister in onDestroy.
        EventBus.getDefault().registerSticky(this);
        _ydhid = DataStorage.getData(this, "ydhid");
        userBean = DataStorage.getLoginData(this);
        serviceAddress = DataStorage.getData(this, "serviceAddress");
        lvNew = (PullToRefreshListView) findViewById(R.id.lv_new_goods);
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_ac_new_goods);
        emptyLayout.setVisibility(View.VISIBLE);
        llLind = (LinearLayout) findViewById(R.id.ll_new_goods_kind);
        lpNew = (RelativeLayout.LayoutParams) lvNew.getLayoutParams();
        lpEmpty = (RelativeLayout.LayoutParams) emptyLayout.getLayoutParams();
        // Until the categories arrive there is no strip to clear, so the empty layout starts at
        // the top.
        lpEmpty.topMargin=0;
        emptyLayout.setLayoutParams(lpEmpty);
        getKind();
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty layout sets error type 2 and restarts from the category
                // request, not just the current page.
                emptyLayout.setErrorType(2);
                getKind();
            }
        });
        llToDhd = (LinearLayout) findViewById(R.id.ll_to_dhd_xpsd);
        llToDhd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Selects item 2 of MainActivity's static pager before starting MainActivity.
                MainActivity.mViewPager.setCurrentItem(2);
                IntentUtil.mStartActivity(NewGoodsActivity.this, MainActivity.class);
            }
        });
        // BOTH enables pull from start and pull from end; the listener tells them apart by the
        // current mode.
        lvNew.setMode(PullToRefreshBase.PtrMode.BOTH);
        lvNew.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                switch (refreshView.getCurrentMode()) {
                    case PULL_FROM_START:
                        page = 0;
                        divide(page, currentName);
                        break;
                    case PULL_FROM_END:
                        // For example, after pages 0 and 1 this requests page 2 with the same
                        // currentName, and divide appends its rows.
                        page = page + 1;
                        divide(page, currentName);
                        break;
                }
            }
        });
    }

    public void getKind() {
        OkHttpClientManager.getAsyn(serviceAddress + HomeAPI.getNewGoodsKind(_ydhid), new OkHttpClientManager.ResultCallback<VIdeoArearBean>() {
            @Override
            public void onResponse(VIdeoArearBean result) {
                Log.e("result", result.toString());
                // Only a success value of "1" counts; anything else shows the server message and
                // leaves the layout unchanged.
                if (result.getSuccess().equals("1")) {
                    goodsClass = result.getResult();
                    if (goodsClass != null) {
                        if (goodsClass.size() != 0) {
                            // A non-empty category list shows the strip, so both the list and the
                            // empty layout are pushed down 41dp to sit below it.
                            lpEmpty.topMargin= (int) (DeviceUtils.dipToPx(41));
                            lpNew.topMargin = (int) (DeviceUtils.dipToPx(41));
                            lvNew.setLayoutParams(lpNew);
                            emptyLayout.setLayoutParams(lpEmpty);
                            llLind.setVisibility(View.VISIBLE);
                            currentName = goodsClass.get(0).getFValue();
                            // Loads page 0 of the first category before the tabs are built;
                            // createKindView draws tab 0 as selected to match.
                            divide(0, currentName);
                            createKindView();
                        } else {
                            // Empty or null category list: strip hidden, margins back to 0, and
                            // the 全部 category is loaded.
                            llLind.setVisibility(View.GONE);
                            lpEmpty.topMargin= 0;
                            lpNew.topMargin = 0;
                            lvNew.setLayoutParams(lpNew);
                            emptyLayout.setLayoutParams(lpEmpty);
                            divide(0, "全部");
                        }
                    } else {
                        llLind.setVisibility(View.GONE);
                        lpEmpty.topMargin= 0;
                        lpNew.topMargin = 0;
                        lvNew.setLayoutParams(lpNew);
                        emptyLayout.setLayoutParams(lpEmpty);
                        divide(0, "全部");
                    }
                } else {
                    ToastUtil.showToast(NewGoodsActivity.this, result.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                DialogUtil.closeRoundProcessDialog();
                Log.e("result", "" + e);
                // Error type 1 on the empty layout; tapping it retries getKind through the
                // listener set in initView.
                emptyLayout.setErrorType(1);
                ToastUtil.showToast(NewGoodsActivity.this, "" + e);
            }
        });
    }

    /**
     * page is the request's own parameter, captured by the callback, so a reply chooses replace or
     * append by the page it asked for, not by the field's current value.
     */
    public void divide(final int page, String className) {
        String url = serviceAddress + HomeAPI.getNewGoodsData(userBean.getResult(), serviceAddress, page+"", className, _ydhid);
        Log.e("新品速递url", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<HomeDivideBean>() {
            @Override
            public void onResponse(HomeDivideBean result) {
                Log.e("result", result.toString());
                // Stops the refresh indicator on every reply, before success is checked.
                lvNew.onRefreshComplete();
                if (result.getSuccess().equals("1")) {

                    emptyLayout.setVisibility(View.GONE);
                    if (page == 0) {
                        // Page 0 replaces the whole row list and builds a new adapter over
                        // newsList; a null result sets error type 3 instead.
                        divideList = result.getResult();
                        if (divideList != null) {
                            setData();
                            newGoodsAdapter = new NewGoodsAdapter(NewGoodsActivity.this, newsList);
                            lvNew.setAdapter(newGoodsAdapter);
                            newGoodsAdapter.notifyDataSetChanged();
                        } else {
                            emptyLayout.setErrorType(3);
                        }
                    } else {
                        // For a later page, a null result means there is nothing more to load;
                        // otherwise the rows are appended and the full list is regrouped.
                        if(result.getResult()==null){
                            ToastUtil.showToast(NewGoodsActivity.this, "没有更多数据");
                        }else {
                            divideList.addAll(result.getResult());
                        setData();
                        Log.e("newsList", "" + newsList.size());
                        newGoodsAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    ToastUtil.showToast(NewGoodsActivity.this, result.getMessage());
                }
            }


            @Override
            public void onError(Request request, Exception e) {
                DialogUtil.closeRoundProcessDialog();
                lvNew.onRefreshComplete();
                Log.e("result", "" + e);
                ToastUtil.showToast(NewGoodsActivity.this, "" + e);
            }
        });

    }

    /**
     * Groups divideList into newsList by runs of equal FSubClass: each new run starts a
     * NewGoodsBean, and a row with the same subclass as the previous row joins the last bean. Only
     * adjacent rows merge, so subclasses A, A, B, A give three groups of sizes 2, 1 and 1; rows
     * must arrive ordered by subclass for one group per subclass.
     */
    private void setData() {
        int size = divideList.size();
        newsList.clear();
        for (int i = 0; i < size; i++) {
            NewGoodsBean newGoodsBean = new NewGoodsBean();
            // A fresh list is made on every pass but used only when the row starts a new group.
            newDivideList = new ArrayList<>();
            if (i == 0) {
                newGoodsBean.setSubclass(divideList.get(i).getFSubClass());
                newDivideList.add(divideList.get(i));
                newGoodsBean.setDivideList(newDivideList);
                newsList.add(newGoodsBean);
            } else {
                // getFSubClass is called with equals, so it must be non-null for every row after
                // the first.
                if (divideList.get(i).getFSubClass().equals(divideList.get(i - 1).getFSubClass())) {
                    newsList.get(newsList.size() - 1).getDivideList().add(divideList.get(i));
                } else {
                    newGoodsBean.setSubclass(divideList.get(i).getFSubClass());
                    newDivideList.add(divideList.get(i));
                    newGoodsBean.setDivideList(newDivideList);
                    newsList.add(newGoodsBean);
                    Log.e("newsList", "" + newsList.size());
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The event's positions index newsList: getPostion picks the group and getChildPostion the row
     * inside it, matching the grouping setData produced. That row is marked bought and given the
     * quantity text from getHasBuy.
     */
    public void onEventMainThread(EventBusUtil event) {         //更新购买状态并刷新列表
        if (event.getBuyPostion() != null && event.getBuyPostion().isChange()) {
            newsList.get(event.getBuyPostion().getPostion()).getDivideList().get(event.getBuyPostion().getChildPostion()).setFHasBuy("1");
            newsList.get(event.getBuyPostion().getPostion()).getDivideList().get(event.getBuyPostion().getChildPostion()).setFBuyQtyDesc(event.getBuyPostion().getHasBuy());
            newGoodsAdapter.notifyDataSetChanged();
        }
    }

    private void createKindView() {
        llLind.removeAllViews();
        // Final so the click handlers can loop over every tab.
        final int size = goodsClass.size();
        for (int i = 0; i < size; i++) {
            final View view = View.inflate(this, R.layout.item_home_scrowerview, null);
            // Each tab stores its index as its tag; since llLind was cleared and tabs are added in
            // goodsClass order, the tag is both the category index and the child index in llLind.
            view.setTag(i);
            TextView tvKind = (TextView) view.findViewById(R.id.tv_home_scrowerview_name);
            View select = view.findViewById(R.id.v_home_select);
            View divide = view.findViewById(R.id.v_home_divide);
            divide.setVisibility(View.VISIBLE);
            if (i == 0) {
                tvKind.setTextColor(getResources().getColor(R.color.blue_text_color));
                select.setVisibility(View.VISIBLE);
            } else {
                select.setVisibility(View.GONE);
                tvKind.setTextColor(getResources().getColor(R.color.gray_text_color));
            }
            tvKind.setText(goodsClass.get(i).getFValue());
            if (i == size) {
                divide.setVisibility(View.GONE);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tab click shows the empty layout with error type 2 while page 0 of the
                    // chosen category loads, then recolors every tab: the clicked one blue with
                    // its indicator visible, the rest gray with the indicator INVISIBLE.
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setErrorType(2);
                    page = 0;
                    currentName = goodsClass.get((Integer) view.getTag()).getFValue();
                    divide(page, currentName);
                    for (int i = 0; i < size; i++) {
                        if (i == (Integer) view.getTag()) {
                            ((TextView) llLind.getChildAt((Integer) view.getTag()).findViewById(R.id.tv_home_scrowerview_name)).setTextColor(getResources().getColor(R.color.blue_text_color));
                            llLind.getChildAt((Integer) view.getTag()).findViewById(R.id.v_home_select).setVisibility(View.VISIBLE);
                        } else {
                            ((TextView) llLind.getChildAt(i).findViewById(R.id.tv_home_scrowerview_name)).setTextColor(getResources().getColor(R.color.gray_text_color));
                            llLind.getChildAt(i).findViewById(R.id.v_home_select).setVisibility(View.INVISIBLE);
                        }
                    }
                }
            });
            llLind.addView(view);
        }
    }
}
