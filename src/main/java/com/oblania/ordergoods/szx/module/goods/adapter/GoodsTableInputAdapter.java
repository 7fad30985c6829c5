/*
 * Binds one goods row in a list: an image with a default placeholder, the name, a price line, and
 * a quantity field with plus and minus buttons. Each quantity change is checked against the item's
 * stock-check limit and written back to the item. A cart save is then sent to the server once 500
 * ms pass with no newer edit to the same item. The debounce state is static, so every adapter
 * instance and every row share one pending save, and only the most recent edit time and item are
 * remembered.
 */
package com.oblania.ordergoods.szx.module.goods.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsSaveVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.PLog;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.ui.manager.ToastManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

public class GoodsTableInputAdapter extends BaseGoodsAdapter {

    public GoodsTableInputAdapter(int layoutResId) {
        super(layoutResId);
    }


    /**
     * Time of the last accepted edit in any row. The debounce window is measured from this value.
     */
    private static long lastEditTime = 0;
    /**
     * Pending delayed cart save, or null before the first edit. Only one is tracked at a time
     * across all rows.
     */
    private static DisposableObserver saveTimeObserver;
    /**
     * Item that the pending save belongs to. A new edit cancels the pending save only when it is
     * for this same item, so an edit to a different row leaves the earlier save running.
     */
    private static GoodsVo saveTimeItem;

