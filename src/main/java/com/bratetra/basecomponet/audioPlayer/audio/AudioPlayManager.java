/*
 * Sends playback commands to AudioService as Intents: a single audio with an action, an action
 * alone, or a whole play list. Before playing FM audio, it swaps the remote URL for a local path
 * when FileUtil reports the file as downloaded. On a connected non-WiFi network it first asks for
 * consent to use mobile data. Every start goes through startForegroundService on Android 8.0 and
 * later, and startService below that. The static hadTipDataUsed flag is shared by all callers and
 * decides whether the mobile-data prompt appears.
 */
package com.bratetra.basecomponet.audioPlayer.audio;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.google.gson.Gson;
import com.bratetra.basecomponet.audioPlayer.AudioService;
import com.bratetra.basecomponet.audioPlayer.ExplainAudioBean;
import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.audioPlayer.PlayingAudioBean;
import com.bratetra.basecomponet.audioPlayer.PlayingAudioList;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.dialog.BaseTipDialog;

import java.util.ArrayList;
import java.util.List;

public class AudioPlayManager
{
    /**
     * play() checks this type code to look up a downloaded copy; the other two codes are not read
     * in this file.
     */
    public static int FMAUDIO_TYPE = 9999;
    public static int TYPE_COURSE_FREE_LISTEN = 777;
    public static int TYPE_AI_FREE_LISTEN = 888;

    /**
     * Starts the service with the action and the bean as extras. When the mobile-data prompt
     * applies, the service starts only if the user confirms.
     */
    public static void playAudio(final Activity activity, final ExplainAudioBean explainAudioBean, final String playAction)
    {
        // 非 WiFi 下首次播放 FM 音频时提示正在使用流量
        if (!hadTipDataUsed && NetUtils.isConnected() && !NetUtils.isWifi() && explainAudioBean.getType() == ExplainAudioBean.FM_TYPE)
        {
            // Set before the dialog shows, so later calls skip the prompt even if the user cancels
            // or the dialog fails to show. Cancel starts nothing, and the next call then plays
            // straight away.
            hadTipDataUsed = true;
            final BaseTipDialog baseTipDialog = new BaseTipDialog(activity, "正在使用手机流量播放，是否继续?", "继续播放", "取消播放");
            baseTipDialog.setDialogInterface(new BaseTipDialog.DialogInterface()
            {
                @Override
                public void confirm()
                {
                    baseTipDialog.dismiss();
                    Intent intent = new Intent(activity, AudioService.class);
                    intent.putExtra("playAction", playAction);
                    intent.putExtra("audioData", explainAudioBean);
                    // Android 8.0 and later forbid background starts of a plain service, so a
                    // foreground start is used here. The platform then expects the service to call
                    // startForeground soon.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    {
                        activity.startForegroundService(intent);
                    }
                    else
                    {
                        activity.startService(intent);
                    }
                }

                @Override
                public void cancel()
                {

                }
            });
            // An exception from show, for example when the activity's window is no longer valid,
            // is only printed, and playback does not start on this call.
            try
            {
                baseTipDialog.show();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // Without this return, the audio would start before the user answers.
            return;
        }
        // Same extras as the confirmed path. Non-FM audio, WiFi, no connection, or a prompt
        // already shown all lead here.
        Intent intent = new Intent(activity, AudioService.class);
        intent.putExtra("playAction", playAction);
        intent.putExtra("audioData", explainAudioBean);

        XLog.i("ycc", "gwogqoaogwx==" + new Gson().toJson(explainAudioBean));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            activity.startForegroundService(intent);
        }
        else
        {
            activity.startService(intent);
        }
    }

    /**
     * Sends only the action extra, for commands on audio already held by the service.
     */
    public static void playAction(Activity activity, String playAction)
    {
        Intent intent = new Intent(activity, AudioService.class);
        intent.putExtra("playAction", playAction);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            activity.startForegroundService(intent);
        }
        else
        {
            activity.startService(intent);
        }
    }

    /**
     * Sends the list under playing_audio_list with no action.
     */
    public static void setPlayList(Activity activity, PlayingAudioList playingAudioList)
    {
        Intent intent = new Intent(activity, AudioService.class);
        intent.putExtra("playing_audio_list", playingAudioList);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            activity.startForegroundService(intent);
        }
        else
        {
            activity.startService(intent);
        }
    }

    /**
     * Builds an ExplainAudioBean from the separate values and hands it to playAudio. buildingId
     * goes into the constructor and is set again; parentId, scenicName and countryId are only set
     * afterwards.
     */
    public static void play(Activity activity, String playAction, int countryId, int parentId, int buildingId, int scenicId, int audioId, String scenicName, String name, String imageUrl,
                            String audioMd5, String audioUrl, int type)
    {
        ExplainAudioBean explainAudioBean = new ExplainAudioBean(name, imageUrl, audioMd5, audioUrl, audioId, scenicId, buildingId, type);
        explainAudioBean.setParentId(parentId);
        explainAudioBean.setBuildingId(buildingId);
        explainAudioBean.setScenicName(scenicName);
        explainAudioBean.setCountryId(countryId);
        XLog.i("ycc", "Gaowllgw==111==");
        // 已下载的 FM 音频改用本地文件播放
        if (type == FMAUDIO_TYPE && FileUtil.checkAudio(parentId, audioId, audioUrl))
        {
            String filePath = FileUtil.getAudioPath(parentId, audioId, audioUrl);
            XLog.i("ycc", "Gaowllgw==222==" + filePath);
            explainAudioBean.setAudioUrl(filePath);
        }
        playAudio(activity, explainAudioBean, playAction);
    }

    /**
     * Converts each FM item, in order, to a PlayingAudioBean carrying its id, its album id as
     * parent id, the local path when downloaded (otherwise the remote URL), and the first image's
     * URL. A null list throws NullPointerException from the loop.
     */
    public static PlayingAudioList getPlayingAudioList(List<FmAudioItemBean> fmAudioItemBeanList)
    {
        PlayingAudioList playingAudioList = new PlayingAudioList();
        List<PlayingAudioBean> list = new ArrayList<>();
        for (FmAudioItemBean fmAudioItemBean : fmAudioItemBeanList)
        {
            PlayingAudioBean playingAudioBean = new PlayingAudioBean();

            String audioPath = fmAudioItemBean.getAudio_url();
            XLog.i("yfc","aogowogwuiwer=="+fmAudioItemBean.getAlbum_id()+"#"+fmAudioItemBean.getId()+"#"+fmAudioItemBean.getAudio_url());
            if (FileUtil.checkAudio(fmAudioItemBean.getAlbum_id(), fmAudioItemBean.getId(), fmAudioItemBean.getAudio_url()))
            {
                audioPath = FileUtil.getAudioPath(fmAudioItemBean.getAlbum_id(), fmAudioItemBean.getId(), fmAudioItemBean.getAudio_url());
            }
            playingAudioBean.setAudioUrl(audioPath);
            playingAudioBean.setId(fmAudioItemBean.getId());
            playingAudioBean.setParentId(fmAudioItemBean.getAlbum_id());
            // A missing or empty imgs throws here. The exception is printed, img_url stays unset,
            // and the item is still added.
            try
            {
                playingAudioBean.setImg_url(fmAudioItemBean.getImgs().get(0).getImg_url());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            list.add(playingAudioBean);
        }
        playingAudioList.setAudioPlayList(list);

        return playingAudioList;
    }


    /**
     * Static, so it lasts for the process; public, so other code may reset it to show the prompt
     * again.
     */
    public static boolean hadTipDataUsed = false;

}
