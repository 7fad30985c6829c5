/*
 * Models a category tree node that nests itself through FChild, so a tree of any depth can be
 * built from JSON or by hand. Gson reads the node id and name from FGroupID and FGroupName into
 * treeId and treeName. FValue1 to FValue3 and FImageUrl are separate String fields read under
 * their own names.
 */
package com.oblania.ordergoods.szx.module.main.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassTreeVo {

    /**
     * Unlike ClassLevelVo, where FValue1 is an int mapped to treeId, here FValue1 is a plain
     * String unrelated to treeId.
     */
    private String FValue1;
    private String FValue2;
    private String FValue3;
    private String FImageUrl;
    public String getFValue1() {
        return FValue1;
    }

    public void setFValue1(String FValue1) {
        this.FValue1 = FValue1;
    }

    public String getFValue2() {
        return FValue2;
    }

    public void setFValue2(String FValue2) {
        this.FValue2 = FValue2;
    }

    public String getFValue3() {
        return FValue3;
    }

    public void setFValue3(String FValue3) {
        this.FValue3 = FValue3;
    }

    public String getFImageUrl() {
        return FImageUrl;
    }

    public void setFImageUrl(String FImageUrl) {
        this.FImageUrl = FImageUrl;
    }


    private int FChildLevel;

    public int getFChildLevel() {
        return FChildLevel;
    }

    public void setFChildLevel(int FChildLevel) {
        this.FChildLevel = FChildLevel;
    }

    @SerializedName("FGroupID")
    private int treeId;

    @SerializedName("FGroupName")
    private String treeName;

    private List<ClassTreeVo> FChild;

    private boolean isSelect;

    /**
     * Gson uses this no-arg constructor when creating nodes from JSON, so fields stay at their
     * defaults until the JSON sets them.
     */
    public ClassTreeVo() {
    }

    /**
     * Builds a node in code with only an id and name; FChild stays null and isSelect false, so a
     * child list must be set before adding children.
     */
    public ClassTreeVo(int treeId, String treeName) {
        this.treeId = treeId;
        this.treeName = treeName;
    }

    public int getTreeId() {
        return treeId;
    }

    public void setTreeId(int treeId) {
        this.treeId = treeId;
    }

    public String getTreeName() {
        return treeName;
    }

    public void setTreeName(String treeName) {
        this.treeName = treeName;
    }

    public List<ClassTreeVo> getFChild() {
        return FChild;
    }

    public void setFChild(List<ClassTreeVo> FChild) {
        this.FChild = FChild;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }


}
