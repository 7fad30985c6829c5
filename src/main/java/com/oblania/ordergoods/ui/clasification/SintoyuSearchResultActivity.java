/*
 * Shows product search results for a goods group and keyword, fetched page by page from the stored
 * service address and shown either as a vertical list or as a two-column grid. Both RecyclerViews
 * share the one mList and each sits inside its own pull-to-refresh scroll view. Pulling down
 * reloads page 0 and pulling up asks for the next page through getResultGoods, which replaces or
 * appends to mList. Sort tabs set orderby and desc before reloading, and the brand tab loads brand
 * chips into a FlowLayout. The list/grid choice is stored under "isList", and a sticky EventBus
 * registration, undone in onDestroy, lets purchase events mark items as bought.
 */
package com.oblania.ordergoods.ui.clasification;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.RVGridViewClassificationAdapter;
import com.oblania.ordergoods.adapter.RVListViewClassificationAdapter;
import com.oblania.ordergoods.api.ClassificationAPI;
import com.oblania.ordergoods.bean.HomeDivideBean;
import com.oblania.ordergoods.bean.PpBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.ui.main.MainActivity;
import com.oblania.ordergoods.ui.order.ProductDetailActivity;
import com.oblania.ordergoods.utils.EventBusUtil;
import com.oblania.ordergoods.utils.PrtUtils;
import com.oblania.ordergoods.utils.yzfutils.eventbus.EventBase;
import com.oblania.ordergoods.utils.yzfutils.eventbus.EventBusManager;
import com.oblania.ordergoods.view.FlowLayout;
import com.oblania.ordergoods.view.widget.SpacesItemDecoration;
import com.smart.library.manager.AppManager;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.prt.PullToRefreshBase;
import com.smart.library.prt.PullToRefreshScrollView;
import com.smart.library.util.DeviceUtils;
import com.smart.library.util.IntentUtil;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.EmptyLayout;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类搜索结果
 */
public class SintoyuSearchResultActivity extends BaseActivity implements View.OnLayoutChangeListener {
    /**
     * Read from the stored "ydhid" value; it goes into the search URL, the brand URL and the list
     * adapter.
     */
    private String _ydhid;
    private TextView tvAll, tvPrice, tvRedu, tvNew, classtv;
    private View vAll, vPrice, vRedu, vNew;
    private ImageView ivChange, ivPrice;
    private LinearLayout ivView, llBack, llToDhd;
    private RelativeLayout rlAll, rlPrice, rlRedu, rlNew;
    /**
     * The first view wraps the list RecyclerView and the second wraps the grid; the code keeps
     * exactly one of them visible at a time.
     */
    PullToRefreshScrollView pullToRefreshScrollView, pullToRefreshScrollView2;
    RecyclerView rvListView, rvGridView;
    private RVListViewClassificationAdapter mListAdapter;
    private UserBean userBean;
    private RVGridViewClassificationAdapter mGridAdapter;
    /**
     * goodsgroupid falls back to "0" when the intent has none, and a typed search also resets it
     * to "0"; searchValue is what the results request sends.
     */
    private String goodsgroupid, searchValue, titleName, serviceAddress;
    private EditText editSearch;
    private TextView tvSearch;
    /**
     * Mirrors which scroll view is showing: true means the list. It is seeded from the stored
     * "isList" value and flipped by the toggle button.
     */
    private boolean isList = true;
    private EmptyLayout emptyLayout;
    private boolean isPriceDown = true;
    private String which;
    /**
     * orderby is set by the tab pressed: 1 for all or brand, 2 for price, 3 for rd, 4 for new.
     * desc is 1 except when the price tab flips it to 0.
     */
    private int orderby = 1;
    private int desc = 1;
    int keyHeight = 0;
    int screenHeight = 0;
    public final int LISTVIEW_MODE = 0x01;
    public final int GRIDVIEW_MODE = 0x02;
    /**
     * Index of the last requested page. It is incremented before a pull-up request and rolled back
     * when that request fails.
     */
    int page = 0;
    /**
     * Both adapters are built over this same list object, so it is changed in place with clear and
     * addAll and never reassigned.
     */
    List<HomeDivideBean.HomeDivideData> mList = new ArrayList<>();
    private RelativeLayout ppLl;
    private LinearLayout llPp;
    private FlowLayout mFlowLayout;
    private TextView ppTv;
    /**
     * Tracks whether the brand panel llPp is open; the brand tab toggles it and picking a chip
     * closes it.
     */
    private boolean isPpShow = false;
    /**
     * The brand name last picked from the chips; it is shown in ppTv in place of the default
     * label.
     */
    private String nowPp = "";
    private Double couponMoney = 0.0;
    private int couponNum = 0;

