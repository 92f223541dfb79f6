/*
 * Full-screen dialog that shows two tip strings from a RecognizeTextResponse and a button. When
 * the user is not logged in, the button requests the login screen. When the user is logged in, it
 * opens the pay or detail screen for scenic_id. Navigation is done by posting ActivityEvents on
 * EventBus. The from value picks whether the back or the close button is visible, and every
 * dismissal notifies the listener.
 */
package com.bratetra.basecomponet.common.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetra.basecomponet.R;
import com.bratetra.basecomponet.common.bean.response.RecognizeTextResponse;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.utils.ScreenUtil;
import com.bratetra.basecomponet.user.presenter.SmuserManager;

import de.greenrobot.event.EventBus;

public class AiResultOutDialog extends Dialog implements DialogInterface.OnDismissListener {

    TextView name;
    TextView desc;
    TextView tv_buy;
    ImageView btn_close;
    RecognizeTextResponse response;
    OnUserOperateListener listener;
    ImageView iv_back;
    /**
     * 0 shows the back button and hides close. Any other value shows close, which only dismisses.
     */
    int from = 0;
    String scenic_id ;
    /**
     * "1" sends the buy button to the museum pay screen; any other value, including null, sends it
     * to the scenic detail screen.
     */
    public String is_museum_online ;

    private Activity activity;

    public AiResultOutDialog(Activity context, int frominte ,String scenic_id,String is_museum_online) {
        super(context, R.style.weixinPayDialog);
        this.activity = context;
        this.scenic_id = scenic_id;
        this.from = frominte;
        this.is_museum_online = is_museum_online;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.ai_result_out_layout);
        initView(ScreenUtil.getDisplayMetrics(activity));
    }

    private void initView(DisplayMetrics dm) {
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = dm.widthPixels;// 设置宽度
        lp.height = dm.heightPixels;
        dialogWindow.setAttributes(lp);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AiResultOutDialog.this.dismiss();
                activity.finish();
            }
        });
        tv_buy = (TextView) findViewById(R.id.tv_buy);
        tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When not logged in, the dialog posts a login request and dismisses itself. When
                // logged in, it posts the navigation event and stays open.
                if (!SmuserManager.isLogin()) {
                    ActivityEvent event = new ActivityEvent("open","LoginActivity");
                    EventBus.getDefault().post(event);
                    AiResultOutDialog.this.dismiss();
                } else {
                    // A null or empty scenic_id makes a logged-in tap do nothing.
                    if(scenic_id!=null&&!scenic_id.equals("")){
                        if(is_museum_online!=null&&is_museum_online.equals("1")){
                            ActivityEvent event = new ActivityEvent("open", "MuseumDetailActivity_Pay");
                            event.setParam1(scenic_id);
                            EventBus.getDefault().post(event);
                        }else{
                            ActivityEvent event = new ActivityEvent("open", "ScenicDetailActivity");
                            event.setParam1(scenic_id);
                            EventBus.getDefault().post(event);
                        }

                    }

                }
            }
        });

        btn_close = (ImageView) findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AiResultOutDialog.this.dismiss();
                // Finishes the host activity only when from is 0.
                if (from == 0)
                    activity.finish();
            }
        });
        name = (TextView) findViewById(R.id.name);
        desc = (TextView) findViewById(R.id.desc);

        if(from==0){
            iv_back.setVisibility(View.VISIBLE);
            btn_close.setVisibility(View.GONE);
        }else{
            iv_back.setVisibility(View.GONE);
            btn_close.setVisibility(View.VISIBLE);
        }

        // The label is chosen once, at creation, from the login state at that time.
        if(!SmuserManager.isLogin()){
            tv_buy.setText("立即登录");
        }else{
            tv_buy.setText("前往购买该景区");
        }

        this.setOnDismissListener(this);
    }

    public RecognizeTextResponse getResponse() {
        return response;
    }

    /**
     * Call after the dialog is created, because name and desc are found in initView. A null result
     * or missing views throws inside the try; the exception is printed and the text stays
     * unchanged.
     */
    public void setResponse(RecognizeTextResponse response) {
        this.response = response;
        try {
            String s1 = response.getResult().getTips1();
            String s2 = response.getResult().getTips2();
            name.setText(s1);
            desc.setText(s2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public OnUserOperateListener getListener() {
        return listener;
    }

    public void setListener(OnUserOperateListener listener) {
        this.listener = listener;
    }


    public interface OnUserOperateListener {
        void onCloseClick();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, including those from the back, buy and close buttons.
        if(listener!=null)
            listener.onCloseClick();
    }
}
