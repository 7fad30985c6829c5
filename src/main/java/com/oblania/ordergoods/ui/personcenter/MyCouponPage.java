/*
 * Shows one tab of the user's coupons. Asking for the view builds the layout, aligns a total label
 * according to the page value and fetches the list from the given URL asynchronously. Pulling down
 * and tapping the empty placeholder both repeat that same fetch. A successful response fills three
 * caller-supplied count labels, shows or hides the total, and either installs a fresh adapter or
 * switches the placeholder to its no-data state. Every later step relies on the context, inflater
 * and labels stored by the constructor.
 */
package com.oblania.ordergoods.ui.personcenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.MyCouponAdapter;
import com.oblania.ordergoods.bean.CouponBean;
import com.oblania.ordergoods.utils.DialogUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.prt.PullToRefreshBase;
import com.smart.library.prt.PullToRefreshListView;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.EmptyLayout;
import com.squareup.okhttp.Request;

/**
 * 我的优惠券列表页
 */
@SuppressLint("ValidFragment")
public class MyCouponPage extends Fragment {
    /**
     * Pull-to-refresh list that holds the coupon rows, found by R.id.lv_my_coupon.
     */
    private PullToRefreshListView lvOftenBuy;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private View view;
    private TextView tvTotal;
    private TextView tvFirst;
    private TextView tvSecond;
    private TextView tvThird;
    private MyCouponAdapter myCouponAdapter;
    /**
     * Compared against "1", "2" and "3" to align the total, and also handed to the adapter.
     */
    private String page;
    private String url;
    private EmptyLayout emptyLayout;

    /**
     * @param url           传过来的地址
     * @param mContext      传过来的上下文
     * @param page          传过来的是页数
     */
    public MyCouponPage(String url, Context mContext, LayoutInflater dl, String page, TextView tvFirst, TextView tvSecond, TextView tvThird) {
        this.url = url;
        this.mContext = mContext;
        this.page = page;
        mLayoutInflater = dl;
        // These labels belong to the caller and can be shared between pages, so each successful
        // fetch here overwrites their text.
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
    }

    /**
     * Each call inflates a new layout, replaces the view fields and starts a new fetch through
     * initView, so repeated calls also repeat the network request.
     */
    @Override
    @Nullable
    public View getView() {
        view = mLayoutInflater.inflate(R.layout.fragment_my_coupon, null, false);
        initView();
        return view;
    }

    private void initView() {
        lvOftenBuy = (PullToRefreshListView) view.findViewById(R.id.lv_my_coupon);
        tvTotal = (TextView) view.findViewById(R.id.tv_my_coupon);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvTotal.getLayoutParams();
        // For example, page "2" centers the total, while any value other than the three listed
        // keeps the gravity from the layout file.
        if (page.equals("1")) {
            tvTotal.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else if (page.equals("2")) {
            tvTotal.setGravity(Gravity.CENTER);
        } else if (page.equals("3")) {
            tvTotal.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
        tvTotal.setLayoutParams(lp);
        tvTotal.setVisibility(View.VISIBLE);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.empty_my_coupon);
        // The placeholder stays visible until a response with at least one coupon hides it.
        emptyLayout.setVisibility(View.VISIBLE);
        getData(url);
        lvOftenBuy.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                PullToRefreshBase.Mode mode = refreshView.getCurrentMode();
                // Only a pull from the top reloads, and any other mode does nothing, so the list
                // never loads more pages.
                switch (mode) {
                    case PULL_FROM_START://下拉刷新
                        getData(url);
                        break;
                }
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 2: 加载中
                emptyLayout.setErrorType(2);
                getData(url);
            }
        });
    }

    // 获取优惠券列表数据
    public void getData(String url) {
        Log.e("我的优惠券", url);
        OkHttpClientManager.getAsyn(url,
                new OkHttpClientManager.ResultCallback<CouponBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Closing the dialog and ending the refresh on failure stops either from
                        // staying on screen after an error.
                        DialogUtil.closeRoundProcessDialog();
                        lvOftenBuy.onRefreshComplete();
                        Log.e("result", e + "");
                        // 1: 网络错误
                        emptyLayout.setErrorType(1);
                        ToastUtil.showToast(mContext, e + "");
                    }

                    @Override
                    public void onResponse(CouponBean result) {
                        Log.e("result", result.toString());
                        lvOftenBuy.onRefreshComplete();
                        // If the success flag is not "1", only the server message is shown, and
                        // the labels and list keep their earlier content.
                        if (result.getSuccess().equals("1")) {
                            // A null or empty total hides the label, and any other text is shown
                            // as it is.
                            if (result.getResult().getFTotal() != null) {
                                if (result.getResult().getFTotal().equals("")) {
                                    tvTotal.setVisibility(View.GONE);
                                } else {
                                    tvTotal.setVisibility(View.VISIBLE);
                                    tvTotal.setText(result.getResult().getFTotal());
                                }
                            } else {
                                tvTotal.setVisibility(View.GONE);
                            }
                            // Each label joins a string-resource prefix, the raw count and a
                            // closing resource, so a count of 3 is shown between those two pieces.
                            tvFirst.setText(mContext.getResources().getString(R.string.my_coupon_no_use) + result.getResult().getFInUseCount() + mContext.getResources().getString(R.string.my_coupon_kuo_hao));
                            tvSecond.setText(mContext.getResources().getString(R.string.my_coupon_time_out) + result.getResult().getFOvertimeCount() + mContext.getResources().getString(R.string.my_coupon_kuo_hao));
                            tvThird.setText(mContext.getResources().getString(R.string.my_coupon_use) + result.getResult().getFUsedCount() + mContext.getResources().getString(R.string.my_coupon_kuo_hao));
                            if (result.getResult().getFData().size() != 0) {
                                emptyLayout.setVisibility(View.GONE);
                                // A new adapter is built for every response, so a refresh replaces
                                // the rows instead of adding to them.
                                myCouponAdapter = new MyCouponAdapter(mContext, result.getResult().getFData(), page);
                                lvOftenBuy.setAdapter(myCouponAdapter);
                            } else {
                                // An empty list shows the placeholder again, even if an earlier
                                // fetch had hidden it.
                                emptyLayout.setVisibility(View.VISIBLE);
                                // 3: 无数据
                                emptyLayout.setErrorType(3);
                            }
                        } else {
                            ToastUtil.showToast(mContext, result.getMessage());
                        }
                    }
                });
    }
}
