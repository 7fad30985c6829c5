/*
 * Holds a second-level classification response: an int success value, a message and a list of
 * CfSecondResultBean entries. Each entry is a group with its id, name, parent id, image URL, child
 * description and child indicator. Every accessor only stores or returns its field, and nothing
 * here builds or checks the parent links between entries.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Fuction:分类二级
 */
public class ClassificationSecondBean implements Serializable {
    /**
     * Unlike the String success in the other response beans here, this one is an int and defaults
     * to 0.
     */
    private int success;
    private String message;
    private List<CfSecondResultBean> result;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<CfSecondResultBean> getResult() {
        return result;
    }

    public void setResult(List<CfSecondResultBean> result) {
        this.result = result;
    }

    /**
     * A non-static inner class, so each entry keeps a hidden reference to its enclosing
     * ClassificationSecondBean. Serializing an entry therefore also serializes that outer object,
     * and creating one needs an outer instance.
     */
    public class CfSecondResultBean implements Serializable {
        private int FGroupID;
        private String FGroupName;
        private int FParentID;
        private String FImageUrl;
        private String FChildrenDesc;
        /**
         * An int rather than a boolean, so callers compare its value themselves.
         */
        private int FHasChild;
        /**
         * isExpand and itemLevel carry no F prefix and start as false and 0; the boolean is
         * exposed through isExpand() and setExpand().
         */
        private boolean isExpand;
        private int itemLevel;

        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean isExpand) {
            this.isExpand = isExpand;
        }

        public int getItemLevel() {
            return itemLevel;
        }

        public void setItemLevel(int itemLevel) {
            this.itemLevel = itemLevel;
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

        public int getFParentID() {
            return FParentID;
        }

        public void setFParentID(int FParentID) {
            this.FParentID = FParentID;
        }

        public String getFImageUrl() {
            return FImageUrl;
        }

        public void setFImageUrl(String FImageUrl) {
            this.FImageUrl = FImageUrl;
        }

        public String getFChildrenDesc() {
            return FChildrenDesc;
        }

        public void setFChildrenDesc(String FChildrenDesc) {
            this.FChildrenDesc = FChildrenDesc;
        }

        public int getFHasChild() {
            return FHasChild;
        }

        public void setFHasChild(int FHasChild) {
            this.FHasChild = FHasChild;
        }
    }
}
