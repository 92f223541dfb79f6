/*
 * Fetches offline package data for scenic spots and either hands it to a registered callback or
 * passes it to DownloadService, asking the user first when the device is not on Wi-Fi. getZipData
 * and downloadZip share the one CustomAlertDialog built in the constructor. Each gated call
 * replaces the dialog's listener, so a confirm runs the action of the most recent caller.
 * getScenicDownloadList merges ScenicZipDao rows with a list POSTed from the server, filters both
 * by what the file check finds on disk, and delivers the result through IGetZips. Some of those
 * deliveries come from a newly started background thread. iGetZips is read without a null check on
 * several of these paths, so setiGetZips belongs before getScenicDownloadList; iGetZip and
 * dialogInterface are optional.
 */
package com.bratetra.basecomponet.download.core;

import android.app.Activity;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.download.CustomAlertDialog;
import com.bratetra.basecomponet.download.DownloadService;
import com.bratetra.basecomponet.download.bean.AreaZip;
import com.bratetra.basecomponet.download.bean.DownloadListBean;
import com.bratetra.basecomponet.download.bean.DownloadRequestBean;
import com.bratetra.basecomponet.download.bean.DownloadScenicBean;
import com.bratetra.basecomponet.download.bean.ScenicZip;
import com.bratetra.basecomponet.download.bean.ScenicZipInfo;
import com.bratetra.basecomponet.download.database.ScenicZipDao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SmdownloadManager {

    private Activity activity;
    /**
     * Static, so every SmdownloadManager in the process shares it. getZipData prompts only while
     * it is 0 and increments it when it shows the dialog, so after the first prompt getZipData
     * never asks again, even if the user chose cancel; downloadZip does not read it.
     */
    public static int liuliangTipTime = 0;
    /**
     * Created once per manager with fixed text; the gated methods only swap its click listener
     * before showing it.
     */
    private CustomAlertDialog customAlertDialog;
    /**
     * When set, a successful scenic lookup goes to this callback instead of starting a download.
     */
    private IGetZip iGetZip;
    private IGetZips iGetZips;

    public void setiGetZips(IGetZips iGetZips) {
        this.iGetZips = iGetZips;
    }

    public void setiGetZip(IGetZip iGetZip) {
        this.iGetZip = iGetZip;
    }

    /**
     * The activity is the dialog's context and also the context for the SharedPreference cache
     * read and written by getScenicDownloadList.
     */
    public SmdownloadManager(Activity activity) {
        this.activity = activity;
        customAlertDialog = new CustomAlertDialog(this.activity);
        customAlertDialog.setAlertContentText("正在使用手机流量，是否下载?");
        customAlertDialog.setConfirmText("是");
        customAlertDialog.setCancelText("否");
    }

    /**
     * act is passed through unchanged to DownloadService; countryid goes into both the URL and the
     * body, and dest_id goes into the body as the scenic id.
     */
    public void getZipData(final String act, final int countryid, final int dest_id) {
        XLog.i("ycc", "gliualian==" + liuliangTipTime);
        // Example: on mobile data with the counter already at 1, the condition fails and the
        // request starts at once without asking. The same happens if the dialog is already on
        // screen.
        if (!NetUtils.isWifi() && !customAlertDialog.isShowing() && liuliangTipTime == 0) {                //当前不是在wifi状态下并且弹窗没有显示的做法
            customAlertDialog.setAlertDialogClickListener(new CustomAlertDialog.AlertDialogClickListener() {
                @Override
                public void clickConfirm() {
                    // Confirm runs the same request the Wi-Fi path would run. Cancel does nothing,
                    // but the counter has already been incremented, so later calls skip the
                    // prompt.
                    startDownload(act, countryid, dest_id);

                }

                @Override
                public void clickCancel() {
                }
            });
            liuliangTipTime++;
            customAlertDialog.show();
            // Returns so that nothing is requested until the user confirms.
            return;
        }
        startDownload(act, countryid, dest_id);
    }

    private void startDownload(final String act, int countryid, int dest_id) {
        // The country id is appended directly to the base URL, e.g. countryid 12 gives base +
        // "12", with no separator added here.
        String getUrl = APIURL.URL_DOWNLOAD_SCENIC() + countryid;
        DownloadRequestBean downloadRequestBean = new DownloadRequestBean();
        downloadRequestBean.setCountry_id(countryid);
        downloadRequestBean.setScenic_id(dest_id);
        // The empty braces create an anonymous subclass, which keeps DownloadScenicBean in the
        // generic superclass so the response type can be read at runtime.
        AbstractRequest<DownloadScenicBean> request = new JsonAbsRequest<DownloadScenicBean>(getUrl, downloadRequestBean) {
        };
        request.setHttpListener(new HttpListener<DownloadScenicBean>() {
            @Override
            public void onSuccess(DownloadScenicBean entity, Response<DownloadScenicBean> response) {
                super.onSuccess(entity, response);
                XLog.i("ycc", "gaogoaoow==111==" + response.toString());
                List<AreaZip> areaZips = entity.getResult().getArea_zips();
                // A null or empty area list only shows a toast; neither the callback nor a
                // download is triggered.
                if (areaZips == null || areaZips.size() < 1) {
                    ToastUtil.showLongToast(null, "获取离线包数据失败");
                } else {
                    if (iGetZip != null) {
                        iGetZip.onSuccess(entity);

                    } else {
                        // Without a callback, only the first zip of the first area is handed on,
                        // and any other areas or zips in the response are not used.
                        DownloadService.downloadScenicZip(act, areaZips.get(0).getZips().get(0));   //转为下载
                    }
                }

            }

            @Override
            public void onFailure(HttpException e, Response<DownloadScenicBean> response) {
                super.onFailure(e, response);
                // Logs the response text from the marker onward.
                int indexOf = response.toString().indexOf("model raw string");
                XLog.i("ycc", "gaogoaoow==222==" + response.toString().substring(indexOf));
            }

        });

        // Asynchronous: the method returns at once and the result arrives later in the listener
        // above.
        LiteHttpUtils.getInstance().executeAsync(request);
    }


    /**
     * Told about the user's choice by downloadZip. Both the dialog path and the direct path call
     * confirm before handing the zip to DownloadService.
     */
    private DialogInterface dialogInterface;

    public void setDialogInterface(DialogInterface dialogInterface) {
        this.dialogInterface = dialogInterface;
    }

    public interface DialogInterface {
        void confirm();

        void cancel();

    }

    /**
     * Unlike getZipData, this does not use the static counter, so on mobile data it prompts on
     * every call unless the dialog is already showing.
     */
    public void downloadZip(final String act, final ScenicZip zipData) {

        if (!NetUtils.isWifi() && !customAlertDialog.isShowing()) {                //当前不是在wifi状态下并且弹窗没有显示的做法
            customAlertDialog.setAlertDialogClickListener(new CustomAlertDialog.AlertDialogClickListener() {
                @Override
                public void clickConfirm() {
                    // The listener is notified first, then the download is handed on, keeping the
                    // same order as the direct path below.
                    if (dialogInterface != null)
                        dialogInterface.confirm();
                    DownloadService.downloadScenicZip(act, zipData);


                }

                @Override
                public void clickCancel() {
                    if (dialogInterface != null)
                        dialogInterface.cancel();
                }
            });
            customAlertDialog.show();
            return;
        }
        // Wi-Fi path, or the dialog is already open: confirm fires without any user choice.
        if (dialogInterface != null)
            dialogInterface.confirm();
        DownloadService.downloadScenicZip(act, zipData);
    }


    /**
     * 获得下载列表数据
     */
    public void getScenicDownloadList(final String action) {
        // Delivers the list cached under the per-user key, if one is saved. Because "all" is not
        // "delete", execution continues into the else branch below, so the caller can receive a
        // second, freshly built list afterward.
        if (action.equals("all")) {
            if (SharedPreference.getObject(activity, SharedPreference.SmdownloadManagerDownloadListBean + SharedPreference.getUserInfo().getUid()) != null) {
                iGetZips.onSuccess(action, (DownloadListBean) SharedPreference.getObject(activity, SharedPreference.SmdownloadManagerDownloadListBean + SharedPreference.getUserInfo().getUid()));
            }
        }
        if (action.equals("delete")) {
            // "delete" uses only local DAO rows: no file check and no network request, so rows
            // whose files are missing are still listed.
            ScenicZipDao.getInstance().queryFile("scenic", new ScenicZipDao.IGetScenicZipInfos() {
                @Override
                public void onSuccess(List<ScenicZipInfo> entity) {
                    DownloadListBean downloadListBean = new DownloadListBean();
                    List<ScenicZip> result = new ArrayList<>();
                    // With no rows, the bean is delivered without its result ever being set.
                    if (entity == null) {
                        iGetZips.onSuccess(action, downloadListBean);
                        XLog.i("ycc", "gaoagoopw-==222");
                    } else {
                        for (ScenicZipInfo scenicZipInfo : entity) {
                            result.add(SceniczipinfoToSceniczip(scenicZipInfo));
                        }
                        downloadListBean.setResult(result);
                        iGetZips.onSuccess(action, downloadListBean);
                    }

                }
            });
        } else {
            // Every action other than "delete", including "all" and "download", builds the local
            // downloaded list and then, when online, merges it with the server list.
            ScenicZipDao.getInstance().queryFile("scenic", new ScenicZipDao.IGetScenicZipInfos() {
                @Override
                public void onSuccess(List<ScenicZipInfo> entity) {
                    final DownloadListBean downloadListBean = new DownloadListBean();
                    List<ScenicZip> result = new ArrayList<>();
                    if (entity != null) {
                        for (ScenicZipInfo scenicZipInfo : entity) {
                            XLog.i("ycc", "sssidlw==" + scenicZipInfo.getScenicName() + "###" + scenicZipInfo.getScenicId());
                            // Only rows whose file check on the scenic id passes are kept. They
                            // are marked status 5 before conversion, so the list entries carry
                            // that status; rows that fail the check are dropped.
                            if (FileUtil.checkFile(scenicZipInfo.getScenicId())) {
                                scenicZipInfo.setDownloadStatus(5);   //已经下载
                                result.add(SceniczipinfoToSceniczip(scenicZipInfo));
                            }

                        }
                        downloadListBean.setResult(result);
                    }


                    //获得网络数据
                    if (!NetUtils.isConnected()) {
                        // Offline: the caller gets only the local list. If the DAO returned null,
                        // that list's result was never set.
                        iGetZips.onSuccess(action, downloadListBean);
                        return;
                    }
                    XLog.i("ycc", "sstttttw==111" + action);
                    // The access token travels both in the query string and, further down, in the
                    // JSON body.
                    String getListUrl = APIURL.URL_DOWNLOAD_LIST() + "?accessToken=" + EncryptionManager.getAccessToken();
                    DownloadRequestBean downloadRequestBean = new DownloadRequestBean();
                    //入参
                    AbstractRequest<DownloadListBean> request = new JsonAbsRequest<DownloadListBean>(getListUrl, downloadRequestBean) {
                    };
                    request.setMethod(HttpMethods.Post).setHttpListener(new HttpListener<DownloadListBean>() {
                        @Override
                        public void onSuccess(final DownloadListBean entity, Response<DownloadListBean> response) {
                            super.onSuccess(entity, response);
                            // A null response, a null result or a missing callback ends here
                            // without calling back at all.
                            if (entity != null && entity.getResult() != null && iGetZips != null) {
                                // The per-item DAO lookup returns its value directly, so the loop
                                // runs on a new thread. It keeps only server items with no local
                                // row for that scenic id, and the callback fires from that thread.
                                if (action.equals("download")) {
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            DownloadListBean downloadListBean1 = new DownloadListBean();
                                            List<ScenicZip> resultList = new ArrayList<>();
                                            for (ScenicZip scenicZip : entity.getResult()) {
                                                ScenicZipInfo info = ScenicZipDao.getInstance().queryByFileIdPrivate("scenic", scenicZip.getScenicId()
                                                );
                                                if (info == null) {
                                                    resultList.add(scenicZip);
                                                }
                                            }
                                            downloadListBean1.setResult(resultList);
                                            iGetZips.onSuccess(action, downloadListBean1);
                                        }
                                    }).start();

                                } else {
                                    XLog.i("ycc", "sstttttw==222");
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            XLog.i("ycc", "sstttttw==333");
                                            if (entity != null && entity.getResult() != null) {
                                                // Server items already present on disk are removed,
                                                // and then the local list (already marked status 5)
                                                // is appended. Example: server [A, B, C], B on disk,
                                                // local [B] gives [A, C, B].
                                                Iterator<ScenicZip> iterator = entity.getResult().iterator();     //将已经本地有数据的剔除
                                                while (iterator.hasNext()) {
                                                    ScenicZip scenicZip = iterator.next();
                                                    if (FileUtil.checkFile(scenicZip.getScenicId())) {
                                                        iterator.remove();
                                                    }
                                                }
                                                XLog.i("ycc", "sstttttw==444");
                                                entity.getResult().addAll(downloadListBean.getResult());         //将两个列表的数据整合起来存起来

                                            }
                                            XLog.i("ycc", "sstttttw==555" + entity.getResult().size());
                                            // Only a non-empty merged list is saved, under the
                                            // same per-user key the "all" branch reads. Both
                                            // branches deliver the same entity to the caller.
                                            if (entity.getResult().size() > 0) {    //有数据的时候才进行存储
                                                SharedPreference.saveObject(activity, entity, SharedPreference.SmdownloadManagerDownloadListBean + SharedPreference.getUserInfo().getUid());
                                                iGetZips.onSuccess(action, entity);
                                            } else {
                                                iGetZips.onSuccess(action, entity);

                                            }
                                        }
                                    }).start();
                                }
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, Response<DownloadListBean> response) {
                            super.onFailure(e, response);
                            int indexOf = response.toString().indexOf("model raw string");
                            XLog.i("ycc", "gaogoaoow==222==" + response.toString().substring(indexOf));
                        }

                    });
                    // This body carries the access token and is attached just before the request
                    // is sent.
                    BaseRequestBean bean = new BaseRequestBean();
                    bean.setAccessToken(EncryptionManager.getAccessToken());
                    request.setHttpBody(new JsonBody(bean));
                    LiteHttpUtils.getInstance().executeAsync(request);
                }
            });
        }

    }

    /**
     * 功能简述: 获取离线包之后的回调
     */
    public interface IGetZip {
        void onSuccess(DownloadScenicBean downloadScenicBean);
    }

    /**
     * 功能简述: 获取离线包列表后的回调，可以是"已经下载的列表",也可以是"所有的列表",也可以是 “待下载的列表"（没有下载过的列表）
     */
    public interface IGetZips {
        void onSuccess(String action, DownloadListBean downloadListBean);
    }

    /**
     * Copies the DAO row into the list bean: the download status becomes status and the original
     * file length becomes the zip size.
     */
    public ScenicZip SceniczipinfoToSceniczip(ScenicZipInfo scenicZipInfo) {
        ScenicZip scenicZip = new ScenicZip();
        scenicZip.setId(scenicZipInfo.getId());
        scenicZip.setScenicId(scenicZipInfo.getScenicId());
        scenicZip.setCountryId(scenicZipInfo.getCountryId());
        scenicZip.setCityId(scenicZipInfo.getCityId());
        scenicZip.setStatus(scenicZipInfo.getDownloadStatus());
        scenicZip.setScenicName(scenicZipInfo.getScenicName());
        scenicZip.setProgress(scenicZipInfo.getProgress());
        scenicZip.setCountryId(scenicZipInfo.getCountryId());
        scenicZip.setZipSize(scenicZipInfo.getOriginalFileLength());
        return scenicZip;
    }


}
