/*
 * Lets the user pick images from the device's media store, shown newest first in a grid whose
 * first cell can open the camera. In multi mode a tap toggles selection up to maxCount, and the
 * title bar's "done" button returns the paths. In single mode the first tap returns at once.
 * resultList is shared by the grid's check marks, the done counter and the returned result. A
 * camera photo is written into a new media-store entry, and its path is added before returning.
 */
package com.oblania.ordergoods.ui.personcenter;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.Image;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片: 列出手机里的图片(新的在前), 第一格可拍照(show_camera);
 * 多选(select_count_mode 1)时点选/取消, 最多 max_select_count 张, 标题栏"完成"带回选中的路径(select_result);
 * 单选时点一张就带回
 */
public class MultiImageSelectorActivity extends BaseActivity {
    private static final int REQUEST_CAMERA = 100;
    private boolean showCamera;
    private int maxCount;
    private int mode;
    /**
     * Ordered paths returned as "select_result"; seeded from "default_list" so an earlier
     * selection shows as checked and counts toward the limit.
     */
    private ArrayList<String> resultList = new ArrayList<>();
    private List<Image> images = new ArrayList<>();
    private ImageGridAdapter adapter;
    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_multi_image_selector);
        TopUtil.setCenterText(this, "选择图片");
        Intent intent = getIntent();
        showCamera = intent.getBooleanExtra("show_camera", true);
        maxCount = intent.getIntExtra("max_select_count", 9);
        mode = intent.getIntExtra("select_count_mode", 1);
        ArrayList<String> defaultList = intent.getStringArrayListExtra("default_list");
        if (defaultList != null) {
            resultList.addAll(defaultList);
        }
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, mode == 1 ? 1 : 0);
        // Shows the seeded count at once, e.g. two default paths with the default limit give
        // "完成(2/9)".
        updateDone();
        loadImages();
        GridView gridView = (GridView) findViewById(R.id.gv_multi_image);
        adapter = new ImageGridAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    /**
     * 查出手机里的图片, 按添加时间倒序
     */
    private void loadImages() {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED};
        // Only the file path, display name and date added are read, sorted by date added
        // descending, so the newest images come first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            // Media-store rows whose file is gone or whose path is null are skipped, so every grid
            // cell points at an existing file.
            if (path != null && new File(path).exists()) {
                images.add(new Image(path, cursor.getString(1), cursor.getLong(2)));
            }
        }
        cursor.close();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With showCamera on, grid position 0 is the camera cell, not an image.
        if (showCamera && position == 0) {
            openCamera();
            return;
        }
        // The camera cell shifts image positions by one, e.g. grid position 3 maps to images index
        // 2.
        String path = images.get(showCamera ? position - 1 : position).path;
        // Any mode other than 1 is single choice: the list is replaced by this one path and the
        // screen returns right away.
        if (mode != 1) {
            resultList.clear();
            resultList.add(path);
            finishWithResult();
            return;
        }
        // The contains check comes before the limit check, so a selected image can still be
        // unchecked when the limit is reached.
        if (resultList.contains(path)) {
            resultList.remove(path);
        } else if (resultList.size() >= maxCount) {
            ToastUtil.showToast(this, "最多只能选择" + maxCount + "张图片");
            return;
        } else {
            resultList.add(path);
        }
        adapter.notifyDataSetChanged();
        updateDone();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ll_titlev_more) {
            finishWithResult();
        }
    }

    private void updateDone() {
        TopUtil.setRightText(this, "完成(" + resultList.size() + "/" + maxCount + ")");
    }

    private void finishWithResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra("select_result", resultList);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 拍照: 照片存进相册的新条目
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtil.showToast(this, "没有可用的相机");
            return;
        }
        // An empty media-store entry is made first so the camera writes its photo into it through
        // EXTRA_OUTPUT.
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // cameraUri is null unless a capture started here, so unrelated results are ignored.
        if (requestCode != REQUEST_CAMERA || cameraUri == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            Cursor cursor = getContentResolver().query(cameraUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst() && cursor.getString(0) != null) {
                    // In single mode the photo replaces any earlier choice; in multi mode it is
                    // added to the selection.
                    if (mode != 1) {
                        resultList.clear();
                    }
                    resultList.add(cursor.getString(0));
                }
                cursor.close();
            }
            finishWithResult();
        } else {
            // A cancelled capture removes the empty entry made in openCamera, so no blank image is
            // left in the media store.
            getContentResolver().delete(cameraUri, null, null);
        }
        cameraUri = null;
    }

    class ImageGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra cell is counted when the camera cell is shown.
            return images.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            // The camera cell has no data item, so it returns null and getView handles it
            // separately.
            return showCamera && position == 0 ? null : images.get(showCamera ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(MultiImageSelectorActivity.this).inflate(R.layout.item_multi_image, parent, false);
            }
            ImageView ivImage = (ImageView) convertView.findViewById(R.id.iv_item_multi_image);
            ImageView ivCheck = (ImageView) convertView.findViewById(R.id.iv_item_multi_image_check);
            // Both views are set in each branch because a recycled convertView may come from the
            // other kind of cell, e.g. a hidden check mark left by the camera cell.
            if (showCamera && position == 0) {
                ivImage.setImageResource(R.drawable.icon_camera);
                ivCheck.setVisibility(View.GONE);
            } else {
                Image image = (Image) getItem(position);
                Glide.with(MultiImageSelectorActivity.this).load(new File(image.path))
                        .placeholder(R.drawable.iv_defalute_icon).centerCrop().into(ivImage);
                ivCheck.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
                ivCheck.setImageResource(resultList.contains(image.path) ? R.drawable.icon_image_selected : R.drawable.icon_image_unselected);
            }
            return convertView;
        }
    }
}
