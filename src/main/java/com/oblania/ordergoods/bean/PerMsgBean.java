/*
 * Holds a push-message reply: a success flag, a message and a result whose one field is an image
 * address.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;

/**
 * 单品推送消息: 商品图片
 */
public class PerMsgBean implements Serializable {
    private String success;
    private String message;
    private PerMsgData result;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public PerMsgData getResult() {
        return result;
    }

    public static class PerMsgData implements Serializable {
        /**
         * Starts as an empty string, so getFImageUrl returns "" rather than null unless a value
         * replaces it.
         */
        private String FImageUrl = "";

        public String getFImageUrl() {
            return FImageUrl;
        }
    }
}
