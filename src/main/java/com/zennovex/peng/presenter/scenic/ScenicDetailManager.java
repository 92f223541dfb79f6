/*
 * Loads the detail record of a scenic area, or of a building inside it, from an offline JSON file
 * under the app's external "scenics" directory, falling back to the network, then prepares it
 * before passing it to a listener. getScenicDetail stores the ids and asks ScenicManager whether
 * the area is unlocked; only when that callback brings a non-null price does an AsyncTask run
 * loadScenicDetailData off the main thread. The background step numbers the spots, removes an
 * id-derived coordinate offset, and locks or decrypts spots with can_listen 0. For offline data it
 * also extracts secret.zip and points media URLs at existing local files. The fields parentId,
 * buildingId, unLock and scenicPrice are written before the task starts and read by it.
 */
package com.zennovex.peng.presenter.scenic;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.amap.api.location.DPoint;
import com.google.gson.Gson;
import com.litesuits.http.request.JsonAbsRequest;
import com.bratetra.basecomponet.common.bean.LocationParams;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.DESUtil;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.showBigPhoto.PicBean;
import com.zennovex.peng.component.utils.base.ACache;
import com.zennovex.peng.component.utils.data.FileUtil;
import com.zennovex.peng.component.utils.view.AMapUtil;
import com.zennovex.peng.model.bean.request.ScenicDetailRequestBean;
import com.zennovex.peng.model.bean.response.AudioBean;
import com.zennovex.peng.model.bean.response.BroadCastPointBean;
import com.zennovex.peng.model.bean.response.CenterPointBean;
import com.zennovex.peng.model.bean.response.MarkersBean;
import com.zennovex.peng.model.bean.response.ScenicDetailBean;
import com.zennovex.peng.model.bean.response.ScenicDetailResponseBean;
import com.zennovex.peng.model.bean.response.ScenicInfoBean;
import com.zennovex.peng.model.bean.response.ScenicSpotsBean;
import com.zennovex.peng.model.bean.response.TileBean;
import com.zennovex.peng.presenter.download.zip.ZipUtil;

import java.io.File;
import java.util.List;

import net.lingala.zip4j.exception.ZipException;

public class ScenicDetailManager {
    /**
     * Id of the scenic area. It names the offline folder and JSON file, is the network id for
     * top-level loads, and is the key FileUtil.checkFile uses to decide unlocking. Only
     * getScenicDetail sets it.
     */
    private int parentId;
    /**
     * When positive and different from parentId, the building's own JSON inside the parent's
     * folder is read, and a network fallback requests this id instead of parentId.
     */
    private int buildingId;
    private Activity activity;
    /**
     * Receives the finished result on the UI thread. onPostExecute checks it for null, so
     * setListenerNull stops delivery without stopping the task.
     */
    private IGetScenicDetail iGetScenicDetail;
    /**
     * Absolute path of the external "scenics" directory. It stays null when storage is
     * unavailable, and then both loadOfflineData overloads return null and local path rewriting is
     * skipped, so data can only come from the network.
     */
    private String offlineDir;//目录
    /**
     * Unlock flag from the ScenicManager callback. In checkLocked it is OR-ed with
     * FileUtil.checkFile, and it is copied onto the result before delivery.
     */
    private Boolean unLock = false;

    /**
     * Price from the ScenicManager callback, stamped onto the scenic in onPostExecute.
     */
    private String scenicPrice;

    /**
     * Callback for a loaded record. onFinish is only ever called with a non-null result, so a
     * failed load produces no call at all.
     */
    public interface IGetScenicDetail {
        void onFinish(ScenicDetailResponseBean result);
    }

    public ScenicDetailManager(Activity context) {
        this.activity = context;
        // getExternalFilesDir returns null when external storage is not available; in that case a
        // toast is shown and offlineDir stays null.
        File file = activity.getExternalFilesDir("scenics");//外部文件目录下存储离线数据
        if (file != null) {
            offlineDir = activity.getExternalFilesDir("scenics").getAbsolutePath();
        } else {
            ToastUtil.showLongToast(activity, com.zennovex.peng.R.string.can_not_get_starage_state);
        }
    }

