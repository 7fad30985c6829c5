/*
 * Shows the test suppliers from listTestSupplier in a two-column grid, each tile with an image and
 * a name. Tapping a tile that has a supplier ID creates a UserVo for that supplier, makes it the
 * current user, writes loginData, serviceAddress and ydhid to DataStorage, then opens MainAct and
 * closes this screen. onCreate registers the click listener before initPage starts the request.
 */
package com.oblania.ordergoods.szx.module.supplier;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.szx.App;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.supplier.vo.SupplierTestVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.UserVo;
import com.jalrovex.common.component.gson.GsonUtils;
import com.jalrovex.common.component.img.ImgLoad;

import java.util.List;

public class ExperienceAct extends ListAct<BaseAdapter<SupplierTestVo>> {

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two columns, which is why initPage pads odd-sized lists.
        return new GridLayoutManager(this, 2);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_experience;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择行业");
        listView.setBackgroundResource(R.color.white);

        //跳转供应商
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                SupplierTestVo supplierVo = (SupplierTestVo) adapter.getItem(position);
                //设置地址和登录信息
                if (!TextUtils.isEmpty(supplierVo.getFYdhID())) {
                    UserVo userVo = new UserVo();
                    userVo.setServiceUrl(supplierVo.getFServerUrl());
                    userVo.setId(supplierVo.getFOrgaID());
                    userVo.setName(supplierVo.getFOrgaName());
                    userVo.setSupplierId(supplierVo.getFYdhID());
                    userVo.setIsTempUser(supplierVo.getFTempUser());
                    userVo.setFGroupType(supplierVo.getFGroupType());
                    userVo.setFLogoImageUrl(supplierVo.getFLogoImageUrl());
                    userVo.setFXcxProgID(supplierVo.getFXcxProgID());

                    UserBean bean = new UserBean();
                    // Empty strings are used instead of null because Gson skips null fields by
                    // default, so this way the keys are still written into the loginData JSON.
                    bean.setFEasemobID("");
                    bean.setFEasemobName("");
                    bean.setFEasemobServiceID("");
                    bean.setFEasemobServiceName("");
                    bean.setResult(supplierVo.getFOrgaID());
                    // This is the same FYdhID value that is stored below under the separate ydhid
                    // key, so the two copies always match when written here.
                    bean.setYdhid(userVo.getSupplierId());

                    UserModel.setUser(userVo);
                    DataStorage.setData(App.getInstance(), "loginData", GsonUtils.getInstance().toJson(bean));
                    DataStorage.setData(App.getInstance(), "serviceAddress", supplierVo.getFServerUrl());
                    DataStorage.setData(App.getInstance(), "ydhid", supplierVo.getFYdhID());

                    startActivity(new Intent(mActivity, MainAct.class));
                    // finish() removes this picker from the back stack, so pressing back from
                    // MainAct does not return to it.
                    finish();
                }
            }
        });

        initPage();
    }

    @Override
    protected BaseAdapter<SupplierTestVo> initAdapter() {
        return new BaseAdapter<SupplierTestVo>(R.layout.item_img_text_h) {
            @Override
            protected void convert(BaseViewHolder helper, SupplierTestVo item) {
                ImageView ivImg = helper.getView(R.id.iv_img);
                TextView tvText = helper.getView(R.id.tv_text);

                ImgLoad.loadImg(item.getFImageUrl(), ivImg);
                tvText.setText(item.getFName());
            }
        };
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiCommonService().listTestSupplier(), new NetCallBack<List<SupplierTestVo>>(this) {
            @Override
            public void doSuccess(List<SupplierTestVo> vo) {
                // An odd count leaves the last grid row half empty, so one blank SupplierTestVo is
                // appended. For example, 5 suppliers become 6 items in 3 full rows. The list
                // returned by the callback must accept add().
                if (vo.size() % 2 != 0) {
                    vo.add(new SupplierTestVo());
                }
                initData(vo);
            }
        });
    }
}
