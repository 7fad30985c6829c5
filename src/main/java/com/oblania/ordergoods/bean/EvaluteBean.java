/*
 * Carries a response made of a success string, a message and one EvaluteData result, which holds
 * FVRMoney, FOrderNo and FOrderAmount, all as strings. EvaluteData is a non-static inner class, so
 * each instance is bound to an enclosing EvaluteBean.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;

public class EvaluteBean implements Serializable {
    private String success;
    private String message;
    /**
     * Starts null; only the fields of EvaluteData get defaults.
     */
    private EvaluteData result;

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

    public EvaluteData getResult() {
        return result;
    }

    public void setResult(EvaluteData result) {
        this.result = result;
    }

    public class EvaluteData implements Serializable {
        private String FVRMoney;
        private String FOrderNo;
        private String FOrderAmount;

        /**
         * Sets all three fields to empty strings, so getters return non-null text until a setter
         * passes null.
         */
        public EvaluteData() {
            this.FVRMoney = "";
            this.FOrderNo = "";
            this.FOrderAmount = "";
        }

        public String getFVRMoney() {
            return FVRMoney;
        }

        public void setFVRMoney(String FVRMoney) {
            this.FVRMoney = FVRMoney;
        }

        public String getFOrderNo() {
            return FOrderNo;
        }

        public void setFOrderNo(String FOrderNo) {
            this.FOrderNo = FOrderNo;
        }

        public String getFOrderAmount() {
            return FOrderAmount;
        }

        public void setFOrderAmount(String FOrderAmount) {
            this.FOrderAmount = FOrderAmount;
        }
    }
}
