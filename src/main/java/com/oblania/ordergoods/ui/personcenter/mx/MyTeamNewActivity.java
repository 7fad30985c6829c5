/*
 * Shows the signed-in user's team commission summary: monthly and total commission, own payout
 * figures, balance, member code, and the head counts of the two distributor levels. initLogic sets
 * up the title bar and loads the server address, login data and ydhid from DataStorage.
 * requestData then calls getData, which builds the request URL from those fields, fetches a
 * MyTeamNewBean asynchronously and writes its values into the bound TextViews. Tapping a summary
 * row opens BuyDetailActivity with a numeric type, or opens the level-one or level-two team list.
 */
package com.oblania.ordergoods.ui.personcenter.mx;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.api.PersonalAPI;
import com.oblania.ordergoods.base.YBaseActivity;
import com.oblania.ordergoods.bean.MyTeamNewBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.order.RuleActivity;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.IntentUtil;
import com.smart.library.util.ToastUtil;
import com.squareup.okhttp.Request;

/**
 * description :  我的团队
 */
public class MyTeamNewActivity extends YBaseActivity {

    // 引用全局参数
    private Intent intent;
    /**
     * Base URL that getData prefixes to the PersonalAPI path; it stays null until initLogic reads
     * it from storage.
     */
    private String serviceAddress;
    /**
     * Login data whose getResult() value is passed into the team request, so it must be loaded
     * before getData runs.
     */
    private UserBean userBean;
    private String ydhid;

    @BindView(R.id.month_save)
    TextView month_save;
    @BindView(R.id.all_save)
    TextView all_save;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.pay_actual)
    TextView pay_actual;
    @BindView(R.id.pay_left)
    TextView pay_left;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.oneteam)
    TextView oneteam;
    @BindView(R.id.twoteam)
    TextView twoteam;


    @Override
    protected int getLayoutId() {
        return R.layout.ac_my_teamnew;
    }

    @Override
    protected void initLogic() {
        // The title and the right-hand label both come from string resources, so the rule link
        // text appears beside the centred title.
        TopUtil.setCenterText(this, getResources().getString(R.string.my_team_title));
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 1);
        TopUtil.setRightText(this, getResources().getString(R.string.my_team_rule));
        serviceAddress = DataStorage.getData(this, "serviceAddress");
        userBean = DataStorage.getLoginData(this);
        ydhid = DataStorage.getData(this, "ydhid");

        // The right-hand top view opens RuleActivity with type "-3", which selects which rule page
        // is shown there.
        findViewById(R.id.tv_top_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "-3");
                IntentUtil.mStartActivityWithBundle(MyTeamNewActivity.this, RuleActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initViewListener() {
    }

    @Override
    protected void requestData() {
        // Every data load goes through getData, so whenever the base class calls requestData the
        // whole summary is fetched again.
        getData();
    }

    /**
     * One handler serves all six clickable rows; the switch picks the target screen by view id,
     * and any other id does nothing.
     */
    @OnClick({R.id.all_save_view, R.id.me_pay_view, R.id.one, R.id.me_payactual_view, R.id.two, R.id.month_save_view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.month_save_view:// 本月计佣
                // BuyDetailActivity reads the int extra "type": 2 here for this month, 0 for the
                // running total, 3 for own commission and 4 for own redeemed commission.
                intent = new Intent(this, BuyDetailActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.all_save_view:// 累计计佣
                intent = new Intent(this, BuyDetailActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.me_pay_view: // 本人计佣
                intent = new Intent(this, BuyDetailActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            case R.id.me_payactual_view: // 本人兑佣
                intent = new Intent(this, BuyDetailActivity.class);
                intent.putExtra("type", 4);
                startActivity(intent);
                break;
            case R.id.one:// 一级分销人员
                startActivity(new Intent(this, OneTeamActivity.class));
                break;
            case R.id.two:// 二级分销人员
                startActivity(new Intent(this, TwoTeamActivity.class));
                break;
        }

    }


    private void getData() {
        // The URL is the stored server address followed by the path PersonalAPI builds from ydhid
        // and the login result.
        String url = serviceAddress + PersonalAPI.getMyTeamNew(ydhid, userBean.getResult());
        Log.e("我的团队", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<MyTeamNewBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showToast(MyTeamNewActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(MyTeamNewBean response) {
                // Success is the string "1"; any other value shows the server's message as a toast
                // and leaves the current text unchanged.
                if (response.getSuccess().equals("1")) {
                    MyTeamNewBean.MyTeamData result = response.getResult();

                    // Each field is written exactly as the server returned it, with no number
                    // formatting.
                    month_save.setText(result.getFMonthIncome());
                    all_save.setText(result.getFSumIncome());
                    pay.setText(result.getFSumPay());
                    pay_actual.setText(result.getFSumJh());
                    pay_left.setText(result.getFBal());
                    code.setText(result.getFVipNo());
                    oneteam.setText(result.getFLevel1Persons());
                    twoteam.setText(result.getFLevel2Persons());

                } else {
                    ToastUtil.showToast(MyTeamNewActivity.this, response.getMessage());
                }
            }
        });
    }

}