    /**
     * 添加索引
     */
    private ScenicDetailResponseBean computeOutDoorSpotIndex(ScenicDetailResponseBean scenicResponse) {
        // Gives each spot a 1-based index in list order; j always equals i + 1, so three spots get
        // 1, 2, 3. The bean is changed in place, and callers ignore the returned reference.
        List<ScenicSpotsBean> spots = scenicResponse.getResult().getScenic().getMarkers().getSpots();
        for (int i = 0, j = 0; i < spots.size(); i++) {
            ScenicSpotsBean spot = spots.get(i);
            spot.setIndex(++j);
        }
        return scenicResponse;
    }

    /**
     * 坐标偏移解码
     */
    private ScenicDetailResponseBean decodeCoordinate(ScenicDetailResponseBean scenicResponse) {
        ScenicDetailBean scenicBean = scenicResponse.getResult().getScenic();
        // offset = city_id * (1 + id). For example, city_id 3 and id 10 give 3 + 30 = 33. This
        // integer is subtracted from every latitude and longitude below, and twice over from tile
        // rows and columns. Each call subtracts again, so this must run exactly once on a freshly
        // parsed response.
        int offset = scenicBean.getCity_id() + scenicBean.getCity_id() * scenicBean.getId();
        XLog.i("henry", "偏移量" + offset);
        //map_type为1时，转换为高德坐标
        if (scenicBean.getMap_type() == 1) {
            // The same rule holds for the centre, the spots, the pois and the scenic itself: with
            // map_type 1 the de-offset point is passed through AMapUtil.getDPoint and its result
            // is written back, while any other map_type only has the offset removed.
            CenterPointBean sc = scenicBean.getCenter_point();
            DPoint dPoint = AMapUtil.getDPoint(activity, sc.getCenter_lat() - offset, sc.getCenter_lng() - offset);
            sc.setCenter_lat(dPoint.getLatitude());
            sc.setCenter_lng(dPoint.getLongitude());
        } else {
            CenterPointBean sc = scenicBean.getCenter_point();
            sc.setCenter_lat(sc.getCenter_lat() - offset);
            sc.setCenter_lng(sc.getCenter_lng() - offset);
        }
        //景点坐标转换
        List<ScenicSpotsBean> spots = scenicBean.getMarkers().getSpots();
        // Spots are changed in place, so the list that later steps read already holds decoded
        // coordinates.
        for (ScenicSpotsBean spot : spots) {
            XLog.i("henry", "原始景点坐标：x-" + spot.getLat() + " y- " + spot.getLng());
            if (scenicBean.getMap_type() == 1) {
                DPoint dPoint1 = AMapUtil.getDPoint(activity, spot.getLat() - offset, spot.getLng() - offset);
                spot.setLat(dPoint1.getLatitude());
                spot.setLng(dPoint1.getLongitude());
                XLog.i("ycc", "asaadfa==" + spot.getName() + "###" + dPoint1.getLatitude() + "###" + dPoint1.getLongitude());
            } else {
                spot.setLat(spot.getLat() - offset);
                spot.setLng(spot.getLng() - offset);
            }

        }
        //兴趣点坐标转换
        List<MarkersBean.ScenicPoint> pois = scenicBean.getMarkers().getPois();
        // Pois are grouped, and each group's pois_data entries are decoded one by one.
        for (MarkersBean.ScenicPoint poi : pois) {
            List<MarkersBean.ScenicPointData> datas = poi.getPois_data();
            for (MarkersBean.ScenicPointData data : datas) {
                if (scenicBean.getMap_type() == 1) {
                    DPoint dPoint = AMapUtil.getDPoint(activity, data.getLat() - offset, data.getLng() - offset);
                    data.setLat(dPoint.getLatitude());
                    data.setLng(dPoint.getLongitude());
                } else {
                    data.setLat(data.getLat() - offset);
                    data.setLng(data.getLng() - offset);
                }
                XLog.i("henry", "兴趣点坐标：x-" + data.getLat() + " y- " + data.getLng());
            }
        }
        // The scenic's own position is decoded last, using the same map_type branch.
        if (scenicBean.getMap_type() == 1) {
            DPoint dPoint = AMapUtil.getDPoint(activity, scenicBean.getLat() - offset, scenicBean.getLng() - offset);
            scenicBean.setLat(dPoint.getLatitude());
            scenicBean.setLng(dPoint.getLongitude());
        } else {
            scenicBean.setLng(scenicBean.getLng() - offset);
            scenicBean.setLat(scenicBean.getLat() - offset);
        }

        //切片行列解码
        List<TileBean> tiles = scenicBean.getTitles();
        for (TileBean tile : tiles) {
            // Tiles ignore map_type: both row and col lose 2 * offset plus the tile level. With
            // offset 33 and level 17, a stored row of 1000 becomes 1000 - 66 - 17 = 917.
            tile.setRow(tile.getRow() - offset * 2 - tile.getLevel());
            tile.setCol(tile.getCol() - offset * 2 - tile.getLevel());
        }
        return scenicResponse;
    }

