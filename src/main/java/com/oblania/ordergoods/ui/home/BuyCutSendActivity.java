/*
 * Shows the gift goods listed for a promotion in a panel pinned to the top of the screen. The
 * "send" text from the intent fills the header, and getGoods loads the list while an EmptyLayout
 * covers it. A successful response hides the EmptyLayout and binds the items through
 * BuySendAdapter, while an empty result or a failure changes its error type instead. Tapping the
 * EmptyLayout reloads, and tapping the background closes the activity.
 */
package com.oblania.ordergoods.ui.home;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.BuySendAdapter;
import com.oblania.ordergoods.api.HomeAPI;
import com.oblania.ordergoods.bean.HomeDivideBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.EmptyLayout;
import com.squareup.okhttp.Request;

/**
 * 满即送
 */
public class BuyCutSendActivity extends BaseActivity{

    private TextView tvSendNum;
    private ListView lvGoods;
    private LinearLayout llBg;
    private EmptyLayout emptyLayout;

    /**
     * Base server address read once from DataStorage and put in front of every request URL.
     */
    private String serviceAddress;
    private String _ydhid;

    /**
     * Text from the "send" extra, shown as-is in tvSendNum.
     */
    private String send;
    private String interid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_buy_send);
        initView();
    }

    private void initView() {
        _ydhid = DataStorage.getData(this, "ydhid");
        //宽度为屏幕的宽度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.TOP|Gravity.RIGHT;
        getWindow().setAttributes(lp);
        interid = getIntent().getExtras().getString("interid");
        send = getIntent().getExtras().getString("send");
        serviceAddress = DataStorage.getData(this, "serviceAddress");

        tvSendNum = (TextView) findViewById(R.id.tv_buy_send_num);
        lvGoods = (ListView) findViewById(R.id.lv_buy_send_goods);
        llBg = (LinearLayout)findViewById(R.id.ll_buy_cut_send_bg);
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_buy_send);
        tvSendNum.setText(send);
        // Stays visible while loading, so the list area shows the EmptyLayout until getGoods
        // answers.
        emptyLayout.setVisibility(View.VISIBLE);
        getGoods();
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry path: set error type 2, then issue the same request again; each tap starts
                // a new request.
                emptyLayout.setErrorType(2);
                getGoods();
            }
        });
        // llBg is the background area; tapping it closes the activity.
        llBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        lvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    @Override
    public void onClick(View arg0) {
        super.onClick(arg0);
    }

    public void getGoods(){
        // serviceAddress is both put in front of the URL here and passed to HomeAPI.getSendGoods.
        String url =serviceAddress + HomeAPI.getSendGoods(serviceAddress,interid,_ydhid);
        Log.e("满即送获取赠品url",url);
        OkHttpClientManager.getAsyn(url,
                new OkHttpClientManager.ResultCallback<HomeDivideBean>() {
                    @Override
                    public void onResponse(HomeDivideBean result) {
                        Log.e("result", result.toString());
                        // Only "1" counts as success; other values show the server message and
                        // leave the EmptyLayout as it was.
                        if (result.getSuccess().equals("1")){
                            if (result.getResult()!=null) {
                                emptyLayout.setVisibility(View.GONE);
                                // A new adapter is built on each load, replacing any list bound by
                                // an earlier request.
                                BuySendAdapter buySendAdapter = new BuySendAdapter(BuyCutSendActivity.this,result.getResult());
                                lvGoods.setAdapter(buySendAdapter);
                            }else {
                                // Null result: the EmptyLayout stays visible and switches to type
                                // 3.
                                emptyLayout.setErrorType(3);
                            }
                        }else{
                            ToastUtil.showToast(BuyCutSendActivity.this,result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // Failures set type 1 and leave the EmptyLayout visible, so tapping it
                        // retries the request.
                        emptyLayout.setErrorType(1);
                        Log.e("result", "" + e);
                    }
                });
    }
}
