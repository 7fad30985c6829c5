/*
 * Shows the user's coupons in three tabs: unused, expired and used. The type field chooses which
 * set initPage requests from getCouponPageData and also decides how convert styles every row, so
 * type must change before the reload. onTabSelect maps tab positions 0 to 2 onto types 1 to 3.
 * Each response replaces the list, sets the summary text in tvDes, scrolls to the top and rebuilds
 * the three tab titles with the counts from the response.
 */
package com.oblania.ordergoods.szx.module.me;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.main.vo.TabVo;
import com.oblania.ordergoods.szx.module.me.vo.CouponPageVo;
import com.oblania.ordergoods.szx.module.order.vo.CouponVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

import java.util.ArrayList;

public class CouponAct extends ListAct<BaseAdapter<CouponVo>> implements OnTabSelectListener {

    @BindView(R.id.tv_des)
    AppCompatTextView tvDes;
    @BindView(R.id.tl_head)
    CommonTabLayout tlHead;
    // 1 = unused, 2 = expired, 3 = used
    private int type = 1;

    @Override
    protected int getContentView() {
        return R.layout.act_coupon;
    }

    @Override
    protected BaseAdapter<CouponVo> initAdapter() {
        // Row styling depends on the screen's current type at bind time, not on any field of the
        // item.
        return new BaseAdapter<CouponVo>(R.layout.item_coupon_1) {
            @Override
            protected void convert(BaseViewHolder helper, CouponVo item) {

                TextView tv_amount = helper.getView(R.id.tv_amount);
                TextView tv_time = helper.getView(R.id.tv_time);
                TextView tv_time_surplus = helper.getView(R.id.tv_time_surplus);
                TextView tv_rule = helper.getView(R.id.tv_rule);
                ImageView iv_type = helper.getView(R.id.iv_type);
                ImageView iv_bg = helper.getView(R.id.iv_bg);
                TextView tv_amount_sign = helper.getView(R.id.tv_symbol);

                // Appending "" turns the value into a String before setText.
                tv_amount.setText(item.getFValue() + "");
                tv_time.setText(String.format("有效期至：%s", item.getFLimitDate()));
                // Made visible on every bind, because used coupons hide it and rows are recycled.
                tv_time.setVisibility(View.VISIBLE);
                tv_time_surplus.setText(String.format("剩余%s天", item.getFRemainDays()));
                tv_rule.setText(item.getFMinBuy());
                // Unused coupons get the highlight colours, img_coupon_2 and the remaining-days
                // text, and the status badge is hidden.
                if (type == 1) {
                    tv_amount.setTextColor(Color.parseColor("#fff0503c"));
                    tv_amount_sign.setTextColor(Color.parseColor("#fff0503c"));
                    tv_time.setTextColor(Color.parseColor("#333333"));
                    tv_time_surplus.setTextColor(Color.parseColor("#333333"));
                    iv_bg.setImageResource(R.mipmap.img_coupon_2);
                    iv_type.setVisibility(View.GONE);
                    tv_time_surplus.setVisibility(View.VISIBLE);

                } else {
                    // Expired and used coupons get grey text, img_coupon_1 and a status badge, and
                    // the remaining-days text is hidden.
                    tv_amount.setTextColor(Color.parseColor("#999999"));
                    tv_amount_sign.setTextColor(Color.parseColor("#999999"));
                    tv_time.setTextColor(Color.parseColor("#999999"));
                    tv_time_surplus.setTextColor(Color.parseColor("#999999"));
                    iv_bg.setImageResource(R.mipmap.img_coupon_1);
                    iv_type.setVisibility(View.VISIBLE);
                    tv_time_surplus.setVisibility(View.GONE);
                    if (type == 2) {
                        iv_type.setImageResource(R.mipmap.ic_coupon_expire);
                    } else if (type == 3) {
                        iv_type.setImageResource(R.mipmap.ic_coupon_used);
                        // INVISIBLE hides the expiry date but keeps its space, so the row height
                        // stays the same.
                        tv_time.setVisibility(View.INVISIBLE);
                    }
                }
            }
        };
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiService().getCouponPageData(UserModel.getUser().getSupplierId(),
                UserModel.getUser().getId(), type), new NetCallBack<CouponPageVo>(loadLayout) {
            @Override
            public void doSuccess(CouponPageVo vo) {
                // The summary colour follows the tab: the assistant colour for unused coupons,
                // grey for the others.
                if (type == 1) {
                    tvDes.setTextColor(getResources().getColor(R.color.colorAssistantDeep));
                } else {
                    tvDes.setTextColor(Color.parseColor("#999999"));
                }
                tvDes.setText(vo.getFTotal());
                initData(vo.getFData());
                // Returns to the top, since switching tabs swaps the whole list.
                listView.scrollToPosition(0);
                // Titles are rebuilt on each load with fresh counts. Their order must match the
                // type mapping in onTabSelect: index 0 is unused (type 1), 1 expired (type 2), 2
                // used (type 3).
                ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
                mTabEntities.add(new TabVo(String.format("未使用（%s）", vo.getFInUseCount()), 0));
                mTabEntities.add(new TabVo(String.format("已过期（%s）", vo.getFOvertimeCount()), 0));
                mTabEntities.add(new TabVo(String.format("已使用（%s）", vo.getFUsedCount()), 0));
                tlHead.setTabData(mTabEntities);
            }
        });
    }

    @Override
    public void onTabSelect(int position) {
        // Example: tapping the third tab (position 2) sets type 3 and loads used coupons.
        type = position + 1;
        initPage();

    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("优惠券");
        // The listener is attached before the first load, and type is reset to 1 to match the
        // first tab.
        tlHead.setOnTabSelectListener(this);
        type = 1;

        initPage();

    }
}
