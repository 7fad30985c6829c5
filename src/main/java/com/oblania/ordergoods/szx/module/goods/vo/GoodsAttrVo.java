/*
 * Holds one named attribute entry for GoodsDetailsVo: a name, a caption and a field name as
 * strings, plus a list of ValueVo children, all set and read through plain accessors that do no
 * checking.
 */
package com.oblania.ordergoods.szx.module.goods.vo;

import com.oblania.ordergoods.szx.vo.ValueVo;

import java.util.List;

public class GoodsAttrVo {
   private String FName;

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    public String getFCaption() {
        return FCaption;
    }

    public void setFCaption(String FCaption) {
        this.FCaption = FCaption;
    }

    public String getFFieldName() {
        return FFieldName;
    }

    public void setFFieldName(String FFieldName) {
        this.FFieldName = FFieldName;
    }

    public List<ValueVo> getFChildrenList() {
        return FChildrenList;
    }

    public void setFChildrenList(List<ValueVo> FChildrenList) {
        this.FChildrenList = FChildrenList;
    }

    private String FCaption;
    private String FFieldName;
    /**
     * The list is kept and returned by reference, so changes made through the getter show up in
     * this object; it stays null until set.
     */
    private List<ValueVo> FChildrenList;




}
