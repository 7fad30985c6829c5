/*
 * Shows one brand's goods, with a banner image, two horizontal rows of selectable categories and a
 * search button above the paged goods list inherited from GoodsAct. onCreate builds the rows, then
 * fetches the header; its callback preselects the first group and its first subgroup and starts
 * the first goods page. The goods queries share group1Id, group2Id, currentValue and pageNo. Each
 * change to a row or the search text reloads from page 0, and loadMorePage appends later pages
 * with the same filters.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.GoodsAct;
import com.oblania.ordergoods.szx.module.goods.GoodsSearchAct;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.module.promotion.vo.BrandPageDataVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.PhoneUtils;

import java.util.List;

public class BrandAreaAct extends GoodsAct {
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
    @BindView(R.id.iv_more)
    AppCompatImageView ivMore;
    /**
     * Brand name from the "value" extra, used as the title and as a filter in both the header and
     * the goods requests.
     */
    private String brand;
    //当前选择的大类
    private int group1Id;
    //当前选择的品牌
    private int group2Id;
    //搜索值
    private String currentValue;

    /**
     * Stores type under "flag" and brand under "value", the key onCreate reads back.
     */
    public static void action(String brand, int type, Context context) {
        Intent intent = new Intent(context, BrandAreaAct.class);
        intent.putExtra("flag", type);
        intent.putExtra("value", brand);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so brand is already set while the parent setup runs.
        brand = getIntent().getStringExtra("value");
        super.onCreate(savedInstanceState);
        setTitle(brand);
        // initHead has to run first, because the header callback fills topClassAdapter1 and
        // topClassAdapter2, which initHead creates.
        initHead();
        initHeadData();
    }

    /**
     * Loads the banner and both category rows, then triggers the first goods page. For example,
     * groups [A with fValue1 5 and subgroups B(7), C(8)] give group1Id 5 and group2Id 7, with A
     * and B marked selected, matching each adapter's initial position of 0.
     */
    private void initHeadData() {
        handleNet(Api.getApiService().getBrandHead(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(),
                UserModel.getUser().getServiceUrl(), brand), new NetCallBack<BrandPageDataVo>() {
            @Override
            public void doSuccess(BrandPageDataVo vo) {
                ImgLoad.loadImg(vo.getFImageUrl(), ivImg);
                if (vo.getFGoodsGroup() != null && vo.getFGoodsGroup().size() > 0) {
                    BrandPageDataVo.BrandVo brandVo = vo.getFGoodsGroup().get(0);
                    brandVo.setSelect(true);
                    group1Id = brandVo.getFValue1();
                    llClass.setVisibility(View.VISIBLE);
                    topClassAdapter1.setNewData(vo.getFGoodsGroup());
                    if (brandVo.getFValue3() != null && brandVo.getFValue3().size() > 0) {
                        BrandPageDataVo.BrandVo brand2Vo = brandVo.getFValue3().get(0);
                        brand2Vo.setSelect(true);
                        group2Id = brand2Vo.getFValue1();
                        llBrand.setVisibility(View.VISIBLE);
                        topClassAdapter2.setNewData(brandVo.getFValue3());
                    } else {
                        // With no subgroups, group2Id keeps its value, which is 0 on the first
                        // load.
                        llBrand.setVisibility(View.GONE);
                    }
                } else {
                    llClass.setVisibility(View.GONE);
                    llBrand.setVisibility(View.GONE);
                }
                // Runs in both branches, so goods still load when the brand has no groups.
                initPage();
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.act_brand_area;
    }

    @Override
    protected void loadMorePage() {
        // Asks for page pageNo with the same filters as initPage; pageNo advances only on success,
        // so a failed call is retried at the same page.
        handleNet(Api.getApiService().listBrandGoods(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(),
                UserModel.getUser().getServiceUrl(), PhoneUtils.getMachineId(),
                group1Id, group2Id, currentValue, brand, pageNo, type), new NetCallBack<List<GoodsVo>>() {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                addData(vo);
            }
        });
    }

    @Override
    protected void initPage() {
        // Restarts from page 0; the first success moves pageNo to 1 so loadMorePage continues from
        // there. Unlike loadMorePage, this callback is given loadLayout.
        pageNo = 0;
        handleNet(Api.getApiService().listBrandGoods(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(),
                UserModel.getUser().getServiceUrl(), PhoneUtils.getMachineId(),
                group1Id, group2Id, currentValue, brand, pageNo, type), new NetCallBack<List<GoodsVo>>(loadLayout) {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                initData(vo);
            }
        });
    }

    /**
     * The first row lists the top-level groups; the second lists the subgroups held in fValue3 of
     * the selected group.
     */
    private TopClassAdapter topClassAdapter1;
    private TopClassAdapter topClassAdapter2;

    private void initHead() {
        rvHead.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvHeadSecond.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        topClassAdapter1 = new TopClassAdapter(R.layout.item_view_text_class_top_3);
        topClassAdapter2 = new TopClassAdapter(R.layout.item_view_text_class_top_2);
        topClassAdapter1.bindToRecyclerView(rvHead);
        topClassAdapter2.bindToRecyclerView(rvHeadSecond);

        topClassAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the already selected item reloads the list without touching the
                // selection or the search text.
                if (topClassAdapter1.getCurrentSelectPosition() == position) {
                    initPage();
                    return;
                }
                BrandPageDataVo.BrandVo data = topClassAdapter1.getData().get(position);
                data.setSelect(true);
                group1Id = data.getFValue1();
                // Unmarks the old item by its stored position, so currentSelectPosition must point
                // at the item that is marked selected.
                topClassAdapter1.getData().get(topClassAdapter1.getCurrentSelectPosition()).setSelect(false);
                topClassAdapter1.setCurrentSelectPosition(position);
                topClassAdapter1.notifyDataSetChanged();
                if (data.getFValue3() != null && data.getFValue3().size() > 0) {
                    BrandPageDataVo.BrandVo brand2Vo = data.getFValue3().get(0);
                    brand2Vo.setSelect(true);
                    // The second row may hold fewer items than its stored position, so the old
                    // item is unmarked only if it exists.
                    if (topClassAdapter2.getData().size() > topClassAdapter2.getCurrentSelectPosition()) {
                        topClassAdapter2.getData().get(topClassAdapter2.getCurrentSelectPosition()).setSelect(false);
                    }
                    topClassAdapter2.setCurrentSelectPosition(0);
                    group2Id = brand2Vo.getFValue1();
                    llBrand.setVisibility(View.VISIBLE);
                    topClassAdapter2.setNewData(data.getFValue3());
                } else {
                    // Sent as 0 rather than the previous group's subgroup id; the old second-row
                    // list stays in the adapter while hidden.
                    group2Id = 0;
                    llBrand.setVisibility(View.GONE);
                }
                // Changing the group drops any search text before reloading.
                currentValue = "";
                initPage();
            }
        });
        topClassAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (topClassAdapter2.getCurrentSelectPosition() == position) {
                    initPage();
                    return;
                }
                BrandPageDataVo.BrandVo data = topClassAdapter2.getData().get(position);
                data.setSelect(true);
                topClassAdapter2.getData().get(topClassAdapter2.getCurrentSelectPosition()).setSelect(false);
                topClassAdapter2.setCurrentSelectPosition(position);
                // Only the subgroup changes; group1Id stays as selected in the first row.
                group2Id = data.getFValue1();
                topClassAdapter2.notifyDataSetChanged();
                currentValue = "";
                initPage();
            }
        });
    }

    @Override
    @OnClick(R.id.iv_more)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
                Intent intent = new Intent(mActivity, GoodsSearchAct.class);
                intent.putExtra("flag", 1);
                // Request code 1000 is the one onActivityResult matches to pick up the search
                // text.
                startActivityForResult(intent, 1000);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search leaves currentValue and the list as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    // The returned text replaces currentValue, and the list reloads from page 0
                    // with the current group ids kept.
                    currentValue = data.getStringExtra("value");
                    initPage();
                    break;
            }
        }
    }

    /**
     * Adapter for both category rows. The selected position lives here, while the highlight comes
     * from each item's select flag, so callers update both together.
     */
    public static class TopClassAdapter extends BaseAdapter<BrandPageDataVo.BrandVo> {
        private int currentSelectPosition = 0;

        public TopClassAdapter(int layoutResId) {
            super(layoutResId);
        }

        public int getCurrentSelectPosition() {
            return currentSelectPosition;
        }

        public void setCurrentSelectPosition(int currentSelectPosition) {
            this.currentSelectPosition = currentSelectPosition;
        }

        @Override
        protected void convert(BaseViewHolder helper, BrandPageDataVo.BrandVo item) {
            TextView textView = helper.getView(R.id.tv_key);
            textView.setText(item.getFValue2());
            // The item's select flag drives the text view's selected state, so only marked items
            // show as chosen.
            textView.setSelected(item.isSelect());
        }
    }
}
