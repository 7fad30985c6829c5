/*
 * Holds the data for the "me" page: a background image, int fields whose names start with FShow,
 * the user's photo and phone, order counts, balance texts and team counts. Counts and FShow values
 * are ints, while balances and income are Strings stored as given. There is no logic beyond
 * getters and setters.
 */
package com.oblania.ordergoods.szx.module.main.vo;

public class MePageDataVo {

    private String FBackGroundImage;
    /**
     * The FShow values are ints, not booleans, and this class does not interpret them, so their
     * meaning is decided wherever they are read.
     */
    private int FShowMyFinance;
    private int FShowMyGroup;
    private int FShowCz;

    public int getFShowCz() {
        return FShowCz;
    }

    public void setFShowCz(int FShowCz) {
        this.FShowCz = FShowCz;
    }

    public String getFBackGroundImage() {
        return FBackGroundImage;
    }

    public void setFBackGroundImage(String FBackGroundImage) {
        this.FBackGroundImage = FBackGroundImage;
    }

    public int getFShowMyFinance() {
        return FShowMyFinance;
    }

    public void setFShowMyFinance(int FShowMyFinance) {
        this.FShowMyFinance = FShowMyFinance;
    }

    public int getFShowMyGroup() {
        return FShowMyGroup;
    }

    public void setFShowMyGroup(int FShowMyGroup) {
        this.FShowMyGroup = FShowMyGroup;
    }

    private String FMyPhoto;
    /**
     * The three order counters are independent ints set one by one, and none is derived from
     * another or from a total.
     */
    private int FOrderCountdsl;
    private int FOrderCountdsh;
    private int FOrderCounteval;
    /**
     * Balance and income values are Strings, so no rounding or formatting happens here and
     * non-numeric text is stored unchanged.
     */
    private String FYfBal;


    private String FCouponBal;
    private String FJfBal;
    private String FSharedIncome;
    /**
     * Like the order counters, the team counts are separate ints with no sum field, so any total
     * must be added up by the reader.
     */
    private int FJhCount;
    private int FFkCount;
    private int FNewJoinCount;
    private int FMyTeamOrderCount;
    /**
     * Stores the phone value as given, with no format check.
     */
    private String FPhone;

    public String getFMyPhoto() {
        return FMyPhoto;
    }

    public void setFMyPhoto(String FMyPhoto) {
        this.FMyPhoto = FMyPhoto;
    }

    public int getFOrderCountdsl() {
        return FOrderCountdsl;
    }

    public void setFOrderCountdsl(int FOrderCountdsl) {
        this.FOrderCountdsl = FOrderCountdsl;
    }

    public int getFOrderCountdsh() {
        return FOrderCountdsh;
    }

    public void setFOrderCountdsh(int FOrderCountdsh) {
        this.FOrderCountdsh = FOrderCountdsh;
    }

    public int getFOrderCounteval() {
        return FOrderCounteval;
    }

    public void setFOrderCounteval(int FOrderCounteval) {
        this.FOrderCounteval = FOrderCounteval;
    }

    public String getFYfBal() {
        return FYfBal;
    }

    public void setFYfBal(String FYfBal) {
        this.FYfBal = FYfBal;
    }

    public String getFCouponBal() {
        return FCouponBal;
    }

    public void setFCouponBal(String FCouponBal) {
        this.FCouponBal = FCouponBal;
    }

    public String getFJfBal() {
        return FJfBal;
    }

    public void setFJfBal(String FJfBal) {
        this.FJfBal = FJfBal;
    }

    public String getFSharedIncome() {
        return FSharedIncome;
    }

    public void setFSharedIncome(String FSharedIncome) {
        this.FSharedIncome = FSharedIncome;
    }

    public int getFJhCount() {
        return FJhCount;
    }

    public void setFJhCount(int FJhCount) {
        this.FJhCount = FJhCount;
    }

    public int getFFkCount() {
        return FFkCount;
    }

    public void setFFkCount(int FFkCount) {
        this.FFkCount = FFkCount;
    }

    public int getFNewJoinCount() {
        return FNewJoinCount;
    }

    public void setFNewJoinCount(int FNewJoinCount) {
        this.FNewJoinCount = FNewJoinCount;
    }

    public int getFMyTeamOrderCount() {
        return FMyTeamOrderCount;
    }

    public void setFMyTeamOrderCount(int FMyTeamOrderCount) {
        this.FMyTeamOrderCount = FMyTeamOrderCount;
    }

    public String getFPhone() {
        return FPhone;
    }

    public void setFPhone(String FPhone) {
        this.FPhone = FPhone;
    }
}
