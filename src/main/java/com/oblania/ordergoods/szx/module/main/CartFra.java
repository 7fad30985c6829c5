/*
 * Shows the shopping cart from the server and switches among an empty state (0), a normal state
 * (1) and an edit state (2), which are held in pageStatus. initPage asks getCartGoods in the edit
 * state and getCart otherwise. The normal-state reply is stored in cartVo and drives the list, the
 * footer, the select-all box, the minimum-order tip, the gift promotions and the countdown. User
 * actions such as select, delete, select-all, unit change and gift choice go to the server first
 * and usually end by reloading through initPage instead of patching local state. isRefresh lets
 * one onShow or onResume skip that reload. Checkout passes through checkSubmitOrder before
 * submitOrder opens the order screen with the chosen gifts and coupons as JSON.
 */
package com.oblania.ordergoods.szx.module.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.GoodsDetailsAct;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsUnitVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.module.launch.LoginRegisterAct;
import com.oblania.ordergoods.szx.module.main.adapter.CartGoodsAdapter;
import com.oblania.ordergoods.szx.module.main.adapter.CartPromotionAdapter;
import com.oblania.ordergoods.szx.module.main.vo.CartPromotionCouponVo;
import com.oblania.ordergoods.szx.module.main.vo.CartPromotionGoodsVo;
import com.oblania.ordergoods.szx.module.main.vo.CartPromotionVo;
import com.oblania.ordergoods.szx.module.main.vo.CartVo;
import com.oblania.ordergoods.szx.module.order.OrderSubmitAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.oblania.ordergoods.utils.yzfutils.KeyBoardUtil;
import com.jalrovex.common.component.gson.GsonUtils;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.DimenUtils;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.common.utils.ScreenUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.rx.rxbus.MsgEvent;
import com.jalrovex.rx.rxbus.RxBus;
import com.jalrovex.ui.countdown.CountdownView;
import com.jalrovex.ui.dialog.LoadDialog;
import com.jalrovex.ui.manager.StatusBarManager;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * listAdapter is a CartGoodsAdapter on the inherited listView, which sits inside svContent.
 * loadLayout is enabled only while svContent is at its top.
 */
public class CartFra extends ListFra<CartGoodsAdapter> {
    //请求:2->Api.getCartGoods 其他->Api.getCart
    //显示状态:0->空状态 1->正常状态 2->编辑状态
    private int pageStatus;
    /**
     * When false, the next onShow or onResume skips the reload and sets this back to true. It is
     * cleared before opening the count screen, before opening the order screen and on a 1001 bus
     * event.
     */
    private boolean isRefresh = true;

    /**
     * Only the getCart (normal-state) reply replaces this, so edit-state data never overwrites it.
     * It stays null until the first load succeeds, and onViewClicked ignores every click until
     * then.
     */
    private CartVo cartVo;

