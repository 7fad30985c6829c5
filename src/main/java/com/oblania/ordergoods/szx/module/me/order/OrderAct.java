/*
 * Base for the "my orders" list screens; each subclass chooses its tab by returning a page type. A
 * row shows the order number, date, amount and goods count, plus a delivery line and a
 * confirm-receipt button where they apply. Below them is a horizontal strip of goods images.
 * Tapping a row opens order details, except on the to-be-rated tab, where it opens AssessAct for a
 * result and reloads the list on RESULT_OK. Confirming receipt shows a confirmation dialog, calls
 * the server and reloads. Paging stops after the first page because loadMorePage ends it at once.
 */
package com.oblania.ordergoods.szx.module.me.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.me.order.vo.OrderExpressVo;
import com.oblania.ordergoods.szx.module.me.order.vo.OrderRecordVo;
import com.oblania.ordergoods.szx.module.order.OrderDetailsAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueVo;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

/**
 * 我的订单列表基类
 */
public abstract class OrderAct extends ListLoadMoreAct<BaseAdapter<OrderRecordVo>> {

    /**
     * @return 1->未受理 2->待收货 3->已完成 4->待评价
     */
    protected abstract int getPageType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView.addItemDecoration(new SpacingItemDecoration(10.0F));
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Request code 4 must match the check in onActivityResult, which reloads only for
                // that code together with RESULT_OK.
                if (getPageType() == 4) {
                    // 待评价: 评价该订单, 评价后刷新列表
                    startActivityForResult(new Intent(mActivity, AssessAct.class).putExtra("value", listAdapter.getData().get(position).getFInterID()), 4);
                    return;
                }
                // On every other tab, a row tap opens order details for that row's FInterID.
                OrderDetailsAct.action(listAdapter.getData().get(position).getFInterID(), mActivity);
            }
        });
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is fetched now and captured for the dialog, so a list reload before the
                // user confirms cannot shift which order is confirmed.
                final OrderRecordVo item = listAdapter.getData().get(position);
                // Only the confirm button is handled; taps on any other registered child view do
                // nothing.
                switch (view.getId()) {
                    case R.id.tv_confirm:
                        ViewHelper.showConfirmDialog("确认已收到货物？", new ViewHelper.ConfirmListener() {
                            @Override
                            public void confirm(View view) {
                                confirmReceipt(item);
                            }
                        }, mActivity);
                        break;
                }
            }
        });
        // The first load is started after both listeners are attached.
        initPage();
    }

    @Override
    protected BaseAdapter<OrderRecordVo> initAdapter() {
        return new BaseAdapter<OrderRecordVo>(R.layout.item_order_record) {
            @Override
            protected void convert(BaseViewHolder helper, final OrderRecordVo item) {
                // The goods count is put into the template as-is, so a count of 3 reads 共3种商品.
                helper.setText(R.id.tv_order_no, "订单号：" + item.getFOrderNo())
                        .setText(R.id.tv_date, item.getFOrderDate())
                        .setText(R.id.tv_amount, "¥" + item.getFOrderAmount())
                        .setText(R.id.tv_count, String.format("共%s种商品", item.getFGoodsCount()));

                OrderExpressVo express = item.getFOutStock();
                View tvExpress = helper.getView(R.id.tv_express);
                // The delivery line is hidden on tab 1 even when delivery data exists, and on any
                // tab when FOutStock is null. Otherwise it shows the name, phone and time
                // separated by spaces.
                if (express == null || getPageType() == 1) {
                    tvExpress.setVisibility(View.GONE);
                } else {
                    tvExpress.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_express, String.format("配送：%s %s %s", express.getFName(), express.getFPhone(), express.getFTime()));
                }

                View tvConfirm = helper.getView(R.id.tv_confirm);
                // The confirm button is shown only on tab 2 and only when FShowConfirmButton is 1;
                // a value of 0 on tab 2 hides it.
                tvConfirm.setVisibility(getPageType() == 2 && item.getFShowConfirmButton() == 1 ? View.VISIBLE : View.GONE);
                // The click is registered on every bind, whether or not the button is visible, so
                // the child-click listener above receives taps when it is shown.
                helper.addOnClickListener(R.id.tv_confirm);

                RecyclerView rvGoods = helper.getView(R.id.rv_goods);
                // The row view is reused for different orders, so a new layout manager and image
                // adapter are built on each bind and then filled from this item's FGoodsList.
                rvGoods.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                BaseAdapter<ValueVo> imgAdapter = new BaseAdapter<ValueVo>(R.layout.item_img) {
                    @Override
                    protected void convert(BaseViewHolder helper, ValueVo value) {
                        ImageView imageView = helper.getView(R.id.iv_img);
                        // Images that fail to load fall back to the default goods picture.
                        ImgLoad.loadImg(value.getFValue(), imageView, R.mipmap.img_goods_default_1);
                    }
                };
                // Tapping a goods image always opens order details for the captured item; unlike a
                // row tap, it does not open the rating screen on tab 4.
                imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        OrderDetailsAct.action(item.getFInterID(), mContext);
                    }
                });
                rvGoods.setAdapter(imgAdapter);
                imgAdapter.setNewData(item.getFGoodsList());
            }
        };
    }

    @Override
    protected void loadMorePage() {
        // The list is treated as one page: any load-more request immediately reports that there is
        // nothing further.
        listAdapter.loadMoreEnd();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a rating that finished with RESULT_OK triggers the toast and reload; a cancelled
        // rating leaves the list unchanged.
        if (requestCode == 4 && resultCode == RESULT_OK) {
            toastSuccess("评价成功");
            initPage();
        }
    }

    /**
     * 确认收货
     */
    private void confirmReceipt(OrderRecordVo item) {
        // On success the whole list reloads from the first page, so the confirmed order's row
        // reflects the server's updated state.
        handleNet(Api.getApiService().deliveryConfirm(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), "", "", item.getFInterID()),
                new NetCallBack<Object>(mActivity) {
                    @Override
                    public void doSuccess(Object vo) {
                        toastSuccess("已确认收货");
                        initPage();
                    }
                });
    }
}
