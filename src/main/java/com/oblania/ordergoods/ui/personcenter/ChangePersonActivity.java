/*
 * Lets the user edit one profile field, chosen by the "which" intent extra (address, phone or
 * relate), and saves it to the server. initView reads the stored ydhid, login data and server
 * address, maps the field to a type code and pre-fills the current value. onClick checks the input
 * and calls setData. setData posts the value, and on success flags the settings screen for refresh
 * and closes.
 */
package com.oblania.ordergoods.ui.personcenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.api.PersonalAPI;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.ToastUtil;
import com.squareup.okhttp.Request;

/**
 * 修改个人资料
 */
@SuppressLint( { "ValidFragment", "NewApi" })
public class ChangePersonActivity extends BaseActivity
{

	private TextView tvTip, tvSubmit;
	private EditText editContent;
	private UserBean userBean;
	// type is the server's field code taken from isWhich, and it stays null when isWhich matches
	// none of the three names.
	private String _ydhid, serviceAddress, isWhich, content, type;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_change_person_message_submit);

		TopUtil.setCenterText(this, getResources().getString(
				R.string.change_peson_title));
		TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);
		initView();
	}

	private void initView()
	{
		_ydhid = DataStorage.getData(this, "ydhid");
		// Both extras come from getExtras(), so the intent must carry a bundle; isWhich must be
		// non-null because equals is called on it below.
		isWhich = getIntent().getExtras().getString("which");
		content = getIntent().getExtras().getString("content");

		userBean = DataStorage.getLoginData(this);
		serviceAddress = DataStorage.getData(this,
				"serviceAddress");

		tvTip = (TextView) findViewById(R.id.tv_change_person_tip);
		tvSubmit = (TextView) findViewById(R.id.tv_change_person_sumit);
		editContent = (EditText) findViewById(R.id.edit_change_person_content);

		tvSubmit.setOnClickListener(this);
		// The field name maps to the _type code sent on save: address gives "1", phone "2", relate
		// "3", each with its own label and hint.
		if (isWhich.equals("address"))
		{
			type = "1";
			tvTip.setText(getResources()
					.getString(R.string.change_peson_address));
			editContent.setHint(getResources().getString(
					R.string.change_peson_address_tip));
		} else if (isWhich.equals("phone"))
		{
			type = "2";
			tvTip.setText(getResources().getString(R.string.change_peson_phone));
			editContent.setHint(getResources().getString(
					R.string.change_peson_phone_tip));
		} else if (isWhich.equals("relate"))
		{
			type = "3";
			tvTip.setText(getResources().getString(R.string.change_peson_relate));
			editContent.setHint(getResources().getString(
					R.string.change_peson_relate_tip));
		}
		// The current value is pre-filled when the caller passed one.
		if (content != null)
		{
			editContent.setText(content);
		}
	}

	@Override
	public void onClick(View arg0)
	{
		super.onClick(arg0);
		switch (arg0.getId())
		{
			case R.id.tv_change_person_sumit:
				// Only a completely empty field is rejected; whitespace-only text passes and is
				// sent as is.
				if (editContent.getText().toString().equals(""))
				{
					ToastUtil.showToast(ChangePersonActivity.this, "请先填写内容");
				} else
				{
					DialogUtil.showRoundProcessDialog(this, "正在保存数据");
					setData();
				}
				break;
		}

	}

	/** 提交修改的数据 **/
	public void setData()
	{
		// This query-string url is only logged; the save itself posts the same four values as form
		// parameters to /Aboutme/SetMyInfo.
		String url = serviceAddress
				+ PersonalAPI.setMessage(userBean.getResult(), type, editContent.getText()
						.toString(), _ydhid);
		Log.e("设置保存取信息", url);

		OkHttpClientManager.postAsyn(serviceAddress
				+ "/Aboutme/SetMyInfo?", new OkHttpClientManager.ResultCallback<UserBean>()
		{

			@Override
			public void onError(Request request, Exception e)
			{
				// On failure only the dialog closes; the screen stays open with the typed text.
				DialogUtil.closeRoundProcessDialog();
			}

			@Override
			public void onResponse(UserBean result)
			{
				DialogUtil.closeRoundProcessDialog();
				// A success code of "1" sets SettingActivity.isRefresh so the settings screen
				// reloads, then closes this one; any other code shows the server message and keeps
				// the input.
				if (result.getSuccess().equals("1"))// 保存成功
				{
					ToastUtil.showToast(ChangePersonActivity.this, "保存成功");
					SettingActivity.isRefresh = true;	// 通知设置页面刷新
					finish();
				} else
				{
					ToastUtil.showToast(ChangePersonActivity.this, result.getMessage());
				}
			}
		}, new OkHttpClientManager.Param("_orgaid", userBean.getResult()),
				new OkHttpClientManager.Param("_type", type), new OkHttpClientManager.Param("_value", editContent
						.getText().toString()), new OkHttpClientManager.Param("_ydhid", _ydhid));
	}

}
