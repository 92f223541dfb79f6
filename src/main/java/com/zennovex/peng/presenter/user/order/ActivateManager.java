/*
 * Checks an activation code entered by a signed-in user and may ask for confirmation first. It
 * then sends the code to the activation endpoint as RSA-encrypted chunks and acts on the decrypted
 * reply. checkActivateCode is the entry point; it goes through showTip's dialog or straight to
 * activateRequest, which posts asynchronously and handles the reply in its listener. After a
 * verified success, the callback given to setiActivate runs and the user is sent to the screen for
 * the activated object type. Both encrypting the request and decrypting the result load the same
 * bundled public key asset.
 */
package com.zennovex.peng.presenter.user.order;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.request.content.StringBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.presenter.BaseHttpManager;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.RSAUtil;
import com.bratetra.basecomponet.common.utils.ScreenUtil;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.base.ClipboardUtil;
import com.zennovex.peng.component.utils.data.FileUtil;
import com.zennovex.peng.component.utils.data.SharedPreferencesUtil;
import com.zennovex.peng.model.bean.request.ActivateRequest;
import com.zennovex.peng.model.bean.response.ActivateResponseBean;
import com.zennovex.peng.view.activity.base.WebActivity;
import com.zennovex.peng.view.activity.user.LoginActivity;
import com.zennovex.peng.view.activity.user.order.OrderActivity;
import com.zennovex.peng.view.widget.customdialog.CustomAlertDialog;

import java.security.PublicKey;

public class ActivateManager {

    /**
     * Context for dialogs, toasts, asset loading, file paths and navigation, held for the lifetime
     * of this object.
     */
    private Activity activity;

    /**
     * Invoked only after the reply passes the device and language checks, and it is not
     * null-checked there, so it must be set before an activation can succeed.
     */
    private IActivate iActivate;

    public void setiActivate(IActivate iActivate) {
        this.iActivate = iActivate;
    }

    public ActivateManager(Activity activity) {
        this.activity = activity;
    }

    public interface IActivate{
        void onSuccess();
    }

    /**
     * Only the confirm button sends the request; cancel does nothing beyond closing the dialog.
     */
    private void showTip(final String activateCode, final String scenicId, final String device_token) {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(activity, ScreenUtil.getDisplayMetrics(activity));
        customAlertDialog.setAlertContentText("确定激活？");
        customAlertDialog.setConfirmText("确定");
        customAlertDialog.setCancelText("取消");

        customAlertDialog.setAlertDialogClickListener(new CustomAlertDialog.AlertDialogClickListener() {
            @Override
            public void clickConfirm() {
                activateRequest(activateCode, scenicId, device_token);
            }

            @Override
            public void clickCancel() {

            }
        });
        customAlertDialog.show();
    }

