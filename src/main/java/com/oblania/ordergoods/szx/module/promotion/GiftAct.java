/*
 * Builds a new-customer gift page on top of GoodsAct. A header above the goods list shows shop
 * coupons, platform coupons and a button to claim them, and the list below pages through
 * recommended goods. The header and the list load separately. initHeadData fills the header and is
 * rerun after a successful claim, while initPage and loadMorePage page the goods.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.GoodsAct;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.module.promotion.adapter.CouponPromotionAdapter;
import com.oblania.ordergoods.szx.module.promotion.vo.GiftPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueVo;
import com.jalrovex.common.utils.PhoneUtils;

import java.util.List;

/**
 * 新客礼包：优惠券领取和新客推荐商品
 */
public class GiftAct extends GoodsAct {
    private View headView;
    private BaseAdapter<ValueVo> shopCouponAdapter;
    private CouponPromotionAdapter platformCouponAdapter;

    /**
     * Stores type under the "flag" extra; nothing in this class reads it back.
     */
    public static void action(int type, Context context) {
        Intent intent = new Intent(context, GiftAct.class);
        intent.putExtra("flag", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("新客礼包");
        // initHead must follow super.onCreate because it adds the header to listAdapter.
        // initHeadData must follow initHead because its callback fills the adapters created there.
        initHead();
        initHeadData();
        initPage();
    }

    private void initHead() {
        headView = View.inflate(this, R.layout.item_gift_head, null);
        RecyclerView rvCoupon = (RecyclerView) headView.findViewById(R.id.rv_coupon);
        rvCoupon.setLayoutManager(new LinearLayoutManager(this));
        shopCouponAdapter = new BaseAdapter<ValueVo>(R.layout.item_promotion_whole_head_text) {
            @Override
            protected void convert(BaseViewHolder helper, ValueVo item) {
                // Each shop coupon row shows the item's first two values in two text views.
                helper.setText(R.id.tv_1, item.getFValue1()).setText(R.id.tv_2, item.getFValue2());
            }
        };
        shopCouponAdapter.bindToRecyclerView(rvCoupon);

        RecyclerView rvPlatform = (RecyclerView) headView.findViewById(R.id.rv_platform);
        rvPlatform.setLayoutManager(new LinearLayoutManager(this));
        platformCouponAdapter = new CouponPromotionAdapter();
        platformCouponAdapter.bindToRecyclerView(rvPlatform);

        // Claiming sends a request with only the user's ids and no coupon id. On success it
        // reloads the header so both coupon lists reflect the claim, and the goods list is not
        // reloaded.
        headView.findViewById(R.id.btn_receive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleNet(Api.getApiService().receiveCoupon(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl()),
                        new NetCallBack<Object>(mActivity) {
                            @Override
                            public void doSuccess(Object vo) {
                                toastSuccess("领取成功");
                                initHeadData();
                            }
                        });
            }
        });
        // Added as a list header, so the coupon section scrolls together with the goods.
        listAdapter.addHeaderView(headView);
    }

    private void initHeadData() {
        handleNet(Api.getApiService().getGiftPageData(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl()),
                new NetCallBack<GiftPageVo>() {
                    @Override
                    public void doSuccess(GiftPageVo vo) {
                        shopCouponAdapter.setNewData(vo.getFValue1());
                        platformCouponAdapter.setNewData(vo.getFValue2());
                        // The platform section is shown only when the third value equals 1; any
                        // other value hides it.
                        headView.findViewById(R.id.ll_platform).setVisibility(vo.getFValue3() == 1 ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    protected void initPage() {
        // Restarting at page 0 makes initPage replace the list. pageNo moves on only after a
        // successful response, so the first loadMorePage asks for page 1.
        pageNo = 0;
        handleNet(Api.getApiService().listGoodsShopAdviceNew(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(),
                PhoneUtils.getMachineId(), pageNo), new NetCallBack<List<GoodsVo>>(loadLayout) {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                initData(vo);
            }
        });
    }

    @Override
    protected void loadMorePage() {
        handleNet(Api.getApiService().listGoodsShopAdviceNew(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(),
                PhoneUtils.getMachineId(), pageNo), new NetCallBack<List<GoodsVo>>() {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                // A failed load leaves pageNo unchanged, so the next attempt asks for the same
                // page again.
                pageNo++;
                addData(vo);
            }
        });
    }
}
