/*
 * Shows a pull-to-refresh list of rule images for a rule type taken from the intent. initView
 * reads the stored server address and type, then calls getImageDetail, which is also rerun when
 * the list is pulled down from the top. A successful response sets the top bar title to the rule
 * caption and replaces the list adapter; an absent result or image list, or a failure, is shown
 * through the empty layout.
 */
package com.oblania.ordergoods.ui.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.RuleImageAdapter;
import com.oblania.ordergoods.api.OrderAPI;
import com.oblania.ordergoods.bean.RuleBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.prt.PullToRefreshBase;
import com.smart.library.prt.PullToRefreshListView;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.EmptyLayout;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class RuleActivity extends BaseActivity {
    private String _ydhid;
    private String serviceAddress;
    private PullToRefreshListView lvRule;
    private EmptyLayout emptyLayout;
    private RuleImageAdapter ruleImageAdapter;
    private List<RuleBean.ImageDataList> imageList = new ArrayList<>();
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_rule);
        TopUtil.setViewVisiable(this,1,0,0,1,0,0);
        initView();
    }

    private void initView() {
        _ydhid = DataStorage.getData(this, "ydhid");
        // The type extra selects which rule is requested; getExtras() assumes the intent carries
        // extras.
        type=getIntent().getExtras().getString("type");
        serviceAddress = DataStorage.getData(this, "serviceAddress");
        lvRule = (PullToRefreshListView) findViewById(R.id.lv_rule);
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_rule);
        emptyLayout.setVisibility(View.VISIBLE);
        getImageDetail();
        // Only a pull from the top triggers a reload; any other refresh mode is ignored.
        lvRule.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                switch (refreshView.getCurrentMode()) {
                    case PULL_FROM_START:
                        getImageDetail();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void getImageDetail() {
        // The rule path from OrderAPI is appended to serviceAddress, and the address is also
        // passed to the builder as an argument.
        String url = serviceAddress + OrderAPI.getRule(serviceAddress, type, _ydhid);
        Log.e("规则", url);
        OkHttpClientManager
                .getAsyn(url,
                        new OkHttpClientManager.ResultCallback<RuleBean>() {
                            @Override
                            public void onResponse(RuleBean result) {
                                Log.e("result", result.toString());
                                // The refresh indicator is stopped on both success and error, so a
                                // pull never leaves the spinner running.
                                lvRule.onRefreshComplete();
                                if (result.getSuccess().equals("1")) {
                                    // A null result or a null image list both show the empty
                                    // layout in state 3 instead of a list.
                                    if (result.getResult() != null) {
                                        TopUtil.setCenterText(RuleActivity.this,result.getResult().getFCaption());
                                        imageList = result.getResult().getFImageList();
                                        if (imageList != null) {
                                            // Each successful load builds a new adapter over the
                                            // returned list, replacing the previous contents.
                                            ruleImageAdapter = new RuleImageAdapter(imageList, RuleActivity.this);
                                            lvRule.setAdapter(ruleImageAdapter);
                                            emptyLayout.setVisibility(View.GONE);
                                        } else {
                                            emptyLayout.setVisibility(View.VISIBLE);
                                            emptyLayout.setErrorType(3);
                                        }
                                    } else {
                                        emptyLayout.setVisibility(View.VISIBLE);
                                        emptyLayout.setErrorType(3);
                                    }
                                } else {
                                    // A non-"1" code only shows the server message, leaving the
                                    // list and empty layout as they were.
                                    ToastUtil.showToast(RuleActivity.this, result.getMessage());
                                }
                            }

                            @Override
                            public void onError(Request request, Exception e) {
                                Log.e("result", e + "");
                                lvRule.onRefreshComplete();
                                // On failure the empty layout is switched to state 1 without
                                // changing its visibility.
                                emptyLayout.setErrorType(1);
                            }
                        });
    }
}
