/*
 * Fetches offline package data for an Activity and starts or pauses downloads through
 * DownloadService, keeping each package's status in ScenicZipDao. getZipData and downloadZip save
 * their arguments in fields before checking Wi-Fi. Off Wi-Fi they show a confirmation dialog, and
 * its confirm button replays the last call from those fields, with pendingDownloadZip choosing
 * which call. A fetched package goes to IGetZip when one is set; otherwise download starts the
 * first zip of the first area. getDownloadList builds the package list from local database rows,
 * server data or both, depending on a type string, and passes it to IGetZips.
 */
package com.zennovex.peng.presenter.user;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.MyApplication;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.data.FileUtil;
import com.zennovex.peng.model.bean.db.ScenicZipInfo;
import com.zennovex.peng.model.bean.request.DownloadRequestBean;
import com.zennovex.peng.model.bean.response.AreaZip;
import com.zennovex.peng.model.bean.response.DownloadListBean;
import com.zennovex.peng.model.bean.response.DownloadScenicBean;
import com.zennovex.peng.model.bean.response.ScenicZip;
import com.zennovex.peng.model.dao.ScenicZipDao;
import com.zennovex.peng.presenter.download.DownloadService;
import com.zennovex.peng.view.widget.customdialog.CustomAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 下载manager
 */

public class DownloadZipManager {
    /**
     * Receives lists from getDownloadList; it must be set before that method runs, because the
     * local-only paths call it directly.
     */
    private IGetZips iGetZips;
    /**
     * When set, fetched package data is passed here and no download starts automatically.
     */
    private IGetZip iGetZip;
    /**
     * Used as the context for network checks, the dialog, toasts and every ScenicZipDao created
     * here.
     */
    private Activity activity;
    /**
     * Action string saved by downloadZip. Both the dialog replay and downloadZip's response
     * handler read it; getZipData never sets it.
     */
    private String action;
    /**
     * 提示是否下载
     */
    private CustomAlertDialog customAlertDialog;
    /**
     * 当前下载的项目，提供给再次下载
     */
    private int countryId, parentId;
    /**
     * 待确认的下载订单，提供给再次下载
     */
    private int orderId;
    /**
     * True after downloadZip and false after getZipData, so the dialog's confirm button repeats
     * whichever call came last.
     */
    private boolean pendingDownloadZip;

    public void setiGetZips(IGetZips iGetZips) {
        this.iGetZips = iGetZips;
    }

    public void setiGetZip(IGetZip iGetZip) {
        this.iGetZip = iGetZip;
    }

    /**
     * 初始化提示框
     */
    private void initTipDialog() {
        // Built once in the constructor, so the Activity field must already be set.
        customAlertDialog = new CustomAlertDialog(activity, MyApplication.getContext().getResources().getDisplayMetrics());
        customAlertDialog.setAlertContentText(R.string.can_be_continue_without_wifi);
        customAlertDialog.setConfirmText(R.string.confirm);
        customAlertDialog.setCancelText(R.string.cancel);
        customAlertDialog.setAlertDialogClickListener(new CustomAlertDialog.AlertDialogClickListener() {
            @Override
            public void clickConfirm() {
                if (pendingDownloadZip) {
                    // Replays downloadZip with the saved action, order and ids.
                    downloadZip(action, orderId, countryId, parentId);
                } else {
                    // getZipData's own action argument is not saved, so the replay always passes
                    // the literal "download".
                    getZipData("download", countryId, parentId);
                }
            }

            // Cancel does nothing, so the deferred request is dropped.
            @Override
            public void clickCancel() {
            }
        });
    }

    public DownloadZipManager(Activity activity) {
        this.activity = activity;
        // Must run after the activity is stored, because the dialog is built with it.
        initTipDialog();
    }

