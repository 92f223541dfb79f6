/*
 * Sends a user's comment, with optional JPEG images, as an asynchronous multipart POST and hands
 * the parsed reply to one registered callback. The type argument picks both the endpoint and the
 * field set. Success also broadcasts an EventBus event. Callers must register the callback with
 * setOwnerComment before a reply can arrive.
 */
package com.jalvino.thailandtong.presenter.user;

import android.app.Activity;

import com.jalvino.thailandtong.model.bean.response.PostCommentBean;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.request.content.multi.FilePart;
import com.litesuits.http.request.content.multi.MultipartBody;
import com.litesuits.http.request.content.multi.StringPart;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.eventbean.EventIds;
import com.bratetra.basecomponet.common.eventbean.MessageEvent;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

public class OwnerCommentManager {
    /**
     * The single receiver for every post made through this manager; each setOwnerComment call
     * replaces it.
     */
    private OwnerComment ownerComment;

    public void setOwnerComment(OwnerComment ownerComment) {
        this.ownerComment = ownerComment;
    }

    public OwnerCommentManager(Activity mContext) {
    }

    /**
     * Matching on type is case-sensitive: "show" goes to the exhibition endpoint, "Destination" to
     * the destination endpoint, and anything else (for example "destination") to the general
     * comment endpoint. A null type throws NullPointerException before any request is built.
     */
    public void postComment(String id, String name, String comment, List<String> imgList, String type, String scenicId) {
        String accessToken = EncryptionManager.getAccessToken();
        MultipartBody body = new MultipartBody();
        String url;
        if (type.equals("show")) {
            url = APIURL.URL_EXHIBITION_COMMENT();
            // The id part uses the constructor without a charset, while the text fields pass
            // "utf-8".
            body.addPart(new StringPart("id", id));
            // Only the exhibition branch sends scenic_id.
            body.addPart(new StringPart("scenic_id", scenicId, "utf-8", null));
            body.addPart(new StringPart("content", comment, "utf-8", null));
            body.addPart(new StringPart("name", name, "utf-8", null));
            body.addPart(new StringPart("access_token", accessToken, "utf-8", null));
            if (imgList != null) {
                for (int i = 0; i < imgList.size(); i++) {
                    // Each path adds one part under the repeated "imgs[]" name, always labelled
                    // image/jpeg whatever the file holds; a null or empty list adds no image
                    // parts.
                    body.addPart(new FilePart("imgs[]", new File(imgList.get(i)), "image/jpeg"));
                }
            }
        } else if (type.equals("Destination")){
            url = APIURL.URL_DestinationComment_add();
            // The destination endpoint receives the same id argument under the name city_id.
            body.addPart(new StringPart("city_id", id));
            body.addPart(new StringPart("name", name, "utf-8", null));
            body.addPart(new StringPart("content", comment, "utf-8", null));
            body.addPart(new StringPart("access_token", accessToken, "utf-8", null));
            if (imgList != null) {
                for (int i = 0; i < imgList.size(); i++) {
                    body.addPart(new FilePart("imgs[]", new File(imgList.get(i)), "image/jpeg"));
                }
            }
        }
        else{
            url = APIURL.URL_COMMENT_ADD();
            body.addPart(new StringPart("id", id));
            body.addPart(new StringPart("name", name, "utf-8", null));
            body.addPart(new StringPart("content", comment, "utf-8", null));
            body.addPart(new StringPart("access_token", accessToken, "utf-8", null));

            if (imgList != null) {
                for (int i = 0; i < imgList.size(); i++) {
                    body.addPart(new FilePart("imgs[]", new File(imgList.get(i)), "image/jpeg"));
                }
            }
        }



        // The empty anonymous subclass records PostCommentBean as the type argument of the class's
        // generic superclass, where it is readable at runtime.
        JsonAbsRequest<PostCommentBean> request = new JsonAbsRequest<PostCommentBean>(url) {

        }.setMethod(HttpMethods.Post)
                .setHttpBody(body);

        request.setHttpListener(new HttpListener<PostCommentBean>() {

            @Override
            public void onSuccess(PostCommentBean data, Response<PostCommentBean> response) {
                super.onSuccess(data, response);
                // ownerComment must be set through setOwnerComment before any post is answered; it
                // is not null-checked here.
                ownerComment.onSuccess(data);
                // The event is posted only on success, after the callback has run.
                EventBus.getDefault().post(new MessageEvent(EventIds.App.WALLET_PLLB));
            }

            @Override
            public void onFailure(HttpException e, Response<PostCommentBean> response) {
                super.onFailure(e, response);
                // A failed post reaches the listener as null.
                ownerComment.onSuccess(null);
            }

            @Override
            public void onEnd(Response<PostCommentBean> response) {
                super.onEnd(response);
            }
        });
        // Returns at once; the listener methods run later, when the response or failure comes
        // back.
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    /**
     * Both outcomes arrive through this one method, and a null argument marks a failed post.
     */
    public interface OwnerComment {
        void onSuccess(PostCommentBean postCommentBean);
    }
}
