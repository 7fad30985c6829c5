/*
 * Shows one notice in a WebView loaded from the stored service address plus PersonalAPI.getNotice
 * with the msgid extra, the login result and the stored _ydhid. A loading layout covers the view
 * until the page finishes. Leaving by the title back button or the back key finishes the activity,
 * and if the isMessage extra was supplied it first posts a sticky EventBusUtil carrying the
 * position extra.
 */
package com.oblania.ordergoods.ui.personcenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.api.PersonalAPI;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.utils.EventBusUtil;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.view.EmptyLayout;

import de.greenrobot.event.EventBus;

/**
 * 消息中心——公告通知
 */
@SuppressLint({"ValidFragment", "NewApi"})
public class NoticeActivity extends BaseActivity {

    private WebView tvNotice;
    private UserBean userBean;
    private EmptyLayout emptyLayout;
    private String serviceAddress;
    private String _ydhid;
    private LinearLayout llBack;
    // Comes from the position extra, and Bundle.getInt gives 0 when that extra is absent; its only
    // use is in the event posted on leaving.
    private int postion;
    // Only tested for null: when the isMessage extra is missing, Bundle.getString returns null and
    // no event is posted.
    private String isMessage;
    private String msgid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_notice);
        TopUtil.setCenterText(this, getResources().getString(R.string.order_messaage_center_gonggao_detail_title));
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);
        userBean = DataStorage.getLoginData(this);
        _ydhid = DataStorage.getData(this, "ydhid");
        serviceAddress = DataStorage.getData(this, "serviceAddress");
        // getExtras() must not be null here, so this activity has to be started with extras.
        postion = getIntent().getExtras().getInt("position");
        isMessage = getIntent().getExtras().getString("isMessage");
        msgid = getIntent().getExtras().getString("msgid");
        tvNotice = (WebView) findViewById(R.id.tv_notice_content);
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_notice);
        emptyLayout.setVisibility(View.VISIBLE);
        llBack = (LinearLayout) findViewById(R.id.ll_titlev_back);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMessage == null) {
                    finish();
                } else {//如果不为空,说明他是从里面过来的,
                    // EventBus keeps a sticky post after delivery, so a subscriber that registers
                    // later still receives the position.
                    EventBus.getDefault().postSticky(new EventBusUtil(postion));
                    finish();
                }
            }
        });
        tvNotice.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The loading layout is hidden only here, so it stays visible until a load
                // finishes.
                emptyLayout.setVisibility(View.GONE);
            }
        });
        WebSettings webSettings = tvNotice.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(false);
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy of the notice URL even when it has expired,
        // and goes to the network only when no copy exists.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(true);
        webSettings.setDefaultFontSize(12);
        String url = serviceAddress + PersonalAPI.getNotice(msgid, userBean.getResult(), _ydhid);
        tvNotice.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This repeats the exit logic of the title back button, so the two must be changed
        // together; the key is still passed to super afterwards.
        if (keyCode == event.KEYCODE_BACK) {
            if (isMessage == null) {
                finish();
            } else {//如果不为空,说明他是从里面过来的,
                EventBus.getDefault().postSticky(new EventBusUtil(postion));
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
