/*
 * Lets the user pick gift items for one cart entry, within a cap on the total quantity. onCreate
 * reads the gift-list URL, the cap and the cart position from the intent extras. It copies that
 * entry's current gift list from GoodsFragment into FZpList and subtracts the quantities already
 * chosen from the cap. getZpList then loads the offered gifts, copies the chosen quantities onto
 * them and hands them to HomeIntroduceAdapter, whose plus and minus buttons change both the shown
 * item and FZpList while tracking the remaining count in maxSelectNum. Cancel just closes;
 * complete writes FZpList back into the cart entry before closing.
 */
package com.oblania.ordergoods.ui.order;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.ShopingCarChildZpListBean;
import com.oblania.ordergoods.bean.ShopingCarZpBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.ImageUtils;
import com.smart.library.util.JsonUtils;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.NewGridView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车赠品选择
 */
public class ShopCarZpPop extends BaseActivity {

    private NewGridView newGridView;
    private HomeIntroduceAdapter mHomeIntroduceAdapter;
    private TextView qdTv, qdNumTv, qxTv, wcTv;
    /**
     * Remaining quantity the user may still add; it starts as the cap minus the quantities already
     * in the cart entry, falls by one per plus and rises by one per minus.
     */
    private int maxSelectNum;

    private String url;
    private String maxNum;
    /**
     * The cart entry's own gift list; it is only read here, to seed FZpList and the starting
     * total.
     */
    private List<ShopingCarChildZpListBean> ItemList;
    /**
     * Working list of chosen gifts, matched by item ID; it holds copies of the entry's gifts plus
     * any newly added offered items, and replaces the entry's list on complete.
     */
    private List<ShopingCarChildZpListBean> FZpList;

    private TextView noTv, yesTv;

