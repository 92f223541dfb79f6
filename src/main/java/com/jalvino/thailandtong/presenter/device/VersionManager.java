/*
 * Checks a server for a newer app version and then, depending on the reply, prompts the user,
 * downloads the package quietly, or reports that the app is current. The request key is built from
 * the package name and the analytics channel. A reply counts only when its error code is "1" and
 * its version code is greater than the installed one. Downloaded packages are kept in the external
 * files "app" directory under the URL's last path segment, and every install path first compares
 * the package's signatures with the installed app's. Download progress goes to one notification
 * through static fields that the update dialog's click handler sets before it calls
 * updateNotification.
 */
package com.jalvino.thailandtong.presenter.device;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.model.bean.request.CheckUpdateRequest;
import com.jalvino.thailandtong.model.bean.response.CheckUpdateResponse;
import com.jalvino.thailandtong.view.widget.customdialog.UpdateTipsDialog;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.FileRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.base.AppUtil;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.umeng.analytics.AnalyticsConfig;
import com.zennovex.peng.R;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/**
 * 检查更新
 */

public class VersionManager {

    /**
     * Used for the no-argument check, for building the update dialog and for the up-to-date toast,
     * even when the Context overload is called.
     */
    private Activity activity;

    public VersionManager(Activity activity) {
        this.activity = activity;
    }
    /**
     * 初始化时
     */
    public void checkUpdateFirst() {
        // Delegates to the no-argument check, so a launch check follows its forced-dialog and
        // silent-wifi rules.
        checkUpdate();
    }





