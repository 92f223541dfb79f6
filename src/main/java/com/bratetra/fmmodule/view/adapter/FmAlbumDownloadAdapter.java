/*
 * Shows one row per downloaded album. Each row gets the whole list plus its own position and the
 * shared update listener, so a deletion made in a row reaches whoever set that listener.
 */
package com.bratetra.fmmodule.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratetra.basecomponet.download.bean.FmAlbumDBean;
import com.bratetra.fmmodule.view.item.FmAlbumDownloadItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the downloaded albums; each row is an FmAlbumDownloadItem that reads its own entry
 * from the whole list and reports deletions through the update listener.
 */
public class FmAlbumDownloadAdapter extends BaseAdapter {
    /**
     * Starts out empty so getCount works before setAlbums is called; it must never be set to null,
     * because getCount reads its size.
     */
    private List<FmAlbumDBean> albums = new ArrayList<>();
    private Activity activity;
    private FmAlbumDownloadItem.UpdateListener updateListener;

    public FmAlbumDownloadAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setAlbums(List<FmAlbumDBean> albums) {
        // Keeps the caller's list itself rather than a copy, and the rows read that same list.
        this.albums = albums;
    }

    /**
     * Set this before rows are built; rows already on screen keep the listener they were given.
     */
    public void setUpdateListener(FmAlbumDownloadItem.UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when entries are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row reads its entry by the position it was built for, so rows are not recycled.
        FmAlbumDownloadItem contentView = new FmAlbumDownloadItem(activity, position);
        contentView.setData(albums);
        contentView.setUpdateListener(updateListener);
        return contentView;
    }
}
