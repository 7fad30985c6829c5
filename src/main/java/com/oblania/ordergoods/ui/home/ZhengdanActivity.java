/*
 * Fetches one list of whole-order groups from a server and shows it in a pull-to-refresh scroll
 * view. initView reads the intent extras and stored values, builds the request URL once, wires up
 * the back and shortcut buttons and the refresh listener, then starts the first fetch. Each fetch
 * runs getZdData asynchronously, and a successful response replaces the list's adapter with a new
 * ZdAdapter. Every group row in that adapter nests its own ZdChildAdapter over the group's goods.
 * Both the title back button and the hardware back key post a sticky position event when the
 * screen was opened with an "isMessage" extra.
 */
package com.oblania.ordergoods.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.api.HomeAPI;
import com.oblania.ordergoods.bean.HomeDivideBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.bean.ZdDataBean;
import com.oblania.ordergoods.bean.ZdMainBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.ui.main.MainActivity;
import com.oblania.ordergoods.utils.EventBusUtil;
import com.oblania.ordergoods.utils.PrtUtils;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.prt.PullToRefreshBase;
import com.smart.library.prt.PullToRefreshScrollView;
import com.smart.library.util.IntentUtil;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.EmptyLayout;
import com.smart.library.view.ScrowListView;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Description :整单下单Activity
 */
public class ZhengdanActivity extends BaseActivity{
    private ScrowListView mScrowListView;
    private ZdAdapter mZdAdapter;
    private LinearLayout llBack, llToDhd;
    /**
     * Read from DataStorage under "ydhid" and used only as an argument when building the request
     * URL.
     */
    private String _ydhid;
    /**
     * Stays 0 when the intent carries no extras; it is sent back in the sticky EventBusUtil when
     * leaving.
     */
    private int postion;
    /**
     * Null unless the intent extras hold an "isMessage" string; any non-null value makes leaving
     * post the position event.
     */
    private String isMessage;
    private EmptyLayout emptyLayout;
    /**
     * Built once in initView and reused by every pull-down refresh, so stored values that change
     * later are not picked up until the activity is recreated.
     */
    private String url;
    private PullToRefreshScrollView mPullToRefreshScrollView;
    /**
     * Replaced by each successful response whose result is non-null.
     */
    private List<ZdDataBean> mZdDataBean;

