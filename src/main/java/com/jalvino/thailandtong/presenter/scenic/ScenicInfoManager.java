/*
 * Loads and prepares data for one scenic area, keyed by parentId. Museum info, comments and praise
 * go out as asynchronous HTTP requests, and each result is handed to its listener. getScenicDetail
 * first asks ScenicManager whether the area is unlocked, then loads the guide detail on a
 * background thread. That load tries the offline JSON, then ACache, then the network. The result
 * is flattened into broadcast points that carry lock flags and decrypted audio, remote URLs are
 * swapped for downloaded local files, and the bean reaches ISpot on the main thread. parentId,
 * unLock and spot_detail_url are shared fields that this chain writes and later steps read.
 */
package com.jalvino.thailandtong.presenter.scenic;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.jalvino.thailandtong.component.utils.base.ACache;
import com.jalvino.thailandtong.model.bean.response.AudioBean;
import com.jalvino.thailandtong.model.bean.response.BroadCastPointBean;
import com.jalvino.thailandtong.model.bean.response.CommentResponse;
import com.jalvino.thailandtong.model.bean.response.GoodInfo;
import com.jalvino.thailandtong.model.bean.response.GuiderBean;
import com.jalvino.thailandtong.model.bean.response.MuseumResponse;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailResponseBean;
import com.jalvino.thailandtong.model.bean.response.ScenicSpotsBean;
import com.jalvino.thailandtong.model.bean.response.SpotDetailResponse;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.DESUtil;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.download.zip.ZipUtil;
import com.bratetra.basecomponet.showBigPhoto.PicBean;
import com.zennovex.peng.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import net.lingala.zip4j.exception.ZipException;

/**
 * Describe: 景点管理
 */
public class ScenicInfoManager {

    private String scenicPrice;
    /**
     * Becomes true when the unlock callback reports true, or when checkFreeScenic finds a zero
     * sell price. getSpotData then unlocks every point, and onPostExecute copies the flag into the
     * GuiderBean.
     */
    private Boolean unLock = false;
    private Activity activity;
    /**
     * Overwritten by getScenicDetail and loadDetailData. It picks the offline JSON path, the
     * detail URL, the secret.zip location and the FileUtil.checkFile lookup.
     */
    int parentId;
    /**
     * Empty until loadDetailData fills it. It is both the request URL in loadNetData and the
     * ACache key for reading and writing, so those steps only work after loadDetailData has set
     * it.
     */
    String spot_detail_url = "";
    /**
     * Receives the finished GuiderBean in onPostExecute. If it is null, the loaded result is
     * dropped.
     */
    ISpot iSpot;

    /**
     * getScenicInfo calls this without a null check, so set it through setiMuseum before that
     * request completes.
     */
    MuseumManager.IMuseum iMuseum;

    /**
     * getScenicCommentandpic calls this without a null check, so set it through setiComment first.
     */
    IComment iComment;

    IPraise iPraise;

    /**
     * Absolute path of the app's external "scenics" folder, or null when that folder can't be
     * obtained. loadOfflineData and cutNetDataToLocalData return early when it is empty.
     */
    private String offlineDir;

    //景点根路径
    String rootDirPath;

    /**
     * If external storage is not available, offlineDir stays null. The rootDirPath line builds on
     * offlineDir, so rootDirPath is only usable when offlineDir is set.
     */
    public ScenicInfoManager(Activity activity, int parentId) {
        this.activity = activity;
        this.parentId = parentId;
        if (activity.getExternalFilesDir("scenics") != null) {
            offlineDir = this.activity.getExternalFilesDir("scenics").getAbsolutePath();
        } else {
            // Only a toast is shown; construction goes on with offlineDir null.
            ToastUtil.showLongToast(this.activity, R.string.can_not_get_starage_state);
        }
        rootDirPath = offlineDir + "/scenic/" + this.parentId;
    }


