/*
 * Feeds a list widget with album rows. Each FmAlbumItem receives its position, the whole bean list
 * and the topDiv flag fixed at construction. Data arrives only through setFmAlbumItemBeen, so the
 * list is empty until then, and getCount treats a null list as empty.
 */
package com.bratetra.fmmodule.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratetra.fmmodule.model.FmAlbumItemBean;
import com.bratetra.fmmodule.view.item.FmAlbumItem;

import java.util.ArrayList;
import java.util.List;

public class FmAlbumAdapter extends BaseAdapter {
    private List<FmAlbumItemBean> fmAlbumItemBeen = new ArrayList<>();
    private Activity activity;
    private boolean topDiv = false;

    public FmAlbumAdapter(Activity activity, boolean topDiv) {
        this.activity = activity;
        this.topDiv = topDiv;
    }

    public void setFmAlbumItemBeen(List<FmAlbumItemBean> fmAlbumItemBeen) {
        this.fmAlbumItemBeen = fmAlbumItemBeen;
    }

    @Override
    public int getCount() {
        if (fmAlbumItemBeen == null)
            return 0;
        return fmAlbumItemBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return fmAlbumItemBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the bean's hashCode, so it follows how FmAlbumItemBean defines hashCode, and
        // equal beans share an id.
        return fmAlbumItemBeen.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View contentView;
        if (convertView == null) {
            contentView = new FmAlbumItem(activity);
        } else {
            contentView = convertView;
        }
        ((FmAlbumItem) contentView).setData(position, fmAlbumItemBeen, topDiv);
        return contentView;
    }


    @Override
    public void notifyDataSetChanged() {
        // Only delegates to the base class.
        super.notifyDataSetChanged();
    }
}