    /**
     * 将网络地址替换成本地地址
     */
    private ScenicDetailBean cutNetDataToLocalData(ScenicDetailBean scenicDetailBean) {
        // For a top-level scenic, the media root is scenics/scenic/<id of the scenic itself>.
        String rootDirPath = activity.getExternalFilesDir("scenics").getAbsolutePath() + "/scenic/" + scenicDetailBean.getId();
        return cutNetDataToLocalData(rootDirPath, scenicDetailBean);
    }

    private ScenicDetailBean cutNetDataToLocalData(int parentId, ScenicDetailBean scenicDetailBean) {
        // For a building, the root is the parent's folder, because the building's JSON and files
        // are stored inside it.
        String rootDirPath = activity.getExternalFilesDir("scenics").getAbsolutePath() + "/scenic/" + parentId;
        return cutNetDataToLocalData(rootDirPath, scenicDetailBean);
    }

    /**
     * Does nothing unless offlineDir is set and the root folder exists. Each media URL is mapped
     * to a local path through cutUrl and replaced only when that file exists, so a missing file
     * leaves the remote URL in place and the UI can still load it from the network. The bean and
     * its lists are changed in place and returned.
     */
    private ScenicDetailBean cutNetDataToLocalData(String rootDirPath, ScenicDetailBean scenicDetailBean) {
        //网络地址切换成本地地址
        if (!TextUtils.isEmpty(offlineDir)) {
            if (new File(rootDirPath).exists()) {
                //景点海报
                List<PicBean> pics = scenicDetailBean.getPics();
                if (pics != null) {
                    int size = pics.size();
                    for (int i = 0; i < size; i++) {
                        String pic = pics.get(i).getPic_url();
                        if (!TextUtils.isEmpty(pic)) {
                            pic = cutUrl(pic, rootDirPath);
                            if (new File(pic).exists()) {
                                pics.get(i).setPic_url("file://" + pic);
                            }

                        }

                    }
                    scenicDetailBean.setPics(pics);
                }
                //景点缩略图
                String Thumbnail_id = scenicDetailBean.getThumbnail_id();
                if (!TextUtils.isEmpty(Thumbnail_id)) {
                    Thumbnail_id = cutUrl(Thumbnail_id, rootDirPath);
                    if (new File(Thumbnail_id).exists()) {
                        scenicDetailBean.setThumbnail_id("file://" + Thumbnail_id);
                    }
                }
                //景点介绍图片
                String intro_pic_id = scenicDetailBean.getIntro_pic_id();
                if (!TextUtils.isEmpty(intro_pic_id)) {
                    intro_pic_id = cutUrl(intro_pic_id, rootDirPath);
                    if (new File(intro_pic_id).exists()) {
                        scenicDetailBean.setIntro_pic_id("file://" + intro_pic_id);
                    }
                }
                //离线地图
                String mapPic = scenicDetailBean.getMap_pic();
                if (!TextUtils.isEmpty(mapPic)) {
                    mapPic = cutUrl(mapPic, rootDirPath);
                    if (new File(mapPic).exists()) {
                        scenicDetailBean.setMap_pic(mapPic);
                    }
                }
                //切片信息
                if (scenicDetailBean.getTiles_level() != null) {
                    // The tile host is pointed at the local root without checking that any tile
                    // file exists.
                    scenicDetailBean.getTiles_level().setHost("file://" + rootDirPath);
                }

                //景点导览声音
                List<AudioBean> audios = scenicDetailBean.getAudios();
                if (audios != null) {
                    int size = audios.size();
                    for (int i = 0; i < size; i++) {
                        String audioUrl = audios.get(i).getAudio_url();
                        if (!TextUtils.isEmpty(audioUrl)) {
                            audioUrl = cutUrl(audioUrl, rootDirPath);
                            if (new File(audioUrl).exists()) {
                                audios.get(i).setAudio_url("file://" + audioUrl);
                            }
                        }

                    }
                    scenicDetailBean.setAudios(audios);
                }

                //路解
                ScenicInfoBean info = scenicDetailBean.getInfo();
                if (info != null) {
                    String road_card_pic = info.getRoad_card_pic();
                    if (!TextUtils.isEmpty(road_card_pic)) {
                        road_card_pic = cutUrl(road_card_pic, rootDirPath);
                        if (new File(road_card_pic).exists()) {
                            info.setRoad_card_pic("file://" + road_card_pic);
                        }
                    }

                    String road_card_map_pic = info.getRoad_card_map_pic();
                    if (!TextUtils.isEmpty(road_card_map_pic)) {
                        road_card_map_pic = cutUrl(road_card_map_pic, rootDirPath);
                        if (new File(road_card_map_pic).exists()) {
                            info.setRoad_card_map_pic("file://" + road_card_map_pic);
                        }
                    }
                    String road_audio_id = info.getRoad_audio_id();
                    if (!TextUtils.isEmpty(road_audio_id)) {
                        road_audio_id = cutUrl(road_audio_id, rootDirPath);
                        if (new File(road_audio_id).exists()) {
                            info.setRoad_audio_id("file://" + road_audio_id);
                        }
                    }
                    scenicDetailBean.setInfo(info);
                }

                List<ScenicSpotsBean> spots = scenicDetailBean.getMarkers().getSpots();
                int size = spots.size();
                XLog.i("ycc", "ggsssi=111=" + scenicDetailBean.getName());
                for (int i = 0; i < size; i++) {
                    String secretRootPath = rootDirPath;
                    // Spots with can_listen 0 keep their files in the "secret" subfolder that
                    // unZipSecret extracts to, so their broadcast point media is looked up there.
                    // This only matches because checkLocked has already run and decrypted these
                    // URLs for unlocked areas.
                    if (spots.get(i).getCan_listen() == 0) {
                        secretRootPath = secretRootPath + "/secret/";
                    }
                    XLog.i("ycc", "ggsssi=222=");
                    List<BroadCastPointBean> broadcast_points = spots.get(i).getBroadcast_points();

                    int size1 = broadcast_points.size();
                    for (int j = 0; j < size1; j++) {
                        String iconUrl = broadcast_points.get(j).getIcon_url();
                        if (!TextUtils.isEmpty(iconUrl)) {
                            iconUrl = cutUrl(iconUrl, secretRootPath);
                            if (new File(iconUrl).exists()) {
                                broadcast_points.get(j).setIcon_url("file://" + iconUrl);
                            }
                        }
                        String picUrl = broadcast_points.get(j).getPic_url();
                        if (!TextUtils.isEmpty(picUrl)) {
                            picUrl = cutUrl(picUrl, secretRootPath);
                            if (new File(picUrl).exists()) {
                                broadcast_points.get(j).setPic_url("file://" + picUrl);
                            }
                        }

                        //兴趣点海报
                        List<PicBean> picBeanList = broadcast_points.get(j).getPics();
                        if (picBeanList != null) {
                            int size2 = picBeanList.size();
                            for (int k = 0; k < size2; k++) {
                                picUrl = picBeanList.get(k).getPic_url();
                                if (!TextUtils.isEmpty(picUrl)) {
                                    picUrl = cutUrl(picUrl, secretRootPath);
                                    if (new File(picUrl).exists()) {
                                        picBeanList.get(k).setPic_url("file://" + picUrl);
                                    }
                                }

                            }

                        }
                        //兴趣点声音
                        List<AudioBean> audioBeanList = broadcast_points.get(j).getAudios();
                        if (audioBeanList != null) {
                            XLog.i("ycc", "ggsssi=555=");
                            int size2 = audioBeanList.size();
                            for (int k = 0; k < size2; k++) {
                                String audioUrl = audioBeanList.get(k).getAudio_url();
                                if (audioUrl != null && audioUrl.contains("5934f60205592")) {
                                    XLog.i("ycc", "ggsssi=777=" + audioUrl);
                                }
                                if (!TextUtils.isEmpty(audioUrl)) {
                                    audioUrl = cutUrl(audioUrl, secretRootPath);
                                    if (new File(audioUrl).exists()) {
                                        audioBeanList.get(k).setAudio_url("file://" + audioUrl);
                                    }
                                }
                            }

                        }
                        // The lists were already changed in place, so setting them back keeps the
                        // same objects.
                        broadcast_points.get(j).setAudios(audioBeanList);
                        broadcast_points.get(j).setPics(picBeanList);
                    }

                }
                scenicDetailBean.getMarkers().setSpots(spots);
            }
        }
        return scenicDetailBean;
    }

