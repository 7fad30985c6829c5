/*
 * Holds one response envelope made of a success flag, a message and a single MeMessageData result.
 * The outer fields have no initializer, so they stay null until their setters run. Every field of
 * MeMessageData starts as an empty string, so a reader of the nested object gets "" rather than
 * null for any value whose setter was never called. The nested class is static, so it can be built
 * and filled on its own and then attached with setResult.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;

public class MeMessageBean implements Serializable {
    /**
     * Kept as a String rather than a boolean, so callers compare its text instead of testing a
     * flag; it is null until setSuccess is called.
     */
    private String success;
    private String message;
    private MeMessageData result;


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

    public MeMessageData getResult() {
        return result;
    }

    public void setResult(MeMessageData result) {
        this.result = result;
    }

    /**
     * Static nested type: unlike the inner classes of MessageBean or MyTeamBean, it can be created
     * with new MeMessageBean.MeMessageData() and needs no enclosing MeMessageBean instance.
     */
    public static class MeMessageData {
        /**
         * Each field defaults to "", so a getter returns null only if its setter was explicitly
         * handed null.
         */
        private String FImageUrl = "";
        private String FCompanyName = "";
        private String FQkCaption = "";
        private String FQkBal = "";
        private String FVRMoney = "";
        private String FOrder_wsl = "";
        private String FOrder_dsh = "";
        private String FOrder_dpj = "";
        private String FNewMessage = "";
        private String FPhone="";

        public String getFImageUrl() {
            return FImageUrl;
        }

        public void setFImageUrl(String FImageUrl) {
            this.FImageUrl = FImageUrl;
        }

        public String getFCompanyName() {
            return FCompanyName;
        }

        public void setFCompanyName(String FCompanyName) {
            this.FCompanyName = FCompanyName;
        }

        public String getFQkCaption() {
            return FQkCaption;
        }

        public void setFQkCaption(String FQkCaption) {
            this.FQkCaption = FQkCaption;
        }

        public String getFQkBal() {
            return FQkBal;
        }

        public void setFQkBal(String FQkBal) {
            this.FQkBal = FQkBal;
        }

        public String getFVRMoney() {
            return FVRMoney;
        }

        public void setFVRMoney(String FVRMoney) {
            this.FVRMoney = FVRMoney;
        }

        public String getFOrder_wsl() {
            return FOrder_wsl;
        }

        public void setFOrder_wsl(String FOrder_wsl) {
            this.FOrder_wsl = FOrder_wsl;
        }

        public String getFOrder_dsh() {
            return FOrder_dsh;
        }

        public void setFOrder_dsh(String FOrder_dsh) {
            this.FOrder_dsh = FOrder_dsh;
        }

        public String getFOrder_dpj() {
            return FOrder_dpj;
        }

        public void setFOrder_dpj(String FOrder_dpj) {
            this.FOrder_dpj = FOrder_dpj;
        }

        public String getFNewMessage() {
            return FNewMessage;
        }

        public void setFNewMessage(String FNewMessage) {
            this.FNewMessage = FNewMessage;
        }

        public String getFPhone() {
            return FPhone;
        }

        public void setFPhone(String FPhone) {
            this.FPhone = FPhone;
        }
    }
}
