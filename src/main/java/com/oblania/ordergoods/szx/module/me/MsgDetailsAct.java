/*
 * Paged list of the messages of one type, started through action with the type id and title as
 * intent extras. onCreate reads the "flag" extra into type, defaulting to 0, before calling
 * initPage, since both page requests send type. initPage resets pageNo to 0 and replaces the list;
 * loadMorePage requests the current pageNo and appends; each advances pageNo only after a
 * successful response. Tapping a row stamps the type onto the item and passes it to Helper.action.
 */
package com.oblania.ordergoods.szx.module.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.me.vo.MsgDetailsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

import java.util.List;

/**
 * 消息子页面
 */

public class MsgDetailsAct extends ListLoadMoreAct<BaseAdapter<MsgDetailsVo>> {

    private int type;

    /**
     * The type id goes under "flag" and the title under "title"; onCreate reads them back with the
     * same keys.
     */
    public static void action(int typeId, String title, Context context) {
        Intent i = new Intent(context, MsgDetailsAct.class);
        i.putExtra("flag", typeId);
        i.putExtra("title", title);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("flag", 0);
        String title = getIntent().getStringExtra("title");
        setTitle(title);

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MsgDetailsVo msgDetailsVo = listAdapter.getData().get(position);
                // The screen's type is set on the item before Helper.action, so the handler gets
                // the message together with its type.
                msgDetailsVo.setTypeId(type);
                Helper.action(mActivity, msgDetailsVo);
            }
        });
        initPage();
    }

    @Override
    protected BaseAdapter<MsgDetailsVo> initAdapter() {

        return new BaseAdapter<MsgDetailsVo>(R.layout.item_msg_details) {
            @Override
            protected void convert(BaseViewHolder helper, MsgDetailsVo item) {
                helper.setText(R.id.tv_date, item.getFDate())
                        .setText(R.id.tv_title, item.getFTitle())
                        .setText(R.id.tv_content, item.getFText());

                final TextView tv_content = helper.getView(R.id.tv_content);
                final TextView tv_more = helper.getView(R.id.tv_more);
                // The "more" link shows only when the text exceeds 60 characters, e.g. a
                // 61-character message shows it and a 60-character one does not; INVISIBLE keeps
                // its space in the row.
                tv_more.setVisibility(tv_content.getText().length() > 60 ? View.VISIBLE : View.INVISIBLE);
                // A row whose content is already expanded to unlimited lines keeps the link hidden
                // on rebind.
                if (tv_content.getMaxLines() == Integer.MAX_VALUE) {
                    tv_more.setVisibility(View.INVISIBLE);
                }
                tv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Expanding removes the line limit and hides the link, then
                        // notifyDataSetChanged rebinds the rows, where the check above keeps the
                        // link hidden.
                        tv_content.setMaxLines(Integer.MAX_VALUE);
                        tv_more.setVisibility(View.GONE);
                        notifyDataSetChanged();
                    }
                });
            }
        };
    }

    @Override
    protected void initPage() {
        pageNo = 0;
        handleNet(Api.getApiService()
                .listMsgDetails(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), type, pageNo), new NetCallBack<List<MsgDetailsVo>>(loadLayout) {
            @Override
            public void doSuccess(List<MsgDetailsVo> vo) {
                pageNo++;
                initData(vo);
            }
        });
    }

    @Override
    protected void loadMorePage() {
        handleNet(Api.getApiService()
                .listMsgDetails(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), type, pageNo), new NetCallBack<List<MsgDetailsVo>>() {

            @Override
            public void doSuccess(List<MsgDetailsVo> vo) {
                pageNo++;
                addData(vo);
            }
        });
    }
}
