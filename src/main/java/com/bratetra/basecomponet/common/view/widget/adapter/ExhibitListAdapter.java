/*
 * Feeds a list of recognition results to an AdapterView, and each row is an ExhibitListItem that
 * draws one bean. The list can be swapped through setBeans or the public field. Neither path
 * notifies observers, so the caller must call notifyDataSetChanged afterwards. getView writes each
 * row's position into its bean before passing the bean to the item.
 */
package com.bratetra.basecomponet.common.view.widget.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratetra.basecomponet.common.bean.response.RecognizeResultBean;
import com.bratetra.basecomponet.common.item.ExhibitListItem;

import java.util.ArrayList;
import java.util.List;

public class ExhibitListAdapter extends BaseAdapter {

    /**
     * Public and replaceable; a null list makes getCount return 0.
     */
    public List<RecognizeResultBean> beans = new ArrayList<>();
    private Activity activity;

    public ExhibitListAdapter(Activity activity) {
        this.activity = activity;

    }

    @Override
    public int getCount() {
        if (beans == null)
            return 0;
        else
            return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the bean's hashCode, so two beans with equal hashes get the same id.
        return beans.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExhibitListItem view = null;

        if (convertView == null) {
            view = new ExhibitListItem(activity);
        } else {
            // Recycled views are cast directly, so this adapter's list must contain only
            // ExhibitListItem rows.
            view = (ExhibitListItem) convertView;
        }

        if (beans != null) {
            RecognizeResultBean resultBean = beans.get(position);
            // Stores the list index in the bean itself, so setData and later readers of the bean
            // can see which row it occupies.
            resultBean.setPosition(position);
            view.setData(resultBean);
        }
        return view;
    }

    public List<RecognizeResultBean> getBeans() {
        return beans;
    }

    public void setBeans(List<RecognizeResultBean> beans) {
        this.beans = beans;
    }
}
