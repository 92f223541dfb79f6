package com.zennovex.peng.view.widget.gustureimageview;

/**
 * Callbacks for each zoom step's scale factor and focus point, then completion.
 */
public interface ZoomAnimationListener {
	public void onZoom(float scaleFactor, float focusX, float focusY);
	public void onComplete();
}
