/*
 * Hosts the main screen: a pager that cannot be swiped, holding a home page, one classification
 * page chosen by the server, a goods page and a personal page, driven by a bottom bar of four
 * tabs. onCreate reads the stored id, wires the views and the chat connection listener, then asks
 * the server which classification layout to use. The pager is filled only once that reply or its
 * error arrives. Tab clicks and an event-bus message move the pager, and the page listener
 * recolors the tab icons and labels. A double back press within two seconds logs out and exits.
 */
package com.oblania.ordergoods.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.NetUtils;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.api.ClassificationAPI;
import com.oblania.ordergoods.api.UserAPI;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.ui.clasification.ClassificationFragment;
import com.oblania.ordergoods.ui.clasification.ClassificationFragmentThird;
import com.oblania.ordergoods.ui.clasification.ClassificationSecondFragment;
import com.oblania.ordergoods.ui.clasification.ClassificationThirdFragment;
import com.oblania.ordergoods.ui.home.HomeFragment;
import com.oblania.ordergoods.ui.order.GoodsFragment;
import com.oblania.ordergoods.ui.personcenter.MeFragment;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.utils.yzfutils.eventbus.EventBase;
import com.smart.library.manager.AppManager;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.DeviceUtils;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.NoScrollViewPager;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 首页主要界面
 */
