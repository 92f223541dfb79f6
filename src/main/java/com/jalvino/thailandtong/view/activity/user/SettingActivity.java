/*
 * Settings screen that shows the app version and cache size and routes each row tap in onClick to
 * an action. Clearing the cache deletes the app cache directory and a scenic_list folder in
 * external storage, then shows the new size. Sharing fetches share text from the server before
 * opening a ShareDialog. Other rows check for updates through VersionManager, open the store page
 * or the about screen, or open web pages. A denied install permission leads to the system's
 * unknown-sources settings, and a SimulateLocationEvent on EventBus closes the screen.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.data.DataManager;
import com.jalvino.thailandtong.component.utils.view.DialogUtil;
import com.jalvino.thailandtong.config.event.SimulateLocationEvent;
import com.jalvino.thailandtong.model.bean.ShareAppBean;
import com.jalvino.thailandtong.presenter.device.VersionManager;
import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.base.AppUtil;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.base.BaseApplication;
import com.bratetra.basecomponet.umeng.ShareDialog;
import com.zennovex.peng.R;

import java.io.File;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private Activity activity;
    private ImageView mBackIv;
    private TextView mTitle;
    private TextView mCacheTv;
    private LinearLayout mClearLl;
    private LinearLayout mAboutSanmao;
    private LinearLayout mCheckUpDataLl;
    private TextView mVersionTv;
    private LinearLayout mGradeLl;
    /**
     * Progress dialog shown while share data loads. It is created at the end of initView, so
     * loadShareApp must not run before that.
     */
    private DialogUtil dialog;
    private LinearLayout ll_share;
    private LinearLayout ll_yszc;
    private LinearLayout ll_yhxy;
    private LinearLayout ll_safety;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_setting);
        initView();
    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.tv_title);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(this);
        mTitle.setText(R.string.setting);
        mCacheTv = (TextView) findViewById(R.id.tv_cache);
        ll_yszc = (LinearLayout) findViewById(R.id.ll_yszc);
        ll_yhxy = (LinearLayout) findViewById(R.id.ll_yhxy);
        mClearLl = (LinearLayout) findViewById(R.id.ll_clear_data);
        mCheckUpDataLl = (LinearLayout) findViewById(R.id.ll_check_updata);
        mGradeLl = (LinearLayout) findViewById(R.id.ll_grade);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);
        mAboutSanmao = (LinearLayout) findViewById(R.id.ll_about_sanmao);
        mVersionTv = (TextView) findViewById(R.id.tv_version);
        ll_safety = (LinearLayout) findViewById(R.id.ll_safety);
        try {
            String packageName = activity.getPackageName();
            PackageInfo packInfo = activity.getPackageManager().getPackageInfo(packageName, 0);
            String version = packInfo.versionName;
            // Produces, for example, "V2.3.(build:15）" for versionName 2.3 and versionCode 15. If
            // the package lookup fails, the text is left as in the layout.
            mVersionTv.setText("V" + version + ".(build:" + getAppVersionCode(this) + "）");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The privacy policy and user agreement rows appear only when BaseApplication.isYYB is
        // set; their listeners are attached either way.
        if (BaseApplication.isYYB) {
            ll_yszc.setVisibility(View.VISIBLE);
            ll_yhxy.setVisibility(View.VISIBLE);
        } else {
            ll_yszc.setVisibility(View.GONE);
            ll_yhxy.setVisibility(View.GONE);
        }
        ll_yszc.setOnClickListener(this);
        ll_yhxy.setOnClickListener(this);
        mClearLl.setOnClickListener(this);
        mCheckUpDataLl.setOnClickListener(this);
        mGradeLl.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        mAboutSanmao.setOnClickListener(this);
        ll_safety.setOnClickListener(this);
        try {
            // Any failure while measuring the cache is printed, and the size text keeps its layout
            // value.
            String cacheSize = DataManager.getCacheSize(getApplicationContext().getCacheDir());
            mCacheTv.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog = new DialogUtil(activity);
    }

    /**
     * Returns the versionCode as a string. Any failure yields "0", since the exception is
     * swallowed and the initial value is kept.
     */
    public static String getAppVersionCode(Context context) {
        int versionCode = 0;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {

        }
        return versionCode + "";
    }

    /**
     * Shows the dialog, then fetches the share title, link and text asynchronously. The dialog is
     * dismissed on both success and failure; on success with an error code other than "1", nothing
     * else is shown.
     */
    public void loadShareApp() {
        dialog.show();
        AbstractRequest<ShareAppBean> resultBeanJsonAbsRequest = new JsonAbsRequest<ShareAppBean>(APIURL.URL_APP_SHARE()) {
        };
        resultBeanJsonAbsRequest.setHttpListener(new HttpListener<ShareAppBean>() {
            @Override
            public void onSuccess(ShareAppBean result, Response<ShareAppBean> response) {
                super.onSuccess(result, response);
                dialog.dismiss();
                if (result.getErrorCode().equals("1")) {

                    ShareAppBean.Result resultNew = result.getResult();
                    // The second text argument is passed as an empty string; the title, link and
                    // content come from the server result.
                    new ShareDialog(activity, ShareDialog.JUST_SHARE, resultNew.getShare_title(), "", resultNew.getShare_url(), resultNew.getShare_content()).show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<ShareAppBean> response) {
                super.onFailure(e, response);
                dialog.dismiss();
                ToastUtil.showLongToast(activity, R.string.network_unusable);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(resultBeanJsonAbsRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit:
                finish();
                break;
            case R.id.ll_clear_data:
                // clearWebViewCache already deletes the cache directory recursively, including the
                // directory itself; deleteFolderFile then runs on the same path.
                clearWebViewCache();
                DataManager.deleteFolderFile(getApplicationContext().getCacheDir().toString(), false);
                try {
                    // The size is read after the cache deletions, so it shows what is left in the
                    // cache directory.
                    String cacheSize = DataManager.getCacheSize(getApplicationContext().getCacheDir());
                    mCacheTv.setText(cacheSize);
                    // getExternalFilesDir returns null when external storage is unavailable. The
                    // resulting exception is caught below, so the success toast is skipped in that
                    // case.
                    DataManager.deleteFolderFile(getExternalFilesDir("cache").getAbsolutePath() + "/scenic_list/", false);
                    ToastUtil.showLongToast(activity, R.string.clear_cache_success);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_check_updata:
                // Each tap builds a new VersionManager bound to this activity.
                VersionManager versionManager = new VersionManager(activity);
                versionManager.checkUpdate(this, false);
                break;
            case R.id.ll_grade:
                goToMarket(activity);
                break;
            case R.id.ll_share:
                loadShareApp();
                break;
            case R.id.ll_about_sanmao:
                open(activity, AboutSanmaoActivity.class);
                break;
            case R.id.ll_yszc:
                WebActivity.open(activity, "隐私协议", APIURL.URL_YSXY(), 0);
                break;
            case R.id.ll_yhxy:
                WebActivity.open(activity, "三毛游用户协议", APIURL.URL_AGREE(), 0);
                break;
            case R.id.ll_safety:
                WebActivity.open(activity, "安全中心", APIURL.URL_SAFETY(), 0);
                break;
        }
    }

    /**
     * 清楚webview缓存
     */
    public void clearWebViewCache() {

        deleteFile(getApplicationContext().getCacheDir().getAbsoluteFile());
    }

    /**
     * 清除缓存
     */
    public void deleteFile(File file) {

        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            // Runs for plain files too, where this second delete finds nothing and just returns
            // false.
            file.delete();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reacts only to the install-APK request code. When the permission is denied or the result
        // is empty, it opens the system screen for allowing unknown app sources; onActivityResult
        // below passes that result only to super.
        if (requestCode == AppUtil.INSTALL_APK_REQUESTCODE) {
            //安装应用的权限
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                //权限申请不通过
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                startActivityForResult(intent, AppUtil.GET_UNKNOWN_APP_SOURCES);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    //通过类名启动Activity
    @SuppressWarnings("rawtypes")
    public static void open(Activity activity, Class cls) {
        // Starts the given activity class with no extras.
        activity.startActivity(new Intent(activity, cls));
    }

    private void goToMarket(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showLongToast(activity, "Couldn't launch the market !");
        }
    }


    //模拟坐标切换成功以后，关闭
    public void onEventMainThread(SimulateLocationEvent event) {
        // The method name follows greenrobot EventBus's convention for main-thread delivery, so
        // finish() runs on the UI thread.
        finish();
    }
}
