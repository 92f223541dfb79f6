/*
 * Maps a pay type to an IPay; only the Alipay type yields an instance, and any other type returns
 * null.
 */
package com.zennovex.peng.presenter.pay;

import android.app.Activity;

import com.zennovex.peng.presenter.user.PayManager;

public class PayBuilder {


    public static IPay getObj(Activity activity,int mPayType,int opentype){

        IPay  iPay=null;
        if(mPayType==PayManager.PAYTYPE_ALIPAY){
           iPay=new AlipayManager(activity,opentype);
        }
        return iPay;

    }

}
