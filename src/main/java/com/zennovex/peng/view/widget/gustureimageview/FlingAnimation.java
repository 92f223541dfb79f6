/*
 * Decelerating fling step. Each update turns the current velocities, in units per second, into a
 * displacement for the elapsed milliseconds. It then multiplies both velocities by factor, which
 * defaults to 0.95, and passes the displacement to the listener. Once either axis's speed is at or
 * below threshold 10, the listener gets onComplete and update returns false.
 */
package com.zennovex.peng.view.widget.gustureimageview;

import com.bratetra.basecomponet.showBigPhoto.gustureimageview.Animation;
import com.bratetra.basecomponet.showBigPhoto.gustureimageview.FlingAnimationListener;
import com.bratetra.basecomponet.showBigPhoto.gustureimageview.GestureImageView;

public class FlingAnimation implements Animation {
	private float velocityX;
	private float velocityY;
	private float factor;
	private float threshold;
	private FlingAnimationListener listener;
	
	public FlingAnimation() {
		factor = 0.95f;
		threshold = 10;
	}
	
	@Override
	public boolean update(GestureImageView view, long deltaTimeMs) {
		// The displacement uses the velocity from before this step's decay. For example, 1000 at
		// 16 ms gives 16, then the velocity becomes 950.
		float x = velocityX * (deltaTimeMs / 1000f);
		float y = velocityY * (deltaTimeMs / 1000f);
		velocityX *= factor;
		velocityY *= factor;
		// Completion needs only one axis at or below threshold; a fling along a single axis
		// therefore ends on its first update.
		boolean completed = !(Math.abs(velocityX) > threshold && Math.abs(velocityY) > threshold);
		if(listener != null) {
			listener.onMove(x, y);
			if(completed)
				listener.onComplete();
		}
		return !completed;
	}

	public void setVelocityX(float velocityX) {
		this.velocityX = velocityX;
	}

	public void setVelocityY(float velocityY) {
		this.velocityY = velocityY;
	}

	public void setFactor(float factor) {
		this.factor = factor;
	}

	public void setListener(FlingAnimationListener listener) {
		this.listener = listener;
	}	
}
