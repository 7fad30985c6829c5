/*
 * Confirmation screen for deleting shopping-cart items. It reads a prompt, a delete URL, an isOne
 * flag and an id from the intent extras, shows the prompt, and waits for yes or no. "No" simply
 * closes the screen. "Yes" sends an asynchronous GET to the given URL behind a progress dialog.
 * Any parsed reply closes the screen and sets GoodsFragment.isNew, and a network error shows a
 * failure toast and leaves the screen open.
 */
package com.oblania.ordergoods.ui.order;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.SupplierBean;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.utils.DialogUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.ToastUtil;
import com.squareup.okhttp.Request;

/**
 * 删除确认窗口
 */
public class ShopCarPop extends BaseActivity {

    //提示
    private TextView tipTv;
    //提示语
    private String title;
    //删除地址
    private String url;
    //是否删除一个
    private boolean isOne;
    private TextView noTv;
    private TextView yesTv;
    private int FOneKeyBuyCxID;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.it_shopcar_delete);
        title = getIntent().getExtras().getString("deleteTitle");
        url = getIntent().getExtras().getString("dUrl");
        isOne = getIntent().getExtras().getBoolean("isOne");
        FOneKeyBuyCxID = getIntent().getExtras().getInt("FOneKeyBuyCxID");
        Log.e("删除", url);
        // The default prompt applies only when no "deleteTitle" extra was passed, and it is
        // displayed only when isOne is true.
        if (title == null) {
            title = "是否要删除所有商品？";
        }
        initView();
    }

    private void initView() {
        noTv = (TextView) findViewById(R.id.tv_delete_no);
        yesTv = (TextView) findViewById(R.id.tv_delete_yes);
        tipTv = (TextView) findViewById(R.id.tv_delete_tip);
        // When isOne is false the fixed clear-all text is shown and title is ignored.
        if (isOne) {
            tipTv.setText(title);
        } else {
            tipTv.setText("是否要清除所有数据？");
        }
        noTv.setOnClickListener(this);
        yesTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_delete_no:
                finish();
                break;
            case R.id.tv_delete_yes:
                // The URL is requested as given, so the caller decides what gets deleted.
                getShopList(url);
                break;
            default:
                break;
        }
    }

    /**
     * 删除
     */
    private void getShopList(String url) {
        // The progress dialog opened here is closed in both callbacks, so it never outlives the
        // request.
        DialogUtil.showRoundProcessDialog(this, "正在删除。。。");
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<SupplierBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // On failure the screen stays open, so the user can tap yes again or cancel.
                e.printStackTrace();
                DialogUtil.closeRoundProcessDialog();
                ToastUtil.showToast(ShopCarPop.this, "删除失败");
            }

            @Override
            public void onResponse(SupplierBean us) {
                Log.e("删除", us + "");
                DialogUtil.closeRoundProcessDialog();
                // This static flag is set on every parsed reply, including a server-side failure,
                // before the success code is checked.
                GoodsFragment.isNew = true;
                ShopCarPop.this.finish();
                // The condition is true only when success is "0": "0" toasts the server message,
                // while "1" or any other value shows nothing; getSuccess must not return null.
                if (!us.getSuccess().equals("1") && us.getSuccess().equals("0")) {
                    ToastUtil.showToast(ShopCarPop.this, us.getMessage());
                }
            }
        });
    }
}
