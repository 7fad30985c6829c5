/*
 * Shows a paged, searchable list of team members' orders of one kind, chosen by the int given to
 * newInstance. initPage loads page 0 and replaces the list, and loadMorePage appends the next
 * page. Both send the same type and the current search text to listTeamOrder, and both share
 * pageNo with the base list fragment. Tapping a row opens the order detail screen and, if the
 * order is unread, reports it as read and recolors the row. Tapping the tracking number or the
 * phone inside a row copies it or dials it.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreFra;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.component.PayHelper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.me.team.vo.MemberOrderVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.ClipboardUtils;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.ui.XEditText;
import com.jalrovex.ui.recycleview.SpacesItemDecoration;

import java.util.List;

public class MemberOrderFra extends ListLoadMoreFra<BaseAdapter<MemberOrderVo>> {


    @BindView(R.id.et_search)
    XEditText etSearch;
    @BindView(R.id.btn_search)
    AppCompatButton btnSearch;

    /**
     * Order category sent with every list request. It is set from the fragment arguments in
     * onViewCreated, so it holds 0 until then.
     */
    private int type;


    /**
     * Stores type under the "value" argument key, which onViewCreated reads back, so the fragment
     * must be created through this factory.
     */
    public static MemberOrderFra newInstance(int type) {
        MemberOrderFra fragment = new MemberOrderFra();
        Bundle bundle = new Bundle();
        bundle.putInt("value", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView.addItemDecoration(new SpacesItemDecoration(5));
        // Must run before initPage below, because the first request already sends type.
        type = getArguments().getInt("value");
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Held final so the network callback can update this same object once the server
                // answers.
                final MemberOrderVo memberOrderVo = listAdapter.getData().get(position);
                MemberOrderDetailsAct.action(memberOrderVo.getFInterID(), getContext());

                // Only an order whose read flag is not 1 is reported. The detail screen opens
                // first, without waiting for this call.
                if (memberOrderVo.getFRead() != 1) {

                    handleNet(Api.getApiService().setReadStatus(UserModel.getUser().getSupplierId(),
                            UserModel.getUser().getId(), 2, memberOrderVo.getFInterID()),
                            new NetCallBack<Object>() {
                                @Override
                                public void doSuccess(Object vo) {
                                    // Changing the item and redrawing makes convert choose the
                                    // read-state colors. If the call fails, the item stays unread
                                    // and the next tap reports it again.
                                    memberOrderVo.setFRead(1);
                                    listAdapter.notifyDataSetChanged();
                                }
                            });
                }
            }
        });
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Child clicks arrive only for the two views registered with addOnClickListener in
                // convert.
                MemberOrderVo memberO = listAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_express_no:
                        // 快递单号
                        ClipboardUtils.copyToClipboard(memberO.getFHyNo());
                        toastSuccess("已复制");
                        break;
                    case R.id.tv_tel:
                        // 电话
                        PhoneUtils.call(memberO.getFPhone(), getContext());
                        break;

                    default:
                        break;
                }
            }
        });
        initPage();
    }

    @Override
    protected BaseAdapter<MemberOrderVo> initAdapter() {
        // Row views are recycled, so convert sets every text, icon and color on each call. Setting
        // only what differs from the default would leave a reused row showing another order's
        // styling.
        return new BaseAdapter<MemberOrderVo>(R.layout.item_team_order) {
            @Override
            protected void convert(BaseViewHolder helper, MemberOrderVo item) {


                final TextView tv_name = helper.getView(R.id.tv_name);
                final TextView tv_tel_head = helper.getView(R.id.tv_tel_head);
                final TextView tv_tel = helper.getView(R.id.tv_tel);
                final TextView tv_order_status = helper.getView(R.id.tv_order_status);

                final TextView tv_express = helper.getView(R.id.tv_express);
                final TextView tv_express_no = helper.getView(R.id.tv_express_no);

                final TextView tv_order_time = helper.getView(R.id.tv_order_time);
                final TextView tv_order_no = helper.getView(R.id.tv_order_no);
                final TextView tv_order_amount = helper.getView(R.id.tv_order_amount);
                final TextView tv_order_integral = helper.getView(R.id.tv_order_integral);
                final TextView tv_order_income = helper.getView(R.id.tv_order_income);
                final ImageView iv_pay_type = helper.getView(R.id.iv_pay_type);

                tv_name.setText(item.getFName());
                tv_tel.setText(item.getFPhone());
                tv_order_status.setText(item.getFStatus());

                tv_express.setText(item.getFHy());
                tv_express_no.setText(item.getFHyNo());

                tv_order_time.setText(String.format("下单日期：%s", item.getFDate()));
                tv_order_no.setText(String.format("订单号：%s", item.getFBillNo()));
                tv_order_amount.setText(String.format("订单金额：¥%s", item.getFOrderAmount()));
                tv_order_integral.setText(String.format("我的积分：%s", item.getFJf()));
                tv_order_income.setText(String.format("收入：%s", item.getFIncome()));

                // PayHelper returns 0 when it has no icon for the payment id. The fallback image
                // is set explicitly so a recycled row never keeps another order's icon.
                int imgResId = PayHelper.getPayImg(item.getFPayMentID());
                if (imgResId != 0)
                    iv_pay_type.setImageResource(imgResId);
                else
                    iv_pay_type.setImageResource(R.mipmap.ic_pay_un);

                TextViewUtils.setTextViewUnderLine(tv_express_no);
                TextViewUtils.setTextViewUnderLine(tv_tel);

                // Read orders (flag 1) get the muted greys. Any other value, including 0, gets the
                // darker grey and the assistant color, so unread orders stand out.
                if (item.getFRead() == 1) { // 已读
                    tv_name.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                    tv_tel_head.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                    tv_tel.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tv_order_status.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tv_express_no.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tv_express.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                    tv_order_time.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                    tv_order_no.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                    tv_order_amount.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                    tv_order_integral.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                    tv_order_income.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                } else {
                    tv_name.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tv_tel_head.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tv_tel.setTextColor(getResources().getColor(R.color.colorAssistant));
                    tv_order_status.setTextColor(getResources().getColor(R.color.colorAssistant));
                    tv_express_no.setTextColor(getResources().getColor(R.color.colorAssistant));
                    tv_express.setTextColor(getResources().getColor(R.color.colorAssistant));
                    tv_order_time.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tv_order_no.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tv_order_amount.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tv_order_integral.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tv_order_income.setTextColor(getResources().getColor(R.color.font_color_gray));
                }


                // Registers the tracking number and phone views so their taps go to the child
                // click listener in onViewCreated instead of the row click.
                helper.addOnClickListener(R.id.tv_express_no)
                        .addOnClickListener(R.id.tv_tel);

            }
        };
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_team_order;
    }

    @Override
    protected void loadMorePage() {
        // Requests the page numbered pageNo, using the keyword as it is typed at this moment.
        // pageNo advances only on success, so a failed load retries the same page. For example,
        // after initPage fetched page 0 and set pageNo to 1, this call asks for page 1 and then
        // sets pageNo to 2.
        handleNet(Api.getApiService().listTeamOrder(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(),
                UserModel.getUser().getServiceUrl(),
                type, etSearch.getTrimmedString(), pageNo), new NetCallBack<List<MemberOrderVo>>() {
            @Override
            public void doSuccess(List<MemberOrderVo> vo) {
                pageNo++;
                addData(vo);
            }
        });
    }

    @Override
    protected void initPage() {
        // Resetting pageNo before the request makes every new search start again at page 0. Unlike
        // loadMorePage, this callback is given loadLayout.
        pageNo = 0;
        handleNet(Api.getApiService().listTeamOrder(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(),
                UserModel.getUser().getServiceUrl(),
                type, etSearch.getTrimmedString(), pageNo), new NetCallBack<List<MemberOrderVo>>(loadLayout) {
            @Override
            public void doSuccess(List<MemberOrderVo> vo) {
                pageNo++;
                // initData replaces the list, whereas addData in loadMorePage appends to it.
                initData(vo);
            }
        });
    }


    @OnClick({R.id.btn_search})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                // 搜索
                initPage();
                break;
        }
    }
}
