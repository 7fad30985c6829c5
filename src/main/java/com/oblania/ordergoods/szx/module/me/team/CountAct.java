/*
 * Shows team performance statistics as a scrollable table plus points and income lines. The query
 * lives in three text views, the start date, the end date and the grouping type; initPage reads
 * their current text, sends it with the logged-in user's supplier id and id, and rebuilds the
 * table from the reply. Every control works the same way: the preset range dialog, the grouping
 * dialog and the two date pickers first write new text into those views and then call initPage
 * again. The two pickers are built on first tap and reused afterward.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.me.vo.CountPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.DimenUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.common.utils.TimeUtils;
import com.jalrovex.ui.dialog.flyco.dialog.listener.OnOperItemClickL;
import com.jalrovex.ui.dialog.flyco.dialog.widget.NormalListDialog;
import com.jalrovex.ui.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * 业绩统计
 */

public class CountAct extends BaseAct {

    @BindView(R.id.tv_date_str_1)
    AppCompatTextView tvDateStr1;
    @BindView(R.id.tv_date_1)
    AppCompatTextView tvDate1;
    @BindView(R.id.tv_date_str_2)
    AppCompatTextView tvDateStr2;
    @BindView(R.id.tv_date_2)
    AppCompatTextView tvDate2;
    @BindView(R.id.tv_count_str)
    AppCompatTextView tvCountStr;
    @BindView(R.id.tv_count)
    AppCompatTextView tvCount;
    @BindView(R.id.iv_date)
    AppCompatImageView ivDate;
    @BindView(R.id.table)
    SmartTable table;
    @BindView(R.id.tv_integral)
    AppCompatTextView tvIntegral;
    @BindView(R.id.tv_income)
    AppCompatTextView tvIncome;
    /**
     * Null until their date view is first tapped; onViewClicked builds each one once and reuses it
     * on later taps.
     */
    private TimePickerView pvTime1, pvTime2;
    /**
     * Preset ranges shown by showTimeDia; an entry's index is the position handled by the matching
     * case there, so reordering this array means reordering those cases too.
     */
    private String[] dates = new String[]{"昨日", "本日", "本周", "本月", "本季", "本年", "上周", "上月", "上季", "去年"};
    /**
     * Grouping choices; the chosen string is written into tvCount and sent to the server as-is by
     * initPage.
     */
    private String[] countTypes = new String[]{"成员", "日期", "月份"};

    @Override
    protected int getContentView() {
        return R.layout.act_team_count;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("业绩统计");
        TextViewUtils.setTextViewUnderLine(tvDate1);
        TextViewUtils.setTextViewUnderLine(tvDate2);
        TextViewUtils.setTextViewUnderLine(tvCount);
        initTable();
        // Defaults to the first day of the current month through today; these must be written
        // before initPage, which reads the query straight from the text views.
        tvDate1.setText(TimeUtils.getCurrentMonthFirstDate());
        tvDate2.setText(TimeUtils.getTodayDate());
        initPage();
    }

    private void initTable() {
        // Hides the row and column sequence headers and the table title, then sets 20 dp
        // horizontal and 10 dp vertical padding for both cells and column titles, converted to
        // pixels.
        table.getConfig().setShowXSequence(false).setShowYSequence(false);
        table.getConfig().setShowTableTitle(false);
        table.getConfig().setHorizontalPadding(DimenUtils.dp2px(20));
        table.getConfig().setVerticalPadding(DimenUtils.dp2px(10));
        table.getConfig().setColumnTitleHorizontalPadding(DimenUtils.dp2px(20));
        table.getConfig().setColumnTitleVerticalPadding(DimenUtils.dp2px(10));
    }

    private void initPage() {
        // Query arguments are taken from the text views at call time, so every caller updates them
        // before calling this; the grouping is sent as the displayed label, for example 月份.
        handleNet(Api.getApiService().getCountPageData(UserModel.getUser().getSupplierId(),
                UserModel.getUser().getId(), tvDate1.getText().toString(), tvDate2.getText().toString(),
                tvCount.getText().toString()), new NetCallBack<CountPageVo>() {
            @Override
            public void doSuccess(CountPageVo vo) {
                // A null reply or an empty list returns early, leaving the previous table and the
                // points and income lines as they were.
                if (vo == null || vo.getFValue1().size() == 0) {
                    return;
                }

                // The first element is a header row: its FCol1 to FCol6 values become the column
                // titles, while the second Column argument names the CountVo field read for each
                // cell.
                CountPageVo.CountVo title = vo.getFValue1().get(0);
                Column<String> column1 = new Column<>(title.getFCol1(), "FCol1");
                Column<String> column2 = new Column<>(title.getFCol2(), "FCol2");
                Column<String> column3 = new Column<>(title.getFCol3(), "FCol3");
                Column<String> column4 = new Column<>(title.getFCol4(), "FCol4");
                Column<String> column5 = new Column<>(title.getFCol5(), "FCol5");
                Column<String> column6 = new Column<>(title.getFCol6(), "FCol6");
                // Pinning the first column keeps it visible while the other five scroll sideways.
                column1.setFixed(true);
                // The header row is removed from the reply's list before the table is built, so a
                // list of five elements gives four data rows.
                vo.getFValue1().remove(0);

                // The table name is empty because the title row is hidden in initTable.
                TableData<CountPageVo.CountVo> tableData =
                        new TableData<>("", vo.getFValue1(), column1, column2, column3, column4, column5, column6);
                table.setTableData(tableData);
                // FValue2 is shown as my points and FValue3 as income behind a yuan sign.
                tvIntegral.setText(String.format("我的积分：%s", vo.getFValue2()));
                tvIncome.setText(String.format("收入：¥%s", vo.getFValue3()));
            }
        });

    }

