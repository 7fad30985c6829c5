/*
 * Wraps a response carrying one MessageNoRedData result, made of four count fields, next to a
 * string success flag and message. The counts are held as strings, each defaulting to "". A caller
 * that needs a number must parse them and handle the empty default itself; for example,
 * Integer.parseInt("") throws NumberFormatException.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;

public class MessageNoRedBean implements Serializable {
    private String success;
    private String message;
    private MessageNoRedData result;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public MessageNoRedData getResult() {
        return result;
    }

    public void setResult(MessageNoRedData result) {
        this.result = result;
    }

    /**
     * Non-static inner class: an instance can only be made through an enclosing MessageNoRedBean
     * (bean.new MessageNoRedData()), and it holds a reference to that bean.
     */
    public class MessageNoRedData{
        private String FOrderInfoCount="";
        private String FSkInfoCount="";
        private String FCxInfoCount="";
        private String FNoticeCount="";

        public String getFOrderInfoCount() {
            return FOrderInfoCount;
        }

        public void setFOrderInfoCount(String FOrderInfoCount) {
            this.FOrderInfoCount = FOrderInfoCount;
        }

        public String getFSkInfoCount() {
            return FSkInfoCount;
        }

        public void setFSkInfoCount(String FSkInfoCount) {
            this.FSkInfoCount = FSkInfoCount;
        }

        public String getFCxInfoCount() {
            return FCxInfoCount;
        }

        public void setFCxInfoCount(String FCxInfoCount) {
            this.FCxInfoCount = FCxInfoCount;
        }

        public String getFNoticeCount() {
            return FNoticeCount;
        }

        public void setFNoticeCount(String FNoticeCount) {
            this.FNoticeCount = FNoticeCount;
        }
    }

}
