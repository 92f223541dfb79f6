/*
 * Wraps the wallet endpoints: it loads recharge options, the wallet and its log, and creates
 * recharge orders that it hands to Alipay or WeChat. Each call builds an async JSON request with
 * the current access token and returns at once. Results reach the matching listener, which the
 * caller must set beforehand. A recharge order is passed to PayBuilder for Alipay. For WeChat, the
 * order goes out as a PayReq after the trade number and a RECHARGE marker are saved in
 * MyApplication.
 */
package com.jalvino.thailandtong.presenter.user;

import android.app.Activity;

import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.config.constant.WxPaytype;
import com.jalvino.thailandtong.model.bean.request.RechargeAddRequest;
import com.jalvino.thailandtong.model.bean.response.PurseBeanResponse;
import com.jalvino.thailandtong.model.bean.response.PurseLogsBean;
import com.jalvino.thailandtong.model.bean.response.RechargeDataBean;
import com.jalvino.thailandtong.model.bean.response.WeixinResponse;
import com.jalvino.thailandtong.presenter.pay.PayBuilder;
import com.jalvino.thailandtong.view.activity.user.shoppingcart.PayOrderActivity;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.presenter.BaseHttpManager;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zennovex.peng.R;

public class WalletManager {

    /**
     * Prefix for log lines written by this class.
     */
    private String TAG = "RechargeManager:";

    /**
     * Gets the parsed wallet from getPurse; it is called without a null check, so it must be set
     * before getPurse succeeds.
     */
    private PurseListener purseListener;

    /**
     * Gets the data from getPurseRechargeData; it must be set before that call returns
     * successfully.
     */
    private PurseRechargeDataInterface purseRechargeDataInterface;

    /**
     * Gets every parsed body from getPurseLogs; it must be set before that call returns.
     */
    private PurseLogsInterface purseLogsInterface;

    /**
     * Created once per manager and given a listener with no methods; nothing else in this class
     * reads it.
     */
    private WeixinPayManager mWXPayManager;

    /**
     * Used for error handling, toasts and starting payment; it must stay valid until the async
     * callbacks run.
     */
    private Activity activity;

    public WalletManager(Activity activity) {
        this.activity = activity;
        mWXPayManager = new WeixinPayManager();
        mWXPayManager.setListener(new WeixinPayManager.OnCountOrderListener() {
        });
    }

    public void setPurseListener(PurseListener purseListener) {
        this.purseListener = purseListener;
    }

    public void setPurseRechargeDataInterface(PurseRechargeDataInterface purseRechargeDataInterface) {
        this.purseRechargeDataInterface = purseRechargeDataInterface;
    }

    public void setPurseLogsInterface(PurseLogsInterface purseLogsInterface) {
        this.purseLogsInterface = purseLogsInterface;
    }

