/*
 * Carries a search response: a success string, a message and one ClassificationSearchData result.
 * That result groups three lists, FHistoryWord, FHotWord and FGoodsList, which its constructor
 * starts empty. Word entries are SearchData objects that wrap one string, which also starts empty.
 * Both nested classes are non-static inner classes, so each instance belongs to an enclosing
 * ClassificationSearchBean instance.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Function:搜索结果
 */
public class ClassificationSearchBean implements Serializable {
    private String success;
    private String message;
    /**
     * Starts null because this class has no constructor to fill it, unlike the lists inside
     * ClassificationSearchData.
     */
    private ClassificationSearchData result;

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

    public ClassificationSearchData getResult() {
        return result;
    }

    public void setResult(ClassificationSearchData result) {
        this.result = result;
    }

    public class ClassificationSearchData implements Serializable {
        private List<SearchData> FHistoryWord;
        private List<SearchData> FHotWord;
        private List<HomeDivideBean.HomeDivideData> FGoodsList;

        /**
         * Starts all three lists empty, so a fresh instance can be iterated without null checks.
         */
        public ClassificationSearchData() {
            FHistoryWord = new ArrayList<>();
            FHotWord = new ArrayList<>();
            FGoodsList = new ArrayList<>();
        }

        public List<SearchData> getFHistoryWord() {
            return FHistoryWord;
        }

        /**
         * Stores the given list reference as it is, so a null argument brings back the null reads
         * that the constructor avoids.
         */
        public void setFHistoryWord(List<SearchData> FHistoryWord) {
            this.FHistoryWord = FHistoryWord;
        }

        public List<SearchData> getFHotWord() {
            return FHotWord;
        }

        public void setFHotWord(List<SearchData> FHotWord) {
            this.FHotWord = FHotWord;
        }

        public List<HomeDivideBean.HomeDivideData> getFGoodsList() {
            return FGoodsList;
        }

        public void setFGoodsList(List<HomeDivideBean.HomeDivideData> FGoodsList) {
            this.FGoodsList = FGoodsList;
        }
    }

    public class SearchData implements Serializable {
        private String FValue;

        public SearchData() {
            FValue = "";
        }

        public String getFValue() {
            return FValue;
        }

        public void setFValue(String FValue) {
            this.FValue = FValue;
        }
    }
}
