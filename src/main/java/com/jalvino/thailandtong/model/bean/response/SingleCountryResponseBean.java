/*
 * Response whose result is a single SingleCountryBean, held in a private field.
 */
package com.jalvino.thailandtong.model.bean.response;

public class SingleCountryResponseBean extends com.bratetra.basecomponet.umeng.BaseResponseBean{
    private SingleCountryBean result;
}
