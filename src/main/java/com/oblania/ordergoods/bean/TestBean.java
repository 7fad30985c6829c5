/*
 * Holds three strings, FTime, FX and FY, all set together by the only constructor; the fields are
 * public, so the accessors are optional.
 */
package com.oblania.ordergoods.bean;

public class TestBean {
    public String FTime;
    public String FX;
    public String FY;

    public TestBean(String FTime, String FX, String FY) {
        this.FTime = FTime;
        this.FX = FX;
        this.FY = FY;
    }

    public String getFTime() {
        return FTime;
    }

    public void setFTime(String FTime) {
        this.FTime = FTime;
    }

    public String getFX() {
        return FX;
    }

    public void setFX(String FX) {
        this.FX = FX;
    }

    public String getFY() {
        return FY;
    }

    public void setFY(String FY) {
        this.FY = FY;
    }



    @Override
    public String toString() {
        // FTime is quoted and FX and FY are not: new TestBean("t","1","2") prints
        // TestBean{FTime='t', FX=1, FY=2}, and a null field prints as null.
        return "TestBean{" +
                "FTime='" + FTime + '\'' +
                ", FX=" + FX +
                ", FY=" + FY +
                '}';
    }
}
