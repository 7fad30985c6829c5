/*
 * Shows a list of image paths full-screen in a ViewPager with a "current/total" title. It works in
 * one of two modes. Read-only mode takes "imageList" and "position" from the intent extras. Delete
 * mode takes a Bundle "b" carrying "imglist" and "postion". In delete mode the title bar's right
 * button removes the current image, and after each removal the remaining list is put in the
 * result. Removing the last image closes the screen.
 */
package com.oblania.ordergoods.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.utils.TopUtil;
import com.oblania.ordergoods.view.BitmapCompress;

import java.util.ArrayList;

/**
 * 图片大图预览: extras "imageList"/"position" 只看; 意见反馈传 Bundle "b"("imglist"/"postion")时可删除,
 * 返回剩下的图片 "select_result"
 */
public class PreViewActivity extends BaseActivity {
    private ViewPager viewPager;
    private ArrayList<String> imageList;
    private boolean canDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_preview);
        Bundle bundle = getIntent().getBundleExtra("b");
        // The presence of the "b" bundle alone switches on delete mode.
        canDelete = bundle != null;
        int position;
        if (canDelete) {
            imageList = bundle.getStringArrayList("imglist");
            position = bundle.getInt("postion");
        } else {
            imageList = getIntent().getExtras().getStringArrayList("imageList");
            position = getIntent().getExtras().getInt("position");
        }
        // A missing list becomes empty, so the adapter and title still work with a count of 0.
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, canDelete ? 1 : 0);
        TopUtil.setRightText(this, "删除");
        viewPager = (ViewPager) findViewById(R.id.vp_preview);
        viewPager.setOnPageChangeListener(this);
        showImages(position);
    }

    private void showImages(int position) {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(PreViewActivity.this);
                Glide.with(PreViewActivity.this).load(imageList.get(position)).error(R.drawable.iv_defalute_icon).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // A fresh adapter is set on each call, so after a deletion every page is rebuilt from the
        // shortened list.
        viewPager.setCurrentItem(position);
        // Called by hand because setCurrentItem does not report a page that is already current,
        // e.g. position 0 on a new adapter, and the title would otherwise keep its old count.
        onPageSelected(position);
    }

    @Override
    public void onPageSelected(int position) {
        TopUtil.setCenterText(this, (position + 1) + "/" + imageList.size());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ll_titlev_more && canDelete && imageList.size() > 0) {
            int position = viewPager.getCurrentItem();
            // The entry at the same index is also removed from BitmapCompress.bmp, keeping the two
            // lists position for position.
            imageList.remove(position);
            BitmapCompress.bmp.remove(position);
            // The result is set on every deletion, so leaving in any way after at least one
            // removal returns the reduced list.
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", imageList));
            if (imageList.size() == 0) {
                finish();
            } else {
                // The shown page stays at the deleted index unless that was the last one, e.g.
                // deleting index 2 of 3 leaves 2 images and shows index 1.
                showImages(Math.min(position, imageList.size() - 1));
            }
        }
    }
}
