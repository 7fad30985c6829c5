/*
 * Represents one top-level category node whose children are ClassTreeVo nodes. Gson's
 * @SerializedName reads the JSON keys FValue1, FValue2 and FValue3 into treeId, treeName and
 * FImageUrl. The remaining fields keep their own names.
 */
package com.oblania.ordergoods.szx.module.main.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassLevelVo {

    @SerializedName("FValue1")
    private int treeId;

    @SerializedName("FValue2")
    private String treeName;

    /**
     * Because of the annotation, Gson fills this field from the key FValue3; a key named FImageUrl
     * would not populate it.
     */
    @SerializedName("FValue3")
    private String FImageUrl;
    /**
     * Not annotated, so Gson reads it from a key named isSelect; its accessors follow bean naming
     * as isSelect()/setSelect.
     */
    private boolean isSelect;
    private boolean isHasBrand;

    public boolean isHasBrand() {
        return isHasBrand;
    }

    public void setHasBrand(boolean hasBrand) {
        isHasBrand = hasBrand;
    }

    public int getFChildLevel() {
        return FChildLevel;
    }

    public void setFChildLevel(int FChildLevel) {
        this.FChildLevel = FChildLevel;
    }

    private int FChildLevel;
    public String getFImageUrl() {
        return FImageUrl;
    }

    public void setFImageUrl(String FImageUrl) {
        this.FImageUrl = FImageUrl;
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

    private List<ClassTreeVo> FChild;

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