    public static Bundle tempBundle = new Bundle();
    /**
     * Set through the adapter's hasFocusView callback. The keyboard listener reads it to work out
     * how far svContent must scroll.
     */
    private View currentHasFocusView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bar_title)
    AppCompatTextView barTitle;
    @BindView(R.id.bar_count)
    AppCompatTextView barCount;
    @BindView(R.id.bar_edit)
    AppCompatTextView barEdit;
    @BindView(R.id.bar_complete)
    AppCompatTextView barComplete;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.sv_content)
    NestedScrollView svContent;
    @BindView(R.id.ll_tips)
    LinearLayout llTips;
    @BindView(R.id.tv_amount_tips)
    AppCompatTextView tvAmountTips;

    //promotion
    @BindView(R.id.rv_promotion)
    RecyclerView rvPromotion;
    private CartPromotionAdapter cartPromotionAdapter;

    @BindView(R.id.ll_cart)
    LinearLayout llCart;
    @BindView(R.id.iv_empty)
    AppCompatImageView ivEmpty;
    @BindView(R.id.iv_promotion_head)
    AppCompatImageView ivPromotionHead;

    //footer
    @BindView(R.id.ll_foot)
    LinearLayout llFoot;
    @BindView(R.id.cb_all)
    AppCompatCheckBox cbAll;
    //footer->正常状态
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    @BindView(R.id.tv_amount)
    AppCompatTextView tvAmount;
    @BindView(R.id.tv_promotion)
    AppCompatTextView tvPromotion;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    //footer->编辑
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.tv_amount_edit)
    AppCompatTextView tvAmountEdit;
    @BindView(R.id.tv_del)
    AppCompatTextView tvDel;

    //CountdownView
    @BindView(R.id.cv_time)
    CountdownView cvTime;

    /**
     * Static, so the value is shared by every instance. Deletes, quantity changes and 1001 bus
     * events set it; onShow, onResume, edit completion and submitOrder clear it.
     */
    public static boolean isGoodsChange;
    /**
     * Counts goods that are neither pre-send (FPreSend 1) nor invalid (FInvalid 1). initCbAll adds
     * to it, so initPage must zero it before each request.
     */
    private int goodsCount;

    /**
     * Item IDs of the counted goods whose FSelected is 1. getSelectIds joins them to build the
     * delete request.
     */
    private List<Integer> selectIds = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.fra_main_cart;
    }

    @Override
    protected CartGoodsAdapter initAdapter() {
        return new CartGoodsAdapter();
    }

    /**
     * onShow and onResume share this logic. With isRefresh true they force the normal state and
     * reload. Otherwise they skip one reload and set the flag back to true.
     */
    @Override
    protected void onShow() {
        super.onShow();

        isGoodsChange = false;
        if (isRefresh) {
            pageStatus = 1;
            initPage();
        } else {
            isRefresh = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        isGoodsChange = false;
        if (isRefresh) {
            pageStatus = 1;
            initPage();
        } else {
            isRefresh = true;
        }
    }

    /**
     * Each call returns a new manager. initPromotionGoodsView reuses it for rvPromotion, so both
     * lists lay out fully inside svContent.
     */
    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext()) {
            //RecyclerView纵向滑动改为NestedScrollView接管
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    @Override
    protected void initPage() {
        // initCbAll increments these rather than assigning them. Without this reset, counts and
        // IDs would pile up across reloads.
        goodsCount = 0;
        selectIds.clear();
        // The edit-state request does not touch cartVo, so the normal-state footer, promotions and
        // minimum amount stay from the last getCart reply.
        if (pageStatus == 2) {
            handleNet(Api.getApiService().getCartGoods(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(), PhoneUtils.getMachineId()), new NetCallBack<CartVo>(false, loadLayout) {
                @Override
                public void doSuccess(CartVo vo) {
                    initInputPageData(vo);
                }

            });
        } else {
            handleNet(Api.getApiService().getCart(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(), PhoneUtils.getMachineId()), new NetCallBack<CartVo>(false, loadLayout) {
                @Override
                public void doSuccess(CartVo vo) {
                    cartVo = vo;
                    initPageData();
                    isGoodsChange = false;
                }
            });
        }
    }

    /**
     * Renders edit-state data. An empty or null list simulates a tap on bar_complete, which waits
     * one second, returns to the normal state and reloads; getCart's empty handling then shows the
     * empty view. Tips here compare against FOrderAmountV, while the normal state uses
     * FSumAmountdbl.
     */
    private void initInputPageData(CartVo cartVo) {
        if (cartVo.getFGoodsList() == null || cartVo.getFGoodsList().size() == 0) {
            barComplete.performClick();
            return;
        }

        initTips(cartVo.getFMinOrderAmount(), cartVo.getFOrderAmountV());
        tvAmountEdit.setText(cartVo.getFOrderAmount());
        refreshData(cartVo.getFGoodsList());
        initCbAll(cartVo);
    }

    /**
     * An empty or null list gives state 0, which hides the list and footer and unchecks
     * select-all. Otherwise it gives state 1 and fills the list, footer, select-all box, tips and
     * promotions. initCvTime runs in both cases.
     */
    private void initPageData() {
        if (cartVo.getFGoodsList() == null || cartVo.getFGoodsList().size() <= 0) {
            pageStatus = 0;
            initPageStatus();
            cbAll.setChecked(false);
        } else {
            pageStatus = 1;
            initPageStatus();
            refreshData(cartVo.getFGoodsList());
            initFoot();
            initCbAll(cartVo);
            initTips(cartVo.getFMinOrderAmount(), cartVo.getFSumAmountdbl());
            initPromotionData();
        }

        initCvTime();
    }

    /**
     * The promotion list and its header image are shown only when FZpList has at least one entry.
     * The edit state hides both in initPageStatus, and this call shows them again after a normal
     * load.
     */
    private void initPromotionData() {
        cartPromotionAdapter.setNewData(cartVo.getFZpList());
        if (cartVo.getFZpList() != null && cartVo.getFZpList().size() > 0) {
            rvPromotion.setVisibility(View.VISIBLE);
            ivPromotionHead.setVisibility(View.VISIBLE);
        } else {
            rvPromotion.setVisibility(View.GONE);
            ivPromotionHead.setVisibility(View.GONE);
        }
    }

    /**
     * With FItemsCount 3 the button label gets "3" inside full-width parentheses; with 0 it gets
     * the plain label and select-all is unchecked. A null or empty FSumYh hides the discount line
     * and clears its text.
     */
    private void initFoot() {
        //商品数为0时按钮文本为去结算，并取消全选
        if (cartVo.getFItemsCount() == 0) {
            btnSubmit.setText("去结算");
            cbAll.setChecked(false);
        } else {
            //这个文字:去结算（x）
            btnSubmit.setText(String.format("去结算（%s）", cartVo.getFItemsCount()));
        }

        tvAmount.setText(cartVo.getFSumAmount());
        if (TextUtils.isEmpty(cartVo.getFSumYh())) {
            tvPromotion.setVisibility(View.GONE);
            tvPromotion.setText(null);
        } else {
            tvPromotion.setVisibility(View.VISIBLE);
            tvPromotion.setText("已优惠：¥" + cartVo.getFSumYh());
        }
    }

    /**
     * A null goods list is replaced with an empty one first, so the loop and later readers never
     * see null. Example: 4 goods, one invalid and 3 selected gives goodsCount 3 and selectIds size
     * 3, so the box is checked. With no counted goods, 0 == 0 still leaves it unchecked because of
     * the goodsCount != 0 guard.
     */
    private void initCbAll(CartVo cartVo) {
        if (cartVo.getFGoodsList() == null) cartVo.setFGoodsList(new ArrayList<GoodsVo>());
        for (int i = 0; i < cartVo.getFGoodsList().size(); i++) {
            if (cartVo.getFGoodsList().get(i).getFPreSend() != 1 && cartVo.getFGoodsList().get(i).getFInvalid() != 1) {
                goodsCount++;
                if (cartVo.getFGoodsList().get(i).getFSelected() == 1) {
                    selectIds.add(cartVo.getFGoodsList().get(i).getFItemID());
                }
            }
        }
        if (selectIds.size() == goodsCount && goodsCount != 0) {
            cbAll.setChecked(true);
        } else {
            cbAll.setChecked(false);
        }
    }

    /**
     * FLimitTime 0 hides the countdown and leaves only the 55dp bottom margin for the footer. Any
     * other value shows it with a 36dp top margin above the content. When the countdown ends, it
     * pauses one second and reloads the cart.
     */
    private void initCvTime() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llContent.getLayoutParams();
        if (cartVo.getFLimitTime() == 0) {
            cvTime.setVisibility(View.GONE);
            layoutParams.setMargins(0, 0, 0, DimenUtils.dp2px(55));
        } else {
            cvTime.setVisibility(View.VISIBLE);
            layoutParams.setMargins(0, DimenUtils.dp2px(36), 0, DimenUtils.dp2px(55));

            cvTime.setCountdownTime(cartVo.getFLimitTime(), "" + cartVo.getFLimitTime(), "参与抢购，请在%s内完成支付");
            cvTime.setCallBack(new CountdownView.CallBack() {
                @Override
                public void hour(String hour) {

                }

                @Override
                public void minute(String minute) {

                }

                @Override
                public void second(String second) {

                }

                @Override
                public void end() {
                    SystemClock.sleep(1000);
                    initPage();
                }
            });
        }

        // The mutated params object is set back so the new margins take effect.
        llContent.setLayoutParams(layoutParams);
    }

    /**
     * Shortfall = min − amount, in BigDecimal; both strings must parse as numbers. Example: min
     * "100" and amount "65.5" give "34.5", which is positive, so the tip shows. Amount "120" gives
     * "-20", which hides the tip, but the text is still set. checkSubmitOrder reads both the
     * visibility and the text.
     */
    private void initTips(String min, String amount) {
        BigDecimal amountTips = new BigDecimal(min).subtract(new BigDecimal(amount));
        if (amountTips.compareTo(new BigDecimal(0)) > 0) {
            llTips.setVisibility(View.VISIBLE);
        } else {
            llTips.setVisibility(View.GONE);
        }
        tvAmountTips.setText(amountTips.toString());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarManager.setImmersiveStatusBarToolbar(toolbar);
        barTitle.setText("购物车");

        loadLayout.setEnabled(true);

        // Enabling loadLayout only at scrollY <= 0 stops it from taking the gesture while the
        // content is scrolled down.
        svContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                loadLayout.setEnabled(scrollY <= 0);
            }
        });

        listView.addItemDecoration(new SpacingItemDecoration(1));

        initPromotionGoodsView();

        // Starts in the normal layout before any data arrives; initPageData later corrects it to
        // empty if needed.
        pageStatus = 1;
        initPageStatus();
        // del only flags a change. amountChange posts bus event 1002 carrying the new quantity and
        // the item id, then fetches the cart total. FValue2 fills the edit footer, and FValue1 is
        // checked against the min from the last normal load.
        listAdapter.setCallBack(new GoodsAdapter.CallBack() {
            @Override
            public void del(GoodsVo goodsVo, int position) {
                isGoodsChange = true;
            }

            @Override
            public void amountChange(GoodsVo goodsVo, int position) {
                isGoodsChange = true;
                RxBus.getInstance().post(new MsgEvent(goodsVo.getFShoppingQtyV(), "" + goodsVo.getFItemID(), 1002));

                handleNet(Api.getApiService().getCartOrderAmount(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(), PhoneUtils.getMachineId()), new NetCallBack<ValueStrVo>() {
                    @Override
                    public void doSuccess(ValueStrVo vo) {
                        tvAmountEdit.setText(vo.getFValue2());

                        initTips(cartVo.getFMinOrderAmount(), vo.getFValue1());
                    }
                });
            }

            @Override
            public void hasFocusView(View view) {
                currentHasFocusView = view;
            }
        });
        // If the focused field's top Y lies below screenHeight − keyboardHeight − 50dp, svContent
        // scrolls by the difference, and that distance is remembered for hiding. Example: screen
        // 2000px, keyboard 800px and 50dp = 150px give a limit of 1050, so a field at 1300 scrolls
        // by 250.
        KeyBoardUtil.setKeyboardChangedListener(getActivity(), new KeyBoardUtil.OnSoftKeyboardChangeListener() {
            private boolean isShow;
            private int scrollY;

            @Override
            public void onSoftKeyBoardChange(int softKeybardHeight, boolean visible) {
                if (visible && currentHasFocusView != null) {
                    int[] location = new int[2];
                    currentHasFocusView.getLocationOnScreen(location);
                    int flagY = ScreenUtils.getScreenHeight() - softKeybardHeight - DimenUtils.dp2px(50);
                    if (location[1] > flagY) {
                        scrollY = location[1] - flagY;
                        svContent.scrollBy(0, scrollY);
                        isShow = true;
                    }
                } else if (isShow) {
                    svContent.scrollBy(0, -scrollY);
                    isShow = false;
                }
            }
        });

        // fl_select reads the checkbox as drawn before the server call: checked sends type 3 and
        // unchecked sends type 2, the same mapping fl_all uses for select-all.
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                GoodsVo item = listAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.fl_select:
                        CheckBox cb_select = (CheckBox) listAdapter.getViewByPosition(position, R.id.cb_select);
                        int type = cb_select.isChecked() ? 3 : 2;
                        refreshCart(type, "" + item.getFItemID());
                        // This uses selectIds from before the server reply. The reload in
                        // refreshCart's callback rebuilds selectIds and sets the box again.
                        cbAll.setChecked(selectIds.size() == goodsCount);
                        break;
                    case R.id.iv_img:
                    case R.id.cl_content:
                    case R.id.ll_go:
                        GoodsDetailsAct.action(item.getFItemID(), position, getContext());
                        break;
                    case R.id.ll_del:
                        refreshCart(1, "" + item.getFItemID());
                        break;
                    case R.id.ll_unit:
                        // The unit popup opens only for goods whose FEditUnit is 1.
                        if (item.getFEditUnit() == 1) {
                            showUnitDia(item, view, position);
                        }
                        break;
                }
            }
        });

        // On a 1001 bus event it reloads in the normal state. It sets isRefresh false so the next
        // onShow or onResume does not load a second time.
        handle(RxBus.getInstance().register(1001), new NetCallBack<MsgEvent>() {
            @Override
            public void doSuccess(MsgEvent vo) {
                isGoodsChange = true;
                isRefresh = false;
                pageStatus = 1;
                initPage();
            }
        });

        // First load; the onShow/onResume path may also load.
        initPage();
    }

    /**
     * type 1 is the delete path (ll_del and tv_del) and also posts bus event 1003 on success.
     * fl_all sends types 2 and 3 with an empty id string. Every success reloads through initPage,
     * so the list always reflects the server.
     */
    private void refreshCart(final int type, String itemIds) {
        handleNet(Api.getApiService().refreshCart(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(), PhoneUtils.getMachineId(), itemIds, type), new NetCallBack<Object>(getContext()) {
            @Override
            public void doSuccess(Object vo) {
                if (type == 1) {
                    isGoodsChange = true;
                    RxBus.getInstance().post(new MsgEvent(1003));
                }
                initPage();
            }
        });
    }

    /**
     * Tapping tv_gift fetches that promotion group's gift candidates, using the last cart sums,
     * and opens the picker. The row position is kept so confirm can find that row's nested
     * rv_goods list.
     */
    private void initPromotionGoodsView() {
        rvPromotion.setLayoutManager(getLayoutManager());
        cartPromotionAdapter = new CartPromotionAdapter();
        cartPromotionAdapter.bindToRecyclerView(rvPromotion);
        cartPromotionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.tv_gift:
                        final CartPromotionVo cartPromotionVo = cartPromotionAdapter.getItem(position);
                        handleNet(Api.getApiService().getCartPromotionGoods(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(),
                                UserModel.getUser().getServiceUrl(), cartPromotionVo.getFGroupID(), 1, cartVo.getFSumAmountdbl(), cartVo.getFSumBzkAmountdbl()), new NetCallBack<List<CartPromotionGoodsVo>>(getContext()) {
                            @Override
                            public void doSuccess(List<CartPromotionGoodsVo> vo) {
                                showPromotionGoodsDia(position, vo, cartPromotionVo);
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * The dialog shows the candidates in a two-column grid, and each entry has its own quantity
     * editor. The candidate objects in vo are changed directly through setFQty. The title shows
     * total/max and its tag holds the total, which confirm turns into cartPromotionVo.isAll.
     */
    private void showPromotionGoodsDia(int position, final List<CartPromotionGoodsVo> vo, final CartPromotionVo cartPromotionVo) {
        View diaView = View.inflate(getContext(), R.layout.dia_cart_promotion_goods, null);
        final TextView tv_title = diaView.findViewById(R.id.tv_title);
        RecyclerView list_view = diaView.findViewById(R.id.list_view);
        ImageView iv_confirm = diaView.findViewById(R.id.iv_confirm);

        list_view.setLayoutManager(new GridLayoutManager(getContext(), 2));
        BaseAdapter<CartPromotionGoodsVo> baseAdapter = new BaseAdapter<CartPromotionGoodsVo>(R.layout.item_cart_promotion_goods) {
            @Override
            protected void convert(BaseViewHolder helper, final CartPromotionGoodsVo item) {
                ConstraintLayout cl_select = (ConstraintLayout) helper.getView(R.id.cl_select);
                ImageView iv_img = (ImageView) helper.getView(R.id.iv_img);
                TextView tv_name = (TextView) helper.getView(R.id.tv_name);
                TextView tv_price = (TextView) helper.getView(R.id.tv_price);
                LinearLayout view = (LinearLayout) helper.getView(R.id.ll_amount);
                final ImageView ibSubtraction = (ImageView) helper.getView(R.id.ib_subtraction);
                final EditText etAmount = (EditText) helper.getView(R.id.et_amount);
                ImageView ibAddition = (ImageView) helper.getView(R.id.ib_addition);

                TextViewUtils.setTextViewCenterLine(tv_price);

                // The first tap selects the cell. Later taps focus the quantity field and, when
                // the field is empty, also deselect the cell.
                cl_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!v.isSelected()){
                            v.setSelected(v.isSelected() ? false : true);
                        }else {
                            String amountStr = etAmount.getText().toString().trim();
                            if (TextUtils.isEmpty(amountStr)) {
                                v.setSelected(v.isSelected() ? false : true);
                            }
                            etAmount.requestFocus();
                        }
                    }
                });

                ImgLoad.loadImg(item.getFImageUrl(), iv_img, R.mipmap.img_goods_default_1);
                tv_price.setText("¥" + item.getFPrice() + item.getFUnit());
                tv_name.setText(item.getFName());

                etAmount.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Keeps the cursor at the end after every change, including the setText
                        // calls made in this file.
                        etAmount.setSelection(s.length());

                        String str = s.toString();
                        // Empty text or a lone "." counts as 0 and disables minus. A value of zero
                        // or less clears the field and returns; clearing fires this watcher again
                        // with empty text, which then stores quantity 0.
                        if (TextUtils.isEmpty(str) | ".".equals(str)) {
                            str = "0";
                            ibSubtraction.setEnabled(false);
                        } else if (new BigDecimal(str).compareTo(new BigDecimal(0)) <= 0) {
                            etAmount.setText(null);
                            ibSubtraction.setEnabled(false);
                            return;
                        } else {
                            ibSubtraction.setEnabled(true);
                        }

                        // currentCount sums the other candidates' quantities, and stock is what
                        // remains of FMaxZsQty. Example: max 5 with others holding 3 gives stock
                        // 2. Typing 4 shows a toast and sets "2", and the rerun stores 2 and shows
                        // "5/5".
                        int currentCount = 0;
                        for (int i = 0; i < vo.size(); i++) {
                            if (getData().get(i) != item) currentCount += vo.get(i).getFQty();
                        }
                        String stock = new BigDecimal(cartPromotionVo.getFMaxZsQty()).subtract(new BigDecimal(currentCount)).toString();
                        int compareResult = new BigDecimal(str).compareTo(new BigDecimal(stock));
                        if (compareResult > 0) {
                            toastFail("已超出最大赠品数");
                            etAmount.setText(stock);
                        } else {
                            item.setFQty(Integer.parseInt(str));
                            tv_title.setText(String.format("领取赠品（%s/%s）", item.getFQty() + currentCount, cartPromotionVo.getFMaxZsQty()));
                            tv_title.setTag(item.getFQty() + currentCount);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                // Matching by item id, quantities confirmed earlier for this promotion carry over,
                // so reopening the dialog keeps prior choices. Only positive quantities override.
                if (cartPromotionVo.getFZpList() != null && cartPromotionVo.getFZpList().size() > 0) {
                    for (int i = 0; i < cartPromotionVo.getFZpList().size(); i++) {
                        CartPromotionGoodsVo cartPromotionGoodsVo = cartPromotionVo.getFZpList().get(i);
                        if (cartPromotionGoodsVo.getFItemID() == item.getFItemID()) {
                            if (cartPromotionGoodsVo.getFQty() > 0) {
                                item.setFQty(cartPromotionGoodsVo.getFQty());
                            }
                        }
                    }
                }
                // The watcher is already attached, so this setText also sets the title and its tag
                // for this entry.
                etAmount.setText("" + item.getFQty());
                ibSubtraction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etAmount.requestFocus();
                        // Minus is enabled only when the field holds a positive number, so the
                        // text parses. Taking 1 from "1" gives "0", which the watcher clears.
                        etAmount.setText(new BigDecimal(etAmount.getText().toString().trim()).subtract(new BigDecimal(1)).toString());
                    }
                });
                ibAddition.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etAmount.requestFocus();

                        String amount = etAmount.getText().toString().trim();
                        // An empty field counts as 0, so the first plus gives "1".
                        if (TextUtils.isEmpty(amount)) amount = "0";
                        etAmount.setText(new BigDecimal(amount).add(new BigDecimal(1)).toString());
                    }
                });
            }
        };
        baseAdapter.bindToRecyclerView(list_view);
        baseAdapter.setNewData(vo);

        final Dialog dialog = new AlertDialog.Builder(getContext()).setView(diaView).create();
        dialog.show();
        iv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is copied only if that promotion row is currently bound. Only
                // candidates with a positive quantity go into the row's nested adapter and into
                // cartPromotionVo's gift list.
                RecyclerView recyclerView = ((RecyclerView) cartPromotionAdapter.getViewByPosition(position, R.id.rv_goods));
                if (recyclerView != null) {
                    BaseAdapter<CartPromotionGoodsVo> adapter = (BaseAdapter<CartPromotionGoodsVo>) recyclerView.getAdapter();
                    List<CartPromotionGoodsVo> cartPromotionGoodsVoList = new ArrayList<>();
                    for (int i = 0; i < vo.size(); i++) {
                        CartPromotionGoodsVo cartPromotionGoodsVo = vo.get(i);
                        if (cartPromotionGoodsVo.getFQty() > 0) {
                            cartPromotionGoodsVoList.add(vo.get(i));
                        }
                    }
                    adapter.setNewData(cartPromotionGoodsVoList);
                    cartPromotionVo.setFZpList(cartPromotionGoodsVoList);
                }

                // The tag stays null if the watcher never stored a total; that counts as 0, so
                // isAll is true only when the max is 0.
                int selectAmount = tv_title.getTag() == null ? 0 : (Integer) tv_title.getTag();
                cartPromotionVo.setAll(selectAmount == cartPromotionVo.getFMaxZsQty());

                dialog.dismiss();
            }
        });

        Window dialogWindow = dialog.getWindow();
        // Clearing these window flags lets the quantity fields take focus and open the soft
        // keyboard inside the dialog.
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // 300dp wide and 65% of the screen height tall; a 2000px screen gives 1300px.
        dialogWindow.setLayout(DimenUtils.dp2px(300), (int) (ScreenUtils.getScreenHeight() * 0.65));
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Only changes visibility. State 2 hides the promotions, but state 1 does not show them again;
     * initPromotionData does that after a normal load.
     */
    private void initPageStatus() {
        switch (pageStatus) {
            case 0:
                barEdit.setVisibility(View.GONE);
                barCount.setVisibility(View.GONE);
                barComplete.setVisibility(View.GONE);

                llCart.setVisibility(View.GONE);
                llFoot.setVisibility(View.GONE);

                ivEmpty.setVisibility(View.VISIBLE);
                llTips.setVisibility(View.GONE);
                break;
            case 1:
                listView.smoothScrollToPosition(0);

                barEdit.setVisibility(View.VISIBLE);
                barCount.setVisibility(View.VISIBLE);
                barComplete.setVisibility(View.GONE);

                ivEmpty.setVisibility(View.GONE);
                llCart.setVisibility(View.VISIBLE);
                llFoot.setVisibility(View.VISIBLE);

                llNormal.setVisibility(View.VISIBLE);
                llEdit.setVisibility(View.GONE);
                break;
            case 2:
                listView.smoothScrollToPosition(0);

                barEdit.setVisibility(View.GONE);
                barCount.setVisibility(View.GONE);
                barComplete.setVisibility(View.VISIBLE);

                ivEmpty.setVisibility(View.GONE);
                llCart.setVisibility(View.VISIBLE);
                llFoot.setVisibility(View.VISIBLE);

                llNormal.setVisibility(View.GONE);
                llEdit.setVisibility(View.VISIBLE);

                ivPromotionHead.setVisibility(View.GONE);
                rvPromotion.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Clicks before the first getCart reply are ignored. bar_edit switches the layout at once and
     * then loads edit data. bar_complete shows a loading dialog for one second before returning to
     * the normal state and reloading.
     */
    @Override
    @OnClick({R.id.bar_edit, R.id.bar_count, R.id.bar_complete, R.id.tv_go_class, R.id.btn_submit, R.id.fl_all, R.id.tv_del})
    public void onViewClicked(View view) {
        if (cartVo == null) return;
        switch (view.getId()) {
            case R.id.bar_edit:
                pageStatus = 2;
                initPageStatus();
                initPage();
                break;
            case R.id.bar_count:
                isGoodsChange = false;
                // Returning from the count screen then skips one reload.
                isRefresh = false;
                startActivity(new Intent(getContext(), CartCountAct.class));
                break;
            case R.id.bar_complete:
                LoadDialog.show(getContext());
                Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        pageStatus = 1;
                        initPageStatus();
                        LoadDialog.close();
                        isGoodsChange = false;
                        initPage();
                    }
                });
                break;
            case R.id.fl_all:
                // cbAll still shows the state before this tap: checked sends type 3 and unchecked
                // sends type 2, with an empty id string.
                if (cbAll.isChecked()) {
                    refreshCart(3, "");
                } else {
                    refreshCart(2, "");
                }
                break;
            case R.id.btn_submit:
                // Temporary users are sent to sign in instead of checking out.
                if (UserModel.getUser().getIsTempUser() == 1) {
                    startActivity(new Intent(getContext(), LoginRegisterAct.class));
                    return;
                }

                if (checkSubmitOrder()) {
                    submitOrder();
                }
                break;
            case R.id.tv_del:
                // selectIds come from the last load in either state; with none selected, only a
                // toast appears.
                if (TextUtils.isEmpty(getSelectIds())) {
                    toastFail("请先选择要删除的商品");
                } else {
                    ViewHelper.showConfirmDialog("确定删除选中商品？", new ViewHelper.ConfirmListener() {
                        @Override
                        public void confirm(View view) {
                            refreshCart(1, getSelectIds());
                        }
                    }, getContext());
                }
                break;
            case R.id.tv_go_class:
                MainAct.action("分类", getContext());
                break;
        }
    }

    /**
     * Joins the ids with commas: [12, 7, 30] gives "12,7,30", and an empty list gives "".
     */
    private String getSelectIds() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < selectIds.size(); i++) {
            if (i == 0) {
                stringBuilder.append(selectIds.get(i));
            } else {
                stringBuilder.append(",");
                stringBuilder.append(selectIds.get(i));
            }
        }
        return stringBuilder.toString();
    }

    /**
     * The minimum amount is checked first, using the tip's visibility and shortfall text.
     * FZpMustSelect 1 skips the gift check. Otherwise the first promotion that allows gift choice,
     * has a positive max and is not fully chosen blocks checkout. Mode 2 asks whether to submit
     * anyway, mode 3 shows a toast, and any other mode returns false silently.
     */
    private boolean checkSubmitOrder() {
        if (llTips.getVisibility() == View.VISIBLE) {
            toastFail("再买" + tvAmountTips.getText().toString().trim() + "元起送");
            return false;
        }

        if (cartVo.getFZpMustSelect() == 1) {
            return true;
        }
        List<CartPromotionVo> cartPromotionVos = cartVo.getFZpList();
        if (cartPromotionVos == null || cartPromotionVos.size() <= 0) return true;
        for (int i = 0; i < cartPromotionVos.size(); i++) {
            CartPromotionVo cartPromotionVo = cartPromotionVos.get(i);
            if (cartPromotionVo.getFAllowSelZp() == 1 && cartPromotionVo.getFMaxZsQty() > 0 && !cartPromotionVo.isAll()) {
                if (cartVo.getFZpMustSelect() == 2) {
                    View diaView = View.inflate(getContext(), R.layout.dia_confirm, null);
                    final Dialog dialog = new AlertDialog.Builder(getContext()).setView(diaView).create();
                    dialog.show();

                    TextView tv_des = diaView.findViewById(R.id.tv_des);
                    tv_des.setText("您未选择赠品，是否现在提交？");
                    TextView btn_no = diaView.findViewById(R.id.btn_no);
                    TextView btn_yes = diaView.findViewById(R.id.btn_yes);

                    btn_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    btn_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // "Yes" calls submitOrder directly, since this method has already
                            // returned false.
                            submitOrder();
                            dialog.dismiss();
                        }
                    });
                } else if (cartVo.getFZpMustSelect() == 3) {
                    toastFail("您先选择赠品，再进行结算！");
                }
                return false;
            }
        }
        return true;
    }

    /**
     * After checkOrder succeeds, it flattens every promotion's chosen gifts and coupons into two
     * lists, clears both flags and opens the order screen. It passes the display sum, the numeric
     * sum, both lists as JSON and the constant 1.
     */
    private void submitOrder() {
        handleNet(Api.getApiService().checkOrder(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), PhoneUtils.getMachineId()), new NetCallBack<Object>(getContext()) {
            @Override
            public void doSuccess(Object vo) {
                List<CartPromotionGoodsVo> cartPromotionGoodsVoList = new ArrayList<>();
                List<CartPromotionCouponVo> cartPromotionCouponVoList = new ArrayList<>();

                List<CartPromotionVo> cartPromotionVos = cartVo.getFZpList();
                for (int i = 0; cartPromotionVos != null && i < cartPromotionVos.size(); i++) {
                    List<CartPromotionGoodsVo> cartPromotionGoodsVos = cartPromotionVos.get(i).getFZpList();
                    if (cartPromotionGoodsVos != null && cartPromotionGoodsVos.size() > 0) {
                        cartPromotionGoodsVoList.addAll(cartPromotionGoodsVos);
                    }

                    List<CartPromotionCouponVo> cartPromotionCouponVos = cartPromotionVos.get(i).getFCouponList();
                    if (cartPromotionCouponVos != null && cartPromotionCouponVos.size() > 0) {
                        cartPromotionCouponVoList.addAll(cartPromotionCouponVos);
                    }
                }

                isGoodsChange = false;
                isRefresh = false;

                OrderSubmitAct.action(cartVo.getFSumAmount(), cartVo.getFSumAmountdbl(), GsonUtils.getInstance().toJson(cartPromotionGoodsVoList),
                        GsonUtils.getInstance().toJson(cartPromotionCouponVoList), 1, getContext());
            }
        });
    }

    /**
     * Loads the item's units, then shows the popup next to the tapped unit view, keeping the row
     * position for the later redraw.
     */
    private void showUnitDia(final GoodsVo goodsVo, View view, final int position) {
        Helper.handleNet(Api.getApiService().listGoodsUnit(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), goodsVo.getFItemID()), new NetCallBack<List<GoodsUnitVo>>() {
            @Override
            public void doSuccess(List<GoodsUnitVo> vo) {
                UnitPop unitPop = new UnitPop(vo, goodsVo, position);
                unitPop.show(view);
            }
        });
    }

    /**
     * Popup with one radio button per unit; choosing one fetches that unit's pricing and updates
     * the row in place.
     */
    public class UnitPop extends PopupWindow {
        private int viewHeight;

        public void show(View view) {
            int[] location = new int[2];
            //获取在窗口内的坐标
            view.getLocationInWindow(location);
            // The popup goes below the anchor by default and moves above it when viewHeight would
            // run past the screen. Example: anchor top 1700 and height 100 give y 1800; a 300px
            // popup on a 2000px screen then moves to 1400.
            int y = location[1] + view.getHeight();
            if (viewHeight + y > ScreenUtils.getScreenHeight()) {
                y = location[1] - viewHeight;
            }
            showAtLocation(listView, Gravity.NO_GRAVITY, location[0], y);
        }

        @BindView(R.id.rg)
        RadioGroup rg;

        public UnitPop(List<GoodsUnitVo> goodsUnitVos, final GoodsVo goodsVo, final int position) {
            super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View contentView = View.inflate(getContext(), R.layout.dia_unit, null);
            setContentView(contentView);
            ButterKnife.bind(this, contentView);
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //外部点击关闭
            setOutsideTouchable(true);

            for (int i = 0; i < goodsUnitVos.size(); i++) {
                RadioButton radioButton = (RadioButton) View.inflate(getContext(), R.layout.item_radio_button, null);
                rg.addView(radioButton, new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(47)));
                // The id equals the index, so findViewById(checkedId) in the listener finds this
                // button and its GoodsUnitVo tag. Checking here happens before the listener is
                // set, so the first check sends no request.
                radioButton.setId(i);
                radioButton.setText(goodsUnitVos.get(i).getFText());
                radioButton.setTag(goodsUnitVos.get(i));
                radioButton.setChecked(goodsUnitVos.get(i).getFUnitEntryID() == goodsVo.getFUnitEntryID());
            }

            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The new unit's price and quantity fields are copied onto the cart item, and
                    // the item is marked edited. Only that row is redrawn; the cart is not
                    // reloaded, and the popup closes on success.
                    final GoodsUnitVo goodsUnitVo = (GoodsUnitVo) group.findViewById(checkedId).getTag();
                    Helper.handleNet(Api.getApiService().getGoodsUnitInfo(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), PhoneUtils.getMachineId(),
                            goodsVo.getFItemID(), goodsVo.getFUseHisprice(), goodsUnitVo.getFUnitEntryID()), new NetCallBack<GoodsVo>() {
                        @Override
                        public void doSuccess(GoodsVo vo) {
                            goodsVo.setFPrice(vo.getFPrice());
                            goodsVo.setFBzkPrice(vo.getFBzkPrice());
                            goodsVo.setFUnit(vo.getFUnit());
                            goodsVo.setFSdyhBillID(vo.getFSdyhBillID());
                            goodsVo.setFCxTypeID(vo.getFCxTypeID());
                            goodsVo.setFExchange(vo.getFExchange());
                            goodsVo.setFCxImage(vo.getFCxImage());
                            goodsVo.setFStockQtyCheck(vo.getFStockQtyCheck());
                            goodsVo.setFOverQtyActionText(vo.getFOverQtyActionText());

                            goodsVo.setFBzkPriceV(vo.getFBzkPriceV());
                            goodsVo.setFPriceV(vo.getFPriceV());
                            goodsVo.setFBuyUnit(vo.getFBuyUnit());
                            goodsVo.setFBuyUnitDesc(vo.getFBuyUnitDesc());
                            goodsVo.setFShoppingQtyV(vo.getFShoppingQtyV());
                            goodsVo.setFQtyMemo(vo.getFQtyMemo());

                            goodsVo.setFUnitEntryID(goodsUnitVo.getFUnitEntryID());
                            goodsVo.setEditStatus(true);

                            ((CartGoodsAdapter) listAdapter).notifyItemChanged(position);

                            UnitPop.this.dismiss();
                        }
                    });
                }
            });
            // Estimated height: 47dp per unit row plus 53dp, so 3 units give 194dp. show relies on
            // it to decide whether to open above the anchor.
            viewHeight = DimenUtils.dp2px(goodsUnitVos.size() * 47 + 53);
        }
    }
}
