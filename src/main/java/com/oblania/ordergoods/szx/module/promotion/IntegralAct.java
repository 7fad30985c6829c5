/*
 * Shows the points-exchange goods list: how many points are available, how many points the chosen
 * goods take, and tabs for the goods categories. initHeadData loads the header and builds the
 * tabs. Selecting a tab sets groupId and calls initPage, which reloads the list for that category.
 * Each row's quantity input calls saveGoods, which sends the choice and shows the new point
 * totals. The submit button sends the exchange and then runs initHeadData again, so the tabs and
 * the list are rebuilt from fresh server data.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.view.GoodsInputView;
import com.oblania.ordergoods.szx.module.promotion.vo.IntegralGoodsVo;
import com.oblania.ordergoods.szx.module.promotion.vo.IntegralPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.util.List;

/**
 * 积分商城
 */
public class IntegralAct extends ListLoadMoreAct<BaseAdapter<IntegralGoodsVo>> {
    @BindView(R.id.tl_head)
    TabLayout tlHead;
    @BindView(R.id.tv_integral)
    AppCompatTextView tvIntegral;
    @BindView(R.id.tv_select)
    AppCompatTextView tvSelect;

    //分类
    private List<IntegralPageVo> tabData;
    /**
     * Category id passed to listIntegralGoods for the first page and for each later page; set to 0
     * when the server returns no categories.
     */
    private int groupId;

    @Override
    protected int getContentView() {
        return R.layout.act_integral;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("积分商城");
        listView.addItemDecoration(new SpacingItemDecoration(1.0F));
        // Tabs are only added with selection off, so this listener fires only through the posted
        // tab.select() in initHeadData or a user tap; either way the list reloads for the chosen
        // category.
        tlHead.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position indexes tabData directly because tabs are added in tabData
                // order. A non-numeric FValue1 makes Integer.parseInt throw.
                groupId = Integer.parseInt(tabData.get(tab.getPosition()).getFValue1());
                initPage();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The list is not loaded here: initPage runs only once the header response has decided the
        // category, either through a tab selection or the empty-category branch.
        initHeadData();
    }

    private void initHeadData() {
        handleNet(Api.getApiService().getIntegralPageData(UserModel.getUser().getSupplierId(), UserModel.getUser().getId()), new NetCallBack<IntegralPageVo>(loadLayout) {
            @Override
            public void doSuccess(IntegralPageVo vo) {
                //FValue1->可用积分 FValue2->已选商品积分 FValue3->分类
                tvIntegral.setText(vo.getFValue1());
                tvSelect.setText(vo.getFValue2());
                tabData = vo.getFValue3();
                // initHeadData runs again after each submit, so the old tabs are cleared first;
                // without this the categories would be appended a second time.
                tlHead.removeAllTabs();
                // With no categories no tab selection will ever fire, so the tab bar is hidden and
                // the unfiltered list (groupId 0) is loaded directly.
                if (tabData == null || tabData.size() == 0) {
                    tlHead.setVisibility(View.GONE);
                    groupId = 0;
                    initPage();
                    return;
                }
                for (int i = 0; i < tabData.size(); i++) {
                    // Passing false keeps addTab from selecting the first tab while the list is
                    // still being built; selection is left to the posted runnable below.
                    tlHead.addTab(tlHead.newTab().setText(tabData.get(i).getFValue2()), false);
                }
                // Selecting tab 0 after the tabs are laid out fires onTabSelected, which parses
                // its category id and loads page 0 of that category.
                tlHead.post(new Runnable() {
                    @Override
                    public void run() {
                        TabLayout.Tab tab = tlHead.getTabAt(0);
                        if (tab != null) {
                            tab.select();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected BaseAdapter<IntegralGoodsVo> initAdapter() {
        return new BaseAdapter<IntegralGoodsVo>(R.layout.item_integral_goods) {
            @Override
            protected void convert(BaseViewHolder helper, final IntegralGoodsVo item) {
                ImageView ivImg = helper.getView(R.id.iv_img);
                ImgLoad.loadImg(item.getFImageUrl(), ivImg, R.mipmap.img_goods_default_1);
                helper.setText(R.id.tv_name, item.getFName())
                        .setText(R.id.tv_price, item.getFPriceTxt())
                        .setText(R.id.tv_jf, String.format("%s积分/%s", item.getFJf(), item.getFUnitname()));
                GoodsInputView giv = helper.getView(R.id.giv);
                // Integer-only input means the quantity passed to save can be handed straight to
                // Integer.parseInt in saveGoods.
                giv.setEditViewTypeInteger();
                giv.setCallBack(new GoodsInputView.SimpleCallBack() {
                    @Override
                    public void save(String qty) {
                        saveGoods(item, qty);
                    }
                });
                giv.show(item);
            }
        };
    }

    /**
     * Sends the item's id, unit entry, exchange value, quantity and points per unit. On success
     * the item is flagged as submitted and both point totals in the header are replaced by the
     * values the server returns.
     */
    private void saveGoods(final IntegralGoodsVo item, String qty) {
        handleNet(Api.getApiService().saveIntegralGoods(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), item.getFItemID(),
                item.getFUnitEntryID(), item.getFExchange(), Integer.parseInt(qty), item.getFJf()), new NetCallBack<ValueStrVo>() {
            @Override
            public void doSuccess(ValueStrVo vo) {
                item.setSubmit(true);
                //FValue1->可用积分 FValue2->已选商品积分
                tvIntegral.setText(vo.getFValue1());
                tvSelect.setText(vo.getFValue2());
            }
        });
    }

    @Override
    protected void initPage() {
        // Page numbers start at 0 and advance only after a successful response. After this first
        // page pageNo is 1, so the next loadMorePage asks for page 1.
        pageNo = 0;
        handleNet(Api.getApiService().listIntegralGoods(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(),
                groupId, pageNo), new NetCallBack<List<IntegralGoodsVo>>(loadLayout) {
            @Override
            public void doSuccess(List<IntegralGoodsVo> vo) {
                pageNo++;
                initData(vo);
            }
        });
    }

    @Override
    protected void loadMorePage() {
        // No loadLayout is passed here, so loading more does not switch the whole screen to its
        // loading state; pageNo only advances if the call succeeds.
        handleNet(Api.getApiService().listIntegralGoods(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(),
                groupId, pageNo), new NetCallBack<List<IntegralGoodsVo>>() {
            @Override
            public void doSuccess(List<IntegralGoodsVo> vo) {
                pageNo++;
                addData(vo);
            }
        });
    }

    @Override
    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Submits the selected goods in one call. On success the header is reloaded, which
                // rebuilds the tabs, selects the first tab again and reloads the list from page 0.
                handleNet(Api.getApiService().submitIntegralGoods(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), "A"),
                        new NetCallBack<String>(mActivity) {
                            @Override
                            public void doSuccess(String vo) {
                                toastSuccess("兑换成功");
                                initHeadData();
                            }
                        });
                break;
        }
    }
}
