/*
 * Section header holder used by BaoListAdapter and PaintingListAdapter. It looks up the hall name
 * and spot count text views once from the inflated header, so binding only has to set their
 * visibility and text.
 */
package com.jalvino.thailandtong.view.adapter.section;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zennovex.peng.R;

public class HeaderHolder extends RecyclerView.ViewHolder {
    public TextView tv_hall_name;
    public TextView tv_spot_count;

    public HeaderHolder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        tv_hall_name = (TextView) itemView.findViewById(R.id.tv_hall_name);
        tv_spot_count = (TextView) itemView.findViewById(R.id.tv_spot_count);

    }
}
