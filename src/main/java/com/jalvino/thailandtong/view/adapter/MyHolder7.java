/*
 * Holds the image, title and source labels of one RecyclerView row and forwards clicks anywhere on
 * the row, with the row's current position, to a MyItemClickListener.
 */
package com.jalvino.thailandtong.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennovex.peng.R;

class MyHolder7 extends RecyclerView.ViewHolder implements View.OnClickListener {
    private MyItemClickListener mListener;
    ImageView imageView;
    TextView tv_title;
    TextView tv_from;

    public MyHolder7(View itemView, MyItemClickListener listener) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.iv_img);

        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_from = (TextView) itemView.findViewById(R.id.tv_from);

        mListener = listener;
        // Registering on the row view makes the whole row the click target.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // With no listener, clicks on the row do nothing.
        if (mListener != null) {
            mListener.onItemClick(view, getPosition());
        }
    }
}
