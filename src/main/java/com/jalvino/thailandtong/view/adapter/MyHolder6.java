/*
 * Wraps a row that is itself a TextView for HallSelectAdapter, and on each click logs the row
 * position and passes it to that adapter's MyItemClickListener.
 */
package com.jalvino.thailandtong.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bratetra.basecomponet.common.utils.data.XLog;

class MyHolder6 extends RecyclerView.ViewHolder implements View.OnClickListener {
  private HallSelectAdapter.MyItemClickListener mItemClickListener;
  TextView textView;

  public MyHolder6(final TextView itemView, HallSelectAdapter.MyItemClickListener listener) {
    super(itemView);
    mItemClickListener = listener;
    textView = itemView;
    itemView.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    XLog.i("ycc", "gvypaogwo==111==" + getPosition());
    // Precondition: a listener must be given to the constructor, as it is called here directly.
    mItemClickListener.onItemClick(v, getPosition());
  }
}