    /**
     * 检查应用版本
     */
    public void checkUpdate() {
        // Installed version code, compared with the server's version_code string after parsing;
        // final so the listener can read it.
        final int versonCode = AppUtil.getVersionCode();
        String packageName = activity.getPackageName();
        String channel = AnalyticsConfig.getChannel(activity);
        // For example, package "com.x" and channel "store" give "com.x_store_android".
        String curr_channel = packageName + "_" + channel + "_android";
        CheckUpdateRequest checkUpdateRequest = new CheckUpdateRequest(curr_channel);
        AbstractRequest<CheckUpdateResponse> request = new JsonAbsRequest<CheckUpdateResponse>(APIURL.URL_CHECK_UPDATE(), checkUpdateRequest) {

        };
        request.setHttpListener(new HttpListener<CheckUpdateResponse>() {
            @Override
            public void onSuccess(CheckUpdateResponse data, Response<CheckUpdateResponse> response) {
                super.onSuccess(data, response);
                // Null bodies and any error code other than "1" are ignored without feedback.
                if (data != null && data.getErrorCode().equals("1")) {
                    XLog.i("检查更新返回数据", data.toString());
                    CheckUpdateResponse.Result result = data.getResult();
                    if (result != null) {
                        // A non-numeric version code or a null is_force throws, and the empty
                        // catch ends the check silently.
                        try {
                            // For example, server 12 against installed 11 starts an update, while
                            // 11 or lower does nothing.
                            if (Integer.parseInt(result.getVersion_code()) > versonCode) {
                                // A forced update shows a non-cancelable dialog on any network
                                // type.
                                if (result.getIs_force().equals("1")) {
                                    showUpdateDialog(activity, result.getNote(), result.getUpgrade_url(), true);
                                } else {
                                    // An optional update is downloaded in the background without a
                                    // prompt on wifi; on other networks nothing happens.
                                    if (com.bratetra.basecomponet.common.utils.NetUtils.isWifi()) {
                                        downLoadApp(activity, result.getNote(), result.getUpgrade_url());
                                    }

                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
            @Override
            public void onFailure(HttpException e, Response<CheckUpdateResponse> response) {
                super.onFailure(e, response);
            }
        });
        // Runs asynchronously, so the listener acts after checkUpdate has returned.
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    /**
     * isfirst only suppresses the up-to-date toast; this variant never forces an update, and its
     * parseInt is not inside a try.
     */
    public void checkUpdate(final Context context, final boolean isfirst) {
        final int versonCode = AppUtil.getVersionCode();
        String packageName = context.getPackageName();
        String channel = AnalyticsConfig.getChannel(context);
        String curr_channel = packageName + "_" + channel + "_android";
        CheckUpdateRequest checkUpdateRequest = new CheckUpdateRequest(curr_channel);
        AbstractRequest<CheckUpdateResponse> request = new JsonAbsRequest<CheckUpdateResponse>(APIURL.URL_CHECK_UPDATE(), checkUpdateRequest) {

        };
        request.setHttpListener(new HttpListener<CheckUpdateResponse>() {
            @Override
            public void onSuccess(CheckUpdateResponse data, Response<CheckUpdateResponse> response) {
                super.onSuccess(data, response);
                if (data != null && data.getErrorCode().equals("1")) {
                    XLog.i("检查更新返回数据", data.toString());
                    CheckUpdateResponse.Result result = data.getResult();
                    // A null result, or a version that is not newer, falls through to the toast
                    // branch.
                    if (result != null && Integer.parseInt(result.getVersion_code()) > versonCode) {
                        // A newer version off wifi shows neither the dialog nor the toast.
                        if (com.bratetra.basecomponet.common.utils.NetUtils.isWifi()) {
                            showUpdateDialog(context, result.getNote(), result.getUpgrade_url(), false);
                        }

                    } else {
                        if (!isfirst) {
                            ToastUtil.showLongToast(activity, "已经是最新版本");
                        }

                    }
                }
            }
            @Override
            public void onFailure(HttpException e, Response<CheckUpdateResponse> response) {
                super.onFailure(e, response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }
    /**
     * Shared by every instance; set in onStart and cleared in onEnd so that background downloads
     * do not overlap.
     */
    public static boolean isDownload = false;
    public static void downLoadApp(final Context context, String note, final String updateUrl) {
        // The name keeps its leading slash, e.g. a URL ending "/files/app-2.apk" gives
        // "/app-2.apk", so appending it to the directory path forms a full file path.
        final String apkName = updateUrl.substring(updateUrl.lastIndexOf("/"));
        File destDir = context.getExternalFilesDir("app");
        // A completed package from an earlier download is offered for install instead of being
        // fetched again.
        if (destDir.exists() && new File(destDir.getAbsolutePath() + apkName).exists()) {
            showInstallDialog(context, note, new File(destDir.getAbsolutePath() + apkName));
        } else {
            if (isDownload == false) {
                // Writing under a "temp" suffix means a partial file never matches the
                // completed-file check above.
                LiteHttpUtils.getInstance().executeAsync(new FileRequest(updateUrl, destDir.getAbsolutePath() + apkName + "temp").setHttpListener(new HttpListener<File>() {
                    @Override
                    public void onStart(AbstractRequest<File> request) {
                        super.onStart(request);
                        isDownload = true;
                    }
                    @Override
                    public void onSuccess(File file, Response<File> response) {
                        super.onSuccess(file, response);
                        // The rename alone makes the file visible to the next downLoadApp call;
                        // this download shows no dialog itself.
                        file.renameTo(new File(context.getExternalFilesDir("app").getAbsolutePath() + apkName));
                    }
                    @Override
                    public void onFailure(HttpException e, Response<File> response) {
                        super.onFailure(e, response);
                        XLog.i("下载新版本", "下载失败");
                    }
                    @Override
                    public void onEnd(Response<File> response) {
                        super.onEnd(response);
                        XLog.i("下载新版本", "下载结束");
                        // Cleared after success and failure alike, so a later call can retry.
                        isDownload = false;
                    }
                    @Override
                    public void onLoading(AbstractRequest<File> request, long total, long current) {
                        super.onLoading(request, total, current);
                    }
                }));
            }
        }
    }

    public static void showInstallDialog(final Context context, String note, final File file) {
        // The view is set as the window content after show(), so it replaces the alert's default
        // layout.
        RelativeLayout builderView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.new_update_dialog, null);
        Dialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.getWindow().setContentView(builderView);
        // A default ColorDrawable is transparent, leaving only the custom layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        TextView textView = (TextView) builderView.findViewById(R.id.tv_update_content);
        textView.setText(note);
        ((Button) builderView.findViewById(R.id.btn_update)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A mismatched file is deleted, so the next downLoadApp call downloads it again.
                if (hasSameSignature(context, file)) {
                    AppUtil.installApp(context, file);
                } else {
                    file.delete();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns true only when the archive parses, has at least one signature, declares this app's
     * package name, and has the same signature set as the installed app; any other case, including
     * NameNotFoundException, gives false.
     */
    private static boolean hasSameSignature(Context context, File apk) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            // Comparing as sets ignores order and duplicates, while Signature.equals compares the
            // raw bytes.
            return new HashSet<>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 用通知栏显示更新进度
     *
     * @param context
     * @param title      更新内容
     * @param updateUrl  下载地址
     * @param bIsForceUp 是否强制升级
     */

    public void showUpdateDialog(final Context context, String title, final String updateUrl, final Boolean bIsForceUp) {
        // Same leading-slash file name as in downLoadApp.
        int indexChar = updateUrl.lastIndexOf("/");
        final String apkName = updateUrl.substring(indexChar);
        XLog.i("apkName", apkName);
        // The dialog uses the activity field, while file paths come from the context parameter.
        final UpdateTipsDialog updateTipsDialog = new UpdateTipsDialog(activity);
        // A forced dialog cannot be dismissed with back or an outside tap.
        if(bIsForceUp){
            updateTipsDialog.setCancelable(false);
        }
        updateTipsDialog.show();
        updateTipsDialog.setContent(title);
        updateTipsDialog.btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final File file = new File(context.getExternalFilesDir("app").getAbsolutePath() + apkName);
                final File destDir = context.getExternalFilesDir("app");
                // Deleting a mismatched file first sends the flow to a fresh download instead of
                // an install.
                if (file.exists() && !hasSameSignature(context, file)) {
                    file.delete();
                }
                if (file.exists()) {
                    AppUtil.installApp(context, file);

                } else {
                    // Disabling the button stops repeated taps from starting parallel downloads;
                    // success and failure both enable it again.
                    updateTipsDialog.btn_update.setText("正在下载...");
                    updateTipsDialog.btn_update.setEnabled(false);
                    // These static fields must be assigned before updateNotification runs, or it
                    // would dereference null.
                    mNotificationManager = NotificationManagerCompat.from(MyApplication.getContext());
                    mLocalBroadcastManager = LocalBroadcastManager.getInstance(context);
                    mBuilder = new NotificationCompat.Builder(context);
                    // The progress stays indeterminate until the first throttled onLoading update.
                    mBuilder.setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle("三毛游")
                            .setContentText("境外景点讲解神器")
                            .setProgress(100, 0, true)
                            .setTicker("开始下载： " + context.getResources().getString(R.string.app_name));
                    // Posts the first notification; later calls reuse id 1001 and replace it.
                    updateNotification();

                    // Unlike downLoadApp, this download writes straight to the final name with no
                    // temp suffix.
                    LiteHttpUtils.getInstance().executeAsync(new FileRequest(updateUrl, destDir.getAbsolutePath() + apkName)
                            .setHttpListener(new HttpListener<File>(true, true, false) {
                                @Override
                                public void onLoading(AbstractRequest<File> request, long total, long len) {
                                    super.onLoading(request, total, len);
                                    // The first call only seeds the time, so the first visible
                                    // update comes more than 500 ms later.
                                    if (mLastTime == 0) mLastTime = System.currentTimeMillis();
                                    long cut = System.currentTimeMillis();
                                    // 每 500 毫秒最多刷新一次通知进度
                                    if ((cut - mLastTime) > 500) {
                                        mBuilder.setContentText("正在下载...");
                                        // The long math runs before the int cast, e.g. 3,000,000
                                        // of 12,000,000 bytes gives 25.
                                        mBuilder.setProgress(100, (int) (len * 100 / total), false);
                                        updateNotification();
                                        mLastTime = cut;
                                    }
                                }

                                @Override
                                public void onSuccess(File file, Response<File> response) {
                                    super.onSuccess(file, response);
                                    mBuilder.setContentText("下载完成");
                                    // A zero maximum removes the progress bar from the
                                    // notification.
                                    mBuilder.setProgress(0, 0, false);
                                    mBuilder.setTicker("三毛游下载完成");
                                    updateNotification();
                                    updateTipsDialog.btn_update.setEnabled(true);
                                    // The same signature gate as the other install paths; a
                                    // rejected file is deleted.
                                    if (hasSameSignature(context, file)) {
                                        AppUtil.installApp(context, file);
                                    } else {
                                        file.delete();
                                    }
                                }

                                @Override
                                public void onFailure(HttpException e, Response<File> response) {
                                    super.onFailure(e, response);
                                    // The button text stays at its downloading label, and the
                                    // notification keeps its last progress.
                                    updateTipsDialog.btn_update.setEnabled(true);
                                }
                            }));
                }
            }
        });
    }


    /**
     * Static notification state shared by all instances and by the static updateNotification.
     */
    public static NotificationManagerCompat mNotificationManager;
    public static LocalBroadcastManager mLocalBroadcastManager;
    public static NotificationCompat.Builder mBuilder;
    /**
     * Time of the last progress refresh, used to throttle onLoading.
     */
    public static long mLastTime = 0;

    /**
     * Needs both mNotificationManager and mBuilder to be set, which only the update dialog's
     * download path does.
     */
    public static void updateNotification() {
        mNotificationManager.notify(1001, mBuilder.build());
    }

}
