/*
 * Lets the user pick one quantity that applies to every product in a group and save it to the
 * server. On start it reads the product count, interid and title from the intent, then getNum
 * loads the previously saved quantity and the stock limit. The add and minus buttons change num
 * and refresh both the per-item figure and the total, which is num times the product count. Submit
 * sends the figure shown in tvNum through saveNum, and the screen closes once the server reports
 * success.
 */
package com.oblania.ordergoods.ui.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.api.HomeAPI;
import com.oblania.ordergoods.bean.BuyCutSeleteBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.ToastUtil;
import com.squareup.okhttp.Request;

/**
 * 每样必选
 */
public class BuyCutSelectActivity extends BaseActivity {

    /**
     * orgaId comes from the login result and interid from the intent extras; both, plus _ydhid, go
     * into each request URL.
     */
    private String orgaId, interid;
    private String _ydhid;

    private TextView tvTitle;   //标题
    private TextView tvAll;    //共显示多少样商品
    private TextView tvNum;  //每样选多少
    private TextView tvBuyAll;  //一共买了多少
    private TextView tvSubmit;  //提交
    private ImageView ivAdd, ivMinus; //增加、减少

    /**
     * Count of products in the group, passed in as the "num" extra; every total shown is num
     * multiplied by this.
     */
    private int productNum; //所有商品总数
    private String title; //标题

    /**
     * Quantity chosen per product; it starts at 0 and is replaced by the saved value when getNum's
     * response arrives.
     */
    private int num = 0; //数量
    /**
     * Upper bound for num, set only from a successful getNum response; the add button refuses to
     * go past it.
     */
    private int fStockQty; //库存

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_buy_cut_select);
        initView();
    }

    private void initView() {
        _ydhid = DataStorage.getData(this, "ydhid");
        // getExtras() is dereferenced directly, so the starting intent must carry the num, interid
        // and title extras.
        productNum = getIntent().getExtras().getInt("num");
        interid = getIntent().getExtras().getString("interid");
        title = getIntent().getExtras().getString("title");
        orgaId = DataStorage.getLoginData(this).getResult();

        tvTitle = (TextView) findViewById(R.id.tv_buy_cut_select_title);
        tvAll = (TextView) findViewById(R.id.tv_buy_cut_select_all);
        tvNum = (TextView) findViewById(R.id.tv_buy_cut_select_num);
        tvBuyAll = (TextView) findViewById(R.id.tv_buy_cut_select_all_buy);
        tvSubmit = (TextView) findViewById(R.id.tv_buy_cut_select_submit);
        ivAdd = (ImageView) findViewById(R.id.iv_buy_cut_select_add);
        ivMinus = (ImageView) findViewById(R.id.iv_buy_cut_select_minus);

        tvAll.setText("共" + productNum + "个商品"); //选了多少商品
        tvTitle.setText(title); //标题
        // The request is asynchronous, so the counters keep the layout's defaults until the
        // response fills them in.
        getNum(); //获取上次数量
        ivAdd.setOnClickListener(this);
        ivMinus.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }


    @Override
    public void onClick(View arg0) {
        super.onClick(arg0);
        switch (arg0.getId()) {
            case R.id.iv_buy_cut_select_add: //增加
                // The equality test caps num at the stock figure: with stock 5 and num 5, the
                // toast shows and num stays 5.
                if (num==fStockQty){
                    ToastUtil.showToast(this,"库存不足！");
                }else{
                    num++;
                    tvNum.setText("" + num);
                    // Total across the group: with 3 products and num 4, this shows 12.
                    tvBuyAll.setText("" + num * productNum);
                }
                break;
            case R.id.iv_buy_cut_select_minus: //减少

                // Keeps num from going below zero.
                if (num != 0) {
                    num--;
                    tvNum.setText("" + num);
                    tvBuyAll.setText("" + num * productNum);
                }
                break;
            case R.id.tv_buy_cut_select_submit: //提交
                saveNum();
                break;
        }
    }

    /**
     * 获取上次数量
     */
    public void getNum() {
        Log.e("每样必选获取上次数量url", DataStorage.getData(this, "serviceAddress") + HomeAPI.getFullQuty(orgaId, interid, _ydhid));
        OkHttpClientManager.getAsyn(DataStorage.getData(this, "serviceAddress") + HomeAPI.getFullQuty(orgaId, interid, _ydhid),
                new OkHttpClientManager.ResultCallback<BuyCutSeleteBean>() {
                    @Override
                    public void onResponse(BuyCutSeleteBean result) {
                        Log.e("result", result.toString());
                        // Success is the string "1"; any other value shows the server's message
                        // and leaves the counters as they were.
                        if (result.getSuccess().equals("1")) {
                            if (result.getResult() != null) {
                                num = result.getResult().getFBuyQty();
                                fStockQty = result.getResult().getFStockQty();
                                tvNum.setText("" + num);
                                tvBuyAll.setText("" + num * productNum);
                            } else {
                                // No saved record, so the selection starts from zero.
                                num = 0;
                                tvNum.setText("0");
                                tvBuyAll.setText("0");
                            }
                        } else {
                            ToastUtil.showToast(BuyCutSelectActivity.this, result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("result", "" + e);
                    }
                });
    }

    /**
     * 保存数量
     */
    public void saveNum() {
        // The quantity sent is read back from tvNum, which every change to num updates, so it
        // matches num.
        String url = DataStorage.getData(this, "serviceAddress") + HomeAPI.saveFullQuty(orgaId, interid, tvNum.getText().toString(), _ydhid);
        Log.e("每样必选保存数量", url);
        OkHttpClientManager.getAsyn(url,
                new OkHttpClientManager.ResultCallback<BuyCutSeleteBean>() {
                    @Override
                    public void onResponse(BuyCutSeleteBean result) {
                        Log.e("result", result.toString());
                        if (result.getSuccess().equals("1")) {
                            ToastUtil.showToast(BuyCutSelectActivity.this, "提交成功");
                            // The screen closes only on success, so after an error message the
                            // user can adjust the quantity and submit again.
                            finish();
                        } else {
                            ToastUtil.showToast(BuyCutSelectActivity.this, result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // Network failures are only logged; the screen stays open and shows no
                        // message.
                        Log.e("result", "" + e);
                    }
                });
    }

}
