/*
 * Single-method callback receiving a clicked View and an int position.
 */
package com.jalvino.thailandtong.view.adapter;

import android.view.View;

/**
 * 定义接口
 */
public interface MyItemClickListener {
    public void onItemClick(View view,int postion);
}
