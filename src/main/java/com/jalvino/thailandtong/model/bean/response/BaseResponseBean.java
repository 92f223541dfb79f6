/*
 * Local subclass of the base library's response class that adds nothing. Both constructors only
 * pass through, and the Parcel one hands the parcel to the parent.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;

/**
 * 接口返回的公共部分（errorCode "1" 为成功，errorMsg 为原因），即基础库的
 * com.bratetra.basecomponet.umeng.BaseResponseBean；本包的返回实体由此继承，
 * 也能交给基础库里按那个类型处理错误的方法。
 */
public class BaseResponseBean extends com.bratetra.basecomponet.umeng.BaseResponseBean {

    public BaseResponseBean() {
    }

    protected BaseResponseBean(Parcel in) {
        super(in);
    }
}
