/*
 * Shows one level of the goods category tree under the parent group id passed in the launching
 * intent, with that group's name as the title. initView builds the request URL once from the
 * stored login data, service address and ydhid. getMyNetData fetches the list when the screen
 * opens and on each pull-down. The response list is kept in a field and also backs the adapter, so
 * onItemClick indexes the same rows the user sees. A tapped group that has children opens this
 * activity again one level deeper, and any other tapped group opens a search for that group.
 */
package com.oblania.ordergoods.ui.clasification;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.ClassificationSecondAdapter;
import com.oblania.ordergoods.api.ClassificationAPI;
import com.oblania.ordergoods.bean.ClassificationSecondBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.ui.main.MainActivity;
import com.oblania.ordergoods.utils.PrtUtils;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.prt.PullToRefreshBase;
import com.smart.library.prt.PullToRefreshListView;
import com.smart.library.util.IntentUtil;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.EmptyLayout;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：二级分类页面
 */
public class ClassificationSecondChildActivity extends BaseActivity {
    private LinearLayout backLl;
    private ClassificationSecondAdapter mClassificationSecondAdapter;
    /**
     * Starts empty and is replaced by the result list of each successful response; onItemClick
     * reads rows from it.
     */
    private List<ClassificationSecondBean.CfSecondResultBean> mCfSecondResultBean;
    private PullToRefreshListView mPullToRefreshListView;
    /**
     * Group id of the level shown, read from the "parentid" extra and sent in the request URL; a
     * tapped row's FGroupID becomes the next instance's parentid.
     */
    private int parentid;
    private String fGroupName;
    /**
     * Built once in initView, and every pull-down refresh reuses it unchanged.
     */
    private String url;
    private TextView titleTv;
    private EmptyLayout emptyLayout;
    private UserBean userBean;
    private String _ydhid;
    private LinearLayout llToDhd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_classification_second);
        initView();
    }

    private void initView() {
        _ydhid = DataStorage.getData(this, "ydhid");
        // Both extras are read straight from getExtras(), so the activity must be started with a
        // bundle holding "parentid" and "FGroupName", as onItemClick here and in
        // ClassificationSecondFragment do.
        parentid = getIntent().getExtras().getInt("parentid");
        fGroupName = getIntent().getExtras().getString("FGroupName");
        titleTv = (TextView) findViewById(R.id.tv_classification_goods_s_title);
        titleTv.setText(fGroupName);
        backLl = (LinearLayout) findViewById(R.id.ll_classification_goods_s_back);
        backLl.setVisibility(View.VISIBLE);
        backLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        userBean = DataStorage.getLoginData(this);
        String serviceUrl = DataStorage.getData(this, "serviceAddress");
        // The service address is prefixed here and is also handed to getCicSecondUrl, whose result
        // is appended to it.
        url = serviceUrl + ClassificationAPI.getCicSecondUrl(userBean.getResult(), serviceUrl, parentid + "", _ydhid);
        Log.e("sUrl===", url);

        emptyLayout = (EmptyLayout) findViewById(R.id.empty_classification_goods_s_list);
        // Stays visible until a response arrives; onError does not hide it.
        emptyLayout.setVisibility(View.VISIBLE);

        // 下拉listview

        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_classification_goods_s_list);
        mPullToRefreshListView.setOnItemClickListener(this);

        mCfSecondResultBean = new ArrayList<>();
        llToDhd = (LinearLayout) findViewById(R.id.ll_classification_second_to_zd);
        llToDhd.setVisibility(View.VISIBLE);
        llToDhd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.e("点击了", "fanhui");
                // Moves MainActivity's static pager to page index 2 before MainActivity is
                // started, so the pager is already on that page when it is shown.
                MainActivity.mViewPager.setCurrentItem(2);
                IntentUtil.mStartActivity(ClassificationSecondChildActivity.this, MainActivity.class);
            }
        });

        // The refresh listener is registered before the first fetch starts.
        PrtUtils.setPullToRefreshListView(mPullToRefreshListView, true, false);
        setRefresh();
        getMyNetData();

    }

    private void getMyNetData() {
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<ClassificationSecondBean>() {

            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                // The refresh state is ended on failure too, so the list can be pulled again; the
                // old rows stay.
                mPullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onResponse(ClassificationSecondBean us) {
                // Hidden on any response, including one whose success flag is not 1.
                emptyLayout.setVisibility(View.GONE);
                mPullToRefreshListView.onRefreshComplete();
                // Only success == 1 replaces the data; any other value shows the server message
                // and keeps the current rows and adapter.
                if (us.getSuccess() == 1) {
                    // The field and the new adapter share the same response list, which keeps
                    // click indexes in step with the rows shown.
                    mCfSecondResultBean = us.getResult();
                    mClassificationSecondAdapter = new ClassificationSecondAdapter(us.getResult(), ClassificationSecondChildActivity.this);
                    mPullToRefreshListView.setAdapter(mClassificationSecondAdapter);
                } else {
                    ToastUtil.showToast(ClassificationSecondChildActivity.this, us.getMessage());
                }
            }

        });
    }

    private void setRefresh() {
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                Log.e("下拉", "下拉");
                getMyNetData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Pull-up only logs; nothing more is loaded.
                Log.e("上拉", "上拉");
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are looked up at position - 1, so the first data row is expected at position 1; a
        // tap at position 3 reads row 2. FHasChild == 1 opens the next level, any other value
        // opens a search.
        if (mCfSecondResultBean.get(position - 1).getFHasChild() == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("parentid", mCfSecondResultBean.get(position - 1).getFGroupID());
            bundle.putString("FGroupName", mCfSecondResultBean.get(position - 1).getFGroupName());
            IntentUtil.mStartActivityWithBundle(ClassificationSecondChildActivity.this,
                    ClassificationSecondChildActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("searchValue", mCfSecondResultBean.get(position - 1).getFGroupName());
            bundle.putString("_goodsgroupid", "" + mCfSecondResultBean.get(position - 1).getFGroupID());
            // titleName is the name of this level, not of the tapped row.
            bundle.putString("titleName", fGroupName);

            IntentUtil.mStartActivityWithBundle(ClassificationSecondChildActivity.this, SearchResultActivity.class,
                    bundle);
        }
    }

}
