/*
 * An input dialog for activation codes. The confirm button extracts a code from whatever the user
 * typed, which may be a bare code or a whole text message, and submits it with the scenic id
 * through ActivateManager. The dialog closes only on cancel or when that manager reports success.
 * getActivateCode and getCode are static helpers that hold the extraction rules.
 */
package com.zennovex.peng.view.widget.customdialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.R;
import com.zennovex.peng.presenter.user.order.ActivateManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 激活码信息填写框
 */
public class DialogInputActivecode extends BaseDialog implements View.OnClickListener{
    private Button btn_cancel;
    private Button btn_confirm;

    private String mInputString;
    private String msgContent="";
    private String activateCode="";
    private ActivateManager activateManager;

    /**
     * Sent as a string with every activation request; stays 0 unless setScenicId is called.
     */
    private int scenicId =0;


    public DialogInputActivecode(Activity activity) {
        super(activity, R.style.CustomDialogStyle);
        activateManager = new ActivateManager(activity);
        // Dismissal is tied to the manager's success callback; the confirm click itself never
        // dismisses.
        activateManager.setiActivate(new ActivateManager.IActivate() {
            @Override
            public void onSuccess() {
                dismiss();
            }
        });
    }

    public int getScenicId() {
        return scenicId;
    }

    public void setScenicId(int scenicId) {
        this.scenicId = scenicId;
    }

    /**
     * msgContent must be non-null. A trimmed text of exactly 8 characters whose first character is
     * an ASCII letter or digit is taken as the code itself, so " ABCD1234 " returns "ABCD1234".
     * Only that first character is tested.
     */
    public static String getActivateCode(String msgContent) {
        String activeCodeString;
        if (msgContent.equals("")) {
            activeCodeString = "";
        } else {
            //判断此段文本是否本身就是一段激活码，而不是短信类别
            if (msgContent.trim().length() == 8) {
                Pattern p = Pattern.compile("[a-zA-Z0-9]");
                Matcher m = p.matcher(msgContent.trim().substring(0, 1));

                if (m.matches()) {
                    return msgContent.trim();
                }
            }

            //于短信内容中对激活码进行处理
            int index01 = msgContent.indexOf("激活码为");
            int index02 = msgContent.indexOf("取票凭证码");
            int index03 = msgContent.indexOf("用激活码");
            int index04 = msgContent.indexOf("激活码");
            // Markers are tried in a fixed order and the first one found wins. The bare marker
            // also occurs inside the first and third, so it decides only when none of the other
            // three is present. Finding no marker gives the empty string.
            if ((index01 < 0) && (index02 < 0) && (index03 < 0) && (index04 < 0)) {
                activeCodeString = "";
            } else if (index01 >= 0) {
                activeCodeString = getCode(index01, msgContent);
            } else if (index02 >= 0) {
                activeCodeString = getCode(index02, msgContent);
            } else if (index03 >= 0) {
                activeCodeString = getCode(index03, msgContent);
            } else if (index04 >= 0) {
                activeCodeString = getCode(index04, msgContent);
            } else {
                activeCodeString = "";
            }
        }
        return activeCodeString;
    }

    /**
     * 切分激活码：从 index 起取第一个字母或数字开头的 8 位字符，取不到时返回 "aaaaaaaa"
     */
    private static String getCode(int index, String content) {
        String returnString = "";
        String code = "";
        // Scans from the marker to the first ASCII letter or digit that has at least 8 characters
        // from it to the end. For a message reading the marker then " X1Y2Z3W4," it skips the
        // marker and the space and returns "X1Y2Z3W4". The 8 characters are taken as they are,
        // unchecked past the first.
        for (int i = index; i < content.length(); i++) {
            String temps = content.substring(i, i + 1);
            XLog.i("ycc","PPSSA=="+ temps);
            Pattern p = Pattern.compile("[a-zA-Z0-9]");
            Matcher m = p.matcher(temps);
            if (m.matches()) {
                if (i + 8 <= content.length()) {
                    code = content.substring(i, i + 8);
                    break;
                }
            }
        }
        // If no such position exists, for example when the only letters or digits sit within the
        // last 7 characters, the fixed fallback "aaaaaaaa" is returned instead of an empty string.
        if (code == "") {
            returnString = "aaaaaaaa";
        } else {
            returnString = code;
        }
        return returnString;
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_activecode);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);

        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);

        //EditText相关设施
        mInputEt = (EditText) findViewById(R.id.et_input_text);
        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The trimmed text decides the background: empty input gets edittext_bg, anything
                // else gets edittext_bg_none.
                mInputString=mInputEt.getText().toString().trim();
                if (mInputString.equals("")){
                    mInputEt.setBackgroundResource(R.mipmap.edittext_bg);
                }else{
                    mInputEt.setBackgroundResource(R.mipmap.edittext_bg_none);
                }
            }
        });
        if (!msgContent.equals("")){
            mInputEt.setText(msgContent);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // The raw, untrimmed text is passed on; getActivateCode trims where it needs to,
                // and an empty field sends an empty code.
                String tx = mInputEt.getText().toString();
                String strs = getActivateCode(tx);
                activateManager.checkActivateCode(strs,""+scenicId);
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }



    @Override
    public void dismiss() {
        super.dismiss();
    }
}
