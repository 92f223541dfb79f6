/*
 * Lists plant-recognition results in a RecyclerView: each row inflates item_plant into a
 * RecognizeResultHolder and loads the result's reference image as a circle through Universal Image
 * Loader. Tapping the image opens WebActivity with the result's detail URL, a fixed title, its
 * share info and the plant open type. setResultItemBeen replaces the list and does not refresh, so
 * the caller notifies the adapter afterwards.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.aimodule.RecognizePlantResultBean;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class PlantAdapter extends RecyclerView.Adapter<RecognizeResultHolder> {
    /**
     * Starts empty so the count is 0 before results are set; the setter keeps the caller's list,
     * not a copy.
     */
    private List<RecognizePlantResultBean> recognizeResultBeens = new ArrayList<>();

    private Activity activity;

    public PlantAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setResultItemBeen(List<RecognizePlantResultBean> recognizeResultBeens) {
        this.recognizeResultBeens = recognizeResultBeens;
    }

    @Override
    public RecognizeResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout root's own layout_ attributes are not
        // applied to the row.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_plant, null);
        RecognizeResultHolder plantHolder = new RecognizeResultHolder(view);
        return plantHolder;
    }

    @Override
    public void onBindViewHolder(RecognizeResultHolder holder, int position) {


        final RecognizePlantResultBean bean = recognizeResultBeens.get(position);
        ImageLoader.getInstance().displayImage(bean.getReference_url(),
                holder.iv_plant, DisplayImageOption.getCircleImageOptions());
        // A new listener is set on every bind and captures this position's bean, so a recycled row
        // opens the item it now shows.
        holder.iv_plant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("url", bean.getDetail_url());
                intent.putExtra("title", "植物详情");
                intent.putExtra("share_info", bean.getShare_info());
                // WebActivity receives OPENTYPE_PLANT under the "OPENTYPE" key alongside url,
                // title and share_info extras.
                intent.putExtra("OPENTYPE", WebActivity.OPENTYPE_PLANT);
                activity.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return recognizeResultBeens.size();
    }


    @Override
    public long getItemId(int position) {
        // Ids come from the bean's hashCode; RecyclerView uses them only when stable ids are
        // enabled.
        return recognizeResultBeens.get(position).hashCode();
    }
}
