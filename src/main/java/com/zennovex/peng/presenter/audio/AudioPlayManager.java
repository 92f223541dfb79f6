/*
 * Turns scenic broadcast data into an ExplainAudioBean and asks AudioService to play it through an
 * Intent. Both play overloads finish in playAudio, which sends the bean and the action string as
 * extras. getPreAudio restores the last stored scenic audio and falls back to the scenic-area
 * introduction built by getIntroAudio. Audio choice goes through AudioUtil.getAudioBean, which
 * honours the user's saved voice preference.
 */
package com.zennovex.peng.presenter.audio;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bratetra.basecomponet.AudioPlayer.AudioService;
import com.bratetra.basecomponet.AudioPlayer.ExplainAudioBean;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.R;
import com.zennovex.peng.model.bean.response.AudioBean;
import com.zennovex.peng.model.bean.response.BroadCastPointBean;
import com.zennovex.peng.model.bean.response.ScenicDetailBean;
import com.zennovex.peng.model.bean.response.ScenicSpotsBean;

import java.util.ArrayList;
import java.util.List;

public class AudioPlayManager{


    /**
     * Starts AudioService every time it is called; the service receives the action under
     * "playAction" and the bean under "audioData".
     */
    public static void playAudio(Activity activity,ExplainAudioBean bean, String playAction){
        Intent playIntent=new Intent(activity, AudioService.class);
        playIntent.putExtra("playAction",playAction);
        playIntent.putExtra("audioData",bean);
        activity.startService(playIntent);
    }


    /**
     * @brief 播放音频
     */
    public static void play(Activity activity, String playAction, int countryId, int parentId,
                            int buildingId, String scenicName, BroadCastPointBean bean) {

        // Missing broadcast data only shows a toast, and no service call is made.
        if (bean == null) {
            ToastUtil.showLongToast(activity, R.string.no_broadcast_data);
            return;
        }

        int scenicId = bean.getScenic_id();
        int spotId = bean.getScenic_spot_id();
        // The scenic id is used as the key for the user's voice preference when choosing among
        // several audios.
        AudioBean audioBean = AudioUtil.getAudioBean(
                bean.getAudios(), scenicId);

        // Treats an empty audio URL the same as having no audio, so the service is never started
        // with nothing to play.
        if (audioBean == null || TextUtils.isEmpty(audioBean.getAudio_url())) {
            ToastUtil.showLongToast(activity, R.string.no_broadcast_data);
            return;
        }
        // Replaces the broadcast point's audio list with just the chosen audio, which changes the
        // caller's bean as a side effect.
        List<AudioBean> beans = new ArrayList<>();
        beans.add(audioBean);
        bean.setAudios(beans);

        // The bean's own id is the broadcast id, and the type is fixed at 1; getIntroAudio uses -1
        // for the introduction.
        ExplainAudioBean explainAudioBean = new ExplainAudioBean(
                bean.getName(), bean.getIntro(),
                bean.getIcon_url(), audioBean.getAudio_url(),
                bean.getId(), spotId, scenicId,
                1);
        XLog.i("ycc", "gaowoiteiteamaaaopuu==" + new Gson().toJson(explainAudioBean));
        explainAudioBean.setParentId(parentId);
        explainAudioBean.setBuildingId(buildingId);
        explainAudioBean.setScenicName(scenicName);
        explainAudioBean.setCountryId(countryId);
        playAudio(activity, explainAudioBean, playAction);
    }

    /**
     * Builds the bean from raw values with no null or empty check, so the caller must supply a
     * playable audioUrl.
     */
    public static void play(Activity activity, String playAction, int countryId, int parentId, int buildingId,
                            int spotId, int broadCastId, String scenicName, String broadcastName,
                            String intro, String audioIcon, String audioUrl, int type) {

        // buildingId fills the constructor argument that the other overload fills with scenicId,
        // and it is set again through setBuildingId below.
        ExplainAudioBean explainAudioBean = new ExplainAudioBean(
                broadcastName, intro,
                audioIcon, audioUrl,
                broadCastId, spotId, buildingId,
                type);
        explainAudioBean.setParentId(parentId);
        explainAudioBean.setBuildingId(buildingId);
        explainAudioBean.setScenicName(scenicName);
        explainAudioBean.setCountryId(countryId);
        playAudio(activity, explainAudioBean, playAction);
    }

