/*
 * Lists city names as single-line, centred TextViews built in code rather than inflated, and
 * highlights the current city. setCityId and setmCitys only store their values and do not notify,
 * so they are set before the list is bound or refreshed. The click listener is passed into each
 * holder when it is created, so it must be set before the first holders are built.
 */
package com.jalvino.thailandtong.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.CityEntity;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class ScenicCitySelectAdapter extends RecyclerView.Adapter<MyHolder2> {
    private List<CityEntity> mCitys = new ArrayList<CityEntity>();
    private MyItemClickListener mItemClickListener;
    private Context context;
    /**
     * Zero means no city is chosen; in that case the first row is highlighted instead.
     */
    private int cityId = 0;

    public ScenicCitySelectAdapter(Context context) {
        this.context = context;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setmCitys(List<CityEntity> mCitys) {
        this.mCitys = mCitys;
    }

    @Override
    public MyHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // Long names are cut in the middle, so both their start and their end stay visible.
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(12);
        view.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        view.setSingleLine(true);
        view.setTextColor(context.getResources().getColor(R.color.text_color));

        // The listener is read only here, so if it is set later, holders that already exist keep
        // the earlier value.
        return new MyHolder2(view, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(MyHolder2 holder, int position) {
        XLog.i("ycc", "gvy8RRRRio==111==");

        holder.textView.setText(mCitys.get(position).getName());
        // The default colour is set first because holders are reused, and a row that was
        // highlighted before would otherwise stay highlighted.
        holder.textView.setTextColor(context.getResources().getColor(R.color.text_color));

        // The view's tag holds the city id of the row it shows.
        holder.textView.setTag(mCitys.get(position).getId());
        // && binds tighter than ||, so row 0 is highlighted when cityId is 0, and otherwise any
        // row whose id equals cityId is highlighted; for example, with cityId 7 only the city with
        // id 7 is coloured.
        if (cityId == 0 && position == 0 ||mCitys.get(position).getId()==cityId) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
        // Only row 0 is bold, and the else branch resets reused views to normal.
        if (position==0){
            holder.textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));// 设置加粗
        }else{
            holder.textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//正常字体

        }
    }

    @Override
    public int getItemCount() {

        return mCitys.size() == 0 ? 0 : mCitys.size();
    }

    /**
     * 条目点击事件的回调接口
     *
     */
    public interface MyItemClickListener {
        public void onItemClick(View v, int position);

    }

    public void setOnItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
