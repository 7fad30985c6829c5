/*
 * Binds one goods row of a RecyclerView list from a GoodsVo, with pageType choosing the layout
 * behaviour. initItemPage is the entry point. It sets the promotion badges, then either hands off
 * to table for pageType 3 or fills the common card fields, calling input for every other type
 * except 1 and 2. Both input and table send the chosen quantity to the cart through addCart; on
 * success they mark the item submitted, refresh the row if the server changed price or unit, and
 * report to callBack.amountChange. table's rows share static state: one pending debounced save,
 * the time and item of the last edit, and a binding flag that every row's TextWatcher checks.
 */
package com.oblania.ordergoods.szx.module.goods.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.view.GoodsInputView;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsSaveVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.PLog;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.DimenUtils;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.ui.manager.ToastManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

/**
 * Only static helpers, so the saving fields below are shared by every row of every adapter that
 * uses this class.
 */
public class GoodsAdapterHelper {

    /**
     * Runs on each bind of a possibly recycled holder, so every branch sets visibility explicitly
     * rather than relying on the layout defaults. pageType 3 goes to table, 1 shows only image,
     * name and price, 2 skips the input section, and any other value goes through input.
     */
    public static void initItemPage(BaseViewHolder helper, final GoodsVo item, final int pageType, int inputViewType, final RecyclerView recyclerView, final GoodsAdapter.CallBack callBack, Context mContext) {
        ImageView iv_promotion_new = helper.getView(R.id.iv_promotion_new);
        ImageView iv_promotion_type = helper.getView(R.id.iv_promotion_type);
        TextView tv_price_before = helper.getView(R.id.tv_price_before);
        TextViewUtils.setTextViewCenterLine(tv_price_before);
        // Badge logic runs only when the layout has both badge views; the original price is reset
        // to GONE here so that only case 4 can show it.
        if (iv_promotion_new != null && iv_promotion_type != null) {
            if (item.getFNewGoodsImage() == 1) {
                iv_promotion_new.setVisibility(View.VISIBLE);
            } else {
                iv_promotion_new.setVisibility(View.GONE);
            }
            iv_promotion_type.setVisibility(View.VISIBLE);
            if (tv_price_before != null) {
                tv_price_before.setVisibility(View.GONE);
            }
            // FCxImage values 1 to 4 pick a badge icon, and any other value hides the badge. Case
            // 4 also shows the struck-through FBzkPrice, e.g. "¥12.5".
            switch (item.getFCxImage()) {
                case 1:
                    iv_promotion_type.setImageResource(R.mipmap.ic_promotion_1);
                    break;
                case 2:
                    iv_promotion_type.setImageResource(R.mipmap.ic_promotion_3);
                    break;
                case 3:
                    iv_promotion_type.setImageResource(R.mipmap.ic_promotion_4);
                    break;
                case 4:
                    iv_promotion_type.setImageResource(R.mipmap.ic_promotion_6);
                    if (tv_price_before != null) {
                        tv_price_before.setText("¥" + item.getFBzkPrice());
                        tv_price_before.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    iv_promotion_type.setVisibility(View.GONE);
                    break;
            }
        }
        // Returns before the card views are looked up, so the table layout need not contain them;
        // the hide-price check at the end is not applied to this style either.
        if (pageType == 3) {
            //表格样式
            table(helper, item, recyclerView, callBack);
            return;
        }

        ImageView iv_img = helper.getView(R.id.iv_img);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_deal_amount = helper.getView(R.id.tv_deal_amount);
        TextView tv_currency = helper.getView(R.id.tv_currency);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_price_small = helper.getView(R.id.tv_price_small);
        TextView tv_price_note = helper.getView(R.id.tv_price_note);
        TextView tv_price_start = helper.getView(R.id.tv_price_start);
        TextView tv_memo = helper.getView(R.id.tv_memo);
        TextView tv_unit = helper.getView(R.id.tv_unit);
        TextView tv_unit_des = helper.getView(R.id.tv_unit_des);
        final GoodsInputView giv = helper.getView(R.id.giv);

        ImgLoad.loadImg(item.getFImageUrl(), iv_img, R.mipmap.img_goods_default_1);
        tv_name.setText(item.getFName());
        tv_price.setText(item.getFPrice());
        tv_price_small.setText(item.getFUnit());

        // pageType 1 returns before the original-price, memo, gray and hide-price steps below;
        // INVISIBLE keeps the hidden views' space so rows line up.
        if (pageType == 1) {
            //只显示图片、名称和价格
            tv_deal_amount.setVisibility(View.GONE);
            tv_memo.setVisibility(View.GONE);
            iv_promotion_new.setVisibility(View.INVISIBLE);
            iv_promotion_type.setVisibility(View.INVISIBLE);
            giv.setVisibility(View.GONE);
            tv_price_note.setVisibility(View.INVISIBLE);
            tv_price_start.setVisibility(View.INVISIBLE);
            tv_unit.setVisibility(View.INVISIBLE);
            tv_unit_des.setVisibility(View.INVISIBLE);
            return;
        } else if (pageType == 2) {
            //无输入框等
        } else {
            input(helper, item, pageType, inputViewType, recyclerView, callBack, mContext, tv_deal_amount, tv_price_note, tv_price_start, tv_memo, tv_unit, tv_unit_des, giv);
        }
        // tv_price_start shows FBzkPrice struck through through the "¥%s" format; the "起" note is
        // passed only when FStartChar is 1.
        TextViewUtils.setTextViewCenterLine(tv_price_start);
        TextViewUtils.setText(tv_price_start, item.getFBzkPrice(), "¥%s");
        TextViewUtils.setText(tv_price_note, item.getFStartChar() == 1 ? "起" : null);
        TextViewUtils.setText(tv_memo, item.getFmemo());
        LinearLayout ll_content_des = helper.getView(R.id.ll_content_des);
        if (ll_content_des != null) {
            // Grays the content block when FPurchaseingImage is 1, the same flag that puts the
            // input view into shopping mode in input.
            ViewHelper.setGray(ll_content_des, item.getFPurchaseingImage() == 1);
        }

        // Applies to every type that reaches this point, overriding the visibility set by the
        // badge switch and by input.
        if (UserModel.isHidePrice()) {
            tv_price.setVisibility(View.INVISIBLE);
            tv_price_small.setVisibility(View.INVISIBLE);
            if (tv_currency != null) {
                tv_currency.setVisibility(View.INVISIBLE);
            }
            if (tv_price_note != null) {
                tv_price_note.setVisibility(View.INVISIBLE);
            }
            if (tv_price_before != null) {
                tv_price_before.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Makes every input-section view visible first, undoing a pageType 1 bind on a recycled
     * holder. It then fills sales and buy-unit text, wires the GoodsInputView callbacks, and picks
     * the input view's visibility and mode.
     */
    private static void input(BaseViewHolder helper, final GoodsVo item, int pageType, int inputViewType, final RecyclerView recyclerView, final GoodsAdapter.CallBack callBack, Context mContext, TextView tv_deal_amount, TextView tv_price_note, TextView tv_price_start, TextView tv_memo, final TextView tv_unit, final TextView tv_unit_des, final GoodsInputView giv) {
        tv_deal_amount.setVisibility(View.VISIBLE);
        tv_memo.setVisibility(View.VISIBLE);
        giv.setVisibility(View.VISIBLE);
        tv_price_note.setVisibility(View.VISIBLE);
        tv_price_start.setVisibility(View.VISIBLE);
        tv_unit.setVisibility(View.VISIBLE);
        tv_unit_des.setVisibility(View.VISIBLE);

        TextViewUtils.setText(tv_deal_amount, item.getFSaleInfo());
        TextViewUtils.setText(tv_unit, item.getFBuyUnit());
        TextViewUtils.setText(tv_unit_des, item.getFBuyUnitDesc());
        // FEditUnit 1 marks the unit as selectable (selected state plus assistant colour); any
        // other value shows it in light gray.
        if (item.getFEditUnit() == 1) {
            tv_unit.setSelected(true);
            tv_unit.setTextColor(ContextCompat.getColor(mContext, R.color.colorAssistant));
            tv_unit_des.setTextColor(ContextCompat.getColor(mContext, R.color.colorAssistant));
        } else {
            tv_unit.setSelected(false);
            tv_unit.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_light_gray));
            tv_unit_des.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_light_gray));
        }

        // The show* callbacks keep the unit labels and the input view's top margin in step with
        // its mode: shopping and input use a 31dp top margin, more and add use none.
        giv.setCallBack(new GoodsInputView.SimpleCallBack() {
            @Override
            public void hasFocusView(View view) {
                if (callBack != null) {
                    callBack.hasFocusView(view);
                }
            }

            @Override
            public void showShopping() {
                tv_unit.setVisibility(View.GONE);
                tv_unit_des.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) giv.getLayoutParams();
                layoutParams.setMargins(0, DimenUtils.dp2px(31), 0, 0);
                giv.setLayoutParams(layoutParams);
            }

            @Override
            public void showInput() {
                // In input mode the unit labels follow the input view, so a hidden input view also
                // hides them.
                if (giv.getVisibility() == View.VISIBLE) {
                    tv_unit.setVisibility(View.VISIBLE);
                    tv_unit_des.setVisibility(View.VISIBLE);
                } else {
                    tv_unit.setVisibility(View.GONE);
                    tv_unit_des.setVisibility(View.GONE);
                }
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) giv.getLayoutParams();
                layoutParams.setMargins(0, DimenUtils.dp2px(31), 0, 0);
                giv.setLayoutParams(layoutParams);
            }

            @Override
            public void showMore() {
                tv_unit.setVisibility(View.GONE);
                tv_unit_des.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) giv.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                giv.setLayoutParams(layoutParams);
            }

