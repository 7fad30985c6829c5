/*
 * Shows the user's delivery addresses and lets the user pick one, make one the default, edit, add
 * or delete. initPage fetches the list with the current user's supplier id and user id and hands
 * it to initData. A successful delete, or a RESULT_OK return from AddressSaveAct under request
 * code 1000, calls initPage again, so the list is reloaded from the server after each such change.
 * Tapping a row returns that AddressVo to the caller as the "object" extra with RESULT_OK and
 * closes the screen. Checking a row's radio rewrites the default flag on every loaded AddressVo,
 * and only the newly checked address is sent to the server.
 */
package com.oblania.ordergoods.szx.module.me;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.me.vo.AddressVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.ui.recycleview.SpacesItemDecoration;

import java.util.List;

public class AddressAct extends ListAct<BaseAdapter<AddressVo>> {


    @Override
    protected int getContentView() {
        // This layout must contain the view with id bar_add that onCreate looks up for the add
        // button.
        return R.layout.act_list_bar_add_orange;
    }

    @Override
    protected BaseAdapter<AddressVo> initAdapter() {
        // Binds each AddressVo to item_address, where the radio shows the default flag (1 means
        // default).
        return new BaseAdapter<AddressVo>(R.layout.item_address) {
            @Override
            protected void convert(final BaseViewHolder helper, AddressVo item) {
                final TextView tv_name = (TextView) helper.getView(R.id.tv_name);
                final TextView tv_tel = (TextView) helper.getView(R.id.tv_tel);
                final TextView tv_address = (TextView) helper.getView(R.id.tv_address);
                final RadioButton rb_default = (RadioButton) helper.getView(R.id.rb_default);
                tv_name.setText(item.getFAttacher());
                tv_tel.setText(item.getFPhone());
                tv_address.setText(item.getFAddress());
                // Views are recycled, and setChecked fires any attached listener when the state
                // changes. The old listener is removed first so that binding a reused row cannot
                // run the previous row's handler and send a save request.
                rb_default.setOnCheckedChangeListener(null);
                rb_default.setChecked(item.getFDefault() == 1);
                rb_default.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Only a check does any work; an uncheck event is ignored.
                        if (isChecked) {
                            // only the checked row stays default; the others are cleared locally
                            for (int i = 0; i < getItemCount(); i++) {
                                final AddressVo addressVo = getData().get(i);
                                // The loop compares each index with the row's current adapter
                                // position. Example: with three addresses and row 1 checked, item
                                // 1 gets FDefault 1 and a save request, while items 0 and 2 get
                                // FDefault 0 only in memory.
                                if (i == helper.getAdapterPosition()) {
                                    addressVo.setFDefault(1);
                                    // Re-sends the whole address with default flag 1 through the
                                    // same saveAddress call AddressSaveAct uses. The success
                                    // callback is empty because the local list already shows the
                                    // change.
                                    handleNet(Api.getApiService().saveAddress(UserModel.getUser().getSupplierId(),
                                            UserModel.getUser().getId(),
                                            UserModel.getUser().getServiceUrl(),
                                            addressVo.getFID(),
                                            addressVo.getFAddress(),
                                            addressVo.getFPhone(),
                                            addressVo.getFAttacher(),
                                            1), new NetCallBack<Object>() {
                                        @Override
                                        public void doSuccess(Object vo) {

                                        }
                                    });
                                } else {
                                    addressVo.setFDefault(0);
                                }
                            }

                            // Rebinding every row redraws all radios so only one stays checked.
                            // convert clears each listener before setChecked, so this redraw sends
                            // no further requests.
                            notifyDataSetChanged();

                        }
                    }
                });

                // Clicks on tv_edit and tv_del go to the child-click listener set in onCreate, not
                // to the row click.
                helper.addOnClickListener(R.id.tv_edit).addOnClickListener(R.id.tv_del);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("收货地址");

        // Loads the address list as soon as the screen opens.
        initPage();
        listView.addItemDecoration(new SpacesItemDecoration(5.0F));
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // AddressVo must be Parcelable for this cast to succeed; AddressSaveAct reads the
                // same "object" key with getParcelableExtra.
                intent.putExtra("object", (Parcelable) listAdapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.tv_edit:
                        // Passing the row puts AddressSaveAct in edit mode with its fields filled.
                        // A save there returns RESULT_OK, which onActivityResult turns into a
                        // reload.
                        Intent intent = new Intent(mActivity, AddressSaveAct.class);
                        intent.putExtra("object", (Parcelable) listAdapter.getItem(position));
                        startActivityForResult(intent, 1000);
                        break;
                    case R.id.tv_del:
                        // Delete asks for confirmation first; only btn_yes sends the request, and
                        // btn_no just closes the dialog.
                        final View diaView = View.inflate(mActivity, R.layout.dia_confirm, null);
                        final Dialog dialog = new AlertDialog.Builder(mActivity).setView(diaView).create();
                        dialog.show();
                        ((TextView) diaView.findViewById(R.id.tv_des)).setText("是否删除？");
                        TextView btn_no = (TextView) diaView.findViewById(R.id.btn_no);
                        TextView btn_yes = (TextView) diaView.findViewById(R.id.btn_yes);
                        btn_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        btn_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // The position is captured when the dialog opens, and the item at
                                // that index is read when yes is tapped.
                                handleNet(Api.getApiService().delAddress(UserModel.getUser().getSupplierId(),
                                        UserModel.getUser().getId(),
                                        listAdapter.getItem(position).getFID()), new NetCallBack<Object>(mActivity) {
                                    @Override
                                    public void doSuccess(Object vo) {
                                        // Reloads the whole list from the server instead of
                                        // removing the row locally.
                                        initPage();
                                    }
                                });
                            }
                        });
                        break;
                }


            }
        });

        findViewById(R.id.bar_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No "object" extra is passed, so AddressSaveAct opens in add mode with addressId
                // 0.
                startActivityForResult(new Intent(mActivity, AddressSaveAct.class), 1000);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned data is ignored; any RESULT_OK for code 1000 simply triggers a reload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    initPage();
                    break;
            }
        }
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiService().listAddress(UserModel.getUser().getSupplierId(),
                UserModel.getUser().getId()), new NetCallBack<List<AddressVo>>(loadLayout) {
            @Override
            public void doSuccess(List<AddressVo> vo) {
                initData(vo);
            }
        });
    }
}
