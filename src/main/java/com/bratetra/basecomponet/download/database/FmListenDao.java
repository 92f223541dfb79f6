/*
 * Keeps download totals per FM listen item, keyed by a string listenId, in the FmListenDBean table
 * through an ORMLite DAO taken from DataBaseHelper. getInstance builds the object from the
 * application context when its static field is null. add inserts only when queryByListenId finds
 * no row, and deleteListen and updateDownloadedInfo go through the same lookup on a new thread,
 * returning before the work is done. SQL failures are printed and swallowed.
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
import com.bratetra.basecomponet.download.bean.FmListenDBean;
import com.bratetra.basecomponet.download.bean.ScenicZipInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class FmListenDao {
    private Dao<FmListenDBean, Integer> fmListenDBeenDao;
    private static FmListenDao fmListenDao;

    private FmListenDao(Context context) {
        try {
            fmListenDBeenDao = DataBaseHelper.getInstance(context).getDao(FmListenDBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static FmListenDao getInstance() {
        if (fmListenDao == null) {
            synchronized (FmAlbumDao.class) {
                fmListenDao = new FmListenDao(BaseComponetContext.getApplication().getApplicationContext());
            }
        }
        return fmListenDao;
    }

    /**
     * Inserts only when no row has this listenId, stamping the creation time; an existing row is
     * left unchanged, and a failed lookup returning null also leads to an insert attempt.
     */
    public synchronized void add(FmListenDBean fmListenDBean) {
        try {
            String json = new Gson().toJson(fmListenDBean);
            XLog.i("ycc", "Gwpolbdd==" + json);
            FmListenDBean info = queryByListenId(fmListenDBean.getListenId());
            if (info == null) {
                fmListenDBean.setCdate(System.currentTimeMillis());
                fmListenDBeenDao.create(fmListenDBean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The method lock covers only starting the thread; the lookup and delete by primary key of the
     * first match run afterwards on that thread.
     */
    public synchronized void deleteListen(final String listenId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FmListenDBean info = queryByListenId(listenId);
                    if (info != null) {
                        fmListenDBeenDao.deleteById(info.getId());
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public synchronized List<FmListenDBean> query() {
        try {
            return fmListenDBeenDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            // On failure callers get an empty list rather than null.
            return new ArrayList<>();
        }
    }

    /**
     * Returns the first row whose listenId matches, or null when none matches or the query fails.
     */
    public synchronized FmListenDBean queryByListenId(String listenId) {
        try {
            Where<FmListenDBean, Integer> where = fmListenDBeenDao.queryBuilder().where();
            where.eq("listenId", listenId);
            return where.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 更新已下载数量及大小
     */
    public synchronized void updateDownloadedInfo(final String listenId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Totals come from the ScenicZipDao records for this listenId and replace, not
                    // add to, the stored values.
                    List<ScenicZipInfo> scenicListen = ScenicZipDao.getInstance().queryFileListen("fm", 5, listenId);
                    float mbSize = 0;
                    for (ScenicZipInfo i : scenicListen) {
                        // Each length goes through DataUtil.bToMb as a string and is parsed back;
                        // values of 0.5 and 1.25 sum to 1.75 before roundFloat.
                        mbSize += Float.parseFloat(DataUtil.bToMb(i.getOriginalFileLength(), ""));
                    }
                    FmListenDBean listenDBean = queryByListenId(listenId);
                    // A missing row is created through add with a count of 1; an existing one is
                    // updated with the number of matching records.
                    if (listenDBean == null) {
                        FmListenDBean bean = new FmListenDBean();
                        bean.setDownloadedNum(1);
                        bean.setDownloadedMb(DataUtil.roundFloat(mbSize));
                        bean.setListenId(listenId);
                        add(bean);
                    } else {
                        // The update matches on listenId, so every row with that listenId gets the
                        // new count and size.
                        UpdateBuilder<FmListenDBean, Integer> updateBuilder = fmListenDBeenDao.updateBuilder();
                        // set the criteria like you would a QueryBuilder
                        Where<FmListenDBean, Integer> where = updateBuilder.where();
                        where.eq("listenId", listenId);
                        // update the value of your field(s)
                        updateBuilder.updateColumnValue("downloadedNum", scenicListen.size());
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
