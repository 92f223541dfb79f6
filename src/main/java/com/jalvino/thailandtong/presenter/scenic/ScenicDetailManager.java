/*
 * Loads the detail of a scenic area, or of a building inside it, and prepares it for display.
 * getScenicDetail first asks ScenicManager whether the scenic is unlocked, and then
 * loadScenicDataAsync runs loadScenicDetailData off the main thread. That method tries an offline
 * JSON package first, then the ACache entry keyed by url, then the network. Every result gets its
 * spots numbered and its coordinates shifted back by an id-derived offset, and its pay-only spots
 * are either marked locked or have their audio decrypted. Offline results also have their media
 * URLs pointed at files in the unpacked package. The fields parentId, buildingId, url and unLock
 * carry state between these steps, so getScenicDetail must set them before loading, and the
 * finished bean goes to the IGetScenicDetail listener on the main thread.
 */
package com.jalvino.thailandtong.presenter.scenic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.amap.api.location.DPoint;
import com.google.gson.Gson;
import com.jalvino.thailandtong.component.utils.base.ACache;
import com.jalvino.thailandtong.component.utils.view.AMapUtil;
import com.jalvino.thailandtong.config.event.RetryEvent;
import com.jalvino.thailandtong.model.bean.request.RouteNode;
import com.jalvino.thailandtong.model.bean.request.ScenicDetailRequestBean;
import com.jalvino.thailandtong.model.bean.response.AudioBean;
import com.jalvino.thailandtong.model.bean.response.BroadCastPointBean;
import com.jalvino.thailandtong.model.bean.response.CenterPointBean;
import com.jalvino.thailandtong.model.bean.response.GoodInfo;
import com.jalvino.thailandtong.model.bean.response.MarkersBean;
import com.jalvino.thailandtong.model.bean.response.Route;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailResponseBean;
import com.jalvino.thailandtong.model.bean.response.ScenicInfoBean;
import com.jalvino.thailandtong.model.bean.response.ScenicSpotsBean;
import com.jalvino.thailandtong.model.bean.response.TileBean;
import com.litesuits.http.request.JsonAbsRequest;
import com.bratetra.basecomponet.common.bean.LocationParams;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.DESUtil;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.download.zip.ZipUtil;
import com.bratetra.basecomponet.showBigPhoto.PicBean;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executors;

import net.lingala.zip4j.exception.ZipException;

/**
 * Holds per-request state, so one instance serves one scenic load at a time; a second
 * getScenicDetail call overwrites parentId, buildingId and url for any load still running.
 */
public class ScenicDetailManager {

    /**
     * Request URL and ACache key, built in loadScenicDetailData before loadLocalCache and
     * loadNetData read it.
     */
    String url;
    private IGetScenicDetail iGetScenicDetail;
    private Activity activity;
    /**
     * True when the scenic may be heard in full; set from the ScenicManager callback and raised by
     * checkFreeScenic, then read by checkLocked and copied into the result.
     */
    private Boolean unLock = false;
    private String scenicPrice;

    /**
     * Id of the scenic whose offline folder holds the data; buildingId selects a sub-building when
     * it is positive and differs from parentId.
     */
    private int parentId;
    private int buildingId;
    /**
     * Root of the offline packages under app-specific external storage; it stays null when that
     * storage is unavailable, and then every offline lookup is skipped.
     */
    private String offlineDir;

    /**
     * The toast warns the user at once, while loading still goes ahead through the cache and
     * network paths.
     */
    public ScenicDetailManager(Activity activity) {
        this.activity = activity;
        if (this.activity.getExternalFilesDir("scenics") != null) {
            offlineDir = this.activity.getExternalFilesDir("scenics").getAbsolutePath();
        } else {
            ToastUtil.showLongToast(activity, R.string.can_not_get_starage_state);
        }
    }

