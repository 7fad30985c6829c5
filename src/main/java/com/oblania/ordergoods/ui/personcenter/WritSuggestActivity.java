/*
 * Gathers feedback text and up to five images, and posts them together as a multipart upload.
 * Paths picked in the image selector come back into mSelectPath. Compressed bitmaps for those
 * paths are kept in the shared static list BitmapCompress.bmp, and the grid is refreshed each time
 * one is added. On submit, each bitmap is written as a JPEG to external storage and the files go
 * up with the text, the stored ydhid and the login result. The shared list is cleared on entry and
 * on back press, so images from an earlier visit are not shown or sent.
 */
package com.oblania.ordergoods.ui.personcenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.UpLoadGridAdapter;
import com.oblania.ordergoods.api.PersonalAPI;
import com.oblania.ordergoods.bean.Image;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.ui.order.PreViewActivity;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.utils.TopUtil;
import com.oblania.ordergoods.view.BitmapCompress;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.ToastUtil;
import com.squareup.okhttp.Request;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 反馈意见
 */
public class WritSuggestActivity extends BaseActivity {
	private TextView tvSubmit, tvNum;
	private EditText editContent;
	/**
	 * Read once in initView from DataStorage and sent as the "_ydhid" form parameter.
	 */
	private String _ydhid;
	private RelativeLayout rlChangePage;

