/*
 * Builds the "me" screen of the app: bound header views, balance tiles and five icon rows, each
 * row filled with four entries by getTLData. Taps on a row go through its own action method, which
 * maps the tab position to an activity. Taps on the header and tiles go through onViewClicked.
 * Page data is requested by initPage from onViewCreated, onShow and onResume, so each of those can
 * issue a fresh request. A successful response fills the texts, images and badges and is kept in
 * mePageDataVo, which stays null until the first success and is read later by the customer-service
 * call dialog.
 */
package com.oblania.ordergoods.szx.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.launch.LoginRegisterAct;
import com.oblania.ordergoods.szx.module.main.vo.MePageDataVo;
import com.oblania.ordergoods.szx.module.main.vo.TabVo;
import com.oblania.ordergoods.szx.module.me.CouponAct;
import com.oblania.ordergoods.szx.module.me.IntegralRecordAct;
import com.oblania.ordergoods.szx.module.me.PayAct;
import com.oblania.ordergoods.szx.module.me.bill.BillRecordAct;
import com.oblania.ordergoods.szx.module.me.bill.DocAct;
import com.oblania.ordergoods.szx.module.me.bill.GoodsRecordAct;
import com.oblania.ordergoods.szx.module.me.bill.PayRecordAct;
import com.oblania.ordergoods.szx.module.me.bill.SettlementAct;
import com.oblania.ordergoods.szx.module.me.order.OrderAssessAct;
import com.oblania.ordergoods.szx.module.me.order.OrderCompleteAct;
import com.oblania.ordergoods.szx.module.me.order.OrderExpressingAct;
import com.oblania.ordergoods.szx.module.me.order.OrderUnhandleAct;
import com.oblania.ordergoods.szx.module.me.service.CollectAct;
import com.oblania.ordergoods.szx.module.me.service.HistoryAct;
import com.oblania.ordergoods.szx.module.me.setting.SettingAct;
import com.oblania.ordergoods.szx.module.me.team.CertificateAct;
import com.oblania.ordergoods.szx.module.me.team.ExtendAct;
import com.oblania.ordergoods.szx.module.supplier.SupplierInfoAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.ui.imageview.CircleImageView;
import com.jalrovex.ui.tablayout.CustCommonTabLayout;

import java.util.ArrayList;

/**
 * 我的模块
 */
