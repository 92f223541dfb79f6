package com.bratetra.fmmodule.model;

import java.io.Serializable;

/**
 * Envelope shared by the FM replies: {"errorCode":..,"errorMsg":..,"result":..}; each subclass
 * adds its own result. Serializable, because the home reply is kept whole in MMKV.
 */
public class BaseResponse implements Serializable {

    /**
     * "1" means success; the server may send it as a number, Gson reads it into the String.
     */
    private String errorCode;
    private String errorMsg;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
