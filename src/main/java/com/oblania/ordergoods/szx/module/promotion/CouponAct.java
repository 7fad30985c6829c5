/*
 * Lists coupon promotions for the selected tab from one unpaged request. initPage fetches
 * listCoupon for selectId and replaces the data, and loadMorePage only ends loading. Header type 8
 * is sent with the base header request.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.promotion.adapter.CouponPromotionAdapter;
import com.oblania.ordergoods.szx.module.promotion.vo.CouponVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

import java.util.List;

public class CouponAct extends BaseTabPromotionAct<CouponPromotionAdapter> {
    @Override
    protected CouponPromotionAdapter initAdapter() {
        return new CouponPromotionAdapter();
    }

    @Override
    protected void loadMorePage() {
        // The whole list arrives in one response, so there is never a further page.
        listAdapter.loadMoreEnd();
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiService().listCoupon(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(),
                UserModel.getUser().getServiceUrl(), selectId), new NetCallBack<List<CouponVo>>(loadLayout) {
            @Override
            public void doSuccess(List<CouponVo> vo) {
                initData(vo);
            }
        });
    }

    /**
     * Only billId is passed, so selectId starts null and the first tab is selected once the header
     * arrives.
     */
    public static void action(int billId, Context context) {
        Intent intent = new Intent(context, CouponAct.class);
        intent.putExtra("title", billId);
        context.startActivity(intent);
    }

    @Override
    protected int getHeadType() {
        return 8;
    }

    @Override
    protected String getTitleStr() {
        return "满送劵活动";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
