/*
 * Shows one product for ordering and lets the user pick spec values, a unit and a quantity, then
 * add it to the cart, favourite it or share it. load() fetches the details record for the item id
 * passed in the intent, and initView then fills the banner, promotions, spec and unit radio groups
 * and price text. Changing a spec or unit calls reLoad with a refresh type; the response is merged
 * with the previous `goods` before the screen is redrawn. The quantity TextWatcher recomputes
 * tiered price, base-unit quantity and total, and keeps the base quantity in tvAmount's tag for
 * the unit listener to read. The nested GoodsAdapter lists related items with a debounced
 * quick-add.
 */
package com.oblania.ordergoods.szx.module.goods;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Constant;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.component.Umeng;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.VideoAct;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsAttrVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsDetailsVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsImageVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsSaveVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsUnitVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.oblania.ordergoods.szx.vo.ValueVo;
import com.oblania.ordergoods.ui.order.PreViewActivity;
import com.oblania.ordergoods.utils.yzfutils.KeyBoardUtil;
import com.smart.library.util.IntentUtil;
import com.smart.library.util.ToastUtil;
import com.jalrovex.common.component.PLog;
import com.jalrovex.common.component.img.ILoadImg;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.BitmapUtils;
import com.jalrovex.common.utils.DimenUtils;
import com.jalrovex.common.utils.FileUtils;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.common.utils.ScreenUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.rx.rxbus.MsgEvent;
import com.jalrovex.rx.rxbus.RxBus;
import com.jalrovex.ui.AddToCartHelper;
import com.jalrovex.ui.BadgeView;
import com.jalrovex.ui.banner.Banner;
import com.jalrovex.ui.banner.listener.OnBannerListener;
import com.jalrovex.ui.banner.loader.ImageLoader;
import com.jalrovex.ui.manager.StatusBarManager;
import com.jalrovex.ui.manager.ToastManager;
import com.jalrovex.ui.radio.AutoRadioGroup;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** 商品详情 */
public class GoodsDetailsAct extends BaseAct {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.iv_bar_back) AppCompatImageView ivBarBack;
    @BindView(R.id.iv_bar_share) AppCompatImageView ivBarShare;
    @BindView(R.id.banner) Banner banner;
    @BindView(R.id.et_amount) AppCompatEditText etAmount;
    @BindView(R.id.cv_collect) AppCompatCheckBox cvCollect;
    @BindView(R.id.ll_price) LinearLayout llPrice;
    @BindView(R.id.ll_img) LinearLayout llImg;
    @BindView(R.id.ll_promotion) LinearLayout llPromotion;
    @BindView(R.id.ll_unit) LinearLayout llUnit;
    @BindView(R.id.rg_unit) AutoRadioGroup rgUnit;
    @BindView(R.id.ib_subtraction) AppCompatImageButton ibSubtraction;
    @BindView(R.id.ib_addition) AppCompatImageButton ibAddition;
    @BindView(R.id.tl_head) CommonTabLayout tlHead;
    @BindView(R.id.sv_parent) NestedScrollView svParent;
    @BindView(R.id.rv_img) RecyclerView rvImg;
    @BindView(R.id.tv_price_start) AppCompatTextView tvPriceStart;
    @BindView(R.id.tv_stock) AppCompatTextView tvStock;
    @BindView(R.id.tv_cart) AppCompatTextView tvCart;
    @BindView(R.id.rg_goods_info_1) AutoRadioGroup rgGoodsInfo1;
    @BindView(R.id.rg_goods_info_2) AutoRadioGroup rgGoodsInfo2;
    @BindView(R.id.ll_goods_info_1) LinearLayout llGoodsInfo1;
    @BindView(R.id.ll_goods_info_2) LinearLayout llGoodsInfo2;
    @BindView(R.id.tv_goods_info_title_1) AppCompatTextView tvGoodsInfoTitle1;
    @BindView(R.id.tv_goods_info_title_2) AppCompatTextView tvGoodsInfoTitle2;
    @BindView(R.id.et_user_memo) AppCompatEditText etUserMemo;
    @BindView(R.id.tv_amount) AppCompatTextView tvAmount;
    @BindView(R.id.rv_promotion) RecyclerView rvPromotion;
    @BindView(R.id.iv_play) AppCompatImageView ivPlay;
    @BindView(R.id.ll_banner_indicator) LinearLayout llBannerIndicator;
    @BindView(R.id.tv_img_position) AppCompatTextView tvImgPosition;
    @BindView(R.id.tv_img_count) AppCompatTextView tvImgCount;
    @BindView(R.id.tv_unit_current) AppCompatTextView tvUnitCurrent;
    @BindView(R.id.tv_price_current) AppCompatTextView tvPriceCurrent;
    @BindView(R.id.tv_current_unit) AppCompatTextView tvCurrentUnit;
    @BindView(R.id.tv_unit) AppCompatTextView tvUnit;
    @BindView(R.id.tv_price) AppCompatTextView tvPrice;
    @BindView(R.id.rv_match) RecyclerView rvMatch;
    @BindView(R.id.ll_parameter) LinearLayout llParameter;
    @BindView(R.id.ll_same) LinearLayout llSame;
    @BindView(R.id.ll_match) LinearLayout llMatch;
    @BindView(R.id.rv_parameter) RecyclerView rvParameter;
    @BindView(R.id.rv_same) RecyclerView rvSame;
    @BindView(R.id.tv_price_advice) AppCompatTextView tvPriceAdvice;
    @BindView(R.id.tv_price_advice_des) AppCompatTextView tvPriceAdviceDes;
    @BindView(R.id.tv_name) AppCompatTextView tvName;
    @BindView(R.id.tv_memo) AppCompatTextView tvMemo;
    @BindView(R.id.tv_price_memo) AppCompatTextView tvPriceMemo;
    @BindView(R.id.ll_price_amount) LinearLayout llPriceAmount;
    @BindView(R.id.tv_total_price) AppCompatTextView tvTotalPrice;
    @BindView(R.id.tv_currency_current) AppCompatTextView tvCurrencyCurrent;
    @BindView(R.id.ll_add_cart) LinearLayout llAddCart;
    @BindView(R.id.ll_price_top) LinearLayout llPriceTop;
    @BindView(R.id.ll_collect) LinearLayout llCollect;

    /**
     * Cart count badge attached to tvCart in onCreate; updated after add-to-cart and at the end of
     * the quick-add animation.
     */
    private BadgeView badgeView;
    /**
     * Current details record. The first response is stored as-is; later responses are merged with
     * it in initView. The quantity watcher also writes computed prices back into it.
     */
    private GoodsDetailsVo goods;
    private BaseAdapter<GoodsImageVo> imgAdapter;
    private GoodsAdapter matchAdapter;
    private GoodsAdapter sameAdapter;
    private BaseAdapter<ValueStrVo> parameterAdapter;
    /**
     * amountFlag is reset to false before each request and before the unit listener rewrites the
     * amount. It becomes true after one full watcher pass, and only then do the stock check and
     * the skip-on-identical-text rule apply. isClickTab is set by scroll() so that the scroll
     * event it causes does not re-pick the tab.
     */
    private boolean amountFlag, isClickTab;
    /**
     * Name of the unit whose exchange rate is exactly 1.0, taken while initRadioGroupUnit builds
     * the unit buttons.
     */
    private String unitMinStr;
    /**
     * Field names of the first and second spec, sent with every details request; they stay empty
     * strings until initGoodsInfo reads them from the response.
     */
    private String currentGoodsAttrKey1 = "", currentGoodsAttrKey2 = "";
    /**
     * Selected unit, taken from the unit marked FSel == 1 when the unit group is built. reLoad
     * nulls it for spec refreshes, so the request then sends -1 as the unit entry id.
     */
    private GoodsUnitVo currentGoodsUnitVo;
    /**
     * Selected value of each spec. The chosen ValueVo has FValue2 set to "1" and the one being
     * replaced is reset to "0". Null means nothing is chosen and an empty string is sent.
     */
    private ValueVo currentGoodsAttr1, currentGoodsAttr2;
    /**
     * isFirst is 1 only until the first reLoad and is sent to the server. refreshType is 0 for a
     * unit change, 1 when spec 2 changed (spec 1's options are refreshed) and 2 when spec 1
     * changed (spec 2's options are refreshed).
     */
    private int isFirst = 1, refreshType = 0;
    private boolean bannerFlag;
    /**
     * Checkbox state captured when the favourite button is tapped, before the request; it is sent
     * to the server and picks the success message.
     */
    private int isCollect;
    /**
     * False when a spec group has options but none is checked; it blocks the plus, minus and
     * add-to-cart buttons and disables the amount field.
     */
    private boolean editable = true;
    /**
     * Item id from the "value" extra; used in every request made for this item.
     */
    private int itemId;
    /**
     * List position from the "flag" extra (0 when absent); it is only echoed back in the RxBus
     * event posted after add-to-cart.
     */
    private int position;

    public int getItemId() {
        return itemId;
    }

    /**
     * Starts the screen for an item and records the caller's list position, which comes back in
     * the MsgEvent after a successful add-to-cart.
     */
    public static void action(int itemId,int position, Context context) {
        Intent i = new Intent(context, GoodsDetailsAct.class);
        i.putExtra("value", itemId);
        i.putExtra("flag",position);
        context.startActivity(i);
    }

    /**
     * Starts the screen without a position, so the "flag" extra reads as 0.
     */
    public static void action(int itemId,  Context context) {
        Intent i = new Intent(context, GoodsDetailsAct.class);
        i.putExtra("value", itemId);
        context.startActivity(i);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_goods_details;
    }

    /**
     * The extras are read before anything else. Lists, toolbar and badge are set up before load()
     * so that adapters and views exist when the response arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        itemId = getIntent().getIntExtra("value", 0);
        position = getIntent().getIntExtra("flag",0);
        initToolBar();
        initListView();
        // 软键盘弹出时滚动，避免遮挡数量输入框
        KeyBoardUtil.setKeyboardChangedListener(this, new KeyBoardUtil.OnSoftKeyboardChangeListener() {

            private int scrollY;
            private boolean isShow;

            @Override public void onSoftKeyBoardChange(int softKeybardHeight, boolean visible) {
                if (visible) {
                    int[] location = new int[2];
                    etAmount.getLocationOnScreen(location);
                    int flagY = ScreenUtils.getScreenHeight() - softKeybardHeight - DimenUtils.dp2px(50);

                    if (location[1] > flagY) {
                        scrollY = location[1] - flagY;
                        svParent.scrollBy(0, scrollY);
                        isShow = true;
                    }
                } else {
                    // isShow makes sure a hide event undoes only a scroll this listener made.
                    if (isShow) {
                        svParent.scrollBy(0, -scrollY);
                        isShow = false;
                    }
                }
            }
        });
        // Badge sits on tvCart, shifted right by 22dp; its text is first set from the first load's
        // shopping quantity.
        badgeView = new BadgeView(this);
        badgeView.setTargetView(tvCart);
        badgeView.setTextSize(8);
        badgeView.setBadgeMargin(DimenUtils.dp2px(22), 0, 0, 0);
        load();
    }

    /**
     * Sets up the four lists: detail images, matching goods, similar goods and parameters.
     */
    private void initListView() {
        // Vertical scrolling is disabled so the list lays out inside the NestedScrollView, which
        // does all the scrolling; the same is done for rvParameter.
        rvImg.setLayoutManager(new LinearLayoutManager(this) {
            @Override public boolean canScrollVertically() {
                return false;
            }
        });
        // Each detail image is loaded by callback. On success the bitmap is also written to the
        // file directory, and the file path is stored in the view tag under R.id.iv for the
        // long-press save.
        imgAdapter = new BaseAdapter<GoodsImageVo>(R.layout.item_image){
            @Override protected void convert(BaseViewHolder helper, GoodsImageVo item) {
                helper.addOnLongClickListener(R.id.iv);
                ImageView imageView = (ImageView) helper.getView(R.id.iv);
                ImageView iv_play = (ImageView) helper.getView(R.id.iv_play);
                ImgLoad.loadImg(item.getFImageUrl(), new ILoadImg.CallBack() {
                    @Override public void loadSuccess(String imageUri, View view, Bitmap loadedImage) {
                        imageView.setImageBitmap(loadedImage);

                        // The file name uses the current time, so every successful bind writes a
                        // new file.
                        String imgName = String.format("goods_%s.jpg", System.currentTimeMillis());
                        File file = new File(FileUtils.getFileDir() + imgName);
                        BitmapUtils.writeToSdcard(loadedImage, FileUtils.getFileDir(),imgName);
                        imageView.setTag(R.id.iv, file.getAbsolutePath());
                    }

                    @Override public void loadFail() {

                    }
                });

                // The play overlay shows only for images that carry a video URL.
                iv_play.setVisibility(TextUtils.isEmpty(item.getFVideoUrl()) ? View.GONE : View.VISIBLE);
            }
        };
        imgAdapter.bindToRecyclerView(rvImg);
        // A long press on an image asks to save it to the gallery. The path tag is empty until the
        // image has loaded, and then confirming does nothing.
        imgAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.iv:
                        final String path = (String) view.getTag(R.id.iv);
                        ViewHelper.showConfirmDialog("是否保存到相册", new ViewHelper.ConfirmListener() {
                            @Override
                            public void confirm(View view) {
                                if(!TextUtils.isEmpty(path)){
                                    // Write-storage permission is requested on each confirm; a
                                    // denial only shows a toast, and the save result is reported
                                    // as success or failure.
                                    new RxPermissions(mActivity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            if(aBoolean){
                                                if(BitmapUtils.saveImageToGallery(mActivity,path)){
                                                    toastSuccess("已保存！");
                                                }else{
                                                    toastFail("保存失败！");
                                                }
                                            }else{
                                                ToastUtil.showToast(mActivity,"未打开存储权限");
                                            }
                                        }
                                    });

                                }
                            }
                        },mActivity);


                        break;
                }

                // Returns true so the long press is consumed.
                return true;
            }
        });

        rvMatch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        matchAdapter = new GoodsAdapter();
        matchAdapter.bindToRecyclerView(rvMatch);
        // Tapping a matching item opens its details screen and finishes this one, so the new
        // screen replaces it instead of stacking on top.
        matchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                action(matchAdapter.getData().get(position).getFItemID(),GoodsDetailsAct.this.mActivity);
                finish();
            }
        });

        rvSame.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        sameAdapter = new GoodsAdapter();
        sameAdapter.bindToRecyclerView(rvSame);
        sameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                action(sameAdapter.getData().get(position).getFItemID(),GoodsDetailsAct.this.mActivity);
                finish();
            }
        });

        // Parameter rows are a non-scrolling list with a 1.0 spacing decoration; each row shows
        // FValue1 as the title and FValue2 as the value.
        rvParameter.setLayoutManager(new LinearLayoutManager(this) {
            @Override public boolean canScrollVertically() {
                return false;
            }
        });
        rvParameter.addItemDecoration(new SpacingItemDecoration(1.0f));
        parameterAdapter = new BaseAdapter<ValueStrVo>(R.layout.item_goods_parameter) {
            @Override protected void convert(BaseViewHolder helper, ValueStrVo item) {
                helper.setText(R.id.tv_title, item.getFValue1())
                      .setText(R.id.tv_value, item.getFValue2());
            }
        };
        parameterAdapter.bindToRecyclerView(rvParameter);
    }

    /**
     * Makes the toolbar immersive over the banner and links scrolling to the toolbar's look and to
     * the section tabs.
     */
    private void initToolBar() {
        // toolbar设置
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        StatusBarManager.setImmersiveStatusBar(this);
        StatusBarManager.setImmersiveStatusBarToolbar(toolbar);

        // toolbar初始化
        svParent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // The small price bar (llPrice) is shown only once the bottom of the main price text
            // has scrolled above the bottom of the toolbar.
            @Override public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int
                    oldScrollX, int oldScrollY) {

                int[] location = new int[2];
                tvPrice.getLocationOnScreen(location);
                if(location[1] + tvPrice.getHeight() < toolbar.getHeight()){
                    llPrice.setVisibility(View.VISIBLE);
                }else{
                    llPrice.setVisibility(View.GONE);
                }

                // Within the first 255px the background alpha equals scrollY, since scrollY / 255
                // * 255 is scrollY. For example, scrollY 100 gives alpha 100 with the light "_bg"
                // icons, and above 128 the dark icons and the tab bar appear.
                if (scrollY <= 255) {
                    // 滑动过程中 toolbar背景及图标状态
                    float alpha = (float) scrollY / 255 * 255;
                    alpha = alpha < 0 ? 0 : alpha;
                    toolbar.setBackgroundColor(Color.argb((int) alpha, 240, 240, 240));
                    if (alpha > 128) {
                        ivBarBack.setImageResource(R.mipmap.ic_back_1);
                        ivBarShare.setImageResource(R.mipmap.ic_share);
                        // The tab bar is only shown or hidden when there is more than the goods
                        // tab; with a single tab it keeps the GONE set by initTab.
                        if (tlHead.getTabCount() != 1) {
                            tlHead.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ivBarBack.setImageResource(R.mipmap.ic_back_bg);
                        ivBarShare.setImageResource(R.mipmap.ic_share_bg);
                        if (tlHead.getTabCount() != 1) {
                            tlHead.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // toolbar背景及图标状态
                    if (tlHead.getTabCount() != 1) {
                        tlHead.setVisibility(View.VISIBLE);
                    }
                    toolbar.setBackgroundColor(Color.argb(255, 240, 240, 240));
                }

                // Picks the tab for the current scroll. Each visible section whose top (minus
                // toolbar height) has been reached overrides the earlier checks, in the order
                // matching, similar, parameters, details; with none reached the goods tab stays.
                if (!isClickTab) {
                    // 是否选中切换tab
                    String type = "商品";
                    if (scrollY >= llMatch.getTop() - toolbar.getHeight() && llMatch.getVisibility() == View.VISIBLE) {
                        type = "配套";
                    }
                    if (scrollY >= llSame.getTop() - toolbar.getHeight() && llSame.getVisibility() == View.VISIBLE) {
                        type = "相似";
                    }
                    if (scrollY >= llParameter.getTop() - toolbar.getHeight() && llParameter.getVisibility() == View.VISIBLE) {
                        type = "参数";
                    }
                    if (scrollY >= llImg.getTop() - toolbar.getHeight() && llImg.getVisibility() == View.VISIBLE) {
                        type = "详情";
                    }

                    // The chosen label is matched against the tab titles; a label with no tab
                    // falls back to index 0.
                    int position = 0;
                    for (int i = 0; i < tlHead.getTabCount(); i++) {
                        if (type.equals(tlHead.getTitleView(i).getText().toString())) {
                            position = i;
                            break;
                        }
                    }

                    // Skips setCurrentTab when the tab bar has no tabs, where position 0 is not
                    // below a count of 0.
                    if(position <  tlHead.getTabCount()){
                        tlHead.setCurrentTab(position);
                    }
                } else {
                    // This scroll came from a tab tap; the tap's choice is kept and the flag
                    // cleared so that later scrolls select tabs again.
                    isClickTab = false;
                }
            }
        });
        // Both select and reselect scroll to the tab's section, so tapping the current tab jumps
        // back to its top.
        tlHead.setOnTabSelectListener(new OnTabSelectListener() {
            @Override public void onTabSelect(int position) {
                scroll(tlHead.getTitleView(position).getText().toString());
            }

            @Override public void onTabReselect(int position) {
                scroll(tlHead.getTitleView(position).getText().toString());
            }
        });
    }

    /**
     * Scrolls to the section named by a tab title, offset by the toolbar height so the section
     * starts just below the overlaid toolbar.
     */
    private void scroll(String type) {
        isClickTab = true;
        if ("商品".equals(type)) {
            svParent.scrollTo(0, 0);
        } else if ("配套".equals(type)) {
            svParent.scrollTo(0, llMatch.getTop() - toolbar.getHeight());
        } else if ("相似".equals(type)) {
            svParent.scrollTo(0, llSame.getTop() - toolbar.getHeight());
        } else if ("参数".equals(type)) {
            svParent.scrollTo(0, llParameter.getTop() - toolbar.getHeight());
        } else if ("详情".equals(type)) {
            svParent.scrollTo(0, llImg.getTop() - toolbar.getHeight());
        }
    }

    /**
     * Builds a text-only tab; returning 0 for both icons gives the tab no image.
     */
    private CustomTabEntity getTab(String text) {
        return new CustomTabEntity() {
            @Override public String getTabTitle() {
                return text;
            }

            @Override public int getTabSelectedIcon() {
                return 0;
            }

            @Override public int getTabUnselectedIcon() {
                return 0;
            }
        };
    }

    /**
     * Handles the toolbar, cart, favourite, video and quantity buttons.
     */
    @Override
    @OnClick({
            R.id.iv_bar_back, R.id.iv_bar_share,
            R.id.ll_cart, R.id.ll_add_cart,
            R.id.ll_collect, R.id.iv_play,
            R.id.ib_addition, R.id.ib_subtraction
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bar_back:
                finish();
                break;

            case R.id.iv_bar_share:
                showShareDia();
                break;

            case R.id.ll_add_cart:
                // Add-to-cart needs every offered spec chosen first; after that, an empty or
                // exactly "0" quantity is rejected before the request.
                if(!editable) {
                    toastFail("请先选择规格");
                }
                 else if (TextUtils.isEmpty(etAmount.getText().toString().trim()) || "0".equals(etAmount.getText().toString().trim())) {
                    ToastManager.show("请输入购买数量");
                } else {
                    addCart();
                }
                break;

            case R.id.ll_collect:
                collection();
                break;

            case R.id.ll_cart:
                MainAct.action("购物车",this);
                break;

            case R.id.iv_play:
                if (!TextUtils.isEmpty(goods.getFVideoUrl())) {
                    VideoAct.action(goods.getFVideoUrl(), goods.getFName(), this);
                }
                break;

            case R.id.ib_addition:
                if(!editable) {
                    toastFail("请先选择规格");
                }
                else {
                    // An empty field or a lone "." counts as 0. The arithmetic uses BigDecimal so
                    // fractional amounts keep their decimals, e.g. "2.5" becomes "3.5".
                    String amount2 = etAmount.getText().toString().trim();
                    if (TextUtils.isEmpty(amount2) || ".".equals(amount2)) {
                        amount2 = "0";
                    }
                    etAmount.setText(new BigDecimal(amount2).add(new BigDecimal(1)).toString());
                }
                break;

            case R.id.ib_subtraction:
                if(!editable) {
                    toastFail("请先选择规格");
                }
                else {
                    String amount1 = etAmount.getText().toString().trim();
                    if (TextUtils.isEmpty(amount1) || ".".equals(amount1)) {
                        amount1 = "0";
                    }

                    // Subtracting from "1" gives "0", which clears the field. A negative result
                    // such as "0.5" to "-0.5" is cleared by the amount watcher.
                    String temp = new BigDecimal(amount1).subtract(new BigDecimal(1)).toString();
                    etAmount.setText(temp.equals("0") ? "" : temp);
                }
                break;
        }
    }

    /**
     * First request for the item: spec values are empty or null at this point, the unit id is -1
     * when none is chosen, and isFirst is 1 with refreshType 0.
     */
    private void load() {
        // Reset so the watcher's pass triggered by initText fills in prices without applying the
        // stock check.
        amountFlag = false;
        Helper.handleNet(Api.getApiService()
                .getGoodsDetails(UserModel.getUser().getSupplierId(),UserModel.getUser().getId(),  UserModel.getUser().getServiceUrl(),
                        PhoneUtils.getMachineId(), itemId, currentGoodsAttr1 != null ? currentGoodsAttr1.getFValue1() : "",
                        currentGoodsAttr2 != null ? currentGoodsAttr2.getFValue1() : "", currentGoodsAttrKey1,
                        currentGoodsAttrKey2, currentGoodsUnitVo != null ? currentGoodsUnitVo.getFUnitEntryID() : -1,
                        isFirst, refreshType), new NetCallBack<GoodsDetailsVo>(this) {
            @Override public void doSuccess(GoodsDetailsVo vo) {
                initTab(vo);
                initView(vo);
                // When the user's prices are hidden, every price, unit and total view is hidden
                // after initView has filled them.
                if(UserModel.isHidePrice()){
                    tvPrice.setVisibility(View.INVISIBLE);
                    tvPriceCurrent.setVisibility(View.INVISIBLE);
                    tvPriceMemo.setVisibility(View.INVISIBLE);
                    tvPriceStart.setVisibility(View.INVISIBLE);
                    tvTotalPrice.setVisibility(View.INVISIBLE);
                    tvUnit.setVisibility(View.INVISIBLE);
                    llPriceTop.setVisibility(View.GONE);
                    llPrice.setVisibility(View.INVISIBLE);
                    llPriceAmount.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Builds the tab bar in the order goods, similar, matching, parameters, details. Each optional
     * section gets a tab, is shown and starts its own load only when its flag is 1. The bar starts
     * hidden and the scroll listener reveals it.
     */
    private void initTab(GoodsDetailsVo vo) {
        // 导航
        ArrayList<CustomTabEntity> arrayList = new ArrayList<>();

        // 商品
        arrayList.add(getTab("商品"));

        // 相似
        if (vo.getFExistsSame() == 1) {
            arrayList.add(getTab("相似"));
            rvSame.setVisibility(View.VISIBLE);
            llSame.setVisibility(View.VISIBLE);
            loadSame();
        } else {
            rvSame.setVisibility(View.GONE);
            llSame.setVisibility(View.GONE);
        }

        // 配套
        if (vo.getFExistsMatch() == 1) {
            arrayList.add(getTab("配套"));
            rvMatch.setVisibility(View.VISIBLE);
            llMatch.setVisibility(View.VISIBLE);
            loadMatch();
        } else {
            rvMatch.setVisibility(View.GONE);
            llMatch.setVisibility(View.GONE);
        }

        // 参数
        if (vo.getFExistsPara() == 1) {
            arrayList.add(getTab("参数"));
            rvParameter.setVisibility(View.VISIBLE);
            llParameter.setVisibility(View.VISIBLE);
            parameterAdapter.setNewData(vo.getFGoodsParaList());
        } else {
            rvParameter.setVisibility(View.GONE);
            llParameter.setVisibility(View.GONE);
        }

        // 详情
        if (vo.getFExistsDetail() == 1) {
            arrayList.add(getTab("详情"));
            rvImg.setVisibility(View.VISIBLE);
            llImg.setVisibility(View.VISIBLE);
            loadImg();
        } else {
            rvImg.setVisibility(View.GONE);
            llImg.setVisibility(View.GONE);
        }

        // Replacing the tab data means a reload with a spec change rebuilds the tabs to match the
        // new record's section flags.
        tlHead.setTabData(arrayList);
        tlHead.setVisibility(View.GONE);
    }

    /**
     * Requests the details again with the current spec and unit choices. refreshType tells
     * initView and initGoodsInfo which parts of the response to trust.
     */
    private void reLoad(int refreshType) {
        // From now on initView merges responses instead of replacing the record outright; isFirst
        // never returns to 1.
        isFirst = 0;

        this.refreshType = refreshType;
        // On a spec change the unit is dropped so the request sends -1, and initRadioGroupUnit
        // picks the unit the server marks as selected.
        if (this.refreshType != 0) {
            currentGoodsUnitVo = null;
        }

        amountFlag = false;
        Helper.handleNet(Api.getApiService()
                .getGoodsDetails(UserModel.getUser().getSupplierId(),UserModel.getUser().getId(),  UserModel.getUser().getServiceUrl(),
                        PhoneUtils.getMachineId(), itemId, currentGoodsAttr1 != null ? currentGoodsAttr1.getFValue1() : "",
                        currentGoodsAttr2 != null ? currentGoodsAttr2.getFValue1() : "", currentGoodsAttrKey1,
                        currentGoodsAttrKey2, currentGoodsUnitVo != null ? currentGoodsUnitVo.getFUnitEntryID() : -1,
                        isFirst, refreshType), new NetCallBack<GoodsDetailsVo>(refreshType != 0, this) {
            @Override public void doSuccess(GoodsDetailsVo vo) {
                // Tabs are rebuilt only for spec refreshes; a unit change keeps the current tabs
                // and sections.
                if (GoodsDetailsAct.this.refreshType != 0) {
                    initTab(vo);
                }
                initView(vo);
            }
        });
    }

    /**
     * Fills the detail-image list for this item; called from initTab when the record has details.
     */
    private void loadImg() {
        handleNet(Api.getApiService().listGoodsImg(UserModel.getUser().getSupplierId(),UserModel.getUser().getId(),  UserModel.getUser().getServiceUrl(), itemId), new NetCallBack<List<GoodsImageVo>>() {
            @Override public void doSuccess(List<GoodsImageVo> vo) {
                imgAdapter.setNewData(vo);
            }
        });
    }

    /**
     * Loads matching goods using listGoodsMatch with a final argument of 2; loadSame uses the same
     * call with 1.
     */
    private void loadMatch() {
        handleNet(Api.getApiService()
                .listGoodsMatch(UserModel.getUser().getSupplierId(),UserModel.getUser().getId(),  UserModel.getUser().getServiceUrl(), PhoneUtils.getMachineId(), itemId, 2), new NetCallBack<List<GoodsVo>>() {
            @Override public void doSuccess(List<GoodsVo> vo) {
                matchAdapter.setNewData(vo);
            }
        });
    }

    private void loadSame() {
        handleNet(Api.getApiService()
                .listGoodsMatch(UserModel.getUser().getSupplierId(),UserModel.getUser().getId(),   UserModel.getUser().getServiceUrl(), PhoneUtils.getMachineId(), itemId, 1), new NetCallBack<List<GoodsVo>>() {
            @Override public void doSuccess(List<GoodsVo> vo) {
                sameAdapter.setNewData(vo);
            }
        });
    }

    /**
     * Merges a new details response into `goods` and redraws. initGoodsInfo runs before initText
     * because it sets currentGoodsUnitVo, which initText and the amount watcher read.
     */
    private void initView(GoodsDetailsVo goodsDetailsVo) {
        // 数据处理
        if (isFirst == 1) {
            // On the first load the response is kept as-is and the amount watcher is installed,
            // only once since isFirst never returns to 1.
            goods = goodsDetailsVo;
            initAmountListener();
            badgeView.setText(goods.getFShoppingQtyV());
        } else {
            // 图片单独处理
            if (goodsDetailsVo.getFImageList() == null || goodsDetailsVo.getFImageList().size() == 0) {
                // A response without images keeps the previous image list, so the banner does not
                // go empty on reload.
                goodsDetailsVo.setFImageList(goods.getFImageList());
            }

            // 规格处理
            if (refreshType == 0) {
                // A unit change keeps the previous specs, unit list (with FSel set locally by the
                // unit listener), shopping quantity, price tiers and price memo. The quantity
                // converted by the unit listener therefore reaches initText.
                goodsDetailsVo.setFUsrDefInfo(goods.getFUsrDefInfo());
                goodsDetailsVo.setFUnitList(goods.getFUnitList());
                goodsDetailsVo.setFShoppingQtyV(goods.getFShoppingQtyV());
                goodsDetailsVo.setFPriceDistance(goods.getFPriceDistance());
                goodsDetailsVo.setFPriceMemo(goods.getFPriceMemo());
            } else {
                // With one spec the previous spec list is kept whole. With two, only the other
                // spec's options are taken from the response, whose single entry holds them, and
                // are written into the kept list.
                if (goods.getFUsrDefInfo().size() == 1) {
                    goodsDetailsVo.setFUsrDefInfo(goods.getFUsrDefInfo());
                } else if (goods.getFUsrDefInfo().size() > 1) {
                    if (goodsDetailsVo.getFUsrDefInfo() != null && goodsDetailsVo.getFUsrDefInfo().size() > 0) {
                        // refreshType 1 (spec 2 changed) refreshes spec 1's options at index 0;
                        // refreshType 2 refreshes spec 2's options at index 1.
                        if (refreshType == 1) {
                            goods.getFUsrDefInfo().get(0).setFChildrenList(goodsDetailsVo.getFUsrDefInfo().get(0).getFChildrenList());
                        } else if (refreshType == 2) {
                            goods.getFUsrDefInfo().get(1).setFChildrenList(goodsDetailsVo.getFUsrDefInfo().get(0).getFChildrenList());
                        }
                    }
                    goodsDetailsVo.setFUsrDefInfo(goods.getFUsrDefInfo());
                }
            }
            goods = goodsDetailsVo;
        }

        // 规格
        if (isFirst == 1 || (goods.getFUsrDefInfo() != null && goods.getFUsrDefInfo().size() >= 1)) {
            // Spec and unit groups are rebuilt on the first load and on any later load that has at
            // least one spec; after that come the banner, promotions and text.
            initGoodsInfo();
        }

        // 顶部图片
        initBanner();
        // 活动
        initPromotion();
        // 文字
        initText();
    }

    /**
     * Sets the video icon, the "n/total" image indicator, the banner's click-to-preview action and
     * its images.
     */
    private void initBanner() {
        // 视频图标
        if (TextUtils.isEmpty(goods.getFVideoUrl())) {
            ivPlay.setVisibility(View.GONE);
        } else {
            ivPlay.setVisibility(View.VISIBLE);
        }

        // The indicator is shown only for two or more images.
        if (goods.getFImageList() == null || goods.getFImageList().size() < 2) {
            llBannerIndicator.setVisibility(View.GONE);
        } else {
            llBannerIndicator.setVisibility(View.VISIBLE);

            // The count view holds "/" plus the total; the page listener writes the 1-based
            // current page next to it, e.g. page index 2 shows "3" and "/5".
            tvImgCount.setText("/" + goods.getFImageList().size());

            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override public void onPageSelected(int position) {
                    tvImgPosition.setText((position + 1) + "");
                }

                @Override public void onPageScrollStateChanged(int state) {

                }
            });
        }

        // 点击监听
        banner.setOnBannerListener(new OnBannerListener() {
            // Opens the full-screen preview with every image URL and the clicked index.
            @Override public void OnBannerClick(int position) {
                Bundle bundle = new Bundle();
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < goods.getFImageList().size(); i++) {
                    list.add(goods.getFImageList().get(i).getFValue());
                }
                bundle.putInt("position", position);
                bundle.putStringArrayList("imageList", list);
                IntentUtil.mStartActivityWithBundle(mActivity, PreViewActivity.class, bundle);
            }
        });

        // Banner images are ValueVo items whose FValue is the image URL.
        banner.setImages(goods.getFImageList()).setImageLoader(new ImageLoader<ValueVo>() {
            @Override public void displayView(Context context, ValueVo value, ImageView parentView) {
                ImgLoad.loadImg(value.getFValue(), parentView);
            }
        }).start();
    }

    /**
     * Fills the name, prices, stock, memo, amount and favourite state from `goods`.
     */
    private void initText() {
        // FShowPriceAndAmount == 0 hides both the top price block and the amount/total row; it
        // also suppresses the price memo below.
        if (goods.getFShowPriceAndAmount() == 0) {
            llPriceTop.setVisibility(View.GONE);
            llPriceAmount.setVisibility(View.GONE);
        } else {
            llPriceTop.setVisibility(View.VISIBLE);
            llPriceAmount.setVisibility(View.VISIBLE);
        }

        // The suggested retail price row appears only when a value is present, prefixed with ¥.
        if (TextUtils.isEmpty(goods.getFRetailprice())) {
            tvPriceAdvice.setVisibility(View.GONE);
            tvPriceAdviceDes.setVisibility(View.GONE);
            tvPriceAdvice.setText(null);
        } else {
            tvPriceAdvice.setVisibility(View.VISIBLE);
            tvPriceAdviceDes.setVisibility(View.VISIBLE);
            tvPriceAdvice.setText("¥" + goods.getFRetailprice());
        }

        // Setting the amount runs the amount watcher, which may recompute the tiered price and
        // write it into `goods`, so the price views set below show that result.
        etAmount.setText(goods.getFShoppingQtyV().equals("0") ? "" : goods.getFShoppingQtyV());

        tvName.setText(goods.getFName());
        TextViewUtils.setText(tvMemo, goods.getFMemo());
        if (!TextUtils.isEmpty(goods.getFPriceMemo()) && goods.getFShowPriceAndAmount() != 0) {
            tvPriceMemo.setVisibility(View.VISIBLE);
            tvPriceMemo.setText(goods.getFPriceMemo());
        } else {
            tvPriceMemo.setVisibility(View.GONE);
        }

        // Needs currentGoodsUnitVo, which initRadioGroupUnit sets from the unit marked FSel == 1.
        tvCurrentUnit.setText(currentGoodsUnitVo.getFUnitName());
        tvPrice.setText(goods.getFPrice());
        tvUnit.setText(goods.getFUnit());

        tvPriceCurrent.setText(goods.getFPrice());
        tvUnitCurrent.setText(goods.getFUnit());
        // The original (pre-discount) price is shown struck through, prefixed with ¥, or empty
        // when absent.
        TextViewUtils.setTextViewCenterLine(tvPriceStart);
        tvPriceStart.setText(TextUtils.isEmpty(goods.getFBzkPrice()) ? "" : "¥" + goods.getFBzkPrice());
        TextViewUtils.setText(tvStock, goods.getFStockQty());
        etUserMemo.setText(goods.getFUserMemo());
        if (goods.getFInCollect() == 1) {
            cvCollect.setChecked(true);
        } else {
            cvCollect.setChecked(false);
        }
    }

    /**
     * "#.####" shows up to 4 decimals with no trailing zeros (30.50 becomes "30.5"); the 8-decimal
     * format is used when converting amounts between units.
     */
    DecimalFormat amountDecimalFormat = new DecimalFormat("#.####");
    DecimalFormat amountDecimalFormat8 = new DecimalFormat("#.########");
    /**
     * Recomputes the price tier, base-unit quantity and total on every amount change, and stores
     * the base quantity in tvAmount's tag.
     */
    private void initAmountListener() {
        etAmount.addTextChangedListener(new TextWatcher() {
            private String beforeStr;

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The previous text is kept so an over-stock entry can be put back.
                beforeStr = s.toString();
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                // Once a full pass has run (amountFlag true), a change that leaves the text the
                // same is ignored.
                if (!(str.equals(beforeStr) && amountFlag)) {
                    try {
                        // The cursor is moved to the end after each change.
                        etAmount.setSelection(str.length());
                    } catch (Exception e) {
                        PLog.e(e.toString());
                    }

                    // Empty or "." counts as 0 for the calculations below and disables the minus
                    // button; a positive value enables it.
                    if(TextUtils.isEmpty(str) || ".".equals(str)){
                        str = "0";
                        ibSubtraction.setEnabled(false);
                    }else if (new BigDecimal(str).compareTo(new BigDecimal(0)) < 0) {
                        // A negative amount clears the field and stops; the cleared text runs the
                        // watcher again as zero.
                        etAmount.setText(null);
                        ibSubtraction.setEnabled(false);
                        return;
                    }else  if (new BigDecimal(str).compareTo(new BigDecimal(0)) == 0) {
                        ibSubtraction.setEnabled(false);
                    }else{
                        ibSubtraction.setEnabled(true);
                    }

                    // The stock check applies only after the first full pass, so an amount loaded
                    // from the server is not rejected. An entry above FStockQtyCheck is reverted
                    // to the previous text and the server-supplied over-quantity message is shown.
                    String stock = goods.getFStockQtyCheck() + "";
                    int compareResult = new BigDecimal(str).compareTo(new BigDecimal(stock));
                    if (compareResult > 0 && amountFlag) {
                        etAmount.setText(beforeStr);
                        toastFail(goods.getFOverQtyActionText());
                        return;
                    }

                    // The base-quantity line is shown only when the selected unit is not the base
                    // unit (exchange not 1).
                    if(currentGoodsUnitVo.getFExchange() != 1){
                        tvAmount.setVisibility(View.VISIBLE);
                    }else{
                        tvAmount.setVisibility(View.GONE);
                    }


                    // 阶梯价格
                    if (goods.getFPriceDistance() != null && goods.getFPriceDistance().size() > 0) {
                        // Walks the price tiers from last to first and uses the first whose
                        // FExchange threshold is reached by amount × unit exchange, counted in
                        // base units; a zero amount is priced as 1. Example: thresholds 1, 10, 50
                        // and a 12-piece unit, amount 1 gives 12 and selects the tier with
                        // threshold 10. If no tier matches, the price from the server stays.
                        for (int i = goods.getFPriceDistance().size() - 1; i >= 0; i--) {
                            GoodsDetailsVo.Price price = goods.getFPriceDistance().get(i);
                            BigDecimal amountBigDecimal,priceStr,priceBeforeStr;
                            String unitStr;
                            amountBigDecimal = new BigDecimal("0".equals(str) ? "1" : str);
                            if (amountBigDecimal.multiply(new BigDecimal(currentGoodsUnitVo.getFExchange() + "")).compareTo(new BigDecimal(price.getFExchange() + "")) >= 0) {

                                // With FUseAuxPriceCacu == 1 the tier's base-unit price is scaled
                                // to the selected unit and labelled with its name, e.g. 2.5 × 12 =
                                // 30 per box. Otherwise the base price and base unit name are
                                // used.
                                if(goods.getFUseAuxPriceCacu() == 1){
                                    priceStr = new BigDecimal(price.getFPrice()).multiply(new BigDecimal(currentGoodsUnitVo.getFExchange()));
                                    priceBeforeStr = new BigDecimal(price.getFBzkPrice()).multiply(new BigDecimal(currentGoodsUnitVo.getFExchange()));
                                    unitStr = currentGoodsUnitVo.getFUnitName();
                                }else{
                                    priceStr = new BigDecimal(price.getFPrice());
                                    priceBeforeStr = new BigDecimal(price.getFBzkPrice());
                                    unitStr = goods.getFBaseUnitName();
                                }
                                // These double values are what the total and add-to-cart use.
                                goods.setFPriceV(priceStr.doubleValue());
                                goods.setFBzkPriceV(priceBeforeStr.doubleValue());

                                // The original price is replaced only when it is higher than the
                                // new price; otherwise the previous struck-through text stays.
                                if(goods.getFPriceV() < goods.getFBzkPriceV()){
                                    goods.setFBzkPrice(amountDecimalFormat.format(priceBeforeStr));
                                }

                                // The formatted price is split at the decimal point into two
                                // views: "30" shows "30" and "/box", while "2.5" shows "2." and
                                // "5/piece", so the decimals sit in the unit view.
                                String[] priceInfo = amountDecimalFormat.format(priceStr).split("\\.");
                                if(priceInfo.length == 1){
                                    goods.setFPrice(priceInfo[0]);
                                    goods.setFUnit("/" +unitStr);
                                }

                                if(priceInfo.length == 2){
                                    goods.setFPrice(priceInfo[0] + ".");
                                    goods.setFUnit(priceInfo[1] + "/" + unitStr);
                                }

                                tvPrice.setText(goods.getFPrice());
                                tvUnit.setText(goods.getFUnit());
                                tvPriceCurrent.setText(goods.getFPrice());
                                tvUnitCurrent.setText(goods.getFUnit());
                                tvPriceStart.setText(TextUtils.isEmpty(goods.getFBzkPrice()) ? "" : "¥" + goods.getFBzkPrice());
                                break;
                            }
                        }
                    }

                    // Base quantity = unit exchange × amount, e.g. 3 boxes of 12 gives 36. Zero
                    // clears the quantity and total.
                    BigDecimal amountBigDecimal = new BigDecimal(currentGoodsUnitVo.getFExchange() + "").multiply(new BigDecimal(str));
                    if(amountBigDecimal.doubleValue() == 0){
                        tvAmount.setText("");
                        tvTotalPrice.setText("");
                    }else{
                        tvAmount.setText(amountDecimalFormat.format(amountBigDecimal) + goods.getFBaseUnitName());
                        BigDecimal tvTotalPriceStr;
                        // In the scaled-price mode the total is amount × price per selected unit;
                        // otherwise it is base quantity × base price. Both give 90.00 for 3 boxes
                        // at 30 or 36 pieces at 2.5, rounded half-up to 2 decimals.
                        if(goods.getFUseAuxPriceCacu() == 1){
                            tvTotalPriceStr = new BigDecimal(str).multiply(new BigDecimal(goods.getFPriceV() + "")).setScale(2, BigDecimal.ROUND_HALF_UP);
                        }else{
                            tvTotalPriceStr = amountBigDecimal.multiply(new BigDecimal(goods.getFPriceV() + "")).setScale(2, BigDecimal.ROUND_HALF_UP);
                        }
                        tvTotalPrice.setText(new DecimalFormat("0.00").format(tvTotalPriceStr));
                    }

                    // The unit listener reads this tag to convert the amount into a newly chosen
                    // unit. The early returns for negative or over-stock input leave the previous
                    // tag in place.
                    tvAmount.setTag(amountBigDecimal);


                    // After the first complete pass, stock checks apply and repeated identical
                    // text is ignored.
                    amountFlag = true;
                }
            }

            @Override public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Shows the promotions list only when the record has entries; a new adapter is made on each
     * call, with each row showing the promotion type and its subject.
     */
    private void initPromotion() {

        if (goods.getFCxInfoList() != null && goods.getFCxInfoList().size() > 0) {
            llPromotion.setVisibility(View.VISIBLE);
            rvPromotion.setLayoutManager(new LinearLayoutManager(this));
            BaseAdapter<ValueVo> valueVoBaseAdapter = new BaseAdapter<ValueVo>(R.layout.item_promotion) {
                @Override protected void convert(BaseViewHolder helper, ValueVo item) {
                    TextView tv_promotion = (TextView) helper.getView(R.id.tv_promotion);
                    TextView tvPromotionDes = (TextView) helper.getView(R.id.tv_promotion_des);
                    tvPromotionDes.setText(item.getFSubject());
                    tv_promotion.setText(item.getFCxType());
                }
            };
            rvPromotion.setAdapter(valueVoBaseAdapter);
            valueVoBaseAdapter.setNewData(goods.getFCxInfoList());

        } else {
            llPromotion.setVisibility(View.GONE);
        }
    }

    /**
     * Builds up to two spec radio groups from FUsrDefInfo, sets `editable` from their checked
     * state and rebuilds the unit group.
     */
    private void initGoodsInfo() {
        int goodInfoSize = 0;
        if(goods.getFUsrDefInfo() != null){
            goodInfoSize = goods.getFUsrDefInfo().size();
        }
        // With no specs both rows are hidden and `editable` keeps its previous value, true at
        // start.
        if (goodInfoSize == 0) {
            llGoodsInfo1.setVisibility(View.GONE);
            llGoodsInfo2.setVisibility(View.GONE);
        } else {
            // 规格一
            GoodsAttrVo goodsAttrVo1 = goods.getFUsrDefInfo().get(0);
            // A null option list counts as 0 options.
            int size1 = 0;
            if(goodsAttrVo1.getFChildrenList() != null){
                size1 = goodsAttrVo1.getFChildrenList().size();
            }
            // On the first load a spec with 0 or 1 options is hidden. On a refresh of this spec's
            // options (refreshType 1) it is shown if any option remains. Other loads keep the
            // current visibility.
            if (isFirst == 1 && size1 <= 1) {
                llGoodsInfo1.setVisibility(View.GONE);
            } else if (refreshType == 1) {
                if (size1 == 0) {
                    llGoodsInfo1.setVisibility(View.GONE);
                } else {
                    llGoodsInfo1.setVisibility(View.VISIBLE);
                }
            }
            currentGoodsAttrKey1 = goodsAttrVo1.getFFieldName();
            tvGoodsInfoTitle1.setText(goodsAttrVo1.getFCaption());
            // The group listener is removed while buttons are rebuilt and pre-checked, so the
            // checks made by initGoodsAttr do not trigger reLoad.
            rgGoodsInfo1.setOnCheckedChangeListener(null);
            initGoodsAttr(goodsAttrVo1, rgGoodsInfo1, 1);
            rgGoodsInfo1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The previous choice loses its "1" mark. A cleared group (checkedId -1) nulls
                    // the choice; both branches call reLoad(2) so spec 2's options are refreshed
                    // for the new spec 1 value.
                    if (currentGoodsAttr1 != null) {
                        currentGoodsAttr1.setFValue2("0");
                    }
                    if (checkedId == -1) {
                        currentGoodsAttr1 = null;
                        reLoad(2);
                    } else {
                        // Button ids are 0..n-1 set in initGoodsAttr, looked up inside this group,
                        // and the tag holds the option's ValueVo.
                        AppCompatRadioButton appCompatRadioButton = (AppCompatRadioButton) group.findViewById(checkedId);
                        if (appCompatRadioButton.isChecked()) {
                            currentGoodsAttr1 = (ValueVo) group.findViewById(checkedId).getTag();
                            currentGoodsAttr1.setFValue2("1");
                            reLoad(2);
                        }
                    }
                }
            });

            // 规格二
            if (goodInfoSize > 1) {
                // The second spec mirrors the first: hidden on the first load with 0 or 1 options,
                // re-shown when its own options are refreshed (refreshType 2), and its changes
                // call reLoad(1).
                GoodsAttrVo goodsAttrVo2 = goods.getFUsrDefInfo().get(1);
                int size2 = 0;
                if(goodsAttrVo2.getFChildrenList() != null){
                    size2 = goodsAttrVo2.getFChildrenList().size();
                }
                if (isFirst == 1 && size2 <= 1) {
                    llGoodsInfo2.setVisibility(View.GONE);
                } else if (refreshType == 2) {
                    if (size2 == 0) {
                        llGoodsInfo2.setVisibility(View.GONE);
                    } else {
                        llGoodsInfo2.setVisibility(View.VISIBLE);
                    }
                }
                currentGoodsAttrKey2 = goodsAttrVo2.getFFieldName();
                tvGoodsInfoTitle2.setText(goodsAttrVo2.getFCaption());
                rgGoodsInfo2.setOnCheckedChangeListener(null);
                initGoodsAttr(goodsAttrVo2, rgGoodsInfo2, 2);
                rgGoodsInfo2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                        if (currentGoodsAttr2 != null) {
                            currentGoodsAttr2.setFValue2("0");
                        }
                        if (checkedId == -1) {
                            currentGoodsAttr2 = null;
                            reLoad(1);
                        } else {
                            AppCompatRadioButton appCompatRadioButton = (AppCompatRadioButton) group.findViewById(checkedId);
                            if (appCompatRadioButton.isChecked()) {
                                currentGoodsAttr2 = (ValueVo) group.findViewById(checkedId).getTag();
                                currentGoodsAttr2.setFValue2("1");
                                reLoad(1);
                            }
                        }
                    }
                });
            } else {
                llGoodsInfo2.setVisibility(View.GONE);
            }

            // Example: spec 1 chosen, spec 2 offering options but none chosen, gives editable
            // false, the amount field disabled, and the quantity buttons asking for a spec choice.
            // A group with no buttons does not affect the result.
            if(rgGoodsInfo1.getChildCount() > 0) {
                editable = rgGoodsInfo1.getCheckedRadioButtonId() != -1;
            }

            if(goodInfoSize > 1 && rgGoodsInfo1.getChildCount() > 0 && rgGoodsInfo2.getChildCount() > 0){
                editable = rgGoodsInfo2.getCheckedRadioButtonId() != -1 && editable;
            }
            // Only the field's enabled state is set here; the buttons check `editable` themselves.
            etAmount.setEnabled(editable);
        }

        // The unit group is rebuilt after the specs, whether or not any spec exists.
        initRadioGroupUnit();
    }

    /**
     * 设置商品属性
     *
     * @param goodsAttrVo
     * @param radioGroup
     * @param position    1:规格1, 2:规格2
     */
    private void initGoodsAttr(GoodsAttrVo goodsAttrVo, RadioGroup radioGroup, int position) {
        // Clears and refills the group. Options whose FValue2 is "1" are checked and stored as the
        // current choice for spec `position`.
        radioGroup.removeAllViews();
        radioGroup.clearCheck();
        if (goodsAttrVo.getFChildrenList() == null) {
            return;
        }
        for (int i = 0; i < goodsAttrVo.getFChildrenList().size(); i++) {
            AppCompatRadioButton appCompatRadioButton = new AppCompatRadioButton(GoodsDetailsAct.this);
            // Ids are list indexes, so both spec groups reuse 0..n-1; lookups are always made
            // through the owning group.
            appCompatRadioButton.setId(i);
            ColorStateList colorStateList = getResources().getColorStateList(R.color.check_text_white);
            appCompatRadioButton.setTextColor(colorStateList);
            appCompatRadioButton.setTextSize(13);
            appCompatRadioButton.setGravity(Gravity.CENTER);
            appCompatRadioButton.setMinWidth(DimenUtils.dp2px(62));
            appCompatRadioButton.setBackgroundResource(R.drawable.check_img_bg_gray_5);
            appCompatRadioButton.setPadding(DimenUtils.dp2px(12), 0, DimenUtils.dp2px(12), 0);
            appCompatRadioButton.setButtonDrawable(null);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams
                    .WRAP_CONTENT);
            layoutParams.setMargins(0, 0, DimenUtils.dp2px(15), DimenUtils.dp2px(10));
            appCompatRadioButton.setLayoutParams(layoutParams);
            appCompatRadioButton.setText(goodsAttrVo.getFChildrenList().get(i).getFValue1());
            appCompatRadioButton.setTag(goodsAttrVo.getFChildrenList().get(i));
            radioGroup.addView(appCompatRadioButton);

            // setChecked runs before the per-button listeners below are attached, so a
            // pre-selected button gets no "111" hint and a single click on it clears the group.
            if ("1".equals(goodsAttrVo.getFChildrenList().get(i).getFValue2())) {
                appCompatRadioButton.setChecked(true);
                if (position == 1) {
                    currentGoodsAttr1 = goodsAttrVo.getFChildrenList().get(i);
                } else {
                    currentGoodsAttr2 = goodsAttrVo.getFChildrenList().get(i);
                }
            } else {
                appCompatRadioButton.setChecked(false);
            }

            // 标记本次点击是否刚刚选中，点击已选中的项时取消选择
            appCompatRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                // A button that becomes checked gets the hint "111". A radio button's click
                // toggles its check state before the click listener runs, so the hint shows
                // whether this click did the selecting.
                @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        appCompatRadioButton.setHint("111");
                    }
                }
            });

            // If the click did not select the button (it was already checked), the group is
            // cleared, which fires the group listener with -1 and reloads. The hint is then set to
            // "222" so the next click on this checked button deselects it.
            appCompatRadioButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (appCompatRadioButton.getHint() == null || !("111".equals(appCompatRadioButton.getHint().toString()))) {
                        radioGroup.clearCheck();
                    }
                    appCompatRadioButton.setHint("222");
                }
            });
        }
    }

    /**
     * 设置单位
     */
    private void initRadioGroupUnit() {
        // With no units the previous buttons and currentGoodsUnitVo are left as they are.
        if (goods.getFUnitList() == null || goods.getFUnitList().size() == 0) {
            return;
        }
        // The listener is detached while buttons are rebuilt and pre-checked, so the initial
        // selection does not trigger a conversion and reload.
        rgUnit.removeAllViews();
        rgUnit.setOnCheckedChangeListener(null);
        rgUnit.clearCheck();

        for (int i = 0; i < goods.getFUnitList().size(); i++) {
            AppCompatRadioButton appCompatRadioButton = new AppCompatRadioButton(GoodsDetailsAct.this);
            appCompatRadioButton.setId(i);
            ColorStateList colorStateList = getResources().getColorStateList(R.color.check_text_yellow);
            appCompatRadioButton.setTextColor(colorStateList);
            appCompatRadioButton.setTextSize(11);
            appCompatRadioButton.setPadding(DimenUtils.dp2px(5), 0, DimenUtils.dp2px(15), 0);
            appCompatRadioButton.setButtonDrawable(R.drawable.check_radio_12);
            // Label is the unit name at 1.3x size followed by its package text.
            SpannableString spannableString = new SpannableString(goods.getFUnitList().get(i).getFUnitName() + goods.getFUnitList().get(i).getFPackages());
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.3f);
            spannableString.setSpan(sizeSpan, 0, goods.getFUnitList().get(i).getFUnitName().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            appCompatRadioButton.setText(spannableString);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, DimenUtils.dp2px(40));
            layoutParams.setMargins(0, 0, DimenUtils.dp2px(15), DimenUtils.dp2px(10));
            appCompatRadioButton.setLayoutParams(layoutParams);
            appCompatRadioButton.setTag(goods.getFUnitList().get(i));
            rgUnit.addView(appCompatRadioButton);

            // The unit marked FSel == 1 is checked and becomes currentGoodsUnitVo.
            if (goods.getFUnitList().get(i).getFSel() == 1) {
                appCompatRadioButton.setChecked(true);
                currentGoodsUnitVo = goods.getFUnitList().get(i);
            } else {
                appCompatRadioButton.setChecked(false);
            }

            // Remembers the name of the unit with exchange rate 1.0.
            if (goods.getFUnitList().get(i).getFExchange() == 1.0) {
                unitMinStr = goods.getFUnitList().get(i).getFUnitName();
            }
        }

        int size = goods.getFUnitList().size();
        // With a single unit the selector is hidden and the stock text moves to the left.
        if (size <= 1) {
            llUnit.setVisibility(View.GONE);
            tvStock.setGravity(Gravity.LEFT);
        } else {
            llUnit.setVisibility(View.VISIBLE);
            tvStock.setGravity(Gravity.RIGHT);
        }

        // When the unit changes, the amount is converted into the new unit before reloading
        // prices.
        rgUnit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                // FSel is moved to the new unit; a refreshType 0 reload keeps this local unit
                // list, so the choice survives it.
                if (currentGoodsUnitVo != null) {
                    currentGoodsUnitVo.setFSel(0);
                }
                currentGoodsUnitVo = (GoodsUnitVo) group.findViewById(checkedId).getTag();
                currentGoodsUnitVo.setFSel(1);
                // The base quantity comes from the amount watcher's tag and is divided by the new
                // unit's exchange, truncated to 10 places.
                BigDecimal amountBigDecimal = (BigDecimal)tvAmount.getTag();
                BigDecimal value = amountBigDecimal.divide(new BigDecimal(currentGoodsUnitVo.getFExchange()  + ""),10,BigDecimal.ROUND_DOWN);
                String amount = etAmount.getText().toString();
                if(TextUtils.isEmpty(amount)){
                    amount = "0";
                }
                // Example: 30 pieces switched to a 12-piece box gives 2.5; since 30 > 2.5 the
                // amount becomes the whole number "2". Switching 2 boxes (24 pieces) to pieces
                // gives 24; 2 is not above 24, so it becomes "24", formatted to at most 8
                // decimals.
                if(new BigDecimal(amount).compareTo(value) > 0){
                    goods.setFShoppingQtyV(value.intValue() + "");
                }else{
                    goods.setFShoppingQtyV(amountDecimalFormat8.format(value));
                }

                // amountFlag is cleared so the converted amount goes through the watcher without
                // the stock check. A zero amount clears the field.
                amountFlag = false;
                etAmount.setText(goods.getFShoppingQtyV().equals("0") ? "" : goods.getFShoppingQtyV());

                tvCurrentUnit.setText(currentGoodsUnitVo.getFUnitName());

                // 切换单位重新加载
                reLoad(0);
            }
        });
    }

    /** 添加购物车 */
    private void addCart() {
        // Sends the item id and the record's item id, the chosen spec values (empty when none),
        // the unit entry id and exchange, the typed amount, the prices the watcher may have
        // updated, the memo, and the server-provided promotion and history-price fields.
        Helper.handleNet(Api.getApiService()
                .addCart(UserModel.getUser().getSupplierId(),UserModel.getUser().getId(),  UserModel.getUser().getServiceUrl(),
                        PhoneUtils.getMachineId(), itemId, goods.getFItemID(),
                        currentGoodsAttr1 == null ? "" : currentGoodsAttr1.getFValue1(), currentGoodsAttr2 == null ? "" : currentGoodsAttr2.getFValue1(),
                        currentGoodsUnitVo.getFUnitEntryID(), currentGoodsUnitVo.getFExchange(),
                        etAmount.getText().toString().trim(), goods.getFBzkPriceV(), goods.getFPriceV(),
                        etUserMemo.getText().toString().trim(), goods.getFSdyhBillID(), goods.getFCxtypeID(),
                        goods.getFUseHisPrice(),null),
                new NetCallBack<GoodsSaveVo>(this) {
                    @Override public void doSuccess(GoodsSaveVo vo) {
                        toastSuccess("添加成功");
                        // The badge is set to the amount just added.
                        badgeView.setText(etAmount.getText().toString().trim());
                        // The RxBus event carries the item id, unit entry id, the opening position
                        // and code 1001, and is posted one second after success.
                        tvName.postDelayed(new Runnable() {
                            @Override public void run() {
                                RxBus.getInstance()
                                     .post(new MsgEvent("" + goods.getFItemID(), "" +
                                                     currentGoodsUnitVo.getFUnitEntryID(),
                                             "" + position, 1001));
                            }
                        }, 1000);
                    }
                });
    }

    /** 收藏与取消收藏 */
    private void collection() {
        // isCollect records the state before the request; on success the checkbox is flipped and
        // the record's FInCollect follows it. A failed request leaves both unchanged.
        if (cvCollect.isChecked()) {
            isCollect = 1;
        } else {
            isCollect = 0;
        }
        Helper.handleNet(Api.getApiService()
                .collectGoods(UserModel.getUser().getSupplierId(),UserModel.getUser().getId(),  "" + goods.getFItemID(), isCollect),
                new NetCallBack<Object>() {
                    @Override public void doSuccess(Object vo) {
                        cvCollect.setChecked(!cvCollect.isChecked());
                        if (cvCollect.isChecked()) {
                            goods.setFInCollect(1);
                        } else {
                            goods.setFInCollect(0);
                        }
                        // The message follows the pre-tap state: checked (1) shows the removal
                        // message, unchecked shows the added message.
                        toastSuccess(isCollect == 1 ? "移除收藏成功" : "添加收藏成功");
                    }
                });
    }

    /**
     * Auto-play is stopped before the activity is torn down.
     */
    @Override protected void onDestroy() {
        banner.stopAutoPlay();
        super.onDestroy();
    }

    /**
     * Rows for similar and matching goods with a quick-add button. Taps are debounced so one
     * add-to-cart request goes out one second after the last tap.
     */
    private class GoodsAdapter extends BaseAdapter<GoodsVo> {
        /**
         * The pending one-second timer for the next save and the time of the last tap; both are
         * shared by every row of this adapter.
         */
        private DisposableObserver addObserver;
        private long lastAddTime = 0;

        public GoodsAdapter() {
            super(R.layout.item_goods_v);

            // 加入购物车
            setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                // Only the add button is handled; its id is registered in convert.
                @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    final GoodsVo goodsVo = getData().get(position);

                    switch (view.getId()) {
                        case R.id.iv_add:
                            // The new quantity is the current one plus 1. If it exceeds
                            // FStockQtyCheck, the server's message is shown and nothing changes.
                            BigDecimal amount = new BigDecimal(goodsVo.getFShoppingQtyV()).add(new BigDecimal("1"));
                            int compareResult = amount.compareTo(new BigDecimal(goodsVo.getFStockQtyCheck()));
                            if (compareResult > 0) {
                                toastFail(goodsVo.getFOverQtyActionText());
                                return;
                            }

                            // The row's quantity is raised at once, so several quick taps build up
                            // before the delayed save sends the total.
                            goodsVo.setFShoppingQtyV(amount.toString());

                            // Runs the fly-to-cart animation; the badge shows this row's quantity
                            // when it ends.
                            GoodsDetailsAct.this.addCartAnim(view, goodsVo);

                            // A tap within one second of the previous one disposes the pending
                            // timer and starts a new one. Example: taps at 0, 0.4 and 0.9 s give
                            // one save at about 1.9 s with the quantity raised by 3.
                            if (System.currentTimeMillis() - lastAddTime < 1000) {
                                if (addObserver != null && !addObserver.isDisposed()) {
                                    addObserver.dispose();
                                    addObserver = new DisposableObserver<Long>() {
                                        @Override public void onNext(Long integer) {
                                            save(goodsVo, position);
                                        }

                                        @Override public void onError(Throwable e) {

                                        }

                                        @Override public void onComplete() {

                                        }
                                    };
                                    Observable.timer(1, TimeUnit.SECONDS)
                                              .observeOn(AndroidSchedulers.mainThread())
                                              .subscribe(addObserver);
                                }

                            } else {
                                // The first tap after a pause of one second or more schedules a
                                // save one second later, delivered on the main thread.
                                addObserver = new DisposableObserver<Long>() {
                                    @Override public void onNext(Long integer) {
                                        save(goodsVo, position);
                                    }

                                    @Override public void onError(Throwable e) {

                                    }

                                    @Override public void onComplete() {

                                    }
                                };
                                Observable.timer(1, TimeUnit.SECONDS)
                                          .observeOn(AndroidSchedulers.mainThread())
                                          .subscribe(addObserver);
                            }

                            // Every accepted tap updates the time, so the debounce window is
                            // measured from the most recent tap.
                            lastAddTime = System.currentTimeMillis();
                            break;
                    }

                }
            });
        }

        /**
         * Saves a related row to the cart: its item id is sent for both ids, spec values are
         * empty, and the row's own unit, quantity, prices, promotion fields and quantity memo are
         * included.
         */
        private void save(final GoodsVo item, final int position) {
            Helper.handleNet(Api.getApiService()
                    .addCart(UserModel.getUser().getSupplierId(),UserModel.getUser().getId(),   UserModel.getUser().getServiceUrl(),
                            PhoneUtils.getMachineId(), item.getFItemID(),
                           item.getFItemID(),"" ,"" ,
                            item.getFUnitEntryID(), item.getFExchange(),item.getFShoppingQtyV() , item.getFBzkPriceV(), item.getFPriceV(),"", item.getFSdyhBillID(),
                            item.getFCxTypeID(), item.getFUseHisprice(),item.getFQtyMemo()),
                    new NetCallBack<GoodsSaveVo>() {
                        // When the server sets FUpdatePrice to 1 and returns a different price or
                        // unit, the row is updated and redrawn. Every success posts code 1001 on
                        // RxBus.
                        @Override public void doSuccess(GoodsSaveVo vo) {
                            if (vo.getFUpdatePrice() == 1 && (!item.getFPrice().equals(vo.getFPrice()) || !item.getFUnit().equals(vo.getFUnit()))) {
                                item.setFPrice(vo.getFPrice());
                                item.setFUnit(vo.getFUnit());
                                notifyItemChanged(position);
                            }
                            RxBus.getInstance().post(new MsgEvent(1001));
                        }
                    });
        }

        /**
         * Shows name, image and "¥" + price + unit, with the price hidden for users whose prices
         * are hidden.
         */
        @Override protected void convert(BaseViewHolder helper, GoodsVo item) {
            helper.setText(R.id.tv_name, item.getFName())
                    .setText(R.id.tv_price, "¥" + item.getFPrice() + item.getFUnit())
            ;
            helper.setVisible(R.id.tv_price,!UserModel.isHidePrice());
            ImageView iv_promotion_new = ((ImageView) helper.getView(R.id.iv_promotion_new));
            ImageView iv_promotion_type = ((ImageView) helper.getView(R.id.iv_promotion_type));
            ImageView iv_img = ((ImageView) helper.getView(R.id.iv_img));
            ImgLoad.loadImg(item.getFImageUrl(), iv_img);
            if (item.getFNewGoodsImage() == 1) {
                iv_promotion_new.setVisibility(View.VISIBLE);
            } else {
                iv_promotion_new.setVisibility(View.GONE);
            }

            iv_promotion_type.setVisibility(View.VISIBLE);
            // FCxImage values 1 to 4 choose a promotion icon; any other value hides it.
            switch (item.getFCxImage()) {
                case 1:
                    iv_promotion_type.setImageResource(R.mipmap.ic_promotion_1);
                    break;
                case 2:
                    iv_promotion_type.setImageResource(R.mipmap.ic_promotion_3);
                    break;
                case 3:
                    iv_promotion_type.setImageResource(R.mipmap.ic_promotion_4);
                    break;
                case 4:
                    iv_promotion_type.setImageResource(R.mipmap.ic_promotion_6);
                    break;
                default:
                    iv_promotion_type.setVisibility(View.GONE);
                    break;
            }
            // Registers the add button so the adapter's child-click listener receives its taps.
            helper.addOnClickListener(R.id.iv_add);
        }
    }

    /** 加入购物车动画 */
    private void addCartAnim(View startView, final GoodsVo goodsVo) {
        // Starts at the horizontal centre and top of the tapped button, in window coordinates.
        int[] startXY = new int[2];
        startView.getLocationInWindow(startXY);
        startXY[0] += startView.getWidth() / 2;
        int fx = startXY[0];
        int fy = startXY[1];

        ImageView animImg = new ImageView(this);
        animImg.setImageResource(R.drawable.ic_red_point);
        ViewGroup anim_mask_layout = AddToCartHelper.createAnimLayout(this);
        anim_mask_layout.addView(animImg);
        View v = AddToCartHelper.addViewToAnimLayout(this, anim_mask_layout, animImg, startXY, true);

        if (v != null) {
            int[] endXY = new int[2];
            tvCart.getLocationInWindow(endXY);
            // The end point is the cart icon's centre moved 48px left. The arc's control point is
            // halfway across and 348px above the start, e.g. start (100, 900) and end x 600 give a
            // control point of (350, 552).
            int tx = endXY[0] + tvCart.getWidth() / 2 - 48;
            int ty = endXY[1] + tvCart.getHeight() / 2;

            int mx = (tx + fx) / 2;
            int my = fy - 348;

            // The badge is updated only when the animation ends, and only if the helper returned a
            // view to animate.
            AddToCartHelper.startAnimation(v, 0, 0, fx, fy, mx, my, tx, ty, new AddToCartHelper.AnimationListener() {
                @Override public void onAnimationEnd() {
                    badgeView.setText(goodsVo.getFShoppingQtyV());
                }
            });
        }
    }

    /**
     * Shows a bottom, full-width share sheet with two options.
     */
    private void showShareDia() {
        View view = View.inflate(this, R.layout.dia_share_wechat, null);
        LinearLayout ll_wechat = (LinearLayout) view.findViewById(R.id.ll_wechat);
        LinearLayout ll_wechat_circle = (LinearLayout) view.findViewById(R.id.ll_wechat_circle);

        final Dialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();

        ll_wechat.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The first option shares a path built from the current supplier's name and the
                // item id, uses the first banner image as the thumbnail (or an empty string), and
                // passes Constant.WECHAT_MIN_ID.
                String url = String.format("/pages/welcome/welcome?param=_c,%s,_g,%s", UserModel.getSuppliers().get(UserModel.getSupplierPosition()).getFName(),goods.getFItemID());
                String imgUrl = "";
                if (goods.getFImageList() != null && goods.getFImageList().size() > 0) {
                    imgUrl = goods.getFImageList().get(0).getFValue();
                }

                Umeng.shareMin(goods.getFName(), imgUrl , "", url, Constant.WECHAT_MIN_ID,mActivity);
                dialog.dismiss();
            }
        });

        ll_wechat_circle.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The second option asks the server for a share image built from the displayed
                // price text (tvPrice + tvUnit, e.g. "2." + "5/piece") and the original price,
                // then shares the returned URL.
                handleNet(Api.getApiService()
                        .getShareImgUrl(UserModel.getUser().getSupplierId(),UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(),tvPrice.getText().toString() + tvUnit.getText().toString(),goods.getFBzkPrice(), goods.getFItemID()),new NetCallBack<String>(mActivity) {
                    @Override
                    public void doSuccess(String vo) {
                        Umeng.shareWechatCircle(vo,mActivity);
                    }
                });
                // The dialog closes at once; the share happens when the image request returns.
                dialog.dismiss();
            }
        });

        // Width, background and bottom gravity are applied to the dialog window after show().
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.getScreenWidth();
        dialogWindow.setBackgroundDrawableResource(android.R.color.white);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
    }

}
