/*
 * Wraps an ORMLite Dao for ScenicZipInfo rows keyed by an integer id, but its lookups, deletes and
 * updates match on the scenicId column instead. Every public method is synchronized on the
 * instance, so calls through one ScenicZipDao run one at a time. SQLExceptions are printed and
 * swallowed: the query methods then fall back to an empty list, null or 0, and the writes do
 * nothing.
 */
package com.zennovex.peng.model.dao;

import android.content.Context;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.model.bean.db.ScenicZipInfo;
import com.zennovex.peng.model.helper.DataBaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ScenicZipDao {
    private Context context;
    private DataBaseHelper helper;
    private Dao<ScenicZipInfo, Integer> scenicDao;

    /**
     * The helper comes from DataBaseHelper.getHelper; if getDao throws, the exception is only
     * printed and scenicDao stays null.
     */
    public ScenicZipDao(Context mcontext) {
        this.context = mcontext;
        try {
            helper = DataBaseHelper.getHelper(context);
            scenicDao = helper.getDao(ScenicZipInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the entity as JSON, then inserts it as a new row with create.
     */
    public synchronized void add(ScenicZipInfo scenicZip) {
        try {
            Gson gson= new Gson();
            String s=gson.toJson(scenicZip);
            XLog.i("ycc","gadodos=="+s);
            scenicDao.create(scenicZip);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the first row for scenicId and deletes it by its primary id. If no row matches,
     * nothing is deleted, and any further rows sharing that scenicId are kept.
     */
    public synchronized void delete(int scenicId) {
        try {
            XLog.i("ycc","dddllwoa=aaa="+scenicId);
            ScenicZipInfo scenicZipInfo = queryByScenicId(scenicId);
            if (scenicZipInfo != null) {
                XLog.i("ycc","dddllwoa=bbb="+scenicZipInfo.getScenicName());
                scenicDao.deleteById(scenicZipInfo.getId());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public synchronized List<ScenicZipInfo> query() {
        try {
            return scenicDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public synchronized ScenicZipInfo queryByScenicId(int scenicId) {
        try {
            return scenicDao.queryBuilder().where().eq("scenicId", scenicId).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike query, this returns null rather than an empty list when the query fails.
     */
    public synchronized List<ScenicZipInfo> queryByDownloadStatus(int downloadStatus) {
        try {
            return scenicDao.queryBuilder().where().eq("downloadStatus", downloadStatus).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Loads and logs every row first, then runs a second query for rows whose downloadStatus
     * equals 5. It returns their count, or 0 when there are none or the query fails.
     */
    public synchronized int queryDownloadedNum() {
        try {
            List<ScenicZipInfo> data=scenicDao.queryBuilder().query();
            Gson gson= new Gson();
            String s=gson.toJson(data);
            XLog.i("ycc","gaoolliiii=="+s);
            List<ScenicZipInfo> scenicZips = scenicDao.queryBuilder().where()
                    .eq("downloadStatus", 5).query();
            if(scenicZips!=null && scenicZips.size()>0){
                return scenicZips.size();
            }
            return 0;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public synchronized void updateProgress(int scenicId, ScenicZipInfo scenicZipInfo) {
        try {
            UpdateBuilder<ScenicZipInfo, Integer> updateBuilder = scenicDao.updateBuilder();
            updateBuilder.where().eq("scenicId", scenicId);
            updateBuilder.updateColumnValue("loadedFileLength", scenicZipInfo.getLoadedFileLength());
            // Progress is the loaded length times 100 divided by the original length, with 100L
            // forcing long arithmetic. Integer division truncates, so 512 of 2048 gives 25 and
            // 1023 of 2048 gives 49. An original length of 0 throws ArithmeticException, which
            // this catch does not handle.
            updateBuilder.updateColumnValue("progress", scenicZipInfo.getLoadedFileLength() * 100L / scenicZipInfo.getOriginalFileLength());
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes only downloadStatus, for every row with this scenicId; other columns are left
     * untouched.
     */
    public synchronized void updateStatus(int scenicId, int downloadStatus) {
        try {
            UpdateBuilder<ScenicZipInfo, Integer> updateBuilder = scenicDao.updateBuilder();
            updateBuilder.where().eq("scenicId", scenicId);
            updateBuilder.updateColumnValue("downloadStatus", downloadStatus);
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