    /**
     * @brief 获得上次听过的语音
     * @param parentId
     * @param buildingId
     * @param rootScenicDetailBean,当音频为最后查看的是景区入口时调用
     */
    public static ExplainAudioBean getPreAudio(int parentId, int buildingId,
            ScenicDetailBean rootScenicDetailBean, ScenicDetailBean scenicDetailBean){

        // Stored audio is looked up by the scenic type together with parentId and buildingId.
        ExplainAudioBean explainAudioBean;
        explainAudioBean = SharedPreference.getPreExplainAudioBean(
                ExplainAudioBean.SCENIC_TYPE, parentId, buildingId);

        // When stored audio exists, scenicDetailBean and its markers are dereferenced, so they
        // must not be null on this path.
        if(explainAudioBean != null){
            // 上次的景点已加锁时改用简介语音
            for(ScenicSpotsBean spotsBean : scenicDetailBean.getMarkers().getSpots()){
                // Skips spots with no broadcast points, so the get(0) calls below cannot go out of
                // range.
                if(spotsBean.getBroadcast_points().isEmpty()) {
                    continue;
                }
                XLog.i("ycc", "laoaproe==" + explainAudioBean.getSpotId() + "##" + spotsBean.getId()
                        + "##" + spotsBean.getName() + "##"
                        + spotsBean.getBroadcast_points().get(0).isLock());
                // Only the first broadcast point's lock flag is checked; if the last spot played
                // is locked, the introduction plays instead.
                if(spotsBean.getId() == explainAudioBean.getSpotId() &&
                        spotsBean.getBroadcast_points().get(0).isLock()) {
                    explainAudioBean = getIntroAudio(rootScenicDetailBean);
                    break;
                }
            }
        }
        else{
            // With nothing stored, the result is the introduction audio, which itself may be null.
            explainAudioBean = getIntroAudio(rootScenicDetailBean);
        }

        return explainAudioBean;
    }

    /**
     * @brief 获取简介的语音
     * @param rootScenicDetailBean
     */
    public static ExplainAudioBean getIntroAudio(ScenicDetailBean rootScenicDetailBean){

        // Stays null when the root is null or has no usable audio, so callers must check for null.
        ExplainAudioBean explainAudioBean = null;

        if(rootScenicDetailBean != null){

            // The root scenic id is used both as the preference key and, below, for the broadcast,
            // spot and scenic ids.
            AudioBean audioBean = AudioUtil.getAudioBean(rootScenicDetailBean.getAudios(),
                    rootScenicDetailBean.getId());

            // Only checks for a null URL, unlike play, which also rejects an empty string.
            if(audioBean != null && audioBean.getAudio_url() != null) {

                List<AudioBean> audioBeanList = new ArrayList<>();

                audioBeanList.add(audioBean);
                //获取简介的语音
                BroadCastPointBean broadCastPointBean = new BroadCastPointBean();
                // The temporary BroadCastPointBean exists only to supply the intro text and icon
                // URL to the constructor below.
                broadCastPointBean.setId(rootScenicDetailBean.getId());
                broadCastPointBean.setScenic_id(rootScenicDetailBean.getId());
                broadCastPointBean.setScenic_spot_id(rootScenicDetailBean.getId());
                // The name is the scenic-area name followed by "简介", so an area named "X" yields
                // "X简介".
                broadCastPointBean.setName(rootScenicDetailBean.getName() + "简介");
                broadCastPointBean.setAudios(audioBeanList);
                broadCastPointBean.setIcon_url(rootScenicDetailBean.getIntro_pic_id());
                // Type -1 marks the introduction audio, set apart from type 1 used for ordinary
                // broadcast points.
                explainAudioBean = new ExplainAudioBean(
                        rootScenicDetailBean.getName() + "简介",
                    broadCastPointBean.getIntro(),
                    broadCastPointBean.getIcon_url(),
                    audioBean.getAudio_url(), rootScenicDetailBean.getId(),
                    rootScenicDetailBean.getId(), rootScenicDetailBean.getId(),
                    -1);
            }
        }
        return explainAudioBean;
    }

    /**
     * @brief 获得上次播放语音的图片地址
     */
    public static String getPreAudioImageurl(){

        ExplainAudioBean explainAudioBean;
        // Reads the last audio played, which is a different store from the per-scenic one used by
        // getPreAudio.
        explainAudioBean = SharedPreference.getLastPlayedVoice();
        XLog.i("ycc", "gaoppwoogo==0000==" + new Gson().toJson(explainAudioBean));
        // The empty string is the "no image" result, returned when nothing is stored or the stored
        // audio is the default URL.
        String audioImageUrl =  "";
        // Audio whose URL equals the configured default URL never supplies an icon.
        if(explainAudioBean != null && !explainAudioBean.getAudioUrl().equals(
                APIURL.DEFAULT_AUDIO_URL())) {
            audioImageUrl = explainAudioBean.getIconUrl();
        }
        return audioImageUrl;
    }
}
