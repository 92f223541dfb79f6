/*
 * Holds one RecyclerView row with an image, a name label, a mask image and a lock image, and
 * forwards whole-row clicks with the current position to a MyItemClickListener.
 */
package com.jalvino.thailandtong.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennovex.peng.R;

class MyHolder3 extends RecyclerView.ViewHolder implements View.OnClickListener {
  private MyItemClickListener mListener;

  ImageView imageView;
  TextView textView;
  /**
   * The mask and lock views are kept for the binding adapter to show or hide; this class never
   * changes them.
   */
  ImageView mask;
  ImageView lock;

  public MyHolder3(View itemView, MyItemClickListener listener) {
    super(itemView);
    imageView = (ImageView) itemView.findViewById(R.id.iv_image);
    ImageView imageView1 = (ImageView) itemView.findViewById(R.id.iv_green_border);
    textView = (TextView) itemView.findViewById(R.id.tv_broadcast_name);
    lock = (ImageView) itemView.findViewById(R.id.iv_lock);
    mask = (ImageView) itemView.findViewById(R.id.iv_mask);

    mListener = listener;
    itemView.setOnClickListener(this);
  }


  @Override
  public void onClick(View view) {
    // Without a listener the click is ignored.
    if (mListener != null) {
      mListener.onItemClick(view, getPosition());
    }
  }
}
