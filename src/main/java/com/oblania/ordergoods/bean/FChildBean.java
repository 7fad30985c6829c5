/*
 * Holds one group with an id, a name, an open state and two String fields, FChild and FPpList,
 * which are stored as given and not parsed here.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;

public class FChildBean implements Serializable {
    private boolean isOpen;
    private int FGroupID;
    private String FGroupName;
    private String FChild;
    private String FPpList;

    /**
     * isOpen is set to false explicitly, which is also the field's default.
     */
    public FChildBean() {
        isOpen = false;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public int getFGroupID() {
        return FGroupID;
    }

    public void setFGroupID(int FGroupID) {
        this.FGroupID = FGroupID;
    }

    public String getFGroupName() {
        return FGroupName;
    }

    public void setFGroupName(String FGroupName) {
        this.FGroupName = FGroupName;
    }

    public String getFChild() {
        return FChild;
    }

    public void setFChild(String FChild) {
        this.FChild = FChild;
    }

    public String getFPpList() {
        return FPpList;
    }

    public void setFPpList(String FPpList) {
        this.FPpList = FPpList;
    }

    @Override
    public String toString() {
        // The text lists the id, name, FChild and FPpList but leaves out isOpen, so two beans that
        // differ only in open state print the same.
        return "FChildBean [FGroupID=" + FGroupID + ", FGroupName="
                + FGroupName + ", FChild=" + FChild + ", FPpList=" + FPpList
                + "]";
    }
}
