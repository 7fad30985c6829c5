/*
 * Shows one paged, pull-to-refresh message list whose title, server query and click action all
 * depend on the "type" extra ("1", "2" or "4"). initView reads the stored service address, "ydhid"
 * and login data, then loads page 0 through getData. Pull gestures either reload from page 0 or
 * fetch the next page, which is appended to messageDatas behind the same adapter. Tapping a row
 * calls setRead, which on success opens an order detail or notice screen, or just marks the row
 * read for type "2". A sticky EventBus registration made in initView and dropped in onDestroy lets
 * an event mark a row read by its list index.
 */
package com.oblania.ordergoods.ui.personcenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.MessageAdapter;
import com.oblania.ordergoods.api.PersonalAPI;
import com.oblania.ordergoods.bean.MessageBean;
import com.oblania.ordergoods.bean.MessageNoRedBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.ui.order.OrderDetailActivity;
import com.oblania.ordergoods.utils.EventBusUtil;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.prt.PullToRefreshBase;
import com.smart.library.prt.PullToRefreshListView;
import com.smart.library.util.IntentUtil;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.EmptyLayout;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 描 述：消息列表 (接单信息（订单消息）、付款消息、系统公告完用同一个界面，只是区分了网络请求针对字段name而已)
 */
@SuppressLint({"ValidFragment", "NewApi"})
public class OrderMessageActivity extends BaseActivity {
    private String serviceAddress;
    private String type;
    private PullToRefreshListView lvMessage;
    private MessageAdapter messageAdapter;
    // Index of the last requested page; a pull-up increments it, a pull-down resets it to 0, and
    // onError steps it back after a failed load-more.
    private int page = 0;
    private EmptyLayout emptyLayout;
    // Backing list of messageAdapter: replaced, with a new adapter, on a page-0 load and appended
    // to for later pages, so indexes held by setRead and onEventMainThread refer to this list.
    private List<MessageBean.MessageData> messageDatas = new ArrayList<>();
    private UserBean userBean;
    private String _ydhid;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_order_message);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the registerSticky call in initView, so no EventBusUtil event
        // reaches this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        // Being sticky, the registration also delivers the most recent EventBusUtil event already
        // posted as sticky, not only later ones.
        EventBus.getDefault().registerSticky(this);
        _ydhid = DataStorage.getData(this, "ydhid");
        // The same type string sets the title here, filters the list request in getData and picks
        // the click action in setRead; any other value leaves the title unchanged.
        type = getIntent().getExtras().getString("type");
        if (type.equals("1")) {
            TopUtil.setCenterText(this, getResources().getString(R.string.order_messaage_center_title));
        } else if (type.equals("2")) {
            TopUtil.setCenterText(this, getResources().getString(R.string.order_messaage_center_pay_title));
        } else if (type.equals("4")) {
            TopUtil.setCenterText(this, getResources().getString(R.string.order_messaage_center_gonggao_title));
        }
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);
        userBean = DataStorage.getLoginData(this);
        serviceAddress = DataStorage.getData(this, "serviceAddress");
        lvMessage = (PullToRefreshListView) findViewById(R.id.lv_order_message);
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_order_message);
        // The empty layout stays visible while the first page loads; onResponse hides it unless
        // the list turns out empty.
        emptyLayout.setVisibility(View.VISIBLE);
        getData(0);
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MessageCenterActivity.isRefresh=true;
                // The click position is one ahead of the messageDatas index, so position 1 maps to
                // the first message at index 0; that index is what later reaches the detail
                // screens.
                setRead(messageDatas.get(position - 1).getFMsgID(), messageDatas.get(position - 1).getFBillID(), position - 1);
            }
        });
        // 设置刷新监听器
        lvMessage.setMode(PullToRefreshBase.PtrMode.BOTH);
        lvMessage.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-up with page 2 requests page 3; a pull-down restarts at page 0, which
                // replaces the whole list.
                switch (refreshView.getCurrentMode()) {
                    case PULL_FROM_END:
                        page = page + 1;
                        getData(page);
                        break;
                    case PULL_FROM_START:
                        page = 0;
                        getData(0);
                        break;
                }
            }
        });
    }

    /**
     *@param page
     *解释：网络请求 （接单、付款信息、系统公告 ，通过上个界面的点击传过来的不同type值来决定请求网络时的不同请求）
     */
    public void getData(final int page) {
        String url = serviceAddress + PersonalAPI.getMessageList(userBean.getResult(), type, page + "", _ydhid);
        Log.e("消息列表", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<MessageBean>() {
            @Override
            public void onResponse(MessageBean result) {
                Log.e("result", result.toString());
                // The refresh indicator is stopped before the success check so it ends on every
                // response, including failures.
                lvMessage.onRefreshComplete();
                emptyLayout.setVisibility(View.GONE);
                if (result.getSuccess().equals("1")) {
                    // A page-0 result replaces the list; a null result still gets an empty list
                    // and adapter, so later appends and clicks have a list to work on, and the
                    // empty layout shows type 3.
                    if (page == 0) {
                        messageDatas = result.getResult();
                        if (messageDatas == null) {
                            messageDatas = new ArrayList<>();
                            messageAdapter = new MessageAdapter(messageDatas, OrderMessageActivity.this);
                            lvMessage.setAdapter(messageAdapter);
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyLayout.setErrorType(3);
                        } else {
                            messageAdapter = new MessageAdapter(messageDatas, OrderMessageActivity.this);
                            lvMessage.setAdapter(messageAdapter);
                        }
                    } else {
                        // Later pages are appended in place; a null result means nothing more came
                        // back and only a toast is shown.
                        if (result.getResult() != null) {
                            messageDatas.addAll(result.getResult());
                            messageAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(OrderMessageActivity.this, "没有更多数据");
                        }
                    }
                } else {
                    // A success value other than "1" leaves the list and adapter untouched and
                    // shows the server message.
                    ToastUtil.showToast(OrderMessageActivity.this, result.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                lvMessage.onRefreshComplete();
                // The parameter page is the failed page, so failing page 3 sets the field back to
                // 2 and the next pull-up asks for page 3 again; a failed page 0 leaves it at 0.
                if (page > 0) {
                    OrderMessageActivity.this.page = page - 1;
                }
                emptyLayout.setVisibility(View.VISIBLE);
                // Error type 1 marks a failed request, as opposed to type 3 for an empty first
                // page.
                emptyLayout.setErrorType(1);
                Log.e("result", "" + e);
                ToastUtil.showToast(OrderMessageActivity.this, "" + e);
            }
        });
    }

    /**
     *解释：获取单条消息详情，根据类型跳到不同的界面 参数：消息ID为了设置已读，
     *     订单ID为了跳转到订单详情
     */
    public void setRead(final String msgid, final String fbilld, final int position) {
        // The message is marked read on the server first; navigation and local updates happen only
        // once the reply reports success.
        String url = serviceAddress + PersonalAPI.setRead(msgid, _ydhid);
        Log.e("设为已读", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<MessageNoRedBean>() {
            @Override
            public void onResponse(MessageNoRedBean result) {
                Log.e("result", result.toString());
                Bundle bundle = new Bundle();
                if (result.getSuccess().equals("1")) {
                    // The detail screen receives the bill ID to load, an isMessage flag and the
                    // messageDatas index of the tapped row.
                    if (type.equals("1")) {// 接单
                        bundle.putString("orderbillid", fbilld);//  fbilld为消息对应的订单ID  position 为了刷新用
                        bundle.putString("isMessage", "1");
                        bundle.putInt("position", position);
                        // 跳到订单详情界面
                        IntentUtil.mStartActivityWithBundle(OrderMessageActivity.this, OrderDetailActivity.class, bundle);
                    } else if (type.equals("2")) {
                        // Payment messages open no screen; the row is marked read locally and
                        // redrawn.
                        messageDatas.get(position).setFRead("1");// 点击那条置为已读
                        messageAdapter.notifyDataSetChanged();
                    } else if (type.equals("4")) {
                        bundle.putString("msgid", msgid);
                        bundle.putString("isMessage", "1");
                        bundle.putInt("position", position);
                        IntentUtil.mStartActivityWithBundle(OrderMessageActivity.this, NoticeActivity.class, bundle);
                    }

                } else {
                    // On failure nothing is opened and the row keeps its read state.
                    ToastUtil.showToast(OrderMessageActivity.this, result.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                Log.e("result", "" + e);
                ToastUtil.showToast(OrderMessageActivity.this, "" + e);
            }
        });
    }

    /**
     *@param event
     *解释：接收EventBus消息，将未读消息置为已订单详情传来的position 判断消息是否为已读
     */
    public void onEventMainThread(EventBusUtil event) {
        // The event position is used directly as a messageDatas index, the same zero-based index
        // setRead places in the bundle.
        messageDatas.get(event.getPostion()).setFRead("1");
        messageAdapter.notifyDataSetChanged();
    }
}
