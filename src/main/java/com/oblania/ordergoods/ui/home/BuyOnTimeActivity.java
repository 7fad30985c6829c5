/*
 * Shows flash-sale time slots as a row of tabs, loads the goods of the selected slot into a
 * pull-to-refresh list, and runs a per-second countdown to that slot's end or start. initView
 * reads the stored address and user, then getOnTimeClass fetches the slots. createKindView builds
 * the tabs, auto-selects a slot, and calls getData and setTime. time() turns the target clock time
 * into seconds in the field time and posts runnable, which ticks every second and refetches the
 * slots when it reaches zero. currentClass and currentPostion carry the selection across tab
 * clicks, refreshes and retries. The single handler/runnable pair is cancelled before each restart
 * and on destroy.
 */
package com.oblania.ordergoods.ui.home;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.BuyTimeAdapter;
import com.oblania.ordergoods.api.HomeAPI;
import com.oblania.ordergoods.bean.BuyTimeBean;
import com.oblania.ordergoods.bean.BuyTimeDataBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.szx.module.goods.GoodsDetailsAct;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.prt.PullToRefreshBase;
import com.smart.library.prt.PullToRefreshListView;
import com.smart.library.util.DeviceUtils;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.EmptyLayout;
import com.smart.library.view.NoScrollViewPager;
import com.smart.library.view.dampHorizontalScrollView;
import com.squareup.okhttp.Request;
import com.jalrovex.common.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 限时抢购
 */

