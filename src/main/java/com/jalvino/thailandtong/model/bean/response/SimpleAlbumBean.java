/*
 * Serializable album reference that holds an id and a title string.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class SimpleAlbumBean implements Serializable {
    String  id ;
    String title;

    public String getId() {
        return id;
    }
}
