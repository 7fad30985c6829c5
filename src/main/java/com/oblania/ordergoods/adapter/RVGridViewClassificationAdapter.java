/*
 * Binds product rows of a second-level category grid to item views, showing a cart badge, prices
 * (only while the stored "isClose" value is "0"), one promotion tag, an image, a new-goods marker
 * and a quantity editor. Quantity edits from the plus and minus buttons or typing reach a
 * TextWatcher, which updates the item's FBuyQty and, when it really changes, calls submit to send
 * an asynchronous GET built from serviceAddress, _ydhid and result. The index field remembers the
 * row whose input was last touched, so a rebind can give that row's input focus again. Row clicks
 * are forwarded to a ClickListener registered with setListener.
 */
package com.oblania.ordergoods.adapter;

import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.api.OrderAPI;
import com.oblania.ordergoods.bean.HomeDivideBean;
import com.oblania.ordergoods.bean.SuccessBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.utils.yzfutils.DecimalUtil;
import com.oblania.ordergoods.utils.yzfutils.StringUtil;
import com.oblania.ordergoods.utils.yzfutils.imageutil.ImageUtils;
import com.oblania.ordergoods.view.widget.yzf.SimpleTextWatcher;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.List;

/**
 * 二级分类
 */
public class RVGridViewClassificationAdapter extends BaseQuickAdapter<HomeDivideBean.HomeDivideData, BaseViewHolder> {


    /**
     * Stays null until setListener is called, and row clicks do nothing while it is null.
     */
    ClickListener listener;
    /**
     * Adapter position of the row whose quantity input last received ACTION_UP, where -1 means
     * none. convert refocuses that row's input when it is bound again.
     */
    int index = -1;
    /**
     * Prefix of every URL built in submit, and _ydhid and result are the first two arguments to
     * OrderAPI.goodsbuy. The five-argument constructor is the only one that sets these three
     * fields.
     */
    String serviceAddress;
    String _ydhid;
    String result;

    /**
     * Receives the adapter position captured when the clicked row was bound.
     */
    public interface ClickListener {
        void click(int position);
    }

    public int getIndex() {
        return index;
    }

    /**
     * Callers can set -1 here so that no row's input is refocused on the next bind.
     */
    public void setIndex(int index) {
        this.index = index;
    }


    public RVGridViewClassificationAdapter(@LayoutRes int layoutResId, List<HomeDivideBean.HomeDivideData> data) {
        super(layoutResId, data);
    }

    public RVGridViewClassificationAdapter(@LayoutRes int layoutResId, List<HomeDivideBean.HomeDivideData> data, String serviceAddress, String _ydhid, String result) {
        super(layoutResId, data);
        this.serviceAddress = serviceAddress;
        this._ydhid = _ydhid;
        this.result = result;
    }


    /**
     * Runs for every bind of a recycled view, so each visibility below is set explicitly instead
     * of relying on what an earlier item left behind.
     */
    @Override
    protected void convert(BaseViewHolder helper, final HomeDivideBean.HomeDivideData item) {


        // Captured once per bind. The closures below compare against it and report it.
        final int position = helper.getPosition();
        helper.setBackgroundColor(R.id.ll_home_divide_all, mContext.getResources().getColor(R.color.white));
        helper.setVisible(R.id.tv_often_buy_button, false);

        // An empty memo hides its label, and any other value is shown as is.
        if (item.getFmemo().equals("")) {
            helper.setVisible(R.id.tv_item_divide_title_femo, false);
        } else {
            helper.setVisible(R.id.tv_item_divide_title_femo, true);
            helper.setText(R.id.tv_item_divide_title_femo, item.getFmemo());
        }


        //购物车
        LinearLayout llCar = helper.getView(R.id.ll_item_divide_car);
        ImageView ImgCar = helper.getView(R.id.iv_item_divide_car);
        TextView tvCar = helper.getView(R.id.tv_item_divide_car);


        // FHasBuy "1" takes precedence and shows a blue badge. Otherwise FHasQty "0" shows a grey
        // badge with white text, and any other combination hides the badge.
        if (item.getFHasBuy().equals("1")) {
            llCar.setBackgroundResource(R.drawable.shape_line_car_blue_bg);
            llCar.setVisibility(View.VISIBLE);
            ImgCar.setBackgroundResource(R.drawable.iv_lowerright_car);
            tvCar.setText(item.getFBuyQtyDesc());
            tvCar.setTextColor(mContext.getResources().getColor(R.color.blue_text_color));
        } else if (item.getFHasQty().equals("0")) {
            llCar.setBackgroundResource(R.drawable.shape_line_car_gey_bg);
            llCar.setVisibility(View.VISIBLE);
            ImgCar.setBackgroundResource(R.drawable.iv_lowerright_car_grey);
            tvCar.setText(item.getFBuyQtyDesc());
            tvCar.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            llCar.setVisibility(View.GONE);
        }

        //金额
        LinearLayout llMoney = helper.getView(R.id.ll_item_divide_money);
        TextView tvMoneyBefore = helper.getView(R.id.tv_item_divide_before);
        // Read from storage on every bind, and only the value "0" lets the price block show.
        String isClose = DataStorage.getData(mContext, "isClose");
        if (isClose.equals("0")) {
            if (item.getFPrice().equals("")) {
                llMoney.setVisibility(View.GONE);
            } else {
                llMoney.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_item_divide_money, item.getFPrice());
                helper.setText(R.id.tv_item_divide_money_min, item.getFUnit());
            }
            if (item.getFBzkPrice().equals("")) {
                tvMoneyBefore.setVisibility(View.GONE);
            } else {
                tvMoneyBefore.setVisibility(View.VISIBLE);
                tvMoneyBefore.setText(item.getFBzkPrice());
            }
            // setFlags replaces the paint's existing flags with strike-through alone, so the
            // original price is always drawn crossed out.
            tvMoneyBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            llMoney.setVisibility(View.GONE);
        }

