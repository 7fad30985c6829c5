/*
 * Opens a page with the same module list as the home screen, for a given page id. action() starts
 * it with a title and an id, onCreate reads them, initPage fetches the first page and loadMorePage
 * appends later pages. pageNo and the last row's FRowID tell the server where to continue.
 */
package com.oblania.ordergoods.szx.module.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.main.adapter.HomeAdapter;
import com.oblania.ordergoods.szx.module.main.vo.HomeItemVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.PhoneUtils;

import java.util.List;

/**
 * 自定义页面（与首页相同的模块布局）
 */
public class CustomAct extends ListLoadMoreAct<HomeAdapter> {
    /**
     * The page id sent to listMain. It is 0 when the starting intent has no "value" extra.
     */
    private int pageId;

    public static void action(String title, int pageId, Context context) {
        Intent intent = new Intent(context, CustomAct.class);
        intent.putExtra("title", title);
        intent.putExtra("value", pageId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the id is already set for anything the base class runs
        // during creation.
        pageId = getIntent().getIntExtra("value", 0);
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        initPage();
    }

    @Override
    protected HomeAdapter initAdapter() {
        return new HomeAdapter();
    }

    @Override
    protected void initPage() {
        // A refresh restarts at page 0 with a row cursor of 0. pageNo only advances when a
        // response succeeds, so a failed request leaves it unchanged.
        pageNo = 0;
        handleNet(Api.getApiService().listMain(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(),
                PhoneUtils.getMachineId(), pageId, pageNo, 0), new NetCallBack<List<HomeItemVo>>(loadLayout) {
            @Override
            public void doSuccess(List<HomeItemVo> vo) {
                pageNo++;
                initData(vo);
            }
        });
    }

    @Override
    protected void loadMorePage() {
        List<HomeItemVo> data = listAdapter.getData();
        //上一页最后一行
        int prevRowId = data.size() == 0 ? 0 : data.get(data.size() - 1).getFRowID();
        handleNet(Api.getApiService().listMain(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(),
                PhoneUtils.getMachineId(), pageId, pageNo, prevRowId), new NetCallBack<List<HomeItemVo>>() {
            @Override
            public void doSuccess(List<HomeItemVo> vo) {
                pageNo++;
                // addData appends the new rows, whereas initData replaces the list on refresh.
                addData(vo);
            }
        });
    }
}
