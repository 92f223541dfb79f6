/*
 * Loads an album's detail by the id given to open, then splits its audios: those with no fm
 * download record start checked, and the rest keep their stored download status. The list shows
 * every audio in album order, and each row's check box keeps the checked list in step. The
 * download button queues the checked audios through DownloadService and closes the screen. The
 * checked list holds the same bean objects as audios, so membership tests match the album's own
 * beans.
 */
package com.bratetra.fmmodule.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.download.DownloadService;
import com.bratetra.basecomponet.download.bean.ScenicZipInfo;
import com.bratetra.basecomponet.download.database.ScenicZipDao;
import com.bratetra.fmmodule.R;
import com.bratetra.fmmodule.model.FmAlbumDetailResponse;
import com.bratetra.fmmodule.presenter.FmManager;
import com.bratetra.fmmodule.view.item.FmAudioDownloadItem;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Batch download of one album: lists the album's audios in FmAudioDownloadItem rows, those
 * downloaded or downloading with their status, the others all checked, and queues the checked
 * ones for download.
 */
public class FmBatchDownloadActivity extends Activity {

    private Activity activity;
    private ListView lv_audio;
    private final List<FmAudioItemBean> audios = new ArrayList<>();
    private final List<FmAudioItemBean> checked = new ArrayList<>();
    /** The rows register on EventBus as they are built; they are unregistered with the screen. */
    private final List<FmAudioDownloadItem> rows = new ArrayList<>();

    /**
     * Passes the album id as the extra "id"; onCreate falls back to 0 when that extra is missing.
     */
    public static void open(Activity activity, int album_id) {
        Intent intent = new Intent(activity, FmBatchDownloadActivity.class);
        intent.putExtra("id", album_id);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_fm_batch_download);
        ((TextView) findViewById(R.id.tv_title)).setText("批量下载");
        findViewById(R.id.iv_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lv_audio = (ListView) findViewById(R.id.lv_audio);
        Button btn_download = (Button) findViewById(R.id.btn_download);
        btn_download.setText("下载");
        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadChecked();
            }
        });

        FmManager fmManager = new FmManager(activity);
        fmManager.setiFmAlbumDetail(new FmManager.IFmAlbumDetail() {
            @Override
            public void onSuccess(FmAlbumDetailResponse data) {
                // Offline the manager reports null and shows its own toast.
                if (data != null) {
                    setAudios(data.getResult().getAudios());
                }
            }
        });
        // The result comes back through the listener set just above, so that listener has to be in
        // place before this call.
        fmManager.getFmAlbumDetail(getIntent().getIntExtra("id", 0));
    }

    private void setAudios(List<FmAudioItemBean> albumAudios) {
        // Both lists are cleared first, so a repeated load replaces the old entries rather than
        // appending to them.
        audios.clear();
        checked.clear();
        if (albumAudios != null) {
            for (FmAudioItemBean bean : albumAudios) {
                // An audio with a download record is already downloaded or in the queue.
                ScenicZipInfo scenicZipInfo = ScenicZipDao.getInstance().queryByFileIdPrivate("fm", bean.getId());
                if (scenicZipInfo == null) {
                    // With no record the audio is not downloaded yet, so it starts out checked.
                    checked.add(bean);
                } else {
                    // Copies the saved status onto the bean so its row can show it; such audios
                    // start unchecked.
                    bean.setDownloadStatus(scenicZipInfo.getDownloadStatus());
                }
                // Every audio is listed, checked or not, in the album's own order.
                audios.add(bean);
            }
        }
        // The adapter reads the two lists live, so a change to checked shows once the rows are
        // redrawn.
        lv_audio.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return audios.size();
            }

            @Override
            public Object getItem(int position) {
                return audios.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FmAudioDownloadItem item = (FmAudioDownloadItem) convertView;
                // Only a newly built row gets a listener and joins rows, so a recycled row is
                // never listed twice.
                if (item == null) {
                    item = new FmAudioDownloadItem(activity);
                    item.setCheckListener(new FmAudioDownloadItem.CheckListener() {
                        @Override
                        public void onCheck(boolean isChecked, FmAudioItemBean fmAudioItemBean) {
                            // Removing first and then adding only when checked means a bean never
                            // appears twice in checked, however often its box is toggled.
                            checked.remove(fmAudioItemBean);
                            if (isChecked) {
                                checked.add(fmAudioItemBean);
                            }
                        }
                    });
                    rows.add(item);
                }
                // The row gets the whole list, its position and whether that audio is checked
                // right now, which restores the box state on recycled rows.
                item.setData(position, audios, checked.contains(audios.get(position)));
                return item;
            }
        });
    }

    private void downloadChecked() {
        String directMsg = "节目已添加到下载队列";
        // Walks audios rather than checked, so downloads are queued in album order, not in the
        // order the boxes were clicked.
        for (FmAudioItemBean bean : audios) {
            if (checked.contains(bean)) {
                // The queue message is shown once, for the first audio.
                DownloadService.downloadFile(activity, "download", "fm", bean, directMsg, null, null);
                directMsg = null;
            }
        }
        // The screen closes right after queuing; with nothing checked it simply closes.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters every row that was built, including rows that have scrolled out of view.
        for (FmAudioDownloadItem row : rows) {
            EventBus.getDefault().unregister(row);
        }
    }
}
