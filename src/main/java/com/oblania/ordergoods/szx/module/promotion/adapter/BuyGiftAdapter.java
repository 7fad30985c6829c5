/*
 * Binds each buy-gift product row: the product's own image, name and price, plus a banner carousel
 * of its gift goods. The banner's pages are the FZsgoods list, and the ViewLoader inflates and
 * fills each page from a small layout. A page counter appears only when there are at least two
 * gifts. Tapping a page opens the goods details of that gift.
 */
package com.oblania.ordergoods.szx.module.promotion.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.goods.GoodsDetailsAct;
import com.oblania.ordergoods.szx.module.promotion.vo.BuyGiftVo;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.ui.banner.Banner;
import com.jalrovex.ui.banner.listener.OnBannerListener;
import com.jalrovex.ui.banner.loader.ViewLoader;
import com.jalrovex.ui.banner.transformer.ForegroundToBackgroundTransformer;

public class BuyGiftAdapter extends BaseAdapter<BuyGiftVo> {

    public BuyGiftAdapter() {
        super(R.layout.item_goods_buy_gift);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BuyGiftVo item) {
        final ImageView iv_img = helper.getView(R.id.iv_img);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_price = helper.getView(R.id.tv_price);
        final Banner banner = helper.getView(R.id.banner);
        LinearLayout ll_banner_indicator = helper.getView(R.id.ll_banner_indicator);
        final TextView tv_img_position = helper.getView(R.id.tv_img_position);
        TextView tv_img_count = helper.getView(R.id.tv_img_count);

        ImgLoad.loadImg(item.getFImageUrl(), iv_img, R.mipmap.img_goods_default_1);
        tv_name.setText(item.getFName());
        tv_price.setText(item.getFPrice());
        // With no gift list or only one gift, the counter is hidden and no page listener is set;
        // with three gifts it shows "/3" beside the selected page.
        if (item.getFZsgoods() == null || item.getFZsgoods().size() < 2) {
            ll_banner_indicator.setVisibility(View.GONE);
        } else {
            ll_banner_indicator.setVisibility(View.VISIBLE);
            tv_img_count.setText("/" + item.getFZsgoods().size());
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The pager position starts at 0, so page 0 shows "1" and the counter reads
                    // "1/3".
                    tv_img_position.setText(((position + 1)) + "");
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        // position indexes FZsgoods, the same list passed to setImages, so the tapped page maps to
        // its own gift's item id.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                GoodsDetailsAct.action(item.getFZsgoods().get(position).getFItemID(), mContext);
            }
        });
        // The animation, pages and loader are all set before start(), which then begins the
        // carousel for this row.
        banner.setBannerAnimation(ForegroundToBackgroundTransformer.class).setImages(item.getFZsgoods()).setImageLoader(new ViewLoader<BuyGiftVo
                .GiftVo>() {

            @Override
            public void displayView(Context context, BuyGiftVo.GiftVo value, View parentView) {
                TextView tv_name = (TextView) parentView.findViewById(R.id.tv_name);
                TextView tv_des = (TextView) parentView.findViewById(R.id.tv_des);
                TextView tv_price = (TextView) parentView.findViewById(R.id.tv_price);
                ImageView iv_img = (ImageView) parentView.findViewById(R.id.iv_img);

                // The gift page's price gets the centre-line style from TextViewUtils, unlike the
                // row's own price.
                TextViewUtils.setTextViewCenterLine(tv_price);
                tv_name.setText(value.getFName());
                // tv_des shows the gift quantity rather than a description.
                tv_des.setText(value.getFZsQty());
                tv_price.setText(value.getFPrice());
                ImgLoad.loadImg(value.getFImageUrl(), iv_img, R.mipmap.img_goods_default_1);
            }

            @Override
            public View createView(Context context) {
                // Each page view is inflated fresh from item_goods_buy_gift_1 and then filled by
                // displayView.
                return View.inflate(context, R.layout.item_goods_buy_gift_1, null);
            }
        }).start();


    }
}
