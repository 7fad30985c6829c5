/*
 * Message centre listing one row per message type for the current user, each with an icon picked
 * by type id and a badge with that type's new-message count. initPage loads the whole list in a
 * single request and replaces the adapter data; there is no paging here. Tapping a row opens
 * MsgDetailsAct with that row's type id and title. onCreate registers the click listener before
 * the first load.
 */
package com.oblania.ordergoods.szx.module.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.me.vo.MsgVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.ResUtils;
import com.jalrovex.ui.BadgeView;

import java.util.List;

/**
 * 消息中心
 */

public class MsgAct extends ListAct<BaseAdapter<MsgVo>> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("消息中心");
        listView.setBackgroundResource(R.color.white);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MsgVo msgVo = listAdapter.getData().get(position);
                MsgDetailsAct.action(msgVo.getFTypeID(), msgVo.getFTitle(), mActivity);
            }
        });
        initPage();

    }

    @Override
    protected BaseAdapter<MsgVo> initAdapter() {
        return new BaseAdapter<MsgVo>(R.layout.item_msg) {
            @Override
            protected void convert(BaseViewHolder helper, MsgVo item) {
                helper.setText(R.id.tv_title, item.getFTitle())
                        .setText(R.id.tv_content, item.getFText())
                        .setText(R.id.tv_date, item.getFDate());
                ImageView imageView = helper.getView(R.id.iv_img);
                // The icon is resolved by name from the type id, e.g. type 3 looks up the mipmap
                // "ic_msg_3".
                imageView.setImageResource(ResUtils.getMipmapResource("ic_msg_" + item.getFTypeID()));

                // The badge is attached to the row's icon view and shows the new-message count for
                // that row's type.
                BadgeView badgeView = new BadgeView(mContext);
                badgeView.setTargetView(imageView);
                badgeView.setBadgeCount(item.getFNewCount());
                badgeView.setTextSize(8);
            }
        };
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiService().listMsg(UserModel.getUser().getSupplierId(), UserModel.getUser().getId()), new NetCallBack<List<MsgVo>>(loadLayout) {
            @Override
            public void doSuccess(List<MsgVo> vo) {
                initData(vo);
            }
        });
    }

}
