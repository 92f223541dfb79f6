/*
 * Runs an Alipay payment and turns its outcome into app events. start runs the blocking SDK call
 * on a new thread and hands the result map to mHandler, which reads it on the thread that built
 * this object. A status of 9000 posts success events and, unless the screen was opened for
 * recharge, opens the order list. Any other status posts failure events and refreshes the mine
 * counters.
 */
package com.zennovex.peng.presenter.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.bratetra.basecomponet.common.eventbean.OrderEvent;
import com.bratetra.basecomponet.common.presenter.EventManager;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.model.bean.eventbean.RechargeEvent;
import com.zennovex.peng.presenter.user.PayResult;
import com.zennovex.peng.view.activity.user.order.OrderActivity;
import com.zennovex.peng.view.activity.user.shoppingcart.PayOrderActivity;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class AlipayManager implements IPay {

    private Activity activity;
    /**
     * Compared with PayOrderActivity.OPENTYPE_RECHARGE to decide whether a successful payment also
     * opens OrderActivity.
     */
    private  int opentype;
    public AlipayManager(Activity activity,int mPayType){
        this.activity=activity;
        opentype=mPayType;
    }

    @Override
    public void start(String orderInfo) {
        // Final copy so the anonymous Runnable can capture the argument.
        final String orderInfo_f=orderInfo;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the payment flow ends, which is why it runs on payThread and
                // never on the UI thread.
                Map<String, String> result = alipay.payV2(orderInfo_f, true);
                Gson gson=new Gson();
                String gsonString = gson.toJson(result);
                Message msg = new Message();
                // The raw result map goes to the handler unchanged; PayResult parses it there.
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtil.showLongToast(activity, "支付成功");
                RechargeEvent  rechagreEvent=new RechargeEvent();
                rechagreEvent.setIsRecharge(true);
                EventBus.getDefault().post(rechagreEvent);
                EventBus.getDefault().post(new OrderEvent(true));
                if(opentype!=PayOrderActivity.OPENTYPE_RECHARGE)
                    OrderActivity.open(activity, "1");
            } else {
                // Every non-9000 status, whether a failure or a user cancel, takes this branch and
                // shows the same cancel toast.
                RechargeEvent  rechagreEvent=new RechargeEvent();
                rechagreEvent.setIsRecharge(false);
                EventBus.getDefault().post(rechagreEvent);
                ToastUtil.showLongToast(activity, "支付取消");
                EventBus.getDefault().post(new OrderEvent(false));
                EventManager.updateMineNum();
            }
        }
    };
}
