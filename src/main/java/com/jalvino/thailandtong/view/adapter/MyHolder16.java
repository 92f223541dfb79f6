/*
 * Holds the image and the name label of one RecyclerView row and reports each click on the row,
 * with the row's position at click time, to a MyItemClickListener.
 */
package com.jalvino.thailandtong.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennovex.peng.R;

class MyHolder16 extends RecyclerView.ViewHolder implements View.OnClickListener {
  private MyItemClickListener mListener;

  ImageView imageView;
  TextView tv_name;

  public MyHolder16(View itemView, MyItemClickListener listener) {
    super(itemView);
    imageView = (ImageView) itemView.findViewById(R.id.iv_image);
    tv_name = (TextView) itemView.findViewById(R.id.tv_name);

    mListener = listener;
    itemView.setOnClickListener(this);
  }


  @Override
  public void onClick(View view) {
    // A null listener turns row clicks into no-ops.
    if (mListener != null) {
      mListener.onItemClick(view, getPosition());
    }
  }

}
