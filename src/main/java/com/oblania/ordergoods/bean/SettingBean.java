/*
 * Carries the company details for the settings page: a success flag, a message and a result
 * holding address, phone and contact person.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;

/**
 * 设置页的公司信息: 地址, 联系电话, 联系人
 */
public class SettingBean implements Serializable {
    private String success;
    private String message;
    private SettingData result;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public SettingData getResult() {
        return result;
    }

    public static class SettingData implements Serializable {
        /**
         * The three fields start as empty strings, so the getters return "" rather than null for
         * any value that was never filled.
         */
        private String FAddress = "";
        private String FPhone = "";
        private String FAttacher = "";

        public String getFAddress() {
            return FAddress;
        }

        public String getFPhone() {
            return FPhone;
        }

        public String getFAttacher() {
            return FAttacher;
        }
    }
}
