/*
 * Plays one audio item at a time through a single static ExoAudioPlayer, controlled entirely by
 * Intents sent to onStartCommand. Each command's extras pick a 15 second seek, a speed change, a
 * step through the PlayingAudioList, or a new ExplainAudioBean (or the first item of a scenic
 * list). setMediaPlayer then either changes the state of the already loaded file or loads a new
 * one. A Handler loop runs every 800 ms for the service's lifetime, saving the playing item's
 * position to SharedPreference and posting PLAY_PLAYING on EventBus. On completion the player is
 * released and rebuilt for the next scenic or playlist item, and audio focus is requested before
 * each load and given up on pause, completion or focus loss.
 */
package com.bratetra.basecomponet.audioPlayer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.bratetra.basecomponet.audioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.audioPlayer.audio.AudioPlayManager;
import com.bratetra.basecomponet.audioPlayer.audio.ExoAudioPlayer;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;

import de.greenrobot.event.EventBus;

import java.util.List;

public class AudioService extends Service {
    public static final String SCENIC_AUDIO_LIST = "sceniclist";
    public static final String PLAYING_AUDIO_LIST = "playing_audio_list";

    public static final String KEY_AUDIO_TO_BE_PLAYED = "audioData";
    public static final String KEY_FROM_MEDIA_BUTTON = "media_button";

    /**
     * Set from the KEY_AUDIO_TO_BE_PLAYED extra on every command that is not from a media button,
     * even to null, and reused when a media-button command arrives.
     */
    public static ExplainAudioBean cur_audio;

    public static int status = -1;

    private AudioManager vAudioManager;

