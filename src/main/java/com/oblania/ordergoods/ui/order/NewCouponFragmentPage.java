/*
 * Shows a paged grid of goods for one category, fetched from the server, and keeps each item's
 * bought state in step with purchase events. getView inflates the layout and runs initView, which
 * registers for events, loads page 0 and wires item taps and an empty-state retry. divide builds
 * the request URL and handles the reply: page 0 replaces divideList and creates
 * homeIntroduceAdapter, and later pages append to that same list. Appending and the event handler
 * rely on that adapter, so a page-0 load must have succeeded first.
 */
package com.oblania.ordergoods.ui.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.HomeIntroduceAdapter;
import com.oblania.ordergoods.api.OrderAPI;
import com.oblania.ordergoods.bean.HomeDivideBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.utils.EventBusUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.IntentUtil;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.EmptyLayout;
import com.smart.library.view.NewGridView;
import com.smart.library.view.ScrowListView;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 新人有礼开店必选
 *
 */

@SuppressLint("ValidFragment")
public class NewCouponFragmentPage extends Fragment{
    //页码
    private int pageTotal;
    private ScrowListView lvTop;
    private TextView tvTopTitle;
    private TextView tvTime;
    private ImageView ivNew;
    private ImageView ivCar;
    private ImageView ivTime;
    private ImageView ivOften;
    private ImageView ivVideo;
    private View view;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<HomeDivideBean.HomeDivideData> divideList = new ArrayList<>();
    private HomeIntroduceAdapter homeIntroduceAdapter;
    private NewGridView divide;
    private UserBean userBean;
    private EmptyLayout emptyLayout;
    private String _ydhid;

    private String classNmae;

    /**
     * name is stored and sent as the category on every request; total is kept as pageTotal and
     * mContext must be an Activity, since item taps cast it to one.
     */
    public NewCouponFragmentPage(int total, String title, Context mContext, LayoutInflater mLayoutInflater,String name) {
        classNmae = name;
        this.mContext = mContext;
        this.mLayoutInflater = mLayoutInflater;
        pageTotal = total;
    }

    @Override
    @Nullable
    public View getView() {
        // Each call inflates a new layout and reruns initView, so registration and the page-0
        // fetch happen again every time.
        view = mLayoutInflater.inflate(R.layout.fragment_home_divide, null, false);
        initView();
        return view;

    }

    private void initView() {
        _ydhid = DataStorage.getData(mContext, "ydhid");
        // With a sticky registration, greenrobot EventBus also delivers the most recent sticky
        // event right away, and onEventMainThread receives events on the main thread.
        EventBus.getDefault().registerSticky(this);
        userBean = DataStorage.getLoginData(mContext);
        divide = (NewGridView) view.findViewById(R.id.gv_home_divide);
        divide(0, classNmae);
        divide.setFocusable(false);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.empty_home_divide);
        // The empty layout is shown at a fixed 1200-pixel height until a successful page-0 reply
        // hides it.
        emptyLayout.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams sp = emptyLayout.getLayoutParams();
        sp.height=1200;
        emptyLayout.setLayoutParams(sp);
        divide.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                bundle.putInt("clickPostion", i);
                // Position i indexes divideList directly, which matches the grid because the
                // adapter was built on that same list object; the item ID becomes a string by
                // concatenation.
                bundle.putString("itemId", divideList.get(i).getFItemID() + "");
                IntentUtil.mStartActivityWithBundle((Activity) mContext, ProductDetailActivity.class, bundle);

            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the empty layout retries page 0 of the same category.
                emptyLayout.setErrorType(2);
                divide(0, classNmae);
            }
        });

    }

    /*
     * 新人有礼开店必选商品
     *
     * page：页码，0 时重新加载列表，否则追加到列表
     * className：分类名
     */
    public void divide(final int page, String className) {
        // The stored service address is both the URL prefix and an argument to
        // OrderAPI.getCouponGoods; page 2, for example, is sent as "2".
        String href = DataStorage.getData(mContext, "serviceAddress")
                + OrderAPI.getCouponGoods(userBean.getResult(),
                DataStorage.getData(mContext, "serviceAddress"), page + "",className,_ydhid);
        Log.e("新人有礼开店必选", href);
        OkHttpClientManager.getAsyn(href, new OkHttpClientManager.ResultCallback<HomeDivideBean>() {
            @Override
            public void onResponse(HomeDivideBean result) {
                Log.e("result", result.toString());
                // The activity's static pull-to-refresh view is completed on success and on error,
                // so the refresh indicator always stops.
                NewOrgaCouponActivity.mPullToRefreshScrollView.onRefreshComplete();
                if (result.getSuccess().equals("1")) {
                    if (page == 0) {
                        // The reply list itself becomes divideList and backs the adapter, so later
                        // appends and bought-state edits show after notifyDataSetChanged.
                        divideList = result.getResult();
                        if (divideList != null) {
                            emptyLayout.setVisibility(View.GONE);
                            homeIntroduceAdapter = new HomeIntroduceAdapter(mContext, divideList, false);
                            divide.setAdapter(homeIntroduceAdapter);
                        } else {
                            // With no list on page 0, the empty layout stays visible and switches
                            // to type 3.
                            emptyLayout.setErrorType(3);
                        }
                    } else {
                        // A null result on a later page is treated as the end of the data.
                        if (result.getResult() == null) {
                            ToastUtil.showToast(mContext, "没有更多数据");
                        } else {
                            divideList.addAll(result.getResult());
                            homeIntroduceAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    ToastUtil.showToast(mContext, result.getMessage());
                }

            }

            @Override
            public void onError(Request request, Exception e) {
                // On failure the round progress dialog is closed and the exception text is shown
                // as a toast.
                DialogUtil.closeRoundProcessDialog();
                NewOrgaCouponActivity.mPullToRefreshScrollView.onRefreshComplete();
                Log.e("result", e + "");
                ToastUtil.showToast(mContext, e + "");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initView so this fragment stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 购买，修改已购买状态
     *
     * @param event
     */
    public void onEventMainThread(EventBusUtil event) {
        // The event's position indexes divideList, so the list and adapter from a page-0 load must
        // exist; the item is marked bought ("1") and given the event's bought-quantity text.
        if (event.getBuyPostion() != null && event.getBuyPostion().isChange()) {
            divideList.get(event.getBuyPostion().getPostion()).setFHasBuy("1");
            divideList.get(event.getBuyPostion().getPostion()).setFBuyQtyDesc(event.getBuyPostion().getHasBuy());
            homeIntroduceAdapter.notifyDataSetChanged();
        }
    }
}
