/*
 * Shows downloaded FM content in two tabs: finished albums and listen items, and audio files still
 * downloading. Every refresh starts in updatePage, which asks ScenicZipDao for "fm" file records
 * with status 12 through a callback. afterQuerySuccess then rebuilds the album list from
 * FmAlbumDao and FmListenDao, turns the file records into audio beans, and posts them to the
 * handler. The handler rebuilds the header alone (333) or the header and grid (444); codes 111 and
 * 222 follow bulk start, pause or delete and run a fresh query. EventBus download events received
 * between onCreate and onDestroy drive refreshes and per-item progress, and contentType picks
 * which adapter the grid shows.
 */
package com.jalvino.thailandtong.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.common.bean.frommodule.TransformScenicbean;
import com.bratetra.basecomponet.common.utils.data.DataUtil;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.MemorySpaceUtil;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.dialog.DialogTwoButton;
import com.bratetra.basecomponet.common.view.widget.NoScrollGridView;
import com.bratetra.basecomponet.download.DownloadEvent;
import com.bratetra.basecomponet.download.bean.FmAlbumDBean;
import com.bratetra.basecomponet.download.bean.FmListenDBean;
import com.bratetra.basecomponet.download.bean.ScenicZipInfo;
import com.bratetra.basecomponet.download.core.DownloadFileTask;
import com.bratetra.basecomponet.download.core.SmdownloadService;
import com.bratetra.basecomponet.download.database.FmAlbumDao;
import com.bratetra.basecomponet.download.database.FmListenDao;
import com.bratetra.basecomponet.download.database.ScenicZipDao;
import com.bratetra.fmmodule.model.FmAlbumDetailResponse;
import com.bratetra.fmmodule.view.adapter.FmAlbumDownloadAdapter;
import com.bratetra.fmmodule.view.adapter.FmAudioDownloadingAdapter;
import com.bratetra.fmmodule.view.item.FmAlbumDownloadItem;
import com.bratetra.fmmodule.view.item.FmAudioDownloadingItem;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Acts as its own touch, item-click and ViewPager listener, but only onTouch has a body, and it
 * only logs.
 */
public class DownloadFmFragment extends BaseFragment implements View.OnTouchListener, AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener {

    private RelativeLayout rl_haddownload;
    private RelativeLayout rl_operation;
    private RelativeLayout rl_downloading;
    private TextView tv_audio_num, tv_fm_alloper, tv_fm_deleteall;
    private View v_haddownload_line;
    private View v_downloading_line;
    private NoScrollGridView noScrollGridView;

    private FmAlbumDownloadAdapter fmAlbumDownloadAdapter;
    private FmAudioDownloadingAdapter fmAudioDownloadingAdapter;

    private TextView tv_had_downloaded;
    private TextView tv_downloading;

    private TextView tv_useful_size;
    private TextView tv_haduse_size;


    /**
     * Holds "downloaded" or "downloading"; updateList calls equals on it, so onCreateView sets it
     * before the first updatePage.
     */
    private String contentType;//区别已经下载，下载中内中