            @Override
            public void showAdd() {
                tv_unit.setVisibility(View.GONE);
                tv_unit_des.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) giv.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                giv.setLayoutParams(layoutParams);
            }

            @Override
            public void save(String amount) {
                if (!item.isSubmit()) {
                    //添加购物车
                    Helper.handleNet(Api.getApiService().addCart(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(), PhoneUtils.getMachineId(),
                            item.getFItemID(), item.getFItemID(), "", "", item.getFUnitEntryID(), item.getFExchange(), amount,
                            item.getFBzkPriceV(), item.getFPriceV(), "", item.getFSdyhBillID(), item.getFCxTypeID(), item.getFUseHisprice(), item.getFQtyMemo()), new NetCallBack<GoodsSaveVo>() {
                        @Override
                        public void doSuccess(GoodsSaveVo vo) {
                            item.setSubmit(true);
                            // The row is rebound only when the server asks for an update
                            // (FUpdatePrice 1) and its price or unit really differs. amountChange
                            // is reported after every success, using the holder's current adapter
                            // position.
                            if (vo.getFUpdatePrice() == 1 && (!item.getFPrice().equals(vo.getFPrice()) || !item.getFUnit().equals(vo.getFUnit()))) {
                                item.setFPrice(vo.getFPrice());
                                item.setFUnit(vo.getFUnit());
                                recyclerView.getAdapter().notifyItemChanged(helper.getAdapterPosition());
                            }
                            if (callBack != null) {
                                callBack.amountChange(item, helper.getAdapterPosition());
                            }
                        }
                    });
                }
            }
        });

        // pageType 4 always hides the input view and 5 always shows it; other types follow the
        // user's InputQtyBtnVisible setting, where 1 shows it.
        if (pageType == 4) {
            giv.setVisibility(View.GONE);
        } else if (pageType == 5) {
            giv.setVisibility(View.VISIBLE);
        } else {
            if (UserModel.getUser().getInputQtyBtnVisible() == 1) {
                giv.setVisibility(View.VISIBLE);
            } else {
                giv.setVisibility(View.GONE);
            }
        }
        // Writes to the item itself, so the single-attribute mode stays on the data after this
        // bind.
        if (inputViewType == 1) {
            //强制按单属性显示
            item.setFMuliAttrib(0);
        }
        // Mode priority: a purchasing item first, then multi-attribute (FMuliAttrib 1), otherwise
        // the plain quantity input.
        if (item.getFPurchaseingImage() == 1) {
            giv.showShopping();
        } else if (item.getFMuliAttrib() == 1) {
            giv.showMore(item);
        } else {
            giv.show(item);
        }

        // Child click listeners for unit, image, go, description and delete are registered only
        // for pageTypes 0 and 5.
        if (pageType == 0 || pageType == 5) {
            helper.addOnClickListener(R.id.ll_unit)
                    .addOnClickListener(R.id.iv_img)
                    .addOnClickListener(R.id.ll_go)
                    .addOnClickListener(R.id.ll_des)
                    .addOnClickListener(R.id.ll_del);
        }
    }

    /**
     * The one pending debounced cart save across all table rows; a newer edit of the same item
     * disposes it.
     */
    private static DisposableObserver saveTimeObserver;
    /**
     * Time in milliseconds when the last save was scheduled, compared against 500 ms to decide
     * whether to cancel the pending one.
     */
    private static long lastEditTime = 0;
    /**
     * Item that owns the pending save; edits of a different item never cancel it.
     */
    private static GoodsVo saveTimeItem;
    /**
     * True while table writes quantity text itself, so that every attached watcher ignores those
     * changes.
     */
    private static boolean binding = false;

    /**
     * Binds a compact table row with plus and minus buttons and an editable quantity. Each
     * accepted edit is stored on the item and sent to the cart 500 ms after the last edit of that
     * item.
     */
    private static void table(BaseViewHolder helper, final GoodsVo item, final RecyclerView recyclerView, final GoodsAdapter.CallBack callBack) {
        final ImageView iv_sub = helper.getView(R.id.iv_sub);
        ImageView iv_add = helper.getView(R.id.iv_add);
        ImageView iv_img = helper.getView(R.id.iv_img);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_price = helper.getView(R.id.tv_price);
        final TextView tv_unit = helper.getView(R.id.tv_unit);
        LinearLayout ll_head = helper.getView(R.id.ll_head);
        final EditText et_amount = helper.getView(R.id.et_amount);
        ImgLoad.loadImg(item.getFImageUrl(), iv_img, R.mipmap.img_goods_default_1);

        helper.addOnClickListener(R.id.ll_price).addOnClickListener(R.id.ll_info);

        tv_unit.setText(item.getFBuyUnit());

        ImageView iv_remark = helper.getView(R.id.iv_remark);
        if (TextUtils.isEmpty(item.getFUserMemo())) {
            iv_remark.setVisibility(View.GONE);
        } else {
            iv_remark.setVisibility(View.VISIBLE);
        }

        // A purchasing item is grayed out and all quantity controls are hidden.
        if (item.getFPurchaseingImage() == 1) {
            tv_name.setTextColor(Color.parseColor("#999999"));
            tv_price.setTextColor(Color.parseColor("#999999"));
            iv_add.setVisibility(View.INVISIBLE);
            et_amount.setVisibility(View.INVISIBLE);
            tv_unit.setVisibility(View.GONE);
            iv_sub.setVisibility(View.INVISIBLE);
        } else {
            tv_name.setTextColor(Color.parseColor("#333333"));
            tv_price.setTextColor(Color.parseColor("#666666"));
            iv_add.setVisibility(View.VISIBLE);
            et_amount.setVisibility(View.VISIBLE);
            tv_unit.setVisibility(View.VISIBLE);
            iv_sub.setVisibility(View.VISIBLE);
        }
        helper.addOnClickListener(R.id.et_amount);
        tv_name.setText(item.getFName());
        tv_price.setText("¥" + item.getFPrice() + item.getFUnit());

        // Only the row at adapter position 0 shows the column header.
        if (helper.getAdapterPosition() == 0) {
            ll_head.setVisibility(View.VISIBLE);
        } else {
            ll_head.setVisibility(View.GONE);
        }

        // FShoppingQtyV must be a decimal string; BigDecimal throws on anything else, e.g. "2.5"
        // gives 2.5.
        double shoppingQty = new BigDecimal(item.getFShoppingQtyV()).doubleValue();
        // The EditText may still carry the watcher from its previous bind, tied to another item.
        // The flag stops it from treating the setText calls below as user edits and saving them to
        // that item.
        binding = true;

        et_amount.setText(item.getFShoppingQtyV());

        // Exact string comparison, so only the text "0" hides the unit here.
        if (item.getFShoppingQtyV().equals("0")) {
            tv_unit.setVisibility(View.GONE);
        } else {
            tv_unit.setVisibility(View.VISIBLE);
        }
        // Moves the cursor to the end of the quantity; a failure is logged instead of breaking the
        // bind.
        try {
            et_amount.setSelection(item.getFShoppingQtyV().length());
        } catch (Exception e) {
            PLog.e(e.toString());
        }

        // A zero or negative quantity shows an empty box and no minus button.
        if (shoppingQty <= 0) {
            et_amount.setText("");
            iv_sub.setVisibility(View.INVISIBLE);
        } else {
            iv_sub.setVisibility(View.VISIBLE);
        }

        // Empty or "." counts as 0. One is added and the result is checked against FStockQtyCheck:
        // with a stock limit of "5", "4" becomes "5", while "5" would give 6 and only shows the
        // over-limit toast. The accepted setText fires the watcher, which schedules the save.
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = et_amount.getText().toString().trim();
                if (TextUtils.isEmpty(str) || ".".equals(str)) {
                    str = "0";
                }
                String temp = new BigDecimal(str).add(new BigDecimal(1)).toString();
                int compareResult = new BigDecimal(temp).compareTo(new BigDecimal(item.getFStockQtyCheck()));
                if (compareResult > 0) {
                    ToastManager.show(item.getFOverQtyActionText());
                } else {
                    et_amount.setText(temp);
                    et_amount.setVisibility(View.VISIBLE);
                    tv_unit.setVisibility(View.VISIBLE);
                    iv_sub.setVisibility(View.VISIBLE);
                }
            }
        });

        // A result of zero or less clears the field and hides minus and unit, e.g. "1" or "0.5".
        // The watcher then sees an empty string and saves 0.
        iv_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = et_amount.getText().toString().trim();
                if (TextUtils.isEmpty(str) || ".".equals(str)) {
                    str = "0";
                }
                String temp = new BigDecimal(str).subtract(new BigDecimal(1)).toString();
                if (new BigDecimal(temp).doubleValue() <= 0) {
                    et_amount.setText(null);
                    iv_sub.setVisibility(View.INVISIBLE);
                    tv_unit.setVisibility(View.GONE);
                } else {
                    et_amount.setText(temp);
                    tv_unit.setVisibility(View.VISIBLE);
                }
            }
        });
        // Cleared before the new watcher is attached. Any watcher stored from an earlier bind is
        // removed, so the field drives only the current item.
        binding = false;
        Object oldWatcher = et_amount.getTag(R.id.et_amount);
        if (oldWatcher instanceof TextWatcher) {
            et_amount.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            // Text before each change, used to skip changes that leave the text the same and to
            // restore the last value when the limit is exceeded.
            private String beforeStr;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Set during table's own setText calls, so those are neither validated nor saved.
                if (binding) return;
                final String str = s.toString();
                //如果和之前文字没变
                if (str.equals(beforeStr)) return;
                try {
                    et_amount.setSelection(str.length());
                } catch (Exception e) {
                    PLog.e(e.toString());
                }
                //为空 或者 输入.
                String numMax, numCurrent;
                // Clearing the field or typing only "." is treated as quantity 0, so it still gets
                // saved.
                if (TextUtils.isEmpty(str) || ".".equals(str)) {
                    numCurrent = "0";
                } else {
                    //负数 清空
                    if (new BigDecimal(str).compareTo(new BigDecimal(0)) < 0) {
                        et_amount.setText(null);
                        return;
                    }
                    numCurrent = str;
                }
                numMax = item.getFStockQtyCheck();
                //判断是否超出最大限制
                int compareResult = new BigDecimal(numCurrent).compareTo(new BigDecimal(numMax));
                // Restoring beforeStr re-enters this watcher, which then schedules a save of the
                // restored value. The toast is posted so it shows after the current text-change
                // dispatch.
                if (compareResult > 0) {
                    //超出最大库存限制
                    et_amount.setText(beforeStr);
                    et_amount.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastManager.show(item.getFOverQtyActionText());
                        }
                    });
                } else {
                    // Clearing the submit flag lets the delayed onNext send this quantity; the
                    // value is stored as the entered string.
                    item.setSubmit(false);
                    item.setFShoppingQtyV(numCurrent);
                    // Debounce: a further edit of the same item within 500 ms, while its save is
                    // still pending, cancels that save. Typing "1" then "12" 300 ms apart sends a
                    // single request with 12.
                    if (saveTimeItem == item && System.currentTimeMillis() - lastEditTime < 500 && saveTimeObserver != null && !saveTimeObserver.isDisposed()) {
                        saveTimeObserver.dispose();
                    }
                    saveTimeObserver = new DisposableObserver<Long>() {
                        @Override
                        public void onNext(Long integer) {
                            // Reads the item's quantity when the timer fires, not when it was
                            // scheduled, and does nothing if the item was already submitted.
                            if (!item.isSubmit()) {
                                Helper.handleNet(Api.getApiService().addCart(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(), PhoneUtils.getMachineId(),
                                        item.getFItemID(), item.getFItemID(), "", "", item.getFUnitEntryID(), item.getFExchange(), item.getFShoppingQtyV(),
                                        item.getFBzkPriceV(), item.getFPriceV(), "", item.getFSdyhBillID(), item.getFCxTypeID(), item.getFUseHisprice(), item.getFQtyMemo()), new NetCallBack<GoodsSaveVo>() {
                                    @Override
                                    public void doSuccess(GoodsSaveVo vo) {
                                        item.setSubmit(true);
                                        if (vo.getFUpdatePrice() == 1 && (!item.getFPrice().equals(vo.getFPrice()) || !item.getFUnit().equals(vo.getFUnit()))) {
                                            item.setFPrice(vo.getFPrice());
                                            item.setFUnit(vo.getFUnit());
                                            recyclerView.getAdapter().notifyItemChanged(helper.getAdapterPosition());
                                        }
                                        if (callBack != null) {
                                            callBack.amountChange(item, helper.getAdapterPosition());
                                        }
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
                    // The timer emits once after 500 ms and is observed on the main thread, so the
                    // item, adapter and callbacks are touched on the UI thread.
                    Observable.timer(500, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(saveTimeObserver);
                    // Recorded after scheduling, as the reference point for the next edit's
                    // debounce check.
                    lastEditTime = System.currentTimeMillis();
                    saveTimeItem = item;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // Stored under the et_amount id so the next bind of this holder can find and remove it
        // before adding its own.
        et_amount.setTag(R.id.et_amount, watcher);
        et_amount.addTextChangedListener(watcher);
    }

}
