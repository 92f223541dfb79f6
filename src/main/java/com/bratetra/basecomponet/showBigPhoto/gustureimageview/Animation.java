/*
 * Contract for one animation step; FlingAnimation returns true to keep running.
 */
package com.bratetra.basecomponet.showBigPhoto.gustureimageview;

public interface Animation {
	public boolean update(GestureImageView view, long deltaTimeMs);
}
