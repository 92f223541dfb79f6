/*
 * Runs a two-stage animation over three image views. First, image shrinks to a quarter of its size
 * around its own centre over 500 ms. Then image is hidden and image2 slides toward the centre of
 * imageView2 over 600 ms, pulling back before the vertical move. When that slide ends, image2 is
 * hidden and the callback receives the stored downloadType string. setInterfaceFunc must be called
 * before the slide finishes, because the end listener calls it directly.
 */
package com.jalvino.thailandtong.view.widget.downloadanimation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

public class DownloadAnimation {
    ImageView image;
    ImageView image2;
    ImageView imageView2;
    private AnimationSet mAnimationSet;
    private InterfaceFunc interfaceFunc;

    /**
     * Candidate values for downloadType; the class only stores this value and hands it to the
     * callback.
     */
    public static String NOT_DOWNLOAD = "not_download";
    public static String DOWNLOAD_NOW = "download_now";
    private String downloadType;

    public String getDownloadType() {
        return downloadType;
    }

    public void setDownloadType(String downloadType) {
        this.downloadType = downloadType;
    }

    public DownloadAnimation(ImageView image, ImageView image2, ImageView imageView2) {
        this.image = image;
        this.image2 = image2;
        this.imageView2 = imageView2;
        // Passing true makes the child animations share the set's interpolator.
        mAnimationSet = new AnimationSet(true);
        // Scales both axes from 1.0 to 0.25, pivoting at 0.5 of the view's own width and height,
        // so it shrinks toward its centre.
        ScaleAnimation mScaleAnimation= new ScaleAnimation(1.0f, 0.25f, 1.0f, 0.25f
                , Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Keeps the shrunken scale after the animation ends instead of snapping back.
        mScaleAnimation.setFillAfter(true);
        mScaleAnimation.setDuration(500);

        //添加动画
        mAnimationSet.addAnimation(mScaleAnimation);

        mAnimationSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The first stage's end hides image and then starts the slide of image2.
                image.setVisibility(View.GONE);
                funa();
            }
        });
    }

    public void startAnimation() {
        image.startAnimation(mAnimationSet);
    }

    private void funa() {
        PointF end = getViewPointF(imageView2);
        // The "x" and "y" properties set the view's absolute position, so image2's top-left lands
        // 70 left of and 10 above the target centre. For example, a centre at (250, 400) moves it
        // to (180, 390).
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(image2, "x", end.x - 70);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(image2, "y", end.y - 10);
        // A tension of 4 gives the vertical move a strong backward pull before it heads to the
        // target.
        anim2.setInterpolator(new AnticipateInterpolator(4.f));
        AnimatorSet set = new AnimatorSet();
        set.setDuration(600);
        set.playTogether(anim1, anim2);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                image2.setVisibility(View.GONE);
                // Reached only after the 600 ms slide, so the callback fires once both stages are
                // done.
                interfaceFunc.afterAnimation(downloadType);
            }
        });
    }

    private PointF getViewPointF(View v) {
        PointF p = new PointF();
        // Half the width uses integer division before adding the float position. For example, x
        // 200 and width 101 give 250.0.
        p.x = v.getX() + v.getWidth() / 2;
        p.y = v.getY() + v.getHeight() / 2;
        return p;
    }

    public void setInterfaceFunc(InterfaceFunc interfaceFund){
        this.interfaceFunc = interfaceFund;
    }

    public interface InterfaceFunc{
        void afterAnimation(String downloadType);
    }
}
