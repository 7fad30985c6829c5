/*
 * Image picker grid that reads the static list BitmapCompress.bmp directly, so it always reflects
 * whatever that shared list holds when the grid redraws. It shows one cell per bitmap plus a final
 * add cell. That add cell is hidden once five images are chosen.
 */
package com.oblania.ordergoods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.view.BitmapCompress;

/**
 * 上传图片的九宫格: 已选的图片(BitmapCompress.bmp), 最后一格是添加按钮, 选满 5 张后不再显示添加
 */
public class UpLoadGridAdapter extends BaseAdapter {
    private static final int MAX_IMG = 5;
    private LayoutInflater inflater;

    public UpLoadGridAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The extra cell is the add button, which is present even when the list is empty.
        return BitmapCompress.bmp.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no backing bitmap, so it returns null.
        return position < BitmapCompress.bmp.size() ? BitmapCompress.bmp.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_upload_grid, parent, false);
            image = (ImageView) convertView.findViewById(R.id.iv_item_upload_grid);
            // The tag holds the ImageView itself, since each cell has only that one view.
            convertView.setTag(image);
        } else {
            image = (ImageView) convertView.getTag();
        }
        if (position == BitmapCompress.bmp.size()) {
            image.setImageResource(R.drawable.icon_addpic_unfocused);
            // With 3 bitmaps, position 3 shows the add icon. With 5, position 5 equals MAX_IMG and
            // the add cell is GONE, so the grid shows only the five images.
            image.setVisibility(position == MAX_IMG ? View.GONE : View.VISIBLE);
        } else {
            image.setImageBitmap(BitmapCompress.bmp.get(position));
            // Set VISIBLE again because a recycled add cell may have been hidden.
            image.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
