/*
 * Shows the unsettled settlement entries as a table, with a total below it. On create it requests
 * the settlement page data for the current user, passing 0 as the last argument. Each returned
 * entry becomes a five-column table row. The raw unsettled amounts are added up with BigDecimal,
 * and the server remark, the total and the rows are then shown.
 */
package com.oblania.ordergoods.szx.module.me;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;

import butterknife.BindView;

import com.bin.david.form.core.SmartTable;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.me.bill.vo.SettlementPageVo;
import com.oblania.ordergoods.szx.module.me.vo.UnsettleBillPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 未结算明细（表格）
 */
public class UnSettleBillAct extends BaseAct {
    /**
     * The table's row type is UnsettleBillVo, so every server entry must be converted before
     * setData can take it.
     */
    @BindView(R.id.table)
    SmartTable<UnsettleBillPageVo.UnsettleBillVo> table;
    @BindView(R.id.tv_des)
    AppCompatTextView tvDes;
    @BindView(R.id.tv_sum)
    AppCompatTextView tvSum;

    @Override
    protected int getContentView() {
        return R.layout.act_unsettle_bill;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("未结算明细");
        initPage();
    }

    private void initPage() {
        // The response comes back as SettlementPageVo and is turned into rows here instead of
        // being shown as it arrives.
        handleNet(Api.getApiService().getUnsettleBillPageData(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), 0),
                new NetCallBack<SettlementPageVo>(mActivity) {
                    @Override
                    public void doSuccess(SettlementPageVo vo) {
                        List<UnsettleBillPageVo.UnsettleBillVo> list = new ArrayList<>();
                        BigDecimal sum = BigDecimal.ZERO;
                        // A null FData is handled like an empty list: the loop does not run, the
                        // table gets no rows and the total shows ¥0.
                        for (int i = 0; vo.getFData() != null && i < vo.getFData().size(); i++) {
                            SettlementPageVo.SettlementVo settlementVo = vo.getFData().get(i);
                            UnsettleBillPageVo.UnsettleBillVo unsettleBillVo = new UnsettleBillPageVo.UnsettleBillVo();
                            // FInterID and FTrantype are copied onto the row next to the five
                            // display columns, so each row keeps the identity of its source bill.
                            unsettleBillVo.setFInterID(settlementVo.getFInterID());
                            unsettleBillVo.setFTrantype(settlementVo.getFTrantype());
                            // Columns 1 to 5 take the date, type, displayed unsettled amount, bill
                            // number and remark, in that order.
                            unsettleBillVo.setFCol1(settlementVo.getFDate());
                            unsettleBillVo.setFCol2(settlementVo.getFType());
                            unsettleBillVo.setFCol3(settlementVo.getFAmountUnCpl());
                            unsettleBillVo.setFCol4(settlementVo.getFBillNo());
                            unsettleBillVo.setFCol5(settlementVo.getFRemark());
                            list.add(unsettleBillVo);
                            // The total adds FAmountUnCplV rather than the displayed FAmountUnCpl,
                            // and BigDecimal keeps the sum exact: entries of 10.50 and 2.25 give
                            // 12.75. A value that is not a plain number makes the BigDecimal
                            // constructor throw, and the page is then left unfilled.
                            sum = sum.add(new BigDecimal(settlementVo.getFAmountUnCplV()));
                        }
                        tvDes.setText(vo.getFRemark());
                        // The sum is printed with BigDecimal.toString after a ¥ sign, with no
                        // extra rounding or formatting.
                        tvSum.setText("¥" + sum.toString());
                        table.setData(list);
                    }
                });
    }
}
