/*
 * Receives the result of a WeChat Pay request made through the Tencent open SDK and acts on it.
 * onCreate and onNewIntent pass the incoming intent to the SDK, which calls back onResp. onResp
 * branches on the response code and on the static payment type in MyApplication. It then posts
 * EventBus events, starts server checks through PayManager, shows a toast or finishes.
 * onEventMainThread closes the screen when a paid OrderEvent arrives later.
 */
package com.bratetra.shanxihistory.wxapi;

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

    private IWXAPI api;
    private Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=this;
        // handleIntent parses the launch intent and calls back onResp on this handler with the
        // payment response.
        api = WXAPIFactory.createWXAPI(this, Commons.WEIXIN_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() on the newest intent when this instance is reused, and
        // handleIntent dispatches its result again.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }


    @Override
    public void onResp(BaseResp resp) {
        XLog.i("测试微信支付++", resp.toString());
        //充值回调
        if(MyApplication.wx_paytype.equals(WxPaytype.RECHARGE)){
            XLog.i("ycc","wxxxxcheckpay");
        }

        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Codes follow the SDK's BaseResp.ErrCode values: 0 success, -1 general error, -2 user
            // cancel; any other value falls to default, and non-pay responses leave the screen
            // open.
            switch (resp.errCode) {
                case -2:
                    //用户取消
                    EventBus.getDefault().post(new OrderEvent(false));
                    EventManager.updateMineNum();
                    finish();
                    ToastUtil.showLongToast(activity, "支付取消");
                    break;
                case -1:
                    ToastUtil.showLongToast(activity, "支付错误");
                    finish();
                    break;
                case 0:
                    //成功
                    if(MyApplication.wx_paytype.equals(WxPaytype.RECHARGE)){
                        RechargeEvent rechargeEvent=new RechargeEvent();
                        rechargeEvent.setIsRecharge(true);
                        rechargeEvent.setOut_trade_no(MyApplication.out_code);
                        EventBus.getDefault().post(rechargeEvent);
                        ToastUtil.showLongToast(activity, "充值成功");
                        finish();
                    }else if(MyApplication.wx_paytype.equals(WxPaytype.PAY_COURSE)){
                        // Course payments are checked by order_id, others clear cached user data
                        // and are checked by out_code; neither calls finish(), so
                        // onEventMainThread must close the screen.
                        new PayManager(activity).checkPayCourse(MyApplication.order_id);
                    }else{
                        new MyDataManager(activity).clearMyDataCache();
                        new PayManager(activity).checkPay(MyApplication.out_code);
                    }

                    break;
                default:
                    ToastUtil.showLongToast(activity, "未知错误");
                    finish();
                    break;
            }
        }
    }

    // 获取订单后完成当前界面
    public void onEventMainThread(OrderEvent event){
        // EventBus 2 delivers OrderEvent to this method on the main thread by its name; only
        // getPay() true finishes.
        if(event.getPay()){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
