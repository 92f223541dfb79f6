// Stand-in for com.kd.easybarrage.BarrageTools (EasyBarrage danmaku library), written from its
// callers (BarrageView_Lu): dp to pixels, and the screen width in pixels.
package com.kd.easybarrage;

import android.content.Context;

class BarrageTools {

    static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
