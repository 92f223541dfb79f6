/*
 * Reply sent back to the web page for a back press: the page's callback function name and whether
 * it succeeded, with success false until it is set.
 */
package com.bratetra.basecomponet.user.model;

import java.io.Serializable;

public class OnBackPressCallback implements Serializable {
    private String callback;
    private boolean success;

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
