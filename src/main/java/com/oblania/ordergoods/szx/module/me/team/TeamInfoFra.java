/*
 * Shows one brand's team summary: a header with the user's level, member count, points and income,
 * and a list of team levels with head count, purchases, points and income for each. The brand
 * arrives through newInstance and is read in onViewCreated. A single getTeamInfoPageData request
 * then fills both the header and the list. Tapping a level opens that level's member list for the
 * same brand.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.me.team.vo.TeamInfoPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

public class TeamInfoFra extends ListFra<BaseAdapter<TeamInfoPageVo.TeamInfoVo>> {

    @BindView(R.id.tv_level)
    AppCompatTextView tvLevel;
    @BindView(R.id.tv_member)
    AppCompatTextView tvMember;
    @BindView(R.id.tv_integral)
    AppCompatTextView tvIntegral;
    @BindView(R.id.tv_income)
    AppCompatTextView tvIncome;

    /**
     * Brand sent with the page request and passed on to the member list. It is null until
     * onViewCreated reads the argument.
     */
    private String brand;

    @Override
    protected int getContentView() {
        return R.layout.fra_team_info;
    }


    public static TeamInfoFra newInstance(String brand) {
        TeamInfoFra fragment = new TeamInfoFra();
        Bundle bundle = new Bundle();
        bundle.putString("value", brand);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseAdapter<TeamInfoPageVo.TeamInfoVo> initAdapter() {
        return new BaseAdapter<TeamInfoPageVo.TeamInfoVo>(R.layout.item_team_info) {
            @Override
            protected void convert(BaseViewHolder helper, TeamInfoPageVo.TeamInfoVo item) {
                // The first text goes into the tv_amount_pay view. It shows the level with its
                // head count: level "A" with 3 persons becomes "A（3人）".
                final TextView tv_1_1 = helper.getView(R.id.tv_amount_pay);
                final TextView tv_1_2 = helper.getView(R.id.tv_1_2);
                final TextView tv_2_1 = helper.getView(R.id.tv_2_1);
                final TextView tv_2_2 = helper.getView(R.id.tv_2_2);
                final TextView tv_3_1 = helper.getView(R.id.tv_3_1);
                final TextView tv_3_2 = helper.getView(R.id.tv_3_2);


                tv_1_1.setText(String.format("%s（%s人）", item.getFLevel(), item.getFPersons()));
                tv_2_1.setText(String.format("累计购买：¥%s", item.getFBuyAmount()));
                tv_2_2.setText(String.format("成交次数：%s", item.getFBuyTimes()));
                tv_3_1.setText(String.format("我的积分：%s", item.getFJf()));
                tv_3_2.setText(String.format("收入：%s", item.getFIncome()));

            }
        };
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before initPage so the first request carries the brand.
        brand = getArguments().getString("value");
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                final TeamInfoPageVo.TeamInfoVo teamInfoVo = listAdapter.getData().get(position);
                // The tapped row's level and this fragment's brand together decide which members
                // are listed.
                TeamMemberAct.aciton(teamInfoVo.getFLevel(), brand, getContext());
            }
        });
        initPage();
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiService().getTeamInfoPageData(UserModel.getUser().getSupplierId(),
                UserModel.getUser().getId(), brand), new NetCallBack<TeamInfoPageVo>(loadLayout) {
            @Override
            public void doSuccess(TeamInfoPageVo vo) {
                // The whole list of team levels arrives in one response, so there is no paging.
                // initData replaces any earlier rows.
                initData(vo.getFData());

                // The header fields come from the same response, so the header and the list always
                // refresh together.
                tvIncome.setText(String.format("收入：%s", vo.getFInCome()));
                tvIntegral.setText(String.format("积分：%s", vo.getFJf()));
                tvMember.setText(String.format("成员：%s", vo.getFPersons()));
                tvLevel.setText(String.format("我的级别：%s", vo.getMyLevel()));
            }
        });
    }
}
