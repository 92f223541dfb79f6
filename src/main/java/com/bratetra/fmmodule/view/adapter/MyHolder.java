/*
 * Caches the title TextView and the underline view of one category-name row, each found once by
 * id, so onBindViewHolder can set them directly on each rebind.
 */
package com.bratetra.fmmodule.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bratetra.basecomponet.audioPlayer.MenuItem;
import com.bratetra.fmmodule.R;

class MyHolder extends RecyclerView.ViewHolder {
    public TextView tv_title;
    public View view_underline;


    public MyHolder(View itemView, Activity activity) {
        super(itemView);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        view_underline=itemView.findViewById(R.id.view_underline);
    }

    public void setMenuitem(MenuItem menuitem) {

    }
}
