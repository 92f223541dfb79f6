/*
 * RecyclerView row holder that looks up the row's plant ImageView once at creation and exposes it,
 * so an adapter can set the image on each bind.
 */
package com.jalvino.thailandtong.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zennovex.peng.R;

class RecognizeResultHolder extends RecyclerView.ViewHolder {
    public ImageView iv_plant;
    private View view;

    public RecognizeResultHolder(View itemView) {
        super(itemView);
        view = itemView;
        iv_plant = view.findViewById(R.id.iv_plant);
        FrameLayout layout_main = view.findViewById(R.id.layout_main);

    }
}