	@Override
	@SuppressLint("ResourceAsColor")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_writ_mood);
		TopUtil.setCenterText(this, "意见反馈");
		TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);
		initView();
	}

	private void initView() {
		// Clearing the shared static list here keeps bitmaps left by an earlier screen out of the
		// grid and the upload.
		BitmapCompress.bmp.clear();
		_ydhid = DataStorage.getData(this, "ydhid");
		tvSubmit = (TextView) findViewById(R.id.tv_suggest_submit);
		tvSubmit.setOnClickListener(this);
		tvNum = (TextView) findViewById(R.id.tv_write_mood_num);
		editContent = (EditText) findViewById(R.id.edt_associate_content);
		imageData = (GridView) findViewById(R.id.imagedata);
		gridadapter = new UpLoadGridAdapter(this);
		imageData.setAdapter(gridadapter);
		imageData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Position bmp.size() is the cell just past the last image, e.g. with 2
						// images tapping position 2 opens the selector while 0 or 1 opens the
						// preview; with 5 images that cell equals MAX_IMG and opens the preview
						// instead.
						if (position == BitmapCompress.bmp.size()) {
							if (position == MAX_IMG) {
								GoPreView(position);
							} else {
								Intent intent = new Intent(
										WritSuggestActivity.this,
										MultiImageSelectorActivity.class);
								// 是否显示调用相机拍照
								intent.putExtra("show_camera", true);
								// 最大图片选择数量
								intent.putExtra("max_select_count", MAX_IMG);
								// 设置选择模式
								intent.putExtra("select_count_mode", 1);
								// 默认选择
								if (mSelectPath != null
										&& mSelectPath.size() > 0) {
									// The current paths start out selected, and onActivityResult
									// rebuilds the whole image list from whatever the selector
									// returns.
									intent.putExtra("default_list", mSelectPath);
								}
								startActivityForResult(intent, REQUEST_IMAGE);
							}
						} else {
							GoPreView(position);
						}
					}
				});

		editContent.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
				// Shows the current length against 500, e.g. 12 characters gives "12/500".
				tvNum.setText(s.toString().length() + "/500");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * Passes the full path list and the tapped index in a Bundle under "b"; the reply arrives in
	 * onActivityResult as REQUEST_LOOK.
	 */
	public void GoPreView(int postion) {

		Intent intent = new Intent(this, PreViewActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putStringArrayList("imglist", mSelectPath);
		mBundle.putInt("postion", postion);
		intent.putExtra("b", mBundle);
		startActivityForResult(intent, REQUEST_LOOK);

	}

	private static final int REQUEST_LOOK = 3;
	private UpLoadGridAdapter gridadapter;

	/** Result for preview */
	private ArrayList<String> mSelectPath;

	private static final int MAX_IMG = 5;
	private static final int REQUEST_IMAGE = 2;
	private GridView imageData;

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null result Intent is ignored for both request codes.
		if (data != null) {
			if (requestCode == REQUEST_IMAGE) {

				if (resultCode == RESULT_OK) {
					// Get the result list of select image paths
					mSelectPath = data
							.getStringArrayListExtra("select_result");
					// Cleared first so bmp is rebuilt in the same order as mSelectPath; a path
					// whose compression throws IOException is skipped, shifting later images down
					// one slot.
					BitmapCompress.bmp.clear();
					for (int i = 0; i < mSelectPath.size(); i++) {
						try {
							BitmapCompress.bmp.add(BitmapCompress.revitionImageSize(
									mSelectPath.get(i), i));
							gridadapter.notifyDataSetChanged();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				Log.d("info", BitmapCompress.bmp.size()+"");
			}
			// This branch replaces only mSelectPath and refreshes the grid; bmp is not rebuilt
			// here.
			if (requestCode == REQUEST_LOOK) {
				mSelectPath = data
						.getStringArrayListExtra("select_result");
				gridadapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Parallel arrays filled by postData and handed to the upload call as files and their form
	 * field names.
	 */
	String[] fileName;
	File[] imageFile;

	private void postData() {
		// imagePath is static and bitmapToByte appends to it, so it must be emptied before each
		// submit or earlier files would be counted again.
		imagePath.clear();
		if (BitmapCompress.bmp.size() == 0 && editContent.getText().toString().equals("")) {
			ToastUtil.showToast(WritSuggestActivity.this, "提交内容不能为空！");
			return;
		} else if (BitmapCompress.bmp.size() == 0) {
			// With text but no images, an empty file array and the single name "none" are sent.
			imageFile = new File[0];
			fileName = new String[1];
			fileName[0] = "none";
		} else {
			imageFile = new File[BitmapCompress.bmp.size()];
			fileName = new String[BitmapCompress.bmp.size()];
			for (int i = 0; i < BitmapCompress.bmp.size(); i++) {
				bitmapToByte(BitmapCompress.bmp.get(i), i);
			}

			// bitmapToByte adds one entry per bitmap, so this loop fills both arrays fully, e.g. 3
			// bitmaps give 0.jpg, 1.jpg, 2.jpg under names file0, file1, file2.
			for (int i = 0; i < imagePath.size(); i++) {
				imageFile[i] = new File(imagePath.get(i).getPathFirst(),
						imagePath.get(i).getPathScend());
				fileName[i] = "file" + i;
			}
		}

		// Shown before the asynchronous post; both the error and the response callbacks close it.
		DialogUtil.showRoundProcessDialog(WritSuggestActivity.this, "正在上传...");
		try {
			OkHttpClientManager
					.postAsyn(
							DataStorage.getData(this, "serviceAddress")
									+ PersonalAPI.postImg(),
							new OkHttpClientManager.ResultCallback<UserBean>() {

								@Override
								public void onError(Request request, Exception e) {
									DialogUtil.closeRoundProcessDialog();
								}

								@Override
								public void onResponse(UserBean result) {
									DialogUtil.closeRoundProcessDialog();
									Log.e("", result.toString());
									// Only a success value of "1" finishes the screen; any other
									// result shows the server message and keeps the input.
									if (result.getSuccess().equals("1")) {
										ToastUtil.showToast(WritSuggestActivity.this, "提交成功！");
										finish();
										Log.e("", result.toString());
									} else {
										ToastUtil.showToast(WritSuggestActivity.this,
												result.getMessage());
									}
								}
							}, imageFile, fileName, new OkHttpClientManager.Param(
									"txtValue", editContent.getText().toString()),
							new OkHttpClientManager.Param("_ydhid", _ydhid),new OkHttpClientManager.Param("txtOrgaID", DataStorage
								.getLoginData(this).getResult()));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// 保存图片类
	static List<Image> imagePath = new ArrayList<Image>();

	/**
	 * Encodes bitmap i as a JPEG into "<external storage root>/i.jpg" and records the folder, file
	 * name and full path in an Image added to imagePath. FileOutputStream truncates an existing
	 * file, so a later submit overwrites files with the same index.
	 */
	public static void bitmapToByte(Bitmap in, int i) {

		Image imgage = new Image("", "", 20150224L);
		imgage.setPathFirst(Environment.getExternalStorageDirectory()
				+ File.separator);
		imgage.setPathScend(i + ".jpg");
		imgage.setPath_byte(imgage.getPathFirst() + imgage.getPathScend());

		byte[] photoBytes = null;

		// 将Bitmap转换成byte数组
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// 60 is the JPEG quality on the 0–100 scale used by Bitmap.compress.
		in.compress(Bitmap.CompressFormat.JPEG, 60, baos);
		photoBytes = baos.toByteArray();

		if (photoBytes != null) {
			try {
				new FileOutputStream(new File(imgage.getPath_byte()))
						.write(photoBytes);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (baos != null) {
					try {
						baos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

			}
		}

		// The entry is added even if writing the file failed.
		imagePath.add(imgage);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_suggest_submit:
			postData();
			break;
		}
	}

	/**
	 * Resets the shared bitmap list and BitmapCompress.max before closing, so the next screen
	 * using BitmapCompress starts empty.
	 */
	public void bitmapClear() {
		BitmapCompress.bmp.clear();
		BitmapCompress.max = 0;
		finish();
	}

	/**
	 * Encodes s as UTF-8 for a URL; returns null only if the encoding throws
	 * UnsupportedEncodingException.
	 */
	public static String mEncode(String s) {
		String ume = null;
		try {
			ume = URLEncoder.encode(s, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return ume;
	}

	/**
	 * The back key is consumed and routed through bitmapClear, so leaving this way always drops
	 * the shared images.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			bitmapClear();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
