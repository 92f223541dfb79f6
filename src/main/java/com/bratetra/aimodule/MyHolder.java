package com.bratetra.aimodule;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Holder for one photo type name of the take-photo screen.
 */
class MyHolder extends RecyclerView.ViewHolder {
    public TextView tv_title;

    public MyHolder(View itemView) {
        super(itemView);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
    }

    public void setMenuitem(String menuitem) {
        tv_title.setText(menuitem);
    }
}
