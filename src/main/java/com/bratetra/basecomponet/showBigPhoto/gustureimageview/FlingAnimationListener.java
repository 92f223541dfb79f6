/*
 * Callbacks for each fling step's displacement and a final completion notice.
 */
package com.bratetra.basecomponet.showBigPhoto.gustureimageview;

public interface FlingAnimationListener {
	public void onMove(float x, float y);
	public void onComplete();
}
