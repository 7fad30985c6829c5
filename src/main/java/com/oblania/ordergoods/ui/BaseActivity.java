/*
 * Base for the older screens. It registers each activity with AppManager on create and hands it
 * back on destroy, and it wires the title-bar back view to finish(). It implements the click,
 * list-item and page-change listeners with empty bodies, so subclasses override only what they
 * use.
 */
package com.oblania.ordergoods.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.manager.AppManager;

/**
 * 旧版页面的基类: 加入页面栈, 标题栏的返回关闭页面(要自己处理返回的页面调用 TopUtil.setViewOnClick),
 * 更多交给 onClick; 页面常用的点击、列表条目点击、翻页监听由子类按需重写
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        ViewPager.OnPageChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the AppManager call in onDestroy, so every created screen is tracked until
        // it is destroyed.
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    public void onContentChanged() {
        // onContentChanged runs after setContentView, so the title-bar views exist when they are
        // looked up here.
        super.onContentChanged();
        TopUtil.setViewOnClick(this);
        View back = findViewById(R.id.ll_titlev_back);
        // Layouts without ll_titlev_back skip this binding.
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }
}
