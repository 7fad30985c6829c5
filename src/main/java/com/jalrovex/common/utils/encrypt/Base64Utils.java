/*
 * Base64 encoding and decoding of byte arrays with Android's DEFAULT flags, which add line breaks
 * to encoded output.
 */
package com.jalrovex.common.utils.encrypt;

import android.util.Base64;

public class Base64Utils {

    public static byte[] encodeBase64(byte[] data) {
        return Base64.encode(data, Base64.DEFAULT);
    }

    public static byte[] decodeBase64(byte[] data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
