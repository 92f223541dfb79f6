/*
 * Receives the WeChat SDK's payment result and routes it by the purchase kind stored in
 * MyApplication.wx_paytype. onCreate and onNewIntent both pass the incoming intent to
 * IWXAPI.handleIntent, which calls back onResp with the result. A successful recharge posts a
 * RechargeEvent and closes at once. A successful course or other payment starts a check through
 * PayManager and leaves the activity open; onEventMainThread closes it when an OrderEvent
 * reporting payment arrives. Failure, cancel and unknown codes show a toast and finish.
 */
package com.bratetra.daduhui.wxapi;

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
     * Created in onCreate with the app id from Commons; onNewIntent relies on it being set
     * already.
     */
    private IWXAPI api;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        api = WXAPIFactory.createWXAPI(this, Commons.WEIXIN_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new payment result, not the
        // one that started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        XLog.i("测试微信支付++", baseResp.toString());
        if (MyApplication.wx_paytype.equals(WxPaytype.RECHARGE)) {
            XLog.i("ycc", "wxxxxcheckpay");
        }
        // Only pay responses are handled; any other response type leaves the activity open with no
        // toast.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // Reads the purchase kind that was set in MyApplication before payment
                    // started; it must be non-null here because equals is called on it.
                    if (MyApplication.wx_paytype.equals(WxPaytype.RECHARGE)) {
                        RechargeEvent rechargeEvent = new RechargeEvent();
                        rechargeEvent.setIsRecharge(true);
                        rechargeEvent.setOut_trade_no(MyApplication.out_code);
                        EventBus.getDefault().post(rechargeEvent);
                        ToastUtil.showLongToast(activity, "充值成功");
                        // Recharge is the only success case that finishes right away; the course
                        // and default branches keep the activity open until an OrderEvent with a
                        // true pay flag reaches onEventMainThread.
                        finish();
                        return;
                    } else if (MyApplication.wx_paytype.equals(WxPaytype.PAY_COURSE)) {
                        // Course payments are checked by MyApplication.order_id, while the default
                        // branch checks by MyApplication.out_code.
                        new PayManager(activity).checkPayCourse(MyApplication.order_id);

                    } else {
                        // Clears the cached user data before the payment check is started.
                        new MyDataManager(activity).clearMyDataCache();
                        new PayManager(activity).checkPay(MyApplication.out_code);
                    }

                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    ToastUtil.showLongToast(activity, "支付错误");
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    // Posts an OrderEvent with false, which onEventMainThread in this class
                    // ignores because it only finishes on a true pay flag.
                    EventBus.getDefault().post(new OrderEvent(Boolean.FALSE));
                    EventManager.updateMineNum();
                    finish();
                    ToastUtil.showLongToast(activity, "支付取消");
                    break;
                default:
                    ToastUtil.showLongToast(activity, "未知错误");
                    finish();
                    break;
            }
        }
    }

    /**
     * EventBus main-thread handler; finishing only on a true pay flag closes the activity that the
     * course and default success branches left open.
     */
    public void onEventMainThread(OrderEvent orderEvent) {
        if (orderEvent.getPay()) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
