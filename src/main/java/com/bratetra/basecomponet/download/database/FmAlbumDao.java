/*
 * Keeps one row per FM album in the FmAlbumDBean table through an ORMLite DAO taken from
 * DataBaseHelper, reached through the lazily created instance from getInstance. add inserts a row
 * only when none with the same albumId exists, and queryByAlbumId is the lookup that add,
 * deleteAlbum and updateDownloadedInfo all go through. deleteAlbum and updateDownloadedInfo do
 * their work on a new thread and return at once, so the row may not be written yet when the call
 * returns. SQL failures are printed and swallowed rather than thrown.
 */
package com.bratetra.basecomponet.download.database;

import android.content.Context;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.bratetra.basecomponet.BaseComponetContext;
import com.bratetra.basecomponet.common.utils.data.DataUtil;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.download.DataBaseHelper;
import com.bratetra.basecomponet.download.bean.FmAlbumDBean;
import com.bratetra.basecomponet.download.bean.ScenicZipInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class FmAlbumDao {
    /**
     * ORMLite DAO keyed by the integer row id; albumId is a separate column matched by query.
     */
    private Dao<FmAlbumDBean, Integer> fmAlbumDBeenDao;
    private static FmAlbumDao fmAlbumDao;

    private FmAlbumDao(Context context) {
        try {
            fmAlbumDBeenDao = DataBaseHelper.getInstance(context).getDao(FmAlbumDBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The null check is repeated inside the lock, so first callers on several threads share one
     * instance.
     */
    public static FmAlbumDao getInstance() {
        if (fmAlbumDao == null) {
            synchronized (FmAlbumDao.class) {
                if (fmAlbumDao == null) {
                    fmAlbumDao = new FmAlbumDao(BaseComponetContext.getApplication().getApplicationContext());
                }
            }
        }
        return fmAlbumDao;
    }

    /**
     * Repeated calls with an albumId that already has a row are ignored, and that row keeps its
     * fields. A failed lookup also returns null, so it too leads to an insert attempt.
     */
    public synchronized void add(FmAlbumDBean fmAlbumDBean) {
        try {
            String json = new Gson().toJson(fmAlbumDBean);
            XLog.i("ycc", "Gwpolbdd==" + json);
            FmAlbumDBean info = queryByAlbumId(fmAlbumDBean.getAlbumId());
            if (info == null) {
                // The creation time is stamped only on rows being inserted.
                fmAlbumDBean.setCdate(System.currentTimeMillis());
                fmAlbumDBeenDao.create(fmAlbumDBean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The method lock covers only starting the thread; the lookup and delete run later on that
     * thread, with queryByAlbumId taking the instance lock again. Only the first matching row is
     * deleted, by its primary key.
     */
    public synchronized void deleteAlbum(final int albumId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FmAlbumDBean info = queryByAlbumId(albumId);
                    if (info != null) {
                        fmAlbumDBeenDao.deleteById(info.getId());
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public synchronized List<FmAlbumDBean> query() {
        try {
            return fmAlbumDBeenDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            // On failure callers get an empty list rather than null.
            return new ArrayList<>();
        }
    }

    /**
     * Returns the first row whose albumId column matches, or null when none matches or the query
     * fails.
     */
    public synchronized FmAlbumDBean queryByAlbumId(int albumId) {
        try {
            Where<FmAlbumDBean, Integer> where = fmAlbumDBeenDao.queryBuilder().where();
            where.eq("albumId", albumId);
            return where.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 更新已下载数量及大小
     */
    public synchronized void updateDownloadedInfo(final int albumId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Totals are recounted from the ScenicZipDao records returned for this album,
                    // so each call replaces the stored count and size rather than adding to them.
                    List<ScenicZipInfo> scenicZipInfos = ScenicZipDao.getInstance().queryFileAlbumNoListen("fm", 5, albumId);
                    float mbSize = 0;
                    for (ScenicZipInfo i : scenicZipInfos) {
                        // Each length is turned into a megabyte string by DataUtil.bToMb and
                        // parsed back to a float; for example, files giving 1.5 and 2.25 sum to
                        // 3.75, which roundFloat rounds before storing.
                        mbSize += Float.parseFloat(DataUtil.bToMb(i.getOriginalFileLength(), ""));
                    }
                    FmAlbumDBean albumDBean = queryByAlbumId(albumId);
                    // With no row yet, a new one is made through add with a count of 1; otherwise
                    // the existing row gets the number of matching records.
                    if (albumDBean == null) {
                        FmAlbumDBean bean = new FmAlbumDBean();
                        bean.setDownloadedNum(1);
                        bean.setDownloadedMb(DataUtil.roundFloat(mbSize));
                        bean.setAlbumId(albumId);
                        add(bean);
                    } else {
                        String json = new Gson().toJson(albumDBean);
                        XLog.i("ycc", "gwogwoinfia==" + json);

                        // The update is keyed on albumId, not the row id, so every row with this
                        // albumId receives the new count and size.
                        UpdateBuilder<FmAlbumDBean, Integer> updateBuilder = fmAlbumDBeenDao.updateBuilder();
                        // set the criteria like you would a QueryBuilder
                        Where<FmAlbumDBean, Integer> where = updateBuilder.where();
                        where.eq("albumId", albumId);
                        // update the value of your field(s)
                        updateBuilder.updateColumnValue("downloadedNum", scenicZipInfos.size());
                        updateBuilder.updateColumnValue("downloadedMb", DataUtil.roundFloat(mbSize));
                        updateBuilder.update();
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
