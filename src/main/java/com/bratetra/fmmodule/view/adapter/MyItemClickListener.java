/*
 * Callback that receives a clicked row's view and its position in the list.
 */
package com.bratetra.fmmodule.view.adapter;

import android.view.View;

public interface MyItemClickListener {
    void onItemClick(View v, int position);
}
