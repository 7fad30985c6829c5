/*
 * Shows a member earnings list for a start and end date that are held only as the text of two
 * views. The range starts with the strings TimeUtils returns for the current month's first date
 * and for today. It can be changed from two date pickers, each built on first use, or from a
 * preset list dialog, and each change rewrites the views and calls initPage to rebuild the list.
 * Tapping a row opens MemberProfitDetailsAct, and paging ends after the first load.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.me.distribution.vo.MemeberProfitVo;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.common.utils.TimeUtils;
import com.jalrovex.ui.dialog.flyco.dialog.listener.OnOperItemClickL;
import com.jalrovex.ui.dialog.flyco.dialog.widget.NormalListDialog;
import com.jalrovex.ui.pickerview.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 类描述：会员收益
 */
public class MemberProfitAct extends ListLoadMoreAct<BaseAdapter<MemeberProfitVo>> {

    /**
     * Start of the date range, kept as the displayed text; the start picker and the preset dialog
     * write here.
     */
    @BindView(R.id.tv_time_1)
    TextView tvTime1;
    /**
     * End of the date range, kept as the displayed text; the end picker and the preset dialog
     * write here.
     */
    @BindView(R.id.tv_time_2)
    TextView tvTime2;

    @BindView(R.id.iv_date)
    AppCompatImageView ivDate;
    @BindView(R.id.tv_foot_1)
    TextView tvFoot1;
    @BindView(R.id.tv_foot_2)
    TextView tvFoot2;


