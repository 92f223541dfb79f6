/*
 * Dialog where the user types a short topic request for a city and submits it through an
 * ImpressionManager. The static DShow builds and shows an instance and stores it in pd. The close
 * icon and the submit call both act on pd rather than on this. The dialog registers with EventBus
 * in onCreate and unregisters on dismiss, so a UniversalCodeActivatedEvent posted while it is open
 * closes it.
 */
package com.jalvino.thailandtong.view.widget.customdialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.presenter.impression.ImpressionManager;
import com.jalvino.thailandtong.view.fragment.Navigate_NewFragment2;
import com.bratetra.basecomponet.common.eventbean.UniversalCodeActivatedEvent;
import com.bratetra.basecomponet.common.utils.KeyBoardUtil;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

public class DialogInitiateTopic extends BaseDialog implements View.OnClickListener {

    private Button btn_confirm;
    private EditText et_input_text;
    /**
     * The last instance shown through DShow; each DShow call replaces it.
     */
    private static DialogInitiateTopic pd;

    private String city_id;

    public static void DShow(Activity activity,String city_id) {
        pd = new DialogInitiateTopic(activity,city_id);
        pd.show();
    }
    /**
     * Variant that shares the caller's ImpressionManager instead of creating a new one.
     */
    public static void DShow(Activity activity,ImpressionManager mImpressionManager,String city_id) {
        pd = new DialogInitiateTopic(activity,mImpressionManager,city_id);
        pd.show();
    }
    public DialogInitiateTopic(Activity activity,String city_id) {
        super(activity,R.style.CustomDialogStyle);
        mImpressionManager = new ImpressionManager(activity);
        this.city_id=city_id;
    }

    public DialogInitiateTopic(Activity activity,ImpressionManager mImpressionManager,String city_id) {
        super(activity,R.style.CustomDialogStyle);
        this.mImpressionManager = mImpressionManager;
        this.city_id=city_id;
    }

    ImpressionManager mImpressionManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in dismiss.
        EventBus.getDefault().register(this);
        setContentView(R.layout.dialog_initiate_topic);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);
        et_input_text = (EditText) findViewById(R.id.et_input_text);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        TextView tvone = findViewById(R.id.tvone);
        // The prompt shows the current value of Navigate_NewFragment2.getLanguage2 and asks for at
        // most 10 characters.
        tvone.setText("请输入你想听的"+ Navigate_NewFragment2.getLanguage2+"（不超过10个字）");
        btn_confirm.setOnClickListener(this);
        ImageView img_close = (ImageView) findViewById(R.id.img_close);
        img_close.setOnClickListener(view -> pd.dismiss());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                try {
                    // Hiding the keyboard may throw; the exception is printed and the submission
                    // still goes ahead.
                    KeyBoardUtil.closeKeybord(et_input_text, activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Passes pd, the dialog stored by DShow, together with the untrimmed input text
                // and the city id.
                mImpressionManager.submit(pd,et_input_text.getText().toString(),city_id);
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The input is cleared after the window closes, before EventBus unregistration.
        et_input_text.setText("");
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread because of its method-name convention; any exception
     * thrown by dismiss is swallowed.
     */
    public void onEventMainThread(UniversalCodeActivatedEvent event){
        try {
            dismiss();
        }catch (Exception e){

        }
    }
}
