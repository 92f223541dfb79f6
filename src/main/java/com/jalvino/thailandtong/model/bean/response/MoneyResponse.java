/*
 * Models a currency response holding a reason string and a list of Result entries, each pairing
 * currencyF and currencyT with their names, currencyFD, exchange, result and updateTime, all as
 * strings. The outer toString prints reason and the list, and the list's own toString calls each
 * entry's toString, so one call shows every field of every entry. Result parcels its eight strings
 * in one fixed order.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

import java.util.List;

/**
 * 汇率
 */
public class MoneyResponse extends com.bratetra.basecomponet.umeng.BaseResponseBean {



    private String reason;
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }



    /**
     * With reason ok and a null list this gives "MoneyResponse{reason='ok', result=null}"; a
     * non-null list prints through its own toString.
     */
    @Override
    public String toString() {
        return "MoneyResponse{" +
                "reason='" + reason + '\'' +
                ", result=" + result +
                '}';
    }

    public static class Result extends BaseEntity{

        private String currencyF;
        private String currencyF_Name;
        private String currencyT;
        private String currencyT_Name;
        private String currencyFD;
        private String exchange;
        /**
         * Shares its name with the outer list field but is a single string inside each entry.
         */
        private String result;
        private String updateTime;

        public String getCurrencyF() {
            return currencyF;
        }

        public String getCurrencyF_Name() {
            return currencyF_Name;
        }

        public String getCurrencyT() {
            return currencyT;
        }

        public String getCurrencyT_Name() {
            return currencyT_Name;
        }

        public String getExchange() {
            return exchange;
        }


        public String getUpdateTime() {
            return updateTime;
        }

        /**
         * Quotes every string field, so a null field prints as currencyF='null', indistinguishable
         * from the text null.
         */
        @Override
        public String toString() {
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
  
        /**
         * Writes all eight strings in declaration order, and the Parcel constructor reads them
         * back in that order, so currencyFD and result, which have no getters, still survive the
         * round trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
          dest.writeString(this.currencyF);
          dest.writeString(this.currencyF_Name);
          dest.writeString(this.currencyT);
          dest.writeString(this.currencyT_Name);
          dest.writeString(this.currencyFD);
          dest.writeString(this.exchange);
          dest.writeString(this.result);
          dest.writeString(this.updateTime);
        }
    
        public Result() {
        }
    
        protected Result(Parcel in) {
          this.currencyF = in.readString();
          this.currencyF_Name = in.readString();
          this.currencyT = in.readString();
          this.currencyT_Name = in.readString();
          this.currencyFD = in.readString();
          this.exchange = in.readString();
          this.result = in.readString();
          this.updateTime = in.readString();
        }

        @Override
        public int describeContents() {
          return 0;
        }
    
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
          @Override
          public Result createFromParcel(Parcel source) {
            return new Result(source);
          }
    
          @Override
          public Result[] newArray(int size) {
            return new Result[size];
          }
        };
    }
}
