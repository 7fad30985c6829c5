/*
 * Shows a paged list of completed orders for the bill id passed in the launching intent. initPage
 * resets pageNo to 0 and loads the first page. loadMorePage then loads each later page with the
 * same supplier id, user id, service URL and bill id. Both raise pageNo only after a successful
 * response, so the counter always names the next page to request. The bill id must be read from
 * the intent before the base-class onCreate runs.
 */
package com.oblania.ordergoods.szx.module.me.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.me.order.vo.OrderRecordVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

import java.util.List;

public class OrderCompleteAct extends OrderAct {
    /**
     * Bill id from the intent extra "value". It is 0 when the extra is absent, and it is then
     * still sent to the server.
     */
    private int billId;

    @Override
    protected int getPageType() {
        // Page type 3 for this screen; the sibling screens return 2 (awaiting receipt) and 1
        // (unaccepted).
        return 3;
    }

    @Override
    protected void loadMorePage() {
        handleNet(Api.getApiService().listOrderComplete(
                UserModel.getUser().getSupplierId(),
                UserModel.getUser().getId(),
                UserModel.getUser().getServiceUrl(),
                pageNo, billId), new NetCallBack<List<OrderRecordVo>>() {
            @Override
            public void doSuccess(List<OrderRecordVo> vo) {
                // Raised only on success, so a failed request leaves pageNo unchanged and the same
                // page is asked for next time. After initPage succeeds pageNo is 1, so the first
                // loadMorePage asks for page 1.
                pageNo++;
                addData(vo);
            }
        });
    }

    @Override
    protected void initPage() {
        pageNo = 0;
        // Unlike loadMorePage, this callback is given loadLayout, so the first load goes through
        // that layout while later pages do not.
        handleNet(Api.getApiService().listOrderComplete(
                UserModel.getUser().getSupplierId(),
                UserModel.getUser().getId(),
                UserModel.getUser().getServiceUrl(),
                pageNo, billId), new NetCallBack<List<OrderRecordVo>>(loadLayout) {
            @Override
            public void doSuccess(List<OrderRecordVo> vo) {
                pageNo++;
                initData(vo);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the field is already set during base-class setup.
        billId = getIntent().getIntExtra("value", 0);
        super.onCreate(savedInstanceState);
        setTitle("已完成订单");
    }

    /**
     * Starts this screen, passing the bill id under the same "value" key that onCreate reads back.
     */
    public static void action(int billId, Context context) {
        Intent intent = new Intent(context, OrderCompleteAct.class);
        intent.putExtra("value", billId);
        context.startActivity(intent);
    }
}
