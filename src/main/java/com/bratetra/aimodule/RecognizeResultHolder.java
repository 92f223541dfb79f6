/*
 * Caches the views of one result card, looked up once from the inflated item layout so
 * onBindViewHolder can fill them directly. getView returns the root view, whose layout params the
 * adapter replaces on each bind.
 */
package com.bratetra.aimodule;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class RecognizeResultHolder extends RecyclerView.ViewHolder {

    private View view;
    public ImageView iv_image;
    public TextView tv_title;
    public TextView tv_scenic_name;
    public TextView tv_listen;

    public RecognizeResultHolder(View itemView) {
        super(itemView);
        view = itemView;
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        iv_image = (ImageView) view.findViewById(R.id.iv_image);
        tv_listen = (TextView) view.findViewById(R.id.tv_listen);
        tv_scenic_name = (TextView) view.findViewById(R.id.tv_scenic_name);
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

}