    /**
     * Static so that setPlaySpeed and getmMediaPlayer can reach it; null until the first
     * setMediaPlayer call, and set back to null after each completion and in onDestroy.
     */
    public static ExoAudioPlayer mMediaPlayer;
    /**
     * Tracks whether focus is held so that requestAudioFocus and abandonAudioFocus do not repeat
     * their system calls.
     */
    private boolean mAudioFocus = false;
    private PlayingAudioList playingAudioList;
    /**
     * While this list is non-empty, completion advances through it instead of through
     * playingAudioList.
     */
    private List<ExplainAudioBean> scenicAudioBeans;
    public static boolean stopBySystem = false;
    private int playPosition = 0;
    /**
     * Every message reschedules another one 800 ms later, whatever its what value, so the single
     * message posted in onCreate keeps the loop running until onDestroy removes all messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Progress is saved only while audio is actually playing, so a paused item keeps the
            // last position that was stored.
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                XLog.i("ycc", "gaisisisi==999" );
                ExplainAudioBean explainAudioBean = mMediaPlayer.getExplainAudioBean();
                explainAudioBean.setPosition(mMediaPlayer.getCurrentPosition());
                explainAudioBean.setDuration(mMediaPlayer.getDuration());
                explainAudioBean.setTimeStamp(System.currentTimeMillis());
                // The JSON form is what getLastPlayedVoice reads back in onPrepared and
                // setMediaPlayer to resume an item.
                SharedPreference.setLastPlayedVoice(new Gson().toJson(explainAudioBean));
                SharedPreference.setPreExplainAudioBean(explainAudioBean);
                sendMsg(AudioEvent.PLAY_PLAYING, explainAudioBean);
            }
            // Rescheduled outside the check, so the loop keeps polling even when nothing is
            // playing.
            Message msgLoop = Message.obtain();
            msgLoop.what = 9090;
            handler.sendMessageDelayed(msgLoop, 800);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; callers control the service only through startService intents.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        XLog.i("ycc", "gaisisisi==999==oncreate" );
        Message msg = Message.obtain();
        msg.what = 9090;
        // The delay of 0 still goes through the message queue, so the first tick runs after
        // onCreate has returned.
        handler.sendMessageDelayed(msg, 0);
        super.onCreate();

        vAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // On Android O and later, notification channel "1" is created and the service enters the
        // foreground with an empty notification built on that channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建NotificationChannel
            NotificationChannel notificationChannel = new NotificationChannel("1", "audioPlaying", NotificationManager.IMPORTANCE_HIGH);
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
            Notification notification = new Notification.Builder(this.getApplicationContext(), "1").build();
            startForeground(1, notification);
        }
    }

    public static ExoAudioPlayer getmMediaPlayer() {
        return mMediaPlayer;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        XLog.i("ycc", "gaisisisi==999==ondesga" );
        // Stops the 800 ms loop; without this the handler would keep reading the static player
        // after the service is gone.
        handler.removeCallbacksAndMessages(null);

        if (mMediaPlayer != null) {
            // The static player is stopped, released and cleared, so a later service instance
            // builds a new player.
            mMediaPlayer.stop(true);
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system passes a null intent when it restarts a sticky service, and there is then no
        // command to act on.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        XLog.e("onStartCommand", intent.toString());
        // These fields are overwritten on every command; a speed of -1 means the intent asked for
        // no speed change.
        playAction = intent.getStringExtra("playAction");
        speed = intent.getFloatExtra("speed", -1);
        setSpeed_ID = intent.getStringExtra("id");

        boolean continuous = intent.getBooleanExtra("continuous", false);//是否是连续播放里
        // Any command that is neither a speed change nor marked continuous drops the scenic list,
        // so a later completion falls back to the playlist unless this intent carries a new scenic
        // list.
        if (speed == -1 && scenicAudioBeans != null && !continuous) {
            scenicAudioBeans.clear();
        }
        playAction = playAction == null ? "" : playAction; ///"toggle" 暂停或播放 “play” “stop”
        XLog.i("ycc", "gowoinittt==" + playAction);

        // Seeks and speed changes are handled first and return without touching the current bean;
        // for example, at 40000 ms "pre15s" seeks to 25000 and "next15s" seeks to 55000.
        if (mMediaPlayer != null) {
            if (playAction.equals("pre15s")) {
                mMediaPlayer.seekTo(mMediaPlayer.getCurrentPosition() - 15000);
                return super.onStartCommand(intent, flags, startId);
            } else if (playAction.equals("next15s")) {
                mMediaPlayer.seekTo(mMediaPlayer.getCurrentPosition() + 15000);
                return super.onStartCommand(intent, flags, startId);
            } else if (speed != -1) {
                setPlaySpeed(speed);
                return super.onStartCommand(intent, flags, startId);
            }
        } else {
            // With no player there is nothing to apply the speed to, so only CUR_SPEED records it.
            if (speed != -1) {
                CUR_SPEED = speed;
                return super.onStartCommand(intent, flags, startId);
            }
        }

        // "pre" and "next" move through the stored playlist and ignore the bean and list extras
        // below.
        if (playAction.equals("pre")) {
            preNextAudio(false, "pre");

            return super.onStartCommand(intent, flags, startId);
        } else if (playAction.equals("next")) {
            preNextAudio(false, "next");
            return super.onStartCommand(intent, flags, startId);
        }
        // The playlist is replaced only when the intent carries one; otherwise the earlier list is
        // kept for pre, next and auto-next.
        PlayingAudioList listCur = (PlayingAudioList) intent.getSerializableExtra(PLAYING_AUDIO_LIST);
        if (listCur != null) {
            playingAudioList = listCur;
        }
        XLog.i("ycc", "gaowgolisty==" + new Gson().toJson(playingAudioList));

        if (intent.getBooleanExtra(KEY_FROM_MEDIA_BUTTON, false)) {
            if (cur_audio != null) {
                explainAudioBean = cur_audio;
            }
        } else {
            explainAudioBean = intent.getParcelableExtra(KEY_AUDIO_TO_BE_PLAYED);
            cur_audio = explainAudioBean;
        }

        //景区连播列表
        List<ExplainAudioBean> scenic_audiolist = intent.getParcelableArrayListExtra(SCENIC_AUDIO_LIST);
        // A non-empty scenic list replaces the chosen bean with its first item; an empty list
        // leaves scenicAudioBeans as it was.
        if (scenic_audiolist != null) {
            if (scenic_audiolist.size() > 0) {
                scenicAudioBeans = scenic_audiolist;
                explainAudioBean = scenicAudioBeans.get(0);//取第一条来播放
            }
        }

        // setMediaPlayer and setPreData dereference explainAudioBean, so it must be non-null past
        // this point.
        if (null == explainAudioBean) {
            return super.onStartCommand(intent, flags, startId);
        }
        //播放需要设置的速度的列表,如换列表则速度改为1.0 /只在给定的音频停止后，开始设置播放速度，如果媒体还没播，则为下次播放准备数据
        if (ID_wait_toset != null && ID_wait_toset.equals("" + explainAudioBean.getParentId()) && mMediaPlayer != null) {
            setPlaySpeed(speed_wait_toset);
            ID_wait_toset = "";
            speed_wait_toset = 1.0f;
        }
        //如果连续播放中出现了FM电台,则倍速还原为1
        if (explainAudioBean.getType() == ExplainAudioBean.FM_TYPE || explainAudioBean.getType() == AudioPlayManager.TYPE_COURSE_FREE_LISTEN) {
            if (mMediaPlayer != null) {
                setPlaySpeed(1.0f);
            }
        }

        XLog.i("ycc", "gaobbsty==" + explainAudioBean.getBroadcastId());
        setMediaPlayer();
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Plays the item after the current one, matched by broadcast id. The index is checked before
     * the match, so with [A, B, C] and current B it plays C, while with current C, or no match at
     * all, the list is cleared and nothing plays. It runs after onCompletion has nulled the
     * player, so setMediaPlayer builds a new one.
     */
    private void playNextScenicAudio() {
        int index = 0;
        for (ExplainAudioBean bean : scenicAudioBeans) {
            XLog.e("playNextScenicAudio", bean.getName());
            index++;
            if (index >= scenicAudioBeans.size()) {
                scenicAudioBeans.clear();
                return;
            }
            if (explainAudioBean.getBroadcastId() == bean.getBroadcastId()) {
                explainAudioBean = scenicAudioBeans.get(index);
                setMediaPlayer();
                return;
            }
        }
    }