    /**
     * The cap as given in the extras, kept so the chosen count can be shown as allNum minus
     * maxSelectNum.
     */
    private int allNum;
    private int itemPosition;
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.it_shopcar_zp_select);
        url = getIntent().getExtras().getString("zpUrl");
        maxNum = getIntent().getExtras().getString("maxNum");
        // maxNum must be a decimal integer string, or parseInt throws and the screen fails to
        // open.
        maxSelectNum = Integer.parseInt(maxNum);

        itemPosition = getIntent().getExtras().getInt("position");
        // Set as soon as this screen opens, whether or not the user later completes or cancels.
        GoodsFragment.isSelectZp = true;
        ItemList = GoodsFragment.mShopingCarZpListBeans.get(itemPosition).getFZpList();

        FZpList = new ArrayList<>();
        int hasNum = 0;
        for (int i = 0; i < ItemList.size(); i++) {
            // a copy: the counts changed here reach the cart only with 完成
            FZpList.add(new Gson().fromJson(new Gson().toJson(ItemList.get(i)), ShopingCarChildZpListBean.class));
            hasNum += ItemList.get(i).getFQty();
        }
        // With a cap of 5 and 2 gifts already in the entry, allNum stays 5 and maxSelectNum
        // becomes 3, so the counter reads (2/5) once rows are drawn.
        allNum = maxSelectNum;
        maxSelectNum -= hasNum;

        Log.e("赠品", url);
        initView();
    }

    private void initView() {
        newGridView = (NewGridView) findViewById(R.id.gv_zp_select);
        getZpList(url);
        qdTv = (TextView) findViewById(R.id.tv_zp_select_qd);
        qdNumTv = (TextView) findViewById(R.id.tv_zp_select_qdnum);
        qxTv = (TextView) findViewById(R.id.tv_zp_select_qx);
        wcTv = (TextView) findViewById(R.id.tv_zp_select_wc);
        qxTv.setOnClickListener(this);
        wcTv.setOnClickListener(this);

        // Shown only until the adapter draws its first row, which replaces it with the real chosen
        // count.
        qdNumTv.setText("(0/" + maxNum + ")");
        newGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the tapped gift's quantity panel and closes every other one, so at most
                // one panel is open at a time; the adapter reads isOpen in getView.
                if (mShopingCarZpBean.getResult().get(position).isOpen()) {
                    mShopingCarZpBean.getResult().get(position).setOpen(false);
                } else {
                    mShopingCarZpBean.getResult().get(position).setOpen(true);
                }
                for (int i = 0; i < mShopingCarZpBean.getResult().size(); i++) {
                    if (position != i) {
                        mShopingCarZpBean.getResult().get(i).setOpen(false);
                    }
                }
                mHomeIntroduceAdapter.notifyDataSetChanged();
            }
        });


    }


    /**
     * Holds the offered gifts from the last response; the adapter shares its result list, so flags
     * and counts set on it show on the next redraw.
     */
    private ShopingCarZpBean mShopingCarZpBean;

    /**
     * 获取赠品列表
     */
    private void getZpList(String url) {
        // The response arrives later, so the adapter and the grid rows exist only after
        // onResponse; onError only prints the exception.
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) {
                mShopingCarZpBean = new ShopingCarZpBean();
                mShopingCarZpBean = JsonUtils.fromJson(response, ShopingCarZpBean.class);

                // Takes the unit from the first offered gift, so this needs at least one result.
                qdTv.setText("任选" + maxNum + mShopingCarZpBean.getResult().get(0).getFUnit());

                // Matches offered gifts to chosen ones by item ID and copies the chosen quantity
                // and its display text, e.g. quantity 2 with unit 盒 gives 2盒.
                for (int i = 0; i < mShopingCarZpBean.getResult().size(); i++) {
                    for (int j = 0; j < FZpList.size(); j++) {
                        if (mShopingCarZpBean.getResult().get(i).getFItemID() == FZpList.get(j).getFItemID()) {
                            int num = FZpList.get(j).getFQty();
                            mShopingCarZpBean.getResult().get(i).setFQty(num);
                            mShopingCarZpBean.getResult().get(i).setFZsQty(num + mShopingCarZpBean.getResult().get(i).getFUnit());
                        }
                    }
                }

                mHomeIntroduceAdapter = new HomeIntroduceAdapter(ShopCarZpPop.this, mShopingCarZpBean.getResult());
                newGridView.setAdapter(mHomeIntroduceAdapter);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_zp_select_qx:
                // Leaves the cart entry untouched, so all changes made to FZpList are dropped.
                finish();
                break;
            case R.id.tv_zp_select_wc:
                // Replaces the cart entry's list with FZpList, which now holds the updated copies
                // and any newly added gifts.
                GoodsFragment.mShopingCarZpListBeans.get(itemPosition).setFZpList(FZpList);
                finish();
                break;
        }
    }

    /**
     * Draws each offered gift with its price struck through, a +quantity badge and, when open, a
     * plus/minus panel; its buttons edit the mList items as well as the activity's FZpList and
     * maxSelectNum.
     */
    public class HomeIntroduceAdapter extends BaseAdapter {
        private Context mContext;
        private List<ShopingCarChildZpListBean> mList;

        public HomeIntroduceAdapter(Context context, List<ShopingCarChildZpListBean> list) {

            mContext = context;
            mList = list;

        }

        public int getCount() {
            return mList.size();
        }

        public Object getItem(int position) {
            return mList.get(position);
        }

        public long getItemId(int position) {
            // Every row reports id 0; the click listener here goes by position instead.
            return 0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates and caches the child views only for a new row; a reused row takes its
            // holder from the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.it_shopcar_zp_select_child, null);
                viewHolder.tvTitle = (TextView) convertView
                        .findViewById(R.id.iv_sp_zp_c_name);
                viewHolder.tvPrize = (TextView) convertView
                        .findViewById(R.id.iv_sp_zp_c_price);
                viewHolder.tvPrize.getPaint().setFlags(
                        Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.tvNum = (TextView) convertView
                        .findViewById(R.id.iv_sp_zp_c_num);


                viewHolder.tvSelectNum = (TextView) convertView.findViewById(R.id.ll_sp_zp_c_selectnum);
                viewHolder.jiaRl = (RelativeLayout) convertView.findViewById(R.id.rl_sp_zp_c_jia);
                viewHolder.jianRl = (RelativeLayout) convertView.findViewById(R.id.rl_sp_zp_c_jian);
                viewHolder.ivIcon = (ImageView) convertView
                        .findViewById(R.id.iv_sp_zp_c_icon);
                viewHolder.ivJia = (ImageView) convertView.findViewById(R.id.ll_sp_zp_c_jia);
                viewHolder.ivJian = (ImageView) convertView.findViewById(R.id.ll_sp_zp_c_jian);
                viewHolder.llSelectNum = (LinearLayout) convertView.findViewById(R.id.ll_sp_zp_c_getnum);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.tvTitle.setText(mList.get(position).getFName());
            viewHolder.tvPrize.setText("¥" + mList.get(position).getFPrice());

            // The image is requested only on an item's first binding; clearing isFirst before the
            // request stops later redraws, such as those after each plus or minus, from requesting
            // it again.
            if (mList.get(position).isFirst()) {
                mList.get(position).setFirst(false);
                ImageUtils.setSelectImage(DataStorage.getData(mContext, "serviceAddress") + mList.get(position).getFImageUrl(), viewHolder.ivIcon, R.drawable.iv_defalute_icon, R.drawable.iv_defalute_icon, R.drawable.iv_defalute_icon, 5);
            }

            if (mList.get(position).isOpen()) {
                viewHolder.llSelectNum.setVisibility(View.VISIBLE);
            } else {
                viewHolder.llSelectNum.setVisibility(View.GONE);
            }
            // The +quantity badge appears only for gifts with a quantity above zero.
            if (mList.get(position).getFQty() > 0) {
                viewHolder.tvNum.setVisibility(View.VISIBLE);
                viewHolder.tvNum.setText("+" + mList.get(position).getFQty());
            } else {
                viewHolder.tvNum.setVisibility(View.GONE);
            }

            viewHolder.tvSelectNum.setText("" + mList.get(position).getFQty());

            final int nowPosition = position;
            // Recomputed on each row draw as chosen = allNum - maxSelectNum, e.g. 5 - 3 gives
            // (2/5).
            qdNumTv.setText("(" + (allNum - maxSelectNum) + "/" + maxNum + ")");

            viewHolder.jiaRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int num = mList.get(nowPosition).getFQty();
                    // Adds one only while quota remains; num + 1 is summed before the unit is
                    // appended, so 2 with 盒 gives 3盒.
                    if (maxSelectNum > 0) {
                        mList.get(nowPosition).setFQty(num + 1);
                        mList.get(nowPosition).setFZsQty(num + 1 + mList.get(nowPosition).getFUnit());
                        maxSelectNum = maxSelectNum - 1;

                        // hase keeps the index of a matching FZpList entry; when none matches, the
                        // offered item object itself is added, so later plus and minus on it
                        // change that same entry.
                        int hase = -1;
                        for (int i = 0; i < FZpList.size(); i++) {
                            if (FZpList.get(i).getFItemID() == mList.get(nowPosition).getFItemID()) {
                                FZpList.get(i).setFQty(mList.get(nowPosition).getFQty());
                                FZpList.get(i).setFZsQty(mList.get(nowPosition).getFZsQty());
                                hase = i;
                            }
                        }
                        if (hase == -1) {
                            FZpList.add(mList.get(nowPosition));
                        }
                        // Redrawing refreshes the panel, badge and counter for every row.
                        notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast(mContext, "赠品数已达上限");
                    }
                }
            });

            viewHolder.jianRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num = mList.get(nowPosition).getFQty();
                    // Stops at zero; each minus returns one to the quota, and matching FZpList
                    // entries take the new quantity while staying in the list even at 0.
                    if (num > 0) {
                        mList.get(nowPosition).setFQty(num - 1);
                        mList.get(nowPosition).setFZsQty(num - 1 + mList.get(nowPosition).getFUnit());
                        maxSelectNum = maxSelectNum + 1;
                        for (int i = 0; i < FZpList.size(); i++) {
                            if (FZpList.get(i).getFItemID() == mList.get(nowPosition).getFItemID()) {
                                FZpList.get(i).setFQty(mList.get(nowPosition).getFQty());
                                FZpList.get(i).setFZsQty(mList.get(nowPosition).getFZsQty());
                            }
                        }
                        notifyDataSetChanged();
                    }
                }
            });
            return convertView;
        }

        /**
         * Caches a row's child views in the row's tag so reused rows skip the lookups.
         */
        public class ViewHolder {
            public TextView tvTitle, tvNum, tvPrize, tvSelectNum;
            public RelativeLayout jiaRl, jianRl;
            public ImageView ivIcon, ivJia, ivJian;
            public LinearLayout llSelectNum;
        }
    }
}
