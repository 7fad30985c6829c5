/*
 * Shows paged product search results for a category and keyword, fetched from the server and drawn
 * as either a full-width list or a grid, with four sort tabs. initView reads the intent extras and
 * stored preferences, wires the listeners and fires the first fetch. getResultGoods builds its URL
 * from the current orderby, desc, goodsgroupid and searchValue fields; its callback replaces mList
 * for page 0 and appends to it for later pages. Both adapters are built from the same mList
 * instance, and item clicks and bought-item events index into it. A sticky EventBus registration
 * made in initView is released in onDestroy.
 */
package com.oblania.ordergoods.ui.clasification;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.ClassificationSearchResultAdapter;
import com.oblania.ordergoods.adapter.HomeIntroduceAdapter;
import com.oblania.ordergoods.api.ClassificationAPI;
import com.oblania.ordergoods.bean.HomeDivideBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.ui.main.MainActivity;
import com.oblania.ordergoods.ui.order.ProductDetailActivity;
import com.oblania.ordergoods.utils.EventBusUtil;
import com.oblania.ordergoods.utils.PrtUtils;
import com.oblania.ordergoods.utils.yzfutils.eventbus.EventBase;
import com.oblania.ordergoods.utils.yzfutils.eventbus.EventBusManager;
import com.smart.library.manager.AppManager;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.prt.PullToRefreshBase;
import com.smart.library.prt.PullToRefreshGridView;
import com.smart.library.prt.PullToRefreshListView;
import com.smart.library.util.IntentUtil;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.EmptyLayout;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity {
    private ImageView ivChange;
    private PullToRefreshListView lvSearch;
    private PullToRefreshGridView gridSearch;
    private TextView tvAll, tvPrice, tvRedu, tvNew,classtv;
    private TextView tvSearch;
    private EditText editSearch;
    private View vAll, vPrice, vRedu, vNew;
    private ImageView ivPrice;
    private RelativeLayout rlAll, rlPrice, rlRedu, rlNew;
    private EmptyLayout emptyLayout;
    /**
     * isList tracks which view is visible and mirrors the stored "isList" preference: "1" or
     * absent means list, "0" means grid.
     */
    private boolean isList = true, isPriceDown = true;
    private LinearLayout llBack, llToDhd;
    private HomeIntroduceAdapter homeIntroduceAdapter;
    private ClassificationSearchResultAdapter classificationSearchResultAdapter;
    private String _ydhid;
    private int orderby = 1;//1为默认，2为价格，3为热销， 4为新品。
    /**
     * Sort direction flag sent with every request; only the price tab toggles it between 1 and 0,
     * and every other tab resets it to 1.
     */
    private int desc = 1;
    private String goodsgroupid;//查询的类别相关,0为查全部的
    private String titleName;//查询的类别名称
    /**
     * Keyword sent with every request; it is replaced by the edit box text when the search button
     * is tapped.
     */
    private String searchValue;
    /**
     * Last page requested; pull-up increments it before fetching, and any page-0 fetch resets it
     * to 0.
     */
    int page = 0;
    /**
     * All loaded items in display order; positions from item clicks and events are indexes into
     * this list.
     */
    List<HomeDivideBean.HomeDivideData> mList = new ArrayList<HomeDivideBean.HomeDivideData>();

    private Double couponMoney = 0.00;
    private int couponNum = 0;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.ac_classification_searrch_result);
        initView();
    }

    private void initView() {
        // Stored id passed into every search URL built in getResultGoods.
        _ydhid = DataStorage.getData(this, "ydhid");
        // Sticky registration also delivers a sticky event that was posted before this activity
        // started; onDestroy unregisters it.
        EventBus.getDefault().registerSticky(this);
        // The caller must start this activity with extras, otherwise getExtras() returns null and
        // these reads throw.
        goodsgroupid = getIntent().getExtras().getString("_goodsgroupid");
        titleName = getIntent().getExtras().getString("titleName");
        searchValue = getIntent().getExtras().getString("searchValue");
        // When the app_name resource equals this value, the same three extras are forwarded to
        // SintoyuSearchResultActivity and this activity finishes; finish() does not return, so the
        // rest of initView still runs, including the first request.
        if ("云订货".equals(getResources().getString(R.string.app_name))) {
        	Intent intent=new Intent(this,SintoyuSearchResultActivity.class);
        	intent.putExtra("_goodsgroupid", goodsgroupid);
        	intent.putExtra("titleName", titleName);
        	intent.putExtra("searchValue", searchValue);
        	startActivity(intent);
        	finish();
		}
        // A missing group id falls back to "0", which per the field comment queries every
        // category.
        if (goodsgroupid == null) {
            goodsgroupid = "0";
        }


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
        lvSearch = (PullToRefreshListView) findViewById(R.id.lv_classification_result_list);
        gridSearch = (PullToRefreshGridView) findViewById(R.id.grid_classification_result_grid);
        gridSearch.setVisibility(View.GONE);
        tvSearch = (TextView) findViewById(R.id.tv_search_for_result);
        editSearch = (EditText) findViewById(R.id.edit_search_for_result);
        // searchValue must be non-null here. With the marker text, brackets are stripped and
        // titleName plus a suffix is appended, so "(全部)" with titleName "X" shows "全部X产品"; only
        // the box text changes, not searchValue.
        if (searchValue.contains("全部")) {
        	editSearch.setText(searchValue.replace("(", "").replace(")", "") + titleName + "产品");
		} else {
			editSearch.setText(searchValue);
		}

        ivPrice = (ImageView) findViewById(R.id.iv_search_result_price);
        llBack = (LinearLayout) findViewById(R.id.ll_search_result_back);

        emptyLayout = (EmptyLayout) findViewById(R.id.empty_search_result);
        // Stays visible until a successful response hides it, covering the list while the first
        // page loads.
        emptyLayout.setVisibility(View.VISIBLE);

        /**
         * 根据sp储存值来设置布局
         */
        String which = DataStorage.getData(this, "isList");
        // An absent preference defaults to the list; a stored value other than "0" or "1" keeps
        // isList true and leaves the visibility set above.
        if (which == null) {
            isList = true;
            lvSearch.setVisibility(View.VISIBLE);
            gridSearch.setVisibility(View.GONE);
        } else {
            if (which.equals("0")) {
                isList = false;
                ivChange.setBackgroundResource(R.drawable.iv_classification_result_grid);
                lvSearch.setVisibility(View.GONE);
                gridSearch.setVisibility(View.VISIBLE);
            } else if (which.equals("1")) {
                isList = true;
                ivChange.setBackgroundResource(R.drawable.iv_classification_result_list);
                lvSearch.setVisibility(View.VISIBLE);
                gridSearch.setVisibility(View.GONE);
            }
        }

        // Tapping the empty or error layout retries page 0 with the current sort and keyword.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getResultGoods("", 0);
            }
        });

        PrtUtils.setPullToRefreshListView(lvSearch, true, true);
        PrtUtils.setPullToRefreshGridView(gridSearch, true, true);
        // Attaches pull-down and pull-up handlers to both views before the first fetch.
        setRefresh();
        rlAll.setOnClickListener(this);
        rlPrice.setOnClickListener(this);
        rlRedu.setOnClickListener(this);
        rlNew.setOnClickListener(this);
        ivChange.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        classtv.setOnClickListener(this);
        llBack.setOnClickListener(this);
        getResultGoods("", 0);

        llToDhd = (LinearLayout) findViewById(R.id.ll_search_to_zd);
        llToDhd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Log.e("点击了", "fanhui");
                // The static MainActivity.mViewPager must already exist; its page is set to index
                // 2 before MainActivity is brought up.
                MainActivity.mViewPager.setCurrentItem(2);
                IntentUtil.mStartActivity(SearchResultActivity.this, MainActivity.class);
            }
        });

        //产品详情回调的
        lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle=new Bundle();
                // List positions run one higher than mList indexes, unlike the grid below, so
                // position 1 maps to mList index 0; clickPostion carries that mList index.
                bundle.putString("itemId", "" + mList.get(position - 1).getFItemID());
                bundle.putInt("clickPostion",position-1);
                IntentUtil.mStartActivityWithBundle(SearchResultActivity.this, ProductDetailActivity.class,bundle);
            }
        });

        gridSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle=new Bundle();
                bundle.putString("itemId", "" + mList.get(position).getFItemID());
                bundle.putInt("clickPostion",position);
                IntentUtil.mStartActivityWithBundle(SearchResultActivity.this, ProductDetailActivity.class, bundle);
            }
        });

    }

    private void setRefresh() {
        lvSearch.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Pull-down discards the paging state and reloads the first page, which replaces
                // mList.
                page = 0;
                getResultGoods("", 0);
                Log.e("下拉", "下拉");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Pull-up advances page first, so the request asks for the next page, e.g. page 0
                // loaded, pull-up requests 1.
                page = page + 1;
                getResultGoods("", page);
            }
        });

        gridSearch.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                page = 0;
                getResultGoods("", 0);
                Log.e("下拉", "下拉");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                page = page + 1;
                getResultGoods("", page);
            }
        });
    }

    public void getResultGoods(String id, int pageNo) {
        // A page-0 call from any caller also resets page, so a later pull-up continues from page
        // 1.
        if (pageNo == 0) page = 0;
        // The server address prefixes a path built from the login result, group, orderby, desc,
        // page, keyword and _ydhid; fields are read at call time, so callers set orderby and desc
        // before calling.
        String url = DataStorage.getData(this, "serviceAddress") + ClassificationAPI.getSearchResultUrl(DataStorage.getLoginData(this).getResult(), DataStorage.getData(this, "serviceAddress"), goodsgroupid, "" + orderby, "" + desc, pageNo + "", searchValue, _ydhid);
        Log.e("url===", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<HomeDivideBean>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                // Network failure shows the empty layout with error type 1; the refresh indicators
                // are not completed on this path.
                emptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setErrorType(1);
            }

            @Override
            public void onResponse(HomeDivideBean result) {
                // Success is the string "1"; any other value shows error type 2 and toasts the
                // server message.
                if (result.getSuccess().equals("1")) {

                    lvSearch.onRefreshComplete();
                    gridSearch.onRefreshComplete();
                    emptyLayout.setVisibility(View.GONE);

                    // Page 0 replaces mList with the new result list and builds fresh adapters for
                    // both views. A null result shows error type 3 and leaves the previous list
                    // and adapters in place.
                    if (pageNo == 0) {
                        if (result.getResult() != null) {
                            mList = result.getResult();
                            homeIntroduceAdapter = new HomeIntroduceAdapter(SearchResultActivity.this, mList, false);
                            //相同属性布局
                            gridSearch.setAdapter(homeIntroduceAdapter);

                            classificationSearchResultAdapter = new ClassificationSearchResultAdapter(SearchResultActivity.this, mList);
                            //铺满一行布局
                            lvSearch.setAdapter(classificationSearchResultAdapter);
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyLayout.setErrorType(3);
                        }
                    } else {
                        // Later pages append to mList in place. If no adapter exists yet, for
                        // example because page 0 returned null, both adapters are created here
                        // before notifying.
                        if (result.getResult() != null) {
                            mList.addAll(result.getResult());
                            if (homeIntroduceAdapter == null) {
                                homeIntroduceAdapter = new HomeIntroduceAdapter(SearchResultActivity.this, mList, false);
                                gridSearch.setAdapter(homeIntroduceAdapter);
                                classificationSearchResultAdapter = new ClassificationSearchResultAdapter(SearchResultActivity.this, mList);
                                lvSearch.setAdapter(classificationSearchResultAdapter);
                            }
                            homeIntroduceAdapter.notifyDataSetChanged();
                            classificationSearchResultAdapter.notifyDataSetChanged();
                        } else {
                            // A null result for a later page only toasts; page stays advanced.
                            ToastUtil.showToast(SearchResultActivity.this, "没有更多数据");
                        }
                    }

                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setErrorType(2);
                    ToastUtil.showToast(SearchResultActivity.this, result.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View arg0) {
        // BaseActivity handles its own views first; the switch below covers this screen's views.
        super.onClick(arg0);
        switch (arg0.getId()) {
            case R.id.rl_search_result_all:
                // Each sort tab highlights itself, shows the empty layout with type 2 while
                // loading, sets the sort fields and reloads page 0.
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
                orderby = 2;
                // Repeated price taps alternate direction: starting from desc 1, the first tap
                // sends 0 with icon b, the next sends 1 with icon a. setView(1) resets the icon to
                // e first, and it is overwritten here.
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
                // Resetting desc here means the next price tap starts again by sending 0.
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
            case R.id.ll_search_result_back:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tv_search_for_result:
                // An empty box is rejected with a toast. Otherwise the typed keyword searches all
                // categories, because goodsgroupid becomes "0", and keeps the current sort.
                if (editSearch.getText().toString().equals("")) {
                    ToastUtil.showToast(this, "请输入搜索关键字");
                } else {
                	searchValue = editSearch.getText().toString();
                	editSearch.clearFocus();
                    emptyLayout.setErrorType(2);
                    goodsgroupid = "0";
                    getResultGoods(searchValue, 0);
                }
                break;
            // Flips the visible view and stores "0" or "1" for initView to read next time; both
            // views already have adapters over mList, so no refetch is made.
            case R.id.iv_search_result_change_list:
                if (isList) {
                    DataStorage.setData(this, "isList", "0");
                    lvSearch.setVisibility(View.GONE);
                    gridSearch.setVisibility(View.VISIBLE);
                    ivChange.setBackgroundResource(R.drawable.iv_classification_result_grid);
                    isList = false;
                } else {
                    DataStorage.setData(this, "isList", "1");
                    lvSearch.setVisibility(View.VISIBLE);
                    gridSearch.setVisibility(View.GONE);
                    ivChange.setBackgroundResource(R.drawable.iv_classification_result_list);
                    isList = true;
                }
                break;
            case R.id.classtv:
		          // Posts an event with code 1 and no payload before returning to MainActivity and
		          // closing this screen.
		          EventBusManager.sendEvent(new EventBase<>(1,null));
		          startActivity(new Intent(this,MainActivity.class));
		          finish();
		        break;
            default:
                break;
        }
    }

    /**
     * Resets all four tabs to the default colour with hidden underlines and the price icon to e,
     * then highlights tab num: 0 all, 1 price, 2 hot-selling, 3 new. Any other value leaves none
     * highlighted.
     */
    private void setView(int num) {
        ivPrice.setImageResource(R.drawable.e);
        tvAll.setTextColor(getResources().getColor(R.color.defalute_text_color));
        tvPrice.setTextColor(getResources().getColor(R.color.defalute_text_color));
        tvRedu.setTextColor(getResources().getColor(R.color.defalute_text_color));
        tvNew.setTextColor(getResources().getColor(R.color.defalute_text_color));
        vAll.setVisibility(View.INVISIBLE);
        vPrice.setVisibility(View.INVISIBLE);
        vRedu.setVisibility(View.INVISIBLE);
        vNew.setVisibility(View.INVISIBLE);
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
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the sticky registration made in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * When the event carries a changed buy position, that mList index is marked bought and given
     * the event's quantity text, then both views are refreshed. The position must be a valid mList
     * index and both adapters must already exist, or this throws.
     */
    public void onEventMainThread(EventBusUtil event) {
        if (event.getBuyPostion() != null) {
            if (event.getBuyPostion().isChange()) {
                mList.get(event.getBuyPostion().getPostion()).setFHasBuy("1");
                mList.get(event.getBuyPostion().getPostion()).setFBuyQtyDesc(event.getBuyPostion().getHasBuy());
                classificationSearchResultAdapter.notifyDataSetChanged();
                homeIntroduceAdapter.notifyDataSetChanged();
            }
        }
    }

}
