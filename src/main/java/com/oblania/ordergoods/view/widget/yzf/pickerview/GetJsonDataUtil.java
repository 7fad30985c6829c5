/*
 * Reads a whole text asset, such as the province, city and area JSON, through the Context's
 * AssetManager as UTF-8 and returns it as one string.
 */
package com.oblania.ordergoods.view.widget.yzf.pickerview;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 读取 assets 中的 json 文件(省市区数据)
 */
public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line breaks, so lines are joined with no separator; JSON stays
                // valid because line breaks in it are only whitespace between tokens.
                builder.append(line);
            }
            reader.close();
        } catch (IOException e) {
            // On a read failure such as a missing asset, the error is only printed and whatever
            // was read so far is returned, which is an empty string if nothing was read.
            e.printStackTrace();
        }
        return builder.toString();
    }
}
