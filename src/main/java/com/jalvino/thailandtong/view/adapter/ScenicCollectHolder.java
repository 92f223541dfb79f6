/*
 * Looks up the views of one saved-spot card once, when the holder is built. The fields are
 * package-private, so ScenicCollectAdapter in the same package can bind them directly.
 */
package com.jalvino.thailandtong.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennovex.peng.R;

public class ScenicCollectHolder extends RecyclerView.ViewHolder {
    /**
     * The card's root view, kept as passed to the constructor.
     */
    public View contentView;

    TextView tv_scenic_name;

    TextView tv_new_en_name2;

    ImageView iv_new_scenic2;

    TextView tv_new_scenic_address2;

    RecyclerView rv_guiders;

    LinearLayout main_layout;

    public ScenicCollectHolder(View v) {
        super(v);
        contentView = v;
        tv_scenic_name = (TextView) v.findViewById(R.id.tv_scenic_name);
        tv_new_en_name2 = (TextView) v.findViewById(R.id.tv_new_en_name2);
        iv_new_scenic2 = (ImageView) v.findViewById(R.id.iv_new_scenic2);
        tv_new_scenic_address2 = (TextView) v.findViewById(R.id.tv_new_scenic_address2);
        rv_guiders = (RecyclerView) v.findViewById(R.id.rv_guiders);
        main_layout = (LinearLayout) v.findViewById(R.id.main_layout);

    }
}
