// Stand-in for com.smart.library.util.IntentUtil (starts an Activity, with or without a Bundle).
package com.smart.library.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** 页面跳转 */
public class IntentUtil {
    public static void mStartActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void mStartActivityWithBundle(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
