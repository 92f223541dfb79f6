/*
 * Wraps the wallet endpoints: balance, recharge options, transaction logs and starting a recharge
 * payment. The three read methods append the access token to the endpoint URL. Each passes the
 * parsed bean to a callback interface that must be set beforehand. For balance and recharge data,
 * an errorCode other than "1" goes to BaseHttpManager.dealError instead. rechargeAdd posts the pay
 * type and price. It then hands the server's signed order either to the Alipay IPay from
 * PayBuilder or to the WeChat SDK as a PayReq.
 */
package com.zennovex.peng.presenter.user;

import android.app.Activity;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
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
import com.zennovex.peng.MyApplication;
import com.zennovex.peng.config.constant.WxPaytype;
import com.zennovex.peng.model.bean.request.RechargeAddRequest;
import com.zennovex.peng.model.bean.response.PurseBeanResponse;
import com.zennovex.peng.model.bean.response.PurseLogsBean;
import com.zennovex.peng.model.bean.response.RechargeDataBean;
import com.zennovex.peng.model.bean.response.WeixinResponse;
import com.zennovex.peng.presenter.pay.IPay;
import com.zennovex.peng.presenter.pay.PayBuilder;
import com.zennovex.peng.view.activity.user.shoppingcart.PayOrderActivity;

public class WalletManager {
    /**
     * Prefix for this class's log lines.
     */
    private String TAG = "RechargeManager:";
    private Activity activity;
    private WeixinPayManager mWXPayManager;
    private PurseListener purseListener;
    private PurseRechargeDataInterface purseRechargeDataInterface;
    private PurseLogsInterface purseLogsInterface;

    public WalletManager(Activity activity) {
        this.activity = activity;
        mWXPayManager = new WeixinPayManager();
        mWXPayManager.setListener(new WeixinPayManager.OnCountOrderListener() {
            @Override
            public void onFail() {

            }
        });
    }

    /**
     * Returns a new manager on every call; nothing is cached or shared between calls.
     */
    public static WalletManager getObj(Activity activity) {
        return new WalletManager(activity);
    }


    public interface PurseListener {
        public void onSuccess(PurseBeanResponse purseBeanResponse);
    }

    public interface PurseRechargeDataInterface {
        public void onSuccess(RechargeDataBean rechargeDataBean);
    }

    public interface PurseLogsInterface {
        public void onGetSuccess(PurseLogsBean purseLogsBean);
    }

    /**
     * The three setters must be called before the matching request, because each success path
     * calls its listener without a null check.
     */
    public void setPurseListener(PurseListener purseListener) {
        this.purseListener = purseListener;
    }

    public void setPurseRechargeDataInterface(PurseRechargeDataInterface purseRechargeDataInterface) {
        this.purseRechargeDataInterface = purseRechargeDataInterface;
    }

    public void setPurseLogsInterface(PurseLogsInterface purseLogsInterface) {
        this.purseLogsInterface = purseLogsInterface;
    }