public class MeFra extends ListFra {
    @BindView(R.id.sv_content)
    NestedScrollView svContent;
    @BindView(R.id.fl_parent)
    FrameLayout flParent;
    @BindView(R.id.iv_bg)
    AppCompatImageView ivBg;
    @BindView(R.id.iv_portrait)
    CircleImageView ivPortrait;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.iv_help)
    AppCompatImageView ivHelp;
    @BindView(R.id.tv_auth)
    AppCompatTextView tvAuth;
    @BindView(R.id.tl_team)
    CustCommonTabLayout tlTeam;
    @BindView(R.id.ll_team)
    LinearLayout llTeam;
    @BindView(R.id.tl_order)
    CustCommonTabLayout tlOrder;
    @BindView(R.id.tl_account)
    CustCommonTabLayout tlAccount;
    @BindView(R.id.tl_service_1)
    CustCommonTabLayout tlService1;
    @BindView(R.id.tl_service_2)
    CustCommonTabLayout tlService2;
    @BindView(R.id.ll_balance)
    LinearLayout llBalance;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;
    @BindView(R.id.ll_income)
    LinearLayout llIncome;
    @BindView(R.id.iv_online_pay)
    AppCompatImageView ivOnlinePay;
    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.tv_balance)
    AppCompatTextView tvBalance;
    @BindView(R.id.tv_balance_title)
    AppCompatTextView tvBalanceTitle;
    @BindView(R.id.tv_coupon)
    AppCompatTextView tvCoupon;
    @BindView(R.id.tv_coupon_title)
    AppCompatTextView tvCouponTitle;
    @BindView(R.id.tv_income)
    AppCompatTextView tvIncome;
    @BindView(R.id.tv_income_title)
    AppCompatTextView tvIncomeTitle;
    @BindView(R.id.tv_integral)
    AppCompatTextView tvIntegral;
    @BindView(R.id.tv_integral_title)
    AppCompatTextView tvIntegralTitle;

    /**
     * Last successful page response; null until the first request succeeds, and replaced on every
     * later success.
     */
    private MePageDataVo mePageDataVo;


    /**
     * Supplies the adapter the list base class asks for; both overrides are empty, so no item data
     * is bound by it and the visible content comes from the bound views instead.
     */
    @Override
    protected BaseQuickAdapter initAdapter() {
        return new BaseQuickAdapter(R.layout.item_view_text) {

            @Override
            protected void convert(BaseViewHolder helper, Object item) {
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            }
        };
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_main_me;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts enabled; the scroll listener below then keeps it in step with the scroll
        // position.
        loadLayout.setEnabled(true);

        svContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Enabled only while the content sits at the top: scrollY 120 disables it, and
                // scrolling back to 0 enables it again, so loadLayout only reacts when nothing is
                // scrolled away.
                loadLayout.setEnabled(scrollY <= 0);
            }
        });

        // getTLData always builds four entries, so the team row gets one real tab plus three
        // entries with an empty title and icon 0.
        tlTeam.setTabData(getTLData(
                "我要推广", R.mipmap.ic_me_qr_code,
                "", 0,
                "", 0,
                "", 0));
        // Select and reselect both call the same action, so tapping a tab that is already selected
        // still opens its page; every row below is wired the same way.
        tlTeam.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                actionTeam(position);
            }

            @Override
            public void onTabReselect(int position) {
                actionTeam(position);
            }
        });
        // Tab order here fixes the positions used by actionOrder and by the badge calls in
        // initPage: 0 unhandled, 1 awaiting delivery, 2 completed, 3 awaiting review.
        tlOrder.setTabData(getTLData(
                "未受理", R.mipmap.ic_me_order_unhandle,
                "待收货", R.mipmap.ic_me_order_expressing,
                "已完成", R.mipmap.ic_me_order_complete,
                "待评价", R.mipmap.ic_me_order_assess)
        );
        tlOrder.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                actionOrder(position);
            }

            @Override
            public void onTabReselect(int position) {
                actionOrder(position);
            }
        });

        // Positions 0 to 3 here match the cases in actionBill, and positions 0 and 1 receive
        // counts in initPage.
        tlAccount.setTabData(getTLData(
                "进货记录", R.mipmap.ic_me_purchase_record,
                "付款记录", R.mipmap.ic_me_pay_record,
                "对账单", R.mipmap.ic_me_bill,
                "去付款", R.mipmap.ic_me_pay));
        tlAccount.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                actionBill(position);
            }

            @Override
            public void onTabReselect(int position) {
                actionBill(position);
            }
        });

        tlService1.setTabData(getTLData(
                "文档", R.mipmap.ic_me_doc,
                "收藏夹", R.mipmap.ic_me_collect,
                "历史足迹", R.mipmap.ic_me_history,
                "企业信息", R.mipmap.ic_me_company_info
        ));
        tlService1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                actionService1(position);
            }

            @Override
            public void onTabReselect(int position) {
                actionService1(position);
            }
        });
        // The fourth entry is blank and actionService2 has no case 3, so tapping it does nothing.
        tlService2.setTabData(getTLData(
                "联系我们", R.mipmap.ic_me_helper,
                "我要推广", R.mipmap.ic_me_qr_code,
                "设置", R.mipmap.ic_me_setting,
                "", 0
        ));
        tlService2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                actionService2(position);
            }

            @Override
            public void onTabReselect(int position) {
                actionService2(position);
            }
        });
        // Runs after every row has its tab data, because a successful response writes badges into
        // tlOrder and tlAccount by position.
        initPage();
    }

    /**
     * Cases follow the tlService1 titles in order; any other position matches no case and does
     * nothing.
     */
    private void actionService1(int position) {
        switch (position) {
            case 0:
                DocAct.action(0, "文档", getContext());
                break;
            case 1:
                CollectAct.action(0, getContext());
                break;
            case 2:
                HistoryAct.action(0, getContext());
                break;
            case 3:
                startActivity(new Intent(getContext(), SupplierInfoAct.class));
                break;
        }
    }

    private void actionService2(int position) {
        switch (position) {
            case 0:
                // The phone number is read when the user confirms, not when the dialog opens, so
                // data that arrives while the dialog is showing is still used.
                ViewHelper.showConfirmDialog("是否拨打客服电话？", new ViewHelper.ConfirmListener() {
                    @Override
                    public void confirm(View view) {
                        // page data may not have loaded yet
                        if (mePageDataVo == null) {
                            return;
                        }
                        PhoneUtils.call(mePageDataVo.getFPhone(), getContext());
                    }
                }, getContext());
                break;
            case 1:
                // Opens the same page as the single tab of the team row.
                startActivity(new Intent(getContext(), ExtendAct.class));
                break;
            case 2:
                startActivity(new Intent(getContext(), SettingAct.class));
                break;
        }
    }

    /**
     * Only position 0 has a real tab; positions 1 to 3 are the blank entries and match no case.
     */
    private void actionTeam(int position) {
        switch (position) {
            case 0:
                startActivity(new Intent(getContext(), ExtendAct.class));
                break;
        }
    }

    /**
     * Cases follow the tlAccount titles, so position 3, titled as going to pay, opens
     * SettlementAct.
     */
    private void actionBill(int position) {
        switch (position) {
            case 0:
                startActivity(new Intent(getContext(), GoodsRecordAct.class));
                break;
            case 1:
                startActivity(new Intent(getContext(), PayRecordAct.class));
                break;
            case 2:
                startActivity(new Intent(getContext(), BillRecordAct.class));
                break;
            case 3:
                startActivity(new Intent(getContext(), SettlementAct.class));
                break;
        }
    }

    /**
     * Cases follow the tlOrder titles in order.
     */
    private void actionOrder(int position) {
        switch (position) {
            case 0:
                startActivity(new Intent(getContext(), OrderUnhandleAct.class));
                break;
            case 1:
                startActivity(new Intent(getContext(), OrderExpressingAct.class));
                break;
            case 2:
                startActivity(new Intent(getContext(), OrderCompleteAct.class));
                break;
            case 3:
                startActivity(new Intent(getContext(), OrderAssessAct.class));
                break;
        }
    }

    /**
     * Sends the current user's supplier id, user id and service URL, read from UserModel on each
     * call, and passes loadLayout to the callback. Only doSuccess is overridden here.
     */
    @Override
    protected void initPage() {
        handleNet(Api.getApiService().getMePageData(
                UserModel.getUser().getSupplierId(),
                UserModel.getUser().getId(),
                UserModel.getUser().getServiceUrl()),
                new NetCallBack<MePageDataVo>(false, loadLayout) {
                    @Override
                    public void doSuccess(MePageDataVo vo) {
                        mePageDataVo = vo;
                        // Each image load is given a local mipmap alongside the remote path from
                        // the response.
                        ImgLoad.loadImg(vo.getFMyPhoto(), ivPortrait, R.mipmap.ic_me_portrait);
                        ImgLoad.loadImg(vo.getFBackGroundImage(), ivBg, R.mipmap.img_me_bg);

                        // The four tile texts are set straight from the response strings, and the
                        // name comes from UserModel, not from the response.
                        tvBalance.setText(vo.getFYfBal());
                        tvCoupon.setText(vo.getFCouponBal());
                        tvIntegral.setText(vo.getFJfBal());
                        tvIncome.setText(vo.getFSharedIncome());
                        tvName.setText(UserModel.getUser().getName());

                        // Badges go to positions 0, 1 and 3 only; position 2 (completed) never
                        // gets a count from here.
                        tlOrder.showMsg(0, vo.getFOrderCountdsl());
                        tlOrder.showMsg(1, vo.getFOrderCountdsh());
                        tlOrder.showMsg(3, vo.getFOrderCounteval());

                        // Only the first two record tabs get counts; the bill and pay tabs get
                        // none.
                        tlAccount.showMsg(0, vo.getFJhCount());
                        tlAccount.showMsg(1, vo.getFFkCount());

                        // The finance block shows only when the flag equals exactly 1; any other
                        // value, such as 0 or 2, hides it.
                        llAccount.setVisibility(vo.getFShowMyFinance() == 1 ? View.VISIBLE : View.GONE);
                        // Copies the visibility just set on llAccount, so the balance tile shows
                        // and hides with it; it has to run after the previous line.
                        llBalance.setVisibility(llAccount.getVisibility());
                    }
                });
    }

    /**
     * Always returns exactly four TabVo entries, in argument order, so entry i becomes tab
     * position i, which the action switches rely on. Pass an empty title and 0 for an unused slot.
     */
    public ArrayList<CustomTabEntity> getTLData(String title1, int icon1, String title2, int icon2, String title3, int icon3, String title4, int icon4) {
        ArrayList<CustomTabEntity> teamData = new ArrayList<>();
        teamData.add(new TabVo(title1, icon1));
        teamData.add(new TabVo(title2, icon2));
        teamData.add(new TabVo(title3, icon3));
        teamData.add(new TabVo(title4, icon4));
        return teamData;
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Reloads when the fragment is shown again, so badges and balances are refreshed on each
        // return.
        initPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also reloads on resume, for example after returning from an activity opened from this
        // screen.
        initPage();
    }

    @OnClick({2131297756, 2131297007, 2131297032, 2131297081, 2131297078, 2131296782, 2131296833, 2131296902,
            2131298175, 2131296887})
    @Override
    public void onViewClicked(View view) {
        // Only the ids handled below do anything; any other clicked view falls through.
        switch (view.getId()) {
            case R.id.iv_portrait:
                // Portrait and name follow the same rule: when getIsTempUser() is 1 the user goes
                // to LoginRegisterAct, and any other value opens SettingAct.
                if (UserModel.getUser().getIsTempUser() == 1) {
                    startActivity(new Intent(getContext(), LoginRegisterAct.class));
                } else {
                    startActivity(new Intent(getContext(), SettingAct.class));
                }
                break;
            case R.id.tv_name:
                if (UserModel.getUser().getIsTempUser() == 1) {
                    startActivity(new Intent(getContext(), LoginRegisterAct.class));
                } else {
                    startActivity(new Intent(getContext(), SettingAct.class));
                }
                break;
            // Opens the certificate page whatever the user's temporary status is.
            case R.id.tv_auth:
                startActivity(new Intent(getContext(), CertificateAct.class));
                break;
            case R.id.ll_integral:
                startActivity(new Intent(getContext(), IntegralRecordAct.class));
                break;
            case R.id.ll_coupon:
                startActivity(new Intent(getContext(), CouponAct.class));
                break;
            // The online-pay icon opens PayAct, while the pay tab of the account row opens
            // SettlementAct.
            case R.id.iv_online_pay:
                startActivity(new Intent(getContext(), PayAct.class));
                break;
        }
    }
}
