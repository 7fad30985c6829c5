/*
 * Looks up a typed barcode and returns it to the caller when goods match. The confirm click trims
 * the input, skips empty codes, and sends a scan request with the current user's supplier id, user
 * id, service address, machine id and code. A non-empty result sets RESULT_OK with the code under
 * "value" and closes the screen.
 */
package com.oblania.ordergoods.szx.module;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.PhoneUtils;

import java.util.List;

/**
 * 条码扫描：扫码枪或手动输入条码，查到商品后把条码返回上一页（value）
 */
public class ScanAct extends BaseAct {
    @BindView(R.id.et_code)
    AppCompatEditText etCode;

    public static void action(Fragment fragment, int requestCode) {
        // Started from a fragment so the result comes back to that fragment's onActivityResult
        // under requestCode.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), ScanAct.class), requestCode);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_scan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("扫一扫");
    }

    @Override
    @OnClick(R.id.btn_confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // The code is final so the success callback returns exactly the text sent, even if
                // the field is edited meanwhile.
                final String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    toastFail("请输入条码");
                    return;
                }
                // Goes through BaseAct.handleNet, so the reply is dropped if the screen is
                // destroyed first.
                handleNet(Api.getApiService().listGoodsScan(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(),
                        PhoneUtils.getMachineId(), code), new NetCallBack<List<GoodsVo>>(mActivity) {
                    @Override
                    public void doSuccess(List<GoodsVo> vo) {
                        // A null or empty list keeps the screen open with a failure message.
                        if (vo == null || vo.size() == 0) {
                            toastFail("没有找到该条码的商品");
                            return;
                        }
                        Intent intent = new Intent();
                        // Only the code is returned, not the goods found; the caller reads it from
                        // "value".
                        intent.putExtra("value", code);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
                break;
        }
    }
}