    public void getPurseRechargeData() {
        final String access_token = EncryptionManager.getAccessToken();
        // The token is concatenated directly onto the URL. A null token would append the text
        // "null".
        JsonAbsRequest<RechargeDataBean> request = new JsonAbsRequest<RechargeDataBean>(APIURL.URL_PURSE_RECHARGE_DATA() + access_token) {};
        XLog.i("applog", this.TAG + "getShareAppData=uurl=" + APIURL.URL_PURSE_RECHARGE_DATA());
        request.setHttpListener(new HttpListener<RechargeDataBean>() {
            @Override
            public void onSuccess(RechargeDataBean rechargeDataBean, Response<RechargeDataBean> response) {
                super.onSuccess(rechargeDataBean, response);
                // Only errorCode "1" counts as success. Any other value goes to dealError, and a
                // null errorCode would throw here because equals is called on it.
                if (!rechargeDataBean.getErrorCode().equals("1")) {
                    BaseHttpManager.dealError(activity, rechargeDataBean);
                } else {
                    XLog.i("applog", WalletManager.this.TAG + "getShareAppData==" + response);
                    purseRechargeDataInterface.onSuccess(rechargeDataBean);
                }

            }

            @Override
            public void onFailure(HttpException e, Response<RechargeDataBean> response) {
                super.onFailure(e, response);
                // This method reports failures through dealErrorResponse with the response text.
                // getPurse and getPurseLogs pass failures only to the base listener.
                BaseHttpManager.dealErrorResponse(activity, response.toString());
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    public void getPurse() {
        final String access_token = EncryptionManager.getAccessToken();
        JsonAbsRequest<PurseBeanResponse> request = new JsonAbsRequest<PurseBeanResponse>(APIURL.URL_GET_PURSE() + access_token) {};
        request.setHttpListener(new HttpListener<PurseBeanResponse>() {
            @Override
            public void onSuccess(PurseBeanResponse bean, Response<PurseBeanResponse> response) {
                super.onSuccess(bean, response);
                // Same success rule as the recharge data call: errorCode "1" goes to the listener,
                // anything else goes to dealError.
                if (!bean.getErrorCode().equals("1")) {
                    BaseHttpManager.dealError(activity, bean);
                } else {
                    XLog.i("applog", WalletManager.this.TAG + "getPurseLogsbaadf==" + response);
                    purseListener.onSuccess(bean);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<PurseBeanResponse> response) {
                super.onFailure(e, response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    public void getPurseLogs() {
        String access_token = EncryptionManager.getAccessToken();
        JsonAbsRequest<PurseLogsBean> request = new JsonAbsRequest<PurseLogsBean>(APIURL.URL_GET_PURSE_LOGS() + access_token) {};
        request.setHttpListener(new HttpListener<PurseLogsBean>() {
            @Override
            public void onSuccess(PurseLogsBean purseLogsBean, Response<PurseLogsBean> response) {
                super.onSuccess(purseLogsBean, response);
                XLog.i("applog", WalletManager.this.TAG + "getPurseLogs==" + response);
                // The logs bean reaches the callback without any errorCode check, unlike the two
                // methods above.
                purseLogsInterface.onGetSuccess(purseLogsBean);
            }

            @Override
            public void onFailure(HttpException e, Response<PurseLogsBean> response) {
                super.onFailure(e, response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    /**
     * payType is sent as text, so 2 becomes "2". price is passed through as given.
     */
    public void rechargeAdd(final int payType, final String price) {
        final String url = APIURL.URL_PURSE_RECHARGE_ADD();
        JsonAbsRequest<WeixinResponse> request = new JsonAbsRequest<WeixinResponse>(url) {};
        request.setMethod(HttpMethods.Post)
                .setHttpListener(new HttpListener<WeixinResponse>() {
                    @Override
                    public void onSuccess(WeixinResponse weixinResponse, Response<WeixinResponse> response) {
                        super.onSuccess(weixinResponse, response);
                        // Logs only the part of the response text that starts at "httpBody".
                        int bodyIndex = response.toString().indexOf("httpBody");
                        XLog.i("applog", "FAsdfadfagh==" + response.toString().substring(bodyIndex));
                        // The waiting toast shows before either payment SDK opens.
                        ToastUtil.showLongToast(activity, com.zennovex.peng.R.string.waiting);
                        // Any payType other than PayManager.PAYTYPE_ALIPAY takes the WeChat
                        // branch.
                        if (payType == PayManager.PAYTYPE_ALIPAY) {
                            IPay iPay = PayBuilder.getObj(activity, PayManager.PAYTYPE_ALIPAY, PayOrderActivity.OPENTYPE_RECHARGE);
                            // Alipay receives only the sign field of the result as its order
                            // string.
                            iPay.start(weixinResponse.getResult().getSign());
                        } else {
                            PayReq req = new PayReq();
                            req.appId = weixinResponse.getResult().getAppid();
                            req.partnerId = weixinResponse.getResult().getPartnerid();
                            req.prepayId = weixinResponse.getResult().getPrepayid();
                            req.nonceStr = weixinResponse.getResult().getNoncestr();
                            req.timeStamp = weixinResponse.getResult().getTimestamp();
                            req.packageValue = weixinResponse.getResult().getPackageX();
                            req.sign = weixinResponse.getResult().getSign();
                            // The order number goes both into extData and into
                            // MyApplication.out_code.
                            req.extData = weixinResponse.getResult().getOut_trade_no();
                            MyApplication.out_code = weixinResponse.getResult().getOut_trade_no();
                            // out_code and wx_paytype are set before sendReq, so any code reading
                            // these statics after the WeChat request sees this recharge's order
                            // and type.
                            MyApplication.wx_paytype = WxPaytype.RECHARGE;
                            MyApplication.getApi().sendReq(req);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<WeixinResponse> response) {
                        super.onFailure(e, response);
                        XLog.i("applog", "rechargeADDffff:" + response);
                        ToastUtil.showLongToast(activity, com.zennovex.peng.R.string.submit_failed);
                    }
                });
        // The token is sent twice: inside the Param and in the outer request.
        String access_token = EncryptionManager.getAccessToken();
        RechargeAddRequest.Param param = new RechargeAddRequest.Param(access_token, payType + "", price);
        request.setHttpBody(new JsonBody(new RechargeAddRequest(access_token, param)));
        LiteHttpUtils.getInstance().executeAsync(request);
    }


}
