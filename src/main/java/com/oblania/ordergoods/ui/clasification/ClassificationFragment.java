/*
 * Shows a two-level category list on the left and a paged, sortable goods list on the right, and
 * reloads the goods whenever the category, sort order, page or pp value changes. initView wires
 * the listeners and requests the category tree; its response selects the first group (or its first
 * child) and loads that group's goods. Group clicks, child clicks, sort buttons, pull gestures and
 * pp chips each update the shared fields FGroupID, pageno, orderby, asc and nowPp and then call
 * getGoods. getGoods reads all of these fields when it builds the URL. A goods response for page 0
 * replaces the list, and a response for a later page appends to it. A sticky EventBus subscription
 * updates a row's bought quantity when an EventBusUtil event arrives.
 */
package com.oblania.ordergoods.ui.clasification;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.ClassificationAdapter;
import com.oblania.ordergoods.adapter.ClassificationChildAdapter;
import com.oblania.ordergoods.api.ClassificationAPI;
import com.oblania.ordergoods.bean.ClassificationBean;
import com.oblania.ordergoods.bean.FChildBean;
import com.oblania.ordergoods.bean.PpBean;
import com.oblania.ordergoods.bean.PpBean.PpList;
import com.oblania.ordergoods.bean.ResultBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.home.OftenBuyActivity;
import com.oblania.ordergoods.ui.order.ProductDetailActivity;
import com.oblania.ordergoods.utils.EventBusUtil;
import com.oblania.ordergoods.utils.PrtUtils;
import com.oblania.ordergoods.view.FlowLayout;
import com.oblania.ordergoods.view.PinnedHeaderExpandableListView;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.prt.PullToRefreshBase;
import com.smart.library.prt.PullToRefreshBase.OnRefreshListener2;
import com.smart.library.prt.PullToRefreshBase.PtrMode;
import com.smart.library.prt.PullToRefreshListView;
import com.smart.library.util.IntentUtil;
import com.smart.library.util.JsonUtils;
import com.smart.library.view.EmptyLayout;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own listener for group clicks, child clicks, the pinned-header callbacks,
 * the custom group callback and view clicks, so every user action lands in the methods below.
 */
