/*
 * Reverses the shrink. startAnimation flies ll_date_small to a point near the center of
 * imageView2, then hides it, shows ll_date and grows it from a quarter to full size while image
 * runs a matching grow. When that ends, image is hidden and the registered InterfaceFunc is
 * called. The scale set is built once in the constructor and reused, and setInterfaceFunc must be
 * called before the grow finishes.
 */
package com.jalvino.thailandtong.view.widget.baoanimation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvino.thailandtong.component.utils.view.DisplayUtil;

public class BaoUpAnimation {
    Activity activity;
    LinearLayout ll_date;
    LinearLayout ll_date_small;
    ImageView image;
    View imageView2;
    private InterfaceFunc interfaceFunc;
    private String downloadType;
    private AnimationSet animationSet;

    public BaoUpAnimation(Activity activity, ImageView image, ImageView imageView1, View imageView2, LinearLayout ll_date, LinearLayout ll_date_small) {
        this.activity = activity;
        this.image = image;
        this.imageView2 = imageView2;
        this.ll_date = ll_date;
        this.ll_date_small = ll_date_small;
        initscaleBack();
    }

    public void startAnimation() {
        funa();
    }

    //把小包移动到目标view的位置，然后放大还原
    private void funa() {
        //获取目标view的中心点
        PointF endPointF = getViewPointF(imageView2);

        ObjectAnimator x1Animator = ObjectAnimator.ofFloat(ll_date_small, "x", endPointF.x - DisplayUtil.dip2px(activity, 45));//x轴的移动动画
        // Unlike the shrink path, both axes are offset by 45 dp, so the small view's top-left
        // lands 45 dp up and left of the target center.
        ObjectAnimator y1Animator = ObjectAnimator.ofFloat(ll_date_small, "y", endPointF.y - DisplayUtil.dip2px(activity, 45));//y轴的移动动画

        // Only y decelerates, while x keeps the default interpolator, so the two axes move at
        // different rates and the path curves.
        y1Animator.setInterpolator(new DecelerateInterpolator(4));//减速插值器

        AnimatorSet animatorSet = new AnimatorSet();//动画集
        animatorSet.setDuration(800);//设置动画的执行时常
        animatorSet.playTogether(x1Animator, y1Animator);//组合在一起执行动画
        animatorSet.start();//开始动画

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // ll_date is made visible before its scale starts, so the grow runs on a view that
                // is actually drawn.
                ll_date_small.setVisibility(View.GONE);
                ll_date.setVisibility(View.VISIBLE);
                ll_date.startAnimation(animationSet);
            }
        });
    }

    private void initscaleBack() {

        animationSet = new AnimationSet(true);
        // The scale grows from 0.25 to 1 around the view's own center, the inverse of the shrink's
        // factors.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.25f, 1, 0.25f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(500);

        animationSet.addAnimation(scaleAnimation);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // image runs its own grow with fill-after off, and is set GONE once ll_date's set
                // ends.
                ScaleAnimation scaleAnimation1 = new ScaleAnimation(0.25f, 1, 0.25f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation1.setDuration(500);
                scaleAnimation1.setFillAfter(false);
                image.startAnimation(scaleAnimation1);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                image.setVisibility(View.GONE);
                interfaceFunc.afterAnimation(downloadType);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    //返回view在父布局中的中心点坐标
    private PointF getViewPointF(View view) {
        PointF pointF = new PointF();
        // Integer halving of width and height drops half a pixel on odd sizes: getY 20 and height
        // 41 give 40.
        pointF.x = view.getX() + view.getWidth() / 2;
        pointF.y = view.getY() + view.getHeight() / 2;
        return pointF;
    }

    public void setInterfaceFunc(InterfaceFunc interfaceFunc) {
        this.interfaceFunc = interfaceFunc;
    }

    public interface InterfaceFunc {
        public void afterAnimation(String downType);
    }
}