    public void getScenicInfo(final String id) {
        // When offline, the method returns with no callback, so the listener hears nothing.
        if (!NetUtils.isConnected()) {
            ToastUtil.showLongToast(activity, R.string.network_unusable);
            return;
        }

        String url;
        BaseRequestBean param = new BaseRequestBean();
        url = APIURL.URL_SCENIC_BASE_INFO() + "?id=" + id;

        // The empty braces make an anonymous subclass, which records MuseumResponse as its generic
        // superclass type.
        JsonAbsRequest<MuseumResponse> request = new JsonAbsRequest<MuseumResponse>(url, param) {
        };

        request.setHttpListener(new HttpListener<MuseumResponse>() {
            @Override
            public void onSuccess(MuseumResponse data, Response<MuseumResponse> response) {
                super.onSuccess(data, response);

                // Only success reaches the listener; failure and end just defer to super, so a
                // failed request gives no callback.
                iMuseum.onSuccess(data);

            }

            @Override
            public void onFailure(HttpException e, Response<MuseumResponse> response) {
                super.onFailure(e, response);
            }

            @Override
            public void onEnd(Response<MuseumResponse> response) {
                super.onEnd(response);
            }
        });

        LiteHttpUtils.getInstance().executeAsync(request);
    }

    public void setiMuseum(MuseumManager.IMuseum iMuseum) {
        this.iMuseum = iMuseum;
    }

    /**
     * 在android 3.0之后要求访问网络操作要放到子线程中去执行，如果放到了主线程中就会报NetWorkOnMainThreadException的错误
     */
    private GuiderBean loadNetData(int scenic) {
        BaseRequestBean param = new BaseRequestBean();
        // The URL comes from spot_detail_url, not from the argument, so loadDetailData must set it
        // first. The call below blocks, which is fine because loadDetailData runs inside
        // doInBackground.
        JsonAbsRequest absRequest = new JsonAbsRequest<SpotDetailResponse>(spot_detail_url, param) {
        };
        // This is a synchronous request and must not run on the main thread. A null response gives
        // null, and so does a response with no nested result.
        SpotDetailResponse data = LiteHttpUtils.getInstance().get(absRequest);
        if (data != null && data.getResult() != null && data.getResult().getScenic_info() != null) {
            // Unwraps result, then scenic_info, then its result, to reach the GuiderBean.
            return data.getResult().getScenic_info().getResult();
        }
        return null;
    }

    public void setiSpot(ISpot iSpot) {
        this.iSpot = iSpot;
    }

    private void unLockSpots(GuiderBean data) {

        // Replaces the bean's broadcast point list with the flattened, lock-marked list.
        data.setBroadCastPointBeans(getSpotData(data));
    }

    private List<BroadCastPointBean> getSpotData(GuiderBean guiderBean) {
        List<ScenicSpotsBean> spots = guiderBean.getSpots();
        boolean isUnLock = false;
        // Either condition unlocks every point, whatever each spot's can_listen says.
        if (FileUtil.checkFile(parentId) || unLock) {
            // 已下载或已解锁
            isUnLock = true;
        }
        // One DESUtil instance serves every decryption in this pass.
        DESUtil desUtil = new DESUtil();

        List<BroadCastPointBean> broadCastPointBeans = new ArrayList<>();
        try {
            // Flattens spots into their broadcast points, in order. A point with no pictures is
            // never added, so the result can be shorter than the total point count.
            for (ScenicSpotsBean spotsBean : spots) {
                String spotName = spotsBean.getName();
                List<BroadCastPointBean> broadcast_pointsBeanList = spotsBean.getBroadcast_points();
                for (BroadCastPointBean pointBean : broadcast_pointsBeanList) {

                    if (pointBean.getPics() != null && pointBean.getPics().size() >= 1) {
                        // The first picture takes the spot's name as its caption.
                        pointBean.getPics().get(0).setName(spotName);
                        pointBean.setFromGuider(true);

                        /**
                         * 给景点广播在添加上某个景区的属性
                         */
                        pointBean.setCan_listen(spotsBean.getCan_listen());

                        // When nothing unlocks the area, the spot decides. With can_listen 1 the
                        // point is open; with can_listen 0 it is locked.
                        if (isUnLock) {
                            pointBean.setIsLock(false);
                        } else {
                            if (spotsBean.getCan_listen() == 1) {
                                pointBean.setIsLock(false);

                            } else {
                                pointBean.setIsLock(true);
                            }
                        }

                        // can_listen为0时音频地址是加密的，需要解密
                        if (pointBean.getCan_listen() == 0) {
                            // Audio URLs of non-listenable points are replaced in place with their
                            // decrypted form.
                            List<AudioBean> audios = pointBean.getAudios();
                            for (AudioBean audio : audios) {
                                audio.setAudio_url(desUtil.decrypt(audio.getAudio_url()));
                            }
                        }

                        pointBean.setMustLis(spotsBean.getMust_listen() == 1 ? true : false);

                        broadCastPointBeans.add(pointBean);
                    }
                }
            }

        } catch (Exception e) {
            // Any exception, such as a null spot list or a null audio list, ends the loop. The
            // method then returns only the points gathered so far, which is an empty list when
            // spots is null.
            e.printStackTrace();
        }

        return broadCastPointBeans;
    }

