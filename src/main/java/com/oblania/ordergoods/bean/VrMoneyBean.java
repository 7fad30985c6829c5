/*
 * Holds a money response: success and message strings plus a VrMoneyData result with four summary
 * strings and an FData list of ListData entries, one per movement. Every field is moved in and out
 * through getters and setters with no arithmetic, so none of the summary values is derived from
 * the list here. Both nested classes are inner classes, so each instance is tied to an enclosing
 * VrMoneyBean.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VrMoneyBean implements Serializable
{
    private String success;

    public String getSuccess()
    {
        return success;
    }

    public void setSuccess(String success)
    {
        this.success = success;
    }

    private String message;

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    /**
     * Declared here, but its accessors sit at the end of the class; it stays null until setResult
     * runs.
     */
    private VrMoneyData result;

    /**
     * One entry of VrMoneyData.FData; all of its values are kept as text, so amounts must be
     * parsed before any calculation.
     */
    public class ListData implements Serializable
    {
        private String FType = "";
        private String FDate = "";//发生日期
        private String FSource = "";//来源
        private String FValue = "";//金额
        private String FMemo = "";//备注
        /**
         * The only field in the entry without an initializer, so it reads null until set, while
         * the other five start empty.
         */
        private String FEndVal;

        public String getFEndVal()
        {
            return FEndVal;
        }

        public void setFEndVal(String fEndVal)
        {
            FEndVal = fEndVal;
        }

        public String getFType()
        {
            return FType;
        }

        public void setFType(String fType)
        {
            FType = fType;
        }

        public String getFDate()
        {
            return FDate;
        }

        public void setFDate(String fDate)
        {
            FDate = fDate;
        }

        public String getFSource()
        {
            return FSource;
        }

        public void setFSource(String fSource)
        {
            FSource = fSource;
        }

        public String getFValue()
        {
            return FValue;
        }

        public void setFValue(String fValue)
        {
            FValue = fValue;
        }

        public String getFMemo()
        {
            return FMemo;
        }

        public void setFMemo(String fMemo)
        {
            FMemo = fMemo;
        }


    }

    public class VrMoneyData implements Serializable
    {
        private String FEndVal = "";//结余
        private String FInVal = "";//收入
        private String FOutVal = "";//支出
        private String FTeam = "";//团队
        /**
         * Starts as an empty ArrayList; setFData replaces it with the given reference as is, which
         * may be null.
         */
        private List<ListData> FData = new ArrayList<ListData>();//金额列表

        public String getFEndVal()
        {
            return FEndVal;
        }

        public void setFEndVal(String fEndVal)
        {
            FEndVal = fEndVal;
        }

        public String getFInVal()
        {
            return FInVal;
        }

        public void setFInVal(String fInVal)
        {
            FInVal = fInVal;
        }

        public String getFOutVal()
        {
            return FOutVal;
        }

        public void setFOutVal(String fOutVal)
        {
            FOutVal = fOutVal;
        }

        public String getFTeam()
        {
            return FTeam;
        }

        public void setFTeam(String fTeam)
        {
            FTeam = fTeam;
        }

        public List<ListData> getFData()
        {
            return FData;
        }

        public void setFData(List<ListData> fData)
        {
            FData = fData;
        }
    }

    public VrMoneyData getResult()
    {
        return result;
    }

    public void setResult(VrMoneyData result)
    {
        this.result = result;
    }
}
