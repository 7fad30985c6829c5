/*
 * Builds the personal-center screen: it reads the stored login and server values, requests the
 * user's profile summary, and fills the header and three icon grids from the reply. getData runs
 * once from initView and again on each pull-down. Its callback stores the order counts, message
 * count and phone number in fields before it rebuilds the grids, so the grid badges show the
 * latest reply, or empty tips after an error. Each grid maps click positions to screens by index,
 * so the name, tip and image arrays must stay in step with the click handlers. Calling the hotline
 * goes through a runtime CALL_PHONE request with code 17, which onRequestPermissionsResult answers
 * by dialing FPhone.
 */
package com.oblania.ordergoods.ui.personcenter;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.chat.EMClient;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.MeAdapter;
import com.oblania.ordergoods.api.PersonalAPI;
import com.oblania.ordergoods.bean.MeBean;
import com.oblania.ordergoods.bean.MeMessageBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.personcenter.mx.CurrentBillActivity;
import com.oblania.ordergoods.ui.personcenter.mx.FvrJiangActivity;
import com.oblania.ordergoods.ui.personcenter.mx.MyTeamActivity;
import com.oblania.ordergoods.ui.personcenter.mx.MyTeamNewActivity;
import com.oblania.ordergoods.ui.personcenter.mx.PaymentActivity;
import com.oblania.ordergoods.ui.personcenter.mx.PurchasedetailsActivity;
import com.oblania.ordergoods.ui.user.LoginActivity;
import com.oblania.ordergoods.ui.user.LoginSintoyuActivity;
import com.smart.library.manager.AppManager;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.prt.PullToRefreshBase;
import com.smart.library.prt.PullToRefreshScrollView;
import com.smart.library.util.IntentUtil;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.AlertDialog;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class MeFragment extends Fragment {

    /**
     * Reloaded from storage at the start of each getData call; initView reads its user name for
     * the logout label.
     */
    private UserBean userBean;
    /**
     * Read once in initView and sent with the login result in every profile request; logout
     * empties the stored value but leaves this field as it is.
     */
    private String _ydhid;
    /**
     * Prefix for both the profile request URL and the avatar image path returned by the server.
     */
    private String serviceAddress;

    private PullToRefreshScrollView mPullToRefreshScrollView;

    private RelativeLayout rlBg, rlGoAllOrder;
    private LinearLayout llShare, llBalance, llJiang;

    private TextView tvUserName; //点击显示 退出登录
    //顶部信息
    private ImageView ivIcon; //用户头像
    private TextView tvName; //会员单位
    private TextView tvMoney; //当前余额
    private TextView tvMoneyName; //当前余额/冻结余额
    private ImageView ivBanlance;
    private TextView tvJang; //金币

    private GridView myOrdeGv, cServiceGv, mBooksGv;
    private MeAdapter myOrderMa, cServiceMa, mBooksMa;

    /**
     * FPhone starts as "" so the hotline dialog's equals check has a value before any reply; the
     * other four stay null until a callback sets them, and the grids are built only after that.
     */
    private String FNewMessage, FOrder_wsl, FOrder_dsh, FOrder_dpj, FPhone = "";

    /**
     * Starts as an empty instance so the error callback's avatar load has an object before any
     * successful reply; each successful reply replaces it.
     */
    MeMessageBean.MeMessageData meMessageData = new MeMessageBean.MeMessageData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.frg_me, container, false);

        initView(view);

        return view;
    }

    private void initView(View view) {
        // These stored values must be read before getData runs a few lines below, because it
        // builds the request URL from them.
        _ydhid = DataStorage.getData(getActivity(), "ydhid");
        userBean = DataStorage.getLoginData(getActivity());
        serviceAddress = DataStorage.getData(getActivity(), "serviceAddress");

        mPullToRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.scv_me);
        rlBg = (RelativeLayout) view.findViewById(R.id.rl_me_bg);
        llShare = (LinearLayout) view.findViewById(R.id.ll_me_share);
        tvUserName = (TextView) view.findViewById(R.id.tv_frg_me_loginname);
        // An empty user name shows the trial-account label instead of a name.
        if (userBean.getUserName().equals("")) {
            tvUserName.setText("退出登录（体验账号）");
        } else {
            tvUserName.setText("退出登录（" + userBean.getUserName() + ")");
        }
        ivIcon = (ImageView) view.findViewById(R.id.iv_me_icon);
        tvName = (TextView) view.findViewById(R.id.tv_me_name);
        tvMoney = (TextView) view.findViewById(R.id.tv_me_balance_money); //当前余额
        tvMoneyName = (TextView) view.findViewById(R.id.tv_me_balance_money_name); //当前余额/冻结余额
        ivBanlance = (ImageView) view.findViewById(R.id.iv_me_balance);
        tvJang = (TextView) view.findViewById(R.id.tv_me_jiang_money); //金币
        rlGoAllOrder = (RelativeLayout) view.findViewById(R.id.rl_me_go_all_order);
        myOrdeGv = (GridView) view.findViewById(R.id.gv_my_order);
        cServiceGv = (GridView) view.findViewById(R.id.gv_customer_service);
        mBooksGv = (GridView) view.findViewById(R.id.gv_my_books);
        llBalance = (LinearLayout) view.findViewById(R.id.ll_me_balance);
        llJiang = (LinearLayout) view.findViewById(R.id.ll_me_jiang);

        rlGoAllOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Runs after every view is found, because the async callback writes into them.
        getData();

        tvUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout order: sign out of the chat client, clear the stored id, close every
                // activity AppManager tracks, then open a login screen.
                EMClient.getInstance().logout(true);
                DataStorage.setData(getActivity(), "ydhid", "");

                AppManager.getAppManager().finishAllActivity();
                // The app_name string resource decides which login screen opens, so builds with
                // different names share this code.
                if ("云订货".equals(getResources().getString(R.string.app_name))) {
                    IntentUtil.mStartActivity(getActivity(), LoginSintoyuActivity.class);
                } else {
                    IntentUtil.mStartActivity(getActivity(), LoginActivity.class);
                }
            }
        });
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.mStartActivity(getActivity(), ShareActivity.class);
            }

        });
        // Only pull-down triggers a reload; pull-up does nothing.
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Both callbacks of getData call onRefreshComplete, so the pull indicator stops
                // whether the request succeeds or fails.
                getData();

                Log.e("下拉","下拉");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            }
        });
        llBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.mStartActivity(getActivity(), CurrentBillActivity.class);
            }
        });
        llJiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.mStartActivity(getActivity(), FvrJiangActivity.class);
            }
        });
    }

    /**
     * Fills the order grid from four parallel arrays indexed together; each call creates a new
     * adapter and click listener that replace the earlier ones, so it is safe to call on every
     * reply.
     */
    private void initeMyOrder() {

        List<MeBean> myOrderList = new ArrayList<>();
        String[] myOrderName = {getString(R.string.me_wsl), getString(R.string.me_dsh),
                getString(R.string.me_dpj), getString(R.string.me_ywc)};
        // Tips come from the latest reply; for example, if FOrder_wsl is "3", the first item's
        // badge shows "3". The fourth tip is fixed at "0".
        String[] myOrderTip = {FOrder_wsl, FOrder_dsh, FOrder_dpj, "0"};
        int[] myOrderImag = {R.drawable.handle, R.drawable.van,
                R.drawable.evaluation, R.drawable.complete};
        for (int i = 0; i < myOrderName.length; i++) {
            MeBean mMeBean = new MeBean();
            mMeBean.setName(myOrderName[i]);
            mMeBean.setImage(myOrderImag[i]);
            mMeBean.setTip(myOrderTip[i]);
            myOrderList.add(mMeBean);
        }
        myOrderMa = new MeAdapter(myOrderList, getActivity());
        myOrdeGv.setAdapter(myOrderMa);
        // Positions 0, 1 and 3 open AllOrderActivity with gettype "1", "2" and "3" in that order;
        // position 2 opens EvaluteOrderActivity with no bundle.
        myOrdeGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                if (i == 0) {
                    bundle.putString("title", "未受理订单");
                    bundle.putString("gettype", "1");
                    IntentUtil.mStartActivityWithBundle(getActivity(), AllOrderActivity.class, bundle);
                } else if (i == 1) {
                    bundle.putString("title", "待收货订单");
                    bundle.putString("gettype", "2");
                    IntentUtil.mStartActivityWithBundle(getActivity(), AllOrderActivity.class, bundle);
                } else if (i == 3) {
                    bundle.putString("title", "已完成订单");
                    bundle.putString("gettype", "3");
                    IntentUtil.mStartActivityWithBundle(getActivity(), AllOrderActivity.class, bundle);
                } else if (i == 2) {
                    IntentUtil.mStartActivity(getActivity(), EvaluteOrderActivity.class);
                }
            }
        });
    }

    /**
     * Builds the seven-item service grid the same way; only the first item's tip comes from the
     * reply (FNewMessage), and the rest are fixed "0".
     */
    private void initeCService() {
        List<MeBean> cServiceList = new ArrayList<>();
        String[] cServiceName = {getString(R.string.me_xxhz), getString(R.string.me_wdscj),
                getString(R.string.me_lszj), getString(R.string.me_mmxg),
                getString(R.string.me_sz), getString(R.string.me_yjfk),
                getString(R.string.me_kfrx)};
        String[] cServiceTip = {FNewMessage, "0", "0", "0", "0", "0", "0"};
        int[] cServiceImag = {R.drawable.message_box, R.drawable.folder,
                R.drawable.footprint, R.drawable.password_change, R.drawable.setup,
                R.drawable.feedback, R.drawable.service_hotline};
        for (int i = 0; i < cServiceName.length; i++) {
            MeBean mMeBean = new MeBean();
            mMeBean.setName(cServiceName[i]);
            mMeBean.setImage(cServiceImag[i]);
            mMeBean.setTip(cServiceTip[i]);
            cServiceList.add(mMeBean);
        }
        cServiceMa = new MeAdapter(cServiceList, getActivity());
        cServiceGv.setAdapter(cServiceMa);
        // Positions 1 and 2 open the same MyCollectActivity and differ only by title and _typeid
        // ("2" for position 1, "1" for position 2).
        cServiceGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                if (i == 0) {
                    IntentUtil.mStartActivity(getActivity(), MessageCenterActivity.class);
                } else if (i == 1) {
                    bundle.putString("title", "我的收藏");
                    bundle.putString("_typeid", "2");
                    IntentUtil.mStartActivityWithBundle(getActivity(), MyCollectActivity.class, bundle);
                } else if (i == 2) {
                    bundle.putString("title", "历史足迹");
                    bundle.putString("_typeid", "1");
                    IntentUtil.mStartActivityWithBundle(getActivity(), MyCollectActivity.class, bundle);
                } else if (i == 3) {
                    IntentUtil.mStartActivity(getActivity(), ChangePasswordActivity.class);
                } else if (i == 4) {
                    IntentUtil.mStartActivity(getActivity(), SettingActivity.class);
                } else if (i == 5) {
                    IntentUtil.mStartActivity(getActivity(), WritSuggestActivity.class);
                } else if (i == 6) {
                    // Position 6 asks for confirmation first; the cancel button does nothing
                    // beyond closing the dialog.
                    final AlertDialog dialogOther = new AlertDialog(getActivity());
                    dialogOther.setTitle("是否确定拨打客服热线?");
                    dialogOther.setGrayButtonListener("取消", new DialogInterface.
                            OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                    dialogOther.setGreenButtonListener("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // With no phone number from the server, a toast appears and no
                            // permission is requested; otherwise the call itself is placed in
                            // onRequestPermissionsResult.
                            if (FPhone.equals("")) {
                                ToastUtil.showToast(getActivity(), "电话为空，拨打失败 ");
                            } else {
                                // Fragment.requestPermissions sends the answer back to this
                                // fragment's onRequestPermissionsResult with request code 17.
                                requestPermissions( // 请求授权
                                        new String[]{Manifest.permission.CALL_PHONE},// 授权列表
                                        17);
                            }
                        }
                    });
                    dialogOther.show();
                }
            }
        });
    }

    //下面是权限请求的回调函数
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only code 17 is handled; grantResults is empty when the permission dialog is
        // interrupted, so the length check goes before reading index 0.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 为此类请求编号
        if (requestCode == 17) {
            // 判断授权结果
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //这里是权限被允许
                Log.i("CMCC", "权限被允许");

                // FPhone is read when the permission answer arrives, not when the dialog was
                // confirmed, so a refresh in between dials the newer number; for a number N the
                // data URI is "tel:" followed by N.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + FPhone));
                startActivity(intent);
            } else {
                // On denial, the user is told to enable the call permission in system settings.
                Log.i("CMCC", "权限被拒绝");
                ToastUtil.showToast(getActivity(),"请到权限管理中心开通拨打电话权限");
            }
        }
    }

    /**
     * Builds the seven-item account grid; every tip is a fixed "0", so the reply does not change
     * its badges, though it is rebuilt on each reply like the others.
     */
    private void initeMBooks() {
        List<MeBean> mBooksList = new ArrayList<>();
        String[] mBooksName = {getString(R.string.me_jhmx), getString(R.string.me_fkmx),
                getString(R.string.me_wlzd), getString(R.string.me_jhb),
                getString(R.string.me_jfdh), getString(R.string.me_yhq),
                getString(R.string.me_wdhb)};
        String[] mBooksTip = {"0", "0", "0", "0", "0", "0", "0"};
        int[] mBooksImag = {R.drawable.purchase_details, R.drawable.payment_list,
                R.drawable.current_bills, R.drawable.runescape_money, R.drawable.vip,
                R.drawable.coupons, R.drawable.friends};
        for (int i = 0; i < mBooksName.length; i++) {
            MeBean mMeBean = new MeBean();
            mMeBean.setName(mBooksName[i]);
            mMeBean.setImage(mBooksImag[i]);
            mMeBean.setTip(mBooksTip[i]);
            mBooksList.add(mMeBean);
        }
        mBooksMa = new MeAdapter(mBooksList, getActivity());
        mBooksGv.setAdapter(mBooksMa);
        // Separate if checks, not else-if; each position matches at most one branch, so only one
        // screen opens per click.
        mBooksGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    IntentUtil.mStartActivity(getActivity(), PurchasedetailsActivity.class);
                }
                if (i == 1) {
                    IntentUtil.mStartActivity(getActivity(), PaymentActivity.class);
                }
                if (i == 2) {
                    // Position 2 opens the same bill screen as the balance block, and position 3
                    // the same screen as the gold-coin block.
                    IntentUtil.mStartActivity(getActivity(), CurrentBillActivity.class);
                }
                if (i == 4) {
                    // Position 4 starts its screen with a plain Intent, unlike the other
                    // positions, which use IntentUtil.
                    startActivity(new Intent(getActivity(), IntegralExchangeActivity.class));
                }
                if (i == 3) {
                    IntentUtil.mStartActivity(getActivity(), FvrJiangActivity.class);
                }
                if (i == 5) {
                    IntentUtil.mStartActivity(getActivity(), MyCouponActivity.class);
                }
                if (i == 6) {
                    // Position 6 picks the newer team screen when app_name matches either of these
                    // two names, and the older one otherwise.
                    if("乔托".equals(getResources().getString(R.string.app_name)) || "云订货".equals(getResources().getString(R.string.app_name))) {
                        IntentUtil.mStartActivity(getActivity(), MyTeamNewActivity.class);
                    }else{
                        IntentUtil.mStartActivity(getActivity(), MyTeamActivity.class);
                    }
                }
            }
        });
    }

    /**
     * Rereads login data, builds the URL as serviceAddress plus the PersonalAPI path made from the
     * login result and _ydhid, and issues an async GET whose body is parsed into MeMessageBean.
     */
    public void getData() {
        userBean = DataStorage.getLoginData(getActivity());
        String url = serviceAddress + PersonalAPI.personMessage(userBean.getResult(), _ydhid);
        Log.e("个人基础信息", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<MeMessageBean>() {
            @Override
            public void onResponse(MeMessageBean result) {
                Log.e("result", result.toString());
                // Stops the pull indicator before the detach check, so it ends even when the
                // fragment is gone.
                mPullToRefreshScrollView.onRefreshComplete();
                // getActivity returns null once the fragment is detached; returning here skips
                // every UI and Glide call that needs a context.
                if (getActivity() == null) {
                    return;
                }
                // Success is the string "1"; any other value shows the server's message and leaves
                // the header and grids as they were.
                if (result.getSuccess().equals("1")) {
                    meMessageData = result.getResult();

                    // Loads the avatar from the server's relative path; the default icon shows
                    // while loading and if loading fails, and DiskCacheStrategy.ALL caches both
                    // the source and the resized image on disk.
                    Glide.with(getActivity())
                            .load(serviceAddress + meMessageData.getFImageUrl())
                            .error(R.drawable.iv_defalute_icon)
                            .placeholder(R.drawable.iv_defalute_icon)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivIcon);

                    // An empty company name shows the trial-account label.
                    if (meMessageData.getFCompanyName().equals("")) {
                        tvName.setText("体验账号");
                    } else {
                        tvName.setText(meMessageData.getFCompanyName());
                    }
                    tvMoneyName.setText(meMessageData.getFQkCaption());
                    // The caption text picks the style: the balance caption gets yellow text and
                    // the yellow icon, and any other caption gets white text and the plain icon.
                    if (meMessageData.getFQkCaption().equals("账户余额")) {
                        tvMoney.setTextColor(getActivity().getResources().getColor(R.color.none_banlance_yellow));
                        tvMoneyName.setTextColor(getActivity().getResources().getColor(R.color.none_banlance_yellow));
                        ivBanlance.setBackgroundResource(R.drawable.balance_yellow);
                    } else {
                        tvMoney.setTextColor(getActivity().getResources().getColor(R.color.white));
                        tvMoneyName.setTextColor(getActivity().getResources().getColor(R.color.white));
                        ivBanlance.setBackgroundResource(R.drawable.balance);
                    }
                    tvMoney.setText(meMessageData.getFQkBal());
                    tvJang.setText(meMessageData.getFVRMoney());
                    //订单数量
                    FOrder_wsl = meMessageData.getFOrder_wsl();
                    FOrder_dsh = meMessageData.getFOrder_dsh();
                    FOrder_dpj = meMessageData.getFOrder_dpj();
                    FNewMessage = meMessageData.getFNewMessage();
                    FPhone = meMessageData.getFPhone();
                    //刷新订单数量
                    initeMyOrder();
                    initeCService();
                    initeMBooks();

                } else {
                    // Shows the server's message for a failed reply; the header and grids are not
                    // changed.
                    ToastUtil.showToast(getActivity(), result.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception error) {
                // On a network or parse error, the header is cleared and the grids are rebuilt
                // with empty tips, so no old badge counts remain.
                mPullToRefreshScrollView.onRefreshComplete();
                // Retries the avatar from the last successful reply's image path; the catch drops
                // any exception from this load so the fields below still get reset.
                try {
                    Glide.with(getActivity())
                            .load(serviceAddress + meMessageData.getFImageUrl())
                            .error(R.drawable.iv_defalute_icon)
                            .placeholder(R.drawable.iv_defalute_icon)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivIcon);
                }catch (Exception e){
                }
                tvName.setText("");
                tvMoneyName.setText("");
                tvMoney.setText("");
                tvJang.setText("");
                //订单数量
                FOrder_wsl = "";
                FOrder_dsh = "";
                FOrder_dpj = "";
                FNewMessage = "";
                // Clearing FPhone makes the hotline dialog show its empty-number toast until a
                // later reply succeeds.
                FPhone = "";
                //刷新订单数量
                initeMyOrder();
                initeCService();
                initeMBooks();
                Log.e("result", "" + error);
                // Shows the exception's string form as the toast text.
                ToastUtil.showToast(getActivity(), error + "");
            }
        });
    }
}
