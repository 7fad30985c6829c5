/*
 * Holds a response made of a String success value, a message and one ChangeGetStoryData result
 * with two int quantities. The getters and setters only store and return values, with no checks.
 */
package com.oblania.ordergoods.bean;

public class ChangeGetStoryBean {
    private String success = "";
    private String message = "";
    private ChangeGetStoryData result;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public ChangeGetStoryData getResult() {
        return result;
    }

    public void setResult(ChangeGetStoryData result) {
        this.result = result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * A non-static inner class, so creating one outside the bean needs an enclosing instance, as
     * in bean.new ChangeGetStoryData().
     */
    public class ChangeGetStoryData {
        private int FBuyQty;//已经购买的数量
        private int FStockQty;//库存

        public int getFBuyQty() {
            return FBuyQty;
        }

        public void setFBuyQty(int fBuyQty) {
            FBuyQty = fBuyQty;
        }

        public int getFStockQty() {
            return FStockQty;
        }

        public void setFStockQty(int fStockQty) {
            FStockQty = fStockQty;
        }
    }
}
