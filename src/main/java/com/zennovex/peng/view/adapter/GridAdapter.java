/*
 * Supplies country tiles to a grid, each with a background picture and Chinese and English names.
 * Rows are inflated once and then reused through GridHolder. The constructor's position picks this
 * grid's flag in the shared MyApplication.isShowList, and that flag decides whether the tile count
 * is capped.
 */
package com.zennovex.peng.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennovex.peng.MyApplication;
import com.zennovex.peng.R;
import com.zennovex.peng.model.bean.response.SingleCountryBean;
import com.zennovex.peng.presenter.base.DisplayImageOptionManager;

import java.util.List;

/**
 * 六宫格
 */

public class GridAdapter extends BaseAdapter {
    private Context mContext;
    private List<SingleCountryBean> countryList;
    /**
     * Index of this grid's flag in MyApplication.isShowList, not a cell index; getView's parameter
     * of the same name shadows it.
     */
    private int position;

    public GridAdapter(Context context, List<SingleCountryBean> countryList, int position) {
        mContext = context;
        this.countryList = countryList;
        this.position = position;
    }

    @Override
    public int getCount() {
        // With 9 countries, a true flag gives 6 cells and a false flag gives 9. With 4 countries
        // the result is 4, and because && short-circuits, the flag isn't even read.
        return countryList.size() > 6 && MyApplication.isShowList.get(position) ? 6 : countryList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        GridHolder viewHolder;
        // The tag keeps the three looked-up views, so a recycled cell skips findViewById.
        if (convertView == null) {
            viewHolder = new GridHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.viable_country_item, null);
            viewHolder.iv = (ImageView) convertView.findViewById(R.id.iv_country_bg);
            viewHolder.tv = (TextView) convertView.findViewById(R.id.tv_country_name_zh);
            viewHolder.enName = (TextView) convertView.findViewById(R.id.tv_country_name_en);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GridHolder) convertView.getTag();
        }
        SingleCountryBean model = countryList.get(position);
        // Loaded through the shared ImageLoader singleton with rectangle options; the same fixed
        // query string is appended to every pic_url.
        ImageLoader.getInstance().displayImage(model.getPic_url() + "?imageView2/0/w//interlace/1", viewHolder.iv, DisplayImageOptionManager.getRectangleImageOptions());
        viewHolder.tv.setText(model.getName());
        viewHolder.enName.setText(model.getEn_name());
        return convertView;
    }

    /**
     * Holds the views found in one inflated viable_country_item cell.
     */
    class GridHolder {
        public ImageView iv;
        public TextView tv;
        public TextView enName;
    }
}