    /**
     * 获取离线包信息
     *
     * @param countryId
     * @param parentId
     */
    public void getZipData(String act, final int countryId, final int parentId) {
        //判断wifi是否连接
        this.pendingDownloadZip = false;
        // Saved so that a confirm on the dialog can repeat this request.
        this.countryId = countryId;
        this.parentId = parentId;
        // Off Wi-Fi with the dialog hidden, nothing is sent and the dialog is shown instead. If
        // the dialog is already showing, or Wi-Fi is connected, the request goes out at once.
        if (!NetUtils.isWifi(activity) && !customAlertDialog.isShowing()) {
            customAlertDialog.show();
        } else {
            // The country id is both appended to the URL and sent in the JSON body, along with the
            // scenic id.
            String url = APIURL.URL_DOWNLOAD_SCENIC() + countryId;
            DownloadRequestBean downloadRequestBean = new DownloadRequestBean();
            downloadRequestBean.setCountry_id(countryId);
            downloadRequestBean.setScenic_id(parentId);
            // The empty braces create an anonymous subclass, which keeps the generic response type
            // available to the library for parsing.
            final JsonAbsRequest<DownloadScenicBean> downloadListsRequest = new JsonAbsRequest<DownloadScenicBean>(url, downloadRequestBean) {
            };
            downloadListsRequest.setHttpListener(new HttpListener<DownloadScenicBean>() {
                @Override
                public void onSuccess(DownloadScenicBean downloadScenicBean, Response<DownloadScenicBean> response) {
                    super.onSuccess(downloadScenicBean, response);
                    XLog.i("ycc", "gaogoaoow==111==" + response.toString());
                    // Only the area list of the result is inspected; a response with no areas
                    // shows a failure toast.
                    List<AreaZip> areaZips = downloadScenicBean.getResult().getArea_zips();
                    if (areaZips != null && areaZips.size() >= 1) {
                        if (iGetZip != null) {
                            iGetZip.onSuccess(downloadScenicBean);
                        } else {
                            // Uses this call's act argument, captured by the listener. Only the
                            // first zip of the first area is downloaded.
                            download(act, areaZips.get(0).getZips().get(0));
                        }
                    } else {
                        ToastUtil.showLongToast(activity, "获取离线包数据失败");
                    }
                }

                @Override
                public void onFailure(HttpException e, Response<DownloadScenicBean> response) {
                    super.onFailure(e, response);
                    // Logs only the part of the response text from the "model raw string" marker
                    // onward.
                    int i = response.toString().indexOf("model raw string");
                    String ss = response.toString().substring(i);
                    XLog.i("ycc", "gaogoaoow==222==" + ss);
                }
            });
            // Runs asynchronously; the outcome arrives later in the listener above.
            LiteHttpUtils.getInstance().executeAsync(downloadListsRequest);
        }
    }

    /**
     * 下载离线包
     *
     * @param orderId
     * @param countryId
     * @param parentId
     */
    public void downloadZip(String act, int orderId, final int countryId, final int parentId) {
        // The action, order id and flag are saved before the Wi-Fi check so that the dialog's
        // confirm can replay this exact call.
        action = act;
        this.orderId = orderId;
        this.pendingDownloadZip = true;
        //判断wifi是否连接
        this.countryId = countryId;
        this.parentId = parentId;
        if (!NetUtils.isWifi(activity) && !customAlertDialog.isShowing()) {
            customAlertDialog.show();
        } else {
            // Same flow as getZipData, but it uses the download-list URL and also sends the order
            // id.
            String url = APIURL.URL_DOWNLOAD_LIST() + countryId;
            DownloadRequestBean downloadRequestBean = new DownloadRequestBean();
            downloadRequestBean.setOrder_id(orderId);
            downloadRequestBean.setCountry_id(countryId);
            downloadRequestBean.setScenic_id(parentId);
            final JsonAbsRequest<DownloadScenicBean> downloadListsRequest = new JsonAbsRequest<DownloadScenicBean>(url, downloadRequestBean) {
            };
            downloadListsRequest.setHttpListener(new HttpListener<DownloadScenicBean>() {
                @Override
                public void onSuccess(DownloadScenicBean downloadScenicBean, Response<DownloadScenicBean> response) {
                    super.onSuccess(downloadScenicBean, response);
                    XLog.i("ycc", "gaogoaoow==111==" + response.toString());
                    List<AreaZip> areaZips = downloadScenicBean.getResult().getArea_zips();
                    if (areaZips != null && areaZips.size() >= 1) {
                        if (iGetZip != null) {
                            iGetZip.onSuccess(downloadScenicBean);
                        } else {
                            // Reads the action field, not the argument, so a later call made
                            // before this response arrives changes the action used here.
                            download(action, areaZips.get(0).getZips().get(0));
                        }
                    } else {
                        ToastUtil.showLongToast(activity, "获取离线包数据失败");
                    }
                }

                @Override
                public void onFailure(HttpException e, Response<DownloadScenicBean> response) {
                    super.onFailure(e, response);
                    int i = response.toString().indexOf("model raw string");
                    String ss = response.toString().substring(i);
                    XLog.i("ycc", "gaogoaoow==222==" + ss);
                }
            });
            LiteHttpUtils.getInstance().executeAsync(downloadListsRequest);
        }
    }

