/*
 * Shows scenic categories as selectable chips through BaseQuickAdapter, which inflates
 * scenics_cate_item for each row and calls convert to bind it. The selection state comes from each
 * item's checked flag, not from the adapter, so callers change the flags and refresh the list.
 */
package com.jalvino.thailandtong.view.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvino.thailandtong.model.bean.response.ScenicsCateBean;
import com.jalvino.thailandtong.view.widget.imageview.Utils;
import com.zennovex.peng.R;

public class ScenicsCateAdapter extends BaseQuickAdapter<ScenicsCateBean.Result.ItemsList, BaseViewHolder> {


    Context context;


    public ScenicsCateAdapter(Context context) {
        super(R.layout.scenics_cate_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScenicsCateBean.Result.ItemsList item) {
        TextView tvcate = helper.getView(R.id.tvcate);

        helper.setText(R.id.tvcate, item.getCate_name());

        // Both branches set the colour and the background, so a reused chip always matches its own
        // item's state.
        if (item.isIscheck()) {
            //选中
            tvcate.setTextColor(context.getResources().getColor(R.color.text_wheel_checked));
            tvcate.setBackgroundResource(R.drawable.cate_selector);

        } else {
            tvcate.setTextColor(context.getResources().getColor(R.color.text_color_4f));
            tvcate.setBackgroundResource(R.drawable.cate_unselector);

        }

        // Only the last chip gets 10 dp margins on its left and right; with 5 items that is
        // position 4. The cast requires the chip's parent in the layout to be a LinearLayout.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvcate.getLayoutParams();
            lp.setMargins(Utils.dp2px(context, 10), 0, Utils.dp2px(context, 10), 0);
        }

    }
}
