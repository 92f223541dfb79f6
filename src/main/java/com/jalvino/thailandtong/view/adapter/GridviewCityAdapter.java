/*
 * Supplies city names to a grid as plain TextViews, building a new one on each call regardless of
 * convertView, with the first city in bold and the rest in normal weight. Tapping a cell reports
 * its position and CityEntity to the listener set through setTextviewListener.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.CityEntity;

import java.util.ArrayList;
import java.util.List;

public class GridviewCityAdapter extends BaseAdapter {

    public interface TextviewListener {
        void onSelected(int pos, CityEntity cityEntity);
    }

    private TextviewListener textviewListener;
    private Activity activity;
    private List<CityEntity> mCitys = new ArrayList<>();

    public GridviewCityAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setTextviewListener(TextviewListener textviewListener) {
        this.textviewListener = textviewListener;
    }

    /**
     * Keeps the caller's list as it is and does not refresh the grid.
     */
    public void setmCitys(List<CityEntity> mCitys) {
        this.mCitys = mCitys;
    }

    @Override
    public int getCount() {
        return mCitys.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the city.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CityEntity cityEntity = mCitys.get(position);
        TextView textview = new TextView(activity);
        textview.setText(cityEntity.getName());
        textview.setGravity(Gravity.CENTER);
        textview.setPadding(0, 20, 0, 20);
        // Long names stay on one line, at most six ems wide, and are shortened in the middle with
        // an ellipsis.
        textview.setMaxEms(6);
        textview.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        textview.setSingleLine(true);
        textview.setBackgroundColor(0xffffffff);
        if (position == 0) {
            textview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            textview.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // The listener must be set before a cell is tapped; position and cityEntity are fixed for
        // this view when it is built.
        textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textviewListener.onSelected(position, cityEntity);
            }
        });
        return textview;
    }

}
