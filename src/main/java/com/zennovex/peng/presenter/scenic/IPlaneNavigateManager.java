/*
 * Declares two operations for implementers: cutSpots taking an int type, and recycleiv.
 */
package com.zennovex.peng.presenter.scenic;

public interface IPlaneNavigateManager {

    public void cutSpots(int type);
    public void recycleiv();

}
