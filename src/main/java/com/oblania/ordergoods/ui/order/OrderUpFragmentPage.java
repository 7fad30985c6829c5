/*
 * Renders one product's ordering page: banner with inline video, price tiers, promotions, a
 * flash-sale countdown, two attribute chip groups, related goods and paired quantity boxes.
 * getView inflates the layout and initView wires it; setData builds the chips and setChangeData
 * fills the views from productDetailData, which getProductDetail refreshes after attribute
 * changes. The two quantity TextWatchers convert through the package count, with isNumFocus and
 * isAulibrayFocus stopping programmatic writes from looping back. Choices gather in fusrOne and
 * fusrTwo; getNewUsrInfo narrows the options, getStockty refreshes stock, and getAddOrderData
 * turns each combination into an order bean. Playback uses the shared WlMediaManager player and
 * two static timers.
 */
package com.oblania.ordergoods.ui.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cloudorder.video.wlvideoplayer.PlayerEven;
import com.cloudorder.video.wlvideoplayer.Utils;
import com.cloudorder.video.wlvideoplayer.WlMediaManager;
import com.google.gson.Gson;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.api.OrderAPI;
import com.oblania.ordergoods.bean.HomeDivideBean;
import com.oblania.ordergoods.bean.ImageModel;
import com.oblania.ordergoods.bean.OrderSaveBean;
import com.oblania.ordergoods.bean.ProductDetailBean;
import com.oblania.ordergoods.bean.UnitBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.bean.VaueBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.home.VideoFullActivity;
import com.oblania.ordergoods.utils.EventBusUtil;
import com.oblania.ordergoods.utils.PrtUtils;
import com.oblania.ordergoods.view.FlowLayout;
import com.oblania.ordergoods.view.NoRollRollHeaderView;
import com.oblania.ordergoods.view.VerticalViewPager;
import com.smart.library.manager.AppManager;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.prt.PullToRefreshScrollView;
import com.smart.library.util.Collections;
import com.smart.library.util.DeviceUtils;
import com.smart.library.util.ImageUtils;
import com.smart.library.util.IntentUtil;
import com.smart.library.util.TimeUtils;
import com.smart.library.util.ToastUtil;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Title: OrderUpFragmentPage
 * @Description: 提交订单购物车详情页
 */
@SuppressLint({"ValidFragment", "NewApi"})
public class OrderUpFragmentPage extends Fragment implements View.OnClickListener,WlMediaManager.WlMediaPlayerListener{
    private VerticalViewPager viewPage;
    /** 商品详情 bean*/
    private ProductDetailBean.ProductDetailData productDetailData;
    // Context from the constructor, used for resources, storage reads and starting screens.
    // Several screen launches cast it straight to Activity, while the timer callbacks check
    // instanceof Activity before calling runOnUiThread.
    private Context mContext ;

    // Root inflated by getView from frg_order_up. initView and setVideo resolve every widget from
    // it, so both must run after inflation and before any other method touches a widget field.
    private View view ;

    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度

    private LayoutInflater mLayoutInflater ;

    private PullToRefreshScrollView mPullToRefreshScrollView ;
    /** 能否拉出详情页 */
    private boolean isHasDetail = true ;
    // Footer text set once in initView: the detail hint string when isHasDetail is true, otherwise
    // an all-loaded message.
    private TextView tvTwo ;
    /** ydhid 集团标识*/
    private String _ydhid;
    /** serviceAddress 服务器地址*/
    private String serviceAddress ;
    /** 多图赋值*/
    private NoRollRollHeaderView banner;
    /** 价格 比如¥ 中出*/
    private TextView tvPrice ;
    /** 是否显示价格 0 1*/
    private String isClose ;
    /** 价格 最小单位*/
    private TextView tvPriceUnit ;
    /** 显示以前价格 被划掉的那种*/
    private TextView tvPriceBefore ;
    /** 商品标题*/
    private TextView tvTitle ;
    /** 标注是否为新品*/
    private TextView tvIsNew ;
    /** 显示建议售价*/
    private TextView tvSuggestPrice ;
    /** 显示建议售价 标题*/
    private TextView tvSuggestPriceName ;
    /** 商品促销列表*/
    private LinearLayout llSaleType ;
    /** 显示促销*/
    private LinearLayout llSaleCx;
    /** fmon 显示商品备注信息*/
    private TextView tvMom ;
    /** 是否有颜色 相关*/
    private ImageView ivSelectColor ;
    /** 颜色 整个卡片 */
    private View vColor ;
    // Related-goods block that the getOtherProduct callback sets to GONE after a successful
    // response.
    private View vOtherProduct ;
    /** 是否全选*/
    private boolean isColorSelect = false ;
    /** 选择规格 图标*/
    private ImageView ivSelectSp ;
    /** 颜色 显示查看更多 有规格 没颜色才显示*/
    private TextView tvSeeColor ;
    /** 规格 显示查看更多*/
    private TextView tvSeeSp ;
    /** 是否全选*/
    private boolean isSpSelect = false ;
    /** 是否只有一个字典 规格 颜色都没有 只显示查看更多*/
    private boolean isOnly = false ;
    /** 包含颜色规格所有 bean 定义*/
    private List<ProductDetailBean.FUserDefInfoData> fUserDefInfoData = new ArrayList<>() ;
    /** 颜色 size*/
    private List<ProductDetailBean.FChildrenData> fUserColorAll = new ArrayList<>() ;
    /** 规格 size*/
    private List<ProductDetailBean.FChildrenData> fUserSpAll = new ArrayList<>() ;
    /** 可能需要 显示查看更多*/
    private List<ProductDetailBean.FChildrenData> defalutUserColorAll = new ArrayList<>() ;
    /** 可能需要 显示查看更多*/
    private List<ProductDetailBean.FChildrenData> defalutUserSpAll = new ArrayList<>() ;
    /** 是否颜色在前 第一位  属性一*/
    private boolean isColorFirst ;

    /** 显示相关商品*/
    private List<HomeDivideBean.HomeDivideData> matingGoodsList =  new ArrayList<>();
    /** 显示相似商品*/
    private List<HomeDivideBean.HomeDivideData> smaeGoodsList =  new ArrayList<>();
    // Row containers for related (mating) and similar goods, filled by createOtherProductView. A
    // row's click handler compares its parent with llOtherProduct to decide which list its tag
    // indexes.
    private LinearLayout llOtherProduct ;
    private TextView tvOtherProduct ;
    private LinearLayout llSameProduct ;
    private TextView tvSameProduct ;


    /** 显示商品颜色选择*/
    private LinearLayout llColor ;
    private TextView tvColorName ;
    private FlowLayout flColor ;
    /** 显示商品规格选择 */
    private LinearLayout llSpc ;
    private TextView tvSpc ;
    private FlowLayout flSpc ;

    /** 主属性选择集合*/
    private List<ProductDetailBean.FChildrenData> fusrOne = new ArrayList<>() ;
    /** 副属性选择集合*/
    private List<ProductDetailBean.FChildrenData> fusrTwo = new ArrayList<>() ;


    /** 只有规格 或者只有颜色时*/
    private boolean isOnlySp = false ;

    /** 规格默认第一个被选中的值*/
    private String defaultUsrTwo = "" ;
    /** 颜色默认第一个被选中的值*/
    private String value = "" ;
    // FDistPrice value of the second attribute, stored by setData and passed to createGuiView; "1"
    // makes the spec chips single-select, anything else multi-select. It stays empty when the
    // second attribute has no children.
    private String fDistPriceTwo = "" ;
    // FDistPrice of the first attribute in the two-attribute case. getNewUsrInfo and the spec
    // deselect path pass it to createView, so the color chips are rebuilt with the same selection
    // mode.
    private String fDistPrice = "" ;

    /** 存放数据中间变量*/
    private List<ProductDetailBean.FChildrenData> fTempUserColorAll = new ArrayList<>() ;
    // Snapshot of fUserSpAll taken by getNewUsrInfo before it clears the list, so that only values
    // already offered can come back after filtering; fTempUserColorAll plays the same part for
    // colors.
    private List<ProductDetailBean.FChildrenData> fTempUserSpAll = new ArrayList<>() ;
    /** 限时抢购 倒计时*/
    private LinearLayout llSaleTimCut ;
    // Hour, minute and second cells of the flash-sale countdown, written by runnable from the
    // three parts that formatLongToTimeStr returns.
    private TextView tvHour ;
    private TextView tvMinute ;
    private TextView tvSecond ;
    // Sale end time from FLimitTime, padded with ":00" when shorter than seven characters before
    // TimeUtils parses it.
    private String downTime ;
    /** 是否参加团购*/
    private ImageView ivHasJoin ;
    // Seconds left in the flash-sale countdown. runnable is first posted from setChangeData, which
    // overwrites this value just before posting, so the 4000 default is not what gets displayed.
    long time = 4000 ;
    // Handler bound to the looper of the thread that constructs the fragment; runnable reposts
    // itself through it once a second.
    Handler handler = new Handler() ;
    // Ticks the countdown: subtracts one second, formats the rest as HH:mm:ss and writes the parts
    // into the three cells. With time at 3725, the next tick shows 3724, that is 01:02:04.
    Runnable runnable= new Runnable() {
        @Override
        public void run() {
            time -- ;
            String days = formatLongToTimeStr(time) ;
            // formatLongToTimeStr joins exactly three parts with colons, so indexes 0, 1 and 2 map
            // to hour, minute and second.
            String[] times= days.split(":");
            for(int i=0;i<times.length;i++){
                if(i == 0){
                    tvHour.setText(times[0]) ;
                }
                if(i == 1){
                    tvMinute.setText(times[1]) ;
                }
                if(i == 2){
                    tvSecond.setText(times[2]) ;
                }
            }
            // Reposts only while time is positive, so after 00:00:00 is displayed the chain stops;
            // setChangeData removes any pending tick before starting a new chain.
            if(time > 0){
                handler.postDelayed(this, 1000);
            }

        }
    };


    /** 商品价格*/
    private double price ;
    /** 输入数量 编辑框*/
    private EditText tvAuxiliaryNum ;
    /** 数量 单位*/
    private TextView tvAuxiliaryUnit ;
    /** 多少件*/
    private TextView tvAuxiliaryPacking ;
    /** 主显示数量输入框*/
    private EditText tvNumNum ;
    /** 输入框 背景 可能是禁用*/
    private TextView tvBg ;
    /** 主显示数量数量单位*/
    private TextView tvNumUnit ;
    /** 主显示数量显示价格*/
    private TextView tvNumPrice ;
    // Auxiliary-unit row; setChangeData hides it when FUseAuxUnitInput is "0".
    private LinearLayout llAuxiliary ;

    /** 数量减*/
    private ImageView ivAuxiliaryMinut ;
    /** 辅助数量加*/
    private ImageView ivAuxiliaryAdd ;
    /** 数量减*/
    private ImageView ivNumMinut ;
    /** 数量加*/
    private ImageView ivNumAdd ;
    /** 返回*/
    private ImageView ivBack ;
    // Package count (base units per auxiliary package) truncated to int, used by the auxiliary
    // watcher while isInt is true. FExchange 12 gives 12, while FExchange 2.5 gives 2 and leaves
    // the decimal path to dexchange.
    private int iexchange ; //包装数

    // Package count kept as a double for the decimal path, e.g. 2.5, multiplied through
    // Collections.mul.
    private double dexchange ;
    /** 是否是整数*/
    private boolean isInt ;

    /** 是否是整数 辅助数量边框焦点*/
    private boolean isAulibrayFocus = false ;
    /** 是否是整数 主数量边框焦点*/
    private boolean isNumFocus = false ;

        /** 变化数据的时候需要重新赋值这个bean*/
    OrderSaveBean orderSaveBean ;

    // Last auxiliary quantity text that passed the stock and limit checks; the watcher writes it
    // back when a new value fails. oldNumNum does the same for the main quantity box.
    private String oldAulibrayNum = "" ;
    private String oldNumNum = "" ;


    /** 用于播放视频 和显示视频界面、、*/
    private LinearLayout llBottomControl;
    // Video player container; hidden in initView and made visible only when a banner item with a
    // video URL is tapped.
    private RelativeLayout mPlayRl;
    private ImageView pStartIv;
    private ImageView pBgIv;
    private ProgressBar pLoadingPb;
    private TextView tvTimeCurrent;
    private TextView tvTimeTotal;
    private SeekBar skProgress;
    private ImageView ivFullScreen;
    private TextureView videoTtv;
    private ImageView backIv;
    // Static, so every instance shares these two timers. Each start method cancels the previous
    // Timer and creates a new one, because a cancelled java.util.Timer cannot be scheduled again.
    private static Timer mDismissControlViewTimer;
    private static Timer mUpdateProgressTimer;
    // Whether the playback controls are visible; tapping the video flips it, and the dismiss timer
    // sets it false after 2.5 seconds.
    private boolean isShow =true;
    public  String Url_imagia = "";


    // Drawables for pStartIv: pauseBtn is shown while playing, startBtn while paused or after
    // playback has ended.
    private int pauseBtn=R.drawable.click_video_pause_selector;
    private int startBtn=R.drawable.click_video_play_selector;
    // URL of the banner video last tapped, handed to WlMediaManager.prepareToPlay.
    String videoUrl ;
    private RelativeLayout priceView;
    /** 判断是否有主副助记符和有一样的则不显示数量编辑框和显示价格*/
    private RelativeLayout rlMoney ;
    // Stores the inflater, product data, context, item id and pager. No views exist yet, so
    // getView must be called before anything that touches a widget. The EventBus registration made
    // here is undone in onDestroy.
    @SuppressLint("ValidFragment")
    public OrderUpFragmentPage(LayoutInflater mLayoutInflater ,ProductDetailBean.ProductDetailData productDetailData ,
                               Context mContext, String itemId, VerticalViewPager viewPage, boolean isHasDetail){
        // registerSticky also delivers the latest sticky event of a subscribed type during
        // registration, so an EventBusUtil event posted as sticky before this fragment existed
        // reaches onEventMainThread right away.
        EventBus.getDefault().registerSticky(this);
        this.isHasDetail = isHasDetail ;
        this.mLayoutInflater = mLayoutInflater ;
        this.productDetailData = productDetailData ;
        this.mContext = mContext ;
        this.itemId = itemId ;
        this.viewPage = viewPage ;
    }
    // Product id sent with each server request in this class and passed on to SelectUnitActivity
    // and BuyDetailActivity.
    private String itemId ;
    // Each call inflates a new frg_order_up tree with the constructor's inflater and runs initView
    // on it, rebuilding every widget and listener and firing the related-goods request again.
    @Override
    @Nullable
    public View getView() {
        view = mLayoutInflater.inflate(R.layout.frg_order_up, null, false);
        initView();
        return view;
    }

