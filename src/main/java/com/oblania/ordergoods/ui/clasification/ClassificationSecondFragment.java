/*
 * Shows the top level of the goods category tree, sending the same kind of request as
 * ClassificationSecondChildActivity but with the parent id fixed at "0" and using the same layout.
 * onCreateView inflates the view, and initView builds the URL, wires the list and refresh
 * listener, then starts the first fetch. getNetData runs on start and on each pull-down, and a
 * successful response replaces both the kept list and the adapter. A tapped group with children
 * opens ClassificationSecondChildActivity for that group; other groups open SearchResultActivity.
 */
package com.oblania.ordergoods.ui.clasification;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.ClassificationSecondAdapter;
import com.oblania.ordergoods.api.ClassificationAPI;
import com.oblania.ordergoods.bean.ClassificationSecondBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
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
 * 描述：二级分类列表
 */

public class ClassificationSecondFragment extends Fragment implements AdapterView.OnItemClickListener {

    private PullToRefreshListView mPullToRefreshListView;
    private ClassificationSecondAdapter mClassificationSecondAdapter;
    /**
     * Replaced by each successful response and shared with the adapter; onItemClick reads rows
     * from it.
     */
    private List<ClassificationSecondBean.CfSecondResultBean> mCfSecondResultBean;
    private String url;
    private EmptyLayout emptyLayout;
    private String _ydhid;
    private UserBean userBean;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ac_classification_second, container, false);
        initView(v);
        return v;
    }

    private void initView(View view) {
        _ydhid = DataStorage.getData(getActivity(), "ydhid");

        userBean = DataStorage.getLoginData(getActivity());
        String serviceUrl = DataStorage.getData(getActivity(), "serviceAddress");
        // Parent id "0" requests the root groups; url is built once here and reused on every
        // refresh.
        url = serviceUrl + ClassificationAPI.getCicSecondUrl(userBean.getResult(), serviceUrl, "0", _ydhid);
        Log.e("sUrl===", url);

        mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.lv_classification_goods_s_list);
        mPullToRefreshListView.setOnItemClickListener(this);

        emptyLayout = (EmptyLayout) view.findViewById(R.id.empty_classification_goods_s_list);
        // Unlike in the child activity, the empty view is hidden from the start and is not shown
        // again by this fragment.
        emptyLayout.setVisibility(View.GONE);

        mCfSecondResultBean = new ArrayList<>();
        // The refresh listener is registered before the first fetch starts.
        PrtUtils.setPullToRefreshListView(mPullToRefreshListView, true, false);
        setRefresh();
        getNetData();
    }

    private void setRefresh() {
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                Log.e("下拉", "下拉");
                getNetData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                Log.e("上拉", "上拉");
            }
        });
    }

    private void getNetData() {
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<ClassificationSecondBean>() {

            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                // The refresh state is ended on failure too, and the current list is left as it
                // was.
                mPullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onResponse(ClassificationSecondBean us) {
                mPullToRefreshListView.onRefreshComplete();
                // A success flag other than 1 keeps the current rows and adapter and shows the
                // server message.
                if (us.getSuccess() == 1) {
                    mCfSecondResultBean = us.getResult();
                    mClassificationSecondAdapter = new ClassificationSecondAdapter(us.getResult(), getActivity());
                    mPullToRefreshListView.setAdapter(mClassificationSecondAdapter);
                } else {
                    ToastUtil.showToast(getActivity(), us.getMessage());
                }
            }

        });
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows are looked up at position - 1, so position 1 maps to row 0. A row with FHasChild ==
		// 1 opens the next level, passing its id as "parentid" and its name as "FGroupName".
		if (mCfSecondResultBean.get(position - 1).getFHasChild() == 1) {
			Bundle bundle = new Bundle();
			bundle.putInt("parentid", mCfSecondResultBean.get(position - 1).getFGroupID());
			bundle.putString("FGroupName",mCfSecondResultBean.get(position - 1).getFGroupName());
			IntentUtil.mStartActivityWithBundle(getActivity(), ClassificationSecondChildActivity.class, bundle);
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("searchValue", mCfSecondResultBean.get(position - 1).getFGroupName());
			// The group id goes out as a string here, unlike the int "parentid" extra, and no
			// "titleName" is set from this screen.
			bundle.putString("_goodsgroupid", ""+mCfSecondResultBean.get(position - 1).getFGroupID());
			IntentUtil.mStartActivityWithBundle(getActivity(), SearchResultActivity.class, bundle);
		}
	}

}
