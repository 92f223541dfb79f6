/*
 * Holds a currency exchange response: a reason string and a list of Result rows, each pairing a
 * from-currency and a to-currency with a rate and a converted value. Every value in a row is a
 * String, so callers parse numbers themselves. Both toString methods print their own fields for
 * logging.
 */
package com.zennovex.peng.model.bean.response;

import com.bratetra.basecomponet.umeng.BaseResponseBean;

import java.util.List;

public class MoneyResponse extends BaseResponseBean
{
    /**
     * currencyF : USD
     * currencyF_Name : 美元
     * currencyT : RMB
     * currencyT_Name : 元
     * currencyFD : 1
     * exchange : 6.3228
     * result : 6.3228
     */
    private String reason;
    /**
     * No initializer, so getResult() returns null when the payload has no rows; check it before
     * indexing, since getResult().get(0) on an empty list throws IndexOutOfBoundsException.
     */
    private List<Result> result;

    public String getReason()
    {
        return reason;
    }

    public void setReason(String reason)
    {
        this.reason = reason;
    }

    public List<Result> getResult()
    {
        return result;
    }

    public void setResult(List<Result> result)
    {
        this.result = result;
    }

    @Override
    public String toString()
    {
        // Concatenating result calls the list's toString, which for standard lists prints each row
        // through Result.toString below; a null reason or a null list appears as the text null.
        return "MoneyResponse{" +
                "reason='" + reason + '\'' +
                ", result=" + result +
                '}';
    }

    public static class Result
    {
        private String currencyF;
        private String currencyF_Name;
        private String currencyT;
        private String currencyT_Name;
        private String currencyFD;
        /**
         * exchange and result are numeric text; for example Double.parseDouble("6.3228") gives
         * 6.3228. With the sample values currencyFD "1" and exchange "6.3228", result is also
         * "6.3228", but no code here computes result from the other fields.
         */
        private String exchange;
        private String result;
        /**
         * updateTime is absent from the sample above and stays null when the payload omits it;
         * toString then prints updateTime='null'.
         */
        private String updateTime;

        public void setCurrencyF(String currencyF)
        {
            this.currencyF = currencyF;
        }

        public void setCurrencyF_Name(String currencyF_Name)
        {
            this.currencyF_Name = currencyF_Name;
        }

        public void setCurrencyT(String currencyT)
        {
            this.currencyT = currencyT;
        }

        public void setCurrencyT_Name(String currencyT_Name)
        {
            this.currencyT_Name = currencyT_Name;
        }

        public void setCurrencyFD(String currencyFD)
        {
            this.currencyFD = currencyFD;
        }

        public void setExchange(String exchange)
        {
            this.exchange = exchange;
        }

        public void setResult(String result)
        {
            this.result = result;
        }

        public void setUpdateTime(String updateTime)
        {
            this.updateTime = updateTime;
        }

        public String getCurrencyF()
        {
            return currencyF;
        }

        public String getCurrencyF_Name()
        {
            return currencyF_Name;
        }

        public String getCurrencyT()
        {
            return currencyT;
        }

        public String getCurrencyT_Name()
        {
            return currencyT_Name;
        }

        public String getCurrencyFD()
        {
            return currencyFD;
        }

        public String getExchange()
        {
            return exchange;
        }

        public String getResult()
        {
            return result;
        }

        public String getUpdateTime()
        {
            return updateTime;
        }

        @Override
        public String toString()
        {
            return "Result{" +
                    "currencyF='" + currencyF + '\'' +
                    ", currencyF_Name='" + currencyF_Name + '\'' +
                    ", currencyT='" + currencyT + '\'' +
                    ", currencyT_Name='" + currencyT_Name + '\'' +
                    ", currencyFD='" + currencyFD + '\'' +
                    ", exchange='" + exchange + '\'' +
                    ", result='" + result + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    '}';
        }
    }

}
