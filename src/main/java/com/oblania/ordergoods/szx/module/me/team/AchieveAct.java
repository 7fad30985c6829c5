/*
 * Reuses the inherited record list as a performance detail screen: it shows the parent's search
 * bar, sets the title, and calls the inherited initPage when the search button is tapped.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.oblania.ordergoods.R;

/**
 * 业绩明细
 */

public class AchieveAct extends MemberGoodsRecordAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        llSearch.setVisibility(View.VISIBLE);
        setTitle("业绩明细");
    }

    @OnClick({R.id.btn_search})
    @Override
    public void onViewClicked(View view) {
        // Only the search button is handled here; this override does not pass other ids on to the
        // parent.
        switch (view.getId()) {
            case R.id.btn_search:
                initPage();
                break;
        }
    }
}
