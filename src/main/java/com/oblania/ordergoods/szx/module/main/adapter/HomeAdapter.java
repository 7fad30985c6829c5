/*
 * Renders the home screen as a multi-type list, where convert binds each HomeItemVo row according
 * to its view type. A row can be a banner, a scrolling notice, a countdown sale, a grid or
 * horizontal strip of goods, a grid of images, or a fixed arrangement of three images. Banner,
 * notice, image-grid and three-image rows read entries from the row's link list and send taps to
 * action. action picks the page to open from a link's type and its first GoodsVo. Goods rows read
 * the first link's goods list and open goods details directly. Nested rows build a fresh inner
 * adapter on every bind, but add item decorations only once per recycled RecyclerView.
 */
package com.oblania.ordergoods.szx.module.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMultiAdapter;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.VideoAct;
import com.oblania.ordergoods.szx.module.goods.GoodsDetailsAct;
import com.oblania.ordergoods.szx.module.goods.GoodsListAct;
import com.oblania.ordergoods.szx.module.goods.GoodsMoreAct;
import com.oblania.ordergoods.szx.module.goods.GoodsOftenAct;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.module.main.CustomAct;
import com.oblania.ordergoods.szx.module.main.vo.HomeItemLinkVo;
import com.oblania.ordergoods.szx.module.main.vo.HomeItemVo;
import com.oblania.ordergoods.szx.module.me.PayAct;
import com.oblania.ordergoods.szx.module.me.service.CollectAct;
import com.oblania.ordergoods.szx.module.me.service.HistoryAct;
import com.oblania.ordergoods.szx.module.order.QuickOrderAct;
import com.oblania.ordergoods.szx.module.promotion.BrandAreaAct;
import com.oblania.ordergoods.szx.module.promotion.BuyGiftAct;
import com.oblania.ordergoods.szx.module.promotion.CouponAct;
import com.oblania.ordergoods.szx.module.promotion.GiftAct;
import com.oblania.ordergoods.szx.module.promotion.IntegralAct;
import com.oblania.ordergoods.szx.module.promotion.MultiBuyGiftAct;
import com.oblania.ordergoods.szx.module.promotion.MultiBuyReduceAct;
import com.oblania.ordergoods.szx.module.promotion.NewPushAct;
import com.oblania.ordergoods.szx.module.promotion.PolicyAct;
import com.oblania.ordergoods.szx.module.promotion.PropagandaAct;
import com.oblania.ordergoods.szx.module.promotion.SaleAct;
import com.oblania.ordergoods.szx.module.promotion.WholeBuyGiftAct;
import com.oblania.ordergoods.szx.module.promotion.WholeBuyReduceAct;
import com.oblania.ordergoods.szx.module.web.WebHtmlAct;
import com.oblania.ordergoods.ui.home.BuyOnTimeActivity;
import com.oblania.ordergoods.ui.home.VideoAreaActivity;
import com.smart.library.util.IntentUtil;
import com.sunfusheng.marqueeview.MarqueeView;
import com.jalrovex.common.component.img.ILoadImg;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.DimenUtils;
import com.jalrovex.common.utils.RegexUtils;
import com.jalrovex.common.utils.ScreenUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.common.utils.TimeUtils;
import com.jalrovex.ui.banner.Banner;
import com.jalrovex.ui.banner.listener.OnBannerListener;
import com.jalrovex.ui.banner.loader.ViewLoader;
import com.jalrovex.ui.countdown.CountdownView;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Row view types 1 to 15 each map to a layout and a binding branch in convert. Type 0 has a layout
 * but no branch, so its rows are inflated and left as the layout defines them.
 */
public class HomeAdapter extends BaseMultiAdapter<HomeItemVo> {

    /**
     * Multiplier for the countdown row's top padding. Nothing in this class changes it, so the
     * padding equals the row's top margin converted from dp.
     */
    private float scale = 1;