    private String cutUrl(String picUrl, String rootDirPath) {
        // Drops everything from the first '?', so a query string never becomes part of the file
        // name.
        if (picUrl.contains("?")) {
            int endposition = picUrl.indexOf("?");
            picUrl = picUrl.substring(0, endposition);
        }
        String oldUrl1 = "http://image.example";
        String oldUrl2 = "http://cdn-a.example";
        String oldUrl3 = "http://cdn-b.example";
        String oldUrl4 = "http://cdn-c.example";
        String oldUrl5 = "https://images.example";
        // Each of the five known host prefixes is replaced by rootDirPath. For example, a URL made
        // of one of these hosts plus "/img/a.jpg?v=2" becomes rootDirPath + "/img/a.jpg". A URL
        // with none of these hosts comes back unchanged apart from the query, and callers then
        // keep the original when no such file exists.
        if (picUrl.contains(oldUrl1)) {
            picUrl = picUrl.replace(oldUrl1, rootDirPath);
        }
        if (picUrl.contains(oldUrl2)) {
            picUrl = picUrl.replace(oldUrl2, rootDirPath);
        }
        if (picUrl.contains(oldUrl3)) {
            picUrl = picUrl.replace(oldUrl3, rootDirPath);
        }
        if (picUrl.contains(oldUrl4)) {
            picUrl = picUrl.replace(oldUrl4, rootDirPath);
        }
        if (picUrl.contains(oldUrl5)) {
            picUrl = picUrl.replace(oldUrl5, rootDirPath);
        }
        return picUrl;
    }

