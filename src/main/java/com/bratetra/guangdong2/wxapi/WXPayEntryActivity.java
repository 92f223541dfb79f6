/*
 * Receives the WeChat Open SDK's payment result and turns it into app actions. Each incoming
 * intent goes to the SDK, which calls back onResp. onResp reads the payment kind and order ids
 * from static MyApplication fields that are set before the payment starts. A recharge posts a
 * RechargeEvent and closes the activity. A course or other order starts a PayManager check and
 * closes only when onEventMainThread gets an OrderEvent with pay true.
 */
package com.bratetra.guangdong2.wxapi;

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

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler{
	
	private IWXAPI api;
	private Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);    
		activity = WXPayEntryActivity.this;
    	// The SDK handle uses the app id from Commons, and handleIntent parses the intent and
    	// calls onReq or onResp on this object.
    	api = WXAPIFactory.createWXAPI(this, Commons.WEIXIN_ID);
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent current when the running activity receives a new result.
		setIntent(intent);
        api.handleIntent(intent, this);
    } 

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		XLog.i("测试微信支付++", resp.toString());
		// wx_paytype must be non-null here, since equals is called on it for every response.
		if (MyApplication.wx_paytype.equals(WxPaytype.RECHARGE)){
			XLog.i("ycc","wxxxxcheckpay");
		}
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
			// These are the SDK's codes: 0 is success, -1 is a general error, -2 is a user cancel,
			// and any other value goes to default.
			switch (resp.errCode) {
			case 0:
				if (MyApplication.wx_paytype.equals(WxPaytype.RECHARGE)){
					RechargeEvent re = new RechargeEvent();
					re.setIsRecharge(true);
					re.setOut_trade_no(MyApplication.out_code);
					EventBus.getDefault().post(re);
					ToastUtil.showLongToast(activity, "充值成功");
					finish();
				}else if (MyApplication.wx_paytype.equals(WxPaytype.PAY_COURSE)){
					// There is no finish on this path: the activity waits for an OrderEvent after
					// the PayManager check.
					new PayManager(activity).checkPayCourse(MyApplication.order_id);
				}else {
					MyDataManager md = new MyDataManager(activity);
					md.clearMyDataCache();
					PayManager pm =new PayManager(activity);
					pm.checkPay(MyApplication.out_code);
				}
				//支付成功去检查支付结果

				break;
			case -1:
				ToastUtil.showLongToast(activity, "支付错误");
				finish();
				break;
			case -2:
				// This activity's own handler ignores OrderEvent(false), so the finish below is
				// what closes it.
				EventBus.getDefault().post(new OrderEvent(false));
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

	public void onEventMainThread(OrderEvent orderEvent) {
		boolean b = orderEvent.getPay();
		if (b){
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
