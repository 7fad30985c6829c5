/*
 * Collects an application to join: name, company, phone, a picked province/city/area plus detail
 * address, four level choices and any number of photos, and sends them as one GET request built
 * from the base URL passed in the intent. onCreate wires the views, starts a location lookup that
 * fills `address`, fetches the four level lists from the server, and posts a Handler message that
 * parses a bundled province file on a background thread. Photos are captured into `tempFile`,
 * re-encoded, uploaded by POST and inserted into `allList` just before the camera tile, which
 * stays last. Every text change or picker selection re-runs isComplete to recolour the submit
 * button, and the submit tap itself is also gated on isComplete.
 */
package com.oblania.ordergoods.ui.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.UpLoadImageAdapter;
import com.oblania.ordergoods.api.PersonalAPI;
import com.oblania.ordergoods.api.UserAPI;
import com.oblania.ordergoods.bean.AddMySupplierBean;
import com.oblania.ordergoods.bean.CameraBean;
import com.oblania.ordergoods.bean.ImageSuccessBean;
import com.oblania.ordergoods.bean.LevelBean;
import com.oblania.ordergoods.bean.MapModel;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.utils.FileUtils;
import com.oblania.ordergoods.utils.LocationManager;
import com.oblania.ordergoods.utils.TopUtil;
import com.oblania.ordergoods.view.BitmapCompress;
import com.oblania.ordergoods.view.widget.yzf.pickerview.GetJsonDataUtil;
import com.oblania.ordergoods.view.widget.yzf.pickerview.bean.JsonBean;
import com.smart.library.manager.AppManager;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.IntentUtil;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.AlertDialog;
import com.smart.library.view.NewGridView;
import com.squareup.okhttp.Request;
import com.jalrovex.ui.pickerview.OptionsPickerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Acts as the TextWatcher for all five edit fields and handles clicks for the submit button, the
 * region selector and the four level rows in onClick.
 */
@SuppressLint("ResourceAsColor")
public class ApplyInitQituoActivity extends BaseActivity implements TextWatcher {

    /**
     * All five fields are watched, but isComplete ignores etRecommender, so the recommender is
     * optional; it is sent trimmed while the other fields are sent as typed.
     */
    private EditText editName,   editCompany, editPhone, editAddressDetail
            , etRecommender;
    /**
     * Tapping one of these rows opens the single-column level picker; the matching TextView below
     * receives the chosen level and its text is sent with the request.
     */
    private RelativeLayout qiaotuo, wangzi, kongkong,masuo;
    private TextView qiaotuo_tv, wangzi_tv, kongkong_tv,masuo_tv;
    /**
     * Rebuilt by initNoLinkOptionsPicker on every row tap, so it always reads the current
     * showLevels.
     */
    private OptionsPickerView pvNoLinkOptions;
    private ImageView ivIcon;
    private TextView tvSubmit, address_select_tv;
    private NewGridView girdIcon;
    /**
     * Read from the launching intent's extras in initView; `service` is the base URL prefixed to
     * every request this screen makes.
     */
    private String _ydhid, imageUrl,service;
    /**
     * The three picker lists are parallel: options2Items.get(p) holds the cities of province p,
     * and options3Items.get(p).get(c) holds the areas of city c, with at least one entry per city.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Non-null once the province parse has started, so a repeated MSG_LOAD_DATA does not start a
     * second thread.
     */
    private Thread thread;
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Set only on the main thread when MSG_LOAD_SUCCESS arrives; the region picker refuses to open
     * until then.
     */
    private boolean isLoaded = false;
    /**
     * Filled only by the location callback; isComplete requires it to be non-empty, so the form
     * cannot be completed until a location result arrives.
     */
    private String address = "";
    private boolean isSubmit = false;
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    /**
     * Camera output and upload source; replaced with a new temp file after each successful upload,
     * so the next capture does not overwrite an uploaded image.
     */
    private File tempFile;
    private Bitmap mBitmap;
    private static final int PHOTO_REQUEST_TAKEPHOTO = 5;// 拍照
    /**
     * Grid entry flagged as camera with an empty URL; tapping it opens the camera rather than
     * deleting it, so it is never removed and stays the last element of allList.
     */
    private CameraBean cameraSelect = new CameraBean();
    /**
     * Uploaded photos in order followed by the camera tile; addApplyInit skips the last element
     * for this reason.
     */
    private ArrayList<CameraBean> allList = new ArrayList<>();
    private UpLoadImageAdapter gridadapter;
    /**
     * Filled by getLevelData from the groups whose FValue1 is "1", "2", "3" and "4" respectively.
     */
    private ArrayList<String> qituoLevels = new ArrayList<>();
    private ArrayList<String> wangziLevels = new ArrayList<>();
    private ArrayList<String> kongkognLevels = new ArrayList<>();
    private ArrayList<String> masuoLevels = new ArrayList<>();
    /**
     * Copy of the list for the row last tapped; emptyLevels always holds a single "" for the two
     * outer picker columns.
     */
    private ArrayList<String> showLevels = new ArrayList<>();
    private ArrayList<String> emptyLevels = new ArrayList<>();
    /**
     * 1 to 4 for the qiaotuo, wangzi, kongkong and masuo rows; decides which TextView the level
     * picker writes to.
     */
    private int selectType;
    /**
     * Comma-joined relative image URLs; only overwritten when submitting, so it keeps its previous
     * value otherwise.
     */
    private String imageurl="";