    /**
     * 加载离线数据
     */
    private ScenicDetailResponseBean loadOfflineData(int parentId) {
        ScenicDetailResponseBean bean = null;
        if (!TextUtils.isEmpty(offlineDir)) {
            // The top-level record is stored as <id>/<id>.json. It returns null when storage is
            // unavailable or the file is missing, which sends the caller to the network.
            String offlineDataPath = offlineDir + "/scenic/" + parentId + "/" + parentId + ".json";
            File file = new File(offlineDataPath);
            if (file.exists()) {
                String data = FileUtil.readString(file);
                Gson gson = new Gson();
                bean = gson.fromJson(data, ScenicDetailResponseBean.class);
            }
        }
        return bean;
    }

    private ScenicDetailResponseBean loadOfflineData(int parentId, int buildingId) {
        ScenicDetailResponseBean bean = null;
        if (!TextUtils.isEmpty(offlineDir)) {
            // A building's record is stored as <buildingId>.json inside the parent's folder.
            String offlineDataPath = offlineDir + "/scenic/" + parentId + "/" + buildingId + ".json";
            File file = new File(offlineDataPath);
            if (file.exists()) {
                String data = FileUtil.readString(file);
                Gson gson = new Gson();
                bean = gson.fromJson(data, ScenicDetailResponseBean.class);
            }
        }
        return bean;
    }

