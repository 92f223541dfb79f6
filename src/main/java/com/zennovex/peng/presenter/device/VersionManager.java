/*
 * Asks the server whether a newer app build exists, then prompts the user, downloads the APK into
 * the app's external "app" folder, and starts the installer. checkUpdate sends the package name,
 * channel and "android" joined by underscores. A reply only counts when errorCode is "1" and
 * version_code parses to a number above the installed one. The static fields are shared by all
 * instances: isDownload gates background downloads, while mBuilder, mNotificationManager and
 * mLastTime carry the progress notification from the download callbacks into updateNotification.
 * Every download is first written to the APK name plus "temp" and renamed on success, so a file
 * under the plain name is taken to be a finished APK.
 */
package com.zennovex.peng.presenter.device;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.zennovex.peng.MyApplication;
import com.zennovex.peng.R;
import com.zennovex.peng.model.bean.request.CheckUpdateRequest;
import com.zennovex.peng.model.bean.response.CheckUpdateResponse;
import com.zennovex.peng.view.widget.customdialog.UpdateTipsDialog;

import java.io.File;

public class VersionManager {
    private Activity activity;
    /**
     * Set in onStart of a background download and cleared in onEnd. While it is true, downLoadApp
     * starts no second request.
     */
    public static boolean isDownload = false;
    public static boolean isShowDialog = true;
    /**
     * Created in showUpdateDialog's click handler. updateNotification reads this field and
     * mNotificationManager, so it may run only after both are assigned.
     */
    public static NotificationCompat.Builder mBuilder;
    /**
     * Time of the last progress refresh, used to limit notification updates to one per 500 ms. A
     * value of 0 means not yet set.
     */
    public static long mLastTime;
    public static NotificationManagerCompat mNotificationManager;
    public static LocalBroadcastManager mLocalBroadcastManager;

    /**
     * The activity is used by the no-argument checkUpdate, for the "latest version" toast, and as
     * the owner of UpdateTipsDialog.
     */
    public VersionManager(Activity activity) {
        this.activity = activity;
    }


    public void checkUpdateFirst() {
        // This delegates straight to checkUpdate() and adds no checks of its own.
        checkUpdate();
    }

