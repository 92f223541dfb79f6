/*
 * Shows a promotional image that, when a logged-in user taps it, opens its offer page in
 * WebActivity with the user's id and location appended. The image URL, page address, share flag
 * and title live in static fields that the caller fills before showing the dialog, and every
 * instance reads them. A tap while logged out shows a toast and starts LoginActivity instead. The
 * "no show" text notifies the Listener and closes the dialog.
 */
package com.jalvino.thailandtong.view.widget.customdialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.RedPacketBean;
import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.bratetra.basecomponet.common.bean.LocationParams;
import com.bratetra.basecomponet.common.eventbean.LoginEvent;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.R;

public class RedPacketDialog extends BaseDialog implements View.OnClickListener {
    private ImageView iv_main;
    private ImageView iv_close;
    private TextView no_show;
    private DisplayImageOptions options;
    /**
     * Static, so these values are shared by every RedPacketDialog and outlive any one instance;
     * imgUrl is read in onCreate, the others when the image is tapped.
     */
    public static String imgUrl ="";
    public static String open_url;
    public static String share_menu;
    public static int isNeedWindow;
    public static String share_url;
    public static RedPacketBean.Result bean=new RedPacketBean.Result();
    private Activity activity;
    private SmuserManager smuserManager;
    private Listener  listener;

    public RedPacketDialog(Activity activity) {
        super(activity, R.style.CustomDialogStyle);
        // Images are cached both on disk and in memory and drawn without scaling.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheOnDisk(true);
        builder.cacheInMemory(true);
        builder.imageScaleType(ImageScaleType.NONE);
        options = builder.build();
        this.activity=activity;
        smuserManager=new SmuserManager(activity);
    }

    public void setListener(Listener listener){
        this.listener=listener;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_red_packet);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        iv_main= (ImageView) findViewById(R.id.iv_main);
        iv_main.setOnClickListener(this);
        iv_close= (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        no_show= (TextView) findViewById(R.id.no_show);
        no_show.setOnClickListener(this);

        ImageLoader.getInstance().displayImage(imgUrl, iv_main, options);
    }
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_main) {
            onMainClick();

        } else if (i == R.id.iv_close) {
            dismiss();

        } else if (i == R.id.no_show) {
            // listener must be set beforehand; it is called before the dialog closes.
            listener.onNoshow();
            dismiss();

        }
    }
    /**
     * Public, so a caller can trigger the same login check and page opening without a tap.
     */
    public void onMainClick() {
        if (!SmuserManager.isLogin()){
            ToastUtil.showLongToast(activity,R.string.please_login_first);
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            return;
        }

        // Appends the share parameters with "&" or "?" depending on whether the URL already has a
        // query. They go on a copy, so the static field keeps the offer's own address for the next
        // tap.
        String url = RedPacketDialog.open_url;
        if (url.contains("?")){
            url +="&share_uid=";
        }else {
            url +="?share_uid=";
        }
        // For open_url "/a?id=5" and uid 7 this yields "/a?id=5&share_uid=7&cpl=" followed by the
        // LocationParams string.
        url +=SharedPreference.getUserInfo().getUid()+
                "&cpl="+new LocationParams().toString();

        Log.e("lu","share_url==="+url);

        // A share_menu of "1" passes tag 10 to WebActivity and anything else passes 0; share_menu
        // and open_url must be non-null by this point.
        int tag = 0;
        if (share_menu.equals("1")) {
            tag = 10;
        }
        WebActivity.open(activity, RedPacketDialog.bean.getMsg(), url,tag);

    }
    /**
     * Only logs; it has no effect on the dialog.
     */
    public void onEventMainThread(LoginEvent loginEvent) {
        Log.e("qwe","xxxxxxxxxxxxxxxxxxxxxxxxxxx");
    }

    public interface Listener{
        public void onNoshow();
    }
}
