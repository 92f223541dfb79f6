/*
 * Drives purchases: a wallet recharge, an order payment by wallet, Alipay or WeChat, a purchase
 * dialog for a scenic item, and payment-status checks. The order pay method posts the order and
 * branches on the returned error code and on the static PAYTYPE, either verifying at once with
 * checkPay or handing the signed result to the chosen payment app. PAYTYPE and opentype are
 * static, so every instance shares them, and callers set them before paying. Failures reach the
 * caller through the optional PayInterface. checkIsPay answers through CheckPayListener.
 */
package com.zennovex.peng.presenter.user;

import android.app.Activity;
import android.content.Intent;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.eventbean.OrderEvent;
import com.bratetra.basecomponet.common.presenter.BaseHttpManager;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.presenter.EventManager;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zennovex.peng.MyApplication;
import com.zennovex.peng.R;
import com.zennovex.peng.config.constant.WxPaytype;
import com.zennovex.peng.model.bean.request.CheckIsPayRequest;
import com.zennovex.peng.model.bean.request.WeixinPayRequest;
import com.zennovex.peng.model.bean.response.CartBean;
import com.zennovex.peng.model.bean.response.CheckIsPayResponse;
import com.zennovex.peng.model.bean.response.ScenicDetailBean;
import com.zennovex.peng.model.bean.response.ScenicDetailResponseBean;
import com.zennovex.peng.model.bean.response.WeixinResponse;
import com.zennovex.peng.presenter.pay.IPay;
import com.zennovex.peng.presenter.pay.PayBuilder;
import com.zennovex.peng.presenter.scenic.ScenicDetailManager;
import com.zennovex.peng.view.activity.user.LoginActivity;
import com.zennovex.peng.view.activity.user.order.OrderActivity;
import com.zennovex.peng.view.activity.user.shoppingcart.CountOrderActivity;
import com.zennovex.peng.view.activity.user.shoppingcart.PayOrderActivity;
import com.zennovex.peng.view.widget.customdialog.WeixinPayDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 第三方支付总管理类
 */

public class PayManager{

    /**
     * These channel codes and PAYTYPE are mutable statics. PAYTYPE is read when the request is
     * built and again when the response arrives.
     */
    public static int PAYTYPE_WECHAT=1;
    public static int PAYTYPE_ALIPAY=5;
    public static int PAYTYPE_WALLET=3;
    /**
     * Default 0 matches none of the channel codes. A "1" response then fails the wallet test (3)
     * and the Alipay test (5), so it takes the WeChat branch.
     */
    public static int PAYTYPE=0;
    /**
     * Static, so the instance getter and setter below read and write one value shared by all
     * PayManager objects.
     */
    public static int opentype;

    public int getOpentype() {
        return opentype;
    }

    public void setOpentype(int opentype) {
        PayManager.opentype = opentype;
    }

    private Activity activity;
    private CartManager mCartManager;

    private PayInterface payInterface;
    /**
     * Optional; sendMessage checks for null before calling it.
     */
    public void setListener(PayInterface payInterface){
        this.payInterface = payInterface;
    }

    /**
     * Called when the order response is empty, when the error code is 507 or when the code is
     * unrecognised. It is not called on a network failure, which only shows a toast.
     */
    public interface PayInterface{
        void onFail();
    }

    private CheckPayListener checkPayListener;

    public void setCheckPayListener(CheckPayListener checkPayListener) {
        this.checkPayListener = checkPayListener;
    }

    /**
     * checkIsPay passes its parsed response here, so set this listener before calling checkIsPay.
     */
    public interface CheckPayListener{
        void onSuccess(CheckIsPayResponse checkIsPayResponse);
    }

    public PayManager(Activity activity){
        this.activity = activity;
        // Both helpers are created once per manager, and the dialog is bound to this activity.
        mWXPayManager = new WeixinPayManager();
        mWeixinPayDialog = new WeixinPayDialog(activity);
    }

    public void pay(int paytype,String mTotalPriceTv){
        // The paytype argument goes straight to the recharge request; the static PAYTYPE is not
        // used on this path.
        WalletManager walletManager = new WalletManager(activity);
        walletManager.rechargeAdd(paytype,mTotalPriceTv);
    }

