/*
 * Shows a list of order-wide discount tiers and a paged grid of the items they apply to, loaded
 * from the server. onCreate reads the launch extras, then initView reads stored settings,
 * registers for sticky EventBus events, wires the grid click, pull-to-refresh and empty-layout
 * retry, and makes the first getFullReduce call. Each response replaces FValue1, the tier list
 * that ManCutDataAdapter reads, and either replaces or extends FValue2, the item list that
 * ManJianAdapter shares by reference. The page counter is the state that decides between replacing
 * and appending. Purchase events rewrite FValue2 entries, and the back key may post a sticky event
 * carrying the incoming position.
 */
package com.oblania.ordergoods.ui.home;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.api.HomeAPI;
import com.oblania.ordergoods.bean.ManCutBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.ui.order.ProductDetailActivity;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.utils.EventBusUtil;
import com.oblania.ordergoods.utils.PrtUtils;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.prt.PullToRefreshBase;
import com.smart.library.prt.PullToRefreshScrollView;
import com.smart.library.util.FrescoUtils;
import com.smart.library.util.IntentUtil;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.EmptyLayout;
import com.smart.library.view.NewGridView;
import com.smart.library.view.ScrowListView;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that owns the paging state and both item lists, and feeds them to its two inner
 * adapters.
 */
