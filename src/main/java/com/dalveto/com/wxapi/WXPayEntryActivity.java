/*
 * Receives WeChat payment results. The WeChat SDK handle is built with the app id, and each
 * incoming intent is passed to it, both at creation and when the activity is reused; the SDK then
 * calls back onResp. A successful payment is routed by the global MyApplication.wx_paytype to one
 * of three paths: a recharge event, a course check, or an order check, keyed by the stored trade
 * number or order id. Failures and cancels show a toast and close the screen. onResp reads these
 * globals, so they must be set before the payment is launched.
 */
package com.dalveto.com.wxapi;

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

//微信支付

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
	/**
	 * Created in onCreate; onNewIntent relies on it already existing.
	 */
	private IWXAPI api;
	private Activity activity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity=this;
		api = WXAPIFactory.createWXAPI(this, Commons.WEIXIN_ID);
		api.handleIntent(getIntent(), this);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps later getIntent calls consistent with the intent just
		// handled.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	//微信发送请求到第三方应用时，会回调到该方法
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		XLog.i("测试微信支付++",resp.toString());
		if (MyApplication.wx_paytype.equals(WxPaytype.RECHARGE)){
			XLog.i("ycc","wxxxxcheckpay");
		}
		// Responses of any other type are ignored, and the screen stays open.
		if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
			switch (resp.errCode) {
				case 0://成功
					if (MyApplication.wx_paytype.equals(WxPaytype.RECHARGE)){
						RechargeEvent rechargeEvent=new RechargeEvent();
						rechargeEvent.setIsRecharge(true);
						// The trade number saved in MyApplication before launching the payment
						// identifies which recharge succeeded.
						rechargeEvent.setOut_trade_no(MyApplication.out_code);
						EventBus.getDefault().post(rechargeEvent);
						ToastUtil.showLongToast(activity,"充值成功");
						finish();
					}else if (MyApplication.wx_paytype.equals(WxPaytype.PAY_COURSE)){
						// Neither this branch nor the next calls finish; the screen closes only
						// when onEventMainThread receives an OrderEvent whose getPay() is true.
						new PayManager(activity).checkPayCourse(MyApplication.order_id);
					}else {
						/*********清除我的数据缓存****************/
						new MyDataManager(activity).clearMyDataCache();
						new PayManager(activity).checkPay(MyApplication.out_code);
					}

					break;
				case -1://失败
					ToastUtil.showLongToast(activity, "支付错误");
					finish();
					break;
				case -2://取消
					// Posts OrderEvent(false), which onEventMainThread here ignores, so only
					// finish below closes this screen.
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


	/**
	 * An EventBus main-thread handler; an event with getPay() false leaves the activity open.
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
