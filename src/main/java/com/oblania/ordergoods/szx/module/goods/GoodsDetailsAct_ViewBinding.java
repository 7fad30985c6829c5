/*
 * Connects the goods-details screen to its layout through ButterKnife. The constructor looks up
 * each required view in source, casts it to the type of the matching field on the target activity
 * and stores it there. It also hooks eight clickable views to the target's single onViewClicked
 * method. Views that take clicks are also kept in this binding's own fields, because unbind needs
 * them to remove the listeners. unbind reverses the constructor: it clears every view field on the
 * target, then detaches and forgets the click views.
 */
package com.oblania.ordergoods.szx.module.goods;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.jalrovex.ui.banner.Banner;
import com.jalrovex.ui.radio.AutoRadioGroup;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;

/**
 * T is bounded by GoodsDetailsAct, so the constructor can write that activity's view fields and
 * call its onViewClicked directly.
 */
public class GoodsDetailsAct_ViewBinding<T extends GoodsDetailsAct> extends BaseAct_ViewBinding<T> {
    /**
     * Each ...ClickView field holds a view that received a click listener in the constructor.
     * These references exist only so unbind can reset that listener to null, and they are non-null
     * from construction until unbind.
     */
    private View ivBarBackClickView;

    private View ivBarShareClickView;

    private View ibSubtractionClickView;

    private View ibAdditionClickView;

    private View ivPlayClickView;

    private View llAddCartClickView;

    private View llCollectClickView;

    /**
     * The cart entry has no matching field on the target, so this is the only reference to it that
     * the binding keeps.
     */
    private View llCartClickView;

