/*
 * Declares an empty interface that has no methods.
 */
package com.jalvino.thailandtong.presenter.scenic;

public interface IPlaneNavigateManager {
}
