package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.data.SharedPreferencesUtil;
import com.zennovex.peng.R;

import java.util.List;

/**
 * The search history as rows (rv_historylist), each with its delete button: the first 3 entries
 * until showList(false) shows them all.
 */
public class HistoryListAdapter extends RecyclerView.Adapter {

    private static final int FOLDED = 3;
    private Activity activity;
    private List<String> items;
    private boolean isHide = true;

    public HistoryListAdapter(Activity activity, List<String> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Removes the entry at this position, from the stored history too; once the whole history has
     * been deleted (nothing stored), the list empties.
     */
    public void deleteItem(int position){
        if (TextUtils.isEmpty(SharedPreferencesUtil.getSearchHistory())) {
            items.clear();
        } else {
            items.remove(position);
            SharedPreferencesUtil.deleteSearchHistory(TextUtils.join(",", items), items.isEmpty());
        }
        notifyDataSetChanged();
    }

    /** true: the first 3 entries only; false: all of them. */
    public void showList(boolean isHide){
        this.isHide = isHide;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_search_history, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_history)).setText(items.get(position));
        holder.itemView.findViewById(R.id.iv_delete_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteItem(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return isHide ? Math.min(FOLDED, items.size()) : items.size();
    }
}
