/*
 * Gathers static helpers shared across screens for networking, login, error reporting and opening
 * screens. handleNet and handle subscribe an RxJava request on the io scheduler and deliver
 * callbacks on the Android main thread, and handleNet also sorts replies by their code into
 * doSuccess or doFail. submitErrorLog and checkLogin both build their requests from the supplier
 * at UserModel's stored position and send them through handleNet. When a login is allowed,
 * checkLogin fills in the user, saves it and the credential settings in UserModel and SPStorage,
 * then replaces the current screen with the main screen. The two action overloads open a screen
 * either from the current activity or from a push message's type and promotion ids.
 */
package com.oblania.ordergoods.szx.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.szx.App;
import com.oblania.ordergoods.szx.Constant;
import com.oblania.ordergoods.szx.model.SPStorage;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.launch.LoginAct;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.main.vo.PushActionVo;
import com.oblania.ordergoods.szx.module.me.order.OrderCompleteAct;
import com.oblania.ordergoods.szx.module.me.order.OrderExpressingAct;
import com.oblania.ordergoods.szx.module.order.OrderDetailsAct;
import com.oblania.ordergoods.szx.module.promotion.BuyGiftAct;
import com.oblania.ordergoods.szx.module.promotion.CouponAct;
import com.oblania.ordergoods.szx.module.promotion.MultiBuyGiftAct;
import com.oblania.ordergoods.szx.module.promotion.MultiBuyReduceAct;
import com.oblania.ordergoods.szx.module.promotion.SaleAct;
import com.oblania.ordergoods.szx.module.promotion.WholeBuyGiftAct;
import com.oblania.ordergoods.szx.module.promotion.WholeBuyReduceAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.INetCallBack;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.oblania.ordergoods.szx.vo.UserVo;
import com.jalrovex.common.CrashHandler;
import com.jalrovex.common.component.PLog;
import com.jalrovex.common.manager.ActivityManager;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.rx.http.ResponseVo;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscription;

public class Helper {

    /**
     * @param errorMsg 错误信息
     * @param url      错误url
     */
    public static void submitErrorLog(String errorMsg, String url) {
        // The report carries the fixed tag "A", device details, the selected supplier's id, and
        // the user's name or an empty string when no user is set. The reply is ignored, because
        // doSuccess is empty and the callback has no activity. get throws if the supplier list is
        // empty or the stored position is out of range.
        handleNet(Api.getApiTempService("https://ydh.example").submitErrorLog("A", CrashHandler.collectCrashDeviceInfo(), UserModel.getSuppliers().get(UserModel.getSupplierPosition()).getSupplierId(), UserModel.getUser() == null ? "" : UserModel.getUser().getName(), errorMsg, url), new NetCallBack<Object>() {
            @Override
            public void doSuccess(Object vo) {

            }
        });
    }

