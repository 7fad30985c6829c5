/*
 * Lets the user fill a cart from one of three goods lists: often bought, collected, or a chosen
 * class. It also shows the cart's item count, its total, and how much is still missing before the
 * minimum order amount. typeId and groupId pick the list and searchValue narrows it; every change
 * of tab, class or search goes through initPage, which reloads the list along with the cart
 * totals. Quantity edits in the list call refreshAmount, which fetches only the totals. The class
 * popup is built on first use from a fetched class list and then reused, and a mask view is shown
 * while it is open.
 */
package com.oblania.ordergoods.szx.module.order;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.GoodsSearchAct;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.main.vo.ClassLevelVo;
import com.oblania.ordergoods.szx.module.main.vo.QuickOrderPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.ui.DrawableView.DrawableTextView;
import com.jalrovex.ui.recycleview.DividerItemDecoration;

import java.math.BigDecimal;
import java.util.List;

/**
 * 快捷下单
 * typeId:1->常购 2->收藏 3->分类
 */
public class QuickOrderAct extends ListAct<GoodsAdapter> {
    /**
     * Request code matched in onActivityResult to pick up the search screen's result.
     */
    private static final int REQUEST_SEARCH = 1000;

    @BindView(R.id.tv_often)
    AppCompatTextView tvOften;
    @BindView(R.id.fl_often)
    FrameLayout flOften;
    @BindView(R.id.tv_collect)
    AppCompatTextView tvCollect;
    @BindView(R.id.fl_collect)
    FrameLayout flCollect;
    @BindView(R.id.tv_class)
    AppCompatTextView tvClass;
    @BindView(R.id.fl_class)
    FrameLayout flClass;
    @BindView(R.id.tv_search)
    DrawableTextView tvSearch;
    @BindView(R.id.tv_amount)
    AppCompatTextView tvAmount;
    @BindView(R.id.tv_money)
    AppCompatTextView tvMoney;
    @BindView(R.id.tv_settle)
    AppCompatTextView tvSettle;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    @BindView(R.id.tv_cart)
    AppCompatTextView tvCart;
    @BindView(R.id.v_mask)
    View vMask;
    @BindView(R.id.ll_tips)
    LinearLayout llTips;
    @BindView(R.id.tv_amount_tips)
    AppCompatTextView tvAmountTips;

    /**
     * typeId 1, 2 and 3 select the often-bought, collected and class lists; groupId is the chosen
     * class id and is 0 for the first two.
     */
    private int typeId = 1;
    private int groupId;
    /**
     * Empty means no search filter. The value survives tab and class changes, because selectType
     * does not reset it.
     */
    private String searchValue = "";
    //起送金额
    private String minOrderAmount = "0";
    private ClassPop classPop;

    @Override
    protected int getContentView() {
        return R.layout.act_quick_order;
    }