    /**
     * Gives each spot a 1-based index in list order, so the third spot gets index 3; n always
     * equals i + 1. The bean is changed in place and returned for chaining.
     */
    private ScenicDetailResponseBean computeOutDoorSpotIndex(ScenicDetailResponseBean scenicDetailResponseBean) {
        List<ScenicSpotsBean> spots = scenicDetailResponseBean.getResult().getScenic().getMarkers().getSpots();
        int n = 0;
        for (int i = 0; i < spots.size(); i++) {
            ScenicSpotsBean spotsBean = spots.get(i);
            n++;
            spotsBean.setIndex(n);
        }
        return scenicDetailResponseBean;
    }

    /**
     * Undoes the coordinate shift on the center point, spots, points of interest and scenic
     * position, and on the tile numbers. For map_type 1 the shifted value is then passed through
     * AMapUtil.getDPoint and replaced by its result; other map types keep the plain subtracted
     * value. Example: city_id 3 and id 10 give an offset of 3 + 3 * 10 = 33, so a stored latitude
     * of 46.5 becomes 13.5 before any conversion. Calling it twice on the same bean would subtract
     * the offset twice.
     */
    private ScenicDetailResponseBean decodeCoordinate(ScenicDetailResponseBean scenicDetailResponseBean) {
        DPoint dPoint;
        ScenicDetailBean scenic = scenicDetailResponseBean.getResult().getScenic();
        // coordinates arrive shifted by an offset derived from the city and scenic ids
        int i = scenic.getCity_id() + scenic.getCity_id() * scenic.getId();
        XLog.i("henry", "偏移量" + i);
        if (scenic.getMap_type() == 1) {
            CenterPointBean center_point = scenic.getCenter_point();
            double offset = (double) i;
            double center_lat1 = center_point.getCenter_lat();
            double d = center_lat1 - offset;
            double center_lng = center_point.getCenter_lng();
            dPoint = AMapUtil.getDPoint(activity, d, center_lng - offset);
            center_point.setCenter_lat(dPoint.getLatitude());
            center_point.setCenter_lng(dPoint.getLongitude());
        } else {
            CenterPointBean center_point = scenic.getCenter_point();
            double center_lat1 = center_point.getCenter_lat();
            double offset = (double) i;
            center_point.setCenter_lat(center_lat1 - offset);
            double center_lng1 = center_point.getCenter_lng();
            center_point.setCenter_lng(center_lng1 - offset);
        }
        for (ScenicSpotsBean spotsBean : scenic.getMarkers().getSpots()) {
            XLog.i("henry", "原始景点坐标：x-" + spotsBean.getLat() + " y- " + spotsBean.getLng());
            if (scenic.getMap_type() == 1) {
                double lat = spotsBean.getLat();
                double offset = (double) i;
                double lng = spotsBean.getLng();
                dPoint = AMapUtil.getDPoint(activity, lat - offset, lng - offset);
                spotsBean.setLat(dPoint.getLatitude());
                spotsBean.setLng(dPoint.getLongitude());
                XLog.i("ycc","asaadfa=="+spotsBean.getName()+"###"+dPoint.getLatitude()+"###"+dPoint.getLongitude());
            } else {
                double lat = spotsBean.getLat();
                double offset = (double) i;
                spotsBean.setLat(lat - offset);
                double lng = spotsBean.getLng();
                spotsBean.setLng(lng - offset);
            }
        }
        // Route nodes are stored as strings and carry no offset; they are only converted, and only
        // for map_type 1.
        for (Route route : scenic.getRoutes()) {
            for (RouteNode routeNode : route.getNodes()) {
                if (scenic.getMap_type() == 1) {
                    dPoint = AMapUtil.getDPoint(activity, Double.parseDouble(routeNode.getLat()), Double.parseDouble(routeNode.getLng()));
                    routeNode.setLat(String.valueOf(dPoint.getLatitude()));
                    routeNode.setLng(String.valueOf(dPoint.getLongitude()));
                }
            }

        }
        // 兴趣点
        for (MarkersBean.ScenicPoint poiBean : scenic.getMarkers().getPois()) {

            for (MarkersBean.ScenicPointData pointData : poiBean.getPois_data()) {

                if (scenic.getMap_type() == 1) {
                    dPoint = AMapUtil.getDPoint(activity, pointData.getLat() - i, pointData.getLng() - i);
                    pointData.setLat(dPoint.getLatitude());
                    pointData.setLng(dPoint.getLongitude());
                } else {
                    pointData.setLat(pointData.getLat() - i);
                    pointData.setLng(pointData.getLng() - i);
                }
                XLog.i("henry", "兴趣点坐标：x-" + pointData.getLat() + " y- " + pointData.getLng());
            }

        }

        // 更改中心点坐标
        if (scenic.getMap_type() == 1) {
            DPoint dPoint1 = AMapUtil.getDPoint(activity, scenic.getLat() - i, scenic.getLng() - i);
            scenic.setLat(dPoint1.getLatitude());
            scenic.setLng(dPoint1.getLongitude());
        } else {
            scenic.setLng(scenic.getLng() - i);
            scenic.setLat(scenic.getLat() - i);
        }
        // 更改地图行列号
        for (TileBean tileBean : scenic.getTitles()) {
            // Tiles use twice the offset plus their own zoom level: with offset 33, row 100 and
            // level 2 give 100 - 66 - 2 = 32; the column follows the same rule.
            tileBean.setRow(tileBean.getRow() - (2 * i) - tileBean.getLevel());
            tileBean.setCol(tileBean.getCol() - (2 * i) - tileBean.getLevel());
        }
        return scenicDetailResponseBean;
    }