    /**
     * Must run on the main thread because it touches views and sets listeners. A missing id or a
     * wrong view type stops construction with an exception from Utils, using the field or method
     * text passed with that lookup. The layout must therefore contain every id used here.
     */
    @UiThread
    public GoodsDetailsAct_ViewBinding(final T target, View source) {
        // The parent binding runs first, so the base activity's views are set before this class
        // adds its own.
        super(target, source);

        // Reused reference for each clickable view: it is looked up once, cast into the target's
        // field, saved for unbind, and then given its listener.
        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Clickable views are fetched as plain View first. The message names both the field and
        // the click method because a missing view breaks both.
        view = Utils.findRequiredView(source, R.id.iv_bar_back, "field 'ivBarBack' and method 'onViewClicked'");
        // castView checks the view already found against the field type instead of searching the
        // hierarchy a second time.
        target.ivBarBack = Utils.castView(view, R.id.iv_bar_back, "field 'ivBarBack'", AppCompatImageView.class);
        ivBarBackClickView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before its reset runs on the
        // main thread, so a fast double tap reaches the target once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor forwards to the same onViewClicked with the
                // clicked view, so that method has to tell the eight views apart by the view it
                // receives.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bar_share, "field 'ivBarShare' and method 'onViewClicked'");
        target.ivBarShare = Utils.castView(view, R.id.iv_bar_share, "field 'ivBarShare'", AppCompatImageView.class);
        ivBarShareClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Fields without click handling use findRequiredViewAsType, which finds and casts in one
        // call.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", AppCompatEditText.class);
        target.cvCollect = Utils.findRequiredViewAsType(source, R.id.cv_collect, "field 'cvCollect'", AppCompatCheckBox.class);
        target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
        target.llPromotion = Utils.findRequiredViewAsType(source, R.id.ll_promotion, "field 'llPromotion'", LinearLayout.class);
        target.llUnit = Utils.findRequiredViewAsType(source, R.id.ll_unit, "field 'llUnit'", LinearLayout.class);
        target.rgUnit = Utils.findRequiredViewAsType(source, R.id.rg_unit, "field 'rgUnit'", AutoRadioGroup.class);
        // The subtraction and addition buttons follow the same find, cast, store and listen
        // sequence as the toolbar icons.
        view = Utils.findRequiredView(source, R.id.ib_subtraction, "field 'ibSubtraction' and method 'onViewClicked'");
        target.ibSubtraction = Utils.castView(view, R.id.ib_subtraction, "field 'ibSubtraction'", AppCompatImageButton.class);
        ibSubtractionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_addition, "field 'ibAddition' and method 'onViewClicked'");
        target.ibAddition = Utils.castView(view, R.id.ib_addition, "field 'ibAddition'", AppCompatImageButton.class);
        ibAdditionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'tlHead'", CommonTabLayout.class);
        target.svParent = Utils.findRequiredViewAsType(source, R.id.sv_parent, "field 'svParent'", NestedScrollView.class);
        target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
        target.tvPriceStart = Utils.findRequiredViewAsType(source, R.id.tv_price_start, "field 'tvPriceStart'", AppCompatTextView.class);
        target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", AppCompatTextView.class);
        target.tvCart = Utils.findRequiredViewAsType(source, R.id.tv_cart, "field 'tvCart'", AppCompatTextView.class);
        target.rgGoodsInfo1 = Utils.findRequiredViewAsType(source, R.id.rg_goods_info_1, "field 'rgGoodsInfo1'", AutoRadioGroup.class);
        target.rgGoodsInfo2 = Utils.findRequiredViewAsType(source, R.id.rg_goods_info_2, "field 'rgGoodsInfo2'", AutoRadioGroup.class);
        target.llGoodsInfo1 = Utils.findRequiredViewAsType(source, R.id.ll_goods_info_1, "field 'llGoodsInfo1'", LinearLayout.class);
        target.llGoodsInfo2 = Utils.findRequiredViewAsType(source, R.id.ll_goods_info_2, "field 'llGoodsInfo2'", LinearLayout.class);
        target.tvGoodsInfoTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_goods_info_title_1, "field 'tvGoodsInfoTitle1'", AppCompatTextView.class);
        target.tvGoodsInfoTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_goods_info_title_2, "field 'tvGoodsInfoTitle2'", AppCompatTextView.class);
        target.etUserMemo = Utils.findRequiredViewAsType(source, R.id.et_user_memo, "field 'etUserMemo'", AppCompatEditText.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", AppCompatTextView.class);
        target.rvPromotion = Utils.findRequiredViewAsType(source, R.id.rv_promotion, "field 'rvPromotion'", RecyclerView.class);
        // ivPlay is the one clickable view bound among the plain display fields. Its position in
        // this sequence does not change behaviour, since each lookup is independent.
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
        target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", AppCompatImageView.class);
        ivPlayClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBannerIndicator = Utils.findRequiredViewAsType(source, R.id.ll_banner_indicator, "field 'llBannerIndicator'", LinearLayout.class);
        target.tvImgPosition = Utils.findRequiredViewAsType(source, R.id.tv_img_position, "field 'tvImgPosition'", AppCompatTextView.class);
        target.tvImgCount = Utils.findRequiredViewAsType(source, R.id.tv_img_count, "field 'tvImgCount'", AppCompatTextView.class);
        target.tvUnitCurrent = Utils.findRequiredViewAsType(source, R.id.tv_unit_current, "field 'tvUnitCurrent'", AppCompatTextView.class);
        target.tvPriceCurrent = Utils.findRequiredViewAsType(source, R.id.tv_price_current, "field 'tvPriceCurrent'", AppCompatTextView.class);
        target.tvCurrentUnit = Utils.findRequiredViewAsType(source, R.id.tv_current_unit, "field 'tvCurrentUnit'", AppCompatTextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", AppCompatTextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
        target.rvMatch = Utils.findRequiredViewAsType(source, R.id.rv_match, "field 'rvMatch'", RecyclerView.class);
        target.llParameter = Utils.findRequiredViewAsType(source, R.id.ll_parameter, "field 'llParameter'", LinearLayout.class);
        target.llSame = Utils.findRequiredViewAsType(source, R.id.ll_same, "field 'llSame'", LinearLayout.class);
        target.llMatch = Utils.findRequiredViewAsType(source, R.id.ll_match, "field 'llMatch'", LinearLayout.class);
        target.rvParameter = Utils.findRequiredViewAsType(source, R.id.rv_parameter, "field 'rvParameter'", RecyclerView.class);
        target.rvSame = Utils.findRequiredViewAsType(source, R.id.rv_same, "field 'rvSame'", RecyclerView.class);
        target.tvPriceAdvice = Utils.findRequiredViewAsType(source, R.id.tv_price_advice, "field 'tvPriceAdvice'", AppCompatTextView.class);
        target.tvPriceAdviceDes = Utils.findRequiredViewAsType(source, R.id.tv_price_advice_des, "field 'tvPriceAdviceDes'", AppCompatTextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tvMemo'", AppCompatTextView.class);
        target.tvPriceMemo = Utils.findRequiredViewAsType(source, R.id.tv_price_memo, "field 'tvPriceMemo'", AppCompatTextView.class);
        target.llPriceAmount = Utils.findRequiredViewAsType(source, R.id.ll_price_amount, "field 'llPriceAmount'", LinearLayout.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", AppCompatTextView.class);
        target.tvCurrencyCurrent = Utils.findRequiredViewAsType(source, R.id.tv_currency_current, "field 'tvCurrencyCurrent'", AppCompatTextView.class);
        // llAddCart is both stored as a target field and routed to onViewClicked. llCart further
        // down gets only the listener.
        view = Utils.findRequiredView(source, R.id.ll_add_cart, "field 'llAddCart' and method 'onViewClicked'");
        target.llAddCart = Utils.castView(view, R.id.ll_add_cart, "field 'llAddCart'", LinearLayout.class);
        llAddCartClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llPriceTop = Utils.findRequiredViewAsType(source, R.id.ll_price_top, "field 'llPriceTop'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onViewClicked'");
        target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
        llCollectClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // No field is written for ll_cart, so the error text names the method alone; the view is
        // still required to exist.
        view = Utils.findRequiredView(source, R.id.ll_cart, "method 'onViewClicked'");
        llCartClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Call this once, after the target no longer needs its views. The click-view fields are set to
     * null at the end, so this binding has nothing left to detach afterwards.
     */
    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind(), so the field clearing below does
        // not rely on this.target after the parent has run.
        T target = this.target;

        super.unbind();

        // Clearing every field makes the activity drop its view references. Code in the activity
        // that reads these fields after unbind sees null.
        target.toolbar = null;
        target.ivBarBack = null;
        target.ivBarShare = null;
        target.banner = null;
        target.etAmount = null;
        target.cvCollect = null;
        target.llPrice = null;
        target.llImg = null;
        target.llPromotion = null;
        target.llUnit = null;
        target.rgUnit = null;
        target.ibSubtraction = null;
        target.ibAddition = null;
        target.tlHead = null;
        target.svParent = null;
        target.rvImg = null;
        target.tvPriceStart = null;
        target.tvStock = null;
        target.tvCart = null;
        target.rgGoodsInfo1 = null;
        target.rgGoodsInfo2 = null;
        target.llGoodsInfo1 = null;
        target.llGoodsInfo2 = null;
        target.tvGoodsInfoTitle1 = null;
        target.tvGoodsInfoTitle2 = null;
        target.etUserMemo = null;
        target.tvAmount = null;
        target.rvPromotion = null;
        target.ivPlay = null;
        target.llBannerIndicator = null;
        target.tvImgPosition = null;
        target.tvImgCount = null;
        target.tvUnitCurrent = null;
        target.tvPriceCurrent = null;
        target.tvCurrentUnit = null;
        target.tvUnit = null;
        target.tvPrice = null;
        target.rvMatch = null;
        target.llParameter = null;
        target.llSame = null;
        target.llMatch = null;
        target.rvParameter = null;
        target.rvSame = null;
        target.tvPriceAdvice = null;
        target.tvPriceAdviceDes = null;
        target.tvName = null;
        target.tvMemo = null;
        target.tvPriceMemo = null;
        target.llPriceAmount = null;
        target.tvTotalPrice = null;
        target.tvCurrencyCurrent = null;
        target.llAddCart = null;
        target.llPriceTop = null;
        target.llCollect = null;

        // Each listener captured the target, so resetting it to null removes the link from the
        // view back to the activity. The reference held here is then dropped as well.
        ivBarBackClickView.setOnClickListener(null);
        ivBarBackClickView = null;
        ivBarShareClickView.setOnClickListener(null);
        ivBarShareClickView = null;
        ibSubtractionClickView.setOnClickListener(null);
        ibSubtractionClickView = null;
        ibAdditionClickView.setOnClickListener(null);
        ibAdditionClickView = null;
        ivPlayClickView.setOnClickListener(null);
        ivPlayClickView = null;
        llAddCartClickView.setOnClickListener(null);
        llAddCartClickView = null;
        llCollectClickView.setOnClickListener(null);
        llCollectClickView = null;
        // llCart is cleared like the others even though the target never had a field for it.
        llCartClickView.setOnClickListener(null);
        llCartClickView = null;
    }
}
