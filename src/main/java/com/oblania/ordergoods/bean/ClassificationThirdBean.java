/*
 * Carries a response whose result is a list of ClassificationThirdData entries, next to a success
 * string and a message. Each entry holds FImageUrl, FGroupName and FGroupID as strings. The entry
 * type is a non-static inner class, so each entry is tied to an enclosing ClassificationThirdBean
 * instance.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Function:分类三级
 */
public class ClassificationThirdBean implements Serializable {
    private String success;
    private String message;
    /**
     * Starts null, since no constructor here creates an empty list; only the fields of each entry
     * get defaults.
     */
    private List<ClassificationThirdData> result;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ClassificationThirdData> getResult() {
        return result;
    }

    public void setResult(List<ClassificationThirdData> result) {
        this.result = result;
    }

    public class ClassificationThirdData implements Serializable {
        private String FImageUrl;
        private String FGroupName;
        private String FGroupID;

        /**
         * Starts every field as an empty string rather than null, so getters return non-null text
         * until a setter passes null.
         */
        public ClassificationThirdData() {
            this.FImageUrl = "";
            this.FGroupName = "";
            this.FGroupID = "";
        }

        public String getFImageUrl() {
            return FImageUrl;
        }

        public void setFImageUrl(String FImageUrl) {
            this.FImageUrl = FImageUrl;
        }

        public String getFGroupName() {
            return FGroupName;
        }

        public void setFGroupName(String FGroupName) {
            this.FGroupName = FGroupName;
        }

        public String getFGroupID() {
            return FGroupID;
        }

        public void setFGroupID(String FGroupID) {
            this.FGroupID = FGroupID;
        }
    }
}
