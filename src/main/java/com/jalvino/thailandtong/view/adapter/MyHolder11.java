/*
 * Holds the image and the two name labels of one RecyclerView row and forwards clicks anywhere on
 * the row, with the row's current position, to a MyItemClickListener.
 */
package com.jalvino.thailandtong.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennovex.peng.R;

class MyHolder11 extends RecyclerView.ViewHolder implements View.OnClickListener {
    private MyItemClickListener mListener;
    ImageView imageView;
    TextView tv_name_en;
    TextView tv_name_zh;

    public MyHolder11(View itemView, MyItemClickListener listener) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.iv_bg);
        tv_name_zh = (TextView) itemView.findViewById(R.id.tv_name_zh);
        tv_name_en = (TextView) itemView.findViewById(R.id.tv_name_en);

        mListener = listener;
        // The whole row view is the click target, so child views without their own listeners also
        // report through onClick.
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
