/*
 * Fetches red packet data asynchronously and passes the parsed bean to RedPacketInterface. That
 * interface must be set before getRedPacket is called.
 */
package com.zennovex.peng.presenter.user;

import android.content.Context;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.model.bean.response.RedPacketBean;

public class RedPacketManager {
    /**
     * Used only as a prefix in the log line.
     */
    private String TAG = "ShareManager:";

    private Context mContext;

    private RedPacketInterface redPacketInterface;
    public void setRedPacketInterface(RedPacketInterface redPacketInterface){
        this.redPacketInterface = redPacketInterface;
    }
    public interface RedPacketInterface{
        void onGetSuccess(RedPacketBean bean);
    }

    public RedPacketManager(Context context){
        mContext = context;
    }

    public void getRedPacket(){

        String url = APIURL.URL_RED_PACKETS();
        JsonAbsRequest<RedPacketBean> request = new JsonAbsRequest<RedPacketBean>(url) {};

        request.setHttpListener(new HttpListener<RedPacketBean>() {
            @Override
            public void onSuccess(RedPacketBean bean, Response<RedPacketBean> response) {
                super.onSuccess(bean, response);
                XLog.i("ycc",TAG+"getPurseLogs=="+response);

                // The bean is forwarded as parsed, with no error-code check. The receiver must
                // tell success from an error reply itself.
                redPacketInterface.onGetSuccess(bean);
            }

            @Override
            public void onFailure(HttpException e, Response<RedPacketBean> response) {
                // Failure only calls super. The interface is not notified, so a caller waiting on
                // onGetSuccess receives nothing.
                super.onFailure(e, response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

}