    /**
     * All four clickable views route here; each date field opens its own picker.
     */
    @OnClick({R.id.iv_date, R.id.tv_count, R.id.tv_date_1, R.id.tv_date_2})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_date:
                showTimeDia();
                break;
            case R.id.tv_count:
                showCountTypeDia();
                break;
            case R.id.tv_date_1:
                // Built on first tap only; later taps show the same instance.
                if (pvTime1 == null) {
                    initTimePicker1();
                }
                pvTime1.show();
                break;
            case R.id.tv_date_2:
                if (pvTime2 == null) {
                    initTimePicker2();
                }
                pvTime2.show();
                break;
        }
    }

    private void showTimeDia() {
        // The list items are the dates array, so the clicked position indexes it directly.
        final NormalListDialog dialog = new NormalListDialog(mActivity, dates);
        dialog.isTitleShow(false)
                .itemPressColor(getResources().getColor(R.color.gray1))
                .itemTextColor(getResources().getColor(R.color.font_color_gray))
                .layoutAnimation(null)
                .itemTextGravity(Gravity.CENTER)
                .dividerColor(getResources().getColor(R.color.gray1))
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each case sets both ends of the range: positions 0 and 1 use the same day for
                // start and end, 2 to 5 run from the start of the current week, month, quarter or
                // year to today, and 6 to 9 cover the whole previous week, month, quarter or year;
                // for example position 7, 上月, sets the first and last dates of last month.
                switch (position) {
                    case 0:
                        tvDate1.setText(TimeUtils.getYesterdayDate());
                        tvDate2.setText(TimeUtils.getYesterdayDate());
                        break;
                    case 1:
                        tvDate1.setText(TimeUtils.getTodayDate());
                        tvDate2.setText(TimeUtils.getTodayDate());
                        break;
                    case 2:
                        tvDate1.setText(TimeUtils.getCurrentWeekFirstDate());
                        tvDate2.setText(TimeUtils.getTodayDate());
                        break;
                    case 3:
                        tvDate1.setText(TimeUtils.getCurrentMonthFirstDate());
                        tvDate2.setText(TimeUtils.getTodayDate());
                        break;
                    case 4:
                        tvDate1.setText(TimeUtils.getCurrentQuarterFirstDate());
                        tvDate2.setText(TimeUtils.getTodayDate());
                        break;
                    case 5:
                        tvDate1.setText(TimeUtils.getCurrentYearFirstDate());
                        tvDate2.setText(TimeUtils.getTodayDate());
                        break;
                    case 6:
                        tvDate1.setText(TimeUtils.getPreviousWeekFirstDate());
                        tvDate2.setText(TimeUtils.getPreviousWeekLastDate());
                        break;
                    case 7:
                        tvDate1.setText(TimeUtils.getPreviousMonthFirstDate());
                        tvDate2.setText(TimeUtils.getPreviousMonthLastDate());
                        break;
                    case 8:
                        tvDate1.setText(TimeUtils.getPreviousQuarterFirstDate());
                        tvDate2.setText(TimeUtils.getPreviousQuarterLastDate());
                        break;
                    case 9:
                        tvDate1.setText(TimeUtils.getPreviousYearFirstDate());
                        tvDate2.setText(TimeUtils.getPreviousYearLastDate());
                        break;
                }
                // The query runs only after both dates are written, then the dialog closes.
                initPage();
                dialog.dismiss();
            }
        });
    }

    private void showCountTypeDia() {
        final NormalListDialog dialog = new NormalListDialog(mActivity, countTypes);
        dialog.isTitleShow(false)
                .itemPressColor(getResources().getColor(R.color.gray1))
                .itemTextColor(getResources().getColor(R.color.font_color_gray))
                .layoutAnimation(null)
                .itemTextGravity(Gravity.CENTER)
                .dividerColor(getResources().getColor(R.color.gray1))
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example tapping position 1 writes 日期 into tvCount, which the following
                // initPage sends as the grouping.
                tvCount.setText(countTypes[position]);
                initPage();
                dialog.dismiss();
            }
        });
    }

    //时间选择器开始时间
    private void initTimePicker1() {
        // Preselects the first day of the current month, matching the default start date set in
        // onCreate.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(Calendar.DATE, 1);

        // The picker shows only year, month and day wheels; a pick writes the formatted date into
        // tvDate1 and reloads at once.
        pvTime1 = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvDate1.setText(TimeUtils.date2DateStr(date));
                initPage();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "").isCenterLabel(false).setContentSize(21)
                .setDate(selectedDate)
                .setDecorView(null)
                .build();
    }

    //时间选择器结束时间
    private void initTimePicker2() {
        // Preselects today, matching the default end date; otherwise built the same way as the
        // start picker but writing into tvDate2.
        Calendar selectedDate = Calendar.getInstance();

        pvTime2 = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvDate2.setText(TimeUtils.date2DateStr(date));
                initPage();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "").isCenterLabel(false).setContentSize(21)
                .setDate(selectedDate)
                .setDecorView(null)
                .build();
    }

}