        //TOP标志
        TextView tvManCut = helper.getView(R.id.tv_item_divide_man_cut);
        TextView tvTopNumSpecial = helper.getView(R.id.tv_item_divide_rank_special);
        TextView tvTopNumTime = helper.getView(R.id.tv_item_divide_rank_time);
        TextView tvTopNum = helper.getView(R.id.tv_item_divide_rank);

        // Each FCxtype from "0" to "4" leaves at most one of the four tags visible. For example,
        // "2" shows the full-reduction tag with text built as buy_cut_man + FCxBuyAmount +
        // buy_cut_man_cut + FCxRtnAmount.
        if (item.getFCxtype().equals("0")) {
            tvManCut.setVisibility(View.GONE);
            tvTopNum.setVisibility(View.GONE);
            tvTopNumTime.setVisibility(View.GONE);
            tvTopNumSpecial.setVisibility(View.GONE);
        } else if (item.getFCxtype().equals("1")) {
            tvManCut.setVisibility(View.GONE);
            tvTopNum.setVisibility(View.GONE);
            tvTopNumTime.setVisibility(View.VISIBLE);
            tvTopNumSpecial.setVisibility(View.GONE);
            tvTopNumTime.setBackgroundResource(R.drawable.iv_home_divide_time);
        } else if (item.getFCxtype().equals("2")) {
            tvManCut.setVisibility(View.VISIBLE);
            tvTopNumTime.setVisibility(View.GONE);
            tvTopNum.setVisibility(View.GONE);
            tvTopNumSpecial.setVisibility(View.GONE);
            tvManCut.setBackgroundResource(R.drawable.iv_home_divide_cut);
            tvManCut.setText(mContext.getResources().getString(R.string.buy_cut_man) + item.getFCxBuyAmount() + mContext.getResources().getString(R.string.buy_cut_man_cut) + item.getFCxRtnAmount());
        } else if (item.getFCxtype().equals("3")) {
            tvManCut.setVisibility(View.GONE);
            tvTopNumSpecial.setVisibility(View.GONE);
            tvTopNumTime.setVisibility(View.GONE);
            tvTopNum.setVisibility(View.VISIBLE);
            // Clears the text so that only the background drawable shows for this tag.
            tvTopNum.setText("");
            tvTopNum.setBackgroundResource(R.drawable.iv_home_divide_send);
        } else if (item.getFCxtype().equals("4")) {
            tvManCut.setVisibility(View.GONE);
            tvTopNumSpecial.setVisibility(View.VISIBLE);
            tvTopNumTime.setVisibility(View.GONE);
            tvTopNum.setVisibility(View.GONE);
            tvTopNumSpecial.setBackgroundResource(R.drawable.iv_home_divide_special);
        }

        //商品图片
        ImageView ivIcon = helper.getView(R.id.iv_item_divide_icon);
        ImageUtils.loadImage(mContext, item.getFImageUrl(), ivIcon, R.drawable.iv_defalute_icon);

        TextView tvIsNew = helper.getView(R.id.tv_home_divide_is_new);
        TextView tvTitle = helper.getView(R.id.tv_item_divide_title);
        // A new item gets two full-width spaces before its name, which indents the title while the
        // new-goods label is visible.
        if (item.getFnewGoods().equals("1")) {
            tvIsNew.setVisibility(View.VISIBLE);
            tvTitle.setText("　　" + item.getFName());
        } else {
            tvIsNew.setVisibility(View.GONE);
            tvTitle.setText(item.getFName());
        }
        // StringUtil.isGoodsListInputQty decides whether the quantity editor row appears at all.
        if (StringUtil.isGoodsListInputQty(mContext)) {
            helper.setVisible(R.id.price_view, true);
        } else {
            helper.setVisible(R.id.price_view, false);
        }

