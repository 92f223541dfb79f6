/*
 * Shows hot topics in a RecyclerView: each row has a header image, the topic text and its reply
 * count, and tapping a row reports the view and its position to a MyItemClickListener.
 * setTopic_list swaps the whole list and refreshes it. The image options are built in
 * onCreateViewHolder and kept in a field that every later bind reads. The click handler reads the
 * listener field at tap time, so the listener has to be set before rows are tapped.
 */
package com.jalvino.thailandtong.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.Topic;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.bratetra.basecomponet.common.view.base.Displayer;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

//热门话题
public class HotTopicAdapter extends RecyclerView.Adapter<HotTopicAdapter.ViewHolder> {
    private List<Topic.Result.Items> topic_list = new ArrayList<>();
    private MyItemClickListener mItemClickListener;
    private Context context;
    private DisplayImageOptions options; // DisplayImageOptions是用于设置图片显示的类


    public HotTopicAdapter(Context context) {
        this.context = context;
    }

    public void setTopic_list(List<Topic.Result.Items> topic_list) {
        this.topic_list = topic_list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        mItemClickListener = listener;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so setTopic_list(null) gives zero rows instead of failing
        // here.
        return topic_list == null ? 0 : topic_list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.hot_topic_item, parent, false);
        // The options are rebuilt for every new holder and stored in the shared field, identical
        // each time: memory and disk caching, head_fail when the URL is empty or loading fails, no
        // scaling, and a Displayer(0).
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.showImageOnFail(R.mipmap.head_fail);
        builder.showImageForEmptyUri(R.mipmap.head_fail);
        builder.imageScaleType(ImageScaleType.NONE);
        builder.displayer(new Displayer(0));
        options = builder.build();
        return new ViewHolder(view, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Topic.Result.Items bean = topic_list.get(position);
        ImageLoader.getInstance().displayImage(bean.getHeaderimg(), holder.imgHead, options);
        // Concatenating with an empty string turns the reply count into text for setText.
        holder.tvPls.setText(bean.getReply_num() + "");
        holder.tvName.setText(bean.getContent());
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgHead;
        TextView tvName;
        TextView tvPls;

        public ViewHolder(View view, MyItemClickListener listener) {
            super(view);
            imgHead = view.findViewById(R.id.imgHead);
            tvPls = view.findViewById(R.id.tvPls);
            tvName = view.findViewById(R.id.tvName);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This resolves to the adapter's listener field, not the constructor argument,
                    // and getPosition gives the row the holder shows at click time.
                    mItemClickListener.onItemClick(view, getPosition());
                }
            });
        }
    }
}
