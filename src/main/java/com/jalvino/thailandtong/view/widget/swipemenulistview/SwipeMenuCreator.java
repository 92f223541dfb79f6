/*
 * Callback that fills a SwipeMenu passed in by the caller; it returns nothing.
 */
package com.jalvino.thailandtong.view.widget.swipemenulistview;

public interface SwipeMenuCreator {

	public void create(SwipeMenu menu);

}
