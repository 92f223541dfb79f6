/*
 * Builds a paged list query that also carries the signed-in user's access token, read from
 * EncryptionManager when the request is created.
 */
package com.bratetra.fmmodule.model;

import com.bratetra.basecomponet.common.presenter.EncryptionManager;

/**
 * Paged query of the video and course lists; pay_status filters course orders.
 */
public class FmVideoRequest extends BaseRequest {
    private int page;
    private int page_size;
    /**
     * Stays null unless it is set, so the query is then left unfiltered by it.
     */
    private String pay_status;

    /**
     * Course orders are the signed-in user's, so the request carries the access token, as
     * BaseRequestBean does.
     */
    public FmVideoRequest() {
        // The token is read only here, so a request built before sign-in keeps the token of that
        // moment.
        accessToken = EncryptionManager.getAccessToken();
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }
}
