/*
 * A two-state toggle drawn as an image, swapping between two mipmap icons. All three constructors
 * call init, which sets center-crop scaling and shows the icon for the current flag. setChecked
 * and toggle change the flag and the image together, so getIsChecked always matches what is drawn.
 */
package com.bratetra.basecomponet.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bratetra.basecomponet.R;

public class ImageCheckBox extends ImageView {

    private boolean isChecked = false;

    public ImageCheckBox(Context context) {
        super(context);
        init();
    }

    public ImageCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImageCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setScaleType(ScaleType.CENTER_CROP);
        // Runs after the super constructor, so it replaces any image set from XML attributes; with
        // the flag still false it shows icon_open.
        setChecked(isChecked);
    }

    /**
     * The checked state shows icon_flod and the unchecked state shows icon_open.
     */
    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
        if (isChecked) {
            this.setImageResource(R.mipmap.icon_flod);
        } else {
            this.setImageResource(R.mipmap.icon_open);
        }
    }

    /**
     * Flips the state and matches the icon to it, the same way setChecked does.
     */
    public void toggle() {
        // Each branch shows the icon for the new state, so a checked box becomes unchecked and
        // shows icon_open.
        if (isChecked) {
            this.setImageResource(R.mipmap.icon_open);
            isChecked = false;
        } else {
            this.setImageResource(R.mipmap.icon_flod);
            isChecked = true;
        }
    }

    public void setEnable(boolean enable) {
        setEnabled(enable);
    }

    public boolean getIsChecked(){
        return isChecked;
    }
}