    /**
     * Maps media of a scenic to its own offline folder, named by the scenic's id.
     */
    private ScenicDetailBean cutNetDataToLocalData(ScenicDetailBean scenicDetailBean) {
        String absolutePath = activity.getExternalFilesDir("scenics").getAbsolutePath();
        absolutePath = absolutePath + "/scenic/" + scenicDetailBean.getId();
        return cutNetDataToLocalData(absolutePath, scenicDetailBean);
    }

    /**
     * Maps media of a building to the offline folder of its parent scenic, where building packages
     * are stored.
     */
    private ScenicDetailBean cutNetDataToLocalData(int parentId, ScenicDetailBean scenicDetailBean) {
        String absolutePath = activity.getExternalFilesDir("scenics").getAbsolutePath();
        absolutePath = absolutePath + "/scenic/" + parentId;
        return cutNetDataToLocalData(absolutePath, scenicDetailBean);
    }

    private ScenicDetailBean cutNetDataToLocalData(String absolutePath, ScenicDetailBean scenicDetailBean) {
        if (TextUtils.isEmpty(offlineDir)) {
            return scenicDetailBean;
        }
        if (!new File(absolutePath).exists()) {
            return scenicDetailBean;
        }
        List<PicBean> pics = scenicDetailBean.getPics();
        if (pics != null) {
            for (int i = 0, size = pics.size(); i < size; i++) {
                String pic_url = pics.get(i).getPic_url();
                if (!TextUtils.isEmpty(pic_url)) {
                    pic_url = cutUrl(pic_url, absolutePath);
                    if (new File(pic_url).exists()) {
                        pics.get(i).setPic_url("file://" + pic_url);
                    }
                }
            }
            scenicDetailBean.setPics(pics);
        }

        String thumbnail_id = scenicDetailBean.getThumbnail_id();
        if (!TextUtils.isEmpty(thumbnail_id)) {
            thumbnail_id = cutUrl(thumbnail_id, absolutePath);
            if (new File(thumbnail_id).exists()) {
                scenicDetailBean.setThumbnail_id("file://" + thumbnail_id);
            }
        }

        String intro_pic_id = scenicDetailBean.getIntro_pic_id();
        if (!TextUtils.isEmpty(intro_pic_id)) {
            intro_pic_id = cutUrl(intro_pic_id, absolutePath);
            if (new File(intro_pic_id).exists()) {
                scenicDetailBean.setIntro_pic_id("file://" + intro_pic_id);
            }
        }

        String map_pic = scenicDetailBean.getMap_pic();
        if (!TextUtils.isEmpty(map_pic)) {
            map_pic = cutUrl(map_pic, absolutePath);
            if (new File(map_pic).exists()) {
                scenicDetailBean.setMap_pic(map_pic);
            }
        }

        // The tile host is pointed at the local folder whenever the folder exists, without
        // checking for individual tile files.
        if (scenicDetailBean.getTiles_level() != null)
            scenicDetailBean.getTiles_level().setHost("file://" + absolutePath);

        List<AudioBean> audios = scenicDetailBean.getAudios();
        if (audios != null) {
            for (int i = 0, size = audios.size(); i < size; i++) {
                String audio_url = audios.get(i).getAudio_url();
                if (!TextUtils.isEmpty(audio_url)) {
                    audio_url = cutUrl(audio_url, absolutePath);
                    if (new File(audio_url).exists()) {
                        audios.get(i).setAudio_url("file://" + audio_url);
                    }
                }
            }
            scenicDetailBean.setAudios(audios);
        }

        ScenicInfoBean info = scenicDetailBean.getInfo();
        if (info != null) {
            String road_card_pic = info.getRoad_card_pic();
            if (!TextUtils.isEmpty(road_card_pic)) {
                road_card_pic = cutUrl(road_card_pic, absolutePath);
                if (new File(road_card_pic).exists()) {
                    info.setRoad_card_pic("file://" + road_card_pic);
                }
            }

            road_card_pic = info.getRoad_card_map_pic();
            if (!TextUtils.isEmpty(road_card_pic)) {
                road_card_pic = cutUrl(road_card_pic, absolutePath);
                if (new File(road_card_pic).exists()) {
                    info.setRoad_card_map_pic("file://" + road_card_pic);
                }
            }

            road_card_pic = info.getRoad_audio_id();
            if (!TextUtils.isEmpty(road_card_pic)) {
                road_card_pic = cutUrl(road_card_pic, absolutePath);
                if (new File(road_card_pic).exists()) {
                    info.setRoad_audio_id("file://" + road_card_pic);
                }
            }
            scenicDetailBean.setInfo(info);
        }

        List<ScenicSpotsBean> spots = scenicDetailBean.getMarkers().getSpots();
        int allSize = spots.size();
        // The path is reset at the end of each spot, so only spots with can_listen 0 look inside
        // the secret folder and their neighbours do not inherit it.
        String pathWithSecret = absolutePath;
        XLog.i("ycc","ggsssi=111="+scenicDetailBean.getName());
        for (int j = 0; j < allSize; j++) {
            // files of locked spots are kept in the secret folder
            if (spots.get(j).getCan_listen() == 0) {
                pathWithSecret = absolutePath + "/secret/";
            }
            XLog.i("ycc","ggsssi=222=");
            List<BroadCastPointBean> broadcast_points = spots.get(j).getBroadcast_points();
            for (int k = 0, size = broadcast_points.size(); k < size; k++) {
                String icon_url = broadcast_points.get(k).getIcon_url();
                if (!TextUtils.isEmpty(icon_url)) {
                    icon_url = cutUrl(icon_url, pathWithSecret);
                    if (new File(icon_url).exists()) {
                        broadcast_points.get(k).setIcon_url("file://" + icon_url);
                    }

                }

                String pic_url = broadcast_points.get(k).getPic_url();
                if (!TextUtils.isEmpty(pic_url)) {
                    pic_url = cutUrl(pic_url, pathWithSecret);
                    if (new File(pic_url).exists()) {
                        broadcast_points.get(k).setPic_url("file://" + pic_url);
                    }
                }

                List<PicBean> pics1 = broadcast_points.get(k).getPics();
                if (pics1 != null) {
                    for (int i1 = 0, size1 = pics1.size(); i1 < size1; i1++) {
                        pic_url = pics1.get(i1).getPic_url();
                        if (!TextUtils.isEmpty(pic_url)) {
                            pic_url = cutUrl(pic_url, pathWithSecret);
                            if (new File(pic_url).exists()) {
                                pics1.get(i1).setPic_url("file://" + pic_url);
                            }
                        }
                    }
                }

                List<AudioBean> audios1 = broadcast_points.get(k).getAudios();
                if (audios1 != null) {
                    XLog.i("ycc","ggsssi=555=");
                    for (int i1 = 0, size1 = audios1.size(); i1 < size1; i1++) {
                        String audio_url = audios1.get(i1).getAudio_url();
                        // This check only writes a log line and does not change the URL.
                        if(!TextUtils.isEmpty(audio_url) && audio_url.contains("5934f60205592")){
                            XLog.i("ycc","ggsssi=777="+audio_url);
                        }
                        if (!TextUtils.isEmpty(audio_url)) {
                            audio_url = cutUrl(audio_url, pathWithSecret);
                            if (new File(audio_url).exists()) {
                                audios1.get(i1).setAudio_url("file://" + audio_url);
                            }
                        }
                    }
                }

                broadcast_points.get(k).setAudios(audios1);
                broadcast_points.get(k).setPics(pics1);
            }
            pathWithSecret = absolutePath;
        }
        scenicDetailBean.getMarkers().setSpots(spots);

        return scenicDetailBean;
    }

