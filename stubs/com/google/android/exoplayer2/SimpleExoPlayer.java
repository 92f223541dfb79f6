// Stand-in for com.google.android.exoplayer2.SimpleExoPlayer (ExoPlayer r2.8), written from its
// callers: plays the prepared source through android.media.MediaPlayer and reports the ExoPlayer
// states (buffering while preparing, ready, ended at completion) to its EventListeners.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {

    /** The duration while none is known (ExoPlayer's C.TIME_UNSET). */
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private final Context context;
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private long pendingSeekMs;
    private PlaybackParameters playbackParameters = new PlaybackParameters(1f);

    SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        releasePlayer();
        pendingSeekMs = 0;
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != mediaPlayer) {
                    return;
                }
                prepared = true;
                if (pendingSeekMs > 0) {
                    mp.seekTo((int) pendingSeekMs);
                }
                for (EventListener l : listeners) {
                    l.onLoadingChanged(false);
                }
                setState(STATE_READY);
                if (playWhenReady) {
                    startPlaying();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp == mediaPlayer) {
                    setState(STATE_ENDED);
                }
            }
        });
        player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                for (EventListener l : listeners) {
                    l.onSeekProcessed();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp == mediaPlayer) {
                    fail(new ExoPlaybackException("MediaPlayer error " + what + "/" + extra, null));
                }
                return true;
            }
        });
        try {
            player.setDataSource(context, mediaSource.getUri());
            for (EventListener l : listeners) {
                l.onLoadingChanged(true);
            }
            setState(STATE_BUFFERING);
            player.prepareAsync();
        } catch (Exception e) {
            fail(new ExoPlaybackException("Source error: " + mediaSource.getUri(), e));
        }
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (prepared && playbackState == STATE_READY) {
            if (playWhenReady && !mediaPlayer.isPlaying()) {
                startPlaying();
            } else if (!playWhenReady && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        // Listeners hear this on every call, even when playWhenReady is unchanged, whereas
        // ExoPlayer reports only a real change.
        for (EventListener l : listeners) {
            l.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /** A negative position is taken as the start. */
    @Override
    public void seekTo(long positionMs) {
        long target = Math.max(0, positionMs);
        if (prepared) {
            mediaPlayer.seekTo((int) target);
            if (playbackState == STATE_ENDED) {
                // A seek from the ended state goes straight back to ready here, while ExoPlayer
                // passes through buffering as it loads the new position.
                setState(STATE_READY);
                if (playWhenReady) {
                    startPlaying();
                }
            }
        } else {
            pendingSeekMs = target;
        }
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        this.playbackParameters = playbackParameters;
        if (prepared && mediaPlayer.isPlaying()) {
            applyPlaybackParameters();
        }
        for (EventListener l : listeners) {
            l.onPlaybackParametersChanged(playbackParameters);
        }
    }

    /** The source is dropped whether or not reset is asked for; prepare starts again. */
    @Override
    public void stop(boolean reset) {
        releasePlayer();
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        releasePlayer();
        listeners.clear();
        playbackState = STATE_IDLE;
    }

    @Override
    public long getDuration() {
        // For a stream with no known length MediaPlayer gives -1, so this stub returns -1 where
        // ExoPlayer returns its unset duration.
        return prepared ? mediaPlayer.getDuration() : TIME_UNSET;
    }

    @Override
    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : pendingSeekMs;
    }

    private void startPlaying() {
        mediaPlayer.start();
        applyPlaybackParameters();
    }

    /** Set while playing only: on a paused MediaPlayer setPlaybackParams would start it. */
    private void applyPlaybackParameters() {
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                mediaPlayer.setPlaybackParams(new PlaybackParams()
                        .setSpeed(playbackParameters.speed).setPitch(playbackParameters.pitch));
            } catch (RuntimeException ignored) {
                // a source that can't change speed keeps playing at normal speed
            }
        }
    }

    private void fail(ExoPlaybackException error) {
        releasePlayer();
        setState(STATE_IDLE);
        for (EventListener l : listeners) {
            l.onPlayerError(error);
        }
    }

    /**
     * Listeners are told even when nothing changed, as on stop while already idle, while ExoPlayer
     * reports only when the state or playWhenReady changes.
     */
    private void setState(int state) {
        playbackState = state;
        for (EventListener l : listeners) {
            l.onPlayerStateChanged(playWhenReady, state);
        }
    }

    private void releasePlayer() {
        prepared = false;
        if (mediaPlayer != null) {
            MediaPlayer old = mediaPlayer;
            mediaPlayer = null;
            old.release();
        }
    }
}
