/*
 * Records a voice clip while the button is held after a long press. startRecording opens a
 * MediaRecorder on a new AMR file in the cache and starts a 100 ms tick on the main thread that
 * adds up the time and drives the dialog's level icon and the time text. onTouchEvent watches the
 * finger: above the button by more than cancelDistance the release cancels; up or cancel ends the
 * take through finishRecording, which stops and releases the recorder and either deletes the file
 * or hands its length and path to the listener. The recording flag ties these steps together, so
 * moves and releases without a running take do nothing.
 */
package com.jalvino.thailandtong.view.widget.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvino.thailandtong.view.widget.customdialog.DialogSoundRecording;
import com.zennovex.peng.R;

import java.io.File;
import java.util.UUID;

/**
 * Hold to record a voice reply: a long press starts recording into a file, the dialog's level
 * icon follows the voice and the time is shown; sliding the finger up and releasing cancels,
 * releasing after less than a second discards it, otherwise the listener gets the length and
 * the file.
 */
public class AudioRecorderButton_HT extends AppCompatButton {

    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }

    private static final float MIN_SECONDS = 1f;
    private static final int LEVELS = 7;
    private static final long TICK_MILLIS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 50 dp in pixels: for example 150 px at a density of 3.
     */
    private final int cancelDistance;
    private MediaRecorder recorder;
    private String filePath;
    private boolean recording = false;
    private boolean wantCancel = false;
    private float seconds = 0;

    private DialogSoundRecording mDialogSoundRecording;
    private LinearLayout llt_lv;
    private TextView tv_time;
    private AudioFinishRecorderListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A tick already queued when the take ends finds the flag off and does not reschedule
            // itself.
            if (!recording) {
                return;
            }
            // The length is the count of ticks times 0.1 s, not the recorder's own clock.
            seconds += TICK_MILLIS / 1000f;
            if (mDialogSoundRecording != null && recorder != null) {
                // getMaxAmplitude reports the peak since its last call, from 0 to 32767, so the
                // level runs from 1 to 7: 16384 gives 7 × 16384 / 32768 + 1 = 4.
                int level = LEVELS * recorder.getMaxAmplitude() / 32768 + 1;
                mDialogSoundRecording.updateVoiceLevel(Math.min(level, LEVELS));
            }
            // While the finger is in the cancel zone the text keeps the cancel prompt set in
            // onTouchEvent.
            if (tv_time != null && !wantCancel) {
                // Whole seconds only: 2.7 s shows as 2".
                tv_time.setText((int) seconds + "\"");
            }
            handler.postDelayed(this, TICK_MILLIS);
        }
    };

    public AudioRecorderButton_HT(Context context) {
        this(context, null);
    }

    public AudioRecorderButton_HT(Context context, AttributeSet attrs) {
        super(context, attrs);
        cancelDistance = (int) (50 * context.getResources().getDisplayMetrics().density);
        setText(R.string.audio_record_button_normal);
        // The take starts only on a long press, so a short tap never opens the recorder.
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                startRecording();
                return true;
            }
        });
    }

    public void setmDialogSoundRecording(DialogSoundRecording dialog) {
        this.mDialogSoundRecording = dialog;
    }

    /**
     * The level row shown while recording and the text that shows the time.
     */
    public void setllt_lv(LinearLayout llt_lv, TextView tv_time) {
        this.llt_lv = llt_lv;
        this.tv_time = tv_time;
        llt_lv.setVisibility(GONE);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    private void startRecording() {
        // The external cache is preferred and the internal cache used when it is unavailable; both
        // belong to the app and need no storage permission.
        File dir = getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir() : getContext().getCacheDir();
        // A random name gives every take its own file, so an earlier one is not overwritten before
        // the listener is done with it.
        filePath = new File(dir, UUID.randomUUID().toString() + ".amr").getAbsolutePath();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // No microphone or no permission: nothing is recorded.
            releaseRecorder();
            return;
        }
        // These are set only after start succeeded, so a failed start leaves the button idle and
        // later touches change nothing.
        recording = true;
        wantCancel = false;
        seconds = 0;
        setText(R.string.audio_record_button_recording);
        if (llt_lv != null) {
            llt_lv.setVisibility(VISIBLE);
        }
        handler.postDelayed(tick, TICK_MILLIS);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (recording) {
                    // The y coordinate is relative to the button, so a negative value means the
                    // finger is above its top edge.
                    boolean cancel = event.getY() < -cancelDistance;
                    // The texts change only when the finger crosses the line, not on every move.
                    if (cancel != wantCancel) {
                        wantCancel = cancel;
                        setText(cancel ? R.string.audio_record_button_cancel : R.string.audio_record_button_recording);
                        if (tv_time != null) {
                            tv_time.setText(cancel ? getContext().getString(R.string.audio_record_dialog_release_to_cancel)
                                    : (int) seconds + "\"");
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (recording) {
                    // ACTION_CANCEL, when the system takes the touch away, counts as aborting and
                    // the file is deleted without a toast.
                    finishRecording(event.getAction() == MotionEvent.ACTION_CANCEL);
                }
                break;
        }
        // The button's own handling still runs, which the long-press detection that starts
        // recording depends on.
        return super.onTouchEvent(event);
    }

    private void finishRecording(boolean aborted) {
        recording = false;
        // The queued tick is removed before the recorder is released, so none of its calls run on
        // a released recorder.
        handler.removeCallbacks(tick);
        boolean stopped = true;
        try {
            // stop throws when too little audio was captured; that take is then treated as failed
            // and its file removed.
            recorder.stop();
        } catch (Exception e) {
            stopped = false;
        }
        releaseRecorder();
        setText(R.string.audio_record_button_normal);
        if (llt_lv != null) {
            llt_lv.setVisibility(GONE);
        }
        // For example a release after 0.8 s is under MIN_SECONDS and dropped, while 1.5 s with no
        // cancel and a clean stop is delivered.
        if (aborted || wantCancel || !stopped || seconds < MIN_SECONDS) {
            // The too-short toast is skipped when the user chose to cancel or the gesture was
            // taken away.
            if (!aborted && !wantCancel) {
                Toast.makeText(getContext(), R.string.audio_record_dialog_too_short, Toast.LENGTH_SHORT).show();
            }
            new File(filePath).delete();
            return;
        }
        if (listener != null) {
            listener.onFinish(seconds, filePath);
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