public class ManCutNewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private PullToRefreshScrollView mPullToRefreshScrollView;
    private ScrowListView mScrowListView;
    private NewGridView mNewGridView;
    private TableLayout tabRow;
    private EmptyLayout emptyLayout;
    private UserBean userBean;
    private String serviceAddress;
    private String _ydhid;
    /**
     * Stays "0" only when the intent has no extras bundle; if the bundle lacks "billid",
     * Bundle.getString returns null and replaces it.
     */
    private String billid="0";
    /**
     * Zero-based page sent with each request. Refresh and retry set it back to 0, and every
     * successful response increments it.
     */
    private int page = 0;//当前加载的页码
    /**
     * Replaced wholesale by each successful response. ManCutDataAdapter reads this field at call
     * time, so it always sees the current list.
     */
    List<ManCutBean.FValue1> FValue1 = new ArrayList<>();//满减档位
    /**
     * After a first-page load this is the same list object that ManJianAdapter holds, so adding to
     * it and calling notifyDataSetChanged updates the grid.
     */
    List<ManCutBean.FValue2> FValue2 = new ArrayList<>();//适用商品
    /**
     * Holds only the items from the most recent response before they are merged into FValue2.
     */
    List<ManCutBean.FValue2> newFValue2 = new ArrayList<>();//适用商品
    private boolean isCut;
    private String type;
    /**
     * Non-null means the screen was opened from the message centre; onKeyDown uses this to decide
     * whether to post the position back.
     */
    private String isMessage;//判断是从消息中心来的
    /**
     * Index received from the message centre and returned in a sticky event when leaving by the
     * back key.
     */
    private int postion;//消息中传过来的消息的下标
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_man_cut_new);
        // Bundle.getInt yields 0 when "position" is absent.
        if (getIntent().getExtras() != null) {
            postion=getIntent().getExtras().getInt("position");
            isMessage=getIntent().getExtras().getString("isMessage");
            billid=getIntent().getExtras().getString("billid");
        }
        TopUtil.setViewVisiable(this,1,0,0,1,0,0);
        TopUtil.setCenterText(this,getResources().getString(R.string.man_cut_title));
        initView();
    }
    private void initView() {
        // "ydhid" and "serviceAddress" must already be in storage, because getFullReduce builds
        // every URL from them.
        _ydhid = DataStorage.getData(this, "ydhid");
        // Sticky registration means the most recent sticky EventBusUtil is delivered to
        // onEventMainThread straight away, before any data has loaded.
        EventBus.getDefault().registerSticky(this);
        userBean=DataStorage.getLoginData(this);
        serviceAddress=DataStorage.getData(this, "serviceAddress");
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_man_cut_new);
        // Stays visible until a successful response with a non-null result hides it.
        emptyLayout.setVisibility(View.VISIBLE);
        mScrowListView = (ScrowListView) findViewById(R.id.slv_mj);
        mNewGridView = (NewGridView) findViewById(R.id.ngv_mj_data);
        // Focus is disabled on both nested lists so they do not take focus inside the scroll view.
        mScrowListView.setFocusable(false);
        mNewGridView.setFocusable(false);
        mNewGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                Bundle bundle = new Bundle();
                // The position indexes FValue2, which matches what the grid shows because
                // ManJianAdapter is built on that same list.
                bundle.putString("itemId", FValue2.get(position).getFItemID());
                bundle.putInt("clickPostion", position);
                IntentUtil.mStartActivityWithBundle(ManCutNewActivity.this, ProductDetailActivity.class, bundle);
            }
        });
        mPullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.scv_mc_new);
        PrtUtils.setPullToRefreshScrollView(mPullToRefreshScrollView, true, true);
        setRefresh();
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before retrying, the page is reset so the response replaces the lists instead of
                // appending to them.
                emptyLayout.setErrorType(2);
                page = 0;
                getFullReduce();
            }
        });
        getFullReduce();
    }
    /**
     * Pull-down resets to page 0 and reloads everything. Pull-up leaves the page as it is, so the
     * next page is requested and appended.
     */
    private void setRefresh() {
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                page = 0;
                getFullReduce();
                Log.e("\u6d93\u5b2b\u5aba", "\u6d93\u5b2b\u5aba");
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                Log.e("\u6d93\u5a43\u5aba", "\u6d93\u5a43\u5aba");
                getFullReduce();
            }
        });
    }
    /**
     * 获取整单满减数据
     */
    public void getFullReduce() {
        // The page number is sent as a string, so after two successful loads page 2 becomes "2".
        // serviceAddress is both the URL prefix and a HomeAPI argument.
        String url = serviceAddress + HomeAPI.getManCut(userBean.getResult(), page+"", serviceAddress, _ydhid);;
        Log.e("整单满减url", url);
        // The result arrives through callbacks. Neither callback runs when the call is made, so
        // the fields are only updated later.
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<ManCutBean>() {
            @Override
            public void onResponse(ManCutBean result) {
                Log.e("result", result.toString());
                // Ends the pull animation before any branch runs, so the indicator stops whether
                // or not the server reports success.
                mPullToRefreshScrollView.onRefreshComplete();
                // Any value other than "1" only shows the server message. The lists, adapters and
                // page stay as they were.
                if (result.getSuccess().equals("1")) {
                        if (result.getResult() != null) {
                            emptyLayout.setVisibility(View.GONE);
                        FValue1 = result.getResult().getFValue1();
                        // Null lists from the server are swapped for empty ones, so the adapters'
                        // size() and get() calls always have a list to work on.
                        if(FValue1==null){
                            FValue1=new ArrayList<ManCutBean.FValue1>();
                        }
                        newFValue2 = result.getResult().getFValue2();
                        if(newFValue2==null){
                            newFValue2=new ArrayList<ManCutBean.FValue2>();
                        }
                        // On page 0 both adapters are rebuilt, and the grid adapter receives the
                        // new FValue2 object. On later pages the new items are appended to that
                        // shared list and only the grid is notified.
                        if (page == 0) {
                            FValue2 = newFValue2;
                            mManCutDataAdapter = new ManCutDataAdapter();
                            mScrowListView.setAdapter(mManCutDataAdapter);
                            mManJianAdapter = new ManJianAdapter(ManCutNewActivity.this, FValue2,false);
                            mNewGridView.setAdapter(mManJianAdapter);
                        } else {
                            FValue2.addAll(newFValue2);
                            mManJianAdapter.notifyDataSetChanged();
                        }
                        // FValue2 cannot be null at this point, so the page advances after every
                        // successful response, even an empty one. For example, the first load
                        // requests 0 and leaves 1, and a pull-up then requests 1 and leaves 2.
                        if (FValue2 != null) {
                            page++;
                        }
                    } else {
                        // A success flag with a null result shows the empty layout again in error
                        // state 3. The page and lists are left unchanged.
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setErrorType(3);
                    }
                } else {
                    ToastUtil.showToast(ManCutNewActivity.this,result.getMessage());
                }
            }
            @Override
            public void onError(Request request, Exception e) {
                mPullToRefreshScrollView.onRefreshComplete();
                DialogUtil.closeRoundProcessDialog();
                Log.e("result", "" + e);
                emptyLayout.setErrorType(1);
                ToastUtil.showToast(ManCutNewActivity.this, "" + e);
            }
        });
    }
    /**
     * Both adapters are null until the first successful page-0 response creates them.
     */
    ManCutDataAdapter mManCutDataAdapter;
    ManJianAdapter mManJianAdapter;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerSticky in initView, so a destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * By EventBus naming this runs on the main thread. When the buy position reports a change, the
     * item at that index in FValue2 gets FHasBuy "1" and a new quantity text.
     * ManJianAdapter.getView then draws the blue cart for that item.
     */
    public void onEventMainThread(EventBusUtil event) {
        if (event.getBuyPostion() != null) {
            if (event.getBuyPostion().isChange()) {
                FValue2.get(event.getBuyPostion().getPostion()).setFHasBuy("1");
                FValue2.get(event.getBuyPostion().getPostion()).setFBuyQtyDesc(event.getBuyPostion().getHasBuy());
                mManJianAdapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Each row shows one tier's buy amount and return amount. The rows come straight from the
     * FValue1 field.
     */
    public class ManCutDataAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return FValue1.size();
        }
        @Override
        public Object getItem(int arg0) {
            return FValue1.get(arg0);
        }
        @Override
        public long getItemId(int arg0) {
            return arg0;
        }
        @Override
        public View getView(int arg0, View convertView, ViewGroup arg2) {
            ViewHolder holder;
            // Row views are inflated once and reused, and the holder is kept in the tag so the
            // lookups are not repeated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(ManCutNewActivity.this).inflate(R.layout.it_mancut_mj, null);
                holder.tvMan = (TextView) convertView.findViewById(R.id.tv_mj_man);
                holder.tvJian = (TextView) convertView.findViewById(R.id.tv_mj_jian);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvMan.setText(FValue1.get(arg0).getFBuyAmount());
            holder.tvJian.setText(FValue1.get(arg0).getFRtnAmount());
            return convertView;
        }
        public class ViewHolder {
            public TextView tvMan;
            public TextView tvJian;
        }
    }

    /**
     * Holds the list it was given by reference, not a copy. isSpecial is fixed at construction;
     * this activity passes false, which selects the white background, hides the button and allows
     * the promotion badges.
     */
    public class ManJianAdapter extends BaseAdapter {
        private Context mContext;
        private List<ManCutBean.FValue2> mList;
        private boolean isSpecial;

        public ManJianAdapter(Context mContext, List<ManCutBean.FValue2> mList, boolean isSpecial) {
            super();
            this.mContext = mContext;
            this.mList = mList;
            this.isSpecial = isSpecial;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return mList.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_divide, null);
                holder.ImgCar = (ImageView) convertView.findViewById(R.id.iv_item_divide_car);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_item_divide_title);
                holder.tvIsNew = (TextView) convertView.findViewById(R.id.tv_home_divide_is_new);
                holder.llAll = (LinearLayout) convertView.findViewById(R.id.ll_home_divide_all);
                holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_item_divide_money);
                holder.tvMoneyMin = (TextView) convertView.findViewById(R.id.tv_item_divide_money_min);
                holder.tvMoneyBefore = (TextView) convertView.findViewById(R.id.tv_item_divide_before);
                holder.ivIcon = (SimpleDraweeView) convertView.findViewById(R.id.iv_item_divide_icon);
                holder.tvTopNum = (TextView) convertView.findViewById(R.id.tv_item_divide_rank);
                holder.tvManCut = (TextView) convertView.findViewById(R.id.tv_item_divide_man_cut);
                holder.tvTopNumTime = (TextView) convertView.findViewById(R.id.tv_item_divide_rank_time);
                holder.tvTopNumSpecial = (TextView) convertView.findViewById(R.id.tv_item_divide_rank_special);
                holder.tvButton = (TextView) convertView.findViewById(R.id.tv_often_buy_button);
                holder.llMoney = (LinearLayout) convertView.findViewById(R.id.ll_item_divide_money);
                holder.tvCar = (TextView) convertView.findViewById(R.id.tv_item_divide_car);
                holder.llCar = (LinearLayout) convertView.findViewById(R.id.ll_item_divide_car);
                // setFlags replaces all of the paint's flags with strike-through, so the original
                // price is drawn crossed out.
                holder.tvMoneyBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                // Background and button visibility depend only on isSpecial, which cannot change,
                // so they are set once when the row view is created.
                if (isSpecial) {
                    holder.llAll.setBackgroundColor(mContext.getResources().getColor(R.color.dark_yellow));
                    holder.tvButton.setVisibility(View.VISIBLE);
                } else {
                    holder.llAll.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    holder.tvButton.setVisibility(View.GONE);
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ManCutBean.FValue2 topDatas = mList.get(position);
            // The checks run in order, so an item already bought shows the blue cart even if its
            // quantity flag is "0". Zero quantity without a purchase shows a grey cart, and any
            // other item hides the cart area.
            if (topDatas.getFHasBuy().equals("1")) {
                holder.llCar.setVisibility(View.VISIBLE);
                holder.ImgCar.setBackgroundResource(R.drawable.iv_lowerright_car);
                holder.tvCar.setText(topDatas.getFBuyQtyDesc());
                holder.tvCar.setTextColor(mContext.getResources().getColor(R.color.blue_text_color));
            } else if (topDatas.getFHasQty().equals("0")) {
                holder.llCar.setVisibility(View.VISIBLE);
                holder.ImgCar.setBackgroundResource(R.drawable.iv_lowerright_car_grey);
                holder.tvCar.setText(topDatas.getFBuyQtyDesc());
                holder.tvCar.setTextColor(mContext.getResources().getColor(R.color.litter_grey));
            } else {
                holder.llCar.setVisibility(View.GONE);
            }
            // Prices are shown only when the stored "isClose" value is "0". An empty price hides
            // the price row, although its text is still set.
            if (DataStorage.getData(mContext, "isClose").equals("0")) {
                if (topDatas.getFPrice().equals("")) {
                    holder.llMoney.setVisibility(View.GONE);
                } else {
                    holder.llMoney.setVisibility(View.VISIBLE);
                }
                holder.tvMoney.setText(topDatas.getFPrice());
                holder.tvMoneyMin.setText(topDatas.getFUnit());
                // An empty original price hides the struck-through field. Otherwise the jiaobiao
                // string is placed in front of it.
                if (topDatas.getFBzkPrice().equals("")) {
                    holder.tvMoneyBefore.setVisibility(View.GONE);
                } else {
                    holder.tvMoneyBefore.setVisibility(View.VISIBLE);
                    holder.tvMoneyBefore.setText(getResources().getString(R.string.jiaobiao) + topDatas.getFBzkPrice());
                }
            } else {
                holder.llMoney.setVisibility(View.GONE);
            }
            // Errors from building or loading the image URI are ignored, and the icon keeps
            // whatever the reused view last showed.
            try {
                holder.ivIcon.setImageURI(FrescoUtils.setUri(topDatas.getFImageUrl()));
            } catch (Exception e) {
            }
            // New items show the tag and indent the title with two full-width spaces; other items
            // show the plain name.
            if (topDatas.getFnewGoods().equals("1")) {
                holder.tvIsNew.setVisibility(View.VISIBLE);
                holder.tvTitle.setText("　　" + topDatas.getFName());
            } else {
                holder.tvIsNew.setVisibility(View.GONE);
                holder.tvTitle.setText(topDatas.getFName());
            }
            // FCxtype picks at most one badge: "0" none, "1" time, "2" buy-and-cut, "3" the send
            // badge on tvTopNum, "4" special. Any other value leaves the badge visibility from the
            // reused view unchanged.
            if (!isSpecial) {
                if (topDatas.getFCxtype().equals("0")) {
                    holder.tvManCut.setVisibility(View.GONE);
                    holder.tvTopNum.setVisibility(View.GONE);
                    holder.tvTopNumTime.setVisibility(View.GONE);
                    holder.tvTopNumSpecial.setVisibility(View.GONE);
                } else if (topDatas.getFCxtype().equals("1")) {
                    holder.tvManCut.setVisibility(View.GONE);
                    holder.tvTopNum.setVisibility(View.GONE);
                    holder.tvTopNumTime.setVisibility(View.VISIBLE);
                    holder.tvTopNumSpecial.setVisibility(View.GONE);
                    holder.tvTopNumTime.setBackgroundResource(R.drawable.iv_home_divide_time);
                } else if (topDatas.getFCxtype().equals("2")) {
                    holder.tvManCut.setVisibility(View.VISIBLE);
                    holder.tvTopNumTime.setVisibility(View.GONE);
                    holder.tvTopNum.setVisibility(View.GONE);
                    holder.tvTopNumSpecial.setVisibility(View.GONE);
                    holder.tvManCut.setBackgroundResource(R.drawable.iv_home_divide_cut);
                    // Built as buy_cut_man + buy amount + buy_cut_man_cut + return amount. For
                    // example, amounts "100" and "10" give the first string, then 100, then the
                    // second string, then 10.
                    holder.tvManCut.setText(getResources().getString(R.string.buy_cut_man) + topDatas.getFCxBuyAmount() + getResources().getString(R.string.buy_cut_man_cut) + topDatas.getFCxRtnAmount());
                } else if (topDatas.getFCxtype().equals("3")) {
                    holder.tvManCut.setVisibility(View.GONE);
                    holder.tvTopNumSpecial.setVisibility(View.GONE);
                    holder.tvTopNumTime.setVisibility(View.GONE);
                    holder.tvTopNum.setVisibility(View.VISIBLE);
                    holder.tvTopNum.setText("");
                    holder.tvTopNum.setBackgroundResource(R.drawable.iv_home_divide_send);
                } else if (topDatas.getFCxtype().equals("4")) {
                    holder.tvManCut.setVisibility(View.GONE);
                    holder.tvTopNumSpecial.setVisibility(View.VISIBLE);
                    holder.tvTopNumTime.setVisibility(View.GONE);
                    holder.tvTopNum.setVisibility(View.GONE);
                    holder.tvTopNumSpecial.setBackgroundResource(R.drawable.iv_home_divide_special);
                }
            }
            return convertView;
        }

        public class ViewHolder {
            public TextView tvButton;
            public TextView tvNum;
            public TextView tvTopNumSpecial;
            public TextView tvTopNum;
            public TextView tvTopNumTime;
            public TextView tvManCut;
            public TextView tvTitle;
            public TextView tvCar;
            public TextView tvMoney;
            public TextView tvMoneyMin;
            public TextView tvMoneyBefore;
            public TextView tvIsNew;
            ImageView ImgCar;
            SimpleDraweeView ivIcon;
            LinearLayout llAll;
            LinearLayout llMoney;
            LinearLayout llCar;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isMessage==null){
                finish();
            }else {
                EventBus.getDefault().postSticky(new EventBusUtil(postion));
               finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
