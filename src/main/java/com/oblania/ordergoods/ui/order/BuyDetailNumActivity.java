/*
 * Shows the chosen item's two attribute values and lets the user set an order quantity capped by
 * the stock count, then saves it to the server. initView reads the stored order id, login data and
 * server address plus the intent extras, and fills the views. The plus and minus buttons and a
 * text watcher on the number box all keep selectNum in step with the box. A shared focus flag
 * stops the watcher from reacting to text set by code. On submit, saveNum sends the quantity and,
 * on success, raises static flags on two other activities and closes the screen.
 */
package com.oblania.ordergoods.ui.order;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.api.OrderAPI;
import com.oblania.ordergoods.bean.BuyCutSeleteBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.utils.DialogUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.ToastUtil;
import com.squareup.okhttp.Request;

/**
 * 选择属性充数量
 */
public class BuyDetailNumActivity extends BaseActivity {
    private UserBean userBean;
    /**
     * itemid, urf1 and urf2 come from the intent and are sent unchanged to the server in saveNum;
     * urf1Name and urf2Name are only used as display prefixes.
     */
    private String itemid, urf1, urf2, urf1Name, urf2Name;
    private String _ydhid;   //单据的id
    private String serviceAddress;  //地址
    private TextView tvUrf1, tvUrf2;
    private TextView tvSubmit;
    private EditText editNum;
    /**
     * FStockQty is the upper bound for selectNum. A selectNum of 0 is shown as an empty box, not
     * as "0", once the user or the minus button has changed it.
     */
    private int FStockQty, selectNum;    //库存数量和选择的数量
    private ImageView ivAdd, ivMinus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_buy_detail_num_select);
        initView();
    }

    private void initView() {
        _ydhid = DataStorage.getData(this, "ydhid");
        userBean = DataStorage.getLoginData(this);
        serviceAddress = DataStorage.getData(this, "serviceAddress");
        urf1 = getIntent().getExtras().getString("urf1");
        urf2 = getIntent().getExtras().getString("urf2");
        urf1Name = getIntent().getExtras().getString("urf1Name");
        urf2Name = getIntent().getExtras().getString("urf2Name");
        itemid = getIntent().getExtras().getString("itemid");
        FStockQty = getIntent().getExtras().getInt("StockQty");
        selectNum = getIntent().getExtras().getInt("selectNum");
        tvUrf1 = (TextView) findViewById(R.id.tv_buy_detail_select_fsr1);
        tvUrf2 = (TextView) findViewById(R.id.tv_buy_detail_select_fsr2);
        tvSubmit = (TextView) findViewById(R.id.tv_buy_detail_select_submit);
        editNum = (EditText) findViewById(R.id.edit_buy_detail_num_center);
        ivAdd = (ImageView) findViewById(R.id.iv_buy_detail_select_add);
        ivMinus = (ImageView) findViewById(R.id.iv_buy_detail_select_minus);
        // focus is still false here, so the watcher does not parse or check this initial value.
        editNum.setText(selectNum + "");
        tvUrf1.setText(urf1Name + urf1);
        // With no second attribute the second label is cleared instead of showing just its name
        // prefix.
        if (urf2.equals(""))
            tvUrf2.setText("");
        else
            tvUrf2.setText(urf2Name + urf2);
        ivAdd.setOnClickListener(this);
        ivMinus.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        // focus turns true the first time the box gains focus and is never cleared on losing it,
        // so typed text is only parsed after the user has touched the box.
        editNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    focus = true;
                }
            }
        });
        editNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the text from before each change so an entry above stock can be reverted.
                oldSelect = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text set by the buttons or by the revert below runs with focus false and skips
                // this block.
                if (focus) {
                    // An empty box counts as 0, matching the minus button, which clears the box at
                    // 0.
                    if (s.toString().equals("")) {
                        selectNum = 0;
                    } else {
                        // Example: stock 5, box shows "3", the user types "8" to make "38"; 38 > 5
                        // gives a toast, the box returns to "3" and selectNum becomes 3.
                        if (Integer.parseInt(s.toString()) > FStockQty) {
                            ToastUtil.showToast(BuyDetailNumActivity.this, "库存不足");
                            // Dropping focus first keeps the nested onTextChanged fired by the
                            // setText below from checking the restored text again.
                            focus = false;
                            String previous = oldSelect;
                            editNum.setText(previous);
                            setFocusLocation(editNum);
                            selectNum = previous.equals("") ? 0 : Integer.parseInt(previous);
                            focus = true;
                        } else {
                            selectNum = Integer.parseInt(s.toString());
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * Shared by the focus listener, the text watcher and onClick to tell user typing apart from
     * text set by code.
     */
    private boolean focus = false;
    private String oldSelect;

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_buy_detail_select_submit:
                // This check also catches a selectNum passed in through the intent that already
                // exceeds stock, since nothing else checks that value.
                if (selectNum > FStockQty)
                    ToastUtil.showToast(BuyDetailNumActivity.this, "库存不足");
                else
                    saveNum();
                break;
            case R.id.iv_buy_detail_select_add:
                // The value is incremented first and rolled back if it passes stock. Example:
                // stock 5 and selectNum 5 gives 6, which goes back to 5 with a toast, and the box
                // is left as is.
                focus = false;
                selectNum++;
                if (selectNum > FStockQty) {
                    selectNum--;
                    ToastUtil.showToast(BuyDetailNumActivity.this, "库存不足");
                } else
                    editNum.setText(selectNum + "");
                setFocusLocation(editNum);
                focus = true;
                break;
            case R.id.iv_buy_detail_select_minus:
                focus = false;
                // The count never goes below 0. At 1 or 0 the box is emptied, and otherwise it
                // steps down, for example from 3 to 2.
                if (selectNum == 1 || selectNum == 0) {
                    selectNum = 0;
                    editNum.setText("");
                } else {
                    selectNum--;
                    editNum.setText(selectNum + "");
                }
                setFocusLocation(editNum);
                focus = true;
                break;
        }
    }

    //光标转向后面
    private void setFocusLocation(EditText editChange) {
        // setText leaves the cursor away from the end, so it is moved after the last character so
        // that typing appends.
        CharSequence text = editChange.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    /**
     * 保存数据
     */
    public void saveNum() {
        DialogUtil.showRoundProcessDialog(this, "正在保存");
        // The request is a GET whose query is built by OrderAPI from the login result, item, both
        // attributes, the quantity as a string and the order id.
        String url = serviceAddress + OrderAPI.changeOneBuyDetail(userBean.getResult(), itemid, urf1, urf2, selectNum + "", _ydhid);
        Log.e("修改属性一和属性二", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<BuyCutSeleteBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("result", e + "");
                // On a network error only the dialog closes; the screen stays open with the chosen
                // count.
                DialogUtil.closeRoundProcessDialog();
            }

            @Override
            public void onResponse(BuyCutSeleteBean result) {
                Log.e("result", result.toString());
                DialogUtil.closeRoundProcessDialog();
                // Only a success value of "1" counts as saved; any other value shows the server's
                // message and keeps the screen open.
                if (result.getSuccess().equals("1")) {
                    BuyDetailActivity.isChange = true;
                    ProductDetailActivity.updateData = true;
                    ToastUtil.showToast(BuyDetailNumActivity.this, "操作成功");
                    finish();
                } else
                    ToastUtil.showToast(BuyDetailNumActivity.this, result.getMessage());
            }
        });
    }
}