    /**
     * 网络加载数据
     */
    private ScenicDetailResponseBean loadNetData(int parentId) {
        // Builds the query with marker 1, the location parameters and, only when one exists, the
        // access token, then sends a GET to the detail URL + id + "?" + params. The call returns
        // its result directly, so it must run off the main thread, as it does from doInBackground.
        ScenicDetailRequestBean requestBean = new ScenicDetailRequestBean();
        requestBean.setMarker(1);
        requestBean.setParams(new LocationParams().toString());
        String accessToken = EncryptionManager.getAccessToken();
        if (!TextUtils.isEmpty(accessToken)) {
            requestBean.setAccess_token(accessToken);
        }

        JsonAbsRequest<ScenicDetailResponseBean> request = new JsonAbsRequest<ScenicDetailResponseBean>(APIURL.URL_SCENIC_DETAILL() + parentId + "?" + requestBean.toParams()) {
        };
        ScenicDetailResponseBean scenicDetailsResponse = LiteHttpUtils.getInstance().get(request);
        return scenicDetailsResponse;
    }

    /**
     * 加锁解锁
     */
    private ScenicDetailResponseBean checkLocked(ScenicDetailResponseBean scenicDetailResponseBean) {
        // The unlock check is always keyed by parentId, even when a building is being loaded.
        // Either the file check or the callback flag is enough to decrypt.
        if (FileUtil.checkFile(parentId) || unLock) { // 已解锁
            unLockSpots(scenicDetailResponseBean);
        } else { // 没有解锁
            lockSpots(scenicDetailResponseBean);
        }
        return scenicDetailResponseBean;
    }

    /**
     * 加锁
     */
    private void lockSpots(ScenicDetailResponseBean scenicDetailResponseBean) {
        // Only spots with can_listen 0 and their broadcast points are marked as locked. Their
        // encrypted fields are left as they are, and the other spots are not touched.
        for (ScenicSpotsBean spot : scenicDetailResponseBean.getResult().getScenic().getMarkers().getSpots()) {
            // can_listen为0，该景点未解锁
            if (spot.getCan_listen() == 0) {
                spot.setIsLocked(true);
                List<BroadCastPointBean> broadCastPointBeans = spot.getBroadcast_points();
                for (BroadCastPointBean poi : broadCastPointBeans) {
                    poi.setIsLock(true);
                }
            }
        }
    }

