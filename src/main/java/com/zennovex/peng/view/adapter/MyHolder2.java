/*
 * Holds a RecyclerView row made of one TextView and forwards a tap on that text to the given
 * listener along with the holder's position.
 */
package com.zennovex.peng.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bratetra.basecomponet.common.utils.data.XLog;

class MyHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView textView;
        private ScenicCitySelectAdapter.MyItemClickListener mItemClickListener;

        public MyHolder2(TextView v, ScenicCitySelectAdapter.MyItemClickListener listener){
        super(v);

        mItemClickListener = listener;
        this.textView=v;
        this.textView.setOnClickListener(this);
        }

@Override
public void onClick(View v){

    XLog.i("ycc", "gvypaogwo==111=="+getPosition());
        // The listener is called without a null check, so one must be supplied.
        mItemClickListener.onItemClick(v,getPosition());
        }
        }