    /**
     * Drops any query string, then swaps each known remote host prefix for the local folder.
     * Example: a URL on one of these hosts ending in /a/b.mp3?t=1 becomes absolutePath +
     * "/a/b.mp3". A URL on any other host keeps its form apart from the dropped query, so the
     * callers' existence check fails and the remote URL stays in use.
     */
    private String cutUrl(String url, String absolutePath) {
        if (url.contains("?")) {
            url = url.substring(0, url.indexOf("?"));
        }
        if (url.contains("http://pic.tourguide.example")) {
            url = url.replace("http://pic.tourguide.example", absolutePath);
        }
        if (url.contains("http://bucket2.cdn-a.example")) {
            url = url.replace("http://bucket2.cdn-a.example", absolutePath);
        }
        if (url.contains("http://bucket1.cdn-b.example")) {
            url = url.replace("http://bucket1.cdn-b.example", absolutePath);
        }
        if (url.contains("http://bucket2.cdn-b.example")) {
            url = url.replace("http://bucket2.cdn-b.example", absolutePath);
        }
        if (url.contains("https://pics.tourguide.example")) {
            url = url.replace("https://pics.tourguide.example", absolutePath);
        }
        return url;
    }

    /**
     * Reads offlineDir/scenic/<id>/<id>.json and parses it with Gson; it returns null when storage
     * is unavailable or the file is missing, which sends the caller on to the cache and network.
     */
    private ScenicDetailResponseBean loadOfflineData(int scenicDetailId) {
        if (TextUtils.isEmpty(offlineDir)) return null;
        String path = offlineDir + "/scenic/" + scenicDetailId + "/" + scenicDetailId + ".json";
        File file = new File(path);
        if (!file.exists()) {
            return null;
        } else {
            String readString = FileUtil.readString(file);
            ScenicDetailResponseBean scenicDetailResponseBean = new Gson().fromJson(readString, ScenicDetailResponseBean.class);
            return scenicDetailResponseBean;
        }
    }