public class MainActivity extends BaseActivity {
    /**
     * Static and public. It is assigned in initView and has no adapter until initFragment runs
     * from the classification reply.
     */
    public static NoScrollViewPager mViewPager;
    /**
     * Static, so one instance is shared by every MainActivity created in the process.
     */
    private static GoodsFragment mGoodsFragment = new GoodsFragment();
    private ImageView pageIvf, pageIvs, pageIvt, pageIvfo;
    private TextView pageTvf, pageTvs, pageTvt, pageTvfo;
    private LinearLayout tab0, tab1, tab2, tab3;
    private HomeFragment mHomeFragment = new HomeFragment();
    private ClassificationFragment mClassificationFragment = new ClassificationFragment();
    private ClassificationFragmentThird mcClassificationFragmentThird = new ClassificationFragmentThird();
    private ClassificationSecondFragment mClassificationSecondFragment = new ClassificationSecondFragment();
    private ClassificationThirdFragment mClasskficationThirdFragment = new ClassificationThirdFragment();
    private MeFragment meFragment = new MeFragment();
    private MyFragmentPagerAdapter mMyFragmentPagerAdapter;
    private ArrayList<Fragment> fragmentList;
    /**
     * Stored id read in initView. It goes into both request URLs and is cleared on exit.
     */
    private String _ydhid;
    /**
     * Back-press state for onKeyDown: isBack records that a back press has already been seen, and
     * downTime holds the down time of the press that last showed the exit hint.
     */
    long downTime;
    boolean isBack = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_main);
        // initView must run first, because it reads _ydhid, which both requests use, and finds
        // mViewPager, which initFragment later fills.
        initView();
        getClassification();
        saveJpush();
        // Paired with the unregister in onDestroy, so events stop reaching a destroyed activity.
        EventBus.getDefault().register(this);
    }

    /**
     * EventBus calls this on the main thread for each posted EventBase. Code 1 selects page 1, the
     * classification page, and other codes are ignored.
     */
    public void onEventMainThread(EventBase event) {
        switch (event.getCode()) {
            case 1:
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Builds the page list with home at 0, the classification page chosen by classFicationtype at
     * 1, then goods and personal. For example, "3" adds ClassificationFragmentThird, giving home,
     * that page, goods and personal. A value other than "1" to "4" adds no classification page, so
     * goods moves to index 1 and personal to index 2.
     */
    private void initFragment(String classFicationtype) {
        Log.e("宽度和长度", "" + DeviceUtils.getScreenWidth() + DeviceUtils.getScreenHeight());
        fragmentList = new ArrayList<Fragment>();
        fragmentList.add(mHomeFragment);
        if (classFicationtype.equals("1"))
            fragmentList.add(mClassificationFragment);
        else if (classFicationtype.equals("2"))
            fragmentList.add(mClassificationSecondFragment);
        else if (classFicationtype.equals("3"))
            fragmentList.add(mcClassificationFragmentThird);
        else if (classFicationtype.equals("4"))
            fragmentList.add(mClasskficationThirdFragment);
        fragmentList.add(mGoodsFragment);
        //我的
        fragmentList.add(meFragment);
        mMyFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(mMyFragmentPagerAdapter);
        // A limit of 4 covers every page in the list, so the pager keeps all of them alive instead
        // of recreating them on tab switches.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setCurrentItem(0, false);
        // The listener is attached after page 0 is selected, so that first selection does not
        // trigger onPageSelected.
        mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * Serves fragments straight from the given list, so pager positions match list indexes.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> list;

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * The body is empty, so this overload takes no action when a page is destroyed.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }
    }

    /**
     * Keeps the last chosen icon and color resource ids in fields. Each case from 0 to 3 sets all
     * eight, showing the selected tab in blue and the other three in grey.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        int reasource = 0,
                reasource1 = 0,
                reasource2 = 0,
                reasource3 = 0;
        int color = 0,
                color1 = 0,
                color2 = 0,
                color3 = 0;

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    reasource = R.drawable.home_blue;
                    reasource1 = R.drawable.classification_grey;
                    reasource2 = R.drawable.car_grey;
                    reasource3 = R.drawable.me_grey;
                    color = R.color.blue_text_color;
                    color1 = R.color.gray_text_color;
                    color2 = R.color.gray_text_color;
                    color3 = R.color.gray_text_color;
                    break;
                case 1:
                    reasource = R.drawable.home_grey;
                    reasource1 = R.drawable.classification_blue;
                    reasource2 = R.drawable.car_grey;
                    reasource3 = R.drawable.me_grey;
                    color = R.color.gray_text_color;
                    color1 = R.color.blue_text_color;
                    color2 = R.color.gray_text_color;
                    color3 = R.color.gray_text_color;
                    break;
                case 2:
                    reasource = R.drawable.home_grey;
                    reasource1 = R.drawable.classification_grey;
                    reasource2 = R.drawable.car_blue;
                    reasource3 = R.drawable.me_grey;
                    color = R.color.gray_text_color;
                    color1 = R.color.gray_text_color;
                    color2 = R.color.blue_text_color;
                    color3 = R.color.gray_text_color;
                    break;
                case 3:
                    reasource = R.drawable.home_grey;
                    reasource1 = R.drawable.classification_grey;
                    reasource2 = R.drawable.car_grey;
                    reasource3 = R.drawable.me_blue;
                    color = R.color.gray_text_color;
                    color1 = R.color.gray_text_color;
                    color2 = R.color.gray_text_color;
                    color3 = R.color.blue_text_color;
                    break;
            }
            // Applied after the switch, so every call sets all four icons and all four label
            // colors together. A position outside 0 to 3 reuses the previous values.
            pageIvf.setImageResource(reasource);
            pageIvs.setImageResource(reasource1);
            pageIvt.setImageResource(reasource2);
            pageIvfo.setImageResource(reasource3);
            pageTvf.setTextColor(getResources().getColor(color));
            pageTvs.setTextColor(getResources().getColor(color1));
            pageTvt.setTextColor(getResources().getColor(color2));
            pageTvfo.setTextColor(getResources().getColor(color3));
        }
    }

    private void initView() {
        _ydhid = DataStorage.getData(this, "ydhid");
        String isClose = DataStorage.getData(this, "isClose");
        // isClose defaults to "0" when it is missing or empty. Any other stored value is left as
        // it is.
        if (isClose == null)
            DataStorage.setData(this, "isClose", "0");
        else {
            if (isClose.equals(""))
                DataStorage.setData(this, "isClose", "0");
        }
        /**
         * 注册环信在线状态监听
         */
        EMClient.getInstance().addConnectionListener(new MyConnectionListener());

        mViewPager = (NoScrollViewPager) findViewById(R.id.vp_main);
        tab0 = (LinearLayout) findViewById(R.id.rl_tab0);
        tab1 = (LinearLayout) findViewById(R.id.rl_tab1);
        tab2 = (LinearLayout) findViewById(R.id.rl_tab2);
        tab3 = (LinearLayout) findViewById(R.id.rl_tab3);
        // Tab clicks are routed to this activity's onClick.
        tab0.setOnClickListener(this);
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        tab3.setOnClickListener(this);

        pageIvf = (ImageView) findViewById(R.id.iv_tab_page1);
        pageIvs = (ImageView) findViewById(R.id.iv_tab_page2);
        pageIvt = (ImageView) findViewById(R.id.iv_tab_page3);
        pageIvfo = (ImageView) findViewById(R.id.iv_tab_page4);
        pageTvf = (TextView) findViewById(R.id.tv_tab_page1);
        pageTvs = (TextView) findViewById(R.id.tv_tab_page2);
        pageTvt = (TextView) findViewById(R.id.tv_tab_page3);
        pageTvfo = (TextView) findViewById(R.id.tv_tab_page4);
    }

    /**
     * 保存当前用户极光推送注册id
     */
    public void saveJpush() {
        // The URL is the stored server address plus a path built from the device IMEI, the stored
        // push registration id, the login data's result and _ydhid.
        String url = DataStorage.getData(this, "serviceAddress") + UserAPI.saveJpush(DeviceUtils.getImei(this), DataStorage.getData(this, "regId"), DataStorage.getLoginData(this).getResult(), _ydhid);
        Log.e("极光推送", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<UserBean>() {
            @Override
            public void onResponse(UserBean result) {
                Log.e("result", result.toString());
                // Only a success value other than "1" is reported to the user. A successful save
                // changes nothing on screen.
                if (!result.getSuccess().equals("1"))
                    ToastUtil.showToast(MainActivity.this, result.getMessage());
            }

            @Override
            public void onError(Request request, Exception e) {
                // On a network failure the round progress dialog is closed and the exception text
                // is shown as a toast.
                DialogUtil.closeRoundProcessDialog();
                Log.e("result", "" + e);
                ToastUtil.showToast(MainActivity.this, "" + e);
            }
        });
    }
    /**
     * 获取分类显示样式
     */
    public void getClassification() {
        // The request path is built from the stored server address and _ydhid, the same as in
        // saveJpush.
        String url = DataStorage.getData(this, "serviceAddress") + ClassificationAPI.getClassficationType(_ydhid);
        Log.e("获取分类显示样式", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<UserBean>() {
            @Override
            public void onResponse(UserBean result) {
                // Every outcome ends in initFragment, so the pager always gets pages. A success
                // with a result uses that result, for example "2" selects
                // ClassificationSecondFragment. A null result, a failure flag or a network error
                // all fall back to "1".
                if (result.getSuccess().equals("1")) {
                    if (result.getResult() == null)
                        initFragment("1");
                    else initFragment(result.getResult());

                } else {
                    ToastUtil.showToast(MainActivity.this, result.getMessage());
                    initFragment("1");
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                DialogUtil.closeRoundProcessDialog();
                Log.e("result", "" + e);
                ToastUtil.showToast(MainActivity.this, "" + e);
                initFragment("1");
            }
        });
    }


    /**
     * 重写父类方法
     */
    @Override
    public void onClick(View v) {
        // The base class handles the click first.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_tab0:
                // Tabs switch without animation, and the fragments' onResume and onPause are
                // called directly. Home gets onResume before and after its own switch and onPause
                // whenever another tab is chosen. Goods gets onResume, and the personal tab
                // reloads through getData before switching.
                mHomeFragment.onResume();
                mViewPager.setCurrentItem(0, false);
                mHomeFragment.onResume();
                break;
            case R.id.rl_tab1:
                mViewPager.setCurrentItem(1, false);
                mHomeFragment.onPause();
                break;
            case R.id.rl_tab2:
                mViewPager.setCurrentItem(2, false);
                mGoodsFragment.onResume();
                mHomeFragment.onPause();
                break;
            case R.id.rl_tab3:
                if (meFragment != null) {
                    meFragment.getData();
                    mHomeFragment.onPause();
                    mViewPager.setCurrentItem(3, false);
                }
                break;
            default:
                //不用处理
                break;
        }
    }

    /**
     * 环信监听类
     */

    private class MyConnectionListener implements EMConnectionListener {
        @Override
        public void onConnected() {
        }
        @Override
        public void onDisconnected(final int error) {
            // The work is posted with runOnUiThread, so the toasts are shown on the UI thread
            // whatever thread reports the disconnect.
            MainActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    // 200: 用户已登录
                    if (error == 200) {
                        Toast.makeText(MainActivity.this, "用户已登录", Toast.LENGTH_LONG).show();
                    } else if (error == 206) {
                        // 显示帐号在其他设备登陆
                        Toast.makeText(MainActivity.this, "账户在另外一台设备登录", Toast.LENGTH_LONG).show();
                    } else {
                        if (NetUtils.hasNetwork(MainActivity.this)) {
                        } else {
                        }
                    }
                }
            });
        }
    }

    /**
     * 返回键触发事件
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back get the default handling. Back presses are consumed by returning
        // true unless the app exits.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isBack) {
                ToastUtil.showToast(this, "再按一次退出");
                isBack = true;
            } else {
                // isBack is only ever set to true, so after the first press every back press
                // reaches this time check. The first press leaves downTime at 0. A second press at
                // down time 5000 gives 5000 - 0 > 2000, shows the hint again and stores 5000. A
                // press at 6500 gives 1500, within 2000 ms, and the app exits.
                if ((event.getDownTime() - this.downTime) > 2000) {
                    ToastUtil.showToast(this, "再按一次退出");
                    this.downTime = event.getDownTime();
                } else {
                    ToastUtil.toastCancle();
                    // Exit order: log out of the chat client, finish every activity, clear the
                    // stored id, then exit the app.
                    EMClient.getInstance().logout(true);
                    AppManager.getAppManager().finishAllActivity();
                    DataStorage.setData(this, "ydhid", "");
                    AppManager.getAppManager().AppExit(this);
                    result = super.onKeyDown(keyCode, event);
                }
            }
        } else result = super.onKeyDown(keyCode, event);
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