    /**
     * Inflates the layout and leaves all setup and the first request to initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_classification_searrch_result_sintoyu);
        initView();
    }

    /**
     * Setup order matters here: setRefresh must assign both scroll views before the "isList"
     * branch touches them, and the adapters must exist before getResultGoods runs, because its
     * callbacks use them.
     */
    private void initView() {
        userBean = DataStorage.getLoginData(this);
        _ydhid = DataStorage.getData(this, "ydhid");
        serviceAddress = DataStorage.getData(this, "serviceAddress");
        // Sticky registration also delivers the last sticky event posted before this screen
        // opened. It is paired with unregister in onDestroy.
        EventBus.getDefault().registerSticky(SintoyuSearchResultActivity.this);
        // Assumes the intent carries extras and a non-null "searchValue", because
        // searchValue.contains is called on it below without a check.
        goodsgroupid = getIntent().getExtras().getString("_goodsgroupid");
        titleName = getIntent().getExtras().getString("titleName");
        searchValue = getIntent().getExtras().getString("searchValue");

        if (goodsgroupid == null) {
            goodsgroupid = "0";
        }
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3
        LinearLayout view = (LinearLayout) findViewById(R.id.root);
        view.addOnLayoutChangeListener(this);

        tvAll = (TextView) findViewById(R.id.tv_search_result_all);
        tvPrice = (TextView) findViewById(R.id.tv_search_result_price);
        tvRedu = (TextView) findViewById(R.id.tv_search_result_rd);
        tvNew = (TextView) findViewById(R.id.tv_search_result_new);
        classtv = (TextView) findViewById(R.id.classtv);
        vAll = findViewById(R.id.v_search_result_all);
        vPrice = findViewById(R.id.v_search_result_price);
        vRedu = findViewById(R.id.v_search_result_rd);
        vNew = findViewById(R.id.v_search_result_new);
        rlAll = (RelativeLayout) findViewById(R.id.rl_search_result_all);
        rlPrice = (RelativeLayout) findViewById(R.id.rl_search_result_price);
        rlRedu = (RelativeLayout) findViewById(R.id.rl_search_result_rd);
        rlNew = (RelativeLayout) findViewById(R.id.rl_search_result_new);
        ivChange = (ImageView) findViewById(R.id.iv_search_result_change_list);
        ivView = (LinearLayout) findViewById(R.id.ll_search_result_change_list);

        //品牌
        ppLl = (RelativeLayout) findViewById(R.id.rl_cic_pp);
        mFlowLayout = (FlowLayout) findViewById(R.id.fl_classification_goods_pp);
        llPp = (LinearLayout) findViewById(R.id.ll_classification_goods_pp);
        llPp.setVisibility(View.GONE);
        ppTv = (TextView) findViewById(R.id.tv_cic_pp);
        nowPp = "";
        ppTv.setText("品牌");

        tvSearch = (TextView) findViewById(R.id.tv_search_for_result);
        editSearch = (EditText) findViewById(R.id.edit_search_for_result);
        // Must run before the "isList" branch below, which sets the visibility of the two scroll
        // views assigned here.
        setRefresh();

        // Only the text box changes here. For example, a searchValue of "(全部)" with titleName "饮料"
        // shows "全部饮料产品", while searchValue itself is sent unchanged.
        if (searchValue.contains("全部")) {
            editSearch.setText(searchValue.replace("(", "").replace(")", "") + titleName + "产品");
        } else {
            editSearch.setText(searchValue);
        }

        ivPrice = (ImageView) findViewById(R.id.iv_search_result_price);
        llBack = (LinearLayout) findViewById(R.id.ll_search_result_back);
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_search_result);
        emptyLayout.setVisibility(View.VISIBLE);
        rvListView = (RecyclerView) findViewById(R.id.listview);
        rvGridView = (RecyclerView) findViewById(R.id.gridview);
        // Stored "0" selects the grid and "1" selects the list. A missing value also opens the
        // list, but it keeps the layout's default toggle icon.
        which = DataStorage.getData(SintoyuSearchResultActivity.this, "isList");
        if (which == null) {
            isList = true;
            initRecyclerView();
            pullToRefreshScrollView.setVisibility(View.VISIBLE);
            pullToRefreshScrollView2.setVisibility(View.GONE);
        } else if (which.equals("0")) {
            isList = false;
            initRecyclerView();
            ivChange.setBackgroundResource(R.drawable.iv_classification_result_grid);
            pullToRefreshScrollView.setVisibility(View.GONE);
            pullToRefreshScrollView2.setVisibility(View.VISIBLE);
        } else if (which.equals("1")) {
            isList = true;
            initRecyclerView();
            ivChange.setBackgroundResource(R.drawable.iv_classification_result_list);
            pullToRefreshScrollView.setVisibility(View.VISIBLE);
            pullToRefreshScrollView2.setVisibility(View.GONE);
        }


