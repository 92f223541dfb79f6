/*
 * Holds an item_whjn card's image, title, tag and parent layout, and sends a tap on the whole card
 * to a MyItemClickListener with the holder's position.
 */
package com.jalvino.thailandtong.view.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennovex.peng.R;

class WhjnMyHolder5 extends RecyclerView.ViewHolder implements View.OnClickListener {
    ImageView imageView;
    TextView tv_title, tv_tag;
    ConstraintLayout ctl_parent;
    private MyItemClickListener mListener;

    public WhjnMyHolder5(View itemView, MyItemClickListener myItemClickListener) {
        super(itemView);
        imageView = itemView.findViewById(R.id.iv_image);
        tv_tag = itemView.findViewById(R.id.tv_tag);
        tv_title = itemView.findViewById(R.id.tv_title);
        ctl_parent=itemView.findViewById(R.id.ctl_parent);
        mListener = myItemClickListener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener, taps on the card are ignored.
        if (mListener != null) {
            mListener.onItemClick(v, getPosition());
        }
    }
}
