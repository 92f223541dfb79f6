/*
 * Describes one view to cover with a placeholder, together with its drawable and an optional
 * animation. It is made through Builder and read by Broccoli.
 */
package com.bratetra.basecomponet.broccoli;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;

/**
 * One view to cover while its data loads: the drawable shown in its place and an optional
 * animation.
 */
public class PlaceholderParameter {
    private View view;
    private Drawable drawable;
    private Animation animation;

    public View getView() {
        return view;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public Animation getAnimation() {
        return animation;
    }

    /**
     * The builder edits one instance and build() returns that same instance every time, so setters
     * called after build() change an already built parameter.
     */
    public static class Builder {
        private final PlaceholderParameter parameter = new PlaceholderParameter();

        /**
         * A parameter without a view is ignored by Broccoli.addPlaceholder.
         */
        public Builder setView(View view) {
            parameter.view = view;
            return this;
        }

        /**
         * A null drawable makes Broccoli.show() set a null background.
         */
        public Builder setDrawable(Drawable drawable) {
            parameter.drawable = drawable;
            return this;
        }

        public Builder setAnimation(Animation animation) {
            parameter.animation = animation;
            return this;
        }

        public PlaceholderParameter build() {
            return parameter;
        }
    }
}
