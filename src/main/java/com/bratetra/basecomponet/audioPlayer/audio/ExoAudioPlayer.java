/*
 * Wraps one SimpleExoPlayer for audio. It builds the player and a data source factory once, then
 * plays sources given as a URL string, a file path or a File. There are two ways to start
 * playback. prepare() uses the url field, picks HLS or extractor by the URL, and wires a listener
 * that reports completion to listener_outside and reapplies AudioService's speed when ready.
 * playWithCompletionListener, setAudioUrl and setAudioFile use the caller's listener and an
 * extractor source. Metadata fields about the current audio sit beside the player for other code,
 * status tracks the last pause or start call, and getInstance returns a shared instance.
 */
package com.bratetra.basecomponet.audioPlayer.audio;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.bratetra.basecomponet.audioPlayer.AudioService;
import com.bratetra.basecomponet.audioPlayer.ExplainAudioBean;
import com.bratetra.basecomponet.common.utils.data.XLog;

import java.io.File;

public class ExoAudioPlayer {
    private static final String TAG = "ExoAudioPlayer";
    private SimpleExoPlayer mediaPlayer;
    private MediaSource videoSource;
    Listener listener;
    private Handler mainHandler;
    private DataSource.Factory dataSourceFactory;

    /**
     * Speeds selected by index in switchSpeed. Index 2 gives 1.75x, and an index outside 0 to 4
     * throws ArrayIndexOutOfBoundsException.
     */
    public static Float[] speedArray = {1f, 1.25f, 1.75f, 0.5f, 0.75f};

    private String name;
    private int code;
    private int type;
    private String image_url;
    /**
     * Must be set through setUrl before prepare, which calls url.contains on it.
     */
    private String url = null;
    private int seek = 0;
    /**
     * Holds AudioEvent.PLAY_PAUSE or PLAY_PLAYING after pause or start, or whatever setStatus
     * stored. Player events do not update it.
     */
    private int status;
    private Context context;
    public Listener listener_outside;
    private ExplainAudioBean explainAudioBean;
    private int scenic_id;//景区id
    private int spot_id;//景点id
    private int buffer;

    private int broadcastId;

    /**
     * The listener added by the last prepare, kept so the next prepare can remove it.
     */
    private Player.EventListener prepareListener;

    private static ExoAudioPlayer instance;


    /**
     * Public, so instances besides the shared one can be made; each one gets its own player.
     */
    public ExoAudioPlayer(Context context) {
        this.context = context;
        createPlayer();

    }

    /**
     * Creation is synchronized on the class so two threads cannot both create the instance. The
     * context from the first call is kept, and later contexts are ignored.
     */
    public static ExoAudioPlayer getInstance(Context context) {
        synchronized (ExoAudioPlayer.class) {
            if (instance == null) {
                instance = new ExoAudioPlayer(context);
            }
        }
        return instance;
    }

