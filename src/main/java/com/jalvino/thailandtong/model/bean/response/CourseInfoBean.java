package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

/**
 * Holds only album_img. The other album fields shown in the sample are not read.
 */
public class CourseInfoBean implements Serializable {

    /*"album_info": {
         "id": "20",
            "title": "《这个冬天不太冷》第二弹",
            "total_updated": "5",
            "total_duration": "1",
            "total_clicks": "0",
            "profile": "讲述者的故事是要要要故事故事故事故事故事故事。",
            "img_album_item": {

        "id": "32",
                "img_key": "album_img/1529051679.jpg",
                "img_cate": "album_cover"
    }*/
    String album_img;

    public String getAlbum_img() {
        return album_img;
    }
}
