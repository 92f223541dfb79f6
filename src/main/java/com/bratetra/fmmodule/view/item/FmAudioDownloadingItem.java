/*
 * Shows one row of the in-progress download list, with a delete button revealed by swiping and a
 * download that starts or pauses on tap. setData fills the title, size, status label and progress
 * from the bean at the position given to the constructor or to setPosition, and setProcess later
 * refreshes the label and progress from a DownloadEvent passed in by the owner. onTouch, attached
 * to the row's foreground layout, tracks horizontal drags: a leftward drag of more than 30 pixels
 * shifts the row 80 dp left to uncover the delete text, and a rightward one shifts it back. A
 * release while the row is unshifted toggles the download through DownloadService, and the delete
 * text removes the audio file and its database record before notifying IDelete.
 */
package com.bratetra.fmmodule.view.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.common.utils.data.DataUtil;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.DisplayUtil;
import com.bratetra.basecomponet.download.DownloadEvent;
import com.bratetra.basecomponet.download.DownloadService;
import com.bratetra.basecomponet.download.database.FmAlbumDao;
import com.bratetra.basecomponet.download.database.ScenicZipDao;
import com.bratetra.fmmodule.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FmAudioDownloadingItem extends LinearLayout implements View.OnTouchListener {

    private TextView tv_title;
    private TextView tv_process;
    private TextView tv_download_status;
    private TextView tv_audio_size;
    private List<FmAudioItemBean> fmAudioItemBeens = new ArrayList<>();
    private int position;
    private RelativeLayout rl_downloading;
    private IDownloadChange iDownloadChange;
    private IDelete iDelete;
    private Activity activity;
    private TextView tv_delete;
    /**
     * isFirst and startX anchor a drag: the first MOVE of a gesture records startX, and both are
     * reset after each threshold crossing and on release.
     */
    private boolean isFirst = true;
    private float startX = 0;
    private String direct = "";
    private float xDis = 0;
    /**
     * Horizontal offset applied to the row, 0 when closed and minus 80 dp when open; it is reset
     * to 0 on each DOWN, so it reflects only the current gesture.
     */
    private float finalX = 0;
    /**
     * Holds the window width, the delete text's resting x, which keeps it just past the right edge
     * until a swipe pulls it in.
     */
    private float delete_x = 0;

    public FmAudioDownloadingItem(Activity activity, int position) {
        super(activity);
        this.activity = activity;
        this.position = position;
        initView();
    }


    public IDownloadChange getiDownloadChange() {
        return iDownloadChange;
    }

    public void setiDownloadChange(IDownloadChange iDownloadChange) {
        this.iDownloadChange = iDownloadChange;
    }

    public IDelete getiDelete() {
        return iDelete;
    }

    public void setiDelete(IDelete iDelete) {
        this.iDelete = iDelete;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        XLog.i("ycc", "gowogoadxqga==222==" + rl_downloading.getX() + "###" + motionEvent.getX() + "###" + motionEvent.getAction());
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                XLog.i("ycc", "gwotytbdkd==111");
                // A new gesture starts with no offset, so a plain tap leaves finalX at 0 and
                // reaches the toggle on ACTION_UP.
                xDis = 0;
                finalX = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                XLog.i("ycc", "gwotytbdkd==222");

                // startX is captured on the first MOVE rather than on DOWN, so the distance is
                // measured from the first reported move.
                if (isFirst) {
                    startX = motionEvent.getX();
                    isFirst = false;
                }
                xDis = motionEvent.getX() - startX;
                // Movement within 30 pixels either way shifts nothing; for example, startX 200 and
                // x 160 give xDis -40, which opens the row by 80 dp.
                if (xDis > 30 || xDis < -30) {
                    if (xDis > 30) {
                        if (!direct.equals("left")) {
                            direct = "right";
                            finalX = 0;
                        }
                    }
                    if (xDis < -30) {
                        if (!direct.equals("right")) {
                            direct = "left";
                            finalX = -DisplayUtil.dip2px(activity, 80);
                        }
                    }
                    // The row and the delete text move by the same offset, so the delete text,
                    // resting at delete_x, slides in by the same amount the row slides out.
                    rl_downloading.setX(finalX);
                    tv_delete.setX(delete_x + finalX);


                    direct = "";
                    // Clearing isFirst makes the next MOVE take a fresh anchor, so each shift is
                    // judged from a new starting point.
                    isFirst = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only a gesture that did not open the row counts as a tap; the toggle call starts
                // or pauses this bean, and on success the label swaps between the two prompts
                // before iDownloadChange, which must be set, is told.
                if (finalX == 0) {
                    XLog.i("ycc", "gwotytbdkd==444");
                    DownloadService.downloadFile(activity, "toggle", "fm",
                            fmAudioItemBeens.get(position), "", new DownloadService.IDownalodChange() {
                                @Override
                                public void onSuccess() {
                                    if (tv_download_status.getText().equals("点击下载")) {
                                        tv_download_status.setText("点击暂停");
                                    } else if (tv_download_status.getText().equals("点击暂停")) {
                                        tv_download_status.setText("点击下载");
                                    }
                                    iDownloadChange.onSuccess();
                                }
                            }, null);
                }
                direct = "";
                isFirst = true;
                break;
        }
        return true;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_fm_audio_downloading, this, true);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_process = (TextView) findViewById(R.id.tv_process);
        tv_audio_size = (TextView) findViewById(R.id.tv_audio_size);
        rl_downloading = (RelativeLayout) findViewById(R.id.rl_downloading);
        rl_downloading.setOnTouchListener(this);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                XLog.i("ycc", "gwoaogwoclcccc");
                // The audio file is deleted at the path built from album id, item id and URL
                // before the record of type fm for this item is removed.
                FileUtil.delete(new File(FileUtil.getAudioPath(fmAudioItemBeens.get(position).getAlbum_id()
                        , fmAudioItemBeens.get(position).getId(), fmAudioItemBeens.get(position).getAudio_url())));

                ScenicZipDao.getInstance().delete("fm", fmAudioItemBeens.get(position).getId(), new ScenicZipDao.IDelete() {
                    @Override
                    public void onSuccess() {
                        iDelete.onSuccess();
                        // Once the record is gone, IDelete is notified and the downloaded info for
                        // the item's album is refreshed.
                        FmAlbumDao.getInstance().updateDownloadedInfo(fmAudioItemBeens.get(position).getAlbum_id());

                    }
                });
            }
        });
        delete_x = activity.getWindowManager().getDefaultDisplay().getWidth();
        tv_delete.setX(delete_x);
        tv_download_status = (TextView) findViewById(R.id.tv_download_status);
    }

    public void setData(final List<FmAudioItemBean> fmAudioItemBeens) {
        this.fmAudioItemBeens = fmAudioItemBeens;
        tv_title.setText(fmAudioItemBeens.get(position).getTitle());

        // Progress is shown with one decimal, so 42.34 is shown as 42.3%.
        DecimalFormat df = new DecimalFormat("0.0");

        tv_audio_size.setText(DataUtil.bToMb(this.fmAudioItemBeens.get(position).getAudio_size(), " M"));
        String downLoadStatus;
        XLog.i("ycc", "goalalaui5==" + this.fmAudioItemBeens.get(position).getDownloadStatus());
        // Only status 2 shows the pause prompt; every other status, for example 3, shows the
        // download prompt.
        if (this.fmAudioItemBeens.get(position).getDownloadStatus() == 2) {
            downLoadStatus = "点击暂停";
        } else {
            downLoadStatus = "点击下载";
        }
        tv_download_status.setText(downLoadStatus);

        String process = df.format(this.fmAudioItemBeens.get(position).getDownloadProcess());

        tv_process.setText(process + "%");

    }

    public TextView getTv_download_status() {
        return tv_download_status;
    }

    /**
     * Applies the same status rule as setData, but shows the event's progress as returned, without
     * the one-decimal format.
     */
    public void setProcess(DownloadEvent event) {
        if (event.getStatus() == 2) {
            tv_download_status.setText("点击暂停");
        } else {
            tv_download_status.setText("点击下载");
        }

        tv_process.setText(event.getProgress() + "%");

    }


    public interface IDownloadChange {
        void onSuccess();
    }

    public interface IDelete {
        void onSuccess();
    }
}
