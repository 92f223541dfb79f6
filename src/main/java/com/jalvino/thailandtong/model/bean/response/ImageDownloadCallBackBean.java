/*
 * Serializable holder of a single URL string, exposed through getUrl.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class ImageDownloadCallBackBean implements Serializable {


    public String getUrl() {
        return url;
    }


    String url;

}
