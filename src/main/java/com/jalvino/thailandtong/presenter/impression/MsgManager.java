/*
 * Issues three asynchronous JSON requests for a message feature and hands the parsed results to
 * two listener interfaces supplied by the caller. messageCenter fetches the summary and checks its
 * error code, message_list fetches one page of a message group, and update_is_read marks messages
 * read and then calls messageCenter to refresh the summary. Each callback uses its listener field
 * without a null check, so setManagerInterface must be called before messageCenter or
 * update_is_read, and setManagerInterfaceList before message_list. The activity given to the
 * constructor is used only for error handling.
 */
package com.jalvino.thailandtong.presenter.impression;

import android.app.Activity;

import com.jalvino.thailandtong.model.bean.request.message_listBean;
import com.jalvino.thailandtong.model.bean.request.update_is_readBean;
import com.jalvino.thailandtong.model.bean.response.MessageCenterBean;
import com.jalvino.thailandtong.model.bean.response.MessageCenterListBean;
import com.jalvino.thailandtong.model.bean.response.updata_is_readResponseBean;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.presenter.BaseHttpManager;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.umeng.BaseResponseBean;

public class MsgManager {
    /**
     * Receives the summary from messageCenter, including the refresh that update_is_read triggers.
     */
    private ManagerInterfaceMsg mManagerInterfaceMsg;
    private ManagerInterfaceMsgList mManagerInterfaceMsgList;
    private Activity activity;

    public MsgManager(Activity activity) {
        this.activity = activity;
    }

    public void setManagerInterface(ManagerInterfaceMsg managerInterface) {
        mManagerInterfaceMsg = managerInterface;
    }

    public void setManagerInterfaceList(ManagerInterfaceMsgList managerInterface) {
        mManagerInterfaceMsgList = managerInterface;
    }

    /**
     * Sends an empty BaseRequestBean to the message-center URL; only error code "1" counts as
     * success, and any other code goes to BaseHttpManager.dealError with the activity.
     */
    public void messageCenter() {
        BaseRequestBean object = new BaseRequestBean();
        AbstractRequest<MessageCenterBean> request = new JsonAbsRequest<MessageCenterBean>(APIURL.URL_message_center(), object) {};
        request.setHttpListener(new HttpListener<MessageCenterBean>() {

            @Override
            public void onStart(AbstractRequest<MessageCenterBean> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(MessageCenterBean data, Response<MessageCenterBean> response) {
                super.onSuccess(data, response);
                if (data.getErrorCode().equals("1")) {
                    mManagerInterfaceMsg.onSuccess(data);
                } else {
                    try {
                        // dealError takes a BaseResponseBean, so the code and message are copied
                        // across; any exception it throws is printed and dropped, and the listener
                        // is not called.
                        BaseResponseBean responseBaseData = new BaseResponseBean();
                        responseBaseData.setErrorCode(data.getErrorCode());
                        responseBaseData.setErrorMsg(data.getErrorMsg());
                        BaseHttpManager.dealError(activity, responseBaseData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Transport failures reach only the superclass handler, so neither listener is told.
            @Override
            public void onFailure(HttpException e, Response<MessageCenterBean> response) {
                super.onFailure(e, response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }


    //消息列表请求接口
    public interface ManagerInterfaceMsgList {
        void onSuccess(MessageCenterListBean mesCenListBean);
    }

    public interface ManagerInterfaceMsg {
        void onSuccess(MessageCenterBean data);
    }


    /**
     * Posts a JSON body built from the arguments; msgGroupId is sent as a decimal string, so 7
     * becomes "7", while is_all and msgId pass through unchanged.
     */
    public void update_is_read(String is_all, String msgId, int msgGroupId) {
        AbstractRequest request = new JsonAbsRequest<updata_is_readResponseBean>(APIURL.URL_update_is_read()) {
        };
        request.setMethod(HttpMethods.Post)
                .setHttpListener(new HttpListener<updata_is_readResponseBean>() {
                    @Override
                    public void onStart(AbstractRequest<updata_is_readResponseBean> request) {

                    }

                    @Override
                    public void onEnd(Response<updata_is_readResponseBean> response) {

                    }

                    // The response is not inspected; it only triggers messageCenter so the summary
                    // shows the new read state, which means mManagerInterfaceMsg must also be set.
                    @Override
                    public void onSuccess(updata_is_readResponseBean data, Response<updata_is_readResponseBean> response) {
                        messageCenter();
                    }

                    // Failures are ignored, so no refresh happens and no listener is called.
                    @Override
                    public void onFailure(HttpException e, Response<updata_is_readResponseBean> response) {

                    }
                });
        update_is_readBean object = new update_is_readBean();
        object.setIs_all(is_all);
        object.setMsg_id(msgId);
        object.setMsg_group_id(msgGroupId + "");
        request.setHttpBody(new JsonBody(object));
        LiteHttpUtils.getInstance().executeAsync(request);
    }


    /**
     * Requests one page of a message group with the page size fixed at 20 and the group id sent as
     * a string.
     */
    public void message_list(int msgGroupId,int page) {
        message_listBean object = new message_listBean();
        object.setMsg_group_id(msgGroupId+"");
        object.setPage(page);
        object.setPage_size(20);
        AbstractRequest<MessageCenterListBean> request = new JsonAbsRequest<MessageCenterListBean>(APIURL.URL_message_list(), object) {};
        request.setHttpListener(new HttpListener<MessageCenterListBean>() {

            @Override
            public void onStart(AbstractRequest<MessageCenterListBean> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(MessageCenterListBean data, Response<MessageCenterListBean> response) {
                super.onSuccess(data, response);
                // Unlike messageCenter, no error code is checked here; the result is forwarded to
                // the list listener as is.
                mManagerInterfaceMsgList.onSuccess(data);
            }

            @Override
            public void onFailure(HttpException e, Response<MessageCenterListBean> response) {
                super.onFailure(e, response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }
}
