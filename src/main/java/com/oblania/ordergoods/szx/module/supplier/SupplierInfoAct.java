/*
 * Shows the selected supplier's details as three tabs, with the screen titled by that supplier's
 * name. The tab titles (company profile, qualifications, contacts) are matched to the fragments by
 * order, so reordering one list requires reordering the other.
 */
package com.oblania.ordergoods.szx.module.supplier;

import android.os.Bundle;

import com.oblania.ordergoods.szx.base.TabAct;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.vo.SupplierVo;

/**
 * 供应商详情
 */


public class SupplierInfoAct extends TabAct {

    @Override
    public String[] initTabTitles() {
        String[] titles = {"企业简介", "企业资质", "联系方式"};
        return titles;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the supplier at the position stored in UserModel, so the caller must set that
        // position before starting this screen.
        setTitle(UserModel.getSuppliers().get(UserModel.getSupplierPosition()).getFName());
    }

    @Override
    public void initTabFragment() {
        fragments.add(new SupplierInfoFra());
        fragments.add(new SupplierImgFra());
        fragments.add(new SupplierContactsFra());
    }
}
