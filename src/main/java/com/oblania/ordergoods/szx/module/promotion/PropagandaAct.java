/*
 * Shows the images of one home-page promotion entry, given by the id passed to action. initPage
 * loads the title and the image list in one request. The title becomes the screen title and each
 * image is shown as a row.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueVo;
import com.jalrovex.common.component.img.ImgLoad;

import java.util.List;

/**
 * 首页宣传图片页
 */
public class PropagandaAct extends ListAct<BaseAdapter<ValueVo>> {
    /**
     * Entry id from the "value" extra; 0 when absent.
     */
    private int detailId;

    public static void action(int detailId, Context context) {
        Intent intent = new Intent(context, PropagandaAct.class);
        intent.putExtra("value", detailId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the id is set before anything in the parent setup can run;
        // initPage then sends it.
        detailId = getIntent().getIntExtra("value", 0);
        super.onCreate(savedInstanceState);
        initPage();
    }

    @Override
    protected BaseAdapter<ValueVo> initAdapter() {
        return new BaseAdapter<ValueVo>(R.layout.item_image) {
            @Override
            protected void convert(BaseViewHolder helper, ValueVo item) {
                ImageView imageView = helper.getView(R.id.iv);
                // The shared image row layout has a play icon, which is hidden because these rows
                // show still images only.
                helper.getView(R.id.iv_play).setVisibility(View.GONE);
                ImgLoad.loadImg(item.getFValue(), imageView);
            }
        };
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiService().listImg(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(), detailId),
                new NetCallBack<PageDataVo>(loadLayout) {
                    @Override
                    public void doSuccess(PageDataVo vo) {
                        // The screen title is taken from the server's FTitle, not fixed in this
                        // class.
                        setTitle(vo.getFTitle());
                        initData(vo.getFImageList());
                    }
                });
    }

    /**
     * Response body: a title and a list of images, each image address held in the ValueVo's
     * FValue.
     */
    public static class PageDataVo {
        private String FTitle;
        //图片 FValue->图片地址
        private List<ValueVo> FImageList;

        public String getFTitle() {
            return FTitle;
        }

        public List<ValueVo> getFImageList() {
            return FImageList;
        }
    }
}
