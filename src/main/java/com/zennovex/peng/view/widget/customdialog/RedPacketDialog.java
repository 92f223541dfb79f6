/*
 * Shows a promotional image whose URL comes from the static imgUrl and lets the user act on it.
 * Tapping the image requires a logged-in user; otherwise a toast and the login screen appear and
 * the dialog stays open. When the user is logged in, a ShareManager request for a free-use link
 * starts and the dialog closes at once; sharing happens later, when that request succeeds. The
 * no-show text reports to the Listener and then closes the dialog, and the close icon only closes
 * it.
 */
package com.zennovex.peng.view.widget.customdialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.umeng.MemberGetfreeBean;
import com.bratetra.basecomponet.umeng.ShareManager;
import com.bratetra.basecomponet.umeng.ShareUtil;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.R;
import com.zennovex.peng.view.activity.user.LoginActivity;

public class RedPacketDialog extends BaseDialog implements View.OnClickListener {

    private Activity activity;

    private ImageView iv_close;
    private ImageView iv_main;
    private TextView no_show;
    /**
     * Images are cached in memory and on disk, so the same URL can be shown again from cache.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true).build();
    private SmuserManager smuserManager;
    private Listener listener;
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onNoshow();
    }

    /**
     * The URL is read only once, in onCreate, so it has to be set before the dialog is first
     * shown; because it is static, all instances share it.
     */
    public static String imgUrl = "";

    public RedPacketDialog(Activity activity) {
        super(activity, R.style.CustomDialogStyle);
        this.activity = activity;
        smuserManager = new SmuserManager(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_red_packet);
        this.getWindow().setBackgroundDrawableResource(                   //设置dialog背景透明
                android.R.color.transparent);
        // With outside touches ignored, the dialog closes only through its own controls or the
        // back key.
        setCanceledOnTouchOutside(false);
        iv_main = (ImageView) findViewById(R.id.iv_main);
        iv_main.setOnClickListener(this);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        no_show = (TextView) findViewById(R.id.no_show);
        no_show.setOnClickListener(this);
        XLog.i("ycc", "Asdfasdfas==" + imgUrl);
        ImageLoader.getInstance().displayImage(imgUrl, iv_main, options);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_main:
                if (!SmuserManager.isLogin()) {
                    ToastUtil.showLongToast(activity, R.string.please_login_first);
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    return;
                }
                ShareManager shareManager = new ShareManager(activity);
                shareManager.setFreeUseInterface(new ShareManager.FreeUseInterface() {
                    @Override
                    public void onGetSuccess(MemberGetfreeBean memberGetfreeBean) {
                        String url = memberGetfreeBean.getResult().getShare_free_use_url();
                        ShareUtil.shareGiveBonuses(activity, 2, "以前逛景点都是拍拍拍，现在才知道原来景区可以这么玩，是因为我带上了她", url, "欢迎使用景点讲解，让手机成为您的导游", "");
                    }
                });
                shareManager.getFreeUse();

                // dismiss does not wait for getFreeUse; the share opens later from onGetSuccess
                // with the URL the server returns.
                dismiss();
                break;
            case R.id.no_show:
                // There is no break here: after the listener is told, control falls through to the
                // close case and the dialog is dismissed. The listener must be set before this
                // text is tapped.
                listener.onNoshow();
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
