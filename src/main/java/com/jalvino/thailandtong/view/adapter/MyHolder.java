package com.jalvino.thailandtong.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennovex.peng.R;

/**
 * RecyclerView holder for a country card; forwards taps on the whole item view to the listener
 * with the adapter position.
 */
class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView nameTv;
    TextView enNameTv;
    ImageView imageView;
    private MyItemClickListener mListener;

    public MyHolder(View view, MyItemClickListener listener) {
        super(view);
        imageView = (ImageView) view.findViewById(R.id.iv_country_bg);
        nameTv = (TextView) view.findViewById(R.id.tv_country_name_zh);
        enNameTv = (TextView) view.findViewById(R.id.tv_country_name_en);

        mListener = listener;
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A null listener makes taps do nothing.
        if (mListener != null) {
            mListener.onItemClick(v, getPosition());
        }
    }
}
