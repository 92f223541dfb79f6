/*
 * Base list adapter that lets every row be swiped unless a subclass overrides
 * getSwipEnableByPosition.
 */
package com.zennovex.peng.view.widget.swipemenulistview;

import android.widget.BaseAdapter;

public abstract class BaseSwipListAdapter extends BaseAdapter {
	public boolean getSwipEnableByPosition(int position){
		return true;
	}
}
