/*
 * Handles WeChat Pay results for this package and branches on MyApplication.wx_paytype. The SDK is
 * created in onCreate and fed each incoming intent, both at launch and through onNewIntent, and it
 * reports back through onResp. On success a recharge posts a RechargeEvent and closes the screen,
 * while course and order payments are passed to PayManager to be checked. Cancel, communication
 * error and unknown codes show a toast and finish.
 */
package com.bratetra.chinatourwithphone.wxapi;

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

/**
 * 微信客户端回调activity
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {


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
		// Replaces the stored intent, so a later getIntent() returns this result and not the first
		// one.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		XLog.i("测试微信支付++", resp.toString());
		if (MyApplication.wx_paytype.equals(WxPaytype.RECHARGE)){
			XLog.i("ycc","wxxxxcheckpay");
		}
		// Only pay responses are handled; anything else leaves the activity as it is.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) { // 微信支付
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				// A recharge is reported with the trade number from MyApplication.out_code, and
				// the activity finishes at once.
				if (MyApplication.wx_paytype.equals(WxPaytype.RECHARGE)){
					RechargeEvent rechargeBean=new RechargeEvent();
					rechargeBean.setIsRecharge(true);
					rechargeBean.setOut_trade_no(MyApplication.out_code);
					EventBus.getDefault().post(rechargeBean);
					ToastUtil.showLongToast(activity,"充值成功");
					finish();
					return;
				}
				// A course payment is checked by MyApplication.order_id and the method returns
				// without finishing.
				if (MyApplication.wx_paytype.equals(WxPaytype.PAY_COURSE)) {
					new PayManager(activity).checkPayCourse(MyApplication.order_id);
					return;
				}
				// For other pay types the cached "my data" is cleared before PayManager verifies
				// out_code; no finish() is called on this path.
				new MyDataManager(activity).clearMyDataCache();
				new PayManager(activity).checkPay(MyApplication.out_code);
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				// A cancel posts a non-pay OrderEvent and refreshes the mine counts before
				// closing.
				EventBus.getDefault().post(new OrderEvent(false));
				EventManager.updateMineNum();
				finish();
				ToastUtil.showLongToast(activity, "支付取消");
				break;
			case BaseResp.ErrCode.ERR_COMM:
				ToastUtil.showLongToast(activity, "支付错误");
				finish();
				break;
			default:
				ToastUtil.showLongToast(activity, "未知错误");
				finish();
				break;
			}
		}

	}

	/**
	 * EventBus main-thread handler: an OrderEvent with pay set closes the activity, which covers
	 * the success paths that stay open.
	 */
	public void onEventMainThread(OrderEvent alEvent) {
		if (alEvent.getPay()) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
