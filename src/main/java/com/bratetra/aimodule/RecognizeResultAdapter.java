/*
 * Binds matched scenic beans to the horizontal result cards in RecognizeActivity. Each bind sizes
 * the card, fills its title, scenic name and image, and picks a listen label from purchase state,
 * a local file check and the stored free-listen count. Image clicks and most listen clicks post an
 * EventBus ActivityEvent to open the scenic detail screen. A listen click on a card showing
 * remaining trials instead plays its audio, asks the activity to refresh and records the use.
 */
package com.bratetra.aimodule;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.audioPlayer.audio.AudioPlayManager;
import com.bratetra.basecomponet.common.bean.response.RecognizeResultBean;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.DisplayUtil;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RecognizeResultAdapter extends RecyclerView.Adapter<RecognizeResultHolder> {

    private List<RecognizeResultBean> recognizeResultBeens = new ArrayList<>();
    private Activity activity;
    public RecognizeResultAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Stores the reference without notifying; RecognizeActivity sets the adapter right afterwards,
     * which triggers the first bind.
     */
    public void setFmAlbumItemBeen(List<RecognizeResultBean> recognizeResultBeens) {
        this.recognizeResultBeens = recognizeResultBeens;
    }


    @Override
    public RecognizeResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated without a parent, so its layout params are replaced in
        // onBindViewHolder.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_recognize_result, null);
        RecognizeResultHolder ViewHolder = new RecognizeResultHolder(view);
        return ViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecognizeResultHolder holder, final int position) {
        // Cards are screen width minus 22dp wide and 150dp high, the width getCurrentPosition
        // assumes; a lone card is widened to screen width minus 10dp.
        if (position == recognizeResultBeens.size() - 1) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AiModuleContext.mScreenWidth - DisplayUtil.dip2px(activity, 22), DisplayUtil.dip2px(activity, 150));
            layoutParams.setMargins(0, 0, 0, 0);
            holder.getView().setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AiModuleContext.mScreenWidth - DisplayUtil.dip2px(activity, 22), DisplayUtil.dip2px(activity, 150));
            layoutParams.setMargins(0, 0, 0, 0);
            holder.getView().setLayoutParams(layoutParams);
        }
        if (recognizeResultBeens.size() == 1) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AiModuleContext.mScreenWidth - DisplayUtil.dip2px(activity, 10), DisplayUtil.dip2px(activity, 150));
            layoutParams.setMargins(0, 0, 0, 0);
            holder.getView().setLayoutParams(layoutParams);
        }
        holder.tv_title.setText(recognizeResultBeens.get(position).getName());
        holder.tv_scenic_name.setText(recognizeResultBeens.get(position).getScenic_name());
        ImageLoader.getInstance().displayImage(recognizeResultBeens.get(position).getPreview_url(), holder.iv_image, DisplayImageOption.getRectangleImageOptions(0, 0, 0));
        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Param1 to Param5 carry the ids the detail screen needs; the same event is built
                // in the listen handler below.
                ActivityEvent activityEvent = new ActivityEvent("open", "ScenicDetailActivity");
                activityEvent.setParam1(recognizeResultBeens.get(position).getScenic_id());
                activityEvent.setParam2(recognizeResultBeens.get(position).getExtend_scenic_id());
                activityEvent.setParam3(recognizeResultBeens.get(position).getExtend_spot_id());
                activityEvent.setParam4(recognizeResultBeens.get(position).getScenic_spot_id());
                activityEvent.setParam5(recognizeResultBeens.get(position).getScenic_bspot_id());
                XLog.i("devlog", "gaososkpask==" + recognizeResultBeens.get(position).getScenic_id()+"###"+recognizeResultBeens.get(position).getExtend_scenic_id()+"###"+recognizeResultBeens.get(position).getExtend_spot_id()+"###"+recognizeResultBeens.get(position).getScenic_spot_id()+"###"+recognizeResultBeens.get(position).getScenic_bspot_id());
                EventBus.getDefault().post(activityEvent);
            }
        });
        holder.tv_listen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the label from the remaining-count branch further down contains this text.
                // The other two labels do not, so clicking them opens the detail screen instead of
                // playing.
                if (holder.tv_listen.getText().toString().contains("未购买，可试听")) {
                    AudioPlayManager.play(activity, "play", 0, 0, 0,0, 0, "", "", "", "", recognizeResultBeens.get(position).getAudio_url(), AudioPlayManager.TYPE_AI_FREE_LISTEN);
                    ((RecognizeActivity)activity).refreshPage();
                    SharedPreference.setAIFreeListenTime();
                } else {
                    ActivityEvent activityEvent = new ActivityEvent("open", "ScenicDetailActivity");
                    activityEvent.setParam1(recognizeResultBeens.get(position).getScenic_id());
                    activityEvent.setParam2(recognizeResultBeens.get(position).getExtend_scenic_id());
                    activityEvent.setParam3(recognizeResultBeens.get(position).getExtend_spot_id());
                    activityEvent.setParam4(recognizeResultBeens.get(position).getScenic_spot_id());
                    activityEvent.setParam5(recognizeResultBeens.get(position).getScenic_bspot_id());
                    XLog.i("devlog", "gaososkpask==" + recognizeResultBeens.get(position).getScenic_id()+"###"+recognizeResultBeens.get(position).getExtend_scenic_id()+"###"+recognizeResultBeens.get(position).getExtend_spot_id()+"###"+recognizeResultBeens.get(position).getScenic_spot_id()+"###"+recognizeResultBeens.get(position).getScenic_bspot_id());
                    EventBus.getDefault().post(activityEvent);
                }
            }
        });
        // A purchased flag of "1" skips the file check. Otherwise scenic_id is parsed as an int,
        // which throws NumberFormatException if it is not numeric.
        if ((recognizeResultBeens.get(position).getIs_purchased() != null && recognizeResultBeens.get(position).getIs_purchased().equals("1")) || FileUtil.checkFile(Integer.parseInt(recognizeResultBeens.get(position).getScenic_id()))) {
            holder.tv_listen.setText("听讲解");
        } else if (SharedPreference.getAIFreeListenTime() > 0) {
            XLog.i("devlog","dadasisig=="+new Gson().toJson(recognizeResultBeens.get(position)));
            holder.tv_listen.setText("未购买，可试听" + SharedPreference.getAIFreeListenTime() + "次");
        } else {
            holder.tv_listen.setText("未购买景区，可试听");
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the bean's hashCode, looked up by list position.
        return recognizeResultBeens.get(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return recognizeResultBeens.size();
    }


}