    /**
     * Same as the single-id form, except the building's JSON lives in its parent's folder as
     * <buildingId>.json.
     */
    private ScenicDetailResponseBean loadOfflineData(int equalId, int buildingId) {
        if (TextUtils.isEmpty(offlineDir)) return null;
        String path = offlineDir + "/scenic/" + equalId + "/" + buildingId + ".json";
        File file = new File(path);
        if (!file.exists()) {
            return null;
        } else {
            String readString = FileUtil.readString(file);
            ScenicDetailResponseBean scenicDetailResponseBean = new Gson().fromJson(readString, ScenicDetailResponseBean.class);
            return scenicDetailResponseBean;
        }
    }

    /**
     * Issues a GET on the url field, so loadScenicDetailData must set url before calling this.
     */
    private ScenicDetailResponseBean loadNetData(int scenicDetailId) {
        ScenicDetailRequestBean scenicDetailRequestBean = new ScenicDetailRequestBean();
        scenicDetailRequestBean.setMarker(1);
        scenicDetailRequestBean.setParams(new LocationParams().toString());
        String accessToken = EncryptionManager.getAccessToken();
        if (!TextUtils.isEmpty(accessToken)) {
            scenicDetailRequestBean.setAccess_token(accessToken);
        }
        JsonAbsRequest<ScenicDetailResponseBean> jsonAbsRequest = new JsonAbsRequest<ScenicDetailResponseBean>(url) {
        };
        ScenicDetailResponseBean scenicDetailResponseBean = LiteHttpUtils.getInstance().get(jsonAbsRequest);
        return scenicDetailResponseBean;
    }

