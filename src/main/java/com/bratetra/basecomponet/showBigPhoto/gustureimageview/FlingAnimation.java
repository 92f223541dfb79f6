package com.bratetra.basecomponet.showBigPhoto.gustureimageview;

/**
 * Fling decay: each frame moves by velocity times elapsed seconds, then scales both velocities by
 * factor until one falls to the threshold.
 */
public class FlingAnimation implements Animation {
	private float velocityX;
	private float velocityY;
	private float factor = 0.95f;
	// end velocity, when to stop animation
	private float threshold = 10;// 停止的阈值
	// animation listener, to update UI
	private FlingAnimationListener listener;

	/**
	 * Move to the next animation state and notify the listener of the
	 * distance moved.
	 * 
	 * @param imageView
	 *            the view to be updated
	 * @param unitdeltaTime
	 *            the delta time from last frame in milliseconds, to ensure
	 *            animation to keep same speed in different devices
	 * @return whether animation is still running
	 */
	@Override
	public boolean update(GestureImageView imageView, long unitdeltaTime) {
		// 单位时间里移动的距离等于速度乘以单位时间
		float deltaTime = ((float) unitdeltaTime) / 1000;

		// 当前需要移动的距离
		float moveX = velocityX * deltaTime;
		float moveY = velocityY * deltaTime;

		// Decay is per frame, not per second, so the total glide distance depends on frame rate
		// even though each step is time-scaled. With factor 0.95, 1000 px/s drops to about 599
		// px/s after 10 frames.
		velocityX = velocityX * factor;
		velocityY = velocityY * factor;

		// 计算当前的移动速度 //判断是否执行停止
		boolean isRuning = Math.abs(velocityX) > threshold
				&& Math.abs(velocityY) > threshold;

		// With no listener the movement is computed but never applied; the return value alone
		// still ends the animation.
		if (listener != null) {
			listener.onMove(moveX, moveY);
			if (!isRuning) {// 停止时通知监听结束
				listener.onComplete();
			}
		}
		// The animation stops as soon as either axis falls to 10 px/s or below, so a purely
		// horizontal fling (velocityY 0) ends after a single frame.
		return isRuning;
	}

	/**
	 * This function should always be called before starting animation.
	 * 
	 * @param velocityX
	 *            horizontal velocity in pixels per second
	 */
	public void setVelocityX(float velocityX) {
		this.velocityX = velocityX;
	}

	/**
	 * vertical velocity in pixels per second
	 * 
	 * @param velocityY
	 */
	public void setVelocityY(float velocityY) {
		this.velocityY = velocityY;
	}

	/**
	 * Values of 1 or more never decay, so the animation only ends if a velocity starts at or below
	 * the threshold.
	 */
	public void setFactor(float factor) {
		this.factor = factor;
	}

	public void setListener(FlingAnimationListener listener) {
		this.listener = listener;
	}
}
