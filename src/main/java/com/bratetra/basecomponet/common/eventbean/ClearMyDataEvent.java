/*
 * Event carrying one flag: whether the receiver should reload after clearing.
 */
package com.bratetra.basecomponet.common.eventbean;

/**
 * The cached my/data answer is cleared; reloadData says whether the receiver fetches it again at once.
 */
public class ClearMyDataEvent {
    /**
     * Starts as true, so an event posted without calling setReloadData(false) asks for a reload.
     */
    private boolean reloadData = true;

    public boolean isReloadData() {
        return reloadData;
    }

    public void setReloadData(boolean reloadData) {
        this.reloadData = reloadData;
    }
}