    @Override
    protected void convert(final BaseViewHolder helper, final GoodsVo item) {
        final ImageView iv_sub = helper.getView(R.id.iv_sub);
        final ImageView iv_add = helper.getView(R.id.iv_add);
        final ImageView iv_img = helper.getView(R.id.iv_img);
        final TextView tv_name = helper.getView(R.id.tv_name);
        final TextView tv_price = helper.getView(R.id.tv_price);
        final EditText et_amount = helper.getView(R.id.et_amount);

        // Falls back to the default goods image resource when the row's image cannot be loaded.
        ImgLoad.loadImg(item.getFImageUrl(), iv_img, R.mipmap.img_goods_default_1);

        tv_name.setText(item.getFName());
        // Prefixes the price with the yuan/yen sign and appends the unit text directly, with no
        // separator.
        tv_price.setText("\u00A5" + item.getFPrice() + item.getFUnit());

        // Expects the stored quantity to be a decimal string, because BigDecimal throws on text
        // that does not parse.
        double shoppingQty = new BigDecimal(item.getFShoppingQtyV()).doubleValue();
        // Rows are recycled, so the watcher from this view's previous bind is kept in the view's
        // tag. It is removed before the text is reset, so loading this item's quantity cannot
        // write into the previous item or schedule a save for it.
        Object oldWatcher = et_amount.getTag(R.id.et_amount);
        if (oldWatcher instanceof TextWatcher) {
            et_amount.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        et_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {//文本改变之前的回调

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {//文本改变的回调
            }

            @Override
            public void afterTextChanged(Editable s) {//文本改变之后的回调

            }
        });
        // Runs before the real watcher is attached, so showing the stored quantity never counts as
        // an edit.
        et_amount.setText(item.getFShoppingQtyV());
        try {
            // Puts the cursor at the end of the text. Any failure here is only logged.
            et_amount.setSelection(item.getFShoppingQtyV().length());
        } catch (Exception e) {
            PLog.e(e.toString());
        }
        // INVISIBLE rather than GONE keeps the layout space, so the plus button stays in place
        // when the field and minus button are hidden.
        if (shoppingQty <= 0) {
            et_amount.setVisibility(View.INVISIBLE);
            iv_sub.setVisibility(View.INVISIBLE);
        } else {
            et_amount.setVisibility(View.VISIBLE);
            iv_sub.setVisibility(View.VISIBLE);
        }
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text or a lone "." counts as 0. For example, from "4" with a limit of "5"
                // the field becomes "5"; from "5" the sum 6 is over the limit, so only the
                // over-limit toast appears. The setText goes through the watcher, which validates
                // the value again and schedules the save.
                String str = et_amount.getText().toString().trim();
                if (TextUtils.isEmpty(str) || ".".equals(str))
                    str = "0";
                et_amount.requestFocus();
                String temp = new BigDecimal(str).add(new BigDecimal(1)).toString();
                int compareResult = new BigDecimal(temp).compareTo(new BigDecimal(item.getFStockQtyCheck()));
                if (compareResult > 0) {
                    ToastManager.show(item.getFOverQtyActionText());
                } else {
                    et_amount.setText(temp);
                    et_amount.setVisibility(View.VISIBLE);
                    iv_sub.setVisibility(View.VISIBLE);
                }
            }
        });
        iv_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = et_amount.getText().toString().trim();
                if (TextUtils.isEmpty(str) || ".".equals(str))
                    str = "0";
                et_amount.requestFocus();
                // For example, "2.5" becomes "1.5", while "1" becomes 0 and clears and hides the
                // field. The watcher reads the cleared text as "0", stores it on the item and
                // schedules a save.
                String temp = new BigDecimal(str).subtract(new BigDecimal(1)).toString();
                if (new BigDecimal(temp).doubleValue() <= 0) {
                    et_amount.setText(null);
                    et_amount.setVisibility(View.INVISIBLE);
                    iv_sub.setVisibility(View.INVISIBLE);
                } else {
                    et_amount.setText(temp);
                }
            }
        });

        // Receives every change to the field after binding. It keeps the value within 0 and the
        // stock-check limit, stores it on the item, and schedules the debounced cart save.
        TextWatcher amountWatcher = new TextWatcher() {
            private String beforeStr;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the previous text so an over-limit value can be rolled back.
                beforeStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                // Skips changes that leave the text the same. This also stops the rollback below
                // from looping.
                if (!str.equals(beforeStr)) {
                    try {
                        et_amount.setSelection(str.length());
                    } catch (Exception e) {
                        PLog.e(e.toString());
                    }
                    if (TextUtils.isEmpty(str) || ".".equals(str)) {
                        str = "0";
                    } else if (new BigDecimal(str).compareTo(new BigDecimal(0)) < 0) {
                        // A negative value is cleared. Clearing re-enters this watcher with empty
                        // text, which then stores "0".
                        et_amount.setText(null);
                        return;
                    }
                    String max = item.getFStockQtyCheck();
                    int compareResult = new BigDecimal(str).compareTo(new BigDecimal(max));
                    if (compareResult > 0) {
                        // Restoring the old text re-enters the watcher. The nested call sees the
                        // old value as new, so it stores that value and schedules a save. For
                        // example, with a limit of 5, typing "9" over "5" ends with "5" saved. The
                        // toast is posted so it shows after the current change finishes.
                        et_amount.setText(beforeStr);
                        et_amount.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastManager.show(item.getFOverQtyActionText());
                            }
                        });
                    } else {
                        // Marks the item as not yet submitted. The timer callback sends the
                        // request only while this flag is still false.
                        item.setSubmit(false);
                        item.setFShoppingQtyV(str);
                        // Debounce: edits to the same item within 500 ms cancel the pending cart save
                        if ((System.currentTimeMillis() - lastEditTime) < 500 && saveTimeObserver != null && !saveTimeObserver.isDisposed() && saveTimeItem == item) {
                            saveTimeObserver.dispose();
                        }
                        // Built for every accepted edit. It replaces the shared reference even
                        // when the previous save belongs to another item.
                        saveTimeObserver = new DisposableObserver<Long>() {
                            @Override
                            public void onNext(Long integer) {
                                // Reads the quantity when the timer fires, not when the edit was
                                // made, so the request always carries the latest value. The
                                // success callback is empty, so the row does not change after a
                                // save.
                                if (!item.isSubmit()) {
                                    Helper.handleNet(Api.getApiService().addCart(
                                            UserModel.getUser().getSupplierId(),
                                            UserModel.getUser().getId(),
                                            UserModel.getUser().getServiceUrl(),
                                            PhoneUtils.getMachineId(),
                                            item.getFItemID(),
                                            item.getFItemID(),
                                            "",
                                            "",
                                            item.getFUnitEntryID(),
                                            item.getFExchange(),
                                            item.getFShoppingQtyV(),
                                            item.getFBzkPriceV(),
                                            item.getFPriceV(),
                                            "",
                                            item.getFSdyhBillID(),
                                            item.getFCxTypeID(),
                                            item.getFUseHisprice(),
                                            item.getFQtyMemo()), new NetCallBack<GoodsSaveVo>() {
                                        @Override
                                        public void doSuccess(GoodsSaveVo vo) {

                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        };
                        // Fires once after 500 ms, with the result delivered on the main thread.
                        // For example, typing "1" and then "12" within 200 ms disposes the first
                        // timer, and a single request carries "12".
                        Observable.timer(500, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(saveTimeObserver);
                        // Recorded after subscribing, so the next edit compares against this
                        // pending save.
                        saveTimeItem = item;
                        lastEditTime = System.currentTimeMillis();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        et_amount.addTextChangedListener(amountWatcher);
        // Stored under the field's own view ID so the next bind of this recycled view can find the
        // watcher and remove it.
        et_amount.setTag(R.id.et_amount, amountWatcher);
    }

}
