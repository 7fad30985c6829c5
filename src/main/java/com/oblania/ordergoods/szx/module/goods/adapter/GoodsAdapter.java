/*
 * Shows goods rows in a RecyclerView. Each row is filled by GoodsAdapterHelper.initItemPage using
 * this adapter's page type, input view type, RecyclerView and callback. A tap on a whole row opens
 * the item's details. Taps on the child views listed in the switch open details with the row
 * position as well, and the delete child is passed to the CallBack.
 */
package com.oblania.ordergoods.szx.module.goods.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.goods.GoodsDetailsAct;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;

/**
 * 商品列表
 * pageType: 0->图片、价格和输入框 1->只显示图片、名称和价格 2->无输入框 3->表格样式 4->隐藏输入框 5->显示输入框
 */
public class GoodsAdapter extends BaseGoodsAdapter {
    /**
     * Fixed in the constructor; the no-argument and one-argument constructors use 0. The class
     * comment gives the meaning of each value.
     */
    private int pageType;
    //1->强制按单属性显示
    private int inputViewType;
    private CallBack callBack;

    public GoodsAdapter() {
        this(R.layout.item_goods_1, 0);
    }

    public GoodsAdapter(int layoutResId) {
        this(layoutResId, 0);
    }

    public GoodsAdapter(int layoutResId, int pageType) {
        super(layoutResId);
        this.pageType = pageType;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A whole-row tap passes only the item id, while the child taps below also pass
                // the position.
                GoodsDetailsAct.action(getData().get(position).getFItemID(), mContext);
            }
        });
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsVo item = getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_img:
                    case R.id.ll_go:
                    case R.id.ll_des:
                    case R.id.ll_info:
                    case R.id.ll_price:
                        GoodsDetailsAct.action(item.getFItemID(), position, mContext);
                        break;
                    case R.id.ll_del:
                        // When no callback is set, delete taps do nothing.
                        if (callBack != null) {
                            callBack.del(item, position);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsVo item) {
        // inputViewType and callBack are read at bind time, so setting them after rows are shown
        // affects only rows bound later or after a refresh.
        GoodsAdapterHelper.initItemPage(helper, item, pageType, inputViewType, getRecyclerView(), callBack, mContext);
    }

    public void setInputViewType(int inputViewType) {
        this.inputViewType = inputViewType;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        //删除
        void del(GoodsVo goodsVo, int position);

        //数量变化（已提交购物车）
        void amountChange(GoodsVo goodsVo, int position);

        //获取焦点的输入框
        void hasFocusView(View view);
    }
}
