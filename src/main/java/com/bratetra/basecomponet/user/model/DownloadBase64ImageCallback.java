/*
 * Holds the reply a web page gets once a base64 image save ends: the JS function name to call back
 * and a success flag, both plain fields with no checks.
 */
package com.bratetra.basecomponet.user.model;

import java.io.Serializable;

/**
 * Sent back to the web page after a base64 image save: callback is the page's JS function, success the outcome.
 */
public class DownloadBase64ImageCallback implements Serializable {
    private String callback;
    /**
     * Stays false until setSuccess(true) is called, so an unset reply reads as a failure.
     */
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