    /**
     * Same flattening as the private overload, but the caller sets the unlock state. An isUnLock
     * of 1 opens every point; any other value falls back to each spot's can_listen. Neither
     * checkFile nor the unLock field is read here.
     */
    public List<BroadCastPointBean> getSpotData(List<ScenicSpotsBean> spots, int isUnLock) {
        DESUtil desUtil = new DESUtil();
        List<BroadCastPointBean> broadCastPointBeans = new ArrayList<>();
        try {
            for (ScenicSpotsBean spotsBean : spots) {
                String spotName = spotsBean.getName();
                List<BroadCastPointBean> broadcast_pointsBeanList = spotsBean.getBroadcast_points();
                for (BroadCastPointBean pointBean : broadcast_pointsBeanList) {

                    if (pointBean.getPics() != null && pointBean.getPics().size() >= 1) {
                        pointBean.getPics().get(0).setName(spotName);
                        pointBean.setFromGuider(true);

                        /**
                         * 给景点广播在添加上某个景区的属性
                         */
                        pointBean.setCan_listen(spotsBean.getCan_listen());

                        if (isUnLock == 1) {
                            pointBean.setIsLock(false);
                        } else {
                            if (spotsBean.getCan_listen() == 1) {
                                pointBean.setIsLock(false);

                            } else {
                                pointBean.setIsLock(true);
                            }
                        }

                        // can_listen为0时音频地址是加密的，需要解密
                        if (pointBean.getCan_listen() == 0) {
                            List<AudioBean> audios = pointBean.getAudios();
                            for (AudioBean audio : audios) {
                                audio.setAudio_url(desUtil.decrypt(audio.getAudio_url()));
                            }
                        }

                        pointBean.setMustLis(spotsBean.getMust_listen() == 1 ? true : false);

                        broadCastPointBeans.add(pointBean);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return broadCastPointBeans;
    }

    public void getScenicDetail(int scenic) {
        // Stored first because the unlock callback and later steps read the field, not the
        // argument.
        parentId = scenic;
        ScenicManager sm = new ScenicManager(activity);
        sm.setIUnLock(new ScenicManager.IUnLock() {

            @Override
            public void onSuccess(boolean result, String price) {
                // A null price or a price of "888" ends here, so no data is loaded and iSpot is
                // never called.
                if (price == null) {
                    return;
                }
                if (price.equals("888")) {
                    return;
                }
                scenicPrice = price;
                // Overwrites any earlier unLock value before the background load runs.
                // checkFreeScenic may still set it to true during that load.
                unLock = result;
                loadScenicDataAsync(parentId);
            }


        });

        sm.isUnLock_New(parentId);
    }

    /**
     * 异步加载景点数据
     *
     * @param parentId 景点ID
     */
    public void loadScenicDataAsync(int parentId) {
        new AsyncTask<Integer, Void, GuiderBean>() {

            @Override
            protected void onPreExecute() {

            }

            @Override
            protected GuiderBean doInBackground(Integer... params) {
                // parentId here is the method parameter, which shadows the field; the varargs
                // params are ignored.
                return loadDetailData(parentId);
            }

            @Override
            protected void onPostExecute(GuiderBean guiderBean) {
                // Runs on the main thread. A null bean, from a failed load with no data, produces
                // no callback.
                if (iSpot != null && guiderBean != null) {
                    // Copied here so the flag includes any change checkFreeScenic made in the
                    // background.
                    guiderBean.setUnlock(unLock);
                    iSpot.onSuccess(guiderBean);
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    private GuiderBean loadDetailData(int scenic) {

        parentId = scenic;
        // Rebuilt on every load because it is both the network URL and the cache key for this
        // sub-scenic.
        spot_detail_url = APIURL.URL_SPOT_DETAIL() + "?sub_scenic_id=" + parentId;
        // Sources are tried in order: downloaded JSON, then ACache, then the network.
        ScenicDetailResponseBean responseBean = loadOfflineData(parentId);
        GuiderBean guiderBean = null;
        if (responseBean != null) {
            guiderBean = responseBean.getResult().getScenic().getGuider_scenic_info();
        }

        if (guiderBean == null) {
            try {
                guiderBean = loadLocalCache();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Local path, with data from the offline JSON or the cache. It runs the free check, lock
        // marking, a one-time secret extraction and URL rewriting, then returns without touching
        // the cache.
        if (guiderBean != null) {
            try {
                if (guiderBean != null) {
                    checkFreeScenic(guiderBean);
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
            unLockSpots(guiderBean);

            File secretFile = new File(offlineDir + "/scenic/" + parentId + "/secret/");
            // The secret folder's existence marks extraction as done, so secret.zip is unpacked at
            // most once per area.
            if (!secretFile.exists()) {
                unZipSecret(responseBean);
            }

            guiderBean = cutNetDataToLocalData(guiderBean);
            return guiderBean;
        }

        if (guiderBean == null) {

            // Reached only when neither local source gave data. The request blocks, which is
            // allowed on this background thread.
            guiderBean = loadNetData(parentId);
        }
        if (guiderBean != null) {
            try {
                if (spot_detail_url != null && !spot_detail_url.equals("")) {
                    // 缓存三年（单位：秒）
                    ACache.get().put(spot_detail_url, guiderBean, 3 * 365 * 24 * 60 * 60);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                checkFreeScenic(guiderBean);
            } catch (Exception e) {

                e.printStackTrace();
            }

            // The network path skips cutNetDataToLocalData, so its URLs stay remote.
            unLockSpots(guiderBean);
        }

        return guiderBean;
    }

    /**
     * 判断是否是免费景点
     *
     * @param bean
     */
    private void checkFreeScenic(GuiderBean bean) {
        if (bean == null) {
            return;
        }

        GoodInfo good = bean.getProduct_info();
        if (good == null || good.getSell_price() == null) {
            return;
        }

        // Values such as "0" or "0.00" parse to zero and unlock the area. Text that isn't a number
        // throws NumberFormatException, which both callers catch. The flag is only ever set to
        // true here, never cleared.
        if (Float.parseFloat(good.getSell_price()) == 0) {
            unLock = true;
        }
    }

    private GuiderBean loadLocalCache() {
        // Reads what loadDetailData's network path stored under the same URL key.
        return (GuiderBean) ACache.get().getAsObject(spot_detail_url);
    }

    /**
     * 将网络地址替换为本地已下载文件的路径
     */
    private GuiderBean cutNetDataToLocalData(GuiderBean bean) {
        // Without storage, or without this area's download folder, the bean comes back unchanged.
        if (TextUtils.isEmpty(offlineDir)) return bean;

        File file = new File(rootDirPath);

        if (!file.exists()) return bean;

        if (bean == null) return bean;

        String coverUrl = bean.getIntro_pic_id();
        if (!TextUtils.isEmpty(coverUrl)) {
            // cutUrl swaps a known host prefix for the local folder. The field is only changed
            // when that local file exists, so a missing download keeps the remote URL.
            coverUrl = cutUrl(coverUrl, rootDirPath);
            File coverFile = new File(coverUrl);
            if (coverFile.exists()) {
                bean.setIntro_pic_id("file://"+coverUrl);
            }
        }

        String mapUrl = bean.getMap_pic();
        if (!TextUtils.isEmpty(mapUrl)) {
            mapUrl = cutUrl(mapUrl, rootDirPath);
            File mapFile = new File(mapUrl);
            if (mapFile.exists()) {
                bean.setMap_pic(mapUrl);
            }
        }

        try {
            // Rewrites the pictures and audio of the intro broadcast point. An exception here is
            // logged, and the point list is still handled below.
            BroadCastPointBean broadCastPointBean = bean.getIntro_broadcast_point();
            if (broadCastPointBean != null) {
                List<PicBean> pics = broadCastPointBean.getPics();
                if (pics != null) {
                    int size = pics.size();
                    for (int i = 0; i < size; i++) {
                        String picUrl = pics.get(i).getPic_url();
                        if (!TextUtils.isEmpty(picUrl)) {
                            picUrl = cutUrl(picUrl, rootDirPath);
                            File picFile = new File(picUrl);
                            if (picFile.exists()) {
                                pics.get(i).setPic_url("file://"+picUrl);
                            }
                        }
                    }
                }

                List<AudioBean> audioBeen = broadCastPointBean.getAudios();
                if (audioBeen != null) {
                    int size = audioBeen.size();
                    for (int i = 0; i < size; i++) {
                        String audioUrl = audioBeen.get(i).getAudio_url();
                        if (!TextUtils.isEmpty(audioUrl)) {
                            audioUrl = cutUrl(audioUrl, rootDirPath);
                            File audioFile = new File(audioUrl);
                            if (audioFile.exists()) {
                                audioBeen.get(i).setAudio_url("file://"+audioUrl);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The flattened point list is rewritten last, after unLockSpots has already filled it.
        dealSpotWithLocal(bean);
        return bean;
    }

    private void dealSpotWithLocal(GuiderBean bean) {
        List<BroadCastPointBean> list = bean.getBroadCastPointBeans();
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            BroadCastPointBean pointBean = list.get(i);

            String rootFile = rootDirPath;
            // Points with can_listen 0 resolve under the secret subfolder, where unZipSecret
            // extracts. For example, rootDirPath …/scenic/12 becomes …/scenic/12/secret/.
            if (pointBean.getCan_listen() == 0) {
                rootFile += "/secret/";
            }

            String iconUrl = pointBean.getIcon_url();
            if (!TextUtils.isEmpty(iconUrl)) {
                iconUrl = cutUrl(iconUrl, rootFile);
                File fileIcon = new File(iconUrl);
                if (fileIcon.exists()) {
                    pointBean.setIcon_url("file://"+iconUrl);
                }
            }

            String coverUrl = pointBean.getPic_url();
            if (!TextUtils.isEmpty(coverUrl)) {
                coverUrl = cutUrl(coverUrl, rootFile);
                File coverFile = new File(coverUrl);
                if (coverFile.exists()) {
                    pointBean.setPic_url("file://"+coverUrl);
                }
            }

            // Each picture is checked on its own, so some can point to local files while others
            // stay remote.
            List<PicBean> pics = pointBean.getPics();
            if (pics != null) {
                int size = pics.size();
                for (int j = 0; j < size; j++) {
                    coverUrl = pics.get(j).getPic_url();
                    if (!TextUtils.isEmpty(coverUrl)) {
                        coverUrl = cutUrl(coverUrl, rootFile);
                        File coverFile = new File(coverUrl);
                        if (coverFile.exists()) {
                            pics.get(j).setPic_url("file://"+coverUrl);
                        }
                    }
                }
            }

            List<AudioBean> audios = pointBean.getAudios();
            if (audios != null) {
                XLog.i("ycc","ggsssi=555=");
                int size = audios.size();
                for (int j = 0; j < size; j++) {
                    String url = audios.get(j).getAudio_url();
                    if (url != null && url.contains("5934f60205592")){
                        XLog.i("ycc","ggsssi=777="+url);}
                    if (!TextUtils.isEmpty(url)) {
                        url = cutUrl(url, rootFile);
                        File urlFile = new File(url);
                        if (urlFile.exists()) {
                            audios.get(j).setAudio_url("file://"+url);
                        }
                    }
                }
            }

            // Stores the lists back on the point after their entries have been rewritten.
            pointBean.setAudios(audios);
            pointBean.setPics(pics);
        }
    }

    /**
     * First drops everything from the first "?" onward, then replaces any of several fixed remote
     * host prefixes with rootFile. For example, one of those prefixes followed by /a/b.jpg?w=100
     * becomes rootFile/a/b.jpg. A URL from any other host comes back without its query, the
     * caller's exists check then fails, and the original URL is kept.
     */
    private String cutUrl(String coverUrl, String rootFile) {
        if (coverUrl.contains("?")) {

            coverUrl = coverUrl.substring(0, coverUrl.indexOf("?"));
        }

        if (coverUrl.contains("http://image.scenic-media.example")) {
            coverUrl = coverUrl.replace("http://image.scenic-media.example", rootFile);
        }

        if (coverUrl.contains("http://7xtiyr.com2.z0.glb.qiniucdn.com")) {
            coverUrl = coverUrl.replace("http://7xtiyr.com2.z0.glb.qiniucdn.com", rootFile);
        }

        if (coverUrl.contains("http://7xtiyr.com1.z0.glb.clouddn.com")) {
            coverUrl = coverUrl.replace("http://7xtiyr.com1.z0.glb.clouddn.com", rootFile);
        }

        if (coverUrl.contains("http://7xtiyr.com2.z0.glb.clouddn.com")) {
            coverUrl = coverUrl.replace("http://7xtiyr.com2.z0.glb.clouddn.com", rootFile);
        }

        if (coverUrl.contains("https://images.scenic-media.example")) {
            coverUrl = coverUrl.replace("https://images.scenic-media.example", rootFile);
        }
        return coverUrl;
    }

    /**
     * 加载离线数据
     *
     * @param parentId
     * @return
     */
    public ScenicDetailResponseBean loadOfflineData(int parentId) {

        if (TextUtils.isEmpty(offlineDir)) {
            return null;
        }

        // For parentId 12, this reads offlineDir/scenic/12/12.json.
        String path = offlineDir + "/scenic/" + parentId + "/" + parentId + ".json";

        File file = new File(path);

        if (!file.exists()) return null;

        String content = FileUtil.readString(file);
        Gson gson = new Gson();
        // Gson parses the whole downloaded file into the response bean that loadDetailData
        // unwraps.
        ScenicDetailResponseBean responseBean = gson.fromJson(content, ScenicDetailResponseBean.class);

        return responseBean;
    }

    private void unZipSecret(ScenicDetailResponseBean data) {
        // Paths are built from getExternalFilesDir, so they point at the same scenic folder as
        // offlineDir.
        String url = activity.getExternalFilesDir("scenics") + "/scenic/" + parentId + "/secret.zip";
        String targetDir = activity.getExternalFilesDir("scenics") + "/scenic/" + parentId + "/secret";
        try {
            // A ZipException is only logged. If the secret folder was not created, the next load
            // tries to extract again.
            ZipUtil.unzip(url, targetDir, parentId + "<ZIP_PASSWORD_SUFFIX>", parentId);
        } catch (ZipException e) {
            e.printStackTrace();
        }
    }

    public void getScenicCommentandpic(final String id) {
        if (!NetUtils.isConnected()) {
            ToastUtil.showLongToast(activity, R.string.network_unusable);
            return;
        }

        String url;
        BaseRequestBean param = new BaseRequestBean();
        // The id goes into the query string as given, with no encoding.
        url = APIURL.URL_SCENIC_COMMENT() + "?id=" + id + "&includes=comment_imgs,comment_list";

        JsonAbsRequest<CommentResponse> request = new JsonAbsRequest<CommentResponse>(url, param) {
        };

        request.setHttpListener(new HttpListener<CommentResponse>() {
            @Override
            public void onSuccess(CommentResponse data, Response<CommentResponse> response) {
                super.onSuccess(data, response);

                // Only success reaches the listener; a failure ends silently.
                iComment.onSuccess(data);
            }

            @Override
            public void onFailure(HttpException e, Response<CommentResponse> response) {
                super.onFailure(e, response);
            }

            @Override
            public void onEnd(Response<CommentResponse> response) {
                super.onEnd(response);
            }
        });

        LiteHttpUtils.getInstance().executeAsync(request);
    }

    public void setiComment(IComment iComment) {
        this.iComment = iComment;
    }

    /**
     * Receives the comment response from getScenicCommentandpic.
     */
    public interface IComment {

        public void onSuccess(CommentResponse data);
    }


    /**
     * view, isBright and position are not sent to the server. They are captured and handed back
     * through IPraise so the caller can update the item that was tapped.
     */
    public void dopraise(final String id, final View view, final boolean isBright, final int position) {
        if (!NetUtils.isConnected()) {
            ToastUtil.showLongToast(activity, R.string.network_unusable);
            return;
        }

        String url;
        BaseRequestBean param = new BaseRequestBean();
        url = APIURL.URL_PRAISE() + "?comment_id=" + id;

        JsonAbsRequest<CommentResponse> request = new JsonAbsRequest<CommentResponse>(url, param) {
        };

        request.setHttpListener(new HttpListener<CommentResponse>() {
            @Override
            public void onSuccess(CommentResponse data, Response<CommentResponse> response) {
                super.onSuccess(data, response);

                // Unlike the other requests, this one checks for a listener, so a praise can be
                // sent with none set.
                if (iPraise != null) {
                    iPraise.onSuccess(data, view, isBright, position);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<CommentResponse> response) {
                super.onFailure(e, response);
            }

            @Override
            public void onEnd(Response<CommentResponse> response) {
                super.onEnd(response);
            }
        });

        LiteHttpUtils.getInstance().executeAsync(request);
    }

    public void setiPraise(IPraise iPraise) {
        this.iPraise = iPraise;
    }

    /**
     * Receives the praise response together with the view state passed into dopraise.
     */
    public interface IPraise {

        public void onSuccess(CommentResponse data, View view, boolean isBright, int position);
    }

    /**
     * Receives the prepared GuiderBean, with unlock flag, lock-marked points and local URLs, on
     * the main thread.
     */
    public interface ISpot {
        void onSuccess(GuiderBean bean);
    }

}