    /**
     * The item being loaded or played; onStartCommand, preNextAudio and playNextScenicAudio
     * replace it, and the player listener reads this field at callback time, not a captured copy.
     */
    private ExplainAudioBean explainAudioBean;

    /**
     * Creates the player and its listener on first use, then either changes the state of the
     * loaded file or loads a new URL. Requires explainAudioBean to be non-null.
     */
    private void setMediaPlayer() {
        // Runs on every call, including toggles of the same item, so the stored previous ids shift
        // each time.
        setPreData();
        if (mMediaPlayer == null) {
            mMediaPlayer = new ExoAudioPlayer(getApplicationContext());
            mMediaPlayer.setExplainAudioBean(explainAudioBean);
            mMediaPlayer.setListener(new ExoAudioPlayer.Listener() {
                @Override
                public void onCompletion() {
                    // onDestroy may have cleared the player before this callback arrives.
                    if (mMediaPlayer == null) {
                        return;
                    }
                    XLog.e("onCompletion", "onCompletion");
                    Log.i("henry", "currentPosition:" + mMediaPlayer.getCurrentPosition());
                    // A completion reported at position 0 is ignored and triggers neither an end
                    // event nor a move to the next item.
                    if (mMediaPlayer.getCurrentPosition() > 0) {
                        sendMsg(AudioEvent.PLAY_END, explainAudioBean);
                        if (scenicAudioBeans != null && scenicAudioBeans.size() > 0) {
                            // The player is released and nulled before advancing, so
                            // setMediaPlayer creates a fresh player with a new listener for the
                            // next item.
                            mMediaPlayer.release();
                            mMediaPlayer.setUrl(null);
                            abandonAudioFocus();
                            mMediaPlayer = null;
                            playNextScenicAudio();
                        } else {
                            XLog.i("ycc", "se566al99==111");
                            mMediaPlayer.release();
                            mMediaPlayer.setUrl(null);
                            abandonAudioFocus();
                            mMediaPlayer = null;
                            // isContinue true marks the next playlist item as an automatic advance
                            // through setAutoNext.
                            preNextAudio(true, "next");
                        }
                    }
                }

                @Override
                public void onPrepared() {
                    // Playback starts before the seek, and the seek then moves it to the saved
                    // position or back to 0.
                    mMediaPlayer.start();
                    int scenicId = explainAudioBean.getBuildingId();
                    if (explainAudioBean.getType() == ExplainAudioBean.SCENIC_TYPE) {
                        scenicId = explainAudioBean.getBroadcastId();
                    }
                    ExplainAudioBean preExplainAudioBean = null;
                    XLog.i("ycc", "getPreExplainAudioBean");
                    // Only FM items look up the last saved item to resume from.
                    if (explainAudioBean.getType() == ExplainAudioBean.FM_TYPE) {
                        preExplainAudioBean = SharedPreference.getLastPlayedVoice();
                        if (preExplainAudioBean != null) {
                            XLog.i("ycc", "giaokskk==222==" + preExplainAudioBean.getPosition() + "###" + preExplainAudioBean.getDuration());
                        }
                    }
                    int seekTo = 0;
                    // Resumes only the same broadcast and only if more than 3000 ms remain; with a
                    // duration of 600000, a saved 300000 resumes there, but a saved 598500 is past
                    // 597000 and starts from 0.
                    if (preExplainAudioBean != null && preExplainAudioBean.getBroadcastId() == explainAudioBean.getBroadcastId() && preExplainAudioBean.getPosition() < preExplainAudioBean.getDuration() - 3000) {//加载到后3s不计时
                        seekTo = preExplainAudioBean.getPosition();
                    }
                    if (explainAudioBean.getType() == AudioPlayManager.TYPE_AI_FREE_LISTEN) {
                        seekTo = 0;
                    }
                    mMediaPlayer.seekTo(seekTo); //恢复或重置进度
                }
            });
        }

        // Focus is requested on every call, even for a "stop" command that abandons it again a few
        // lines later.
        requestAudioFocus();
        try {
            mMediaPlayer.setExplainAudioBean(explainAudioBean);
            mMediaPlayer.setBroadcastId(explainAudioBean.getBroadcastId());

            if (mMediaPlayer.getUrl() != null) {
                XLog.e("ycc", mMediaPlayer.getUrl() + "--------" + explainAudioBean.getAudioUrl());
            }
            //同一音频只切换播放状态；比较或切换出错时重新加载音频
            try {
                // Compares only the text from the last "/" of each URL, so ".../a/x.mp3" and
                // "/local/x.mp3" count as the same audio. A null new URL, or one with no "/",
                // throws here and falls through to the reload path below.
                if (mMediaPlayer.getUrl() != null && mMediaPlayer.getUrl().substring(mMediaPlayer.getUrl().lastIndexOf("/")).equals(explainAudioBean.getAudioUrl().substring(explainAudioBean.getAudioUrl().lastIndexOf("/")))) {
                    XLog.e("ycc", "serv889==111==" + explainAudioBean.getBroadcastId() + "###" + explainAudioBean.getPreAudioBroadcastId());
                    // "toggle" pauses if playing and otherwise resumes, saving the item and
                    // posting PLAY_PLAYING first.
                    if (playAction.equals("toggle")) {
                        if (mMediaPlayer.isPlaying()) {
                            XLog.e("ycc", "serva45==111==" + explainAudioBean.getBroadcastId() + "###" + explainAudioBean.getPreAudioBroadcastId());
                            sendMsg(AudioEvent.PLAY_PAUSE, explainAudioBean);
                            mMediaPlayer.pause();
                            abandonAudioFocus();
                        } else {
                            XLog.e("ycc", "serva45==222==" + explainAudioBean.getBroadcastId() + "###" + explainAudioBean.getPreAudioBroadcastId());
                            explainAudioBean.setTimeStamp(System.currentTimeMillis());
                            SharedPreference.setLastPlayedVoice(new Gson().toJson(explainAudioBean));
                            SharedPreference.setPreExplainAudioBean(explainAudioBean);
                            sendMsg(AudioEvent.PLAY_PLAYING, explainAudioBean);
                            mMediaPlayer.start();
                        }
                    }
                    if (playAction.equals("play")) {
                        XLog.e("play====", "serva45==333==" + explainAudioBean.getBroadcastId() + "###" + explainAudioBean.getPreAudioBroadcastId());
                        explainAudioBean.setTimeStamp(System.currentTimeMillis());
                        SharedPreference.setLastPlayedVoice(new Gson().toJson(explainAudioBean));
                        SharedPreference.setPreExplainAudioBean(explainAudioBean);
                        sendMsg(AudioEvent.PLAY_PLAYING, explainAudioBean);
                        mMediaPlayer.start();
                    }
                    if (playAction.equals("stop")) {
                        XLog.e("stop====", "serva45==333==" + explainAudioBean.getBroadcastId() + "###" + explainAudioBean.getPreAudioBroadcastId());

                        sendMsg(AudioEvent.PLAY_PAUSE, explainAudioBean);
                        mMediaPlayer.pause();
                        abandonAudioFocus();
                    }
                    // Returns whatever the action was, so on the same file an action other than
                    // toggle, play or stop, including "pre" or "next" from preNextAudio, leaves
                    // playback unchanged.
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            XLog.e("ycc", "serv889==222==" + explainAudioBean.getBroadcastId() + "###" + explainAudioBean.getPreAudioBroadcastId() + "###" + explainAudioBean.getAudioUrl());
            // A different file: its metadata goes to the player and it is prepared; playback
            // begins later in onPrepared.
            mMediaPlayer.setUrl(explainAudioBean.getAudioUrl());
            mMediaPlayer.setImage_url(explainAudioBean.getIconUrl());
            mMediaPlayer.setName(explainAudioBean.getName());
            mMediaPlayer.setType(explainAudioBean.getType());
            mMediaPlayer.setScenic_id(explainAudioBean.getBuildingId());
            mMediaPlayer.setSpot_id(explainAudioBean.getSpotId());
            mMediaPlayer.prepare();

            // When the broadcast id and name both match the saved item, its position and duration
            // are carried over so the event below reports them.
            ExplainAudioBean preExplainAudioBean = SharedPreference.getLastPlayedVoice();
            if (preExplainAudioBean != null && preExplainAudioBean.getBroadcastId() == explainAudioBean.getBroadcastId()
                    && preExplainAudioBean.getName().equals(explainAudioBean.getName())) {
                explainAudioBean.setPosition(preExplainAudioBean.getPosition());
                explainAudioBean.setDuration(preExplainAudioBean.getDuration());
            }
            //将暂停状态改为播放
            explainAudioBean.setTimeStamp(System.currentTimeMillis());
            SharedPreference.setLastPlayedVoice(new Gson().toJson(explainAudioBean));
            SharedPreference.setPreExplainAudioBean(explainAudioBean);
            // Posted as soon as preparation is requested, before onPrepared has started playback.
            sendMsg(AudioEvent.PLAY_PLAYING, explainAudioBean);
        } catch (Exception e) {
            // Any failure while switching or loading, including a null name in the comparison
            // above, is reported as PLAY_ERROR with the current bean.
            sendMsg(AudioEvent.PLAY_ERROR, explainAudioBean);
            e.printStackTrace();
        }
    }

    /**
     * Action of the last command, "" when absent; preNextAudio overwrites it with "pre" or "next"
     * before calling setMediaPlayer.
     */
    private String playAction = "";
    private float speed = -1f;//播放速度

    /**
     * Finds the current item in the playlist by broadcast id and plays its neighbour. If no entry
     * matches, curId ends equal to the list size, so "pre" picks the last entry and "next" does
     * nothing.
     */
    private void preNextAudio(boolean isContinue, String action) {
        XLog.i("ycc", "gbbghswx==111");
        if (explainAudioBean == null) {
            return;
        }
        if (playingAudioList == null) {
            return;
        }
        if (playingAudioList.getAudioPlayList() == null) {
            return;
        }
        if (playingAudioList.getAudioPlayList().size() < 1) {
            return;
        }
        XLog.i("ycc", "gbbghswx==222");
        int targetId = 0;
        int curId = 0;
        for (PlayingAudioBean bean : playingAudioList.getAudioPlayList()) {
            if (bean.getId() == explainAudioBean.getBroadcastId()) {
                break;
            }
            curId++;
        }
        XLog.i("ycc", "gbbghswx==333");
        if (action.equals("pre")) {
            // The first entry has no previous item.
            if (curId == 0) {
                return;
            }
            targetId = curId - 1;
        }
        XLog.i("ycc", "gbbghswx==444");

        if (action.equals("next")) {
            // The last entry has no next item, so auto-next stops at the end of the list.
            if (curId >= playingAudioList.getAudioPlayList().size() - 1) {
                return;
            }
            targetId = curId + 1;
        }
        XLog.i("ycc", "gbbghswx==555");

        String iconUrl = explainAudioBean.getIconUrl();
        // The neighbour is rebuilt as a new FMAUDIO_TYPE bean from the playlist entry's URL, id
        // and parent id, with the other text fields empty.
        explainAudioBean = new ExplainAudioBean("", "", "", playingAudioList.getAudioPlayList().get(targetId).getAudioUrl(), playingAudioList.getAudioPlayList().get(targetId).getId(), playingAudioList.getAudioPlayList().get(targetId).getParentId(),
                0, AudioPlayManager.FMAUDIO_TYPE);
        if (playingAudioList.getAudioPlayList().get(targetId).getImg_url() != null) {
            explainAudioBean.setIconUrl(playingAudioList.getAudioPlayList().get(targetId).getImg_url());
        }
        explainAudioBean.setAutoNext(isContinue);

        // When FileUtil.checkAudio accepts the entry, the URL is replaced by the path from
        // FileUtil.getAudioPath.
        if (FileUtil.checkAudio(playingAudioList.getAudioPlayList().get(targetId).getParentId(), playingAudioList.getAudioPlayList().get(targetId).getId(), playingAudioList.getAudioPlayList().get(targetId).getAudioUrl())) {
            String path = FileUtil.getAudioPath(playingAudioList.getAudioPlayList().get(targetId).getParentId(), playingAudioList.getAudioPlayList().get(targetId).getId(), playingAudioList.getAudioPlayList().get(targetId).getAudioUrl());
            XLog.i("ycc", "Gaowllgw==222==" + path);
            explainAudioBean.setAudioUrl(path);
        }
        // setMediaPlayer reads playAction, so this must be set before the call.
        playAction = action;
        setMediaPlayer();
    }

    /**
     * Posts on the default EventBus, so every subscriber receives the code together with the bean.
     */
    public void sendMsg(int code, ExplainAudioBean audioBean) {
        AudioEvent msg = new AudioEvent();
        msg.setCode(code);
        msg.setExplainAudioBean(audioBean);
        EventBus.getDefault().post(msg);
    }

    /**
     * Static, so the previous item's ids survive a service restart within the same process.
     */
    private static int preAudioParentId;
    private static int preAudioBuildingId;
    private static int preAudioSpotId;
    private static int preAudioBroadcastId;

    //设置preBundle
    private void setPreData() {
        // Each bean receives the ids of the bean loaded before it and then becomes the previous
        // one; after playing A and then B, B carries A's ids.
        explainAudioBean.setPreAudioParentId(preAudioParentId);
        explainAudioBean.setPreAudioBuildingId(preAudioBuildingId);
        explainAudioBean.setPreAudioSpotId(preAudioSpotId);
        explainAudioBean.setPreAudioBroadcastId(preAudioBroadcastId);
        preAudioParentId = explainAudioBean.getParentId();
        preAudioBuildingId = explainAudioBean.getBuildingId();
        preAudioSpotId = explainAudioBean.getSpotId();
        preAudioBroadcastId = explainAudioBean.getBroadcastId();
    }

    //app失去音频焦点，暂停播放
    private void stopAudio() {
        // Does nothing unless audio is playing, so no pause event is sent for an idle player.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            sendMsg(AudioEvent.PLAY_PAUSE, explainAudioBean);
            mMediaPlayer.pause();
            abandonAudioFocus();
        }
    }

    private void requestAudioFocus() {
        if (!mAudioFocus) {
            // Requests transient focus on STREAM_MUSIC. A refused request leaves mAudioFocus false
            // so that the next call tries again, and loading goes ahead either way.
            int audioFocus = vAudioManager.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            if (audioFocus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) { //如果音频焦点申请成功
                mAudioFocus = true;
            }
        }
    }

    private void abandonAudioFocus() {
        if (mAudioFocus) {//只有拥有了 焦点，才能释放
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // Looks up AudioManager again instead of using vAudioManager; the listener passed must
            // be the one used in the request.
            audioManager.abandonAudioFocus(afChangeListener);
            mAudioFocus = false;
        }
    }

    AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Gaining focus only sets the flag and does not resume playback; every loss type
            // pauses playback, and this class only ever sets stopBySystem to true.
            switch (focusChange) {//查看系统窗口的更改情况来决定使用何应对
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                    XLog.i("ycc", "se566ty99==222");
                    mAudioFocus = true;
                    break;

                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                    XLog.i("ycc", "se566ty99==333");
                    mAudioFocus = true;
                    break;

                case AudioManager.AUDIOFOCUS_LOSS:              // Lost audio focus for a long time, pause playback
                    XLog.i("ycc", "se566ty99==444");
                    mAudioFocus = false;
                    if (mMediaPlayer != null) {
                        if (mMediaPlayer.isPlaying()) {
                            // mAudioFocus is already false here, so the abandonAudioFocus inside
                            // stopAudio skips the system call.
                            stopBySystem = true;
                            stopAudio();
                        }
                    }
                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:    // Lost audio focus for short time, pause playback
                    XLog.i("ycc", "se566ty99==555");
                    mAudioFocus = false;
                    if (mMediaPlayer != null) {
                        if (mMediaPlayer.isPlaying()) {
                            stopBySystem = true;
                            stopAudio();
                        }
                    }
                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // pause playback
                    mAudioFocus = false;
                    XLog.i("ycc", "se566ty99==666");
                    if (mMediaPlayer != null) {
                        if (mMediaPlayer.isPlaying()) {
                            stopBySystem = true;
                            stopAudio();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Id from the last command; setPlaySpeed compares it with the playing bean's parent id.
     */
    public static String setSpeed_ID = "";
    public static String ID_wait_toset = "";//哪个列表需要设置播放速度
    public static float speed_wait_toset = 1.0f;//需要设置的播放速度

    public static float CUR_SPEED = 1.0f;//记录当前播放速度

    /**
     * 设置播放速度
     *
     * @param speed
     */
    public static boolean setPlaySpeed(float speed) {
        try {
            ExplainAudioBean bean = mMediaPlayer.getExplainAudioBean();
            if (bean != null && setSpeed_ID != null && !setSpeed_ID.equals("" + bean.getParentId())) {
                speed_wait_toset = speed;
                ID_wait_toset = setSpeed_ID;
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        XLog.e("setPlaySpeedFloat", speed + "");
        // A requested 2.0 is played and recorded in CUR_SPEED as 1.75; any other value is passed
        // through unchanged.
        if (speed == 2.0f) {
            speed = 1.75f;
        }
        try {
            mMediaPlayer.setSpeed(speed);
            CUR_SPEED = speed;
            return true;
        } catch (Exception e) {
            Log.e("BitmapUtils", "setPlaySpeed: ", e);
            e.printStackTrace();
        }
        return false;
    }
}
