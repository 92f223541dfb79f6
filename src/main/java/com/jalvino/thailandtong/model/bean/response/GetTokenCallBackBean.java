/*
 * Holds a single callback string, read through getCallback().
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class GetTokenCallBackBean  implements Serializable {

    String callback;

    public String getCallback() {
        return callback;
    }
}
