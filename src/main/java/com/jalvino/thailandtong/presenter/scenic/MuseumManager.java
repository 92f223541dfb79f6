/*
 * Loads museum and scenic-spot data for the screens of one scenic area and hands each result to a
 * listener interface the caller registers beforehand. Most public methods build a LiteHttp JSON
 * request from an APIURL endpoint, run it asynchronously and forward the parsed bean to iMuseum,
 * iComment, iMuseumList, iMuseumNewsList, iGetData, iPraise or addListener, so the matching setter
 * must be called before the request is sent. The detail path reads a locally stored JSON package
 * first and falls back to a blocking network call on a background thread. It then rebuilds the
 * broadcast-point lists, applies lock and decryption rules, and rewrites remote media URLs to
 * local files under a per-scenic directory. The paged list methods share one page counter and one
 * loading flag.
 */
package com.jalvino.thailandtong.presenter.scenic;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.jalvino.thailandtong.model.bean.request.NewMuseumListRequest;
import com.jalvino.thailandtong.model.bean.request.NewsListRequest;
import com.jalvino.thailandtong.model.bean.request.setLikesRequest;
import com.jalvino.thailandtong.model.bean.response.AudioBean;
import com.jalvino.thailandtong.model.bean.response.BroadCastPointBean;
import com.jalvino.thailandtong.model.bean.response.CityInfoBean2;
import com.jalvino.thailandtong.model.bean.response.CommentResponse;
import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.setLikesResponse;
import com.jalvino.thailandtong.model.bean.response.InsideScenicBean;
import com.jalvino.thailandtong.model.bean.response.MuseumListResponse;
import com.jalvino.thailandtong.model.bean.response.MuseumResponse;
import com.jalvino.thailandtong.model.bean.response.MuseumResultResponse;
import com.jalvino.thailandtong.model.bean.response.NewsResponse;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailResponseBean;
import com.jalvino.thailandtong.model.bean.response.ScenicInfoBean;
import com.jalvino.thailandtong.model.bean.response.ScenicSpotsBean;
import com.jalvino.thailandtong.presenter.Interface.IGetData;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.collect.BaseListener;
import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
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

public class MuseumManager {
    private Activity activity;

    int parentId;
    /**
     * Built once in the constructor from the constructor's parentId, and reused by
     * dealSpotWithLocal, spotToLocal and the id-based cutNetDataToLocalData to map media to local
     * files.
     */
    String rootDirPath;

    public MuseumManager(Activity activity,int parentId) {
        this.activity = activity;

        this.parentId = parentId;
        // getExternalFilesDir can return null when external storage is unavailable. offlineDir
        // then stays null, and loadOfflineData and cutNetDataToLocalData return early because
        // TextUtils.isEmpty treats it as empty.
        if(activity.getExternalFilesDir("scenics")!=null) {
            offlineDir = this.activity.getExternalFilesDir("scenics").getAbsolutePath();
        }else{
            ToastUtil.showLongToast(this.activity, R.string.can_not_get_starage_state);
        }
        rootDirPath = offlineDir + "/scenic/" + this.parentId;

    }


