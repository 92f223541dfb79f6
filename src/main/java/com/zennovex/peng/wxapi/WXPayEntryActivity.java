/*
 * Receives WeChat payment results that the WeChat SDK delivers by intent, and acts on them
 * according to the global pay type and order ids kept in MyApplication. A recharge success posts a
 * RechargeEvent and closes the screen. Course and other successes hand verification to PayManager
 * and leave the screen open until an OrderEvent reports payment. Errors and unknown codes show a
 * toast and finish. A cancellation also posts OrderEvent(false) and refreshes the mine count.
 */
package com.zennovex.peng.wxapi;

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
		activity=this;
    	// The api must exist before handleIntent, and onNewIntent reuses this same instance.
    	api = WXAPIFactory.createWXAPI(this, Commons.WEIXIN_ID);
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls see the newest result, not the
		// one that launched the activity.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		XLog.i("测试微信支付++",resp.toString());

		// MyApplication.wx_paytype must be set before payment starts, since equals is called on it
		// directly.
		if(MyApplication.wx_paytype.equals(WxPaytype.RECHARGE))
		{
			XLog.i("ycc","wxxxxcheckpay");
		}

		// Only pay responses are handled; any other response type is ignored and the activity
		// stays open.
		if(resp.getType()== ConstantsAPI.COMMAND_PAY_BY_WX)
		{
			switch (resp.errCode)
			{
				// In the WeChat SDK, 0 is success, -1 a general error and -2 a user cancel.
				case 0:
					if(MyApplication.wx_paytype.equals(WxPaytype.RECHARGE)){
						RechargeEvent event=new RechargeEvent();
						event.setIsRecharge(true);
						event.setOut_trade_no(MyApplication.out_code);
						EventBus.getDefault().post(event);
						ToastUtil.showLongToast(activity,"充值成功");
						finish();
					} else if(MyApplication.wx_paytype.equals(WxPaytype.PAY_COURSE)){// 课程订单
						// This branch does not call finish; the screen closes when
						// onEventMainThread sees an OrderEvent whose getPay() is true.
						new PayManager(activity).checkPayCourse(MyApplication.order_id);
					}else{
						// Cached user data is cleared before the order tied to out_code is
						// verified.
						new MyDataManager(activity).clearMyDataCache();
						new PayManager(activity).checkPay(MyApplication.out_code);
					}

					break;
				case -1:
					ToastUtil.showLongToast(activity,"支付错误");
					finish();
					break;
				case -2:
					EventBus.getDefault().post(new OrderEvent(false));
					EventManager.updateMineNum();
					finish();
					ToastUtil.showLongToast(activity,"支付取消");
					break;
				default:
					ToastUtil.showLongToast(activity, "未知错误");
					finish();
			}
		}

	}

	/**
	 * The EventBus 2 naming convention runs this on the main thread for each OrderEvent delivered
	 * here.
	 */
	public void onEventMainThread(OrderEvent orderEvent) {
		if (orderEvent.getPay())
			finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