    /**
     * With "delete", it returns only the local database rows. Any other value shows local packages
     * that are present on disk, and when connected it also merges in the server list. dataType
     * must be non-null.
     */
    public void getDownloadList(final String dataType) {
        if (dataType.equals("delete")) {
            ScenicZipDao scenicZipDao = new ScenicZipDao(activity);
            // A null query result produces an empty bean whose result list is never set.
            List<ScenicZipInfo> scenicZipInfos = scenicZipDao.query();
            DownloadListBean downloadListBean = new DownloadListBean();
            List<ScenicZip> result = new ArrayList<>();
            if (scenicZipInfos == null) {
                iGetZips.onSuccess(downloadListBean);
                XLog.i("ycc", "gaoagoopw-==222");
            } else {
                for (ScenicZipInfo scenicZipInfo : scenicZipInfos) {
                    // Each database row is converted to the display bean.
                    result.add(SceniczipinfoToSceniczip(scenicZipInfo));
                }
                downloadListBean.setResult(result);
                iGetZips.onSuccess(downloadListBean);
                XLog.i("ycc", "gaoagoopw-==333");
            }
        } else {
            // The local rows kept here are only those whose files pass FileUtil.checkFile. They
            // are marked status 5, which getScenicZipInfo treats as needing no progress refresh.
            final ScenicZipDao scenicZipDao = new ScenicZipDao(activity);
            List<ScenicZipInfo> scenicZipInfos = scenicZipDao.query();
            final DownloadListBean downloadListBean = new DownloadListBean();
            List<ScenicZip> result = new ArrayList<>();
            if (scenicZipInfos != null) {
                for (ScenicZipInfo scenicZipInfo : scenicZipInfos) {
                    XLog.i("ycc", "sssidlw==" + scenicZipInfo.getScenicName() + "###" + scenicZipInfo.getScenicId());
                    if (FileUtil.checkFile(scenicZipInfo.getScenicId())) {
                        scenicZipInfo.setDownloadStatus(5);
                        result.add(SceniczipinfoToSceniczip(scenicZipInfo));
                    }
                }
                downloadListBean.setResult(result);
            }
            // Without a connection, the caller gets only the local on-disk list.
            if (!NetUtils.isConnected(activity)) {
                iGetZips.onSuccess(downloadListBean);
            } else {
                // The access token goes in both the query string and the JSON body set below.
                String url = APIURL.URL_DOWNLOAD_LIST() + "?accessToken=" + EncryptionManager.getAccessToken();
                DownloadRequestBean downloadRequestBean = new DownloadRequestBean();
                JsonAbsRequest<DownloadListBean> downloadListsRequest = new JsonAbsRequest<DownloadListBean>(url, downloadRequestBean) {
                };
                downloadListsRequest.setMethod(HttpMethods.Post).setHttpListener(new HttpListener<DownloadListBean>() {
                    @Override
                    public void onSuccess(DownloadListBean listBean, Response<DownloadListBean> response) {
                        super.onSuccess(listBean, response);
                        // A response with no list or result, or with no callback set, is dropped
                        // silently.
                        if (listBean != null && listBean.getResult() != null && iGetZips != null) {
                            // "download" keeps only server entries that have no database row at
                            // all. For example, if the server returns A and B and only A has a
                            // row, the caller gets just B.
                            if (dataType.equals("download")) {
                                XLog.i("ycc", "gaogtaoaoow==111==");
                                ScenicZipDao scenicZipDao1 = new ScenicZipDao(activity);
                                DownloadListBean downloadListBean1 = new DownloadListBean();
                                List<ScenicZip> result = new ArrayList<ScenicZip>();
                                for (ScenicZip scenicZip : listBean.getResult()) {
                                    ScenicZipInfo scenicZipInfo = scenicZipDao1.queryByScenicId(scenicZip.getScenicId());
                                    if (scenicZipInfo == null) {
                                        XLog.i("ycc", "gaogtaoaoow==bbb==" + scenicZip.getScenicName());
                                        result.add(scenicZip);
                                    }
                                }
                                downloadListBean1.setResult(result);
                                XLog.i("ycc", "gaogtaoaoow==333==" + new Gson().toJson(downloadListBean1));
                                iGetZips.onSuccess(downloadListBean1);
                            } else {
                                // Other types drop server entries that have both a database row
                                // and a file on disk, then append the local on-disk list. For
                                // example, if the server returns A and B and A is complete
                                // locally, the result is B followed by local A.
                                if (listBean != null && listBean.getResult() != null) {
                                    // 排除已经下载完成的列表
                                    Iterator<ScenicZip> iterator = listBean.getResult().iterator();
                                    while (iterator.hasNext()) {
                                        ScenicZip scenicZip = iterator.next();
                                        // Uses the DAO from the enclosing method, which is why it
                                        // is declared final.
                                        ScenicZipInfo scenicZipInfo = scenicZipDao.queryByScenicId(scenicZip.getScenicId());
                                        if (scenicZipInfo != null && FileUtil.checkFile(scenicZip.getScenicId())) {
                                            iterator.remove();
                                        }
                                    }
                                    listBean.getResult().addAll(downloadListBean.getResult());
                                }
                                iGetZips.onSuccess(listBean);
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<DownloadListBean> response) {
                        super.onFailure(e, response);
                        int i = response.toString().indexOf("model raw string");
                        String ss = response.toString().substring(i);
                        XLog.i("ycc", "gaogoaoow==222==" + ss);
                    }
                });
                BaseRequestBean baseRequestBean = new BaseRequestBean();
                baseRequestBean.setAccessToken(EncryptionManager.getAccessToken());
                // The body must be set before executeAsync; it carries the same token as the URL.
                downloadListsRequest.setHttpBody(new JsonBody(baseRequestBean));
                LiteHttpUtils.getInstance().executeAsync(downloadListsRequest);
            }
        }
    }

    /**
     * Copies a database row into the list bean. The download status becomes status, and the
     * original file length becomes the zip size.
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

    /**
     * 开始下载或者暂停
     *
     * @param scenicZip
     */
    public void download(String action, ScenicZip scenicZip) {
        // Builds the row handed to the service. Its URL is host plus data path, and its folder is
        // the app's external "scenics" directory.
        ScenicZipInfo scenicZipInfo = new ScenicZipInfo();
        scenicZipInfo.setScenicId(scenicZip.getScenicId());
        scenicZipInfo.setCityId(scenicZip.getCityId());
        scenicZipInfo.setScenicName(scenicZip.getScenicName());
        scenicZipInfo.setVersionId(scenicZip.getVersionId());
        scenicZipInfo.setUrl(scenicZip.getZpiHttpsHost() + scenicZip.getDataUrl());
        scenicZipInfo.setOriginalFileLength(scenicZip.getZipSize());
        scenicZipInfo.setFolder(MyApplication.getContext().getExternalFilesDir("scenics").getAbsolutePath());
        if (scenicZip.getDataUrl() != null)
            scenicZipInfo.setFileName(scenicZip.getDataUrl().substring(scenicZip.getDataUrl().lastIndexOf('/') + 1));
        scenicZipInfo.setCountryId(scenicZip.getCountryId());

        // 初始化Intent
        Intent intent = new Intent(MyApplication.getContext(), DownloadService.class);
        // The stored row, not the new one, decides whether this is a start or a pause.
        ScenicZipInfo scenicZipInfo2 = getScenicZipInfo(scenicZip.getScenicId());
        // The action code is 2 by default and becomes 3 only when action is "toggle" and the
        // stored status is 2. For example, toggling a row stored as 2 sends 3, while any other
        // action sends 2.
        int downloadAction = 2;
        if (action.equals("toggle") && scenicZipInfo2 != null && scenicZipInfo2.getDownloadStatus() == 2) {
            downloadAction = 3;
            XLog.i("ycc", "gwolglaas==" + action + "###" + scenicZipInfo2.getDownloadStatus() + "###" + scenicZipInfo2.getScenicName());
        }
        // The code is sent as the Intent action string, for example "2".
        intent.setAction("" + downloadAction);
        ScenicZipDao scenicZipDao = new ScenicZipDao(activity);
        // The database status is set to the same code before the service starts. That way a first
        // toggle stores 2 and the next toggle sends 3.
        scenicZipDao.updateStatus(scenicZip.getScenicId(), downloadAction);
        // The service receives the newly built row, not the stored one.
        intent.putExtra("extra_app_info", scenicZipInfo);
        MyApplication.getContext().startService(intent);
    }


    /***
     * <p>获取离线包信息</p>
     *
     * @return
     */
    public ScenicZipInfo getScenicZipInfo(int parentId) {
        // Returns null when no row exists. For rows whose status is not 5, it refreshes the loaded
        // length from the file at folder + "/" + fileName, using 0 if that file is missing.
        ScenicZipDao scenicZipDao = new ScenicZipDao(activity);
        ScenicZipInfo scenicZipInfo = scenicZipDao.queryByScenicId(parentId);
        if (scenicZipInfo == null) {
            scenicZipInfo = null;
        } else {
            // 刷新当前进度
            if (scenicZipInfo.getDownloadStatus() != 5) {
                File cacheFile = new File(scenicZipInfo.getFolder() + "/" + scenicZipInfo.getFileName());
                if (cacheFile.exists()) {
                    scenicZipInfo.setLoadedFileLength(cacheFile.length());
                } else {
                    scenicZipInfo.setLoadedFileLength(0);
                }
            }
        }
        return scenicZipInfo;
    }

    /**
     * Callback for package lists produced by getDownloadList.
     */
    public interface IGetZips {
        void onSuccess(DownloadListBean downloadListBean);
    }

    /**
     * Callback for the package data fetched by getZipData or downloadZip.
     */
    public interface IGetZip {
        void onSuccess(DownloadScenicBean downloadScenicBean);
    }
}
