/*
 * Shows the member center layout, sets the shared top bar's visibility flags and centred title
 * once logic starts, and opens the integral exchange screen when the member integral view is
 * tapped; the data, view and listener hooks are left empty.
 */
package com.oblania.ordergoods.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.base.YBaseActivity;
import com.oblania.ordergoods.utils.TopUtil;

public class MemberCenterActivity extends YBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_center;
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initViewListener() {

    }

    @Override
    protected void initLogic() {
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);
        TopUtil.setCenterText(this, "会员中心");
    }

    /**
     * ButterKnife binds this handler only to the ids listed in the annotation, so a new case in
     * the switch needs its id added here too.
     */
    @OnClick(R.id.member_integral)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.member_integral:
                startActivity(new Intent(MemberCenterActivity.this, IntegralExchangeActivity.class));
                break;
        }
    }
}
