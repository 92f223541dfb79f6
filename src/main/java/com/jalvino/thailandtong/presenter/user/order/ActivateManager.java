/*
 * Redeems an activation code. First it checks the input, network, login and device id, and asks
 * for confirmation when an order id is given. Then it encrypts the request JSON with a bundled RSA
 * public key, in blocks, and posts the Base64 text. The encrypted result is decrypted block by
 * block and accepted only if the device token and language match. On success it notifies
 * IActivate, clears cached user data, broadcasts an OrderEvent, stores the order id and opens the
 * order screen. mDialog is closed before every request.
 */
package com.jalvino.thailandtong.presenter.user.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.jalvino.thailandtong.component.utils.base.ClipboardUtil;
import com.jalvino.thailandtong.component.utils.data.SharedPreferencesUtil;
import com.jalvino.thailandtong.config.event.UniversalCodeDialogDismissEvent;
import com.jalvino.thailandtong.model.bean.request.ActivateRequest;
import com.jalvino.thailandtong.model.bean.response.ActivateResponseBean;
import com.jalvino.thailandtong.presenter.user.MyDataManager;
import com.jalvino.thailandtong.view.activity.base.UniversalCodeActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.jalvino.thailandtong.view.activity.user.order.OrderActivity;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.request.content.StringBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.eventbean.OrderEvent;
import com.bratetra.basecomponet.common.presenter.BaseHttpManager;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.RSAUtil;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.download.CustomAlertDialog;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.security.PublicKey;

public class ActivateManager {

    /**
     * Used for toasts, dialogs, assets, files and starting screens; the async callbacks read it
     * later.
     */
    private Activity activity;
    /**
     * Optional; closed just before each activation request is sent.
     */
    private Dialog mDialog;
    /**
     * Notified after a successful activation; if it is unset, the call's exception is caught and
     * ignored.
     */
    private IActivate iActivate;

    public void setiActivate(IActivate iActivate) {
        this.iActivate = iActivate;
    }

    public ActivateManager(Activity activity) {
        this.activity = activity;
    }

    public void setmDialog(Dialog mDialog) {
        this.mDialog = mDialog;
    }

    /**
     * Asks before activating; cancel does nothing, confirm closes mDialog and sends the request.
     * The code_type given here is "", which activateRequest handles like "1".
     */
    private void showTip(final String activateCode, final String order_id, final String device_token, final String code_type) {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(activity);
        customAlertDialog.setAlertContentText("确定激活？");
        customAlertDialog.setConfirmText("确定");
        customAlertDialog.setCancelText("取消");
        customAlertDialog.setAlertDialogClickListener(new CustomAlertDialog.AlertDialogClickListener() {
            @Override
            public void clickCancel() {

            }

            @Override
            public void clickConfirm() {
                disimissDialog();
                activateRequest(activateCode, order_id, device_token, code_type);
            }
        });
        customAlertDialog.show();
    }

    /**
     * Checks run in order and the first failure shows a toast and stops: code length under 8, no
     * network, no uid (which also opens LoginActivity), then an empty device id.
     */
    public void checkActivateCode(final String activateCode, final String order_id) {
        String uid = SharedPreference.getUserInfo().getUid();
        if (!(activateCode != null && activateCode.length() >= 8)) {

            ToastUtil.showLongToast(activity, "输入有误");

            return;
        }
        if (!NetUtils.isConnected()) {
            ToastUtil.showLongToast(activity, R.string.network_unusable);
            return;
        }


        if (uid == null || uid.length() < 1) {
            ToastUtil.showLongToast(activity, R.string.please_login_first);
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            return;
        }



        if (TextUtils.isEmpty(activateCode)||activateCode.length()<8) {
            ToastUtil.showLongToast(activity, R.string.activate_code_error);
            return;
        }
        // The IMEI from EncryptionManager is sent as the device token and compared again against
        // the server's answer.
        final  String device_toke = EncryptionManager.getIMEI();
        if (TextUtils.isEmpty(device_toke)){
            ToastUtil.showLongToast(activity, "无法获取手机识别码，请在权限管理中允许获取手机识别码");
            return;
        }

        // A non-empty order_id must be an integer string, since it goes through Integer.parseInt.
        // For example, "12" opens the confirm dialog, while null, "" or "0" sends type "1" at
        // once.
        if (!(order_id == null || order_id.equals("") || Integer.parseInt(order_id) <= 0)) {
            showTip(activateCode, order_id, device_toke,"");
        } else {
            disimissDialog();
            activateRequest(activateCode, order_id, device_toke, "1");
        }


    }

