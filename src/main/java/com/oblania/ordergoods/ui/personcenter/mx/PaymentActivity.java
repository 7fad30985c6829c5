/*
 * Shows payment details: totals and a memo at the top and a paged list of entries below, loaded
 * from the server by page number. A pull-down reloads page 0, which rewrites the summary and
 * replaces the list, while a pull-up increments the page and appends the entries to the same FData
 * list. A Handler, once sent a message, keeps polling the scroll offset and moves the header
 * content between two containers. A failed request shows the error state and rolls the page
 * counter back so the same page is asked for again.
 */
package com.oblania.ordergoods.ui.personcenter.mx;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.PaymentAdapter;
import com.oblania.ordergoods.api.PersonalAPI;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.utils.PrtUtils;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.prt.PullToRefreshBase;
import com.smart.library.prt.PullToRefreshScrollView;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.EmptyLayout;
import com.smart.library.view.ScrowListView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * description : 付款明细
 */
public class PaymentActivity extends BaseActivity {
    private UserBean userBean;
    private String serviceAddress;
    private String _ydhid;
    //全局引用
    private TextView tvTotal, tvTotalMaling, tvTip, tvNum;
    private PullToRefreshScrollView mPullToRefreshScrollView;
    private ScrowListView lvPayment;
    private LinearLayout llHead, llIn, llHeadContent;
    private EmptyLayout emptyLayout, emptyLayoutList;
    private PaymentAdapter paymentAdapter;
    /**
     * Current zero-based page index. It is bumped before a pull-up request and rolled back on
     * error, so when page 2 fails it returns to 1 and the next pull-up asks for 2 again.
     */
    private int page;
    private int scrollUp;   //向上滑动
    private int scrollMove;    //滚动停止的时候
    // 滚动未停止时持续轮询位置，并切换表头所在的容器
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Reads the current offset. While it differs from scrollMove, the handler re-posts
            // itself 1 ms later and updates the header placement, so polling stops once the two
            // are equal.
            scrollUp = ((ScrollView) mPullToRefreshScrollView.getRefreshableView()).getScrollY();
            if (scrollUp != scrollMove) {
                PaymentActivity.this.handler.sendMessageDelayed(PaymentActivity.this.handler.obtainMessage(), 1L);
                scroll(scrollUp);
            }
        }
    };
    /**
     * Holds the rows; a page-0 response replaces this reference with the server's list, and later
     * pages are added into it.
     */
    private List<PurchasedetailsFdataBean> FData = new ArrayList<PurchasedetailsFdataBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_payment);

        TopUtil.setCenterText(this, getResources().getString(R.string.payment_title));
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);
        initView();
    }

    private void initView() {
        _ydhid = DataStorage.getData(this, "ydhid");
        serviceAddress = DataStorage.getData(this, "serviceAddress");
        userBean = DataStorage.getLoginData(this);

        llHead = (LinearLayout) findViewById(R.id.ll_payment_head);
        llIn = (LinearLayout) findViewById(R.id.ll_payment_in);
        llHeadContent = (LinearLayout) findViewById(R.id.ll_payment_head_content);
        tvTotal = (TextView) findViewById(R.id.tv_payment_sumamount);
        tvTip = (TextView) findViewById(R.id.tv_payment_memo);
        tvNum = (TextView) findViewById(R.id.tv_payment_count);
        tvTotalMaling = (TextView) findViewById(R.id.tv_panyment_sumqty);
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_payment_nodata);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayoutList = (EmptyLayout) findViewById(R.id.empty_payment_list_nodata);
        emptyLayoutList.setVisibility(View.GONE);

        lvPayment = (ScrowListView) findViewById(R.id.lv_payment_all);
        lvPayment.setFocusable(false);
        mPullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.scv_payment_list);
        PrtUtils.setPullToRefreshScrollView(mPullToRefreshScrollView, true, true);
        setRefresh();
        // The first page loads at once; the empty layout stays visible until a response arrives.
        getPaymentData(0);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setErrorType(2);
                getPaymentData(0);
            }
        });
    }

    /**
     * description 移动
     */
    private void scroll(int scrollUp) {

        // A positive offset moves the header content into llHead, and zero or less moves it back
        // into llIn. The parent check matters because addView throws if the child is still
        // attached to another parent.
        if (scrollUp > 0) {
            if (llHeadContent.getParent() != llHead) {
                llIn.removeView(llHeadContent);
                llHead.addView(llHeadContent);
            }

        } else if (scrollUp <= 0) {

            if (llHeadContent.getParent() != llIn) {
                llHead.removeView(llHeadContent);
                llIn.addView(llHeadContent);
            }
        }
    }

    /**
     * description 设置下拉刷新
     */
    private void setRefresh() {
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                Log.e("下拉", "下拉");
                // A pull-down always restarts at page 0, which also rewrites the summary.
                page = 0;
                getPaymentData(0);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Incremented before the request; onError in getPaymentData restores it.
                page += 1;
                getPaymentData(page);
            }
        });
    }

    private void getPaymentData(final int page) {
        String url = serviceAddress + PersonalAPI.getPayMent(userBean.getResult(), page + "", _ydhid);
        Log.e("付款明细", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<PurchasedetailsBean>() {
            @Override
            public void onError(Request request, Exception e) {
                mPullToRefreshScrollView.onRefreshComplete();
                // The parameter page shadows the field, so this writes the field from the
                // requested page number; page 0 is never decremented.
                if (page > 0) {
                    PaymentActivity.this.page = page - 1;
                }
                emptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setErrorType(1);
            }

            @Override
            public void onResponse(PurchasedetailsBean response) {
                mPullToRefreshScrollView.onRefreshComplete();
                emptyLayout.setVisibility(View.GONE);
                // Here the success flag is compared as the integer 1, and any other value toasts
                // the server message.
                if (response.getSuccess() == 1) {
                    // Page 0 rewrites the summary texts and starts a new adapter; later pages only
                    // append rows.
                    if (page == 0) {
                        if (response.getResult() != null) {
                            tvTotal.setText(response.getResult().getFSettleAmount());
                            tvNum.setText("实付金额：" + response.getResult().getFSumAmount());
                            tvTotalMaling.setText("抹零金额：" + response.getResult().getFSumOddMent());
                            tvTip.setText(getResources().getString(R.string.current_bill_tip) + response.getResult().getFMemo());
                            FData = response.getResult().getFData();
                            // An empty first page shows the list-level empty view, separate from
                            // the whole-screen one.
                            if (FData.size() == 0) {
                                emptyLayoutList.setVisibility(View.VISIBLE);
                                emptyLayoutList.setErrorType(3);
                            } else {
                                paymentAdapter = new PaymentAdapter(PaymentActivity.this, FData);
                                lvPayment.setAdapter(paymentAdapter);
                            }
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyLayout.setErrorType(3);
                        }
                    } else {
                        // A null result or null row list is treated as the end of the data; only
                        // the error path rolls page back.
                        if (response.getResult() == null || response.getResult().getFData() == null) {
                            ToastUtil.showToast(PaymentActivity.this, "没有更多数据");
                        } else {
                            FData.addAll(response.getResult().getFData());
                            // If page 0 created no adapter, one is built over FData here before
                            // notifying.
                            if (paymentAdapter == null) {
                                paymentAdapter = new PaymentAdapter(PaymentActivity.this, FData);
                            }
                            paymentAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    ToastUtil.showToast(PaymentActivity.this, response.getMessage());
                }
            }
        });


    }
}
