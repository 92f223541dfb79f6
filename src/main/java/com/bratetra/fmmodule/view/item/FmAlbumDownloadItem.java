/*
 * Shows one entry of the downloaded-audio list, taken at a fixed index from the list handed to
 * setData. An entry with a non-empty listenId is a listen collection; any other entry is an album.
 * The delete icon asks for confirmation in a two-button dialog. On confirm it deletes the audio
 * files on disk and then the database rows for that collection or album, and calls the
 * UpdateListener so the owner can reload. Tapping the row body opens AlbumDownloadDetailActivity
 * with the entry's album and listen ids.
 */
package com.bratetra.fmmodule.view.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.common.view.dialog.DialogTwoButton;
import com.bratetra.basecomponet.download.bean.FmAlbumDBean;
import com.bratetra.basecomponet.download.bean.ScenicZipInfo;
import com.bratetra.basecomponet.download.database.FmAlbumDao;
import com.bratetra.basecomponet.download.database.FmListenDao;
import com.bratetra.basecomponet.download.database.ScenicZipDao;
import com.bratetra.fmmodule.R;
import com.bratetra.fmmodule.view.activity.AlbumDownloadDetailActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FmAlbumDownloadItem extends LinearLayout {

    private Activity activity;
    private TextView tv_title;
    private TextView tv_downloaded_num;
    private TextView tv_downloaded_size;
    private ImageView iv_image;
    private ImageView iv_delte;
    /**
     * The whole list shared with the owner; this row reads only index `position`.
     */
    private List<FmAlbumDBean> fmAlbumDBean = new ArrayList<>();
    /**
     * Fixed at construction, so a row always shows the same index of whatever list setData
     * receives.
     */
    private int position;
    private RelativeLayout rl_other;

    public FmAlbumDownloadItem(Activity activity, int position) {
        super(activity);
        this.position = position;
        this.activity = activity;
        initView();
    }

    /**
     * Must be set through setUpdateListener before a delete is confirmed, because confirm calls
     * onUpdate without checking for null.
     */
    public interface UpdateListener {
        void onUpdate();
    }

    private UpdateListener updateListener;

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_fm_album_download, this, true);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_downloaded_num = (TextView) findViewById(R.id.tv_downloaded_num);
        tv_downloaded_size = (TextView) findViewById(R.id.tv_downloaded_size);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        iv_delte = (ImageView) findViewById(R.id.iv_delte);
        iv_delte.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = "确认删除《" + fmAlbumDBean.get(position).getTitle() + "》里已下载的所有节目吗？";
                final DialogTwoButton dialogTwoButton = new DialogTwoButton(activity, message, "确认", "取消");
                dialogTwoButton.setDialogInterface(new DialogTwoButton.DialogInterface() {
                    @Override
                    public void confirm() {
                        FmAlbumDBean fmAlbumDBean1 = fmAlbumDBean.get(position);
                        // The files are deleted before the DAO rows because their paths are
                        // rebuilt from the JSON kept in ScenicZipDao; removing the rows first
                        // would leave no way to find the files.
                        if (fmAlbumDBean1.getListenId() != null && !fmAlbumDBean1.getListenId().equals("")) {
                            deleteLocalFileListen(fmAlbumDBean1.getListenId());
                            FmListenDao.getInstance().deleteListen(fmAlbumDBean1.getListenId());
                            ScenicZipDao.getInstance().deleteListen(fmAlbumDBean1.getListenId());
                        } else {

                            deleteLocalFileAlbum(fmAlbumDBean1.getAlbumId());
                            FmAlbumDao.getInstance().deleteAlbum(fmAlbumDBean1.getAlbumId());
                            ScenicZipDao.getInstance().deleteAlbum(fmAlbumDBean1.getAlbumId());
                        }
                        // The dialog closes first, then the owner is told to refresh.
                        dialogTwoButton.dismiss();
                        updateListener.onUpdate();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                dialogTwoButton.show();
            }
        });
        rl_other = (RelativeLayout) findViewById(R.id.ll_other);
        rl_other.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                XLog.i("ycc", "gaogwoohoao==" + position);
                AlbumDownloadDetailActivity.open(activity, fmAlbumDBean.get(position).getAlbumId(), fmAlbumDBean.get(position).getListenId());
            }
        });
    }

    /**
     * Each matching record's JSON is parsed into an FmAudioItemBean; its album id, audio id and
     * audio URL give the file path through FileUtil.getAudioPath, and that file is deleted.
     */
    private void deleteLocalFileAlbum(int albumId) {
        List<ScenicZipInfo> data = ScenicZipDao.getInstance().queryFileAlbumNoListen("fm", 5, albumId);
        for (ScenicZipInfo info : data) {
            FmAudioItemBean fmAudioItemBean1 = new Gson().fromJson(info.getJson(), FmAudioItemBean.class);
            String path1 = FileUtil.getAudioPath(fmAudioItemBean1.getAlbum_id(), fmAudioItemBean1.getId(), fmAudioItemBean1.getAudio_url());
            FileUtil.delete(new File(path1));
        }
    }

    /**
     * Same as deleteLocalFileAlbum, but records are selected by listen id.
     */
    private void deleteLocalFileListen(String listenId) {
        List<ScenicZipInfo> data = ScenicZipDao.getInstance().queryFileListen("fm", 5, listenId);
        for (ScenicZipInfo info : data) {
            FmAudioItemBean fmAudioItemBean1 = new Gson().fromJson(info.getJson(), FmAudioItemBean.class);
            String path1 = FileUtil.getAudioPath(fmAudioItemBean1.getAlbum_id(), fmAudioItemBean1.getId(), fmAudioItemBean1.getAudio_url());
            FileUtil.delete(new File(path1));
        }
    }

    /**
     * A listen collection always shows the fixed folder icon. An album loads its image URL, and a
     * null URL leaves iv_image as it was.
     */
    public void setData(List<FmAlbumDBean> fmAlbumDBean) {
        this.fmAlbumDBean = fmAlbumDBean;
        FmAlbumDBean fmAlbumDBean1 = fmAlbumDBean.get(position);
        tv_title.setText(fmAlbumDBean1.getTitle());
        tv_downloaded_num.setText("已下载" + fmAlbumDBean1.getDownloadedNum() + "个节目");
        tv_downloaded_size.setText(fmAlbumDBean1.getDownloadedMb() + " M");
        if (fmAlbumDBean1.getListenId() != null && !fmAlbumDBean1.getListenId().equals("")) {
            iv_image.setImageResource(R.mipmap.icon_folder_listen);
        } else {
            if (fmAlbumDBean1.getImage() != null) {
                ImageLoader.getInstance().displayImage(fmAlbumDBean1.getImage(), iv_image, DisplayImageOption.getRectangleImageOptions(0, 0, 0));

            }
        }
    }
}
