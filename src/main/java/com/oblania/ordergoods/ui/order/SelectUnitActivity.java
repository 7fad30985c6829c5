/*
 * Fetches the auxiliary units for one item from the server and lets the user pick one, sending the
 * choice back through a sticky EventBus event. initView reads the item id, the current auxiliary
 * unit and two user fields from the intent, plus a stored id, then getUnit requests the list
 * asynchronously. Rows are built only when a successful response arrives. Tapping a row posts its
 * UnitData and closes the screen; the close icon closes without posting.
 */
package com.oblania.ordergoods.ui.order;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.api.OrderAPI;
import com.oblania.ordergoods.bean.UnitBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.utils.EventBusUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.ToastUtil;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectUnitActivity extends BaseActivity {
    /**
     * Starts empty and is replaced by the response's list; it stays empty if the request fails or
     * reports no success.
     */
    private List<UnitBean.UnitData> unitList = new ArrayList<UnitBean.UnitData>();
    private UnitBean.UnitData UnitSelect;

    private ImageView ivClose;
    private LinearLayout llUnit;
    private String itemId, auxUnit, usrOne, usrTwo, _ydhid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_select_unit);
        initView();
    }

    private void initView() {
        _ydhid = DataStorage.getData(this, "ydhid");
        // All four extras come from the caller; auxUnit must be non-null because createUnitView
        // compares against it.
        itemId = getIntent().getExtras().getString("itemId");
        auxUnit = getIntent().getExtras().getString("auxUnit");
        usrOne = getIntent().getExtras().getString("usrOne");
        usrTwo = getIntent().getExtras().getString("usrTwo");
        ivClose = (ImageView) findViewById(R.id.iv_select_unit_close);
        llUnit = (LinearLayout) findViewById(R.id.ll_select_unit);
        getUnit();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void getUnit() {
        // The URL is the stored service address followed by the path OrderAPI builds from the item
        // id, the stored login result, the two user fields, a fixed "0" and the stored id.
        String loginDetailUrl = DataStorage.getData(this, "serviceAddress")
                + OrderAPI.getUnitList(itemId, DataStorage.getLoginData(this).getResult(), usrOne, usrTwo, "0", _ydhid);
        Log.e("辅量单位", loginDetailUrl);
        OkHttpClientManager.getAsyn(loginDetailUrl,
                new OkHttpClientManager.ResultCallback<UnitBean>() {
                    @Override
                    public void onResponse(UnitBean result) {
                        Log.e("result", result.toString());
                        // Only a success value of exactly "1" builds rows; any other value shows
                        // the server's message as a toast and leaves the list unchanged.
                        if (result.getSuccess().equals("1")) {
                            unitList = result.getResult();
                            // A successful response with a null result list draws nothing, leaving
                            // only the close icon.
                            if (unitList != null) {
                                createUnitView();
                            }
                        } else {
                            ToastUtil.showToast(SelectUnitActivity.this, result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // Failures are only logged, so the user sees an empty list and can only
                        // close the screen.
                        Log.e("result", e + "");
                    }
                });
    }

    /**
     * 单位列表
     */
    private void createUnitView() {
        llUnit.removeAllViews();
        int size = unitList.size();
        for (int i = 0; i < size; i++) {
            final UnitBean.UnitData unitData = unitList.get(i);
            final View convertView = View.inflate(this, R.layout.item_select_unit, null);
            TextView tvUnit = (TextView) convertView.findViewById(R.id.tv_item_select_unit);
            ImageView ivSelect = (ImageView) convertView.findViewById(R.id.iv_item_select_unit_select);
            //记录position
            convertView.setTag(i);
            if (auxUnit.equals(unitData.getFAuxUnit())) {
                ivSelect.setBackgroundResource(R.drawable.iv_product_detail_select);
            } else {
                ivSelect.setBackgroundResource(R.drawable.iv_product_detail_no_select);
            }
            // Each row reads as a conversion; for example, aux unit "box", exchange "12" and unit
            // name "pcs" give "1box=12pcs".
            tvUnit.setText("1" + unitData.getFAuxUnit() + "=" + unitData.getFExchange() + unitData.getFUnitName());
            llUnit.addView(convertView);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the row's index, so the posted UnitData is the tapped row's
                    // entry; the loop then moves the mark to that row before finishing.
                    EventBus.getDefault().postSticky(new EventBusUtil(unitList.get((int) convertView.getTag())));
                    for (int j = 0; j < size; j++) {
                        if (j == (int) convertView.getTag()) {
                            llUnit.getChildAt(j).findViewById(R.id.iv_item_select_unit_select).setBackgroundResource(R.drawable.iv_product_detail_select);
                        } else {
                            llUnit.getChildAt(j).findViewById(R.id.iv_item_select_unit_select).setBackgroundResource(R.drawable.iv_product_detail_no_select);
                        }
                    }
                    finish();
                }
            });
        }
    }
}