    @Override
    protected GoodsAdapter initAdapter() {
        // A user flag picks the table row layout when it equals 1, and the input row layout
        // otherwise.
        if (UserModel.getUser().getFUseTableInput() == 1) {
            return new GoodsAdapter(R.layout.item_goods_table, 3);
        }
        return new GoodsAdapter(R.layout.item_goods_input, 5);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("快捷下单");
        listView.addItemDecoration(new DividerItemDecoration());
        // The adapter reports quantity edits through this callback. Only amountChange is acted on,
        // and it refreshes the cart totals from the server.
        listAdapter.setInputViewType(1);
        listAdapter.setCallBack(new GoodsAdapter.CallBack() {
            @Override
            public void del(GoodsVo goodsVo, int position) {

            }

            @Override
            public void amountChange(GoodsVo goodsVo, int position) {
                refreshAmount();
            }

            @Override
            public void hasFocusView(View view) {

            }
        });
        // Marks position 0, matching typeId 1 as the starting list; selectType and the class popup
        // use positions 1 and 2 for the other lists.
        ViewHelper.selectView(0, llParent);
        //商品分类有层级时才能按分类下单
        handleNet(Api.getApiService().getQuickOrderGroupLevel(UserModel.getUser().getSupplierId(), UserModel.getUser().getId()), new NetCallBack<Integer>() {
            @Override
            public void doSuccess(Integer vo) {
                // The class tab is shown only when the server returns a number above 0, and a null
                // reply hides it as well.
                flClass.setVisibility(vo != null && vo > 0 ? View.VISIBLE : View.GONE);
            }
        });
        initPage();
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiService().getQuickOrderPageData(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(),
                PhoneUtils.getMachineId(), searchValue, typeId, groupId, 1, 0), new NetCallBack<QuickOrderPageVo>(loadLayout) {
            @Override
            public void doSuccess(QuickOrderPageVo vo) {
                // Saved before initTips runs, because initTips measures against it; later
                // refreshAmount calls reuse this same value.
                minOrderAmount = vo.getFMinOrderAmount();
                tvAmount.setText(vo.getFCount());
                tvMoney.setText(vo.getFSumAmount());
                initTips(vo.getFSumAmountV());
                initData(vo.getFGoodsList());
            }
        });
    }

    //购物车金额
    private void refreshAmount() {
        handleNet(Api.getApiService().getCartOrderAmount(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(),
                PhoneUtils.getMachineId()), new NetCallBack<ValueStrVo>() {
            @Override
            public void doSuccess(ValueStrVo vo) {
                tvAmount.setText(vo.getFValue3());
                tvMoney.setText(vo.getFValue2());
                initTips(vo.getFValue1());
            }
        });
    }

    private void initTips(String amount) {
        // BigDecimal keeps the money exact. With a minimum of "100" and a cart of "65.5", the gap
        // is 34.5 and the tip is shown; with a cart of "120", the gap is -20 and the tip is
        // hidden. A null or non-numeric string here throws.
        BigDecimal amountTips = new BigDecimal(minOrderAmount).subtract(new BigDecimal(amount));
        llTips.setVisibility(amountTips.compareTo(BigDecimal.ZERO) > 0 ? View.VISIBLE : View.GONE);
        tvAmountTips.setText(amountTips.toString());
    }

    @Override
    @OnClick({R.id.fl_often, R.id.fl_collect, R.id.fl_class, R.id.tv_search, R.id.tv_settle, R.id.tv_cart, R.id.v_mask})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_often:
                selectType(1, 0);
                break;
            case R.id.fl_collect:
                selectType(2, 1);
                break;
            case R.id.fl_class:
                showClassPop();
                break;
            case R.id.tv_search:
                // The flag 1 goes to the search screen, whose result comes back through
                // onActivityResult under REQUEST_SEARCH.
                Intent intent = new Intent(mActivity, GoodsSearchAct.class);
                intent.putExtra("flag", 1);
                startActivityForResult(intent, REQUEST_SEARCH);
                break;
            case R.id.v_mask:
                // Dismissing fires the popup's dismiss listener, which hides this mask again.
                if (classPop != null) {
                    classPop.dismiss();
                }
                break;
            case R.id.tv_settle:
                // Settling is blocked while the minimum-order tip is visible, and the toast
                // repeats the missing amount taken from that tip.
                if (llTips.getVisibility() == View.VISIBLE) {
                    toastFail("再买" + tvAmountTips.getText().toString().trim() + "元起送");
                    return;
                }
                MainAct.action("购物车", mActivity);
                break;
            case R.id.tv_cart:
                MainAct.action("购物车", mActivity);
                break;
        }
    }

    private void selectType(int type, int position) {
        typeId = type;
        // Leaving the class list resets groupId, so the request carries no class and no class row
        // stays highlighted.
        groupId = 0;
        ViewHelper.selectView(position, llParent);
        initPage();
    }

    private void showClassPop() {
        // The class list is fetched only the first time; later openings reuse the cached popup and
        // its list.
        if (classPop != null) {
            classPop.showAsDropDown(llParent);
            vMask.setVisibility(View.VISIBLE);
            return;
        }
        handleNet(Api.getApiService().listClass(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(), 0),
                new NetCallBack<List<ClassLevelVo>>(mActivity) {
                    @Override
                    public void doSuccess(List<ClassLevelVo> vo) {
                        classPop = new ClassPop(vo);
                        classPop.showAsDropDown(llParent);
                        vMask.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_SEARCH) {
            // Only a successful search result replaces searchValue; a cancelled search leaves both
            // the filter and the list as they were.
            searchValue = data.getStringExtra("value");
            tvSearch.setText(searchValue);
            initPage();
        }
    }

    //分类选择
    public class ClassPop extends PopupWindow {

        public ClassPop(List<ClassLevelVo> list) {
            super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View contentView = View.inflate(mActivity, R.layout.dia_list, null);
            setContentView(contentView);
            setFocusable(true);
            setOutsideTouchable(true);
            // A transparent background together with outside-touchable lets a tap outside the
            // popup dismiss it.
            setBackgroundDrawable(new ColorDrawable(0));
            RecyclerView rvAttr = (RecyclerView) contentView.findViewById(R.id.rv_attr);
            rvAttr.setLayoutManager(new LinearLayoutManager(mActivity));
            rvAttr.addItemDecoration(new DividerItemDecoration());
            final BaseAdapter<ClassLevelVo> adapter = new BaseAdapter<ClassLevelVo>(R.layout.item_view_text_1) {
                @Override
                protected void convert(BaseViewHolder helper, ClassLevelVo item) {
                    helper.setText(R.id.tv_text, item.getTreeName());
                    // A row is highlighted only when it is the chosen class and the class list is
                    // active, so after switching to another tab no row is highlighted.
                    helper.getView(R.id.tv_text).setSelected(item.getTreeId() == groupId && typeId == 3);
                }
            };
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    // Switches to the class list for this row and moves the tab selection to
                    // position 2. It then redraws the rows so the highlight follows, closes the
                    // popup and reloads.
                    ClassLevelVo classLevelVo = adapter.getData().get(position);
                    typeId = 3;
                    groupId = classLevelVo.getTreeId();
                    tvClass.setText(classLevelVo.getTreeName());
                    ViewHelper.selectView(2, llParent);
                    adapter.notifyDataSetChanged();
                    dismiss();
                    initPage();
                }
            });
            adapter.bindToRecyclerView(rvAttr);
            adapter.setNewData(list);
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    vMask.setVisibility(View.GONE);
                }
            });
        }
    }
}
