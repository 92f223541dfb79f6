/*
 * Loads the user's coupon list and claims a coupon, reporting results through an ICouponList
 * callback, toasts and an EventBus event. Both requests wrap the access token from
 * EncryptionManager in a CouponListRequest and run asynchronously on the shared LiteHttpUtils
 * instance. A list reaches the callback only when errorCode is "1" and it holds at least one
 * coupon. A successful claim posts RefreshCouponEvent instead. Error codes go to
 * BaseHttpManager.dealError and transport failures to dealErrorResponse, both with the
 * constructor's Activity.
 */
package com.jalvino.thailandtong.presenter.user;

import android.app.Activity;

import com.jalvino.thailandtong.config.event.RefreshCouponEvent;
import com.jalvino.thailandtong.model.bean.request.CouponListRequest;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.presenter.BaseHttpManager;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.bratetra.basecomponet.user.model.CouponListBean;

import de.greenrobot.event.EventBus;

public class CouponManager {
    private Activity activity;

    /**
     * Read when the list response arrives; it must be set before getCouponList completes for the
     * list to be delivered.
     */
    private ICouponList iCouponList;

    public CouponManager(Activity activity) {
        this.activity = activity;

    }

    /**
     * 接口回调监听
     *
     * @param iCouponList
     */
    public void setICouponList(ICouponList iCouponList) {
        this.iCouponList = iCouponList;
    }

    /**
     * 获取红包优惠券
     */
    public void getCouponList() {
        String token = EncryptionManager.getAccessToken();
        XLog.i("ycc", "order-token===" + token);
        String url = APIURL.URL_MINE_COUPONLIST();
        CouponListRequest couponListRequest = new CouponListRequest(token);
        AbstractRequest<CouponListBean> abstractRequest = new JsonAbsRequest<CouponListBean>(url, couponListRequest) {
        };
        abstractRequest.setHttpListener(new HttpListener<CouponListBean>() {
            @Override
            public void onSuccess(CouponListBean data, Response<CouponListBean> response) {
                super.onSuccess(data, response);
                if (data.getErrorCode().equals("1")) {
                    // A missing result, a null coupon list or an empty one returns without calling
                    // the callback; for example, size 0 returns and size 1 is delivered.
                    if (data.getResult() != null && data.getResult().getCoupon() != null && data.getResult().getCoupon().size() >= 1) {
                        iCouponList.onSuccess(data);

                    } else {
                        return;
                    }

                    ;
                } else {
                    // Any errorCode other than "1" goes to the shared error handler instead of the
                    // callback.
                    BaseHttpManager.dealError(activity,data);
                }

            }

            @Override
            public void onFailure(HttpException e, Response<CouponListBean> response) {
                super.onFailure(e, response);
                // Failures never reach iCouponList; only the shared error handler sees them.
                BaseHttpManager.dealErrorResponse(activity, response.toString());

            }
        });
        LiteHttpUtils.getInstance().executeAsync(abstractRequest);

    }

    /*绑定/领取*/
    public void addCoupon(){
        // Any exception while building or queueing the request is printed and otherwise ignored.
        try {
            String token = EncryptionManager.getAccessToken();
            XLog.i("ycc", "order-token===" + token);
            String url = APIURL.URL_GIVE_COUPON();
            // The claim request reuses CouponListRequest, so it carries the same access token as
            // the list request.
            CouponListRequest couponListRequest = new CouponListRequest(token);
            AbstractRequest<BaseResponseBean> abstractRequest = new JsonAbsRequest<BaseResponseBean>(url, couponListRequest) {
            };
            abstractRequest.setHttpListener(new HttpListener<BaseResponseBean>() {


                @Override
                public void onSuccess(BaseResponseBean data, Response<BaseResponseBean> response) {
                    super.onSuccess(data, response);

                    // Exceptions while reading the response are caught and printed, so a null
                    // errorCode ends here with no toast or event.
                    try {
                        // On code "1" the server message is shown as a toast and a
                        // RefreshCouponEvent is posted on the default EventBus for subscribers to
                        // reload coupons.
                        if (data.getErrorCode().equals("1")) {
                            ToastUtil.showLongToast(activity,data.getErrorMsg());
                            RefreshCouponEvent refreshCouponEvent = new RefreshCouponEvent();
                            EventBus.getDefault().post(refreshCouponEvent);

                        } else {
                            BaseHttpManager.dealError(activity,data);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onFailure(HttpException e, Response<BaseResponseBean> response) {
                    super.onFailure(e, response);
                    BaseHttpManager.dealErrorResponse(activity, response.toString());

                }
            });
            LiteHttpUtils.getInstance().executeAsync(abstractRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public interface ICouponList {
        void onSuccess(CouponListBean couponListBean);
    }
}
