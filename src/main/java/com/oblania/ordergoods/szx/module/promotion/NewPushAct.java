/*
 * Shows new goods filtered by category and brand. initHeadData loads a banner image and the
 * category strip, then selects the first category. Selecting a category resets the brand, loads
 * that category's brands and reloads the goods list. Tapping a brand toggles it as the only
 * selected brand and reloads the list. initPage and loadMorePage both send the current groupId and
 * brand.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.GoodsAct;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.jalrovex.common.component.img.ImgLoad;

import java.util.List;

/**
 * 新品推送：按分类和品牌查看新品
 */
public class NewPushAct extends GoodsAct {
    @BindView(R.id.rv_head)
    RecyclerView rvHead;
    @BindView(R.id.iv_img)
    AppCompatImageView ivImg;
    @BindView(R.id.ll_class)
    LinearLayout llClass;
    @BindView(R.id.rv_head_second)
    RecyclerView rvHeadSecond;
    @BindView(R.id.ll_brand)
    LinearLayout llBrand;

    /**
     * Horizontal strips for categories and brands; both use TopAdapter, with different item
     * layouts.
     */
    private BaseAdapter<Data> groupAdapter;
    private BaseAdapter<Data> brandAdapter;
    /**
     * Category id from the selected category's FValue1; stays 0 when the server returns no
     * categories.
     */
    private int groupId;
    //品牌，空为全部
    private String brand = "";

    @Override
    protected int getContentView() {
        return R.layout.act_brand_area;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("新品推送");
        rvHead.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvHeadSecond.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        groupAdapter = new TopAdapter(R.layout.item_view_text_class_top_3);
        brandAdapter = new TopAdapter(R.layout.item_view_text_class_top_2);
        groupAdapter.bindToRecyclerView(rvHead);
        brandAdapter.bindToRecyclerView(rvHeadSecond);
        groupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectGroup(position);
            }
        });
        brandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the selected brand clears it and brand becomes "", so all brands show.
                // Tapping another brand makes it the only selected one. Example: with B selected,
                // tapping B gives brand "", and tapping C gives C's FValue1.
                Data data = brandAdapter.getData().get(position);
                boolean select = !data.isSelect();
                for (int i = 0; i < brandAdapter.getData().size(); i++) {
                    brandAdapter.getData().get(i).setSelect(false);
                }
                data.setSelect(select);
                brand = select ? data.getFValue1() : "";
                brandAdapter.notifyDataSetChanged();
                initPage();
            }
        });
        initHeadData();
    }

    private void initHeadData() {
        // The header call without extra arguments returns the banner image and the category list;
        // selectGroup uses another form of the call to fetch brands.
        handleNet(Api.getApiService().getNewPushHead(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl()),
                new NetCallBack<Value>(loadLayout) {
                    @Override
                    public void doSuccess(Value vo) {
                        ImgLoad.loadImg(vo.getFImageUrl(), ivImg);
                        groupAdapter.setNewData(vo.getFGroupList());
                        // With categories, choosing the first one loads both the brands and the
                        // goods. With none, both strips are hidden and the goods load with groupId
                        // 0 and no brand.
                        if (groupAdapter.getData().size() > 0) {
                            llClass.setVisibility(View.VISIBLE);
                            selectGroup(0);
                        } else {
                            llClass.setVisibility(View.GONE);
                            llBrand.setVisibility(View.GONE);
                            initPage();
                        }
                    }
                });
    }

    /**
     * Marks only the given position as selected. It then takes the category id, clears the brand
     * filter, asks for that category's brands and reloads the goods. The goods request does not
     * wait for the brand list.
     */
    private void selectGroup(int position) {
        for (int i = 0; i < groupAdapter.getData().size(); i++) {
            groupAdapter.getData().get(i).setSelect(i == position);
        }
        groupAdapter.notifyDataSetChanged();
        Data data = groupAdapter.getData().get(position);
        groupId = Integer.parseInt(data.getFValue1());
        // Brands belong to the category, so a brand picked under the previous category is dropped.
        brand = "";
        //分类下的品牌
        handleNet(Api.getApiService().getNewPushHead(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(),
                1, data.getFValue1()), new NetCallBack<List<Data>>() {
            @Override
            public void doSuccess(List<Data> vo) {
                brandAdapter.setNewData(vo);
                llBrand.setVisibility(brandAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        initPage();
    }

    @Override
    protected void initPage() {
        // Restarts paging from page 0 with the current groupId and brand filters; pageNo advances
        // only on success.
        pageNo = 0;
        handleNet(Api.getApiService().listNewPushGoods(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(),
                groupId, brand, pageNo), new NetCallBack<List<GoodsVo>>(loadLayout) {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                initData(vo);
            }
        });
    }

    @Override
    protected void loadMorePage() {
        handleNet(Api.getApiService().listNewPushGoods(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(),
                groupId, brand, pageNo), new NetCallBack<List<GoodsVo>>() {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                addData(vo);
            }
        });
    }

    /**
     * Shows FValue2 as the label and turns the data's select flag into the view's selected state,
     * which the item layout can use to style the chosen entry.
     */
    private static class TopAdapter extends BaseAdapter<Data> {
        TopAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Data item) {
            TextView textView = helper.getView(R.id.tv_key);
            textView.setText(item.getFValue2());
            textView.setSelected(item.isSelect());
        }
    }

    /**
     * Header response: the banner image address and the categories shown in the first strip.
     */
    public static class Value {
        //顶部图片
        private String FImageUrl;
        //新品分类
        private List<Data> FGroupList;

        public String getFImageUrl() {
            return FImageUrl;
        }

        public List<Data> getFGroupList() {
            return FGroupList;
        }
    }

    /**
     * 分类：FValue1->分类id FValue2->名称；品牌：FValue1、FValue2->品牌名称
     */
    public static class Data extends ValueStrVo {
    }
}
