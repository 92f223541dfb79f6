/*
 * Shows a notice that a phone number is already bound, with three actions: close, contact support,
 * or log in with that phone. Each action dismisses the dialog first, and the last two then call
 * the matching DialogInterface method.
 */
package com.jalvino.thailandtong.view.widget.customdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennovex.peng.R;

public class PhoneBindedDialog extends Dialog implements View.OnClickListener {

    DialogInterface  dialogInterface;
    ImageView iv_close;

    public PhoneBindedDialog(Activity activity) {
        super(activity, R.style.weixinPayDialog_dim);
    }

    TextView tv_kefu,tv_login_phone;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Touches outside do not close it, so the user has to pick one of the three actions.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_phone_already_bind);

        tv_kefu= (TextView) findViewById(R.id.tv_kefu);
        tv_login_phone= (TextView) findViewById(R.id.tv_login_phone);
        iv_close= (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        tv_kefu.setOnClickListener(this);
        tv_login_phone.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_kefu:
                dismiss();
                // dialogInterface must be set before the support or login item is tapped; the
                // close icon needs no callback.
                dialogInterface.toKefu();
                break;
            case R.id.tv_login_phone:
                dismiss();
                dialogInterface.toLogin();
                break;
        }
    }

    public interface  DialogInterface{
        void toLogin();
        void toKefu();
        
    }

    public void setDialogInterface(DialogInterface dialogInterface) {
        this.dialogInterface = dialogInterface;
    }
    
    /**
     * Works only after onCreate has run, since the text view is looked up there; call it once the
     * dialog is shown.
     */
    public void setTv_Login(String phone){
        tv_login_phone.setText(phone);
    }
}
