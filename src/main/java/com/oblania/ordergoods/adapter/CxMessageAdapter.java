/*
 * Renders message rows from MessageData beans, reusing inflated rows through a ViewHolder kept in
 * each view's tag. The read flag picks grey or default colors for the body text. FCxTypeID picks
 * one of two styles for the title badge and decides whether the date range and the tip icon
 * appear.
 */
package com.oblania.ordergoods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.MessageBean;

import java.util.List;

public class CxMessageAdapter extends BaseAdapter {
    private List<MessageBean.MessageData> mList;
    private Context mContext;
    private LayoutInflater inflater;

    public CxMessageAdapter(List<MessageBean.MessageData> list, Context context) {
        mList = list;
        mContext = context;
        // The inflater is built once from the constructor's context and reused for every new row.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView==null)
        {
            holder=new ViewHolder();
            convertView=inflater.inflate( R.layout.item_cx_message,null);
            holder.imgTip=(ImageView)convertView.findViewById(R.id.tip);
            holder.tvType=(TextView)convertView.findViewById(R.id.tv_item_cx_message_type);
            holder.tvTime=(TextView)convertView.findViewById(R.id.tv_item_cx_message_time);
            holder.tvContent=(TextView)convertView.findViewById(R.id.tv_item_cx_message_content);
            holder.tvData=(TextView)convertView.findViewById(R.id.tv_item_cx_message_data);
            convertView.setTag(holder);
        }else
        {
            holder= (ViewHolder) convertView.getTag();
        }
        MessageBean.MessageData messageData=mList.get(position);
        // FRead "1" turns the content and date text grey, and any other value restores the default
        // color. Setting both cases matters because a recycled row keeps the previous row's color.
        if (messageData.getFRead().equals("1"))
        {
            holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.grey));
            holder.tvData.setTextColor(mContext.getResources().getColor(R.color.grey));
        }else
        {
            holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.defalute_text_color));
            holder.tvData.setTextColor(mContext.getResources().getColor(R.color.defalute_text_color));
        }
        // Type id "0" gets a transparent grey title, an empty date line and a visible tip icon.
        // Any other id gets the blue badge, white title text and the cx_message_data_name prefix
        // before FDateRange. Because the literal comes first, a null id falls into the else branch
        // instead of throwing.
        if ("0".equals(messageData.getFCxTypeID()))
        {
            holder.tvType.setBackgroundResource(R.drawable.transparent);
            holder.tvType.setTextColor(mContext.getResources().getColor(R.color.grey));
            holder.tvData.setText("");
            holder.imgTip.setVisibility(View.VISIBLE);
        }else
        {
            holder.tvType.setBackgroundResource(R.drawable.shape_line_blue_bg);
            holder.tvType.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tvData.setText(mContext.getResources().getString(R.string.cx_message_data_name)+messageData.getFDateRange());
            holder.imgTip.setVisibility(View.GONE);
        }
        // Title, time and text are set the same way for every type.
        holder.tvType.setText(messageData.getFTitle());
        holder.tvTime.setText(messageData.getFTime());
        holder.tvContent.setText(messageData.getFtext());
        return convertView;
    }
    class ViewHolder
    {
        public ImageView imgTip;
        public TextView tvType;
        public TextView tvTime;
        public TextView tvContent;
        public TextView tvData;
    }
}
