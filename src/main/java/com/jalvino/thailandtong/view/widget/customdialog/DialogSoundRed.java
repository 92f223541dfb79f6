/*
 * Dialog built in code for a recorded voice reply, with listen, send and cancel buttons. Only one
 * instance is kept at a time, in the static pd: DShow closes any earlier dialog before showing a
 * new one, and DDismiss or dismiss clears it. Listening plays the recording file through a
 * MediaPlayer that is released before every new playback, on send and on dismiss. Cancel closes
 * the dialog and deletes the file, while send keeps the dialog open.
 */
package com.jalvino.thailandtong.view.widget.customdialog;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.topicReplyEventBean;
import com.jalvino.thailandtong.presenter.impression.ImpressionManager;
import com.zennovex.peng.R;

import java.io.File;

/**
 * The voice reply just recorded for a topic, before it is sent: the user can listen to it, send
 * it (ImpressionManager.opic_reply) or drop it. It stays open while the reply is sent; the topic
 * page closes it with DDismiss when the server has taken the reply (event 20001).
 */
public class DialogSoundRed extends BaseDialog implements View.OnClickListener {

    /**
     * The dialog currently shown through DShow, or null; it lets DDismiss reach the dialog from
     * code that holds no reference to it.
     */
    private static DialogSoundRed pd;

    private final topicReplyEventBean bean;
    private MediaPlayer player;
    private TextView tv_listen;
    private TextView tv_send;
    private TextView tv_cancel;

    public static void DShow(Activity activity, topicReplyEventBean bean) {
        // Closing the previous dialog first means two replies never have dialogs open at the same
        // time.
        DDismiss();
        pd = new DialogSoundRed(activity, bean);
        pd.show();
    }

    public static void DDismiss() {
        if (pd == null) {
            return;
        }
        // dismiss can throw once its window is no longer attached; the error is ignored so that pd
        // is still cleared.
        try {
            pd.dismiss();
        } catch (Exception e) {
        }
        pd = null;
    }

    public DialogSoundRed(Activity activity, topicReplyEventBean bean) {
        super(activity, R.style.CustomDialogStyle);
        this.bean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        // 16dp in pixels, used for the outer padding and, halved, for the buttons' vertical
        // padding.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(0xffffffff);
        root.setPadding(padding, padding, padding, padding);
        TextView tv_length = new TextView(activity);
        tv_length.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv_length.setTextColor(0xff333333);
        tv_length.setText("语音回复 " + bean.getAudio_time() + "\"");
        root.addView(tv_length);
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setGravity(Gravity.CENTER);
        buttons.setPadding(0, padding, 0, 0);
        // onClick tells the buttons apart by reference, so these fields must hold the exact views
        // added here.
        tv_listen = button("试听", buttons, padding);
        tv_send = button("发送", buttons, padding);
        tv_cancel = button("取消", buttons, padding);
        root.addView(buttons);
        setContentView(root);
    }

    private TextView button(String text, LinearLayout parent, int padding) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        tv.setPadding(padding, padding / 2, padding, padding / 2);
        tv.setOnClickListener(this);
        parent.addView(tv);
        return tv;
    }

    @Override
    public void onClick(View v) {
        if (v == tv_listen) {
            listen();
        } else if (v == tv_send) {
            stopListening();
            // Sent once; the button stays off until the dialog closes.
            tv_send.setEnabled(false);
            new ImpressionManager(activity).opic_reply(bean);
        } else if (v == tv_cancel) {
            dismiss();
            // The file is deleted after the dialog closes; File.delete only returns false on
            // failure, and that result is not checked.
            new File(bean.getFilePath()).delete();
        }
    }

    private void listen() {
        // Any earlier player is released first, so listening again restarts from the beginning
        // instead of playing twice.
        stopListening();
        try {
            player = new MediaPlayer();
            player.setDataSource(bean.getFilePath());
            // prepare is synchronous and reads the file on the calling thread before playback
            // starts.
            player.prepare();
            player.start();
        } catch (Exception e) {
            // A missing or unreadable file only releases the player; nothing is shown to the user.
            stopListening();
        }
    }

    private void stopListening() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void dismiss() {
        stopListening();
        super.dismiss();
        // pd is cleared only if it still points to this dialog, so dismissing an older dialog
        // cannot clear the reference to a newer one that DShow has opened.
        if (pd == this) {
            pd = null;
        }
    }
}