    /**
     * Fetches one museum record by id and passes the parsed MuseumResponse to iMuseum. Failures
     * are not forwarded, so the listener only hears about success.
     */
    public void getMuseumDetail(String id) {


        // With no connection the user gets a toast and no request or callback happens at all.
        if (!NetUtils.isConnected()) {
            ToastUtil.showLongToast(activity, R.string.network_unusable);
            return;
        }
        BaseRequestBean baseRequestBean = new BaseRequestBean();

        String url =  APIURL.URL_MUSEUM()+"?id="+id;

        JsonAbsRequest<MuseumResponse> request = new JsonAbsRequest<MuseumResponse>(url, baseRequestBean) {

        };

        request.setHttpListener(new HttpListener<MuseumResponse>() {
            @Override
            public void onSuccess(MuseumResponse s, Response<MuseumResponse> response) {
                super.onSuccess(s, response);
                // iMuseum is also the target of getShowDetail, so a listener registered once
                // receives both kinds of detail response.
                iMuseum.onSuccess(s);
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

    /**
     * Requests the comment list together with the comment images in one call, using the includes
     * parameter, and delivers the result to iComment.
     */
    public void getCommentandpic(String id) {


        if (!NetUtils.isConnected()) {
            ToastUtil.showLongToast(activity, R.string.network_unusable);
            return;
        }
        BaseRequestBean baseRequestBean = new BaseRequestBean();

        String url =  APIURL.URL_COMMENT_LIST()+"?id="+id+"&includes=comment_imgs,comment_list";

        JsonAbsRequest<CommentResponse> request = new JsonAbsRequest<CommentResponse>(url, baseRequestBean) {

        };

        request.setHttpListener(new HttpListener<CommentResponse>() {
            @Override
            public void onSuccess(CommentResponse s, Response<CommentResponse> response) {
                super.onSuccess(s, response);
                iComment.onSuccess(s);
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

    /**
     * Callback for getMuseumDetail and getShowDetail. It is called on success only.
     */
    public interface IMuseum{
        public void onSuccess(MuseumResponse bean);
    }

    /**
     * Callback for getCommentandpic and getShowCommentandpic. It is called on success only.
     */
    public interface IComment{
        public void onSuccess(CommentResponse bean);
    }

    public void setiMuseum(IMuseum iMuseum) {
        this.iMuseum = iMuseum;
    }

    IMuseum iMuseum;

    public void setiComment(IComment iComment) {
        this.iComment = iComment;
    }

    IComment iComment;

    /**
     * Builds the full scenic detail off the main thread and delivers it through iMuseumDetail. The
     * work can block on file reads, unzipping and a synchronous HTTP call, so it must not run on
     * the UI thread.
     */
    public void loadScenicDataAsync(final int parentId){
        AsyncTask<Integer,Void,ScenicDetailBean> task= new AsyncTask<Integer, Void, ScenicDetailBean>() {

            @Override
            protected void onPreExecute() {

            }

            @Override
            protected ScenicDetailBean doInBackground(Integer... params) {
                // Uses the captured parentId argument rather than the params varargs, which
                // executeOnExecutor is called without.
                ScenicDetailBean scenicDetailBean = loadScenicDetailData(parentId);
                return scenicDetailBean;
            }

            @Override
            protected void onPostExecute(ScenicDetailBean scenicDetailBean) {
                // A null result, meaning neither an offline package nor a network response,
                // produces no callback. The caller gets no signal for that case.
                if (iMuseumDetail!=null && scenicDetailBean!=null) {
                    iMuseumDetail.onSuccess(scenicDetailBean);
                }
            }
        };
        task.executeOnExecutor(Executors.newCachedThreadPool());

    }

    private IMuseumDetail iMuseumDetail;

    public void setiMuseumDetail(IMuseumDetail iMuseumDetail) {
        this.iMuseumDetail = iMuseumDetail;
    }

    public interface IMuseumDetail {
        public void onSuccess(ScenicDetailBean scenicDetailBean);
    }

    /**
     * Resolves the detail bean by trying the local package first and the network second. The order
     * of steps matters: lock and decryption processing runs before URL mapping, because decrypted
     * audio URLs are needed for cutUrl to match a media host, and the broadcast-point lists that
     * dealSpotWithLocal walks are the ones rebuilt by checkLocked.
     */
    private ScenicDetailBean loadScenicDetailData(int id) {
        ScenicDetailResponseBean scenicDetailResponseBean = null;
        ScenicDetailBean scenicDetailBean = null;
        // Later path building in this method, such as the secret directory check and
        // cutNetDataToLocalData(parentId, ...), reads this field, so it is set to the requested id
        // first.
        this.parentId = id;
        scenicDetailResponseBean = loadOfflineData(id);
        if (scenicDetailResponseBean != null) {
            // The offline JSON nests the museum detail several levels deep. Any missing level
            // throws here, so a malformed package fails instead of falling back to the network.
            scenicDetailBean = scenicDetailResponseBean.getResult().getScenic().getNew_scenic_info().getResult().getMuseum_detail_poi().getResult();
        }

        if (scenicDetailBean != null) {
            // A locally stored package is treated as paid. getSpotData then unlocks every
            // broadcast point, whatever each spot's can_listen value is.
            scenicDetailBean.setHas_pay(1);
            scenicDetailBean = checkLocked(scenicDetailBean);


            // The secret archive is extracted only once. After that the secret directory exists
            // and later loads skip unzipping. dealSpotWithLocal looks for files of points with
            // can_listen 0 in this directory.
            if(!new File(offlineDir + "/scenic/" + parentId + "/secret/").exists()){
                unZipSecret(scenicDetailResponseBean);
            }

            //替换离线包内主导覽的讲解点

            scenicDetailBean = cutNetDataToLocalData(parentId,scenicDetailBean);

            // In the returned bean, media whose local copy exists under the scenic directory point
            // at those local files; entries with no local copy keep their remote URLs.
            return scenicDetailBean;
        }
        // Network fallback. has_pay is not forced here, so locking follows whatever has_pay the
        // server returned and each spot's can_listen. No local path mapping is applied.
        scenicDetailBean = loadNetData(parentId);
        if (scenicDetailBean != null) {
            scenicDetailBean = checkLocked(scenicDetailBean);
        }
        return scenicDetailBean;
    }

    /**
     * Blocking request through LiteHttpUtils.get. It is only reached from doInBackground, and a
     * null response yields null.
     */
    private ScenicDetailBean loadNetData(int id) {
        BaseRequestBean baseRequestBean = new BaseRequestBean();

        String url =  APIURL.URL_MUSEUM_DETAIL()+"?id="+id;

        JsonAbsRequest<MuseumResultResponse> request = new JsonAbsRequest<MuseumResultResponse>(url, baseRequestBean) {

        };
        MuseumResultResponse museumResultResponse = LiteHttpUtils.getInstance().get(request);
        if (museumResultResponse != null) {
            return museumResultResponse.getResult().getMuseum_detail_poi().getResult();
        }
        return null;
    }

    private String offlineDir;

    /**
     * The id argument is not used. The path always comes from rootDirPath, which was fixed in the
     * constructor.
     */
    private ScenicDetailBean cutNetDataToLocalData(int id, ScenicDetailBean scenicDetailBean) {
        String rootDirPath = this.rootDirPath;

        scenicDetailBean = cutNetDataToLocalData(rootDirPath, scenicDetailBean);

        return scenicDetailBean;
    }

    private ScenicDetailBean cutNetDataToLocalData(String rootDir, ScenicDetailBean scenicDetailBean) {
        // With no external storage directory there is nothing local to map, so the bean comes back
        // unchanged.
        if (TextUtils.isEmpty(offlineDir))
            return scenicDetailBean;

        File dir = new File(rootDir);
        // A scenic that was never stored locally has no root directory, and the bean is returned
        // as is.
        if (!dir.exists())
            return scenicDetailBean;

        List<PicBean> pics = scenicDetailBean.getPics();
        if (pics != null) {
            int pics_size = pics.size();
            for (int i = 0; i < pics_size; i++) {
                String pic_url = pics.get(i).getPic_url();
                if (!TextUtils.isEmpty(pic_url)) {
                    String pic_url_local = cutUrl(pic_url, rootDir);

                    File pic_file = new File(pic_url_local);
                    if (pic_file.exists()) {
                        pics.get(i).setPic_url("file://" + pic_url_local);
                    }
                }

            }
            scenicDetailBean.setPics(pics);
        }

        // thumbnail_id and intro_pic_id hold URLs despite their names and are mapped the same way
        // as the pictures.
        String thumbnail_id = scenicDetailBean.getThumbnail_id();
        if (!TextUtils.isEmpty(thumbnail_id)) {
            String thumbnail_url_local = cutUrl(thumbnail_id, rootDir);

            File thumbnail_file = new File(thumbnail_url_local);
            if (thumbnail_file.exists()) {
                scenicDetailBean.setThumbnail_id("file://" + thumbnail_url_local);
            }
        }

        String intro_pic_id = scenicDetailBean.getIntro_pic_id();
        if (!TextUtils.isEmpty(intro_pic_id)) {
            String intro_pic_url_local = cutUrl(intro_pic_id, rootDir);

            File thumbnail_file = new File(intro_pic_url_local);
            if (thumbnail_file.exists()) {
                scenicDetailBean.setIntro_pic_id("file://" + intro_pic_url_local);
            }
        }

        String map_pic = scenicDetailBean.getMap_pic();
        if (!TextUtils.isEmpty(map_pic)) {
            String map_pic_local = cutUrl(map_pic, rootDir);
            File map_pic_file = new File(map_pic_local);
            if (map_pic_file.exists()) {
                scenicDetailBean.setMap_pic(map_pic_local);
            }
        }
        //设置离线瓦片地址
        if (scenicDetailBean.getTiles_level() != null) {
            // Tile host is pointed at the local root whenever tile levels exist, without checking
            // that any tile file is present.
            scenicDetailBean.getTiles_level().setHost("file://" + rootDir);
        }

        // Top-level audio list, mapped one entry at a time like the pictures.
        List<AudioBean> audios = scenicDetailBean.getAudios();
        if (audios != null) {
            int audios_size = audios.size();
            for (int i = 0; i < audios_size; i++) {
                String audio_url = audios.get(i).getAudio_url();
                if (!TextUtils.isEmpty(audio_url)) {
                    String audio_url_local = cutUrl(audio_url, rootDir);
                    File audio_file = new File(audio_url_local);
                    if (audio_file.exists()) {
                        audios.get(i).setAudio_url("file://" + audio_url_local);
                    }
                }

            }
            scenicDetailBean.setAudios(audios);
        }

        // Road-card images and road audio live in the nested info bean and each is mapped on its
        // own.
        ScenicInfoBean info = scenicDetailBean.getInfo();
        if (info != null) {
            String road_card_pic = info.getRoad_card_pic();
            if (!TextUtils.isEmpty(road_card_pic)) {
                String road_card_pic_local = cutUrl(road_card_pic, rootDir);
                File road_card_pic_file = new File(road_card_pic_local);
                if (road_card_pic_file.exists()) {
                    info.setRoad_card_pic("file://" + road_card_pic_local);
                }
            }

            String road_card_map_pic = info.getRoad_card_map_pic();
            if (!TextUtils.isEmpty(road_card_map_pic)) {
                String road_card_map_pic_local = cutUrl(road_card_map_pic, rootDir);
                File road_card_map_pic_file = new File(road_card_map_pic_local);
                if (road_card_map_pic_file.exists()) {
                    info.setRoad_card_map_pic("file://" + road_card_map_pic_local);
                }
            }

            String road_audio_id = info.getRoad_audio_id();
            if (!TextUtils.isEmpty(road_audio_id)) {
                String road_audio_id_local = cutUrl(road_audio_id, rootDir);
                File road_audio_id_file = new File(road_audio_id_local);
                if (road_audio_id_file.exists()) {
                    info.setRoad_audio_id("file://" + road_audio_id_local);
                }
            }
            scenicDetailBean.setInfo(info);
        }

        //如果景点里的语音讲解点为离线语音则替换
        dealSpotWithLocal(scenicDetailBean);

        //如果有语音下游导览
        try {
            // The intro broadcast point has its own picture and audio lists. This block is wrapped
            // in try so that a failure in it does not discard the mapping done above.
            BroadCastPointBean intro_broadcast_point = scenicDetailBean.getIntro_broadcast_point();
            if (intro_broadcast_point != null) {
                List<PicBean> intro_broadcast_pics = intro_broadcast_point.getPics();
                if (intro_broadcast_pics != null) {
                    int pics_size = intro_broadcast_pics.size();
                    for (int i = 0; i < pics_size; i++) {
                        String pic_url = intro_broadcast_pics.get(i).getPic_url();
                        if (!TextUtils.isEmpty(pic_url)) {
                            String pic_url_local = cutUrl(pic_url, rootDir);
                            File pic_file = new File(pic_url_local);
                            if (pic_file.exists()) {
                                intro_broadcast_pics.get(i).setPic_url("file://" + pic_url_local);
                            }
                        }

                    }
                }

                List<AudioBean> intro_broadcast_audios = intro_broadcast_point.getAudios();
                if (intro_broadcast_audios != null) {
                    int audios_size = intro_broadcast_audios.size();
                    for (int i = 0; i < audios_size; i++) {
                        String audio_url = intro_broadcast_audios.get(i).getAudio_url();
                        if (!TextUtils.isEmpty(audio_url)) {
                            String audio_url_local = cutUrl(audio_url, rootDir);
                            File audio_file = new File(audio_url_local);
                            if (audio_file.exists()) {
                                intro_broadcast_audios.get(i).setAudio_url("file://" + audio_url_local);
                            }
                        }

                    }
                }
            }

        } catch (Exception e) {
            // Exceptions are only printed, and the bean is returned with whatever was mapped
            // before the failure.
            e.printStackTrace();
        }

        return scenicDetailBean;
    }

    /**
     * Maps icon, main picture, picture list and audio list of every broadcast point to local
     * files. It requires getInside_scenics and each getBroadCastPointBeans to be non-null, which
     * dealSpotData ensures by setting a list for each inside scenic.
     */
    private void dealSpotWithLocal(ScenicDetailBean scenicDetailBean) {
        List<InsideScenicBean> inside_scenics = scenicDetailBean.getInside_scenics();
        for (int i = 0; i < inside_scenics.size(); i++) {
            List<BroadCastPointBean> broadCastPointBeans = inside_scenics.get(i).getBroadCastPointBeans();
            for (int j = 0; j < broadCastPointBeans.size(); j++) {
                BroadCastPointBean point = broadCastPointBeans.get(j);

                String rootDirPath = this.rootDirPath;
                // Points with can_listen 0 have their files in the secret subdirectory that
                // unZipSecret extracts, so their lookups use that base path.
                if (point.getCan_listen() == 0) {
                    //保密景点的离线路径
                    rootDirPath = rootDirPath + "/secret/";
                }
                String icon_url = point.getIcon_url();
                if (!TextUtils.isEmpty(icon_url)) {

                    // For example, an icon on a known media host with path /icons/p.png, where the
                    // point has can_listen 0, resolves to rootDirPath + "/secret/" +
                    // "/icons/p.png". File treats the doubled slash as one separator.
                    String icon_url_local = cutUrl(icon_url, rootDirPath);
                    File icon_url_file = new File(icon_url_local);
                    if (icon_url_file.exists()) {
                        point.setIcon_url("file://" + icon_url_local);
                    }
                }

                String pic_url = point.getPic_url();
                if (!TextUtils.isEmpty(pic_url)) {
                    String pic_url_local = cutUrl(pic_url, rootDirPath);
                    File pic_url_file = new File(pic_url_local);
                    if (pic_url_file.exists()) {
                        point.setPic_url("file://" + pic_url_local);
                    }
                }
                List<PicBean> pics = point.getPics();
                if (pics != null) {
                    int pics_size = pics.size();
                    for (int k = 0; k < pics_size; k++) {
                        String pic_url1 = pics.get(k).getPic_url();
                        if (!TextUtils.isEmpty(pic_url1)) {
                            String pic_url_local1 = cutUrl(pic_url1, rootDirPath);
                            File pic_url_file1 = new File(pic_url_local1);
                            if (pic_url_file1.exists()) {
                                pics.get(k).setPic_url("file://" + pic_url_local1);
                            }
                        }
                    }
                }

                List<AudioBean> audios = point.getAudios();
                if (audios != null) {
                    XLog.i("ycc","ggsssi=555=");

                    int audios_size = audios.size();
                    for (int k = 0; k < audios_size; k++) {


                        String audio_url = audios.get(k).getAudio_url();
                        if (audio_url != null && audio_url.contains("5934f60205592")) {
                            XLog.i("ycc","ggsssi=777="+audio_url);
                        }
                        if (!TextUtils.isEmpty(audio_url)) {
                            String audio_url_local = cutUrl(audio_url, rootDirPath);
                            File audio_url_file = new File(audio_url_local);
                            if (audio_url_file.exists()) {

                                audios.get(k).setAudio_url("file://" + audio_url_local);
                            }
                        }
                    }
                }

                // The lists are written back even when null, which leaves a point without audio or
                // pictures unchanged.
                point.setAudios(audios);
                point.setPics(pics);
            }
        }
    }

    /**
     * Public single-point form of the loop body in dealSpotWithLocal, for a broadcast point
     * obtained elsewhere. It uses the same rootDirPath and the same secret-directory rule, and it
     * changes the bean in place.
     */
    public void spotToLocal(BroadCastPointBean bean){
        BroadCastPointBean point = bean;

        String rootDirPath = this.rootDirPath;
        // Same can_listen 0 rule as dealSpotWithLocal: these files are looked up in the extracted
        // secret directory.
        if (point.getCan_listen() == 0) {
            //保密景点的离线路径
            rootDirPath = rootDirPath + "/secret/";
        }
        String icon_url = point.getIcon_url();
        if (!TextUtils.isEmpty(icon_url)) {

            String icon_url_local = cutUrl(icon_url, rootDirPath);
            File icon_url_file = new File(icon_url_local);
            if (icon_url_file.exists()) {
                point.setIcon_url("file://" + icon_url_local);
            }
        }

        String pic_url = point.getPic_url();
        if (!TextUtils.isEmpty(pic_url)) {
            String pic_url_local = cutUrl(pic_url, rootDirPath);
            File pic_url_file = new File(pic_url_local);
            if (pic_url_file.exists()) {
                point.setPic_url("file://" + pic_url_local);
            }
        }
        List<PicBean> pics = point.getPics();
        if (pics != null) {
            int pics_size = pics.size();
            for (int k = 0; k < pics_size; k++) {
                String pic_url1 = pics.get(k).getPic_url();
                if (!TextUtils.isEmpty(pic_url1)) {
                    String pic_url_local1 = cutUrl(pic_url1, rootDirPath);
                    File pic_url_file1 = new File(pic_url_local1);
                    if (pic_url_file1.exists()) {
                        pics.get(k).setPic_url("file://" + pic_url_local1);
                    }
                }
            }
        }

        List<AudioBean> audios = point.getAudios();
        if (audios != null) {
            XLog.i("ycc","ggsssi=555=");

            int audios_size = audios.size();
            for (int k = 0; k < audios_size; k++) {


                String audio_url = audios.get(k).getAudio_url();
                if (audio_url != null && audio_url.contains("5934f60205592")) {
                    XLog.i("ycc","ggsssi=777="+audio_url);
                }
                if (!TextUtils.isEmpty(audio_url)) {
                    String audio_url_local = cutUrl(audio_url, rootDirPath);
                    File audio_url_file = new File(audio_url_local);
                    if (audio_url_file.exists()) {

                        audios.get(k).setAudio_url("file://" + audio_url_local);
                    }
                }
            }
        }

        point.setAudios(audios);
        point.setPics(pics);
    }

    /**
     * Turns a media URL into a candidate local path. The query string is dropped, and a prefix
     * matching one of the listed media hosts is replaced by rootDirPath, so the remote path layout
     * is mirrored under the local root. For example, a listed host followed by /a/b.mp3?t=9, with
     * root /x/scenic/12, gives /x/scenic/12/a/b.mp3.
     */
    private String cutUrl(String pic_url1, String rootDirPath) {
        // Query parameters are removed first so that files stored without them can be found. Only
        // the first "?" matters because everything after it is cut.
        if (pic_url1.contains("?"))
            pic_url1 = pic_url1.substring(0, pic_url1.indexOf("?"));
        if (pic_url1.contains("http://image.guide-media.example")) {
            pic_url1 = pic_url1.replace("http://image.guide-media.example", rootDirPath);
        }
        if (pic_url1.contains("http://cdn2a.guide-media.example")) {
            pic_url1 = pic_url1.replace("http://cdn2a.guide-media.example", rootDirPath);
        }
        if (pic_url1.contains("http://cdn1b.guide-media.example")) {
            pic_url1 = pic_url1.replace("http://cdn1b.guide-media.example", rootDirPath);
        }
        if (pic_url1.contains("http://cdn2b.guide-media.example")) {
            pic_url1 = pic_url1.replace("http://cdn2b.guide-media.example", rootDirPath);
        }
        if (pic_url1.contains("https://images.guide-media.example")) {
            pic_url1 = pic_url1.replace("https://images.guide-media.example", rootDirPath);
        }
        // A URL on none of the listed hosts comes back only stripped of its query. The caller then
        // uses it only if File.exists reports true.
        return pic_url1;
    }

    /**
     * Extracts secret.zip under the scenic's directory into a sibling secret folder. The archive
     * password is derived from the scenic id, and a ZipException is only printed, so the load
     * continues without the secret files.
     */
    private void unZipSecret(ScenicDetailResponseBean scenicDetailResponseBean) {
        int id = scenicDetailResponseBean.getResult().getScenic().getId();
        // The scenic id is taken from the response bean, not from parentId, so the archive path
        // follows the stored package's own id.
        String path = activity.getExternalFilesDir("scenics") + "/scenic/" + id + "/secret.zip";
        String descDir = activity.getExternalFilesDir("scenics") + "/scenic/" + id + "/secret";
        try {
            ZipUtil.unzip(path, descDir, id + "ZIP_PASSWORD_SUFFIX", id);
        } catch (ZipException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the broadcast-point lists and their lock state in place. It returns the same
     * instance for convenience in chained assignments.
     */
    private ScenicDetailBean checkLocked(ScenicDetailBean scenicDetailBean) {
        unLockSpots(scenicDetailBean);
        return scenicDetailBean;
    }

    private void unLockSpots(ScenicDetailBean scenicDetailBean) {
        dealSpotData(scenicDetailBean);
    }


    /**
     * Replaces each inside scenic's broadcast-point lists with the flattened, processed points
     * from getSpotData. A null bean is ignored, but a null inside_scenics list would throw.
     */
    private void dealSpotData(ScenicDetailBean bean) {
        if (bean != null) {
            List<InsideScenicBean> inside_scenics = bean.getInside_scenics();
            for (int i = 0; i < inside_scenics.size(); i++) {
                InsideScenicBean insideScenicBean = inside_scenics.get(i);
                List<BroadCastPointBean> broadCastPointBeans = getSpotData(insideScenicBean, bean);
                insideScenicBean.setBroadCastPointBeans(broadCastPointBeans);
                // Both setters receive the same list instance, so a later change through one is
                // seen through the other.
                insideScenicBean.setBroadCastPointBeans_all(broadCastPointBeans);
            }
        }
    }

    /**
     * Flattens every spot's broadcast points into one list. Each kept point gets the spot's name
     * on its first picture, the museum-online flag, the spot's can_listen, a lock state and the
     * spot's must-listen flag. Audio URLs of points with can_listen 0 are decrypted with DESUtil.
     * Any exception ends the scan, and the points collected up to that moment are returned.
     */
    public List<BroadCastPointBean> getSpotData(InsideScenicBean insideScenicBean, ScenicDetailBean scenicDetailBean) {
        DESUtil desUtil = new DESUtil();//保密讲解点的音频地址需要解密
        List<BroadCastPointBean> broadCastPointBeans1 = new ArrayList<>();
        try {

            List<ScenicSpotsBean> spots = insideScenicBean.getSpots();
            for (ScenicSpotsBean spotsBean : spots) {
                String spotName = spotsBean.getName();
                List<BroadCastPointBean> broadcast_points = spotsBean.getBroadcast_points();
                for (BroadCastPointBean broadCastPointBean : broadcast_points) {
                    // Points with no pictures are dropped from the result altogether, not just
                    // left unprocessed, because the spot name is written onto picture 0.
                    if (broadCastPointBean.getPics() == null)
                        continue;
                    if (broadCastPointBean.getPics().size() < 1)
                        continue;
                    broadCastPointBean.getPics().get(0).setName(spotName);
                    broadCastPointBean.setIs_museum_online("1");
                    broadCastPointBean.setCan_listen(spotsBean.getCan_listen());
                    // Lock rule: a paid scenic unlocks everything; otherwise a spot with
                    // can_listen 1 is open and any other spot is locked. For example, with has_pay
                    // 0 and can_listen 0 the point is locked, and with has_pay 1 and can_listen 0
                    // it is unlocked.
                    if (scenicDetailBean.getHas_pay() == 1) {
                        broadCastPointBean.setIsLock(false);
                    } else if (spotsBean.getCan_listen() == 1) {
                        broadCastPointBean.setIsLock(false);
                    } else {
                        broadCastPointBean.setIsLock(true);
                    }

                    // The check reads the value copied from the spot two lines above. Secret audio
                    // URLs are stored encrypted and must be decrypted before cutUrl can match them
                    // to a host.
                    if (broadCastPointBean.getCan_listen() == 0) {
                        List<AudioBean> audios = broadCastPointBean.getAudios();
                        for (AudioBean audio : audios) {
                            String audio_url = audio.getAudio_url();
                            String raw_url = desUtil.decrypt(audio_url);
                            audio.setAudio_url(raw_url);
                        }

                    }
                    boolean mustLis;
                    // Only the value 1 counts as must-listen; any other value clears the flag.
                    if (spotsBean.getMust_listen() == 1) {
                        mustLis = true;
                    } else {
                        mustLis = false;
                    }
                    broadCastPointBean.setMustLis(mustLis);
                    broadCastPointBeans1.add(broadCastPointBean);
                }
            }
        } catch (Exception e) {

        }
        // Never null: it is empty when there are no spots, no qualifying points, or an exception
        // on the first point.
        return broadCastPointBeans1;
    }

    /**
     * Reads the locally stored package for a scenic and parses it with Gson. It returns null when
     * storage is unavailable or the file is absent. A malformed file makes Gson throw.
     */
    public ScenicDetailResponseBean loadOfflineData(int id) {
        if (TextUtils.isEmpty(offlineDir))
            return null;
        // For example, id 12 reads offlineDir/scenic/12/12.json.
        String filePath = offlineDir + "/scenic/" + id + "/" + id + ".json";
        File file = new File(filePath);
        if (!file.exists())
            return null;
        String result = FileUtil.readString(file);
        Gson gson = new Gson();
        ScenicDetailResponseBean bean = gson.fromJson(result, ScenicDetailResponseBean.class);
        return bean;
    }

    /**
     * Requests one page of the museum list filtered by a location kind and category, and reports
     * to iMuseumList. The page number comes from page_fromme, which advances on every success, so
     * repeated calls walk through the pages until the caller resets it with setPage_fromme.
     */
    public void getNewMuseumList(String data, String area, String cate_id, boolean... isLoading) {
        NewMuseumListRequest request = new NewMuseumListRequest();
        String url = APIURL.URL_MUSEUM_TYPE();
        request.setPage(page_fromme);
        request.setPage_size(page_size);
        Log.e("lu", "type===" + area);
        // area chooses which location field data fills. 0, 1 and 2 all set zone_id, 3 sets
        // country, 4 sets city and 5 sets province. Any other value sends no location filter.
        if (area.equals("0")) {
            request.setZone_id(data);
        } else if (area.equals("1")) {
            request.setZone_id(data);
        } else if (area.equals("2")) {
            request.setZone_id(data);
        } else if (area.equals("3")) {
            request.setCountry_id(data);
        } else if (area.equals("4")) {
            request.setCity_id(data);
        } else if (area.equals("5")) {
            request.setProvince_id(data);
        } else if (area.equals("7")) {
            // Code 7 always requests the first 60 entries for a city, ignoring the shared paging
            // fields, but a success still increments page_fromme.
            request.setPage(1);
            request.setCity_id(data);
            request.setPage_size(60);
        }
        request.setCate_id(cate_id);

        JsonAbsRequest<MuseumListResponse> jsonRequest = new JsonAbsRequest<MuseumListResponse>(url, request) {
        };


        jsonRequest.setHttpListener(new HttpListener<MuseumListResponse>() {


            @Override
            public void onStart(AbstractRequest<MuseumListResponse> request) {
                super.onStart(request);
                if (isLoading == null || isLoading.length == 0) {

                } else {
                    if (isLoading[0]) {
                    }
                }

            }

            @Override
            public void onSuccess(MuseumListResponse s, Response<MuseumListResponse> response) {
                super.onSuccess(s, response);
                // The counter moves forward only on success, so a failed page is requested again
                // on the next call.
                page_fromme++;
                loading = false;
                iMuseumList.onSuccess(s);
                // The loading dialog is dismissed only on success. This method never shows it, so
                // its display is left to the caller.
                LoadingDialog.DDismiss();
            }


            @Override
            public void onFailure(HttpException e, Response<MuseumListResponse> response) {
                super.onFailure(e, response);
                loading = false;
            }

            @Override
            public void onEnd(Response<MuseumListResponse> response) {
                super.onEnd(response);
            }
        });

        // loading is raised before dispatch so callers checking isLoading can skip duplicate
        // requests while one is in flight. Both callbacks lower it again.
        loading = true;
        LiteHttpUtils.getInstance().executeAsync(jsonRequest);

    }

    /**
     * One paging state is shared by getNewMuseumList and getNewsList, so mixing the two lists on
     * one instance moves a single counter.
     */
    private int page_fromme = 1;
    private int page_size = 20;

    /**
     * Fetches a page of articles for a scenic, with i 0 selecting the article list endpoint and i
     * 1 the show list endpoint. Results go to iMuseumNewsList.
     */
    public void getNewsList(String scenic_id,int i) {
        if (!NetUtils.isConnected()) {
            ToastUtil.showLongToast(activity, R.string.network_unusable);
            return;
        }
        NewsListRequest request = new NewsListRequest();
        // Reads the same page_fromme as getNewMuseumList and increments it on success.
        request.setPage(page_fromme);
        request.setPage_size(page_size);
        String url ="";
        if(i==0){
               url =  APIURL.URL_BOWEN_LIST()+"?scenic_id="+scenic_id;
        }
        else if(i==1){
               url =  APIURL.URL_SHOW_LIST()+"?scenic_id="+scenic_id;
        }

        JsonAbsRequest<NewsResponse> jsonRequest = new JsonAbsRequest<NewsResponse>(url, request) {
        };

        jsonRequest.setHttpListener(new HttpListener<NewsResponse>() {
            @Override
            public void onSuccess(NewsResponse s, Response<NewsResponse> response) {
                super.onSuccess(s, response);
                page_fromme++;
                loading = false;
                iMuseumNewsList.onSuccess(s);
            }

            @Override
            public void onFailure(HttpException e, Response<NewsResponse> response) {
                super.onFailure(e, response);
                loading = false;
            }

            @Override
            public void onEnd(Response<NewsResponse> response) {
                super.onEnd(response);
            }
        });
        loading = true;
        LiteHttpUtils.getInstance().executeAsync(jsonRequest);
    }
		
	    /**
	     * Fetches a show's detail by id. It parses into MuseumResponse and reports to iMuseum, the
	     * same listener as getMuseumDetail.
	     */
	    public void getShowDetail(String id) {


        if (!NetUtils.isConnected()) {
            ToastUtil.showLongToast(activity, R.string.network_unusable);
            return;
        }
        BaseRequestBean baseRequestBean = new BaseRequestBean();

        String url =  APIURL.URL_SHOW_DETAIL()+"?id="+id;

        JsonAbsRequest<MuseumResponse> request = new JsonAbsRequest<MuseumResponse>(url, baseRequestBean) {

        };

        request.setHttpListener(new HttpListener<MuseumResponse>() {
            @Override
            public void onSuccess(MuseumResponse s, Response<MuseumResponse> response) {
                super.onSuccess(s, response);
                iMuseum.onSuccess(s);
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

    public void setiMuseumList(IMuseumList iMuseumList) {
        this.iMuseumList = iMuseumList;
    }

    IMuseumList iMuseumList;

    public interface IMuseumList {
        public void onSuccess(MuseumListResponse museumListResponse);
    }

    public void setiMuseumNewsList(IMuseumNewsList iMuseumNewsList) {
        this.iMuseumNewsList = iMuseumNewsList;
    }

    IMuseumNewsList iMuseumNewsList;

    public interface IMuseumNewsList {
        public void onSuccess(NewsResponse newsResponse);
    }

    /**
     * Callers set this back, usually to 1, to restart paging from the first page, for example
     * after changing filters.
     */
    public int getPage_fromme() {
        return page_fromme;
    }

    public void setPage_fromme(int page_fromme) {
        this.page_fromme = page_fromme;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    /**
     * True from dispatch of a paged request until its success or failure callback.
     */
    private boolean loading = false;

    public boolean isLoading() {
        return loading;
    }


    public void setiGetData(IGetData iGetData) {
        this.iGetData = iGetData;
    }

    private IGetData iGetData;

    /**
     * Fetches a city or country list. is_broad selects one of three endpoints, and area names map
     * to an is_museum query value. Any other area, or null, adds no query. The parsed
     * CityInfoBean2 goes to iGetData.
     */
    public void getCityList( int is_broad,String area) {
        String url ="";
        if(is_broad==0){
            //国内
            url = APIURL.URL_GET_CITY_INFO3();
        }else if(is_broad==1){
            //国外
            url = APIURL.URL_GET_ABROAD_CITY_INFO2();
        }else if(is_broad==2){
            //国家
            url = APIURL.URL_GET_COUNTRY_INFO2();
        }
        if(area != null){
            if(area.equals("zhanlan")){
                url+="?is_museum=0";
            }else if(area.equals("museum")){
                url+="?is_museum=1";
            }else if(area.equals("scenic")){
                url+="?is_museum=-1";
            }

        }


        // This request is built from the URL alone, without a request bean.
        JsonAbsRequest<CityInfoBean2> request = new JsonAbsRequest<CityInfoBean2>(url) {

        };

        request.setHttpListener(new HttpListener<CityInfoBean2>() {
            @Override
            public void onSuccess(CityInfoBean2 s, Response<CityInfoBean2> response) {
                super.onSuccess(s, response);
                iGetData.onSuccess(s);

            }

            @Override
            public void onFailure(HttpException e, Response<CityInfoBean2> response) {
                super.onFailure(e, response);
            }

            @Override
            public void onEnd(Response<CityInfoBean2> response) {
                super.onEnd(response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }
		
	    /**
	     * Show counterpart of getCommentandpic. It asks for the show comment list and images and
	     * reports through the same iComment listener.
	     */
	    public void getShowCommentandpic(String id) {


        if (!NetUtils.isConnected()) {
            ToastUtil.showLongToast(activity, R.string.network_unusable);
            return;
        }
        BaseRequestBean baseRequestBean = new BaseRequestBean();

        String url =  APIURL.URL_SHOW_COMMENT()+"?id="+id+"&includes=zhanlan_comment_imgs,zhanlan_comment_list";

        JsonAbsRequest<CommentResponse> request = new JsonAbsRequest<CommentResponse>(url, baseRequestBean) {

        };

        request.setHttpListener(new HttpListener<CommentResponse>() {
            @Override
            public void onSuccess(CommentResponse s, Response<CommentResponse> response) {
                super.onSuccess(s, response);
                iComment.onSuccess(s);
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

    /**
     * Sends a praise for one comment. The view, highlight state and list position are captured and
     * handed back unchanged, so the caller can update the exact item that was tapped once the
     * server confirms.
     */
    public void dopraise(String commentId,View v,boolean isBright, int position) {

        if (!NetUtils.isConnected()) {
            ToastUtil.showLongToast(activity, R.string.network_unusable);
            return;
        }
        BaseRequestBean baseRequestBean = new BaseRequestBean();

        String url =  APIURL.URL_PRAISE()+"?comment_id="+commentId;

        JsonAbsRequest<CommentResponse> request = new JsonAbsRequest<CommentResponse>(url, baseRequestBean) {

        };

        request.setHttpListener(new HttpListener<CommentResponse>() {
            @Override
            public void onSuccess(CommentResponse s, Response<CommentResponse> response) {
                super.onSuccess(s, response);
                // Unlike most callbacks in this class, this one is optional and the response is
                // dropped when no listener is set.
                if(iPraise!=null)
                iPraise.onSuccess(s,v,isBright,position);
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

    public void setiPraise(IPraise iPraire){
        this.iPraise = iPraire;
    }

    IPraise iPraise;

    public interface IPraise{
        public void onSuccess(CommentResponse commentResponse, View v, boolean isBright,int position);
    }

    private BaseListener addListener;

    public void setAddListener(BaseListener addListener) {
        this.addListener = addListener;
    }

    /**
     * Posts the show id to the collect endpoint through setLikesRequest. Success and failure both
     * go to addListener, which may be unset.
     */
    public void Show_upvote_cnt(String id) {

        String url = APIURL.URL_SHOW_COLLECT();
        setLikesRequest request = new setLikesRequest();
        request.setId(id);
        JsonAbsRequest<setLikesResponse> jsonRequest = new JsonAbsRequest<setLikesResponse>(url, request) {
        };
        jsonRequest.setHttpListener(new HttpListener<setLikesResponse>() {


            @Override
            public void onStart(AbstractRequest<setLikesResponse> request) {
                super.onStart(request);


            }

            @Override
            public void onSuccess(setLikesResponse s, Response<setLikesResponse> response) {
                super.onSuccess(s, response);
                if (addListener != null) {
                    addListener.onSuccess(s);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<setLikesResponse> response) {
                super.onFailure(e, response);
                if (addListener != null) {
                    // The failure callback receives the response's string form, not the exception.
                    addListener.onError(response.toString());
                }
            }
        });

        LiteHttpUtils.getInstance().executeAsync(jsonRequest);
    }
}
