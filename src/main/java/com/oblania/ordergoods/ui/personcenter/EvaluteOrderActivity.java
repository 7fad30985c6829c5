/*
 * Shows the logged-in user's orders that are waiting for evaluation, in a pull-to-refresh list. On
 * creation it reads a stored id, the login data and the server base address. getData() then builds
 * the request URL from these and fetches the orders asynchronously. The callback either binds the
 * returned orders to a new OrderEvaluteAdapter or switches the EmptyLayout to an empty or error
 * state. onResume repeats the fetch, so the list reloads each time the screen comes back to the
 * foreground.
 */
package com.oblania.ordergoods.ui.personcenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.OrderEvaluteAdapter;
import com.oblania.ordergoods.api.PersonalAPI;
import com.oblania.ordergoods.bean.AllOrderBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.prt.PullToRefreshListView;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.EmptyLayout;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 待评价订单
 */
@SuppressLint({"ValidFragment", "NewApi"})
public class EvaluteOrderActivity extends BaseActivity {
    private String _ydhid;
    private PullToRefreshListView lvAllOrder;
    private EmptyLayout emptyLayout;
    private UserBean userBean;

    // Base address placed before the path from PersonalAPI; it is read once in initView, so a
    // stored change only applies to a new activity.
    private String serviceAddress;//url备份
    // Static flag set to true just while getData() is called from onResume, then reset at once.
    public static boolean isRefresh = false;

    List<AllOrderBean.AllOrderData> orderData = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_all_order);
        TopUtil.setCenterText(this, getResources().getString(R.string.evalute_title));
        TopUtil.setViewVisiable(EvaluteOrderActivity.this, 1, 0, 0, 1, 0, 0);
        initView();
    }

    private void initView() {
        _ydhid= DataStorage.getData(this,"ydhid");
        userBean = DataStorage.getLoginData(this);//实例化信息
        serviceAddress = DataStorage.getData(this, "serviceAddress");

        //绑定XML中的ID
        lvAllOrder = (PullToRefreshListView) findViewById(R.id.lv_all_order);
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_all_order);
        // Shown first so the list area stays covered until a successful response hides it.
        emptyLayout.setVisibility(View.VISIBLE);

        getData();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void getData() {
        // Needs userBean and _ydhid from initView, so getData must not run before initView.
        String url = serviceAddress + PersonalAPI.evaluteOrder(userBean.getResult(),_ydhid);
        Log.e("\u5f85\u8bc4\u4ef7\u5217\ufffd?", url);

        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<AllOrderBean>() {

            @Override
            public void onResponse(AllOrderBean result) {
                Log.e("result", result.toString());
                // Only a success flag of "1" changes the list; any other value keeps the current
                // list and shows the server's message.
                if (result.getSuccess().equals("1")) {
                    if (result.getResult() != null) {
                        emptyLayout.setVisibility(View.GONE);
                        // Each successful response replaces orderData and attaches a new adapter
                        // instead of updating the old one.
                        orderData = result.getResult();
                        OrderEvaluteAdapter allOrderAdapter = new OrderEvaluteAdapter(EvaluteOrderActivity.this, orderData);
                        lvAllOrder.setAdapter(allOrderAdapter);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        // A successful reply with no orders uses error type 3, unlike the failed
                        // request, which uses type 1.
                        emptyLayout.setErrorType(3);
                    }

                } else {
                    ToastUtil.showToast(EvaluteOrderActivity.this, result.getMessage());
                }

            }

            @SuppressWarnings("unchecked")
            @Override
            public void onError(Request request, Exception e) {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setErrorType(1);
                DialogUtil.closeRoundProcessDialog();//加载圈
                Log.e("result", e + "");
                ToastUtil.showToast(EvaluteOrderActivity.this, e + "");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        isRefresh = true;
        // onResume also runs right after onCreate, so the first display requests the data twice.
        getData();
        isRefresh = false;
    }
}
