/*
 * Login screen that loads the supplier list bound to this device, shows each supplier as a banner
 * page, and signs a user in against the selected supplier's server. getSupplier asks for the list
 * by IMEI and falls back to getSupplier2 on error. setData fills supplierList, the banner images
 * and dots, and prefills account and password, while setNoData switches to an empty state. Swiping
 * the pager updates currentItem, refills credentials from the local SqliteHelper store, and calls
 * getData to learn whether visitor login is allowed. Account login, visitor entry and trial entry
 * each write "loginData", "serviceAddress" and "ydhid" to DataStorage before opening MainActivity,
 * and isNoData gates most actions while no supplier is loaded.
 */
package com.oblania.ordergoods.ui.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.api.BaseAPI;
import com.oblania.ordergoods.api.UserAPI;
import com.oblania.ordergoods.bean.ApplyTryBean;
import com.oblania.ordergoods.bean.CheckVersionBean;
import com.oblania.ordergoods.bean.LoginBean;
import com.oblania.ordergoods.bean.SupplierBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.bean.VisitorBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.db.SqliteHelper;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.ui.main.MainActivity;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.utils.EventBusUtil;
import com.oblania.ordergoods.utils.TopUtil;
import com.oblania.ordergoods.utils.yzfutils.appupdate.AppUpdateUtil;
import com.oblania.ordergoods.view.DisplayUtil;
import com.smart.library.manager.AppManager;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.prt.PullToRefreshBase;
import com.smart.library.prt.PullToRefreshScrollView;
import com.smart.library.util.DeviceUtils;
import com.smart.library.util.IntentUtil;
import com.smart.library.util.NetUtils;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.AlertDialog;
import com.smart.library.view.NewGridView;
import com.squareup.okhttp.Request;
import com.jalrovex.common.utils.AppUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class LoginSintoyuActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private LinearLayout llDot;
    private PullToRefreshScrollView scroview;
    private TextView tvRember;
    private TextView tvApplyInit;
    private TextView tvApplyTry;
    private TextView tvForget;
    private LinearLayout llSubmit;    // 登陆
    private LinearLayout rlMore;        //更多
    private EditText editAccount;        //账号
    private EditText editPass;        //密码
    private ImageView ivDeleteAccount;
    private ImageView ivDeletePass;
    private ViewPager viewPage;
    private LinearLayout bottomView;
    private View tv_login_apply_try_line;
    private ImageView ivRemberPass;
    private ImageView ivSeePass;
    /**
     * Points at the most recently created instance; onCreate assigns it, so code holding only the
     * class can reach the live screen.
     */
    public static LoginSintoyuActivity mainActivity;
    /**
     * When true, the next onResume reloads the supplier list once and then clears the flag.
     */
    public static boolean isRefresh = false;
    private List<ImageView> imageViews;
    private List<String> imageList;
    private List<View> dots;
    private NewGridView iconGv;

    private List<UserBean> userBean;
    /**
     * All six are requested together in one call by initPermission, under the request code below.
     */
    String[] permissions = new String[]{      //所需权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE
    };

    public static final int PERMISSION_ALL_TAG = 0x05;  // 权限请求码
    /**
     * Starts empty and is replaced whole by setData; currentItem and pager positions index into
     * it, so the pager must hold exactly one page per supplier.
     */
    private List<SupplierBean.SupplierData> supplierList = new ArrayList<>();

    private String business;

    /**
     * Whether the remember-password box is checked; set from the local store when an account is
     * shown, toggled by the user, and written into the saved UserBean as "1" or "0" on login.
     */
    private boolean isSave = false;
    private boolean isLook = false;
    /**
     * True until setData receives a non-empty list. While true the text watchers skip the password
     * lookup and keep the submit button grey, and onClick refuses login, remember, register and
     * forgot-password.
     */
    private boolean isNoData = true;
    /**
     * The focus flags let the clear and show-password icons appear only while their field holds
     * focus and is not empty.
     */
    private boolean isAcconutFocuse = false;
    private boolean isPassFocuse = false;
    /**
     * Index of the selected supplier; setData resets it to 0 when it no longer fits the list, and
     * onKeyDown stores it as "currentPostion".
     */
    private int currentItem = 0;
    /**
     * When true, the next setData selects the last supplier page and dot, then clears the flag so
     * only one load uses it.
     */
    public static boolean isAdd = false;
    /**
     * Filled by getData from the server's FAllow value; initTry offers visitor login only when it
     * is true.
     */
    private boolean isYouKe = false;
    /**
     * FOrgaID and FActionText come from the same visitor response; initTry shows the text in its
     * dialog and saves the id as the visitor's login result.
     */
    private String FOrgaID;
    private String FActionText;
    private String url;
    private String strbanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be built by initTopView and initView before the instance is published and the
        // update check starts.
        setContentView(R.layout.ac_login_sintoyu);
        initTopView();
        initView();
        mainActivity = this;
        // The version check runs independently of supplier loading; the two requests may finish in
        // either order.
        checkVersionUdapte();
    }

    private SqliteHelper db;

    private void initView() {
        // Clears any stored supplier id each time this screen is created, so "ydhid" is only set
        // again by a login, visitor entry or trial entry.
        DataStorage.setData(this, "ydhid", "");
        // Opens the local user store that remembers accounts and passwords per supplier id.
        db = new SqliteHelper(this, "user.db", null, SqliteHelper.DB_VERSION);
        db.queryAllUser();

        // Sticky registration means an EventBusUtil event posted before this screen existed is
        // still delivered to onEventMainThread.
        EventBus.getDefault().registerSticky(this);
        isNoData = true;
        scroview = (PullToRefreshScrollView) findViewById(R.id.scv_login);
        llDot = (LinearLayout) findViewById(R.id.ll_dot);
        tvRember = (TextView) findViewById(R.id.tv_login_rember_pass);
        rlMore = (LinearLayout) findViewById(R.id.ll_titlev_more);
        editAccount = (EditText) findViewById(R.id.edit_login_account);
        editPass = (EditText) findViewById(R.id.edit_login_pass);
        ivDeleteAccount = (ImageView) findViewById(R.id.iv_login_clear_account);
        ivDeletePass = (ImageView) findViewById(R.id.iv_login_clear_pass);
        ivSeePass = (ImageView) findViewById(R.id.iv_login_see_pass);
        ivRemberPass = (ImageView) findViewById(R.id.iv_login_rember_pass);
        viewPage = (ViewPager) findViewById(R.id.roll_login_banner);
        tvApplyInit = (TextView) findViewById(R.id.tv_login_apply_init);
        tvApplyTry = (TextView) findViewById(R.id.tv_login_apply_try);
        tv_login_apply_try_line = findViewById(R.id.tv_login_apply_try_line);
        tvForget = (TextView) findViewById(R.id.tv_login_forget_pass);
        llSubmit = (LinearLayout) findViewById(R.id.ll_login_submit);

        bottomView = (LinearLayout) findViewById(R.id.bottom_view);

        // The supplier request is asynchronous; its results reach setData or setNoData later,
        // after the listeners below are attached.
        getSupplier();

        initPermission();

        // Page changes drive supplier switching: see MyPageChangeListener.
        viewPage.setOnPageChangeListener(new MyPageChangeListener());

        ivDeleteAccount.setOnClickListener(this);
        ivDeletePass.setOnClickListener(this);
        ivRemberPass.setOnClickListener(this);
        ivSeePass.setOnClickListener(this);
        tvApplyInit.setOnClickListener(this);
        tvApplyTry.setOnClickListener(this);
        tvForget.setOnClickListener(this);
        llSubmit.setOnClickListener(this);
        rlMore.setOnClickListener(this);
        tvRember.setOnClickListener(this);

        // The clear icon is shown only when the account field gains focus while already holding
        // text, and is hidden on blur.
        editAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isAcconutFocuse = true;
                    if (editAccount.getText().toString().length() > 0) {
                        ivDeleteAccount.setVisibility(View.VISIBLE);
                    }
                } else {
                    isAcconutFocuse = false;
                    ivDeleteAccount.setVisibility(View.GONE);
                }
            }
        });
        // Same rule as the account field, but the show-password icon follows the clear icon.
        editPass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isPassFocuse = true;
                    if (editPass.getText().toString().length() > 0) {
                        ivSeePass.setVisibility(View.VISIBLE);
                        ivDeletePass.setVisibility(View.VISIBLE);
                    }
                } else {
                    isPassFocuse = false;
                    ivDeletePass.setVisibility(View.GONE);
                    ivSeePass.setVisibility(View.GONE);
                }
            }
        });
        editAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing an account looks up its stored password under the current page's
                // FSupplierID. For example, typing "abc" on page 1 calls queryPass(id of page 1,
                // "abc"); a non-empty answer fills the password and checks the remember box.
                // isNoData guards the lookup because supplierList may be empty.
                if (s.toString().length() > 0 && isAcconutFocuse) {                   //  删除按钮
                    ivDeleteAccount.setVisibility(View.VISIBLE);
                    String pass = isNoData ? "" : db.queryPass(supplierList.get(viewPage.getCurrentItem()).getFSupplierID(), s.toString());
                    editPass.setText(pass);
                    // Keeps the cursor at the end of the filled password.
                    editPass.setSelection(pass.length());
                    if (!pass.equals("")) {
                        ivRemberPass.setBackgroundResource(R.drawable.iv_login_remenber_password);
                        isSave = true;
                    } else {
                        ivRemberPass.setBackgroundResource(R.drawable.iv_login_remenber_no_password);
                        isSave = false;
                    }
                } else {
                    ivDeleteAccount.setVisibility(View.GONE);
                }

                // The submit button turns blue only when account and password are both non-empty
                // and a supplier list is loaded; otherwise it stays grey.
                if (s.toString().length() > 0 && !editPass.getText().toString().equals("") && !isNoData) {  //  登录按钮
                    // The visitor button is only recolored here while it shows the visitor-login
                    // label.
                    if (tvApplyTry.getText().toString().equals(getResources().getString(R.string.login_apply_try_youke))) {                                                          // 游客
                        tvApplyTry.setTextColor(getResources().getColor(R.color.default_shape_line_color));
                    }
                    llSubmit.setBackgroundResource(R.drawable.shape_line_blue_bg);
                } else {
                    if (tvApplyTry.getText().toString().equals(getResources().getString(R.string.login_apply_try_youke))) {
                        tvApplyTry.setTextColor(getResources().getColor(R.color.blue_text_color));
                    }
                    llSubmit.setBackgroundResource(R.drawable.shape_line_grey_bg);
                }

                // Runs after the block above and overrides its color: the visitor button is
                // clickable only while the account field is empty, because a typed account means
                // normal login.
                if (editAccount.getText().toString().equals("")) {                                                                                      // 游客登录按钮颜色
                    tvApplyTry.setTextColor(getResources().getColor(R.color.blue_text_color));
                    tvApplyTry.setClickable(true);
                } else {
                    tvApplyTry.setTextColor(getResources().getColor(R.color.default_shape_line_color));
                    tvApplyTry.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Password-side icons follow the same focus-and-text rule as the focus listener.
                if (s.toString().length() > 0 && isPassFocuse) {
                    ivDeletePass.setVisibility(View.VISIBLE);
                    ivSeePass.setVisibility(View.VISIBLE);
                } else {
                    ivDeletePass.setVisibility(View.GONE);
                    ivSeePass.setVisibility(View.GONE);
                }

                // Mirrors the account watcher so the submit button reacts to edits in either
                // field.
                if (s.toString().length() > 0 && !editAccount.getText().toString().equals("") && !isNoData) {
                    if (tvApplyTry.getText().toString().equals(getResources().getString(R.string.login_apply_try_youke))) {                                                          // 游客
                        tvApplyTry.setTextColor(getResources().getColor(R.color.default_shape_line_color));
                    }
                    llSubmit.setBackgroundResource(R.drawable.shape_line_blue_bg);
                } else {
                    if (tvApplyTry.getText().toString().equals(getResources().getString(R.string.login_apply_try_youke))) {
                        tvApplyTry.setTextColor(getResources().getColor(R.color.blue_text_color));
                    }
                    llSubmit.setBackgroundResource(R.drawable.shape_line_grey_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Pull-down reloads the supplier list; the supplier callbacks end the refresh animation,
        // and the bottom area is hidden while offline.
        scroview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                getSupplier();
                if (NetUtils.isNetworkConnected(LoginSintoyuActivity.this)) {
                    bottomView.setVisibility(View.VISIBLE);
                } else {
                    bottomView.setVisibility(View.GONE);
                }
                Log.e("下拉", "下拉");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            }
        });
    }

    /**
     * 申请权限
     */
    private void initPermission() {
        // Runtime permission checks exist only on Android 6.0 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If any of the three checks is not granted, all six entries of permissions are
            // requested at once.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission_group.STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission_group.PHONE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission_group.LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, PERMISSION_ALL_TAG);
            }
        }
    }

    /**
     * Asks the getSupplierTwo endpoint for this device's suppliers; any request error falls
     * through to getSupplier2, which asks the getSupplierOne endpoint instead.
     */
    private void getSupplier() {

        Log.e("设备唯一标识码2", BaseAPI.getSupplierTwo(DeviceUtils.getImei(this)));
        OkHttpClientManager.getAsyn(BaseAPI.getSupplierTwo(DeviceUtils.getImei(this)), new OkHttpClientManager.ResultCallback<SupplierBean>() {
            @Override
            public void onError(Request request, Exception e) {
                getSupplier2();
            }

            @Override
            public void onResponse(SupplierBean result) {
                // Stops the pull-to-refresh spinner whether or not the load succeeded.
                scroview.onRefreshComplete();
                // setData and setNoData append to these lists and to llDot, so they are rebuilt
                // empty first; otherwise old banners and dots would pile up on every reload.
                imageViews = new ArrayList<>();
                imageList = new ArrayList<>();
                dots = new ArrayList<>();
                llDot.removeAllViews();
                if (result.getSuccess().equals("1")) {
                    setData(result.getResult());
                } else {
                    ToastUtil.showToast(LoginSintoyuActivity.this, result.getMessage());
                }
                // Runs even when success is not "1". A null result turns the visitor button into
                // the trial label and locks both fields; any non-null result, even an empty list,
                // unlocks them.
                if (result.getResult() == null) {
                    tvApplyTry.setText("我要体验");
                    editPass.setText("");
                    editAccount.setEnabled(false);
                    editPass.setEnabled(false);
                } else {
                    tvApplyTry.setText("游客登录");
                    editAccount.setEnabled(true);
                    editPass.setEnabled(true);
                }
            }
        });
    }

    /**
     * 根据供应商列表填充轮播图、指示点和登录信息
     */
    private void setData(List<SupplierBean.SupplierData> result) {
        // A null list and an empty list both lead to the empty state.
        if (result == null) {
            setNoData();
        } else if (result.size() == 0) {
            setNoData();
        } else {
            supplierList = result;
            // Keeps currentItem valid when the list shrank: a selection of 2 with only 2 suppliers
            // left becomes 0.
            if (currentItem >= supplierList.size()) {
                currentItem = 0;
            }
            // Asks the selected supplier's server whether visitor login is allowed; the answer
            // arrives later and updates the visitor button.
            getData(supplierList.get(currentItem).getFServerAddress(), supplierList.get(currentItem).getFSupplierID());
            // Cleared before setText below, so the account watcher it triggers may already query
            // the password store.
            isNoData = false;
            // The account field is always prefilled from the first supplier, whatever currentItem
            // is.
            editAccount.setText(supplierList.get(0).getFUserName());
            editAccount.setSelection(editAccount.getText().length());
            // A remembered account shows the supplier's FPwd and a checked box; otherwise the
            // password is emptied, overwriting whatever the account watcher filled.
            if (db.queryAccount(supplierList.get(0).getFUserName())) {
                isSave = true;
            } else {
                isSave = false;
            }
            if (isSave) {
                editPass.setText(supplierList.get(0).getFPwd());
                ivRemberPass.setBackgroundResource(R.drawable.iv_login_remenber_password);
                editPass.setSelection(editPass.getText().length());
            } else {
                ivRemberPass.setBackgroundResource(R.drawable.iv_login_remenber_no_password);
                editPass.setText("");
            }
            if (!editAccount.getText().toString().equals("") && !editPass.getText().toString().equals("")) {
                llSubmit.setBackgroundResource(R.drawable.shape_line_blue_bg);
            }
            // Restores the text colors that setNoData greyed out.
            tvForget.setTextColor(getResources().getColor(R.color.defalute_text_color));
            tvApplyInit.setTextColor(getResources().getColor(R.color.blue_text_color));
            tvRember.setTextColor(getResources().getColor(R.color.defalute_text_color));
            tvApplyTry.setTextColor(getResources().getColor(R.color.default_shape_line_color));
            // One banner per supplier in list order, so page index equals supplier index.
            for (int i = 0; i < supplierList.size(); i++) {
                imageList.add(supplierList.get(i).getFImageUrl());
            }
            for (int i = 0; i < imageList.size(); i++) {
                ImageView imageView = new ImageView(this);
                try {
                    // Glide shows the default login image while loading and when loading fails,
                    // and caches images on disk.
                    Glide.with(this).load(imageList.get(i)).error(R.drawable.iv_defalute_login_main)
                            .placeholder(R.drawable.iv_defalute_login_main).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imageView);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageViews.add(imageView);
                } catch (Exception e) {
                }
            }
            // Dots are only made for two or more suppliers; with a single supplier dots stays
            // empty and the page listener skips dot updates.
            if (imageList.size() != 1) {
                // One LayoutParams object is shared by every dot, so all dots get the same size
                // and margin.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                for (int i = 0; i < imageList.size(); i++) {
                    ImageView dotIv = new ImageView(this);
                    // Active dot choice: after adding a supplier, the last; else the stored
                    // "currentPostion"; else the first. With three suppliers and "1" stored, the
                    // second dot is active.
                    if (isAdd) {                    // 新增供应商后选中最后一个
                        if (i == imageList.size() - 1) {
                            dotIv.setBackgroundResource(R.drawable.jshop_banner_point_active);
                        } else {
                            dotIv.setBackgroundResource(R.drawable.jshop_banner_point_inactive);
                        }
                    } else if (DataStorage.getData(this, "currentPostion") != null
                            && !DataStorage.getData(this, "currentPostion").equals("")) {
                        if (i == Integer.parseInt(DataStorage.getData(this, "currentPostion"))) {
                            dotIv.setBackgroundResource(R.drawable.jshop_banner_point_active);
                        } else {
                            dotIv.setBackgroundResource(R.drawable.jshop_banner_point_inactive);
                        }
                    } else if (i == 0) {
                        dotIv.setBackgroundResource(R.drawable.jshop_banner_point_active);
                    } else {
                        dotIv.setBackgroundResource(R.drawable.jshop_banner_point_inactive);
                    }
                    // Each dot gets a 5 dp right margin and a 25-unit square size.
                    params.setMargins(0, 0, DisplayUtil.dip2px(this, 5.0F), 0);
                    params.height = DeviceUtils.pxToDip(25);
                    params.width = DeviceUtils.pxToDip(25);
                    dotIv.setLayoutParams(params);
                    llDot.addView(dotIv);
                    dots.add(dotIv);
                }
            }
            // The adapter is attached only after imageViews is complete, since getCount reads its
            // size.
            MyAdapter myAdapter = new MyAdapter();
            viewPage.setAdapter(myAdapter);
            // Restores the page chosen by the same rule as the active dot; a move to another page
            // runs MyPageChangeListener, which loads that supplier's account and visitor setting.
            if (isAdd) {
                viewPage.setCurrentItem(imageList.size() - 1);
            } else if (DataStorage.getData(this, "currentPostion") != null
                    && !DataStorage.getData(this, "currentPostion").equals("")) {
                viewPage.setCurrentItem(Integer.parseInt(DataStorage.getData(this, "currentPostion")));
            }
            isAdd = false;
        }
    }

    /**
     * Empty state shown when no supplier is bound: clears both fields, greys actions, unchecks
     * remember, and shows one placeholder banner. Callers must have created imageViews first,
     * since the banner is appended to it.
     */
    private void setNoData() {
        isNoData = true;
        editAccount.setText("");
        editPass.setText("");
        llSubmit.setBackgroundResource(R.drawable.shape_line_grey_bg);
        tvForget.setTextColor(getResources().getColor(R.color.default_shape_line_color));
        tvApplyInit.setTextColor(getResources().getColor(R.color.default_shape_line_color));
        isSave = false;
        ivRemberPass.setBackgroundResource(R.drawable.iv_login_remenber_no_password);
        tvRember.setTextColor(getResources().getColor(R.color.default_shape_line_color));
        tvApplyTry.setTextColor(getResources().getColor(R.color.blue_text_color));
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundResource(R.drawable.iv_default_no_gongyingshang);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageViews.add(imageView);
        viewPage.setAdapter(new MyAdapter());
        // Tapping the placeholder goes through initTry, which with isNoData set offers the trial
        // dialog.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTry();
            }
        });
    }

    /**
     * Fallback supplier request. Unlike getSupplier, its success path leaves the visitor label and
     * the field enabled state untouched.
     */
    private void getSupplier2() {
        OkHttpClientManager.getAsyn(BaseAPI.getSupplierOne(DeviceUtils.getImei(this)), new OkHttpClientManager.ResultCallback<SupplierBean>() {
            @Override
            public void onError(Request request, Exception e) {
                scroview.onRefreshComplete();
                // On failure the screen is treated as having no suppliers and shows only the
                // default banner; the error text is shown as a toast.
                isNoData = true;
                DialogUtil.closeRoundProcessDialog();
                Log.e("result", "" + e);
                ToastUtil.showToast(LoginSintoyuActivity.this, "" + e);
                scroview.onRefreshComplete();
                ImageView imageView = new ImageView(LoginSintoyuActivity.this);
                imageView.setBackgroundResource(R.drawable.iv_defalute_login_main);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageViews = new ArrayList<>();
                imageViews.add(imageView);
                viewPage.setAdapter(new MyAdapter());
            }

            @Override
            public void onResponse(SupplierBean result) {
                Log.e("result", result.toString());
                scroview.onRefreshComplete();
                Log.e("result", result.toString());
                imageViews = new ArrayList<>();
                imageList = new ArrayList<>();
                dots = new ArrayList<>();
                llDot.removeAllViews();
                // Same handling as the primary request: lists are rebuilt, then filled by setData
                // when success is "1".
                if (result.getSuccess().equals("1")) {
                    setData(result.getResult());
                } else {
                    ToastUtil.showToast(LoginSintoyuActivity.this, result.getMessage());
                }
            }
        });
    }

    /**
     * Signs in against the selected supplier's own server: the URL is that supplier's
     * FServerAddress plus the UserAPI.login path built with operation "1", and the password is
     * sent as the "_pwd" form field rather than in the URL.
     */
    private void login() {
        DialogUtil.showRoundProcessDialog(this, "正在登录...");
        String url = supplierList.get(currentItem).getFServerAddress() + UserAPI.login(supplierList.get(currentItem).getFSupplierID(), DeviceUtils.getImei(this), "1", editAccount.getText().toString(), supplierList.get(currentItem).getFSupplierID(), AppUtils.getAppPackageName());
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<LoginBean>() {
            @Override
            public void onError(Request request, Exception e) {
                DialogUtil.closeRoundProcessDialog();
                Log.e("result", "" + e);
                ToastUtil.showToast(LoginSintoyuActivity.this, "" + e);
            }

            @Override
            public void onResponse(LoginBean result) {
                Log.e("result", result.toString());
                DialogUtil.closeRoundProcessDialog();
                // On success the session is saved as a Gson-serialized UserBean under "loginData",
                // together with the server address, the selected position and the supplier id, so
                // MainActivity can read them.
                if (result.getSuccess().equals("1")) {
                    UserBean userBean = new UserBean();
                    userBean.setUserName(editAccount.getText().toString());
                    userBean.setPass(editPass.getText().toString());
                    userBean.setFEasemobID(result.getResult().getFEasemobID());
                    userBean.setFEasemobName(result.getResult().getFEasemobName());
                    userBean.setFEasemobServiceID(result.getResult().getFEasemobServiceID());
                    userBean.setFEasemobServiceName(result.getResult().getFEasemobServiceName());
                    userBean.setResult(result.getResult().getFOrgaID());
                    userBean.setYdhid(supplierList.get(viewPage.getCurrentItem()).getFSupplierID());
                    // Stores the remember choice with the user; setData and the page listener read
                    // it back through queryAccount.
                    if (isSave) {
                        userBean.setIsSave("1");
                    } else {
                        userBean.setIsSave("0");
                    }
                    Gson gson = new Gson();
                    String jsonStr = gson.toJson(userBean);
                    DataStorage.setData(LoginSintoyuActivity.this, "loginData", jsonStr);
                    DataStorage.setData(LoginSintoyuActivity.this, "serviceAddress", supplierList.get(currentItem).getFServerAddress());
                    DataStorage.setData(LoginSintoyuActivity.this, "currentPostion", "" + currentItem);
                    DataStorage.setData(LoginSintoyuActivity.this, "ydhid", supplierList.get(currentItem).getFSupplierID());
                    db.queryAllUser();
                    // Removes what deleteCustomerAll matches for this supplier id before adding
                    // the new user, so repeated logins do not stack rows for the same supplier.
                    db.deleteCustomerAll(supplierList.get(viewPage.getCurrentItem()).getFSupplierID());
                    db.queryAllUser();
                    db.addUser(userBean);
                    db.queryAllUser();
                    // The login screen is finished once MainActivity is started.
                    IntentUtil.mStartActivity(LoginSintoyuActivity.this, MainActivity.class);
                    AppManager.getAppManager().finishActivity();
                } else {
                    ToastUtil.showToast(LoginSintoyuActivity.this, result.getMessage());
                }
            }
        }, new OkHttpClientManager.Param("_pwd", editPass.getText().toString()));
    }

    /**
     * 切换供应商时同步账号、密码和指示点
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Index of the dot currently drawn as active, so only two dots change per swipe.
         */
        private int oldPosition = 0;

        @Override
        public void onPageSelected(int position) {
            // Every swipe moves the selection and re-asks the new supplier's server about visitor
            // login.
            currentItem = position;
            getData(supplierList.get(currentItem).getFServerAddress(), supplierList.get(currentItem).getFSupplierID());
            // Setting the account fires the account watcher; the password branch below then sets
            // the final value.
            editAccount.setText(supplierList.get(position).getFUserName());
            if (db.queryAccount(supplierList.get(position).getFUserName())) {
                isSave = true;
            } else {
                isSave = false;
            }
            if (isSave) {
                ivRemberPass.setBackgroundResource(R.drawable.iv_login_remenber_password);
                // An empty FPwd leaves the password empty; otherwise the password comes from the
                // local store for this supplier id and account.
                if (supplierList.get(position).getFPwd().equals("")) {
                    editPass.setText(supplierList.get(position).getFPwd());
                } else {
                    editPass.setText(db.queryPass(supplierList.get(position).getFSupplierID(), supplierList.get(position).getFUserName()));
                }

            } else {
                ivRemberPass.setBackgroundResource(R.drawable.iv_login_remenber_no_password);
                editPass.setText("");
            }
            editAccount.setSelection(editAccount.getText().length());
            // Skips dot updates when there are no dots: with one supplier dots.size() - 1 is -1,
            // so 0 <= -1 fails and nothing is indexed.
            if (oldPosition <= dots.size() - 1) {
                dots.get(oldPosition).setBackgroundResource(R.drawable.jshop_banner_point_inactive);
                dots.get(position).setBackgroundResource(R.drawable.jshop_banner_point_active);
                oldPosition = position;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Pager adapter whose pages are the views in imageViews, one per supplier or a single
     * placeholder.
     */
    private class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(View container, final int position) {
            ((ViewPager) container).addView(imageViews.get(position
                    % imageViews.size()), 0);
            // The view itself is the page key, which is what the identity check in
            // isViewFromObject expects.
            return imageViews.get(position % imageViews.size());
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // No adapter state is saved, so pages are rebuilt from imageViews.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {
        }

    }

    /**
     * Forgot-password step: calls the same login path with operation "2" and an empty "_pwd". On
     * success, getResult is passed on as "phone" with the supplier id and server to
     * ChangePasswordActivity.
     */
    private void getChangePassAccount() {
        String url = supplierList.get(currentItem).getFServerAddress() + UserAPI.login(supplierList.get(currentItem).getFSupplierID(), DeviceUtils.getImei(this), "2", editAccount.getText().toString(), supplierList.get(currentItem).getFSupplierID(), AppUtils.getAppPackageName());
        Log.e("忘记密码", url);
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<UserBean>() {
            @Override
            public void onError(Request request, Exception e) {
                DialogUtil.closeRoundProcessDialog();
                Log.e("result", "" + e);
                ToastUtil.showToast(LoginSintoyuActivity.this, "" + e);
            }

            @Override
            public void onResponse(UserBean result) {
                Log.e("result", result.toString());
                if (result.getSuccess().equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", result.getResult());
                    bundle.putString("ydhid", supplierList.get(currentItem).getFSupplierID());
                    bundle.putString("loginServise", supplierList.get(currentItem).getFServerAddress());
                    IntentUtil.mStartActivityWithBundle(LoginSintoyuActivity.this, ChangePasswordActivity.class, bundle);
                } else {
                    ToastUtil.showToast(LoginSintoyuActivity.this, result.getMessage());
                }
            }
        }, new OkHttpClientManager.Param("_pwd", ""));
    }

    private void initTopView() {
        // Sets which top-bar items show, the "登录" title, and the right-hand text and its color.
        TopUtil.setViewVisiable(this, 0, 0, 0, 1, 0, 1);
        TopUtil.setCenterText(this, "登录");
        TopUtil.setRightText(this, getResources().getString(R.string.login_head_right));
        TopUtil.setRightTextColor(this, getResources().getColor(R.color.blue_text_color));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_login_clear_account:
                editAccount.setText("");
                break;
            case R.id.iv_login_clear_pass:
                editPass.setText("");
                break;
            // The remember icon and its label share one toggle, which only flips isSave and the
            // icon; the choice is stored on the next successful login.
            case R.id.iv_login_rember_pass:
            case R.id.tv_login_rember_pass:
                if (isNoData) {
                    ToastUtil.showToast(this, "请添加供应商");
                } else {
                    if (isSave) {
                        ivRemberPass.setBackgroundResource(R.drawable.iv_login_remenber_no_password);
                        isSave = false;
                    } else {
                        ivRemberPass.setBackgroundResource(R.drawable.iv_login_remenber_password);
                        isSave = true;
                        UserBean user = new UserBean();
                        user.setPass(editPass.getText().toString());
                        user.setUserName(editAccount.getText().toString());
                    }
                }
                break;
            case R.id.iv_login_see_pass:
                // Switches the password field between masked and visible text and swaps the eye
                // icon to match.
                if (isLook) {
                    editPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivSeePass.setBackgroundResource(R.drawable.iv_login_no_see_password);
                    isLook = false;
                } else {
                    editPass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivSeePass.setBackgroundResource(R.drawable.iv_login_see_password);
                    isLook = true;
                }
                // Puts the cursor back at the end after the input type change.
                editPass.setSelection(editPass.getText().length());
                break;
            // Checks run in order: suppliers loaded, account filled, password filled; only then
            // does login start.
            case R.id.ll_login_submit:                        //  登录
                if (isNoData) {
                    ToastUtil.showToast(this, "请添加供应商");
                } else if (editAccount.getText().toString().equals("")) {
                    ToastUtil.showToast(this, "请填写登陆账号");
                } else if (editPass.getText().toString().equals("")) {
                    ToastUtil.showToast(this, "请填写登陆密码");
                } else {
                    login();
                }
                break;
            case R.id.ll_titlev_more:
                Bundle bundle = new Bundle();
                // Opens the supplier manager and tells it whether any supplier is loaded.
                bundle.putBoolean("isNoData", isNoData);
                IntentUtil.mStartActivityWithBundle(this, MySupplierActivity.class, bundle);
                break;
            case R.id.tv_login_apply_init:
                if (isNoData) {             // 立即注册
                    ToastUtil.showToast(this, "请添加供应商");
                } else {
                    // Registration needs the selected supplier's server, id and banner image.
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("loginServise", supplierList.get(currentItem).getFServerAddress());
                    bundle1.putString("_ydhid", supplierList.get(currentItem).getFSupplierID());
                    bundle1.putString("currentImage", supplierList.get(currentItem).getFImageUrl());
                    IntentUtil.mStartActivityWithBundle(this, ApplyInitActivity.class, bundle1);
                }
                break;
            case R.id.tv_login_apply_try:        // 申请体验  游客登录
                initTry();
                break;
            case R.id.tv_login_forget_pass:     // 忘记密码
                if (isNoData) {
                    ToastUtil.showToast(this, "请添加供应商");
                } else {
                    getChangePassAccount();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Three outcomes: with no suppliers, a dialog offers a trial account via applyTry; when the
     * selected supplier allows visitors, a dialog shows FActionText and enters as a visitor on
     * confirm; otherwise a toast says to log in with an account.
     */
    private void initTry() {
        if (isNoData) {
            AlertDialog dialogOther = new AlertDialog(this);
            dialogOther.setTitle("欢迎在线体验示例云订货平台，如有疑问请来电咨询（13800000000）！");
            dialogOther.setGreenButtonListener(getResources().getString(R.string.login_apply_try), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    applyTry();
                }
            });
            dialogOther.show();
        } else {
            if (isYouKe) {
                AlertDialog dialogOther = new AlertDialog(this);
                dialogOther.setTitle(FActionText);
                dialogOther.setGreenButtonListener(getResources().getString(R.string.login_apply_try_youke), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A visitor session holds only FOrgaID as its result, with no user name or
                        // password, plus the selected supplier's server address and id.
                        UserBean userBean = new UserBean();
                        userBean.setResult(FOrgaID);
                        Gson gson = new Gson();
                        String jsonStr = gson.toJson(userBean);
                        DataStorage.setData(LoginSintoyuActivity.this, "loginData", jsonStr);
                        DataStorage.setData(LoginSintoyuActivity.this, "serviceAddress", supplierList.get(currentItem).getFServerAddress());
                        DataStorage.setData(LoginSintoyuActivity.this, "ydhid", supplierList.get(currentItem).getFSupplierID());
                        IntentUtil.mStartActivity(LoginSintoyuActivity.this, MainActivity.class);
                        AppManager.getAppManager().finishActivity();
                    }
                });
                dialogOther.show();
            } else {
                ToastUtil.showToast(this, "已有账号，请输入用户名和密码登录");
            }
        }
    }

    /**
     * 申请体验
     */
    private void applyTry() {
        // Requests a trial account; the response supplies its own server URL and supplier id,
        // independent of supplierList.
        DialogUtil.showRoundProcessDialog(this, "请稍等...");
        OkHttpClientManager.getAsyn(BaseAPI.applyTry(), new OkHttpClientManager.ResultCallback<ApplyTryBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showToast(LoginSintoyuActivity.this, "网络或服务器错误");
                DialogUtil.closeRoundProcessDialog();
                Log.e("result", "" + e);
            }

            @Override
            public void onResponse(ApplyTryBean result) {
                Log.e("result", result.toString());
                DialogUtil.closeRoundProcessDialog();
                if (result.getSuccess().equals("1")) {
                    // A success with a null result only closes the progress dialog and stays on
                    // this screen.
                    if (result.getResult() != null) {
                        UserBean userBean = new UserBean();
                        userBean.setResult(result.getResult().getFOrgaID());
                        Gson gson = new Gson();
                        String jsonStr = gson.toJson(userBean);
                        DataStorage.setData(LoginSintoyuActivity.this, "loginData", jsonStr);
                        DataStorage.setData(LoginSintoyuActivity.this, "serviceAddress", result.getResult().getFServerUrl());
                        DataStorage.setData(LoginSintoyuActivity.this, "ydhid", result.getResult().getFYdhID());
                        IntentUtil.mStartActivity(LoginSintoyuActivity.this, MainActivity.class);
                        AppManager.getAppManager().finishActivity();
                    }
                } else {
                    ToastUtil.showToast(LoginSintoyuActivity.this, result.getMessage());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads suppliers when another screen has set isRefresh, then clears it so the next
        // resume does not reload again.
        if (isRefresh) {
            getSupplier();
            isRefresh = false;
        }
        // The bottom area is shown only while a network connection is present.
        if (NetUtils.isNetworkConnected(this)) {
            bottomView.setVisibility(View.VISIBLE);
        } else {
            bottomView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Saves the current supplier index on every key press, including back, so the next setData
        // restores this page and dot.
        DataStorage.setData(this, "currentPostion", currentItem + "");
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the sticky registration made in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for EventBusUtil events; a non-null account fills the
     * field, which also triggers the account watcher's password lookup.
     */
    public void onEventMainThread(EventBusUtil event) {
        if (event.getAcconut() != null) {
            editAccount.setText(event.getAcconut());
        }
    }

    /**
     * Asks the given supplier server whether visitor login is allowed. A request error is only
     * printed, leaving isYouKe and the visitor button as they were.
     */
    private void getData(String httpUrls, String ydhids) {
        String url = httpUrls + UserAPI.getVisitorLogin(ydhids);
        Log.e("判断是否允许游客登录", url);

        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<VisitorBean>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(VisitorBean visitorBean) {
                if (visitorBean.getSuccess().equals("1")) {
                    // FAllow "1" enables visitor login: the button is clickable only while the
                    // account field is empty, it gets the visitor label that the text watchers
                    // compare against, and the action text and org id are kept for initTry.
                    if (visitorBean.getResult().getFAllow().equals("1")) {
                        isYouKe = true;
                        if (!editAccount.getText().toString().equals("")) {  // 账号不为空  背景灰色
                            tvApplyTry.setTextColor(getResources().getColor(R.color.default_shape_line_color));
                            tvApplyTry.setClickable(false);
                        } else {
                            tvApplyTry.setTextColor(getResources().getColor(R.color.blue_text_color));
                            tvApplyTry.setClickable(true);
                        }
                        tvApplyTry.setText(getResources().getString(R.string.login_apply_try_youke));
                        FActionText = visitorBean.getResult().getFActionText();
                        FOrgaID = visitorBean.getResult().getFOrgaID();
                        tv_login_apply_try_line.setVisibility(View.VISIBLE);
                        tvApplyTry.setVisibility(View.VISIBLE);
                    } else {
                        // Without permission the visitor button and its divider are hidden.
                        isYouKe = false;
                        tv_login_apply_try_line.setVisibility(View.GONE);
                        tvApplyTry.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.showToast(LoginSintoyuActivity.this, visitorBean.getMessage());
                }
            }
        });
    }

    /**
     * 检测更新
     */
    private void checkVersionUdapte() {
        // Fetches the latest version from AppUpdateUtil.DOWNLOAD_URL and compares it with the
        // installed one.
        String url = AppUpdateUtil.DOWNLOAD_URL;
        Log.e("检测更新", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<CheckVersionBean>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(CheckVersionBean checkVersionBean) {
                if (checkVersionBean.getSuccess().equals("1")) {
                    CheckVersionBean.CheckVersion result = checkVersionBean.getResult();
                    int isMust = result.IsMust;
                    int currVersion = AppUtils.getAppVersionCode();
                    int serverCode = result.Code;
                    // An update is offered only when the installed versionCode is lower than the
                    // server Code; IsMust 1 passes true to updateApp, any other value passes
                    // false. For example, installed 12 against server 13 with IsMust 0 gives
                    // updateApp(this, false).
                    if (currVersion < serverCode) {
                        if (isMust == 1) {
                            AppUpdateUtil.updateApp(LoginSintoyuActivity.this, true);
                        } else {
                            AppUpdateUtil.updateApp(LoginSintoyuActivity.this, false);
                        }
                    }
                } else {
                    ToastUtil.showToast(LoginSintoyuActivity.this, checkVersionBean.getMessage(), 0);
                }
            }
        });
    }
}
