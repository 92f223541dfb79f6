/*
 * Runs download requests for scenic zips, AR ("cyrerix") files and audio items through an Android
 * Service. Static helpers build a ScenicZipInfo, look up or write its record through ScenicZipDao,
 * choose status 2 (start) or 3 (pause), and start this service with that status. onStartCommand
 * reads the status back and hands the item to the SmdownloadService created in onCreate. Each
 * helper uses its own extra key, and onStartCommand picks its branch by which key is present. A
 * connectivity receiver, registered in onCreate and unregistered in onDestroy, acts on the current
 * task held in the static SmdownloadService.downloadFileTask when the network drops or leaves
 * wifi.
 */
package com.bratetra.basecomponet.download;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;
import android.os.Process;

import com.google.gson.Gson;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.BaseComponetContext;
import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.common.bean.CityListenInfo;
import com.bratetra.basecomponet.common.bean.response.MuseumBean;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.download.bean.FmAlbumDBean;
import com.bratetra.basecomponet.download.bean.FmListenDBean;
import com.bratetra.basecomponet.download.bean.ScenicZip;
import com.bratetra.basecomponet.download.bean.ScenicZipInfo;
import com.bratetra.basecomponet.download.core.SmdownloadService;
import com.bratetra.basecomponet.download.database.FmAlbumDao;
import com.bratetra.basecomponet.download.database.FmListenDao;
import com.bratetra.basecomponet.download.database.ScenicZipDao;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class DownloadService extends Service {
    /**
     * Extra key for a scenic ScenicZipInfo, set by downloadScenicZip and read in the last branch
     * of onStartCommand, where the action string carries the status.
     */
    public static final String EXTRA_APP_INFO = "extra_app_info";
    /**
     * Extra key for an AR ScenicZipInfo, set by downloadARFile and routed by the second branch of
     * onStartCommand.
     */
    public static final String DOWNLOAD_AR_INFO = "download_ar";
    public static final String FILETYPE = "filetype";
    /**
     * Extra key for audio items sent by startService; onStartCommand checks it before the other
     * two keys, so an intent carrying it never reaches the scenic or AR branches.
     */
    public static final String DOWNLOADFILEBEAN = "downloadfilebean";

    public static final String FILETYPE_FM_MP3 = "filetype_fm_mp3";

    public static final String EXTRA_TAG = "extra_tag";
    /**
     * Single scenic id used for pause (3) in the scenic branch; it defaults to 0 and is replaced
     * by the id of any EXTRA_APP_INFO item.
     */
    public static final String INTENT_SCENICID = "INTENT_SCENICID";
    /**
     * Integer list of scenic ids to cancel, filled by deleteScenic and read when the action is
     * "4".
     */
    public static final String INTENT_SCENICIDS = "INTENT_SCENICIDS";


    private static final String TAG = DownloadService.class.getSimpleName();
    private MyReceiver receiver;

    /**
     * Created in onCreate, one per service instance; every branch of onStartCommand and the
     * receiver call through it, while the current task is read from a static field on
     * SmdownloadService.
     */
    private SmdownloadService smdownloadService;

    @Override
    public void onCreate() {
        super.onCreate();


        // Both objects exist before registerReceiver runs, since onReceive reads smdownloadService
        // as soon as a broadcast arrives.
        receiver = new MyReceiver();
        smdownloadService = new SmdownloadService();

        // 监听网络变化
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Branches are tried in order: DOWNLOADFILEBEAN with an int status, then DOWNLOAD_AR_INFO and
     * finally EXTRA_APP_INFO, where the status is the action string. Every path returns the
     * superclass's result.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        XLog.i("ycc", "Gwogkakakd==333==" + Process.myTid());
        // A null intent, which the system can pass when it restarts the service, is ignored.
        if (intent == null) return super.onStartCommand(intent, flags, startId);
        ScenicZipInfo fileInfo_fm = (ScenicZipInfo) intent.getSerializableExtra(DOWNLOADFILEBEAN);
        // Items sent by downloadFile arrive under DOWNLOADFILEBEAN with their status in the int
        // extra "action" rather than the action string, so they are routed first and return early.
        if (fileInfo_fm != null) {
            int downloadStatus_fm = intent.getIntExtra("action", -1);
            XLog.i("ycc", "gasaagw333==" + downloadStatus_fm);
            smdownloadService.setDownloadTask(downloadStatus_fm, fileInfo_fm);
            return super.onStartCommand(intent, flags, startId);
        }
        ScenicZipInfo fileInfo = (ScenicZipInfo) intent.getSerializableExtra(DOWNLOAD_AR_INFO);
        if (fileInfo != null) {
            String action_ar = intent.getAction();
            XLog.e("ar_fileInfo", new Gson().toJson(fileInfo));
            int fileId = 0;
            if (fileInfo != null) {
                fileId = fileInfo.getFileId();
            }
            // The action must parse as an int, as downloadARFile sends "2" or "3". For AR files
            // status 4 is only logged, and values not listed here do nothing.
            switch (Integer.parseInt(action_ar)) {
                case 2:
                    smdownloadService.downloadARFile(fileInfo);

                    break;
                case 4:
                    XLog.i("ycc", "edoactteoao=333=");
                    break;
                case 3:
                    XLog.i("ycc", "edppippua=111=" + fileId);
                    smdownloadService.pauseAR(fileId);
                    break;
                case 9:
                    smdownloadService.resumeAll();
                    break;
                case 10: // 全部取消
                    cancelAll();
                    break;
            }


        } else {
            String action = intent.getAction();
            ScenicZipInfo scenicZipInfo = (ScenicZipInfo) intent.getSerializableExtra(EXTRA_APP_INFO);
            XLog.i("ycc", "coainfo==222==" + new Gson().toJson(scenicZipInfo));
            // The id from an EXTRA_APP_INFO item wins over INTENT_SCENICID; only pause (3) uses
            // it.
            int scenicId = intent.getIntExtra(INTENT_SCENICID, 0);
            ArrayList<Integer> integers = intent.getIntegerArrayListExtra(INTENT_SCENICIDS);
            if (scenicZipInfo != null)
                scenicId = scenicZipInfo.getScenicId();
            // Unlike the AR branch, status 4 here cancels the whole INTENT_SCENICIDS list,
            // matching the intent that deleteScenic builds.
            switch (Integer.parseInt(action)) {
                case 2:
                    smdownloadService.downloadScenicZip(scenicZipInfo);
                    break;
                case 4:
                    XLog.i("ycc", "edoactteoao=333=");
                    smdownloadService.cancel(integers);
                    break;

                case 3:
                    XLog.i("ycc", "edppippua=111=");
                    smdownloadService.pause(scenicId);
                    break;
                case 9:
                    smdownloadService.resumeAll();
                    break;
                case 10: // 全部取消
                    cancelAll();
                    break;
            }

        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Returns a plain Binder with no methods, so bound clients get no interface; work arrives only
     * through startService.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(receiver);


    }


    private void cancelAll() {

    }

    private void resumeAutoPausedTasks() {

    }


    /**
     * Runs on each connectivity change. The two checks sit in separate try blocks, so an exception
     * in the first does not skip the second.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // When offline with a current task, calls updateStatus for type "fm" with id 0 and
                // status 3, then pauses the task. The static reference is kept, unlike in the
                // non-wifi case below.
                if (!NetUtils.isConnected() && smdownloadService.downloadFileTask != null) {
                    ScenicZipDao.getInstance().updateStatus("fm", 0, 3, null);
                    if (null != SmdownloadService.downloadFileTask)
                        SmdownloadService.downloadFileTask.pause();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try { // 非wifi网络下停止当前下载
                // On a connected non-wifi network the current task is paused, deleted and cleared
                // from the static field, then onDownloadWifiFalse runs.
                if (NetUtils.isConnected() && !NetUtils.isWifi() && smdownloadService.downloadFileTask != null) {
                    XLog.i("ycc", "goaogkdiidid==aaa000");
                    if (null != SmdownloadService.downloadFileTask) {
                        SmdownloadService.downloadFileTask.pause();
                        SmdownloadService.downloadFileTask.delete();
                        SmdownloadService.downloadFileTask = null;
                    }

                    smdownloadService.onDownloadWifiFalse();


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Deletes the external "scenics" folder, the one downloadScenicZip downloads into, on a new
     * thread so file I/O stays off the caller's thread.
     */
    private void deleteAllLoadedFiles() {
        new Thread() {
            @Override
            public void run() {
                FileUtil.delete(getExternalFilesDir("scenics"));
            }

            ;
        }.start();
    }


    /**
     * Asks the service to cancel the given scenic ids with action "4"; the list travels under
     * INTENT_SCENICIDS.
     */
    public static void deleteScenic(Activity act, ArrayList<Integer> selected_scenics) {
        XLog.i("ycc", "coanogll==111==" + new Gson().toJson(selected_scenics));
        Intent intent = new Intent(act, DownloadService.class);
        // 设置执行的任务
        intent.setAction("4");
        intent.putIntegerArrayListExtra(DownloadService.INTENT_SCENICIDS, selected_scenics);
        act.startService(intent);
    }


    /**
     * Static, so it lasts as long as the process; LinkedHashMap iterates in insertion order.
     */
    public static Map<Integer, ScenicZip> selected_scenic = new LinkedHashMap<>();

    /**
     * Fills a scenic ScenicZipInfo from the ScenicZip, then picks the status in the DAO callback:
     * a missing record is inserted and started (2), "toggle" on a record already at 2 pauses it
     * (3), and any other case starts it (2).
     */
    public static void downloadScenicZip(final String action, final ScenicZip scenicZip) {
        final ScenicZipInfo scenicZipInfo = new ScenicZipInfo();
        scenicZipInfo.setScenicId(scenicZip.getScenicId());
        scenicZipInfo.setFileType("scenic");
        scenicZipInfo.setCityId(scenicZip.getCityId());
        scenicZipInfo.setScenicName(scenicZip.getScenicName());
        scenicZipInfo.setVersionId(scenicZip.getVersionId());
        // The download URL is the host joined directly to the data path, with no separator added.
        scenicZipInfo.setUrl(scenicZip.getZpiHttpsHost() + scenicZip.getDataUrl());
        scenicZipInfo.setOriginalFileLength(scenicZip.getZipSize());
        scenicZipInfo.setFolder(BaseComponetContext.getApplication().getExternalFilesDir("scenics").getAbsolutePath());
        if (scenicZip.getDataUrl() != null) {
            // The file name is the text after the last '/', e.g. "data/zip/park.zip" gives
            // "park.zip". With no '/', lastIndexOf returns -1 and the whole string is kept.
            scenicZipInfo.setFileName(scenicZip.getDataUrl().substring(scenicZip.getDataUrl().lastIndexOf('/') + 1));
        }
        scenicZipInfo.setCountryId(scenicZip.getCountryId());
        ScenicZipDao.getInstance().queryByFileId("scenic", scenicZip.getScenicId(), new ScenicZipDao.IGetScenicZipInfo() {
            @Override
            public void onSuccess(ScenicZipInfo bean) {
                int finalDownloadstatus = 2;
                // A first-time download is inserted as new; existing records only get their status
                // updated. Both are written on this thread before the service starts, so the service
                // finds the record and no write of 2 lands after the task's own 5.
                if (bean == null) {
                    ScenicZipDao.getInstance().addPrivate(scenicZipInfo);
                    finalDownloadstatus = 2;
                } else {
                    // e.g. "toggle" on a record at 2 gives 3, and "toggle" on a record at 3 gives
                    // 2; any other action always gives 2.
                    if (action.equals("toggle") && 2 == bean.getDownloadStatus()) {
                        finalDownloadstatus = 3;
                    } else {
                        finalDownloadstatus = 2;
                    }
                    ScenicZipDao.getInstance().updateStatusPrivate("scenic", scenicZip.getScenicId(), finalDownloadstatus);
                }
                Intent intent = new Intent(BaseComponetContext.getApplication(), DownloadService.class);
                // 设置执行的任务

                intent.setAction(finalDownloadstatus + "");
                intent.putExtra(DownloadService.EXTRA_APP_INFO, scenicZipInfo);
                BaseComponetContext.getApplication().startService(intent);
            }
        });


    }


    /**
     * This is the same start and pause decision as downloadScenicZip, but for AR ("cyrerix") files
     * keyed by the museum id. A non-numeric id throws here.
     */
    public static void downloadARFile(final String action, final MuseumBean bean) {
        XLog.e("downloadARFile", new Gson().toJson(bean));
        final ScenicZipInfo fileInfo = new ScenicZipInfo();
        fileInfo.setFileId(Integer.parseInt(bean.getId()));
        fileInfo.setFileType("cyrerix");
        fileInfo.setScenicName(bean.getName());
        fileInfo.setVersionId(bean.getVersionId());
        fileInfo.setUrl(bean.getCyrerix_data_url());
        try {
            // The size arrives as a string; any value that fails to parse, including null, falls
            // back to 0.
            fileInfo.setOriginalFileLength(Long.parseLong(bean.getCyrerix_data_size_numeric()));
        } catch (Exception e) {
            fileInfo.setOriginalFileLength(0);
        }

        // Each museum id gets its own folder under FileUtil.AR_FOLDER.
        fileInfo.setFolder(new File(FileUtil.AR_FOLDER + bean.getId()).getAbsolutePath());
        if (bean.getCyrerix_data_url() != null) {
            fileInfo.setFileName(bean.getCyrerix_data_url().substring(bean.getCyrerix_data_url().lastIndexOf('/') + 1));
        }
        ScenicZipDao.getInstance().queryByFileId("cyrerix", Integer.parseInt(bean.getId()), new ScenicZipDao.IGetScenicZipInfo() {
            @Override
            public void onSuccess(ScenicZipInfo bean_inner) {
                int finalDownloadstatus = 2;
                if (bean_inner == null) {
                    ScenicZipDao.getInstance().add(fileInfo);
                    finalDownloadstatus = 2;
                } else {
                    if (action.equals("toggle") && 2 == bean_inner.getDownloadStatus()) {
                        finalDownloadstatus = 3;
                    } else {
                        finalDownloadstatus = 2;
                    }
                    ScenicZipDao.getInstance().updateStatus("cyrerix", Integer.parseInt(bean.getId()), finalDownloadstatus, null);
                }
                Intent intent = new Intent(BaseComponetContext.getApplication(), DownloadService.class);
                // 设置执行的任务

                intent.setAction(finalDownloadstatus + "");
                // Sent under DOWNLOAD_AR_INFO so the service takes its AR branch, where 2 starts
                // the download and 3 pauses by fileId.
                intent.putExtra(DownloadService.DOWNLOAD_AR_INFO, fileInfo);
                BaseComponetContext.getApplication().startService(intent);
            }
        });
    }


    /**
     * Called by startService right after the intent is sent, not when the download completes.
     */
    public interface IDownalodChange {
        public void onSuccess();
    }

    /**
     * Audio counterpart of the helpers above. The "fm" type needs a network, and its album details
     * are fetched when FileUtil.checkAlbum returns false. A background task then reads or writes
     * the record and picks a status, and the main thread either posts a non-wifi event or starts
     * the service.
     */
    public static void downloadFile(final Activity activity, final String action,
                                    final String fileType,
                                    final FmAudioItemBean fmAudioItemBean, String directMsg,
                                    final IDownalodChange iDownalodChange, final CityListenInfo cityListenInfo_inner) {
        // For "fm", being offline shows a toast and returns before any record is touched.
        if (fileType.equals("fm")) {
            if (!NetUtils.isConnected()) {
                ToastUtil.showLongToast(activity, "网络不可用,请检查您的网络设置");
                return;
            }
        }
        // directMsg is shown only for the "download" action and only when it is non-empty.
        if (action.equals("download") && directMsg != null && !directMsg.equals("")) {
            ToastUtil.showLongToast(activity, directMsg);
        }
        if (fileType.equals("fm") && !FileUtil.checkAlbum(fmAudioItemBean.getAlbum_id())) {
            // The album JSON is saved as albumDetail<albumId>.json in the album path. The download
            // goes ahead without waiting for it, and a failed fetch only calls the superclass.
            String url = APIURL.FMALBUM_DETAIL() + "?id=" + fmAudioItemBean.getAlbum_id();
            //加载专辑信息
            LiteHttpUtils.getInstance().executeAsync(new StringRequest(url).setHttpListener(new HttpListener<String>() {
                @Override
                public void onSuccess(String data, Response<String> response) {
                    super.onSuccess(data, response);
                    XLog.i("ycc", "Salbumxty==" + data);
                    FileUtil.writeFile(FileUtil.getAlbumPath(fmAudioItemBean.getAlbum_id()), "albumDetail" + fmAudioItemBean.getAlbum_id() + ".json", data);
                }

                @Override
                public void onFailure(HttpException e, Response<String> response) {
                    super.onFailure(e, response);
                }
            })); // 执行

        }
        XLog.i("ycc", "Gwoaogwoila==" + fmAudioItemBean.getIdx());
        final ScenicZipInfo scenicZipInfo = new ScenicZipInfo();
        scenicZipInfo.setIdx(fmAudioItemBean.getIdx());
        scenicZipInfo.setFileType(fileType);
        scenicZipInfo.setFileId(fmAudioItemBean.getId());
        scenicZipInfo.setParentId(fmAudioItemBean.getAlbum_id());
        scenicZipInfo.setUrl(fmAudioItemBean.getAudio_url());
        scenicZipInfo.setFolder(FileUtil.getAudioFolder(fmAudioItemBean.getAlbum_id(), fmAudioItemBean.getId()));
        if (scenicZipInfo.getUrl() != null) {
            scenicZipInfo.setFileName(scenicZipInfo.getUrl().substring(scenicZipInfo.getUrl().lastIndexOf('/') + 1));
            // The size is set only when a URL exists.
            scenicZipInfo.setOriginalFileLength((long) fmAudioItemBean.getAudio_size());
        }
        // The whole audio bean is stored in the record as JSON.
        scenicZipInfo.setJson(new Gson().toJson(fmAudioItemBean));
        if (cityListenInfo_inner != null)
            scenicZipInfo.setListenId(cityListenInfo_inner.getListenId());
        // Uses a new cached thread pool instead of the default serial executor, so this DAO work
        // does not queue behind other AsyncTasks.
        new AsyncTask<Integer, Void, ScenicZipInfo>() {

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected ScenicZipInfo doInBackground(Integer... params) {
                ScenicZipInfo bean = ScenicZipDao.getInstance().queryByFileIdPrivate(fileType, fmAudioItemBean.getId());
                int finalDownloadstatus = 2;
                if (bean == null) {

                    // A new "fm" record on connected non-wifi is stored as paused (3). The
                    // in-memory status is then reset to 2, so onPostExecute sees 2 and posts
                    // status 14 instead of starting the service.
                    scenicZipInfo.setDownloadStatus(fileType.equals("fm") && NetUtils.isConnected() && !NetUtils.isWifi() ? 3 : finalDownloadstatus);
                    ScenicZipDao.getInstance().addPrivate(scenicZipInfo);
                    scenicZipInfo.setDownloadStatus(finalDownloadstatus);

                    // A first download also records its parent: the listen entry when
                    // cityListenInfo_inner is given, otherwise the album.
                    if (cityListenInfo_inner != null) {
                        FmListenDBean fmListenDBean = new FmListenDBean();
                        fmListenDBean.setListenId(cityListenInfo_inner.getListenId());
                        fmListenDBean.setTitle(cityListenInfo_inner.getTitle());
                        FmListenDao.getInstance().add(fmListenDBean);
                    } else {// 加入专辑
                        FmAlbumDBean fmListenDBean = new FmAlbumDBean();
                        fmListenDBean.setAlbumId(fmAudioItemBean.getAlbum_id());
                        FmAlbumDao.getInstance().add(fmListenDBean);
                    }
                    finalDownloadstatus = 2;
                } else {
                    // "toggle" turns 2 into 3, and every other case gives 2. "pause" then forces 3
                    // and "delete" forces 4, overriding that result, so "delete" on a paused
                    // record gives 4.
                    int downloadStatus = bean.getDownloadStatus();
                    if (action.equals("toggle") && 2 == downloadStatus) {// 如果是开始状态，点击变成stop
                        finalDownloadstatus = 3;
                    } else {
                        finalDownloadstatus = 2;
                    }

                    if (action.equals("pause")) {// 手动暂停
                        finalDownloadstatus = 3;
                    }
                    if (action.equals("delete")) {
                        finalDownloadstatus = 4;
                    }

                    // "delete" removes the record. Any other status is written only on wifi or
                    // when it is 3, so a start over mobile data leaves the stored status as it
                    // was.
                    if (action.equals("delete")) {
                        ScenicZipDao.getInstance().deletePrivate(fileType, fmAudioItemBean.getId());
                    } else {
                        if ((NetUtils.isConnected() && NetUtils.isWifi()) || finalDownloadstatus == 3) {
                            ScenicZipDao.getInstance().updateStatusPrivate(fileType, fmAudioItemBean.getId(), finalDownloadstatus);
                        }
                    }


                    scenicZipInfo.setDownloadStatus(finalDownloadstatus);
                }
                // A request that ends paused stops the shared current task right away when that
                // task is this audio's; another audio's download goes on.
                if (scenicZipInfo.getDownloadStatus() == 3) {
                    if (null != SmdownloadService.downloadFileTask && SmdownloadService.downloadFileTask.getScenicZipInfo().getFileId() == fmAudioItemBean.getId())
                        SmdownloadService.downloadFileTask.pause();
                }


                return scenicZipInfo;
            }

            // Runs on the main thread. An "fm" start (2) on connected non-wifi is not sent; a
            // DownloadEvent with status 14, the file id and the type is posted instead. Pauses and
            // deletes still reach the service.
            @Override
            protected void onPostExecute(ScenicZipInfo scenicZipInfo) {
                if (fileType.equals("fm") && NetUtils.isConnected() && !NetUtils.isWifi() && scenicZipInfo.getDownloadStatus() == 2) {
                    DownloadEvent downloadEvent = new DownloadEvent();

                    downloadEvent.setFileId(scenicZipInfo.getFileId());
                    downloadEvent.setStatus(14);
                    downloadEvent.setFileType(scenicZipInfo.getFileType());
                    EventBus.getDefault().post(downloadEvent);
                    return;
                }
                XLog.i("ycc", "Gwogkakakd==222==" + Process.myTid());
                startService(activity, scenicZipInfo, iDownalodChange);
            }
        }
                .executeOnExecutor(Executors.newCachedThreadPool());


    }

    /**
     * Puts the status in an int extra named "action" and the item under DOWNLOADFILEBEAN, which is
     * what the first branch of onStartCommand reads. The callback then runs at once.
     */
    private static void startService(Activity activity, ScenicZipInfo scenicZipInfo, IDownalodChange iDownalodChange) {
        Intent intent = new Intent(activity, DownloadService.class);
        intent.putExtra("action", scenicZipInfo.getDownloadStatus());
        intent.putExtra(DownloadService.DOWNLOADFILEBEAN, scenicZipInfo);
        activity.startService(intent);
        if (iDownalodChange != null)
            iDownalodChange.onSuccess();
    }


}
