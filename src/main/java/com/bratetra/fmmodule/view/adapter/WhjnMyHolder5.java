/*
 * Holds the image, tag, title and parent layout of one row, found once by id. It reports a tap
 * anywhere on the row to a MyItemClickListener together with the holder's position.
 */
package com.bratetra.fmmodule.view.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetra.fmmodule.R;

class WhjnMyHolder5 extends RecyclerView.ViewHolder implements View.OnClickListener {
    ImageView imageView;
    TextView tv_tag;
    TextView tv_title;
    ConstraintLayout ctl_parent;

    private MyItemClickListener mListener;

    public WhjnMyHolder5(View itemView, MyItemClickListener listener) {
        super(itemView);

        imageView = (ImageView) itemView.findViewById(R.id.iv_image);
        tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        ctl_parent = (ConstraintLayout) itemView.findViewById(R.id.ctl_parent);

        this.mListener = listener;
        // The holder itself handles clicks on the whole row view, so every tap goes through
        // onClick.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (mListener != null) {
            // The position is read at click time, so it reflects where the holder is bound now;
            // with no listener the tap is ignored.
            mListener.onItemClick(view, getPosition());
        }
    }
}
