/*
 * Shows broadcast points as fixed-size picture cards. Each card has a rounded icon, a name, and
 * lock and mask overlays. The list, the hasPay flag and the image loader are all fixed in the
 * constructor. The click listener is handed to each holder when the holder is created.
 */
package com.jalvino.thailandtong.view.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.model.bean.response.BroadCastPointBean;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.zennovex.peng.R;

import java.util.List;

public class ScrollAdapter2 extends RecyclerView.Adapter<MyHolder3> {
    List<BroadCastPointBean> items;
    private MainImageLoader imageLoader;
    private Context context;

    /**
     * When this is 1, every card hides its lock and mask overlays, whatever the point's own listen
     * flag says.
     */
    int hasPay=0;

    public ScrollAdapter2(Context context, List<BroadCastPointBean> items,int hasPay) {
        this.context = context;
        this.items = items;
        this.imageLoader = new MainImageLoader(context, context.getClass().getName());
        this.hasPay =hasPay;

    }

    /**
     * Read only in onCreateViewHolder, so this must be set before the first cards are built for
     * the listener to reach them.
     */
    private MyItemClickListener mItemClickListener;

    public void setOnItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public MyHolder3 onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_precious, null);
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        // Every card is 100 dp wide and 114 dp tall. The sizes are set through
        // ViewPager.LayoutParams because the view is inflated without a parent.
        params.height = DisplayUtil.dip2px(context, 114);
        params.width = DisplayUtil.dip2px(context, 100);
        v.setLayoutParams(params);
        MyHolder3 vh = new MyHolder3(v, mItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyHolder3 holder, int position) {
        BroadCastPointBean point = items.get(position);

        String img_url = point.getIcon_url();
        imageLoader.displayImageViewRound(img_url, holder.imageView, 3);


        holder.textView.setText(point.getName());
        if (hasPay == 1) {
            holder.lock.setVisibility(View.GONE);
            holder.mask.setVisibility(View.GONE);
        } else {
            // An exception from reading can_listen is caught and ignored, so the overlays keep
            // their previous visibility.
            try {
                if (point.getCan_listen() == 1) {
                    holder.lock.setVisibility(View.GONE);
                    holder.mask.setVisibility(View.GONE);
                } else {
                    holder.lock.setVisibility(View.GONE);
                    holder.mask.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        }

    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null, because its size is read directly.
        return items.size();
    }
}