@SuppressLint({"NewApi", "ResourceAsColor"})
public class ClassificationFragment extends Fragment implements OnChildClickListener, OnGroupClickListener,
        PinnedHeaderExpandableListView.OnHeaderUpdateListener, PinnedHeaderExpandableListView.MyOnGroupClick, OnClickListener {

    // Created only in the category response callback; the group and child click handlers call
    // notifyDataSetChanged on it, so they rely on that response having arrived.
    private ClassificationAdapter mClassificationAdapter;
    // Replaced whenever a page-0 goods response arrives, with or without rows; later pages keep it
    // and only notify it after appending.
    private ClassificationChildAdapter mClassificationChildAdapter;
    private PinnedHeaderExpandableListView mPinnedHeaderExpandableListView;
    private PullToRefreshListView mPullToRefreshListView; // 右边的ListView
    private EmptyLayout mEmptyLayout; // NetWork检查

    // Category tree from the server. An entry's child list may be null or empty, and the group
    // click then treats the entry as a leaf; the open and openNow flags that the adapter reads are
    // stored on these beans.
    private List<ResultBean> mResultBeans = null;
    // Rows of the goods list; the item click subtracts one from the list position to index into
    // this list.
    private List<ResultBean> mResultChildBean = null;

    // Group id of the group last expanded; first set from the first group of the category
    // response.
    private int oPenId;
    // Id of the current selection, either a group or a child; pull refresh, the sort buttons and
    // the pp panel all reload with it.
    private int FGroupID;// 点击组传过来的参数

    private LinearLayout llSearch; // 搜索框
    private ImageButton llSearchBoxButton;

    private int orderby = 1;// 排序方式（1:综合排序，2:价格排序，3:人气排序（即销量排序））
    // The price button flips this value on every tap; the other two sort buttons reset it to 1.
    private int asc = 1;// 排序方式（1:升序，0:降序）

    private TextView buttonFooter;// 没有数据

    private TextView zhTv, jgTv, rdTv, ppTv;
    private View zhV, jgV, rdV, ppV;
    private ImageView jgIv, ppIv;

    private RelativeLayout zhLl, jgLl, rdLl, ppLl;
    private FlowLayout mFlowLayout;
    private LinearLayout llPp;

    // Page index sent with each goods request. Every new selection resets it to 0 and pull-up
    // increments it; getGoods uses it to choose between replacing and appending.
    private int pageno = 0;// 默认0
    // When true, a group click also reloads the pp values for the new selection.
    private boolean isPpShow = false; // 品牌布局
    // Filter value sent with every goods request; a group click clears it, while a child click or
    // a sort button keeps it.
    private String nowPp = "";

    // Read once in initView and added to every request URL.
    private String _ydhid;
    private UserBean userBean;
	// Last arguments passed to getGoods, reused when a pp chip is picked so that the same
	// selection is reloaded with the new filter.
	private String goodsName;
	private String id;

    // Scratch reference for setChildIsOpen; it keeps the last non-null child list it saw and
    // starts as an empty list.
    private List<FChildBean> child = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it; initView then finds and wires every view in
        // it.
        View view = inflater.inflate(R.layout.ac_classification, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Sticky registration also delivers an EventBusUtil event posted before this call; the
        // isRegistered check prevents a second registration when the view is created again, and
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
        _ydhid = DataStorage.getData(getActivity(), "ydhid");
        // Login data whose result goes into the category URL; getGoods reads the login data again
        // for each request.
        userBean = DataStorage.getLoginData(getActivity());
        mPinnedHeaderExpandableListView = (PinnedHeaderExpandableListView) view.findViewById(R.id.phelv_classification_list);

        mPinnedHeaderExpandableListView.setOnHeaderUpdateListener(this);
        mPinnedHeaderExpandableListView.setOnChildClickListener(this);
        mPinnedHeaderExpandableListView.setOnGroupClickListener(this);
        mPinnedHeaderExpandableListView.setOnImplGroup(this);
        llSearch = (LinearLayout) view.findViewById(R.id.ll_search);
        llSearch.setOnClickListener(this);
        llSearchBoxButton = (ImageButton) view.findViewById(R.id.ll_search_box_button);
        llSearchBoxButton.setOnClickListener(this);
        mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.lv_classification_goods_list);
        // Starts as an empty list so the item click bounds check and the event handler have a list
        // before any goods response.
        mResultChildBean = new ArrayList<>();

        // 设置刷新view
        PrtUtils.setPullToRefreshListView(mPullToRefreshListView, true, true);
        // 下来刷新
        setRefresh();

        // Starts the category request; its callback selects the initial group and loads the first
        // goods page.
        getClassificationNetData();
        zhLl = (RelativeLayout) view.findViewById(R.id.rl_cic_zh);
        jgLl = (RelativeLayout) view.findViewById(R.id.rl_cic_jg);
        rdLl = (RelativeLayout) view.findViewById(R.id.rl_cic_rd);
        ppLl = (RelativeLayout) view.findViewById(R.id.rl_cic_pp);
        zhTv = (TextView) view.findViewById(R.id.tv_cic_zh);
        jgTv = (TextView) view.findViewById(R.id.tv_cic_jg);
        rdTv = (TextView) view.findViewById(R.id.tv_cic_rd);
        ppTv = (TextView) view.findViewById(R.id.tv_cic_pp);
        zhV = view.findViewById(R.id.v_cic_zh);
        jgV = view.findViewById(R.id.v_cic_jg);
        rdV = view.findViewById(R.id.v_cic_rd);
        ppV = view.findViewById(R.id.v_cic_pp);
        mFlowLayout = (FlowLayout) view.findViewById(R.id.fl_classification_goods_pp);
        llPp = (LinearLayout) view.findViewById(R.id.ll_classification_goods_pp);
        // Hidden at start, matching isPpShow being false.
        llPp.setVisibility(View.GONE);
        jgIv = (ImageView) view.findViewById(R.id.iv_cic_jg);
        ppIv = (ImageView) view.findViewById(R.id.iv_cic_pp);

        zhLl.setOnClickListener(this);
        jgLl.setOnClickListener(this);
        rdLl.setOnClickListener(this);
        ppLl.setOnClickListener(this);
        llPp.setOnClickListener(this);

        mEmptyLayout = (EmptyLayout) view.findViewById(R.id.el_classification_goods_loading);
        mEmptyLayout.setVisibility(View.VISIBLE);
        // Error type 2 is set before each load, 1 on a network error, and 3 when page 0 returns no
        // result.
        mEmptyLayout.setErrorType(2);

        // Created once; it is added as a list footer when a later page has no result and removed
        // again on the next response that has one.
        buttonFooter = new TextView(getActivity());
        buttonFooter.setTextColor(getActivity().getResources().getColor(R.color.grey));
        buttonFooter.setGravity(Gravity.CENTER);
        // 右边ListView点击事件
        mPullToRefreshListView.getRefreshableView().setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Only positions that map into mResultChildBean open a detail screen: position 0
                // is ignored and position 1 opens the item at index 0.
                if (position - 1 < 0 || position - 1 >= mResultChildBean.size()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("itemId", "" + mResultChildBean.get(position - 1).getFItemID());
                // The row index is passed along with the item id.
                bundle.putInt("clickPostion", position - 1);
                IntentUtil.mStartActivityWithBundle(getActivity(), ProductDetailActivity.class, bundle);
            }
        });
    }

    /**
     * 下来刷新方法
     */
    private void setRefresh() {
        // 给ListView设置上下拉事件
        mPullToRefreshListView.setOnRefreshListener(new OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Pull-down goes back to page 0 so the response replaces the list; the empty name
                // also overwrites the stored goodsName.
                pageno = 0;
                getGoods("", "" + FGroupID);
                Log.e("下拉", "下拉");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Pull-up asks for the next page, which is appended; if it has no result, pull-up
                // is turned off until a later response has one.
                pageno = pageno + 1;
                getGoods("", "" + FGroupID);
            }
        });
    }

    /**
     * 左边导航的接口
     */
    private void getClassificationNetData() {
        // Built from the stored service address plus the path from ClassificationAPI for this user
        // and ydhid.
        final String url = DataStorage.getData(getActivity(), "serviceAddress")
                + ClassificationAPI.getCicUrl(userBean.getResult(), _ydhid);
        Log.e("左边列表", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                // On failure only the error type changes, and no goods request is made.
                mEmptyLayout.setErrorType(1);
            }

            @Override
            public void onResponse(String us) {
                Log.e("分类", us);
                ClassificationBean mBean = new ClassificationBean();
                mBean = JsonUtils.fromJson(us, ClassificationBean.class);
                mResultBeans = new ArrayList<>();
                mResultBeans = mBean.getResult();
                mClassificationAdapter = new ClassificationAdapter(getActivity(), mResultBeans);
                // Initial selection. oPenId takes the first group's id, and FGroupID takes its
                // first child's id when one exists. When the child list is null or empty, get(0)
                // throws and the catch uses the group's own id instead. Example: group 10 with
                // children 11 and 12 gives FGroupID 11; group 10 with no children gives 10.
                try {
                    oPenId = mResultBeans.get(0).getFGroupID();
                    FGroupID = mResultBeans.get(0).getFChild().get(0).getFGroupID();
                } catch (Exception e) {
                    FGroupID = mResultBeans.get(0).getFGroupID();
                }
                // Loads goods for that selection with the first group's name; pageno is still 0 at
                // this point.
                getGoods(mResultBeans.get(0).getFGroupName(), "" + FGroupID);
                mPinnedHeaderExpandableListView.setAdapter(mClassificationAdapter);
                // Marks the first group and its first child as open and expands the group. If the
                // first group has no children, setChildIsOpen throws, the catch swallows it and
                // the group is left open but not expanded.
                try {
                    setIsOpen(0);
                    mResultBeans.get(0).setOpenNow(true);
                    setChildIsOpen(0, 0);
                    mPinnedHeaderExpandableListView.expandGroup(0);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 一级列表点击事件
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // A group click drops the pp filter and puts the default label back.
        nowPp = "";
        ppTv.setText("品牌");
        int size = mResultBeans.size();
        // Collapses every other expanded group that has children, so at most the clicked one stays
        // expanded.
        for (int i = 0; i < size; i++) {
            if (mResultBeans.get(i).getFChild() != null && mResultBeans.get(i).getFChild().size() > 0) {
                if (i != groupPosition) {
                    if (mPinnedHeaderExpandableListView.isGroupExpanded(i)) {
                        mPinnedHeaderExpandableListView.collapseGroup(i);
                        mResultBeans.get(i).setOpenNow(false);
                    }
                }
            }
        }
        // Three cases: a group with children that is expanded is collapsed, one that is collapsed
        // is expanded and selected, and a group with a null or empty child list is selected as a
        // leaf.
        if (mResultBeans.get(groupPosition).getFChild() != null) {
            if (mResultBeans.get(groupPosition).getFChild().size() > 0) {

                if (groupPosition == (int) groupPosition) {
                    // Collapsing clears the open flag of every child in the group. It then reloads
                    // page 0 with the unchanged FGroupID, so a child selected earlier stays the
                    // filter. Example: with child 12 of group 10 selected, collapsing group 10
                    // reloads with id 12 and group 10's name.
                    if (mPinnedHeaderExpandableListView.isGroupExpanded(groupPosition)) {// 判断组是否被展开
                        mResultBeans.get(groupPosition).setOpenNow(false);
                        // 点收缩了
                        int gSize = mResultBeans.get(groupPosition).getFChild().size();
                        List<FChildBean> child = new ArrayList<>();
                        for (int j = 0; j < gSize; j++) {
                            mResultBeans.get(groupPosition).getFChild().get(j).setOpen(false);
                        }
                        pageno = 0;
                        getGoods(mResultBeans.get(groupPosition).getFGroupName(), "" + FGroupID);
                        mPinnedHeaderExpandableListView.collapseGroup(groupPosition);
                    } else {
                        // 点展开了
                        mResultBeans.get(groupPosition).setOpenNow(true);
                        // Both branches make the group itself the selection, not its first child,
                        // and reload page 0 with the loading overlay shown.
                        if (oPenId == mResultBeans.get(groupPosition).getFGroupID()) {
                            oPenId = mResultBeans.get(groupPosition).getFGroupID();
                            FGroupID = mResultBeans.get(groupPosition).getFGroupID(); // 第一个组的FGroupId
                            pageno = 0;
                            mEmptyLayout.setVisibility(View.VISIBLE);
                            mEmptyLayout.setErrorType(2);
                            getGoods(mResultBeans.get(groupPosition).getFGroupName(), "" + FGroupID);
                        } else {
                            oPenId = mResultBeans.get(groupPosition).getFGroupID();
                            FGroupID = mResultBeans.get(groupPosition).getFGroupID();
                            pageno = 0;
                            mEmptyLayout.setVisibility(View.VISIBLE);
                            mEmptyLayout.setErrorType(2);
                            getGoods(mResultBeans.get(groupPosition).getFGroupName(), "" + FGroupID);
                        }
                        // Expansion is done here in code because the handler returns true and the
                        // list does not expand the group itself.
                        mPinnedHeaderExpandableListView.expandGroup(groupPosition);
                    }
                }
            } else {
                // A group with an empty child list is handled like one with no list: it becomes
                // the selection directly.
                mEmptyLayout.setVisibility(View.VISIBLE);
                mEmptyLayout.setErrorType(2);
                pageno = 0;
                FGroupID = mResultBeans.get(groupPosition).getFGroupID();
                getGoods(mResultBeans.get(groupPosition).getFGroupName(), "" + FGroupID);
            }

        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setErrorType(2);
            pageno = 0;
            FGroupID = mResultBeans.get(groupPosition).getFGroupID();
            getGoods(mResultBeans.get(groupPosition).getFGroupName(), "" + FGroupID);
        }
        // An open pp panel is refilled with the values for the new selection.
        if (isPpShow) {
            getPpdata(FGroupID);
        }
        // Any exception from marking the group open is ignored so that the adapter still
        // refreshes.
        try {
            setIsOpen(groupPosition);
        } catch (Exception e) {
        }
        mClassificationAdapter.notifyDataSetChanged();
        // Returning true tells ExpandableListView that the click is handled, so it does no expand
        // or collapse of its own.
        return true;
    }

    // Clears the open flag on every group and then sets it on one; the index must be in range.
    private void setIsOpen(int groupPosition) {
        int size = mResultBeans.size();
        for (int i = 0; i < size; i++) {
            mResultBeans.get(i).setOpen(false);
        }
        mResultBeans.get(groupPosition).setOpen(true);
    }

    // Clears the open flag of every child in every group and then sets it on one child. A group
    // with a null list leaves child pointing at the previous list, which is then cleared again.
    // The final call throws when the target group has no children or the index is out of range.
    private void setChildIsOpen(int groupPosition, int childPosition) {
        int size = mResultBeans.size();
        for (int i = 0; i < size; i++) {
            if (mResultBeans.get(i).getFChild() != null) {
                child = mResultBeans.get(i).getFChild();
            }
            for (int j = 0; j < child.size(); j++) {
                child.get(j).setOpen(false);
            }

        }
        mResultBeans.get(groupPosition).getFChild().get(childPosition).setOpen(true);
        mClassificationAdapter.notifyDataSetChanged();
    }

    /**
     * 二级列表点击事件
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Unlike a group click, a child click keeps the current pp filter.
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setErrorType(2);
        setChildIsOpen(groupPosition, childPosition);
        mClassificationAdapter.notifyDataSetChanged();
        // The child's own id becomes the selection; the request still carries the parent group's
        // name.
        FGroupID = mResultBeans.get(groupPosition).getFChild().get(childPosition).getFGroupID(); // 第二个组的FGroupId
        pageno = 0;
        getGoods(mResultBeans.get(groupPosition).getFGroupName(), "" + FGroupID);
        return true;
    }

    // No pinned header view is supplied, and the header-update and fristGroup callbacks do
    // nothing.
    @Override
    public View getPinnedHeader() {
        return null;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
    }

    @Override
    public void fristGroup(int groupPosition) {
    }

    /**
     * 商品列表
     */
    public void getGoods(String goodsName, String id) {
        // All query values are read when this method is called, so callers must set pageno,
        // orderby, asc and nowPp before calling it.
        String url = DataStorage.getData(getActivity(), "serviceAddress") + ClassificationAPI.getCicChildUrl(DataStorage.getLoginData(getActivity()).getResult(),
                DataStorage.getData(getActivity(), "serviceAddress"), id, "" + orderby, "" + asc, "" + pageno, nowPp,
                _ydhid);
        Log.e("商品==", url);
        // Kept so that picking a pp chip can repeat this request with the new filter.
        this.goodsName = goodsName;
        this.id = id;
        OkHttpClientManager.getAsyn(url.toString(), new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                // Both callbacks end the pull indicator, so a failed or empty load does not leave
                // it spinning.
                mPullToRefreshListView.onRefreshComplete();
                mEmptyLayout.setErrorType(1);
            }

            @Override
            public void onResponse(String us) {
                mPullToRefreshListView.onRefreshComplete();
                ClassificationBean mBean = new ClassificationBean();
                mBean = JsonUtils.fromJson(us, ClassificationBean.class);
                List<ResultBean> nowList = new ArrayList<>();
                // Only a null result counts as no data; an empty list still takes the data branch.
                if (mBean.getResult() != null) {
					// Turns both pull directions back on and removes the end-of-list footer in
					// case an earlier page added it; an exception here is ignored.
					try {
						mPullToRefreshListView.setMode(PtrMode.BOTH);
						ListView myView = mPullToRefreshListView.getRefreshableView();
						myView.removeFooterView(buttonFooter);
					} catch (Exception e) {
					}

                    mEmptyLayout.setVisibility(View.GONE);
                    // Page 0 replaces the list and the adapter, and later pages append to the same
                    // list. Example: a pull-up after page 0 sets pageno to 1, and those rows are
                    // added after the existing ones.
                    if (pageno == 0) {
                        mResultChildBean = mBean.getResult(); // 右边的商品列表
                        mClassificationChildAdapter = new ClassificationChildAdapter(getActivity(), mResultChildBean, null, true);
                        mPullToRefreshListView.setAdapter(mClassificationChildAdapter);
                        mClassificationChildAdapter.notifyDataSetChanged();
                    } else {
                        mResultChildBean.addAll(mBean.getResult());
                        mClassificationChildAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A null result on a later page allows only pull-down and shows the footer
                    // text; pageno keeps its value until the next reset.
                    if (pageno > 0) {
                        mPullToRefreshListView.setMode(PtrMode.PULL_DOWN_TO_REFRESH);
                        ListView myView = mPullToRefreshListView.getRefreshableView();
                        buttonFooter.setText("没有更多数据");
                        myView.addFooterView(buttonFooter);
                    } else {
                        // A null result on page 0 sets error type 3 and an empty adapter built
                        // with false, where a page with rows passes true.
                        mEmptyLayout.setErrorType(3);
                        mResultChildBean = new ArrayList<>();
                        mClassificationChildAdapter = new ClassificationChildAdapter(getActivity(), mResultChildBean, null, false);
                        mPullToRefreshListView.setAdapter(mClassificationChildAdapter);
                    }
                }
            }
        });
    }


	/**
	 * 在需要取消订阅的地方，注销EventBus：
	 * 
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the sticky registration in initView.
		EventBus.getDefault().unregister(this);
		
	}

	/**添加购物车完成后修改已采购数量*/
	public void onEventMainThread(EventBusUtil event) {
		// Acts only on an event whose buy position is present and changed. It marks that row as
		// bought and stores its quantity text, so the position must index the current
		// mResultChildBean.
		if(event.getBuyPostion() != null && event.getBuyPostion().isChange()) {
			mResultChildBean.get(event.getBuyPostion().getPostion()).setFHasBuy(1);
			mResultChildBean.get(event.getBuyPostion().getPostion()).setFBuyQtyDesc(event.getBuyPostion().getHasBuy());
			mClassificationChildAdapter.notifyDataSetChanged();
		}
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the open pp panel hides it.
            case R.id.ll_classification_goods_pp:
                llPp.setVisibility(View.GONE);
                isPpShow = false;
                break;
            case R.id.ll_search:
                IntentUtil.mStartActivity(getActivity(), ClasificationSearchActivity.class);
                break;
            case R.id.ll_search_box_button:
                IntentUtil.mStartActivity(getActivity(), OftenBuyActivity.class);
                break;
            // This sort always resets asc to 1, highlights index 0, closes the pp panel and
            // reloads page 0 for the current FGroupID.
            case R.id.rl_cic_zh:
                pageno = 0;
                mEmptyLayout.setVisibility(View.VISIBLE);
                mEmptyLayout.setErrorType(2);
                asc = 1;
                setLxColor(0);
                setLxView(0);
                orderby = 1;
                if (isPpShow) {
                    isPpShow = false;
                    llPp.setVisibility(View.GONE);
                }
                getGoods("", "" + FGroupID);
                break;
            case R.id.rl_cic_jg:
                pageno = 0;
                mEmptyLayout.setVisibility(View.VISIBLE);
                mEmptyLayout.setErrorType(2);
                // Each tap flips the direction: starting from 1, the first tap gives 0 and the
                // second gives 1 again. setLxView runs after the flip so the icon matches the new
                // value.
                if (asc == 1) {
                    asc = 0;
                } else if (asc == 0) {
                    asc = 1;
                }
                setLxColor(1);
                setLxView(1);
                orderby = 2;
                if (isPpShow) {
                    isPpShow = false;
                    llPp.setVisibility(View.GONE);
                }
                getGoods("", "" + FGroupID);
                break;
            // This sort resets asc to 1 and uses orderby 3.
            case R.id.rl_cic_rd:
                pageno = 0;
                mEmptyLayout.setVisibility(View.VISIBLE);
                mEmptyLayout.setErrorType(2);
                asc = 1;
                setLxColor(2);
                setLxView(2);
                orderby = 3;
                if (isPpShow) {
                    isPpShow = false;
                    llPp.setVisibility(View.GONE);
                }
                getGoods("", "" + FGroupID);
                break;
            // Opening the panel loads the values for the current FGroupID; closing it leaves nowPp
            // unchanged.
            case R.id.rl_cic_pp:
                if (isPpShow) {
                    isPpShow = false;
                    llPp.setVisibility(View.GONE);
                } else {
                    isPpShow = true;
                    llPp.setVisibility(View.VISIBLE);
                    getPpdata(FGroupID);
                }
                break;
        }
    }

    // Sets all four labels to black and then colours one red by index 0 to 3; any other index
    // leaves all four black.
    private void setLxColor(int num) {
        zhTv.setTextColor(getResources().getColor(R.color.black));
        jgTv.setTextColor(getResources().getColor(R.color.black));
        rdTv.setTextColor(getResources().getColor(R.color.black));
        ppTv.setTextColor(getResources().getColor(R.color.black));
        if (num == 0) {
            zhTv.setTextColor(getResources().getColor(R.color.red));
        } else if (num == 1) {
            jgTv.setTextColor(getResources().getColor(R.color.red));
        } else if (num == 2) {
            rdTv.setTextColor(getResources().getColor(R.color.red));
        } else if (num == 3) {
            ppTv.setTextColor(getResources().getColor(R.color.red));
        }
    }

    // Hides all four markers and resets the jg icon on every call; only for index 1 is the icon
    // then picked by asc.
    private void setLxView(int num) {
        zhV.setVisibility(View.INVISIBLE);
        jgV.setVisibility(View.INVISIBLE);
        rdV.setVisibility(View.INVISIBLE);
        ppV.setVisibility(View.INVISIBLE);
        jgIv.setImageResource(R.drawable.e);
        if (num == 0) {
            zhV.setVisibility(View.VISIBLE);
        } else if (num == 1) {
            jgV.setVisibility(View.VISIBLE);
            if (asc == 1) {
                jgIv.setImageResource(R.drawable.a);
            } else if (asc == 0) {
                jgIv.setImageResource(R.drawable.b);
            }
        } else if (num == 2) {
            rdV.setVisibility(View.VISIBLE);
        } else if (num == 3) {
            ppV.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 品牌
     */
    private void getPpdata(int _groupid) {
        // The group id and ydhid are sent as query parameters; the typed callback receives the
        // response as a PpBean.
        String ppUrl = DataStorage.getData(getActivity(), "serviceAddress") + "/goodsgroup/goodspplist?_groupid=" + _groupid
                + "&_ydhid=" + _ydhid;
        Log.e("品牌Url", ppUrl);
        OkHttpClientManager.getAsyn(ppUrl, new OkHttpClientManager.ResultCallback<PpBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failure is only printed, so the panel keeps whatever chips it had.
                e.printStackTrace();
            }

            @Override
            public void onResponse(PpBean us) {
                // The chips are rebuilt only for a non-empty result; otherwise the earlier chips
                // stay.
                if (us.getResult() != null && us.getResult().size() > 0) {
                    createOftenView(us.getResult());
                }

            }

        });
    }

    /*
     * 热词布局
     */
    private void createOftenView(final List<PpList> FHotWord) {
        // Removes the old chips and builds one clickable chip for each entry.
        mFlowLayout.removeAllViews();
        int size = FHotWord.size();
        for (int i = 0; i < size; i++) {
            // A final copy of i lets each listener know which entry it belongs to.
            final int num = i;
            LinearLayout llName = new LinearLayout(getActivity());
            // Every chip gets the same fixed id, and the tag holds its index.
            llName.setId(132);
            llName.setTag(i);
            llName.setBackgroundResource(R.drawable.shape_black_line_bg);
            TextView tvName = new TextView(getActivity());
            tvName.setId(133);
            tvName.setText(FHotWord.get(i).getFValue());
            tvName.setTextColor(getResources().getColor(R.color.defalute_text_color));
            tvName.setTextSize(12f);
            // -2 is WRAP_CONTENT; these margins are in pixels.
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(-2, -2);
            lp1.gravity = Gravity.CENTER;
            lp1.leftMargin = 42;
            lp1.topMargin = 14;
            lp1.rightMargin = 42;
            lp1.bottomMargin = 14;
            llName.addView(tvName, lp1);

            // Spacing between the chips inside the FlowLayout.
            FlowLayout.LayoutParams lp2 = new FlowLayout.LayoutParams(-2, -2);
            lp2.leftMargin = 40;
            lp2.bottomMargin = 40;
            mFlowLayout.addView(llName, lp2);

            llName.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking a chip stores its value as the filter and shows it on the label. It
                    // then reloads page 0 with the stored goodsName and id so the same selection
                    // is filtered, and hides the panel.
                    nowPp = FHotWord.get(num).getFValue();
                    ppTv.setText(nowPp);
                    mEmptyLayout.setVisibility(View.VISIBLE);
                    mEmptyLayout.setErrorType(2);
                    pageno = 0;
                    getGoods(goodsName, id);
                    isPpShow = false;
                    llPp.setVisibility(View.GONE);
                }
            });
        }
    }

}
