/*
 * Shows a paged list of goods in a fragment, loading each page asynchronously from a server
 * address kept in DataStorage. getView inflates the layout, registers with EventBus for sticky
 * events and calls initView, which reads the stored user data and requests page 0 through divide.
 * Later pages are added by calling divide with a higher page number, which depends on page 0
 * having already created the adapter. Tapping a row opens the product detail screen with the row
 * position, and a purchase event carrying that position marks the row as bought.
 */
package com.oblania.ordergoods.ui.home;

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

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.DzcxGoodsAdapter;
import com.oblania.ordergoods.api.HomeAPI;
import com.oblania.ordergoods.bean.DzcxMainBean;
import com.oblania.ordergoods.bean.DzcxResultBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.order.ProductDetailActivity;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.utils.EventBusUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.DeviceUtils;
import com.smart.library.util.IntentUtil;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.EmptyLayout;
import com.smart.library.view.ScrowListView;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class DzcxGoodsFragmentPage extends Fragment {

    private View view;//加载的view
    private ScrowListView lvNew;//新品
    private List<DzcxResultBean> divideList = new ArrayList<>();//分拣下的所有数据
    private List<DzcxResultBean> newsList = new ArrayList<>();//分拣下的所有数据
    private LayoutInflater mLayoutInflater;//加载器
    private Context mContext;//上下文对象
    private EmptyLayout emptyLayout;//空布局
    private String url;//获取分拣接口
    private String _ydhid;
    private UserBean userBean;
    /**
     * Replaced on every successful page-0 load, then notified when later pages arrive and when
     * purchase events arrive.
     */
    public static DzcxGoodsAdapter mDzcxGoodsAdapter;
    private int pageTotal;
    private List<DzcxResultBean> newDivideList;
    private String classNmae;
    private String billid;//接收记录

    /**
     * Keeps the context and inflater because getView builds the layout with them rather than with
     * a container supplied by the framework.
     */
    public DzcxGoodsFragmentPage(int page, String url, Context context,
                                 LayoutInflater layoutInflater, String classNmae, String billid) {
        this.classNmae = classNmae;
        this.mContext = context;
        this.mLayoutInflater = layoutInflater;
        this.pageTotal = page;
        this.billid = billid;
    }

    @Override
    public @Nullable
    View getView() {
        // Registers on each call to getView, so a purchase event posted before the view exists
        // still reaches onEventMainThread; onDestroy is the only place that unregisters.
        EventBus.getDefault().registerSticky(this);
        // Inflated with no parent, so each call yields a new detached view tree that initView then
        // fills and starts loading.
        view = mLayoutInflater.inflate(R.layout.frg_dzcx_goods, null, false);
        initView();
        return view;
    }

    /**
     * 初始化View
     */
    private void initView() {
        _ydhid = DataStorage.getData(mContext, "ydhid");
        userBean = DataStorage.getLoginData(mContext);
        lvNew = (ScrowListView) view.findViewById(R.id.lv_dacx_goods);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.empty_dacx_goods);
        // The empty layout stays visible during the first load and is hidden only when page 0
        // returns items.
        emptyLayout.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams sp = emptyLayout.getLayoutParams();
        sp.height = DeviceUtils.getScreenHeight() - DeviceUtils.pxToDip(90);
        emptyLayout.setLayoutParams(sp);
        divide(0, classNmae);
        lvNew.setFocusable(false);
        lvNew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putInt("clickPostion", position);
                // The position indexes divideList, which holds every loaded page in order, so a
                // row from a later page still resolves to its own item.
                bundle.putString("itemId", "" + divideList.get(position).getFItemID());
                IntentUtil.mStartActivityWithBundle((Activity) mContext, ProductDetailActivity.class, bundle);
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry always restarts from page 0, replacing whatever was loaded.
                divide(0, classNmae);
            }
        });
    }


    /**
     * 新品速递
     */
    public void divide(final int page, final String className) {
        // The stored service address is followed by the path HomeAPI builds from the user result,
        // the address again, the class name, the page number as text, the ydhid value and the bill
        // id.
        url = DataStorage.getData(mContext, "serviceAddress") + HomeAPI.getDaZeng(userBean.getResult(),
                DataStorage.getData(mContext, "serviceAddress"), className, page + "", _ydhid, billid);
        Log.e("新品速递url", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<DzcxMainBean>() {
            @Override
            public void onResponse(DzcxMainBean result) {
                Log.e("result", result.toString());
                // Stops the hosting activity's pull-to-refresh indicator for every response,
                // whether it succeeded or not.
                DzcxActivity.mPullToRefreshScrollView.onRefreshComplete();
                // Only "1" counts as success; any other value shows the server's message.
                if (result.getSuccess().equals("1")) {
                    // Page 0 replaces the list and builds a new adapter; zero items instead shows
                    // the empty layout with error type 3.
                    if (page == 0) {
                        divideList = result.getResult();
                        if (divideList.size() != 0) {
                            emptyLayout.setVisibility(View.GONE);
                            setData();
                            newsList = result.getResult();
                            mDzcxGoodsAdapter = new DzcxGoodsAdapter(mContext, newsList);
                            lvNew.setAdapter(mDzcxGoodsAdapter);
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyLayout.setErrorType(3);
                        }
                    } else if (result.getResult().toString().equals("[]")) {
                        ToastUtil.showToast(mContext, "没有更多数据");
                    } else {
                        // Appends the new page to divideList and points newsList at it before
                        // notifying the adapter created on page 0.
                        divideList.addAll(result.getResult());
                        setData();
                        newsList = divideList;
                        Log.e("newsList", "" + newsList.size());
                        mDzcxGoodsAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.showToast(mContext, result.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // Closes any round progress dialog and shows the exception text, keeping the
                // current list as it is.
                DialogUtil.closeRoundProcessDialog();
                Log.e("result", "" + e);
                ToastUtil.showToast(mContext, "" + e);
            }
        });
    }


    private void setData() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls handlers named this way on the main thread, so refreshing the adapter here is
     * allowed; events without a changed buy position are ignored.
     */
    public void onEventMainThread(EventBusUtil event) {
        if ((event.getBuyPostion() != null) && (event.getBuyPostion().isChange())) {
            // The position comes from the event and is expected to match the clickPostion sent to
            // the detail screen.
            newsList.get(event.getBuyPostion().getPostion()).setFHasBuy(1);//是否已经购买
            newsList.get(event.getBuyPostion().getPostion()).setFBuyQtyDesc(event.getBuyPostion().getHasBuy());//购买数量
            mDzcxGoodsAdapter.notifyDataSetChanged();
        }
    }
}
