/*
 * Adds quantity-entry state on top of GoodsBaseVo: the entered quantity string, a stock limit
 * string, an over-quantity text and two boolean flags. Only the defaults are set here: isSubmit
 * starts true and isEditStatus starts false.
 */
package com.oblania.ordergoods.szx.module.goods.vo;

public class GoodsInputVo extends GoodsBaseVo {


    public boolean isSubmit() {
        return isSubmit;
    }

    public void setSubmit(boolean submit) {
        isSubmit = submit;
    }

    //数量
    private String FShoppingQtyV;


    public String getFShoppingQtyV() {
        return FShoppingQtyV;
    }

    public void setFShoppingQtyV(String FShoppingQtyV) {
        this.FShoppingQtyV = FShoppingQtyV;
    }
    public String getFStockQtyCheck() {
        return FStockQtyCheck;
    }

    public void setFStockQtyCheck(String FStockQtyCheck) {
        this.FStockQtyCheck = FStockQtyCheck;
    }

    /**
     * 默认可无限 double 最大
     */
    private String FStockQtyCheck = "1.7976931348623157E308";


    public boolean isEditStatus() {
        return isEditStatus;
    }

    public void setEditStatus(boolean editStatus) {
        isEditStatus = editStatus;
    }

    private boolean isEditStatus;

    public String getFOverQtyActionText() {
        return FOverQtyActionText;
    }

    public void setFOverQtyActionText(String FOverQtyActionText) {
        this.FOverQtyActionText = FOverQtyActionText;
    }

    private String FOverQtyActionText;

     /**
      * Under JavaBean naming, isSubmit and setSubmit expose this field as the property submit. In
      * the same way, isEditStatus is exposed as editStatus.
      */
     private boolean isSubmit = true;

}
