/*
 * Fetches the coupon list from APIURL.URL_MINE_COUPONLIST() with the access token held by
 * EncryptionManager and passes it to an ICouponList callback. The callback must be set with
 * setICouponList before getCouponList runs. It is called only when the server answers with
 * errorCode "1" and a result holding at least one coupon. Error codes go to
 * BaseHttpManager.dealError and HTTP failures to BaseHttpManager.dealErrorResponse, and neither
 * reaches the callback.
 */
package com.zennovex.peng.presenter.user;

import android.app.Activity;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.presenter.BaseHttpManager;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.user.model.CouponListBean;
import com.zennovex.peng.model.bean.request.CouponListRequest;

/**
 * 获取我的优惠券列表
 */
public class CouponManager {
    private int authCodeTime=0;
    private Activity activity;

    public CouponManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the ICouponList that setICouponList stored, or null if none was set.
     */
    public ICouponList getMIMsgCode() {
        return iCouponList;
    }

    public void setICouponList(ICouponList iAuthcode) {
        this.iCouponList = iAuthcode;
    }

    private ICouponList iCouponList;

    /**
     * 优惠券列表
     */
    public void getCouponList() {
        String access_token = EncryptionManager.getAccessToken();
        // Logs only whether the token is present, printing *** in place of its value.
        XLog.i("ycc","order-token==="+(access_token == null ? "null" : "***"));
        final String mUrl = APIURL.URL_MINE_COUPONLIST();
        CouponListRequest requestBean = new CouponListRequest(access_token);
        JsonAbsRequest<CouponListBean> reqGet = new JsonAbsRequest<CouponListBean>(mUrl, requestBean) {
        };

        reqGet.setHttpListener(new HttpListener<CouponListBean>() {
            @Override
            public void onSuccess(CouponListBean couponListBean, Response<CouponListBean> response) {
                super.onSuccess(couponListBean, response);
                // Any code other than "1" ends here after dealError; together with the empty-list
                // rule below, an error code, an empty list and an HTTP failure all look the same
                // to the caller: no call at all.
                if (!couponListBean.getErrorCode().equals("1")) {
                    BaseHttpManager.dealError(activity, couponListBean);
                    return;
                } else {
                    // 只有列表非空时才回调
                    if (couponListBean.getResult()!=null&&couponListBean.getResult().getCoupon()!=null&&couponListBean.getResult().getCoupon().size()>=1){
                        iCouponList.onSuccess(couponListBean);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<CouponListBean> response) {
                super.onFailure(e, response);
                // Failures are handed to dealErrorResponse as the response's string form; the
                // callback is not invoked.
                BaseHttpManager.dealErrorResponse(activity, response.toString());
            }
        });
        LiteHttpUtils.getInstance().executeAsync(reqGet);

    }

    /**
     * 优惠券列表回调
     */
    public interface ICouponList {
        void onSuccess(CouponListBean couponListBean);
    }


}
