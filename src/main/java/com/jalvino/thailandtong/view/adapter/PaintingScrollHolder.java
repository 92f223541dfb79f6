/*
 * Keeps a typed reference to the PaintingScrollItem row so PaintingScrollAdapter can call its
 * setData without casting itemView.
 */
package com.jalvino.thailandtong.view.adapter;

import android.support.v7.widget.RecyclerView;

import com.jalvino.thailandtong.view.widget.layout.PaintingScrollItem;

public class PaintingScrollHolder extends RecyclerView.ViewHolder {
//引用自定义item布局文件中的控件
    public PaintingScrollItem contentView;

    public PaintingScrollHolder(PaintingScrollItem itemView) {
        super(itemView);
        contentView = itemView;

    }

}
