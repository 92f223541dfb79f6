/*
 * Fetches membership data for sharing and, after a successful share, posts a bonus claim to the
 * server. Each call builds a lite-http JSON request, attaches a listener and runs it
 * asynchronously through the shared LiteHttpUtils instance. Results reach callers through the two
 * callback interfaces, which must be set before the matching request completes. giveBonuses sends
 * its JSON payload of access token, IMEI and package name encrypted with RSA in 50-character
 * chunks, each Base64-encoded and concatenated.
 */
package com.bratetra.basecomponet.umeng;

import android.app.Activity;
import android.util.Base64;

import com.google.gson.Gson;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.request.content.StringBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.bean.request.GiveBonusesRequest;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.presenter.BaseHttpManager;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.presenter.EventManager;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.RSAUtil;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;

import java.io.InputStream;
import java.security.PublicKey;

/**
 * 分享领积分组件
 */
public class ShareManager {

    /**
     * Receiver for getFreeUse results; a success with error code "1" calls it directly, so set it
     * before that request returns.
     */
    private FreeUseInterface freeUseInterface;

    public void setFreeUseInterface(FreeUseInterface freeUseInterface) {
        this.freeUseInterface = freeUseInterface;
    }

    public interface FreeUseInterface {
        void onGetSuccess(MemberGetfreeBean memberGetfreeBean);
    }

    public void setMemberShareInterface(MemberShareInterface memberShareInterface) {
        this.memberShareInterface = memberShareInterface;
    }

    /**
     * Receiver for getMemberShare results; onSuccess calls it directly, so set it before that
     * request returns.
     */
    private MemberShareInterface memberShareInterface;

    public interface MemberShareInterface {
        void onGetSuccess(MemberShareBean memberShareBean);
    }

    private String TAG = "ShareManager:";
    private Activity activity;

    public ShareManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Requests the member free-use data; only a response whose error code is "1" reaches
     * freeUseInterface, and any other code goes to the shared error handler.
     */
    public void getFreeUse() {
        AbstractRequest<MemberGetfreeBean> request = new JsonAbsRequest<MemberGetfreeBean>(APIURL.URL_MEMBER_GETFREE()) {
        };
        request.setHttpListener(new HttpListener<MemberGetfreeBean>() {
            @Override
            public void onSuccess(MemberGetfreeBean data, Response<MemberGetfreeBean> response) {
                super.onSuccess(data, response);


                // Error code "1" is the success case; compared as a string, so a null error code
                // would throw here.
                if (data.getErrorCode().equals("1")) {
                    freeUseInterface.onGetSuccess(data);

                } else {
                    BaseHttpManager.dealError(activity, data);
                }


            }

            @Override
            public void onFailure(HttpException e, Response<MemberGetfreeBean> response) {
                // Transport failures only reach the superclass handler, so the caller's interface
                // is not notified.
                super.onFailure(e, response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    public void getMemberShare() {
        // The access token is appended straight onto the URL, so APIURL.URL_MEMBER_SHARE() must
        // end where the token value belongs.
        String accesstoken = EncryptionManager.getAccessToken();
        AbstractRequest<MemberShareBean> request = new JsonAbsRequest<MemberShareBean>(APIURL.URL_MEMBER_SHARE() + accesstoken) {
        };
        request.setHttpListener(new HttpListener<MemberShareBean>() {
            @Override
            public void onSuccess(MemberShareBean data, Response<MemberShareBean> response) {
                super.onSuccess(data, response);

                // The response is forwarded whatever its error code, so the receiver must check
                // it.
                memberShareInterface.onGetSuccess(data);
            }

            @Override
            public void onFailure(HttpException e, Response<MemberShareBean> response) {
                super.onFailure(e, response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }


    /**
     * Claims the share bonus with a POST; on success it shows the server's message and refreshes
     * the points shown on the "mine" page, and on failure it shows a fixed toast.
     */
    public void giveBonuses() {
        AbstractRequest<BaseResponseBean> request = new JsonAbsRequest<BaseResponseBean>(APIURL.URL_GIVE_BONUSES()) {
        };
        request.setMethod(HttpMethods.Post).setHttpListener(new HttpListener<BaseResponseBean>() {
            @Override
            public void onSuccess(BaseResponseBean data, Response<BaseResponseBean> response) {
                super.onSuccess(data, response);
                ToastUtil.showLongToast(activity, data.getErrorMsg());
                // 更新我的 页面 积分奖券信息
                EventManager.updateMineNum();
            }

            @Override
            public void onFailure(HttpException e, Response<BaseResponseBean> response) {
                super.onFailure(e, response);
                ToastUtil.showLongToast(activity, "提交失败");
            }
        });


        String token = EncryptionManager.getAccessToken();
        String imei = EncryptionManager.getIMEI();

        String pkg = activity.getPackageName();

        GiveBonusesRequest mRequest = new GiveBonusesRequest(token, imei, pkg);

        String data = new Gson().toJson(mRequest);
        InputStream inPublic = null;
        // 参数分段加密
        //根据待加密数据的长度，定义分段数
        int encryptblocksize = 50;
        //存放加密后的数据
        String returnStrs = "";
        // Chunk count is the ceiling of length / 50, e.g. 120 characters gives rems 20, rems2 1
        // and blocks 3; 100 characters gives 2 full blocks; an empty string gives 0 blocks and an
        // empty body.
        int rems = data.length() % encryptblocksize;
        int rems2 = 0;
        if (rems > 0) {
            rems2 = 1;
        }
        int blocks = (data.length() / encryptblocksize) + rems2;
        PublicKey publicKey = null;
        try {
            // If the key asset cannot be opened or parsed, the exception is only printed and
            // publicKey stays null for the encryption loop.
            inPublic = activity.getResources().getAssets().open("rsa_public_key.pem");
            publicKey = RSAUtil.loadPublicKey(inPublic);
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int i = 0; i < blocks; i++) {
            // All blocks before the last partial one are exactly 50 characters; for 120
            // characters, i = 0 and 1 take [0,50) and [50,100).
            if (i < blocks - rems2) {
                // Chunks are cut by characters, not bytes, so a chunk with multi-byte characters
                // encodes to more than 50 bytes before encryption.
                byte[] encryptedData = RSAUtil.encryptData(data.substring(i * encryptblocksize, (i + 1) * encryptblocksize).getBytes(), publicKey);
                // Base64.DEFAULT inserts line breaks, so the concatenated body contains newlines
                // between and within chunks.
                String encryptedString = Base64.encodeToString(encryptedData, Base64.DEFAULT);
                returnStrs += encryptedString;
            } else {
                // The final partial block takes the rest of the string, e.g. [100,120) for 120
                // characters.
                byte[] encryptedData = RSAUtil.encryptData(data.substring(i * encryptblocksize).getBytes(), publicKey);
                String encryptedString = Base64.encodeToString(encryptedData, Base64.DEFAULT);
                returnStrs += encryptedString;
            }
        }

        request.setHttpBody(new StringBody(returnStrs));


        LiteHttpUtils.getInstance().executeAsync(request);
    }


}
