/*
 * Lists the goods of one multi-goods promotion, which are bought as whole sets rather than one by
 * one. The "flag" extra picks the grid column count and the row layout. initPage loads all goods
 * in one request and then initBuyView adds a footer showing how many sets can be bought. The
 * footer's button calls buy, which refreshes the footer on success. Subclasses change only the
 * title, the header type and the promotion type sent to the server.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.module.promotion.vo.MultiBuyGiftVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.util.List;

/**
 * 多品买赠：活动商品按套购买
 */
public class MultiBuyGiftAct extends BaseTabPromotionAct<GoodsAdapter> {

    /**
     * Display style from the "flag" extra; 0 when absent.
     */
    protected int type;
    private View footView;

    public static void action(String selectId, int type, int billId, Context context) {
        action(MultiBuyGiftAct.class, selectId, type, billId, context);
    }

    /**
     * Shared by subclasses so each opens its own class with the same extras: selectId under
     * "value", type under "flag" and billId under "title".
     */
    protected static void action(Class clazz, String selectId, int type, int billId, Context context) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra("value", selectId);
        intent.putExtra("flag", type);
        intent.putExtra("title", billId);
        context.startActivity(intent);
    }

    @Override
    protected int getHeadType() {
        return 3;
    }

    @Override
    protected String getTitleStr() {
        return "多品买赠";
    }

    /**
     * @return 活动类型 1->多品买赠 2->多品满减
     */
    protected int getPromotionType() {
        return 1;
    }

    @Override
    protected android.support.v7.widget.RecyclerView.LayoutManager getLayoutManager() {
        // Type 0 or any type above 4 gives one column; types 1 to 4 use the type as the column
        // count, so type 3 gives a three-column grid.
        int column = type == 0 ? 1 : type > 4 ? 1 : type;
        return new GridLayoutManager(this, column);
    }

    @Override
    protected GoodsAdapter initAdapter() {
        // Type 0 uses the default adapter. Types 1 to 5 each pick a row layout and a number, and
        // any other value falls back to the table layout with 3. For example, type 2 gives
        // item_goods_2 with 2.
        return type == 0 ? new GoodsAdapter() : type == 1 ? new GoodsAdapter(R.layout.item_goods_input, 4) : type == 2 ? new GoodsAdapter(R.layout.item_goods_2,
                2) : type == 3 ? new GoodsAdapter(R.layout.item_goods_3, 2) : type == 4 ? new GoodsAdapter(R.layout.item_goods_4, 2) : type == 5 ? new
                GoodsAdapter(R.layout.item_goods_input, 5) : new GoodsAdapter(R.layout.item_goods_table, 3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate because getLayoutManager and initAdapter branch on type, and
        // listAdapter is already in use when super returns.
        type = getIntent().getIntExtra("flag", 0);
        super.onCreate(savedInstanceState);
        listView.addItemDecoration(new SpacingItemDecoration(1.0F, 1.0F));
        //按套购买，商品不单独输入数量
        listAdapter.setInputViewType(1);
    }

    @Override
    protected void loadMorePage() {
        // initPage returns the whole goods list at once, so a load-more request just ends paging.
        listAdapter.loadMoreEnd();
    }

    @Override
    protected void initPage() {
        // getPromotionType is 1 here and 2 in the reduce subclass, so both screens share this
        // request.
        handleNet(Api.getApiService().listGoodsMultiBuyGift(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(),
                PhoneUtils.getMachineId(), selectId, getPromotionType(), billId), new NetCallBack<List<GoodsVo>>(loadLayout) {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                initData(vo);
                initBuyView();
            }
        });
    }

    /**
     * 购买套数
     */
    private void initBuyView() {
        handleNet(Api.getApiService().getPromotionMultiBuyGift(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(),
                PhoneUtils.getMachineId(), selectId), new NetCallBack<MultiBuyGiftVo>() {
            @Override
            public void doSuccess(MultiBuyGiftVo vo) {
                // initBuyView runs again after every purchase, so the footer is inflated and added
                // only once and then refilled; otherwise each purchase would stack another footer.
                if (footView == null) {
                    footView = View.inflate(mActivity, R.layout.item_promotion_multi_buy, null);
                    listAdapter.addFooterView(footView);
                }
                TextView tvStock = (TextView) footView.findViewById(R.id.tv_stock);
                final EditText etAmount = (EditText) footView.findViewById(R.id.et_amount);
                tvStock.setText(String.format("可购买%s套", vo.getFStockQty()));
                // A buy quantity of 0 or less leaves the field empty instead of showing "0".
                etAmount.setText(vo.getFBuyQty() > 0 ? String.valueOf(vo.getFBuyQty()) : null);
                // The click listener is replaced on each refresh and reads the current text of the
                // footer's quantity field.
                footView.findViewById(R.id.btn_buy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String qty = etAmount.getText().toString().trim();
                        // Only an empty entry is rejected here; the trimmed text is sent as a
                        // string, with no numeric check in this method.
                        if (TextUtils.isEmpty(qty)) {
                            toastFail("请输入购买套数");
                            return;
                        }
                        buy(qty);
                    }
                });
            }
        });
    }

    private void buy(String qty) {
        handleNet(Api.getApiService().buyPromotionMulti(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(),
                PhoneUtils.getMachineId(), selectId, qty), new NetCallBack<Object>(mActivity) {
            @Override
            public void doSuccess(Object vo) {
                toastSuccess("已加入购物车");
                // Reloading the footer shows the stock and buy quantity the server now reports for
                // this promotion.
                initBuyView();
            }
        });
    }
}
