/*
 * Main screen with a bottom navigation defined by the server. The 首页 and 发现 tabs reuse the
 * inherited paged list, loaded by the selected nav item's page id. The 分类, 购物车 and 我 tabs are
 * fragments kept in a map: each is created on first use and then hidden or shown. initNav loads
 * the nav items with their icons and then selects the tab named in the launch intent, and later
 * intents sent through action reach onNewIntent and select again. pageNo is reset by initPage and
 * advanced after each successful load.
 */
package com.oblania.ordergoods.szx.module.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.component.UpdateHelper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.main.adapter.HomeAdapter;
import com.oblania.ordergoods.szx.module.main.view.NavigationBar;
import com.oblania.ordergoods.szx.module.main.vo.HomeItemVo;
import com.oblania.ordergoods.szx.module.main.vo.MainNavVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.UserVo;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.rx.http.ResponseVo;

import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主页面：底部导航，首页列表，分类、购物车、我
 */
public class MainAct extends ListLoadMoreAct<HomeAdapter> {
    private NavigationBar navigationBar;
    private View flContent;

    private MainNavVo homeNav;      //当前显示的首页（或发现）导航
    /**
     * Maps each nav type to its tab fragment; the type is also the fragment-manager tag. The map
     * is refilled from the manager after recreation, so old instances are reused instead of
     * stacked.
     */
    private Map<String, Fragment> fragments = new HashMap<>();

    /**
     * 打开主页面的指定页：首页 分类 发现 购物车 我
     */
    public static void action(String type, Context context) {
        Intent intent = new Intent(context, MainAct.class);
        intent.putExtra("type", type);
        // CLEAR_TOP together with SINGLE_TOP reuses a running MainAct, so the type arrives through
        // onNewIntent instead of in a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_main;
    }

    @Override
    protected HomeAdapter initAdapter() {
        return new HomeAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
        flContent = findViewById(R.id.fl_content);
        if (savedInstanceState != null) {
            // Only these three tags are looked up, because the home list is not a fragment.
            for (String tag : new String[]{"分类", "购物车", "我"}) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag(tag);
                if (restored != null) {
                    fragments.put(tag, restored);
                }
            }
        }

        navigationBar.setClickListener(new NavigationBar.ClickListener() {
            @Override
            public boolean onClick(View v) {
                // Passes on showPage's result, which is false for a type that has no page.
                return showPage((MainNavVo) v.getTag());
            }
        });

        initNav();
        //版本更新
        UpdateHelper.update(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, since selectPage reads the type from getIntent().
        setIntent(intent);
        selectPage();
    }

    /**
     * 底部导航，图标加载完成后显示
     */
    private void initNav() {
        UserVo user = UserModel.getUser();
        handleNet(Api.getApiService().listMainNav(user.getSupplierId(), user.getId(), user.getServiceUrl())
                .map(new Function<ResponseVo<List<MainNavVo>>, ResponseVo<List<MainNavVo>>>() {
                    @Override
                    public ResponseVo<List<MainNavVo>> apply(ResponseVo<List<MainNavVo>> vo) throws Exception {
                        // Builds the icons inside the map step so they are ready before doSuccess
                        // hands the list to the bar. Responses with any other code pass through
                        // untouched.
                        if ("1".equals(vo.getCode())) {
                            for (MainNavVo navVo : vo.getData()) {
                                StateListDrawable drawable = new StateListDrawable();
                                // The selected state goes in before the empty state set, because
                                // StateListDrawable uses the first matching entry and an empty set
                                // matches every state.
                                drawable.addState(new int[]{android.R.attr.state_selected}, ImgLoad.getImg(navVo.getFImageUrlSel()));
                                drawable.addState(new int[]{}, ImgLoad.getImg(navVo.getFImageUrl()));
                                navVo.setImg(drawable);
                            }
                        }
                        return vo;
                    }
                }), new NetCallBack<List<MainNavVo>>(loadLayout) {
            @Override
            public void doSuccess(List<MainNavVo> list) {
                //初始化时选中首页
                navigationBar.init(list);
                selectPage();
            }
        });
    }

    /**
     * 选中打开时指定的页
     */
    private void selectPage() {
        String type = getIntent().getStringExtra("type");
        // A missing or unknown type leaves the selection as it is.
        if (type != null) {
            View item = navigationBar.getItem(type);
            if (item != null) {
                navigationBar.onViewClicked(item);
            }
        }
    }

    /**
     * 显示导航对应的页
     *
     * @return 是否切换
     */
    private boolean showPage(MainNavVo navVo) {
        String type = navVo.getType();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every known fragment is hidden first, so only the chosen page, or the list, stays
        // visible.
        for (Fragment fragment : fragments.values()) {
            transaction.hide(fragment);
        }
        if ("首页".equals(type) || "发现".equals(type)) {
            transaction.commit();
            flContent.setVisibility(View.GONE);
            loadLayout.setVisibility(View.VISIBLE);
            // Reloads only when a different home-type item is picked. Tapping the current one just
            // shows the list again.
            if (homeNav != navVo) {
                homeNav = navVo;
                initPage();
            }
            return true;
        }
        Fragment fragment = fragments.get(type);
        if (fragment == null) {
            if ("分类".equals(type)) {
                fragment = new Class1Fra();
            } else if ("购物车".equals(type)) {
                fragment = new CartFra();
            } else if ("我".equals(type)) {
                fragment = new MeFra();
            } else {
                // Returns before commit, so the hides queued above are dropped and the current
                // page stays visible.
                return false;
            }
            fragments.put(type, fragment);
            // Added with the type as its tag, which onCreate uses to find it again after
            // recreation.
            transaction.add(R.id.fl_content, fragment, type);
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
        loadLayout.setVisibility(View.GONE);
        flContent.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    protected void initPage() {
        // Without a selected home item, a pull-to-refresh or a retry loads the nav instead, and
        // that load then selects a page.
        if (homeNav == null) {
            initNav();
            return;
        }
        // pageNo is reset before the request and raised to 1 only on success. This first request
        // sends 0 as the previous row id.
        pageNo = 0;
        UserVo user = UserModel.getUser();
        handleNet(Api.getApiService().listMain(user.getSupplierId(), user.getId(), user.getServiceUrl(), PhoneUtils.getMachineId(),
                homeNav.getFPageID(), pageNo, 0), new NetCallBack<List<HomeItemVo>>(loadLayout) {
            @Override
            public void doSuccess(List<HomeItemVo> vo) {
                pageNo++;
                initData(vo);
            }
        });
    }

    @Override
    protected void loadMorePage() {
        UserVo user = UserModel.getUser();
        List<HomeItemVo> data = listAdapter.getData();
        // The last loaded row's id is sent along with the page number. An empty list sends 0, as
        // initPage does.
        int prevRowId = data.size() > 0 ? data.get(data.size() - 1).getFRowID() : 0;
        handleNet(Api.getApiService().listMain(user.getSupplierId(), user.getId(), user.getServiceUrl(), PhoneUtils.getMachineId(),
                homeNav.getFPageID(), pageNo, prevRowId), new NetCallBack<List<HomeItemVo>>() {
            @Override
            public void doSuccess(List<HomeItemVo> vo) {
                pageNo++;
                addData(vo);
            }
        });
    }
}