    /**
     * 解锁，解密加密的景点数据
     */
    private void unLockSpots(ScenicDetailResponseBean scenicDetailResponseBean) {
        // DES-decrypts the name of each can_listen 0 spot, plus the name, intro, picture URLs and
        // audio URLs of its broadcast points, and clears their lock flag. Any exception ends the
        // whole pass and is only printed, so spots handled before it stay decrypted and later ones
        // stay encrypted.
        try {
            DESUtil desUtil = new DESUtil();
            for (ScenicSpotsBean spot : scenicDetailResponseBean.getResult().getScenic().getMarkers().getSpots()) {
                // can_listen为0，该景点数据已加密
                if (spot.getCan_listen() == 0) {
                    spot.setName(desUtil.decrypt(spot.getName()));
                    List<BroadCastPointBean> pois = spot.getBroadcast_points();
                    for (BroadCastPointBean poi : pois) {
                        poi.setName(desUtil.decrypt(poi.getName()));
                        poi.setIntro(desUtil.decrypt(poi.getIntro()));
                        poi.setIsLock(false);
                        List<PicBean> pics = poi.getPics();
                        for (PicBean picBean : pics) {
                            picBean.setPic_url(desUtil.decrypt(picBean.getPic_url()));
                        }
                        List<AudioBean> audios = poi.getAudios();
                        for (AudioBean audioBean : audios) {
                            audioBean.setAudio_url(desUtil.decrypt(audioBean.getAudio_url()));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解压加密的密语数据
     */
    private void unZipSecret(ScenicDetailResponseBean scenicDetailResponseBean) {
        int parentId = scenicDetailResponseBean.getResult().getScenic().getId();
        // Extracts scenics/scenic/<id>/secret.zip into the sibling "secret" folder with ZipUtil,
        // using a password built from the id. The id here is read from the response itself. A
        // ZipException is only printed.
        String zipPath = activity.getExternalFilesDir("scenics") + "/scenic/" + parentId + "/secret.zip";
        String zipFolder = activity.getExternalFilesDir("scenics") + "/scenic/" + parentId + "/secret";
        try {
            ZipUtil.unzip(zipPath, zipFolder, parentId + "ZIP_PASSWORD_PLACEHOLDER", parentId);
        } catch (ZipException e) {
            e.printStackTrace();
        }

    }

    public void setListenerNull() {
        // The running task is not cancelled; its result is simply not delivered.
        iGetScenicDetail = null;
    }

    private void loadScenicDataAsync() {
        AsyncTask<Integer, Void, ScenicDetailResponseBean> task = new AsyncTask<Integer, Void, ScenicDetailResponseBean>() {
            @Override
            protected void onPreExecute() {

            }

            @Override
            protected ScenicDetailResponseBean doInBackground(Integer... params) {
                ScenicDetailResponseBean scenicDetailResponseBean = loadScenicDetailData();
                return scenicDetailResponseBean;
            }

            @Override
            protected void onPostExecute(ScenicDetailResponseBean scenicDetailResponseBean) {
                // A null result, meaning no offline file and no network response, is dropped
                // silently. Price and unlock state are stamped here on the UI thread, after all
                // background processing.
                if (iGetScenicDetail != null && scenicDetailResponseBean != null) {
                    scenicDetailResponseBean.getResult().getScenic().setPrice(scenicPrice);
                    scenicDetailResponseBean.getResult().getScenic().setUnlock(unLock);
                    iGetScenicDetail.onFinish(scenicDetailResponseBean);
                }
            }
        };
        // Runs with no arguments. doInBackground ignores its params and reads the id fields, so
        // those must be set before execute.
        task.execute();
    }

    public void setIGetScenicDetail(IGetScenicDetail iGetScenicDetail) {
        this.iGetScenicDetail = iGetScenicDetail;
    }

    private ScenicDetailResponseBean loadScenicDetailData() {

        ScenicDetailResponseBean scenicDetailsResponse = null;
        XLog.i("ycc", "goallglldakl==" + parentId + "###" + buildingId);
        // Picks the branch. For example, parentId 5 with buildingId 0 (or 5) loads 5/5.json or
        // requests id 5, while parentId 5 with buildingId 12 loads 5/12.json or requests id 12.
        if (buildingId > 0 && buildingId != parentId) {
            XLog.i("ycc", "goallglldakl==aaa==" + parentId + "###" + buildingId);
            scenicDetailsResponse = loadOfflineData(parentId, buildingId);
            if (scenicDetailsResponse != null) {
                // In the offline paths, checkLocked runs before cutNetDataToLocalData so that
                // decrypted URLs get mapped to files. Its order relative to decodeCoordinate does
                // not matter, because neither touches the other's fields.
                scenicDetailsResponse = checkLocked(scenicDetailsResponse);
                computeOutDoorSpotIndex(scenicDetailsResponse);
                decodeCoordinate(scenicDetailsResponse);
                //判断密语文件夹是否存在，如果不存在，解压密语数据
                File secretdir = new File(offlineDir + "/scenic/" + parentId + "/secret/");
                if (!secretdir.exists()) {
                    XLog.i("ycc", "OOOFFFCCC====JJJYYY");
                    unZipSecret(scenicDetailsResponse);
                }
                XLog.i("ycc", "sceniiidsaf==222==" + scenicDetailsResponse.getResult().getScenic().getName());
                cutNetDataToLocalData(parentId, scenicDetailsResponse.getResult().getScenic());
            } else {
                XLog.i("ycc", "goallglldakl==bbb==" + parentId + "###" + buildingId);
                // Network data skips both zip extraction and local path rewriting, so its media
                // URLs stay remote.
                scenicDetailsResponse = loadNetData(buildingId);
                XLog.i("ycc", "gappp3aaaba==" + new Gson().toJson(scenicDetailsResponse));
                if (scenicDetailsResponse != null) {
                    computeOutDoorSpotIndex(scenicDetailsResponse);
                    decodeCoordinate(scenicDetailsResponse);
                    ACache.get();
                    scenicDetailsResponse = checkLocked(scenicDetailsResponse);
                }
                XLog.i("ycc", "goallglldakl==ccc==" + parentId + "###" + buildingId);
            }

        } else {
            XLog.i("ycc", "gaowtyty==111==" + parentId + "###" + buildingId);
            // Offline data is preferred, and the network is tried only when no local JSON can be
            // read.
            scenicDetailsResponse = loadOfflineData(parentId);//先找离线数据
            if (scenicDetailsResponse != null) {
                XLog.i("ycc", "gaowtyty==222==" + parentId + "###" + buildingId);
                computeOutDoorSpotIndex(scenicDetailsResponse);
                decodeCoordinate(scenicDetailsResponse);
                scenicDetailsResponse = checkLocked(scenicDetailsResponse);
                File secretdir = new File(offlineDir + "/scenic/" + parentId + "/secret/");
                if (!secretdir.exists()) {
                    unZipSecret(scenicDetailsResponse);
                }
                cutNetDataToLocalData(scenicDetailsResponse.getResult().getScenic());
            } else {
                scenicDetailsResponse = loadNetData(parentId);
                XLog.i("ycc", "gappp3==" + new Gson().toJson(scenicDetailsResponse));
                if (scenicDetailsResponse != null) {
                    XLog.i("ycc", "gaowtyty==444==" + parentId + "###" + buildingId);
                    computeOutDoorSpotIndex(scenicDetailsResponse);
                    decodeCoordinate(scenicDetailsResponse);
                    scenicDetailsResponse = checkLocked(scenicDetailsResponse);
                }
            }
        }

        return scenicDetailsResponse;
    }

    /**
     * Nothing loads here directly. Loading starts from the ScenicManager callback, and only when
     * that callback brings a non-null price, so with a null price the listener is never called.
     * Set the listener before the callback can fire.
     */
    public void getScenicDetail(int id, int buid) {
        this.parentId = id;
        this.buildingId = buid;
        XLog.i("ycc", "gaowiolal==111==" + parentId + "###" + buildingId);
        ScenicManager scenicManager = new ScenicManager(activity);
        scenicManager.setIUnLock(new ScenicManager.IUnLock() {
            @Override
            public void onSuccess(boolean unLock, String price) {
                if (price != null) {
                    scenicPrice = price;
                    // The flag is stored before the task starts, because checkLocked reads it in
                    // the background.
                    ScenicDetailManager.this.unLock = unLock;
                    loadScenicDataAsync();
                }
            }
        });
        scenicManager.isUnLock(parentId);
    }
}