    public ExoPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Prepares an extractor source but leaves playback paused. A failure while building or
     * preparing the source is only printed.
     */
    public void setAudioUrl(String audioUrl) {
        try {
            MediaSource mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(audioUrl));
            mediaPlayer.prepare(mediaSource);
            mediaPlayer.setPlayWhenReady(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAudioFile(File file) {
        try {
            MediaSource mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.fromFile(file));
            mediaPlayer.prepare(mediaSource);
            mediaPlayer.setPlayWhenReady(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        mediaPlayer.setPlayWhenReady(false);
        status = AudioEvent.PLAY_PAUSE;
    }

    public void start() {
        mediaPlayer.setPlayWhenReady(true);
        status = AudioEvent.PLAY_PLAYING;
    }

    /**
     * Reports the play-when-ready flag, not the playback state. It is therefore true while
     * buffering, or after the end, if play was requested, and false while paused.
     */
    public boolean isPlaying() {
        mediaPlayer.getPlaybackState();
        if (mediaPlayer.getPlayWhenReady()) {
            return true;
        }
        return false;
    }

    /**
     * A path starting with "http" (which includes "https") is treated as a network source;
     * anything else is treated as a local file path. The listener is added to the player here and
     * stays registered after this call.
     */
    public void playWithCompletionListener(String audioPath, Player.EventListener listener) {
        if (listener != null) {
            mediaPlayer.addListener(listener);
        }
        if (audioPath.startsWith("http")) {
            setAudioUrl(audioPath);
        } else {
            setAudioFile(new File(audioPath));
        }
        // Overrides the false set by setAudioUrl or setAudioFile, so playback starts once the
        // source is ready.
        mediaPlayer.setPlayWhenReady(true);

    }
    public void playOrPause() {
        if (isPlaying()) {
            mediaPlayer.setPlayWhenReady(false);
        } else {
            mediaPlayer.setPlayWhenReady(true);
        }
    }

    /**
     * Applies speedArray[index] in both cases. When not playing, it also reasserts the paused
     * flag.
     */
    public void switchSpeed(final int index) {
        if (isPlaying()) {
            getMediaPlayer().setPlaybackParameters(new PlaybackParameters(speedArray[index]));
        } else {
            getMediaPlayer().setPlaybackParameters(new PlaybackParameters(speedArray[index]));
            getMediaPlayer().setPlayWhenReady(false);
        }
    }


    /**
     * Passes reset to ExoPlayer; true also clears the player's current source and position.
     */
    public void stop(boolean reset) {
        if (null != mediaPlayer) {
            mediaPlayer.stop(reset);
        }
    }

    /**
     * A released ExoPlayer cannot be reused, and createPlayer runs only from the constructor, so
     * this object cannot play again afterwards.
     */
    public void release() {
        if (null != mediaPlayer) {
            mediaPlayer.release();
        }
    }

    /**
     * DefaultDataSourceFactory handles both http(s) and file URIs, which lets setAudioUrl,
     * setAudioFile and prepare share it. The user agent is built from the app and the tag loader.
     */
    private void createPlayer() {
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        mediaPlayer = ExoPlayerFactory.newSimpleInstance(context, trackSelector);
        dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "loader"));
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public interface Listener {
        void onPrepared();

        void onCompletion();
    }


    public ExplainAudioBean getExplainAudioBean() {
        return explainAudioBean;
    }

    public void setExplainAudioBean(ExplainAudioBean explainAudioBean) {
        this.explainAudioBean = explainAudioBean;
    }

    public String getName() {
        return name;
    }


    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getScenic_id() {
        return scenic_id;
    }

    public void setScenic_id(int scenic_id) {
        this.scenic_id = scenic_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns an empty string instead of null.
     */
    public String getImage_url() {
        return image_url == null ? "" : image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSeek() {
        return seek;
    }

    public void setSeek(int seek) {
        this.seek = seek;
    }

    public int getBuffer() {
        return buffer;
    }

    public void setBuffer(int buffer) {
        this.buffer = buffer;
    }

    public int getSpot_id() {
        return spot_id;
    }

    public void setSpot_id(int spot_id) {
        this.spot_id = spot_id;
    }

    public int getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(int broadcastId) {
        this.broadcastId = broadcastId;
        XLog.e("broadcastId", broadcastId + "");
    }

    /**
     * ExoPlayer reports milliseconds as a long; intValue keeps the low 32 bits. Returns 0 when no
     * player exists.
     */
    public int getCurrentPosition() {
        if (mediaPlayer != null) {
            return new Long(mediaPlayer.getCurrentPosition()).intValue();
        }
        return 0;
    }

    public int getDuration() {
        if (mediaPlayer != null) {
            return new Long(mediaPlayer.getDuration()).intValue();
        }
        return 0;
    }

    public void seekTo(long value) {
        mediaPlayer.seekTo(value);
    }


    /**
     * Returns listener_outside, the listener that prepare notifies, not the package field
     * listener.
     */
    public Listener getListener() {
        return listener_outside;
    }

    public void setListener(Listener listener) {
        this.listener_outside = listener;
    }

    /**
     * Needs url set first, since a null url throws NullPointerException. A URL containing ".m3u8"
     * is treated as HLS, and every other URL uses the extractor source. Each call replaces the
     * listener registered by the previous call.
     */
    public void prepare() {
        Log.e(TAG, "prepare");
        // A Handler made here binds to the calling thread's Looper, so prepare must run on a
        // thread that has one, such as the main thread.
        mainHandler = new Handler();
        // Example: a URL whose path ends in list.m3u8 uses HLS, while one ending in a.mp3 uses the
        // extractor.
        if (url.contains(".m3u8")) {
            videoSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url),
                    mainHandler, null);
        } else {
            videoSource = new ExtractorMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(Uri.parse(url));
        }
        // Removing the old listener keeps a single prepare listener, so completion is reported
        // once per end.
        if (prepareListener != null) {
            mediaPlayer.removeListener(prepareListener);
        }
        prepareListener = new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                Log.e(TAG, "onTimelineChanged");
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                Log.e(TAG, "onLoadingChanged");

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                Log.e(TAG, "onPlayerStateChanged" + playbackState + "/ready=" + String.valueOf(playWhenReady));
                switch (playbackState) {
                    // Reaching the end of the media calls onCompletion on the outer listener, if
                    // one is set.
                    case Player.STATE_ENDED://4
                        if (listener_outside != null) {
                            listener_outside.onCompletion();
                        }
                        break;
                    case Player.STATE_READY: //3
                        // Each time the player becomes ready with play requested, such as after
                        // loading a source or after rebuffering, AudioService.setPlaySpeed is
                        // called with AudioService.CUR_SPEED to apply the chosen speed.
                        if (playWhenReady) {
                            AudioService.setPlaySpeed(AudioService.CUR_SPEED);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                Log.e(TAG, "onPlayerError"+error.toString());

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }
        };
        // Added before prepare so that state changes from this source reach the listener.
        mediaPlayer.addListener(prepareListener);
        mediaPlayer.prepare(videoSource);
        try {
            // Starts playback as soon as the source is ready; an exception here is only printed.
            mediaPlayer.setPlayWhenReady(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 倍速播放，仅在播放中生效
     */
    public void setSpeed(float speed) {
        // Pitch 1 keeps the pitch unchanged while the speed changes, so 1.25 plays a quarter
        // faster at the same pitch. When isPlaying is false the call does nothing, and the ready
        // handler in prepare reapplies AudioService's speed later.
        PlaybackParameters playbackParameters = new PlaybackParameters(speed, 1);
        if (mediaPlayer != null && isPlaying()) {
            mediaPlayer.setPlaybackParameters(playbackParameters);
        }
    }



}
