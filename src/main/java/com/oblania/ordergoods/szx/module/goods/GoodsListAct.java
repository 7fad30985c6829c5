/*
 * Shows the goods of one category as a paged list, with a tab for each sub-category above it.
 * Start-up first fetches a header (title, image and sub-category list) for the detailId and
 * parentId from the intent. Choosing a tab stores that sub-category's id in groupId and reloads
 * page 0, and later pages reuse the same groupId. Without sub-categories the tab strip is hidden
 * and the goods of parentId are listed instead.
 */
package com.oblania.ordergoods.szx.module.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.BindView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.PhoneUtils;

import java.util.List;

/**
 * 首页商品列表模块：顶部为分类Tab，下方为分类商品
 */
public class GoodsListAct extends GoodsAct {
    @BindView(R.id.tl_head)
    TabLayout tlHead;
    @BindView(R.id.iv_img)
    AppCompatImageView ivImg;
    private int detailId;
    private int parentId;
    //当前分类
    private int groupId;
    /**
     * Holds the header's sub-categories in tab order, so a tab's position indexes directly into
     * it. It is null until the header request succeeds.
     */
    private List<ValueStrVo> tabData;

    /**
     * The ids travel under the keys value and title, which onCreate reads back with 0 as the
     * default.
     */
    public static void action(int detailId, int parentId, Context context) {
        Intent intent = new Intent(context, GoodsListAct.class);
        intent.putExtra("value", detailId);
        intent.putExtra("title", parentId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_promotion_tab;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so they are already set when the base setup runs.
        detailId = getIntent().getIntExtra("value", 0);
        parentId = getIntent().getIntExtra("title", 0);
        super.onCreate(savedInstanceState);
        tlHead.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // FValue1 must hold a decimal integer, because parseInt throws otherwise. Each
                // selection starts a fresh load from page 0 for that group.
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
        // The list is not loaded here. The first load comes from the header callback, either
        // directly or through the tab selection it posts.
        initHeaderData();
    }

    private void initHeaderData() {
        handleNet(Api.getApiService().getGoodsHead(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(),
                detailId, parentId), new NetCallBack<PageData>(loadLayout) {
            @Override
            public void doSuccess(PageData vo) {
                setTitle(vo.getFTitle());
                ImgLoad.loadImg(vo.getFImageUrl(), ivImg);
                tabData = vo.getFGroupList();
                if (tabData == null || tabData.size() == 0) {
                    //没有子分类时显示上级分类的商品
                    groupId = parentId;
                    tlHead.setVisibility(View.GONE);
                    initPage();
                    return;
                }
                for (int i = 0; i < tabData.size(); i++) {
                    // Tabs are added unselected, so onTabSelected does not fire while the strip is
                    // being filled.
                    tlHead.addTab(tlHead.newTab().setText(tabData.get(i).getFValue2()), false);
                }
                // Selecting tab 0 is posted so it runs after the tabs are in place. The selection
                // fires onTabSelected, which loads the first sub-category.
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
    protected void initPage() {
        // Resets paging: page 0 is requested now and the success handler moves pageNo to 1, so the
        // next loadMorePage asks for page 1.
        pageNo = 0;
        handleNet(Api.getApiService().listGoods(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(),
                PhoneUtils.getMachineId(), pageNo, groupId, type), new NetCallBack<List<GoodsVo>>(loadLayout) {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                initData(vo);
            }
        });
    }

    @Override
    protected void loadMorePage() {
        // Sends the current pageNo without resetting it. pageNo advances only on success, so a
        // call made after a failure asks for the same page again.
        handleNet(Api.getApiService().listGoods(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(),
                PhoneUtils.getMachineId(), pageNo, groupId, type), new NetCallBack<List<GoodsVo>>() {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                addData(vo);
            }
        });
    }

    public static class PageData {
        private String FTitle;
        //顶部图片
        private String FImageUrl;
        //子分类 FValue1->分类id FValue2->分类名称
        private List<ValueStrVo> FGroupList;

        public String getFTitle() {
            return FTitle;
        }

        public String getFImageUrl() {
            return FImageUrl;
        }

        public List<ValueStrVo> getFGroupList() {
            return FGroupList;
        }
    }
}
