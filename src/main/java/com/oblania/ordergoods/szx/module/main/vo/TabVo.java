/*
 * Adapts a title and a single icon resource to the tab layout's entry interface. Both the selected
 * and unselected getters return the same icon, so a tab keeps its icon when selected.
 */
package com.oblania.ordergoods.szx.module.main.vo;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * Tab选项：标题和图标
 */
public class TabVo implements CustomTabEntity {
    private String title;
    private int icon;

    public TabVo(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return icon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return icon;
    }
}