    /**
     * Order matters: initView reads `service` and `_ydhid` and finds the views before initListener
     * attaches listeners to them and getLevelData builds its URL.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_apply_init_qiaotuo);
        initTopView();
        initView();
        initListener();
        initCamerData();
        getLevelData();
        // Handled by mHandler, which starts the background parse of the province data.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    private void initView() {
        // Created before anything else so openCamera always has a target file.
        tempFile = FileUtils.createTmpFile(ApplyInitQituoActivity.this);
        // The launching intent must carry extras; getExtras() is dereferenced directly for all
        // three keys.
        _ydhid = getIntent().getExtras().getString("_ydhid");
        imageUrl = getIntent().getExtras().getString("currentImage");
        service = getIntent().getExtras().getString("loginServise");
        ivIcon = (ImageView) findViewById(R.id.iv_apply_init_icon);
        // Shows the passed image, falling back to the default drawable while loading or on error.
        Glide.with(this).load(imageUrl).error(R.drawable.iv_defalute_login_main).placeholder(R.drawable.iv_defalute_login_main).
                diskCacheStrategy(DiskCacheStrategy.ALL).into(ivIcon);
        editName = (EditText) findViewById(R.id.edit_apply_init_name);
        etRecommender = (EditText) findViewById(R.id.tv_apply_init_recommender);
        editCompany = (EditText) findViewById(R.id.edit_apply_init_company);
        editPhone = (EditText) findViewById(R.id.edit_apply_init_phone);
        editAddressDetail = (EditText) findViewById(R.id.edit_apply_init_address_detail);
        tvSubmit = (TextView) findViewById(R.id.tvapply_init_sure);
        address_select_tv = (TextView) findViewById(R.id.address_select_tv);
        girdIcon = (NewGridView) findViewById(R.id.grid_apply_init_icon);
        // Starts grey because the form begins empty; onTextChanged and the pickers switch it to
        // blue once isComplete holds.
        tvSubmit.setBackgroundResource(R.drawable.shape_line_grey_bg);
        qiaotuo = (RelativeLayout) findViewById(R.id.qiaotuo);
        wangzi = (RelativeLayout) findViewById(R.id.wangzi);
        kongkong = (RelativeLayout) findViewById(R.id.kongkong);
        masuo = (RelativeLayout) findViewById(R.id.masuo);
        qiaotuo_tv = (TextView) findViewById(R.id.qiaotuo_tv);
        wangzi_tv = (TextView) findViewById(R.id.wangzi_tv);
        kongkong_tv = (TextView) findViewById(R.id.kongkong_tv);
        masuo_tv = (TextView) findViewById(R.id.masuo_tv);
    }

    private void initListener() {
        // The lookup is asynchronous; on success it only stores the address text, and on failure
        // it only logs.
        LocationManager manager = new LocationManager(this);
        manager.location(new LocationManager.MyLocationListener() {
            @Override
            public void onLocationFailure() {
                Log.e("onLocationFailure", "onLocationFailure");
            }

            @Override
            public void onLocation(MapModel zone) {
                address = zone.getAddressDetails();

            }
        });
        // Every keystroke in any of these fields re-runs isComplete through onTextChanged.
        editName.addTextChangedListener(this);
        editCompany.addTextChangedListener(this);
        editPhone.addTextChangedListener(this);
        editAddressDetail.addTextChangedListener(this);
        etRecommender.addTextChangedListener(this);
        tvSubmit.setOnClickListener(this);
        address_select_tv.setOnClickListener(this);
        qiaotuo.setOnClickListener(this);
        wangzi.setOnClickListener(this);
        kongkong.setOnClickListener(this);
        masuo.setOnClickListener(this);
    }

    private void initCamerData() {
        // The camera tile is the grid's initial and only element until a photo is uploaded.
        cameraSelect.setCamera(true);
        cameraSelect.setUrl("");
        allList.add(cameraSelect);
        gridadapter = new UpLoadImageAdapter(ApplyInitQituoActivity.this, allList);
        girdIcon.setAdapter(gridadapter);
        girdIcon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The camera tile starts a capture; any other tile is an uploaded photo and offers
                // deletion.
                if (allList.get(position).isCamera()) {
                    // Runtime permission checks only apply from Android 6.0; below that, the
                    // camera is opened directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(ApplyInitQituoActivity.this, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            // When Android says a rationale should be shown, only a toast appears
                            // and no request is made; otherwise request code 17 is matched in
                            // onRequestPermissionsResult.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(ApplyInitQituoActivity.this, Manifest.permission.CAMERA)) {
                                ToastUtil.showToast(ApplyInitQituoActivity.this, "未打开相机权限");
                            } else {
                                ActivityCompat.requestPermissions(ApplyInitQituoActivity.this,
                                        new String[]{Manifest.permission.CAMERA}, 17);
                            }
                        } else {
                            openCamera();
                        }
                    } else {
                        openCamera();
                    }
                } else {


                    // Asks for confirmation before removing the tapped photo; the grey button just
                    // closes the dialog.
                    AlertDialog dialogOther = new AlertDialog(ApplyInitQituoActivity.this);
                    dialogOther.setTitle(getResources().getString(R.string.toast_delete_yes));
                    dialogOther.setGrayButtonListener(getResources().getString(R.string.report_order_zp_cancal),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                    dialogOther.setGreenButtonListener(getResources().getString(R.string.change_confirm_new_pass_submit),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // `position` is captured final from the tap; removing it
                                    // shifts later photos left while the camera tile stays last.
                                    allList.remove(position);
                                    gridadapter.notifyDataSetChanged();
                                }
                            });
                    dialogOther.show();

                }
            }
        });


    }

    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(tempFile));
        System.out.println("----------------------" + Uri.fromFile(tempFile).toString());
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
    }

    /**
     * Repeats the openCamera steps when permission code 17 is granted; grantResults is empty if
     * the request was interrupted, which falls through to the toast.
     */
    @Override
    @SuppressLint("Override")
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 17: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(tempFile));
                    System.out.println("----------------------" + Uri.fromFile(tempFile).toString());
                    if (Build.VERSION.SDK_INT >= 24) {
                        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                        StrictMode.setVmPolicy(builder.build());
                    }
                    startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
                } else {
                    ToastUtil.showToast(this, "请到权限管理中心允许相机权限！");
                }
            }
            break;
            default:
        }
    }

    /**
     * Joins the relative URLs of every element except the last (the camera tile). Example: allList
     * [A, B, camera] iterates i = 0..1, building "a,b,", and the trailing comma is cut to give
     * "a,b". With only the camera tile the loop does nothing, the builder stays empty, and
     * imageurl becomes "".
     */
    public void addApplyInit() {
        DialogUtil.showRoundProcessDialog(this, "正在提交数据。。。");
        if(allList.size()!=0){
            StringBuilder imagelist=new StringBuilder();
            for(int i=0;i<allList.size()-1;i++){
                imagelist.append(allList.get(i).getNoSeverUrl()).append(",");
            }
            // Any non-empty result ends with a comma, so dropping the last character removes it.
            if(imagelist.length()>1){
                imageurl=imagelist.substring(0,imagelist.length()-1);
            }else{
                imageurl=imagelist.toString();
            }
        }
        // Region text from the picker plus the typed detail, sent as the full address; the
        // location-derived `address` is sent as a separate argument.
        String completeAddress = address_select_tv.getText().toString() + editAddressDetail.getText().toString();
        String url = service + UserAPI.applyInitQiaotuo(editName.getText().toString(), editPhone.getText().toString(), address,
                 completeAddress, _ydhid,imageurl,etRecommender.getText().toString().trim(),
                qiaotuo_tv.getText().toString(), wangzi_tv.getText().toString(), kongkong_tv.getText().toString(),
                masuo_tv.getText().toString());
        // Only '#' is escaped, so that text containing it is not read as a URL fragment and cut
        // off.
        if (url.contains("#")) {
            url = url.replace("#", "%23");
        }
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<AddMySupplierBean>() {
            @Override
            public void onResponse(AddMySupplierBean result) {
                Log.e("result", result.toString());
                DialogUtil.closeRoundProcessDialog();
                // On success "1" the two login screens' isRefresh flags are cleared and AppManager
                // closes the current activity; any other value shows the server message and keeps
                // the form open.
                if (result.getSuccess().equals("1")) {

                    ToastUtil.showToast(ApplyInitQituoActivity.this, "申请加入成功");
                    LoginActivity.isRefresh=false;
                    LoginSintoyuActivity.isRefresh=false;
                    AppManager.getAppManager().finishActivity();
                } else {
                    ToastUtil.showToast(ApplyInitQituoActivity.this, result.getMessage());
                }

            }

            @Override
            public void onError(Request request, Exception e) {
                DialogUtil.closeRoundProcessDialog();
                Log.e("result", "" + e);
                ToastUtil.showToast(ApplyInitQituoActivity.this, "" + e);
            }
        });
    }

    /**
     * Asks the server whether a trial account applies for `_ydhid`. With success "1" and result
     * "1" it opens ApplyAccountActivity with the phone, company, ydhid and base URL, then closes
     * this screen; with any other result it just closes; without success it shows the message and
     * stays.
     */
    private void isSendTryAccount() {
        String url = service + UserAPI.sendAccount(_ydhid);
        Log.e("是否申请试用账号", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<UserBean>() {
            @Override
            public void onResponse(UserBean result) {
                Log.e("result", result.toString());
                DialogUtil.closeRoundProcessDialog();
                if (result.getSuccess().equals("1")) {
                    if (result.getResult().equals("1")) {
                        Bundle bundle = new Bundle();

                        bundle.putString("phone", editPhone.getText().toString());
                        bundle.putString("organame", editCompany.getText().toString());
                        bundle.putString("ydhid", _ydhid);
                        bundle.putString("loginServise", service);
                        IntentUtil.mStartActivityWithBundle(ApplyInitQituoActivity.this, ApplyAccountActivity.class, bundle);
                        AppManager.getAppManager().finishActivity();
                    } else {
                        AppManager.getAppManager().finishActivity();
                    }
                } else {
                    ToastUtil.showToast(ApplyInitQituoActivity.this, result.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                DialogUtil.closeRoundProcessDialog();
                Log.e("result", "" + e);
            }
        });
    }

    /**
     * Configures the title bar; the back view's id ll_titlev_back is handled in onClick.
     */
    private void initTopView() {
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);
        TopUtil.setCenterText(this, "申请加入");
        TopUtil.setLeftImage(this, R.drawable.iv_back_icon);
        TopUtil.setViewOnClick(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Leaving by the back view clears the same isRefresh flags as a successful submit
            // does.
            case R.id.ll_titlev_back://返回
                LoginActivity.isRefresh=false;
                LoginSintoyuActivity.isRefresh=false;
                finish();
                break;
            case R.id.address_select_tv:
                // The region picker needs the parsed province lists, which only exist after
                // MSG_LOAD_SUCCESS.
                if (isLoaded) {
                    ShowPickerView();
                } else {
                    Toast.makeText(this, "加载省市区地址失败，请重试", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tvapply_init_sure:
                // Gated on isComplete directly, so the button's colour is only a visual hint.
                if (!isComplete()) {
                    ToastUtil.showToast(this, "请将内容填写完整");
                } else {
                    addApplyInit();
                }
                break;
            // Each row case loads its own level list into showLevels, resets the outer columns to
            // a single "", rebuilds the picker so it reads the new lists, and shows it. If
            // getLevelData has not filled the list yet, the picker shows nothing and a selection
            // is ignored.
            case R.id.qiaotuo:
                selectType = 1;
                showLevels.clear();
                showLevels.addAll(qituoLevels);
                emptyLevels.clear();
                emptyLevels.add("");
                initNoLinkOptionsPicker();
                pvNoLinkOptions.show();
                break;

            case R.id.wangzi:
                selectType = 2;
                showLevels.clear();
                showLevels.addAll(wangziLevels);
                emptyLevels.clear();
                emptyLevels.add("");
                initNoLinkOptionsPicker();
                pvNoLinkOptions.show();
                break;
            case R.id.kongkong:
                selectType = 3;
                showLevels.clear();
                showLevels.addAll(kongkognLevels);
                emptyLevels.clear();
                emptyLevels.add("");
                initNoLinkOptionsPicker();
                pvNoLinkOptions.show();
                break;
            case R.id.masuo:
                selectType = 4;
                showLevels.clear();
                showLevels.addAll(masuoLevels);
                emptyLevels.clear();
                emptyLevels.add("");
                initNoLinkOptionsPicker();
                pvNoLinkOptions.show();
                break;

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Re-evaluated on every change to any watched field, so the button turns grey again as soon as
     * a required field is cleared.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!isComplete()) {
            tvSubmit.setBackgroundResource(R.drawable.shape_line_grey_bg);
            isSubmit = false;
        } else {
            tvSubmit.setBackgroundResource(R.drawable.shape_line_blue_bg);
            isSubmit = true;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PHOTO_REQUEST_CUT: // 结果
                if (data != null) {
                    setPicToView(data);
                }
                break;

            case PHOTO_REQUEST_TAKEPHOTO:// 当选择拍照时调用
                if (resultCode != RESULT_OK) {
                    break;
                }
                try {
                    // Reads and scales the captured file from disk; getPhotoFileName then
                    // overwrites tempFile with the re-encoded bitmap before postImage uploads it.
                    mBitmap = BitmapCompress.revitionImageSize(tempFile.getAbsolutePath(), 0);
                    getPhotoFileName();
                    postImage();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;
        }
        // Called after handling so BaseActivity still receives every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 保存方法
     *
     * @param picdata
     */
    private void setPicToView(Intent picdata) {
        // Expects the bitmap under the "data" extra; without extras nothing is encoded or
        // uploaded.
        Bundle bundle = picdata.getExtras();
        if (bundle != null) {
            mBitmap = bundle.getParcelable("data");
            getPhotoFileName();
            postImage();
        }
    }

    /**
     * Encodes mBitmap as JPEG at quality 100 and writes the bytes over tempFile, which is the file
     * postImage sends; mBitmap must have been set first.
     */
    private void getPhotoFileName() {
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] photoBytes = baos.toByteArray();
            if (photoBytes != null) {
                new FileOutputStream(tempFile).write(photoBytes);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Only the byte buffer is closed here; the bytes were already copied out by
            // toByteArray.
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends tempFile as the multipart field "image". On error "0", a fresh temp file is made and a
     * CameraBean is inserted at size()-1 so the camera tile stays last, e.g. [camera] becomes
     * [photo, camera]. Its display URL is service plus the returned path, while noSeverUrl keeps
     * the bare path that addApplyInit joins.
     */
    private void postImage() {
        DialogUtil.showRoundProcessDialog(ApplyInitQituoActivity.this, getResources().getString(R.string.toast_post_image));
        try {
            OkHttpClientManager.postAsyn(service+
                    UserAPI.setCustomerImage(), new OkHttpClientManager.ResultCallback<ImageSuccessBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    DialogUtil.closeRoundProcessDialog();
                    Log.e("result", "" + e);
                    ToastUtil.showToast(ApplyInitQituoActivity.this, "" + e);
                }

                @Override
                public void onResponse(ImageSuccessBean result) {
                    Log.e("", result.toString());
                    if (result.getError().equals("0")) {
                        tempFile = FileUtils.createTmpFile(ApplyInitQituoActivity.this);
                        DialogUtil.closeRoundProcessDialog();
                        CameraBean cameraBean = new CameraBean();
                        cameraBean.setCamera(false);
                        cameraBean.setUrl(service + result.getUrl());
                        cameraBean.setNoSeverUrl(result.getUrl());
                        allList.add(allList.size() - 1, cameraBean);

                        DialogUtil.closeRoundProcessDialog();
                        ToastUtil.showToast(ApplyInitQituoActivity.this, getResources().getString(R.string.toast_post_image_Success));
                        gridadapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast(ApplyInitQituoActivity.this, result.getMessage());
                    }
                }
            }, tempFile, "image");

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Joins the three selected names with no separator, e.g. indices (0, 1, 2) give
     * options1Items[0]'s text + options2Items[0][1] + options3Items[0][1][2]; for a city with no
     * areas the third part is "", so the text ends at the city.
     */
    private void ShowPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3);
                address_select_tv.setText(tx);
                // A region pick can complete the form without a keystroke, so the button colour is
                // re-evaluated here too.
                if (!isComplete()) {
                    tvSubmit.setBackgroundResource(R.drawable.shape_line_grey_bg);
                    isSubmit = false;
                } else {
                    tvSubmit.setBackgroundResource(R.drawable.shape_line_blue_bg);
                    isSubmit = true;
                }
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        // Linked three-level mode: the second and third columns follow the selection in the
        // columns before them.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();


    }

    /**
     * Runs on the thread started by mHandler, reading province.json through GetJsonDataUtil. It
     * builds the three parallel picker lists and then posts MSG_LOAD_SUCCESS so that isLoaded is
     * set on the main thread. It still posts success after a parse error, using whatever provinces
     * parseData managed to read.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(CityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                //无地区数据时添加空字符串
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // A placeholder "" keeps one third-column entry per city, so
                    // options3Items.get(p).get(c).get(0) always exists in ShowPickerView.
                    city_AreaList.add("");
                } else {

                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                        city_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Converts each JSONArray element to a JsonBean with Gson. On any exception it posts
     * MSG_LOAD_FAILED and returns the beans parsed before the failure, or an empty list if the
     * text was not a JSON array.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Built as a field during construction on the main thread, so it is bound to the main looper
     * and messages posted from the parse thread are handled there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // Ensures only one parse thread is ever started, however many MSG_LOAD_DATA
                    // messages arrive.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;
            }
        }
    };

    /**
     * Non-linked three columns in which only the middle one holds real levels; the outer ones show
     * a single "". Example: showLevels ["A", "B"] with the middle column at index 1 writes "B" to
     * the row chosen by selectType, then re-checks isComplete.
     */
    private void initNoLinkOptionsPicker() {// 条件选择器初始化，单位选择器
        pvNoLinkOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The picker can be opened before getLevelData fills the list; an empty list makes
                // the selection a no-op.
                if (showLevels == null || showLevels.size() == 0) {
                    return;
                }

                String tx = "" + showLevels.get(option2);
                if (selectType == 1) {
                    qiaotuo_tv.setText(tx);
                } else if (selectType == 2) {
                    wangzi_tv.setText(tx);
                } else if (selectType == 3) {
                    kongkong_tv.setText(tx);
                } else if (selectType == 4) {
                    masuo_tv.setText(tx);
                }
                if (!isComplete()) {
                    tvSubmit.setBackgroundResource(R.drawable.shape_line_grey_bg);
                    isSubmit = false;
                } else {
                    tvSubmit.setBackgroundResource(R.drawable.shape_line_blue_bg);
                    isSubmit = true;
                }
            }
        })
                .build();

        pvNoLinkOptions.setNPicker(emptyLevels, showLevels, emptyLevels);//不联动的多级选项

    }


    /**
     * Fetches the level groups for `_ydhid`. Each group's FValue1 of "1" to "4" selects the list
     * its FValue2 values go into; the list is cleared first, so a later group with the same key
     * replaces an earlier one, and other keys are ignored. Network errors are only printed,
     * leaving the lists empty.
     */
    private void getLevelData() {

        String url = service + PersonalAPI.getQtLevelData(_ydhid);
        Log.e("xxx", url);

        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<LevelBean>() {
            @Override
            public void onError(Request request, Exception e) {

                e.printStackTrace();
            }

            @Override
            public void onResponse(LevelBean bean) {
                if (bean.getSuccess().equals("1")) {
                    List<LevelBean.Level1> result = bean.getResult();
                    // An empty result leaves all four lists untouched.
                    if (result == null || result.size() <= 0) {
                        return;
                    }

                    for (int i = 0; i < result.size(); i++) {

                        if (result.get(i).getFValue1().equals("1")) {
                            List<LevelBean.Level2> fValue2 = result.get(i).getFValue2();
                            qituoLevels.clear();
                            for (int j = 0; j < fValue2.size(); j++) {
                                qituoLevels.add(fValue2.get(j).getFValue());
                            }
                        }
                        if (result.get(i).getFValue1().equals("2")) {
                            List<LevelBean.Level2> fValue2 = result.get(i).getFValue2();
                            wangziLevels.clear();
                            for (int j = 0; j < fValue2.size(); j++) {
                                wangziLevels.add(fValue2.get(j).getFValue());
                            }
                        }
                        if (result.get(i).getFValue1().equals("3")) {
                            List<LevelBean.Level2> fValue2 = result.get(i).getFValue2();
                            kongkognLevels.clear();
                            for (int j = 0; j < fValue2.size(); j++) {
                                kongkognLevels.add(fValue2.get(j).getFValue());
                            }
                        }
                        if (result.get(i).getFValue1().equals("4")) {
                            List<LevelBean.Level2> fValue2 = result.get(i).getFValue2();
                            masuoLevels.clear();
                            for (int j = 0; j < fValue2.size(); j++) {
                                masuoLevels.add(fValue2.get(j).getFValue());
                            }
                        }
                    }
                } else {
                    ToastUtil.showToast(ApplyInitQituoActivity.this, bean.getMessage());

                }
            }
        });

    }


    /**
     * Every required value must be non-empty: name, company, phone, the location address, detail
     * address, picked region and all four level labels; the recommender is not checked. No trim is
     * applied, so a field holding only a space counts as filled.
     */
    private boolean isComplete() {

        return !editName.getText().toString().equals("") && !editCompany.getText().toString().equals("") && !editPhone.getText().toString().equals("") &&
                !address.equals("") && !editAddressDetail.getText().toString().equals("") && !address_select_tv.getText().toString().equals("") &&
                !qiaotuo_tv.getText().toString().equals("") && !wangzi_tv.getText().toString().equals("") && !kongkong_tv.getText().toString().equals("")
                && !masuo_tv.getText().toString().equals("");
    }

}
