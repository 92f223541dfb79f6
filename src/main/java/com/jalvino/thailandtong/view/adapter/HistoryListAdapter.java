package com.jalvino.thailandtong.view.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Both methods throw at once, so any call to this adapter fails at runtime.
 */
public abstract class HistoryListAdapter extends RecyclerView.Adapter {

    public void deleteItem(int position){
            throw null;}

    public void showList(boolean isHide){
        throw null;
    }
}
