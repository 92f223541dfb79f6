/*
 * Takes the WeChat SDK's payment callback and maps its result code to a toast, events and
 * follow-up checks. The SDK handle parses each incoming intent and calls onResp, which branches on
 * errCode and on the static MyApplication.wx_paytype. out_code and order_id are also read from
 * MyApplication, so the code that launches the payment must set them first. Error, cancel and
 * unknown results close at once; success closes directly for recharges, but waits for a paid
 * OrderEvent after course or package checks.
 */
package com.jalvino.smapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.config.constant.WxPaytype;
import com.jalvino.thailandtong.model.bean.eventbean.RechargeEvent;
import com.jalvino.thailandtong.presenter.user.MyDataManager;
import com.jalvino.thailandtong.presenter.user.PayManager;
import com.bratetra.basecomponet.common.config.Commons;
import com.bratetra.basecomponet.common.eventbean.OrderEvent;
import com.bratetra.basecomponet.common.presenter.EventManager;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Built in onCreate; onNewIntent reuses it for every later result intent.
     */
    private IWXAPI api;
    private Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        api = WXAPIFactory.createWXAPI(this, Commons.WEIXIN_ID);
        // This activity is both host and listener, so parsed results come back to onReq or onResp.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updating the stored intent keeps getIntent() in step with the result being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Incoming requests are not handled; only responses matter here.
     */
    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {

        XLog.i("测试微信支付++",resp.toString());

        if(MyApplication.wx_paytype.equals(WxPaytype.RECHARGE)) {
            XLog.i("ycc","wxxxxcheckpay");
        }
        // Only pay-command responses are handled; others leave the activity open.
        if(resp.getType()== ConstantsAPI.COMMAND_PAY_BY_WX) {
            // 0 means success, -1 error and -2 cancel, matching the toasts; other codes go to
            // default.
            switch (resp.errCode){
                case -1:
                    ToastUtil.showLongToast(activity,"支付错误");
                    finish();
                    break;
                case -2:
                    // The cancel path broadcasts OrderEvent(false) and calls
                    // EventManager.updateMineNum() before finish().
                    EventBus.getDefault().post(new OrderEvent(false));
                    EventManager.updateMineNum();
                    finish();
                    ToastUtil.showLongToast(activity,"支付取消");
                    break;

                case 0:

                    // Recharge success: out_code travels in the RechargeEvent, then the activity
                    // closes.
                    if(MyApplication.wx_paytype.equals(WxPaytype.RECHARGE)) {
                        RechargeEvent rechargeEvent=new RechargeEvent();
                        rechargeEvent.setIsRecharge(true);
                        rechargeEvent.setOut_trade_no(MyApplication.out_code);
                        EventBus.getDefault().post(rechargeEvent);
                        ToastUtil.showLongToast(activity,"充值成功");
                        finish();
                    }else {
                        // Course payments are checked by order_id, package purchases by out_code;
                        // neither closes the activity here.
                        if(MyApplication.wx_paytype.equals(WxPaytype.PAY_COURSE)){
                            //支付课程
                            new PayManager(activity).checkPayCourse(MyApplication.order_id);
                        }else {
                            //购买套餐
                            new MyDataManager(activity).clearMyDataCache();
                            // Cached data is cleared before the package check runs.
                            new PayManager(activity).checkPay(MyApplication.out_code);
                        }
                    }
                    break;
                default:
                    ToastUtil.showLongToast(activity,"未知错误");
                    finish();
                    break;
            }

        }
    }

    /**
     * Closes only when the event reports paid; false values, as the cancel path posts, do nothing
     * here.
     */
    public void onEventMainThread(OrderEvent event) {
        if (event.getPay()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
