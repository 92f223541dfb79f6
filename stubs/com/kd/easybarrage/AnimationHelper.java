// Stand-in for com.kd.easybarrage.AnimationHelper (EasyBarrage danmaku library), written from its
// callers (BarrageView_Lu): the sideways run of one barrage, from fromX to toX at a steady speed of
// one screen width per four seconds.
package com.kd.easybarrage;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

class AnimationHelper {

    private static final long MILLIS_PER_SCREEN = 4000;

    static Animation createTranslateAnim(Context context, int fromX, int toX) {
        TranslateAnimation anim = new TranslateAnimation(fromX, toX, 0, 0);
        int screenWidth = Math.max(1, BarrageTools.getScreenWidth(context));
        anim.setDuration(Math.abs(toX - fromX) * MILLIS_PER_SCREEN / screenWidth);
        anim.setInterpolator(new LinearInterpolator());
        anim.setFillAfter(true);
        return anim;
    }
}
