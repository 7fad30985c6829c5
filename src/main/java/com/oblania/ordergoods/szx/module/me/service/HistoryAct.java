/*
 * Reuses the favourites screen for browsing history by setting typeId to 1 before the parent's
 * onCreate reads it for the title and the first request.
 */
package com.oblania.ordergoods.szx.module.me.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 历史足迹
 */
public class HistoryAct extends CollectAct {

    public static void action(int type, Context context) {
        Intent intent = new Intent(context, HistoryAct.class);
        intent.putExtra("flag", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        typeId = 1;
        super.onCreate(savedInstanceState);
    }
}
