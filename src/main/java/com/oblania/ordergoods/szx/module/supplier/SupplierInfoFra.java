/*
 * Shows the selected supplier's introduction text above a list of title and value rows. It takes
 * the supplier at UserModel's stored position when its view is created, then asks that supplier's
 * own service for its details. On success, the response's FValue1 fills the intro text and its
 * FValue2 list fills the adapter. The supplier must be picked before initPage runs, because the
 * request reads its id and service URL.
 */
package com.oblania.ordergoods.szx.module.supplier;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.supplier.vo.SupplierInfoVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

public class SupplierInfoFra extends ListFra<BaseAdapter<SupplierInfoVo.InfoVo>> {
    /**
     * Sits in the fra_supplier_info layout returned by getContentView, outside the list itself.
     */
    @BindView(R.id.tv_info)
    AppCompatTextView tvInfo;

    private SupplierVo supplierVo;

    @Override
    protected int getContentView() {
        return R.layout.fra_supplier_info;
    }

    @Override
    protected BaseAdapter<SupplierInfoVo.InfoVo> initAdapter() {
        BaseAdapter<SupplierInfoVo.InfoVo> baseAdapter = new BaseAdapter<SupplierInfoVo.InfoVo>(R.layout.item_supplier_info) {
            @Override
            protected void convert(BaseViewHolder helper, SupplierInfoVo.InfoVo item) {
                // Each row shows FValue1 as its title and FValue2 as its value.
                helper.setText(R.id.tv_title, item.getFValue1())
                        .setText(R.id.tv_value, item.getFValue2());
            }
        };
        return baseAdapter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The spacing decoration puts a gap of 1 between rows so they read as separate entries.
        listView.addItemDecoration(new SpacingItemDecoration(1));
        supplierVo = UserModel.getSuppliers().get(UserModel.getSupplierPosition());
        initPage();
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiTempService(
                supplierVo.getServiceUrl())
                .getSupplierInfo(supplierVo.getSupplierId(), supplierVo.getServiceUrl(), 1), new NetCallBack<SupplierInfoVo>(loadLayout) {
            @Override
            public void doSuccess(SupplierInfoVo vo) {
                tvInfo.setText(vo.getFValue1());
                initData(vo.getFValue2());
            }
        });
    }

}
