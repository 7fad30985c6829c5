/*
 * Lets the user rate an order. On create it reads the order ID from the "value" extra, loads the
 * order number, date, amount and the points on offer into the header, and hooks up the submit
 * button. Submitting sends both star ratings and three trimmed texts to the server. On success it
 * returns RESULT_OK, which OrderAct checks before reloading its list.
 */
package com.oblania.ordergoods.szx.module.me.order;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.me.order.vo.AssessPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

/**
 * 评价订单: 订单金额与评价可得积分, 购物评分、服务评分与留言, 建议
 */
public class AssessAct extends BaseAct {
    private int interId;

    @Override
    protected int getContentView() {
        return R.layout.act_assess;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("评价订单");
        // The ID defaults to 0 when the extra is missing, and 0 is then sent to both requests as
        // it is.
        interId = getIntent().getIntExtra("value", 0);
        // The header loads asynchronously; the submit button is wired regardless of this request,
        // so a rating can be sent even if the header fails to load.
        handleNet(Api.getApiService().getAssessPageData(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), interId),
                new NetCallBack<AssessPageVo>(mActivity) {
                    @Override
                    public void doSuccess(AssessPageVo vo) {
                        ((TextView) findViewById(R.id.tv_order_no)).setText("订单号：" + vo.getFOrderNo());
                        ((TextView) findViewById(R.id.tv_date)).setText(vo.getFDate());
                        ((TextView) findViewById(R.id.tv_amount)).setText("¥" + vo.getFOrderAmount());
                        ((TextView) findViewById(R.id.tv_integral)).setText(String.format("评价可得%s积分", vo.getFVRMoney()));
                    }
                });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // The ratings are sent as float star values read from the RatingBars, for example 4.5; the
        // texts go through text(), so they arrive trimmed.
        handleNet(Api.getApiService().submitAssess(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), interId,
                ((RatingBar) findViewById(R.id.rb_buy)).getRating(), text(R.id.et_buy_eval),
                ((RatingBar) findViewById(R.id.rb_service)).getRating(), text(R.id.et_service_eval), text(R.id.et_suggest)),
                new NetCallBack<Object>(mActivity) {
                    @Override
                    public void doSuccess(Object vo) {
                        // The result is set before finish() so that it reaches the caller's
                        // onActivityResult.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * Trims the EditText content, so "  good " is sent as "good" and whitespace-only input becomes
     * an empty string.
     */
    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }
}
