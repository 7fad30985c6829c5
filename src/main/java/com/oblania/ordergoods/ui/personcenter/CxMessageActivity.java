/*
 * Shows a paged list of promotion messages fetched from the server and opens the matching
 * promotion screen when one is tapped. getData requests one page using the stored service address,
 * the login result, the message type from the intent and the stored ydhid value. Page 0 replaces
 * the list and its adapter, and later pages append to them. A tap first calls setRead to mark the
 * message read on the server, then chooses a target screen from the message's promotion type id.
 * The activity registers with EventBus on creation and unregisters on destroy, and
 * onEventMainThread marks a row read by its position.
 */
package com.oblania.ordergoods.ui.personcenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.CxMessageAdapter;
import com.oblania.ordergoods.api.PersonalAPI;
import com.oblania.ordergoods.bean.MessageBean;
import com.oblania.ordergoods.bean.MessageNoRedBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.ui.home.BuyOnTimeActivity;
import com.oblania.ordergoods.ui.home.DzcxActivity;
import com.oblania.ordergoods.ui.home.NewBuyCutActivity;
import com.oblania.ordergoods.ui.home.NewSpecialActivity;
import com.oblania.ordergoods.ui.home.SendCouponActivity;
import com.oblania.ordergoods.ui.home.ZhengdanActivity;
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
 * 促销消息列表
 */
@SuppressLint({"ValidFragment", "NewApi"})
public class CxMessageActivity extends BaseActivity {
    private PullToRefreshListView lvMessage;
    private EmptyLayout emptyLayout;
    private UserBean userBean;

