/*
 * Shows the user's saved suppliers and routes taps on them to detail, login or delete. The list is
 * read from UserModel, and the tapped row's index is stored there as the shared selected supplier
 * position. SupplierInfoAct and its tab fragments later read the supplier at that position, so the
 * position must be set before those screens open. Deleting calls the server, removes the row and
 * shifts the stored position so it still points at the same supplier.
 */
package com.oblania.ordergoods.szx.module.supplier;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.supplier.adapter.SupplierAdapter;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.jalrovex.common.utils.PhoneUtils;

import java.util.List;

/**
 * 供应商列表
 */

public class SupplierAct extends ListAct<SupplierAdapter> {
    @BindView(R.id.iv_find)
    AppCompatImageView ivFind;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    @Override
    protected void initPage() {
        // Reloads from UserModel each time, so a supplier added elsewhere appears once this runs
        // again; with an empty list the add screen opens right away.
        List<SupplierVo> list = UserModel.getSuppliers();
        initData(list);
        if (list.size() == 0) {
            startActivity(new Intent(this, AddSupplierAct.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_supplier;
    }

    @Override
    protected SupplierAdapter initAdapter() {
        return new SupplierAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.my_supplier);

        // The list gets a white background because its rows are drawn without one of their own.
        listView.setBackgroundResource(R.color.white);

        // The logo and content branches both store the row index in UserModel first, because the
        // screen opened next reads the supplier at that stored position.
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.iv_logo:
                        UserModel.setSupplierPosition(position);
                        startActivity(new Intent(mActivity, SupplierInfoAct.class));
                        break;
                    case R.id.ll_content:
                        UserModel.setSupplierPosition(position);
                        SupplierVo supplierVo = listAdapter.getData().get(position);
                        // Logs in with the tapped supplier's saved user name and password; 4 is
                        // passed through to Helper as is.
                        Helper.checkLogin(4, mActivity,
                                supplierVo.getFUserName(), supplierVo.getFPassword(), supplierVo.getFRemainPwd(), supplierVo.getFRemainPwd());
                        break;
                    case R.id.ll_del:
                        del(listAdapter.getData().get(position).getSupplierId(), position);
                        break;
                    default:
                        break;
                }
            }
        });

        // Runs after the click listener is attached, so the add screen that opens on an empty list
        // starts from a fully set-up page.
        initPage();
    }

    /**
     * The row is removed only after the server confirms the delete, so a failed call leaves the
     * list and the stored position unchanged.
     */
    private void del(String supplierId, final int position) {
        handleNet(Api.getApiCommonService().delSupplier(PhoneUtils.getMachineId(), supplierId), new NetCallBack<Object>(mActivity) {
            @Override
            public void doSuccess(Object vo) {
                toastSuccess("删除成功");
                listAdapter.remove(position);
                initData(listAdapter.getData());
                // Keeps the selected position on the same supplier: with position 3 selected,
                // deleting row 1 makes it 2, and deleting row 3 itself resets it to 0.
                if (position == UserModel.getSupplierPosition()) {
                    UserModel.setSupplierPosition(0);
                } else if (position < UserModel.getSupplierPosition()) {
                    UserModel.setSupplierPosition(UserModel.getSupplierPosition() - 1);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the find screen (request 1000) reloads the list; the add
        // screen is started without a request code.
        if (RESULT_OK == resultCode && requestCode == 1000) {
            initPage();
        }

    }

    @Override
    @OnClick({R.id.iv_find, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_find:
                startActivityForResult(new Intent(this, FindSupplierAct.class), 1000);
                break;
            case R.id.tv_add:
                startActivity(new Intent(this, AddSupplierAct.class));
                break;
        }
    }
}
