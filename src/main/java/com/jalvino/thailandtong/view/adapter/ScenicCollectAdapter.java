/*
 * Shows saved scenic spots as cards. Each card has a rounded picture, local and English names, up
 * to two area names, and a nested list of guides. Tapping a card opens either the museum screen or
 * the scenic intro screen, depending on the spot. The list is taken in the constructor and all
 * binding is done in setData, which onBindViewHolder calls for each position.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvino.thailandtong.model.bean.CollectScenicBean;
import com.jalvino.thailandtong.model.bean.response.AreaBean;
import com.jalvino.thailandtong.view.activity.base.ScenicIntroActivity;
import com.jalvino.thailandtong.view.activity.museum.MuseumActivity;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class ScenicCollectAdapter extends RecyclerView.Adapter<ScenicCollectHolder> {

    private Activity context;
    private MainImageLoader imageLoader;
    private List<CollectScenicBean> items = new ArrayList<CollectScenicBean>();

    public ScenicCollectAdapter(Activity context, List<CollectScenicBean> items) {
        this.context = context;
        this.items = items;
        // The image loader is tagged with the hosting activity's class name.
        this.imageLoader = new MainImageLoader(context, context.getClass().getName());

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public ScenicCollectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.list_item_scenic_collect, parent, false);
        ScenicCollectHolder vh = new ScenicCollectHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ScenicCollectHolder holder, int position) {
        CollectScenicBean item = items.get(position);
        setData(item, holder);

    }

    /**
     * All binding is wrapped in a try block. Any exception is printed and binding stops there, so
     * the remaining views keep whatever they showed before. A null bean binds nothing, so a reused
     * holder keeps its old content.
     */
    public void setData(final CollectScenicBean bean, ScenicCollectHolder holder) {

        try {
            if (bean != null) {

                imageLoader.displayImageViewRound(bean.getIntro_pic_id(), holder.iv_new_scenic2, 3);

                //名称
                holder.tv_scenic_name.setText(bean.getName());

                //英文名称
                holder.tv_new_en_name2.setText(bean.getEn_name());

                //地址
                if (bean.getAreas() != null && bean.getAreas().size() != 0) {
                    // At most the first two areas are shown, joined by "·", for example "A·B";
                    // with no areas the text is cleared.
                    List<AreaBean> areas = bean.getAreas();
                    if (areas.size() > 1) {
                        holder.tv_new_scenic_address2.setText(areas.get(0).getName() + "·" + areas.get(1).getName());
                    } else {
                        holder.tv_new_scenic_address2.setText(areas.get(0).getName());
                    }
                } else {
                    // Cleared explicitly so that a reused card does not show the previous spot's
                    // areas.
                    holder.tv_new_scenic_address2.setText("");
                }

                //语音导览 （导游）
                if (bean.getGuider_scenic() != null && bean.getGuider_scenic().size() > 0) {
                    holder.rv_guiders.setVisibility(View.VISIBLE);
                    // Each bind builds a new guide adapter and layout manager for the nested list,
                    // so the nested list always matches the current bean.
                    GuiderCollectAdapter adapter2 = new GuiderCollectAdapter(context, bean.getGuider_scenic());
                    holder.rv_guiders.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    holder.rv_guiders.setAdapter(adapter2);

                } else {
                    // INVISIBLE rather than GONE, so the guide area still takes up its space and
                    // cards with and without guides keep the same layout.
                    holder.rv_guiders.setVisibility(View.INVISIBLE);

                }

                // The listener is set again on every bind and captures this bean, so a reused card
                // opens the spot it currently shows.
                holder.main_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the exact string "1" opens the museum screen; null or any other
                        // value opens the scenic intro screen. Either way the id is passed as a
                        // string.
                        if (bean.getIs_museum_online() != null && bean.getIs_museum_online().equals("1")) {
                            MuseumActivity.open(context, bean.getId() + "");
                        } else {
                            ScenicIntroActivity.open(context, bean.getId() + "");
                        }

                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();

        }


    }

}