    /**
     * Passes null as the initial data, so rows are supplied later through the base adapter's data
     * methods.
     */
    public HomeAdapter() {
        super(null);
        addItemType(1, R.layout.item_home_banner);       // 广告图
        addItemType(2, R.layout.item_home_notice);       // 通知
        addItemType(3, R.layout.item_home_countdown);    // 倒计时
        // Types 4 to 13 share item_list. Its RecyclerView is filled in convert with either images
        // or goods, and the column count comes from the view type, not from the layout.
        addItemType(4, R.layout.item_list);              // 图片列表 1列
        addItemType(5, R.layout.item_list);              // 图片列表 2列
        addItemType(6, R.layout.item_list);              // 图片列表 3列
        addItemType(7, R.layout.item_list);              // 图片列表 4列
        addItemType(8, R.layout.item_list);              // 图片列表 5列
        addItemType(9, R.layout.item_list);              // 商品 1列
        addItemType(10, R.layout.item_list);             // 商品 2列
        addItemType(11, R.layout.item_list);             // 商品 3列
        addItemType(12, R.layout.item_list);             // 商品 4列
        addItemType(13, R.layout.item_list);             // 商品横排
        // Types 14 and 15 both hold three ImageViews. initImg decides which edges get the middle
        // gap by checking which of the two the row is.
        addItemType(14, R.layout.item_img_1_2);
        addItemType(15, R.layout.item_img_2_1);

        addItemType(0, R.layout.act_empty);
    }

