/*
 * Wraps the platform Base64 codec: encode produces one unbroken line and decode reads with the
 * default flags.
 */
package com.oblania.ordergoods.pay.alipay;

/**
 * 支付宝签名用的 Base64 编解码(不换行)
 */
public final class Base64 {

    public static String encode(byte[] binaryData) {
        // NO_WRAP keeps the output free of line breaks; decode throws IllegalArgumentException on
        // bad padding.
        return android.util.Base64.encodeToString(binaryData, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String encoded) {
        return android.util.Base64.decode(encoded, android.util.Base64.DEFAULT);
    }
}
