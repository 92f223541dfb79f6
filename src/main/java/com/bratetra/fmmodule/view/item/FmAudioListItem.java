/*
 * Renders one row of an audio list and keeps its controls in step with playback and downloads.
 * setData binds the row to one element of a caller-supplied list by index, fills the text and
 * artwork, and calls setViewByType, which picks the delete, download, downloading or downloaded
 * control from a type string and the item's download status. Clicks on the artwork or the play
 * button toggle play_btn_status and send "play" or "stop" to AudioPlayManager, and a click on the
 * content area opens AudioDetailActivity. The host passes playback and download events in through
 * dealAudioEvent and dealDownloadEvent, and is called back through DeleteListener and
 * UpdateListener. Until setData runs, audioId stays 0, so the play and open handlers do nothing.
 */
package com.bratetra.fmmodule.view.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.audioPlayer.AudioPlayButton;
import com.bratetra.basecomponet.audioPlayer.ExplainAudioBean;
import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.audioPlayer.GifView;
import com.bratetra.basecomponet.audioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.audioPlayer.audio.AudioPlayManager;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.DataUtil;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.download.DownloadEvent;
import com.bratetra.basecomponet.download.DownloadService;
import com.bratetra.basecomponet.download.EventMsg;
import com.bratetra.basecomponet.download.database.FmAlbumDao;
import com.bratetra.basecomponet.download.database.FmListenDao;
import com.bratetra.basecomponet.download.database.ScenicZipDao;
import com.bratetra.fmmodule.R;
import com.bratetra.fmmodule.view.activity.AudioDetailActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FmAudioListItem extends LinearLayout {
    private Activity activity;
    private LinearLayout ll_content;
    private ImageView iv_delete;
    private TextView tv_album_size;
    private ImageView iv_download;
    private ImageView iv_size;
    private GifView iv_downloading;
    private ImageView iv_downloaded;
    private TextView tv_title;
    private TextView tv_album_time;
    private ImageView iv_play_status;
    /**
     * Only 0 and 1 are ever assigned: 0 means the row shows the play icon and 1 the stop icon.
     * Clicks and dealAudioEvent change it.
     */
    private int play_btn_status = 0;
    /**
     * Set from the bound item in setData. The click handlers act only when it is above 0, and
     * dealAudioEvent compares it with the event's current and previous broadcast ids.
     */
    private int audioId = 0;
    private TextView tv_play_num;
    AudioPlayButton audioPlayer;
    private ImageView iv_image;
    /**
     * Stores the type from the last setData, so a later content click can choose between the
     * downloaded and online play lists.
     */
    private String openType;
    /**
     * Index into fmAudioItemBeens. The handlers read the element at click time, so they use
     * whatever the list holds at that index then.
     */
    private int position;
    private List<FmAudioItemBean> fmAudioItemBeens = new ArrayList<>();

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    private DeleteListener deleteListener;

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    private UpdateListener updateListener;
    /**
     * Set through setListenId and passed to FmListenDao after a delete in "downloaded_listen"
     * mode.
     */
    String listenId;

    public FmAudioListItem(Activity activity) {
        super(activity);
        this.activity = activity;
        initView();
    }

    /**
     * Runs once from the constructor. The listeners set here read audioId, position, the list and
     * openType when they fire, not when they are attached.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_fm_audio_list, this, true);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        tv_album_size = (TextView) findViewById(R.id.tv_album_size);
        iv_download = (ImageView) findViewById(R.id.iv_download);
        iv_size = (ImageView) findViewById(R.id.iv_size);
        iv_downloading = (GifView) findViewById(R.id.iv_downloading);
        iv_downloading.setMovieResource(R.mipmap.iv_fm_downloading);
        iv_downloading.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showLongToast(activity, "正在下载中");
            }
        });
        iv_downloaded = (ImageView) findViewById(R.id.iv_downloaded);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_album_time = (TextView) findViewById(R.id.tv_album_time);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        iv_play_status = (ImageView) findViewById(R.id.iv_play_status);
        iv_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle trace: with status 0 it becomes 1, shows the stop icon and sends "play";
                // with status 1 it becomes 0, shows the play icon and sends "stop".
                if (audioId > 0) {
                    String type;
                    if (play_btn_status == 0) {
                        play_btn_status = 1;
                        iv_play_status.setBackgroundResource(R.mipmap.play_current_audio_stop);
                        type = "play";
                    } else {
                        if (play_btn_status == 1) {
                            play_btn_status = 0;
                            iv_play_status.setBackgroundResource(R.mipmap.play_current_audio);
                        }
                        type = "stop";
                    }
                    // The first image URL of the item is sent with the play request, along with
                    // its album id and audio URL.
                    AudioPlayManager.play(activity, type, 5, fmAudioItemBeens.get(position).getAlbum_id(),
                            5, 5, audioId, "", "",
                            "", fmAudioItemBeens.get(position).getImgs().get(0).getImg_url(),
                            fmAudioItemBeens.get(position).getAudio_url(),AudioPlayManager.FMAUDIO_TYPE);
                }
            }
        });
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        ll_content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (audioId > 0) {
                    // The online list is the default; both downloaded modes switch to the
                    // downloaded list.
                    String fmListType = AudioDetailActivity.PLAY_LIST_ONLINE;
                    if (openType.equals("downloaded") || openType.equals("downloaded_listen")) {
                        fmListType = AudioDetailActivity.PLAY_LIST_DOWNLOADED;
                    }
                    XLog.i("ycc", "gowogavivi==" + fmListType);
                    AudioDetailActivity.open(activity, audioId, fmAudioItemBeens.get(position).getAlbum_id(),
                            AudioDetailActivity.ACTION_START, fmListType);
                }
            }
        });
        iv_downloaded.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showLongToast(activity, "已下载");
            }
        });
        tv_play_num = (TextView) findViewById(R.id.tv_play_num);
        audioPlayer = (AudioPlayButton) findViewById(R.id.iv_spot_play);
    }

    /**
     * Takes a View visibility constant and applies it to both the size icon and the size text.
     */
    public void setSizeVisible(int visible) {
        iv_size.setVisibility(visible);
        tv_album_size.setVisibility(visible);
    }

    /**
     * All four controls are hidden first, so a row bound again does not keep controls from an
     * earlier binding. Any type other than the three handled here leaves all four hidden.
     */
    private void setViewByType(String type) {
        iv_delete.setVisibility(GONE);
        iv_download.setVisibility(GONE);
        iv_downloading.setVisibility(GONE);
        iv_downloaded.setVisibility(GONE);
        this.openType = type;
        if (type.equals("downloaded")) {
            iv_delete.setVisibility(VISIBLE);
            // The file at the path built from album id, item id and URL is deleted first, then a
            // delete event is posted, then the "fm" record is removed. Only after the record
            // removal succeeds are the listener and the album's downloaded info updated.
            iv_delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    FileUtil.delete(new File(FileUtil.getAudioPath(fmAudioItemBeens.get(position).getAlbum_id(),
                            fmAudioItemBeens.get(position).getId(),
                            fmAudioItemBeens.get(position).getAudio_url())));
                    new EventMsg().onDownloadDelete("fm");
                    ScenicZipDao.getInstance().delete("fm", fmAudioItemBeens.get(position).getId(),
                            new ScenicZipDao.IDelete() {
                                @Override
                                public void onSuccess() {
                                    if (deleteListener != null) {
                                        deleteListener.onDelete();
                                    }
                                    FmAlbumDao.getInstance().updateDownloadedInfo(fmAudioItemBeens.get(position).getAlbum_id());
                                }
                            });
                }
            });
        } else if (type.equals("downloaded_listen")) {
            iv_delete.setVisibility(VISIBLE);
            // Same sequence as the "downloaded" branch, but on success it refreshes the listen
            // record for listenId instead of the album.
            iv_delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    FileUtil.delete(new File(FileUtil.getAudioPath(fmAudioItemBeens.get(position).getAlbum_id(),
                            fmAudioItemBeens.get(position).getId(),
                            fmAudioItemBeens.get(position).getAudio_url())));
                    new EventMsg().onDownloadDelete("fm");
                    ScenicZipDao.getInstance().delete("fm", fmAudioItemBeens.get(position).getId(),
                            new ScenicZipDao.IDelete() {
                                @Override
                                public void onSuccess() {
                                    if (deleteListener != null) {
                                        deleteListener.onDelete();
                                    }
                                    FmListenDao.getInstance().updateDownloadedInfo(listenId);
                                }
                            });
                }
            });
        } else if (type.equals("download")) {
            if (position == 0) {
                XLog.i("ycc", "Gwoddkds==" + fmAudioItemBeens.get(position).getDownloadStatus());
            }
            // Status 3 or 4 shows the download button, 2 the downloading animation and 5 the
            // downloaded icon. Any other status shows none of them.
            if (fmAudioItemBeens.get(position).getDownloadStatus() == 4 ||
                    fmAudioItemBeens.get(position).getDownloadStatus() == 3) {
                iv_download.setVisibility(VISIBLE);
                iv_download.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a connection, the click shows a toast and nothing is queued.
                        if (!NetUtils.isConnected()) {
                            ToastUtil.showLongToast(activity, "网络不可用,请检查您的网络设置");
                            return;
                        }
                        // The icons switch to downloading right after the item is queued, without
                        // waiting for a DownloadEvent. updateListener lets the host react to the
                        // new queue entry.
                        DownloadService.downloadFile(activity, "download", "fm",
                                fmAudioItemBeens.get(position),
                                "节目已添加到下载队列", null, null);
                        iv_download.setVisibility(GONE);
                        iv_downloading.setVisibility(VISIBLE);
                        if (updateListener != null) {
                            updateListener.onUpdate();
                        }
                    }
                });
            } else if (fmAudioItemBeens.get(position).getDownloadStatus() == 2) {
                iv_downloading.setVisibility(VISIBLE);
            } else if (fmAudioItemBeens.get(position).getDownloadStatus() == 5) {
                iv_downloaded.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * position must be a valid index into the list, or List.get throws. setViewByType is called
     * last because it reads the position and list stored just above.
     */
    public void setData(String type, int position, List<FmAudioItemBean> fmAudioItemBeens) {
        this.position = position;
        this.fmAudioItemBeens = fmAudioItemBeens;
        audioId = fmAudioItemBeens.get(position).getId();
        tv_title.setText(this.fmAudioItemBeens.get(this.position).getTitle());
        tv_album_time.setText(this.fmAudioItemBeens.get(this.position).getDuration());
        tv_album_time.setText(this.fmAudioItemBeens.get(this.position).getDuration());
        tv_album_time.setText(this.fmAudioItemBeens.get(this.position).getDuration());
        // The byte size is converted by DataUtil.bToMb, which is given a " M" suffix.
        tv_album_size.setText(DataUtil.bToMb(this.fmAudioItemBeens.get(this.position).getAudio_size(), " M"));
        // Artwork is loaded only when the item has at least one image; otherwise the view keeps
        // its current image.
        if (this.fmAudioItemBeens.get(this.position).getImgs() != null &&
                this.fmAudioItemBeens.get(this.position).getImgs().size() > 0) {
            ImageLoader.getInstance().displayImage(this.fmAudioItemBeens.get(this.position).getImgs().
                    get(0).getImg_url(), iv_image, DisplayImageOption.getCircleImageOptions());
        }
        setViewByType(type);

        tv_play_num.setText(this.fmAudioItemBeens.get(this.position).getClicks());
        // Like the image load above, the first image is read only when getImgs() is non-null and
        // non-empty; the button is set up either way.
        audioPlayer.initPlaying(AudioPlayButton.TYPE_DETAIL_BTN, this.fmAudioItemBeens.get(this.position).getImgs() != null &&
                this.fmAudioItemBeens.get(this.position).getImgs().size() > 0 ?
                this.fmAudioItemBeens.get(this.position).getImgs().get(0).getImg_url() : null);
        // Each setData replaces this listener. It applies the same play and stop toggle as the
        // artwork click.
        audioPlayer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (audioId > 0) {
                    String type;
                    if (play_btn_status == 0) {
                        play_btn_status = 1;
                        iv_play_status.setBackgroundResource(R.mipmap.play_current_audio_stop);
                        type = "play";
                    } else {
                        if (play_btn_status == 1) {
                            play_btn_status = 0;
                            iv_play_status.setBackgroundResource(R.mipmap.play_current_audio);
                        }
                        type = "stop";
                    }
                    AudioPlayManager.play(activity, type, 5, fmAudioItemBeens.get(position).getAlbum_id(),
                            5, 5, audioId, "", "",
                            "", fmAudioItemBeens.get(position).getImgs().get(0).getImg_url(),
                            fmAudioItemBeens.get(position).getAudio_url(),AudioPlayManager.FMAUDIO_TYPE);
                }
            }
        });
    }

    /**
     * Example when playback moves from item A to item B, so broadcastId is B and pre is A: row A
     * resets to the play icon and its button is paused, and row B follows the event code. If both
     * ids equal audioId, the reset runs first, the current-id checks then override it, and
     * updatePlayTool is used rather than the pause.
     */
    public void dealAudioEvent(AudioEvent event){
        if (event.getExplainAudioBean().getPreAudioBroadcastId() == audioId) {
            play_btn_status = 0;
            iv_play_status.setBackgroundResource(R.mipmap.play_current_audio);
        }
        if (event.getExplainAudioBean().getBroadcastId() == audioId) {
            if (event.getCode() == AudioEvent.PLAY_PLAYING) {
                play_btn_status = 1;
                iv_play_status.setBackgroundResource(R.mipmap.play_current_audio_stop);
            }
            if (event.getCode() == AudioEvent.PLAY_PAUSE || event.getCode() == AudioEvent.PLAY_END) {
                play_btn_status = 0;
                iv_play_status.setBackgroundResource(R.mipmap.play_current_audio);
            }
        }
        if (event.getExplainAudioBean().getBroadcastId() == audioId) {
            updatePlayTool(event.getCode(), event.getExplainAudioBean());
        } else if (event.getExplainAudioBean().getPreAudioBroadcastId() == audioId) {
            audioPlayer.update(AudioEvent.PLAY_PAUSE, null, 0, 0);
        }
    }

    /**
     * Passes the code, icon URL, position and duration from the playback bean to the button.
     * Nothing happens if the button was not found.
     */
    public void updatePlayTool(int code, ExplainAudioBean playBean) {
        if (audioPlayer != null) {
            audioPlayer.update(code, playBean.getIconUrl(), playBean.getPosition(), playBean.getDuration());
        }
    }

    /**
     * Only status 5 changes the row, by showing the downloaded icon. The caller decides which row
     * receives the event.
     */
    public void dealDownloadEvent(DownloadEvent detailEvent) {
        if (detailEvent.getStatus() == 5) {
            iv_downloading.setVisibility(GONE);
            iv_download.setVisibility(GONE);
            iv_downloaded.setVisibility(VISIBLE);
        }
    }

    public String getListenId() {
        return listenId;
    }

    public void setListenId(String listenId) {
        this.listenId = listenId;
    }

    /**
     * Fired after this row queues a download.
     */
    public interface UpdateListener {
        void onUpdate();
    }

    /**
     * Fired after a delete's record removal reports success.
     */
    public interface DeleteListener {
        void onDelete();
    }
}
