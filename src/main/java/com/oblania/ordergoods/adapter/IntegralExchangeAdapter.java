/*
 * Binds each exchangeable goods item into a list row: an image, the name, a coin price, a
 * struck-through original price, the unit and a quantity editor with minus and plus buttons. Each
 * edit to the quantity is written back into the item's selected count, and the coin cost of every
 * item in the list is then summed. If that sum exceeds the limit given to setMaxIntegrals, a toast
 * is shown and the count drops by one. Otherwise the sum goes to the listener given to
 * setListener, so both setters should be called before the user edits quantities.
 */
package com.oblania.ordergoods.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.IntegralExchangeBean;
import com.oblania.ordergoods.szx.App;
import com.oblania.ordergoods.utils.yzfutils.StringUtil;
import com.oblania.ordergoods.utils.yzfutils.TextViewUtil;
import com.oblania.ordergoods.utils.yzfutils.imageutil.ImageUtils;
import com.oblania.ordergoods.view.widget.yzf.SimpleTextWatcher;
import com.smart.library.util.ToastUtil;

import java.util.List;

public class IntegralExchangeAdapter extends BaseQuickAdapter<IntegralExchangeBean.IntegralExchange2, BaseViewHolder> {

    /**
     * Starts at 0, so until setMaxIntegrals is called, any selection above zero exceeds the limit.
     */
    int maxIngegrals=0;//可用金币
    String serverHttp;

    public IntegralExchangeAdapter(@LayoutRes int layoutResId,String serverHttp) {
        super(layoutResId);
        this.serverHttp=serverHttp;
    }

    public IntegralExchangeAdapter(@LayoutRes int layoutResId, @Nullable List<IntegralExchangeBean.IntegralExchange2> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final IntegralExchangeBean.IntegralExchange2 item) {


        ImageView imageView=helper.getView(R.id.imageview);
        // URLs that contain "http" are loaded as they are; others are prefixed with serverHttp,
        // which only the first constructor sets.
        if (item.getFImageUrl().contains("http")){
            ImageUtils.loadImage(App.getInstance(), item.getFImageUrl(), imageView,R.drawable.iv_defalute_icon);
        }else {
            ImageUtils.loadImage(App.getInstance(), serverHttp+item.getFImageUrl(), imageView,R.drawable.iv_defalute_icon);
        }
        helper.setText(R.id.goodsname,item.getFName());

        TextView moneyTv=(TextView)helper.getView(R.id.money);
        String price=item.getFJf()+"金币";
        // The range from 0 to the length of the number is passed with a factor of 1.5. For "120金币"
        // that range is 0 to 3, so only the digits are enlarged.
        TextViewUtil.setTextViewSize(moneyTv,price,1.5f,0,price.replace("金币","").length());

        TextView discountTv=(TextView)helper.getView(R.id.discount);
        String yuanjia="¥"+item.getFPriceTxt();
        TextViewUtil.setTextViewDelLine(discountTv,yuanjia,0,yuanjia.length());

        helper.setText(R.id.num,"单位："+item.getFUnitname());

        final EditText inputEt=helper.getView(R.id.inputet);
        inputEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the field is tapped while unfocused, its text is reset and selected so the
                // next typed value replaces it.
                if (!inputEt.hasFocus()){
                    inputEt.setText(inputEt.getText().toString());
                    inputEt.selectAll();
                }
            }
        });
        helper.getView(R.id.sub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrements only from 1 or more, so the count never goes below zero.
                if(StringUtil.getViewNum(inputEt)>=1){
                    inputEt.setText(StringUtil.addOrSub(inputEt,-1));
                }

            }
        });
        helper.getView(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputEt.setText(StringUtil .addOrSub(inputEt,1));
            }
        });
        // Recycled rows keep the previous item's watcher in this tag. It is removed before setText
        // so that the old watcher doesn't write this row's number into another item.
        Object oldWatcher = inputEt.getTag(R.id.inputet);
        if (oldWatcher instanceof TextWatcher) {
            inputEt.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // A count of zero shows as an empty field.
        inputEt.setText(item.getSelectNum() > 0 ? "" + item.getSelectNum() : "");
        final TextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                item.setSelectNum((int) StringUtil.getViewNum(inputEt));
                // With a limit of 100 and items costing 30 coins, typing 4 makes 120. The count
                // becomes 3, and setting the text to "3" runs this watcher again, which then
                // reports 90.
                if (selectAllIntegrals()>maxIngegrals){
                    ToastUtil.showToast(mContext,"超过本次兑换可用积分");
                    item.setSelectNum(Integer.parseInt(inputEt.getText().toString())-1);
                    inputEt.setText(""+(Integer.parseInt(inputEt.getText().toString())-1));
                }else{
                    List <IntegralExchangeBean.IntegralExchange2> data=getData();
                    if (data!=null){
                        double allIntegras=selectAllIntegrals();
                        listener.getAllIntegral(allIntegras);
                    }

                }
            }
        };
        inputEt.addTextChangedListener(watcher);
        inputEt.setTag(R.id.inputet, watcher);

    }

    /**
     * Sums coin price times selected count over every item in the data, including rows that are
     * not on screen.
     */
    private double selectAllIntegrals() {
        double allIntegras=0;
        for (int i=0;i<getData().size();i++){
            IntegralExchangeBean.IntegralExchange2 integralExchange2=getData().get(i);
            int itemIntegral=integralExchange2.getFJf()*integralExchange2.getSelectNum();
            allIntegras=allIntegras+itemIntegral;
        }
        return allIntegras;
    }


    public interface IntegralListener{
        void getAllIntegral(double integral);
    }
    IntegralListener listener;
    public void setListener(IntegralListener listener){
        this.listener=listener;
    }

    public void setMaxIntegrals(int value){
        this.maxIngegrals=value;
    }
}
