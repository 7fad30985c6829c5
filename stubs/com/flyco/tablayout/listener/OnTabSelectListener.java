// Stand-in for FlycoTabLayout's OnTabSelectListener (not served): told when a tab is clicked.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
