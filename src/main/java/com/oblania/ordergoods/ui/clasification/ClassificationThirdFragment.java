/*
 * Shows the goods category tree as one flat list whose rows expand in place. The root level is
 * fetched with parent id 0 and level 1 and replaces the adapter's data. Expanding a row fetches
 * its children and hands them to the adapter at the position after that row, each tagged with
 * level + 1 and the parent's id. Rows whose name contains "(全部)" are dropped from every response
 * before they reach the adapter, and collapsing goes through the adapter without a request. A row
 * tap opens SearchResultActivity, and for names containing "全部" it adds a title taken from the
 * parent row.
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
import com.oblania.ordergoods.adapter.ClassificationThirdAdapter;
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
 * 描述：三级联动
 */

public class ClassificationThirdFragment extends Fragment implements AdapterView.OnItemClickListener {

	private PullToRefreshListView mPullToRefreshListView;
	/**
	 * One adapter is created in initView; later fetches only change its data.
	 */
	private ClassificationThirdAdapter mClassificationSecondAdapter;
	/**
	 * The empty list the adapter starts with; later data goes in through setNewData and
	 * addDataMore.
	 */
	private List<ClassificationSecondBean.CfSecondResultBean> mCfSecondResultBean;
	private String url;
	private EmptyLayout emptyLayout;
	private String _ydhid;
	private UserBean userBean;
	/**
	 * Kept so getNetData can rebuild url for each parent id.
	 */
	private String serviceUrl;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.ac_classification_second, container, false);
		initView(v);
		return v;
	}

	private void initView(View view) {
		_ydhid = DataStorage.getData(getActivity(), "ydhid");
		userBean = DataStorage.getLoginData(getActivity());
		serviceUrl = DataStorage.getData(getActivity(), "serviceAddress");
		// getNetData overwrites this before every request.
		url = serviceUrl + ClassificationAPI.getCicSecondUrl(userBean.getResult(), serviceUrl, "0", _ydhid);
		Log.e("sUrl===", url);

		mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.lv_classification_goods_s_list);

		emptyLayout = (EmptyLayout) view.findViewById(R.id.empty_classification_goods_s_list);
		emptyLayout.setVisibility(View.GONE);

		mCfSecondResultBean = new ArrayList<>();

        mPullToRefreshListView.setOnItemClickListener(this);
		mClassificationSecondAdapter = new ClassificationThirdAdapter(mCfSecondResultBean, getActivity());
		// The adapter is attached before any data arrives, so the list starts empty.
		mPullToRefreshListView.setAdapter(mClassificationSecondAdapter);


		mClassificationSecondAdapter.setListener(new ClassificationThirdAdapter.ItemExpandListener() {
            @Override
            public void clickItem(int position, ClassificationSecondBean.CfSecondResultBean cfSecondResultBean) {
				// The row's own expand flag picks the branch. An expanded row is collapsed and the
				// adapter clears rows by its group id; any other row is marked expanded and its
				// children are requested.
				if (cfSecondResultBean.isExpand()) {
					mClassificationSecondAdapter.setDataItemExpand(position, false);
					mClassificationSecondAdapter.clearExpandData(cfSecondResultBean.getFGroupID());
				} else {
					cfSecondResultBean.setExpand(true);
					mClassificationSecondAdapter.setDataItemExpand(position, true);
					// For a level-1 row at position 3 with group 57, this calls getNetData(4, 57,
					// 2), so the children come back as level 2 with parent 57 and are handed to
					// addDataMore with position 4.
					getNetData(position+1, cfSecondResultBean.getFGroupID(), cfSecondResultBean.getItemLevel()+1);
				}
            }
        });

		PrtUtils.setPullToRefreshListView(mPullToRefreshListView, true, false);
		setRefresh();
		getNetData(0, 0, 1);
	}

	private void setRefresh() {
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				Log.e("下拉", "下拉");
				// Pull-down reloads only the root level.
				getNetData(0, 0, 1);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				Log.e("上拉", "上拉");
			}
		});
	}

	private void getNetData(final int position, final int parentid, final int level) {
		// url holds the last requested parent. Each callback uses its own captured position,
		// parentid and level, so replies for different rows stay apart.
		url = serviceUrl + ClassificationAPI.getCicSecondUrl(userBean.getResult(), serviceUrl, parentid + "", _ydhid);
		OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<ClassificationSecondBean>() {

			@Override
			public void onError(Request request, Exception e) {
				e.printStackTrace();
				mPullToRefreshListView.onRefreshComplete();
			}

			@Override
			public void onResponse(ClassificationSecondBean us) {
				mPullToRefreshListView.onRefreshComplete();
				if (us.getSuccess() == 1) {
					if (null != us.getResult()) {
						for (int i = 0; i < us.getResult().size(); i++) {
							// Every returned row gets the requested level; only non-root fetches
							// overwrite FParentID, so root rows keep the value the server sent.
							us.getResult().get(i).setItemLevel(level);
							if (parentid != 0) {
								us.getResult().get(i).setFParentID(parentid);
							}
						}
					}
					List<ClassificationSecondBean.CfSecondResultBean> result = us.getResult();
					ArrayList<ClassificationSecondBean.CfSecondResultBean> unAllBeans = new ArrayList<>();
					if (null != result) {
						for (int i = 0; i < result.size(); i++) {
							ClassificationSecondBean.CfSecondResultBean cfSecondResultBean = result.get(i);
							// Rows whose name contains "(全部)" are left out of what the adapter
							// receives.
							if (!cfSecondResultBean.getFGroupName().contains("(全部)")) {
								unAllBeans.add(cfSecondResultBean);
							}
						}
					}

					// Parent id 0 means a root load, which replaces all rows; any other id adds
					// the children at the given position.
					if (parentid != 0) {
						mClassificationSecondAdapter.addDataMore(position, unAllBeans);
					} else {
						mClassificationSecondAdapter.setNewData(unAllBeans);
					}

				} else {
					// A flag other than 1 only shows the server message; no rows are added, and
					// the expand flag set before the request is left as it is.
					ToastUtil.showToast(getActivity(), us.getMessage());
				}
			}

		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows come from the adapter's list, which holds every expanded level, read at position -
		// 1.
		List<ClassificationSecondBean.CfSecondResultBean> cfSecondResultBeen = mClassificationSecondAdapter.getmList();
		ClassificationSecondBean.CfSecondResultBean cfSecondResultBean = cfSecondResultBeen.get(position-1);
		Bundle bundle = new Bundle();
		bundle.putString("searchValue", cfSecondResultBean.getFGroupName());
		bundle.putString("_goodsgroupid", ""+cfSecondResultBean.getFGroupID());

		// For such names, titleName becomes the name of the first row whose group id equals this
		// row's FParentID; if no row matches, no title is put in the bundle.
		if (cfSecondResultBean.getFGroupName().contains("全部")) {
			int fParentID = cfSecondResultBean.getFParentID();
			if (null != cfSecondResultBeen) {
				for (int i = 0; i < cfSecondResultBeen.size(); i++) {
					if (cfSecondResultBeen.get(i).getFGroupID() == fParentID) {
						bundle.putString("titleName", cfSecondResultBeen.get(i).getFGroupName());
						break;
					}
				}
			}
		}

		IntentUtil.mStartActivityWithBundle(getActivity(), SearchResultActivity.class, bundle);
	}


}