    /**
     * The RecyclerView is looked up once, before the switch, but only types 3 to 13 use it. Types
     * 4 to 8 give an image grid of 1 to 5 columns, and types 9 to 12 give a goods grid of 1 to 4
     * columns with a matching item layout.
     */
    @Override
    protected void convert(final BaseViewHolder helper, HomeItemVo homeItemLinkVo) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        switch (helper.getItemViewType()) {
            case 1:      // 广告图
                initBanner(helper, homeItemLinkVo.getFLinkContext(), homeItemLinkVo.getFImageRadio());
                break;
            case 2:      // 通知
                initNotice(helper, homeItemLinkVo);
                break;
            case 3:      // 倒计时
                initCountDown(helper, homeItemLinkVo, recyclerView);
                break;
            case 4:
                initImgListView(recyclerView, homeItemLinkVo, 1);
                break;
            case 5:
                initImgListView(recyclerView, homeItemLinkVo, 2);
                break;
            case 6:
                initImgListView(recyclerView, homeItemLinkVo, 3);
                break;
            case 7:
                initImgListView(recyclerView, homeItemLinkVo, 4);
                break;
            case 8:
                initImgListView(recyclerView, homeItemLinkVo, 5);
                break;
            case 9:
                initGoodListView(recyclerView, homeItemLinkVo, 1, R.layout.item_goods_1);
                break;
            case 10:
                initGoodListView(recyclerView, homeItemLinkVo, 2, R.layout.item_goods_2);
                break;
            case 11:
                initGoodListView(recyclerView, homeItemLinkVo, 3, R.layout.item_goods_3);
                break;
            case 12:
                initGoodListView(recyclerView, homeItemLinkVo, 4, R.layout.item_goods_4);
                break;
            case 13:
                initGoodListViewV(recyclerView, homeItemLinkVo);
                break;
            case 14:
                initImg(helper, homeItemLinkVo);
                break;
            case 15:
                initImg(helper, homeItemLinkVo);
                break;
        }
    }

    /**
     * Fills the three-image layouts. The middle margin separates the images, and the left, top and
     * right margins become padding of the content layout. Unlike the notice and image-grid rows,
     * these margins are used as given, not doubled.
     */
    private void initImg(BaseViewHolder helper, final HomeItemVo item) {
        ImageView iv_1 = helper.getView(R.id.iv_1);
        ImageView iv_2 = helper.getView(R.id.iv_2);
        ImageView iv_3 = helper.getView(R.id.iv_3);
        LinearLayout ll_content = helper.getView(R.id.ll_content);

        int left = item.getFMarginLeft();
        int right = item.getFMarginRight();
        int top = item.getFMarginTop();
        int middle = item.getFMarginMiddle();
        // For type 14, iv_1 gets the gap on its right and iv_3 on its top. For type 15, iv_3 gets
        // it on its left and iv_2 on its top. setMargins replaces all four sides, so every other
        // side of these views becomes 0.
        if (item.getFRowType() == 14) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) iv_1.getLayoutParams();
            marginLayoutParams.setMargins(0, 0, middle, 0);
            iv_1.setLayoutParams(marginLayoutParams);
            marginLayoutParams = (ViewGroup.MarginLayoutParams) iv_3.getLayoutParams();
            marginLayoutParams.setMargins(0, middle, 0, 0);
            iv_3.setLayoutParams(marginLayoutParams);
        } else if (item.getFRowType() == 15) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) iv_3.getLayoutParams();
            marginLayoutParams.setMargins(middle, 0, 0, 0);
            iv_3.setLayoutParams(marginLayoutParams);
            marginLayoutParams = (ViewGroup.MarginLayoutParams) iv_2.getLayoutParams();
            marginLayoutParams.setMargins(0, middle, 0, 0);
            iv_2.setLayoutParams(marginLayoutParams);
        }
        ll_content.setPadding(left, top, right, 0);
        // Link i is shown in image i + 1 with its own click handler. Entries after the third are
        // not shown.
        for (int i = 0; i < item.getFLinkContext().size(); i++) {
            final HomeItemLinkVo homeItemLinkVo = item.getFLinkContext().get(i);
            switch (i) {
                case 0:
                    ImgLoad.loadImg(homeItemLinkVo.getFImageUrl(), iv_1);
                    iv_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            action(homeItemLinkVo);
                        }
                    });
                    break;
                case 1:
                    ImgLoad.loadImg(homeItemLinkVo.getFImageUrl(), iv_2);
                    iv_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            action(homeItemLinkVo);
                        }
                    });
                    break;
                case 2:
                    ImgLoad.loadImg(homeItemLinkVo.getFImageUrl(), iv_3);
                    iv_3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            action(homeItemLinkVo);
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Shows the row's background image with a marquee of link titles over it. Tapping a title runs
     * action for the link at the same index.
     */
    private void initNotice(BaseViewHolder helper, final HomeItemVo item) {
        final FrameLayout fl_parent = (FrameLayout) helper.getView(R.id.fl_parent);
        final CardView cardView = (CardView) helper.getView(R.id.cv_content);
        final ImageView imageView = (ImageView) helper.getView(R.id.iv_img);
        final MarqueeView marqueeView = (MarqueeView) helper.getView(R.id.mv_text);

        // The notice row doubles its margins before applying them as pixel padding; for example, a
        // left margin of 8 gives 16 px.
        int left = item.getFMarginLeft() * 2;
        int right = item.getFMarginRight() * 2;
        int top = item.getFMarginTop() * 2;
        fl_parent.setPadding(left, top, right, 0);

        // The background is loaded through a callback rather than straight into the view, so the
        // marquee can be placed using the image's width once it is known.
        ImgLoad.loadImg(item.getFBackGroundImageUrl(), new ILoadImg.CallBack() {
            @Override
            public void loadSuccess(String imageUri, View view, Bitmap loadedImage) {
                imageView.setImageBitmap(loadedImage);
                // Posting waits until the image has been laid out, so getWidth returns its new
                // width. The marquee then starts a quarter of the way in (100 px for a 400 px
                // image) and keeps 15 dp on the right. On a failed load nothing is changed, so the
                // marquee keeps the margins from its layout.
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.MarginLayoutParams linearLayoutParams = (ViewGroup.MarginLayoutParams) marqueeView.getLayoutParams();
                        linearLayoutParams.setMargins((int) (imageView.getWidth() * 0.25), 0, DimenUtils.dp2px(15), 0);
                        marqueeView.setLayoutParams(linearLayoutParams);
                    }
                });
            }

            @Override
            public void loadFail() {
            }
        });

        // Titles are added in link order, which keeps marquee positions and link indexes in step.
        List<String> ads = new ArrayList<>();
        for (int i = 0; i < item.getFLinkContext().size(); i++) {
            ads.add(item.getFLinkContext().get(i).getFPageTitle());
        }
        marqueeView.startWithList(ads);
        // position indexes the marquee list, which matches the link list one to one.
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                action(item.getFLinkContext().get(position));
            }
        });
    }

    /**
     * Drives the banner with the link list itself. Each page inflates item_image, loads the link's
     * image and shows the play icon only for link type 5, the type that action opens as a video.
     */
    private void initBanner(BaseViewHolder helper, final List<HomeItemLinkVo> list, String imgRadio) {
        Banner bannerView = helper.getView(R.id.banner);

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            titles.add(list.get(i).getFPageTitle());
        }

        bannerView.setImages(list).setImageLoader(new ViewLoader<HomeItemLinkVo>() {
            @Override
            public void displayView(Context context, HomeItemLinkVo value, View parentView) {
                ImageView iv = parentView.findViewById(R.id.iv);
                ImageView iv_play = parentView.findViewById(R.id.iv_play);
                iv_play.setVisibility(value.getFLinkType() == 5 ? View.VISIBLE : View.GONE);
                ImgLoad.loadImg(value.getFImageUrl(), iv);
            }

            @Override
            public View createView(Context context) {
                return View.inflate(context, R.layout.item_image, null);
            }
        }).start();
        // Banner positions index the same list passed to setImages, so a tap runs action on the
        // link being shown.
        bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                action(list.get(position));
            }
        });

        // The height keeps the image ratio across the full screen width: width divided by
        // imgRadio, rounded down to whole pixels (1080 / 2.5 = 432). imgRadio must parse as a
        // non-zero decimal, or the BigDecimal constructor or divide throws.
        ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
        layoutParams.height = new BigDecimal(ScreenUtils.getScreenWidth()).divide(new BigDecimal(imgRadio), 0, BigDecimal.ROUND_DOWN).intValue();
        bannerView.setLayoutParams(layoutParams);
    }

    /**
     * Binds a timed sale from the row's first link. That link's page title is parsed as the end
     * time, its memo becomes the caption, and its limited-buy goods fill a four-column grid.
     * Tapping the row or any item opens BuyOnTimeActivity.
     */
    private void initCountDown(BaseViewHolder helper, final HomeItemVo homeItemVo, RecyclerView recyclerView) {
        LinearLayout ll_content = helper.getView(R.id.ll_content);
        CountdownView countdownTextView = helper.getView(R.id.cv_time);
        final TextView tv_des = helper.getView(R.id.tv_des);
        final TextView tv_hour = helper.getView(R.id.tv_hour);
        TextView tv_minute_symbol = helper.getView(R.id.tv_minute_symbol);
        TextView tv_hour_symbol = helper.getView(R.id.tv_hour_symbol);
        final TextView tv_minute = helper.getView(R.id.tv_minute);
        final TextView tv_second = helper.getView(R.id.tv_second);

        // The side padding is 0; only the top margin is applied, scaled and converted from dp.
        int left = DimenUtils.dp2px(0);
        int right = left;
        int top = DimenUtils.dp2px(homeItemVo.getFMarginTop() * scale);
        ll_content.setPadding(left, top, right, 0);

        // The link list must hold at least one entry, and only the first is read.
        final HomeItemLinkVo item = homeItemVo.getFLinkContext().get(0);

        Long timeEnd = TimeUtils.timeStr2TimeStamp(item.getFPageTitle());

        tv_des.setText(String.format("距离%s点场结束还剩", TimeUtils.timeStamp2TimeStr(timeEnd, "HH")));
        tv_des.setText(item.getFMemo());
        long nowTimeStamp = TimeUtils.getCurrentTime();
        // The end timestamp is divided by 1000 before the current time is subtracted, and the
        // difference is cast to int. setCountdownTime receives this count together with the end
        // time as a string.
        int time = (int) (timeEnd / 1000 - nowTimeStamp);
        // Each callback posts its update to the target TextView, so the text change runs through
        // that view's message queue. An empty value is shown as 00.
        countdownTextView.setCallBack(new CountdownView.CallBack() {
            @Override
            public void hour(final String hour) {
                tv_hour.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(hour)) tv_hour.setText("00");
                        else tv_hour.setText(hour);
                    }
                });
            }

            @Override
            public void minute(final String minute) {
                tv_minute.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(minute)) tv_minute.setText("00");
                        else tv_minute.setText(minute);
                    }
                });
            }

            @Override
            public void second(final String second) {
                tv_second.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(second)) tv_second.setText("00");
                        else tv_second.setText(second);
                    }
                });
            }

            @Override
            public void end() {
                // When the countdown finishes, the row removes itself from the home list at its
                // current adapter position.
                remove(helper.getAdapterPosition());
            }
        });

        countdownTextView.setCountdownTime(time, timeEnd + "");
        // Vertical scrolling is turned off so the grid does not scroll on its own inside the outer
        // home list.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new inner adapter is built on every bind. Each item shows the goods image with a
        // default placeholder, the current price and the struck-through original price.
        BaseAdapter<GoodsVo> goodsAdapter = new BaseAdapter<GoodsVo>(R.layout.item_goods_count_down) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsVo item) {
                ImageView iv_img = helper.getView(R.id.iv_img);
                TextView tv_price = helper.getView(R.id.tv_price);
                TextView tv_price_start = helper.getView(R.id.tv_price_start);
                ImgLoad.loadImg(item.getFImageUrl(), iv_img, R.mipmap.img_goods_default_1);
                tv_price.setText(String.format("¥%s", item.getFPrice()));
                tv_price_start.setText(String.format("¥%s", item.getFBzkPrice()));
                TextViewUtils.setTextViewCenterLine(tv_price_start);
                // Prices are hidden with INVISIBLE, so they keep their space in the item layout.
                if (UserModel.isHidePrice()) {
                    tv_price.setVisibility(View.INVISIBLE);
                    tv_price_start.setVisibility(View.INVISIBLE);
                }
            }
        };
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntentUtil.mStartActivity(mContext, BuyOnTimeActivity.class);
            }
        });
        recyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setNewData(item.getFLimitBuyGoodsList());

        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.mStartActivity(mContext, BuyOnTimeActivity.class);
            }
        });
    }

    /**
     * Shows the goods of the row's first link in a grid with the given number of columns, so the
     * link list must hold at least one entry. Tapping an item opens its details by FItemID, read
     * from the same list the adapter was given, so positions line up.
     */
    private void initGoodListView(RecyclerView recyclerView, final HomeItemVo homeItemVo, int column, int resId) {
        final List<HomeItemLinkVo> homeItemLinkVos = homeItemVo.getFLinkContext();

        // middle is fixed at 0 here, so the branch that adds 1.0F by 1.0F spacing is always the
        // one taken.
        int middle = 0;

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, column));
        // The decoration is added only when the RecyclerView has none, so rebinding a recycled row
        // does not add the spacing a second time.
        if (recyclerView.getItemDecorationCount() == 0) {
            if (middle != 0) {
                recyclerView.addItemDecoration(new SpacingItemDecoration(DimenUtils.px2dp(middle), DimenUtils.px2dp(middle)));
            } else {
                recyclerView.addItemDecoration(new SpacingItemDecoration(1.0F, 1.0F));
            }
        }
        GoodsAdapter adapter;
        // The one-column layout uses GoodsAdapter's default constructor; every other layout passes
        // its own id and 2.
        if (resId == R.layout.item_goods_1)
            adapter = new GoodsAdapter();
        else
            adapter = new GoodsAdapter(resId, 2);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsDetailsAct.action(homeItemLinkVos.get(0).getFLinkContext().get(position).getFItemID(), mContext);
            }
        });
        recyclerView.setAdapter(adapter);
        // The data is the first link's own goods list, the same list the click handler indexes.
        adapter.setNewData(homeItemLinkVos.get(0).getFLinkContext());

        // When FShowMore is 1, a footer is added to this new adapter. Tapping it opens the longer
        // list for the first link's detail id and list mode.
        if (homeItemVo.getFShowMore() == 1) {
            adapter.addFooterView(View.inflate(mContext, R.layout.item_search_more, null));
            adapter.getFooterLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsMoreAct.action(homeItemLinkVos.get(0).getFDetailID(),
                            homeItemLinkVos.get(0).getFGoodsListMode(),
                            mContext);
                }
            });
        }
    }

    /**
     * Shows the first link's goods as a horizontal strip with 10 dp of left padding on a white
     * background. Tapping an item opens that item's details.
     */
    private void initGoodListViewV(RecyclerView recyclerView, HomeItemVo homeItemVo) {
        final List<HomeItemLinkVo> homeItemLinkVos = homeItemVo.getFLinkContext();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setPadding(DimenUtils.dp2px(10), 0, 0, 0);
        recyclerView.setBackgroundResource(R.color.white);
        BaseAdapter<GoodsVo> adapter = new BaseAdapter<GoodsVo>(R.layout.item_home_goods_v) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsVo item) {
                helper.setText(R.id.tv_name, item.getFName())
                        .setText(R.id.tv_price, "¥" + item.getFPrice() + item.getFUnit());
                TextView tv_price = helper.getView(R.id.tv_price);
                final TextView tv_price_before = helper.getView(R.id.tv_price_before);
                TextViewUtils.setTextViewCenterLine(tv_price_before);
                // The struck-through original price is set only when FBzkPrice is non-empty.
                if (!TextUtils.isEmpty(item.getFBzkPrice()))
                    tv_price_before.setText("¥" + item.getFBzkPrice());
                LinearLayout ll_content_des = helper.getView(R.id.ll_content_des);
                // The description area is shown gray when FPurchaseingImage equals 1.
                ViewHelper.setGray(ll_content_des, item.getFPurchaseingImage() == 1);
                ImageView imageView = helper.getView(R.id.iv_img);
                ImgLoad.loadImg(item.getFImageUrl(), imageView, R.mipmap.img_goods_default_1);
                if (UserModel.isHidePrice()) {
                    tv_price.setVisibility(View.INVISIBLE);
                    tv_price_before.setVisibility(View.INVISIBLE);
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsDetailsAct.action(homeItemLinkVos.get(0).getFLinkContext().get(position).getFItemID(), mContext);
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setNewData(homeItemLinkVos.get(0).getFLinkContext());
    }

    /**
     * Lays the row's links out as a grid of images in column columns, and passes each tap to
     * action for the link at that position.
     */
    private void initImgListView(RecyclerView recyclerView, final HomeItemVo homeItemVo, int column) {
        // The side and top margins are doubled, while the middle margin is used as given.
        int left = homeItemVo.getFMarginLeft() * 2;
        int right = homeItemVo.getFMarginRight() * 2;
        int top = homeItemVo.getFMarginTop() * 2;
        int middle = homeItemVo.getFMarginMiddle();
        // The RecyclerView's parent in item_list must be a FrameLayout, since it is cast to one to
        // take the padding.
        FrameLayout frameLayout = (FrameLayout) recyclerView.getParent();
        // The side padding is reduced by middle, then widened by half of the width that would not
        // split evenly into columns. Example: screen 1080, left and right 20, middle 5, column 4
        // gives (1080 - 15 - 15) % 4 = 2. Each side then gets 15 + 1 = 16, and the remaining 1048
        // px splits into 4 × 262. With an odd remainder, integer halving leaves one pixel
        // unshared.
        int remainder = (ScreenUtils.getScreenWidth() - (left - middle) - (right - middle)) % column;
        if (remainder != 0) {
            frameLayout.setPadding(left - middle + remainder / 2, top, right - middle + remainder / 2, 0);
        } else {
            frameLayout.setPadding(left - middle, top, right - middle, 0);
        }

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, column));
        // Added only when none exists, so a recycled row keeps a single spacing decoration built
        // from middle × 2.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpacingItemDecoration(middle * 2, 0, true));
        }
        BaseAdapter<HomeItemLinkVo> adapter = new BaseAdapter<HomeItemLinkVo>(R.layout.item_image) {
            @Override
            protected void convert(BaseViewHolder helper, HomeItemLinkVo item) {
                ImageView imageView = helper.getView(R.id.iv);
                ImageView iv_play = helper.getView(R.id.iv_play);
                ImgLoad.loadImg(item.getFImageUrl(), imageView);
                // The play icon marks link type 5, the type that action opens as a video.
                iv_play.setVisibility(item.getFLinkType() == 5 ? View.VISIBLE : View.GONE);
            }
        };
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                action(homeItemVo.getFLinkContext().get(position));
            }
        });
        adapter.setNewData(homeItemVo.getFLinkContext());
    }

    /**
     * Opens the page for a tapped link, chosen by the link's type. goodsVo is read before the
     * switch, so every call needs a non-empty goods list on the link. Branches that call
     * Integer.parseInt throw NumberFormatException when the value is not a whole number.
     */
    private void action(HomeItemLinkVo item) {
        GoodsVo goodsVo = item.getFLinkContext().get(0);
        // Type 18, and any type outside 1 to 22, matches no case and opens nothing.
        switch (item.getFLinkType()) {
            case 1: // 商品Id
                GoodsDetailsAct.action(Integer.parseInt(goodsVo.getFValue1()), mContext);
                break;
            case 2: // 图文Id
                WebHtmlAct.action(Integer.parseInt(goodsVo.getFValue1()), mContext);
                break;
            case 3:
                PropagandaAct.action(Integer.parseInt(goodsVo.getFValue1()), mContext);
                break;
            case 4: // 赠品页面
                GiftAct.action(item.getFGoodsListMode(),mContext);
                break;
            case 5: // 广告视屏
                VideoAct.action(goodsVo.getFValue1(), item.getFPageTitle(), mContext);
                break;  //video
            case 6: // 指定促销活动类型
                // billId falls back to 0 when FValue2 is not numeric, so this branch never parses
                // an unchecked value. FValue1 then picks the promotion page from 1 to 8, and any
                // other value opens nothing.
                int billId = 0;
                if (RegexUtils.isNum(goodsVo.getFValue2()))
                    billId = Integer.parseInt(goodsVo.getFValue2());
                if ("1".equals(goodsVo.getFValue1())) { // 多品买赠 跳转至 多品买赠页
                    MultiBuyGiftAct.action(goodsVo.getFValue1(), item.getFGoodsListMode(), billId, mContext);
                } else if ("2".equals(goodsVo.getFValue1())) { // 多品满减 跳转至 多品满减页
                    MultiBuyReduceAct.action(goodsVo.getFValue1(), item.getFGoodsListMode(), billId, mContext);
                } else if ("3".equals(goodsVo.getFValue1())) { // 整单买赠 跳转至 整单买赠页
                    WholeBuyGiftAct.action(goodsVo.getFValue1(), item.getFGoodsListMode(), billId, mContext);
                } else if ("4".equals(goodsVo.getFValue1())) { // 整单满减 跳转至 整单满减页
                    mContext.startActivity(new Intent(mContext, WholeBuyReduceAct.class));
                } else if ("5".equals(goodsVo.getFValue1())) { // 优惠券 跳转至 优惠券页
                    CouponAct.action(billId, mContext);
                } else if ("6".equals(goodsVo.getFValue1())) { // 买赠 跳转至 买赠页
                    BuyGiftAct.action(goodsVo.getFValue1(), billId, mContext);
                } else if ("7".equals(goodsVo.getFValue1())) { // 打折促销 跳转至 打折促销页
                    SaleAct.action(goodsVo.getFValue1(), item.getFGoodsListMode(), billId, mContext);
                } else if ("8".equals(goodsVo.getFValue1())) { // 特价政策 跳转至 特价政策页
                    mContext.startActivity(new Intent(mContext, PolicyAct.class));
                }
                break;
            case 7: // 视屏区域
                IntentUtil.mStartActivity(mContext, VideoAreaActivity.class);
                break;
            case 8: // 常购商品
                // Passes a fixed first argument of 0 together with the link's list mode.
                GoodsOftenAct.action(0, item.getFGoodsListMode(), mContext);
                break;
            case 9: // 倒数
                IntentUtil.mStartActivity(mContext, BuyOnTimeActivity.class);
                break;
            case 10: // 最近浏览
                HistoryAct.action(item.getFGoodsListMode(), mContext);
                break;
            case 11: // 我的收藏
                CollectAct.action(item.getFGoodsListMode(), mContext);
                break;
            case 12: // 商品列表
                // The parsed value is the same FValue1 that goodsVo already holds, read again
                // through the list.
                GoodsListAct.action(item.getFDetailID(), Integer.parseInt(item.getFLinkContext().get(0).getFValue1()), mContext);
                break;
            case 13: // 自定义模块
                CustomAct.action(item.getFPageTitle(), Integer.parseInt(goodsVo.getFValue1()), mContext);
                break;
            // Types 14, 15 and 16 open GoodsMoreAct the same way, with the parsed FValue1 as the
            // id and the link's list mode.
            case 14:
                GoodsMoreAct.action(Integer.parseInt(goodsVo.getFValue1()), item.getFGoodsListMode(), mContext);
                break;
            case 15:
                GoodsMoreAct.action(Integer.parseInt(goodsVo.getFValue1()), item.getFGoodsListMode(), mContext);
                break;
            case 16:
                GoodsMoreAct.action(Integer.parseInt(goodsVo.getFValue1()), item.getFGoodsListMode(), mContext);
                break;
            case 17: // 品牌专区
                BrandAreaAct.action(item.getFPageTitle(), item.getFGoodsListMode(), mContext);
                break;
            // These last four types open their pages with a plain Intent that carries no extras.
            case 19: // 快捷下单
                mContext.startActivity(new Intent(mContext, QuickOrderAct.class));
                break;
            case 20: // 积分商城
                mContext.startActivity(new Intent(mContext, IntegralAct.class));
                break;
            case 21: // 新品推送
                mContext.startActivity(new Intent(mContext, NewPushAct.class));
                break;
            case 22: // 在线支付
                mContext.startActivity(new Intent(mContext, PayAct.class));
                break;
        }
    }

}
