/*
 * Runs in-app purchases for courses, scenic spots and member orders. It posts an order to the
 * backend and passes the signed result either to the Alipay flow through PayBuilder or to the
 * WeChat SDK as a PayReq, then asks the backend whether payment succeeded and announces the
 * outcome over EventBus. Each instance holds the host activity, a purchase dialog and optional
 * listeners. Cross-screen state lives in static fields (PAYTYPE, opentype, jump_type, tmpScenicId,
 * list) and in MyApplication fields (order_id, out_code, wx_paytype, obj_type) that later steps
 * read back. Callers set PAYTYPE, and opentype where relevant, before pay or payCourse, and set a
 * CheckPayListener before checkIsPay.
 */
package com.jalvino.thailandtong.presenter.user;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.config.constant.WxPaytype;
import com.jalvino.thailandtong.config.event.RefreshCouponEvent;
import com.jalvino.thailandtong.model.bean.Good;
import com.jalvino.thailandtong.model.bean.SalesPackage;
import com.jalvino.thailandtong.model.bean.request.CheckIsPayRequest;
import com.jalvino.thailandtong.model.bean.request.PayCourseRequest;
import com.jalvino.thailandtong.model.bean.request.WeixinPayRequest;
import com.jalvino.thailandtong.model.bean.response.AreaBean;
import com.jalvino.thailandtong.model.bean.response.CartBean;
import com.jalvino.thailandtong.model.bean.response.CheckIsPayResponse;
import com.jalvino.thailandtong.model.bean.response.CoursePayResponse;
import com.jalvino.thailandtong.model.bean.response.PrePayInfo;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailResponseBean;
import com.jalvino.thailandtong.model.bean.response.WeixinResponse;
import com.jalvino.thailandtong.presenter.pay.PayBuilder;
import com.jalvino.thailandtong.presenter.scenic.ScenicDetailManager;
import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.jalvino.thailandtong.view.activity.course.OrderCourseActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.jalvino.thailandtong.view.activity.user.order.OrderActivity;
import com.jalvino.thailandtong.view.activity.user.shoppingcart.CountOrderActivity;
import com.jalvino.thailandtong.view.activity.user.shoppingcart.PayOrderActivity;
import com.jalvino.thailandtong.view.widget.customdialog.WeixinPayDialog;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.eventbean.ClearMyDataEvent;
import com.bratetra.basecomponet.common.eventbean.JumpEvent;
import com.bratetra.basecomponet.common.eventbean.OrderEvent;
import com.bratetra.basecomponet.common.presenter.BaseHttpManager;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.presenter.EventManager;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.DialogUtil;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PayManager {
    /**
     * Created in the constructor. showPayDialog replaces it with a fresh instance on every call,
     * while showScenicPayDialog reconfigures and reuses whatever instance is current.
     */
    private WeixinPayDialog mWeixinPayDialog;
    /**
     * One-item cart built by a dialog confirmation and sent as the "data" extra; static, so every
     * confirmation on any instance overwrites it.
     */
    private static ArrayList<CartBean> list;
    private Activity activity;
    // 微信支付
    public static int PAYTYPE_WECHAT = 1;
    // 余额支付
    public static int PAYTYPE_WALLET = 3;
    //支付宝支付
    public static int PAYTYPE_ALIPAY=5;
    /**
     * Never assigned in this class. pay treats PAYTYPE_WALLET as settled immediately and payCourse
     * does not. PAYTYPE_ALIPAY goes to PayBuilder, and any other value, including the default 0,
     * takes the WeChat branch.
     */
    public static int PAYTYPE;
    /**
     * Progress dialog shown while showWeixinPay fetches scenic details; exposed through
     * getmDialogUtil.
     */
    DialogUtil mDialogUtil;


    // 标记最新支付的景点 ID
    public static int tmpScenicId = 0;

    /**
     * Must be set before checkIsPay, which calls it on both success and failure without a null
     * check.
     */
    private CheckPayListener checkPayListener;
    /**
     * Static although written through an instance setter, so the last setOpentype call on any
     * PayManager wins. It is passed to PayBuilder and compared with
     * PayOrderActivity.OPENTYPE_RECHARGE in checkPay.
     */
    public static int opentype;
    /**
     * Set to 1 when a dialog confirmation finds the user logged out; nothing in this class resets
     * it.
     */
    public static int jump_type = 0;

    public void setOpentype(int opentype) {
        this.opentype = opentype;
    }

    public void setCheckPayListener(CheckPayListener checkPayListener) {
        this.checkPayListener = checkPayListener;
    }

    /**
     * Receives the parsed checkIsPay response, or null when the request fails.
     */
    public interface CheckPayListener {
        void onSuccess(CheckIsPayResponse bean);
    }


    public void setClickListner(ClickListener clickListner) {
        this.clickListner = clickListner;
    }

    /**
     * Optional; activate clicks from either purchase dialog are forwarded only when this is
     * non-null.
     */
    ClickListener clickListner;

    public interface ClickListener {
        void onActivateClick(int salesId);
    }

    /**
     * Registers with the default EventBus, which needs at least one onEvent method; the empty
     * onEventMainThread(JumpEvent) below provides it.
     */
    public PayManager(Activity activity) {
        this.activity = activity;
        mWeixinPayDialog = new WeixinPayDialog(activity);
        mDialogUtil = new DialogUtil(activity);
        EventBus.getDefault().register(this);
    }


    /**
     * Wallet top-up: builds no request here and hands all four values to
     * WalletManager.rechargeAdd.
     */
    public void pay(int amount, String body, String notifyUrl, String type) {
        WalletManager manager = new WalletManager(activity);
        manager.rechargeAdd(amount, body, notifyUrl, type);
    }

    /**
     * Field mapping as coded: out_trade_no goes into phone, product_desc into price_type,
     * orders_source into biz_from, and the static PAYTYPE into pay_type. The amount string is not
     * sent; it is only parsed to detect a free course.
     */
    public void payCourse(String amount, String out_trade_no, String product_no, String product_desc, String order_id, String orders_source, String coupon_id) {
        String url = APIURL.URL_COURSE_PAY();
        PayCourseRequest request = new PayCourseRequest();
        request.setPhone(out_trade_no);
        request.setPrice_type(product_desc);
        request.setProduct_no(product_no);
        request.setPay_type(PAYTYPE);
        request.setOrder_id(order_id);
        request.setBiz_from(orders_source);
        request.setCoupon_id(coupon_id);
        AbstractRequest<CoursePayResponse> nestRequest = new JsonAbsRequest<CoursePayResponse>(url, request) {
        }.setHttpListener(new HttpListener<CoursePayResponse>() {
            @Override
            public void onSuccess(CoursePayResponse data, Response<CoursePayResponse> response) {
                super.onSuccess(data, response);

                XLog.i("ycc","Adfasdfafaaa=="+response);
                // Logs only the part of the response's string form from "httpBody" onward.
                int wechat=response.toString().indexOf("httpBody");
                String wechaaa=response.toString().substring(wechat);
                XLog.i("ycc","wechaaasd=="+wechaaa);

                // A null body reports failure to payInterface without a toast.
                if (data == null) {
                    sendMessage();
                    return;
                }

                // Error code "507" is shown as already paid and also reported through the failure
                // callback.
                if (data.getErrorCode().equals("507")) {
                    ToastUtil.showLongToast(activity, R.string.already_paid);
                    sendMessage();
                    return;
                } else {

                    // Starts at -1 so an unparsable amount counts as non-free. For example, "abc"
                    // stays -1 and takes the paid route, while "0.00" parses to 0 and takes the
                    // free route.
                    float price_int = -1;
                    try {
                        price_int = Float.parseFloat(amount);
                        Log.e("price_int", "" + price_int);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Any code other than "1" stops here, even for a free course; pay handles a
                    // zero price differently.
                    if (!data.getErrorCode().equals("1")) {
                        ToastUtil.showLongToast(activity, data.getErrorMsg());
                        sendMessage();
                        return;
                    } else {
                        PrePayInfo info = null;

                        try {
                            // A null unified-order result aborts with the server's message.
                            // Exceptions from missing nested objects are caught and leave info
                            // null.
                            if (data.getResult().getUnifiedorder().getResult() == null) {
                                ToastUtil.showLongToast(activity, data.getResult().getUnifiedorder().getErrorMsg());
                                return;
                            }
                            info = data.getResult().getUnifiedorder().getResult().getPrepay_info();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Free course: skips the SDK and confirms through checkPayCourse. If info
                        // is null, the NullPointerException is caught and control falls through to
                        // the null check below.
                        if (price_int == 0) {
                            try {
                                ToastUtil.showLongToast(activity, "购买成功");
                                checkPayCourse(info.getOrder_id());
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        if (info == null) {
                            ToastUtil.showLongToast(activity, "服务器返回字段格式错误");
                            return;
                        }
                        ToastUtil.showLongToast(activity, R.string.waiting);


                        // Alipay needs only the signed string; opentype travels with it into
                        // PayBuilder.
                        if (PAYTYPE == PAYTYPE_ALIPAY) {
                            PayBuilder.getObj(activity, PAYTYPE_ALIPAY,opentype).start(info.getSign());
                        } else {
                            PayReq req = new PayReq();
                            req.appId = info.getAppid();
                            req.partnerId = info.getPartnerid();
                            req.prepayId = info.getPrepayid();
                            req.nonceStr = info.getNoncestr();
                            req.timeStamp = info.getTimestamp();
                            req.packageValue = info.getPackageX();
                            req.sign = info.getSign();
                            req.extData = info.getOut_trade_no();
                            // The order id, trade number and course pay kind are stored
                            // application-wide just before sendReq, so they outlive this callback.
                            // checkPayCourse later reads out_code for its OrderEvent.
                            MyApplication.order_id = info.getOrder_id();
                            MyApplication.out_code = info.getOut_trade_no();
                            MyApplication.wx_paytype = WxPaytype.PAY_COURSE;
                            MyApplication.getApi().sendReq(req);

                        }

                    }
                }
            }

            // A network failure only shows a toast; payInterface is not notified on this path.
            @Override
            public void onFailure(HttpException e, Response<CoursePayResponse> response) {
                super.onFailure(e, response);
                ToastUtil.showLongToast(activity, R.string.network_unusable);
            }
        });

        LiteHttpUtils.getInstance().executeAsync(nestRequest);

    }

    /**
     * Generic purchase. obj_type 4 switches to the member-order endpoint, and checkPay later uses
     * MyApplication.obj_type to pick the matching check URL.
     */
    public void pay( String price, final String phone,final String productNo, String priceType,  String outTradeNo,final  int obj_type,String bizFrom,String couponId,final String extra) {

        String url = APIURL.URL_PAY();
        if (obj_type == 4) {
            url = APIURL.URL_PAYLHHY();
        }
        AbstractRequest<WeixinResponse> request = new JsonAbsRequest<WeixinResponse>(url) {
        };
        // Bundles PAYTYPE, the current access token and the order fields into the JSON body posted
        // below.
        WeixinPayRequest.Param param = new WeixinPayRequest.Param(PAYTYPE, EncryptionManager.getAccessToken(), price, phone,
                productNo, priceType,obj_type,bizFrom,couponId,extra);
        // The trade number is attached only when it is non-empty, so null and "" are both omitted.
        if (null != outTradeNo && !"".equals(outTradeNo)) {
            param.setOutTradeNo(outTradeNo);
        }

        XLog.i("fxp", param.toString());

        request.setMethod(HttpMethods.Post)
                .setHttpBody(new JsonBody(new WeixinPayRequest(param)))
                .setHttpListener(new HttpListener<WeixinResponse>() {
                    @Override
                    public void onSuccess(WeixinResponse data, Response<WeixinResponse> response) {
                        super.onSuccess(data, response);

                        XLog.i("ycc","Adfasdfafaaa=="+response);
                        int wechat=response.toString().indexOf("httpBody");
                        String wechaaa=response.toString().substring(wechat);
                        XLog.i("ycc","wechaaasd=="+wechaaa);

                        if (data == null) {
                            sendMessage();
                            return;
                        }

                        if (data.getErrorCode().equals("507")) {
                            ToastUtil.showLongToast(activity, R.string.already_paid);
                            sendMessage();
                            return;
                        } else {

                            // As in payCourse, -1 marks an unparsable price as non-free.
                            float price_int = -1;
                            try {
                                price_int = Float.parseFloat(price);
                                Log.e("price_int", "" + price_int);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A zero price continues even on an error code. For example, price "0"
                            // with code "3" still reaches the success branch, while price "10"
                            // with code "3" shows the message and fails.
                            if (!data.getErrorCode().equals("1") && price_int != 0) {
                                ToastUtil.showLongToast(activity, data.getErrorMsg());
                                sendMessage();
                                return;
                            } else {
                                WeixinResponse.Result info = data.getResult();
                                // obj_type is stored globally before the status check or the SDK
                                // call because checkPay reads MyApplication.obj_type to choose the
                                // member-order check URL. checkPay resets it to 0 only after a
                                // successful member payment.
                                MyApplication.obj_type = obj_type;
                                // Wallet payments and free items need no SDK step: the cached
                                // personal data is cleared and checkPay confirms the trade number
                                // straight away.
                                if (PAYTYPE == PAYTYPE_WALLET || price_int == 0) {


                                    ToastUtil.showLongToast(activity, "购买成功");
                                    new MyDataManager(activity).clearMyDataCache();
                                    checkPay(info.getOut_trade_no());
                                    return;
                                }


                                ToastUtil.showLongToast(activity, R.string.waiting);


                                if (PAYTYPE == PAYTYPE_ALIPAY) {
                                    // out_code is recorded before PayBuilder starts, so it holds
                                    // this trade number during the Alipay flow.
                                    MyApplication.out_code = info.getOut_trade_no();

                                    PayBuilder.getObj(activity, PAYTYPE_ALIPAY,opentype).start(info.getSign());
                                } else {

                                    // WeChat route: copies every signed field from the server into
                                    // the SDK request and stores the trade number and
                                    // BUYSCENICORCOUNTRY pay kind application-wide before sending.
                                    PayReq req = new PayReq();
                                    req.appId = info.getAppid();
                                    req.partnerId = info.getPartnerid();
                                    req.prepayId = info.getPrepayid();
                                    req.nonceStr = info.getNoncestr();
                                    req.timeStamp = info.getTimestamp();
                                    req.packageValue = info.getPackageX();
                                    req.sign = info.getSign();
                                    req.extData = info.getOut_trade_no();
                                    MyApplication.out_code = info.getOut_trade_no();
                                    MyApplication.wx_paytype = WxPaytype.BUYSCENICORCOUNTRY;
                                    MyApplication.getApi().sendReq(req);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<WeixinResponse> response) {
                        super.onFailure(e, response);
                        ToastUtil.showLongToast(activity, R.string.network_unusable);
                    }
                });

        XLog.i("fxp", request.getHttpBody().toString());
        LiteHttpUtils.getInstance().executeAsync(request);
    }


    /**
     * Logged-out users get the scenic id parked in tmpScenicId and are sent to login. With a bean
     * the dialog opens at once; otherwise the details are fetched first, provided the network is
     * up.
     */
    public void showWeixinPay(final int scenicId, final String scenicPrice, final ScenicDetailBean bean) {
        XLog.e("showWeixinPay", "showWeixinPay");
        if (!SmuserManager.isLogin()) {
            tmpScenicId = scenicId;
            BaseActivity.open(activity, LoginActivity.class);
            return;
        }

        XLog.i("ycc","Gaoqgshow=="+scenicId+"###"+scenicPrice);
        if (bean != null) {
            showScenicPayDialog(scenicId, scenicPrice, null, bean);
        } else {
            // 没有景点详情时先从服务器获取
            if (!NetUtils.isConnected()) {
                ToastUtil.showLongToast(activity, R.string.network_unusable);
                return;
            }
            // Shows the progress dialog only if it is not already up; onFinish dismisses it before
            // building the purchase dialog.
            if (mDialogUtil != null && !mDialogUtil.isShowing()) {
                mDialogUtil.show();
            }
            ScenicDetailManager manager = new ScenicDetailManager(activity);
            manager.setIGetScenicDetail(new ScenicDetailManager.IGetScenicDetail() {
                @Override
                public void onFinish(ScenicDetailResponseBean scenicDetailResponseBean) {
                    mDialogUtil.dismiss();
                    showScenicPayDialog(scenicId, scenicPrice, scenicDetailResponseBean, null);
                }
            });
            // The result arrives through the IGetScenicDetail callback set just above, which must
            // be registered before this call.
            manager.getScenicDetail(scenicId,0);
        }

    }

    /**
     * Prefers the passed bean and falls back to the scenic object inside the response. If neither
     * exists it returns silently, after LoadingDialog has already been dismissed.
     */
    private void showScenicPayDialog(int scenicId, String scenicPrice, ScenicDetailResponseBean scenicDetailResponseBean, ScenicDetailBean bean) {
        LoadingDialog.DDismiss();
        if (bean == null) {
            if (scenicDetailResponseBean != null
                    && scenicDetailResponseBean.getResult() != null
                    && scenicDetailResponseBean.getResult().getScenic() != null) {
                bean = scenicDetailResponseBean.getResult().getScenic();
            } else {
                return;
            }
        }


        mWeixinPayDialog.setScenicId(scenicId);
        mWeixinPayDialog.setPrice(scenicPrice);
        mWeixinPayDialog.setScenicName(bean.getName());
        mWeixinPayDialog.setBpots_cnt(bean.getBpots_cnt());
        mWeixinPayDialog.setGoods(bean.getGoods());

        // Final copy so the anonymous listener can read the resolved bean.
        final ScenicDetailBean scenicDetailBean = bean;
        mWeixinPayDialog.setListener(new WeixinPayDialog.OnEnterPayListener() {
            @Override
            public void onEnterPay(SalesPackage sp) {

                mWeixinPayDialog.dismiss();
                CartBean cb = null;
                // Without a package, the cart item is the whole scenic spot: type 1, an empty
                // product number, and city and country from the detail. With a package, it uses
                // the package's id, type, price and product number, with an empty city.
                if (sp == null) {
                    String name = scenicDetailBean.getName();
                    int id = scenicDetailBean.getId();
                    cb = new CartBean(id + "", name, scenicDetailBean.getCity().getName(), scenicDetailBean.getCountry().getName(), scenicDetailBean.getIntro_pic_id(),
                            scenicPrice, 1, "");
                } else {
                    String country = null == scenicDetailBean.getCountry() ? "" : scenicDetailBean.getCountry().getName();
                    cb = new CartBean(sp.getObj_id() + "", sp.getProduct_name(), "", country, sp.getPic_url(), sp.getPrice(), sp.getObj_type(),
                            sp.getProduct_no());

                }
                Intent intent = new Intent(activity, CountOrderActivity.class);
                // A new single-item list replaces the static one on each confirmation before being
                // put into the intent.
                list = new ArrayList<CartBean>();
                list.add(cb);
                intent.putExtra("data", list);
                // Logged-out users go to login with jump_type 1 instead of to CountOrderActivity;
                // the cart stays in the static list.
                if (!SmuserManager.isLogin()) {
                    jump_type = 1;
                    BaseActivity.open(activity, LoginActivity.class);
                } else {
                    activity.startActivity(intent);
                }

            }

            @Override
            public void onActivateClick(int position) {
                if (clickListner != null)
                    clickListner.onActivateClick(position);
            }
        });

        // Skips show when the dialog is already visible or the activity is finishing, since
        // showing a window on a finishing activity can fail.
        if (!mWeixinPayDialog.isShowing() && !activity.isFinishing()) {
            mWeixinPayDialog.show();
        }
    }

    /**
     * Must be called before showPayDialog to list goods; otherwise the dialog receives null.
     */
    public void setGoods(Good goods) {
        this.goods = goods;
    }

    private Good goods;

    /**
     * Builds a new dialog from the bean's own price. Country comes from areas[0] and city from
     * areas[1]: with two areas both are filled, with one the city stays "", with none both stay
     * "".
     */
    public void showPayDialog(final ScenicDetailBean scenicDetailBean) {
        XLog.e("showPayDialog", "showPayDialog");
        mWeixinPayDialog = new WeixinPayDialog(activity);
        mWeixinPayDialog.setScenicId(scenicDetailBean.getId());
        mWeixinPayDialog.setPrice(scenicDetailBean.getPrice());
        mWeixinPayDialog.setBpots_cnt(scenicDetailBean.getBpots_cnt());
        mWeixinPayDialog.setScenicName(scenicDetailBean.getName());
        mWeixinPayDialog.setGoods(goods);

        mWeixinPayDialog.setListener(new WeixinPayDialog.OnEnterPayListener() {
            @Override
            public void onEnterPay(SalesPackage sp) {
                mWeixinPayDialog.dismiss();
                Intent intent = new Intent(activity, CountOrderActivity.class);
                CartBean cb = null;
                if (sp == null) {
                    List<AreaBean> areaBeanList = scenicDetailBean.getAreas();
                    String country = "";
                    String city = "";
                    if (null != areaBeanList && areaBeanList.size() > 0) {
                        country = areaBeanList.get(0).getName();
                    }
                    if (null != areaBeanList && areaBeanList.size() > 1) {
                        city = areaBeanList.get(1).getName();
                    }
                    cb = new CartBean(scenicDetailBean.getId() + "", scenicDetailBean.getName(), city, country, scenicDetailBean.getIntro_pic_id(),
                            scenicDetailBean.getPrice(), 1, "");
                } else {
                    String country = "";
                    if (null != scenicDetailBean.getCountry()) {
                        country = scenicDetailBean.getCountry().getName();
                    }
                    cb = new CartBean(sp.getObj_id() + "", sp.getProduct_name(), "", country, sp.getPic_url(), sp.getPrice(), sp.getObj_type(), sp.getProduct_no());
                }
                list = new ArrayList<CartBean>();
                list.add(cb);
                intent.putExtra("data", list);
                if (!SmuserManager.isLogin()) {
                    jump_type = 1;
                    BaseActivity.open(activity, LoginActivity.class);
                } else {
                    activity.startActivity(intent);
                }

            }

            @Override
            public void onActivateClick(int position) {
                if (clickListner != null) {

                    clickListner.onActivateClick(position);
                }
            }
        });

        if (!mWeixinPayDialog.isShowing() && !activity.isFinishing()) {
            mWeixinPayDialog.show();
        }
    }

    /**
     * 检测支付是否成功
     *
     * @param out_trade_no
     */
    public void checkPay(final String out_trade_no) {
        LoadingDialog.DShow(activity);
        String url = APIURL.URL_CHECK_WEIXIN_PAY();
        if (MyApplication.obj_type == 4) {
            url = APIURL.URL_CHECK_WEIXIN_PAYmember_order();
        }
        url = url + out_trade_no;
        XLog.i("ycc","wwwxxxpa=="+url);
        AbstractRequest<BaseResponseBean> request = new JsonAbsRequest<BaseResponseBean>(url) {
        };

        request.setHttpListener(new HttpListener<BaseResponseBean>() {
            @Override
            public void onSuccess(final BaseResponseBean data, Response<BaseResponseBean> response) {
                super.onSuccess(data, response);
                XLog.i("ycc","zfffff111bbb"+response);
                LoadingDialog.DDismiss();
                // Code "1" means the backend recorded the payment; any other code just shows the
                // server message.
                if (data.getErrorCode().equals("1")) {
                    //  支付成功
                    XLog.i("测试微信支付", data.toString() + "");

                    // ClearMyDataEvent and OrderEvent(TRUE) are posted before the branches, so
                    // subscribers are notified for both member and ordinary purchases.
                    ClearMyDataEvent clearMyDataEvent = new ClearMyDataEvent();
                    EventBus.getDefault().post(clearMyDataEvent);
                    OrderEvent ev = new OrderEvent(Boolean.TRUE);
                    ev.setOut_trade_no(out_trade_no);
                    EventBus.getDefault().post(ev);


                    // Member purchase: obj_type is reset to 0 and a RefreshCouponEvent is posted.
                    // Unless the payment came from the web page, this activity finishes and the
                    // member success page opens.
                    if (MyApplication.obj_type == 4) {
                        MyApplication.obj_type = 0;

                        RefreshCouponEvent event = new RefreshCouponEvent();
                        EventBus.getDefault().post(event);
                        if (!WebActivity.isPayFromWeb) {
                            activity.finish();
                            WebActivity.open(activity, "", APIURL.URL_LHHYSUCCs(), 0);
                        }
                    } else {
                        EventManager.updateMineNum();
                        // Recharges stop after the count update. Other purchases open the order
                        // list with "1" unless the payment started from the web page.
                        if (opentype == PayOrderActivity.OPENTYPE_RECHARGE) {
                            return;
                        } else {
                            if (!WebActivity.isPayFromWeb) {
                                OrderActivity.open(activity, "1");
                            }
                        }
                    }


                } else {
                    ToastUtil.showLongToast(activity, data.getErrorMsg());
                }
            }

            @Override
            public void onFailure(HttpException e, Response<BaseResponseBean> response) {
                super.onFailure(e, response);
                // Failures go to the shared error handler with the response text; no event is
                // posted.
                BaseHttpManager.dealErrorResponse(activity, response.toString());
            }
        });

        LiteHttpUtils.getInstance().executeAsync(request);
    }

    /**
     * Course confirmation: ?id= is appended only for a non-empty order id, so an empty id queries
     * the bare detail URL.
     */
    public void checkPayCourse(final String order_id) {
        LoadingDialog.DShow(activity);
        String url = APIURL.URL_COURSE_ORDER_DETAIL();
        if (null != order_id && !"".equals(order_id)) {
            url = url + "?id=" + order_id;
        }
        AbstractRequest<BaseResponseBean> request = new JsonAbsRequest<BaseResponseBean>(url) {
        };

        request.setHttpListener(new HttpListener<BaseResponseBean>() {
            @Override
            public void onSuccess(final BaseResponseBean data, Response<BaseResponseBean> response) {
                super.onSuccess(data, response);
                LoadingDialog.DDismiss();
                XLog.i("ycc","zfffff111bbb"+response);
                // A null body still opens the course order list, unless the payment came from the
                // web page.
                if (null == data) {
                    if (!WebActivity.isPayFromWeb) {
                        OrderCourseActivity.open(activity);
                    }
                    return;
                }

                if (data.getErrorCode().equals("1")) {
                    //  支付成功
                    XLog.i("测试微信支付", data.toString() + "");

                    OrderEvent ev = new OrderEvent(Boolean.TRUE);
                    // The trade number comes from MyApplication.out_code, which payCourse sets
                    // only on its WeChat route. On the free-course route it holds whatever value
                    // was last stored there.
                    ev.setOut_trade_no(MyApplication.out_code);
                    ev.setOrder_id(order_id);
                    EventBus.getDefault().post(ev);


                    EventManager.updateMineNum();

                    if (!WebActivity.isPayFromWeb) {
                        OrderCourseActivity.open(activity);
                    }

                } else {
                    ToastUtil.showLongToast(activity, data.getErrorMsg());
                }
            }

            @Override
            public void onFailure(HttpException e, Response<BaseResponseBean> response) {
                super.onFailure(e, response);
                BaseHttpManager.dealErrorResponse(activity, response.toString());
            }
        });

        LiteHttpUtils.getInstance().executeAsync(request);
    }

    /**
     * Intentionally empty; it gives the EventBus registration in the constructor a subscriber
     * method.
     */
    public void onEventMainThread(JumpEvent event) {
    }

    /**
     * Failure is reported only when a PayInterface has been assigned.
     */
    private void sendMessage() {
        if (null != payInterface)
            payInterface.onFail();
    }

    private PayInterface payInterface;

    public interface PayInterface {
        void onFail();
    }

    public void setFromWeb(boolean fromWeb) {
    }

    /**
     * The URL is built as URL_CHECK_PAY() + trade number + "/pay_status/v2"; for example, "T1"
     * gives ".../T1/pay_status/v2". The body carries the access token.
     */
    public void checkIsPay(String out_trade_no) {
        String url = APIURL.URL_CHECK_PAY() + out_trade_no + "/" + "pay_status" + "/" + "v2";
        CheckIsPayRequest request = new CheckIsPayRequest(EncryptionManager.getAccessToken());
        AbstractRequest<CheckIsPayResponse> nestRequest = new JsonAbsRequest<CheckIsPayResponse>(url, request) {
        }.setHttpListener(new HttpListener<CheckIsPayResponse>() {
            @Override
            public void onSuccess(CheckIsPayResponse data, Response<CheckIsPayResponse> response) {
                super.onSuccess(data, response);
                checkPayListener.onSuccess(data);

            }

            @Override
            public void onFailure(HttpException e, Response<CheckIsPayResponse> response) {
                super.onFailure(e, response);
                BaseHttpManager.dealErrorResponse(activity, response.toString());
                // After the shared error handling, the listener still gets a call, with null, so
                // callers must handle a null response.
                checkPayListener.onSuccess(null);

            }
        });

        LiteHttpUtils.getInstance().executeAsync(nestRequest);
    }

    public DialogUtil getmDialogUtil() {
        return mDialogUtil;
    }
}
