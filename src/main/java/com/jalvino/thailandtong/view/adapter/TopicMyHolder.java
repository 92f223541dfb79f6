/*
 * Holds a topic row's avatar and four text views, and sends a tap on the whole row to a
 * MyItemClickListener with the holder's position.
 */
package com.jalvino.thailandtong.view.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennovex.peng.R;

class TopicMyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    ImageView imgHead;
    TextView tvNumber;
    TextView tvName;
    TextView tvPls;
    TextView tvTcount;
    private MyItemClickListener mListener;

    public TopicMyHolder(View itemView, MyItemClickListener myItemClickListener) {
        super(itemView);
        this.imgHead = (ImageView) itemView.findViewById(R.id.imgHead);
        this.tvNumber = (TextView) itemView.findViewById(R.id.tvNumber);
        this.tvName = (TextView) itemView.findViewById(R.id.tvName);
        this.tvPls = (TextView) itemView.findViewById(R.id.tvPls);
        this.tvTcount = (TextView) itemView.findViewById(R.id.tvTcount);
        ConstraintLayout ctl_parent= itemView.findViewById(R.id.ctl_parent);

        mListener = myItemClickListener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener, taps on the row are ignored.
        if (mListener != null) {
            mListener.onItemClick(v, getPosition());
        }
    }
}
