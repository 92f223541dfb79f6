/*
 * Registers the app with the WeChat SDK each time this receiver gets a broadcast. It builds an
 * IWXAPI from the incoming context, registers Commons.WEIXIN_ID and logs that registration ran.
 */
package com.jalvino.thailandtong.component.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bratetra.basecomponet.common.config.Commons;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(Commons.WEIXIN_ID);
        XLog.i("测试微信支付","已经执行注册到微信操作");
    }
}
