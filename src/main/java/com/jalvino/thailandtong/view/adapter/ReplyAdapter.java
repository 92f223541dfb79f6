package com.jalvino.thailandtong.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.NewReplyBean;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows replies in a RecyclerView, each as one line naming who replied to whom, followed by the
 * content. Both nicknames are tinted with the primary colour through spans on a single string.
 * Items come in through setItems, and a row click is forwarded with its position to the listener
 * held in mListener when one is set.
 */
public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ReplyHolder> {
    Context context;
    /**
     * setItems may swap in any list, including null, which getItemCount treats as empty.
     */
    List<NewReplyBean> items = new ArrayList<>();

    public ReplyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ReplyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reply_text, parent, false);
        return new ReplyHolder(itemView);
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    @Override
    public void onBindViewHolder(ReplyHolder holder, int position) {
        NewReplyBean bean = items.get(position);
        setReplyText(holder.tv_reply_text, bean.getParent_nickname(), bean.getNickname(), bean.getContent());
    }

    private void setReplyText(TextView tv_item_reply_text, String parent_nickname, String reply_name, String content) {
        // Example: reply_name "A", parent_nickname "B" and content "hi" give "A回复B:hi"; the first
        // span covers 0 to 1, and lastIndexOf finds "B" at 3, so the second covers 3 to 4.
        String str = reply_name + "回复" + parent_nickname + ":" + content;

        SpannableStringBuilder style = new SpannableStringBuilder(str);
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)),
                0, reply_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)),
                str.lastIndexOf(parent_nickname),
                str.lastIndexOf(parent_nickname) + parent_nickname.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_item_reply_text.setText(style);
    }


    public void setItems(List<NewReplyBean> items) {
        // The list is only stored; the caller must notify the adapter for rows already shown to
        // change.
        this.items = items;
    }

    class ReplyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_reply_text;


        public ReplyHolder(View itemView) {
            super(itemView);
            tv_reply_text = (TextView) itemView.findViewById(R.id.tv_reply_text);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // With no listener set the click is ignored; otherwise the listener gets the clicked
            // view and the holder's position.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Left null unless set elsewhere, in which case row clicks do nothing.
     */
    private MyItemClickListener mListener;
}