    /**
     * @Title: initView
     * @Description: 初始化控件显示
     * @param
     */
    private void initView() {
        keyHeight = DeviceUtils.getScreenHeight()/3;
        // ydhid, serviceAddress and the login bean are read once here and reused to build the
        // request URLs; serviceAddress also becomes the single banner entry when the product has
        // no images.
        _ydhid = DataStorage.getData(mContext,"ydhid") ;
        serviceAddress = DataStorage.getData(mContext,"serviceAddress") ;
        userBean = DataStorage.getLoginData(mContext) ;

        tvTwo = (TextView) view.findViewById(R.id.tv_product_detail_go_two) ;
        if(isHasDetail){
            tvTwo.setText(mContext.getResources().getString(R.string.product_detail_show_detail));
        }else{
            tvTwo.setText("已全部加载完成");
        }

        mPlayRl = (RelativeLayout) view.findViewById(R.id.rl_wlplyer_myv_xq);
        // setVideo resolves the player widgets and wires the back button; the banner click
        // handler, startPlay and the timers use those fields, so this must run before any video
        // can be tapped.
        setVideo();
        // The shared manager holds a single listener field, so the page that assigned it last is
        // the one registered for player callbacks.
        WlMediaManager.intance().listener = this;
        mPlayRl.setVisibility(View.GONE);

        ivSelectColor = (ImageView) view.findViewById(R.id.iv_product_detail_select_color);
        ivSelectSp = (ImageView) view.findViewById(R.id.iv_product_detail_select_guige) ;
        rlMoney = (RelativeLayout) view.findViewById(R.id.rl_order_up_money) ;
        mPullToRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.scv_product_detail_up);
        PrtUtils.setPullToRefreshScrollView(mPullToRefreshScrollView,false,true) ;
        priceView = (RelativeLayout) view.findViewById(R.id.price_view) ;
        ivHasJoin = (ImageView) view.findViewById(R.id.iv_has_join) ;
        llAll = (LinearLayout) view.findViewById(R.id.ll_order_up_all) ;
        tvIsNew = (TextView) view.findViewById(R.id.tv_product_detail_is_new) ;
        vOtherProduct = view.findViewById(R.id.v_product_detail_other_product) ;
        llAuxiliary = (LinearLayout) view.findViewById(R.id.ll_product_detail_auxiliary) ;
        ivAuxiliaryMinut = (ImageView) view.findViewById(R.id.iv_product_detail_auxiliary_minus) ;
        ivAuxiliaryAdd = (ImageView) view.findViewById(R.id.iv_product_detail_auxiliary_add) ;
        tvAuxiliaryNum = (EditText) view.findViewById(R.id.tv_product_detail_auxiliary_num) ;
        tvAuxiliaryUnit = (TextView) view.findViewById(R.id.tv_product_detail_auxiliary_unit) ;
        tvAuxiliaryPacking = (TextView) view.findViewById(R.id.tv_product_detail_auxiliary_how_much) ;
        ivNumMinut = (ImageView) view.findViewById(R.id.iv_product_detail_num_minus) ;
        ivNumAdd = (ImageView) view.findViewById(R.id.iv_product_detail_num_add) ;
        tvNumNum = (EditText) view.findViewById(R.id.tv_product_detail_num_center) ;
        tvBg = (TextView) view.findViewById(R.id.tv_product_detail_num_center_bg) ;
        tvNumUnit = (TextView) view.findViewById(R.id.tv_product_detail_num_unit) ;
        tvNumPrice = (TextView) view.findViewById(R.id.tv_product_detail_num_price) ;
        llOtherProduct = (LinearLayout) view.findViewById(R.id.ll_product_detail_other_product) ;
        tvOtherProduct = (TextView) view.findViewById(R.id.tv_product_detail_other_product) ;
        llSameProduct = (LinearLayout) view.findViewById(R.id.ll_product_detail_same_product) ;
        tvSameProduct = (TextView) view.findViewById(R.id.tv_product_detail_smae_product) ;
        vColor = view.findViewById(R.id.v_product_detail_color) ;
        ivBack = (ImageView) view.findViewById(R.id.iv_product_detail_back) ;
        llSaleTimCut = (LinearLayout) view.findViewById(R.id.ll_product_detail_time_cut) ;
        tvHour = (TextView) view.findViewById(R.id.tv_product_detail_time_cut_hour);
        tvMinute= (TextView) view.findViewById(R.id.tv_product_detail_time_minute) ;
        tvSecond = (TextView) view.findViewById(R.id.tv_product_detail_time_second);
        tvTitle = (TextView) view.findViewById(R.id.tv_product_detail_title) ;
        tvPrice = (TextView) view.findViewById(R.id.tv_product_detail_price) ;
        tvPriceUnit = (TextView) view.findViewById(R.id.tv_product_detail_price_unit) ;
        tvPriceBefore= (TextView) view.findViewById(R.id.tv_product_detail_price_before) ;
        tvSuggestPrice = (TextView) view.findViewById(R.id.tv_product_detail_sales_price) ;
        tvSuggestPriceName = (TextView) view.findViewById(R.id.tv_product_detail_sales_price_title) ;
        llSaleType = (LinearLayout) view.findViewById(R.id.ll_product_detail_sales_type) ;
        llSaleCx= (LinearLayout) view.findViewById(R.id.ll_product_detail_sales_type_main) ;
        tvMom = (TextView) view.findViewById(R.id.tv_product_detail_fmon) ;
        tvSeeColor = (TextView) view.findViewById(R.id.tv_product_detail_see_all_color) ;
        tvSeeSp = (TextView) view.findViewById(R.id.tv_product_detail_see_all_sp) ;
        llSpc = (LinearLayout) view.findViewById(R.id.ll_product_detail_spc) ;
        llSpc.setVisibility(View.GONE);
        tvSpc = (TextView) view.findViewById(R.id.tv_product_detail_spc) ;
        flSpc = (FlowLayout) view.findViewById(R.id.fl_product_detail_spc) ;
        llColor = (LinearLayout) view.findViewById(R.id.ll_product_detail_color) ;
        llColor.setVisibility(View.GONE);
        tvColorName = (TextView) view.findViewById(R.id.tv_product_detail_color) ;
        flColor = (FlowLayout) view.findViewById(R.id.fl_product_detail_color) ;
        banner = (NoRollRollHeaderView) view.findViewById(R.id.rhv_product_detail_up_banner) ;
        // Starts the asynchronous related-goods request; its callback fills llOtherProduct and
        // llSameProduct when the response arrives.
        getOtherProduct();

        // isClose "0" shows the unit price and the computed amount. Any other value keeps rlMoney,
        // makes priceView INVISIBLE so it still takes space, and removes tvNumPrice from the
        // layout.
        isClose = DataStorage.getData(mContext,"isClose") ;
        if(isClose.equals("0")){
            rlMoney.setVisibility(View.VISIBLE);
            priceView.setVisibility(View.VISIBLE);
            tvNumPrice.setVisibility(View.VISIBLE);
        }else{
            rlMoney.setVisibility(View.VISIBLE);
            priceView.setVisibility(View.INVISIBLE);
            tvNumPrice.setVisibility(View.GONE);
        }
        // setData runs before the TextWatchers below are attached, so the setText calls it makes
        // through setChangeData fill the quantity boxes without triggering the stock and limit
        // checks.
        setData();

