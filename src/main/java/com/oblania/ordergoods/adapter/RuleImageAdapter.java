/*
 * Shows a list of rule images, each in a SimpleDraweeView loaded from its URL through FrescoUtils.
 * On each bind, getView sets the view's height to the screen width scaled by the image's
 * height-to-width ratio. Rows reuse convertView, with a ViewHolder in its tag that caches the
 * image view.
 */
package com.oblania.ordergoods.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.RuleBean;
import com.smart.library.util.DeviceUtils;
import com.smart.library.util.FrescoUtils;

import java.util.List;

public class RuleImageAdapter extends BaseAdapter {


    private Context mContext;
    private List<RuleBean.ImageDataList> mList;
    private LayoutInflater inflater;
    private LinearLayout.LayoutParams lp;

    public RuleImageAdapter(List<RuleBean.ImageDataList> list, Context context) {
        this.mList = list;
        this.mContext = context;
        inflater = LayoutInflater.from(this.mContext);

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

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_rule_image, null);
            viewHolder.imgIv = convertView.findViewById(R.id.iv_item_rule_img);
            lp = (LinearLayout.LayoutParams) viewHolder.imgIv.getLayoutParams();
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RuleBean.ImageDataList imageDataList=mList.get(position);
        // Worked out again on every bind, because a recycled view still has the height of the
        // image it showed before.
        lp = (LinearLayout.LayoutParams) viewHolder.imgIv.getLayoutParams();
        // Height is the screen width times FHeight / FWidth. For example, a 1080 screen and a 750
        // by 500 image give 1080 × 0.667 = 720. Both values must parse as numbers; a zero width
        // makes the division infinite or NaN before the int cast.
        lp.height = (int) (Double.parseDouble(DeviceUtils.getScreenWidth() + "") * (Double.parseDouble(imageDataList.getFHeight()) /
                Double.parseDouble(imageDataList.getFWidth())));

        viewHolder.imgIv.setLayoutParams(lp);
        viewHolder.imgIv.setImageURI(FrescoUtils.setUri(mList.get(position).getFImageUrl()));


        return convertView;
    }

    class ViewHolder {
        public SimpleDraweeView imgIv;
    }
}
