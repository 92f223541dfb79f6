/*
 * Lays out MenuItem names as single-line white tags for a grid, and reports a tapped tag through
 * TextviewListener. The list is replaced through setmCitys, which does not notify the view, and
 * the listener is set separately. Each getView builds a fresh TextView and gives it its own click
 * handler. That handler passes back both the position and the item.
 */
package com.bratetra.basecomponet.common.view.widget.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratetra.basecomponet.audioPlayer.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class GridviewTagAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Must not be set to null, since getCount reads its size directly.
     */
    private List<MenuItem> items = new ArrayList<MenuItem>();
    private TextviewListener textviewListener;

    public void setTextviewListener(TextviewListener textviewListener) {
        this.textviewListener = textviewListener;
    }

    public List<MenuItem> getmCitys() {
        return items;
    }

    public void setmCitys(List<MenuItem> mCitys) {
        this.items = mCitys;
    }

    /**
     * Only an Activity is stored; the items start empty and the listener starts unset until their
     * setters run.
     */
    public GridviewTagAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the MenuItem, so callers wanting the item must
        // index getmCitys().
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final MenuItem cityEntity = items.get(position);
        TextView textView = new TextView(activity);

        textView.setText(cityEntity.getName());
        textView.setGravity(Gravity.CENTER);
        // Padding is in raw pixels (20 px top and bottom), while the text size below is in dip.
        textView.setPadding(0, 20, 0, 20);
        // At most 6 ems wide and one line, so longer names are cut to fit.
        textView.setMaxEms(6);
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        textView.setMaxLines(1);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setTextviewListener must run before any tag can
                // be tapped.
                textviewListener.onSelected(position, cityEntity);
            }
        });
        return textView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface TextviewListener {
        public void onSelected(int position, MenuItem entity);
    }

}
