/*
 * Shows one product's details and lets the user add it to an order, toggle it as a favourite, or
 * go to the order cart. On creation it reads the stored login and server address plus intent
 * extras, then requests the product detail; a successful detail response stores productDetailData,
 * sets the favourite icons and chains getImageDetail, which builds one or two vertical pages from
 * the image response. Add-order, favourite and cart clicks all run through onClick, and add-order
 * reads quantities from the upper page, so it does nothing until the image response has built that
 * page. Layout changes on the root view detect the soft keyboard and hide or show the bottom bar.
 */
package com.oblania.ordergoods.ui.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.VMyPagerAdapter;
import com.oblania.ordergoods.api.OrderAPI;
import com.oblania.ordergoods.bean.BuyBean;
import com.oblania.ordergoods.bean.ImageDetailBean;
import com.oblania.ordergoods.bean.ProductDetailBean;
import com.oblania.ordergoods.bean.UnitBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.ui.main.MainActivity;
import com.oblania.ordergoods.ui.user.LoginActivity;
import com.oblania.ordergoods.ui.user.LoginSintoyuActivity;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.utils.EventBusUtil;
import com.oblania.ordergoods.view.VerticalViewPager;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.DeviceUtils;
import com.smart.library.util.IntentUtil;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.EmptyLayout;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ProductDetailActivity extends BaseActivity implements View.OnLayoutChangeListener {
    /**
     * Shared by every instance because it is static; nothing in this class sets it to true, and
     * onResume only reads it and resets it to false after refreshing the upper page.
     */
    public static boolean updateData = false;
    private VerticalViewPager viewPage;
    private String _ydhid;
    private UserBean userBean;
    /**
     * Set only by a successful detail response; getImageDetail and addOrder both read it, so they
     * rely on that response having arrived first.
     */
    private ProductDetailBean.ProductDetailData productDetailData;
    private List<ImageDetailBean.ImageData> imageList;
    /**
     * Remains null until a successful image response builds the pages, which is why the add-order
     * click checks it before use.
     */
    private OrderUpFragmentPage orderUpFragmentPage;
    private OrderDownFragmentPage orderDownFragmentPage;
    /**
     * Page views handed to the vertical pager, replaced with a new list on every image response.
     */
    private ArrayList<View> list;
    private String serviceAddress;
    private EmptyLayout emptyLayout;
    private String itemId;
    private String FUsrdef1;
    private String FUsrdef2;
    private RelativeLayout rlCollect;
    private RelativeLayout rlAll;
    private RelativeLayout llOrderCar;
    private LinearLayout llAddOrder;
    private LinearLayout llBottom;
    private ImageView ivCollect;
    private ImageView ivNoCollect;
    private TextView tvHasBuyNum;
    /**
     * Mirrors the server's favourite state and decides whether a favourite click calls the clear
     * endpoint or the add endpoint.
     */
    private boolean isCollect;
    /**
     * Row position from the calling list, sent back in the BuyBean after a successful add so the
     * receiver can find the row to update.
     */
    private int clickPostion, clickChidPostion;
    private int screenHeight = 0;// 屏幕高度
    /**
     * Set in initView to a third of the screen height; for a 1920-pixel screen it becomes 640, and
     * a bottom-edge shift larger than that counts as the keyboard opening or closing.
     */
    private int keyHeight = 0;// 软件盘弹起后所占高度阀值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_product_detail);
        initView();
    }

    private void initView() {
        // Computed before the layout listener is registered, so onLayoutChange never compares
        // against the initial 0.
        keyHeight = DeviceUtils.getScreenHeight() / 3;
        _ydhid = DataStorage.getData(this, "ydhid");
        serviceAddress = DataStorage.getData(this, "serviceAddress");
        userBean = DataStorage.getLoginData(this);
        // getExtras() assumes the intent carries extras; a missing int key yields 0 and a missing
        // string key yields null.
        clickPostion = getIntent().getExtras().getInt("clickPostion");
        clickChidPostion = getIntent().getExtras().getInt("clickChidPostion");
        itemId = getIntent().getExtras().getString("itemId");
        FUsrdef1 = getIntent().getExtras().getString("FUsrdef1");
        FUsrdef2 = getIntent().getExtras().getString("FUsrdef2");

        // Null attribute strings become empty so they can be passed to the OrderAPI query builders
        // without nulls.
        if (FUsrdef1 == null)
            FUsrdef1 = "";
        if (FUsrdef2 == null)
            FUsrdef2 = "";
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_frg_order_up);
        // Kept visible as a placeholder until a detail response succeeds.
        emptyLayout.setVisibility(View.VISIBLE);

        // The detail request is sent before the views below are looked up; its callbacks use
        // ivCollect, ivNoCollect, tvHasBuyNum and viewPage, all of which are assigned later in
        // this method.
        getProductDetail();
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        viewPage = (VerticalViewPager) findViewById(R.id.vvp_product_detail_viewpage);
        rlCollect = (RelativeLayout) findViewById(R.id.rl_product_detail_collect);
        llOrderCar = (RelativeLayout) findViewById(R.id.ll_product_detail_go_order_car);
        llAddOrder = (LinearLayout) findViewById(R.id.ll_product_detail_add_order);
        ivCollect = (ImageView) findViewById(R.id.iv_product_detail_collect);
        ivNoCollect = (ImageView) findViewById(R.id.iv_product_detail_no_collect);
        tvHasBuyNum = (TextView) findViewById(R.id.tv_product_detail_has_buy);
        rlAll = (RelativeLayout) findViewById(R.id.rl_product_detail);
        // Resize events of the root layout feed the keyboard detection in onLayoutChange.
        rlAll.addOnLayoutChangeListener(this);
        llAddOrder.setOnClickListener(this);
        rlCollect.setOnClickListener(this);
        llOrderCar.setOnClickListener(this);

        // Tapping the placeholder after a failure switches it to state 2 and repeats the detail
        // request.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setErrorType(2);
                getProductDetail();

            }
        });
    }

    /**
     * 获取详情
     */
    public void getProductDetail() {
        // Reloads the stored login on every call, so a retry uses whatever login is current.
        userBean = DataStorage.getLoginData(this);
        // The path returned by OrderAPI is appended to serviceAddress, and the stored server
        // address is also handed to the builder as an argument.
        String url = serviceAddress + OrderAPI.getGoodsInfo(DataStorage.getData(this, "serviceAddress"), userBean.getResult(), itemId, FUsrdef1, FUsrdef2, _ydhid);
        Log.e("产品详情", url);
        OkHttpClientManager.getAsyn(url,
                new OkHttpClientManager.ResultCallback<ProductDetailBean>() {
                    @Override
                    public void onResponse(ProductDetailBean result) {
                        Log.e("result", result.toString());
                        // Only success code "1" hides the placeholder; any other code shows the
                        // server message and leaves the placeholder on screen.
                        if (result.getSuccess().equals("1")) {
                            emptyLayout.setVisibility(View.GONE);
                            productDetailData = result.getResult();
                            // 图片
                            getImageDetail();

                            // A favourite flag of 1 shows the filled icon and sets isCollect; any
                            // other value shows the empty icon.
                            if (productDetailData.getFInCollect() == 1) {
                                ivCollect.setVisibility(View.VISIBLE);
                                ivNoCollect.setVisibility(View.GONE);
                                isCollect = true;
                            } else {
                                ivCollect.setVisibility(View.GONE);
                                ivNoCollect.setVisibility(View.VISIBLE);
                                isCollect = false;
                            }

                            // The bought quantity is written into tvHasBuyNum only when the server
                            // returns a non-empty value.
                            if (!productDetailData.getFBuyQty().equals("")) {
                                tvHasBuyNum.setVisibility(View.GONE);
                                tvHasBuyNum.setText(productDetailData.getFBuyQty());
                            } else
                                tvHasBuyNum.setVisibility(View.GONE);

                        } else {
                            ToastUtil.showToast(ProductDetailActivity.this, result.getMessage());
                        }

                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // On network failure the placeholder shows state 1 and stays tappable for
                        // a retry.
                        emptyLayout.setErrorType(1);
                        emptyLayout.setVisibility(View.VISIBLE);
                        Log.e("result", e + "");
                    }
                }

        );
    }

    /**
     * 获取图片详情，生成上下翻页
     */
    public void getImageDetail() {
        OkHttpClientManager
                .getAsyn(DataStorage.getData(this, "serviceAddress") + OrderAPI.getImageViewDetailList(itemId, _ydhid),
                        new OkHttpClientManager.ResultCallback<ImageDetailBean>() {
                            @Override
                            public void onResponse(ImageDetailBean result) {
                                Log.e("result", result.toString());
                                list = new ArrayList<>();
                                if (result.getSuccess().equals("1")) {
                                    imageList = result.getResult();
                                    // With an image list the pager gets two pages, the upper page
                                    // built with true plus the image page; with a null list it
                                    // gets only the upper page, built with false.
                                    if (imageList != null) {
                                        orderUpFragmentPage = new OrderUpFragmentPage(getWindow().getLayoutInflater(),
                                                productDetailData, ProductDetailActivity.this, itemId,
                                                viewPage, true);
                                        orderDownFragmentPage = new OrderDownFragmentPage(getWindow().getLayoutInflater(),
                                                itemId, ProductDetailActivity.this);
                                        list.add(orderUpFragmentPage.getView());
                                        list.add(orderDownFragmentPage.getView());
                                    } else {
                                        orderUpFragmentPage = new OrderUpFragmentPage(getWindow().getLayoutInflater(),
                                                productDetailData, ProductDetailActivity.this, itemId,
                                                viewPage, false);
                                        list.add(orderUpFragmentPage.getView());
                                    }
                                    // A limit of 1 keeps the neighbouring page in memory, which
                                    // covers both pages when there are two.
                                    viewPage.setOffscreenPageLimit(1);
                                    viewPage.setAdapter(new VMyPagerAdapter(ProductDetailActivity.this, list));
                                } else {
                                    ToastUtil.showToast(ProductDetailActivity.this, result.getMessage());
                                }
                            }

                            @Override
                            public void onError(Request request, Exception e) {
                                Log.e("result", e + "");
                            }
                        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_product_detail_add_order:
                // Ignores taps until the image response has built the upper page.
                if (orderUpFragmentPage == null)
                    break;
                // Quantity must be chosen first, then attributes; each missing step gets its own
                // toast and nothing is posted.
                if (orderUpFragmentPage.isSelectNum()) {
                    if (orderUpFragmentPage.isSelectUsr()) {
                        addOrder();
                    } else {
                        ToastUtil.showToast(this, "请先选择属性");
                    }
                } else {
                    ToastUtil.showToast(this, "请先选择购买数量");
                }
                break;
            case R.id.ll_product_detail_go_order_car:
                // A null main pager sends the user to a login screen, picked by comparing the app
                // name resource with one fixed name; otherwise the main pager is switched to page
                // index 2 and MainActivity is started.
                if (MainActivity.mViewPager == null) {
                    if ("云订货".equals(getResources().getString(R.string.app_name))) {
                        IntentUtil.mStartActivity(this, LoginSintoyuActivity.class);
                    } else
                        IntentUtil.mStartActivity(this, LoginActivity.class);
                } else {
                    MainActivity.mViewPager.setCurrentItem(2);
                    IntentUtil.mStartActivity(this, MainActivity.class);
                }
                break;
            case R.id.rl_product_detail_collect:
                // Toggles from the current state: a favourite item calls the clear endpoint with
                // "2" and passes false, otherwise the add endpoint is called with true.
                if (isCollect)
                    isCollect(serviceAddress + OrderAPI.clearCollect(itemId, userBean.getResult(), "2", _ydhid), false);
                else
                    isCollect(serviceAddress + OrderAPI.addCollect(itemId, userBean.getResult(), _ydhid), true);
                break;
            default:
                break;
        }
    }

    /**
     * The icons and isCollect are updated from the collect argument rather than from the response
     * body, and only when the response code is "1".
     */
    public void isCollect(String url, final boolean collect) {
        String tip;
        if (collect)
            tip = "正在收藏。。。";
        else
            tip = "正在取消收藏";
        DialogUtil.showRoundProcessDialog(this, tip);
        OkHttpClientManager.getAsyn(url,
                new OkHttpClientManager.ResultCallback<UnitBean>() {
                    @Override
                    public void onResponse(UnitBean result) {
                        Log.e("result", result.toString());
                        // The progress dialog is closed first on both success and error, so a
                        // failed request does not leave it on screen.
                        DialogUtil.closeRoundProcessDialog();
                        if (result.getSuccess().equals("1")) {
                            if (collect) {
                                ivCollect.setVisibility(View.VISIBLE);
                                ivNoCollect.setVisibility(View.GONE);
                                ToastUtil.showToast(ProductDetailActivity.this, "已收藏");
                                isCollect = true;
                            } else {
                                ivCollect.setVisibility(View.GONE);
                                ivNoCollect.setVisibility(View.VISIBLE);
                                ToastUtil.showToast(ProductDetailActivity.this, "已取消收藏");
                                isCollect = false;
                            }
                        } else {
                            ToastUtil.showToast(ProductDetailActivity.this, result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        DialogUtil.closeRoundProcessDialog();
                        ToastUtil.showToast(ProductDetailActivity.this, e.toString());
                        Log.e("result", e + "");
                    }
                }

        );
    }

    public void addOrder() {
        // This URL with query parameters is only logged; the request below posts to the bare
        // add-order path and sends the same four values as form parameters.
        String url = serviceAddress + OrderAPI.addOrderPost(_ydhid) + "&_itemid=" + itemId + "&_orgaid=" + userBean.getResult() + "&_typeid=3&_qtylist=" + orderUpFragmentPage.getAddOrderData();
        Log.e("添加订单", url);
        OkHttpClientManager.postAsyn(serviceAddress + OrderAPI.addOrderPost(_ydhid), new OkHttpClientManager.ResultCallback<UnitBean>() {
            @Override
            public void onResponse(UnitBean result) {
                Log.e("result", result.toString());
                DialogUtil.closeRoundProcessDialog();
                if (result.getSuccess().equals("1")) {
                    // On success a BuyBean carries the row positions and a bought text made of the
                    // quantity followed by the unit name, so a quantity of 3 and a unit "box" give
                    // "3box".
                    BuyBean buyBean = new BuyBean();
                    buyBean.setChange(true);
                    buyBean.setPostion(clickPostion);
                    buyBean.setChildPostion(clickChidPostion);
                    // When the product uses auxiliary-unit input ("1"), the auxiliary quantity and
                    // auxiliary unit are used; otherwise the base quantity and base unit name.
                    if (productDetailData.getFUseAuxUnitInput().equals("1")) {
                        buyBean.setHasBuy(orderUpFragmentPage.getAuxityQty() + productDetailData.getFBuyAuxUnit());
                    } else
                        buyBean.setHasBuy(orderUpFragmentPage.getNumQty() + productDetailData.getFUnitName());
                    // Posted as a sticky event, so a subscriber that registers after this point
                    // still receives the latest BuyBean.
                    EventBus.getDefault().postSticky(new EventBusUtil(buyBean));
                    ToastUtil.showToast(ProductDetailActivity.this, "添加订单成功");
                    // The screen closes after a successful add only when the product has no
                    // user-defined info; otherwise it stays open.
                    if (productDetailData.getFUsrDefInfo() == null)
                        finish();
                } else {
                    ToastUtil.showToast(ProductDetailActivity.this, result.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                DialogUtil.closeRoundProcessDialog();
                Log.e("error", e + "");
                ToastUtil.showToast(ProductDetailActivity.this, e.toString());
            }
        }, new OkHttpClientManager.Param("_itemid", itemId), new OkHttpClientManager.Param("_orgaid", userBean.getResult()), new OkHttpClientManager.Param("_typeid", "3"), new OkHttpClientManager.Param("_qtylist", orderUpFragmentPage.getAddOrderData()));
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Both bottoms must be non-zero, which skips the first layout pass; for example, with
        // keyHeight 640, a bottom that moves from 1800 to 1100 (a shift of 700) hides the bar, and
        // a move back from 1100 to 1800 shows it again.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            llBottom.setVisibility(View.GONE);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            llBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the upper page once and clears the flag, so later resumes skip the refresh
        // until the flag is set again.
        if (updateData && orderUpFragmentPage != null) {
            orderUpFragmentPage.onResume();
            updateData = false;
        }
    }
}