        final EditText inputet = helper.getView(R.id.inputet);
        ImageView add = helper.getView(R.id.add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares stock with the value the field would hold after adding one. For
                // example, with stock 5 and the field at 5, the candidate 6 exceeds 5, so the
                // quantity and the field are cleared. Setting the text then triggers the watcher,
                // which decides whether to submit.
                if (item.getFAllowSaleQty() < Double.parseDouble(StringUtil.addOrSub(inputet, 1))) {
                    item.setFBuyQty("");
                    ToastUtil.showToast(mContext, "库存不足");
                    inputet.setText("");
                } else {
                    String s = StringUtil.addOrSub(inputet, 1);
                    inputet.setText(s);
                }

            }
        });
        ImageView sub = helper.getView(R.id.sub);
        sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrements only from 1 or more, so the quantity cannot go below zero.
                if (StringUtil.getViewNum(inputet) >= 1) {
                    String s = StringUtil.addOrSub(inputet, -1);
                    inputet.setText(s);
                }

            }
        });
        // Allows numbers with a decimal point.
        inputet.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The tag holds this bind's position, and the watcher acts only while the tag still equals
        // the position it captured.
        inputet.setTag(position);
        // Records the touched row on finger-up, and returning false keeps the normal focus and
        // cursor handling.
        inputet.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    index = helper.getPosition();
                }
                return false;
            }
        });
        // A tap on an unfocused field rewrites its text and selects all of it, so the next
        // keystroke replaces the quantity.
        inputet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!inputet.hasFocus()) {
                    inputet.setText(inputet.getText().toString());
                    inputet.selectAll();
                }
            }
        });
        // A recycled view still carries the previous item's watcher under this key, so it is
        // removed first. Otherwise the setText below would push this item's quantity into another
        // item and submit it.
        Object oldWatcher = inputet.getTag(R.id.inputet);
        if (oldWatcher instanceof TextWatcher) {
            inputet.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // Filled before the new watcher is attached, so binding itself never submits.
        inputet.setText(item.getFBuyQty());
        final SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int pos = (Integer) inputet.getTag();
                if (pos == position) {
                    if (pos == position) {
                        double inputetMoney = StringUtil.getViewNum(inputet);
                        // When the entered amount exceeds stock, the quantity is cleared and
                        // submit sends "0". The text is cleared only if it is non-empty, which
                        // avoids a redundant re-entry into this watcher.
                        if (item.getFAllowSaleQty() < inputetMoney) {
                            ToastUtil.showToast(mContext, "库存不足");
                            item.setFBuyQty("");
                            if (!"".equals(inputet.getText().toString())) {
                                inputet.setText("");
                            }
                            submit(item);

                        } else {
                            String inputs = inputet.getText().toString();
                            // Does nothing while the text already equals the stored quantity, such
                            // as on the watcher's own re-entry after setText.
                            if (!item.getFBuyQty().equals("" + inputs)) {
                                //商品原本数量为空时，只有输入不为空才提交
                                if ("".equals(item.getFBuyQty())) {
                                    if (!"".equals(inputet.getText().toString())) {
                                        item.setFBuyQty(DecimalUtil.subDotZero("" + inputetMoney));
                                        submit(item);
                                    }
                                } else {
                                    // The numeric comparison keeps "2" and "2.0" from
                                    // resubmitting. Emptying the field stores "", which submit
                                    // turns into a quantity of "0".
                                    if (Double.parseDouble(item.getFBuyQty()) != inputetMoney) {
                                        if ("".equals(inputs)) {
                                            item.setFBuyQty("");
                                        } else {
                                            item.setFBuyQty(DecimalUtil.subDotZero("" + inputetMoney));
                                        }
                                        submit(item);
                                    }
                                }

                            }
                        }
                    }
                }
            }
        };
        inputet.addTextChangedListener(watcher);
        inputet.setTag(R.id.inputet, watcher);
        // Restores focus to the row last touched once it is rebound, for example after a data
        // refresh, and selects its text for replacement.
        if (index != -1) {
            if (index == position) {
                if ((Integer) inputet.getTag() == position) {
                    inputet.requestFocus();
                    inputet.setSelection(inputet.getText().length());
                    inputet.setText(inputet.getText().toString());
                    inputet.selectAll();
                }
            }
        }

        // Reports the position captured at bind time, not one looked up at click time.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.click(position);
                }

            }
        });
    }


    /**
     * Sends the item's current quantity to the server. An empty FBuyQty is sent as "0" and an
     * empty FBzkPrice as "0", while the other arguments are passed as they are.
     */
    private void submit(HomeDivideBean.HomeDivideData bean) {
        String num = "0";
        if (!"".equals(bean.getFBuyQty())) {
            num = bean.getFBuyQty();
        }
        String bzkPrice = "0";
        if (!"".equals(bean.getFBzkPrice())) {
            bzkPrice = bean.getFBzkPrice();
        }
        String url = serviceAddress + OrderAPI.goodsbuy(_ydhid, result, bean.getFItemID(),
                bzkPrice, bean.getFSalePrice(),
                num, bean.getFCxTypeID(), bean.getFSdyhBillID());
        // Logs the complete request URL, including all of its query values.
        Log.e("提交数量", url);
        // Network errors are only printed. A response whose success field is not "1" shows the
        // server's message as a toast, and nothing is rolled back locally.
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<SuccessBean>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(SuccessBean us) {
                if (!"1".equals(us.getSuccess())) {
                    ToastUtil.showToast(mContext, us.getMessage());
                }
            }
        });
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

}
