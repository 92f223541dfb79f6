/*
 * Holds one region's exchange-rate labels: a flag number plus a currency name and code. All fields
 * are public and the class is Serializable, so it can be passed between components whole.
 */
package com.zennovex.peng.model.bean.db;

import java.io.Serializable;

/*
* 地区汇率
* */
public class ExRateEntity implements Serializable {

    public int countryFlag;
    public String currencyName;
    public String currencyCode;


    public void ExRateEntity(){

    }

    public void ExRateEntity( int flag,String currencyName,String currencyCode){
        this.countryFlag=flag;
        this.currencyName=currencyName;
        this.currencyCode=currencyCode;
    }


    /**
     * Updates only the two currency strings; countryFlag keeps whatever value it had.
     */
    public void  setValue(String currencyName,String currencyCode){

        this.currencyName=currencyName;
        this.currencyCode=currencyCode;
    }


}
