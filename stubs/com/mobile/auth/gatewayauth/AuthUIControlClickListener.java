// Stand-in for com.mobile.auth.gatewayauth.AuthUIControlClickListener (Aliyun carrier one-click
// sign-in SDK), written from its callers: a click on one of the sign-in page's own controls.
package com.mobile.auth.gatewayauth;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

public interface AuthUIControlClickListener {

    void onClick(String code, Context context, JSONObject jsonObj);
}
