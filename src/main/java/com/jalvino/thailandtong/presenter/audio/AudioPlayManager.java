/*
 * Turns scenic, spot and broadcast-point beans into ExplainAudioBean records and sends them to
 * AudioService as start intents, whose extras (playAction, audioData, continuous, sceniclist,
 * speed, id) carry each command. The play overloads pick one track per point through AudioUtil,
 * which honours the user's saved voice label, add country, parent, building and scenic-name
 * context, and send the record through playAudio. The getScenicAudioList overloads build whole
 * playlists for playScenicAudioList, skipping locked entries and points without a usable URL. The
 * getPreAudio methods resume from the record saved in SharedPreference for a country and scenic
 * pair, and otherwise fall back to an intro track built from scenic, museum or guider data.
 * Several methods overwrite the input point's audios list with the tracks they chose, so callers
 * see that change afterwards.
 */
package com.jalvino.thailandtong.presenter.audio;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.jalvino.thailandtong.model.bean.response.AudioBean;
import com.jalvino.thailandtong.model.bean.response.BroadCastPointBean;
import com.jalvino.thailandtong.model.bean.response.GuiderBean;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;
import com.jalvino.thailandtong.model.bean.response.ScenicSpotsBean;
import com.jalvino.thailandtong.presenter.view.MyAudioTips;
import com.bratetra.basecomponet.audioPlayer.AudioService;
import com.bratetra.basecomponet.audioPlayer.ExplainAudioBean;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;

import java.util.ArrayList;
import java.util.List;

