/*
 * Helpers for server error replies. dealError checks a parsed reply for code "50005"; if found, it
 * shows the reply's message and logs the user out. dealErrorResponse scans the raw response text:
 * it closes the loading dialog, then returns true and shows the message if an errorCode key is
 * present. Codes 50004 and 50005 also log the user out.
 */
package com.bratetra.basecomponet.common.presenter;

import android.app.Activity;

import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.bratetra.basecomponet.user.presenter.SmuserManager;

public class BaseHttpManager {
    public static void dealError(Activity activity, BaseResponseBean responseJson) {
        if(responseJson.getErrorCode().equals("50005")){
            ToastUtil.showLongToast(activity,responseJson.getErrorMsg());
            SmuserManager.logOut();
        }
    }
    public static boolean dealErrorResponse(Activity activity, String response) {
        LoadingDialog.DDismiss();
        // 11 为 errorMsg":" 的长度
        if(response.contains("errorCode\":50005")){
            // The message sits between the errorMsg":" marker and the ","result marker. For
            // {"errorCode":50005,"errorMsg":"expired","result":null}, the code skips the
            // 11-character marker and yields "expired". A missing or out-of-order marker gives "".
            int startIndex=response.toString().indexOf("errorMsg\":\"");
            int endIndex=response.toString().indexOf("\",\"result");
            String message=(startIndex<0||endIndex<startIndex+11)?"":response.toString().substring(startIndex+11,endIndex);
            ToastUtil.showLongToast(activity,message);
            SmuserManager.logOut();
            return true;
        }
        if(response.contains("errorCode\":50004")){
            int startIndex=response.toString().indexOf("errorMsg\":\"");
            int endIndex=response.toString().indexOf("\",\"result");
            String message=(startIndex<0||endIndex<startIndex+11)?"":response.toString().substring(startIndex+11,endIndex);
            ToastUtil.showLongToast(activity,message);
            SmuserManager.logOut();
            return true;
        }
        // Matching is on exact text with no space after the colon; any other code only shows the
        // message.
        if(response.contains("errorCode\":")){
            int startIndex=response.toString().indexOf("errorMsg\":\"");
            int endIndex=response.toString().indexOf("\",\"result");
            String message=(startIndex<0||endIndex<startIndex+11)?"":response.toString().substring(startIndex+11,endIndex);
            ToastUtil.showLongToast(activity,message);
            return true;
        }
        return false;
    }
}
