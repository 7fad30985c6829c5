/*
 * Shows a goods catalogue screen with a category tree on the side, a horizontal strip of
 * sub-categories, a filter bar and a paged goods list below. pageType picks which server request
 * fills the list. initPage resets paging and replaces the rows, and loadMorePage appends the next
 * page using the same request. Tapping a tree group loads its sub-categories into the strip and
 * its filter attributes into the bar. Applying filters, entering search keys, scanning a code or
 * choosing an entry in the action popup changes pageType and then reloads the list. dismissDia
 * coordinates the three popups and the filter bar so that only the relevant ones stay open.
 */
package com.oblania.ordergoods.szx.module.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Constant;
import com.oblania.ordergoods.szx.base.ListLoadMoreFra;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.ScanAct;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.oblania.ordergoods.szx.module.goods.view.GoodsSearchBar;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.module.main.adapter.ClassTreeAdapter;
import com.oblania.ordergoods.szx.module.main.vo.ClassLevelVo;
import com.oblania.ordergoods.szx.module.main.vo.ClassTreePageVo;
import com.oblania.ordergoods.szx.module.main.vo.ClassTreeVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.utils.yzfutils.KeyBoardUtil;
import com.jalrovex.common.utils.DimenUtils;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.common.utils.ScreenUtils;
import com.jalrovex.rx.rxbus.MsgEvent;
import com.jalrovex.rx.rxbus.RxBus;
import com.jalrovex.ui.manager.StatusBarManager;
import com.jalrovex.ui.recycleview.DividerItemDecoration;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * The list widget, its adapter, pageNo and loadLayout are inherited from the base list fragment.
 * Group taps on the category tree come back to onGroupClick because this class registers itself as
 * the group listener.
 */