    /**
     * Does nothing when no dialog was set.
     */
    private void disimissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Maps code_type to the request shape. "1", "" or any unknown value puts orderID second with
     * type "1". "2" and "3" move orderID to the last argument and leave the second one empty.
     */
    public void activateRequest(final String activateCode, final String orderID, final String device_token, final String code_type) {

        ActivateRequest activateRequest = null;

        if (code_type.equals("1")) {
            activateRequest = new ActivateRequest(activateCode, orderID, "1", "");

        }else if (code_type.equals("2")){
            activateRequest=  new ActivateRequest(activateCode, "", "2", orderID);
        }else if (code_type.equals("3")){
            activateRequest=  new ActivateRequest(activateCode, "", "3", orderID);
        }else {
            activateRequest = new ActivateRequest(activateCode, orderID, "1", "");

        }

        Gson gson = new Gson();
        String data = gson.toJson(activateRequest);

        // RSA-encrypt the JSON in 50-char chunks and concatenate the Base64 results
        String base_content = "";
        String splitRsResultStr = null;
        // E.g. a 120-char JSON gives len 2 and lastlength 20: blocks [0,50) and [50,100) here,
        // [100,120) below.
        int frontlength = 50;
        int lastlength = data.length() % frontlength;
        int len = data.length() / frontlength;
        PublicKey pubKey = null;
        try {
            // If the asset can't be loaded, the error is only printed and pubKey stays null.
            pubKey = RSAUtil.loadPublicKey(activity.getResources().getAssets().open("rsa_public_key.pem"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        XLog.i("ycc", "gaoaaici==111--" + data);
        for (int i = 0; i < len; i++) {

            splitRsResultStr = data.substring(frontlength * i, frontlength * (i + 1));

            byte[] encrypedData = RSAUtil.encryptData(splitRsResultStr.getBytes(), pubKey);

            // With Base64.DEFAULT each encoded block ends with line breaks, and these stay in the
            // joined string.
            String base64Str = Base64.encodeToString(encrypedData, Base64.DEFAULT);

            base_content += base64Str;
        }

        // Runs only when the length is not a multiple of 50; a 100-char JSON gives lastlength 0
        // and no tail.
        if (lastlength > 0) {
            splitRsResultStr = data.substring(frontlength * len);

            byte[] encrypedData = RSAUtil.encryptData(splitRsResultStr.getBytes(), pubKey);

            base_content += Base64.encodeToString(encrypedData, Base64.DEFAULT);
        }

        // Closed in both onSuccess and onFailure.
        LoadingDialog.DShow(activity);
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        // The bean passed here is empty; the real payload is the Base64 ciphertext set as a plain
        // string body.
        JsonAbsRequest<ActivateResponseBean> request = new JsonAbsRequest<ActivateResponseBean>(APIURL.ACTIVATE_URL(), baseRequestBean) {
        };

        request.setMethod(HttpMethods.Post);
        request.setHttpBody(new StringBody(base_content));
        request.setHttpListener(new HttpListener<ActivateResponseBean>() {
            @Override
            public void onStart(AbstractRequest<ActivateResponseBean> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(ActivateResponseBean callBack, Response<ActivateResponseBean> response) {
                super.onSuccess(callBack, response);
                LoadingDialog.DDismiss();

                // Saves the whole response text to a file under the app's external
                // cache/country_zips folder, overwriting on each success.
                String dstPathAll = activity.getExternalFilesDir("cache").getAbsolutePath() + "/country_zips/";
                String file_name = "aaaativvvvv.json";
                FileUtil.writeFile(dstPathAll, file_name, response.toString());

                int iindex = response.toString().indexOf("model raw string");
                if (iindex > 0) {
                    XLog.i("ycc", "gaoaaici=22=" + response.toString().substring(iindex));
                } else {
                    XLog.i("ycc", "gaoaaici=22=" + response);
                }

                iindex = response.toString().indexOf("StringBody");
                XLog.i("ycc", "gaoaaici=89=" + response.toString().substring(iindex));

                // ClipboardUtil.msg is cleared on every success, even when the body is null.
                ClipboardUtil.msg = "";
                if (callBack == null) {
                    ToastUtil.showLongToast(activity, R.string.activate_failed);
                    return;
                }


                // "555" opens UniversalCodeActivity with the code. Any code other than "1" or
                // "555" shows the server message. Both paths still go on to the result check.
                if (callBack.getErrorCode().equals("555")) {
                    UniversalCodeActivity.open(activity, activateCode);

                } else if (!(callBack.getErrorCode().equals("1") || callBack.getErrorCode().equals("555"))) {
                    ToastUtil.showLongToast(activity, callBack.getErrorMsg());
                }

                // With no result, a dismiss event is posted and handling ends. Errors from posting
                // it are ignored.
                if (callBack.getResult() == null) {
                    try {
                        UniversalCodeDialogDismissEvent universalCodeDialogDismissEvent = new UniversalCodeDialogDismissEvent();
                        EventBus.getDefault().post(universalCodeDialogDismissEvent);
                    } catch (Exception e) {
                    }
                    return;
                }
                // The result arrives as Base64 RSA blocks and is decoded into the response info
                // here.
                ActivateResponseBean.ActivateResponseInfo activateResponseInfo = tranResult(callBack);

                // Only code 1 goes on. The server's device token must equal the one sent, and its
                // language must be 1; otherwise a specific toast is shown.
                if (activateResponseInfo.getCode() == 1) {
                    boolean isdevice_okg = activateResponseInfo.getActivateInfoBean().getDevice_token().equals(device_token);
                    boolean isLanguangeOK = activateResponseInfo.getActivateInfoBean().getLanguage() == 1;
                    if (!isdevice_okg) {
                        ToastUtil.showLongToast(activity, R.string.activated_in_other_device);
                    } else if (!isLanguangeOK) {
                        ToastUtil.showLongToast(activity, R.string.activated_error_language);
                    } else {
                        try {
                            iActivate.onSuccess();
                        } catch (Exception e) {
                        }

                        // Cached user data is cleared and OrderEvent(true) is broadcast, so
                        // listening screens can reload.
                        MyDataManager myDataManager = new MyDataManager(activity);
                        myDataManager.clearMyDataCache();

                        OrderEvent msgEvent = new OrderEvent(true);
                        EventBus.getDefault().post(msgEvent);

                        ToastUtil.showLongToast(activity, R.string.activate_success);

                        // Stores the activated order id for later use.
                        SharedPreferencesUtil.setOrderId(activateResponseInfo.getActivateInfoBean().getOrder_id());

                        // "package" orders open OrderActivity with "1". Every other type opens via
                        // OrderManager, using the first obj_ids entry as both ids, so obj_ids must
                        // be non-empty.
                        if (activateResponseInfo.getActivateInfoBean().getObj_type().equals("package")) {
                            OrderActivity.open(activity, "1");
                        } else {

                            String is_museum_online = activateResponseInfo.getActivateInfoBean().getIs_museum_online();
                            String is_guider_available = activateResponseInfo.getActivateInfoBean().getIs_guider_available();
                            String data = new Gson().toJson( activateResponseInfo);
                            XLog.i("ycc","gqooaoolll=="+data);
                            OrderManager.openByOrderType(activity, activateResponseInfo.getActivateInfoBean().getObj_type(),
                                    activateResponseInfo.getActivateInfoBean().getOrder_id(),
                                    activateResponseInfo.getActivateInfoBean().getObj_ids()[0],
                                    activateResponseInfo.getActivateInfoBean().getObj_ids()[0],
                                    is_museum_online, is_guider_available,-1, "1");

                        }
                    }

                }


            }

            @Override
            public void onFailure(HttpException e, Response<ActivateResponseBean> response) {
                super.onFailure(e, response);
                LoadingDialog.DDismiss();
                // Logs from the "StringEntity" marker when it appears after the start, or else the
                // whole response.
                int iindex = response.toString().indexOf("StringEntity");
                if (iindex > 0) {
                    XLog.i("ycc", "gaoaaici=22=" + response.toString().substring(iindex));
                } else {
                    XLog.i("ycc", "gaoaaici=22=" + response);
                }

                // The error is shown from the response's string form; iActivate is not called.
                BaseHttpManager.dealErrorResponse(activity, response.toString());
            }
        });

        LiteHttpUtils.getInstance().executeAsync(request);
    }

    /**
     * Decrypts the server result with the same bundled public key and parses the joined plaintext
     * as ActivateResponseInfo.
     */
    private ActivateResponseBean.ActivateResponseInfo tranResult(ActivateResponseBean baseResponse) {

        PublicKey pubKey = null;
        try {
            pubKey = RSAUtil.loadPublicKey(activity.getResources().getAssets().open("rsa_public_key.pem"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is a sequence of 172-char Base64 blocks, each decrypted separately
        int len = baseResponse.getResult().length() / 172;
        int lastlength = baseResponse.getResult().length() % 172;

        String rsResultStrOK = "";
        for (int i = 0; i < len; i++) {

            String splitRsResultStr = baseResponse.getResult().substring(172 * i, 172 * (i + 1));

            byte[] decodedData = Base64.decode(splitRsResultStr, Base64.DEFAULT);
            byte[] decryptedData = RSAUtil.decryptData(decodedData, pubKey);

            // Decrypted blocks are joined in order, so the JSON is whole only when every block
            // decrypts.
            rsResultStrOK += new String(decryptedData);
        }

        if (lastlength > 0) {
            String splitRsResultStr = baseResponse.getResult().substring(172 * len);

            byte[] encrypedData = RSAUtil.encryptData(splitRsResultStr.getBytes(), pubKey);

            rsResultStrOK += Base64.encodeToString(encrypedData, Base64.DEFAULT);
        }
        XLog.i("ycc", "gaoartrtaici=22=" + rsResultStrOK);

        Gson gson = new Gson();
        // Gson parses the joined text; callers then read code and the nested activate info from
        // it.
        ActivateResponseBean.ActivateResponseInfo activateResponseInfo = gson.fromJson(rsResultStrOK, ActivateResponseBean.ActivateResponseInfo.class);

        return activateResponseInfo;

    }

    public interface IActivate {
        void onSuccess();
    }


}