    private UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView runs, because initView looks up every view by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_zd_all);
        initView();
    }

    private void initView() {
        TopUtil.setCenterText(this, getResources().getString(R.string.man_send_title));
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);
        // Without extras, postion and isMessage keep their defaults of 0 and null.
        if(getIntent().getExtras()!=null){
            postion=getIntent().getExtras().getInt("position");
            isMessage=getIntent().getExtras().getString("isMessage");
        }
        _ydhid = DataStorage.getData(ZhengdanActivity.this, "ydhid");

        userBean = DataStorage.getLoginData(ZhengdanActivity.this);
        // The login result string is passed as the first argument to HomeAPI.getSupplierOne.
        String _orgaid = userBean.getResult();

        String serviceUrl = DataStorage.getData(ZhengdanActivity.this, "serviceAddress");
        // The service address is used twice: as the URL prefix and as an argument to
        // getSupplierOne, and the final URL is the two joined.
        url = serviceUrl + HomeAPI.getSupplierOne(_orgaid, serviceUrl, _ydhid);
        Log.e("zd", url);

        emptyLayout = (EmptyLayout) findViewById(R.id.empty_zd_list);
        // The empty layout starts visible and is hidden only when a successful response carries a
        // non-null list.
        emptyLayout.setVisibility(View.VISIBLE);

        llBack = (LinearLayout) findViewById(R.id.ll_titlev_back);

        mScrowListView = (ScrowListView) findViewById(R.id.slv_zd_list);

        llToDhd = (LinearLayout) findViewById(R.id.ll_to_dhd_zd);
        llToDhd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches MainActivity's static pager to page index 2 before starting
                // MainActivity, so that pager must already exist when this is tapped.
                MainActivity.mViewPager.setCurrentItem(2);
                IntentUtil.mStartActivity(ZhengdanActivity.this, MainActivity.class);
            }
        });


        mPullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.scv_zd);
        PrtUtils.setPullToRefreshScrollView(mPullToRefreshScrollView, true, false);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same exit rule as onKeyDown: close directly, or first post the position so a
                // subscriber that registers later still receives it.
                if (isMessage == null) {
                    finish();
                } else    {
                    EventBus.getDefault().postSticky(new EventBusUtil(postion));
                    finish();
                }
            }
        });

        // The listener is installed before the first fetch so a pull during that load is handled
        // the same way.
        setRefresh();

        getZdData();
    }

    private void setRefresh() {
        // Only pull-down does work, reloading the same URL; the pull-up callback is empty.
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                getZdData();
                Log.e("下拉", "下拉");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {

            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back, either close directly or post the sticky position event and then close,
        // following the same rule as the title back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(isMessage==null) {
                finish();
            }else    {
                EventBus.getDefault().postSticky(new EventBusUtil(postion));
                finish();
            }

        }

        return super.onKeyDown(keyCode, event);
    }

    private void getZdData() {

        // The callbacks update views, and both stop the refresh indicator so a pull-down never
        // leaves it spinning.
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<ZdMainBean>() {
            @Override
            public void onError(Request request, Exception e) {
                mPullToRefreshScrollView.onRefreshComplete();
                emptyLayout.setVisibility(View.VISIBLE);
                // Error type 1 is used for a failed request, while type 3 marks a successful
                // response whose result is null.
                emptyLayout.setErrorType(1);
            }

            @Override
            public void onResponse(ZdMainBean response) {
                mPullToRefreshScrollView.onRefreshComplete();
                // Success code 1 shows the data and 0 toasts the server message. Any other code
                // only stops the refresh, leaving the list and empty layout as they were.
                if (response.getSuccess() == 1) {
                    mZdDataBean = response.getResult();
                    if (mZdDataBean != null) {
                        emptyLayout.setVisibility(View.GONE);
                        // A fresh adapter is built for each response instead of updating the old
                        // one's list.
                        mZdAdapter = new ZdAdapter(mZdDataBean, ZhengdanActivity.this);
                        mScrowListView.setAdapter(mZdAdapter);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setErrorType(3);
                    }
                } else if (response.getSuccess() == 0) {
                    //提示失败自定义
                    ToastUtil.showToast(ZhengdanActivity.this, response.getMessage());
                }
            }
        });
    }

    /**
     * 整单数据
     */
    public class ZdAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater inflater;
        /**
         * Not null when built from getZdData, which creates the adapter only after checking the
         * result list.
         */
        private List<ZdDataBean> mList;

        public ZdAdapter(List<ZdDataBean> mList, Context context) {
            this.mList = mList;
            mContext = context;
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Row ids are simply the row positions.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {

            ViewHolder holder;
            // Inflates and looks up child views only for new rows; recycled rows get their holder
            // back from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.it_zd_top, null);
                holder.priceTv = (TextView) convertView.findViewById(R.id.tv_zd_it_top_price);
                holder.numv = (TextView) convertView.findViewById(R.id.tv_zd_it_top_num);
                holder.unitTv = (TextView) convertView.findViewById(R.id.tv_zd_it_top_unit);
                holder.mScrowListView = (ScrowListView) convertView.findViewById(R.id.slv_zd_list_child);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // String concatenation turns the amount and count into text whatever their value type.
            holder.priceTv.setText("" + mList.get(i).getFBuyAmount());
            holder.numv.setText("" + mList.get(i).getFZsItemsCount());
            holder.unitTv.setText(mList.get(i).getFZpUnit());

            // Each bind creates a new child adapter over this group's goods, so a recycled row
            // never shows the previous group's items.
            ZdChildAdapter mZdChildAdapter = new ZdChildAdapter(mList.get(i).getFGoodsList());
            holder.mScrowListView.setAdapter(mZdChildAdapter);

            return convertView;
        }

        public class ViewHolder {
            public TextView priceTv;
            public TextView numv;
            public TextView unitTv;
            public ScrowListView mScrowListView;
        }
    }

    /**
     * 整单数据子布局
     */
    public class ZdChildAdapter extends BaseAdapter {

        /**
         * Must be non-null, since getCount calls size on it directly.
         */
        private List<HomeDivideBean.HomeDivideData> FGoodsList;

        public ZdChildAdapter(List<HomeDivideBean.HomeDivideData> FGoodsList) {
            this.FGoodsList = FGoodsList;
        }

        @Override
        public int getCount() {
            return FGoodsList.size();
        }

        @Override
        public Object getItem(int i) {
            return FGoodsList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;

        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {

            ChildViewHolder holder;
            if (convertView == null) {
                holder = new ChildViewHolder();
                // Inflated with the activity as context rather than a passed-in one.
                convertView = LayoutInflater.from(ZhengdanActivity.this).inflate(R.layout.item_classification_search_result_list, null);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_item_search_result_list_title);
                holder.tvIsNew = (TextView) convertView.findViewById(R.id.tv_search_result_list_is_new);
                holder.tvType = (TextView) convertView.findViewById(R.id.tv_search_result_list_which_type);
                holder.tvMonet = (TextView) convertView.findViewById(R.id.tv_search_result_list_money);
                holder.tvMoneyMin = (TextView) convertView.findViewById(R.id.tv_search_result_list_money_min);
                holder.tvMoenyBefore = (TextView) convertView.findViewById(R.id.tv_search_result_list_money_before);
                holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_item_search_result_list_icon);
                holder.llMoney = (LinearLayout) convertView.findViewById(R.id.ll_classification_search_result_money);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
            HomeDivideBean.HomeDivideData topDatas = FGoodsList.get(i);
            // Any exception from the image load is swallowed. The same default icon serves as both
            // the placeholder and the error image.
            try {
                Glide.with(ZhengdanActivity.this).load(topDatas.getFImageUrl()).error(R.drawable.iv_defalute_icon).placeholder(R.drawable.iv_defalute_icon).into(holder.ivIcon);
            } catch (Exception e) {

            }
            holder.tvName.setText(topDatas.getFName());

            //是否新货
            if (topDatas.getFnewGoods().equals("1")) {
                holder.tvIsNew.setVisibility(View.VISIBLE);
            } else {
                holder.tvIsNew.setVisibility(View.GONE);
            }

            //活动类型
            if (topDatas.getFCxtype().equals("0")) {
                holder.tvType.setVisibility(View.GONE);
            } else if (topDatas.getFCxtype().equals("1")) {
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvType.setText(getResources().getString(R.string.buy_now_goods));
            } else if (topDatas.getFCxtype().equals("2")) {
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvType.setText(getResources().getString(R.string.buy_cut_goods));
            } else if (topDatas.getFCxtype().equals("3")) {
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvType.setText(getResources().getString(R.string.buy_send_goods));
            } else if (topDatas.getFCxtype().equals("4")) {
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvType.setText(getResources().getString(R.string.special_goods));
            }
            //是否封盘
            if (DataStorage.getData(ZhengdanActivity.this, "isClose").equals("0")) {
                holder.llMoney.setVisibility(View.VISIBLE);
                holder.tvMonet.setText(topDatas.getFPrice());
                holder.tvMoneyMin.setText(topDatas.getFUnit());
                holder.tvMoenyBefore.setText(topDatas.getFBzkPrice());
            } else {
                holder.llMoney.setVisibility(View.GONE);
            }
            return convertView;
        }

        public class ChildViewHolder {
            ImageView ivIcon;
            public TextView tvName;
            public TextView tvIsNew;
            public TextView tvType;
            public TextView tvMonet;
            public TextView tvMoneyMin;
            public TextView tvMoenyBefore;
            public LinearLayout llMoney;


        }

    }


}
