/*
 * Shows one of three order lists, picked by the "gettype" extra, and opens an order's detail page
 * when a row is tapped. initView builds the request URL, then getPayType fetches the available
 * payment methods and calls getData on success or on network error. getData fills orderAllData and
 * the adapter, paging only for type "3", where pageNum is part of the URL. Pull-down, pull-up and
 * onResume with isSh set all rebuild the URL from pageNum and call getData again. Sticky EventBus
 * payment events route to the adapter's pay methods or hide an order's pay button.
 */
package com.oblania.ordergoods.ui.personcenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.AllOrderNewAdapter;
import com.oblania.ordergoods.api.OrderAPI;
import com.oblania.ordergoods.api.PersonalAPI;
import com.oblania.ordergoods.bean.AllOrderBean;
import com.oblania.ordergoods.bean.ShowPayBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.ui.order.OrderDetailActivity;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.utils.EventBusUtil;
import com.oblania.ordergoods.utils.PrtUtils;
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
 * 我的订单
 */
@SuppressLint({"ValidFragment", "NewApi"})
public class AllOrderActivity extends BaseActivity {
    private String serviceAddress, _ydhid;
    // url holds the order-list request that getData sends; for type "3" it is rebuilt whenever
    // pageNum changes.
    private String url, gettype, title;
    // Number of pages already loaded, so it is also the next page to request; 0 means the next
    // response replaces the list.
    private int pageNum = 0;// 分页
    private PullToRefreshListView lvAllOrder;
    private EmptyLayout emptyLayout;
    // Static so other screens can set it; onResume clears it and reloads from the first page.
    public static boolean isSh = false; // 为true时在onResume中刷新

    // Starts empty and is replaced only when getPayType gets a successful reply carrying a result.
    private ShowPayBean.OrderDetailPayData payList = new ShowPayBean.OrderDetailPayData();
    // orderData holds the latest response page, and orderAllData holds every loaded row backing
    // the adapter.
    List<AllOrderBean.AllOrderData> orderData = new ArrayList<AllOrderBean.AllOrderData>();
    List<AllOrderBean.AllOrderData> orderAllData = new ArrayList<AllOrderBean.AllOrderData>();
    AllOrderNewAdapter allOrderNewAdapter;
    private UserBean userBean;

