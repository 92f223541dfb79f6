/*
 * Row for a scenic order (OrderBean) that reuses the item_simple_course layout and its ids,
 * binding the order and handling taps on ll_main itself. The picture and title come from the first
 * ScenicBean in obj_info when that list is non-empty. A tap on an order whose type is not "2"
 * hands the order and that first ScenicBean's fields to OrderManager.openByOrderType.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.OrderBean;
import com.jalvino.thailandtong.model.bean.response.ScenicBean;
import com.jalvino.thailandtong.presenter.user.order.OrderManager;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.zennovex.peng.R;

public class SimpleScenicItem extends LinearLayout implements View.OnClickListener {

    ImageView iv_cover;
    TextView tv_name;

    OrderBean bean;
    LinearLayout ll_main;
    private Activity activity;

    public SimpleScenicItem(Activity context) {
        super(context);
        this.activity = context;
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.item_simple_course, this, true);

        ll_main = (LinearLayout) findViewById(R.id.ll_main);
        ll_main.setOnClickListener(this);

        iv_cover = (ImageView) findViewById(R.id.iv_cover);
        tv_name = (TextView) findViewById(R.id.tv_name);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_main:
                // All three checks are needed before get(0); an order with a missing or empty
                // obj_info list ignores taps.
                if(bean != null && bean.getObj_info() != null && bean.getObj_info().size() > 0){
                    // Taken from the first element of obj_info once the list is known to be
                    // non-empty, as setData does.
                    ScenicBean scenicBean = bean.getObj_info().get(0);
                    if (bean.getType().equals("2")){

                    } else {
                        // This value is built from the order's own id, while the scenic id passed
                        // later comes from scenicBean.
                        String scenic_id = "" + bean.getId();

                        String has_museum = scenicBean.getIs_museum_online();
                        String has_commentary = scenicBean.getIs_guider_available();
                        // obj_id must be a decimal integer string for parseInt; the last argument
                        // is the fixed string "1".
                        OrderManager.openByOrderType(activity,bean.getObj_type(),scenic_id,Integer.parseInt(bean.getObj_id()),
                                scenicBean.getId(),has_museum,has_commentary,scenicBean.getMap_type(),"1");
                    }

                }
                break;
        }
    }

    public void setData(OrderBean bean){
        this.bean = bean;
        if (bean == null)
            return;
        // Starting from "" lets the single emptiness check below cover a missing obj_info.
        String cover = "";
        if (bean.getObj_info() != null && bean.getObj_info().size() > 0){
            cover = bean.getObj_info().get(0).getIntro_pic_id();
        }
        if (cover != null && !cover.equals("")){
            MainImageLoader.displayImageViewRound_dp3(activity,cover,iv_cover,3);
        }

        String name = "";
        if (bean.getObj_names() != null){
            name = bean.getObj_names();
        }
        // The first scenic's name overrides obj_names. With obj_names "A,B" and obj_info [{name
        // "A"}] the row shows "A"; with an empty list it shows "A,B".
        if (bean.getObj_info() != null && bean.getObj_info().size() > 0){
            name = bean.getObj_info().get(0).getName();
        }
        tv_name.setText(name);


    }


}
