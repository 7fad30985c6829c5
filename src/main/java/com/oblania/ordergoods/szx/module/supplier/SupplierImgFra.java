/*
 * Shows the selected supplier's images as a list, one image per row. When its view is created it
 * takes the supplier at UserModel's stored position, then requests that supplier's images from the
 * supplier's own service address. The returned values are handed to the adapter, which loads each
 * one into its row's ImageView. The supplier must be picked before the request is made, because
 * the request reads both its id and its service URL.
 */
package com.oblania.ordergoods.szx.module.supplier;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.oblania.ordergoods.szx.vo.ValueVo;
import com.jalrovex.common.component.img.ImgLoad;

import java.util.List;

public class SupplierImgFra extends ListFra<BaseAdapter<ValueVo>> {
    /**
     * Set in onViewCreated; initPage dereferences it, so initPage must not run before that.
     */
    private SupplierVo supplierVo;

    @Override
    protected BaseAdapter<ValueVo> initAdapter() {
        BaseAdapter<ValueVo> baseAdapter = new BaseAdapter<ValueVo>(R.layout.item_image) {
            @Override
            protected void convert(BaseViewHolder helper, ValueVo item) {
                ImageView imageView = helper.getView(R.id.iv);
                // Each item's FValue is passed to ImgLoad as the image source for that row.
                ImgLoad.loadImg(item.getFValue(), imageView);
            }
        };
        return baseAdapter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        supplierVo = UserModel.getSuppliers().get(UserModel.getSupplierPosition());
        initPage();
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiTempService(supplierVo.getServiceUrl())
                .listSupplierImg(supplierVo.getSupplierId(), supplierVo.getServiceUrl()), new NetCallBack<List<ValueVo>>(loadLayout) {
            @Override
            public void doSuccess(List<ValueVo> vo) {
                initData(vo);
            }
        });
    }

}
