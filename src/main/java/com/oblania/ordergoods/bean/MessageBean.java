/*
 * Wraps a response whose result is a list of MessageData entries, next to a string success flag
 * and a message. The envelope fields and the list start null until set. setResult stores the
 * caller's list reference rather than a copy, so later changes to that list show through
 * getResult. MessageData is a non-static inner class, so each entry is created through an existing
 * MessageBean (outer.new MessageData()) and keeps a hidden reference to it.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;
import java.util.List;

public class MessageBean implements Serializable {
    private String success;
    private String message;
    private List<MessageData> result;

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

    public List<MessageData> getResult() {
        return result;
    }

    public void setResult(List<MessageData> result) {
        this.result = result;
    }

    public class MessageData{
        private String FMsgID="";
        /**
         * Unlike the neighbouring fields that default to "", FCxTypeID and FRead have no
         * initializer, so their getters return null until set.
         */
        private String FCxTypeID;
        private String FBillID="";
        private String FTitle="";
        /**
         * Note the lowercase t: the accessors are getFtext and setFtext, not getFText, so code
         * that builds accessor names from field names must keep this spelling.
         */
        private String Ftext="";
        private String FTime="";
        private String FDateRange="";
        private String FRead;

        public String getFRead() {
            return FRead;
        }

        public String getFCxTypeID() {
            return FCxTypeID;
        }

        public void setFCxTypeID(String FCxTypeID) {
            this.FCxTypeID = FCxTypeID;
        }

        public void setFRead(String FRead) {
            this.FRead = FRead;
        }

        public String getFBillID() {
            return FBillID;
        }

        public void setFBillID(String FBillID) {
            this.FBillID = FBillID;
        }

        public String getFTitle() {
            return FTitle;
        }

        public void setFTitle(String FTitle) {
            this.FTitle = FTitle;
        }

        public String getFtext() {
            return Ftext;
        }

        public void setFtext(String Ftext) {
            this.Ftext = Ftext;
        }

        public String getFTime() {
            return FTime;
        }

        public void setFTime(String FTime) {
            this.FTime = FTime;
        }

        public String getFDateRange() {
            return FDateRange;
        }

        public void setFDateRange(String FDateRange) {
            this.FDateRange = FDateRange;
        }

        public String getFMsgID() {
            return FMsgID;
        }

        public void setFMsgID(String FMsgID) {
            this.FMsgID = FMsgID;
        }
    }
}
