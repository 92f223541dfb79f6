/*
 * A RecyclerView adapter shows city names as centred text cells and highlights the chosen one.
 * Each cell is a TextView built in code and wrapped in MyHolder2 together with the click listener
 * current at creation time, so setOnItemClickListener should be called before holders are created.
 * Binding paints every cell in the normal text colour and tags it with the city id. It then
 * switches the cell to the primary colour when the city's id equals cityId, or for the first cell
 * while cityId is 0.
 */
package com.zennovex.peng.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.R;
import com.zennovex.peng.model.bean.response.CityEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市适配器
 */

public class ScenicCitySelectAdapter extends RecyclerView.Adapter<MyHolder2> {
    private List<CityEntity> mCitys = new ArrayList<>();
    private Context context;
    private MyItemClickListener mItemClickListener;
    /**
     * 0 means no city chosen, in which case onBindViewHolder highlights position 0.
     */
    private int cityId = 0;

    public ScenicCitySelectAdapter(Context context) {
        this.context = context;
    }


    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public List<CityEntity> getmCitys() {
        return mCitys;
    }

    public void setmCitys(List<CityEntity> mCitys) {
        this.mCitys = mCitys;
    }


    @Override
    public MyHolder2 onCreateViewHolder(ViewGroup viewGroup, int i) {
        TextView textView=new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(12);
        textView.setMaxEms(6);
        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        textView.setTextColor(context.getResources().getColor(R.color.text_color));
        MyHolder2 myHolder = new MyHolder2(textView, mItemClickListener);
        return myHolder;
    }


    @Override
    public void onBindViewHolder(MyHolder2 holder, int position) {
        XLog.i("ycc", "gvy8RRRRio==111==");
        holder.textView.setText(mCitys.get(position).getName());
        // Resetting the colour first matters because holders are recycled; a cell once highlighted
        // would otherwise keep the primary colour for another city.
        holder.textView.setTextColor(context.getResources().getColor(R.color.text_color));
        holder.textView.setTag(mCitys.get(position).getId());
        // With cityId 0, position 0 is highlighted; with cityId 5, only the city whose id is 5 is
        // highlighted.
        if((cityId==0&&position==0)||mCitys.get(position).getId()==cityId){//选中的
            holder.textView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
    }


    @Override
    public int getItemCount() {
        // Both branches yield the list size.
        return mCitys.size() == 0 ? 0 : mCitys.size();
    }


    //define interface
    public static interface MyItemClickListener {
        public void onItemClick(View view, int postion);
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

}
