/*
 * Screen for adding a supplier from text typed into one field. Typing enables the add button, and
 * pressing it sends the machine ID and the trimmed text to the addSupplier API. On success the
 * returned SupplierVo is appended to UserModel's supplier list, made the selected supplier, and
 * passed to Helper.checkLogin. A second button, shown only when the user has no suppliers, opens
 * ExperienceAct.
 */
package com.oblania.ordergoods.szx.module.supplier;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.oblania.ordergoods.view.widget.yzf.SimpleTextWatcher;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.ui.XEditText;

public class AddSupplierAct extends BaseAct {
    @BindView(R.id.et_supplier)
    XEditText etSupplier;
    @BindView(R.id.btn_add)
    AppCompatButton btnAdd;
    @BindView(R.id.btn_trial)
    AppCompatTextView btnTrial;

    @Override
    protected int getContentView() {
        return R.layout.act_supplier_add;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.add_supplier);

        // Visibility is set only once, here, so a supplier added while this screen is open does
        // not hide the trial button.
        btnTrial.setVisibility(UserModel.getSuppliers().size() > 0 ? View.GONE : View.VISIBLE);

        etSupplier.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the untrimmed length, so text made only of spaces enables the button,
                // while the request sends the trimmed value.
                if (etSupplier.getText().length() == 0) {
                    btnAdd.setEnabled(false);
                } else {
                    btnAdd.setEnabled(true);
                }
            }
        });
    }

    @Override
    @OnClick({R.id.btn_add, R.id.btn_trial})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.btn_add:
                handleNet(Api.getApiCommonService().addSupplier(PhoneUtils.getMachineId(), etSupplier.getText().toString().trim()), new NetCallBack<SupplierVo>(this) {
                    @Override
                    public void doSuccess(SupplierVo vo) {
                        UserModel.getSuppliers().add(vo);

                        // Must run after add(): the new supplier is now last, so size() - 1 is its
                        // index. For example, two stored suppliers grow to three and position 2 is
                        // selected.
                        UserModel.setSupplierPosition(UserModel.getSuppliers().size() - 1);

                        Helper.checkLogin(2, mActivity, vo.getFUserName(), vo.getFPassword(), vo.getFRemainPwd(), vo.getFRemainPwd());
                    }
                });
                break;
            case R.id.btn_trial:
                startActivity(new Intent(this, ExperienceAct.class));
                break;
        }
    }
}