    public static boolean isRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_all_order);
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);
        initView();
    }

    private void initView() {
        // Sticky registration also delivers the last sticky EventBusUtil event posted before this
        // screen existed.
        EventBus.getDefault().registerSticky(this);
        _ydhid = DataStorage.getData(this, "ydhid");
        userBean = DataStorage.getLoginData(this);
        serviceAddress = DataStorage.getData(AllOrderActivity.this, "serviceAddress");
        // Both extras are read without checks, so the starting Intent must carry "title" and
        // "gettype".
        title = getIntent().getExtras().getString("title");
        gettype = getIntent().getExtras().getString("gettype");
        lvAllOrder = (PullToRefreshListView) findViewById(R.id.lv_all_order);
        // Type "3" is the only URL that includes pageNum, and it is set up with the second
        // PrtUtils flag true; types "1" and "2" pass false there.
        if (gettype.equals("1")) {
            url = serviceAddress + PersonalAPI.getOrdertracedsl(userBean.getResult(),
                    serviceAddress, _ydhid);
            PrtUtils.setPullToRefreshListView(lvAllOrder, true, false);
        } else if (gettype.equals("2")) {
            url = serviceAddress + PersonalAPI.getOrdertracedsh(userBean.getResult(),
                    serviceAddress, _ydhid);
            PrtUtils.setPullToRefreshListView(lvAllOrder, true, false);
        } else if (gettype.equals("3")) {
            url = serviceAddress + PersonalAPI.getOrdertrace(userBean.getResult(),
                    serviceAddress, pageNum, _ydhid);
            PrtUtils.setPullToRefreshListView(lvAllOrder, true, true);
        }
        TopUtil.setCenterText(this, title);
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_all_order);
        emptyLayout.setVisibility(View.VISIBLE);
        // The order list is requested from inside getPayType's callbacks, not here.
        getPayType();

        setRefresh();// 上下拉刷新
        lvAllOrder.getRefreshableView().setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        Bundle bundle = new Bundle();
                        // One is subtracted from the tapped position to index orderAllData, since
                        // the list reports rows one position past their data index.
                        bundle.putString("orderbillid", orderAllData.get(position - 1)
                                .getFInterID()); // 订单id
                        IntentUtil.mStartActivityWithBundle(AllOrderActivity.this,
                                OrderDetailActivity.class, bundle);
                    }
                });
    }

    private void setRefresh() {
        lvAllOrder.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(final PullToRefreshBase refreshView) {
                // Pull-down restarts from page 0, so the next successful response replaces the
                // list instead of appending.
                pageNum = 0;
                if (gettype.equals("3")) {
                    url = serviceAddress
                            + PersonalAPI.getOrdertrace(userBean.getResult(),
                            serviceAddress, pageNum, _ydhid);
                }
                getData();
                Log.e("下拉", "下拉");
            }

            @Override
            public void onPullUpToRefresh(final PullToRefreshBase refreshView) {
                Log.e("上拉", "上拉");
                // Pull-up always builds the paged trace URL from the current pageNum, which the
                // last successful non-empty page already advanced.
                url = serviceAddress
                        + PersonalAPI.getOrdertrace(userBean.getResult(),
                        serviceAddress, pageNum, _ydhid);
                getData();
            }
        });
    }

    public void getData() {
        Log.e("我的订单", url);
        OkHttpClientManager.getAsyn(url,
                new OkHttpClientManager.ResultCallback<AllOrderBean>() {
                    @Override
                    public void onResponse(AllOrderBean result) {
                        Log.e("result", result.toString());
                        // The refresh indicator is stopped before any result check, so it ends on
                        // every reply.
                        lvAllOrder.onRefreshComplete();
                        if (result.getSuccess().equals("1")) {
                            if (result.getResult() != null) {
                                if (result.getResult().size() != 0) {
                                    emptyLayout.setVisibility(View.GONE);
                                    orderData = result.getResult();

                                    int size = orderData.size();
                                    for (int i = 0; i < size; i++) {

                                        // Orders with exactly one trace entry are flagged for the
                                        // adapter; for example 1 entry gives true and 3 give
                                        // false.
                                        if (orderData.get(i).getFTraceList().size() == 1) {
                                            orderData.get(i).setOnlyOne(true);
                                        } else {
                                            orderData.get(i).setOnlyOne(false);
                                        }
                                    }

                                    // Page 0 makes orderAllData the response list itself with a
                                    // new adapter; later pages are appended into it and the
                                    // existing adapter is notified.
                                    if (pageNum == 0) {
                                        orderAllData = orderData;
                                        allOrderNewAdapter = new AllOrderNewAdapter(AllOrderActivity.this, orderAllData, gettype, payList);
                                        lvAllOrder.setAdapter(allOrderNewAdapter);
                                    } else {
                                        orderAllData.addAll(orderData);
                                        allOrderNewAdapter.notifyDataSetChanged();
                                    }
                                    // Advanced only after a non-empty page, so after the first
                                    // load pageNum is 1 and the next pull-up requests page 1.
                                    pageNum++;
                                } else {
                                    // An empty page after the first shows nothing and leaves
                                    // pageNum unchanged.
                                    if (pageNum == 0) {
                                        emptyLayout.setVisibility(View.VISIBLE);
                                        emptyLayout
                                                .setErrorType(3);
                                    }
                                }
                            } else {
                                // A null result shows the empty layout on the first page,
                                // otherwise a "no more data" toast.
                                if (pageNum == 0) {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    emptyLayout.setErrorType(3);
                                } else {
                                    ToastUtil.showToast(AllOrderActivity.this, "没有更多数据");
                                }
                            }
                        } else {
                            ToastUtil.showToast(AllOrderActivity.this,
                                    result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        lvAllOrder.onRefreshComplete();
                        emptyLayout.setVisibility(View.VISIBLE);
                        // Error type 1 is used for network failure, while empty results above use
                        // 3.
                        emptyLayout.setErrorType(1);
                        DialogUtil.closeRoundProcessDialog();
                        Log.e("result", e + "");
                        ToastUtil.showToast(AllOrderActivity.this, e + "");
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so this destroyed screen stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    // Checks run in this order: the first two match by contains, the last needs an exact match,
    // and each uses the event's position as the row index.
    public void onEventMainThread(EventBusUtil event) {
        if (event.getPay() != null) {
            if (event.getPay().getPayType()
                    .contains(getResources().getString(R.string.order_detail_pay_alipay))) {
                allOrderNewAdapter.aliPay(event.getPay().getOrderbillid(), event.getPay()
                        .getPosition());
            } else if (event.getPay().getPayType()
                    .contains(getResources().getString(R.string.order_detail_pay_weixin))) {
                allOrderNewAdapter.weixinPay(event.getPay().getOrderbillid(), event.getPay()
                        .getPosition());
            } else if (event.getPay().getPayType()
                    .equals(getResources().getString(R.string.order_detail_pay_weixin_success))) {
                // Setting the flag to "0" on that row and notifying the adapter hides its payment
                // button.
                orderAllData.get(event.getPay().getPosition()).setFPayMentButtonVisible("0");
                allOrderNewAdapter.notifyDataSetChanged();
            }
        }
    }

    // Runs once at startup; the order list is only requested after this reply or error arrives.
    public void getPayType() {
        String url = serviceAddress + OrderAPI.getPayType(_ydhid);
        Log.e("显示可选择的支付方式", url);
        OkHttpClientManager.getAsyn(url,
                new OkHttpClientManager.ResultCallback<ShowPayBean>() {
                    @Override
                    public void onResponse(ShowPayBean result) {
                        Log.e("result", result.toString());
                        if (result.getSuccess().equals("1")) {
                            // On a success reply getData is called before payList is assigned;
                            // when the server reports failure only a toast is shown and the list
                            // is not requested.
                            getData();
                            if (result.getResult() != null) {
                                payList = result.getResult();
                            }
                        } else {
                            ToastUtil.showToast(AllOrderActivity.this,
                                    result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // A network error still loads the orders, with payList left empty.
                        getData();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset the flag first so a reload happens once per request, then restart at page 0.
        if (isSh) {
            isSh = false;
            pageNum = 0;
            if (gettype.equals("3")) {
                url = serviceAddress
                        + PersonalAPI.getOrdertrace(userBean.getResult(),
                        serviceAddress, pageNum, _ydhid);
            }
            getData();
        }
    }
}
