package com.zennovex.peng.view.widget.gustureimageview;

/**
 * Callback receiving a move animation's x and y values each step.
 */
public interface MoveAnimationListener {
	public void onMove(float x, float y);
}