    /**
     * 发起支付（钱包、支付宝或微信）
     */
    private WeixinPayManager mWXPayManager;
    public void pay(String price,String ids,String telephone,String coupon_id,String out_trade_no){
        String url = APIURL.URL_PAY();
        JsonAbsRequest<WeixinResponse> request = new JsonAbsRequest<WeixinResponse>(url) {};
        // The channel is taken from the static PAYTYPE and the access token is read here, when the
        // request is built.
        WeixinPayRequest.Param param = new WeixinPayRequest.Param(PAYTYPE,EncryptionManager.getAccessToken(),price,ids,telephone,coupon_id);
        // An existing order number is sent only when it is non-null and non-empty; otherwise the
        // parameter is left unset.
        if (out_trade_no!=null && !out_trade_no.equals("")){
            param.setOutTradeNo(out_trade_no);
        }
        XLog.i("fxp",param.toString());
        request.setMethod(HttpMethods.Post)
                .setHttpBody(new JsonBody(new WeixinPayRequest(param)))
                .setHttpListener(new HttpListener<WeixinResponse>(){
                    @Override
                    public void onSuccess(WeixinResponse weixinResponse, Response<WeixinResponse> response) {
                        super.onSuccess(weixinResponse, response);
                        //error_code=1表示获取预支付交易订单成功 error_code=507时表示该订单已支付，不能重复支付
                        XLog.i("ycc","Adfasdfafaaa=="+response);

                        int ss = response.toString().indexOf("httpBody");
                        String sss = response.toString().substring(ss);
                        XLog.i("ycc","wechaaasd=="+sss);

                        // The branches are checked in order: no body, then code 507 (already
                        // paid), then "1" (order created), then any other code. All but "1" end in
                        // the PayInterface failure callback.
                        if (weixinResponse==null){
                            sendMessage();
                        }else if (weixinResponse.getErrorCode().equals("507")){
                            ToastUtil.showLongToast(activity, R.string.already_paid);
                            sendMessage();
                        }else if (weixinResponse.getErrorCode().equals("1")){
                            WeixinResponse.Result result = weixinResponse.getResult();
                            // No external app is opened for the wallet; the returned trade number
                            // is checked at once with checkPay.
                            if (PayManager.PAYTYPE==PayManager.PAYTYPE_WALLET){
                                ToastUtil.showLongToast(activity,"购买成功");
                                checkPay(result.getOut_trade_no());
                            }else {
                                ToastUtil.showLongToast(activity,R.string.waiting);
                                if (PayManager.PAYTYPE==PayManager.PAYTYPE_ALIPAY){//支付宝支付
                                    // The Alipay handler is chosen by channel and by the shared
                                    // opentype, and is started with the signed string from the
                                    // response.
                                    IPay iPay = PayBuilder.getObj(activity, PayManager.PAYTYPE_ALIPAY,opentype);
                                    iPay.start(result.getSign());
                                }else {
                                    PayReq req = new PayReq();
                                    // 微信支付
                                    req.appId = result.getAppid();
                                    req.partnerId = result.getPartnerid();
                                    req.prepayId = result.getPrepayid();//微信返回结果
                                    req.nonceStr = result.getNoncestr();
                                    req.timeStamp = result.getTimestamp();
                                    req.packageValue = result.getPackageX();
                                    req.sign = result.getSign();
                                    // 通过扩展字段带上订单号
                                    req.extData = result.getOut_trade_no();

                                    // The trade number and purchase kind are stored in
                                    // application-wide static fields before the request is sent.
                                    MyApplication.out_code = result.getOut_trade_no();
                                    MyApplication.wx_paytype = WxPaytype.BUYSCENICORCOUNTRY;
                                    MyApplication.getApi().sendReq(req);
                                }
                            }
                        }else{
                            ToastUtil.showLongToast(activity,weixinResponse.getErrorMsg());
                            sendMessage();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<WeixinResponse> response) {
                        super.onFailure(e, response);
                        // Network failure only shows a toast; payInterface is not notified.
                        ToastUtil.showLongToast(activity, R.string.network_unusable);
                    }
                });
        XLog.i("fxp",request.getHttpBody().toString());
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    /**
     * 显示购买弹框
     */
    WeixinPayDialog mWeixinPayDialog;
    /**
     * Loads the scenic detail first and configures the dialog only when that detail arrives.
     * Confirming in the dialog either opens login or goes to the order-submission screen.
     */
    public void showWeixinPay(final int scenicId, final String scenicPrice){

        XLog.i("ycc","Gaoqgshow=="+scenicId+"###"+scenicPrice);

        com.zennovex.peng.presenter.scenic.ScenicDetailManager scenicDetailManager = new ScenicDetailManager(activity);
        scenicDetailManager.setIGetScenicDetail(new ScenicDetailManager.IGetScenicDetail() {
            @Override
            public void onFinish(ScenicDetailResponseBean scenicDetailResponseBean) {

                // The loading dialog is dismissed whatever the result. A null or incomplete
                // response shows no dialog at all.
                LoadingDialog.DDismiss();
                if(scenicDetailResponseBean != null && scenicDetailResponseBean.getResult()!=null&& scenicDetailResponseBean.getResult().getScenic() != null){

                    final ScenicDetailBean scenicDetailBean = scenicDetailResponseBean.getResult().getScenic();

                    mWeixinPayDialog.setScenicId(scenicId);
                    mWeixinPayDialog.setPrice(scenicPrice);
                    mWeixinPayDialog.setListener(new WeixinPayDialog.OnEnterPayListener() {
                        @Override
                        public void onEnterPay() {

                            // Login is checked when the user confirms, not when the dialog opens.
                            // A logged-out user is sent to login and the dialog stays open.
                            if(!SmuserManager.isLogin()){
                                LoginActivity.open(activity, LoginActivity.class);
                            }else{

                                mWeixinPayDialog.dismiss();


                                //跳入提交订单页面
                                CartBean cartBean = new CartBean("" + scenicDetailBean.getId(), scenicDetailBean.getName(), scenicDetailBean.getCity().getName(), scenicDetailBean.getCountry().getName(), scenicDetailBean.getIntro_pic_id(), scenicPrice);

                                Intent intent = new Intent(activity, CountOrderActivity.class);
                                ArrayList<CartBean> list = new ArrayList<>();
                                list.add(cartBean);
                                // The order screen receives a one-item ArrayList under the key
                                // "data".
                                intent.putExtra("data", list);
                                activity.startActivity(intent);
                            }
                        }
                    });
                    // Skips showing when the dialog is already visible or the activity is
                    // finishing, which avoids showing it twice or attaching it to a dying window.
                    if(!mWeixinPayDialog.isShowing() && !activity.isFinishing())
                        mWeixinPayDialog.show();
                }
            }
        });
        scenicDetailManager.getScenicDetail((int)scenicId, 0);

    }

    /**
     * 检查是否到账
     */
    public void checkPay(String trade_no) {
        // The trade number is appended directly to the base check URL.
        String url = APIURL.URL_CHECK_WEIXIN_PAY() + trade_no;
        XLog.i("ycc","wwwxxxpa=="+url);
        JsonAbsRequest<BaseResponseBean> request = new JsonAbsRequest<BaseResponseBean>(url) {
        };
        request.setHttpListener(new HttpListener<BaseResponseBean>() {
            @Override
            public void onSuccess(BaseResponseBean baseResponseBean,
                                  Response<BaseResponseBean> response) {
                super.onSuccess(baseResponseBean, response);
                XLog.i("ycc","zfffff111bbb"+response);
                // "1" means the payment has arrived: an OrderEvent(true) is posted on EventBus,
                // the counts are refreshed, and the order list opens unless opentype is the
                // recharge type.
                if (baseResponseBean.getErrorCode().equals("1")) { // 到账
                    XLog.i("测试微信支付",baseResponseBean.toString());
                    EventBus.getDefault().post(new OrderEvent(true));
                    EventManager.updateMineNum();
                    if (opentype != PayOrderActivity.OPENTYPE_RECHARGE){
                        OrderActivity.open(activity,"1");
                    }
                } else { // 未到账
                    ToastUtil.showLongToast(activity, baseResponseBean.getErrorMsg());
                }
            }

            @Override
            public void onFailure(HttpException e,
                                  Response<BaseResponseBean> response) {
                super.onFailure(e, response);
                // Errors are routed to the shared handler with the response text.
                BaseHttpManager.dealErrorResponse(activity, response.toString());
            }
        });

        LiteHttpUtils.getInstance().executeAsync(request);
    }

    /**
     * Only notifies failure, and only when a listener is set.
     */
    private void sendMessage(){
        if (payInterface!=null){
            payInterface.onFail();
        }
    }

    /**
     * 检查是否支付
     */
    public void checkIsPay(String scenicId){
        // The URL is the base check URL, then the scenic id, then the fixed status path.
        String url = APIURL.URL_CHECK_PAY() + scenicId + "/pay_status/v2";

        CheckIsPayRequest bean = new CheckIsPayRequest(EncryptionManager.getAccessToken());
        // The access token is sent in the request bean passed to the constructor.
        JsonAbsRequest<CheckIsPayResponse> request = new JsonAbsRequest<CheckIsPayResponse>(url,bean) {
        };
        request.setHttpListener(new HttpListener<CheckIsPayResponse>() {
            @Override
            public void onSuccess(CheckIsPayResponse checkIsPayResponse,
                                  Response<CheckIsPayResponse> response) {
                super.onSuccess(checkIsPayResponse, response);
                // The success code is not checked here; the listener receives the raw response and
                // decides.
                checkPayListener.onSuccess(checkIsPayResponse);
            }

            @Override
            public void onFailure(HttpException e,
                                  Response<CheckIsPayResponse> response) {
                super.onFailure(e, response);
                BaseHttpManager.dealErrorResponse(activity, response.toString());
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

}
