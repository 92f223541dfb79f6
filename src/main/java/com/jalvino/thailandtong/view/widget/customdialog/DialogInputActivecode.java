/*
 * Dialog for typing an activation code and submitting it with a scenic id. On confirm, the raw
 * input goes through getActivateCode, which accepts a bare 8-character code or finds one after a
 * marker phrase in pasted message text; the result goes to ActivateManager. The dialog closes on
 * the manager's success callback or when a UniversalCodeActivatedEvent arrives, not on confirm
 * itself. EventBus registration lasts from onCreate until dismiss.
 */
package com.jalvino.thailandtong.view.widget.customdialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalvino.thailandtong.presenter.user.order.ActivateManager;
import com.bratetra.basecomponet.common.eventbean.UniversalCodeActivatedEvent;
import com.bratetra.basecomponet.common.utils.KeyBoardUtil;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.regex.Pattern;

public class DialogInputActivecode extends BaseDialog implements View.OnClickListener {

    private Button btn_cancel;
    private Button btn_confirm;
    private String msgContent = "";
    private int scenicId = 0;//激活时提交的景点ID
    private String mInputString;
    private ActivateManager activateManager;

    /**
     * Call this before confirm; if it is never set, the default 0 is sent as the string "0".
     */
    public void setScenicId(int scenicId) {
        this.scenicId = scenicId;
    }

    public DialogInputActivecode(Activity activity) {
        super(activity, R.style.CustomDialogStyle);
        activateManager = new ActivateManager(activity);
        // This success callback is the only path in this class that closes the dialog after a
        // confirm.
        activateManager.setiActivate(new ActivateManager.IActivate() {
            @Override
            public void onSuccess() {
                DialogInputActivecode.this.dismiss();
            }
        });
    }

    /**从文本中获取激活码*/
    public static String getActivateCode(String msg) {

        // msg must not be null, because equals is called on it; an empty string gives an empty
        // code.
        if (msg.equals(""))
            return "";

        // Bare-code shortcut: the trimmed text is exactly 8 characters and its first character is
        // an ASCII letter or digit. For example, " AB12CD34 " returns AB12CD34. Only the first
        // character is checked against the pattern.
        if (msg.trim().length() == 8 && Pattern.compile("[a-zA-Z0-9]").matcher(msg.trim().substring(0, 1)).matches()) {
            return msg.trim();
        }

        int hd = -1;
        int rz = -1;
        int jh = -1;
        int jhm = -1;
        int qrh = -1;
        int pzm = -1;

        // Each marker is found by its first occurrence; -1 means it is absent.
        hd = msg.indexOf("激活码为");
        rz = msg.indexOf("取票凭证码");
        jh = msg.indexOf("用激活码");
        jhm = msg.indexOf("激活码");
        qrh = msg.indexOf("确认号");
        pzm = msg.indexOf("凭证码");
        if (hd < 0 && rz < 0 && jh < 0 && jhm < 0 && qrh < 0 && pzm < 0) {
            return "";
        }
        // Markers are tried in a fixed priority order, and the first one found sets where the scan
        // starts, even if a later marker also appears.
        if (hd >= 0) {
            return getCode(hd, msg);
        }

        if (pzm >= 0) {
            return getCode(pzm, msg);
        }

        if (rz >= 0) {
            return getCode(rz, msg);
        }
        if (jh >= 0) {
            return getCode(jh, msg);
        }
        if (qrh >= 0) {
            return getCode(qrh, msg);
        }
        if (jhm >= 0) {
            return getCode(jhm, msg);
        }
        return "";
    }
    /**
     * Scans forward from the marker position for the first ASCII letter or digit with at least 8
     * characters from itself to the end, and returns those 8 characters as they are. Example: for
     * 激活码为AB12CD34。 the marker is at 0, and the four marker characters fail the pattern. At i = 4
     * the scan finds A, and 4+8 = 12 fits within the length of 13, so it returns AB12CD34. Returns
     * empty when no such position exists.
     */
    private static String getCode(int hd, String sb3) {
        for (int i = hd; i <sb3.length(); i++) {
            String substring2 = sb3.substring(i, i + 1);
            XLog.e("lu","PPSSA=="+substring2);
            if (Pattern.compile("[a-zA-Z0-9]").matcher(substring2).matches()) {
                // A match too close to the end is skipped and the scan continues; every later
                // position is closer still, so the result is then empty.
                if (i+8<=sb3.length()){
                    return sb3.substring(i, i + 8);
                }
            }
        }
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.dialog_input_activecode);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);

        mInputEt = (EditText) findViewById(R.id.et_input_text);
        mInputEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed empty input shows the edittext_bg background, and any text switches to
                // edittext_bg_none.
                mInputString = mInputEt.getText().toString().trim();
                if (mInputString.equals(""))
                    mInputEt.setBackgroundResource(R.mipmap.edittext_bg);
                else
                    mInputEt.setBackgroundResource(R.mipmap.edittext_bg_none);
            }
        });

        if (!msgContent.equals("")) {
            mInputEt.setText(msgContent);
        }
        try{
        // The keyboard is opened after the window is shown rather than during onCreate, and any
        // failure is ignored.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                try {
                    KeyBoardUtil.openKeybord(mInputEt, activity);
                }catch (Exception e){

                }
            }
        });}catch (Exception e){

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                try {
                    KeyBoardUtil.closeKeybord(mInputEt, activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismiss();
                break;
            case R.id.btn_confirm:
                try {
                    KeyBoardUtil.closeKeybord(mInputEt, activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The untrimmed input goes through extraction; input with no recognisable code is
                // submitted as an empty string.
                String activeCode = getActivateCode(mInputEt.getText().toString());
                // The dialog stays open here; it closes on the success callback or on the
                // activation event.
                activateManager.checkActivateCode(activeCode,""+scenicId);
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }
    /**
     * EventBus delivers this on the main thread because of its method-name convention; errors from
     * dismiss are ignored.
     */
    public void onEventMainThread(UniversalCodeActivatedEvent event){
        try {
            dismiss();
        }catch (Exception e){

        }
    }
}
