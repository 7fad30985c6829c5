/*
 * Shows a promotion list under a row of tabs fetched from the server. onCreate reads the promotion
 * id and the preselected tab id from the intent, attaches the tab listener, then requests the
 * header. The header response fills the tabs and the image and selects one tab. Each selection
 * stores that tab's id in selectId, updates the top text and calls the subclass's initPage, whose
 * requests read selectId. Subclasses supply the header type, title, adapter, layout and paging.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.jalrovex.common.component.img.ImgLoad;

import java.util.List;

public abstract class BaseTabPromotionAct<T extends BaseQuickAdapter> extends ListLoadMoreAct<T> {
    @BindView(R.id.tl_head)
    TabLayout tlHead;
    @BindView(R.id.tv_top)
    AppCompatTextView tvTop;
    @BindView(R.id.iv_img)
    AppCompatImageView ivImg;
    /**
     * Read from the "title" extra, 0 when absent, and sent with the header request.
     */
    protected int billId;
    /**
     * Tabs from the last header response, indexed by tab position; null until that response
     * arrives, and no tabs exist before then.
     */
    protected List<ValueStrVo> tabData;
    //选择的id
    protected String selectId;

    @Override
    protected int getContentView() {
        return R.layout.act_promotion_tab;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getTitleStr());
        // Initial tab id from the "value" extra; when it is null or matches no tab, the first tab
        // is chosen.
        selectId = getIntent().getStringExtra("value");
        billId = getIntent().getIntExtra("title", 0);
        tlHead.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // In each entry, FValue1 is the id sent with list requests, FValue2 is the tab
                // label and FValue3 is optional text shown above the list; an empty FValue3 hides
                // that view.
                selectId = tabData.get(tab.getPosition()).getFValue1();
                String top = tabData.get(tab.getPosition()).getFValue3();
                if (TextUtils.isEmpty(top)) {
                    tvTop.setVisibility(View.GONE);
                    tvTop.setText(null);
                } else {
                    tvTop.setVisibility(View.VISIBLE);
                    tvTop.setText(top);
                }
                // Reloads the list from its first page for the newly selected id.
                initPage();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Runs after the listener is attached, so the selection made in the response callback
        // reaches it.
        initHeaderData();
    }

    protected void initHeaderData() {
        handleNet(Api.getApiService().getPromotionHead(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(),
                UserModel.getUser().getServiceUrl(), billId, getHeadType()), new NetCallBack<ValueVo>() {
            @Override
            public void doSuccess(ValueVo vo) {
                tabData = vo.getFValue2();
                ImgLoad.loadImg(vo.getFValue1(), ivImg);
                // With no tabs, the list is loaded once with id "0" and the tab bar is hidden, so
                // initPage is called here instead of by the listener.
                if (vo.getFValue2() == null || vo.getFValue2().size() == 0) {
                    selectId = "0";
                    tlHead.setVisibility(View.GONE);
                    initPage();
                    return;
                }
                // A single tab is still added and selected, so its id and top text are used; only
                // the bar is hidden.
                if (vo.getFValue2().size() == 1) {
                    tlHead.setVisibility(View.GONE);
                }
                int selectPosition = 0; //tab标示
                for (int i = 0; i < vo.getFValue2().size(); i++) {
                    ValueStrVo valueStrVo = vo.getFValue2().get(i);
                    // Tabs are added with false so that none is selected yet. The position whose
                    // id equals selectId is remembered and defaults to 0: for ids 5, 7 and 9 with
                    // selectId "7", position 1 is chosen.
                    tlHead.addTab(tlHead.newTab().setText(valueStrVo.getFValue2()), false);
                    if (valueStrVo.getFValue1().equals(selectId)) {
                        selectPosition = i;
                    }
                }
                final int position = selectPosition;
                // Posted so that the selection runs after this callback has added every tab.
                // Selecting fires onTabSelected, which sets selectId and loads the list.
                tlHead.post(new Runnable() {
                    @Override
                    public void run() {
                        TabLayout.Tab tab = tlHead.getTabAt(position);
                        if (tab != null) {
                            tab.select();
                        }
                    }
                });
            }
        });
    }

    /**
     * Type code sent with the header request; BuyGiftAct returns 2 and CouponAct returns 8.
     */
    protected abstract int getHeadType();

    protected abstract String getTitleStr();

    /**
     * Header response: FValue1 is loaded into ivImg and FValue2 holds the tab entries.
     */
    public static class ValueVo {
        //图片地址
        private String FValue1;
        private List<ValueStrVo> FValue2;

        public String getFValue1() {
            return FValue1;
        }

        public void setFValue1(String FValue1) {
            this.FValue1 = FValue1;
        }

        public List<ValueStrVo> getFValue2() {
            return FValue2;
        }

        public void setFValue2(List<ValueStrVo> FValue2) {
            this.FValue2 = FValue2;
        }
    }
}
