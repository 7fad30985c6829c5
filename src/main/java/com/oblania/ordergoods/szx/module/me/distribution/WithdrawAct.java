/*
 * Takes a withdrawal amount and leads to the result screen. A text listener on the amount field
 * enables the submit button only while the field holds text. Both the submit button and the
 * withdraw-all button start WithdrawReusltAct and close this screen, and the amount is not put
 * into the Intent.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.jalrovex.ui.XEditText;

/**
 * 提现
 */
public class WithdrawAct extends BaseAct {

    @BindView(R.id.btn_submit_all)
    Button btnSubmitAll;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_amount_hint)
    TextView tvAmountHint;
    @BindView(R.id.et_amount)
    XEditText etAmount;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    protected int getContentView() {
        return R.layout.act_distribution_draw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("提现");
        etAmount.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on each edit: empty text, for example after the last digit is deleted,
                // disables submit and any text enables it; the content is not parsed as a number.
                btnSubmit.setEnabled(!TextUtils.isEmpty(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.btn_submit_all, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit_all:
                // Withdraw-all does not read the field, so it goes ahead even while submit is
                // disabled; finish removes this screen, so Back from the result skips it.
                startActivity(new Intent(this, WithdrawReusltAct.class));
                finish();
                break;
            case R.id.btn_submit:
                // Same path as withdraw-all; it is reachable only while the amount field holds
                // text.
                startActivity(new Intent(this, WithdrawReusltAct.class));
                finish();
                break;
        }
    }
}