    /**
     * 检测更新
     */
    public void checkUpdate() {
        // The installed version code to compare against. It is final so the async callback can
        // read it.
        final int versonCode = AppUtil.getVersionCode();
        final String pkg = activity.getPackageName();
        String channel = AnalyticsConfig.getChannel(activity);
        // The key sent to the server. For example, package "p" on channel "c" gives "p_c_android".
        CheckUpdateRequest request_requestbean = new CheckUpdateRequest(pkg + "_" + channel + "_android");
        JsonAbsRequest<CheckUpdateResponse> jsonObjectRequest = new JsonAbsRequest<CheckUpdateResponse>(APIURL.URL_CHECK_UPDATE(), request_requestbean) {
        };
        jsonObjectRequest.setHttpListener(new HttpListener<CheckUpdateResponse>() {
            @Override
            public void onSuccess(CheckUpdateResponse response, Response<CheckUpdateResponse> response2) {
                super.onSuccess(response, response2);
                if (response==null||!response.getErrorCode().equals("1")){
                    return;
                }

                XLog.i("检查更新返回数据", response.toString());
                final CheckUpdateResponse.Result result = response.getResult();
                // version_code arrives as a string and must parse as an int, since a non-numeric
                // value throws NumberFormatException. For example, "12" against an installed 11
                // goes down the update path, while an equal or lower value does nothing.
                if (result!=null&&Integer.parseInt(result.getVersion_code()) > versonCode) {
                    // A forced update opens a dialog that cannot be cancelled, on any network. An
                    // optional update asks nothing: on Wi-Fi it downloads in the background, and
                    // the install prompt only appears on a later call once the file exists.
                    if (result.getIs_force().equals("1"))//强制升级
                        showUpdateDialog(activity, result.getNote(), result.getUpgrade_url(),true);
                    else {
                        if (NetUtils.isWifi(activity)) {
                           downLoadApp(activity, result.getNote(), result.getUpgrade_url());
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<CheckUpdateResponse> response) {
                super.onFailure(e, response);
            }
        });
        // The request runs asynchronously, so this method returns before any callback fires.
        LiteHttpUtils.getInstance().executeAsync(jsonObjectRequest);
    }

    /**
     * 检测更新
     */
    public void checkUpdate(final Context context, final boolean isfirst) {
        // Same request as checkUpdate(), but is_force is ignored. A newer version opens a
        // cancelable dialog, and only on Wi-Fi.
        final int versonCode = AppUtil.getVersionCode();
        final String pkg = context.getPackageName();
        String channel = AnalyticsConfig.getChannel(context);
        CheckUpdateRequest request_requestbean = new CheckUpdateRequest(pkg + "_" + channel + "_android");
        JsonAbsRequest<CheckUpdateResponse> jsonObjectRequest = new JsonAbsRequest<CheckUpdateResponse>(APIURL.URL_CHECK_UPDATE(), request_requestbean) {
        };
        jsonObjectRequest.setHttpListener(new HttpListener<CheckUpdateResponse>() {
            @Override
            public void onSuccess(CheckUpdateResponse response, Response<CheckUpdateResponse> response2) {
                super.onSuccess(response, response2);
                if (response==null||!response.getErrorCode().equals("1")){
                    return;
                }
                XLog.i("检查更新返回数据", response.toString());
                final CheckUpdateResponse.Result result = response.getResult();
                if (result!=null&&Integer.parseInt(result.getVersion_code()) > versonCode) {
                    if (NetUtils.isWifi(context)) {
                        showUpdateDialog(context, result.getNote(), result.getUpgrade_url(), false);
                    }
                } else {
                    // With no newer version, the toast appears only when isfirst is false, so an
                    // automatic first check stays silent.
                    if (!isfirst) {
                        ToastUtil.showLongToast(activity, "已经是最新版本");
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<CheckUpdateResponse> response) {
                super.onFailure(e, response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(jsonObjectRequest);

    }

    /**
     * 下载app应用
     *
     * @param context
     * @param note
     * @param url
     */
    public static void downLoadApp(final Context context, final String note, final String url) {
        // apkName keeps the leading slash, e.g. ".../v2.apk" gives "/v2.apk", which is why it is
        // joined to the folder path with no separator. The url must contain a "/", because
        // lastIndexOf would return -1 and substring(-1) throws.
        int indexOf = url.lastIndexOf("/");
        final String apkName = url.substring(indexOf);
        File folder = context.getExternalFilesDir("app");
        // If a file with the final name already exists, an earlier download finished, so the
        // install dialog is shown and the network is skipped.
        if (folder.exists()) {
            File file = new File(context.getExternalFilesDir("app").getAbsolutePath() + apkName);
            if (file.exists()) {
                showInstallDialog(context, note, file);
                return;
            }
        }
        // Nothing new starts while a background download is already running, as tracked by
        // isDownload.
        if (!isDownload) {
            isShowDialog = true;
            LiteHttpUtils.getInstance().executeAsync(
                    new FileRequest(url, context.getExternalFilesDir("app").getAbsolutePath() + apkName + "temp")
                            .setHttpListener(new HttpListener<File>() {
                                @Override
                                public void onStart(AbstractRequest<File> request) {
                                    super.onStart(request);
                                    isDownload = true;
                                }

                                @Override
                                public void onSuccess(File response, Response<File> response2) {
                                    super.onSuccess(response, response2);
                                    // Renaming from the "temp" name to the final name marks the
                                    // download as complete. Only then will the exists() check
                                    // above find it, and no install is started here.
                                    response.renameTo(new File(context.getExternalFilesDir("app").getAbsolutePath() + apkName));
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
                                    // The flag is cleared in onEnd rather than onSuccess, so it
                                    // drops when the request finishes, not only when it succeeds.
                                    isDownload = false;
                                }

                                @Override
                                public void onLoading(AbstractRequest<File> request, long total, long len) {
                                    super.onLoading(request, total, len);
                                }
                            })
            );
        }
    }


    /**
     * 显示安装对话框
     *
     * @param context
     * @param note
     * @param response
     */
    public static void showInstallDialog(final Context context, final String note, final File response) {
        RelativeLayout customView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.new_update_dialog, null);
        // show() runs before setContentView because an AlertDialog sets up its own layout when
        // first shown, which would replace a view set earlier.
        final Dialog customDialog = new AlertDialog.Builder(context).create();
        customDialog.show();
        customDialog.getWindow().setContentView(customView);
        // A ColorDrawable with no color is transparent, so only the custom layout's own background
        // shows.
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        TextView tv_update_content = (TextView) customView.findViewById(R.id.tv_update_content);
        tv_update_content.setText(note);
        Button btn_install = (Button) customView.findViewById(R.id.btn_update);
        // Only the update button gets a listener here. Tapping it starts the installer for the
        // given file and then closes the dialog.
        btn_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtil.installApp(context, response);
                customDialog.dismiss();
            }
        });


    }


    /**
     * 显示更新提示dialog
     *
     * @param note
     */
    public void showUpdateDialog(final Context context, String note, final String url, Boolean isForce) {
        final int indexOf = url.lastIndexOf("/");
        // This is the same slash-prefixed name that downLoadApp builds, so both methods look for
        // the same file.
        final String apkName = url.substring(indexOf);
        XLog.i("apkName", apkName);
        final UpdateTipsDialog updateTipsDialog = new UpdateTipsDialog(activity);
        // For a forced update the dialog cannot be dismissed with back or outside taps. isForce is
        // unboxed here, so it must not be null.
        if(isForce) {updateTipsDialog.setCancelable(false);}
        updateTipsDialog.show();
        updateTipsDialog.setContent(note);
        updateTipsDialog.btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                File file = new File(context.getExternalFilesDir("app").getAbsolutePath() + apkName);
                // An already finished APK is installed at once. Otherwise the button text changes
                // and a download starts with a progress notification.
                if (file.exists()) {
                    AppUtil.installApp(context, file);
                } else {
                    updateTipsDialog.btn_update.setText("正在下载...");
                    // These are stored in static fields so updateNotification and the download
                    // callbacks can reach them.
                    mNotificationManager = NotificationManagerCompat.from(MyApplication.getContext());
                    mLocalBroadcastManager = LocalBroadcastManager.getInstance(context);
                    String str = "开始下载： ";
                    // 创建一个NotificationCompat.Builder对象
                    mBuilder = new android.support.v7.app.NotificationCompat.Builder(context);
                    // 设置Notification的各种属性
                    // 设置small icon
                    mBuilder.setSmallIcon(R.mipmap.ic_launcher)
                            // 设置ContentTitle和ContentText （可选）
                            .setContentTitle("景点讲解")
                            .setContentText("境外景点讲解神器")
                            // 设置进度条
                            .setProgress(100, 0, true)
                            // 设置通知栏滚动条 （可选）
                            .setTicker(str + "景点讲解");

                    // 正式显示通知
                    updateNotification();

                    LiteHttpUtils.getInstance().executeAsync(
                            new FileRequest(url, context.getExternalFilesDir("app").getAbsolutePath() + apkName + "temp")
                                    .setHttpListener(new HttpListener<File>(true, true, false) {
                                        @Override
                                        public void onLoading(AbstractRequest<File> request, long total, long len) {
                                            super.onLoading(request, total, len);
                                            // The first progress callback stores the current time,
                                            // so the first visible refresh comes at least 500 ms
                                            // later.
                                            if (mLastTime == 0) mLastTime = System.currentTimeMillis();
                                            long currentTime = System.currentTimeMillis();
                                            // Progress is len as a share of total, worked out in
                                            // long arithmetic. For example, 3,000,000 of
                                            // 12,000,000 bytes gives 25.
                                            if (currentTime - mLastTime > 500) {
                                                mBuilder.setContentText("正在下载...");
                                                // 100 是最大进度, false 表示进度非模糊
                                                mBuilder.setProgress(100, (int) (100 * len / total), false);
                                                // Every update reposts under the same notification
                                                // ID 1001, so the one entry is replaced rather than
                                                // a new one added.
                                                updateNotification();
                                                mLastTime = currentTime;
                                            }
                                        }

                                        @Override
                                        public void onSuccess(File response, Response<File> response2) {
                                            super.onSuccess(response, response2);
                                            mBuilder.setContentText("下载完成");
                                            // 移除进度条
                                            mBuilder.setProgress(0, 0, false);
                                            mBuilder.setTicker("景点讲解下载完成");
                                            updateNotification();
                                            File apk = new File(context.getExternalFilesDir("app").getAbsolutePath() + apkName);
                                            // The finished file is renamed from the "temp" name to
                                            // the final name before install, so a later tap on the
                                            // update button finds it and installs without
                                            // downloading again.
                                            response.renameTo(apk);
                                            AppUtil.installApp(context, apk);
                                        }

                                        @Override
                                        public void onFailure(HttpException e, Response<File> response) {
                                            super.onFailure(e, response);
                                        }
                                    })
                    );
                }
            }
        });

    }

    /**
     * 更新消息
     */
    public static void updateNotification() {
        // 然后直接设置通知
        mNotificationManager.notify(1001, mBuilder.build());
    }


}
