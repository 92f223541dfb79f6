/*
 * Runs an Alipay payment off the main thread and turns its result status into toasts, EventBus
 * events and follow-up actions, chosen by the screen type given at construction. start launches a
 * new thread that blocks on PayTask.payV2 and then hands the result map to mHandler. mHandler's
 * no-argument constructor binds it to the looper of the thread that creates this object, so that
 * thread must have a looper, as the UI thread does.
 */
package com.jalvino.thailandtong.presenter.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.model.bean.eventbean.RechargeEvent;
import com.jalvino.thailandtong.presenter.user.MyDataManager;
import com.jalvino.thailandtong.presenter.user.PayManager;
import com.jalvino.thailandtong.presenter.user.PayResult;
import com.jalvino.thailandtong.view.activity.course.OrderCourseActivity;
import com.jalvino.thailandtong.view.activity.user.shoppingcart.PayOrderActivity;
import com.bratetra.basecomponet.common.eventbean.OrderEvent;
import com.bratetra.basecomponet.common.presenter.EventManager;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class AlipayManager implements IPay {
    private Activity activity;
    /**
     * One of the PayOrderActivity OPENTYPE constants; it selects which success actions run.
     */
    private int opentype;

    public AlipayManager(Activity activity, int type) {
        this.activity = activity;
        this.opentype = type;
    }

    @Override
    public void start(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the payment flow ends, which is why this runs on a separate
                // thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Gson gson = new Gson();
                String json = gson.toJson(result);
                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtil.showLongToast(activity, "支付成功");
                // Every type except cart posts OrderEvent(true); cart instead reaches the final
                // else below, so a cart payment clears the profile cache and calls checkPay with
                // MyApplication.out_code.
                if (opentype != PayOrderActivity.OPENTYPE_CART) {
                    EventBus.getDefault().post(new OrderEvent(true));
                }
                if (opentype == PayOrderActivity.OPENTYPE_RECHARGE) {
                    RechargeEvent old = new RechargeEvent();
                    old.setIsRecharge(true);
                    EventBus.getDefault().post(old);
                }else if(opentype == PayOrderActivity.OPENTYPE_COURSE){
                    OrderCourseActivity.open(activity);
                }else {
                    new MyDataManager(activity).clearMyDataCache();
                    new PayManager(activity).checkPay(MyApplication.out_code);
                }
            } else {
                RechargeEvent old = new RechargeEvent();
                old.setIsRecharge(false);
                EventBus.getDefault().post(old);
                ToastUtil.showLongToast(activity, "支付取消");
                EventBus.getDefault().post(new OrderEvent(false));
                EventManager.updateMineNum();
            }
        }
    };
}
