/*
 * Holds a team summary response: success and message strings plus a OneTeam result with team
 * totals kept as strings and an FData list of OneTeam2 rows. Data moves one way, into the setters
 * and back out of the getters, with no validation or computation. OneTeam2 rows are reached only
 * through OneTeam.getFData. Both nested classes are inner classes, so each instance belongs to an
 * enclosing TwoTeamBean.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TwoTeamBean implements Serializable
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
     * No initializer, so getResult returns null until setResult runs.
     */
    private OneTeam result;

    public OneTeam getResult()
    {
        return result;
    }

    public void setResult(OneTeam result)
    {
        this.result = result;
    }

    /**
     * Unlike the all-string totals in OneTeam, FOrgaID is an int and FRate a double, so an unset
     * row reads 0 and 0.0 for these while its string fields read null.
     */
    public class OneTeam2 implements Serializable
    {
        private int FOrgaID;
        private String FName;
        private String FInCome;
        private double FRate;
        private String FbuyTimes;
        private String FBuyAmount;

        public String getFLastDate()
        {
            return FLastDate;
        }

        public void setFLastDate(String FLastDate)
        {
            this.FLastDate = FLastDate;
        }

        /**
         * Declared after its accessors but behaves like the other fields: it has no initializer
         * and starts null.
         */
        private String FLastDate;

        public int getFOrgaID()
        {
            return FOrgaID;
        }

        public void setFOrgaID(int FOrgaID)
        {
            this.FOrgaID = FOrgaID;
        }

        public String getFName()
        {
            return FName;
        }

        public void setFName(String FName)
        {
            this.FName = FName;
        }

        public String getFInCome()
        {
            return FInCome;
        }

        public void setFInCome(String FInCome)
        {
            this.FInCome = FInCome;
        }

        public double getFRate()
        {
            return FRate;
        }

        public void setFRate(double FRate)
        {
            this.FRate = FRate;
        }

        public String getFbuyTimes()
        {
            return FbuyTimes;
        }

        /**
         * The property here is FbuyTimes with a lower-case b, a different name from OneTeam's
         * FBuyTimes, so code reading both must use each class's own accessor.
         */
        public void setFbuyTimes(String fbuyTimes)
        {
            FbuyTimes = fbuyTimes;
        }

        public String getFBuyAmount()
        {
            return FBuyAmount;
        }

        public void setFBuyAmount(String FBuyAmount)
        {
            this.FBuyAmount = FBuyAmount;
        }
    }

    public class OneTeam implements Serializable
    {
        private String FPersons = "";//团队人数
        private String FBuyTimes = "";//团队购买次数
        private String FBuyAmount = "";//团队购买金额
        private String FInComes = "";//累计收益

        public String getFPersons()
        {
            return FPersons;
        }

        public void setFPersons(String FPersons)
        {
            this.FPersons = FPersons;
        }

        public String getFBuyTimes()
        {
            return FBuyTimes;
        }

        public void setFBuyTimes(String FBuyTimes)
        {
            this.FBuyTimes = FBuyTimes;
        }

        public String getFBuyAmount()
        {
            return FBuyAmount;
        }

        public void setFBuyAmount(String FBuyAmount)
        {
            this.FBuyAmount = FBuyAmount;
        }

        public String getFInComes()
        {
            return FInComes;
        }

        public void setFInComes(String FInComes)
        {
            this.FInComes = FInComes;
        }

        /**
         * Starts as an empty ArrayList, so getFData does not return null unless setFData has been
         * given null.
         */
        private List<OneTeam2> FData = new ArrayList<OneTeam2>();

        public List<OneTeam2> getFData()
        {
            return FData;
        }

        /**
         * Keeps the caller's list reference as is, so later changes to that list show through
         * getFData.
         */
        public void setFData(List<OneTeam2> FData)
        {
            this.FData = FData;
        }


    }
}
