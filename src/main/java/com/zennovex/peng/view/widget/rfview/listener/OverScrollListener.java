/*
 * Callback that receives an over-scroll amount as an int percent.
 */
package com.zennovex.peng.view.widget.rfview.listener;

public interface OverScrollListener {

    void overScrollBy(int percent);

}
