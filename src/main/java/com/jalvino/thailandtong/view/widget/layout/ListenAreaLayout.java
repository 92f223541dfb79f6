/*
 * An empty LinearLayout subclass whose only constructor is protected.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.widget.LinearLayout;

public class ListenAreaLayout extends LinearLayout {



    protected ListenAreaLayout() {
        super(null);
    }


}
