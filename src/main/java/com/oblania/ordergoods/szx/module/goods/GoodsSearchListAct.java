/*
 * Lists goods found by category, keyword or brand, with a filter bar on top. Start-up reads the
 * three search inputs from the intent, picks a title and asks for the filter attributes. Once they
 * arrive the bar is set up. Each filter change from the bar stores the sort, attribute JSON and
 * price range, then reloads from page 0. Every page request goes through load, which uses the
 * brand request when a brand is given and the general request otherwise.
 */
package com.oblania.ordergoods.szx.module.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.view.GoodsSearchBar;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.PhoneUtils;

import java.util.List;

/**
 * 商品搜索结果（分类、关键字、品牌）
 */
public class GoodsSearchListAct extends GoodsAct {
    @BindView(R.id.gsb_header)
    GoodsSearchBar gsbHeader;
    @BindView(R.id.v_mask)
    View vMask;
    private int groupId;
    private String searchValue;
    //品牌
    private String brand;
    /**
     * All zero, with attrJson an empty JSON array, until the bar first reports a filter change.
     */
    private int sort, minPrice, maxPrice;
    private String attrJson = "[]";

    /**
     * groupId, keyword and brand travel under value, title and brand. A missing string extra reads
     * back as null, which TextUtils.isEmpty treats as empty.
     */
    public static void action(int groupId, String searchValue, String brand, Context context) {
        Intent intent = new Intent(context, GoodsSearchListAct.class);
        intent.putExtra("value", groupId);
        intent.putExtra("title", searchValue);
        intent.putExtra("brand", brand);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_goods_search_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        groupId = getIntent().getIntExtra("value", 0);
        searchValue = getIntent().getStringExtra("title");
        brand = getIntent().getStringExtra("brand");
        super.onCreate(savedInstanceState);
        // Title precedence: keyword, then brand, then the fixed list title.
        if (!TextUtils.isEmpty(searchValue)) {
            setTitle(searchValue);
        } else if (!TextUtils.isEmpty(brand)) {
            setTitle(brand);
        } else {
            setTitle("商品列表");
        }
        // onCreate here only requests attributes. List requests in this class start from the bar's
        // load callback, initPage or loadMorePage.
        initAttr();
    }

    private void initAttr() {
        handleNet(Api.getApiService().listGoodsAttr(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), groupId, searchValue),
                new NetCallBack<List<GoodsSearchBar.ValueVo1>>() {
                    @Override
                    public void doSuccess(List<GoodsSearchBar.ValueVo1> vo) {
                        gsbHeader.init(vo, false, new GoodsSearchBar.SimpleCallback() {
                            @Override
                            public void load(int newSort, String newAttrJson, String minPriceStr, String maxPriceStr) {
                                sort = newSort;
                                attrJson = newAttrJson;
                                // The bar must pass whole-number strings, because parseInt throws
                                // on empty or decimal text such as 9.5.
                                minPrice = Integer.parseInt(minPriceStr);
                                maxPrice = Integer.parseInt(maxPriceStr);
                                initPage();
                            }

                            @Override
                            public void showPop(PopupWindow popupWindow) {
                                // The mask covers the list while a bar popup is open, so a tap
                                // outside the popup lands on vMask.
                                vMask.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void dismissPop() {
                                vMask.setVisibility(View.GONE);
                            }
                        });
                    }
                });
    }

    @Override
    protected void initPage() {
        pageNo = 0;
        load(new NetCallBack<List<GoodsVo>>(loadLayout) {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                initData(vo);
            }
        });
    }

    @Override
    protected void loadMorePage() {
        load(new NetCallBack<List<GoodsVo>>() {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                addData(vo);
            }
        });
    }

    private void load(NetCallBack<List<GoodsVo>> callBack) {
        // The brand request takes none of the sort, price or attribute filters, so for brand
        // searches a bar change only triggers a reload.
        if (TextUtils.isEmpty(brand)) {
            handleNet(Api.getApiService().listGoods(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(),
                    PhoneUtils.getMachineId(), groupId, searchValue, 2, sort, pageNo, type, minPrice, maxPrice, attrJson), callBack);
        } else {
            handleNet(Api.getApiService().listBrandGoods(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(),
                    PhoneUtils.getMachineId(), groupId, 0, searchValue, brand, pageNo, type), callBack);
        }
    }

    @Override
    @OnClick(R.id.v_mask)
    public void onViewClicked(View view) {
        // Tapping the mask asks the bar to dismiss; the mask itself is hidden only in dismissPop.
        switch (view.getId()) {
            case R.id.v_mask:
                gsbHeader.dismiss();
                break;
        }
    }
}
