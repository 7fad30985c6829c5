/*
 * Lists the user's platform coupons, lets the user pick which to apply, and returns the choice
 * through a sticky EventBus event. initView restores the previous choice from the intent, and
 * getCoupon fetches the list and flags the coupons already in idList. Each row tap updates idList,
 * selectNum and selectMoney under the single-use or multi-use rule and the FMaxAmount cap. The
 * done button packs these three values into a couponSelectBean and posts it. couponData stays null
 * until the first successful response.
 */
package com.oblania.ordergoods.ui.personcenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.CouponAdapter;
import com.oblania.ordergoods.api.PersonalAPI;
import com.oblania.ordergoods.bean.CouponBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.bean.couponSelectBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.ui.order.CofirmOrderDetailActivity;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.utils.EventBusUtil;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.prt.PullToRefreshListView;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.EmptyLayout;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 */
@SuppressLint("ValidFragment")
public class CouponActivity extends BaseActivity
{
	private LinearLayout llMore;
	private TextView tvMaxSelect, tvSelect;
	private PullToRefreshListView lvCoupon;
	private EmptyLayout emptyLayout;
	private CouponAdapter couponAdapter;
	/**
	 * couponData holds the server's rules (FMuliUse, FMaxAmount) and its list; the items of
	 * couponList carry the selection flags the adapter draws.
	 */
	private CouponBean.CouponData couponData;
	private UserBean userBean;
	/**
	 * selectMoney, selectNum and idList together describe the current choice and are what the done
	 * button reports.
	 */
	private double selectMoney;
	private String _ydhid, serviceAddress;
	private boolean isFromDetail;
	private int selectNum = 0;
	private List<String> idList = new ArrayList<>();
	private List<CouponBean.CouponList> couponList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_coupon);

		TopUtil.setCenterText(this,
				getResources().getString(R.string.my_coupon_title));
		TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 1);
		TopUtil.setRightText(this,
				getResources().getString(R.string.my_coupon_complete));
		initView();

	}

	private void initView()
	{
		_ydhid = DataStorage.getData(this, "ydhid");
		// The caller passes back its earlier amount, IDs and origin, so reopening the screen shows
		// the previous choice.
		selectMoney = getIntent().getExtras().getDouble("couponMoney");
		isFromDetail = getIntent().getExtras().getBoolean("isFromDetail");
		idList.clear();
		// The intent's list replaces the field, falling back to an empty list when absent;
		// selectNum starts at the number of IDs passed in.
		idList = (List<String>) getIntent().getExtras().getSerializable("idList");
		if (idList == null)
		{
			idList = new ArrayList<>();
			selectNum = 0;
		} else
		{
			selectNum = idList.size();
		}

		userBean = DataStorage.getLoginData(this);
		serviceAddress = DataStorage.getData(this,
				"serviceAddress");

		llMore = (LinearLayout) findViewById(R.id.ll_titlev_more);
		tvMaxSelect = (TextView) findViewById(R.id.tv_coupon_select_max);
		tvSelect = (TextView) findViewById(R.id.tv_coupon_select_num);
		tvSelect.setText("" + selectMoney);
		lvCoupon = (PullToRefreshListView) findViewById(R.id.lv_coupon);
		emptyLayout = (EmptyLayout) findViewById(R.id.empty_coupon);
		emptyLayout.setVisibility(View.VISIBLE);

		getCoupon();
		// Tapping the empty layout sets its error type to 2 and requests the coupons again.
		emptyLayout.setOnLayoutClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				emptyLayout.setErrorType(2);
				getCoupon();
			}
		});

		lvCoupon.getRefreshableView().setOnItemClickListener(
				new AdapterView.OnItemClickListener()
				{

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id)
					{
						// position - 1 is used throughout as the couponList index, so list
						// positions are taken to run one ahead of the data.
						int postion = 0;
						// In single-use mode a new pick clears every flag and idList, then selects
						// only the tapped coupon and sets selectMoney to its value. When
						// FMaxAmount is not above zero, the counters are zeroed instead and a
						// toast is shown.
						if (couponData.getFMuliUse() == 0)	// 0单张使用
						{
							if (couponList.get(position - 1).isSelect() == false)	// 原来未被选中
							{
								if (couponData.getFMaxAmount() > 0)	// 先根据总金额判断
								{
									int size = couponList.size();
									for (int i = 0; i < size; i++)
									{
										couponList.get(i).setSelect(false);	// 所有全不选
									}	
									idList.clear();
									idList.add(couponList.get(position - 1)
											.getFCouponID());
									couponList.get(position - 1).setSelect(true);	// 对应现在选中
									selectNum = 1;
									selectMoney = couponList.get(position - 1).getFValue();

								} else
								{
									selectNum = 0;
									selectMoney = 0;
									ToastUtil.showToast(
										CouponActivity.this,
										getResources()
											.getString(R
												.string.my_coupon_toast));
								}

							} else	// 原来选中
							{
								couponList.get(position - 1).setSelect(false);
								idList.clear(); 
								selectNum = 0;
								selectMoney = 0;
							}
						} else	// 1多张使用
						{
							// When a coupon is deselected in multi-use mode, its entry is found in
							// idList and removed. selectMoney is then rebuilt by summing every
							// coupon still flagged, rather than by subtracting.
							if (couponList.get(position - 1).isSelect())	// 原来是选中的情况
							{
								postion = 0;
								int size = idList.size();
								for (int i = 0; i < size; i++)	// 在idList中查找该券的位置
								{
									if (idList
											.get(i)
											.equals(couponList
													.get(position - 1)
													.getFCouponID()))
									{
										postion = i;
									}
								}

								selectNum = selectNum - 1;
								selectMoney = 0;
								idList.remove(postion);
								couponList.get(position - 1).setSelect(false);

								for (int i = 0; i < couponList.size(); i++)
								{
									if (couponList.get(i).isSelect())
									{
										selectMoney = selectMoney
												+ couponList.get(i)
														.getFValue();
									}
								}

							} else	// 原来是未选中的情况
							{
								if (couponData.getFMaxAmount() > 0)	// 先根据总金额判断
								{
									// A new coupon is accepted only while the running total is
									// below FMaxAmount, so the total may pass the cap. For
									// example, with a cap of 50 and 30 picked, adding a 40 coupon
									// gives 70, which the clamp below cuts to 50. The next tap is
									// then refused, since 50 is not below 50.
									if (selectMoney < couponData.getFMaxAmount())	// 原来已累加的金额未达到 规定的最大值
									{
										idList.add(couponList.get(position - 1).getFCouponID());
										selectNum = selectNum + 1;
										selectMoney = selectMoney
												+ couponList.get(position - 1).getFValue();
										couponList.get(position - 1)
												.setSelect(true);
									} else	// 原来已累加的金额已经达到 规定的最大值
									{
										ToastUtil.showToast(
												CouponActivity.this,
												getResources()
														.getString(R.string.my_coupon_toast_second));
									}

								} else
								{
									selectNum = 0;
									selectMoney = 0;
									ToastUtil.showToast(
											CouponActivity.this,
											getResources()
													.getString(R.string.my_coupon_toast));
								}
							}
						}
						// After any branch the adapter redraws the flags, and the shown total is
						// clamped to FMaxAmount, while selectNum and idList still count every
						// chosen coupon.
						couponAdapter.notifyDataSetChanged();
						if (selectMoney > couponData.getFMaxAmount())	// 不超过最大可用金额
						{
							selectMoney = couponData.getFMaxAmount();
						}
						tvSelect.setText("" + selectMoney);
					}
				});


		// 完成
		llMore.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				couponSelectBean couponSelectBean = new couponSelectBean();
				couponSelectBean.setId(idList);
				couponSelectBean.setMoney(selectMoney);
				couponSelectBean.setNum(selectNum);

				// When launched from the order detail screen, that screen's static isFirst flag is
				// cleared before the result is posted.
				if (isFromDetail)
				{
					CofirmOrderDetailActivity.isFirst = false;
				}
				
				// postSticky keeps the event in EventBus after posting, so a subscriber that
				// registers later still receives it.
				EventBus.getDefault().postSticky(
						new EventBusUtil(couponSelectBean));
				finish();
			}
		});
	}

	/** 请求平台优惠劵 **/
	public void getCoupon()
	{
		// The GET url combines the server address, the login result value and the stored ydhid.
		String url = serviceAddress
				+ PersonalAPI.getCoupon(userBean.getResult(), _ydhid);
		Log.e("优惠券url", url);
		OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<CouponBean>()
		{
			@Override
			public void onError(Request request, Exception e)
			{
				// On failure the empty layout is set to error type 1 and the exception text is
				// toasted; tapping the layout retries.
				DialogUtil.closeRoundProcessDialog();
				Log.e("result", "" + e);
				emptyLayout.setErrorType(1);
				ToastUtil.showToast(CouponActivity.this, "" + e);
			}

			@Override
			public void onResponse(CouponBean result)
			{
				Log.e("result", result.toString());
				// On success "1" the cap text is shown. A null list sets the empty layout to type
				// 3; otherwise the layout is hidden and every coupon whose ID is in idList is
				// flagged before the adapter is built, so earlier picks appear selected.
				if (result.getSuccess().equals("1"))
				{
					couponData = result.getResult();
					if (couponData != null)
					{
						tvMaxSelect.setText(getResources().getString(
								R.string.my_coupon_max_use)
								+ couponData.getFMaxAmount()
								+ getResources().getString(R.string.order_detail_yuan));
						couponList = couponData.getFCouponList();
						if (couponList == null)
						{
							emptyLayout.setErrorType(3);
						} else
						{
							emptyLayout.setVisibility(View.GONE);
							int size = couponList.size();
							int idSize = idList.size();
							for (int i = 0; i < size; i++) 
							{
								for (int j = 0; j < idSize; j++)
								{
									if (couponList.get(i).getFCouponID().equals(idList.get(j)))
									{
										couponList.get(i).setSelect(true);
									}
								}
							}

							couponAdapter = new CouponAdapter(
									CouponActivity.this, couponList);	// 更改选中状态后，再赋值到适配器
							lvCoupon.setAdapter(couponAdapter);
						}
					}
				} else
				{
					ToastUtil.showToast(CouponActivity.this,
							result.getMessage());
				}
			}
		});
	}

}
