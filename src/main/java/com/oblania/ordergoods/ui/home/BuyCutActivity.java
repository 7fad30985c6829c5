/*
 * Lists the full-reduction or full-gift promotions fetched from the server, chosen by the type
 * extra, and scrolls to the promotion whose id matches the billid extra. onCreate reads the
 * extras, registers for sticky EventBus events, sets the title and calls initView, which wires the
 * back, pull-down and shortcut controls and starts the first load. Each load in getFullReduce
 * replaces buyCutDatas and builds a new adapter over it. EventBusUtil events then mark single
 * goods in that data as bought, and leaving through the back button or back key posts a sticky
 * EventBusUtil with the received position when isMessage was supplied.
 */
package com.oblania.ordergoods.ui.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.BuyCutListAdapter;
import com.oblania.ordergoods.api.HomeAPI;
import com.oblania.ordergoods.bean.BuyCutBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.ui.main.MainActivity;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.utils.EventBusUtil;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.prt.PullToRefreshBase;
import com.smart.library.prt.PullToRefreshListView;
import com.smart.library.util.IntentUtil;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.EmptyLayout;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 满立减/满立赠列表
 */
@SuppressLint("ValidFragment")
public class BuyCutActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private LinearLayout llBack;
    private LinearLayout llToDhd;
    private LinearLayout llAll;
    private UserBean userBean;
    private PullToRefreshListView lvBuyCut;

    private String serviceAddress;
    private List<BuyCutBean.BuyCutData> buyCutDatas = new ArrayList<>();
    private BuyCutListAdapter buyCutListAdapter;
    private EmptyLayout emptyLayout;
    private String _ydhid;
    /**
     * Only whether it is null matters: when set, leaving the screen posts a sticky refresh event.
     */
    private String isMessage;

    private String type;                //"1"为满立赠，其他为满立减
    /**
     * Comes from the position extra and is sent back in the sticky event on exit.
     */
    private int postion;
    /**
     * Index of the promotion matched against billid, used to scroll the list after each load.
     */
    private int pisition;
    private int moveTo;
    private boolean isCut;              //是否是满立减
    private String billid;              //订单id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_new_buy_cut);
        // Sticky registration delivers an already posted sticky EventBusUtil at once; onDestroy
        // unregisters.
        EventBus.getDefault().registerSticky(this);
        if (getIntent().getExtras()!=null) {
            postion = getIntent().getExtras().getInt("position");
            isMessage = getIntent().getExtras().getString("isMessage");
            type = getIntent().getExtras().getString("type");
            billid = getIntent().getExtras().getString("billid");
        }
        // type must be present, because equals is called on it even when extras were absent; "1"
        // selects the gift title and isCut false, any other value the reduction title.
        if (type.equals("1")) {
            isCut=false;
            TopUtil.setCenterText(this, getResources().getString(R.string.buy_cut_title_two));
        }else {
            isCut=true;
            TopUtil.setCenterText(this, getResources().getString(R.string.buy_cut_title_one));
        }
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);     //标题栏显示
        initView();
    }
    /**
     * 设置控件
     */
    private void initView() {
        _ydhid = DataStorage.getData(this, "ydhid");
        userBean = DataStorage.getLoginData(this);
        serviceAddress = DataStorage.getData(this, "serviceAddress");
        llBack = (LinearLayout) findViewById(R.id.ll_titlev_back);
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_ac_new_goods);
        // The empty layout stays visible until a load returns data; tapping it sets error type 2
        // and retries the load.
        emptyLayout.setVisibility(View.VISIBLE);
        lvBuyCut = (PullToRefreshListView) findViewById(R.id.lv_buy_cut);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                emptyLayout.setErrorType(2);
                getFullReduce();
            }
        });
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same exit rule as onKeyDown.
                if (isMessage == null) {
                    finish();
                } else {
                    EventBus.getDefault().postSticky(new EventBusUtil(postion)); //返回刷新数据
                    finish();
                }

            }
        });

        lvBuyCut.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Only a pull from the start reloads; other modes make no request.
                switch (refreshView.getCurrentMode()) {
                    case PULL_FROM_START:
                        // 下拉刷新操作
                        getFullReduce();
                        break;
                }
            }
        });

        llToDhd = (LinearLayout) findViewById(R.id.ll_to_dhd_xpsd_buy_cut);

        llToDhd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("点击了","fanhui");
                // Switches MainActivity's static pager to page 2, then starts MainActivity.
                MainActivity.mViewPager.setCurrentItem(2);
                IntentUtil.mStartActivity(BuyCutActivity.this, MainActivity.class);
            }
        });

        getFullReduce();      //获取满立（赠）减 总数据
    }

    /**
     * 获取 满立减（赠）
     */
    public void getFullReduce() {
        // The type extra goes into the URL, so the request asks for the chosen kind of promotion.
        String url = serviceAddress + HomeAPI.getFullReduceList(userBean.getResult(), serviceAddress, type, _ydhid);
        Log.e("满立减url", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<BuyCutBean>() {
            @Override
            public void onResponse(BuyCutBean result) {
                Log.e("result", result.toString());

                // The pull indicator stops before the success flag is checked, so it also stops
                // when the server reports failure.
                lvBuyCut.onRefreshComplete();
                if (result.getSuccess().equals("1")) {

                    buyCutDatas = result.getResult();
                    if (buyCutDatas != null) {
                        int size = buyCutDatas.size();
                        if (billid != null) {
                            // Scans every promotion and keeps the last one whose FInterID equals
                            // billid; with no match pisition keeps its earlier value, 0 on the
                            // first load.
                            for (int i = 0; i < size; i++) {
                                if (billid.equals(buyCutDatas.get(i).getFInterID())) {
                                    pisition = i;
                                }
                            }
                        }
                        emptyLayout.setVisibility(View.GONE);
                        // A new adapter is built on every load, and the selection moves to
                        // pisition + 1, so a match at index 2 selects row 3.
                        buyCutListAdapter = new BuyCutListAdapter(BuyCutActivity.this, buyCutDatas,isCut);
                        lvBuyCut.setAdapter(buyCutListAdapter);
                        ((ListView) lvBuyCut.getRefreshableView()).setSelection(pisition+1);
                    } else {
                        // A null result list shows error type 3 and leaves any earlier adapter in
                        // place.
                        emptyLayout.setErrorType(3);
                    }
                } else {
                    ToastUtil.showToast(BuyCutActivity.this, result.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // A failed request closes the round progress dialog, stops the pull indicator,
                // shows error type 1 and toasts the exception text.
                DialogUtil.closeRoundProcessDialog(); //关闭等待
                lvBuyCut.onRefreshComplete();
                Log.e("result", "" + e);
                emptyLayout.setErrorType(1);
                ToastUtil.showToast(BuyCutActivity.this, e + "");
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for each EventBusUtil; when it carries a changed buy position, the
     * goods at childPostion inside promotion postion of the current buyCutDatas is marked bought
     * with FHasBuy "1" and gets its quantity text from getHasBuy, then the list redraws.
     */
    public void onEventMainThread(EventBusUtil event) {
        if (event.getBuyPostion() != null) {
            if (event.getBuyPostion().isChange()) { //刷新界面根据条件
                buyCutDatas.get(event.getBuyPostion().getPostion()).getFGoodsList().get(event.getBuyPostion().getChildPostion()).setFHasBuy("1");
                buyCutDatas.get(event.getBuyPostion().getPostion()).getFGoodsList().get(event.getBuyPostion().getChildPostion()).setFBuyQtyDesc(event.getBuyPostion().getHasBuy());
                buyCutListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 返回键：需要时通知上一页刷新，然后关闭当前页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back posts the sticky refresh event first when isMessage is set, then finishes; the key
        // still goes on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isMessage == null) {
                finish();
            } else {
                EventBus.getDefault().postSticky(new EventBusUtil(postion)); //返回刷新数据
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
