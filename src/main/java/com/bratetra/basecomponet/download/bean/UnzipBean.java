/*
 * Progress message of one unzip: after each extracted entry, current counts the entries done out
 * of total for scenicId, e.g. 3 and 10 mean the third of ten entries finished.
 */
package com.bratetra.basecomponet.download.bean;

public class UnzipBean {
    private int scenicId;
    private int current;
    private int total;

    public int getScenicId() {
        return scenicId;
    }

    public void setScenicId(int scenicId) {
        this.scenicId = scenicId;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
