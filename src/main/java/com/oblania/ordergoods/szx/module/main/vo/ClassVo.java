/*
 * Holds a flat category record: group id and name, image URL, an int FHasChild value and a parent
 * group id. Unlike ClassTreeVo it keeps no child list, and its ints are stored exactly as set.
 */
package com.oblania.ordergoods.szx.module.main.vo;

public class ClassVo {

    private int FGroupID;
    private String FGroupName;
    private String FImageUrl;

    public String getFImageUrl() {
        return FImageUrl;
    }

    public void setFImageUrl(String FImageUrl) {
        this.FImageUrl = FImageUrl;
    }

    private int FHasChild;
    private int FParentID;

    public String getFGroupName() {
        return FGroupName;
    }

    public void setFGroupName(String FGroupName) {
        this.FGroupName = FGroupName;
    }

    public int getFGroupID() {
        return FGroupID;
    }

    public void setFGroupID(int FGroupID) {
        this.FGroupID = FGroupID;
    }

    public int getFHasChild() {
        return FHasChild;
    }

    public void setFHasChild(int FHasChild) {
        this.FHasChild = FHasChild;
    }

    public int getFParentID() {
        return FParentID;
    }

    public void setFParentID(int FParentID) {
        this.FParentID = FParentID;
    }
}
