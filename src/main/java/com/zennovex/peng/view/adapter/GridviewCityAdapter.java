/*
 * Turns a list of CityEntity into centered white TextViews built in code. A tap on one passes its
 * position and entity to the registered TextviewListener. setmCitys only swaps the list reference,
 * so the caller must trigger the redraw.
 */
package com.zennovex.peng.view.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennovex.peng.model.bean.response.CityEntity;

import java.util.ArrayList;
import java.util.List;

public class GridviewCityAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount works before any list is set.
     */
    private List<CityEntity> mCitys = new ArrayList<>();
    private Activity activity;
    private TextviewListener textviewListener;

    public GridviewCityAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setTextviewListener(TextviewListener textviewListener) {
        this.textviewListener = textviewListener;
    }

    /**
     * Returns the live list, so a caller's edits change what the grid shows on its next redraw.
     */
    public List<CityEntity> getmCitys() {
        return mCitys;
    }

    public void setmCitys(List<CityEntity> mCitys) {
        // Stores the reference without copying and doesn't notify, so the caller must call
        // notifyDataSetChanged.
        this.mCitys = mCitys;
    }

    @Override
    public int getCount() {
        return mCitys.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CityEntity cityEntity = mCitys.get(position);
        TextView textView = new TextView(activity);
        textView.setText(cityEntity.getName());
        textView.setGravity(Gravity.CENTER);
        // setPadding takes pixels, so the row gets 20 px above and below the text regardless of
        // density.
        textView.setPadding(0, 20, 0, 20);
        // Width is capped at six ems; the ellipsize setting below then cuts longer names in the
        // middle.
        textView.setMaxEms(6);
        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        textView.setBackgroundColor(Color.WHITE);
        // position and cityEntity are final so the click listener can capture them. The listener
        // field is read at click time, so it may be set after rows are drawn.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textviewListener.onSelected(position, cityEntity);
            }
        });
        return textView;
    }

    /**
     * The first argument receives the tapped row's position.
     */
    public interface TextviewListener {
        void onSelected(int count, CityEntity cityEntity);
    }
}
