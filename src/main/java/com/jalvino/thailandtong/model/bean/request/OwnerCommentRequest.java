package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Comment request whose image file list starts empty rather than null.
 */
public class OwnerCommentRequest extends BaseRequestBean{
    String accessToken;//用户认证密钥
    String content;//评论内容
    String id;//商品id
    String name;//商品名称
    List<File> imgs = new ArrayList<>();//图片列表

    /**
     * This class's own accessToken field hides the inherited one, so this setter fills the local
     * field.
     */
    @Override
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
