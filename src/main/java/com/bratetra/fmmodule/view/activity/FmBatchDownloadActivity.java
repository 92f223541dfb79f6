package com.bratetra.fmmodule.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.download.DownloadService;
import com.bratetra.basecomponet.download.database.ScenicZipDao;
import com.bratetra.fmmodule.model.FmAlbumDetailResponse;
import com.bratetra.fmmodule.presenter.FmManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Batch download of one album: lists the album's audios that are not downloaded or queued yet,
 * all checked, and queues the checked ones for download.
 */
public class FmBatchDownloadActivity extends Activity {

    private Activity activity;
    private ListView lv_audio;
    private final List<FmAudioItemBean> audios = new ArrayList<>();

    public static void open(Activity activity, int album_id) {
        Intent intent = new Intent(activity, FmBatchDownloadActivity.class);
        intent.putExtra("id", album_id);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setTitle("批量下载");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        lv_audio = new ListView(this);
        lv_audio.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        root.addView(lv_audio, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button btn_download = new Button(this);
        btn_download.setText("下载");
        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadChecked();
            }
        });
        root.addView(btn_download, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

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
        fmManager.getFmAlbumDetail(getIntent().getIntExtra("id", 0));
    }

    private void setAudios(List<FmAudioItemBean> albumAudios) {
        audios.clear();
        List<String> titles = new ArrayList<>();
        if (albumAudios != null) {
            for (FmAudioItemBean bean : albumAudios) {
                // An audio with a download record is already downloaded or in the queue.
                if (ScenicZipDao.getInstance().queryByFileIdPrivate("fm", bean.getId()) == null) {
                    audios.add(bean);
                    titles.add(bean.getTitle());
                }
            }
        }
        lv_audio.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_multiple_choice, titles));
        for (int i = 0; i < titles.size(); i++) {
            lv_audio.setItemChecked(i, true);
        }
    }

    private void downloadChecked() {
        SparseBooleanArray checked = lv_audio.getCheckedItemPositions();
        String directMsg = "节目已添加到下载队列";
        for (int i = 0; i < audios.size(); i++) {
            if (checked != null && checked.get(i)) {
                // The queue message is shown once, for the first audio.
                DownloadService.downloadFile(activity, "download", "fm", audios.get(i), directMsg, null, null);
                directMsg = null;
            }
        }
        finish();
    }
}
