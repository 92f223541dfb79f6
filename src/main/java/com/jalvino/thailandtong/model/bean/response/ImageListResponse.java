/*
 * Response with three image collections, imgs, comment_img and zhanlan_comment_imgs, each an
 * ImageResult wrapping an ItemsResult that holds PicBean items and a pagination. Result is created
 * at construction, but its three collections start null.
 */
package com.jalvino.thailandtong.model.bean.response;

import com.bratetra.basecomponet.audioPlayer.FmPagination;
import com.bratetra.basecomponet.showBigPhoto.PicBean;

import java.io.Serializable;
import java.util.List;

public class ImageListResponse extends BaseResponseBean implements Serializable {
    private Result result = new Result();

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {
        private ImageResult imgs;
        private ImageResult comment_img;
        private ImageResult zhanlan_comment_imgs;

        public ImageResult getImgs() {
            return imgs;
        }

        public ImageResult getComment_img() {
            return comment_img;
        }

        public ImageResult getZhanlan_comment_imgs() {
            return zhanlan_comment_imgs;
        }
    }


    /**
     * ImageResult and ItemsResult are non-static inner classes, so each instance keeps a reference
     * to an enclosing ImageListResponse, and Java serialization of one also writes that enclosing
     * object.
     */
    public class ImageResult implements Serializable {

        public ItemsResult getResult() {
            return result;
        }

        private ItemsResult result ;

    }

    public class ItemsResult implements Serializable {
        public List<PicBean> getItems() {
            return items;
        }

        public List<PicBean> items;
        private FmPagination pagination;
        public FmPagination getPagination() {
            return pagination;
        }
    }

}
