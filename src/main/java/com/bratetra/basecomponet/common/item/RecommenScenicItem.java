/*
 * A card view for a recommended scenic spot. The constructor inflates the layout and finds its
 * views. setData then fills in the name, an address built from the area list, and a picture.
 */
package com.bratetra.basecomponet.common.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratetra.basecomponet.R;
import com.bratetra.basecomponet.common.bean.frommodule.AreaBean;
import com.bratetra.basecomponet.common.bean.frommodule.ScenicBean;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;

import java.util.List;

public class RecommenScenicItem extends LinearLayout {

    private Activity activity;

    TextView tv_scenic_name,
            tv_scenic_address;
    ImageView iv_new_scenic;

    public RecommenScenicItem(Activity activity) {
        super(activity);
        this.activity = activity;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_recommend_scenic, this,true);
        tv_scenic_name = (TextView) findViewById(R.id.tv_scenic_name);
        tv_scenic_address = (TextView) findViewById(R.id.tv_scenic_address);
        iv_new_scenic = (ImageView) findViewById(R.id.iv_new_scenic);
    }


    public void setData(ScenicBean bean){
        tv_scenic_name.setText(bean.getName());
        List<AreaBean> areaBeenList=bean.getAreas();
        // The address uses at most the first two areas, joined by a middle dot: areas A, B, C give
        // "A·B", and a single area gives "A". A null or empty list leaves the address text
        // unchanged.
        if(areaBeenList!=null&&areaBeenList.size()!=0){
            if(areaBeenList.size()>1){
                tv_scenic_address.setText(areaBeenList.get(0).getName()+"·"+areaBeenList.get(1).getName());
            }else{
                tv_scenic_address.setText(areaBeenList.get(0).getName());
            }
        }

        // A new MainImageLoader is created on each call and tagged with this class's name.
        new MainImageLoader(activity,this.getClass().getName()).displayImage(bean.getPicUrl(), iv_new_scenic);

    }


}
