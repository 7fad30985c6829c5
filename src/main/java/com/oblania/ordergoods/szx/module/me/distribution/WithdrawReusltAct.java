/*
 * Shows the withdrawal result page with two ways out. Completing closes the page. The order link
 * opens the withdrawal records screen and closes this page, so Back from the records does not
 * return here.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;

/**
 * 提现结果
 */
public class WithdrawReusltAct extends BaseAct {

    @Override
    protected int getContentView() {
        return R.layout.act_distribution_withdraw_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("提现");
    }

    @Override
    @OnClick({R.id.btn_complete, R.id.tv_order})
    public void onViewClicked(View view) {
        // Only these two IDs are handled; any other view that reaches this method is ignored.
        switch (view.getId()) {
            case R.id.btn_complete:
                finish();
                break;
            case R.id.tv_order:
                //提现明细
                startActivity(new Intent(this, WithdrawOrderAct.class));
                // finish() comes after startActivity, so the records screen opens and the result
                // page is removed from the back stack.
                finish();
                break;
        }
    }
}