        //辅助输入框焦点改变时调用
        tvAuxiliaryNum.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    isAulibrayFocus = true;
                    isNumFocus = false ;
                }else{
                    isAulibrayFocus = false ;
                    isNumFocus = true ;
                }
            }
        });
        //主数量输入框焦点改变时调用
        tvNumNum.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    isNumFocus = true ;
                    isAulibrayFocus = false ;
                }else{
                    isNumFocus = false ;
                    isAulibrayFocus = true;
                }
            }
        });
        // tvBg is shown over the disabled main quantity box when FDisEditBaseUnit is "1"; tapping
        // it toasts that the item cannot be sold loose.
        tvBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast(mContext,"该商品不允许零卖");
            }
        });

        // Auxiliary-quantity watcher: validates the typed package count against stock and purchase
        // limit, then writes the matching base quantity into tvNumNum and refreshes the tier price
        // and amount. All work happens in onTextChanged; the other two callbacks are empty.
        tvAuxiliaryNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Skipped while isNumFocus is true, which is how writes from the main watcher,
                // getStockty, getProductDetail and the revert below avoid being validated again.
                if(!isNumFocus) {
                    if (s.toString().equals("")) {
                        //当辅助单位输入框内容为空时 主数量内容也为空
                        tvNumNum.setText("");
                        // Clearing this box clears the main quantity too and shows a zero amount,
                        // with shopcar_money as the label prefix.
                        tvNumPrice.setText(mContext.getResources().getString(R.string.shopcar_money)+"0.00");
                    } else {
                        // When FDisZeroStock is 1 the stock rule applies: packages times FExchange
                        // must not exceed FStockQty. With FExchange 12 and FStockQty 30, typing 3
                        // gives 36 and is rejected with an insufficient-stock toast.
                        if (productDetailData.getFDisZeroStock() == 1) {
                            if(Double.parseDouble(s.toString()) * productDetailData.getFExchange() > productDetailData.getFStockQty()){
                                ToastUtil.showToast(mContext,"库存不足");
                                // isNumFocus is raised only around the revert, so the nested
                                // onTextChanged fired by setText returns at the guard instead of
                                // checking oldAulibrayNum again.
                                isNumFocus = true ;
                                tvAuxiliaryNum.setText(oldAulibrayNum);
                                isNumFocus = false ;
                                setFocusLocation(tvAuxiliaryNum);
                            }else{
                                // Purchase-limit check on base units. If the previous value was
                                // also over the limit, the box is clamped to the largest whole
                                // package count: FLimitBuyQty 50 and FExchange 12 give (int)(50 /
                                // 12) = 4; otherwise the previous value comes back.
                                if (Double.parseDouble(s.toString()) * productDetailData.getFExchange() > productDetailData.getFLimitBuyQty()) {
                                    ToastUtil.showToast(mContext, productDetailData.getFLimitBuyQtyDesc());
                                    // clearFocus fires the focus listener, which sets isNumFocus
                                    // true, so the setText below is not validated; requestFocus
                                    // then restores the flags for normal typing.
                                    tvAuxiliaryNum.clearFocus();
                                    if (!oldAulibrayNum.equals("") && Double.parseDouble(oldAulibrayNum) * productDetailData.getFExchange() > productDetailData.getFLimitBuyQty()) {
                                        tvAuxiliaryNum.setText(((int) (Collections.div(productDetailData.
                                                getFLimitBuyQty(), productDetailData.getFExchange())) + ""));
                                    } else {
                                        tvAuxiliaryNum.setText(oldAulibrayNum);
                                    }
                                    tvAuxiliaryNum.requestFocus();
                                    setFocusLocation(tvAuxiliaryNum);
                                } else {
                                    //当主数量输入框可编辑 生成
                                    oldAulibrayNum = s.toString() ;
                                    // Accepted value: it is recorded as the new restore point
                                    // before the main quantity is derived. setIsInt can only turn
                                    // isInt off, when the text contains a decimal point.
                                    setIsInt(oldAulibrayNum);
                                    // Whole-package path: 3 packages × iexchange 12 sets tvNumNum
                                    // to 36. isChangePrice runs first so that computePrice uses
                                    // the tier price it stores.
                                    if (isInt) {
                                        int tempInt = Integer.parseInt(oldAulibrayNum) * iexchange;
                                        isChangePrice(tempInt);
                                        tvNumNum.setText(tempInt + "");
                                    } else {
                                        // Decimal path through Collections.mul: 1.5 × 2.5 = 3.75
                                        // is shown as is, while 2 × 2.5 = 5.0 passes the ×10000
                                        // remainder test and is shown as 5.
                                        double tempDouble = Collections.mul(Double.parseDouble(oldAulibrayNum), dexchange);
                                        isChangePrice(tempDouble);
                                        if (tempDouble * 10000 % 10000 == 0) {
                                            tvNumNum.setText((int) tempDouble + "");
                                        } else {
                                            tvNumNum.setText(tempDouble + "");
                                        }
                                    }
                                    // The main watcher ignores this write while the auxiliary box
                                    // holds the focus flag, so the main restore point is copied
                                    // here to stay in step.
                                    oldNumNum = tvNumNum.getText().toString();
                                    computePrice();

                                }
                            }
                        }else{
                            // Without the stock rule only the purchase limit is checked, and a
                            // failing value reverts straight to the last accepted text with no
                            // clamp.
                            if (Double.parseDouble(s.toString()) * productDetailData.getFExchange() > productDetailData.getFLimitBuyQty()) {
                                ToastUtil.showToast(mContext, productDetailData.getFLimitBuyQtyDesc());
                                tvAuxiliaryNum.setText(oldAulibrayNum);
                                setFocusLocation(tvAuxiliaryNum);
                            } else {
                                //当主数量输入框可编辑 生成
                                oldAulibrayNum = s.toString() ;
                                setIsInt(oldAulibrayNum);
                                if (isInt) {
                                    int tempInt = Integer.parseInt(oldAulibrayNum) * iexchange;
                                    isChangePrice(tempInt);
                                    tvNumNum.setText(tempInt + "");
                                } else {
                                    double tempDouble = Collections.mul(Double.parseDouble(oldAulibrayNum), dexchange);
                                    isChangePrice(tempDouble);
                                    if (tempDouble * 10000 % 10000 == 0) {
                                        tvNumNum.setText((int) tempDouble + "");
                                    } else {
                                        tvNumNum.setText(tempDouble + "");
                                    }
                                }
                                oldNumNum = tvNumNum.getText().toString();
                                computePrice();

                            }
                        }

                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Main-quantity watcher: the mirror of the auxiliary one, checking base units directly and
        // deriving whole packages for tvAuxiliaryNum.
        tvNumNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Skipped while isAulibrayFocus is true, so writes made by the auxiliary watcher
                // and by the reset paths do not come back here.
                if(!isAulibrayFocus) {
                    if (s.toString().equals("")) {
                        //当主数量输入框内容为空时 辅助数量内容也为空
                        tvAuxiliaryNum.setText("");
                        tvNumPrice.setText(mContext.getResources().getString(R.string.shopcar_money)+"0.00");
                    } else {
                        if (productDetailData.getFDisZeroStock() == 1) {
                            // With the stock rule on, the typed base quantity is compared with
                            // FStockQty directly; 31 against a stock of 30 is rejected and the
                            // last accepted text returns.
                            if(Double.parseDouble(s.toString()) > productDetailData.getFStockQty()){
                                ToastUtil.showToast(mContext,"库存不足");
                                isAulibrayFocus = true ;
                                tvNumNum.setText(oldNumNum);
                                setFocusLocation(tvNumNum);
                                isAulibrayFocus = false ;
                            }else {
                                // Over the purchase limit the previous text is restored without
                                // clamping; clearFocus and requestFocus swing the focus flags so
                                // the restoring setText is not validated.
                                if (Double.parseDouble(s.toString()) > productDetailData.getFLimitBuyQty()) {
                                    ToastUtil.showToast(mContext, productDetailData.getFLimitBuyQtyDesc());
                                    tvNumNum.clearFocus();
                                    tvNumNum.setText(oldNumNum);
                                    tvNumNum.requestFocus();
                                    setFocusLocation(tvNumNum);
                                } else {
                                    // The tier price is chosen from the base quantity before
                                    // computePrice reads productDetailData's price.
                                    isChangePrice(Double.parseDouble(s.toString()));
                                    //当主数量输入框可编辑 生成
                                    if (((int) (Double.parseDouble(s.toString()) / productDetailData.getFExchange())) == 0) {
                                        // Whole packages are the truncated quotient: 30 with
                                        // FExchange 12 gives 2, while 5 gives 0, which empties the
                                        // auxiliary box instead of showing 0.
                                        tvAuxiliaryNum.setText("");
                                    } else {
                                        tvAuxiliaryNum.setText(((int) (Double.parseDouble(s.toString()) / productDetailData.getFExchange())) + "");
                                    }
                                    // Both restore points are refreshed together, so a later
                                    // failure in either box falls back to this consistent pair.
                                    oldAulibrayNum = tvAuxiliaryNum.getText().toString();
                                    oldNumNum = s.toString();
                                    computePrice();
                                }
                            }
                        }else{
                            if (Double.parseDouble(s.toString()) > productDetailData.getFLimitBuyQty()) {
                                ToastUtil.showToast(mContext, productDetailData.getFLimitBuyQtyDesc());
                                tvNumNum.setText(oldNumNum);
                                setFocusLocation(tvNumNum);
                            } else {
                                isChangePrice(Double.parseDouble(s.toString()));
                                //当主数量输入框可编辑 生成
                                if (((int) (Double.parseDouble(s.toString()) / productDetailData.getFExchange())) == 0) {
                                    tvAuxiliaryNum.setText("");
                                } else {
                                    tvAuxiliaryNum.setText(((int) (Double.parseDouble(s.toString()) / productDetailData.getFExchange())) + "");
                                }
                                oldAulibrayNum = tvAuxiliaryNum.getText().toString();
                                oldNumNum = s.toString();
                                computePrice();
                            }
                        }

                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // All plus and minus buttons, the package-count link, the back arrow, the two select-all
        // icons and the two see-all links are dispatched by onClick.
        ivAuxiliaryAdd.setOnClickListener(this);
        ivAuxiliaryMinut.setOnClickListener(this);
        ivNumAdd.setOnClickListener(this);
        ivNumMinut.setOnClickListener(this);
        tvAuxiliaryPacking.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivSelectColor.setOnClickListener(this);
        ivSelectSp.setOnClickListener(this);
        tvSeeColor.setOnClickListener(this);
        tvSeeSp.setOnClickListener(this);
    }

    // Only lowers isInt: when it is already true, text containing a decimal point sets it false;
    // when false it stays false until setChangeData or onEventMainThread recomputes it from the
    // package count.
    private void setIsInt(String num){
        int tempDouble = (int) (Double.parseDouble(num)*10000);
        if(isInt){
            if(!num.contains(".")){
                isInt = true;
            }else{
                isInt = false ;
            }
        }
    }

    private LinearLayout llAll ;
    /** 根据数量变换价格*/
    private void isChangePrice(double number){
        // Picks the price tier whose range holds number, with FMinQty inclusive and FMaxQty
        // exclusive, and updates the price labels and productDetailData's FPrice. With tiers
        // [1,10) and [10,100), 10 selects the second. The loop does not stop at a match, so the
        // last matching tier wins; with no match or no tier list the price stays as it was.
        if(productDetailData.getFPriceDistance() == null){

        }else{
            for(int i = 0 ;i<productDetailData.getFPriceDistance().size();i++){
                if(productDetailData.getFPriceDistance().get(i).getFMinQty() <= number
                        && number < productDetailData.getFPriceDistance().get(i).getFMaxQty()){
                    tvPrice.setText(productDetailData.getFPriceDistance().get(i).getFPriceDesc());
                    tvPriceUnit.setText(productDetailData.getFPriceDistance().get(i).getFPriceUnit());
                    productDetailData.setFPrice(productDetailData.getFPriceDistance().get(i).getFPrice());
                    // The struck-through original price is shown only when FBzkPrice differs from
                    // the tier price, compared with exact double equality.
                    if(productDetailData.getFPrice() == productDetailData.getFBzkPrice()){
                        tvPriceBefore.setVisibility(View.GONE);
                    }else{
                        tvPriceBefore.setVisibility(View.VISIBLE);
                        tvPriceBefore.setText(productDetailData.getFBzkPrice()+"");
                    }
                }
            }
        }

    }

    /**
     * @Title: setData
     * @Description: 根据商品详情初始化属性选择和数量显示
     */
    private void setData() {
        // FDisEditBaseUnit "1" locks the main quantity box and lays tvBg over it; quantities then
        // come from the auxiliary box or its buttons, and the main plus and minus buttons only
        // toast.
        if(productDetailData.getFDisEditBaseUnit().equals("1")){
            tvNumNum.setEnabled(false);
            tvBg.setVisibility(View.VISIBLE);
        }else{
            tvNumNum.setEnabled(true);
            tvBg.setVisibility(View.GONE);
        }
        // Without attribute definitions the attribute card is hidden; isSelectUsr and
        // getAddOrderData test the same null to treat the product as having no attributes.
        if(productDetailData.getFUsrDefInfo() != null){
            vColor.setVisibility(View.VISIBLE);
            fUserDefInfoData = productDetailData.getFUsrDefInfo() ;
            int infoSize = fUserDefInfoData.size() ;
            // A single definition means one chip group: isOnly is set and its children fill the
            // color row whatever the attribute is called, while isColorFirst records whether it is
            // FUsrDef1.
            if(infoSize == 1){
                isOnly = true;
                isOnlySp = false ;
                // In this branch fUserColorAll and defalutUserColorAll are the same list object
                // from the product data, unlike the two-definition branch, which gives the default
                // list its own copy.
                fUserColorAll = fUserDefInfoData.get(0).getFChildrenList() ;
                defalutUserColorAll = fUserDefInfoData.get(0).getFChildrenList() ;
                if(fUserColorAll.size() == 0){
                    llColor.setVisibility(View.GONE);

                }else{
                    llColor.setVisibility(View.VISIBLE);
                    if(fUserDefInfoData.get(0).getFName().equals("FUsrDef1")){
                        isColorFirst = true ;
                    }else{
                        isColorFirst = false ;
                    }
                    tvColorName.setText(fUserDefInfoData.get(0).getFCaption() + "：");
                    // This local is separate from the fDistPrice field, which this branch leaves
                    // as it was. "1" hides the select-all icon and makes createView single-select.
                    String fDistPrice = fUserDefInfoData.get(0).getFDistPrice() ;
                    if(fDistPrice.equals("1")){
                        ivSelectColor.setVisibility(View.GONE);

                    }else{
                        ivSelectColor.setVisibility(View.VISIBLE);
                    }
                    createView(fDistPrice) ;
                }

            }else{
                // Two or more definitions: entries 0 and 1 are read, so this branch expects at
                // least two. The first feeds the color row, the second the spec row.
                isOnly = false ;
                // defalutUserColorAll gets its own list holding the original children, so the full
                // set can be restored after getNewUsrInfo clears and refills fUserColorAll, which
                // is the product data's own list.
                defalutUserColorAll.addAll(fUserDefInfoData.get(0).getFChildrenList()) ;
                fUserColorAll = fUserDefInfoData.get(0).getFChildrenList() ;
                if(fUserColorAll.size() == 0){
                    // No first-attribute values: spec-only mode, where isOnlySp makes isSelectUsr
                    // and getAddOrderData rely on fusrTwo alone.
                    isOnlySp = true ;
                    isOnly = true ;
                    tvSeeSp.setVisibility(View.VISIBLE);
                    llColor.setVisibility(View.GONE);
                }else{
                    tvSeeSp.setVisibility(View.GONE);
                    llColor.setVisibility(View.VISIBLE);
                    tvColorName.setText(fUserDefInfoData.get(0).getFCaption() + "：");
                    fDistPrice = fUserDefInfoData.get(0).getFDistPrice() ;
                    if(fUserDefInfoData.get(0).getFName().equals("FUsrDef1")){
                        isColorFirst = true ;
                    }else{
                        isColorFirst = false ;
                    }
                    // Single-select first attribute: the value the server flagged selected is
                    // taken (the last one if several are flagged), and getNewUsrInfo with isFirst
                    // true narrows the spec list to it, then narrows the colors by the default
                    // spec and draws both rows.
                    if(fDistPrice.equals("1")) {
                        ivSelectColor.setVisibility(View.GONE);
                        int size =  fUserColorAll.size() ;
                        for(int i = 0 ;i<size;i++){
                            if(fUserColorAll.get(i).getFSelected().equals("1")){
                                value = fUserColorAll.get(i).getFValue() ;
                            }
                        }
                        getNewUsrInfo(value,"1",true) ;
                    }else{
                        // Multi-select first attribute: the chips are drawn now, and preselected
                        // ones join fusrOne inside createView.
                        ivSelectColor.setVisibility(View.VISIBLE);
                        createView(fDistPrice) ;
                    }

                }

//               判断二级属性颜色个数  如果颜色和规格都只有一个之间内部判断
                defalutUserSpAll.addAll(fUserDefInfoData.get(1).getFChildrenList()) ;
                fUserSpAll =  fUserDefInfoData.get(1).getFChildrenList() ;
                // An empty second attribute leaves only the color row, so isOnly is set and orders
                // are built from fusrOne alone.
                if(fUserSpAll.size() == 0){
                    llSpc.setVisibility(View.GONE);
                    isOnly = true ;
                }else{
                    llSpc.setVisibility(View.VISIBLE);
                    tvSpc.setText(fUserDefInfoData.get(1).getFCaption() + "：");
                    fDistPriceTwo = fUserDefInfoData.get(1).getFDistPrice() ;
                    // isColorFirst is recomputed from the second definition and overrides the
                    // value set from the first: a second attribute named FUsrDef1 means the first
                    // group is not FUsrDef1, and requests then send fusrOne and fusrTwo in swapped
                    // order.
                    if(fUserDefInfoData.get(1).getFName().equals("FUsrDef1")){
                        isColorFirst = false ;
                    }else{
                        isColorFirst = true ;
                    }
                    // With "1" no spec chips are drawn here; the row is left to createGuiView
                    // calls made elsewhere, such as getNewUsrInfo's callback. Otherwise chips are
                    // drawn now and preselected ones join fusrTwo.
                    if(fDistPriceTwo.equals("1")){
                        ivSelectSp.setVisibility(View.GONE);
                    }else{
                        createGuiView(fDistPriceTwo);
                        ivSelectSp.setVisibility(View.VISIBLE);
                    }
                }
            }
        }else {
            vColor.setVisibility(View.GONE);
        }
        // isFirst true forces the banner to be built whatever FReReadImage says.
        setChangeData(productDetailData, true) ;
    }

    // Copies a ProductDetailData into the views: package-count flags, banner, price labels, memo,
    // market price, promotions, countdown, auxiliary row and quantities. setData calls it with
    // isFirst true; getProductDetail passes the refreshed productDetailData with false, so the
    // banner is then rebuilt only when FReReadImage is "1".
    private void setChangeData(ProductDetailBean.ProductDetailData newData ,boolean isFirst){
        // isInt is decided by scaling FExchange by 10000 and testing the remainder: 12 gives
        // 120000 % 10000 = 0, whole packages; 2.5 gives 25000 % 10000 = 5000, decimal. Fractions
        // below 0.0001 are dropped by the int cast and count as whole. Both branches keep
        // iexchange truncated and dexchange exact.
        int temp = (int) (newData.getFExchange()*10000);
        if(temp%10000 == 0){
            isInt = true ;
            iexchange = (int) newData.getFExchange() ;
            dexchange = newData.getFExchange() ;
        }else {
            isInt = false ;
            iexchange = (int) newData.getFExchange() ;
            dexchange = newData.getFExchange() ;
        }
        // Both banner lists are emptied before refilling, so repeated calls do not append to the
        // previous images.
        if(isFirst || newData.getFReReadImage().equals("1")) {
            imageUrl.clear();
            imageBigUrl.clear();

            // A null or empty image list yields one non-video entry whose URL is serviceAddress,
            // so the banner is given at least one item.
            if (newData.getFImageUrlList() == null) {
                ImageModel imageModel = new ImageModel();
                imageModel.setUrl(serviceAddress);
                imageModel.setVideo(false);
                imageUrl.add(imageModel);
                banner.setImgUrlData(imageUrl);
            } else if (newData.getFImageUrlList().size() == 0) {
                ImageModel imageModel = new ImageModel();
                imageModel.setUrl(serviceAddress);
                imageModel.setVideo(false);
                imageUrl.add(imageModel);
                banner.setImgUrlData(imageUrl);
            } else {
                int size = newData.getFImageUrlList().size();
                for (int j = 0; j < size; j++) {
                    ImageModel imageModel = new ImageModel();
                    imageModel.setUrl(newData.getFImageUrlList().get(j).getFImageUrl());
                    // An item counts as a video when its FVideoUrl is non-null.
                    if (newData.getFImageUrlList().get(j).getFVideoUrl() == null) {
                        imageModel.setVideo(false);
                    } else {
                        imageModel.setVideo(true);
                    }
                    imageUrl.add(imageModel);
                }
                banner.setImgUrlData(imageUrl);

            }

            // The tap listener is set only in the else branch; when there are no big images this
            // call leaves the banner's listener as it was.
            if (newData.getFBigImageUrlList() == null || newData.getFBigImageUrlList().size() == 0) {

            } else {
                int bigSize = newData.getFBigImageUrlList().size();
                for (int z = 0; z < bigSize; z++) {
                    imageBigUrl.add(newData.getFBigImageUrlList().get(z).getFValue());
                }
                // Taps use position to index the image list of the captured newData. Non-video
                // items open PreViewActivity at that position with imageBigUrl; video items start
                // inline playback.
                banner.setOnHeaderViewClickListener(new NoRollRollHeaderView.HeaderViewClickListener() {
                    @Override
                    public void HeaderViewClick(int position) {
                        if (newData.getFImageUrlList() == null || newData.getFImageUrlList().size() == 0) {

                        } else {
                            Bundle bundle = new Bundle();
                            if (newData.getFImageUrlList().get(position).getFVideoUrl() == null) {
                                mPlayRl.setVisibility(View.GONE);
                                bundle.putInt("position", position);
                                bundle.putStringArrayList("imageList", imageBigUrl);
                                IntentUtil.mStartActivityWithBundle((Activity) mContext, PreViewActivity.class, bundle);
                            } else {
                                // Tapping a video clears the full-screen flag, shows the player
                                // container with the loading spinner and hides the start button
                                // until startPlay runs.
                                WlMediaManager.isFull = false;
                                mPlayRl.setVisibility(View.VISIBLE);
                                pStartIv.setVisibility(View.GONE);
                                videoUrl = newData.getFImageUrlList().get(position).getFVideoUrl();
                                pLoadingPb.setVisibility(View.VISIBLE);
                                try {
                                    if(WlMediaManager.isFull && !WlMediaManager.isEnd){
                                        WlMediaManager.isFull = false;
                                    }else if(WlMediaManager.isFull && WlMediaManager.isEnd){
                                        WlMediaManager.isFull = false;
                                        WlMediaManager.mediaPlayer.pause();
                                        try {
                                            SurfaceTexture surfaceTexture = videoTtv.getSurfaceTexture();
                                            Surface surface = new Surface(surfaceTexture);
                                            WlMediaManager.intance().mediaPlayer.setSurface(surface);
                                        } catch (Exception e) {
                                        }
                                        startPlay();
                                        cancelDismissControlViewTimer();
                                        cancelProgressTimer();
                                        pBgIv.setVisibility(View.VISIBLE);
                                        return;
                                    }else{
                                        WlMediaManager.isPause = false;
                                        WlMediaManager.isEnd = false;
                                        // Resets the pause and end state and hands videoUrl and
                                        // the TextureView to the shared manager; the listener
                                        // method onPrepared later starts the player and calls
                                        // startPlay.
                                        WlMediaManager.intance().prepareToPlay(mContext,videoUrl,videoTtv);
                                        return;
                                    }
                                }catch (Exception e){
                                    // If any step above throws, setup is deferred to
                                    // onSurfaceTextureAvailable, which makes the same three-way
                                    // choice on isFull and isEnd once the surface exists.
                                    videoTtv.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                                        @Override
                                        public void onSurfaceTextureUpdated(SurfaceTexture arg0) {
                                        }

                                        @Override
                                        public void onSurfaceTextureSizeChanged(SurfaceTexture arg0, int arg1, int arg2) {
                                        }

                                        @Override
                                        public boolean onSurfaceTextureDestroyed(SurfaceTexture arg0) {
                                            return false;
                                        }

                                        @Override
                                        public void onSurfaceTextureAvailable(SurfaceTexture surface, int arg1, int arg2) {
                                            if(WlMediaManager.isFull && !WlMediaManager.isEnd){
                                                WlMediaManager.isFull = false;

                                                try{
                                                    Surface surface1 = new Surface(surface);
                                                    WlMediaManager.mediaPlayer.start();
                                                    WlMediaManager.intance().mediaPlayer.setSurface(surface1);

                                                }catch (Exception e){

                                                }

                                            }else  if(WlMediaManager.isFull && WlMediaManager.isEnd){
                                                WlMediaManager.isFull = false;
                                                WlMediaManager.mediaPlayer.pause();
                                                try {
                                                    Surface surface1 = new Surface(surface);
                                                    WlMediaManager.intance().mediaPlayer.setSurface(surface1);
                                                } catch (Exception e) {
                                                }
                                                startPlay();
                                                cancelDismissControlViewTimer();
                                                cancelProgressTimer();
                                                pBgIv.setVisibility(View.VISIBLE);
                                            }else{
                                                WlMediaManager.isPause = false;
                                                WlMediaManager.isEnd = false;
                                                WlMediaManager.intance().prepareToPlay(mContext,videoUrl,videoTtv);
                                            }
                                        }
                                    });
                                    return;
                                }
                                try {
                                    SurfaceTexture surfaceTexture = videoTtv.getSurfaceTexture();
                                    Surface surface = new Surface(surfaceTexture);
                                    WlMediaManager.mediaPlayer.start();
                                    WlMediaManager.intance().mediaPlayer.setSurface(surface);
                                } catch (Exception e) {
                                }

                            }


                        }
                    }
                });
            }
        }

        tvNumPrice.setText(newData.getFBuyAmount());
        tvPrice.setText(newData.getFPriceDesc());
        tvPriceUnit.setText(newData.getFPriceUnit());
        // New goods show the tvIsNew badge and get two full-width spaces in front of the title;
        // createOtherProductView does the same for its rows.
        if(newData.getFNewGoods().equals("1")){
            tvIsNew.setVisibility(View.VISIBLE);
            tvTitle.setText("　　" + newData.getFName());
        }else{
            tvIsNew.setVisibility(View.GONE);
            tvTitle.setText(newData.getFName());
        }
        if(newData.getFPrice() == newData.getFBzkPrice()){
            tvPriceBefore.setVisibility(View.GONE);
        }else{
            tvPriceBefore.setVisibility(View.VISIBLE);
            tvPriceBefore.setText(newData.getFBzkPrice()+"");
        }
        if(newData.getFMemo() == null || newData.getFMemo().equals("")){
            tvMom.setVisibility(View.GONE);
        }else{
            tvMom.setVisibility(View.VISIBLE);
            tvMom.setText(newData.getFMemo());
        }
        // setFlags replaces all paint flags with strike-through alone, and it runs on every call.
        tvPriceBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);   //中划线
        if(newData.getFMarketPriceDesc() == null || newData.getFMarketPriceDesc().equals("")){
            tvSuggestPrice.setVisibility(View.GONE);
            tvSuggestPriceName.setVisibility(View.GONE);
        }else{
            tvSuggestPriceName.setVisibility(View.VISIBLE);
            tvSuggestPrice.setVisibility(View.VISIBLE);
            tvSuggestPrice.setText("¥"+newData.getFMarketPriceDesc());
        }
        // A non-null promotion list is redrawn by createCxView, which clears llSaleType first; an
        // empty list shows the block with no rows.
        if(newData.getFCxInfoList() == null){
            llSaleCx.setVisibility(View.GONE);
        }else{
            llSaleCx.setVisibility(View.VISIBLE);
            createCxView(newData.getFCxInfoList()) ;
        }
        // The countdown block appears only when FLimitTime is set; ivHasJoin marks FLimitTimeBuyOk
        // "1".
        if(newData.getFLimitTime() == null){
            llSaleTimCut.setVisibility(View.GONE);
        }else{
            llSaleTimCut.setVisibility(View.VISIBLE);
            if(newData.getFLimitTimeBuyOk().equals("1")){
                ivHasJoin.setVisibility(View.VISIBLE);
            }else{
                ivHasJoin.setVisibility(View.GONE);
            }
            downTime = newData.getFLimitTime() ;
            if(downTime.length()<7){
                downTime = downTime+":00" ;
            }
            try {

                // Milliseconds from the current time, as formatted by TimeUtils.getSystemTimeHour
                // and parsed back, to the sale end.
                long diff = (TimeUtils.strToDate(downTime)).getTime()
                        - (TimeUtils.strToDate(TimeUtils.getSystemTimeHour())).getTime();
                // Whole days are split off and not added back into time, so a remaining 1 day 2 h
                // 3 min 4 s counts down from 7384 seconds (2 × 3600 + 3 × 60 + 4). A parse failure
                // is caught and logged, and this call then starts no countdown.
                long day = diff / (24 * 60 * 60 * 1000);
                long hour = diff / (60 * 60 * 1000) - day * 24;
                long minute = diff / (60 * 1000) - day * 24 * 60 - hour * 60;
                long second = diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60;
                time = second + hour*60*60+ minute *60 ;

                // Removing pending ticks first keeps a single ticking chain, even though
                // getProductDetail can call this method many times.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 1000);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // FUseAuxUnitInput "0" hides the auxiliary row; otherwise the packing link is underlined
        // (setFlags again replaces the other flags) and the row is filled from FBuyAuxQty,
        // FBuyAuxUnit and FExchange.
        if(newData.getFUseAuxUnitInput().equals("0")){
            llAuxiliary.setVisibility(View.GONE);
        }else{
            tvAuxiliaryPacking.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  //下划线
            llAuxiliary.setVisibility(View.VISIBLE);
            if(newData.getFBuyAuxQty().equals("")){
                tvAuxiliaryNum.setText("");
            }else{
                tvAuxiliaryNum.setText(""+newData.getFBuyAuxQty());
            }
            tvAuxiliaryUnit.setText(newData.getFBuyAuxUnit());
            tvAuxiliaryPacking.setText("包装数："+newData.getFExchange());
        }
        // An empty or null FBuyQty clears the main box and shows a zero amount; otherwise the
        // quantity is restored and the amount recomputed from it.
        if(newData.getFBuyQty() == null || newData.getFBuyQty().equals("")){
            tvNumNum.setText("");
            tvNumPrice.setText(mContext.getResources().getString(R.string.shopcar_money)+"0.00");
        }else{
            tvNumNum.setText(newData.getFBuyQty());
            computePrice() ;
        }
        tvNumUnit.setText(newData.getFUnitName());

    }

    // Requests related and similar goods for itemId. On success each non-null list is drawn by
    // createOtherProductView into its container; an unsuccessful reply toasts its message and a
    // network error is only logged.
    public void getOtherProduct(){
        OkHttpClientManager.getAsyn(DataStorage.getData(mContext, "serviceAddress") +
                        OrderAPI.getSameGoods(DataStorage.getData(mContext, "serviceAddress"),
                                DataStorage.getLoginData(mContext).getResult(),itemId, _ydhid),
                new OkHttpClientManager.ResultCallback<ProductDetailBean>() {
                    @Override
                    public void onResponse(ProductDetailBean result) {
                        Log.e("result", result.toString());
                        if (result.getSuccess().equals("1")) {
                            matingGoodsList = result.getResult().getFMatingGoodsList();
                            smaeGoodsList = result.getResult().getFSameGoodsList();
                            if(matingGoodsList == null){
                                tvOtherProduct.setVisibility(View.GONE);
                            }else {
                                tvOtherProduct.setVisibility(View.GONE);
                                createOtherProductView(matingGoodsList, llOtherProduct);
                            }
                            if(smaeGoodsList == null){
                                tvSameProduct.setVisibility(View.GONE);
                            }else{
                                tvSameProduct.setVisibility(View.VISIBLE);
                                createOtherProductView(smaeGoodsList,llSameProduct);
                            }
                            if(result.getResult().getFMatingGoodsList() == null && result.getResult().getFSameGoodsList() == null){
                                vOtherProduct.setVisibility(View.GONE);
                            }else{
                                vOtherProduct.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtil.showToast(mContext, result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("result", "" + e);


                    }
                });

    }
    // Rebuilds one goods list as rows in the given container. Each row keeps its list index as
    // tag; since the container is emptied first, tag i matches the i-th entry of the list that
    // filled it.
    private void createOtherProductView(List<HomeDivideBean.HomeDivideData> FGoodsList, LinearLayout view) {
        view.removeAllViews();
        int size = FGoodsList.size();
        for (int i = 0; i < size; i++) {
            final HomeDivideBean.HomeDivideData homeDivideData = FGoodsList.get(i);
            final View convertView = View.inflate(mContext, R.layout.item_other_product,null) ;
            convertView.setTag(i);

            TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_item_other_product_title);
            TextView tvIsNew = (TextView) convertView.findViewById(R.id.tv_item_other_product_is_new);
            TextView tvMoney = (TextView) convertView.findViewById(R.id.tv_item_other_product_money);
            TextView tvMoneyMin = (TextView) convertView.findViewById(R.id.tv_item_other_product_money_min);
            TextView tvMoneyBefore = (TextView) convertView.findViewById(R.id.tv_item_other_product_before);
            ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_item_other_product_icon);
            TextView tvTopNum = (TextView) convertView.findViewById(R.id.tv_item_other_product_rank);
            TextView tvTopNumTime = (TextView) convertView.findViewById(R.id.tv_item_other_product_rank_time);
            TextView tvTopNumSpecial = (TextView) convertView.findViewById(R.id.tv_item_other_product_rank_special);
            tvMoneyBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);   //中划线
            tvMoney.setText(homeDivideData.getFPrice());
            tvMoneyMin.setText(homeDivideData.getFUnit()) ;
            // An empty FBzkPrice hides the struck-through price; otherwise it is shown with a ¥
            // prefix.
            if(homeDivideData.getFBzkPrice().equals("")){
                tvMoneyBefore.setVisibility(View.GONE);
            }else{
                tvMoneyBefore.setVisibility(View.VISIBLE);
                tvMoneyBefore.setText("¥"+homeDivideData.getFBzkPrice());
            }
            // Any exception from the image load is swallowed, so one bad row does not stop the
            // loop.
            try {
                ImageUtils.setImage(homeDivideData.getFImageUrl(), ivIcon, R.drawable.iv_defalute_icon,
                        R.drawable.iv_defalute_icon, R.drawable.iv_defalute_icon);
            } catch (Exception e) {
            }
            if(homeDivideData.getFnewGoods().equals("1")){
                tvIsNew.setVisibility(View.VISIBLE);
                tvTitle.setText("　　" + homeDivideData.getFName());
            }else{
                tvIsNew.setVisibility(View.GONE);
                tvTitle.setText(homeDivideData.getFName());
            }
            // FCxtype picks the badge: "0" none, "1" the iv_home_divide_time badge, "2" the
            // iv_home_divide_cut badge with text 满{FCxBuyAmount}减{FCxRtnAmount}, "3" the
            // iv_home_divide_send badge with empty text, "4" the iv_home_divide_special badge.
            // Other codes leave the layout's default visibility.
            if(homeDivideData.getFCxtype().equals("0")){
                tvTopNum.setVisibility(View.GONE);
                tvTopNumTime.setVisibility(View.GONE);
                tvTopNumSpecial.setVisibility(View.GONE);
            }else if (homeDivideData.getFCxtype().equals("1")){
                tvTopNum.setVisibility(View.GONE);
                tvTopNumTime.setVisibility(View.VISIBLE);
                tvTopNumSpecial.setVisibility(View.GONE);
                tvTopNumTime.setBackgroundResource(R.drawable.iv_home_divide_time);
            }else if(homeDivideData.getFCxtype().equals("2")){
                tvTopNumTime.setVisibility(View.GONE);
                tvTopNum.setVisibility(View.VISIBLE);
                tvTopNumSpecial.setVisibility(View.GONE);
                tvTopNum.setBackgroundResource(R.drawable.iv_home_divide_cut);
                tvTopNum.setText("满"+homeDivideData.getFCxBuyAmount()+"减"+homeDivideData.getFCxRtnAmount());
            }else if(homeDivideData.getFCxtype().equals("3")){
                tvTopNumSpecial.setVisibility(View.GONE);
                tvTopNumTime.setVisibility(View.GONE);
                tvTopNum.setVisibility(View.VISIBLE);
                tvTopNum.setText("");
                tvTopNum.setBackgroundResource(R.drawable.iv_home_divide_send);
            }else if(homeDivideData.getFCxtype().equals("4")){
                tvTopNumSpecial.setVisibility(View.VISIBLE);
                tvTopNumTime.setVisibility(View.GONE);
                tvTopNum.setVisibility(View.GONE);
                tvTopNumSpecial.setBackgroundResource(R.drawable.iv_home_divide_special);
            }
            view.addView(convertView);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The parent test picks the source list: rows in llOtherProduct index
                    // matingGoodsList, any other row indexes smaeGoodsList; the chosen FItemID
                    // opens ProductDetailActivity.
                    if(convertView.getParent() == llOtherProduct){
                        bundle.putString("itemId", matingGoodsList.get((Integer) convertView.getTag()).getFItemID()+"");
                    }else{
                        bundle.putString("itemId", smaeGoodsList.get((Integer) convertView.getTag()).getFItemID()+"");
                    }
                    IntentUtil.mStartActivityWithBundle((Activity) mContext, ProductDetailActivity.class, bundle);
                }
            });
        }
    }

    /**
     * @Title: createView
     * @Description: 一级属性创建视图
     * @param FDistPrice 是否影响三个字段 0 影响 1 不影响
     */
    private void createView(final String FDistPrice) {
        // The row is emptied first so that child position i and tag i both index fUserColorAll;
        // the click handlers rely on this when they call flColor.getChildAt(tag).
        flColor.removeAllViews();
        final int size = fUserColorAll.size();
        for (int i = 0; i < size; i++) {
            final LinearLayout llName = new LinearLayout(mContext);
            // Ids 500 and 501 repeat on every chip; lookups first pick the chip with getChildAt
            // and then search inside it, so the repeats do not collide.
            llName.setId(500);
            llName.setTag(i) ;
            final TextView tvName = new TextView(mContext);
            tvName.setId(501);
            tvName.setText(fUserColorAll.get(i).getFValue());
            tvName.setTextSize(12);
            if(fUserColorAll.get(i).getFSelected().equals("1")){
               tvName.setTextColor(mContext.getResources().getColor(R.color.white));
               llName.setBackgroundResource(R.drawable.shape_line_blue_bg);
                // Preselected chips join fusrOne at build time only for FDistPrice "0" or when
                // isOnly is set; in single-select two-group mode fusrOne is filled by
                // getNewUsrInfo's color filter instead.
                if(FDistPrice.equals("0") || isOnly){
                    fusrOne.add(fUserColorAll.get(i)) ;
                }

            }else{
                tvName.setTextColor(mContext.getResources().getColor(R.color.defalute_text_color));
                llName.setBackgroundResource(R.drawable.shape_grey_line_bg);
            }
            // Margins are raw pixels, not dp, so chip spacing varies with screen density.
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp1.gravity = Gravity.CENTER;
            lp1.leftMargin = 42;
            lp1.topMargin = 14 ;
            lp1.rightMargin = 42;
            lp1.bottomMargin = 14 ;

            llName.addView(tvName, lp1);

            FlowLayout.LayoutParams lp2 = new FlowLayout.LayoutParams(
                    FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
            lp2.leftMargin = 40;
            lp2.bottomMargin = 20 ;
            flColor.addView(llName, lp2);
            llName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //不为1时可以多选
                    if(!FDistPrice.equals("1")){
                        // Multi-select toggle on the tapped chip. Selecting adds it to fusrOne and
                        // asks getStockty for the combined stock, which also empties both quantity
                        // boxes; when no chip is left unselected, the select-all icon switches on.
                        if(fUserColorAll.get((Integer)llName.getTag()).getFSelected().equals("0")){
                            fusrOne.add(fUserColorAll.get((Integer)llName.getTag())) ;
                            getStockty() ;
                            flColor.getChildAt((Integer)llName.getTag()).findViewById(500).setBackgroundResource(R.drawable.shape_line_blue_bg);
                            ((TextView)flColor.getChildAt((Integer)llName.getTag()).findViewById(501)).setTextColor(mContext.getResources().getColor(R.color.white));
                            fUserColorAll.get((Integer)llName.getTag()).setFSelected("1");
                            boolean isAllSelect = true ;
                            int sizeAll = fUserColorAll.size();
                            for(int i = 0 ; i<sizeAll;i++){
                                if(fUserColorAll.get(i).getFSelected().equals("0")){
                                    isAllSelect = false ;
                                    break ;
                                }
                            }
                            if(isAllSelect){
                                isColorSelect = true ;
                                ivSelectColor.setBackgroundResource(R.drawable.iv_product_detail_select_all);
                            }
                        }else{
                            // Deselecting removes the first fusrOne entry with the same value,
                            // refreshes stock and turns select-all off, since at least one chip is
                            // now unselected.
                            int size1 = fusrOne.size() ;
                            for(int i = 0 ; i < size1 ; i ++){
                                if(fusrOne.get(i).getFValue().equals(fUserColorAll.get((Integer)llName.getTag()).getFValue())){
                                    fusrOne.remove(i) ;
                                    break ;
                                }
                            }
                            getStockty() ;
                            flColor.getChildAt((Integer)llName.getTag()).findViewById(500).setBackgroundResource(R.drawable.shape_grey_line_bg);
                            ((TextView)flColor.getChildAt((Integer)llName.getTag()).findViewById(501)).setTextColor(mContext.getResources().getColor(R.color.defalute_text_color));
                            fUserColorAll.get((Integer)llName.getTag()).setFSelected("0");

                            isColorSelect = false ;
                            ivSelectColor.setBackgroundResource(R.drawable.iv_product_detail_no_select_all);
                        }
                    }else{
                        // Single-select: both selection lists are cleared and the tapped chip is
                        // placed in fusrOne before its state is checked, on both the select and
                        // the deselect path.
                        fusrOne.clear();
                        fusrTwo.clear();
                        fusrOne.add(fUserColorAll.get((Integer)llName.getTag())) ;
                        if(fUserColorAll.get((Integer)llName.getTag()).getFSelected().equals("0")){
                            // Selecting: every chip is greyed and flagged "0", then the tapped one
                            // is highlighted, and setAll mirrors the choice into
                            // defalutUserColorAll.
                            for(int i = 0 ;i<size ;i++){
                                flColor.getChildAt(i).findViewById(500).setBackgroundResource(R.drawable.shape_grey_line_bg);
                                ((TextView)flColor.getChildAt(i).findViewById(501)).setTextColor(mContext.getResources().getColor(R.color.defalute_text_color));
                                fUserColorAll.get(i).setFSelected("0");
                            }
                            fUserColorAll.get((Integer)llName.getTag()).setFSelected("1");
                            flColor.getChildAt((Integer)llName.getTag()).findViewById(500).setBackgroundResource(R.drawable.shape_line_blue_bg);
                            ((TextView)flColor.getChildAt((Integer)llName.getTag()).findViewById(501)).setTextColor(mContext.getResources().getColor(R.color.white));
                            setAll(fUserColorAll.get((Integer)llName.getTag()).getFValue(),true,true);
                            // With a spec group present, getNewUsrInfo narrows the specs to this
                            // color and reloads the detail; in the single-group case
                            // getProductDetail reloads the detail straight away.
                            if(!isOnly) {
                                value = fUserColorAll.get((Integer) llName.getTag()).getFValue();
                                getNewUsrInfo(fUserColorAll.get((Integer) llName.getTag()).getFValue(), "1", false);
                            }else {
                                getProductDetail() ;
                            }
                        }else{
                            // Deselecting clears value and puts back the full spec list from
                            // defalutUserSpAll, redrawing the spec chips with fDistPriceTwo.
                            fUserColorAll.get((Integer) llName.getTag()).setFSelected("0");
                            flColor.getChildAt((Integer) llName.getTag()).findViewById(500).setBackgroundResource(R.drawable.shape_grey_line_bg);
                            ((TextView) flColor.getChildAt((Integer) llName.getTag()).findViewById(501)).setTextColor(mContext.getResources().getColor(R.color.defalute_text_color));
                            setAll(fUserColorAll.get((Integer) llName.getTag()).getFValue(),true,false);
                            value = "";
                            fUserSpAll.clear();
                            fUserSpAll.addAll(defalutUserSpAll);
                            createGuiView(fDistPriceTwo);
                        }

                    }

                }
            });
        }
    }
    // Mirrors a choice into one group's default list by value: the matching entry becomes "1" when
    // isSelect is true and "0" otherwise, and every other entry becomes "0". Choosing M with
    // isSelect true in a default list of S, M, L leaves only M flagged.
    private void setAll(String value ,boolean isColor,boolean isSelect){
        if(isColor){
            int colorSize = defalutUserColorAll.size() ;
            for(int i = 0 ;i<colorSize;i++){
                if(defalutUserColorAll.get(i).getFValue().equals(value)){
                    if(isSelect){
                        defalutUserColorAll.get(i).setFSelected("1");
                    }else{
                        defalutUserColorAll.get(i).setFSelected("0");
                    }
                }else{
                    defalutUserColorAll.get(i).setFSelected("0");
                }
            }

        }else{
            int spSize = defalutUserSpAll.size() ;
            for(int i = 0 ;i<spSize;i++){
                if(defalutUserSpAll.get(i).getFValue().equals(value)){
                    if(isSelect){
                        defalutUserSpAll.get(i).setFSelected("1");
                    }else{
                        defalutUserSpAll.get(i).setFSelected("0");

                    }
                }else{
                    defalutUserSpAll.get(i).setFSelected("0");
                }
            }
        }
    }

    /**
     * @Title: createGuiView
     * @Description: 二级属性创建 规格方法 视图
     * @param FDistPrice 是否影响三个字段 0 影响 1 不影响
     */
    private void createGuiView(final String FDistPrice) {
        // Spec counterpart of createView, drawing fUserSpAll into flSpc with ids 503 and 504.
        // Unlike createView, preselected chips join fusrTwo only for FDistPrice "0", with no
        // exception for isOnly.
        flSpc.removeAllViews();
        final int size = fUserSpAll.size();
        for (int i = 0; i < size; i++) {
            final LinearLayout llName = new LinearLayout(mContext);
            llName.setId(503);
            llName.setTag(i);
            final TextView tvName  = new TextView(mContext);
            tvName.setId(504);
            tvName.setText(fUserSpAll.get(i).getFValue());
            tvName.setTextSize(12);
            if(fUserSpAll.get(i).getFSelected().equals("1")) {

                if(FDistPrice.equals("0")) {
                    fusrTwo.add(fUserSpAll.get(i));
                }
                tvName.setTextColor(mContext.getResources().getColor(R.color.white));
                llName.setBackgroundResource(R.drawable.shape_line_blue_bg);

            }else{
                tvName.setTextColor(mContext.getResources().getColor(R.color.defalute_text_color));
                llName.setBackgroundResource(R.drawable.shape_grey_line_bg);
            }

            LinearLayout.LayoutParams lp1= new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp1.gravity = Gravity.CENTER;
            lp1.leftMargin = 42;
            lp1.topMargin = 14 ;
            lp1.rightMargin = 42;
            lp1.bottomMargin = 14 ;
            llName.addView(tvName, lp1);

            FlowLayout.LayoutParams lp2 = new FlowLayout.LayoutParams(
                    FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
            lp2.leftMargin = 40;
            lp2.bottomMargin = 40 ;
            flSpc.addView(llName, lp2);
            llName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //不为1时可以多选
                    if(!FDistPrice.equals("1")) {

                        // Multi-select toggle, as in the color row: the chip is added to or
                        // removed from fusrTwo, stock is refreshed through getStockty, and the
                        // select-all icon is kept in step.
                        if(fUserSpAll.get((Integer)llName.getTag()).getFSelected().equals("0")){
                            fusrTwo.add(fUserSpAll.get((Integer)llName.getTag())) ;
                            getStockty() ;
                            flSpc.getChildAt((Integer)llName.getTag()).findViewById(503).setBackgroundResource(R.drawable.shape_line_blue_bg);
                            ((TextView)flSpc.getChildAt((Integer)llName.getTag()).findViewById(504)).setTextColor(mContext.getResources().getColor(R.color.white));
                            fUserSpAll.get((Integer)llName.getTag()).setFSelected("1");
                            boolean isAllSelect = true ;
                            int sizeAll = fUserSpAll.size();
                            for(int i = 0 ; i<sizeAll;i++){
                                if(fUserSpAll.get(i).getFSelected().equals("0")){
                                    isAllSelect = false ;
                                    break ;
                                }
                            }
                            if(isAllSelect){
                                isSpSelect = true ;
                                ivSelectSp.setBackgroundResource(R.drawable.iv_product_detail_select_all);
                            }
                        }else{
                            int size1 = fusrTwo.size() ;
                            for(int i = 0 ; i < size1 ; i ++){
                                if(fusrTwo.get(i).getFValue().equals(fUserSpAll.get((Integer)llName.getTag()).getFValue())){
                                    fusrTwo.remove(i) ;
                                    break ;
                                }
                            }
                            getStockty() ;
                            flSpc.getChildAt((Integer)llName.getTag()).findViewById(503).setBackgroundResource(R.drawable.shape_grey_line_bg);
                            ((TextView)flSpc.getChildAt((Integer)llName.getTag()).findViewById(504)).setTextColor(mContext.getResources().getColor(R.color.defalute_text_color));
                            fUserSpAll.get((Integer)llName.getTag()).setFSelected("0");
                            isSpSelect = false ;
                            ivSelectSp.setBackgroundResource(R.drawable.iv_product_detail_no_select_all);
                        }
                    }else{
                        // Single-select: both lists are cleared and the tapped spec is placed in
                        // fusrTwo before its state is checked.
                        fusrOne.clear();
                        fusrTwo.clear();

                        fusrTwo.add(fUserSpAll.get((Integer)llName.getTag())) ;

                        // Deselecting a selected spec clears defaultUsrTwo and restores the full
                        // color list from defalutUserColorAll, redrawing the colors with
                        // fDistPrice.
                        if(fUserSpAll.get((Integer)llName.getTag()).getFSelected().equals("1")){

                            fUserSpAll.get((Integer)llName.getTag()).setFSelected("0");
                            flSpc.getChildAt((Integer)llName.getTag()).findViewById(503).setBackgroundResource(R.drawable.shape_grey_line_bg);
                            ((TextView)flSpc.getChildAt((Integer)llName.getTag()).findViewById(504)).setTextColor(mContext.getResources().getColor(R.color.defalute_text_color));
                            setAll(fUserSpAll.get((Integer)llName.getTag()).getFValue(),false,false);
                            defaultUsrTwo = "";
                            fUserColorAll.clear();
                            fUserColorAll.addAll(defalutUserColorAll);
                            createView(fDistPrice);
                        }else {
                            // Selecting: all specs are greyed, the tapped one is highlighted and
                            // mirrored into defalutUserSpAll. With a color group present,
                            // getNewUsrInfo with type "2" narrows the colors to this spec and
                            // reloads the detail; in the single-group case nothing is requested
                            // here.
                            for (int i = 0; i < size; i++) {
                                flSpc.getChildAt(i).findViewById(503).setBackgroundResource(R.drawable.shape_grey_line_bg);
                                ((TextView) flSpc.getChildAt(i).findViewById(504)).setTextColor(mContext.getResources().getColor(R.color.defalute_text_color));
                                fUserSpAll.get(i).setFSelected("0");
                            }
                            fUserSpAll.get((Integer) llName.getTag()).setFSelected("1");
                            flSpc.getChildAt((Integer) llName.getTag()).findViewById(503).setBackgroundResource(R.drawable.shape_line_blue_bg);
                            ((TextView) flSpc.getChildAt((Integer) llName.getTag()).findViewById(504)).setTextColor(mContext.getResources().getColor(R.color.white));
                            setAll(fUserSpAll.get((Integer)llName.getTag()).getFValue(),false,true);
                            if(!isOnly) {
                                defaultUsrTwo = fUserSpAll.get((Integer) llName.getTag()).getFValue();
                                getNewUsrInfo(fUserSpAll.get((Integer) llName.getTag()).getFValue(), "2", false);
                            }
                        }

                    }
                }
            });
        }
    }

    // Reloads price, stock and unit data for the current attribute choice. Only the first value of
    // fusrOne and of fusrTwo is sent (an empty string when a list is empty), in the FUsrDef order
    // set by isColorFirst; the response is merged into productDetailData and redrawn by
    // setChangeData.
    public  void getProductDetail(){
        if(fusrOne.size() == 0){
            usrOne = "" ;
        }else{
            usrOne = fusrOne.get(0).getFValue() ;
        }
        if(fusrTwo.size() == 0){
            usrTwo = "" ;
        }else{
            usrTwo = fusrTwo.get(0).getFValue() ;
        }
        if(isColorFirst){
            url = serviceAddress + OrderAPI.getUrserInfo(userBean.getResult(), itemId,
                    usrOne, usrTwo,_ydhid,serviceAddress) ;
        }else{
            url = serviceAddress + OrderAPI.getUrserInfo(userBean.getResult(),
                    itemId,  usrTwo, usrOne,_ydhid,serviceAddress);
        }
        Log.e("根据多属性重新获取数据", url);
        OkHttpClientManager.getAsyn(url,
                new OkHttpClientManager.ResultCallback<ProductDetailBean>() {
                    @Override
                    public void onResponse(ProductDetailBean result) {
                        Log.e("result", result.toString());
                        if (result.getSuccess().equals("1")) {
                            // Both flags are raised so that the quantity boxes written by
                            // setChangeData skip the stock and limit checks; they stay raised
                            // until a focus change or a button tap sets them again.
                            isNumFocus= true ;
                            isAulibrayFocus = true ;
                            ProductDetailBean.ProductDetailData newData =   result.getResult() ;
                            // Only the fields listed here are taken from the response; others,
                            // such as the attribute definitions and FDisZeroStock, keep their
                            // values from page load.
                            productDetailData.setFMemo(newData.getFMemo());
                            productDetailData.setFLimitTime(newData.getFLimitTime());
                            productDetailData.setFBzkPrice(newData.getFBzkPrice());
                            productDetailData.setFMarketPriceDesc(newData.getFMarketPrice());
                            productDetailData.setFLimitBuyQty(newData.getFLimitBuyQty());
                            productDetailData.setFLimitBuyQtyDesc(newData.getFLimitBuyQtyDesc());
                            productDetailData.setFExchange(newData.getFExchange());
                            productDetailData.setFPrice(newData.getFPrice());
                            productDetailData.setFPriceDesc(newData.getFPriceDesc());
                            productDetailData.setFPriceUnit(newData.getFPriceUnit());
                            productDetailData.setFSdyhBillID(newData.getFSdyhBillID());
                            productDetailData.setFCxTypeID(newData.getFCxTypeID());
                            productDetailData.setFStockQty(newData.getFStockQty());
                            productDetailData.setFCxInfoList(newData.getFCxInfoList());
                            productDetailData.setFBuyAuxQty(newData.getFBuyAuxQty());
                            productDetailData.setFBuyAuxUnit(newData.getFBuyAuxUnit());
                            productDetailData.setFBuyQty(newData.getFBuyQty());
                            productDetailData.setFUnitEntryID(newData.getFUnitEntryID());
                            productDetailData.setFUnitName(newData.getFUnitName());
                            productDetailData.setFName(newData.getFName());
                            // Image lists are replaced only when the response asks for a reread;
                            // FReReadImage is copied below as well, so setChangeData rebuilds the
                            // banner in the same case.
                            if("1".equals(result.getResult().getFReReadImage())){
                                productDetailData.setFImageUrlList(newData.getFImageUrlList());
                                productDetailData.setFBigImageUrlList(newData.getFBigImageUrlList());
                            }
                            productDetailData.setFPriceDistance(newData.getFPriceDistance());
                            productDetailData.setFUseAuxPriceCacu(newData.getFUseAuxPriceCacu());
                            productDetailData.setFReReadImage(newData.getFReReadImage());
                            setChangeData(productDetailData,false);

                        } else {
                            ToastUtil.showToast(mContext, result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                    }
                });
    }
    private String  url ;
    private UserBean userBean;
    /** 属性 1和一级属性子项是否选择 */
    private String  usrOne ;
    /**  属性 2和颜色二级属性子项是否选择 */
    private String  usrTwo ;
    /** 轮播图数据 */
    private ArrayList<ImageModel> imageUrl = new ArrayList<>() ;
    // Large image URLs from FBigImageUrlList, handed to PreViewActivity when a non-video banner
    // item is tapped.
    private ArrayList<String> imageBigUrl = new ArrayList<>() ;
    /**
     * 商品促销显示
     */
    private void createCxView(List<ProductDetailBean.FCxInfoData> FCxInfoData){
        // Rebuilds the promotion rows from scratch: each row is a red type tag followed by the
        // subject, with a 15-pixel gap above every row but the first.
        llSaleType.removeAllViews();
        int size = FCxInfoData.size() ;
        for(int i = 0 ;i<size ;i++){

            LinearLayout llMain = new LinearLayout(mContext) ;
            llMain.setId(140);
            llMain.setOrientation(LinearLayout.HORIZONTAL);

            TextView tvCxType = new TextView(mContext) ;
            tvCxType.setId(141);
            tvCxType.setText(FCxInfoData.get(i).getFCxtype());
            tvCxType.setTextColor(mContext.getResources().getColor(R.color.white));
            tvCxType.setTextSize(13);
            tvCxType.setGravity(Gravity.CENTER);
            tvCxType.setBackgroundResource(R.drawable.shape_line_red_bg);

            TextView tvCxContent = new TextView(mContext) ;
            tvCxContent.setId(142);
            tvCxContent.setText(FCxInfoData.get(i).getFSubject());
            tvCxContent.setTextColor(mContext.getResources().getColor(R.color.defalute_text_color));
            tvCxContent.setTextSize(14);

            LinearLayout.LayoutParams lp1;
            // Tag size in raw pixels is picked by screen height: under 900 gives 70×40, under 1400
            // gives 80×50, anything taller 130×60.
            if (DeviceUtils.getScreenHeight() < 900) {
                lp1 = new LinearLayout.LayoutParams(70, 40);
            } else if (DeviceUtils.getScreenHeight() < 1400) {
                lp1 = new LinearLayout.LayoutParams(80, 50);
            } else {
                lp1 = new LinearLayout.LayoutParams(130, 60);
            }

            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp2.leftMargin = 22 ;

            LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);


            if(i>0){
                lp3.topMargin = 15 ;
            }
            llMain.addView(tvCxType,lp1);
            llMain.addView(tvCxContent, lp2);
            llSaleType.addView(llMain,lp3);

        }
    }

    // Formats seconds as HH:mm:ss with each part zero-padded to two digits; hours are not wrapped
    // at 24. 3725 gives 01:02:05, and 90000 gives 25:00:00.
    public  String formatLongToTimeStr(Long l) {
        int hour = 0;
        int minute = 0;
        // The Long is narrowed to int, so values beyond the int range wrap around.
        int second = l.intValue();
        if (second >= 60) {
            minute = second / 60;         //取整
            second = second % 60;         //取余
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        String hourTime;
        if(hour<10){
            hourTime = "0" + hour ;
        }else{
            hourTime = "" + hour+"";
        }
        String minTime ;
        if(minute<10){
            minTime = "0" + minute ;
        }else{
            minTime = "" + minute;
        }
        String secondTime;
        if(second<10){
            secondTime = "0"+second ;
        }else{
            secondTime = "" + second;
        }
        String strtime = hourTime + ":" + minTime+":"+secondTime;
        return strtime;
    }
    // Dispatches the clicks registered in initView by view id. The quantity buttons only change
    // text and set the focus flags; the TextWatchers then do the validation, the conversion
    // between the boxes and the price update.
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Auxiliary plus: empty becomes 1; whole-package mode adds 1 as an int, otherwise
            // Collections.add is used and x.0 results drop the decimal (2.5 + 1 shows 3.5, 2 + 1
            // shows 3). The flags mark the auxiliary box as edited so its watcher runs.
            case R.id.iv_product_detail_auxiliary_add:
                //辅助数量加
                oldAulibrayNum = tvAuxiliaryNum.getText().toString() ;
                isAulibrayFocus = true ;
                isNumFocus = false ;
                if(oldAulibrayNum.equals("")){
                    tvAuxiliaryNum.setText("1");
                }else{
                    if(isInt){
                        tvAuxiliaryNum.setText((Integer.parseInt(oldAulibrayNum)+1)+"");
                    }else {
                        double temp = Collections.add(Double.parseDouble(oldAulibrayNum), 1);
                        if (temp * 10000 % 10000 == 0) {
                            tvAuxiliaryNum.setText((int) temp + "");
                        } else {
                            tvAuxiliaryNum.setText(temp + "");
                        }
                    }
                }
                setFocusLocation(tvAuxiliaryNum);
                break ;
            // Auxiliary minus: at 1 or below, both boxes are cleared, the amount zeroed and the
            // tier reset with quantity 0, so the count never goes to 0 or below; above 1 one
            // package is subtracted.
            case R.id.iv_product_detail_auxiliary_minus:
                //辅助数量减
                isAulibrayFocus = true ;
                isNumFocus = false ;
                oldAulibrayNum = tvAuxiliaryNum.getText().toString() ;
                if(!oldAulibrayNum.equals("")){
                    if(Double.parseDouble(oldAulibrayNum)<=1){
                        tvNumNum.setText("");
                        tvAuxiliaryNum.setText("");
                        tvNumPrice.setText(mContext.getResources().getString(R.string.shopcar_money) + "0.00");
                        isChangePrice(0);
                    }else {
                        if (isInt) {
                            tvAuxiliaryNum.setText((Integer.parseInt(oldAulibrayNum) - 1) + "");
                        } else {

                            double temp = Collections.sub(Double.parseDouble(oldAulibrayNum), 1);
                            if (temp * 10000 % 10000 == 0) {
                                tvAuxiliaryNum.setText((int) temp + "");
                            } else {
                                tvAuxiliaryNum.setText(temp + "");
                            }
                        }
                        setFocusLocation(tvAuxiliaryNum);
                    }
                }
                break ;
            // Main plus mirrors the auxiliary one on tvNumNum but is refused with a toast when
            // FDisEditBaseUnit is "1". It uses isInt, which describes the package count, to choose
            // between integer and decimal increments.
            case R.id.iv_product_detail_num_add:
                if (productDetailData.getFDisEditBaseUnit().equals("1")) {
                    ToastUtil.showToast(mContext, "该商品不允许零卖");
                } else {
                    isNumFocus = true;
                    isAulibrayFocus = false;
                    //主数量加
                    oldNumNum = tvNumNum.getText().toString();
                    if (oldNumNum.equals("")) {
                        tvNumNum.setText("1");
                    } else {
                        if (isInt) {
                            tvNumNum.setText((Integer.parseInt(oldNumNum) + 1) + "");
                        } else {
                            double temp = Collections.add(Double.parseDouble(oldNumNum), 1);
                            if (temp * 10000 % 10000 == 0) {
                                tvNumNum.setText((int) temp + "");
                            } else {
                                tvNumNum.setText(temp + "");
                            }
                        }
                    }
                    setFocusLocation(tvNumNum);
                }
                break ;
            // Main minus: at 1 or below both boxes are cleared; above 1 one unit is taken off. It
            // is refused like the plus button when base-unit editing is disabled.
            case R.id.iv_product_detail_num_minus:
                if(productDetailData.getFDisEditBaseUnit().equals("1")){
                    ToastUtil.showToast(mContext,"该商品不允许零卖");
                }else{
                    isAulibrayFocus = false;
                    isNumFocus = true ;
                    //主数量减
                    oldNumNum = tvNumNum.getText().toString();
                    if (!oldNumNum.equals("")) {
                        if (Double.parseDouble(oldNumNum) <= 1) {
                            tvNumNum.setText("");
                            tvAuxiliaryNum.setText("");
                        }else {
                            if (isInt) {
                                tvNumNum.setText((Integer.parseInt(oldNumNum) - 1) + "");
                            } else {
                                double temp = Collections.sub(Double.parseDouble(oldNumNum), 1);
                                if (temp * 10000 % 10000 == 0) {
                                    tvNumNum.setText((int) temp + "");
                                } else {
                                    tvNumNum.setText(temp + "");
                                }
                            }
                            setFocusLocation(tvNumNum);
                        }
                    }
                }
                break ;
            case R.id.iv_product_detail_back:
                 // Closes the hosting ProductDetailActivity through AppManager.
                 AppManager.getAppManager().finishActivity(ProductDetailActivity.class);
                break ;
            // Color select-all toggle: clears or fills fusrOne, asks getStockty for stock with the
            // new selection before repainting, then flips every chip and the icon.
            case R.id.iv_product_detail_select_color:
                //颜色全选
                if(isColorSelect){
                    //取消全选
                    fusrOne.clear();
                    getStockty() ;
                    int size = fUserColorAll.size() ;
                    for(int i = 0 ;i<size;i++){
                        flColor.getChildAt(i).findViewById(500).setBackgroundResource(R.drawable.shape_grey_line_bg);
                        ((TextView)flColor.getChildAt(i).findViewById(501)).setTextColor(mContext.getResources().getColor(R.color.defalute_text_color));
                        fUserColorAll.get(i).setFSelected("0");
                    }
                    isColorSelect = false ;
                    ivSelectColor.setBackgroundResource(R.drawable.iv_product_detail_no_select_all);
                }else{
                    //全选
                    fusrOne.addAll(fUserColorAll);
                    getStockty() ;
                    int size = fUserColorAll.size() ;
                    for(int i = 0 ;i<size;i++){
                        flColor.getChildAt(i).findViewById(500).setBackgroundResource(R.drawable.shape_line_blue_bg);
                        ((TextView)flColor.getChildAt(i).findViewById(501)).setTextColor(mContext.getResources().getColor(R.color.white));
                        fUserColorAll.get(i).setFSelected("1");
                    }
                    isColorSelect = true ;
                    ivSelectColor.setBackgroundResource(R.drawable.iv_product_detail_select_all);
                }
                break ;
            // Spec select-all toggle, the same as the color one but on fusrTwo and flSpc.
            case R.id.iv_product_detail_select_guige:
                //全选
                if(isSpSelect){
                    //取消
                    fusrTwo.clear();
                    getStockty() ;
                    int size = fUserSpAll.size() ;
                    for(int i = 0 ;i<size;i++){
                        flSpc.getChildAt(i).findViewById(503).setBackgroundResource(R.drawable.shape_grey_line_bg);
                        ((TextView)flSpc.getChildAt(i).findViewById(504)).setTextColor(mContext.getResources().getColor(R.color.defalute_text_color));
                        fUserSpAll.get(i).setFSelected("0");
                    }
                    isSpSelect = false ;
                    ivSelectSp.setBackgroundResource(R.drawable.iv_product_detail_no_select_all);
                }else{
                    fusrTwo.addAll(fUserSpAll);
                    getStockty() ;
                    int size = fUserSpAll.size() ;
                    for(int i = 0 ;i<size;i++){
                        flSpc.getChildAt(i).findViewById(503).setBackgroundResource(R.drawable.shape_line_blue_bg);
                        ((TextView)flSpc.getChildAt(i).findViewById(504)).setTextColor(mContext.getResources().getColor(R.color.white));
                        fUserSpAll.get(i).setFSelected("1");
                    }
                    isSpSelect = true ;
                    ivSelectSp.setBackgroundResource(R.drawable.iv_product_detail_select_all);

                }
                break ;
            // Package-count link: opens SelectUnitActivity with itemId, the first selected value
            // of each group (empty when none) and the current auxiliary unit. A unit change is
            // applied here when an EventBusUtil event reaches onEventMainThread.
            case R.id.tv_product_detail_auxiliary_how_much:
                //包装规格
                Bundle bundle = new Bundle() ;
                bundle.putString("itemId",itemId);
                Gson gson = new Gson() ;
                gson.toJson(fusrOne) ;

                if(fusrOne.size() != 0){
                    bundle.putString("usrOne", fusrOne.get(0).getFValue());
                }else{
                    bundle.putString("usrOne", "");
                }
                if(fusrTwo.size() != 0){
                    bundle.putString("usrTwo", fusrTwo.get(0).getFValue());
                }else{
                    bundle.putString("usrTwo", "");
                }
                bundle.putString("auxUnit", productDetailData.getFBuyAuxUnit());
                IntentUtil.mStartActivityWithBundle((Activity)mContext,SelectUnitActivity.class,bundle);

                break ;
            // Both see-all links open BuyDetailActivity with itemId alone.
            case R.id.tv_product_detail_see_all_color:
            case R.id.tv_product_detail_see_all_sp:
                Bundle bundle2 = new Bundle() ;
                bundle2.putString("itemId",itemId);
                IntentUtil.mStartActivityWithBundle(mContext,BuyDetailActivity.class,bundle2);
                break ;

        }
    }

    /**
     * @Title: getStockty
     * @Description: 获取库存重新根据属性计算库存
     * @param
     * @return void
     * @throws
     */
    public void getStockty(){
        // Sends every selected value of both groups as Gson JSON arrays, ordered by isColorFirst,
        // and stores the returned stock in FStockQty. Both quantity boxes are then cleared with
        // the focus flags raised, so the watchers ignore the reset, and the amount shows a literal
        // 金额：0.00 label.
        Gson gson = new Gson() ;
        String url ;
        if(isColorFirst){
            url = serviceAddress + OrderAPI.getStocky(userBean.getResult(),itemId,gson.toJson(fusrOne),gson.toJson(fusrTwo),_ydhid);
        }else{
            url = serviceAddress + OrderAPI.getStocky(userBean.getResult(),itemId,gson.toJson(fusrTwo),gson.toJson(fusrOne),_ydhid);
        }
        Log.e("属性1，属性2改变，重新读取获取库存数量用于判断库存是否充足",url);
        OkHttpClientManager.getAsyn(url,
                new OkHttpClientManager.ResultCallback<UserBean>() {
                    @Override
                    public void onResponse(UserBean result) {
                        Log.e("result", result.toString());
                        if (result.getSuccess().equals("1")) {
                            isNumFocus = true ;
                            isAulibrayFocus = true ;
                            // The stock arrives as a string in UserBean's result and is parsed
                            // with Double.parseDouble, which throws on non-numeric text.
                            productDetailData.setFStockQty(Double.parseDouble(result.getResult()));

                            //重置 数量
                            tvAuxiliaryNum.setText("");
                            tvNumNum.setText("");
                            tvNumPrice.setText("金额：0.00");
                        } else {
                            ToastUtil.showToast(mContext, result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {


                    }
                });
    }
    /** 根据所选属性值重新获取另一属性的可选列表*/
    public void getNewUsrInfo(String clickvalue,final String clicktype,final boolean isFirst){
        // Asks the server which values of the other group fit clickvalue. clicktype "1" means a
        // color was chosen and filters fUserSpAll; any other type filters fUserColorAll. With
        // isFirst, the default spec found here then filters the colors in a second request.
        String url = serviceAddress + OrderAPI.getNewUrserInfo(itemId,clicktype,clickvalue,_ydhid);
        Log.e("属性1，属性2改变，重新获取属性一属性二列表",url);
        OkHttpClientManager.getAsyn(url,
                new OkHttpClientManager.ResultCallback<VaueBean>() {
                    @Override
                    public void onResponse(VaueBean result) {
                        Log.e("result", result.toString());
                        if (result.getSuccess().equals("1")) {
                            if(clicktype.equals("1")) {
                                // On the first pass, the spec flagged selected (the last one if
                                // several are flagged) becomes defaultUsrTwo before the list is
                                // replaced.
                                if (isFirst) {
                                    for (int i = 0; i < fUserSpAll.size(); i++) {
                                        if (fUserSpAll.get(i).getFSelected().equals("1")) {
                                            defaultUsrTwo = fUserSpAll.get(i).getFValue();
                                        }
                                    }
                                }
                                // The old list is copied aside and then cleared in place;
                                // fUserSpAll can be the product data's own child list, which this
                                // clear also empties, while defalutUserSpAll keeps a separate copy
                                // for restoring.
                                fTempUserSpAll.clear();
                                fTempUserSpAll.addAll(fUserSpAll);
                                fUserSpAll.clear();
                                if (result.getResult() == null) { //后台返回主选择项 为空
                                } else {
                                    // Keeps server values that were already offered, in server
                                    // order, as new FChildrenData holding only the value and
                                    // selection flag. If the server returns M and L and the old
                                    // list held S, M, L with default L, the new list is M, L with
                                    // L selected and added to fusrTwo. A null result leaves the
                                    // list empty.
                                    for(int i = 0;i<result.getResult().size();i++){
                                        for(int j = 0 ;j<fTempUserSpAll.size() ;j++){
                                            if(result.getResult().get(i).getFValue().equals(fTempUserSpAll.get(j).getFValue())){
                                                ProductDetailBean.FChildrenData data = new ProductDetailBean.FChildrenData() ;
                                                data.setFValue(result.getResult().get(i).getFValue());
                                                if(result.getResult().get(i).getFValue().equals(defaultUsrTwo)){
                                                    data.setFSelected("1");
                                                    fusrTwo.add(data) ;
                                                }
                                                fUserSpAll.add(data) ;
                                            }
                                        }
                                    }
                                }
                                // The detail is reloaded before the spec row is redrawn from the
                                // filtered list.
                                getProductDetail();
                                createGuiView(fDistPriceTwo);
                                if (isFirst)
                                    getNewUsrInfo(defaultUsrTwo, "2",false);
                            }else{
                                // Color-side filter with the same pattern: the previously chosen
                                // value stays selected and joins fusrOne again.
                                fTempUserColorAll.clear();
                                fTempUserColorAll.addAll(fUserColorAll);
                                fUserColorAll.clear();
                                if (result.getResult() == null) { //后台返回主选择项 为空
                                } else {
                                    for(int i = 0;i<result.getResult().size();i++){
                                        for(int j = 0 ;j<fTempUserColorAll.size() ;j++){
                                            if(result.getResult().get(i).getFValue().equals(fTempUserColorAll.get(j).getFValue())){
                                                ProductDetailBean.FChildrenData data = new ProductDetailBean.FChildrenData() ;
                                                data.setFValue(result.getResult().get(i).getFValue());
                                                if(result.getResult().get(i).getFValue().equals(value)){
                                                    data.setFSelected("1");
                                                    fusrOne.add(data) ;
                                                }
                                                fUserColorAll.add(data) ;
                                            }
                                        }
                                    }
                                }
                                getProductDetail();
                                createView(fDistPrice);
                            }
                        } else {
                            ToastUtil.showToast(mContext, result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {


                    }
                });
    }

    // Moves the cursor to the end of the text, so after a programmatic setText typing continues
    // after the last digit whatever position setText left the cursor in.
    private void setFocusLocation(EditText editChange) {
        CharSequence text = editChange.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable)text;
            Selection.setSelection(spanText, text.length());
        }
    }
    /**
     * @Title: computePrice
     * @Description: 计算价格 校验是否有非整包装数
     * @param
     * @return void
     * @throws
     */
    private void computePrice(){
        // The amount is main quantity × price, with the price first divided by FExchange when
        // FUseAuxPriceCacu is 1. With FPrice 24 and FExchange 12, 36 units give 36 × 2 = 72; with
        // the flag off, 36 × 24 = 864. The main box must hold a number, because parseDouble throws
        // on empty text.
        if(productDetailData.getFUseAuxPriceCacu() == 1){
            price = Collections.mul(Double.parseDouble(tvNumNum.getText().toString()),
                    productDetailData.getFPrice()/productDetailData.getFExchange()) ;
    }else{
            price = Collections.mul(Double.parseDouble(tvNumNum.getText().toString()),
                    productDetailData.getFPrice()) ;
        }
        // The double is appended as is, so 72 shows as 72.0.
        tvNumPrice.setText(mContext.getResources().getString(R.string.shopcar_money) + price);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registerSticky call in the constructor.
        EventBus.getDefault().unregister(this);

        cancelDismissControlViewTimer();
        cancelProgressTimer();
        // Stops and releases the shared player; any exception from these calls is swallowed.
        try {
            WlMediaManager.isPlaying = false;
            WlMediaManager.mediaPlayer.stop();
            WlMediaManager.mediaPlayer.release();
        }catch (Exception e){

        }

    }

    // EventBus main-thread subscriber for EventBusUtil: applies a newly chosen unit to
    // productDetailData and the labels, and recomputes isInt the same way as setChangeData. When a
    // main quantity exists the auxiliary box is derived again as whole packages: 20 units with
    // exchange 6 give 3, while 4 units give 0.67, below 1, and clear it; the amount is then
    // recomputed.
    public void onEventMainThread(EventBusUtil event) {
        Log.e("eventbus","eventbus") ;
        UnitBean.UnitData UnitData = event.getMsg();
        productDetailData.setFBuyAuxUnit(UnitData.getFAuxUnit());
        productDetailData.setFExchange(UnitData.getFExchange());
        productDetailData.setFUnitName(UnitData.getFUnitName());
        productDetailData.setFUnitEntryID(UnitData.getFUnitEntryID());

        tvAuxiliaryPacking.setText("包装数："+UnitData.getFExchange());
        iexchange = (int) UnitData.getFExchange();
        dexchange = UnitData.getFExchange();
        isInt = ((int) (UnitData.getFExchange()*10000)) % 10000 == 0;
        tvAuxiliaryUnit.setText(UnitData.getFAuxUnit());
        tvNumUnit.setText(UnitData.getFUnitName());
        if(!tvNumNum.getText().toString().equals("")){
            // isNumFocus suppresses the auxiliary watcher, so the recomputed package count does
            // not overwrite the main quantity.
            isNumFocus = true ;
            double temp = (Double.parseDouble(tvNumNum.getText().toString())/UnitData.getFExchange()) ;
            if(temp<1){
                tvAuxiliaryNum.setText("");
            }else{
                tvAuxiliaryNum.setText((int) temp+"");
            }
            computePrice() ;
        }

    }

    /**
     * @Title: isSelectNum
     * @Description: 是否选择数量
     * @param
     * @return boolean
     * @throws
     */
    public boolean isSelectNum(){
        // Reports whether the main quantity box has text; before getView has built the views it
        // reports true.
        if(tvNumNum == null){
            return true ;
        }else{
            if(tvNumNum.getText().toString().equals("")){
                return false ;
            }
            return true ;
        }
    }
    /**
     * @Title: isSelectUsr
     * @Description: 用于判断 属性是否选择完整
     * @param
     * @return boolean
     * @throws
     */
    public boolean isSelectUsr(){
        // True when the required groups have a choice: nothing is required without definitions,
        // fusrTwo alone in spec-only mode, fusrOne alone in the single-group case, and both lists
        // otherwise.
        if(productDetailData.getFUsrDefInfo() != null) {
            //如果属性有值
            if (isOnly) {
                if(isOnlySp){
                    if(fusrTwo.size() != 0){
                        return true ;
                    }else{
                        return false ;
                    }
                }else{
                    if(fusrOne.size() != 0){
                        return true ;
                    }else{
                        return false ;
                    }
                }

            } else {
                if(fusrOne.size() != 0 && fusrTwo.size() != 0){
                    return true ;
                }else{
                    return false ;
                }
            }
        }else{
            //如果属性不存在
            return true ;
        }
    }

    /** 获取辅助数量*/
    public int getAuxityQty(){
        // Reads orderSaveBean, the last bean built by getAddOrderData, so that method must run
        // first; the double is truncated, 2.5 becoming 2.
        return (int)orderSaveBean.getFAuxQty();
    }
    /** 获取主数量*/
    public int getNumQty(){
       // Main quantity of the same last-built bean, also truncated to int.
       return (int)orderSaveBean.getFQty();
    }
    // Builds the order payload as a Gson JSON array of OrderSaveBean, one per attribute
    // combination, each carrying the same quantities and prices from saveOnlyOne. Two colors and
    // three specs give six beans; with isColorFirst false the first-group value goes into
    // FUsrDef2. Empty selection lists produce fewer or no beans, which isSelectUsr reports
    // beforehand.
    public String getAddOrderData(){
        Gson gson = new Gson() ;
        List<OrderSaveBean> orderSaveList =  new ArrayList<>() ;
        if(productDetailData.getFUsrDefInfo() == null){
            //如果属性不存在 直接取主数量就好
            orderSaveBean = new OrderSaveBean();
            // No attributes: a single bean with both FUsrDef fields empty.
            orderSaveBean.setFUsrDef1("");
            orderSaveBean.setFUsrDef2("");
            saveOnlyOne() ;
            orderSaveList.add(orderSaveBean);
        }else{
            int sizeOne = fusrOne.size() ;
            int sizeTwo = fusrTwo.size() ;
            // Spec-only mode: one bean per selected spec, stored in FUsrDef2.
            if(isOnlySp){
                for(int i = 0 ; i < sizeTwo ;i ++){
                    orderSaveBean = new OrderSaveBean();
                    orderSaveBean.setFUsrDef1("");
                    orderSaveBean.setFUsrDef2(fusrTwo.get(i).getFValue());
                    saveOnlyOne() ;
                    orderSaveList.add(orderSaveBean);
                }
            }else{
                for(int i = 0 ; i<sizeOne;i++){
                    // Single group: one bean per selected value, stored in FUsrDef1 even when
                    // isColorFirst is false.
                    if(isOnly){
                        orderSaveBean = new OrderSaveBean();
                        orderSaveBean.setFUsrDef1(fusrOne.get(i).getFValue());
                        orderSaveBean.setFUsrDef2("");
                        saveOnlyOne() ;
                        orderSaveList.add(orderSaveBean);
                    }else{
                        // Two groups: the cross product of fusrOne and fusrTwo, placed into
                        // FUsrDef1 and FUsrDef2 according to isColorFirst.
                        for(int j = 0;j<sizeTwo;j++){
                            orderSaveBean = new OrderSaveBean();
                            if(isColorFirst){
                                orderSaveBean.setFUsrDef1(fusrOne.get(i).getFValue());
                                orderSaveBean.setFUsrDef2(fusrTwo.get(j).getFValue());
                            }else{
                                orderSaveBean.setFUsrDef2(fusrOne.get(i).getFValue());
                                orderSaveBean.setFUsrDef1(fusrTwo.get(j).getFValue());
                            }
                            saveOnlyOne() ;
                            orderSaveList.add(orderSaveBean);
                        }
                    }
                }
            }
        }
        String orderSave = gson.toJson(orderSaveList) ;
        return orderSave ;
    }


    // Copies quantities and pricing into the current orderSaveBean. With auxiliary input on,
    // FAuxQty is the auxiliary box (0 when empty) and FExchange the package count; with it off
    // they become 0 and 1. FQty is parsed from the main box, which must therefore hold a number.
    private void saveOnlyOne(){
        orderSaveBean.setFUnitEntryID(productDetailData.getFUnitEntryID());
        if(productDetailData.getFUseAuxUnitInput().equals("1")){
            if(tvAuxiliaryNum.getText().toString().equals("")){
                orderSaveBean.setFAuxQty(0);
            }else {
                orderSaveBean.setFAuxQty(Double.parseDouble(tvAuxiliaryNum.getText().toString()));
            }
            orderSaveBean.setFExchange(productDetailData.getFExchange());
        }else{
            orderSaveBean.setFAuxQty(0);
            orderSaveBean.setFExchange(1);
        }
        orderSaveBean.setFQty(Double.parseDouble(tvNumNum.getText().toString()));
        orderSaveBean.setFBzkPrice(productDetailData.getFBzkPrice());
        orderSaveBean.setFPrice(productDetailData.getFPrice());
        orderSaveBean.setFSdyhBillID(productDetailData.getFSdyhBillID());
        orderSaveBean.setFCxTypeID(productDetailData.getFCxTypeID());

    }




    // Looks up the player widgets, wires the back button and sets the loading look: spinner and
    // background visible, start button hidden, controls shown.
    private void setVideo() {
        //准备播放器
        WlMediaManager.intance().listener = this;
        pStartIv = (ImageView) view.findViewById(R.id.start_myv_xq);
        pBgIv = (ImageView) view.findViewById(R.id.iv_wl_bg_myv_xq);
        pLoadingPb = (ProgressBar) view.findViewById(R.id.loading_myv_xq);
        videoTtv = (TextureView) view.findViewById(R.id.ttv_wlplyer_myv_xq);
        llBottomControl = (LinearLayout) view.findViewById(R.id.bottom_control_myv_xq);
        tvTimeCurrent = (TextView) view.findViewById(R.id.current_myv_xq);
        tvTimeTotal = (TextView) view.findViewById(R.id.total_myv_xq);
        skProgress = (SeekBar) view.findViewById(R.id.progress_myv_xq);
        ivFullScreen = (ImageView) view.findViewById(R.id.fullscreen_myv_xq);
        backIv = (ImageView) view.findViewById(R.id.back_myv_xq);
        // Back: stops both timers, marks playback ended, stops and releases the shared player,
        // restores the start state and hides the container, then posts PlayerEven(0, 2), the same
        // event onCompletion posts.
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                cancelProgressTimer();
                cancelDismissControlViewTimer();
                WlMediaManager.isEnd = true;
                WlMediaManager.isPause = false;
                WlMediaManager.mediaPlayer.stop();
                WlMediaManager.mediaPlayer.release();
                pStartIv.setImageDrawable(mContext.getResources().getDrawable(startBtn));
                pStartIv.setVisibility(View.VISIBLE);
                pBgIv.setVisibility(View.VISIBLE);
                mPlayRl.setVisibility(View.GONE);
                EventBus.getDefault().post(new PlayerEven(0, 2));
                mPlayRl.setVisibility(View.GONE);
            }
        });
        //设置默认显示
        pStartIv.setVisibility(View.GONE);
        pLoadingPb.setVisibility(View.VISIBLE);
        pBgIv.setVisibility(View.VISIBLE);
        llBottomControl.setVisibility(View.VISIBLE);
    }

    // Switches from loading to playing: hides the spinner and background, starts the 300 ms
    // progress timer and the 2.5 s auto-hide timer, and wires the tap, seek, play/pause and
    // full-screen listeners. onPrepared calls it after starting the player.
    public void startPlay() {
        pStartIv.setVisibility(View.VISIBLE);
        pLoadingPb.setVisibility(View.GONE);
        pBgIv.setVisibility(View.GONE);
        startProgressTimer(skProgress,tvTimeCurrent,tvTimeTotal);
        startDismissControlViewTimer(this.pBgIv,this.pStartIv,this.pLoadingPb,llBottomControl);
        // Tapping the video toggles the controls; showing them restarts the auto-hide timer,
        // hiding them cancels it.
        videoTtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if(isShow){
                    isShow = false;
                    pStartIv.setVisibility(View.GONE);
                    pLoadingPb.setVisibility(View.GONE);
                    llBottomControl.setVisibility(View.GONE);
                    cancelDismissControlViewTimer();
                }else{
                    isShow =true;
                    pStartIv.setVisibility(View.VISIBLE);
                    pLoadingPb.setVisibility(View.GONE);
                    llBottomControl.setVisibility(View.VISIBLE);
                    startDismissControlViewTimer(pBgIv,pStartIv,pLoadingPb,llBottomControl);
                }
            }
        });
        // The icon follows WlMediaManager.isPause: the start icon when paused, the pause icon when
        // playing.
        if(WlMediaManager.isPause){
            pStartIv.setImageDrawable(mContext.getResources().getDrawable(startBtn));
        }else{
            pStartIv.setImageDrawable(mContext.getResources().getDrawable(pauseBtn));

        }
        skProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // 停止拖动
            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }

            // 开始拖动
            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. Progress is a percentage, so 25 on a 60000 ms video seeks
                // to 15000 ms.
                if (fromUser) {
                    // 计算滑块拖动后视频的位置
                    int time = WlMediaManager.mediaPlayer.getDuration() * progress / 100;
                    WlMediaManager.mediaPlayer.seekTo(time);

                }
            }
        });
        // Three states: paused resumes, ended hides the background and calls start again, and
        // playing pauses and stops both timers.
        pStartIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if(WlMediaManager.isPause){
                    WlMediaManager.isPause = false;
                    WlMediaManager.isEnd = false;
                    WlMediaManager.mediaPlayer.start();
                    pStartIv.setImageDrawable(mContext.getResources().getDrawable(pauseBtn));
                    startProgressTimer(skProgress,tvTimeCurrent,tvTimeTotal);
                    startDismissControlViewTimer(pBgIv,pStartIv,pLoadingPb,llBottomControl);
                }else if(WlMediaManager.isEnd){
                    WlMediaManager.isEnd = false;
                    WlMediaManager.isPause = false;
                    pBgIv.setVisibility(View.GONE);
                    WlMediaManager.mediaPlayer.start();
                    pStartIv.setImageDrawable(mContext.getResources().getDrawable(pauseBtn));
                    startProgressTimer(skProgress,tvTimeCurrent,tvTimeTotal);
                    startDismissControlViewTimer(pBgIv,pStartIv,pLoadingPb,llBottomControl);

                }else{
                    cancelProgressTimer();
                    cancelDismissControlViewTimer();
                    WlMediaManager.isPause = true;
                    WlMediaManager.mediaPlayer.pause();
                    pStartIv.setImageDrawable(mContext.getResources().getDrawable(startBtn));
                }
            }
        });
        // Full screen sets isFull and pauses, so onPause skips stopping and releasing the player
        // while VideoFullActivity is shown.
        ivFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                WlMediaManager.isFull = true;
                WlMediaManager.mediaPlayer.pause();
                Intent intent = new Intent(mContext, VideoFullActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    // Listener callback for a prepared player: starts it, posts PlayerEven(0, 1) and switches the
    // controls to the playing look.
    @Override
    public void onPrepared() {
        WlMediaManager.intance().mediaPlayer.start();
        EventBus.getDefault().post(new PlayerEven(0, 1));
        startPlay();

    }

    // Playback end: the timers stop, isEnd is set so the next start tap takes the ended branch,
    // the container is hidden and PlayerEven(0, 2) is posted.
    @Override
    public void onCompletion() {
        cancelProgressTimer();
        cancelDismissControlViewTimer();
        WlMediaManager.isEnd = true;
        WlMediaManager.isPause = false;
        pStartIv.setImageDrawable(mContext.getResources().getDrawable(startBtn));
        pStartIv.setVisibility(View.VISIBLE);
        pBgIv.setVisibility(View.VISIBLE);
        mPlayRl.setVisibility(View.GONE);
        EventBus.getDefault().post(new PlayerEven(0, 2));

    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onError(int what, int extra) {
    }

    @Override
    public void onVideoSizeChanged() {
    }

    @Override
    public void onBackFullscreen() {
    }

    // 针对进度条
    public void startProgressTimer(final SeekBar skProgress, final TextView tvTimeCurrent, final TextView tvTimeTotal) {
        // Polls every 300 ms from now on a Timer thread and hops to the UI thread through the
        // Activity, so nothing updates when the context is not an Activity. Progress is position ×
        // 100 / duration with a zero duration treated as 1: 15000 of 60000 ms gives 25. Any
        // exception inside is swallowed.
        cancelProgressTimer();
        mUpdateProgressTimer = new Timer();
        mUpdateProgressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mContext != null && mContext instanceof Activity) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                WlMediaManager.position = WlMediaManager.mediaPlayer.getCurrentPosition();
                                WlMediaManager.duration = WlMediaManager.mediaPlayer.getDuration();
                                int progress = WlMediaManager.position * 100 / (WlMediaManager.duration == 0 ? 1 : WlMediaManager.duration);

                                skProgress.setProgress(progress);
                                tvTimeCurrent.setText(Utils.stringForTime(WlMediaManager.position));
                                tvTimeTotal.setText(Utils.stringForTime(WlMediaManager.duration));
                                Log.e("sadasd","111111111");
                            } catch (Exception e) {

                            }

                        }

                    });

                }
            }
        }, 0, 300);
    }

    // One-shot 2.5 s timer that hides the background, start button, spinner and controls and sets
    // isShow false; starting it cancels a pending one first.
    private  void startDismissControlViewTimer(final ImageView pBgIv, final ImageView pStartIv, final ProgressBar pLoadingPb, final LinearLayout llBottomControl) {
        cancelDismissControlViewTimer();
        mDismissControlViewTimer = new Timer();
        mDismissControlViewTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mContext != null && mContext instanceof Activity) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            isShow  =false;
                            pBgIv.setVisibility(View.GONE);
                            pStartIv.setVisibility(View.GONE);
                            pLoadingPb.setVisibility(View.GONE);
                            llBottomControl.setVisibility(View.GONE);

                        }
                    });
                }

            }
        }, 2500);
    }

    // Cancels the shared static timer if one was ever created; the field keeps the cancelled
    // instance, and cancelling it again has no further effect.
    private   void cancelDismissControlViewTimer() {
        if (mDismissControlViewTimer != null) {
            mDismissControlViewTimer.cancel();
        }

    }

    private   void cancelProgressTimer() {
        if (mUpdateProgressTimer != null) {
            mUpdateProgressTimer.cancel();
        }

    }

    // Stops and releases the shared player when the page pauses, except while full-screen playback
    // holds it; exceptions are swallowed.
    @Override
    public void onPause() {
        super.onPause();
        if (!WlMediaManager.isFull) {
            try {
                WlMediaManager.mediaPlayer.stop();
                WlMediaManager.mediaPlayer.release();
            }catch (Exception e){

            }
        }

    }

    // Replays the selection side effects on return: each chip flagged selected is unflagged,
    // removed from fusrOne and clicked again, so its handler selects it anew and requests stock or
    // filtered options again. It walks flColor by position and expects one chip per entry of
    // fUserColorAll.
    @Override
    public void onResume() {
        super.onResume();
        for(int i = 0 ;i<fUserColorAll.size() ;i++) {
            int index = (Integer)flColor.getChildAt(i).getTag();
           if(fUserColorAll.get(index).getFSelected().equals("1")){
               int p = (Integer)flColor.getChildAt(i).getTag();
               fUserColorAll.get(p).setFSelected("0");
               for(int j = 0 ; j < fusrOne.size() ; j ++){
                   if(fusrOne.get(j).getFValue().equals(fUserColorAll.get(p).getFValue())){
                       fusrOne.remove(j) ;
                       break ;
                   }
               }
               flColor.getChildAt(i).performClick();
           }
        }
    }
}
