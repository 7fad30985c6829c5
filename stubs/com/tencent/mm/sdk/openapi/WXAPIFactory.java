// Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory: there is no WeChat here, so no pay happens: a pay request is
// answered through the app's wxapi.WXPayEntryActivity, as WeChat does, "cancelled" (errCode -2) unless a test has set pay to paid (errCode 0).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    private static final String EXTRA_PAY_PREPAY_ID = "stand_in_wx_pay_prepay_id";
    private static final String EXTRA_PAY_EXT_DATA = "stand_in_wx_pay_ext_data";
    private static final String EXTRA_PAY_ERR_CODE = "stand_in_wx_pay_err_code";
    private static volatile boolean paid;

    /** 测试专用: 之后的微信支付是否付款成功 */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * appId and checkSignature are ignored here, and registerApp always returns true.
     */
    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // Any request other than a pay request is refused with false here, whereas the
                // WeChat SDK also hands share, login and other requests to WeChat.
                if (!(req instanceof PayReq)) {
                    return false;
                }
                Intent intent = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .putExtra(EXTRA_PAY_PREPAY_ID, ((PayReq) req).prepayId)
                        .putExtra(EXTRA_PAY_EXT_DATA, ((PayReq) req).extData)
                        .putExtra(EXTRA_PAY_ERR_CODE, paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                // Only intents built by sendReq above carry this extra; any other intent returns
                // false without calling the handler.
                if (intent == null || !intent.hasExtra(EXTRA_PAY_PREPAY_ID)) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(EXTRA_PAY_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
                resp.prepayId = intent.getStringExtra(EXTRA_PAY_PREPAY_ID);
                resp.extData = intent.getStringExtra(EXTRA_PAY_EXT_DATA);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