    /**
     * Paging ends at once: loadMoreEnd tells the adapter there is no further page, so the whole
     * list comes from initPage.
     */
    @Override
    protected void loadMorePage() {
        listAdapter.loadMoreEnd();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_distribution_member_profit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("成员收益");
        // Underlines both date views so they read as tappable; the binding routes taps on them to
        // onViewClicked.
        TextViewUtils.setTextViewUnderLine(tvTime1);
        TextViewUtils.setTextViewUnderLine(tvTime2);


        // The first range runs from TimeUtils.getCurrentMonthFirstDate to getTodayDate, and is set
        // before initPage runs below.
        tvTime1.setText(TimeUtils.getCurrentMonthFirstDate());
        tvTime2.setText(TimeUtils.getTodayDate());
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row opens the same detail screen with no extras, so the tapped position is
                // not used.
                startActivity(new Intent(mActivity, MemberProfitDetailsAct.class));
            }
        });
        initPage();
    }

    @Override
    protected BaseAdapter<MemeberProfitVo> initAdapter() {
        return new BaseAdapter<MemeberProfitVo>(R.layout.item_distribution_member_profit) {
            @Override
            protected void convert(BaseViewHolder helper, MemeberProfitVo item) {

            }
        };
    }

    @Override
    protected void initPage() {

        // Builds seventeen default-constructed items (8 + 8 + 1) and hands them to initData from
        // the base list activity; the date views are not read here.
        List<MemeberProfitVo> list = new ArrayList<>();
        list.add(new MemeberProfitVo());
        list.add(new MemeberProfitVo());
        list.add(new MemeberProfitVo());
        list.add(new MemeberProfitVo());
        list.add(new MemeberProfitVo());
        list.add(new MemeberProfitVo());
        list.add(new MemeberProfitVo());
        list.add(new MemeberProfitVo());

        list.add(new MemeberProfitVo());
        list.add(new MemeberProfitVo());
        list.add(new MemeberProfitVo());
        list.add(new MemeberProfitVo());
        list.add(new MemeberProfitVo());
        list.add(new MemeberProfitVo());
        list.add(new MemeberProfitVo());
        list.add(new MemeberProfitVo());

        list.add(new MemeberProfitVo());
        initData(list);
    }

    @OnClick({R.id.tv_time_1, R.id.tv_time_2, R.id.iv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time_1:
                // The picker is built on the first tap and kept in pvTime1, so later taps reuse it
                // and reopen it on whatever it last showed.
                if (pvTime1 == null){
                    initTimePicker1();
                }
                pvTime1.show();
                break;
            case R.id.tv_time_2:
                if (pvTime2 == null){
                    initTimePicker2();
                }
                pvTime2.show();
                break;
            case R.id.iv_date:
                // The icon offers preset ranges instead of picking single dates.
                showTimeDia();
                break;
        }
    }


    /**
     * Preset labels: each label's index is the position the dialog passes to onOperItemClick, so
     * their order must match switch cases 0 to 9.
     */
    private String[] dates = {"昨日",  "本日", "本周", "本月", "本季", "本年", "上周", "上月", "上季", "去年"};

    private String[] countTypes = {"成员","日期","月份"};

    private void showTimeDia() {

        // Declared final so the item listener can dismiss this same dialog.
        final NormalListDialog dialog = new NormalListDialog(mActivity, dates);
        dialog.isTitleShow(false).itemPressColor(getResources().getColor(R.color.gray1))
                .itemTextColor(getResources().getColor(R.color.font_color_gray))
                .layoutAnimation(null)
                .itemTextGravity(Gravity.CENTER)
                .dividerColor(getResources().getColor(R.color.gray1)).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 set both ends to one day (yesterday, then today); 2 to 5 run
                // from the start of a current period to today; 6 to 9 take the first and last
                // dates of a previous period.
                switch (position) {
                    case 0:
                        tvTime1.setText(TimeUtils.getYesterdayDate());
                        tvTime2.setText(TimeUtils.getYesterdayDate());
                        break;
                    case 1:
                        tvTime1.setText(TimeUtils.getTodayDate());
                        tvTime2.setText(TimeUtils.getTodayDate());
                        break;
                    case 2:
                        tvTime1.setText(TimeUtils.getCurrentWeekFirstDate());
                        tvTime2.setText(TimeUtils.getTodayDate());
                        break;
                    case 3:
                        tvTime1.setText(TimeUtils.getCurrentMonthFirstDate());
                        tvTime2.setText(TimeUtils.getTodayDate());
                        break;
                    case 4:
                        tvTime1.setText(TimeUtils.getCurrentQuarterFirstDate());
                        tvTime2.setText(TimeUtils.getTodayDate());
                        break;
                    case 5:
                        tvTime1.setText(TimeUtils.getCurrentYearFirstDate());
                        tvTime2.setText(TimeUtils.getTodayDate());
                        break;
                    case 6:
                        tvTime1.setText(TimeUtils.getPreviousWeekFirstDate());
                        tvTime2.setText(TimeUtils.getPreviousWeekLastDate());
                        break;
                    case 7:
                        tvTime1.setText(TimeUtils.getPreviousMonthFirstDate());
                        tvTime2.setText(TimeUtils.getPreviousMonthLastDate());
                        break;
                    case 8:
                        tvTime1.setText(TimeUtils.getPreviousQuarterFirstDate());
                        tvTime2.setText(TimeUtils.getPreviousQuarterLastDate());
                        break;
                    case 9:
                        tvTime1.setText(TimeUtils.getPreviousYearFirstDate());
                        tvTime2.setText(TimeUtils.getPreviousYearLastDate());
                        break;
                }
                // The list is rebuilt only after both ends are set, and then the dialog closes.
                initPage();
                dialog.dismiss();
            }
        });

    }


    private TimePickerView pvTime1;

    private void initTimePicker1() {
        // Builds a picker with year, month and day columns only, since only the first three
        // setType flags are on; onViewClicked shows it.
        Calendar calendar = Calendar.getInstance();
        // Pre-selects day 1 of the current month when the picker first opens.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        //时间选择器
        pvTime1 = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Writes the chosen date as TimeUtils formats it, then reloads; the end date is
                // not compared, so a start later than the end stays as chosen.
                tvTime1.setText(TimeUtils.date2DateStr(date));

                initPage();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setContentSize(21)
                .setDate(calendar)
                .setDecorView(null)
                .build();

    }

    private TimePickerView pvTime2;

    private void initTimePicker2() {
        // Pre-selects the current moment, so the end picker first opens on today.
        Calendar selectedDate = Calendar.getInstance();
        //时间选择器
        pvTime2 = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Same flow as the start picker: format the date, write it to the end view,
                // rebuild the list.
                tvTime2.setText(TimeUtils.date2DateStr(date));

                initPage();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setContentSize(21)
                .setDate(selectedDate)
                .setDecorView(null)
                .build();

    }
}
