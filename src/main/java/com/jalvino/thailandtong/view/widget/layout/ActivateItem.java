/*
 * Shows one order as a row. setData binds the first entry of the order's obj_info list to the
 * picture, the name, and either an audio button or an English name. It also stores the whole
 * OrderBean as the tag of llwrap. A tap on llwrap reads that tag back and hands the order type,
 * order id, object id and two availability flags to OrderManager.openByOrderType, so setData must
 * run before the row is tapped.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvino.thailandtong.model.bean.response.OrderBean;
import com.jalvino.thailandtong.model.bean.response.ScenicBean;
import com.jalvino.thailandtong.presenter.user.order.OrderManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.audioPlayer.AudioPlayButton;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.zennovex.peng.R;

public class ActivateItem extends LinearLayout{

    private Activity activity;
    private ImageView ivScenicPic;
    private TextView tvScenicName;
    private AudioPlayButton audioPlayButton;
    private TextView tvScenicEnName;
    private ScenicBean briefScenicBean;
    /**
     * Public so callers can reach the tappable wrapper; its tag holds the bound OrderBean.
     */
    public LinearLayout llwrap;

    public ActivateItem(Activity activity) {
        super(activity);
        this.activity = activity;
       init();
    }

    private void init() {
        LayoutInflater.from(activity).inflate(R.layout.item_activate, this, true);
        setBackgroundResource(R.color.white);
        llwrap = (LinearLayout)findViewById(R.id.llwrap);
        audioPlayButton = (AudioPlayButton) findViewById(R.id.player_item);
        ivScenicPic = (ImageView) findViewById(R.id.iv_scenic);
        tvScenicName = (TextView) findViewById(R.id.tv_scenic_name);
        tvScenicEnName = (TextView) findViewById(R.id.tv_scenic_enname);

        llwrap.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view)
            {
                    // The order is taken from the view tag set in setData, not from a field.
                    OrderBean orderBean = (OrderBean) view.getTag();
                    XLog.i("ycc", "gaocoiiw==" + new Gson().toJson(orderBean));
                    String is_museum_online = null;
                    String is_guider_available = null;
                    // Each flag is read on its own and stays null if the lookup throws, for
                    // example when obj_info is null or empty.
                    try {
                        is_museum_online = orderBean.getObj_info().get(0).getIs_museum_online();
                    }catch (Exception e)
                    {
                    }

                    try {
                        is_guider_available = orderBean.getObj_info().get(0).getIs_guider_available();
                    }catch (Exception e)
                    {
                    }

                    // The first obj_info id is passed for two separate parameters, followed by the
                    // fixed values -1 and "1".
                    OrderManager.openByOrderType(activity, orderBean.getObj_type(),orderBean.getId()+"",  orderBean.getObj_info().get(0).getId(),  orderBean.getObj_info().get(0).getId(),is_museum_online,is_guider_available, -1, "1");

            }
        });
    }
    public void setData(OrderBean orderBean) {

        llwrap.setTag(orderBean);

        briefScenicBean = orderBean.getObj_info().get(0);
        ImageLoader.getInstance().displayImage(
                briefScenicBean.getIntro_pic_id(),
                ivScenicPic, DisplayImageOption.getRectangleImageOptions(0, 0, 0));
        tvScenicName.setText(briefScenicBean.getName());
        // The button is reset for list use before this code decides whether to show it.
        audioPlayButton.initPlaying(AudioPlayButton.TYPE_LIST_BTN,"");
        // A non-empty map_pic shows the audio button, tagged with the scenic bean. Otherwise the
        // English name is shown in its place.
        if ( briefScenicBean.getMap_pic()!= null&& !briefScenicBean.getMap_pic().equals("")) {
            audioPlayButton.setVisibility(VISIBLE);
            audioPlayButton.setTag(briefScenicBean);
            tvScenicEnName.setVisibility(GONE);
        } else {
            audioPlayButton.setVisibility(GONE);
            tvScenicEnName.setVisibility(VISIBLE);
            tvScenicEnName.setText(briefScenicBean.getEn_name());

        }

    }

}