    /**
     * Both lists are replaced, not cleared, on each afterQuerySuccess; initHeader and updateList
     * read whichever list was last assigned.
     */
    private List<FmAlbumDBean> fmAlbumDBeens = new ArrayList<>();
    private List<FmListenDBean> fmListenDBeans = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is what lets onEventMainThread receive DownloadEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);

        fmAlbumDownloadAdapter = new FmAlbumDownloadAdapter(getActivity());
        fmAudioDownloadingAdapter = new FmAudioDownloadingAdapter(getActivity());
        // A deletion inside one downloading item rebuilds the whole page, since the item count and
        // grid change.
        fmAudioDownloadingAdapter.setiDelete(new FmAudioDownloadingItem.IDelete() {
            @Override
            public void onSuccess() {
                updatePage("page");
            }
        });
        // A start or pause inside one item only needs the header, so "header" leads to message 333
        // and the grid is left alone.
        fmAudioDownloadingAdapter.setiDownloadChange(new FmAudioDownloadingItem.IDownloadChange() {
            @Override
            public void onSuccess() {
                updatePage("header");
            }
        });
    }

    /**
     * Runs the file-record query; type is passed through so afterQuerySuccess can choose between a
     * full rebuild ("page") and a header-only update.
     */
    private void updatePage(final String type) {

        ScenicZipDao.getInstance().queryFileByStatus("fm", 12, new ScenicZipDao.IGetScenicZipInfos() {
            @Override
            public void onSuccess(List<ScenicZipInfo> scenicZipInfos) {
                afterQuerySuccess(type, scenicZipInfos);
            }
        });
    }


    /**
     * Synchronized on the fragment so two overlapping query callbacks cannot interleave their
     * rebuilds of the two list fields.
     */
    private synchronized void afterQuerySuccess(String type, List<ScenicZipInfo> scenicZipInfos) {

        List<FmAlbumDBean> fmAlbumDBeens1 = FmAlbumDao.getInstance().query();
        fmAlbumDBeens = new ArrayList<>();
        for (FmAlbumDBean fmAlbumDBean : fmAlbumDBeens1) {

            // Albums with no downloaded item are left out of the "downloaded" tab.
            if (fmAlbumDBean.getDownloadedNum() < 1) {
                continue;
            }

            // For album id 7 this reads FileUtil.getAlbumPath(7) + "albumDetail7.json"; when the
            // parsed detail or its result is null, the bean keeps the title and image already
            // stored in the database.
            File file1 = new File(FileUtil.getAlbumPath(fmAlbumDBean.getAlbumId()) + "albumDetail" + fmAlbumDBean.getAlbumId() + ".json");
            FmAlbumDetailResponse fmAlbumDetailResponse = new Gson().fromJson(FileUtil.readString(file1), FmAlbumDetailResponse.class);
            if (fmAlbumDetailResponse != null && fmAlbumDetailResponse.getResult() != null) {
                fmAlbumDBean.setTitle(fmAlbumDetailResponse.getResult().getTitle());
                fmAlbumDBean.setImage(fmAlbumDetailResponse.getResult().getImgs().get(0).getImg_url());
            }

            fmAlbumDBeens.add(fmAlbumDBean);
        }

        List<FmListenDBean> fmListenDBeens1 = FmListenDao.getInstance().query();
        fmListenDBeans = new ArrayList<>();
        for (FmListenDBean fmListenDBean : fmListenDBeens1) {

            if (fmListenDBean.getDownloadedNum() < 1) {
                continue;
            }

            fmListenDBeans.add(fmListenDBean);
        }

        // Listen items are converted into album beans so both kinds share one list, one sort and
        // one adapter.
        List<FmAlbumDBean> fmAlbumDBeens2 = new TransformScenicbean().ListenToAlbumList(fmListenDBeans);

        fmAlbumDBeens.addAll(fmAlbumDBeens2);


        // Newest first: cdates 100, 300, 200 come out as 300, 200, 100.
        Collections.sort(fmAlbumDBeens, new SortByCdate());


        List<FmAudioItemBean> fmAudioItemBeans = new ArrayList<FmAudioItemBean>();

        // A null or empty result yields an empty list, which later hides the operation bar and
        // sets the bulk button to "全部开始".
        if (scenicZipInfos != null && scenicZipInfos.size() > 0) {
            for (ScenicZipInfo scenicZipInfo : scenicZipInfos) {
                // Records with status 5 never reach the downloading list; a status 5 event also
                // triggers a page rebuild, so they drop out of view.
                if (scenicZipInfo.getDownloadStatus() == 5) {
                    continue;
                }
                FmAudioItemBean fmAudioItemBean = new Gson().fromJson(scenicZipInfo.getJson(), FmAudioItemBean.class);
                // Progress and status come from the database record and override whatever the
                // stored JSON held.
                fmAudioItemBean.setDownloadProcess(scenicZipInfo.getProgress());
                fmAudioItemBean.setDownloadStatus(scenicZipInfo.getDownloadStatus());
                XLog.i("ycc", "gwoaoossidid==" + scenicZipInfo.getDownloadStatus());
                fmAudioItemBeans.add(fmAudioItemBean);
            }
        }

        // The UI is only touched from the handler, so the result travels as a Message: "page"
        // becomes 444 and any other type becomes 333.
        Message message = Message.obtain();
        message.what = type.equals("page") ? 444 : 333;
        message.obj = fmAudioItemBeans;
        handler.sendMessageDelayed(message, 0);
    }


    /**
     * EventBus calls this method on the main thread, so it may touch views directly; only events
     * whose file type is "fm" are handled.
     */
    public void onEventMainThread(DownloadEvent downloadEvent) {
        XLog.i("ycc", "goaodkslslg==" + new Gson().toJson(downloadEvent));
        if (downloadEvent.getFileType().equals("fm")) {
            // Status 20 or 5 changes which records exist or are shown, so a full query runs;
            // status 2 only moves one item's progress and skips the query.
            if (downloadEvent.getStatus() == 20 || downloadEvent.getStatus() == 5) {
                updatePage("page");
            } else if (downloadEvent.getStatus() == 2) {
                XLog.i("ycc", "gahkkosl==" + downloadEvent.getFileId() + "#" + downloadEvent.getProgress());
                // The position map from the adapter gives the grid child for this file id; the
                // event is ignored when the id is absent or that child is not a downloading item.
                Object p = fmAudioDownloadingAdapter.getPositionMap().get(downloadEvent.getFileId());
                if (p instanceof Integer) {
                    // The map value is used directly as the grid child index, without checking
                    // which adapter is currently attached.
                    View view = noScrollGridView.getChildAt((Integer) p);
                    if (view instanceof FmAudioDownloadingItem) {
                        ((FmAudioDownloadingItem) view).setProcess(downloadEvent);
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root layout's own layout params are not applied from
        // a container.
        View view = inflater.inflate(R.layout.fragment_download_fm, null);

        rl_haddownload = (RelativeLayout) view.findViewById(R.id.rl_haddownload);

        rl_operation = (RelativeLayout) view.findViewById(R.id.rl_operation);
        rl_downloading = (RelativeLayout) view.findViewById(R.id.rl_downloading);

        v_haddownload_line = view.findViewById(R.id.v_haddownload_line);
        v_downloading_line = view.findViewById(R.id.v_downloading_line);

        noScrollGridView = (NoScrollGridView) view.findViewById(R.id.ng_list);

        tv_had_downloaded = (TextView) view.findViewById(R.id.tv_had_downloaded);
        tv_downloading = (TextView) view.findViewById(R.id.tv_downloading);

        // Switching tabs moves the underline and highlight colour, then sets contentType before
        // the query, so updateList picks the album adapter.
        rl_haddownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                v_haddownload_line.setVisibility(View.VISIBLE);
                v_downloading_line.setVisibility(View.GONE);

                tv_had_downloaded.setTextColor(getResources().getColor(R.color.colorPrimary));
                tv_downloading.setTextColor(getResources().getColor(R.color.text_color_4f));

                contentType = "downloaded";
                updatePage("page");
            }
        });

        // Mirrors the other tab; contentType "downloading" makes updateList attach the audio
        // adapter and show the operation bar.
        rl_downloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                v_haddownload_line.setVisibility(View.GONE);
                v_downloading_line.setVisibility(View.VISIBLE);

                tv_had_downloaded.setTextColor(getResources().getColor(R.color.text_color_4f));
                tv_downloading.setTextColor(getResources().getColor(R.color.colorPrimary));

                contentType = "downloading";
                updatePage("page");
            }
        });

        tv_useful_size = (TextView) view.findViewById(R.id.tv_useful_size);
        tv_haduse_size = (TextView) view.findViewById(R.id.tv_haduse_size);

        tv_audio_num = (TextView) view.findViewById(R.id.tv_audio_num);
        tv_fm_alloper = (TextView) view.findViewById(R.id.tv_fm_alloper);
        tv_fm_deleteall = (TextView) view.findViewById(R.id.tv_fm_deleteall);


        // The label read before the change decides the action: "全部暂停" pauses everything and the
        // label becomes "全部开始"; "全部开始" becomes "全部暂停" and starts everything; any other text
        // becomes "全部开始" and also starts everything.
        tv_fm_alloper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = tv_fm_alloper.getText().toString();

                String content2 = "全部开始";

                if (content.equals(content2)) {
                    content2 = "全部暂停";
                }

                tv_fm_alloper.setText(content2);

                if (content.equals("全部暂停")) {
                    pauseAll();
                } else {
                    downloadAll();
                }
            }
        });

        // Deletion goes through a confirmation dialog first.
        tv_fm_deleteall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAll();
            }
        });

        // The fragment opens on the downloaded tab and loads it at once.
        contentType = "downloaded";//已经下载
        updatePage("page");

        return view;
    }

    /**
     * Used space is the sum of each album's downloaded-MB string parsed as a float, for example
     * "12.5" plus "3.25" shows 15.75 after roundFloat; free space comes from the system's
     * available bytes converted to MB.
     */
    private void initHeader(List<FmAudioItemBean> fmAudioItemBeans) {

        float albumSize = 0;
        if (fmAlbumDBeens != null && fmAlbumDBeens.size() > 0) {
            int n = fmAlbumDBeens.size();
            for (int i = 0; i < n; i++) {
                albumSize += Float.parseFloat(fmAlbumDBeens.get(i).getDownloadedMb());
            }
        }


        tv_haduse_size.setText(DataUtil.roundFloat(albumSize) + " M");

        tv_useful_size.setText(DataUtil.bToMb(MemorySpaceUtil.getSystemAvailableSize(), " M"));


        String content = "全部开始";

        // The button reads "全部暂停" if any record has status 2, otherwise "全部开始", including when the
        // list is empty.
        for (FmAudioItemBean fmAudioItemBean : fmAudioItemBeans) {
            if (fmAudioItemBean.getDownloadStatus() == 2) {//判断是否是下载中的
                content = "全部暂停";
            }
        }

        XLog.i("ycc","zzzddksks=="+content);
        tv_fm_alloper.setText(content);
    }


    /**
     * Confirming deletes every FM audio record asynchronously and posts 222 to refresh once the
     * DAO reports success; cancel has no body.
     */
    private void deleteAll() {
        final DialogTwoButton dialogTwoButton = new DialogTwoButton(getActivity(), "是否要清空所有正在下载的节目？", "是", "否");
        dialogTwoButton.setDialogInterface(new DialogTwoButton.DialogInterface() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm() {

                dialogTwoButton.dismiss();
                ScenicZipDao.getInstance().deleteAllFmAudio(new ScenicZipDao.IUpdateFileStatus() {
                    @Override
                    public void onSuccess() {
                        XLog.i("ycc", "goao5id==eee==222");
                        Message message1 = Message.obtain();
                        message1.what = 222;
                        handler.sendMessageDelayed(message1, 0);;
                    }
                });

                //需要停止当前的任务
                DownloadFileTask downloadFileTask = SmdownloadService.downloadFileTask;
                // The running task is paused, deleted and cleared from the shared static field
                // right away, without waiting for the database callback.
                if (downloadFileTask != null) {
                    SmdownloadService.downloadFileTask.pause();
                    SmdownloadService.downloadFileTask.delete();
                    SmdownloadService.downloadFileTask = null;
                }
            }
        });
        dialogTwoButton.show();
    }


    /**
     * After the DAO marks every FM audio as started, message 111 makes the handler start the next
     * "fm" task and refresh.
     */
    private void downloadAll() {

        ScenicZipDao.getInstance().startAllFmAudio(new ScenicZipDao.IUpdateFileStatus() {
            @Override
            public void onSuccess() {
                Message message = Message.obtain();
                message.what = 111;
                handler.sendMessageDelayed(message, 0);
            }
        });
    }


    /**
     * The database is updated through a callback that posts 222, while the current task is stopped
     * and cleared at once, the same way as in deleteAll.
     */
    private void pauseAll() {
        ScenicZipDao.getInstance().pauseAllFmAudio(new ScenicZipDao.IUpdateFileStatus() {
            @Override
            public void onSuccess() {
                Message message = Message.obtain();
                message.what = 222;
                handler.sendMessageDelayed(message, 0);
            }
        });
        DownloadFileTask downloadFileTask = SmdownloadService.downloadFileTask;
        if (downloadFileTask != null) {
            SmdownloadService.downloadFileTask.pause();
            SmdownloadService.downloadFileTask.delete();
            SmdownloadService.downloadFileTask = null;
        }
    }


    /**
     * A raw Comparator that casts both arguments, so it only works on lists of FmAlbumDBean; a
     * larger cdate sorts earlier.
     */
    class SortByCdate implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            FmAlbumDBean s1 = (FmAlbumDBean) o1;
            FmAlbumDBean s2 = (FmAlbumDBean) o2;
            if (s1.getCdate() < s2.getCdate()) {

                return 1;
                //cdate倒序排列
            } else if (s1.getCdate() > s2.getCdate()) {
                return -1;
            } else {
                return 0;
            }
        }

    }

    /**
     * The downloading tab reattaches the audio adapter and shows the operation bar and a count
     * only for a non-empty list, for example 3 items give "共3个节目"; the other tab hides the bar and
     * shows the album list.
     */
    private void updateList(List<FmAudioItemBean> fmAudioItemBeens) {

        if (contentType.equals("downloading")) {
            fmAudioDownloadingAdapter.setAudios(fmAudioItemBeens);
            noScrollGridView.setAdapter(fmAudioDownloadingAdapter);
            rl_operation.setVisibility(View.GONE);
            if (fmAudioItemBeens != null && fmAudioItemBeens.size() > 0) {
                rl_operation.setVisibility(View.VISIBLE);
            }
            tv_audio_num.setText("共" + fmAudioItemBeens.size() + "个节目");
        } else {
            rl_operation.setVisibility(View.GONE);

            // Each album item's update callback triggers a full page rebuild.
            fmAlbumDownloadAdapter.setUpdateListener(new FmAlbumDownloadItem.UpdateListener() {
                @Override
                public void onUpdate() {
                    updatePage("page");
                }
            });

            fmAlbumDownloadAdapter.setAlbums(fmAlbumDBeens);
            noScrollGridView.setAdapter(fmAlbumDownloadAdapter);
        }

    }


    /**
     * Handler() binds to the looper of the thread that builds the fragment, so messages posted
     * from DAO callbacks run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 111) {
                // Bulk start only marks records in the DAO, so the next "fm" task is started
                // explicitly before the page reloads.
                ScenicZipDao.getInstance().startNextFileTask("fm", 2);
                updatePage("page");
            } else if (msg.what == 222) {
                XLog.i("ycc", "goao5id==eee==333");
                updatePage("page");
            } else if (msg.what == 333) {
                List<FmAudioItemBean> fmAudioItemBeens = (List<FmAudioItemBean>) msg.obj;
                initHeader(fmAudioItemBeens);
            } else if (msg.what == 444) {
                List<FmAudioItemBean> fmAudioItemBeens = (List<FmAudioItemBean>) msg.obj;
                initHeader(fmAudioItemBeens);
                updateList(fmAudioItemBeens);
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops further event delivery after the fragment is destroyed.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The ViewPager callbacks have no body.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * Returns false so the touch is not consumed and the view still gets its normal handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                XLog.i("发送了消息", "发送");
                break;
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }


}
