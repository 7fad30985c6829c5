/*
 * Shows a paged list of frequently bought products for one kind id, fetched over HTTP and shown
 * through a ClassificationChildAdapter in a pull-to-refresh list. getView inflates the layout and
 * calls initView, which reads stored ids and login data, requests page 0 and wires the refresh,
 * retry and item-click handlers. A page 0 response replaces the list and builds a new adapter,
 * while later pages append to that same list. A sticky EventBus subscription updates entries of
 * this shared list and refreshes its adapter when a purchase change is reported.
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
import android.widget.AdapterView;
import android.widget.ListView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.ClassificationChildAdapter;
import com.oblania.ordergoods.api.HomeAPI;
import com.oblania.ordergoods.bean.ClassificationBean;
import com.oblania.ordergoods.bean.ResultBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.order.ProductDetailActivity;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.utils.EventBusUtil;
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
 * 常买补货页面
 */

@SuppressLint("ValidFragment")
public class OftenBuyFragmentPage extends Fragment {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ClassificationChildAdapter mClassificationChildAdapter;
    //分类产品集合
    private List<ResultBean> mResultChildBean = new ArrayList<>();
    private View view;
    private PullToRefreshListView lvOftenBuy;

    /**
     * Zero-based index of the last page requested: pulling from the end adds one, pulling from the
     * start resets it to 0.
     */
    private int page = 0;
    private UserBean userBean;
    /**
     * Read from the stored "ydhid" key in initView and sent with every request.
     */
    private String _ydhid;
    private EmptyLayout emptyLayout;
    /**
     * Holds the kindId constructor argument and is sent as the class filter on every request.
     */
    private String classNmae;

    public OftenBuyFragmentPage(String url, Context context, LayoutInflater layoutInflater, String kindId) {
        this.classNmae = kindId;
        mContext = context;
        mLayoutInflater = layoutInflater;
    }

    @Nullable
    @Override
    public View getView() {
        // Registration happens on every getView call and is undone only in onDestroy.
        EventBus.getDefault().registerSticky(this);
        view = mLayoutInflater.inflate(R.layout.fragment_often_buy,null,false);
        initView();
        return view;
    }

    private void initView() {
        _ydhid = DataStorage.getData(mContext, "ydhid");
        userBean = DataStorage.getLoginData(mContext);
        lvOftenBuy = view.findViewById(R.id.lv_often_buy);
        emptyLayout = view.findViewById(R.id.empty_often_buy);
        // Stays visible until a page 0 response brings a non-null list.
        emptyLayout.setVisibility(View.VISIBLE);
        //请求产品数据接口
        getData(0, classNmae);

        //上拉加载，下拉刷新
        lvOftenBuy.setMode(PullToRefreshBase.PtrMode.BOTH);
        lvOftenBuy.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                switch (refreshView.getCurrentMode()) {//获取刷新的方向：下拉刷新/上拉加载
                    case PULL_FROM_END://上拉/加载
                        // The field is advanced before the request, so after two pulls from the
                        // end page 2 is requested.
                        page = page + 1;
                        getData(page, classNmae);
                        break;
                    case PULL_FROM_START://下拉刷新
                        page = 0;
                        getData(0, classNmae);
                        break;
                }
            }
        });
        //重新加载
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setErrorType(2);
                getData(0, classNmae);
            }
        });
        //item点击事件,进入产品详情界面
        lvOftenBuy.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //#item 调整，第一个item为空
                Bundle bundle = new Bundle();
                // Position 0 is an empty first row, so positions are shifted by one: tapping
                // position 3 opens the entry at index 2 of mResultChildBean.
                bundle.putInt("clickPostion", position - 1);
                bundle.putString("itemId", mResultChildBean.get(position-1).getFItemID() + "");//id值
                IntentUtil.mStartActivityWithBundle((Activity) mContext, ProductDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(EventBusUtil event) {
        if(event.getBuyPostion()!=null&&event.getBuyPostion().isChange()) {
            // The event's position indexes mResultChildBean directly, the same zero-based index
            // passed as clickPostion to the detail screen.
            mResultChildBean.get(event.getBuyPostion().getPostion()).setFHasBuy(1);
            mResultChildBean.get(event.getBuyPostion().getPostion()).setFBuyQtyDesc(event.getBuyPostion().getHasBuy());
            mClassificationChildAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 请求常买补货产品数据接口
     */
    public void  getData(final int page, String className) {
        // The full URL is the stored server address followed by the HomeAPI path, built from the
        // login result, the same address, the page as text, the class name and the ydhid.
        String url = DataStorage.getData(mContext, "serviceAddress") + HomeAPI.getOftenData(userBean.getResult(),DataStorage.getData(mContext, "serviceAddress"),page+"",className,_ydhid);
        Log.e("常买补货url",url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<ClassificationBean>() {
            @Override
            public void onResponse(ClassificationBean result) {
                Log.e("result", result.toString());
                // Called before the success check, so the pull indicator stops on any response.
                lvOftenBuy.onRefreshComplete();
                if (result.getSuccess()==1) {
                    // Tests the final page parameter captured by this request, not the field,
                    // which may have changed since.
                    if(page==0){
                        // The list reference is replaced, so a new adapter is built around it
                        // rather than notifying the old one.
                        mResultChildBean=result.getResult();
                        if(mResultChildBean!=null){
                            emptyLayout.setVisibility(View.GONE);
                            mClassificationChildAdapter = new ClassificationChildAdapter(mContext, mResultChildBean,null,true);
                            lvOftenBuy.setAdapter(mClassificationChildAdapter);
                        }else{
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyLayout.setErrorType(3);
                        }
                    }else{
                        // On later pages a null result is taken as the end of the data and the
                        // current list is left unchanged.
                        if(result.getResult()==null){
                            ToastUtil.showToast(mContext,"没有更多数据");
                        }else{
                            mResultChildBean.addAll(result.getResult());
                            mClassificationChildAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    ToastUtil.showToast(mContext,result.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // On failure the progress dialog is closed, refreshing stops, the empty layout
                // switches state and the exception text is shown.
                DialogUtil.closeRoundProcessDialog();
                lvOftenBuy.onRefreshComplete();
                Log.e("result","" + e);
                emptyLayout.setErrorType(1);
                ToastUtil.showToast(mContext,"" + e);
            }
        });
    }
}
