/*
 * Lists the supplier's promotion policies, each with a caption, number of activities, date range
 * and memo. Tapping a row opens the promotion screen that matches its type id. All policies load
 * in one request when the screen is created.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.promotion.vo.PolicyVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.util.List;

/**
 * 促销政策
 */
public class PolicyAct extends ListAct<BaseAdapter<PolicyVo>> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("促销政策");
        // Adds spacing between the policy cards.
        listView.addItemDecoration(new SpacingItemDecoration(10.0F));
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                action(listAdapter.getData().get(position));
            }
        });
        initPage();
    }

    @Override
    protected BaseAdapter<PolicyVo> initAdapter() {
        return new BaseAdapter<PolicyVo>(R.layout.item_policy) {
            @Override
            protected void convert(BaseViewHolder helper, PolicyVo item) {
                helper.setText(R.id.tv_caption, item.getFCaption())
                        .setText(R.id.tv_count, String.format("共%s个活动", item.getFCount()))
                        .setText(R.id.tv_date, item.getFDateRange())
                        .setText(R.id.tv_memo, item.getFMemo());
            }
        };
    }

    /**
     * 打开对应类型的促销页面
     */
    private void action(PolicyVo item) {
        // Each matched type opens its screen with empty or zero arguments, so no single activity
        // is preselected. Type 4 and any unlisted id do nothing.
        switch (item.getFTypeID()) {
            case 1://特价
                SaleAct.action("", 0, 0, mActivity);
                break;
            case 2://买赠
                BuyGiftAct.action("", 0, mActivity);
                break;
            case 3://多买赠
                MultiBuyGiftAct.action("", 0, 0, mActivity);
                break;
            case 5://多买减
                MultiBuyReduceAct.action("", 0, 0, mActivity);
                break;
            case 6://全买赠
                WholeBuyGiftAct.action("", 0, 0, mActivity);
                break;
            case 7://全买减
                // This screen is started with a plain intent and no extras.
                startActivity(new Intent(mActivity, WholeBuyReduceAct.class));
                break;
            case 8://优惠券
                CouponAct.action(0, mActivity);
                break;
        }
    }

    @Override
    protected void initPage() {
        // All policies come in one response and this screen does no paging.
        handleNet(Api.getApiService().listPromotionPolicy(UserModel.getUser().getSupplierId(), UserModel.getUser().getId()),
                new NetCallBack<List<PolicyVo>>(loadLayout) {
                    @Override
                    public void doSuccess(List<PolicyVo> vo) {
                        initData(vo);
                    }
                });
    }
}
