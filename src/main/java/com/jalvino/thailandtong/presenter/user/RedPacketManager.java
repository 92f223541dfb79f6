/*
 * Fetches share red-packet data from the server asynchronously and hands it to a registered
 * RedPacketInterface. A caller sets the interface with setRedPacketInterface before calling
 * getRedPacket. On success, the response first updates the static ShareUtil.is_product_miniprogram
 * flag and then the callback runs. A failure produces no callback.
 */
package com.jalvino.thailandtong.presenter.user;

import android.content.Context;

import com.jalvino.thailandtong.model.bean.response.RedPacketBean;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.umeng.ShareUtil;

public class RedPacketManager {

    private RedPacketInterface redPacketInterface;

    public RedPacketManager(Context context){

    }
    public void setRedPacketInterface(RedPacketInterface redPacketInterface) {
        this.redPacketInterface = redPacketInterface;
    }

    /**
     * 分享领取红包获取接口
     */
    public void getRedPacket(){
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        AbstractRequest<RedPacketBean> request
                = new JsonAbsRequest<RedPacketBean>(APIURL.URL_RED_PACKETS(), baseRequestBean) {};
        request.setHttpListener(new HttpListener<RedPacketBean>() {
            @Override
            public void onSuccess(RedPacketBean data, Response<RedPacketBean> response) {
                super.onSuccess(data, response);
                // A reply with a null result is ignored, and neither the flag nor the callback is
                // touched.
                if (data.getResult() != null){
                    if(null != data.getResult().getIs_product_miniprogram()){
                        // parseInt expects a decimal string such as "1", which becomes 1.
                        ShareUtil.is_product_miniprogram = Integer.parseInt(data.getResult().getIs_product_miniprogram());
                    }
                    redPacketInterface.onGetSuccess(data);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<RedPacketBean> response) {
                super.onFailure(e, response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }


    public interface RedPacketInterface {
        void onGetSuccess(RedPacketBean redPacketBean);
    }
}
