/*
 * Dialog that records a spoken reply to a topic. DShow builds and shows an instance and keeps it
 * in pd. onCreate fills in the prompt and the quoted text, then gives this dialog and its level
 * views to the AudioRecorderButton_HT. When recording finishes, the dialog closes and a
 * topicReplyEventBean is posted on EventBus as a WALLET_SHOWDIALOG MessageEvent, carrying the
 * topic id, text, file path and whole seconds. The dialog stays registered with EventBus from
 * onCreate until dismiss, and an activation event closes it.
 */
package com.jalvino.thailandtong.view.widget.customdialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.topicReplyEventBean;
import com.jalvino.thailandtong.view.widget.view.AudioRecorderButton_HT;
import com.bratetra.basecomponet.common.eventbean.EventIds;
import com.bratetra.basecomponet.common.eventbean.MessageEvent;
import com.bratetra.basecomponet.common.eventbean.UniversalCodeActivatedEvent;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

public class DialogSoundRecording extends BaseDialog implements View.OnClickListener {
    private AudioRecorderButton_HT btnLy;
    String content;
    private String title_name;
    ImageView mIvVoiceLevel;

    /**
     * The last instance shown through DShow; the close icon dismisses this one.
     */
    private static DialogSoundRecording pd;

    public static void DShow(Activity activity,String id,String contents,String title_name) {
        pd = new DialogSoundRecording(activity,id,contents,title_name);
        pd.show();
    }

    public DialogSoundRecording(Activity activity,String id,String contents,String title_name) {
        super(activity,R.style.CustomDialogStyle);
        this.activity = activity;
        this.content = contents;
        this.title_name=title_name;
        this.id=id;
    }
    String FileName;
    String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.dialog_sound_recording);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);
        TextView tvqbd = findViewById(R.id.tvqbd);
        // title_name is inserted into the prompt as it is, and content is shown wrapped in double
        // quotes.
        tvqbd.setText("请用"+title_name+"话表达这个意思(60s以内)");
        LinearLayout llt_lv = findViewById(R.id.llt_lv);
        TextView tval = findViewById(R.id.tval);
        TextView tv_skjs = findViewById(R.id.tv_skjs);
        tval.setText("\""+content+"\"");
        btnLy = (AudioRecorderButton_HT) findViewById(R.id.btnLy);
        btnLy.setmDialogSoundRecording(this);
        // The button receives the level row and the tv_skjs text view, alongside the dialog
        // reference set just before.
        btnLy.setllt_lv(llt_lv,tv_skjs);
        // The dialog is dismissed before the event is posted, and seconds is truncated, so 12.7
        // becomes 12.
        btnLy.setAudioFinishRecorderListener((float seconds, final String filePath) -> {
            DialogSoundRecording.this.dismiss();
            FileName = filePath;
            topicReplyEventBean bean = new topicReplyEventBean();
            bean.setTopic_id(id);
            bean.setContent(content);
            bean.setFilePath(FileName);
            bean.setAudio_time((int) seconds);
            EventBus.getDefault().post(new MessageEvent(EventIds.App.WALLET_SHOWDIALOG, bean));

        });
        mIvVoiceLevel = (ImageView) findViewById(R.id.mIvVoiceLevel);
        ImageView img_close = (ImageView) findViewById(R.id.img_close);
        img_close.setOnClickListener(view -> pd.dismiss());

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Looks up a drawable named v followed by the level, so level 3 gives v3; getIdentifier
     * returns 0 when no such drawable exists. Does nothing until onCreate has found the image
     * view.
     */
    public void updateVoiceLevel(int level){
        if(mIvVoiceLevel != null){
            //按音量等级切换对应的图片资源
            int resId = activity.getResources().getIdentifier("v" + level, "drawable", activity.getPackageName());
            mIvVoiceLevel.setImageResource(resId);
        }
    }
    @Override
    public void dismiss() {
        super.dismiss();
        // Paired with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Main-thread EventBus callback; any exception thrown by dismiss is swallowed.
     */
    public void onEventMainThread(UniversalCodeActivatedEvent event){
        try {
            dismiss();
        }catch (Exception e){

        }
    }
}
