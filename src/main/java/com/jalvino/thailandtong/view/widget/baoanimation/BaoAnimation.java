/*
 * Plays a shrink-then-fly animation. startAnimation shrinks image to a quarter of its size while
 * ll_date shrinks alongside it. Both are then hidden, ll_date_small is shown, and it is moved
 * toward the center of imageView2. When the move ends, ll_date_small is hidden and the registered
 * InterfaceFunc is called, so setInterfaceFunc must be called before then. The scale set is built
 * once in the constructor and reused on every start.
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

/**
 * Describe: 包的缩小动画
 */

public class BaoAnimation {
    private Activity mContext;
    LinearLayout ll_date;
    LinearLayout ll_date_small;
    private AnimationSet animationSet;
    ImageView image;
    View imageView2;
    private InterfaceFunc interfaceFunc;
    private String downloadType;

    public BaoAnimation(Activity mContext, ImageView image, ImageView imageView1, View imageView2, LinearLayout ll_date, LinearLayout ll_date_small) {
        this.mContext = mContext;
        this.image = image;
        this.imageView2 = imageView2;
        this.ll_date = ll_date;
        this.ll_date_small = ll_date_small;
        initScale();

    }

    //缩小动画
    private void initScale() {
        animationSet = new AnimationSet(true);

        // The scale goes from 1 to 0.25 on both axes, pivoting on the view's own center. A
        // 200-pixel-wide image ends 50 pixels wide around the same center.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.25f, 1, 0.25f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(500);

        animationSet.addAnimation(scaleAnimation);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // ll_date gets its own copy of the shrink with fill-after off, so it returns to
                // full scale when done. It is set GONE in the image set's onAnimationEnd.
                ScaleAnimation scaleAnimation1 = new ScaleAnimation(1, 0.25f, 1, 0.25f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation1.setDuration(500);
                scaleAnimation1.setFillAfter(false);
                ll_date.startAnimation(scaleAnimation1);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The large views are swapped for the small one first, because funa moves
                // ll_date_small.
                image.setVisibility(View.GONE);
                ll_date.setVisibility(View.GONE);
                ll_date_small.setVisibility(View.VISIBLE);
                funa();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    public void startAnimation() {
        image.startAnimation(animationSet);
    }

    //把小包移动到目标view的位置
    private void funa() {
        //获取目标view的中心点
        PointF endPointF = getViewPointF(imageView2);

        // Target x is the center of imageView2 minus 45 dp converted to pixels, and y is the
        // center with no offset. Both are absolute positions in each view's parent, so they line
        // up when the two views share one parent.
        ObjectAnimator x1Animator = ObjectAnimator.ofFloat(ll_date_small, "x", endPointF.x - DisplayUtil.dip2px(mContext, 45));//x轴的移动动画
        ObjectAnimator y1Animator = ObjectAnimator.ofFloat(ll_date_small, "y", endPointF.y);//y轴的移动动画

        // Only y gets the strong deceleration while x keeps the default interpolator, so the two
        // axes progress at different rates and the path bends.
        y1Animator.setInterpolator(new DecelerateInterpolator(4));//减速插值器

        AnimatorSet animatorSet = new AnimatorSet();//动画集
        animatorSet.setDuration(800);//设置动画的执行时常
        animatorSet.playTogether(x1Animator, y1Animator);//组合在一起执行动画
        animatorSet.start();//开始动画

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ll_date_small.setVisibility(View.GONE);
                interfaceFunc.afterAnimation(downloadType);
            }
        });
    }

    //返回view在父布局中的中心点坐标
    private PointF getViewPointF(View view) {
        PointF pointF = new PointF();
        // width / 2 is integer division, so an odd width loses half a pixel: getX 10 and width 51
        // give 35, not 35.5.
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