        // Tapping the empty or error layout retries the first page with the current sort and
        // keyword.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getResultGoods("", 0);
            }
        });
        rlAll.setOnClickListener(this);
        rlPrice.setOnClickListener(this);
        rlRedu.setOnClickListener(this);
        rlNew.setOnClickListener(this);
        ppLl.setOnClickListener(this);
        ivChange.setOnClickListener(this);
        ivView.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        classtv.setOnClickListener(this);
        llBack.setOnClickListener(this);
        // First load, made after initRecyclerView has built both adapters.
        getResultGoods("", 0);

        llToDhd = (LinearLayout) findViewById(R.id.ll_search_to_zd);
        llToDhd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("点击了", "fanhui");
                // Switches the static MainActivity pager to page 2 before bringing MainActivity to
                // the front.
                MainActivity.mViewPager.setCurrentItem(2);
                IntentUtil.mStartActivity(SintoyuSearchResultActivity.this,MainActivity.class);
            }
        });
    }

    /**
     * Both layout managers refuse vertical scrolling, so the RecyclerViews grow to full height.
     * The enclosing pull-to-refresh scroll view then does the scrolling and sees the pull-up
     * gesture used for paging.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvListView.setLayoutManager(linearLayoutManager);
        // The list adapter also gets the service address, the ydhid value and the login result,
        // which the grid adapter is not given.
        mListAdapter = new RVListViewClassificationAdapter(R.layout.item_classification_search_result_list_sintoyu, mList, serviceAddress, _ydhid, userBean.getResult());
        mListAdapter.setListener(new RVListViewClassificationAdapter.ClickListener() {
            @Override
            public void click(int position) {
                Bundle bundle = new Bundle();
                // The item id is read from the adapter's own data and sent with the row position
                // as "clickPostion".
                bundle.putString("itemId", mListAdapter.getData().get(position).getFItemID() + "");
                bundle.putInt("clickPostion", position);
                IntentUtil.mStartActivityWithBundle(SintoyuSearchResultActivity.this, ProductDetailActivity.class, bundle);
            }
        });
        rvListView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mListAdapter.openLoadAnimation();
        rvListView.setAdapter(mListAdapter);


        //grid

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvGridView.setLayoutManager(gridLayoutManager);
        mGridAdapter = new RVGridViewClassificationAdapter(R.layout.item_classification_search_result_list_sintoyu_gridview, mList);
        // The 4dp spacing is converted to pixels, and the span count of 2 matches the
        // GridLayoutManager above.
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration((int) DeviceUtils.dipToPx(4), 2);
        rvGridView.addItemDecoration(spacesItemDecoration);
        mGridAdapter.openLoadAnimation();
        rvGridView.setAdapter(mGridAdapter);
        mGridAdapter.setListener(new RVGridViewClassificationAdapter.ClickListener() {
            @Override
            public void click(int position) {
                Bundle bundle = new Bundle();
                // Unlike the list click, this reads the item from mList, which is the same list
                // the grid adapter was built with.
                bundle.putString("itemId", mList.get(position).getFItemID() + "");
                bundle.putInt("clickPostion", position);
                IntentUtil.mStartActivityWithBundle(SintoyuSearchResultActivity.this, ProductDetailActivity.class, bundle);
            }
        });
    }

    /**
     * Both scroll views get identical listeners that share the one page counter. Switching between
     * list and grid therefore keeps the paging position.
     */
    private void setRefresh() {
        pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_to_refreshview);
        pullToRefreshScrollView2 = (PullToRefreshScrollView) findViewById(R.id.pull_to_refreshview2);
        PrtUtils.setPullToRefreshScrollView(pullToRefreshScrollView, true, true);
        PrtUtils.setPullToRefreshScrollView(pullToRefreshScrollView2, true, true);

        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // A pull-down always restarts at page 0, which makes getResultGoods replace mList
                // instead of appending to it.
                page = 0;
                getResultGoods("", 0);
                Log.e("下拉", "下拉");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // The counter is raised before the request. If the request fails, the callback
                // sets it back so the same page is asked for again.
                page++;
                getResultGoods("", page);
            }
        });

        pullToRefreshScrollView2.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                page = 0;
                getResultGoods("", 0);
                Log.e("下拉", "下拉");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                page++;
                getResultGoods("", page);
            }
        });
    }

    /**
     * pageNo 0 resets the page counter and replaces mList; a higher pageNo appends to it. The URL
     * joins the stored service address with the ClassificationAPI path, built from the login
     * result, goodsgroupid, orderby, desc, pageNo, searchValue and ydhid. Every callback path ends
     * the refresh animation on both scroll views.
     */
    public void getResultGoods(String id, final int pageNo) {
        if (pageNo == 0) {
            page = 0;
        }
        String url = DataStorage.getData(this, "serviceAddress") + ClassificationAPI.getSearchResultUrl(
                DataStorage.getLoginData(this).getResult(), DataStorage.getData(this, "serviceAddress"), goodsgroupid, orderby + "", desc + "", pageNo + "", searchValue, _ydhid);
        Log.e("url===", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<HomeDivideBean>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                pullToRefreshScrollView.onRefreshComplete();
                pullToRefreshScrollView2.onRefreshComplete();
                // Rolls back the increment made on pull-up. For example, if a pull-up from page 2
                // asks for page 3 and fails, page is set back to 2 and the next pull-up asks for 3
                // again.
                if (pageNo > 0) {
                    page = pageNo - 1;
                }
                emptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setErrorType(1);
            }

            @Override
            public void onResponse(HomeDivideBean result) {
                // A success flag of "1" hides the empty layout. Any other value shows it with the
                // server's message as a toast.
                if (result.getSuccess().equals("1")) {
                    pullToRefreshScrollView.onRefreshComplete();
                    pullToRefreshScrollView2.onRefreshComplete();
                    emptyLayout.setVisibility(View.GONE);
                    if (pageNo == 0) {
                        if (result.getResult() != null) {
                            // Clearing and refilling the same object keeps both adapters pointing
                            // at the list that is being refreshed.
                            mList.clear();
                            mList.addAll(result.getResult());
                            mGridAdapter.setNewData(mList);
                            mListAdapter.setNewData(mList);
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyLayout.setErrorType(3);
                        }

                    } else {
                        // On a later page, a null result is treated as the end of the data and
                        // only a toast is shown.
                        if (result.getResult() != null) {
                            mList.addAll(result.getResult());
                            mListAdapter.notifyDataSetChanged();
                            mGridAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(SintoyuSearchResultActivity.this, "没有更多数据");
                        }
                    }
                } else {
                    pullToRefreshScrollView.onRefreshComplete();
                    pullToRefreshScrollView2.onRefreshComplete();
                    // Same rollback as in onError, so a rejected pull-up can be retried for the
                    // same page.
                    if (pageNo > 0) {
                        page = pageNo - 1;
                    }
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setErrorType(2);
                    ToastUtil.showToast(SintoyuSearchResultActivity.this, result.getMessage());
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // BaseActivity's handler runs first, and then this switch acts on the view ids registered
        // in initView.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_search_result_back:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tv_search_for_result:
                // An empty box only raises a toast. Otherwise the typed text becomes searchValue,
                // the group id goes back to "0", and page 0 is loaded.
                if (editSearch.getText().toString().equals("")) {
                    ToastUtil.showToast(SintoyuSearchResultActivity.this, "请输入搜索关键字");
                } else {
                    searchValue = editSearch.getText().toString();
                    editSearch.clearFocus();
                    emptyLayout.setErrorType(2);
                    goodsgroupid = "0";
                    getResultGoods(searchValue, 0);
                }
                break;

            case R.id.iv_search_result_change_list:
            case R.id.ll_search_result_change_list:
                // The choice is saved as "0" for grid or "1" for list so the next launch restores
                // it. The adapter being shown is refreshed so it reflects any mList changes made
                // while it was hidden.
                if (isList) {
                    DataStorage.setData(SintoyuSearchResultActivity.this, "isList", "0");
                    pullToRefreshScrollView.setVisibility(View.GONE);
                    mGridAdapter.notifyDataSetChanged();
                    pullToRefreshScrollView2.setVisibility(View.VISIBLE);
                    ivChange.setBackgroundResource(R.drawable.iv_classification_result_grid);
                    isList = false;
                } else {
                    DataStorage.setData(SintoyuSearchResultActivity.this, "isList", "1");
                    mListAdapter.notifyDataSetChanged();
                    pullToRefreshScrollView.setVisibility(View.VISIBLE);
                    pullToRefreshScrollView2.setVisibility(View.GONE);
                    ivChange.setBackgroundResource(R.drawable.iv_classification_result_list);
                    isList = true;
                }

                break;
            // The all, rd and new tabs each reset desc to 1 and reload from page 0 with their own
            // orderby value.
            case R.id.rl_search_result_all:
                setView(0);
                emptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setErrorType(2);
                orderby = 1;
                desc = 1;
                getResultGoods(searchValue, 0);
                break;
            case R.id.rl_search_result_price:
                setView(1);
                emptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setErrorType(2);
                // desc flips on every tap, and the arrow icon is set after setView has reset it.
                // From any other tab desc is 1, so the first price tap gives desc 0 with icon b,
                // and a second tap gives desc 1 with icon a.
                orderby = 2;
                if (desc == 1) {
                    ivPrice.setImageResource(R.drawable.b);
                    desc = 0;
                } else {
                    ivPrice.setImageResource(R.drawable.a);
                    desc = 1;
                }
                getResultGoods(searchValue, 0);
                break;
            case R.id.rl_search_result_rd:
                setView(2);
                emptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setErrorType(2);
                orderby = 3;
                desc = 1;
                getResultGoods(searchValue, 0);
                break;
            case R.id.rl_search_result_new:
                setView(3);
                emptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setErrorType(2);
                orderby = 4;
                desc = 1;
                getResultGoods(searchValue, 0);
                break;
            case R.id.classtv:
                // Posts an EventBase with code 1 and no payload, opens MainActivity and closes
                // this screen.
                EventBusManager.sendEvent(new EventBase<>(1, null));
                startActivity(new Intent(SintoyuSearchResultActivity.this, MainActivity.class));
                finish();
                break;
            case R.id.rl_cic_pp:
                // Highlights the brand tab and resets the sort to 1/1 without reloading. Each time
                // the panel opens, the brand list is fetched again for the current goodsgroupid.
                setView(4);
                orderby = 1;
                desc = 1;
                if (isPpShow) {
                    isPpShow = false;
                    llPp.setVisibility(View.GONE);
                } else {
                    isPpShow = true;
                    llPp.setVisibility(View.VISIBLE);
                    getPpdata(goodsgroupid);
                }
                break;
        }
    }

    /**
     * Resets every tab label to the default color, hides every underline and puts the price arrow
     * back to icon e. It then highlights one tab: 0 all, 1 price, 2 rd, 3 new, and 4 brand, which
     * gets color only and no underline.
     */
    private void setView(int num) {
        ivPrice.setImageResource(R.drawable.e);
        tvAll.setTextColor(getResources().getColor(R.color.defalute_text_color));
        tvPrice.setTextColor(getResources().getColor(R.color.defalute_text_color));
        tvRedu.setTextColor(getResources().getColor(R.color.defalute_text_color));
        tvNew.setTextColor(getResources().getColor(R.color.defalute_text_color));
        ppTv.setTextColor(getResources().getColor(R.color.defalute_text_color));
        vAll.setVisibility(View.INVISIBLE);
        vPrice.setVisibility(View.INVISIBLE);
        vRedu.setVisibility(View.INVISIBLE);
        vNew.setVisibility(View.INVISIBLE);
        ppLl.setVisibility(View.VISIBLE);
        if (num == 0) {
            tvAll.setTextColor(getResources().getColor(R.color.red));
            vAll.setVisibility(View.VISIBLE);
        } else if (num == 1) {
            tvPrice.setTextColor(getResources().getColor(R.color.red));
            vPrice.setVisibility(View.VISIBLE);
        } else if (num == 2) {
            tvRedu.setTextColor(getResources().getColor(R.color.red));
            vRedu.setVisibility(View.VISIBLE);
        } else if (num == 3) {
            tvNew.setTextColor(getResources().getColor(R.color.red));
            vNew.setVisibility(View.VISIBLE);
        } else if (num == 4) {
            ppLl.setVisibility(View.VISIBLE);
            ppTv.setTextColor(getResources().getColor(R.color.red));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the sticky registration in initView so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }


    /**
     * EventBus calls this on the main thread by its method name. When the event reports a change,
     * the item at the position it carries is marked bought and given the new quantity text, then
     * both adapters redraw. That position must be a valid index into mList.
     */
    public void onEventMainThread(EventBusUtil event) {
        if (event.getBuyPostion() != null) {
            if (event.getBuyPostion().isChange()) {
                mList.get(event.getBuyPostion().getPostion()).setFHasBuy("1");
                mList.get(event.getBuyPostion().getPostion()).setFBuyQtyDesc(event.getBuyPostion().getHasBuy());
                mGridAdapter.notifyDataSetChanged();
                mListAdapter.notifyDataSetChanged();
            }
        }
    }

    private void getPpdata(String _groupid) {
        // This URL is built inline from the stored service address, the group id and ydhid, not
        // through ClassificationAPI.
        String ppUrl = DataStorage.getData(SintoyuSearchResultActivity.this, "serviceAddress") + "/goodsgroup/goodspplist?_groupid=" + _groupid + "&_ydhid=" + _ydhid;
        Log.e("品牌Url", ppUrl);
        OkHttpClientManager.getAsyn(ppUrl, new OkHttpClientManager.ResultCallback<PpBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failure is only logged, so the panel stays open with whatever chips it already
                // has.
                e.printStackTrace();
            }

            @Override
            public void onResponse(PpBean ppBean) {
                // A null or empty brand list leaves the existing chips in place, because
                // createOftenView, which clears them, is never reached.
                if (ppBean.getResult() != null) {
                    if (ppBean.getResult().size() > 0) {
                        createOftenView(ppBean.getResult());
                    }
                }

            }
        });
    }


    /**
     * Rebuilds the chip panel with one bordered chip per brand, using each brand's FValue as its
     * label. The margins here are raw pixel values and are not converted from dp.
     */
    private void createOftenView(final List<PpBean.PpList> FHotWord) {
        mFlowLayout.removeAllViews();
        final int size = FHotWord.size();
        for (int i = 0; i < size; i++) {
            LinearLayout llName = new LinearLayout(SintoyuSearchResultActivity.this);
            llName.setId(132);
            llName.setTag(i);
            llName.setBackgroundResource(R.drawable.shape_black_line_bg);
            TextView tvName = new TextView(SintoyuSearchResultActivity.this);
            tvName.setId(133);
            tvName.setText(FHotWord.get(i).getFValue());
            tvName.setTextColor(getResources().getColor(R.color.defalute_text_color));
            tvName.setTextSize(12);

            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp1.gravity = Gravity.CENTER;
            lp1.leftMargin = 42;
            lp1.topMargin = 14;
            lp1.rightMargin = 42;
            lp1.bottomMargin = 14;
            llName.addView(tvName, lp1);

            FlowLayout.LayoutParams lp2 = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
            lp2.leftMargin = 40;
            lp2.bottomMargin = 40;
            mFlowLayout.addView(llName, lp2);
            // The anonymous listener cannot capture the changing loop variable i, so each chip
            // keeps its own final copy.
            final int num = i;
            llName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking a chip shows the brand name in the tab label, reloads from page 0
                    // and closes the panel.
                    nowPp = FHotWord.get(num).getFValue();
                    ppTv.setText(nowPp);
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setErrorType(2);
                    getResultGoods("", 0);
                    isPpShow = false;
                    llPp.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // keyHeight is one third of the screen height, so on a 1920px screen it is 640. A root
        // that grows from bottom 1000 to 1800 gains 800, which is more than 640, so it counts as
        // the keyboard closing; shrinking by that much does nothing. On closing, both adapters get
        // index -1 and redraw.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {

        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            // 键盘收起后重置选中项
            if (rvListView.getScrollState() == 0 || !rvListView.isComputingLayout()) {
                mListAdapter.setIndex(-1);
                mListAdapter.notifyDataSetChanged();
            }

            if (rvGridView.getScrollState() == 0 || !rvGridView.isComputingLayout()) {
                mGridAdapter.setIndex(-1);
                mGridAdapter.notifyDataSetChanged();
            }
        }

    }
}
