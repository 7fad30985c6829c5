/*
 * Binds a list of orders to rows for one order tab, chosen by gettype: "1" for awaiting payment,
 * "2" for awaiting receipt and "3" for completed. The constructor loads the ydhid value, login
 * data and service address from DataStorage once, and getView reuses recycled rows, resets their
 * shared sections and then fills only those for the active tab. A pay click records the row's
 * order id and amount in adapter fields and opens SelectShowPayTypeActivity; aliPay and weixinPay
 * later read that amount from the same fields. A confirm click shows a dialog, then orderConfirm
 * sends an async request and opens the evaluation screen on success.
 */
package com.oblania.ordergoods.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.api.OrderAPI;
import com.oblania.ordergoods.api.PersonalAPI;
import com.oblania.ordergoods.bean.AlipayBean;
import com.oblania.ordergoods.bean.AllOrderBean;
import com.oblania.ordergoods.bean.ShowPayBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.pay.alipay.Alipay;
import com.oblania.ordergoods.pay.wxpay.WxPayKey;
import com.oblania.ordergoods.pay.wxpay.Wxpay;
import com.oblania.ordergoods.ui.order.SelectShowPayTypeActivity;
import com.oblania.ordergoods.ui.personcenter.AllOrderActivity;
import com.oblania.ordergoods.ui.personcenter.SubmitEvaluteActivity;
import com.oblania.ordergoods.utils.DialogUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.IntentUtil;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.AlertDialog;
import com.squareup.okhttp.Request;

import java.util.List;

public class AllOrderNewAdapter extends BaseAdapter {
    /**
     * Order id from the most recent pay click; weixinPay copies this field, not its own parameter,
     * into WxPayKey.ORDER_BILLID.
     */
    private String orderbillid;
    /**
     * Compared with "1", "2" and "3" in getView, so it must be non-null; any other value leaves a
     * row with only the common fields filled.
     */
    private String gettype;
    private int clickPosition;
    /**
     * Amount from the most recent pay click, sent as text by both payment methods; before any
     * click it is null, which String.valueOf and string concatenation both render as "null".
     */
    private Double shouldPay;
    /**
     * Read from DataStorage key "ydhid" and appended to every request URL built here.
     */
    private String _ydhid;
    private AllOrderBean.AllOrderData allOrderData;
    private Context mContext;
    private UserBean userBean;
    /**
     * Cached at construction as the prefix for payment URLs; orderConfirm instead reads the
     * address from DataStorage again on each call.
     */
    private String serviceAddress;
    /**
     * Reassigned on every getView call; the click listeners read position and mList rather than
     * this field, so binding later rows does not change what earlier listeners act on.
     */
    private ViewHolder holder;
    private List<AllOrderBean.AllOrderData> mList;
    /**
     * Passed on as a Serializable extra to SelectShowPayTypeActivity when a pay button is clicked.
     */
    private ShowPayBean.OrderDetailPayData payList;


    /**
     * Caches the views of one inflated row and is stored as that row's tag, so a recycled row
     * skips the findViewById lookups.
     */
    public static class ViewHolder {
        public TextView tvOrderNo;
        public TextView tvCanCut;//可以节省多少元
        public TextView tvStatus;
        public TextView tvOutTime;
        public TextView tvOrderTime;
        public TextView tvSuOrderTime;
        public TextView tvOrderAmount;
        public TextView tvDeliveryStyle;
        public TextView tvCheckTime;
        public TextView tvCheck;
        public TextView tvTime;
        public TextView tvName;
        public TextView tvPhone;
        public TextView tvPackages;
        public TextView tvBillNo;
        public TextView tvConfirmTime;
        public TextView tvPaymentButton;
        public LinearLayout llDsh;
        public LinearLayout llWc;
        public LinearLayout llPayBtn;
        public LinearLayout llDshRy;
        public LinearLayout llOrdertime;
        public LinearLayout llImage;
        public LinearLayout llSeekbar;
        public ProgressBar sbJd;
        public RelativeLayout rlName;
        public LinearLayout llPhone;
        public LinearLayout llPackges;
        public LinearLayout llBillno;
        public LinearLayout llCall;

    }

