/*
 * Shows the goods of a whole-order gift promotion as one unpaged list whose layout depends on the
 * "flag" extra. The static action method starts the screen with a selection id, a layout type and
 * an id. onCreate stores the type before the base setup runs. getLayoutManager and initAdapter
 * turn that type into a column count and an item layout. initPage fetches the goods for selectId
 * and passes a non-null result to initData.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.util.List;

public class WholeBuyGiftAct extends  BaseTabPromotionAct<GoodsAdapter> {

    /**
     * Layout type taken from the "flag" extra; it stays 0 until onCreate reads it.
     */
    protected int type;

    @Override
    protected int getHeadType() {
        return 6;
    }
    @Override
    protected String getTitleStr() {
        return "整单满送";
    }

    @Override
    protected void loadMorePage() {
        // All goods arrive in one request, so paging is ended straight away and no further page is
        // ever asked for.
        listAdapter.loadMoreEnd();
    }

    @Override
    protected android.support.v7.widget.RecyclerView.LayoutManager getLayoutManager() {
        // Types 1 to 4 are used directly as the column count, so type 3 gives three columns; 0 and
        // any value above 4 give a single column.
        int column = type == 0 ? 1 : type > 4 ? 1 : type;
        return new GridLayoutManager(this, column);
    }

    @Override
    protected GoodsAdapter initAdapter() {
        // Type 0 uses the default item, types 1 to 5 each pick a matching layout and number, and
        // every other value falls back to the table layout with 3.
        return type == 0 ? new GoodsAdapter() : type == 1 ? new GoodsAdapter(R.layout.item_goods_input, 4) : type == 2 ? new GoodsAdapter(R.layout.item_goods_2,
                2) : type == 3 ? new GoodsAdapter(R.layout.item_goods_3, 2) : type == 4 ? new GoodsAdapter(R.layout.item_goods_4, 2) : type == 5 ? new
                GoodsAdapter(R.layout.item_goods_input, 5) : new GoodsAdapter(R.layout.item_goods_table, 3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that the base setup, if it builds the list there, already
        // sees the chosen type.
        type = getIntent().getIntExtra("flag", 0);
        super.onCreate(savedInstanceState);
        listView.addItemDecoration(new SpacingItemDecoration(1.0F, 1.0F));
        listAdapter.setInputViewType(1);
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiService().listGoodsWholeBuyGift(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser()
                .getServiceUrl(), PhoneUtils.getMachineId(), selectId), new NetCallBack<List<GoodsVo>>(loadLayout) {

            @Override
            public void doSuccess(List<GoodsVo> vo) {
                // A null result leaves the list as it was.
                if (vo != null) {
                    initData(vo);
                }
            }
        });
    }

    public static void action(String selectId, int posyion, int billId, Context context) {
        Intent intent = new Intent(context, WholeBuyGiftAct.class);
        // "flag" becomes type on the started screen; billId is stored under "title" as an int, not
        // as a string.
        intent.putExtra("value", selectId);
        intent.putExtra("flag", posyion);
        intent.putExtra("title", billId);
        context.startActivity(intent);
    }



}
