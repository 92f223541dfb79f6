/*
 * Checked exception carrying two integer codes and a text; which constructor built it decides
 * which fields are filled.
 */
package com.bratetra.basecomponet.download.core;

/**
 * Ends a DownloadTask: errorCode is the task status it ends in (DownloadTask.STATUS_...),
 * handleCode the reason given to the listener, errorMessage a text for the log.
 */
public class DownloadException extends Exception {
    private final int errorCode;
    /**
     * Stays 0 when the (int, String) constructor is used.
     */
    private int handleCode;
    private String errorMessage;

    public DownloadException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public DownloadException(int errorCode, int handleCode) {
        // The message is built from both codes, e.g. 5 and 3 give "download ended with status 5,
        // reason 3", and errorMessage copies it so getErrorMessage works for either constructor.
        super("download ended with status " + errorCode + ", reason " + handleCode);
        this.errorCode = errorCode;
        this.handleCode = handleCode;
        this.errorMessage = getMessage();
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getHandleCode() {
        return handleCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
