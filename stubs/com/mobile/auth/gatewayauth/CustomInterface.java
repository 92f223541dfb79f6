// Stand-in for com.mobile.auth.gatewayauth.CustomInterface (Aliyun carrier one-click sign-in
// SDK), written from its callers: a click on a view added to the sign-in page.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {

    void onClick(Context context);
}
