/*
 * Serializable country-currency item holding a flag icon value, a currency name and a currency
 * code.
 */
package com.jalvino.thailandtong.model.bean.db;

import java.io.Serializable;

/**
 * 
 *  首页-汇率换算模块-弹层显示的国家-币种
 */
public class ExRateEntity implements Serializable {
	public int countryFlag; // 国家图标
	public String currencyName; // 币种名称
	public String currencyCode; // 币种简拼

	public ExRateEntity () {
	}

	@Override
	public String toString () {
		return "ExRateEntity{" +
				"countryFlag=" + countryFlag +
				", currencyName='" + currencyName + "'" +
				", currencyCode='" + currencyCode + "'" +
				'}';
	}

	/**
	 * Sets only the name and the code; countryFlag keeps its old value and has to be assigned
	 * separately.
	 */
	public void setValue(String currencyName, String currencyCode) {
		this.currencyName = currencyName;
		this.currencyCode = currencyCode;
	}
}
