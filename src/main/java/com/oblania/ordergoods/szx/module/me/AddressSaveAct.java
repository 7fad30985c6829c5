/*
 * A form for adding or editing one delivery address. If the launching intent carries an AddressVo
 * under "object", the fields, the checkbox and addressId are filled from it; otherwise addressId
 * stays 0 and the title shows add mode. Saving requires a name, phone and address that are not
 * blank, and sends them with the default flag to saveAddress. On success it returns a new
 * AddressVo built from the form under "object" with RESULT_OK.
 */
package com.oblania.ordergoods.szx.module.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.me.vo.AddressVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.ui.XEditText;

public class AddressSaveAct extends BaseAct {
    @BindView(R.id.bar_save)
    AppCompatTextView barSave;
    @BindView(R.id.et_name)
    XEditText etName;
    @BindView(R.id.iv_contacts)
    AppCompatImageView ivContacts;
    @BindView(R.id.et_tel)
    XEditText etTel;
    @BindView(R.id.et_address)
    XEditText etAddress;
    @BindView(R.id.cb_default)
    AppCompatCheckBox cbDefault;

    /**
     * The id sent with every save. It stays 0 unless an existing address was passed in, so both
     * adding and editing go through the same saveAddress call.
     */
    private int addressId;


    @Override
    protected int getContentView() {
        return R.layout.act_addresss_save;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("编辑收货地址");

        AddressVo addressVo = getIntent().getParcelableExtra("object");
        if (addressVo != null) {
            etName.setText(addressVo.getFAttacher());
            // Moves the cursor to the end of the prefilled text. Each value must be non-null here,
            // because length() is called on it.
            etName.setSelection(addressVo.getFAttacher().length());
            etTel.setText(addressVo.getFPhone());
            etTel.setSelection(addressVo.getFPhone().length());
            etAddress.setText(addressVo.getFAddress());
            etAddress.setSelection(addressVo.getFAddress().length());
            // A default flag of 1 checks the box; any other value leaves it unchecked.
            cbDefault.setChecked(addressVo.getFDefault() == 1);


            addressId = addressVo.getFID();

            setTitle("编辑收货地址");
        } else {
            setTitle("添加收货方式");
        }
    }


    @OnClick({R.id.bar_save, R.id.iv_contacts})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_save:
                // Trimming makes input with only whitespace count as empty. All three fields are
                // required, otherwise a toast is shown and nothing is sent.
                if (!TextUtils.isEmpty(etAddress.getText().toString().trim()) &&
                        !TextUtils.isEmpty(etTel.getText().toString().trim()) &&
                        !TextUtils.isEmpty(etName.getText().toString().trim())) {
                    handleNet(Api.getApiService().saveAddress(UserModel.getUser().getSupplierId(),
                            UserModel.getUser().getId(),
                            UserModel.getUser().getServiceUrl(),
                            addressId,
                            etAddress.getText().toString().trim(),
                            etTel.getText().toString().trim(),
                            etName.getText().toString().trim(),
                            cbDefault.isChecked() ? 1 : 0), new NetCallBack<Object>(mActivity) {


                        @Override
                        public void doSuccess(Object vo) {
                            // The result is built from the form values, not from the server
                            // response, which is unused. For a new address its FID is therefore 0.
                            AddressVo addressVo = new AddressVo();
                            addressVo.setFAddress(etAddress.getText().toString().trim());
                            addressVo.setFPhone(etTel.getText().toString().trim());
                            addressVo.setFAttacher(etName.getText().toString().trim());
                            addressVo.setFDefault(cbDefault.isChecked() ? 1 : 0);
                            addressVo.setFID(addressId);

                            Intent intent = new Intent();
                            intent.putExtra("object", addressVo);
                            // AddressAct reloads its list on RESULT_OK for code 1000 whatever this
                            // intent holds.
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                } else {
                    toastFail("请填写完整");
                }
                break;

        }
    }
}
