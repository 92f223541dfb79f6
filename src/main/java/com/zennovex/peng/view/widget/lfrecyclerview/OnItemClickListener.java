/*
 * Callback that reports a list item's tap and long press by its position.
 */
package com.zennovex.peng.view.widget.lfrecyclerview;

public interface OnItemClickListener {

    void onClick(int position);

    void onLongClick(int position);
}