    private String serviceAddress;//url备份
    // Last page requested: pull-down resets it to 0, pull-up increments it before loading, and a
    // failed load moves it back by one.
    private int page = 0;
    // Backs the adapter. Page 0 replaces this reference with the server list, so the adapter must
    // be rebuilt around it, while later pages add into it in place.
    private List<MessageBean.MessageData> messageDatas = new ArrayList<>();
    private CxMessageAdapter messageAdapter;
    // Read once from storage key "ydhid" and sent with both the list request and the read request.
    private String _ydhid;
    // Taken from the intent's "type" extra and forwarded to every list request.
    private String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_order_message);
        TopUtil.setCenterText(this, getResources().getString(R.string.order_messaage_center_cx_title));
        TopUtil.setViewVisiable(CxMessageActivity.this, 1, 0, 0, 1, 0, 0);
        initView();
    }

    private void initView() {
        _ydhid= DataStorage.getData(this,"ydhid");
        // Registered as sticky, so a sticky EventBusUtil event posted earlier is delivered as soon
        // as this screen registers.
        EventBus.getDefault().registerSticky(this);
        // getExtras() returns null when the intent has no extras, so this screen must be started
        // with a bundle holding "type".
        type = getIntent().getExtras().getString("type");
        userBean = DataStorage.getLoginData(this);//实例化信息

        serviceAddress = DataStorage.getData(this, "serviceAddress");
        //绑定XML中的ID
        lvMessage = (PullToRefreshListView) findViewById(R.id.lv_order_message);
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_order_message);
        // The empty layout stays visible until the first successful response hides it.
        emptyLayout.setVisibility(View.VISIBLE);
        getData(0);

        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sets the static flag shared with MessageCenterActivity before the read request
                // is sent.
                MessageCenterActivity.isRefresh = true;
                // List positions run one ahead of messageDatas, so position 1 maps to index 0. The
                // promotion type id is passed as setRead's title argument, and the index is
                // forwarded so a later event can mark that row read.
                setRead(messageDatas.get(position - 1).getFMsgID(), messageDatas.get(position - 1).getFBillID(), messageDatas.get(position - 1).getFCxTypeID(), position - 1);
            }
        });

        // BOTH enables pull-down refresh and pull-up loading on the same list.
        lvMessage.setMode(PullToRefreshBase.PtrMode.BOTH);
        lvMessage.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                switch (refreshView.getCurrentMode()) {
                    case PULL_FROM_START:// 下拉刷新
                        page = 0;
                        getData(page);
                        break;
                    case PULL_FROM_END:// 上拉刷新
                        page = page + 1;
                        getData(page);
                        break;
                }
            }
        });

    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void getData(final int page) {
        // The page number is sent as a string, so page 2 is passed as "2".
        String url = serviceAddress + PersonalAPI.getMessageList(userBean.getResult(),type, page + "",_ydhid);
        Log.e("促销政策", url);

        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<MessageBean>() {

            @Override
            public void onResponse(MessageBean result) {
                Log.e("result", result.toString());
                lvMessage.onRefreshComplete();
                emptyLayout.setVisibility(View.GONE);
                // Only "1" counts as success; any other value shows the server message and leaves
                // the list unchanged.
                if (result.getSuccess().equals("1")) {
                    if (page == 0) {
                        messageDatas = result.getResult();
                        // A null first page still gets an empty adapter, so any earlier rows are
                        // cleared, and the empty layout shows error type 3.
                        if (messageDatas == null) {
                            messageDatas = new ArrayList<>();
                            messageAdapter = new CxMessageAdapter(messageDatas, CxMessageActivity.this);
                            lvMessage.setAdapter(messageAdapter);
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyLayout.setErrorType(3);
                        } else {
                            messageAdapter = new CxMessageAdapter(messageDatas, CxMessageActivity.this);
                            lvMessage.setAdapter(messageAdapter);
                        }
                    } else {//page不为0
                        if (result.getResult() != null) {
                            // Appends to the current list, so this relies on page 0 having already
                            // set messageDatas and messageAdapter.
                            messageDatas.addAll(result.getResult());
                            messageAdapter.notifyDataSetChanged();
                        } else {
                            // A null later page shows a toast saying there is no more data, and
                            // page keeps its incremented value.
                            ToastUtil.showToast(CxMessageActivity.this, "没有更多数据");
                        }
                    }
                } else {
                    ToastUtil.showToast(CxMessageActivity.this, result.getMessage());
                }

            }

            @SuppressWarnings("unchecked")
            @Override
            public void onError(Request request, Exception e) {
                lvMessage.onRefreshComplete();
                // The parameter shadows the field, so this writes back to the field. If pull-up
                // for page 3 fails, page is set to 2 and the next pull-up asks for 3 again. A
                // failed page 0 changes nothing.
                if (page > 0) {
                    CxMessageActivity.this.page = page - 1;
                }
                Log.e("result", e + "");
                ToastUtil.showToast(CxMessageActivity.this, e + "");
            }
        });
    }

    /**
     * 设为已读
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setRead(String msgid, final String fbilld, final String title, final int position) {
        // Only the message id and ydhid are sent; the other arguments are used once the server
        // confirms.
        String url = serviceAddress + PersonalAPI.setRead(msgid, _ydhid);
        Log.e("设为已读", url);

        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<MessageNoRedBean>() {

            @Override
            public void onResponse(MessageNoRedBean result) {
                Log.e("result", result.toString());
                if (result.getSuccess().equals("1")) {
                    Bundle bundle = new Bundle();
                    // title holds the promotion type id. Types 1 and 2 open NewBuyCutActivity with
                    // type "1" or "4" plus the bill id and position. Type 7 opens
                    // NewSpecialActivity with the bill id. Types 3, 5, 6 and 8 start their screens
                    // without extras. Type 4 and any other value open nothing.
                    if (title.equals("1")) {
                        bundle.putString("type", "1");
                        bundle.putString("isMessage","1");
                        bundle.putInt("position",position);
                        bundle.putString("billid", messageDatas.get(position).getFBillID());
                        IntentUtil.mStartActivityWithBundle(CxMessageActivity.this, NewBuyCutActivity.class, bundle);
                    } else if (title.equals("2")) {
                        bundle.putString("type", "4");
                        bundle.putString("isMessage","1");
                        bundle.putInt("position",position);
                        bundle.putString("billid", messageDatas.get(position).getFBillID());

                        IntentUtil.mStartActivityWithBundle(CxMessageActivity.this, NewBuyCutActivity.class, bundle);
                    } else if (title.equals("3")) {
                        bundle.putString("isMessage","1");
                        bundle.putInt("position",position);
                        IntentUtil.mStartActivity(CxMessageActivity.this, ZhengdanActivity.class);
                    } else if (title.equals("4")) {
                        // 类型4不跳转
                    } else if (title.equals("5")) {
                        bundle.putString("isMessage","1");
                        bundle.putInt("position",position);
                        IntentUtil.mStartActivity(CxMessageActivity.this, SendCouponActivity.class);
                    } else if (title.equals("6")) {
                        bundle.putString("isMessage","1");
                        bundle.putInt("position",position);
                        IntentUtil.mStartActivity(CxMessageActivity.this, DzcxActivity.class);
                    } else if (title.equals("7")) {
                        bundle.putString("isMessage","1");
                        bundle.putString("billid", messageDatas.get(position).getFBillID());
                        bundle.putInt("position",position);
                        IntentUtil.mStartActivityWithBundle(CxMessageActivity.this, NewSpecialActivity.class,bundle);
                    } else if (title.equals("8")) {
                        IntentUtil.mStartActivity(CxMessageActivity.this, BuyOnTimeActivity.class);
                    }
                } else {
                    ToastUtil.showToast(CxMessageActivity.this, result.getMessage());
                }

            }

            @SuppressWarnings("unchecked")
            @Override
            public void onError(Request request, Exception e) {
                // A failed read request shows the empty layout with error type 1 over the list.
                emptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setErrorType(1);
                Log.e("result", e + "");
                ToastUtil.showToast(CxMessageActivity.this, e + "");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no further events reach this activity once it is
        // gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    // Runs on the main thread for each EventBusUtil event. getPostion is the index placed in the
    // bundle by setRead, so it must still fall inside messageDatas.
    public void onEventMainThread(EventBusUtil event) {
        messageDatas.get(event.getPostion()).setFRead("1");
        messageAdapter.notifyDataSetChanged();
    }
}
