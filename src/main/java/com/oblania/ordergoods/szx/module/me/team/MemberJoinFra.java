/*
 * Shows a paged list of members who joined, for one category, and lets the user dial a member or
 * mark one as read. newInstance stores the category in the arguments, and onViewCreated reads it
 * back, wires the click handlers and calls initPage. initPage fetches page 0, writes the counts
 * into three tab titles on the host MemberJoinAct and seeds the list; loadMorePage then fetches
 * the following pages for the same category. Both loaders share pageNo, which moves forward only
 * after a successful response. Each row's colours and deal icon come from the member's read flag
 * and purchase count.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreFra;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.me.team.vo.MemberJoinPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.ui.recycleview.SpacesItemDecoration;

public class MemberJoinFra extends ListLoadMoreFra<BaseAdapter<MemberJoinPageVo.MemberVo>> {

    /**
     * Category sent with every page request; read from the "value" argument in onViewCreated, so
     * it stays 0 until then.
     */
    private int type;
    /**
     * Host activity, cast in onViewCreated; initPage needs it to relabel the tabs, so this
     * fragment only works inside a MemberJoinAct.
     */
    private MemberJoinAct memberJoinAct;

    /**
     * Requests the page that pageNo currently holds: initPage leaves pageNo at 1, so the first
     * call here asks for page 1 and, on success, moves pageNo to 2. A failed request leaves pageNo
     * unchanged, so the same page is requested next time.
     */
    @Override
    protected void loadMorePage() {
        handleNet(Api.getApiService().getMemberJoinPageData(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(), type, pageNo), new NetCallBack<MemberJoinPageVo>() {
            @Override
            public void doSuccess(MemberJoinPageVo vo) {
                pageNo++;
                addData(vo.getFValue2());
            }
        });
    }

    @Override
    protected BaseAdapter<MemberJoinPageVo.MemberVo> initAdapter() {
        return new BaseAdapter<MemberJoinPageVo.MemberVo>(R.layout.item_member_join) {
            @Override
            protected void convert(BaseViewHolder helper, final MemberJoinPageVo.MemberVo item) {
                ImageView iv_deal_status = helper.getView(R.id.iv_deal_status);
                ImageView iv_portrait = helper.getView(R.id.iv_portrait);
                TextView tv_name = helper.getView(R.id.tv_name);
                TextView tv_tel_head = helper.getView(R.id.tv_tel_head);
                TextView tv_tel = helper.getView(R.id.tv_tel);
                TextView tv_address = helper.getView(R.id.tv_address);
                TextView tv_wechat = helper.getView(R.id.tv_wechat);
                TextView tv_first_login_time = helper.getView(R.id.tv_first_login_time);
                TextView tv_lately_login_time = helper.getView(R.id.tv_lately_login_time);
                TextView tv_login_time = helper.getView(R.id.tv_login_time);
                TextView tv_deal_time = helper.getView(R.id.tv_deal_time);
                // Underlines the phone number, the one child view that the child-click handler in
                // onViewCreated dials.
                TextViewUtils.setTextViewUnderLine(tv_tel);

                ImgLoad.loadImg(item.getFPhotoUrl(), iv_portrait, R.mipmap.ic_certificate_portrait);
                tv_name.setText(item.getFName());
                tv_tel.setText(item.getFPhone());
                tv_address.setText(String.format("地址：%s", item.getFAddress()));
                tv_wechat.setText(String.format("微信号：%s", item.getFWxNo()));
                tv_first_login_time.setText(String.format("首次登陆：%s", item.getFFirstTime()));
                tv_lately_login_time.setText(String.format("最近登陆：%s", item.getFLastTime()));
                tv_login_time.setText(String.format("登陆次数：%s", item.getFLoginTimes()));
                tv_deal_time.setText(String.format("成交次数：%s", item.getFBuyTimes()));
                // The purchase count arrives as a string, and only the exact text "0" hides the
                // deal icon; null or any other text, such as "00", shows it.
                if ("0".equals(item.getFBuyTimes())) {
                    iv_deal_status.setVisibility(View.GONE);
                } else {
                    iv_deal_status.setVisibility(View.VISIBLE);
                }
                // A read flag of 1 greys every text and uses the grey deal icon; any other value
                // uses the darker grey and gives the phone number the accent colour.
                if (item.getFRead() == 1) {
                    tv_name.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                    tv_tel_head.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                    tv_tel.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tv_address.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                    tv_wechat.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                    tv_first_login_time.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                    tv_lately_login_time.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                    tv_login_time.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                    tv_deal_time.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                    iv_deal_status.setImageResource(R.mipmap.ic_deal_gray);
                } else {
                    tv_name.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tv_tel_head.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tv_tel.setTextColor(getResources().getColor(R.color.colorAssistant));
                    tv_address.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tv_wechat.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tv_first_login_time.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tv_lately_login_time.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tv_login_time.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tv_deal_time.setTextColor(getResources().getColor(R.color.font_color_gray));
                    iv_deal_status.setImageResource(R.mipmap.ic_deal);
                }
            }
        };
    }

    /**
     * The type goes into the arguments under "value" rather than into a field, so Android restores
     * it when it recreates the fragment; onViewCreated reads the same key.
     */
    public static MemberJoinFra newInstance(int type) {
        MemberJoinFra fragment = new MemberJoinFra();
        Bundle bundle = new Bundle();
        bundle.putInt("value", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Throws ClassCastException if the host activity is not a MemberJoinAct.
        memberJoinAct = (MemberJoinAct) getActivity();

        // Must be set before the initPage call at the end of this method, because both loaders
        // send it.
        type = getArguments().getInt("value");
        listView.addItemDecoration(new SpacesItemDecoration(5));

        // Only a click on tv_tel is handled, dialing the phone of the member at that position;
        // other child ids fall through and do nothing.
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final MemberJoinPageVo.MemberVo memberVo = listAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_tel:
                        PhoneUtils.call(memberVo.getFPhone(), getContext());
                        break;
                }
            }
        });

        // Tapping an unread row marks it read on the server, and rows already read send no
        // request. The local flag changes only after success, and notifyDataSetChanged then
        // rebinds so convert applies the grey styling.
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final MemberJoinPageVo.MemberVo memberVo = listAdapter.getData().get(position);
                if (memberVo.getFRead() != 1) {
                    handleNet(Api.getApiService().setReadStatus(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), 1, memberVo.getFOrgaID()), new NetCallBack<Object>() {
                        @Override
                        public void doSuccess(Object vo) {
                            memberVo.setFRead(1);
                            listAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
        // Runs last, so the type, listeners and item spacing are in place before the first
        // response arrives.
        initPage();
    }

    @Override
    protected void initPage() {
        // Resets paging so a reload starts again from page 0; after success pageNo is 1, ready for
        // loadMorePage.
        pageNo = 0;
        handleNet(Api.getApiService().getMemberJoinPageData(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(), type, pageNo), new NetCallBack<MemberJoinPageVo>(loadLayout) {
            @Override
            public void doSuccess(MemberJoinPageVo vo) {
                // The first, second and third values of the getFValue1 summary label tabs 0, 1 and
                // 2 as all, direct promotion and indirect promotion, with the count on a second
                // line. The tab layout must have at least three tabs.
                memberJoinAct.getTabLayout().getTitleView(0).setText(String.format("全部\n（%s）", vo.getFValue1().getFValue1()));
                memberJoinAct.getTabLayout().getTitleView(1).setText(String.format("直接推广\n（%s）", vo.getFValue1().getFValue2()));
                memberJoinAct.getTabLayout().getTitleView(2).setText(String.format("间接推广\n（%s）", vo.getFValue1().getFValue3()));
                pageNo++;
                // The first page goes through initData, while loadMorePage uses addData for the
                // pages after it.
                initData(vo.getFValue2());
            }
        });
    }

}
