/*
 * Wraps the user-related server calls and the login state kept in SharedPreference. The static
 * methods need no instance: logOut resets the stored account and broadcasts EventBus events so
 * listening screens reset themselves, and isLogin reads the stored account back. Instances hold an
 * Activity for error handling, and setManagerInterface must be called before loadUserInfo or
 * getmember_vip, because their asynchronous callbacks deliver results to it directly.
 */
package com.bratetra.basecomponet.user.presenter;

import android.app.Activity;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.eventbean.ClearMyDataEvent;
import com.bratetra.basecomponet.common.eventbean.OrderEvent;
import com.bratetra.basecomponet.common.eventbean.UpdateEvent;
import com.bratetra.basecomponet.common.eventbean.UserEvent;
import com.bratetra.basecomponet.common.presenter.BaseHttpManager;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.bratetra.basecomponet.user.model.CouponListBean;
import com.bratetra.basecomponet.user.model.Member_vipBean;
import com.bratetra.basecomponet.user.model.UserInfoResponseBean;

import de.greenrobot.event.EventBus;

public class SmuserManager {
    /**
     * Receives request results; the listeners call it directly, so it must be set before any
     * response arrives.
     */
    private ManagerInterface managerInterface;

    public void setManagerInterface(ManagerInterface managerInterface) {
        this.managerInterface = managerInterface;
    }

    /**
     * Runs in a fixed order. It first posts a ClearMyDataEvent with reloadData false, then saves a
     * newly constructed AccountInfoBean over the stored account and posts it. It then posts a
     * non-pay OrderEvent, an empty CouponListBean, a UserEvent marked as logout and an UpdateEvent
     * of type "feedback", so subscribers to each type are told in turn.
     */
    public static void logOut(){
        ClearMyDataEvent clearMyDataEvent=new ClearMyDataEvent();
        clearMyDataEvent.setReloadData(false);
        EventBus.getDefault().post(clearMyDataEvent);

        //清除登录信息
        AccountInfoBean infoBean = new AccountInfoBean();
        SharedPreference.setUserInfo(infoBean);
        EventBus.getDefault().post(infoBean);


        OrderEvent orderEvent = new OrderEvent(false);
        EventBus.getDefault().post(orderEvent);

        CouponListBean bean=new CouponListBean();
        EventBus.getDefault().post(bean);
        UserEvent userEvent=new UserEvent();
        userEvent.setLogout(true);
        EventBus.getDefault().post(userEvent);

        UpdateEvent updateEvent=new UpdateEvent();
        updateEvent.setType("feedback");
        EventBus.getDefault().post(updateEvent);
    }


    // 判断是否登录
    public static boolean isLogin() {
        // Logged in needs a stored account with a non-null uid and a non-empty account string; uid
        // "12" with account "" counts as logged out. TokenManager.isLogin applies the same rule.
        AccountInfoBean accountInfo = SharedPreference.getUserInfo();
        if (accountInfo == null) {
            return false;
        }
        if (accountInfo.getUid() == null || accountInfo.account.length() == 0) {
            return false;
        } else {
            return true;
        }
    }



    /**
     * loadUserInfoSuccess must be implemented; loadgetmember_vip has an empty default, so
     * implementers that never request VIP data can skip it.
     */
    public interface ManagerInterface {
        public void loadUserInfoSuccess(AccountInfoBean accountInfoBean);
        /**
         * Only screens that show the VIP banner (Mine) take this answer; others ignore it.
         */
        public default void loadgetmember_vip(Member_vipBean member_vipBean) {
        }
    }

    private Activity activity;

    public SmuserManager(Activity activity) {
        this.activity = activity;
    }



    /**
     * 获取用户信息
     */
    public void loadUserInfo() {

        // The token is joined to the URL with no separator, so the address is URL_USER_INFO()
        // followed directly by the token.
        String access_token = EncryptionManager.getAccessToken();
        JsonAbsRequest<UserInfoResponseBean> request = new JsonAbsRequest<UserInfoResponseBean>(
                APIURL.URL_USER_INFO() + access_token) {
        };


        request.setHttpListener(new HttpListener<UserInfoResponseBean>() {

            @Override
            public void onStart(AbstractRequest<UserInfoResponseBean> request) {
                super.onStart(request);

            }

            @Override
            public void onSuccess(UserInfoResponseBean data,
                                  Response<UserInfoResponseBean> r) {
                // An error code other than "1" goes to BaseHttpManager.dealError, but the callback
                // below still runs. For example, errorCode "0" with no result calls dealError and
                // then loadUserInfoSuccess(null).
                if (data != null && !data.getErrorCode().equals("1")) {
                    BaseHttpManager.dealError(activity, data);
                }
                // A missing body and a missing result are both reported as null, so implementers
                // must accept a null AccountInfoBean.
                if (data == null || data.getResult() == null) {
                    managerInterface.loadUserInfoSuccess(null);
                } else {
                    managerInterface.loadUserInfoSuccess(data.getResult());
                }
            }

            @Override
            public void onFailure(HttpException e,
                                  Response<UserInfoResponseBean> response) {
                // Failures are only logged and handed to dealErrorResponse; managerInterface gets
                // no call, so a caller waiting on loadUserInfoSuccess hears nothing.
                super.onFailure(e, response);
                XLog.i("ycc","RSSBMMumm=="+"Erros=="+response);
                BaseHttpManager.dealErrorResponse(activity,
                        response.toString());
            }
        });

        LiteHttpUtils.getInstance().executeAsync(request);
    }

    /**
     * 获取会员VIP信息
     */
    public void getmember_vip() {
        JsonAbsRequest<Member_vipBean> request = new JsonAbsRequest<Member_vipBean>(
                APIURL.URL_member_vip()) {};

        request.setHttpListener(new HttpListener<Member_vipBean>() {

            @Override
            public void onStart(AbstractRequest<Member_vipBean> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Member_vipBean data,
                                  Response<Member_vipBean> r) {
                // The interface is notified only for a body with error code "1", and it receives
                // the Response's result. A null body, any other code or an HTTP failure gives no
                // callback.
                if (data != null && "1".equals(data.getErrorCode())) {
                    managerInterface.loadgetmember_vip(r.getResult());
                }

            }

            @Override
            public void onFailure(HttpException e,
                                  Response<Member_vipBean> response) {
                super.onFailure(e, response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }


}
