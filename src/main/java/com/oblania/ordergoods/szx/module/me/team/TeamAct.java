/*
 * Team report menu screen with three entries: team statistics, achievement details and team
 * partners. The first two open their screens directly. The partner entry first asks the server
 * through actionTeam and then branches on the integer it returns.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

public class TeamAct extends BaseAct {


    @BindView(R.id.ll_team)
    LinearLayout llTeam;
    @BindView(R.id.ll_details)
    LinearLayout llDetails;
    @BindView(R.id.ll_count)
    LinearLayout llCount;


    @Override
    protected int getContentView() {
        return R.layout.act_team;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title is set after super.onCreate so it applies to the screen the base class has
        // already set up.
        setTitle("团队报表");
    }


    @OnClick({R.id.ll_count, R.id.ll_details, R.id.ll_team})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_count:
                // 团队统计
                startActivity(new Intent(mActivity, CountAct.class));
                break;
            case R.id.ll_details:
                startActivity(new Intent(mActivity, AchieveAct.class));
                break;
            case R.id.ll_team:
                // 团队伙伴
                handleNet(Api.getApiService().actionTeam(UserModel.getUser().getSupplierId(), UserModel.getUser().getId()),
                        new NetCallBack<Integer>() {
                            @Override
                            public void doSuccess(Integer vo) {
                                // A reply of 1 opens the brand-tabbed team screen. Any other value
                                // goes straight to the member list, passing empty strings for the
                                // level and brand that TeamInfoFra otherwise supplies.
                                if (vo == 1) {
                                    startActivity(new Intent(mActivity, TeamInfoAct.class));
                                } else {
                                    TeamMemberAct.aciton("", "", mActivity);
                                }
                            }
                        });
                break;

        }
    }
}