@SuppressLint("ValidFragment")
public class BuyOnTimeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private LinearLayout llKind;
    private NoScrollViewPager viewPager;
    private ArrayList<View> list = new ArrayList();
    private int page = 0;
    private RelativeLayout rlHead;
    private PullToRefreshListView lvOftenBuy;
    private TextView tvHour, tvMin, tvSecond, tvHeadName, tvFMemo;
    /**
     * Target clock time for the countdown, taken from the selected slot as "HH:mm" and padded with
     * seconds by time(); an empty value means no countdown is started.
     */
    private String kindTime = "";
    private String downTime;
    private BuyTimeAdapter buyTimeAdapter;
    private EmptyLayout emptyLayout, emptyLayoutAll;
    /**
     * The selected slot, with its index in timeClass kept in currentPostion; refresh, retry, the
     * countdown and the adapter's status all read these, so both are updated together.
     */
    private BuyTimeBean.BuyTimeData currentClass = new BuyTimeBean.BuyTimeData();
    private int currentPostion = 0;
    private UserBean userBean;
    private List<BuyTimeBean.BuyTimeData> timeClass = new ArrayList<>();
    private List<BuyTimeDataBean.BuyOnTimeData> mResultBean = new ArrayList<>();
    private String _ydhid, serviceAddress;
    private LinearLayout llTime;
    /**
     * Set the first time createKindView finds a running or upcoming slot and never cleared here,
     * so later rebuilds after a countdown ends keep the previous currentPostion instead of
     * auto-selecting again.
     */
    private boolean isHasEqual = false;
    private dampHorizontalScrollView scroll;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_buy_on_time);
        TopUtil.setCenterText(this, "限时抢购");
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);
        initView();
        // 回退按钮
        findViewById(R.id.ll_titlev_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        // Both request URLs are built from serviceAddress, userBean.getResult() and _ydhid, so
        // these are read before the first request.
        _ydhid = DataStorage.getData(this, "ydhid");
        userBean = DataStorage.getLoginData(this);
        serviceAddress = DataStorage.getData(this, "serviceAddress");
        currentPostion = 0;
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_buy_time);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayoutAll = (EmptyLayout) findViewById(R.id.empty_buy_time_all);
        emptyLayoutAll.setVisibility(View.VISIBLE);
        lvOftenBuy = (PullToRefreshListView) findViewById(R.id.lv_often_buy);
        rlHead = (RelativeLayout) findViewById(R.id.rl_frg_often_buy_head);
        rlHead.setVisibility(View.VISIBLE);
        tvFMemo = (TextView) findViewById(R.id.tv_buy_on_time_name);
        tvHour = (TextView) findViewById(R.id.tv_frg_often_buy_hour);
        tvMin = (TextView) findViewById(R.id.tv_frg_often_buy_min);
        tvSecond = (TextView) findViewById(R.id.tv_frg_often_buy_second);
        tvHeadName = (TextView) findViewById(R.id.tv_frg_often_buy_head_name);
        llTime = (LinearLayout) findViewById(R.id.ll_frg_often_buy_time);
        scroll = (dampHorizontalScrollView) findViewById(R.id.dhs_buy_on_time);
        llKind = (LinearLayout) findViewById(R.id.ll_buy_one_time_kind);
        // Only the slot list is requested here; the goods list is requested after the slots
        // arrive, from createKindView.
        getOnTimeClass();
        lvOftenBuy.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Only a pull from the top reloads, and it reloads the goods of the currently
                // selected slot.
                switch (refreshView.getCurrentMode()) {
                    case PULL_FROM_START:
                        getData(currentClass.getFInterID());
                        break;
                }
            }
        });

        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Error type 2 is the same state the tab click sets just before it calls getData.
                emptyLayout.setErrorType(2);
                getData(currentClass.getFInterID());
            }
        });

        lvOftenBuy.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are one higher than mResultBean indexes, so position 1 is the
                // first item; FItemID is parsed as an int before opening the detail screen.
                GoodsDetailsAct.action(Integer.parseInt(mResultBean.get(position - 1).getFItemID()), BuyOnTimeActivity.this);
            }
        });

    }

    public void getOnTimeClass() {
        String url = serviceAddress + HomeAPI.getBuyTime(userBean.getResult(), _ydhid);
        Log.e("限时抢购获取时间段", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<BuyTimeBean>() {
            @Override
            public void onResponse(BuyTimeBean result) {
                Log.e("result", result.toString());
                // The full-page placeholder is hidden on every response, including one whose
                // success flag is not "1".
                emptyLayoutAll.setVisibility(View.GONE);
                if (result.getSuccess().equals("1")) {
                    timeClass = result.getResult();
                    int size = timeClass.size();
                    if (size != 0) {
                        llKind.setVisibility(View.VISIBLE);
                        // On the first load currentPostion is 0, so the first slot is a fallback
                        // until createKindView picks a running or upcoming one; on later reloads
                        // the previous index is reused.
                        currentClass = timeClass.get(currentPostion);
                        createKindView();
                    } else {
                        llKind.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.showToast(BuyOnTimeActivity.this, result.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                DialogUtil.closeRoundProcessDialog();
                Log.e("result", e + "");
                emptyLayoutAll.setVisibility(View.VISIBLE);
                emptyLayoutAll.setErrorType(1);
                ToastUtil.showToast(BuyOnTimeActivity.this, e + "");
            }
        });
    }

    public void getData(String className) {
        String url = serviceAddress + HomeAPI.getBuyTimeData(userBean.getResult(), serviceAddress, className, _ydhid);
        Log.e("限时抢购获取数据", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<BuyTimeDataBean>() {
            @Override
            public void onResponse(BuyTimeDataBean result) {
                Log.e("result", result.toString());
                // Ends the pull-to-refresh indicator on every parsed response, whether or not the
                // success flag is "1".
                lvOftenBuy.onRefreshComplete();
                if (result.getSuccess().equals("1")) {
                    // A null result shows empty type 3; a non-null but empty list still gets an
                    // adapter and simply shows no rows.
                    mResultBean = result.getResult();
                    if (mResultBean != null) {
                        emptyLayout.setVisibility(View.GONE);
                        // A fresh adapter is built on each load and is given the selected slot's
                        // status along with the rows.
                        buyTimeAdapter = new BuyTimeAdapter(BuyOnTimeActivity.this, mResultBean, currentClass.getFStatus());
                        lvOftenBuy.setAdapter(buyTimeAdapter);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setErrorType(3);
                    }
                } else {
                    ToastUtil.showToast(BuyOnTimeActivity.this, result.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                DialogUtil.closeRoundProcessDialog();
                Log.e("result", e + "");
                emptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setErrorType(1);
                ToastUtil.showToast(BuyOnTimeActivity.this, e + "");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending tick keeps runnable from updating views or refetching slots after
        // the activity is destroyed.
        handler.removeCallbacks(runnable);
    }

    private void createKindView() {
        // Clearing first keeps each child index equal to its timeClass index, which getChildAt
        // relies on in the click handler and in the highlight after the loop.
        llKind.removeAllViews();
        final int size = timeClass.size();
        for (int i = 0; i < size; i++) {
            final View view = View.inflate(this, R.layout.item_buy_time_class, null);
            view.setTag(i);
            TextView tvTime = (TextView) view.findViewById(R.id.tv_time_class_time);
            TextView tvStatus = (TextView) view.findViewById(R.id.tv_time_class_status);
            LinearLayout llBg = (LinearLayout) view.findViewById(R.id.ll_time_class_bg);
            // Grey is the default; only the three known statuses replace it, so any other status
            // stays grey.
            llBg.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            if (timeClass.get(i).getFStatus().equals("已结束")) {
                llBg.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            } else if (timeClass.get(i).getFStatus().equals("抢购中")) {
                llBg.setBackgroundColor(Color.parseColor("#E6463C"));
            } else if (timeClass.get(i).getFStatus().equals("即将开抢")) {
                llBg.setBackgroundColor(getResources().getColor(R.color.colorAssistant));
            }

            // Slots are scanned in order and the first one that is running or whose status
            // contains 开抢 is selected; since 即将开抢 contains 开抢, an upcoming slot listed before a
            // running one wins.
            if (!isHasEqual) {
                if (timeClass.get(i).getFStatus().equals("抢购中")) {
                    isHasEqual = true;
                    currentClass = timeClass.get(i);
                    currentPostion = i;
                    // The offset (i - 1) * 123dp leaves one tab visible to the left of the
                    // selected one; for example, i = 3 scrolls by 246dp in pixels, and i = 0 gives
                    // a negative offset.
                    moveto((int) ((i - 1) * DeviceUtils.dipToPx(123f)));
                } else if (timeClass.get(i).getFStatus().contains("开抢")) {
                    isHasEqual = true;
                    currentClass = timeClass.get(i);
                    currentPostion = i;
                    moveto((int) ((i - 1) * DeviceUtils.dipToPx(123f)));
                }
            }


            tvStatus.setText(timeClass.get(i).getFStatus());
            tvTime.setText(timeClass.get(i).getFBegTimeShort());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int size = timeClass.size();
                    // The tag holds the loop index, so each listener reads its own tab's position.
                    currentPostion = (int) view.getTag();
                    moveto((int) ((currentPostion - 1) * DeviceUtils.dipToPx(123f)));
                    currentClass = timeClass.get(currentPostion);
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setErrorType(2);
                    // Cancelling the pending tick before setTime posts a new one keeps two
                    // runnables from both decrementing time, which would make the display count
                    // down twice as fast.
                    handler.removeCallbacks(runnable);
                    setTime();
                    getData(currentClass.getFInterID());
                    // Every tab is first recoloured by its status to clear the old highlight, then
                    // the clicked tab is painted red whatever its status.
                    for (int j = 0; j < size; j++) {
                        if (timeClass.get(j).getFStatus().equals("已结束")) {
                            llKind.getChildAt(j).findViewById(R.id.ll_time_class_bg).setBackgroundColor(getResources().getColor(R.color.dark_grey));
                        } else if (timeClass.get(j).getFStatus().equals("抢购中")) {
                            llKind.getChildAt(j).findViewById(R.id.ll_time_class_bg).setBackgroundColor(Color.parseColor("#E6463C"));
                        } else if (timeClass.get(j).getFStatus().equals("即将开抢")) {
                            llKind.getChildAt(j).findViewById(R.id.ll_time_class_bg).setBackgroundColor(getResources().getColor(R.color.colorAssistant));
                        }
                    }
                    llKind.getChildAt((int) view.getTag()).findViewById(R.id.ll_time_class_bg).setBackgroundColor(Color.parseColor("#E6463C"));
                }
            });
            llKind.addView(view);
        }

        // After all tabs exist, the selected tab is highlighted, its goods are requested and its
        // countdown is started.
        llKind.getChildAt(currentPostion).findViewById(R.id.ll_time_class_bg).setBackgroundColor(Color.parseColor("#E6463C"));
        getData(currentClass.getFInterID());
        setTime();

    }

    private void setTime() {
        tvFMemo.setText(currentClass.getFMemo());
        // A running slot counts down to its end time, reduced from "yyyy-MM-dd HH:mm" to "HH:mm".
        // An ended slot hides the timer and clears kindTime so time() posts nothing. Any other
        // status counts down to the start time.
        if (currentClass.getFStatus().equals("抢购中")) {
            llTime.setVisibility(View.VISIBLE);
            tvHeadName.setText("距本场结束：");
            kindTime = TimeUtils.timeStr2TimeStr(currentClass.getFEndTime(), "yyyy-MM-dd HH:mm", "HH:mm");
        } else if (currentClass.getFStatus().equals("已结束")) {
            llTime.setVisibility(View.GONE);
            kindTime = "";
            tvHeadName.setText("");
        } else {
            llTime.setVisibility(View.VISIBLE);
            tvHeadName.setText("距本场开始：");
            kindTime = currentClass.getFBegTimeShort();
        }
        time();
    }


    private void time() {
        // Padding turns "10:00" (length 5) into "10:00:00"; a string of seven or more characters
        // is used as it is.
        if (!kindTime.equals("")) {
            if (kindTime.length() < 7) {
                kindTime = kindTime + ":00";
            }

            try {
                long time = com.smart.library.util.TimeUtils.strToDate(kindTime).getTime()
                        - com.smart.library.util.TimeUtils.strToDate(com.smart.library.util.TimeUtils.getSystemTimeHour()).getTime();
                // A negative difference means the target clock time has already passed, so one day
                // is added. For example, target 10:00:00 at 22:30:15 gives -45015 s, and adding
                // 86400 s gives 41385 s.
                if (time < 0) {
                    time += 24 * 60 * 60 * 1000;
                }
                // The milliseconds are split into days, hours, minutes and seconds, then
                // recombined without the days, so the field holds less than one day: 41385 s
                // becomes 11 h 29 m 45 s, which is 41385 again.
                long day = time / (24 * 60 * 60 * 1000);
                long hour = (time / (60 * 60 * 1000) - day * 24);
                long min = ((time / (60 * 1000)) - day * 24 * 60 - hour * 60);
                long s = (time / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
                BuyOnTimeActivity.this.time = hour * 60 * 60 + min * 60 + s;
                // The first tick runs one second later; if parsing throws, the trace is printed,
                // no tick is posted and the labels keep their old values.
                handler.postDelayed(runnable, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Seconds remaining, set by time() and decremented by runnable; the initial 4000 is
     * overwritten before any tick that time() posts.
     */
    long time = 4000;
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time--;
            // The decrement comes before formatting, so the first tick shows one second less than
            // computed: 41385 becomes 41384, shown as 11, 29, 44.
            String[] split = formatLongToTimeStr(time).split(":");
            int size = split.length;
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    tvHour.setText(split[0]);
                }
                if (i == 1) {
                    tvMin.setText(split[1]);
                }
                if (i == 2) {
                    tvSecond.setText(split[2]);
                }
            }
            // When the count reaches zero (shown as 00:00:00), the countdown stops and the slot
            // list is fetched again so that statuses and the selection's timer are rebuilt.
            if (BuyOnTimeActivity.this.time > 0) {
                handler.postDelayed(this, 1000);//每隔1s执行
            } else {
                handler.removeCallbacks(runnable);
                getOnTimeClass();
            }
        }
    };

    public String formatLongToTimeStr(Long l) {
        int hour = 0;
        int minute = 0;
        // The value is treated as seconds: 41384 gives minute 689 and second 44, then hour 11 and
        // minute 29. Only values below 10 get a leading zero, so hours above 99 print with three
        // digits.
        int second = l.intValue();
        if (second >= 60) {
            minute = second / 60; // 取整
            second = second % 60; // 取余
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        String strtime;
        String hourTime;
        String minTime;
        String secondTime;
        if (hour < 10) {
            hourTime = "0" + hour;
        } else {
            hourTime = "" + hour;
        }

        if (minute < 10) {
            minTime = "0" + minute;
        } else {
            minTime = "" + minute;
        }

        if (second < 10) {
            secondTime = "0" + second;
        } else {
            secondTime = "" + second;
        }

        strtime = hourTime + ":" + minTime + ":" + secondTime;
        return strtime;
    }

    private void moveto(final int num) {
        // Posting with zero delay runs the scroll in a later message on the main thread instead of
        // immediately, while createKindView may still be adding tabs.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scroll.smoothScrollTo(num, 0);
            }
        }, 0);
    }

}
