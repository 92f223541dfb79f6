/*
 * Lets the user pick one audio version from a list passed in the launching intent, and reports a
 * changed choice back to the caller. onCreate builds one tappable text row per AudioBean and
 * highlights the row matching the stored or default label. selectTv holds the highlighted row and
 * is the state shared between the row listeners and finish. The close icon and the row taps both
 * end in finish, which saves a changed label for parentId and sets the result only in that case.
 */
package com.jalvino.thailandtong.view.activity.scenic.scenicdetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.model.bean.response.AudioBean;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class VoiceSetActivity extends BaseActivity implements View.OnClickListener {


    private ImageView back;
    private LinearLayout rootView;
    private List<AudioBean> audioBeans;
    private TextView selectTv;
    private int parentId;
    private String currentVoiceLabel;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
        if (getIntent() != null) {
            parentId = getIntent().getIntExtra("parentId", 0);
            // The list must arrive as a Serializable ArrayList under "audio_beans"; parentId
            // defaults to 0 when the extra is absent.
            audioBeans = (ArrayList<AudioBean>) getIntent().getSerializableExtra("audio_beans");
        }

        // With no beans the method returns before any layout is set or any listener is wired.
        if (audioBeans == null || audioBeans.size() ==0) {
            return;
        }


        // The saved label is looked up per parentId; with none saved, the first bean's label
        // counts as current, so that row is highlighted and finishing on it stores nothing.
        currentVoiceLabel = SharedPreference.getUserPreferenceVoice(parentId);
        if (TextUtils.isEmpty(currentVoiceLabel)) {
            currentVoiceLabel = audioBeans.get(0).getLabel();
        }

        View topView = LayoutInflater.from(this).inflate(R.layout.activity_new_voice_set,
                null);
        rootView = (LinearLayout) topView.findViewById(R.id.ll_rootView);
        this.setContentView(topView);

        back = (ImageView) findViewById(R.id.iv_close);

        for (AudioBean bean : audioBeans) {
            TextView btn = new TextView(mContext);
            btn.setGravity(Gravity.CENTER);
            btn.setTextColor(getResources().getColor(R.color.white));
            btn.setBackgroundResource(R.drawable.bg_text_d1d1d1);
            btn.setTextSize(15f);
            // A bean without a label shows a fixed fallback text, and that displayed text is what
            // finish compares and saves.
            btn.setText(bean.getLabel() == null ? "默认版" : bean.getLabel());
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            DisplayUtil.dip2px(mContext, 43f));
            params.setMargins(0, 0, 0, DisplayUtil.dip2px(mContext, 5f));
            btn.setLayoutParams(params);
            // Matching rows get the green background; if several beans share the label, the last
            // one becomes selectTv.
            if (currentVoiceLabel != null && currentVoiceLabel.equals(bean.getLabel())) {
                btn.setBackgroundResource(R.drawable.bg_text_green3);
                selectTv = btn;
            }
            btn.setOnClickListener(new ItemClickListener(btn));
            rootView.addView(btn);
        }

        back.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_close:
                this.finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void finish() {
        // The text of the highlighted row decides the result. Example: current "A", user taps "B":
        // the preference for parentId becomes "B" and the caller gets RESULT_OK with voice "B";
        // tapping "A" again sets no result.
        if (selectTv != null) {
            String label = selectTv.getText().toString();
            if (!label.equals(currentVoiceLabel)) {
                XLog.i("ycc", "scsa==111==" + parentId);
                SharedPreference.setUserPreferenceVoice(parentId, label);

                Intent i = new Intent();
                i.putExtra("voice", label);
                setResult(RESULT_OK, i);
            }
        }
        super.finish();
    }

    /**
     * Keeps a reference to its own row so that a tap can be compared with selectTv by identity.
     */
    private class ItemClickListener implements View.OnClickListener {
        private TextView textView;

        public ItemClickListener(TextView textView) {
            this.textView = textView;
        }

        @Override
        public void onClick(View v) {
            if (textView == selectTv) {
                //当前选中项再点，不做处理，关闭voiceSet
                VoiceSetActivity.this.finish();
                return;
            }
            // The highlight moves to the tapped row and the old row is reset before finish reads
            // selectTv.
            textView.setBackgroundResource(R.drawable.bg_text_green3);

            if (selectTv != null) {
                selectTv.setBackgroundResource(R.drawable.bg_text_d1d1d1);
            }
            selectTv = textView;
            VoiceSetActivity.this.finish();
        }
    }
}
