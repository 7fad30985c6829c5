/*
 * Lets the user pick coupons from the server's coupon page and returns the chosen IDs, their
 * summed value and their count to the caller. action starts it for a result with a comma-separated
 * ID string, which onCreate parses before initPage loads the page, so doSuccess can pre-check
 * matching coupons. doSuccess and the item click listener both update selectCount, selectAmount
 * and selectCoupon, which must stay in step. The complete button joins the IDs, caps the amount at
 * the page maximum and finishes.
 */
package com.oblania.ordergoods.szx.module.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.order.vo.CouponPageVo;
import com.oblania.ordergoods.szx.module.order.vo.CouponVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CouponSelectAct extends ListAct<BaseAdapter<CouponVo>> {
    @BindView(R.id.tv_des)
    AppCompatTextView tvDes;
    /**
     * Number of checked coupons; must match the size of selectCoupon.
     */
    private int selectCount;
    private List<CouponVo> selectCoupon;
    /**
     * Running sum of the checked coupons' values, built with BigDecimal so adding and removing
     * leaves no rounding drift.
     */
    private BigDecimal selectAmount;
    /**
     * IDs parsed from the "list" extra; stays null when the extra is empty, so no coupon is
     * pre-checked.
     */
    private String[] selectIds;
    /**
     * Set in doSuccess; the click handlers read its multi-use flag and maximum deductible amount
     * from it.
     */
    private CouponPageVo couponPageVo;

    /**
     * selectIds is the comma-separated ID string that onCreate reads back under the same "list"
     * key.
     */
    public static void action(String selectIds, Activity context, int requestCode) {
        Intent i = new Intent(context, CouponSelectAct.class);
        i.putExtra("list", selectIds);
        context.startActivityForResult(i, requestCode);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_coupon_select;
    }

    @Override
    protected BaseAdapter<CouponVo> initAdapter() {
        return new BaseAdapter<CouponVo>(R.layout.item_coupon_1) {
            @Override
            protected void convert(BaseViewHolder helper, CouponVo item) {
                CheckBox cb_select = helper.getView(R.id.cb_select);
                TextView tv_amount = helper.getView(R.id.tv_amount);
                TextView tv_time = helper.getView(R.id.tv_time);
                TextView tv_time_surplus = helper.getView(R.id.tv_time_surplus);
                TextView tv_rule = helper.getView(R.id.tv_rule);

                // Concatenating with "" turns the value into text whatever its type.
                tv_amount.setText(item.getFValue() + "");
                tv_time.setText(String.format("有效期至：%s", item.getFLimitDate()));
                tv_time_surplus.setText(String.format("剩余%s天", item.getFRemainDays()));
                tv_rule.setText(item.getFMinBuy());

                cb_select.setVisibility(View.VISIBLE);
                // Binding the box from isSelect keeps recycled rows showing each coupon's own
                // state.
                cb_select.setChecked(item.isSelect());
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("优惠券选择");
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // true once the selected total exceeds the maximum deductible amount
            private boolean overMaxAmount = false;

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CouponVo couponVo = listAdapter.getItem(position);
                CheckBox checkBox = view.findViewById(R.id.cb_select);
                // The box is toggled first and its new state decides the branch; a rejected check
                // is undone below.
                checkBox.setChecked(!checkBox.isChecked());
                if (checkBox.isChecked()) {
                    // When FMuliUse is 0 only one coupon may be checked: with selectCount at 1, a
                    // second check gives 2 > 1 and is refused.
                    if (couponPageVo.getFMuliUse() == 0 && selectCount + 1 > 1) {
                        toastFail("只能选择一张优惠券");
                        checkBox.setChecked(false);
                    } else if (overMaxAmount) {
                        toastFail("超出最大可抵用金额");
                        checkBox.setChecked(false);
                    } else {
                        selectCount++;
                        selectAmount = selectAmount.add(new BigDecimal(couponVo.getFValue()));
                        selectCoupon.add(couponVo);
                        couponVo.setSelect(true);
                        overMaxAmount = selectAmount.compareTo(new BigDecimal(couponPageVo.getFMaxAmount())) > 0;
                    }
                } else {
                    // Unchecking reverses the add and recomputes the flag, so dropping back to or
                    // below the maximum allows additions again.
                    selectCount--;
                    selectAmount = selectAmount.subtract(new BigDecimal(couponVo.getFValue()));
                    overMaxAmount = selectAmount.compareTo(new BigDecimal(couponPageVo.getFMaxAmount())) > 0;
                    selectCoupon.remove(couponVo);
                    couponVo.setSelect(false);
                }
            }
        });


        findViewById(R.id.bar_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins IDs with commas and no trailing comma, so IDs 3 and 7 give "3,7" and no
                // selection gives an empty string.
                StringBuilder selectIds = new StringBuilder();
                for (int i = 0; i < selectCoupon.size(); i++) {
                    selectIds.append(selectCoupon.get(i).getFCouponID());
                    if (i != selectCoupon.size() - 1) {
                        selectIds.append(",");
                    }
                }
                // Caps the returned value at the page maximum: a total of 60 with max 50 returns
                // "50".
                if (selectAmount.compareTo(new BigDecimal(couponPageVo.getFMaxAmount())) > 0) {
                    selectAmount = new BigDecimal(couponPageVo.getFMaxAmount());
                }
                Intent intent = new Intent();
                intent.putExtra("list", selectIds.toString());
                intent.putExtra("value", selectAmount.toString());
                // The count is returned under the key "flag".
                intent.putExtra("flag", selectCount);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        String selectStr = getIntent().getStringExtra("list");
        if (!TextUtils.isEmpty(selectStr))
            selectIds = selectStr.split(",");
        initPage();
    }

    @Override
    protected void initPage() {
        // Resetting the selection state before each load keeps a reload from counting pre-checked
        // coupons twice.
        selectCount = 0;
        selectAmount = new BigDecimal("0");
        selectCoupon = new ArrayList<>();
        handleNet(Api.getApiService().getCoupon(UserModel.getUser().getSupplierId(), UserModel.getUser().getId()),
                new NetCallBack<CouponPageVo>(loadLayout) {

                    @Override
                    public void doSuccess(CouponPageVo vo) {
                        couponPageVo = vo;
                        if (selectIds != null) {
                            for (int j = 0; j < vo.getFCouponList().size(); j++) {
                                CouponVo item = vo.getFCouponList().get(j);
                                for (int i = 0; i < selectIds.length; i++) {
                                    // Compares each parsed ID with the string form of the coupon's
                                    // ID.
                                    if (selectIds[i].equals(item.getFCouponID() + "")) {
                                        item.setSelect(true);
                                        selectCount++;
                                        selectAmount = selectAmount.add(new BigDecimal(item.getFValue()));
                                        selectCoupon.add(item);
                                    }
                                }
                            }
                        }
                        // Handing the list over after marking lets rows render already checked.
                        initData(vo.getFCouponList());
                        // Shows the maximum deductible amount from the loaded page.
                        tvDes.setText(String.format("本次最大可抵用%s元", vo.getFMaxAmount()));
                    }
                });
    }
}
