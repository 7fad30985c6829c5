/*
 * Shows a paged list of team members, narrowed by an optional level and brand from the start
 * intent and by the search text. initPage resets pageNo to 0, fetches the first page together with
 * the team totals for the header, then advances pageNo. loadMorePage fetches the page pageNo
 * points at and appends it. Tapping a member opens MemberGoodsRecordAct for that member, and the
 * search button restarts from the first page.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.me.team.vo.TeamMemberPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.ui.XEditText;
import com.jalrovex.ui.recycleview.SpacesItemDecoration;

/**
 * 团队伙伴
 */
public class TeamMemberAct extends ListLoadMoreAct<BaseAdapter<TeamMemberPageVo.TeamMemberVo>> {
    @BindView(R.id.tv_amount)
    AppCompatTextView tvAmount;
    @BindView(R.id.tv_integral)
    AppCompatTextView tvIntegral;
    @BindView(R.id.tv_income)
    AppCompatTextView tvIncome;
    @BindView(R.id.et_search)
    XEditText etSearch;
    //等级，空为全部
    private String level;
    //品牌，空为全部
    private String brand;

    /**
     * Puts the level under the "value" extra and the brand under "title". onCreate reads them back
     * from the same keys, so both places must change together.
     */
    public static void aciton(String level, String brand, Context context) {
        Intent intent = new Intent(context, TeamMemberAct.class);
        intent.putExtra("value", level);
        intent.putExtra("title", brand);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_team_member;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        level = getIntent().getStringExtra("value");
        brand = getIntent().getStringExtra("title");
        // An empty or absent level keeps the default title; otherwise the level itself becomes the
        // title.
        setTitle(TextUtils.isEmpty(level) ? "团队伙伴" : level);
        listView.addItemDecoration(new SpacesItemDecoration(5));
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks the member up by position in the adapter's current data, which includes
                // any appended pages.
                TeamMemberPageVo.TeamMemberVo member = listAdapter.getData().get(position);
                MemberGoodsRecordAct.action(member.getFName(), member.getFItemID(), mActivity);
            }
        });
        initPage();
    }

    @Override
    protected BaseAdapter<TeamMemberPageVo.TeamMemberVo> initAdapter() {
        return new BaseAdapter<TeamMemberPageVo.TeamMemberVo>(R.layout.item_team_member) {
            @Override
            protected void convert(BaseViewHolder helper, TeamMemberPageVo.TeamMemberVo item) {
                // The %s placeholders print whatever the getters return, so a null value shows as
                // the text "null".
                helper.setText(R.id.tv_name, item.getFName())
                        .setText(R.id.tv_tel, item.getFPhone())
                        .setText(R.id.tv_address, item.getFAddress())
                        .setText(R.id.tv_join_time, String.format("加入时间：%s", item.getFJoinTime()))
                        .setText(R.id.tv_trade, String.format("最近进货：%s  共%s次", item.getFLastTradeDate(), item.getFTradeTimes()))
                        .setText(R.id.tv_amount_1, String.format("本人进货：¥%s  积分：%s  收入：%s", item.getFBuyAmount1(), item.getFJf1(), item.getFInCome1()))
                        .setText(R.id.tv_amount_2, String.format("下级进货：¥%s  积分：%s  收入：%s", item.getFBuyAmount2(), item.getFJf2(), item.getFInCome2()))
                        .setText(R.id.tv_persons, String.format("下级成员：%s人", item.getFPersons()));
            }
        };
    }

    @Override
    protected void initPage() {
        // Resetting pageNo here makes a first load or a search start from page 0 and replace the
        // list instead of appending to it.
        pageNo = 0;
        handleNet(Api.getApiService().getTeamMemberPageData(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), brand, level,
                etSearch.getTrimmedString(), 0, pageNo), new NetCallBack<TeamMemberPageVo>(loadLayout) {
            @Override
            public void doSuccess(TeamMemberPageVo vo) {
                tvAmount.setText(String.format("共：%s人", vo.getFPersons()));
                tvIntegral.setText(String.format("积分：%s", vo.getFJf()));
                tvIncome.setText(String.format("收入：%s", vo.getFInCome()));
                // pageNo advances only on success. After the first page it is 1, so the next
                // loadMorePage asks for page 1; a failed request leaves it unchanged, and the same
                // page is requested again.
                pageNo++;
                initData(vo.getFData());
            }
        });
    }

    @Override
    protected void loadMorePage() {
        // Reads the search box's current trimmed text, not the text used by the last initPage.
        handleNet(Api.getApiService().getTeamMemberPageData(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), brand, level,
                etSearch.getTrimmedString(), 0, pageNo), new NetCallBack<TeamMemberPageVo>() {
            @Override
            public void doSuccess(TeamMemberPageVo vo) {
                pageNo++;
                addData(vo.getFData());
            }
        });
    }

    @Override
    @OnClick(R.id.btn_search)
    public void onViewClicked(View view) {
        // Only the search button is routed here; any other id falls through the switch and does
        // nothing.
        switch (view.getId()) {
            case R.id.btn_search:
                initPage();
                break;
        }
    }
}
