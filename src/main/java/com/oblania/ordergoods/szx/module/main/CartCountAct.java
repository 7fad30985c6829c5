/*
 * Shows a list of cart statistics. When the screen opens it asks the API for cart goods counts for
 * the logged-in user's supplier id, the user id and the device's machine id. It then hands each
 * returned name/value pair to one adapter row.
 */
package com.oblania.ordergoods.szx.module.main;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.util.List;

/**
 * 购物车统计
 */
public class CartCountAct extends ListAct<BaseAdapter<ValueStrVo>> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setting the title, adding the decoration and sending the first request all come after
        // super.onCreate, because they use listView and loadLayout, which this class only touches
        // after the base class has run.
        super.onCreate(savedInstanceState);
        setTitle("购物车统计");
        listView.addItemDecoration(new SpacingItemDecoration(1.0F));
        initPage();
    }

    @Override
    protected BaseAdapter<ValueStrVo> initAdapter() {
        return new BaseAdapter<ValueStrVo>(R.layout.item_cart_count) {
            @Override
            protected void convert(BaseViewHolder helper, ValueStrVo item) {
                // Each ValueStrVo fills one row with no formatting: FValue1 goes to tv_name and
                // FValue2 goes to tv_value.
                helper.setText(R.id.tv_name, item.getFValue1())
                        .setText(R.id.tv_value, item.getFValue2());
            }
        };
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiService().listCartGoodsCount(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), PhoneUtils.getMachineId()),
                new NetCallBack<List<ValueStrVo>>(loadLayout) {
                    @Override
                    public void doSuccess(List<ValueStrVo> vo) {
                        // The whole result replaces the list through initData, because this screen
                        // has no paging.
                        initData(vo);
                    }
                });
    }
}
