/*
 * Binds a list of goods records to list rows, inflating each row's layout once and reusing it
 * through a holder kept in the row's tag. The list view asks getCount for the row count and calls
 * getView for each visible position. getView reads the record at that position and fills in the
 * memo line, the cart badge, the price block, the image and the new-goods label. Unless isSpecial
 * is set, it also shows one of four promotion labels. Which price parts appear depends on a stored
 * setting that is read on every bind.
 */
package com.oblania.ordergoods.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.HomeDivideBean;
import com.oblania.ordergoods.db.DataStorage;
import com.smart.library.util.FrescoUtils;

import java.util.List;

public class HomeIntroduceAdapter extends BaseAdapter {
    /**
     * Kept by reference exactly as given to the constructor. Its size is the row count, and
     * positions index straight into it.
     */
    private List<HomeDivideBean.HomeDivideData> mList;
    private Context mContext;
    /**
     * true时不显示促销标签
     */
    private boolean isSpecial = false;

    public HomeIntroduceAdapter(Context mContext, List<HomeDivideBean.HomeDivideData> mList, boolean isSpecial) {
        this.mContext = mContext;
        this.mList = mList;
        this.isSpecial = isSpecial;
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row can be reused, so a new row is inflated and its child
        // views are looked up once. A recycled row brings its holder back through the tag.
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
            holder.tvMeno = (TextView) convertView.findViewById(R.id.tv_item_divide_title_femo);
            holder.tvCar = (TextView) convertView.findViewById(R.id.tv_item_divide_car);
            holder.llCar = (LinearLayout) convertView.findViewById(R.id.ll_item_divide_car);
            // The strike-through flag lives on the view's paint, so setting it once at inflation
            // lasts through every later reuse of the row.
            holder.tvMoneyBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            if (isSpecial) {
                holder.llAll.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                holder.tvButton.setVisibility(View.GONE);
            } else {
                holder.llAll.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                holder.tvButton.setVisibility(View.GONE);
            }

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Everything below runs on every bind, for new and recycled rows alike. It must overwrite
        // whatever an earlier record left in the row.
        HomeDivideBean.HomeDivideData topDatas = mList.get(position);
        if (topDatas.getFmemo().equals("")) {
            holder.tvMeno.setVisibility(View.GONE);
        } else {
            holder.tvMeno.setVisibility(View.VISIBLE);
            holder.tvMeno.setText(topDatas.getFmemo());
        }
        // The cart area has three states. FHasBuy "1" gives the blue style. Otherwise, FHasQty "0"
        // gives the grey style with white text. Any other pair hides the area. For example,
        // FHasBuy "0" with FHasQty "0" takes the grey branch, while FHasBuy "1" shows blue
        // whatever FHasQty holds.
        if (topDatas.getFHasBuy().equals("1")) {
            holder.llCar.setBackgroundResource(R.drawable.shape_line_car_blue_bg);
            holder.llCar.setVisibility(View.VISIBLE);
            holder.ImgCar.setBackgroundResource(R.drawable.iv_lowerright_car);
            holder.tvCar.setText(topDatas.getFBuyQtyDesc());
            holder.tvCar.setTextColor(mContext.getResources().getColor(R.color.blue_text_color));
        } else {
            if (topDatas.getFHasQty().equals("0")) {
                holder.llCar.setBackgroundResource(R.drawable.shape_line_car_gey_bg);
                holder.llCar.setVisibility(View.VISIBLE);
                holder.ImgCar.setBackgroundResource(R.drawable.iv_lowerright_car_grey);
                holder.tvCar.setText(topDatas.getFBuyQtyDesc());
                holder.tvCar.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                holder.llCar.setVisibility(View.GONE);
            }
        }
        // Prices show only when the value stored under "isClose" equals "0". Any other stored
        // value hides the whole price block. When prices are shown, an empty price hides the
        // block, and an empty original price hides only the struck-through text.
        if (DataStorage.getData(mContext, "isClose").equals("0")) {
            if (topDatas.getFPrice().equals("")) {
                holder.llMoney.setVisibility(View.GONE);
            } else {
                holder.llMoney.setVisibility(View.VISIBLE);
                holder.tvMoney.setText(topDatas.getFPrice());
                holder.tvMoneyMin.setText(topDatas.getFUnit());
            }
            if (topDatas.getFBzkPrice().equals("")) {
                holder.tvMoneyBefore.setVisibility(View.GONE);
            } else {
                holder.tvMoneyBefore.setVisibility(View.VISIBLE);
                holder.tvMoneyBefore.setText(topDatas.getFBzkPrice());
            }
        } else {
            holder.llMoney.setVisibility(View.GONE);
        }
        // Any exception thrown while building the URI or handing it to the image view is caught.
        // The remaining fields still bind and the row is returned.
        try {
            holder.ivIcon.setImageURI(FrescoUtils.setUri(topDatas.getFImageUrl()));
        } catch (Exception e) {
        }

        // For new goods, the label is shown and two full-width spaces are put before the name.
        // Otherwise the label is hidden and the name is set unchanged.
        if (topDatas.getFnewGoods().equals("1")) {
            holder.tvIsNew.setVisibility(View.VISIBLE);
            holder.tvTitle.setText("　　" + topDatas.getFName());
        } else {
            holder.tvIsNew.setVisibility(View.GONE);
            holder.tvTitle.setText(topDatas.getFName());
        }

        // Each of the types 0 to 4 sets all four promotion labels, showing at most one and hiding
        // the rest. This means a recycled row drops a label left over from its previous record.
        if (!isSpecial) {
            if (topDatas.getFCxtype().equals("0")) {
                // 0代表没有促销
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
                // The cut label joins two string resources with the record's two amounts, in the
                // order resource, buy amount, resource, return amount. With amounts "100" and
                // "20", it reads the first resource, 100, the second resource, 20.
                holder.tvManCut.setText(mContext.getResources().getString(R.string.buy_cut_man) + topDatas.getFCxBuyAmount() + mContext.getResources().getString(R.string.buy_cut_man_cut) + topDatas.getFCxRtnAmount());
            } else if (topDatas.getFCxtype().equals("3")) {
                holder.tvManCut.setVisibility(View.GONE);
                holder.tvTopNumSpecial.setVisibility(View.GONE);
                holder.tvTopNumTime.setVisibility(View.GONE);
                holder.tvTopNum.setVisibility(View.VISIBLE);
                // The text is cleared, leaving the background drawable as the label's only visible
                // content.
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

    /**
     * Caches the child views of one inflated row. getView creates it at inflation, stores it as
     * the row's tag and reads it back on reuse.
     */
    public static class ViewHolder {
        public TextView tvTitle, tvIsNew, tvMoney, tvMoneyMin, tvMoneyBefore, tvTopNum, tvNum, tvManCut, tvTopNumTime, tvTopNumSpecial, tvButton, tvMeno, tvCar;
        SimpleDraweeView ivIcon;
        ImageView ImgCar;
        LinearLayout llAll, llMoney, llCar;

    }

}
