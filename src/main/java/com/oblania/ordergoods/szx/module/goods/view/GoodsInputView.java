/*
 * A compound quantity control for one goods item, with four layouts that are shown one at a time:
 * a round add button, an input row with minus, field and plus, an open-more arrow, and a disabled
 * panel; showShopping hides all four. The goods object must be set through show or showMore before
 * any listener fires, because the listeners read its fields. Typed quantities are checked against
 * the stock-check limit, written onto the goods object, and passed to CallBack.save after 500 ms
 * with no further edit. Each view keeps its own debounce state. Every layout switch is also
 * reported to the optional callback.
 */
package com.oblania.ordergoods.szx.module.goods.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsInputVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.PLog;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.ui.manager.ToastManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GoodsInputView extends FrameLayout {

    @BindView(R.id.iv_circular_add)
    AppCompatImageView iv_circular_add;
    @BindView(R.id.ll_input)
    LinearLayout ll_input;
    @BindView(R.id.ib_subtraction)
    AppCompatImageButton ib_subtraction;
    @BindView(R.id.et_amount)
    AppCompatEditText et_amount;
    @BindView(R.id.ib_addition)
    AppCompatImageButton ib_addition;
    @BindView(R.id.ll_open_more)
    LinearLayout ll_open_more;
    @BindView(R.id.tv_amount)
    AppCompatTextView tv_amount;
    @BindView(R.id.iv_open_more)
    AppCompatImageView iv_open_more;
    @BindView(R.id.ll_disable)
    LinearLayout ll_disable;
    @BindView(R.id.iv_cart)
    AppCompatImageView iv_cart;
    /**
     * Optional listener. It is null until setCallBack is called, and without it edits are checked
     * but never saved.
     */
    private CallBack callBack;
    private GoodsInputVo goods;
    /**
     * Per-view pending save. It is replaced on each edit that changes the stored quantity.
     */
    private DisposableObserver saveTimeObserver;
    private long lastEditTime = 0;

    /**
     * Inflates the layout into this frame and binds the fields before init adds listeners that use
     * them.
     */
    public GoodsInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_goods_input, this);
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        // On gaining focus, the callback is told which view took it. On losing focus, an empty,
        // "." or zero quantity returns the control to the add button unless the goods object is in
        // edit status. Edit status is cleared on every focus loss, so it protects only the first
        // loss after it is set.
        et_amount.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String str = et_amount.getText().toString().trim();
                if (hasFocus){
                    if (callBack!=null)
                    callBack.hasFocusView(v);
                }else {
                    if (TextUtils.isEmpty(str)||".".equals(str)||new BigDecimal(str).compareTo(new BigDecimal("0")) == 0) {
                        if (!goods.isEditStatus())
                        showAdd();
                    }
                    goods.setEditStatus(false);
                }
            }
        });

        // Validates each change, keeps the minus button enabled only for positive values, stores
        // the value on the goods object, and debounces the save.
        et_amount.addTextChangedListener(new TextWatcher() {
            private String beforeStr;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                if (!str.equals(beforeStr)) {
                    try {
                        et_amount.setSelection(str.length());
                    } catch (Exception e) {
                        PLog.e(e.toString());
                    }
                    if (TextUtils.isEmpty(str) || ".".equals(str)) {
                        str = "0";
                        // Empty text or "." is treated as 0 for the limit check, and minus is
                        // disabled. A value such as "0.5" enables it.
                        ib_subtraction.setEnabled(false);
                    } else if (new BigDecimal(str).compareTo(new BigDecimal(0)) < 0) {
                        // Clearing a negative value re-enters this watcher with empty text.
                        et_amount.setText(null);
                        ib_subtraction.setEnabled(false);
                        return;
                    } else if (new BigDecimal(str).compareTo(new BigDecimal(0)) == 0) {
                        ib_subtraction.setEnabled(false);
                    } else {
                        ib_subtraction.setEnabled(true);
                    }
                    String max = goods.getFStockQtyCheck();
                    int compareResult = new BigDecimal(str).compareTo(new BigDecimal(max));
                    if (compareResult > 0) {
                        // Restoring the previous text re-enters the watcher, which then checks and
                        // saves the restored value. The toast is posted so it appears after this
                        // change finishes.
                        et_amount.setText(beforeStr);
                        GoodsInputView.this.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastManager.show(goods.getFOverQtyActionText());
                            }
                        });
                    } else {
                        // Text equal to the stored quantity is not saved. For example, show
                        // filling the field from the goods object triggers no save.
                        if (callBack != null&&!str.equals(goods.getFShoppingQtyV())) {
                            goods.setSubmit(false);
                            goods.setFShoppingQtyV(str);
                            // Debounce: edits within 500 ms cancel the pending save
                            if ((System.currentTimeMillis() - lastEditTime) < 500 && saveTimeObserver != null && !saveTimeObserver.isDisposed()) {
                                saveTimeObserver.dispose();
                            }
                            saveTimeObserver = new DisposableObserver<Long>() {
                                @Override
                                public void onNext(Long integer) {
                                    // Sends the quantity stored when the timer fires, so the last
                                    // edit in a burst is the one saved.
                                    callBack.save(goods.getFShoppingQtyV());
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            };
                            // Emits once after 500 ms, with the result delivered on the main
                            // thread.
                            Observable.timer(500, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(saveTimeObserver);
                        }
                        // Updated even when no save was scheduled, so any accepted change restarts
                        // the debounce window.
                        lastEditTime = System.currentTimeMillis();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.iv_circular_add, R.id.ib_subtraction, R.id.ib_addition, R.id.iv_open_more})
    public void onViewClicked(View view) {
        // Empty text or "." counts as 0 for every button. The add button therefore turns an empty
        // field into "1".
        String str = et_amount.getText().toString().trim();
        if (TextUtils.isEmpty(str) || ".".equals(str))
            str = "0";
        switch (view.getId()) {
            case R.id.iv_circular_add:
                et_amount.requestFocus();
                // Switches to the input row before setting the text, so the first value appears in
                // a visible field.
                showInput();
                et_amount.setText(new BigDecimal(str).add(new BigDecimal(1)).toString());
                break;
            case R.id.ib_subtraction:
                et_amount.requestFocus();
                // A result of exactly "0" clears the field instead. For example, "1" becomes
                // empty, while "1.5" becomes "0.5".
                String temp = new BigDecimal(str).subtract(new BigDecimal(1)).toString();
                et_amount.setText(temp.equals("0")?"":temp);
                break;
            case R.id.ib_addition:
                et_amount.requestFocus();
                // No limit check is done here. The watcher rolls back a sum over the stock-check
                // limit and shows the toast.
                et_amount.setText(new BigDecimal(str).add(new BigDecimal(1)).toString());
                break;
            case R.id.iv_open_more:
                // Fetches the goods list for this item's ID and shows it in a popup for the
                // current goods object.
                Helper.handleNet(Api.getApiService().listGoods(
                        UserModel.getUser().getSupplierId(),
                        UserModel.getUser().getId(),
                        UserModel.getUser().getServiceUrl(),
                        PhoneUtils.getMachineId(),
                        goods.getFItemID()), new NetCallBack<List<GoodsVo>>(getContext()) {
                    @Override
                    public void doSuccess(List<GoodsVo> vo) {
                        GoodsListPopup goodsListPopup = new GoodsListPopup(getContext(), vo);
                        goodsListPopup.show(goods);
                    }
                });
                break;
        }
    }

    /**
     * Hides every layout without binding goods.
     */
    public void showShopping(){
        iv_circular_add.setVisibility(INVISIBLE);
        ll_open_more.setVisibility(INVISIBLE);
        ll_input.setVisibility(INVISIBLE);
        ll_disable.setVisibility(INVISIBLE);
        if (callBack != null)
            callBack.showShopping();
    }

    /**
     * Binds the goods and shows the arrow. The arrow icon depends on whether the quantity is
     * exactly the string "0", so "0.0" or an empty value gets the other icon.
     */
    public void showMore(GoodsInputVo goodsVo) {
        goods = goodsVo;
        iv_circular_add.setVisibility(INVISIBLE);
        ll_open_more.setVisibility(VISIBLE);
        ll_input.setVisibility(INVISIBLE);
        ll_disable.setVisibility(INVISIBLE);
        if ("0".equals(goods.getFShoppingQtyV())) {
            iv_open_more.setImageResource(R.mipmap.ic_circular_arrow_down);
        } else {
            iv_open_more.setImageResource(R.mipmap.ic_circular_arrow_down_1);
        }
        if (callBack != null)
            callBack.showMore();
    }


    public void showAdd() {
        iv_circular_add.setVisibility(VISIBLE);
        ll_open_more.setVisibility(INVISIBLE);
        ll_input.setVisibility(INVISIBLE);
        ll_disable.setVisibility(INVISIBLE);
        if (callBack != null)
            callBack.showAdd();
    }

    public void showInput() {
        iv_circular_add.setVisibility(INVISIBLE);
        ll_open_more.setVisibility(INVISIBLE);
        ll_input.setVisibility(VISIBLE);
        ll_disable.setVisibility(INVISIBLE);
        if (callBack != null)
            callBack.showInput();
    }

    /**
     * Number class with no decimal or sign flags, so the keyboard offers only digits.
     */
    public void setEditViewTypeInteger(){
        et_amount.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public void setEditViewValue(String value) {
        et_amount.setText(value);
    }

    /**
     * Sets the text before picking a layout. A zero or empty quantity shows the add button unless
     * edit status is set, and any other value shows the input row. The quantity must be empty or
     * parse as a decimal.
     */
    public void show(GoodsInputVo goodsVo) {
        goods = goodsVo;
        et_amount.setText(goods.getFShoppingQtyV());
        if (TextUtils.isEmpty(goods.getFShoppingQtyV())||
                new BigDecimal(goods.getFShoppingQtyV()).compareTo(new BigDecimal("0")) == 0) {
            if (goods.isEditStatus())
                showInput();
            else
                showAdd();
        } else {
            showInput();
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Reports layout switches, focus gain and debounced saves to the host.
     */
    public interface CallBack {
        void showShopping();
        void showInput();
        void showMore();
        void showAdd();
        void hasFocusView(View view);
        void save(String qty);
    }

    /**
     * Empty defaults for everything except save, which subclasses must still implement.
     */
    public static abstract class SimpleCallBack implements CallBack {
        @Override
        public void showShopping() {

        }

        @Override
        public void showInput() {

        }

        @Override
        public void showMore() {

        }

        @Override
        public void showAdd() {

        }

        @Override
        public void hasFocusView(View view) {

        }

    }
}
