/*
 * Shows a product list in which each row carries its own nested list of attached items, and both
 * lists use the ViewHolder pattern. For each DzcxResultBean, DzcxGoodsAdapter fills in the name,
 * unit, price, image and a cart badge. It then builds a fresh ZpAdapter over that product's
 * getFPreSendList and sets it on the row's ScrowListView. Tapping a nested item opens
 * ProductDetailActivity with that item's id, found through the outer row's position and the inner
 * click index.
 */
package com.oblania.ordergoods.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.DzcxResultBean;
import com.oblania.ordergoods.bean.HomeDivideBean;
import com.oblania.ordergoods.ui.order.ProductDetailActivity;
import com.smart.library.util.FrescoUtils;
import com.smart.library.util.IntentUtil;
import com.smart.library.view.ScrowListView;

import java.util.List;

public class DzcxGoodsAdapter extends BaseAdapter {


    /**
     * The caller's list, indexed directly by every adapter method.
     */
    private List<DzcxResultBean> mList ;

    private Context mContext;
    private LayoutInflater inflater;

    public DzcxGoodsAdapter(Context mContext, List<DzcxResultBean> mList) {
        super();
        this.mContext = mContext;
        this.mList = mList;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The first inflation caches the child views in the tag, and a recycled row reuses them.
        // Every field below is set on each bind so that a recycled row shows no leftover data.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.it_dzcx_goods_list, null);
            holder.iconIv = (SimpleDraweeView)convertView.findViewById(R.id.iv_dzcx_goods_icon);
            holder.nameTv = (TextView)convertView.findViewById(R.id.iv_dzcx_goods_name);
            holder.priceTv = (TextView)convertView.findViewById(R.id.iv_dzcx_goods_price);
            holder.unitTv = (TextView)convertView.findViewById(R.id.iv_dzcx_goods_unit);
            holder.ivCar = (ImageView)convertView.findViewById(R.id.iv_dzcx_list_car_new);
            holder.tvCar = (TextView)convertView.findViewById(R.id.tv_dzcx_list_car_new);
            holder.llCar = (LinearLayout)convertView.findViewById(R.id.ll_dzcx_list_car_new);
            holder.lvZp = (ScrowListView)convertView.findViewById(R.id.lv_dzcx_goods_zp);
            holder.llPrice = (LinearLayout)convertView.findViewById(R.id.ll_dzcx_goods_money);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Badge state works in three cases. FHasBuy 1 shows the blue badge with FBuyQtyDesc in
        // blue text. Otherwise, FHasQty "0" shows the grey badge with white text. Any other
        // FHasQty hides the badge entirely.
        if (mList.get(position).getFHasBuy()==1)
        {
            holder.llCar.setBackgroundResource(R.drawable.shape_line_car_blue_bg);
            holder.llCar.setVisibility(View.VISIBLE);
            holder.ivCar.setBackgroundResource(R.drawable.iv_lowerright_car);
            holder.tvCar.setText(mList.get(position).getFBuyQtyDesc());
            holder.tvCar.setTextColor(mContext.getResources().getColor(R.color.blue_text_color));

        }else
        {
            if (mList.get(position).getFHasQty().equals("0"))
            {
                holder.llCar.setBackgroundResource(R.drawable.shape_line_car_gey_bg);
                holder.llCar.setVisibility(View.VISIBLE);
                holder.ivCar.setBackgroundResource(R.drawable.iv_lowerright_car_grey);
                holder.tvCar.setText(mList.get(position).getFBuyQtyDesc());
                holder.tvCar.setTextColor(mContext.getResources().getColor(R.color.white));
            }else
            {
                holder.llCar.setVisibility(View.GONE);
            }
        }
        holder.nameTv.setText(mList.get(position).getFName());
        holder.unitTv.setText(mList.get(position).getFUnit());
        // An empty FPrice hides the whole price layout instead of showing an empty value.
        if (mList.get(position).getFPrice().equals(""))
        {
            holder.llPrice.setVisibility(View.GONE);
        }else
        {
            holder.llPrice.setVisibility(View.VISIBLE);
            holder.priceTv.setText(mList.get(position).getFPrice());
        }
        // FrescoUtils.setUri turns the image URL into the Uri that the SimpleDraweeView loads.
        holder.iconIv.setImageURI(FrescoUtils.setUri(mList.get(position).getFImageUrl()));
        // A new inner adapter is created on every bind, so a recycled row always shows the current
        // product's attached items.
        final ZpAdapter mZpAdapter = new ZpAdapter(mList.get(position).getFPreSendList(),mContext,mList.get(position).getFmemo().toString());

        Log.e("memo","======="+mList.get(position).getFmemo().toString());
        holder.lvZp.setAdapter(mZpAdapter);
        // psi is the index within the nested list, so the id comes from the outer row's
        // FPreSendList at that index. As with the outer list, the cast requires mContext to be an
        // Activity.
        holder.lvZp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int psi, long id) {
                Bundle bundle=new Bundle();
                bundle.putString("itemId",""+mList.get(position).getFPreSendList().get(psi).getFItemID());
                IntentUtil.mStartActivityWithBundle((Activity) mContext, ProductDetailActivity.class,bundle);
            }
        });
        return convertView;
    }
    public static class ViewHolder{
        public SimpleDraweeView iconIv;
        public TextView nameTv;
        public TextView priceTv;
        public TextView tvCar;
        public TextView unitTv;
        public ScrowListView lvZp;
        ImageView ivCar;
        public LinearLayout llCar;
        public LinearLayout llPrice;

    }
    /**
     * Non-static inner adapter over one product's attached items. Each outer bind creates its own
     * instance with its own list and inflater.
     */
    public class ZpAdapter extends BaseAdapter{


        private List<HomeDivideBean.HomeDivideData> FPreSendList;

        private Context mContext;
        private LayoutInflater inflater;
        private String memo;

        public ZpAdapter(List<HomeDivideBean.HomeDivideData> FPreSendList,
                         Context mContext,String memo) {
            super();
            this.FPreSendList = FPreSendList;
            this.mContext = mContext;
            this.memo=memo;
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return FPreSendList.size();
        }

        @Override
        public Object getItem(int position) {
            return FPreSendList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ZpViewHolder holder;

            // The same recycling scheme as the outer adapter, using ZpViewHolder as the tag.
            if(convertView == null){
                holder = new ZpViewHolder();
                convertView= LayoutInflater.from(mContext).inflate(R.layout.it_dzcx_goods_list_zp, null);
                holder.zpIconIv = (SimpleDraweeView)convertView.findViewById(R.id.iv_dzcx_goods_zp_icon);
                holder.zpNameTv = (TextView)convertView.findViewById(R.id.iv_dzcx_goods_zp_name);
                holder.zpPriceTv = (TextView)convertView.findViewById(R.id.iv_dzcx_goods_zp_price);
                holder.zpDpTv = (TextView)convertView.findViewById(R.id.tv_dzcx_send_num);
                convertView.setTag(holder);
            }else{
                holder = (ZpViewHolder) convertView.getTag();
            }

            holder.zpNameTv.setText(FPreSendList.get(position).getFName());
            // An empty FPrice hides the price line. Otherwise the line is the jiaobiao string, the
            // price and the unit joined with no separators; for example, price 5 with unit box
            // gives the prefix followed by 5box.
            if (FPreSendList.get(position).getFPrice().equals(""))
            {
                holder.zpPriceTv.setVisibility(View.GONE);
            }else
            {
                holder.zpPriceTv.setVisibility(View.VISIBLE);
                holder.zpPriceTv.setText(mContext.getResources().getString(R.string.jiaobiao)+FPreSendList.get(position).getFPrice()+FPreSendList.get(position).getFUnit());
            }

            // Each attached item shows its own getFmemo text.
            holder.zpDpTv.setText(FPreSendList.get(position).getFmemo());
            // The icon loads through the same FrescoUtils.setUri conversion as the outer row.
            holder.zpIconIv.setImageURI(FrescoUtils.setUri(FPreSendList.get(position).getFImageUrl()));
            return convertView;
        }

        public class ZpViewHolder{
            public SimpleDraweeView zpIconIv;
            public TextView zpNameTv;
            public TextView zpPriceTv;
            public TextView zpDpTv;
        }
    }
}