    /**
     * 登录核心
     *
     * @param loginType 1 启动验证账号（只有1）  2 登录自动登录
     * @param activity  所在Activity
     * @param account   账号
     * @param psw       密码
     * @param isAuto    自动登录
     * @param isRemind  记住密码
     */
    public static void checkLogin(final int loginType, final Activity activity, final String account, final String psw, final int isAuto, final int isRemind) {
        // Final so that both callbacks work on the same supplier object, which they also update in
        // place after a successful login.
        final SupplierVo supplierVo = UserModel.getSuppliers().get(UserModel.getSupplierPosition());
        // Any loginType other than 1 is sent to the server as 0. For example, an automatic login
        // with loginType 2 sends 0.
        Flowable<ResponseVo<UserVo>> flowable = Api.getApiTempService(supplierVo.getServiceUrl()).checkLogin(
                supplierVo.getSupplierId(), PhoneUtils.getMachineId(), loginType == 1 ? 1 : 0, account, psw, isRemind);
        handleNet(flowable, new NetCallBack<UserVo>(activity) {
            @Override
            public void doSuccess(final UserVo userVo) {
                //可以登录
                if (1 == userVo.getLoginType()) {
                    //小程序ID
                    Constant.WECHAT_MIN_ID = userVo.getFXcxProgID();
                    //供应商地址
                    userVo.setServiceUrl(supplierVo.getServiceUrl());
                    //供应商ID
                    userVo.setSupplierId(supplierVo.getSupplierId());

                    //设置用户名 如果是游客 就给一个类似登录的名字
                    if (userVo.getIsTempUser() == 1) {
                        userVo.setName("未登录");
                    } else {
                        userVo.setName(account);
                    }
                    //设置IM用户
                    UserBean bean = new UserBean();
                    // The IM fields are left empty, the server user id goes into result, and
                    // isAuto is stored as the text "1" or "0".
                    bean.setUserName(account);
                    bean.setPass(psw);
                    bean.setFEasemobID("");
                    bean.setFEasemobName("");
                    bean.setFEasemobServiceID("");
                    bean.setFEasemobServiceName("");
                    bean.setResult(userVo.getId());
                    bean.setYdhid(userVo.getSupplierId());
                    bean.setIsSave(isAuto + "");
                    // The user is registered in UserModel before the credential block below writes
                    // the account name and password onto supplierVo, so only the later code sets
                    // those values.
                    UserModel.setUser(userVo, bean, supplierVo);
                    //账号信息保留
                    if (isAuto == 1 || isRemind == 1) {
                        SPStorage.setAccount(supplierVo.getSupplierId(), account);
                        SPStorage.setPsw(supplierVo.getSupplierId(), psw);
                        //供UserModel存储使用
                        supplierVo.setFUserName(account);
                        supplierVo.setFPassword(psw);
                    } else {
                        SPStorage.clearPsw(supplierVo.getSupplierId());
                        supplierVo.setFPassword("");
                    }

                    supplierVo.setFRemainPwd(isRemind);

                    // Both flags are stored on every successful login, so turning one off here
                    // also turns it off for the next launch.
                    SPStorage.setAutoLogin(supplierVo.getSupplierId(), isAuto);
                    SPStorage.setRememberPsw(supplierVo.getSupplierId(), isRemind);
                    // Finishing the current activity removes it from the back stack, so Back from
                    // the main screen does not return to it.
                    activity.startActivity(new Intent(activity, MainAct.class));
                    activity.finish();
                } else {
                    // When the check is the startup check (loginType 1), a refusal leaves the
                    // current screen in place. Otherwise the user is sent to the login page.
                    if (loginType != 1) {
                        Intent intent = new Intent(activity, LoginAct.class);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }
                // The app version is recorded on every doSuccess, whether the login was allowed or
                // refused, but not on doFail.
                UpdateHelper.version = userVo.getFAppVer();
            }

            @Override
            public void doFail(ResponseVo<UserVo> response) {
                // Runs the base failure handling first, then applies the same rule as a refusal:
                // only a non-startup login moves to the login page.
                super.doFail(response);
                //非启动验证时失败后进入登录页面
                if (loginType != 1) {
                    Intent intent = new Intent(activity, LoginAct.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        });
    }

    /**
     * 简单统一启动Activity操作，避免当前Activity没有空指针
     *
     * @param clazz 要启动的Activity
     */
    public static void action(Class clazz) {
        Activity activity = ActivityManager.getCurrentAct();
        if (activity == null) {
            Intent intent = new Intent(App.getInstance(), clazz);
            //非Activity上下文启动Activity需要新的Task
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getInstance().startActivity(intent);
        } else {
            // When an activity exists, no flags are added, so the new screen joins that activity's
            // task.
            activity.startActivity(new Intent(activity, clazz));
        }
    }

    /**
     * 处理网络请求
     *
     * @param onRequest 实际请求
     * @param callBack  回调
     * @return 订阅
     */
    public static <T> Disposable handleNet(Flowable<ResponseVo<T>> onRequest,
                                           final INetCallBack<T> callBack) {
        // start runs on the calling thread during subscribe, before the request is scheduled on
        // io. Because doFinally sits upstream of doOnComplete and the subscriber, end runs after
        // complete on success, or after doError on failure.
        Disposable disposable = onRequest
                .subscribeOn(Schedulers.io())//发出事件所在线程
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//回调事件所在线程
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        callBack.start();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        callBack.end();
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        callBack.complete();
                    }
                })
                .subscribe(new Consumer<ResponseVo<T>>() {
                               @Override
                               public void accept(ResponseVo<T> vo) throws Exception {
                                   // A response code of "1" means success, and then both doSuccess
                                   // overloads are called: first with the payload, then with the
                                   // whole response. Any other code goes to doFail, and complete
                                   // and end still follow. A thrown error or transport error
                                   // instead reaches doError.
                                   if (vo.getCode().equals("1")) {
                                       callBack.doSuccess(vo.getData());
                                       callBack.doSuccess(vo);
                                   } else {
                                       callBack.doFail(vo);
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                PLog.e(throwable.toString());

                                callBack.doError(throwable);
                            }
                        });
        // Disposing it cancels the request, and unsubscribeOn makes that cancellation run upstream
        // on the io scheduler rather than on the caller's thread.
        return disposable;
    }
    /**
     * 处理网络请求
     *
     * @param onRequest 实际请求
     * @param callBack  回调
     * @return 订阅
     */
    public static <T> Disposable handle(Flowable<T> onRequest,
                                           final INetCallBack<T> callBack) {
        // Uses the same threading and lifecycle callbacks as handleNet, but with no response
        // wrapper. Every emitted item goes straight to doSuccess, and doFail is never called.
        Disposable disposable = onRequest
                .subscribeOn(Schedulers.io())//发出事件所在线程
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//回调事件所在线程
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        callBack.start();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        callBack.end();
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        callBack.complete();
                    }
                })
                .subscribe(new Consumer<T>() {
                               @Override
                               public void accept(T vo) throws Exception {
                                   callBack.doSuccess(vo);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                PLog.e(throwable.toString());

                                callBack.doError(throwable);
                            }
                        });
        return disposable;
    }

    /**
     * 对推送消息的消息执行特定的操作
     *
     * @param context 上下文
     * @param data    内容
     */
    public static void action(Context context, PushActionVo data) {
        // Type 1 messages open an order screen, where promotion ids 1 and 2 both lead to the
        // in-delivery screen. Type 2 messages are ignored. Type 3 messages open a promotion
        // screen. Type 4 messages open the user's own coupon list. Any other type, and any
        // promotion id without a case, does nothing.
        if (data.getTypeId() == 1) {
            switch (data.getPromotionId()) {//订单
                case 1:
                case 2://配送中
                    OrderExpressingAct.action(data.getId(), context);
                    break;
                case 3:
                    OrderCompleteAct.action(data.getId(), context);
                    break;
                case 4:
                    OrderDetailsAct.action(data.getId(), context);
                    break;
                default:
                    break;
            }
        } else if (data.getTypeId() == 2) {//不做处理

        } else if (data.getTypeId() == 3) {
            switch (data.getPromotionId()) {//促销
                case 1:
                    // Most promotion screens get the id both as a string and as a number, with
                    // mode 3. The buy-gift screen gets mode 0 and the string only, and the
                    // whole-buy-reduce screen gets no id.
                    SaleAct.action(data.getId() + "", 3, data.getId(), context);
                    break;
                case 2://买赠
                    BuyGiftAct.action(data.getId() + "", 0, context);
                    break;
                case 3://多买赠
                    MultiBuyGiftAct.action(data.getId() + "", 3, data.getId(), context);
                    break;
                case 5://多买减
                    MultiBuyReduceAct.action(data.getId() + "", 3, data.getId(), context);
                    break;
                case 6://全买赠
                    WholeBuyGiftAct.action(data.getId() + "", 3, data.getId(), context);
                    break;
                case 7://全买减
                    context.startActivity(new Intent(context, WholeBuyReduceAct.class));
                    break;
                case 8://优惠券
                    CouponAct.action(data.getId(), context);
                    break;
                default:
                    break;
            }
        } else if (data.getTypeId() == 4) {//我的优惠券
            context.startActivity(new Intent(context, com.oblania.ordergoods.szx.module.me.CouponAct.class));
        }

    }
}
