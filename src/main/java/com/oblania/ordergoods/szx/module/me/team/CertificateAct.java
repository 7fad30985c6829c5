/*
 * Shows a certificate screen for the logged-in user: a header with a background image, a portrait,
 * and ID, name, phone and address lines, above a list of three-text rows. onCreate sets the title,
 * adds spacing to the list and calls initPage. initPage requests the page data with the current
 * user's supplier id, user id and service URL. On success, the callback fills the header views and
 * passes the response's list to initData.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.me.team.vo.CertificateVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.ui.imageview.RoundImageView;
import com.jalrovex.ui.recycleview.SpacesItemDecoration;

/**
 * 授权证书
 */

public class CertificateAct extends ListAct<BaseAdapter<ValueStrVo>> {

    @BindView(R.id.iv_bg)
    AppCompatImageView ivBg;
    @BindView(R.id.iv_portrait)
    RoundImageView ivPortrait;
    @BindView(R.id.tv_id)
    AppCompatTextView tvId;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.tv_tel)
    AppCompatTextView tvTel;
    @BindView(R.id.tv_address)
    AppCompatTextView tvAddress;

    @Override
    protected int getContentView() {
        return R.layout.act_certificate;
    }

    @Override
    protected BaseAdapter<ValueStrVo> initAdapter() {
        // Each row puts the ValueStrVo's first, second and third values into the brand, level and
        // time views, in that order.
        return new BaseAdapter<ValueStrVo>(R.layout.item_certificate_agent) {
            @Override
            protected void convert(BaseViewHolder helper, final ValueStrVo item) {
                TextView tv_brand = helper.getView(R.id.tv_brand);
                TextView tv_level = helper.getView(R.id.tv_level);
                TextView tv_time = helper.getView(R.id.tv_time);
                tv_brand.setText(item.getFValue1());
                tv_level.setText(item.getFValue2());
                tv_time.setText(item.getFValue3());
            }
        };
    }

    @Override
    protected void initPage() {
        // All three request arguments are read from UserModel.getUser() at call time, so they
        // follow whichever user is current when the page loads.
        handleNet(Api.getApiService().getCertificatePageData(UserModel.getUser().getSupplierId(),
                UserModel.getUser().getId(), UserModel.getUser().getServiceUrl()), new NetCallBack<CertificateVo>(mActivity) {
            @Override
            public void doSuccess(CertificateVo vo) {
                ImgLoad.loadImg(vo.getFBackImage(), ivBg, R.mipmap.ic_certificate_bg);
                ImgLoad.loadImg(vo.getFPhoto(), ivPortrait, R.mipmap.ic_certificate_portrait);
                // Each line is a fixed label and full-width colon followed by the value, so an ID
                // of 12 shows "ID：12"; a null value prints as "null".
                tvId.setText(String.format("ID：%s", vo.getFID()));
                tvName.setText(String.format("姓名：%s", vo.getFName()));
                tvTel.setText(String.format("电话：%s", vo.getFPhone()));
                tvAddress.setText(String.format("地址：%s", vo.getFAddress()));
                initData(vo.getFPPList());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("授权证书");
        // The spacing decoration is added once, before initPage requests the data.
        listView.addItemDecoration(new SpacesItemDecoration(1));
        initPage();
    }
}
