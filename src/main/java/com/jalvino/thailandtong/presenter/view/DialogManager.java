/*
 * Shows and updates a modal dialog for voice recording. showRecordingDialog inflates the layout,
 * keeps references to its icon, level image and label, and shows the dialog. The other methods
 * switch those views between recording, cancel, too-short, level and elapsed-time states. Each
 * update is ignored unless the dialog exists and is showing. dismissDialog clears the dialog, so
 * showRecordingDialog must run again before further updates take effect.
 */
package com.jalvino.thailandtong.presenter.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennovex.peng.R;

public class DialogManager {

    private Context context;
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private ImageView mIcon;
    private ImageView mVoice;
    private TextView mLabel;

    public DialogManager(Context context) {
        this.context = context;
    }

    public void showRecordingDialog() {
        // Builds a new builder and new views on every call, replacing the references the update
        // methods use.
        builder = new AlertDialog.Builder(context, R.style.AudioRecorderDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.audio_recorder_dialog, null);
        mIcon = (ImageView) view.findViewById(R.id.iv_dialog_icon);
        mVoice = (ImageView) view.findViewById(R.id.iv_dialog_voice);
        mLabel = (TextView) view.findViewById(R.id.tv_dialog_label);

        builder.setView(view);
        dialog = builder.create();
        dialog.show();
        // Touching outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
    }

    public void recording() {
        if (dialog != null && dialog.isShowing()) {
            mIcon.setVisibility(View.VISIBLE);
            mVoice.setVisibility(View.VISIBLE);
            mLabel.setVisibility(View.VISIBLE);
            mIcon.setImageResource(R.mipmap.icon_yuyinbofang);
            mVoice.setImageResource(R.mipmap.icon_yuyinbofang);
            mLabel.setText(R.string.audio_record_dialog_up_to_cancel);
        }
    }

    public void wantToCancel() {
        if (dialog != null && dialog.isShowing()) {
            mIcon.setVisibility(View.VISIBLE);
            // The level image is hidden while the label tells the user to release to cancel.
            mVoice.setVisibility(View.GONE);
            mLabel.setVisibility(View.VISIBLE);
            mIcon.setImageResource(R.mipmap.icon_yuyinbofang);
            mLabel.setText(R.string.audio_record_dialog_release_to_cancel);
        }
    }

    public void tooShort() {
        if (dialog != null && dialog.isShowing()) {
            mIcon.setVisibility(View.VISIBLE);
            mVoice.setVisibility(View.GONE);
            mLabel.setVisibility(View.VISIBLE);
            mLabel.setText(R.string.audio_record_dialog_too_short);
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // Cleared so that later update calls are skipped until showRecordingDialog runs again.
            dialog = null;
        }
    }

    public void updateVoiceLevel(int level) {
        if (dialog != null && dialog.isShowing()) {
            mIcon.setVisibility(View.VISIBLE);
            mVoice.setVisibility(View.VISIBLE);
            mLabel.setVisibility(View.VISIBLE);
            // Looks up a drawable named after the level, so level 3 gives ic_audio_v3. A name with
            // no matching drawable yields 0.
            int resId = context.getResources().getIdentifier("ic_audio_v" + level, "drawable", context.getPackageName());
            mVoice.setImageResource(resId);
        }

    }

    public void updateTime(int time) {
        if (dialog != null && dialog.isShowing()) {
            mIcon.setVisibility(View.VISIBLE);
            mVoice.setVisibility(View.VISIBLE);
            mLabel.setVisibility(View.VISIBLE);
            // Elapsed time is shown as a number with an "s" suffix, so 12 gives "12s".
            mLabel.setText(time + "s");
        }
    }
}
