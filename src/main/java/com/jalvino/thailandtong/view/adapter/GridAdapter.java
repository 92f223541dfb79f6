/*
 * Fills a grid of country cards from a list of SingleCountryBean, loading each picture with
 * rounded corners and showing the name and English name. The constructor's position argument picks
 * an entry of the shared MyApplication.isShowList flags, which decides whether the grid is cut to
 * its first six countries. Views are recycled through a GridHolder stored as the view's tag.
 */
package com.jalvino.thailandtong.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.model.bean.response.SingleCountryBean;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.zennovex.peng.R;

import java.util.List;

public class GridAdapter extends BaseAdapter {
    private Context mContext;
    private List<SingleCountryBean> countryList;
    private MainImageLoader imageLoader;
    /**
     * Index into MyApplication.isShowList for this grid, not a cell position.
     */
    private int position;

    public GridAdapter(Context mContext, List<SingleCountryBean> countryList, int position) {
        this.mContext = mContext;
        this.countryList = countryList;
        this.position = position;
        imageLoader = new MainImageLoader(mContext, mContext.getClass().getName());
    }

    @Override
    public int getCount() {
        // For example, 10 countries give 6 cells when the flag is set and all 10 when it is not;
        // lists of 6 or fewer are never cut.
        if (countryList.size() > 6 && MyApplication.isShowList.get(position)) {
            return 6;
        }
        return countryList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inside getView, the parameter position is the cell index and shadows the field of the
        // same name.
        GridHolder holder = null;
        View view = null;
        // A new view is inflated only when nothing is recycled; a recycled view brings its
        // GridHolder back through the tag.
        if (convertView == null) {
            holder = new GridHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.viable_country_item, null);
            holder.iv = view.findViewById(R.id.iv_country_bg);
            holder.tv = view.findViewById(R.id.tv_country_name_zh);
            holder.enName = view.findViewById(R.id.tv_country_name_en);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (GridHolder) view.getTag();
        }
        SingleCountryBean item = countryList.get(position);
        String iv = item.getPic_url();
        imageLoader.displayImageViewRound(iv, holder.iv, 3);
        holder.tv.setText(item.getName());
        holder.enName.setText(item.getEn_name());
        return view;
    }

    class GridHolder {
        public ImageView iv;
        public TextView tv;
        public TextView enName;
    }
}
