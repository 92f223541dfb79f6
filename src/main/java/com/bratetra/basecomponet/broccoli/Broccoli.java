/*
 * Each registered view has a Holder that saves its background, text color or image. show() saves
 * these before covering the view, and restore() puts them back. The shown flag keeps both steps
 * from running twice in a row, so saved originals are never overwritten by the placeholder's own
 * state.
 */
package com.bratetra.basecomponet.broccoli;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Covers views with placeholder blocks while their data loads. show() puts the blocks on,
 * clearAllPlaceholders() takes them off (they stay registered), removeAllPlaceholders() takes
 * them off and forgets them.
 */
public class Broccoli {
    /**
     * Holders are kept in registration order, and show and restore walk them in that order.
     */
    private final List<Holder> holders = new ArrayList<>();

    /**
     * The state saved per view at show() time, read back by restore().
     */
    private static class Holder {
        final PlaceholderParameter parameter;
        boolean shown;
        Drawable background;
        Drawable image;
        int textColor;

        Holder(PlaceholderParameter parameter) {
            this.parameter = parameter;
        }
    }

    public Broccoli addPlaceholder(PlaceholderParameter parameter) {
        // A null parameter, or one with no view, is skipped. A view added again gets a second
        // holder.
        if (parameter != null && parameter.getView() != null) {
            holders.add(new Holder(parameter));
        }
        return this;
    }

    public Broccoli addPlaceholders(PlaceholderParameter... parameters) {
        if (parameters != null) {
            for (PlaceholderParameter parameter : parameters) {
                addPlaceholder(parameter);
            }
        }
        return this;
    }

    public void show() {
        for (Holder holder : holders) {
            // An already covered view is skipped; saving again would record the placeholder as the
            // original.
            if (holder.shown) {
                continue;
            }
            View view = holder.parameter.getView();
            holder.background = view.getBackground();
            view.setBackground(holder.parameter.getDrawable());
            // Text is hidden by making it transparent, so the view keeps its size. The old color
            // is saved for restore.
            if (view instanceof TextView) {
                holder.textColor = ((TextView) view).getCurrentTextColor();
                ((TextView) view).setTextColor(Color.TRANSPARENT);
            } else if (view instanceof ImageView) {
                // The image is saved and removed so only the placeholder background shows.
                holder.image = ((ImageView) view).getDrawable();
                ((ImageView) view).setImageDrawable(null);
            }
            if (holder.parameter.getAnimation() != null) {
                view.startAnimation(holder.parameter.getAnimation());
            }
            holder.shown = true;
        }
    }

    /**
     * A holder that isn't shown is left alone, so clearing twice, or before show(), changes
     * nothing.
     */
    private void restore(Holder holder) {
        if (!holder.shown) {
            return;
        }
        View view = holder.parameter.getView();
        // Any placeholder animation is stopped before the original look comes back.
        view.clearAnimation();
        view.setBackground(holder.background);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(holder.textColor);
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() == null) {
            // An image set while covered stays; otherwise the old one comes back.
            ((ImageView) view).setImageDrawable(holder.image);
        }
        // Resetting the flag lets a later show() cover the view again.
        holder.shown = false;
    }

    public void clearAllPlaceholders() {
        for (Holder holder : holders) {
            restore(holder);
        }
    }

    public void removeAllPlaceholders() {
        // Views are uncovered first; clearing the list alone would leave them showing placeholders
        // with no way to undo it.
        clearAllPlaceholders();
        holders.clear();
    }
}
