/*
 * Shows one order row: the first scenic entry of an order, with its picture, name and either an
 * audio button or an English name. setData must run before a click, because it stores the order as
 * the tag of llwrap. The click handler reads that tag back and passes the order type, the order id
 * as a string and the first entry's id to OrderManager. The same row can be rebound with another
 * order, since setData resets both visibility branches each time.
 */
package com.zennovex.peng.view.widget.layout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.R;
import com.zennovex.peng.model.bean.response.OrderBean;
import com.zennovex.peng.model.bean.response.ScenicBean;
import com.zennovex.peng.presenter.base.DisplayImageOptionManager;
import com.zennovex.peng.presenter.user.order.OrderManager;
import com.zennovex.peng.view.widget.view.AudioPlayButton;

public class ActivateItem extends LinearLayout {

	private Activity activity;

	public LinearLayout llwrap;

	private AudioPlayButton audioPlayButton;

	private ImageView ivScenicPic;

	private TextView tvScenicName;
	private TextView tvScenicEnName;

	private ScenicBean briefScenicBean;

	public ActivateItem(Activity activity) {
		super(activity);
		this.activity = activity;
		init();
	}

	private void init() {
		LayoutInflater.from(activity).inflate(R.layout.item_activate, this, true);
		this.setBackgroundResource(R.color.white);
		llwrap = (LinearLayout) findViewById(R.id.llwrap);
		audioPlayButton = (AudioPlayButton) findViewById(R.id.player_item);
		ivScenicPic = (ImageView) findViewById(R.id.iv_scenic);
		tvScenicName = (TextView) findViewById(R.id.tv_scenic_name);
		tvScenicEnName = (TextView) findViewById(R.id.tv_scenic_enname);
		llwrap.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tag is the OrderBean stored by setData, so a click before any setData call
				// yields null here.
				OrderBean orderBean = (OrderBean) v.getTag();
				XLog.i("ycc","gaocoiiw=="+new Gson().toJson(orderBean));
				// The numeric order id becomes a string by concatenation, and the first obj_info
				// entry's id fills both of the last two arguments.
				OrderManager.openByOrderType(activity, orderBean.getObj_type(), orderBean.getId() + "", orderBean.getObj_info().get(0).getId(), orderBean.getObj_info().get(0).getId());
			}
		});
	}

	public void setData(OrderBean orderBean) {
		llwrap.setTag(orderBean);
		// obj_info must hold at least one entry, since get(0) is read here and again in the click
		// handler.
		briefScenicBean = orderBean.getObj_info().get(0);
		ImageLoader.getInstance().displayImage(briefScenicBean.getIntro_pic_id(), ivScenicPic, DisplayImageOptionManager.getRectangleImageOptions());
		tvScenicName.setText(briefScenicBean.getName());
		audioPlayButton.initPlaying(1, "");
		// A null or empty map_pic shows the English name and hides the audio button. Any other
		// value shows the button, tags it with the scenic bean and hides the English name.
		if (briefScenicBean.getMap_pic() == null || briefScenicBean.getMap_pic().equals("")) {
			audioPlayButton.setVisibility(GONE);
			tvScenicEnName.setVisibility(VISIBLE);
			tvScenicEnName.setText(briefScenicBean.getEn_name());
		} else {
			audioPlayButton.setVisibility(VISIBLE);
			audioPlayButton.setTag(briefScenicBean);
			tvScenicEnName.setVisibility(GONE);
		}
	}
}
