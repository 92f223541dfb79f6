package com.zennovex.peng.view.widget.gustureimageview;

/**
 * Callbacks for an image view's position, scale and touch coordinates.
 */
public interface GestureImageViewListener {
    void onPosition(float x, float y);
    void onScale(float scale);
    void onTouch(float x, float y);
}
