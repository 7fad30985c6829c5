/*
 * Draws one row per cart promotion: a tag whose text, background and width follow the promotion
 * type, the promotion title, and either a discount amount or a nested list of gift goods. Each
 * bind builds a new non-scrolling layout manager and adapter for the row's rv_goods and feeds it
 * the promotion's gift list. The inner rows read the outer item's FAllowSelZp to choose which
 * quantity to show. A tap on tv_gift goes to the adapter's child-click listener.
 */
package com.oblania.ordergoods.szx.module.main.adapter;

import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.main.vo.CartPromotionGoodsVo;
import com.oblania.ordergoods.szx.module.main.vo.CartPromotionVo;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.DimenUtils;

import java.util.ArrayList;

public class CartPromotionAdapter extends BaseAdapter<CartPromotionVo> {
    public CartPromotionAdapter() {
        super(R.layout.item_cart_promotion);
    }
    @Override
    protected void convert(BaseViewHolder helper, CartPromotionVo item) {
        TextView tv_type=helper.getView(R.id.tv_type);
        TextView view=helper.getView(R.id.tv_promotion_des);
        TextView tv_name=helper.getView(R.id.tv_name);

        LinearLayout ll_promotion=helper.getView(R.id.ll_promotion);
        TextView tv_promotion=helper.getView(R.id.tv_promotion);

        TextView tv_gift=helper.getView(R.id.tv_gift);
        RecyclerView rv_goods=helper.getView(R.id.rv_goods);

        // FCxtype is compared as an exact string; a value that matches none of these branches
        // leaves the tag and the visibilities as the reused holder last had them.
        if ("满送券".equals(item.getFCxtype())) {
            tv_type.setText("满送券");
            tv_type.setBackgroundResource(R.drawable.img_text_bg_pink);
            // The width is written straight into the existing layout params, converted from dp to
            // pixels; this type gets 40dp and the others 30dp.
            tv_type.getLayoutParams().width= DimenUtils.dp2px(40);
            tv_gift.setVisibility(View.GONE);
            rv_goods.setVisibility(View.GONE);
            ll_promotion.setVisibility(View.GONE);
        }else if ("整单满送".equals(item.getFCxtype())) {
            tv_type.setText("整单满送");
            tv_type.setBackgroundResource(R.drawable.img_text_bg_red_1);
            tv_type.getLayoutParams().width= DimenUtils.dp2px(30);
            ll_promotion.setVisibility(View.GONE);
            // The gift-choice button appears only when FAllowSelZp is exactly 1.
            if (item.getFAllowSelZp()==1){
                tv_gift.setVisibility(View.VISIBLE);
            }else {
                tv_gift.setVisibility(View.GONE);
            }

            rv_goods.setVisibility(View.VISIBLE);
        }
        // 0 不可选 1 可选
        //优惠
        else if ("混搭满减".equals(item.getFCxtype())) {
            // The tag text shown here differs from the FCxtype value this branch matches.
            tv_type.setText("满减");
            tv_type.setBackgroundResource(R.drawable.img_text_bg_blue);
            tv_type.getLayoutParams().width= DimenUtils.dp2px(30);

            // FYhAmount "10", for example, is shown as ¥10元.
            tv_promotion.setText(String.format("¥%s元", item.getFYhAmount()));
            tv_gift.setVisibility(View.GONE);

            rv_goods.setVisibility(View.GONE);
            ll_promotion.setVisibility(View.VISIBLE);
        }else if ("整单满减".equals(item.getFCxtype())) {
            tv_type.setText("整单满减");
            tv_type.setBackgroundResource(R.drawable.img_text_bg_red_1);
            tv_type.getLayoutParams().width= DimenUtils.dp2px(30);
            tv_promotion.setText(String.format("¥%s元", item.getFYhAmount()));
            tv_gift.setVisibility(View.GONE);
            rv_goods.setVisibility(View.GONE);
            ll_promotion.setVisibility(View.VISIBLE);
        }
        //赠品
        else if ("混搭满额送".equals(item.getFCxtype())
                ||"混搭满量送".equals(item.getFCxtype())) {
            tv_type.setText("满送");
            tv_type.setBackgroundResource(R.drawable.img_text_bg_blue_1);
            tv_type.getLayoutParams().width=DimenUtils.dp2px(30);
            ll_promotion.setVisibility(View.GONE);
            if (item.getFAllowSelZp()==1){
                tv_gift.setVisibility(View.VISIBLE);
            }else {
                tv_gift.setVisibility(View.GONE);
            }

            rv_goods.setVisibility(View.VISIBLE);
        }

        // Vertical scrolling is turned off so the gift list lays out inside the outer row and
        // scroll gestures go to the outer list.
        rv_goods.setLayoutManager(new LinearLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        BaseAdapter<CartPromotionGoodsVo> adapter = new BaseAdapter<CartPromotionGoodsVo>(R.layout.item_goods_promotion){
            @Override
            protected void convert(BaseViewHolder helper, CartPromotionGoodsVo cartPromotionGoodsVo) {
                ImageView iv_img=helper.getView(R.id.iv_img);
                TextView tv_name=helper.getView(R.id.tv_name);

                TextView tv_price=helper.getView(R.id.tv_price);
                TextView tv_price_start=helper.getView(R.id.tv_price_start);
                View view_line=helper.getView(R.id.view_line);

                ImgLoad.loadImg(cartPromotionGoodsVo.getFImageUrl(), iv_img, R.mipmap.img_goods_default_1);


                tv_name.setText(cartPromotionGoodsVo.getFName());
                // item here is the outer promotion, so all gift rows of one promotion follow the
                // same rule: quantity plus unit when gifts can be chosen, otherwise FZsQty as
                // given.
                if (item.getFAllowSelZp()==1){
                    tv_price.setText(cartPromotionGoodsVo.getFQty()+cartPromotionGoodsVo.getFUnit());
                }else {
                    tv_price.setText(cartPromotionGoodsVo.getFZsQty());
                }

                // setFlags replaces every paint flag with strike-through alone, which also clears
                // anti-aliasing, so the next line turns it back on.
                tv_price_start.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_price_start.getPaint().setAntiAlias(true);//抗锯齿
                tv_price_start.setText("¥"+cartPromotionGoodsVo.getFPrice());

                // The divider shows only on the last gift; with three gifts, only position 2
                // equals getItemCount() - 1.
                if (helper.getAdapterPosition()==getItemCount()-1){
                    view_line.setVisibility(View.VISIBLE);
                }else {
                    view_line.setVisibility(View.GONE);
                }


            }
        };
        // Attaches this new adapter to rv_goods, in place of the one left from the holder's
        // previous bind.
        adapter.bindToRecyclerView(rv_goods);
        // A null gift list is replaced by an empty one that is stored back on the promotion, so
        // the adapter and any later getFZpList() caller share the same non-null list.
        if (item.getFZpList()==null){
            item.setFZpList(new ArrayList<CartPromotionGoodsVo>());
        }
        adapter.setNewData(item.getFZpList());


        //活动名属性
        tv_name.setText(item.getFTitle());



        // Registered for every type, including the types that hide tv_gift.
        helper.addOnClickListener(R.id.tv_gift);

    }
}
