/*
 * Shows a pull-to-refresh grid of category groups loaded from the server, and opens a search
 * screen for the group that is tapped. initView reads the stored id, login data and server
 * address, loads once, then reloads on each pull-down. getData fetches asynchronously and, on
 * success, replaces both the list and the adapter. The click handler reads the shared list, so the
 * list and the adapter must always come from the same response.
 */
package com.oblania.ordergoods.ui.clasification;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.ClassficitionThirdAdapter;
import com.oblania.ordergoods.api.ClassificationAPI;
import com.oblania.ordergoods.bean.ClassificationThirdBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.utils.DialogUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.prt.PullToRefreshBase;
import com.smart.library.prt.PullToRefreshGridView;
import com.smart.library.util.IntentUtil;
import com.smart.library.util.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：分类方案三
 */
@SuppressLint({"NewApi", "ResourceAsColor"})
public class ClassificationFragmentThird extends Fragment {

    private PullToRefreshGridView gridImage;
    private ClassficitionThirdAdapter classficitionThirdAdapter;
    private UserBean userBean;
    private String serviceAddress;
    // Starts empty and is replaced as a whole by each successful load; item clicks index into it
    // by grid position.
    private List<ClassificationThirdBean.ClassificationThirdData> data = new ArrayList<>();
    private String _ydhid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ac_classfication_third, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // These stored values must be read before the first getData call, because the request URL
        // is built from all three.
        _ydhid = DataStorage.getData(getActivity(), "ydhid");
        userBean = DataStorage.getLoginData(getActivity());
        serviceAddress = DataStorage.getData(getActivity(), "serviceAddress");
        gridImage = (PullToRefreshGridView) view.findViewById(R.id.grid_classfication_third);
        getData();
        // Only pull-down triggers a reload; pull-up is ignored.
        gridImage.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            }
        });

        gridImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                Bundle bundle = new Bundle();
                // The position lines up with data because both data and the adapter are set from
                // the same result list.
                bundle.putString("searchValue", data.get(position).getFGroupName());
                IntentUtil.mStartActivityWithBundle(getActivity(), SearchResultActivity.class, bundle);
            }
        });
    }

    public void getData() {
        // The server address is both the URL prefix and an argument to the API helper.
        String url = serviceAddress + ClassificationAPI.getCicThirdUrl(userBean.getResult(), serviceAddress, _ydhid);
        Log.e("获取分类方案三", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<ClassificationThirdBean>() {
            @Override
            public void onResponse(ClassificationThirdBean result) {
                // Ends the refresh animation and closes the progress dialog before the outcome is
                // checked, so both stop on success and failure.
                gridImage.onRefreshComplete();
                Log.e("result", result.toString());
                DialogUtil.closeRoundProcessDialog();
                // Only the string "1" counts as success; otherwise the server's message is shown
                // and the previous grid is kept.
                if (result.getSuccess().equals("1")) {
                    data = result.getResult();
                    // Each load builds a new adapter instead of updating the old one.
                    classficitionThirdAdapter = new ClassficitionThirdAdapter(result.getResult(), getActivity());
                    gridImage.setAdapter(classficitionThirdAdapter);
                } else {
                    ToastUtil.showToast(getActivity(), result.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // The error path also stops the refresh and dialog, then shows the exception text
                // as a toast.
                gridImage.onRefreshComplete();
                DialogUtil.closeRoundProcessDialog();
                Log.e("result", e + "");
                ToastUtil.showToast(getActivity(), e + "");
            }
        });
    }


}
