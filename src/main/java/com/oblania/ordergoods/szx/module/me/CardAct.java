/*
 * Lists the user's card holders and lets the user pick, delete or add one. Each ValueStrVo row
 * shows FValue2 as the name. Tapping ll_content returns FValue1 under "value" with RESULT_OK,
 * while ll_del sends delCard with FValue2 and removes the row locally on success. ll_add opens a
 * dialog whose confirm button sends addCard with the entered name and then reloads the whole list
 * through initPage.
 */
package com.oblania.ordergoods.szx.module.me;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.jalrovex.ui.XEditText;

import java.util.List;

public class CardAct extends ListAct<BaseAdapter<ValueStrVo>> {
    @BindView(R.id.ll_add)
    LinearLayout llAdd;


    @Override
    protected int getContentView() {
        return R.layout.act_card;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择持卡人");

        listView.setBackgroundColor(Color.WHITE);
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                // The row is read once before the switch, so both cases act on the same item.
                final ValueStrVo valueStrVo = listAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ll_content:
                        Intent intent = new Intent();
                        intent.putExtra("value", valueStrVo.getFValue1());
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    case R.id.ll_del:
                        // The entry is identified by FValue2, the same string shown as the name.
                        // There is no confirmation step before the request.
                        handleNet(Api.getApiService().delCard(UserModel.getUser().getSupplierId(),
                                UserModel.getUser().getId(), valueStrVo.getFValue2()), new NetCallBack<Object>(mActivity) {
                            @Override
                            public void doSuccess(Object vo) {
                                // Removes only that row locally instead of reloading the list.
                                listAdapter.remove(position);

                            }
                        });
                        break;
                }


            }
        });

        initPage();


    }

    @Override
    protected BaseAdapter<ValueStrVo> initAdapter() {
        return new BaseAdapter<ValueStrVo>(R.layout.item_card) {
            @Override
            protected void convert(BaseViewHolder helper, ValueStrVo item) {
                helper.setText(R.id.tv_name, item.getFValue2());

                // Both ids must be registered here, or their clicks never reach the child-click
                // listener in onCreate.
                helper.addOnClickListener(R.id.ll_del).addOnClickListener(R.id.ll_content);
            }
        };
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiService().listCard(UserModel.getUser().getSupplierId(),
                UserModel.getUser().getId()), new NetCallBack<List<ValueStrVo>>() {
            @Override
            public void doSuccess(List<ValueStrVo> vo) {
                // Replaces the list contents with the server's list.
                initData(vo);
            }
        });

    }

    @OnClick(R.id.ll_add)
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add:
                // The add dialog is built from dia_add_card, and its close icon only dismisses it.
                final View diaView = View.inflate(this, R.layout.dia_add_card, null);
                final Dialog dialog = new AlertDialog.Builder(this).setView(diaView).create();
                dialog.show();
                final XEditText et_name = (XEditText) diaView.findViewById(R.id.et_name);
                final TextView confirm = (TextView) diaView.findViewById(R.id.btn_confirm);
                final ImageView iv_close = (ImageView) diaView.findViewById(R.id.iv_close);
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String pswStr = et_name.getTrimmedString();
                        // An empty name shows a toast and keeps the dialog open without sending
                        // anything.
                        if (TextUtils.isEmpty(pswStr)) {
                            toastFail("请输入持卡人");
                        } else {
                            handleNet(Api.getApiService().addCard(UserModel.getUser().getSupplierId(),
                                    UserModel.getUser().getId(), pswStr), new NetCallBack<Object>(mActivity) {
                                @Override
                                public void doSuccess(Object vo) {
                                    // The dialog is dismissed only on success, so it stays open if
                                    // the request does not succeed.
                                    dialog.dismiss();

                                    // Reloads from the server so the new card holder appears.
                                    initPage();
                                }
                            });

                        }
                    }
                });
                break;
        }
    }
}
