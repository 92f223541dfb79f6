package com.zennovex.peng.view.widget.gustureimageview;

public interface FlingAnimationListener {
	/**
	 * Receives the offset for one step, not a position.
	 */
	public void onMove(float x, float y);
	public void onComplete();
}
