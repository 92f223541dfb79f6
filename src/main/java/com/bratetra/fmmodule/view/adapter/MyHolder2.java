/*
 * Caches the title TextView of one tag row, found once by id when the holder is made, so the tag
 * adapter can restyle it on each bind without searching the view tree.
 */
package com.bratetra.fmmodule.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bratetra.fmmodule.R;
import com.bratetra.fmmodule.model.CateBean;

class MyHolder2 extends RecyclerView.ViewHolder {
    public TextView tv_title;


    public MyHolder2(View itemView, Activity activity) {
        super(itemView);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
    }

    public void setMenuitem(CateBean menuitem) {

    }
}
