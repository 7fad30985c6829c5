/*
 * Shows a list of goods rows for one input item in a dialog pinned to the bottom of the screen,
 * using a GoodsAdapter. The constructor builds the views and loads the rows through init.
 * show(GoodsInputVo) stores the parent item, which the amount callback later updates. Whenever any
 * row's amount changes, the parent's quantity is set to "1" if any row holds a quantity and to "0"
 * otherwise, and an event is posted on RxBus.
 */
package com.oblania.ordergoods.szx.module.goods.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsInputVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.jalrovex.common.utils.DimenUtils;
import com.jalrovex.common.utils.ScreenUtils;
import com.jalrovex.rx.rxbus.MsgEvent;
import com.jalrovex.rx.rxbus.RxBus;
import com.jalrovex.ui.recycleview.DividerItemDecoration;

import java.util.List;

public class GoodsListPopup extends Dialog {

    AppCompatTextView tvName;
    RecyclerView listView;
    LinearLayout ll_head;
    private Context context;
    private GoodsAdapter goodsAdapter;
    private GoodsInputVo goods;

    public GoodsListPopup(Context context, List<GoodsVo> vo) {
        super(context);
        this.context = context;
        init(vo);
    }

    /**
     * The parent is stored before the dialog appears because amountChange writes into it; the
     * title is set after show().
     */
    public void show(GoodsInputVo goods) {
        this.goods = goods;
        show();
        tvName.setText(goods.getFName());
    }

    private void init(List<GoodsVo> vo) {
        setContentView(R.layout.dia_goods_list);
        tvName = (AppCompatTextView) findViewById(R.id.tv_name);
        listView = (RecyclerView) findViewById(R.id.list_view);
        ll_head = (LinearLayout) findViewById(R.id.ll_head);
        findViewById(R.id.tv_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Window height is the screen height minus the action bar height and 28dp, e.g. 1920 − 168
        // − 84 = 1668 px at density 3. getDimension falls back to 0 if the attribute is not
        // defined.
        TypedArray actionbarSizeTypedArray = context.obtainStyledAttributes(new int[]{
                android.R.attr.actionBarSize});
        float actionBarHeight = actionbarSizeTypedArray.getDimension(0, 0);
        // A TypedArray from obtainStyledAttributes must be recycled after its value is read.
        actionbarSizeTypedArray.recycle();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() - (int) actionBarHeight - DimenUtils.dp2px(28));
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        ll_head.setVisibility(View.GONE);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.addItemDecoration(new DividerItemDecoration());
        // A user flag of 1 selects the table row layout with argument 3. Any other value selects
        // the input layout with argument 5.
        if (UserModel.getUser().getFUseTableInput() == 1) {
            goodsAdapter = new GoodsAdapter(R.layout.item_goods_table, 3);
        } else {
            goodsAdapter = new GoodsAdapter(R.layout.item_goods_input, 5);
        }
        goodsAdapter.setInputViewType(1);
        goodsAdapter.bindToRecyclerView(listView);
        goodsAdapter.setNewData(vo);
        goodsAdapter.setCallBack(new GoodsAdapter.CallBack() {
            @Override
            public void del(GoodsVo goodsVo, int position) {

            }

            @Override
            public void amountChange(GoodsVo goodsVo, int position) {
                boolean hasQty = false;
                for (GoodsVo item : goodsAdapter.getData()) {
                    // A row counts as having a quantity only when its string is non-empty and not
                    // exactly "0", so "0.0" counts.
                    if (!"0".equals(item.getFShoppingQtyV()) && !TextUtils.isEmpty(item.getFShoppingQtyV())) {
                        hasQty = true;
                        break;
                    }
                }
                // The parent receives a "0"/"1" marker, not the sum of the row amounts.
                if (!hasQty) {
                    goods.setFShoppingQtyV("0");
                } else {
                    goods.setFShoppingQtyV("1");
                }
                // Other listeners learn of the change only through this event with code 1001.
                RxBus.getInstance().post(new MsgEvent(1001));
            }

            @Override
            public void hasFocusView(View view) {

            }
        });
    }
}
