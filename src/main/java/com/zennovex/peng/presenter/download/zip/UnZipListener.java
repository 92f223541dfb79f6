/*
 * Callbacks reporting the start, success or failure message of an unzip.
 */
package com.zennovex.peng.presenter.download.zip;

public interface UnZipListener {

    void onStartUnZip();

    void onUnZipSuccess();

    void onUnZipFailed(String errMsg);
}