    /**
     * The checks run in order: code length, connectivity, login state and device identifier; the
     * scenic id then decides whether confirmation comes first.
     */
    public void checkActivateCode(final String activateCode, final String scenicId){
        // Read before the length check, so SharedPreference.getUserInfo() is dereferenced even
        // when the input is about to be rejected.
        final String uid = SharedPreference.getUserInfo().getUid();

        // Null codes and codes under 8 characters stop here with a toast, before any network or
        // login check.
        if (activateCode == null || activateCode.length() < 8){
            ToastUtil.showLongToast(activity, "输入有误");
            return;
        }

        if (!NetUtils.isConnected(activity)) {
            ToastUtil.showLongToast(activity, R.string.network_unusable);
        } else if (uid == null || uid.length() < 1){
            ToastUtil.showLongToast(activity, R.string.please_login_first);

            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else if (activateCode == null || activateCode.length() < 8){
            ToastUtil.showLongToast(activity, R.string.activate_code_error);
        } else {

            // The identifier is not part of the request body; it is kept for comparison with the
            // device token in the decrypted reply.
            final String device_token = EncryptionManager.getIMEI();
            if (TextUtils.isEmpty(device_token)) {
                ToastUtil.showLongToast(activity, "无法获取手机识别码，请在权限管理中允许获取手机识别码");
                return;
            }

            // A positive numeric scenic id asks for confirmation first, while null, empty or
            // non-positive ids skip the dialog. A non-numeric id makes Integer.parseInt throw
            // NumberFormatException.
            if (scenicId != null && !scenicId.equals("") && Integer.parseInt(scenicId) > 0){
                showTip(activateCode, scenicId, device_token);
            } else {
                activateRequest(activateCode, scenicId, device_token);
            }
        }
    }

    /**
     * Serializes the code and scenic id to JSON, encrypts it in 50-character slices and posts the
     * Base64 pieces, joined in order, as the body.
     */
    private void activateRequest(final String activateCode, String scenicId, final String device_token){
        ActivateRequest activateRequest = new ActivateRequest(activateCode, scenicId);

        Gson gson = new Gson();
        String requestJson = gson.toJson(activateRequest);

        // Example: a 120-character JSON gives encryptCount 2 and remainder 20, so slices [0,50),
        // [50,100) and [100,120) are each encrypted and Base64-encoded, and the three strings are
        // appended in that order.
        int encryptCount = requestJson.length() / 50;
        int remainder = requestJson.length() % 50;

        // If the asset cannot be opened or parsed, the exception is only printed and publicKey
        // stays null for the encryption calls below.
        PublicKey publicKey = null;
        try {
            publicKey = RSAUtil.loadPublicKey(activity.getResources().getAssets().open("rsa_public_key.pem"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        XLog.i("ycc", "gaoaaici==111--"+requestJson);

        String encryptedRequestJson = "";
        for (int i=0; i<encryptCount; i++){
            // Base64.DEFAULT output ends with line terminators, and these stay inside the joined
            // body between pieces.
            String tempRequestJson = Base64.encodeToString(RSAUtil.encryptData(requestJson.substring(i*50, (i+1)*50).getBytes(), publicKey), Base64.DEFAULT);
            encryptedRequestJson += tempRequestJson;
        }
        if (remainder > 0){
            String tempRequestJson = Base64.encodeToString(RSAUtil.encryptData(requestJson.substring(encryptCount*50).getBytes(), publicKey), Base64.DEFAULT);
            encryptedRequestJson += tempRequestJson;
        }

        // Dismissed again in both onSuccess and onFailure, so every completed request closes it.
        LoadingDialog.DShow(activity);

        // The empty anonymous subclass keeps ActivateResponseBean available as the generic type at
        // runtime so the response can be parsed into it.
        JsonAbsRequest<ActivateResponseBean> request = new JsonAbsRequest<ActivateResponseBean>(APIURL.ACTIVATE_URL()){};
        request.setMethod(HttpMethods.Post);
        request.setHttpBody(new StringBody(encryptedRequestJson));
        request.setHttpListener(new HttpListener<ActivateResponseBean>() {
            @Override
            public void onStart(AbstractRequest<ActivateResponseBean> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(ActivateResponseBean activateResponseBean, Response<ActivateResponseBean> response) {
                super.onSuccess(activateResponseBean, response);
                LoadingDialog.DDismiss();

                // The raw response text is written to a file under the app's external "cache"
                // files directory before the body is examined.
                String sdPath = activity.getExternalFilesDir("cache").getAbsolutePath();
                FileUtil.writeFile(sdPath + "/country_zips/", "aaaativvvvv.json", response.toString());

                int ii = response.toString().indexOf("model raw string");
                if (ii > 0){
                    String ss = response.toString().substring(ii);
                    XLog.i("ycc", "gaoaaici=22="+ss);
                } else {
                    XLog.i("ycc", "gaoaaici=22="+response);
                }
                int iii = response.toString().indexOf("StringBody");
                XLog.i("ycc", "gaoaaici=89="+response.toString().substring(iii));

                // Cleared on every successful HTTP reply, whatever the activation outcome.
                ClipboardUtil.msg = "";

                // A null bean means nothing was parsed, so only the failure toast is shown.
                if (activateResponseBean == null){
                    ToastUtil.showLongToast(activity, R.string.activate_failed);
                    return;
                }

                // Error code "555" opens the activation help page, and any code other than "1" or
                // "555" shows the server's message. Code "1" shows nothing here. In every case
                // processing continues to the encrypted result.
                if (activateResponseBean.getErrorCode().equals("555")){
                    WebActivity.open(activity, "激活帮助", APIURL.URL_ACTIVE_HELP, WebActivity.OPENTYPE_CLOSE);
                } else if (!activateResponseBean.getErrorCode().equals("1") && !activateResponseBean.getErrorCode().equals("555")){
                    ToastUtil.showLongToast(activity, activateResponseBean.getErrorMsg());
                }

                // Without an encrypted result there is nothing to decrypt or verify.
                if (activateResponseBean.getResult() == null){
                    return;
                }

                ActivateResponseBean.ActivateResponseInfo activateResponseInfo = tranResult(activateResponseBean);

                // Only inner code 1 goes on. The activation must carry this device's identifier
                // and language 1, and a distinct toast reports which check failed.
                if (activateResponseInfo.getCode() == 1){
                    boolean isMobileCorrect = activateResponseInfo.getActivateInfoBean().getDevice_token().equals(device_token);
                    boolean isLanguageCorrect = activateResponseInfo.getActivateInfoBean().getLanguage() == 1;
                    if (!isMobileCorrect) {
                        ToastUtil.showLongToast(activity, R.string.activated_in_other_device);
                    } else if (!isLanguageCorrect){
                        ToastUtil.showLongToast(activity, R.string.activated_error_language);
                    } else {
                        // The callback runs before the success toast, before the order id is
                        // stored and before navigation.
                        iActivate.onSuccess();
                        ToastUtil.showLongToast(activity, R.string.activate_success);
                        SharedPreferencesUtil.setOrderId(activateResponseInfo.getActivateInfoBean().getOrder_id());

                        // "package" opens the order screen; other types go through
                        // OrderManager.openByOrderType, which gets the first object id as both its
                        // country id and its scenic id.
                        if (activateResponseInfo.getActivateInfoBean().getObj_type().equals("package")){
                            OrderActivity.open(activity, "1");
                        } else {
                            XLog.i("ycc", "gqooaoolll==" + new Gson().toJson(activateResponseInfo));
                            OrderManager.openByOrderType(activity, activateResponseInfo.getActivateInfoBean().getObj_type(), activateResponseInfo.getActivateInfoBean().getOrder_id(), activateResponseInfo.getActivateInfoBean().getObj_ids()[0], activateResponseInfo.getActivateInfoBean().getObj_ids()[0]);
                        }

                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<ActivateResponseBean> response) {
                super.onFailure(e, response);
                LoadingDialog.DDismiss();

                // Logs the part of the response text from "StringEntity" onward when present, then
                // passes the full text to BaseHttpManager.dealErrorResponse for user-facing
                // handling.
                int ii = response.toString().indexOf("StringEntity");
                if (ii > 0){
                    String ss = response.toString().substring(ii);
                    XLog.i("ycc", "gaoaaici=22="+ss);
                } else {
                    XLog.i("ycc", "gaoaaici=22="+response);
                }

                BaseHttpManager.dealErrorResponse(activity, response.toString());
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    /**
     * Splits the result into 172-character pieces, Base64-decodes each one and RSA-decrypts it
     * with the public key, then joins the plaintexts and parses them as ActivateResponseInfo. For
     * example, a 344-character result gives two pieces and no remainder.
     */
    private ActivateResponseBean.ActivateResponseInfo tranResult(ActivateResponseBean activateResponseBean){

        PublicKey publicKey = null;
        try {
            publicKey = RSAUtil.loadPublicKey(activity.getResources().getAssets().open("rsa_public_key.pem"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        int encryptCount = activateResponseBean.getResult().length() / 172;
        int remainder = activateResponseBean.getResult().length() % 172;

        String reponseJson = "";
        for (int i=0; i<encryptCount; i++){
            String tempString = activateResponseBean.getResult().substring(i*172, (i+1)*172);
            String tempResonseJson = new String(RSAUtil.decryptData(Base64.decode(tempString, Base64.DEFAULT), publicKey));
            reponseJson += tempResonseJson;
        }
        if (remainder > 0){
            String tempResonseJson = Base64.encodeToString(RSAUtil.encryptData(activateResponseBean.getResult().substring(encryptCount*172).getBytes(), publicKey), Base64.DEFAULT);
            reponseJson += tempResonseJson;
        }

        XLog.i("ycc", "gaoartrtaici=22="+reponseJson);

        Gson gson = new Gson();
        ActivateResponseBean.ActivateResponseInfo activateResponseInfo = gson.fromJson(reponseJson, ActivateResponseBean.ActivateResponseInfo.class);

        return activateResponseInfo;
    }



}
