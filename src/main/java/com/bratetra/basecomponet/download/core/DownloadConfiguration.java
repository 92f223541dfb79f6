/*
 * Plain holder of two thread counts; both default to 0 and nothing here keeps threadNum at or
 * below maxThreadNum.
 */
package com.bratetra.basecomponet.download.core;

/**
 * Thread settings of the download service.
 */
public class DownloadConfiguration {
    private int maxThreadNum;
    private int threadNum;

    public int getMaxThreadNum() {
        return maxThreadNum;
    }

    public void setMaxThreadNum(int maxThreadNum) {
        this.maxThreadNum = maxThreadNum;
    }

    public int getThreadNum() {
        return threadNum;
    }

    public void setThreadNum(int threadNum) {
        this.threadNum = threadNum;
    }
}
