/*
 * Shows the downloaded audio of either one album or one "listen" entry, and lets the user play or
 * delete the items. A non-empty listenId extra selects listen mode and changes the adapter mode,
 * the title, the database queries and the header. updateView reads the database on a background
 * thread and turns each stored JSON record into an FmAudioItemBean. In album mode it also parses a
 * cached album-detail JSON file, and dealDate then fills the list, the header and the player's
 * play list. Row delete and update callbacks rerun updateView, and playback events reach the
 * affected rows through the adapter's position map.
 */
package com.bratetra.fmmodule.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.audioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.audioPlayer.audio.AudioPlayManager;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.common.view.widget.NoScrollListview;
import com.bratetra.basecomponet.download.bean.FmAlbumDBean;
import com.bratetra.basecomponet.download.bean.FmListenDBean;
import com.bratetra.basecomponet.download.bean.ScenicZipInfo;
import com.bratetra.basecomponet.download.database.FmAlbumDao;
import com.bratetra.basecomponet.download.database.FmListenDao;
import com.bratetra.basecomponet.download.database.ScenicZipDao;
import com.bratetra.basecomponet.showBigPhoto.PhotoDetailActivity;
import com.bratetra.basecomponet.showBigPhoto.PicBean;
import com.bratetra.fmmodule.R;
import com.bratetra.fmmodule.model.FmAlbumDetailResponse;
import com.bratetra.fmmodule.model.FmAlbumItemBean;
import com.bratetra.fmmodule.view.adapter.FmAudioListAdapter;
import com.bratetra.fmmodule.view.item.FmAudioListItem;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class AlbumDownloadDetailActivity extends BaseActivity {
    private Activity activity;
    private TextView mTitle;
    private ImageView album_img;
    private TextView album_title;
    private TextView tv_downloaded_num;
    private TextView tv_downloaded_size;
    private FmAlbumDetailResponse fmAlbumDetailResponse;
    private FmAlbumDBean fmAlbumDBean;
    private FmListenDBean fmListenDBean;
    private NoScrollListview nl_fmalbumlist;
    /**
     * Album id from the "id" extra, 0 when absent; album mode queries by it, and the title click
     * uses it in both modes.
     */
    private int id_2;
    private FmAudioListAdapter fmAudioListAdapter;

    /**
     * Null or empty means album mode; any other value selects listen mode in every branch of this
     * class.
     */
    String listenId;

    private ImageView mBackIv;

    /**
     * Header block hidden in listen mode and shown in album mode, toggled on each reload.
     */
    LinearLayout od_info1_right2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so share flows started from this screen get their
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_album_download_detail);
        id_2 = getIntent().getIntExtra("id", 0);
        listenId = getIntent().getStringExtra("listenId");
        // initView must run after listenId is read, because it picks the title text from it.
        initView();
        // An empty string is treated the same as null, so "open(a, 3, "")" gives album mode.
        if (listenId != null && !listenId.equals("")) {
            fmAudioListAdapter = new FmAudioListAdapter(activity, "downloaded_listen");
            fmAudioListAdapter.setListenId(listenId);
        } else {
            fmAudioListAdapter = new FmAudioListAdapter(activity, "downloaded");
        }
        // Deleting or updating a row reloads everything from the database, so the counts and the
        // list stay in step with storage; deleting the last item makes the reload come back empty
        // and close the screen.
        fmAudioListAdapter.setDeleteListener(new FmAudioListItem.DeleteListener() {
            @Override
            public void onDelete() {
                updateView();
            }
        });
        fmAudioListAdapter.setUpdateListener(new FmAudioListItem.UpdateListener() {
            @Override
            public void onUpdate() {
                updateView();
            }
        });
        // First load, which needs both the adapter and the views bound by initView.
        updateView();
    }

    // Refreshes the row of the previously playing and of the now playing audio
    public void onEventMainThread(AudioEvent event) {
        // Ids not in the current list and rows outside the laid-out children are skipped.
        if (event.getExplainAudioBean().getType() == AudioPlayManager.FMAUDIO_TYPE) {
            // One event touches two rows, the one that stopped and the one that started, so both
            // ids are looked up; if both map to the same row, it gets the event twice.
            Integer index_previous = fmAudioListAdapter.getPositionMap().get(event.getExplainAudioBean().getPreAudioBroadcastId());
            FmAudioListItem itemView = index_previous == null ? null : ((FmAudioListItem) nl_fmalbumlist.getChildAt(index_previous));
            if (itemView != null) {
                itemView.dealAudioEvent(event);
            }

            Integer index = fmAudioListAdapter.getPositionMap().get(event.getExplainAudioBean().getBroadcastId());
            FmAudioListItem itemView2 = index == null ? null : ((FmAudioListItem) nl_fmalbumlist.getChildAt(index));
            if (itemView2 != null) {
                itemView2.dealAudioEvent(event);
            }
        }
    }

    private void updateView() {

        XLog.i("ycc", "gwoaodkskskks==111");
        // Each call creates a new cached thread pool to run this task.
        new AsyncTask<Integer, Void, List<ScenicZipInfo>>() {
            @Override
            protected void onPreExecute() {

            }

            @Override
            protected List<ScenicZipInfo> doInBackground(Integer... params) {
                XLog.i("ycc", "gwoaodkskskks==111222");
                // Listen mode reads the listen record and the files stored for that listenId;
                // album mode reads the album record and the files returned by
                // queryFileAlbumNoListen for id_2.
                if (listenId != null && !listenId.equals("")) {
                    od_info1_right2.setVisibility(View.GONE);
                    fmListenDBean = FmListenDao.getInstance().queryByListenId(listenId);
                    return ScenicZipDao.getInstance().queryFileListen("fm", 5, listenId);
                } else {
                    od_info1_right2.setVisibility(View.VISIBLE);
                    fmAlbumDBean = FmAlbumDao.getInstance().queryByAlbumId(id_2);
                    return ScenicZipDao.getInstance().queryFileAlbumNoListen("fm", 5, id_2);
                }

            }

            @Override
            protected void onPostExecute(List<ScenicZipInfo> scenicZipInfos) {
                // A null or empty result closes the screen instead of showing an empty list.
                if (scenicZipInfos == null || scenicZipInfos.size() < 1) {
                    finish();
                } else {
                    List<FmAudioItemBean> fmAudioItemBeens = new ArrayList<>();
                    for (ScenicZipInfo info : scenicZipInfos) {
                        XLog.i("ycc", "GaoXAHL==00==" + info.getJson());
                        // Each stored record's JSON becomes one item, kept in the order the DAO
                        // returned.
                        FmAudioItemBean fmAudioItemBean = new Gson().fromJson(info.getJson(), FmAudioItemBean.class);
                        fmAudioItemBeens.add(fmAudioItemBean);
                    }
                    // Listen mode shows the list directly, while album mode first needs the album
                    // detail file, e.g. for id 12 the file "albumDetail12.json" under
                    // FileUtil.getAlbumPath(12); if that parses to null, the list is never shown.
                    if (listenId != null && !listenId.equals("")) {
                        dealDate(fmAudioItemBeens);
                    } else {
                        File file = new File(FileUtil.getAlbumPath(id_2)
                                + "albumDetail" + id_2
                                + ".json");
                        String json = FileUtil.readString(file);
                        fmAlbumDetailResponse = new Gson().fromJson(json, FmAlbumDetailResponse.class);
                        if (fmAlbumDetailResponse != null) {
                            dealDate(fmAudioItemBeens);
                        }

                    }


                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());

    }

    /**
     * Called on every reload; it sets the adapter on the list again, so rows are rebuilt from the
     * new data each time.
     */
    private void dealDate(List<FmAudioItemBean> fmAudioItemBeens) {
        fmAudioListAdapter.setFmAudioItemBeens(fmAudioItemBeens);
        nl_fmalbumlist.setAdapter(fmAudioListAdapter);

        if (fmAlbumDetailResponse != null) {
            album_title.setText(fmAlbumDetailResponse.getResult().getTitle());

            // Only the first image of the album detail is shown.
            if (fmAlbumDetailResponse.getResult().getImgs() != null && fmAlbumDetailResponse.getResult().getImgs().size() > 0) {
                ImageLoader.getInstance().displayImage(fmAlbumDetailResponse.getResult().getImgs().get(0).getImg_url(), album_img, DisplayImageOption.getSquareImageOptions());
            }
        }

        if (fmAlbumDBean != null) {
            tv_downloaded_num.setText("已下载" + fmAlbumDBean.getDownloadedNum() + "个节目");
            tv_downloaded_size.setText(fmAlbumDBean.getDownloadedMb() + " M");
        }
        // The DB beans are fields kept across reloads; if both are set, the listen values are
        // written last and win.
        if (fmListenDBean != null) {
            tv_downloaded_num.setText("已下载" + fmListenDBean.getDownloadedNum() + "个节目");
            tv_downloaded_size.setText(fmListenDBean.getDownloadedMb() + " M");
        }

        // Replaces the player's play list with the items shown, so playback runs through the
        // downloaded items.
        AudioPlayManager.setPlayList(activity, AudioPlayManager.getPlayingAudioList(fmAudioItemBeens));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Passing a null or empty listenId opens album mode for id; any other listenId opens listen
     * mode.
     */
    public static void open(Activity activity, int id, String listenId) {
        Intent intent = new Intent(activity, AlbumDownloadDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("listenId", listenId);
        activity.startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {

        od_info1_right2 = (LinearLayout) findViewById(R.id.od_info1_right2);
        tv_downloaded_num = (TextView) findViewById(R.id.tv_downloaded_num);
        tv_downloaded_size = (TextView) findViewById(R.id.tv_downloaded_size);

        mTitle = (TextView) findViewById(R.id.tv_title);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (listenId != null && !listenId.equals("")) {
            mTitle.setText("听游下载详情");

        } else {
            mTitle.setText("专辑下载详情");
        }

        album_title = (TextView) findViewById(R.id.album_title);
        // Opens the album detail screen with id_2 in either mode; in listen mode this is the
        // default 0 unless an id was passed.
        album_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlbumDetailActivity.open(activity, id_2);
            }
        });

        album_img = (ImageView) findViewById(R.id.album_img);
        album_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until album mode has loaded a detail with at least one image.
                if (fmAlbumDetailResponse == null || fmAlbumDetailResponse.getResult().getImgs() == null
                        || fmAlbumDetailResponse.getResult().getImgs().size() < 1) {
                    return;
                }
                List<PicBean> beans = new ArrayList<>();
                PicBean bean = new PicBean();
                bean.setPic_url(fmAlbumDetailResponse.getResult().getImgs().get(0).getImg_url());
                beans.add(bean);
                // The viewer gets a one-item list starting at index 0.
                PhotoDetailActivity.open(activity, beans, 0);
            }
        });
        nl_fmalbumlist = (NoScrollListview) findViewById(R.id.nl_fmalbumlist);

    }
}