    public AllOrderNewAdapter(Context mContext, List<AllOrderBean.AllOrderData> mList, String gettype, ShowPayBean.OrderDetailPayData payList) {
        this._ydhid = DataStorage.getData(mContext, "ydhid");
        this.userBean = DataStorage.getLoginData(mContext);
        this.serviceAddress = DataStorage.getData(mContext, "serviceAddress");
        this.payList = new ShowPayBean.OrderDetailPayData();
        this.mContext = mContext;
        this.mList = mList;
        this.gettype = gettype;
        this.payList = payList;
    }

    @Override
    public int getCount() {
        // mList must be non-null; the adapter reads it directly and keeps no copy, so changes to
        // the caller's list show after notifyDataSetChanged.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        holder = null;
        // A null convertView means no recycled row is available, so a fresh row is inflated and
        // its holder filled and attached as its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_all_order_new, null);
            holder.tvOrderNo = (TextView) convertView
                    .findViewById(R.id.tv_item_order_orderno);
            holder.tvCanCut = (TextView) convertView.findViewById(R.id.tv_item_order_can_cut);
            holder.llCall = (LinearLayout) convertView.findViewById(R.id.ll_call);
            holder.tvStatus = (TextView) convertView
                    .findViewById(R.id.tv_item_order_status);
            holder.tvOrderAmount = (TextView) convertView
                    .findViewById(R.id.tv_item_order_orderamount);
            holder.tvOrderTime = (TextView) convertView
                    .findViewById(R.id.tv_item_order_ordertime);
            holder.tvDeliveryStyle = (TextView) convertView
                    .findViewById(R.id.tv_item_order_deliverystyle);
            holder.tvCheck = (TextView) convertView
                    .findViewById(R.id.tv_item_order_check);
            holder.tvTime = (TextView) convertView
                    .findViewById(R.id.tv_item_order_time);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_item_order_name);
            holder.tvPhone = (TextView) convertView.findViewById(R.id.tv_item_order_phone);
            holder.tvPackages = (TextView) convertView.findViewById(R.id.tv_item_order_packages);
            holder.tvBillNo = (TextView) convertView.findViewById(R.id.tv_item_order_billno);
            holder.tvSuOrderTime = (TextView) convertView.findViewById(R.id.tv_item_order_success_ordertime);
            holder.tvCheckTime = (TextView) convertView.findViewById(R.id.tv_item_order_checktime);
            holder.tvOutTime = (TextView) convertView.findViewById(R.id.tv_item_order_outtime);
            holder.tvConfirmTime = (TextView) convertView.findViewById(R.id.tv_item_order_confirmtime);
            holder.tvPaymentButton = (TextView) convertView
                    .findViewById(R.id.tv_item_order_paymentbutton);
            holder.llDsh = (LinearLayout) convertView
                    .findViewById(R.id.ll_item_order_ordertracedsh);
            holder.llWc = (LinearLayout) convertView
                    .findViewById(R.id.ll_item_order_ordertrace);
            holder.llPayBtn = (LinearLayout) convertView
                    .findViewById(R.id.ll_item_order_paymentbutton);
            holder.llOrdertime = (LinearLayout) convertView.findViewById(R.id.ll_item_order_ordertime);
            holder.llDshRy = (LinearLayout) convertView.findViewById(R.id.ll_item_order_dsh_ry);
            holder.llImage = (LinearLayout) convertView.findViewById(R.id.ll_item_order_glist);
            holder.llSeekbar = (LinearLayout) convertView.findViewById(R.id.ll_item_order_seekbar);
            holder.rlName = (RelativeLayout) convertView.findViewById(R.id.rl_item_order_per);
            holder.llPhone = (LinearLayout) convertView.findViewById(R.id.ll_item_order_phone);
            holder.llPackges = (LinearLayout) convertView.findViewById(R.id.ll_item_order_packages);
            holder.llBillno = (LinearLayout) convertView.findViewById(R.id.ll_item_order_billno);
            holder.sbJd = (ProgressBar) convertView.findViewById(R.id.sb_item_order_seekbar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Recycled rows keep the visibility of whatever order they showed last, so these sections
        // are reset before the tab-specific branches turn parts back on.
        holder.llDsh.setVisibility(View.GONE);
        holder.llWc.setVisibility(View.GONE);
        holder.llPayBtn.setVisibility(View.VISIBLE);
        holder.tvPaymentButton.setVisibility(View.VISIBLE);
        holder.llSeekbar.setVisibility(View.GONE);
        //可以节省多少元
        if (mList.get(position).getFDerate() != null) {
            if (mList.get(position).getFDerate().equals("0") || mList.get(position).getFDerate().equals("")) {
                holder.tvCanCut.setVisibility(View.GONE);
            } else {
                holder.tvCanCut.setVisibility(View.VISIBLE);
                holder.tvCanCut.setText("现在支付可立省" + mList.get(position).getFDerate() + "元");
            }
        } else {
            holder.tvCanCut.setVisibility(View.GONE);
        }
        holder.tvOrderNo.setText(mContext.getResources().getString(R.string.order_wait) + mList.get(position).getFOrderNo());
        holder.tvStatus.setText(mList.get(position).getFStatus());

        holder.tvOrderAmount.setText("¥"+mList.get(position).getFOrderAmount());
        holder.tvDeliveryStyle.setText(mList.get(position).getFDeliveryStyle());
        if (gettype.equals("1")) {//待付款
            holder.tvPaymentButton.setText(mContext.getResources().getString(R.string.order_detail_second_go_pay));
            holder.tvOrderTime.setText(mList.get(position).getFOrderTime());
            //是否显示待付款按钮
            if (mList.get(position).getFPayMentButtonVisible().equals("0")) {
                holder.llPayBtn.setVisibility(View.GONE);
            } else if (mList.get(position).getFPayMentButtonVisible().equals("1")) {
                holder.llPayBtn.setVisibility(View.VISIBLE);
            }
            // createKindView clears the container first, so rebinding a recycled row replaces its
            // thumbnails instead of adding to them.
            if (mList.get(position).getFGoodsList() != null) {
                holder.llImage.setVisibility(View.VISIBLE);
                createKindView(mList.get(position).getFGoodsList(), holder.llImage);
            } else {
                holder.llImage.setVisibility(View.GONE);
            }
            // The listener is set again on every bind so that it always refers to the position of
            // the order currently shown in this row.
            holder.tvPaymentButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // These shared fields hold the chosen order's state for the payment methods,
                    // so a later click on another row overwrites them.
                    clickPosition = position;
                    orderbillid = mList.get(position).getFInterID();
                    double fPayMentAmount = mList.get(position).getFPayMentAmount();
                    shouldPay = fPayMentAmount;
                    bundle.putSerializable("payList", payList);
                    bundle.putString("orderbillid", orderbillid);
                    bundle.putInt("position", position);
                    IntentUtil.mStartActivityWithBundle(mContext, SelectShowPayTypeActivity.class, bundle);
                }
            });

        } else if (gettype.equals("2")) {//待收货
            holder.llSeekbar.setVisibility(View.VISIBLE);
            // The completion rate is scaled to a percentage and the cast truncates it, e.g. 0.756
            // becomes 75.6 and then 75.
            double progress = mList.get(position).getFCplRate() * 100;
            int num = (int) progress;
            holder.sbJd.setProgress(num);
            holder.tvPaymentButton.setText(mContext.getResources().getString(R.string.order_detail_cofirm_get));
            holder.tvOrderTime.setText(mList.get(position).getFOrderTime());
            holder.llDsh.setVisibility(View.VISIBLE);
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvCheck.setText(mList.get(position).getFCheck());
            //是否显示确认收货按钮
            if (mList.get(position).getFConfirmButtonVisible().equals("0")) {
                holder.tvPaymentButton.setVisibility(View.GONE);
            } else if (mList.get(position).getFPayMentButtonVisible().equals("1")) {
                holder.tvPaymentButton.setVisibility(View.VISIBLE);
            }

            // The person, time and button sections are shown only when out-stock data exists;
            // without it the confirm button row is hidden as well.
            if (mList.get(position).getFOutStock() != null) {
                holder.llDshRy.setVisibility(View.VISIBLE);
                holder.llPayBtn.setVisibility(View.VISIBLE);
                holder.tvTime.setText(mList.get(position).getFOutStock().getFTime());
                if (mList.get(position).getFGoodsList() != null) {
                    holder.llImage.setVisibility(View.VISIBLE);
                    createKindView(mList.get(position).getFGoodsList(), holder.llImage);
                } else {
                    holder.llImage.setVisibility(View.GONE);
                }
                // A null delivery name hides the whole person block; otherwise the text fields are
                // filled and the checks below hide each line whose value is null or empty.
                if (mList.get(position).getFOutStock().getFName() == null) {
                    holder.llDshRy.setVisibility(View.GONE);
                } else {
                    holder.tvName.setText(mList.get(position).getFOutStock().getFName());
                    holder.tvPhone.setText(mList.get(position).getFOutStock().getFPhone());
                    holder.tvPackages.setText(mList.get(position).getFOutStock().getFPackages());
                    holder.tvBillNo.setText(mList.get(position).getFOutStock().getFBillNo());
                }
                if (mList.get(position).getFOutStock().getFTime() != null && !mList.get(position).getFOutStock().getFTime().equals("")) {
                    holder.tvTime.setVisibility(View.VISIBLE);
                } else {
                    holder.tvTime.setVisibility(View.GONE);
                }
                if (mList.get(position).getFOutStock().getFName() != null && !mList.get(position).getFOutStock().getFName().equals("")) {
                    holder.rlName.setVisibility(View.VISIBLE);

                } else {
                    holder.rlName.setVisibility(View.GONE);
                }
                if (mList.get(position).getFOutStock().getFPhone() != null && !mList.get(position).getFOutStock().getFPhone().equals("")) {
                    holder.llPhone.setVisibility(View.VISIBLE);
                } else {
                    holder.llPhone.setVisibility(View.GONE);
                }
                if (mList.get(position).getFOutStock().getFPackages() != null && !mList.get(position).getFOutStock().getFPackages().equals("")) {
                    holder.llPackges.setVisibility(View.VISIBLE);
                } else {
                    holder.llPackges.setVisibility(View.GONE);
                }
                if (mList.get(position).getFOutStock().getFBillNo() != null && !mList.get(position).getFOutStock().getFBillNo().equals("")) {
                    holder.llBillno.setVisibility(View.VISIBLE);
                } else {
                    holder.llBillno.setVisibility(View.GONE);
                }


            } else {
                holder.llDshRy.setVisibility(View.GONE);
                holder.llPayBtn.setVisibility(View.GONE);
                holder.tvTime.setVisibility(View.GONE);
            }
            // Confirming receipt takes two steps: the dialog's green button opens a progress
            // dialog and calls orderConfirm, whose callbacks close that progress dialog again.
            holder.tvPaymentButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AlertDialog dialogOther = new AlertDialog(mContext);
                    dialogOther.setTitle("是否确认收货?");
                    dialogOther.setGrayButtonListener("取消",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {

                                }
                            });
                    dialogOther.setGreenButtonListener("确定",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    DialogUtil
                                            .showRoundProcessDialog(mContext, "正在确认收货...");
                                    orderConfirm(mList.get(position).getFInterID());
                                }
                            });
                    dialogOther.show();
                }
            });
            // Dials the delivery phone with ACTION_CALL, which Android allows only with the
            // CALL_PHONE permission; nothing happens when the phone is null.
            holder.llCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mList.get(position).getFOutStock().getFPhone() != null) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mList.get(position).getFOutStock().getFPhone()));
                        mContext.startActivity(intent);
                    }

                }
            });

        } else if (gettype.equals("3")) {//已完成
            // The completed tab shows the timeline section and hides the button row and the plain
            // order-time line; the check time is trimmed, so it must be non-null.
            holder.llWc.setVisibility(View.VISIBLE);
            holder.llPayBtn.setVisibility(View.GONE);
            holder.llOrdertime.setVisibility(View.GONE);
            holder.tvSuOrderTime.setText(mList.get(position).getFOrderTime());
            holder.tvCheckTime.setText(mList.get(position).getFCheckTime().trim());
            holder.tvOutTime.setText(mList.get(position).getFOutTime());
            holder.tvConfirmTime.setText(mList.get(position).getFConfirmTime());
        }
        return convertView;
    }

    /**
     * 确认收货
     */
    public void orderConfirm(final String orderbillid) {
        // The URL is rebuilt from the stored service address plus the path that PersonalAPI builds
        // from the order id and _ydhid, and the same string is logged and then requested.
        Log.e("确认收货", DataStorage.getData(mContext, "serviceAddress") + PersonalAPI.orderConfirm(orderbillid, _ydhid));
        com.smart.library.okhttp.OkHttpClientManager.getAsyn(DataStorage.getData(mContext, "serviceAddress") + PersonalAPI.orderConfirm(orderbillid, _ydhid),
                new com.smart.library.okhttp.OkHttpClientManager.ResultCallback<UserBean>() {
                    @Override
                    public void onResponse(UserBean result) {
                        Log.e("result", result.toString());
                        // Closes the progress dialog opened by the confirm dialog, whatever the
                        // server answered.
                        DialogUtil.closeRoundProcessDialog();
                        // Only a success value of "1" leads on to the evaluation screen, with the
                        // order id passed as "interid"; any other value only shows the server
                        // message.
                        if (result.getSuccess().equals("1")) {
                            ToastUtil.showToast(mContext, result.getMessage());
                            Bundle bundle = new Bundle();
                            bundle.putString("interid", orderbillid);
                            // mContext must be an Activity here, or the cast throws.
                            IntentUtil.mStartActivityWithBundle((Activity) mContext, SubmitEvaluteActivity.class, bundle);
                            // Sets a static flag on AllOrderActivity after a successful
                            // confirmation.
                            AllOrderActivity.isSh = true;
                        } else {
                            ToastUtil.showToast(mContext, result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // On a network or parse failure the progress dialog is closed and the
                        // exception text is shown as a toast.
                        DialogUtil.closeRoundProcessDialog();
                        Log.e("result", "" + e);
                        ToastUtil.showToast(mContext, "" + e);
                    }
                });
    }

    /**
     * 展示图片
     *
     * @param FGoodsList
     * @param llImage
     */
    public void createKindView(List<AllOrderBean.AllImageList> FGoodsList, LinearLayout llImage) {

        // Children are removed first because the same container is refilled on each bind of a
        // recycled row.
        llImage.removeAllViews();
        // The list must be non-null, and the callers check this; an empty list leaves the
        // container empty.
        int size = FGoodsList.size();
        for (int i = 0; i < size; i++) {
            final AllOrderBean.AllImageList iconFileData = FGoodsList.get(i);
            View convertView = View.inflate(mContext, R.layout.it_order_img, null);
            // Each thumbnail view is tagged with its index in the goods list, e.g. the third image
            // gets tag 2.
            convertView.setTag(Integer.valueOf(i));
            ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_it_order_img);
            // Glide loads each entry's getFValue into the thumbnail, shows the default icon while
            // loading and on error, and caches on disk with DiskCacheStrategy.ALL.
            Glide.with(mContext).load(iconFileData.getFValue()).error(R.drawable.iv_defalute_icon)
                    .placeholder(R.drawable.iv_defalute_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivIcon);
            llImage.addView(convertView);
        }
    }

    /**
     * 支付宝支付接口
     */
    public void aliPay(final String _orderbillid, final int postion) {

        Log.e("支付宝支付接口", serviceAddress + OrderAPI.alipay(serviceAddress, _orderbillid, _ydhid));
        // The server returns the payment settings for this order; the charged amount itself comes
        // from shouldPay, set by the last pay click.
        OkHttpClientManager.getAsyn(serviceAddress + OrderAPI.alipay(serviceAddress, _orderbillid, _ydhid),
                new OkHttpClientManager.ResultCallback<AlipayBean>() {
                    @Override
                    public void onResponse(AlipayBean result) {
                        Log.e("result", result.toString());
                        // The payment starts only when success is "1" and a result payload is
                        // present; any other success value only shows the server message as a
                        // toast.
                        if (result.getSuccess().equals("1")) {
                            if (result.getResult() != null) {
                                DialogUtil.closeRoundProcessDialog();
                                Alipay alipay = new Alipay((Activity) mContext);
                                // The arguments are passed in this order: the company key, the
                                // order id, the amount as text, an id made of _ydhid, an
                                // underscore and the order id, then the callback URL and the
                                // partner, private-key and account values from the server.
                                alipay.pay(
                                        result.getResult().getFCompanyKey(),
                                        _orderbillid,
                                        "" + String.valueOf(shouldPay),
                                        _ydhid + "_" + _orderbillid,
                                        result.getResult().getFCallUrl(),
                                        result.getResult().getFAliPayPID(),
                                        result.getResult().getFAliPayPrivate(),
                                        result.getResult().getFAliPayAccting());
                                Bundle bundle = new Bundle();
                                bundle.putString("orderbillid", orderbillid);
                                // On success the row at postion gets its pay flag set to "0" and
                                // the list is redrawn, so in tab "1" getView hides that row's pay
                                // button.
                                alipay.setListener(new Alipay.OnAlipayListener() {
                                    @Override
                                    public void onSuccess() {
                                        mList.get(postion).setFPayMentButtonVisible("0");
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onCancel() {
                                    }

                                    @Override
                                    public void onWait() {
                                    }
                                });
                            }
                        } else {
                            ToastUtil.showToast(mContext, result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        DialogUtil.closeRoundProcessDialog();
                        Log.e("result", "" + e);
                        ToastUtil.showToast(mContext, "" + e);
                    }
                });
    }

    /**
     * 微信支付接口
     *
     * @param _orderbillid
     */
    public void weixinPay(final String _orderbillid, final int postion) {
        Log.e("微信支付接口", serviceAddress + OrderAPI.weixinPayTwo(serviceAddress, _orderbillid, shouldPay + "", _ydhid));
        // The amount is sent in the URL as shouldPay converted to text, e.g. 12.5 becomes "12.5".
        OkHttpClientManager.getAsyn(serviceAddress + OrderAPI.weixinPayTwo(serviceAddress, _orderbillid, shouldPay + "", _ydhid),
                new OkHttpClientManager.ResultCallback<AlipayBean>() {
                    @Override
                    public void onResponse(AlipayBean result) {
                        Log.e("result", result.toString());
                        // Each step is checked in turn: the response, its success value, success
                        // equal to "1", then the result payload; if any of these fails, no payment
                        // request is built.
                        if (result != null) {
                            if (result.getSuccess() != null) {
                                if (result.getSuccess().equals("1")) {
                                    if (result.getResult() != null) {
                                        // The app id, partner id and order id are written to
                                        // static WxPayKey fields before Wxpay is created and the
                                        // payment request is generated.
                                        WxPayKey.APP_ID = result.getResult().getAppid();
                                        WxPayKey.PARTNER_ID = result.getResult().getPartnerid();
                                        WxPayKey.ORDER_BILLID = orderbillid;
                                        Wxpay wxpay = new Wxpay((Activity) mContext);
                                        // The prepay id, nonce, timestamp and signature all come
                                        // from the server's reply and are passed on unchanged.
                                        wxpay.genPayReq(result.getResult().getPrepayid(), result.getResult().getNoncestr(),
                                                result.getResult().getTimestamp(), result.getResult().getSign());
                                    }
                                } else {
                                    ToastUtil.showToast(mContext, result.getMessage());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // As in the other calls, an error closes the progress dialog and shows the
                        // exception text.
                        DialogUtil.closeRoundProcessDialog();
                        Log.e("result", "" + e);
                        ToastUtil.showToast(mContext, "" + e);
                    }
                });
    }
}
