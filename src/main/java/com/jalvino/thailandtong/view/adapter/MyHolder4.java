/*
 * Holds the image, name, tag and description views of one RecyclerView row and forwards clicks on
 * the whole row, with the row's current position, to a MyItemClickListener.
 */
package com.jalvino.thailandtong.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennovex.peng.R;

class MyHolder4 extends RecyclerView.ViewHolder implements View.OnClickListener {
  private MyItemClickListener mListener;

  ImageView imageView;
  TextView tv_name;
  TextView tv_tag;
  TextView tv_desc;

  public MyHolder4(View itemView, MyItemClickListener listener) {
    super(itemView);
    imageView = (ImageView) itemView.findViewById(R.id.iv_image);
    tv_name = (TextView) itemView.findViewById(R.id.tv_name);
    tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
    tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);

    mListener = listener;
    // Setting the listener on the row view makes any tap inside the row count.
    itemView.setOnClickListener(this);
  }


  @Override
  public void onClick(View view) {
    // A null listener makes row clicks do nothing.
    if (mListener != null) {
      mListener.onItemClick(view, getPosition());
    }
  }
}