public class AudioPlayManager {
    /**
     * Placeholder URL that the first bean-based play overload substitutes when a point has no
     * track, so the service still receives a play command; that overload also treats an existing
     * URL equal to it as missing.
     */
    public static String AUDIO_URL_EMPTY="empty";
    /**
     * Sends one record with the given action and then runs the volume tip; any exception from the
     * tip is only printed, so it cannot undo a play that has already been started.
     */
    public static void playAudio(Activity context, ExplainAudioBean explainAudioBean, String playAction) {
        Intent intent = new Intent(context, AudioService.class);
        intent.putExtra("playAction", playAction);
        intent.putExtra("audioData", explainAudioBean);
        // From Android 8.0 (API 26) a background app must use startForegroundService, which
        // obliges AudioService to call startForeground soon after; older versions use plain
        // startService. Every sender below uses the same switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
        try {
            checkVolume(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * @param context
     * @param explainAudioBean
     * @param playAction
     * @param isNot            true代表一定要播放
     */
    public static void playAudio(Activity context, ExplainAudioBean explainAudioBean, String playAction, boolean isNot) {
        Intent intent = new Intent(context, AudioService.class);
        intent.putExtra("playAction", playAction);
        // Forwards isNot as the continuous extra; unlike the three-argument overload, this one
        // skips the volume tip.
        intent.putExtra("continuous", isNot);
        intent.putExtra("audioData", explainAudioBean);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Builds a playlist from flat broadcast points, one entry per unlocked point that has a
     * resolvable non-empty URL, each tagged with the same parent, building, scenic name and
     * country. Input order is kept, and when nothing is playable the result is an empty list
     * rather than null.
     */
    public static ArrayList<ExplainAudioBean> getScenicAudioList(ArrayList<BroadCastPointBean> beanArrayList, int parentId, int buildingId, String scenicName, int countryId) {
        ArrayList<ExplainAudioBean> explainAudioBeans = new ArrayList<>();
        for (BroadCastPointBean point : beanArrayList) {
            if(point.isLock()){
                continue;
            }
            int scenic_id = point.getScenic_id();
            int scenic_spot_id = point.getScenic_spot_id();//覆盖点id
            // The preference lookup is keyed by the point's scenic id, so all points of one scenic
            // share the chosen voice label.
            AudioBean audioBean = AudioUtil.getAudioBean(point.getAudios(), scenic_id);
            if (audioBean == null || TextUtils.isEmpty(audioBean.getAudio_url())) {
                continue;
            }
            List<AudioBean> imageBeans = new ArrayList<>();
            imageBeans.add(audioBean);
            // Replaces the point's audio list with only the chosen track, so a later lookup on
            // this same point returns that track directly.
            point.setAudios(imageBeans);
            ExplainAudioBean scenic = new ExplainAudioBean(point.getName(), point.getIntro(), point.getIcon_url(), audioBean.getAudio_url(), point.getId(), scenic_spot_id, scenic_id, 1);
            XLog.i("ycc","gaowoiteiteamaaaopuu=="+new Gson().toJson(scenic));
            scenic.setParentId(parentId);
            scenic.setBuildingId(buildingId);
            scenic.setScenicName(scenicName);
            scenic.setCountryId(countryId);
            explainAudioBeans.add(scenic);
        }
        return explainAudioBeans;
    }


    /**
     * Walks the spots in order and each spot's broadcast points in order, skipping locked spots as
     * a whole. The scenic's name is put on every entry, and its country id only when a country is
     * present; otherwise countryId keeps the bean's default.
     */
    public static ArrayList<ExplainAudioBean> getScenicAudioList(ScenicDetailBean scenic, int parentId, int buildingId) {
        ArrayList<ExplainAudioBean> explainAudioBeans = new ArrayList<>();
        List<ScenicSpotsBean> spotBeans = scenic.getMarkers().getSpots();
        for (ScenicSpotsBean spotBean : spotBeans) {
            if(spotBean.isLocked()){
                continue;
            }
            List<BroadCastPointBean> pointBeans = spotBean.getBroadcast_points();
            for (BroadCastPointBean pointBean : pointBeans) {
                int scenic_id = pointBean.getScenic_id();
                int scenic_spot_id = pointBean.getScenic_spot_id();

                AudioBean audioBean = AudioUtil.getAudioBean(pointBean.getAudios(), scenic_id);
                // getAudioBeans reorders the point's own list in place so the preferred label
                // comes first. The copy below keeps all tracks, where the flat overload keeps only
                // the chosen one.
                List<AudioBean> audioBeans = AudioUtil.getAudioBeans(pointBean.getAudios(), scenic_id);
                if (audioBean == null || TextUtils.isEmpty(audioBean.getAudio_url())) {
                    continue;
                }
                List<AudioBean> imageBeans = new ArrayList<>();
                if(audioBeans!=null){
                    imageBeans.addAll(audioBeans);
                }
                pointBean.setAudios(imageBeans);
                ExplainAudioBean explainAudioBean = new ExplainAudioBean(pointBean.getName(), pointBean.getIntro(), pointBean.getIcon_url(), audioBean.getAudio_url(), pointBean.getId(), scenic_spot_id, scenic_id, 1);
                XLog.i("ycc","gaowoiteiteamaaaopuu=="+new Gson().toJson(explainAudioBean));
                explainAudioBean.setParentId(parentId);
                explainAudioBean.setBuildingId(buildingId);
                explainAudioBean.setScenicName(scenic.getName());
                if(scenic.getCountry()!=null){
                    explainAudioBean.setCountryId(scenic.getCountry().getId());
                }
                explainAudioBeans.add(explainAudioBean);
            }
        }
        return explainAudioBeans;
    }

    /**
     * Starts continuous playback of a playlist, such as one built by getScenicAudioList, sent
     * under sceniclist with action continuous and no single audioData entry.
     */
    public static void playScenicAudioList(Activity context, ArrayList<ExplainAudioBean> ExplainAudioBeans) {
        Intent intent = new Intent(context, AudioService.class);
        intent.putExtra("playAction", "continuous");
        intent.putExtra("sceniclist", ExplainAudioBeans);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Plays one broadcast point, and does nothing for a null point. A point with no usable track
     * is still sent, carrying the placeholder URL, so the service receives its name, intro and
     * icon even without sound. Only this overload also copies the guider origin and the point's
     * own scenic name.
     */
    public static void play(Activity context, String playaction, int countryid, int parentId, int buildingId, String scenicName, BroadCastPointBean pointBean) {
        if (pointBean == null) {
            return;
        }
        XLog.e("broadcast===APM",new Gson().toJson(pointBean));
        int scenic_id = pointBean.getScenic_id();
        int scenic_spot_id = pointBean.getScenic_spot_id();
        AudioBean audioBean = AudioUtil.getAudioBean(pointBean.getAudios(), scenic_id);
        if (audioBean == null || TextUtils.isEmpty(audioBean.getAudio_url())||audioBean.getAudio_url().equals(AUDIO_URL_EMPTY)) {//无音频时用空地址占位
            audioBean=new AudioBean();
            audioBean.setAudio_url(AUDIO_URL_EMPTY);
        }
        List<AudioBean> imageBeans = new ArrayList<>();
        imageBeans.add(audioBean);
        pointBean.setAudios(imageBeans);
        ExplainAudioBean explainAudioBean = new ExplainAudioBean(pointBean.getName(), pointBean.getIntro(), pointBean.getIcon_url(), audioBean.getAudio_url(), pointBean.getId(), scenic_spot_id, scenic_id, 1);
        XLog.i("ycc","gaowoiteiteamaaaopuu=="+new Gson().toJson(explainAudioBean));
        explainAudioBean.setParentId(parentId);
        explainAudioBean.setBuildingId(buildingId);
        explainAudioBean.setScenicName(scenicName);
        explainAudioBean.setCountryId(countryid);
        explainAudioBean.setIs_museum_online(pointBean.getIs_museum_online());
        explainAudioBean.setFromGuider(pointBean.isFromGuider());
        explainAudioBean.setScenic_name(pointBean.getScenic_name());
        playAudio(context, explainAudioBean, playaction);

    }

    /**
     * @param context
     * @param playaction
     * @param countryid
     * @param parentId
     * @param buildingId
     * @param pointBean
     * @param isNot      true代表一定要播放
     */
    public static void play(Activity context, String playaction, int countryid, int parentId, int buildingId, String scenicName, BroadCastPointBean pointBean, boolean isNot) {
        if (pointBean == null) {
            return;
        }
        int scenic_id = pointBean.getScenic_id();
        int scenic_spot_id = pointBean.getScenic_spot_id();
        AudioBean audioBean = AudioUtil.getAudioBean(pointBean.getAudios(), scenic_id);
        // Here a missing track or empty URL ends the call with nothing sent, instead of using the
        // placeholder as the overload above does.
        if (audioBean == null || TextUtils.isEmpty(audioBean.getAudio_url())) {
            return;
        }
        List<AudioBean> imageBeans = new ArrayList<>();
        imageBeans.add(audioBean);
        pointBean.setAudios(imageBeans);
        ExplainAudioBean explainAudioBean = new ExplainAudioBean(pointBean.getName(), pointBean.getIntro(), pointBean.getIcon_url(), audioBean.getAudio_url(), pointBean.getId(), scenic_spot_id, scenic_id, 1);
        XLog.i("ycc","gaowoiteiteamaaaopuu=="+new Gson().toJson(explainAudioBean));
        explainAudioBean.setParentId(parentId);
        explainAudioBean.setBuildingId(buildingId);
        explainAudioBean.setScenicName(scenicName);
        explainAudioBean.setCountryId(countryid);
        explainAudioBean.setIs_museum_online(pointBean.getIs_museum_online());
        playAudio(context, explainAudioBean, playaction, isNot);
    }

    /**
     * Plays from separate fields instead of a bean, with no AudioUtil lookup, so audio_url is sent
     * exactly as given; the scenic id is reused as the building id, and areaName becomes the
     * scenic name.
     */
    public static void play(Activity context, String playaction, int countryid, int parentId, int scenicid, int spotid, int pointid, String areaName, String pointBeanName, String pointBeanIntro, String pointBeanIcon_url, String audio_url, int level) {
        ExplainAudioBean explainAudioBean = new ExplainAudioBean(pointBeanName, pointBeanIntro, pointBeanIcon_url, audio_url, pointid, spotid, scenicid, level);
        explainAudioBean.setParentId(parentId);
        explainAudioBean.setBuildingId(scenicid);
        explainAudioBean.setScenicName(areaName);
        explainAudioBean.setCountryId(countryid);
        playAudio(context, explainAudioBean, playaction);

    }

    /**
     * @param context
     * @param playaction
     * @param countryid
     * @param parentId
     * @param scenicid
     * @param spotid
     * @param pointid
     * @param areaName
     * @param pointBeanName
     * @param pointBeanIntro
     * @param pointBeanIcon_url
     * @param audio_url
     * @param level
     * @param isNot             true代表一定要播放
     */
    public static void play(Activity context, String playaction, int countryid, int parentId, int scenicid, int spotid, int pointid, String areaName, String pointBeanName, String pointBeanIntro, String pointBeanIcon_url, String audio_url, int level, boolean isNot) {
        // Same as the field-based overload above, but it forwards isNot as the continuous extra
        // and skips the volume tip.
        ExplainAudioBean explainAudioBean = new ExplainAudioBean(pointBeanName, pointBeanIntro, pointBeanIcon_url, audio_url, pointid, spotid, scenicid, level);
        explainAudioBean.setParentId(parentId);
        explainAudioBean.setBuildingId(scenicid);
        explainAudioBean.setScenicName(areaName);
        explainAudioBean.setCountryId(countryid);
        playAudio(context, explainAudioBean, playaction, isNot);

    }

    /**
     * Returns the record saved for this country and scenic pair, unless the spot it belongs to now
     * has a locked first broadcast point; in that case it uses the intro of
     * scenicDetailBean_transform instead. With nothing saved, it returns that intro directly,
     * which may itself be null.
     */
    public static ExplainAudioBean getPreAudio(int countryid, int scenicid, ScenicDetailBean scenicDetailBean_transform, ScenicDetailBean scenicDetailBean) {
        Log.e("lu","parentId==="+countryid);
        Log.e("lu","buildingId==="+scenicid);
        ExplainAudioBean preExplainAudioBean_scenic = SharedPreference.getPreExplainAudioBean(ExplainAudioBean.SCENIC_TYPE, countryid, scenicid);
        if (preExplainAudioBean_scenic != null) {
            if(scenicDetailBean!=null){
                // Only the first broadcast point of the matching spot is checked for a lock, and a
                // spot with no points keeps the saved record. Example: saved spotId 12 and spot
                // 12's first point is locked, so the intro replaces the record and the loop stops.
                for (ScenicSpotsBean spotsBean : scenicDetailBean.getMarkers().getSpots()) {
                    if (spotsBean.getId()==preExplainAudioBean_scenic.getSpotId()) {
                        if (spotsBean.getBroadcast_points().size() > 0) {
                            BroadCastPointBean pointBean = spotsBean.getBroadcast_points().get(0);
                            if (pointBean.isLock()) {
                                preExplainAudioBean_scenic = getIntroAudio(scenicDetailBean_transform);
                                break;
                            }
                        }
                    }
                }

            }
            return preExplainAudioBean_scenic;
        }
        return getIntroAudio(scenicDetailBean_transform);
    }
    /**
     * 获取简介语音
     *
     * @return
     */
    public static ExplainAudioBean getIntroAudio(ScenicDetailBean scenicDetailBean) {
        // Builds the scenic's intro from its own audio list, with the scenic id as point, spot and
        // scenic id, the name suffixed with 简介, and level -1, where point entries use level 1.
        // Returns null for a null scenic, or when no track or URL is found.
        if(scenicDetailBean==null){
            return null;
        }
        AudioBean audioBean = AudioUtil.getAudioBean(scenicDetailBean.getAudios(), scenicDetailBean.getId());
        if (audioBean == null || audioBean.getAudio_url() == null) {
            return null;
        }
        List<AudioBean> imageBeans = new ArrayList<>();
        imageBeans.add(audioBean);

        // The intro point holds the chosen track and the intro picture id as its icon; only its
        // intro and icon fields are read back into the record.
        BroadCastPointBean introPoint = new BroadCastPointBean();
        introPoint.setId(scenicDetailBean.getId());
        introPoint.setScenic_id(scenicDetailBean.getId());
        introPoint.setScenic_spot_id(scenicDetailBean.getId());
        introPoint.setName(scenicDetailBean.getName() + "简介");
        introPoint.setAudios(imageBeans);
        introPoint.setIcon_url(scenicDetailBean.getIntro_pic_id());
        return new ExplainAudioBean(scenicDetailBean.getName() + "简介", introPoint.getIntro(), introPoint.getIcon_url(), audioBean.getAudio_url(), scenicDetailBean.getId(), scenicDetailBean.getId(), scenicDetailBean.getId(), -1);
    }

    /**
     * Museum variant: returns the saved record for the country and scenic pair as it is, with no
     * lock check, and otherwise the museum intro built from introBean.
     */
    public static ExplainAudioBean getPreAudio_Museum(int countryid, int scenicid, BroadCastPointBean introBean, ScenicDetailBean scenicDetailBean) {
        ExplainAudioBean preExplainAudioBean_scenic = SharedPreference.getPreExplainAudioBean(ExplainAudioBean.SCENIC_TYPE, countryid, scenicid);
        if (preExplainAudioBean_scenic != null) {
            return preExplainAudioBean_scenic;
        }
        return getIntroAudio_Museum(introBean, scenicDetailBean);
    }
    /**
     * 获取上次播放的语音，没有则获取简介语音
     *
     * @return
     */
    public static ExplainAudioBean getPreAudio_Guider(int countryid, int scenicid, BroadCastPointBean introBean, GuiderBean guiderBean) {
        // With no explicit intro point, the guider's first broadcast point stands in; if the
        // guider has none, introBean stays null and the fallback below returns null.
        if(introBean==null){
            if(guiderBean!=null&&guiderBean.getBroadCastPointBeans()!=null&&guiderBean.getBroadCastPointBeans().size()>0){
                introBean=guiderBean.getBroadCastPointBeans().get(0);
            }
        }
        ExplainAudioBean preExplainAudioBean_scenic = SharedPreference.getPreExplainAudioBean(ExplainAudioBean.SCENIC_TYPE, countryid, scenicid);
        if (preExplainAudioBean_scenic != null) {
            return preExplainAudioBean_scenic;
        }
        return getIntroAudio_guider(introBean, guiderBean);
    }
    /**
     * 获取简介语音
     *
     * @return
     */
    public static ExplainAudioBean getIntroAudio_Museum(BroadCastPointBean pointBean, ScenicDetailBean scenicDetailBean) {
        if(pointBean==null){
            return null;
        }
        // Takes the URL of the point's first track; any exception while reading it, such as from a
        // null or empty audios list, falls back to the point's audio id.
        String audio_url="";
        try {
            audio_url=pointBean.getAudios().get(0).getAudio_url();
        } catch (Exception e) {
            audio_url=pointBean.getAudio_id();
        }
        // The ids and the 简介-suffixed name come from the scenic detail, while the intro text and
        // icon come from the point; level -1 matches getIntroAudio.
        ExplainAudioBean introBean = new ExplainAudioBean(scenicDetailBean.getName()+"简介", pointBean.getIntro(), pointBean.getIcon_url(), audio_url, scenicDetailBean.getId(), scenicDetailBean.getId(),scenicDetailBean.getId(), -1);
        introBean.setIs_museum_online(pointBean.getIs_museum_online());
        return introBean;
    }
    /**
     * 获取简介语音
     * @return
     */
    public static ExplainAudioBean getIntroAudio_guider(BroadCastPointBean pointBean, GuiderBean scenicDetailBean) {
        if(pointBean==null){
            return null;
        }
        String audio_url="";
        try {
            audio_url=pointBean.getAudios().get(0).getAudio_url();
        } catch (Exception e) {
            audio_url=pointBean.getAudio_id();
        }
        // The guider id is a string and is parsed for all three ids, so it must hold a decimal
        // integer or parseInt throws NumberFormatException.
        ExplainAudioBean introBean = new ExplainAudioBean(scenicDetailBean.getName()+"简介", pointBean.getIntro(), pointBean.getIcon_url(), audio_url, Integer.parseInt( scenicDetailBean.getId()), Integer.parseInt(scenicDetailBean.getId()),Integer.parseInt(scenicDetailBean.getId()), -1);
        introBean.setIs_museum_online(pointBean.getIs_museum_online());
        introBean.setFromGuider(pointBean.isFromGuider());
        return introBean;
    }
    /**
     * Returns the icon URL of the last played record. It returns an empty string when nothing has
     * been played, or when that record used the default audio URL.
     */
    public static String getPreAudioImageurl() {
        ExplainAudioBean preExplainAudioBean_scenic = SharedPreference.getLastPlayedVoice();
        XLog.i("ycc","gaoppwoogo==0000=="+new Gson().toJson(preExplainAudioBean_scenic));
        if(preExplainAudioBean_scenic==null||preExplainAudioBean_scenic.getAudioUrl().equals(APIURL.DEFAULT_AUDIO_URL())){
            return "";
        }
        return preExplainAudioBean_scenic.getIconUrl();
    }
    /**
     * Creates a new MyAudioTips on each call; this check runs after every three-argument
     * playAudio.
     */
    public static void checkVolume(Activity activity) {
        MyAudioTips myAudioTips = new MyAudioTips(activity);
        myAudioTips.voiceTips();
    }

    /**
     * Changes playback speed for the track identified by audioid; the intent has no playAction
     * extra, and it still goes through startForegroundService on Android 8.0 and later.
     */
    public static void setSpeed(Activity context, float speed, String audioid) {
        Intent intent = new Intent(context, AudioService.class);
        intent.putExtra("speed", speed);
        intent.putExtra("id", audioid);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

}