    /*
获取充值数据
     */
    public void getPurseRechargeData() {

        // The token is appended straight to the URL, so this is a GET whose only auth is the query
        // tail.
        String accessToken = EncryptionManager.getAccessToken();
        // The empty braces make an anonymous subclass, so the generic type argument is kept in the
        // class signature for parsing.
        AbstractRequest<RechargeDataBean> request = new JsonAbsRequest<RechargeDataBean>(APIURL.URL_PURSE_RECHARGE_DATA() + accessToken) {
        };

        XLog.i("ycc", TAG + "getShareAppData=uurl=" + APIURL.URL_PURSE_RECHARGE_DATA());
        request.setHttpListener(new HttpListener<RechargeDataBean>() {
            @Override
            public void onSuccess(RechargeDataBean callBack, Response<RechargeDataBean> response) {
                super.onSuccess(callBack, response);
                // Only error code "1" counts as success; any other code goes to dealError and the
                // listener is not called.
                if (!callBack.getErrorCode().equals("1")) {
                    BaseHttpManager.dealError(activity, callBack);
                    return;
                }

                XLog.i("ycc", TAG + "getShareAppData==" + response);
                purseRechargeDataInterface.onSuccess(callBack);
            }

            @Override
            public void onFailure(HttpException e, Response<RechargeDataBean> response) {
                super.onFailure(e, response);
                // A transport failure is reported from the response's string form; the listener
                // gets nothing.
                BaseHttpManager.dealErrorResponse(activity, response.toString());
            }
        });

        // Returns at once; the callbacks above run when the request completes.
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    /*
获取钱包
*/
    public void getPurse() {

        String accessToken = EncryptionManager.getAccessToken();
        AbstractRequest<PurseBeanResponse> request = new JsonAbsRequest<PurseBeanResponse>(APIURL.URL_GET_PURSE() + accessToken) {
        };

        request.setHttpListener(new HttpListener<PurseBeanResponse>() {
            @Override
            public void onSuccess(PurseBeanResponse callBack, Response<PurseBeanResponse> response) {
                super.onSuccess(callBack, response);
                // Same success rule as the recharge data: a code other than "1" stops here after
                // dealError.
                if (!callBack.getErrorCode().equals("1")) {
                    BaseHttpManager.dealError(activity, callBack);
                    return;
                }

                XLog.i("ycc", TAG + "getPurseLogsbaadf==" + response);
                purseListener.onSuccess(callBack);
            }

            @Override
            public void onFailure(HttpException e, Response<PurseBeanResponse> response) {
                // A failure is not passed on, so a caller waiting on purseListener gets no signal.
                super.onFailure(e, response);

            }
        });

        LiteHttpUtils.getInstance().executeAsync(request);
    }

    /*
钱包log
 */
    public void getPurseLogs() {

        String accessToken = EncryptionManager.getAccessToken();
        AbstractRequest<PurseLogsBean> request = new JsonAbsRequest<PurseLogsBean>(APIURL.URL_GET_PURSE_LOGS() + accessToken) {
        };

        request.setHttpListener(new HttpListener<PurseLogsBean>() {
            @Override
            public void onSuccess(PurseLogsBean callBack, Response<PurseLogsBean> response) {
                // Unlike the other wallet calls, the error code is not checked, so
                // purseLogsInterface gets any body that was parsed.
                super.onSuccess(callBack, response);
                XLog.i("ycc", TAG + "getPurseLogs==" + response);
                purseLogsInterface.onGetSuccess(callBack);
            }

            @Override
            public void onFailure(HttpException e, Response<PurseLogsBean> response) {
                super.onFailure(e, response);

            }
        });

        LiteHttpUtils.getInstance().executeAsync(request);
    }

    /*
充值
code 小票编号
area 区域
goods_value 充值金额
 */
    public void rechargeAdd(final int payType, String code, String area, String goods_value) {

        // No token in the URL here; it travels inside the JSON body built below.
        String uurl = APIURL.URL_PURSE_RECHARGE_ADD();
        final JsonAbsRequest<WeixinResponse> request = new JsonAbsRequest<WeixinResponse>(uurl) {
        };

        // POST is needed because the order details go in a JSON body.
        request.setMethod(HttpMethods.Post).setHttpListener(new HttpListener<WeixinResponse>() {
                                                                @Override
                                                                public void onSuccess(WeixinResponse callBack, Response<WeixinResponse> response) {
                                                                    super.onSuccess(callBack, response);

                                                                    if (!callBack.getErrorCode().equals("1")) {
                                                                        BaseHttpManager.dealError(activity, callBack);
                                                                        // dealError shows only a 50005 message; any other refusal is shown here.
                                                                        if (!"50005".equals(callBack.getErrorCode()))
                                                                            ToastUtil.showLongToast(activity, callBack.getErrorMsg());
                                                                        return;
                                                                    }

                                                                    // Logs only the response text from the "httpBody"
                                                                    // marker onward.
                                                                    int iIndex = response.toString().indexOf("httpBody");
                                                                    XLog.i("ycc", "FAsdfadfagh==" + response.toString().substring(iIndex));
                                                                    // Shown before the payment SDK takes over the
                                                                    // screen.
                                                                    ToastUtil.showLongToast(activity, R.string.waiting);

                                                                    // Only PAYTYPE_ALIPAY takes this branch; every other
                                                                    // payType value goes the WeChat way.
                                                                    if (payType == PayManager.PAYTYPE_ALIPAY) {
                                                                        // Alipay needs only the sign string from the result,
                                                                        // opened in recharge mode.
                                                                        PayBuilder.getObj(activity,
                                                                                PayManager.PAYTYPE_ALIPAY,
                                                                                PayOrderActivity.OPENTYPE_RECHARGE).start(callBack.getResult().getSign());
                                                                    } else {
                                                                        // Each PayReq field is copied one-to-one from the
                                                                        // server's prepay result.
                                                                        PayReq req = new PayReq();

                                                                        req.appId = callBack.getResult().getAppid();
                                                                        req.partnerId = callBack.getResult().getPartnerid();
                                                                        req.prepayId = callBack.getResult().getPrepayid();
                                                                        req.nonceStr = callBack.getResult().getNoncestr();
                                                                        req.timeStamp = callBack.getResult().getTimestamp();
                                                                        req.packageValue = callBack.getResult().getPackageX();
                                                                        req.sign = callBack.getResult().getSign();
                                                                        // extData carries the trade number through the
                                                                        // WeChat round trip.
                                                                        req.extData = callBack.getResult().getOut_trade_no();

                                                                        // The trade number and the RECHARGE marker are
                                                                        // written to application-wide state before sendReq.
                                                                        // They stay there after this callback ends.
                                                                        MyApplication.out_code = callBack.getResult().getOut_trade_no();

                                                                        MyApplication.wx_paytype = WxPaytype.RECHARGE;

                                                                        // Sends the request through the app's WeChat API
                                                                        // instance, which switches to the WeChat app.
                                                                        MyApplication.getApi().sendReq(req);
                                                                    }


                                                                }

                                                                @Override
                                                                public void onFailure(HttpException e, Response<WeixinResponse> response) {
                                                                    super.onFailure(e, response);
                                                                    XLog.i("ycc", "rechargeADDffff:" + response);
                                                                    // Any transport failure gets one generic message,
                                                                    // whatever the cause.
                                                                    ToastUtil.showLongToast(activity, R.string.submit_failed);
                                                                }
                                                            }

        );

        String token = EncryptionManager.getAccessToken();
        // payType becomes a string, e.g. 2 becomes "2"; the token goes both in the inner params
        // and the outer request.
        RechargeAddRequest.Param params = new RechargeAddRequest.Param(token, payType + "", code, area, goods_value);

        // The body is set after the listener; both must be in place before executeAsync.
        request.setHttpBody(new JsonBody(new RechargeAddRequest(token, params)));


        LiteHttpUtils.getInstance().executeAsync(request);

    }

    /*
充值接口
*/
    public interface PurseRechargeDataInterface {
        /**
         * Called only after the error code "1" check passes.
         */
        void onSuccess(RechargeDataBean purseBean);
    }


    /*
钱包接口
*/
    public interface PurseListener {
        /**
         * Called only when getPurse gets error code "1".
         */
        void onSuccess(PurseBeanResponse purseBean);
    }

    /*
log接口
*/
    public interface PurseLogsInterface {
        /**
         * Called for every parsed response from getPurseLogs, whatever its error code.
         */
        void onGetSuccess(PurseLogsBean purseLogsBean);
    }
}