public class Class1Fra extends ListLoadMoreFra<GoodsAdapter> implements ExpandableListView.OnGroupClickListener {
    @BindView(R.id.fl_search)
    FrameLayout flSearch;
    @BindView(R.id.iv_scan)
    AppCompatImageView ivScan;
    @BindView(R.id.iv_gradient_divider)
    AppCompatImageView ivGradientDivider;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.elv_class)
    ExpandableListView elvClass;
    @BindView(R.id.iv_search_all)
    AppCompatImageView ivSearchAll;
    @BindView(R.id.iv_del)
    AppCompatImageView ivDel;
    @BindView(R.id.gsb_header)
    GoodsSearchBar gsbHeader;
    @BindView(R.id.v_mask_all)
    View vMaskAll;
    @BindView(R.id.v_mask)
    View vMask;
    @BindView(R.id.iv_ic_search)
    AppCompatImageView ivIcSearch;
    @BindView(R.id.rv_head)
    RecyclerView rvHead;
    @BindView(R.id.iv_more)
    AppCompatImageView ivMore;
    @BindView(R.id.tv_hint)
    AppCompatTextView tvHint;
    @BindView(R.id.iv_action)
    AppCompatImageView ivAction;
    @BindView(R.id.et_hint)
    AppCompatEditText etHint;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Picks the request used by initPage and loadMorePage: 0 is the selected category, 1 to 4 and
     * 6 are the action popup lists, 5 is a scanned code, and 7 is a keyword search inside the
     * current group. It starts at 0.
     */
    private int pageType;

    /**
     * Holds the search keys shown as chips. Its first item is the keyword in mode 5, and whether
     * it is empty decides the mode chosen in delSearchKey.
     */
    private BaseAdapter<String> searchAdapter;

    private ClassTreeAdapter classTreeAdapter;

    /**
     * Top level of the tree as returned by initTree; getPosition searches it to turn
     * Constant.classCurrentId into a row index.
     */
    private List<ClassLevelVo> classTreeVoList;

    /**
     * Created lazily by dismissDia(2) and shown from the more button when the current group's
     * children are only one level deep.
     */
    private MorePop level2Pop;

    /**
     * Created lazily by dismissDia(3) and used both from the more button and from strip items that
     * have their own children.
     */
    private MorePop level3Pop;

    /**
     * Created lazily by dismissDia(1) with the same width as ivAction.
     */
    private ActionPop actionPop;

    /**
     * Tree id last passed to initAttr, which is -1 after a text search; onShow compares it with
     * Constant.classCurrentId to see whether the selection changed elsewhere.
     */
    private int groupId;

    //标记当前group位置
    private int currentGroupPosition;

    /**
     * Values from the filter bar, sent unchanged in modes 0 and 7. searchType is 1 by default and
     * becomes 2 after filters are applied, after search-all, or while search chips exist.
     */
    private int sort, minPrice, maxPrice, searchType = 1;
    /**
     * Stays null until the filter bar reports a selection; mode 5 sends "[]" in its place.
     */
    private String attrJson;

    //获取焦点view
    private View currentHasFocusView;

    /**
     * Drives the sub-category strip. Both popups show this adapter's data list, so the selection
     * flags written in one place appear in the other.
     */
    private TopClassAdapter currentTopClassAdapter;

    /**
     * Request codes matched in onActivityResult; a scan result replaces the search keys, while a
     * search result adds one.
     */
    private static final int REQUEST_SCAN = 1000;
    private static final int REQUEST_SEARCH = 1001;

    @Override
    protected GoodsAdapter initAdapter() {
        // Each goods row is built from the category-input layout.
        return new GoodsAdapter(R.layout.item_goods_input_class);
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_main_class_tree;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarManager.setImmersiveStatusBarToolbar(toolbar);
        listView.addItemDecoration(new DividerItemDecoration());
        // The sub-category strip scrolls horizontally.
        rvHead.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.HORIZONTAL, false));

        elvClass.setOnGroupClickListener(this);

        classTreeAdapter = new ClassTreeAdapter(getContext(), false);
        elvClass.setAdapter(classTreeAdapter);

        // initTopClass must have run before any group click is handled, since onGroupClick and
        // both MorePop kinds read currentTopClassAdapter.
        initSearch();

        initTree();

        initTopClass();

        ((GoodsAdapter) listAdapter).setCallBack(new GoodsAdapter.CallBack() {
            @Override
            public void del(GoodsVo goodsVo, int position) {

            }

            @Override
            public void amountChange(GoodsVo goodsVo, int position) {

            }

            @Override
            public void hasFocusView(View view) {
                currentHasFocusView = view;
            }
        });

        KeyBoardUtil.setKeyboardChangedListener(getActivity(), new KeyBoardUtil.OnSoftKeyboardChangeListener() {
            // scrollY remembers how far the list was pushed up so the same distance can be undone
            // when the keyboard closes. isShow says such a scroll is waiting to be reversed.
            private int scrollY;
            private boolean isShow;

            @Override
            public void onSoftKeyBoardChange(int softKeybardHeight, boolean visible) {
                // While the keyboard is open a full-screen mask covers the content, and tapping it
                // closes the keyboard through the v_mask_all click.
                if (visible) {
                    vMaskAll.setVisibility(View.VISIBLE);
                } else {
                    vMaskAll.setVisibility(View.GONE);
                }

                if (visible && currentHasFocusView != null) {    //弹出键盘处理
                    int[] location = new int[2];
                    currentHasFocusView.getLocationOnScreen(location);
                    // flagY is the lowest screen y a focused field may have, 50 dp above the
                    // keyboard top. For example, with a 1920 px screen, an 800 px keyboard and 50
                    // dp = 150 px, flagY is 970; a field whose top is at 1100 scrolls the list by
                    // 130.
                    int flagY = ScreenUtils.getScreenHeight() - softKeybardHeight - DimenUtils.dp2px(50);
                    if (location[1] > flagY) {
                        scrollY = location[1] - flagY;
                        listView.scrollBy(0, scrollY);
                        isShow = true;
                    }
                } else {    //收起键盘处理
                    // The list is scrolled back only if the keyboard opening actually moved it.
                    if (isShow) {
                        listView.scrollBy(0, -scrollY);
                        isShow = false;
                    }
                }
            }
        });

        //刷新输入页面购物车数量
        handle(RxBus.getInstance().register(1002), new NetCallBack<MsgEvent>() {
            @Override
            public void doSuccess(MsgEvent vo) {
                // The event key is an item id written as decimal text and the value is the new
                // cart quantity. Only the first row with that id is updated, and then the whole
                // list is redrawn.
                for (int i = 0; i < ((GoodsAdapter) listAdapter).getData().size(); i++) {
                    if (((GoodsAdapter) listAdapter).getData().get(i).getFItemID() == Integer.parseInt(vo.getKey())) {
                        ((GoodsAdapter) listAdapter).getData().get(i).setFShoppingQtyV((vo.getValue()));
                        break;
                    }
                }
                ((GoodsAdapter) listAdapter).notifyDataSetChanged();
            }
        });

        //刷新列表
        handle(RxBus.getInstance().register(1003), new NetCallBack<MsgEvent>() {
            @Override
            public void doSuccess(MsgEvent vo) {
                // Reloads from the first page in whatever mode is currently active.
                initPage();
            }
        });

        etHint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hint text sits over the edit box and is shown only while the box is empty.
                if (TextUtils.isEmpty(etHint.getText())) {
                    tvHint.setVisibility(View.VISIBLE);
                } else {
                    tvHint.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Every popup and the filter bar close whenever the fragment's visibility changes.
        dismissDia(0);
        super.onHiddenChanged(hidden);
    }

    private void initSearch() {
        // The chips wrap onto new rows, and with scrolling off the view grows with its content.
        rvSearch.setLayoutManager(ChipsLayoutManager.newBuilder(getContext()).setOrientation(OrientationHelper.VERTICAL).setScrollingEnabled(false).build());
        rvSearch.addItemDecoration(new SpacingItemDecoration(5, 0));
        searchAdapter = new BaseAdapter<String>(R.layout.item_view_text_2) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_text, item);
            }
        };
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Removing a chip goes through delSearchKey, so the mode falls back to category
                // browsing once the last key is gone.
                searchAdapter.remove(position);
                delSearchKey();
            }
        });
        searchAdapter.bindToRecyclerView(rvSearch);
    }

    /**
     * With no keys left, the delete icon is hidden, the hint returns and the list reverts to
     * category mode 0 with searchType 1. With keys remaining it becomes keyword mode 7 with
     * searchType 2. Both paths reload from page 0.
     */
    private void delSearchKey() {
        if (searchAdapter.getData().size() == 0) {
            ivDel.setVisibility(View.GONE);
            tvHint.setVisibility(View.VISIBLE);
            pageType = 0;
            searchType = 1;
            initPage();
        } else {
            pageType = 7;
            searchType = 2;
            initPage();
        }
    }

    /**
     * The trimmed edit text is used as the keyword for mode 7 and for the attribute request.
     */
    private String getSearchKey() {
        return etHint.getText().toString().trim();
    }

    @Override
    protected void onShow() {
        super.onShow();
        if (Constant.classCurrentId != groupId) {
            elvClass.performItemClick(null, getPosition(), 0);
        }
    }

    /**
     * Linear search over the top-level list that returns the first row whose tree id equals
     * Constant.classCurrentId, or 0 when none does. For ids [5, 9, 12] and a current id of 9, it
     * returns 1.
     */
    private int getPosition() {
        int position = 0;
        for (int i = 0; i < classTreeVoList.size(); i++) {
            if (classTreeVoList.get(i).getTreeId() == Constant.classCurrentId) {
                position = i;
                break;
            }
        }
        return position;
    }

    private void initTree() {
        // Requests the top level of the tree (last argument 0). The adapter then receives the rows
        // together with the row to select, chosen by getPosition.
        handleNet(Api.getApiService().listClass(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(), 0), new NetCallBack<List<ClassLevelVo>>() {
            @Override
            public void doSuccess(List<ClassLevelVo> vo) {
                classTreeVoList = vo;
                classTreeAdapter.init(vo, elvClass, getPosition());
            }
        });
    }

    @Override
    protected void initPage() {
        pageNo = 0;
        if (pageType == 0) {
            dismissDia(0);
        } else {
            dismissDia(1);
        }
        switch (pageType) {
            case 0:     //分类id
                gsbHeader.setVisibility(View.VISIBLE);
                searchAdapter.setNewData(null);
                // Category mode sends the group id with an empty keyword plus the current filters,
                // and clears any search chips.
                handleNet(Api.getApiService().listGoods(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(), PhoneUtils.getMachineId(), groupId, "", searchType, sort, pageNo, 1, minPrice, maxPrice, attrJson), new NetCallBack<List<GoodsVo>>(loadLayout) {
                    @Override
                    public void doSuccess(List<GoodsVo> vo) {
                        pageNo++;
                        initData(vo);
                    }
                });
                break;
            case 1:     //常购
                // Modes 1 to 6 hide the strip and the filter bar and clear the typed keyword,
                // since those lists do not use them.
                rvHead.setVisibility(View.GONE);
                gsbHeader.setVisibility(View.GONE);
                etHint.setText(null);
                // Modes 1 and 2 call the same request and differ only in its type argument, 2 for
                // mode 1 and 1 for mode 2.
                handleNet(Api.getApiService().listGoodsOften(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(), 2, pageNo), new NetCallBack<List<GoodsVo>>(loadLayout) {
                    @Override
                    public void doSuccess(List<GoodsVo> vo) {
                        pageNo++;
                        initData(vo);
                    }
                });
                break;
            case 2:     //上次购买
                rvHead.setVisibility(View.GONE);
                gsbHeader.setVisibility(View.GONE);
                etHint.setText(null);
                handleNet(Api.getApiService().listGoodsOften(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(), 1, pageNo), new NetCallBack<List<GoodsVo>>(loadLayout) {
                    @Override
                    public void doSuccess(List<GoodsVo> vo) {
                        pageNo++;
                        initData(vo);
                    }
                });
                break;
            case 3:     //历史购买
                rvHead.setVisibility(View.GONE);
                gsbHeader.setVisibility(View.GONE);
                etHint.setText(null);
                // Modes 3 and 4 share listCollectGoods and pass type 1 and 2 respectively.
                handleNet(Api.getApiService().listCollectGoods(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(), PhoneUtils.getMachineId(), 1, pageNo), new NetCallBack<List<GoodsVo>>(loadLayout) {
                    @Override
                    public void doSuccess(List<GoodsVo> vo) {
                        pageNo++;
                        initData(vo);
                    }
                });
                break;
            case 4:     //我的收藏
                rvHead.setVisibility(View.GONE);
                gsbHeader.setVisibility(View.GONE);
                etHint.setText(null);
                handleNet(Api.getApiService().listCollectGoods(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(), PhoneUtils.getMachineId(), 2, pageNo), new NetCallBack<List<GoodsVo>>(loadLayout) {
                    @Override
                    public void doSuccess(List<GoodsVo> vo) {
                        pageNo++;
                        initData(vo);
                    }
                });
                break;
            case 5:     //搜索（扫码）
                rvHead.setVisibility(View.GONE);
                gsbHeader.setVisibility(View.GONE);
                etHint.setText(null);
                // The first chip is sent as the keyword with category 0, searchType 2, zero price
                // bounds and "[]" attributes, so the current filters are ignored. onActivityResult
                // places the scanned value as the only chip before choosing this mode.
                handleNet(Api.getApiService().listGoods(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(), PhoneUtils.getMachineId(), 0, searchAdapter.getData().get(0), 2, sort, pageNo, 1, 0, 0, "[]"), new NetCallBack<List<GoodsVo>>(loadLayout) {
                    @Override
                    public void doSuccess(List<GoodsVo> vo) {
                        pageNo++;
                        initData(vo);
                    }
                });
                break;
            case 6:     //新品上架
                rvHead.setVisibility(View.GONE);
                gsbHeader.setVisibility(View.GONE);
                etHint.setText(null);
                handleNet(Api.getApiService().listGoodsNew(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(), PhoneUtils.getMachineId(), pageNo), new NetCallBack<List<GoodsVo>>(loadLayout) {
                    @Override
                    public void doSuccess(List<GoodsVo> vo) {
                        pageNo++;
                        initData(vo);
                    }
                });
                break;
            case 7:     //搜索（全部分类）
                gsbHeader.setVisibility(View.VISIBLE);
                // The category comes from the tree row at currentGroupPosition rather than from
                // groupId, and the keyword comes from the edit box.
                handleNet(Api.getApiService().listGoods(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(), PhoneUtils.getMachineId(), classTreeAdapter.getData().get(currentGroupPosition).getTreeId(), getSearchKey(), searchType, sort, pageNo, 1, minPrice, maxPrice, attrJson), new NetCallBack<List<GoodsVo>>(loadLayout) {
                    @Override
                    public void doSuccess(List<GoodsVo> vo) {
                        pageNo++;
                        initData(vo);
                    }
                });
                break;
        }
    }

    @Override
    protected void loadMorePage() {
        switch (pageType) {
            case 0:     //分类id
                handleNet(Api.getApiService().listGoods(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(), PhoneUtils.getMachineId(), groupId, "", searchType, sort, pageNo, 1, minPrice, maxPrice, attrJson), new NetCallBack<List<GoodsVo>>() {
                    @Override
                    public void doSuccess(List<GoodsVo> vo) {
                        pageNo++;
                        addData(vo);
                    }
                });
                break;
            case 1:     //常购
                handleNet(Api.getApiService().listGoodsOften(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(), 2, pageNo), new NetCallBack<List<GoodsVo>>() {
                    @Override
                    public void doSuccess(List<GoodsVo> vo) {
                        pageNo++;
                        addData(vo);
                    }
                });
                break;
            case 2:     //上次购买
                handleNet(Api.getApiService().listGoodsOften(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(), 1, pageNo), new NetCallBack<List<GoodsVo>>() {
                    @Override
                    public void doSuccess(List<GoodsVo> vo) {
                        pageNo++;
                        addData(vo);
                    }
                });
                break;
            case 3:     //历史购买
                handleNet(Api.getApiService().listCollectGoods(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(), PhoneUtils.getMachineId(), 1, pageNo), new NetCallBack<List<GoodsVo>>() {
                    @Override
                    public void doSuccess(List<GoodsVo> vo) {
                        pageNo++;
                        addData(vo);
                    }
                });
                break;
            case 4:     //我的收藏
                handleNet(Api.getApiService().listCollectGoods(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(), PhoneUtils.getMachineId(), 2, pageNo), new NetCallBack<List<GoodsVo>>() {
                    @Override
                    public void doSuccess(List<GoodsVo> vo) {
                        pageNo++;
                        addData(vo);
                    }
                });
                break;
            case 5:     //搜索（扫码）
                // Scanned-code results are a single page, so load-more ends at once.
                listAdapter.loadMoreEnd();
                break;
            case 6:     //新品上架
                handleNet(Api.getApiService().listGoodsNew(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(), PhoneUtils.getMachineId(), pageNo), new NetCallBack<List<GoodsVo>>(loadLayout) {
                    @Override
                    public void doSuccess(List<GoodsVo> vo) {
                        pageNo++;
                        addData(vo);
                    }
                });
                break;
            case 7:     //搜索（全部分类）
                handleNet(Api.getApiService().listGoods(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(), PhoneUtils.getMachineId(), classTreeAdapter.getData().get(currentGroupPosition).getTreeId(), getSearchKey(), searchType, sort, pageNo, 1, minPrice, maxPrice, attrJson), new NetCallBack<List<GoodsVo>>() {
                    @Override
                    public void doSuccess(List<GoodsVo> vo) {
                        pageNo++;
                        addData(vo);
                    }
                });
                break;
        }
    }


    /**
     * Stores the id as groupId, then fetches the filter attributes for that id and the current
     * keyword and rebuilds the filter bar. The list itself reloads only when the bar reports a
     * selection through load.
     */
    private void initAttr(int groupId) {
        this.groupId = groupId;
        handleNet(Api.getApiService().listGoodsAttr(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), groupId, getSearchKey()), new NetCallBack<List<GoodsSearchBar.ValueVo1>>() {
            @Override
            public void doSuccess(List<GoodsSearchBar.ValueVo1> vo) {
                gsbHeader.init(vo, false, new GoodsSearchBar.SimpleCallback() {
                    @Override
                    public void load(int newSort, String newAttrJson, String minPriceStr, String maxPriceStr) {
                        sort = newSort;
                        attrJson = newAttrJson;
                        // The price bounds arrive as text and are stored as whole numbers.
                        minPrice = Integer.parseInt(minPriceStr);
                        maxPrice = Integer.parseInt(maxPriceStr);
                        // The parameter is tested here, not the field; -1 comes from a text
                        // search, so filtering continues in keyword mode 7, while a real category
                        // uses mode 0.
                        if (groupId == -1) {
                            pageType = 7;
                        } else {
                            pageType = 0;
                        }
                        searchType = 2;
                        initPage();
                    }

                    @Override
                    public void showPop(PopupWindow popupWindow) {
                        // When the filter bar opens its own popup, the mask is shown and type 4
                        // closes the other three popups while leaving the filter bar open.
                        vMask.setVisibility(View.VISIBLE);
                        dismissDia(4);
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
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        currentGroupPosition = groupPosition;
        ClassLevelVo classLevelVo = classTreeAdapter.getData().get(groupPosition);
        int selectId = classLevelVo.getTreeId();
        Constant.classCurrentId = selectId;
        handleNet(Api.getApiService().listClass(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(), selectId, 2), new NetCallBack<ClassTreePageVo>() {
            @Override
            public void doSuccess(ClassTreePageVo vo) {
                List<ClassTreeVo> list = vo.getFValue2();
                // The children are stored on the group row so the more button can read its child
                // level later.
                classLevelVo.setFChild(list);
                if (list != null && list.size() > 0) {

                    //判断是一级目录还是二级目录
                    classLevelVo.setFChildLevel(1);
                    // Level 1 means no child has children of its own; a single child with children
                    // makes it level 2.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getFChild() != null && list.get(i).getFChild().size() > 0) {
                            classLevelVo.setFChildLevel(2);
                            break;
                        }
                    }

                    rvHead.setVisibility(View.VISIBLE);
                    clearSelectStatus(list);
                    currentTopClassAdapter.setNewData(list);
                    // -1 marks that no strip item is selected yet.
                    currentTopClassAdapter.setCurrentSelectPosition(-1);
                    rvHead.smoothScrollToPosition(0);
                    // Posting defers the check until after layout, so canScrollHorizontally
                    // reflects the new items. More stays enabled when the strip overflows or when
                    // a third level exists.
                    ivMore.post(new Runnable() {
                        @Override
                        public void run() {
                            ivMore.setEnabled(rvHead.canScrollHorizontally(1) || classLevelVo.getFChildLevel() == 2);
                        }
                    });
                } else {
                    rvHead.setVisibility(View.GONE);
                    currentTopClassAdapter.setNewData(null);
                }

            }
        });
        dismissDia(0);
        initAttr(selectId);
        // Returning false leaves the tree's default expand and collapse handling in place.
        return false;
    }

    private void initTopClass() {
        currentTopClassAdapter = new TopClassAdapter(R.layout.item_view_text_class_top);
        currentTopClassAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_key:
                        // A strip item with its own children opens the level-3 popup for that item
                        // alone and highlights it only while the popup is open. An item without
                        // children becomes the selection and loads its attributes.
                        ClassTreeVo classTreeVo = currentTopClassAdapter.getData().get(position);
                        if (classTreeVo.getFChild() != null && classTreeVo.getFChild().size() > 0) {
                            // Type 3 guarantees level3Pop exists before show is called on it.
                            dismissDia(3);
                            resetTopHead(currentTopClassAdapter.getData(), position);
                            level3Pop.show(ivMore, position);
                        } else {
                            dismissDia(0);
                            clearSelectStatus(currentTopClassAdapter.getData());
                            currentTopClassAdapter.setCurrentSelectPosition(position);
                            classTreeVo.setSelect(true);
                            currentTopClassAdapter.notifyDataSetChanged();
                            rvHead.smoothScrollToPosition(position);
                            initAttr(classTreeVo.getTreeId());
                        }
                        break;
                }
            }
        });
        currentTopClassAdapter.bindToRecyclerView(rvHead);
    }

    /**
     * Clears the flags on the first level only, then marks the given index. A negative index means
     * nothing is selected, and the strip scrolls back to its start.
     */
    private void resetTopHead(List<ClassTreeVo> list, int position) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(false);
        }
        if (position >= 0) {
            list.get(position).setSelect(true);
        } else {
            position = 0;
        }
        currentTopClassAdapter.notifyDataSetChanged();
        rvHead.smoothScrollToPosition(position);
    }

    /**
     * Clears the selection flags two levels deep, on each item and on its direct children.
     */
    private void clearSelectStatus(List<ClassTreeVo> list) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(false);
            ClassTreeVo classTreeVo = list.get(i);
            if (classTreeVo.getFChild() != null) {
                for (int j = 0; j < classTreeVo.getFChild().size(); j++) {
                    classTreeVo.getFChild().get(j).setSelect(false);
                }
            }
        }
    }

    //pop列表
    private void dismissDia(int type) {
        // Type 0 closes all three popups and the filter bar. Type 1 creates actionPop if needed,
        // leaving it as it is, and closes the level popups and the bar. Types 2 and 3 create their
        // level popup, leave the other level popup alone, and close actionPop and the bar. Type 4
        // closes the three popups but keeps the bar.
        switch (type) {
            case 0:
                if (actionPop != null) {
                    actionPop.dismiss();
                }
                if (level2Pop != null) {
                    level2Pop.dismiss();
                }
                if (level3Pop != null) {
                    level3Pop.dismiss();
                }
                gsbHeader.dismiss();
                break;

            case 1:
                if (actionPop == null) {
                    // The popup is exactly as wide as the action icon.
                    actionPop = new ActionPop(View.inflate(getContext(), R.layout.dia_goods_record_type, null), ivAction.getWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
                }
                if (level2Pop != null) {
                    level2Pop.dismiss();
                }
                if (level3Pop != null) {
                    level3Pop.dismiss();
                }
                gsbHeader.dismiss();
                break;

            case 2:
                if (level2Pop == null) {
                    level2Pop = new MorePop(View.inflate(getContext(), R.layout.dia_list, null), RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, 2);
                }
                if (actionPop != null) {
                    actionPop.dismiss();
                }
                gsbHeader.dismiss();
                break;
            case 3:
                if (level3Pop == null) {
                    level3Pop = new MorePop(View.inflate(getContext(), R.layout.dia_list, null), RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, 3);
                }
                if (actionPop != null) {
                    actionPop.dismiss();
                }
                gsbHeader.dismiss();
                break;
            case 4:
                if (actionPop != null) {
                    actionPop.dismiss();
                }
                if (level2Pop != null) {
                    level2Pop.dismiss();
                }
                if (level3Pop != null) {
                    level3Pop.dismiss();
                }
                break;
        }
    }

    @Override
    @OnClick({R.id.iv_more, R.id.iv_action, R.id.iv_scan, R.id.iv_search_all, R.id.iv_ic_search, R.id.iv_del, R.id.v_mask, R.id.v_mask_all, R.id.fl_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                ScanAct.action(this, REQUEST_SCAN);
                break;

            case R.id.iv_search_all:
                searchType = 2;
                pageType = 7;
                initPage();
                break;

            case R.id.iv_ic_search:
                searchType = 1;
                pageType = 7;
                initPage();
                break;

            case R.id.iv_del:
                searchAdapter.setNewData(null);
                delSearchKey();
                break;

            case R.id.v_mask:
                dismissDia(0);
                break;

            case R.id.v_mask_all:
                KeyBoardUtil.closeKeyboard(getActivity());
                break;

            case R.id.iv_more:
                // Groups whose children form one level use the chip-style level2Pop, and deeper
                // groups use the list-style level3Pop. Integer.MAX_VALUE asks the popup to show
                // the whole strip.
                if (classTreeAdapter.getData().get(currentGroupPosition).getFChildLevel() == 1) {
                    dismissDia(2);
                    level2Pop.show(ivMore, Integer.MAX_VALUE);
                } else {
                    dismissDia(3);
                    level3Pop.show(ivMore, Integer.MAX_VALUE);
                }
                break;

            case R.id.iv_action:
                // dismissDia(1) guarantees actionPop exists, so the toggle below cannot meet a
                // null popup.
                dismissDia(1);
                if (actionPop.isShowing()) {
                    actionPop.dismiss();
                } else {
                    actionPop.show(ivAction);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> list;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SCAN:
                    list = searchAdapter.getData();
                    // The adapter's own list is emptied and refilled in place, then passed back
                    // through setNewData.
                    list.clear();
                    list.add(data.getStringExtra("value"));

                    searchAdapter.setNewData(list);
                    pageType = 5;
                    searchType = 2;
                    initPage();
                    break;
                case REQUEST_SEARCH:
                    list = searchAdapter.getData();
                    list.add(data.getStringExtra("value"));

                    searchAdapter.notifyDataSetChanged();
                    initAttr(-1);
                    break;
            }
        }
    }

    /**
     * Rows draw their highlight from each item's select flag, not from currentSelectPosition. That
     * index only records which strip item to highlight again after a popup closes, and -1 means
     * none.
     */
    public static class TopClassAdapter extends BaseAdapter<ClassTreeVo> {
        //标记top当前选中位置
        private int currentSelectPosition = -1;

        public TopClassAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        public int getCurrentSelectPosition() {
            return currentSelectPosition;
        }

        public void setCurrentSelectPosition(int currentSelectPosition) {
            this.currentSelectPosition = currentSelectPosition;
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassTreeVo item) {
            TextView textView = helper.getView(R.id.tv_key);
            textView.setText(item.getTreeName());
            textView.setSelected(item.isSelect());

            // Taps on the text are delivered to the item-child listener rather than the row
            // listener.
            helper.addOnClickListener(R.id.tv_key);
        }
    }

    //常购、上次购买、历史、收藏、新品切换
    public class ActionPop extends PopupWindow {
        /**
         * A popup that switches the list between the modes 1, 2, 3, 4 and 6; each entry sets
         * pageType and reloads through the outer fragment's initPage.
         */
        @BindView(R.id.ll_parent)
        LinearLayout llParent;
        @BindView(R.id.tv_new)
        AppCompatTextView tvNew;
        @BindView(R.id.tv_collect)
        AppCompatTextView tv_collect;
        @BindView(R.id.tv_history)
        AppCompatTextView tv_history;
        @BindView(R.id.tv_last)
        AppCompatTextView tv_last;
        @BindView(R.id.tv_often)
        AppCompatTextView tv_often;

        public ActionPop(View contentView, int width, int height) {
            super(contentView, width, height);
            ButterKnife.bind(this, contentView);
            // Focusable, outside-touchable and a transparent background together let a tap outside
            // close the popup.
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            this.setBackgroundDrawable(new ColorDrawable(0));
            this.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The action icon stays selected only while the popup is open.
                    ivAction.setSelected(false);
                }
            });
        }

        public void show(View view) {
            this.showAsDropDown(view);
            ivAction.setSelected(true);
        }

        @OnClick({R.id.tv_often, R.id.tv_last, R.id.tv_history, R.id.tv_collect, R.id.tv_new})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.tv_often:
                    pageType = 1;
                    ViewHelper.selectView(0, llParent);
                    initPage();
                    break;
                case R.id.tv_last:
                    pageType = 2;
                    ViewHelper.selectView(1, llParent);
                    initPage();
                    break;
                case R.id.tv_history:
                    pageType = 3;
                    ViewHelper.selectView(2, llParent);
                    initPage();
                    break;
                case R.id.tv_collect:
                    pageType = 4;
                    ViewHelper.selectView(3, llParent);
                    initPage();
                    break;
                case R.id.tv_new:
                    pageType = 6;
                    ViewHelper.selectView(4, llParent);
                    initPage();
                    break;
            }
        }
    }

    //筛选（2级和3级）
    public class MorePop extends PopupWindow implements BaseQuickAdapter.OnItemChildClickListener {
        @BindView(R.id.rv_attr)
        RecyclerView rvAttr;

        private BaseAdapter<ClassTreeVo> adapter;

        //标记上次显示的position
        private int lastPosition;

        public MorePop(View contentView, int width, int height, int level) {
            super(contentView, width, height);
            ButterKnife.bind(this, contentView);
            this.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    vMask.setVisibility(View.GONE);
                    ivMore.setSelected(false);
                    resetTopHead(currentTopClassAdapter.getData(), currentTopClassAdapter.getCurrentSelectPosition());
                }
            });


            if (level == 2) {
                rvAttr.setLayoutManager(ChipsLayoutManager.newBuilder(getContext()).setOrientation(OrientationHelper.VERTICAL).setScrollingEnabled(false).build());
                adapter = new TopClassAdapter(R.layout.item_view_text_class_top_1);
            } else {
                rvAttr.setLayoutManager(new LinearLayoutManager(getContext()));
                adapter = new BaseAdapter<ClassTreeVo>(R.layout.item_list_title_all_click) {
                    @Override
                    protected void convert(BaseViewHolder helper, ClassTreeVo item) {
                        // The child area is hidden for items without children. With only one row,
                        // as when opened for a single strip item, it has no gray background or
                        // padding.
                        FrameLayout fl_bg = helper.getView(R.id.fl_bg);
                        fl_bg.setVisibility(item.getFChild() == null || item.getFChild().size() == 0 ? View.GONE : View.VISIBLE);
                        if (adapter.getData().size() == 1) {
                            fl_bg.setBackgroundResource(R.color.transparent);
                            fl_bg.setPadding(0, 0, 0, 0);
                        } else {
                            fl_bg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.img_btn_bg_gray_1_5));
                            fl_bg.setPadding(0, DimenUtils.dp2px(5), 0, DimenUtils.dp2px(5));
                        }

                        TextView tvTitle = helper.getView(R.id.tv_title);
                        TextView tvAll = helper.getView(R.id.tv_all);
                        tvTitle.setText(item.getTreeName());
                        tvTitle.setSelected(item.isSelect());
                        // Tapping the row's "all" area reaches onItemChildClick and selects the
                        // parent item as a whole.
                        helper.addOnClickListener(R.id.ll_all);

                        // Captured here so the child-chip listener created below knows which row
                        // it belongs to.
                        int parentPosition = helper.getAdapterPosition();

                        if (item.getFChild() != null && item.getFChild().size() > 0) {
                            tvAll.setText("全部  >");
                            RecyclerView rvSubAttr = helper.getView(R.id.rv_sub_attr);
                            rvSubAttr.setLayoutManager(ChipsLayoutManager.newBuilder(getContext()).setOrientation(OrientationHelper.VERTICAL).setScrollingEnabled(false).build());
                            BaseAdapter<ClassTreeVo> subAdapter = new TopClassAdapter(R.layout.item_view_text_class_top_1);
                            subAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                                    switch (view.getId()) {
                                        case R.id.tv_key:
                                            clearSelectStatus(currentTopClassAdapter.getData());
                                            ClassTreeVo classTreeVo = subAdapter.getData().get(position);
                                            classTreeVo.setSelect(true);
                                            item.setSelect(true);
                                            adapter.notifyDataSetChanged();
                                            // Opened from more, the popup lists the whole strip,
                                            // so the row index equals the strip index. Opened for
                                            // one item, that item is row 0, so lastPosition
                                            // supplies the real strip index. For example, opening
                                            // item 3 alone gives row 0 and lastPosition 3.
                                            currentTopClassAdapter.setCurrentSelectPosition(lastPosition == Integer.MAX_VALUE ? parentPosition : lastPosition);
                                            initAttr(classTreeVo.getTreeId());
                                            dismiss();
                                            break;
                                    }
                                }
                            });
                            subAdapter.bindToRecyclerView(rvSubAttr);
                            subAdapter.setNewData(item.getFChild());
                        } else {
                            tvAll.setText("      >");
                        }
                    }
                };
            }
            adapter.setOnItemChildClickListener(this);
            adapter.bindToRecyclerView(rvAttr);
        }

        /**
         * Needs currentTopClassAdapter to exist; otherwise nothing is shown. Passing
         * Integer.MAX_VALUE loads the full strip and acts as a toggle, while any other value shows
         * only that strip item.
         */
        public void show(View view, int position) {

            if (currentTopClassAdapter != null) {
                //最外层筛选，更新数据
                if (position == Integer.MAX_VALUE) {
                    resetTopHead(currentTopClassAdapter.getData(), currentTopClassAdapter.getCurrentSelectPosition());
                    adapter.setNewData(currentTopClassAdapter.getData());
                    ivMore.setSelected(true);
                    // A second tap on more while the full popup is open closes it instead of
                    // showing it again.
                    if (lastPosition == Integer.MAX_VALUE && isShowing()) {
                        dismiss();
                        return;
                    }
                } else {
                    //点击子项
                    List<ClassTreeVo> classTreeVos = new ArrayList<>();
                    classTreeVos.add(currentTopClassAdapter.getData().get(position));
                    adapter.setNewData(classTreeVos);
                }
                gsbHeader.dismiss();
                this.showAsDropDown(view);
                vMask.setVisibility(View.VISIBLE);
                lastPosition = position;
            }
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            clearSelectStatus(currentTopClassAdapter.getData());
            ClassTreeVo classTreeVo = (ClassTreeVo) adapter.getData().get(position);
            classTreeVo.setSelect(true);
            adapter.notifyDataSetChanged();
            currentTopClassAdapter.setCurrentSelectPosition(position);
            initAttr(classTreeVo.getTreeId());
            dismiss();
        }
    }
}
