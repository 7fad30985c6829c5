/*
 * Lists the suppliers tied to this device's IMEI in a swipe list and lets the user add one by
 * name, delete one after confirming, or pick one. Picking stores the row index under
 * "currentPostion" and sets LoginSintoyuActivity.isRefresh before finishing. Adding also sets
 * isAdd, and deleting clears the stored index and reloads the list. Every request goes through
 * OkHttpClientManager.getAsyn with its reply handled in callbacks. Add and delete show the shared
 * round progress dialog, and each of their callbacks closes it.
 */
package com.oblania.ordergoods.ui.user;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.MySupplierAdapter;
import com.oblania.ordergoods.api.BaseAPI;
import com.oblania.ordergoods.bean.AddMySupplierBean;
import com.oblania.ordergoods.bean.MySupplierBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.utils.TopUtil;
import com.oblania.ordergoods.view.SwipeListView;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.DeviceUtils;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.AlertDialog;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的供应商: 添加、左滑删除, 点击切换登录页当前的供应商
 */
public class MySupplierActivity extends BaseActivity {
    private SwipeListView lvSupplier;
    private EditText editName;
    /**
     * Replaced on each successful load; the delete dialog reads names and ids from it by row
     * position, so it has to match the adapter's list.
     */
    private List<MySupplierBean.MySupplierData> supplierList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_my_supplier);
        // Shows the back icon, the title text and the right-side text; the right container
        // ll_titlev_more then acts as the add button in onClick.
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 1);
        TopUtil.setCenterText(this, "我的供应商");
        TopUtil.setRightText(this, "添加");
        TopUtil.setRightTextColor(this, getResources().getColor(R.color.blue_text_color));
        editName = (EditText) findViewById(R.id.edit_my_supplier_name);
        lvSupplier = (SwipeListView) findViewById(R.id.slv_my_supplier);
        lvSupplier.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored as a string, e.g. row 2 becomes "2"; the key spelling "currentPostion"
                // must match wherever it is read.
                DataStorage.setData(MySupplierActivity.this, "currentPostion", "" + position);
                // Set before finish, so the flag is already in place when control returns to the
                // previous screen.
                LoginSintoyuActivity.isRefresh = true;
                finish();
            }
        });
        getSupplier();
    }

    private void getSupplier() {
        OkHttpClientManager.getAsyn(BaseAPI.getSupplierTwo(DeviceUtils.getImei(this)), new OkHttpClientManager.ResultCallback<MySupplierBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("result", "" + e);
                ToastUtil.showToast(MySupplierActivity.this, "网络或服务器错误");
            }

            @Override
            public void onResponse(MySupplierBean result) {
                // success is a String in this bean and is compared with "1"; any other value shows
                // the server's message.
                if (result.getSuccess().equals("1")) {
                    // A missing list becomes an empty one, so the adapter never gets null.
                    supplierList = result.getResult() == null ? new ArrayList<MySupplierBean.MySupplierData>() : result.getResult();
                    // A new adapter is built on every load and gets the swipe list's right-view
                    // width, so each row's delete button matches the width the list slides.
                    MySupplierAdapter adapter = new MySupplierAdapter(MySupplierActivity.this, supplierList, lvSupplier.getRightViewWidth());
                    adapter.setOnRightItemClickListener(new MySupplierAdapter.onRightItemClickListener() {
                        @Override
                        public void onRightItemClick(View v, final int position) {
                            AlertDialog dialogOther = new AlertDialog(MySupplierActivity.this);
                            dialogOther.setTitle("是否删除供应商" + supplierList.get(position).getFName() + "?");
                            // Cancel has no action of its own.
                            dialogOther.setGrayButtonListener("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            dialogOther.setGreenButtonListener("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteSupplier(supplierList.get(position).getFSupplierID());
                                }
                            });
                            dialogOther.show();
                        }
                    });
                    lvSupplier.setAdapter(adapter);
                } else {
                    ToastUtil.showToast(MySupplierActivity.this, result.getMessage());
                }
            }
        });
    }

    private void addSupplier() {
        // Shown before the request; both callbacks close it first, whatever the outcome.
        DialogUtil.showRoundProcessDialog(this, "正在添加...");
        // The name is trimmed the same way as the empty check in onClick, so a name of only spaces
        // never reaches this request.
        OkHttpClientManager.getAsyn(BaseAPI.addSupplier(DeviceUtils.getImei(this), editName.getText().toString().trim()), new OkHttpClientManager.ResultCallback<AddMySupplierBean>() {
            @Override
            public void onError(Request request, Exception e) {
                DialogUtil.closeRoundProcessDialog();
                ToastUtil.showToast(MySupplierActivity.this, "" + e);
            }

            @Override
            public void onResponse(AddMySupplierBean result) {
                DialogUtil.closeRoundProcessDialog();
                if (result.getSuccess().equals("1")) {
                    // Both flags are set before finish; isAdd is set only on this path.
                    LoginSintoyuActivity.isRefresh = true;
                    LoginSintoyuActivity.isAdd = true;      // 登录页选中新增的供应商
                    finish();
                } else {
                    ToastUtil.showToast(MySupplierActivity.this, result.getMessage());
                }
            }
        });
    }

    private void deleteSupplier(String _supplierid) {
        DialogUtil.showRoundProcessDialog(this, "正在删除...");
        // The reply is parsed as UserBean, and only its success and message are used.
        OkHttpClientManager.getAsyn(BaseAPI.deleteSupplier(DeviceUtils.getImei(this), _supplierid), new OkHttpClientManager.ResultCallback<UserBean>() {
            @Override
            public void onError(Request request, Exception e) {
                DialogUtil.closeRoundProcessDialog();
                ToastUtil.showToast(MySupplierActivity.this, "" + e);
            }

            @Override
            public void onResponse(UserBean result) {
                DialogUtil.closeRoundProcessDialog();
                if (result.getSuccess().equals("1")) {
                    // Clears the saved selection, since the removed supplier may have been the
                    // chosen row and later indices shift.
                    DataStorage.setData(MySupplierActivity.this, "currentPostion", "");
                    LoginSintoyuActivity.isRefresh = true;
                    // Reloads from the server instead of removing the row locally, which also
                    // replaces supplierList and the adapter.
                    getSupplier();
                } else {
                    ToastUtil.showToast(MySupplierActivity.this, result.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // super runs first so the base class still sees every click.
        super.onClick(v);
        // On this screen the title bar's right container is the add button.
        if (v.getId() == R.id.ll_titlev_more) {
            if (editName.getText().toString().trim().equals("")) {
                ToastUtil.showToast(this, "请输入供应商名称");
            } else {
                addSupplier();
            }
        }
    }
}