    /**
     * The scenic counts as unlocked when FileUtil.checkFile(parentId) reports true or the unLock
     * flag is set; otherwise its pay-only spots are marked locked.
     */
    private ScenicDetailResponseBean checkLocked(ScenicDetailResponseBean scenicDetailResponseBean) {
        if (FileUtil.checkFile(parentId) || unLock) {
            unLockSpots(scenicDetailResponseBean);
        } else {
            lockSpots(scenicDetailResponseBean);
        }
        return scenicDetailResponseBean;
    }

    /**
     * Marks only spots with can_listen 0, together with all their broadcast points; free spots are
     * left untouched.
     */
    private void lockSpots(ScenicDetailResponseBean scenicDetailResponseBean) {
        List<ScenicSpotsBean> spotsBeen = scenicDetailResponseBean.getResult().getScenic().getMarkers().getSpots();
        for (ScenicSpotsBean scenicSpotsBean : spotsBeen) {
            if (scenicSpotsBean.getCan_listen() == 0) {
                scenicSpotsBean.setIsLocked(true);
                for (BroadCastPointBean broadCastPointBean : scenicSpotsBean.getBroadcast_points()) {
                    broadCastPointBean.setIsLock(true);
                }
            }
        }
    }

    /**
     * For spots with can_listen 0 it clears each broadcast point's lock and replaces every audio
     * URL with its DES-decrypted form. Any exception ends the whole pass, so audios after the
     * failing one stay encrypted. The spot's own isLocked flag is not changed here.
     */
    private void unLockSpots(ScenicDetailResponseBean scenicDetailResponseBean) {
        List<ScenicSpotsBean> spotsBeen;
        DESUtil desUtil = null;
        try {
            desUtil = new DESUtil();
            spotsBeen = scenicDetailResponseBean.getResult().getScenic().getMarkers().getSpots();
            for (ScenicSpotsBean scenicSpotsBean : spotsBeen) {
                if (scenicSpotsBean.getCan_listen() == 0) {
                    // only the audio of a locked spot comes encrypted; its name, intro and pictures are plain
                    for (BroadCastPointBean broadCastPointBean : scenicSpotsBean.getBroadcast_points()) {
                        broadCastPointBean.setIsLock(false);
                        for (AudioBean audio : broadCastPointBean.getAudios()) {
                            audio.setAudio_url(desUtil.decrypt(audio.getAudio_url()));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unZipSecret(ScenicDetailResponseBean netData) {
        unZipSecret(netData.getResult().getScenic().getId());
    }

    /**
     * Extracts <id>/secret.zip into <id>/secret with a password built from the id and a fixed
     * suffix. A ZipException is only logged, so the secret folder may stay missing, and locked
     * spots then keep their remote media URLs.
     */
    private void unZipSecret(int id) {
        String path = activity.getExternalFilesDir("scenics") + "/scenic/" + id + "/secret.zip";
        String outPath = activity.getExternalFilesDir("scenics") + "/scenic/" + id + "/secret";
        try {
            ZipUtil.unzip(path, outPath, id + "ZIP_PASSWORD_SUFFIX", id);
        } catch (ZipException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets the screen detach; a load already running still finishes, but onPostExecute then drops
     * its result.
     */
    public void setListenerNull() {
        iGetScenicDetail = null;
    }

    @SuppressLint("StaticFieldLeak")
    private void loadScenicDataAsync() {
        // Each call creates a new cached thread pool rather than using AsyncTask's shared
        // executor, so loads do not wait behind other tasks.
        new AsyncTask<Integer, Void, ScenicDetailResponseBean>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected ScenicDetailResponseBean doInBackground(Integer... params) {
                ScenicDetailResponseBean scenicDetailResponseBan = loadScenicDetailData();
                return scenicDetailResponseBan;
            }

            @Override
            protected void onPostExecute(ScenicDetailResponseBean scenicDetailResponseBean) {
                // Runs on the main thread. A null result, from a failed network call or missing
                // data, reaches no listener at all.
                if (iGetScenicDetail != null && scenicDetailResponseBean != null) {
                    // Any null along the product-info chain is caught and logged, leaving the
                    // scenic's price as it was.
                    try {
                        String sell_price = scenicDetailResponseBean.getResult()
                                .getScenic()
                                .getProduct_info()
                                .getSell_price();

                        scenicDetailResponseBean.getResult().getScenic().setPrice(sell_price);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // unLock is read here after the background work, so a free scenic found by
                    // checkFreeScenic is reported as unlocked.
                    scenicDetailResponseBean.getResult().getScenic().setUnlock(unLock);
                    iGetScenicDetail.onFinish(scenicDetailResponseBean);
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    public void setIGetScenicDetail(IGetScenicDetail iGetScenicDetail) {
        this.iGetScenicDetail = iGetScenicDetail;
    }

    /**
     * Runs on a background thread. Either branch tries sources in the order offline package,
     * ACache entry, network, and the first non-null result wins. A building is chosen only when
     * buildingId is positive and differs from parentId; otherwise the parent scenic itself is
     * loaded.
     */
    private ScenicDetailResponseBean loadScenicDetailData() {
        XLog.i("ycc","test=="+parentId+"###"+buildingId);
        if (buildingId > 0&&buildingId!=parentId) {
            // url must be set before the cache and network calls, which read it as their key and
            // address.
            url = APIURL.URL_SCENIC_DETAILL() + buildingId + "?marker=1&tiles=1";
            XLog.i("ycc","test==aaa=="+parentId+"###"+buildingId);
            ScenicDetailResponseBean scenicDetailResponseBean = loadOfflineData(parentId, buildingId);
            if (scenicDetailResponseBean != null) {
                // Unlocking runs before cutNetDataToLocalData, so decrypted audio URLs are the
                // ones mapped to local files.
                checkLocked(scenicDetailResponseBean);
                computeOutDoorSpotIndex(scenicDetailResponseBean);
                decodeCoordinate(scenicDetailResponseBean);
                String secretPath = offlineDir + "/scenic/" + parentId + "/secret/";
                // The secret archive is unpacked only once, on the first load that finds no secret
                // folder.
                if (!new File(secretPath).exists()) {
                    unZipSecret(parentId);
                }
                cutNetDataToLocalData(parentId, scenicDetailResponseBean.getResult().getScenic());
                return scenicDetailResponseBean;
            }
            XLog.i("ycc","test==bbb=="+parentId+"###"+buildingId);
            try {
                // Any failure reading the cache is treated like a cache miss and falls through to
                // the network.
                scenicDetailResponseBean = loadLocalCache();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (scenicDetailResponseBean == null)
                scenicDetailResponseBean = loadNetData(buildingId);

            if (scenicDetailResponseBean != null) {
                // The entry is stored before the bean is numbered, shifted and unlocked below, and
                // data read back from the cache later goes through those same steps again. The
                // lifetime of 60 * 60 * 24 * 365 * 3 is 94,608,000 seconds, which fits in an int.
                try {
                    // cached for three years
                    if (url != null && !url.equals(""))
                        ACache.get().put(url, scenicDetailResponseBean, 60 * 60 * 24 * 365 * 3);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // checkFreeScenic must run before checkLocked so that a free scenic unlocks all
                // its spots; offline packages skip this check.
                try {
                    checkFreeScenic(scenicDetailResponseBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                computeOutDoorSpotIndex(scenicDetailResponseBean);
                decodeCoordinate(scenicDetailResponseBean);
                ACache.get();
                checkLocked(scenicDetailResponseBean);
            }
            XLog.i("ycc","test==ccc=="+parentId+"###"+buildingId);
            return scenicDetailResponseBean;
        }else {
            url = APIURL.URL_SCENIC_DETAILL() + parentId + "?marker=1&tiles=1";
            XLog.i("ycc","test==111=="+parentId+"###"+buildingId);
            // The parent branch mirrors the building branch, but looks for <parentId>.json and
            // numbers and shifts the data before unlocking it.
            ScenicDetailResponseBean scenicDetailResponseBean = loadOfflineData(parentId);
            if (scenicDetailResponseBean != null) {
                XLog.i("ycc","test==222=="+parentId+"###"+buildingId);
                computeOutDoorSpotIndex(scenicDetailResponseBean);
                decodeCoordinate(scenicDetailResponseBean);
                checkLocked(scenicDetailResponseBean);
                String secretPath = offlineDir + "/scenic/" + parentId + "/secret/";
                if (!new File(secretPath).exists()) {
                    unZipSecret(scenicDetailResponseBean);
                }
                // Uses the scenic's own id as its folder, which the offline file path matches as
                // parentId.
                cutNetDataToLocalData(scenicDetailResponseBean.getResult().getScenic());
                return scenicDetailResponseBean;
            }

            try {
                scenicDetailResponseBean = loadLocalCache();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (scenicDetailResponseBean == null)
                scenicDetailResponseBean = loadNetData(parentId);

            if (scenicDetailResponseBean != null) {
                XLog.i("ycc","test==444=="+parentId+"###"+buildingId);
                try {
                    // cached for three years
                    if (url != null && !url.equals(""))
                        ACache.get().put(url, scenicDetailResponseBean, 60 * 60 * 24 * 365 * 3);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    checkFreeScenic(scenicDetailResponseBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                computeOutDoorSpotIndex(scenicDetailResponseBean);
                decodeCoordinate(scenicDetailResponseBean);
                checkLocked(scenicDetailResponseBean);
            }
            return scenicDetailResponseBean;
        }
    }


    /**
     * Returns null when nothing is stored under url; a stored object of another type would throw
     * ClassCastException, which the callers catch.
     */
    private ScenicDetailResponseBean loadLocalCache() {
        ScenicDetailResponseBean scenicDetailResponseBean = null;
        scenicDetailResponseBean = (ScenicDetailResponseBean) ACache.get().getAsObject(url);
        return scenicDetailResponseBean;
    }

    /**
     * Raises unLock when the sell price is exactly "0" or "0.00"; it never lowers the flag, so a
     * paid price leaves the value from the ScenicManager callback in place.
     */
    private void checkFreeScenic(ScenicDetailResponseBean scenicDetailResponseBean) {
        ScenicDetailBean scenicDetailBean = scenicDetailResponseBean.getResult().getScenic();
        if (scenicDetailBean != null) {
            GoodInfo productInfo = scenicDetailBean.getProduct_info();
            if (productInfo != null && productInfo.getSell_price() != null) {
                if (productInfo.getSell_price().equals("0") || productInfo.getSell_price().equals("0.00")) {
                    unLock = true;
                }
            }
        }
    }

    /**
     * Entry point. It stores both ids, then loads only after ScenicManager reports the unlock
     * state for the parent scenic, so nothing loads when that callback never fires.
     */
    public void getScenicDetail(int parentId, int buildingId) {
        this.parentId = parentId;
        this.buildingId = buildingId;
        ScenicManager scenicManager = new ScenicManager(activity);
        scenicManager.setIUnLock(new ScenicManager.IUnLock() {
            @Override
            public void onSuccess(boolean isUnlock, String price) {
                // A null price ends the request silently, and no result reaches the listener.
                if (price == null)
                    return;
                // A price of "888" posts a RetryEvent on the default EventBus and skips loading.
                if (price.equals("888")) {
                    RetryEvent event = new RetryEvent();
                    EventBus.getDefault().post(event);
                    return;
                }
                scenicPrice = price;
                // unLock is set before the load starts, because checkLocked and onPostExecute read
                // it on the background and main threads.
                unLock = isUnlock;
                loadScenicDataAsync();
            }
        });
        scenicManager.isUnLock_New(this.parentId);
    }

    /**
     * Receives the finished bean on the main thread; it is called at most once per load and never
     * with null.
     */
    public interface IGetScenicDetail {

        void onFinish(ScenicDetailResponseBean scenicDetailResponseBean);
    }
}
