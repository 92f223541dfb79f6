/*
 * Runs a two-stage animation: the first image shrinks about its centre and is hidden, then the
 * second image flies toward the centre of a target view, fades out, and the registered callback is
 * told. The constructor builds the first stage once, startAnimation plays it, and its end listener
 * starts the second stage in funa. setInterfaceFunc must be called before the fly-in ends, because
 * that end listener calls the callback with no null check.
 */
package com.jalvino.thailandtong.view.widget.nearbyanimation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

public class NearByAnimation {

	private AnimationSet animationSet;
	ImageView image,image2;
	View imageView2;
	private InterfaceFunc interfaceFunc;
	private String downloadType;

	public NearByAnimation(final ImageView image, ImageView image2, View imageView2){
		this.image = image;
		this.image2 = image2;
		this.imageView2 = imageView2;

		animationSet = new AnimationSet(true);
		// Scales from 1 to 0.25 on both axes over 500 ms, pivoting on the view's own centre;
		// fill-after keeps the shrunk size until the view is hidden.
		ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.25f, 1f, 0.25f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setFillAfter(true);
		scaleAnimation.setDuration(500);
		animationSet.addAnimation(scaleAnimation);
		animationSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {

			}
			@Override
			public void onAnimationEnd(Animation animation) {
				//移除控件
				image.setVisibility(View.GONE);
				funa();
			}
		});
	}

	public void startAnimation(){
		image.startAnimation(animationSet);
	}

	/**
	 * image2 飞入到 imageView2 的位置
	 */
	private void funa(){

		PointF viewPointF = getViewPointF(imageView2);

		// The target is the target view's centre shifted 70 pixels left and 10 pixels up, and it
		// sets image2's left and top edges, not its centre. Only the y animator decelerates, so
		// the path curves.
		ObjectAnimator oa1 = ObjectAnimator.ofFloat(image2, "x", new float[] { viewPointF.x-70});
		ObjectAnimator oa2 = ObjectAnimator.ofFloat(image2, "y", new float[] { viewPointF.y-10});
		oa2.setInterpolator(new DecelerateInterpolator(4));

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.setDuration(800);  // 动画时间为 0.8s
		animatorSet.playTogether(oa1, oa2);
		animatorSet.start();

		//飞入结束后淡出并回调
		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {

				AlphaAnimation alphaAnimation = new AlphaAnimation(1f,0f);
				alphaAnimation.setDuration(1000);
				alphaAnimation.setFillAfter(true);
				image2.startAnimation(alphaAnimation);
				interfaceFunc.afterAnimation(downloadType);
			}
		});
	}

	/**
	 * 获取view的中心点位置
	 */
	private PointF getViewPointF(View v) {
		PointF p = new PointF();
		// 相对父控件的中心点坐标
		p.x = v.getX()+v.getWidth()/2;
		p.y = v.getY()+v.getHeight()/2;
		return p;
	}

	public void setInterfaceFunc(InterfaceFunc interfaceFunc){
		this.interfaceFunc = interfaceFunc;
	}

	public interface InterfaceFunc{
		public void afterAnimation(String downloadType);
	}
}
