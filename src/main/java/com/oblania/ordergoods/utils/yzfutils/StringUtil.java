/*
 * Helpers for numeric quantity fields, for the goods-list input setting, and for turning exchanged
 * points goods into JSON.
 */
package com.oblania.ordergoods.utils.yzfutils;

import android.content.Context;
import android.widget.TextView;

import com.google.gson.Gson;
import com.oblania.ordergoods.bean.JfExGoodsDataModel;
import com.oblania.ordergoods.db.DataStorage;

import java.util.List;

public class StringUtil {

    /**
     * 控件上的数字, 空或不是数字时为 0
     */
    public static double getViewNum(TextView textView) {
        String text = textView.getText().toString().trim();
        try {
            // Trimmed empty or non-numeric text throws here and yields 0.
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 控件上的数字加上 num 后的文字
     */
    public static String addOrSub(TextView textView, int num) {
        // E.g. text "5" and num 1 give 6.0, which becomes "6.0" and then "6".
        return subDotZero(String.valueOf(getViewNum(textView) + num));
    }

    public static String subDotZero(String s) {
        return DecimalUtil.subDotZero(s);
    }

    /**
     * 商品列表是否可以直接输入数量(首页设置 goodsListInput)
     */
    public static boolean isGoodsListInputQty(Context context) {
        // Only the exact stored "1" counts; a missing value gives false.
        return "1".equals(DataStorage.getData(context, "goodsListInput"));
    }

    /**
     * 兑换的积分商品转成 json 数组
     */
    public static String listToJSONArrayListStringIntegral(List<JfExGoodsDataModel> list) {
        // Gson writes the whole list as one JSON array.
        return new Gson().toJson(list);
    }
}
