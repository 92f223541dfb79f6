/*
 * Maps a payment type to its IPay handler: PAYTYPE_ALIPAY yields an AlipayManager carrying
 * opentype, and any other type yields null.
 */
package com.jalvino.thailandtong.presenter.pay;

import android.app.Activity;

import com.jalvino.thailandtong.presenter.user.PayManager;

public class PayBuilder {

    public static IPay getObj(Activity context, int type, int opentype) {
        if (type == PayManager.PAYTYPE_ALIPAY) {
            return new AlipayManager(context, opentype);
        }
        return null;

    }
}
