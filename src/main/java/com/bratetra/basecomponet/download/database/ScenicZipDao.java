/*
 * Keeps download records for ScenicZipInfo rows in one ORMLite table, with queries, inserts,
 * deletes and updates keyed on fileType plus scenicId, fileId, parentId or listenId. Scenic rows
 * are usually matched by scenicId and other types by fileId together with fileType. Most public
 * methods start a new Thread that calls a synchronous counterpart doing the database work, and
 * report back through the nested callback interfaces on that worker thread. Each asynchronous call
 * gets its own thread, so two calls made one after the other are not ordered against each other.
 * startNextFileTask also reads and sets the static downloadFileTask of SmdownloadService, creating
 * a task only while that field is null.
 */
package com.bratetra.basecomponet.download.database;

import android.content.Context;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.bratetra.basecomponet.BaseComponetContext;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.download.DataBaseHelper;
import com.bratetra.basecomponet.download.bean.ScenicZipInfo;
import com.bratetra.basecomponet.download.core.DownloadFileTask;
import com.bratetra.basecomponet.download.core.SmdownloadService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * A single shared instance is reached through getInstance; the constructor is private, so every
 * caller works through the same Dao.
 */
public class ScenicZipDao {
    /**
     * Created lazily on the first getInstance call and then kept in this static field for the life
     * of the process.
     */
    private static ScenicZipDao scenicZipDao;
    /**
     * Dao for the ScenicZipInfo table with Integer primary keys; it stays null if getDao throws in
     * the constructor, because that exception is only printed.
     */
    private Dao<ScenicZipInfo, Integer> scenicDao;

    private ScenicZipDao(Context context) {
        try {
            // getInstance passes the application context, so the DataBaseHelper singleton is built
            // from it and not from a shorter-lived context.
            scenicDao = DataBaseHelper.getInstance(context).getDao(ScenicZipInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static ScenicZipDao getInstance() {
        XLog.i("ycc" , "gowowkowo==8989");
        // Built from the application context held by BaseComponetContext on first use; later calls
        // return the same object.
        if (scenicZipDao == null) {
            scenicZipDao = new ScenicZipDao(BaseComponetContext.getApplication().getApplicationContext());
        }
        return scenicZipDao;
    }

    public void add(final ScenicZipInfo scenicZip) {
        XLog.i("ycc" , "goaodididid==111");
        // The insert runs on a new thread and this method returns at once; with no callback,
        // callers cannot tell when or whether the row was written.
        new Thread(new Runnable() {
            @Override
            public void run() {
                addPrivate(scenicZip);
            }
        }).start();
    }


    public void addPrivate(ScenicZipInfo scenicZipInfo) {
        try {
            XLog.i("ycc" , "gadodos==" + new Gson().toJson(scenicZipInfo));
            // create inserts a new row; a failure is only printed, so the caller gets no signal
            // either way.
            scenicDao.create(scenicZipInfo);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void delete(final String fileType, final List<Integer> list) {
        XLog.i("ycc" , "goaodididid==222");
        new Thread(new Runnable() {
            @Override
            public void run() {
                deletePrivate(fileType, list);
            }
        }).start();
    }

    /**
     * For scenic, the ids in list are matched against scenicId; for any other type they are
     * matched against fileId, in both cases together with fileType. For example, ("fm", [4, 7])
     * removes fm rows whose fileId is 4 or 7. The return after the scenic branch keeps the second
     * delete from also running.
     */
    public void deletePrivate(final String fileType, final List<Integer> list) {
        XLog.i("ycc" , "goaodididid==333");
        if(fileType.equals("scenic")){
            try {
                DeleteBuilder<ScenicZipInfo, Integer> deleteBuilder = scenicDao.deleteBuilder();
                Where<ScenicZipInfo, Integer> where = deleteBuilder.where();
                where.eq("fileType", fileType);
                where.and();
                where.in("scenicId",list);
                deleteBuilder.delete();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return;
        }
        try{
            DeleteBuilder<ScenicZipInfo, Integer> deleteBuilder = scenicDao.deleteBuilder();
            Where<ScenicZipInfo, Integer> where = deleteBuilder.where();
            where.eq("fileType", fileType);
            where.and();
            where.in("fileId",list);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes one record on a worker thread and then calls iDelete.onSuccess if one was given. The
     * callback runs after the attempt whether or not a row was found or the delete threw, because
     * deletePrivate catches its own exceptions.
     */
    public void delete(final String fileType, final int fileId, final IDelete iDelete) {
        XLog.i("ycc" , "goaodididid==444");
        new Thread(new Runnable() {
            @Override
            public void run() {
                deletePrivate(fileType, fileId);
                if(iDelete != null){
                    iDelete.onSuccess();
                }
            }
        }).start();
    }

    public void deletePrivate(String scenicOrCyrerix, int scenicId) {
        try {
            // Finds the first matching row by the same rules as queryByFileIdPrivate, then deletes
            // it by primary id, so at most one row is removed even if several match.
            ScenicZipInfo queryRaw = queryByFileIdPrivate(scenicOrCyrerix, scenicId);
            if (queryRaw != null) {
                XLog.i("ycc" , "dedldla==" + queryRaw.getFileId() + "#" + queryRaw.getDownloadStatus());
                scenicDao.deleteById(queryRaw.getId());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fire-and-forget like add: the delete runs on its own thread and nothing reports completion.
     */
    public void deleteAlbum(final int albumId) {
        XLog.i("ycc" , "goaodididid==555");
        new Thread(new Runnable() {
            @Override
            public void run() {
                deleteAlbumPrivate(albumId);
            }
        }).start();
    }

    public void deleteListen(final String listenId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                deleteListenPrivate(listenId);
            }
        }).start();
    }

    /**
     * Matches fm rows whose parentId is albumId and whose listenId is null. Rows of that album
     * that carry a listenId are kept; deleteListenPrivate removes those by listenId instead.
     */
    private void deleteAlbumPrivate(int albumId) {
        try {
            DeleteBuilder<ScenicZipInfo, Integer> deleteBuilder = scenicDao.deleteBuilder();
            Where<ScenicZipInfo, Integer> where = deleteBuilder.where();
            where.eq("fileType", "fm");
            where.and();
            where.eq("parentId", albumId);
            where.and();
            where.isNull("listenId");
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every fm row with this listenId, whatever its parentId or downloadStatus.
     */
    private void deleteListenPrivate(String listenId) {
        try {
            DeleteBuilder<ScenicZipInfo, Integer> deleteBuilder = scenicDao.deleteBuilder();
            Where<ScenicZipInfo, Integer> where = deleteBuilder.where();
            where.eq("fileType", "fm");
            where.and();
            where.eq("listenId", listenId);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronous lookup. An empty fileType returns every row, scenic matches the ids in list
     * against scenicId, and fm matches them against fileId. Any other type, or a failed query,
     * ends at an empty list. For example, ("scenic", [3]) returns scenic rows whose scenicId is 3.
     */
    public List<ScenicZipInfo> queryPrivate(String fileType , List<Integer> list){
        XLog.i("ycc" , "goaodididid==555==bbb");
        List<ScenicZipInfo> flows = null;
        // The branches are separate ifs, so an exception caught here falls through to the later
        // checks. Those cannot match an empty type, so the method reaches the empty list at the
        // end.
        if(fileType.equals("")){
            try {
                flows = scenicDao.queryForAll();
                return flows;
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if(fileType.equals("scenic")){
            try {
                Where<ScenicZipInfo,Integer> where = scenicDao.queryBuilder().where();
                where.eq("fileType",fileType);
                where.and();
                where.in("scenicId" , list);
                flows = where.query();
                return flows;
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (fileType.equals("fm")) {
            try{
                Where<ScenicZipInfo,Integer> where = scenicDao.queryBuilder().where();
                where.eq("fileType", fileType);
                where.and();
                where.in("fileId" , list);
                flows = where.query();
                return flows;
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<ScenicZipInfo>();
    }

    /**
     * 根据 fileId 查询一条
     *
     * @param scenicOrCyrerix
     * @param fileId        景区Id 或者 设备id
     */
    public void queryByFileId(final String scenicOrCyrerix, final int fileId , final IGetScenicZipInfo iGetScenicZipInfo) {
        // Runs the lookup on a worker thread and passes the result to the callback on that thread.
        // The result is null when nothing matches or the query fails. The callback is invoked
        // without a null check, so a non-null one must be passed.
        XLog.i("ycc" , "goaodididid==666");
        new Thread(new Runnable() {
            @Override
            public void run() {
                XLog.i("ycc" , "Gwogqogwx==444==");
                ScenicZipInfo scenicZipInfo = queryByFileIdPrivate(scenicOrCyrerix, fileId);
                iGetScenicZipInfo.onSuccess(scenicZipInfo);
            }
        }).start();
    }

    /**
     * 根据 fileId 查询一条
     *
     * @param scenicOrCyrerix
     * @param fileId        景区Id 或者 设备id
     */
    public ScenicZipInfo queryByFileIdPrivate(String scenicOrCyrerix, int fileId) {
        XLog.i("ycc" , "goaodididid==777");
        // scenic looks up by scenicId without a fileType filter, and cyrerix by fileId among
        // cyrerix rows; any other value is used as the fileType together with fileId. Returns null
        // when nothing matches or the query fails.
        if (scenicOrCyrerix.equals("scenic")) {
            try {
                Where<ScenicZipInfo, Integer> where = scenicDao.queryBuilder().where();
                where.eq("scenicId", fileId);
                // queryForFirst returns the first row with that scenicId in whatever order the
                // database yields, since no ordering is set.
                return where.queryForFirst();
            } catch (SQLException e) {
                e.printStackTrace();
                return null;
            }
        } else if (scenicOrCyrerix.equals("cyrerix")) {
            try {
                Where<ScenicZipInfo, Integer> where = scenicDao.queryBuilder().where();
                where.eq("fileType", "cyrerix");
                where.and();
                where.eq("fileId", fileId);
                return where.queryForFirst();
            } catch (SQLException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            try {
                XLog.i("ycc" , "Gwogqoasdf==" + scenicOrCyrerix + "###" + fileId);
                Where<ScenicZipInfo, Integer> where = scenicDao.queryBuilder().where();
                where.eq("fileType", scenicOrCyrerix);
                where.and();
                where.eq("fileId", fileId);
                return where.queryForFirst();
            } catch (SQLException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * queryFilePrivate runs on a worker thread, and its list, or null on failure, is handed to the
     * callback, which is called without a null check.
     */
    public void queryFile(final String scenicOrCyrerix , final IGetScenicZipInfos iGetScenicZipInfos){
        XLog.i("ycc" , "goaodididid==888");
        new Thread(new Runnable() {
            @Override
            public void run() {
                iGetScenicZipInfos.onSuccess(queryFilePrivate(scenicOrCyrerix));
            }
        }).start();
    }

    /**
     * For scenic, rows whose fileType is scenic or the empty string are both returned; other types
     * match fileType exactly, so "cyrerix" gives only cyrerix rows. Either branch returns null,
     * not an empty list, when the query throws.
     */
    private List<ScenicZipInfo> queryFilePrivate(String scenicOrCyrerix) {
        if(scenicOrCyrerix.equals("scenic")){
            try {
                Where<ScenicZipInfo,Integer> where = scenicDao.queryBuilder().where();
                where.eq("fileType" , scenicOrCyrerix);
                where.or();
                where.eq("fileType" , "");
                return where.query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return null;
        }
        try {
            Where<ScenicZipInfo,Integer> where = scenicDao.queryBuilder().where();
            where.eq("fileType" , scenicOrCyrerix);
            return where.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询某一专辑下面的某一状态文件
     * @param scenicOrCyrerix type
     * @param status 下载状态
     * @param parentId 父文件ID
     */
    public List<ScenicZipInfo> queryFileAlbum(String scenicOrCyrerix , int status , int parentId){
        // Rows are sorted by idx ascending, and rows carrying a listenId are included. Unlike
        // queryFileAlbumNoListen, an empty list comes back when the query throws.
        XLog.i("ycc" , "gwoaodkskskks==222");
        try{
            QueryBuilder<ScenicZipInfo, Integer> qb = scenicDao.queryBuilder();
            qb.orderBy("idx", true);
            Where<ScenicZipInfo,Integer> where = qb.where();
            where.eq("fileType" , scenicOrCyrerix);
            where.and();
            where.eq("downloadStatus" , status);
            where.and();
            where.eq("parentId" , parentId);
            List<ScenicZipInfo> scenicZipInfos = where.query();
            XLog.i("ycc", "gwoahhks==222==" + parentId + "###" + new Gson().toJson(scenicZipInfos));
            return scenicZipInfos;
        }catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Uses the same filter and idx ordering as queryFileAlbum, plus listenId IS NULL, so files
     * attached to a listen id are left out.
     */
    public List<ScenicZipInfo> queryFileAlbumNoListen(String scenicOrCyrerix , int status , int parentId){
        XLog.i("ycc" , "gwoaodkskskks==222");
        try{
            QueryBuilder<ScenicZipInfo, Integer> qb = scenicDao.queryBuilder();
            qb.orderBy("idx", true);
            Where<ScenicZipInfo,Integer> where = qb.where();
            where.eq("fileType" , scenicOrCyrerix);
            where.and();
            where.eq("downloadStatus" , status);
            where.and();
            where.eq("parentId" , parentId);
            where.and();
            where.isNull("listenId");
            List<ScenicZipInfo> scenicZipInfos = where.query();
            XLog.i("ycc", "gwoahhks==222==" + parentId + "###" + new Gson().toJson(scenicZipInfos));
            return scenicZipInfos;
        }catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }


    /**
     * 查询某一 listenId 下处于某一状态的音频
     * @param scenicOrCyrerix
     * @param status
     * @param listenId
     */
    public List<ScenicZipInfo> queryFileListen(String scenicOrCyrerix , int status , String listenId){
        // Matches on listenId instead of parentId, ordered by idx ascending; returns an empty list
        // when the query throws.
        try{
            QueryBuilder<ScenicZipInfo, Integer> qb = scenicDao.queryBuilder();
            qb.orderBy("idx", true);
            Where<ScenicZipInfo,Integer> where = qb.where();
            where.eq("fileType" , scenicOrCyrerix);
            where.and();
            where.eq("downloadStatus" , status);
            where.and();
            where.eq("listenId" , listenId);
            List<ScenicZipInfo> scenicZipInfos = where.query();
            XLog.i("ycc", "gwoahhks==222==" + listenId + "###" + new Gson().toJson(scenicZipInfos));
            return scenicZipInfos;
        }catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
    /**
     * 状态为 12 时查询该类型下的全部文件
     */
    public void queryFileByStatus(final String scenicOrCyrerix , final int status, final IGetScenicZipInfos scenicZipInfos) {
        // Only status 12 does anything: it loads every row of the type regardless of
        // downloadStatus. For any other status, or when the query throws, the callback is never
        // called.
        XLog.i("ycc" , "goaodididid==aaa");
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (status == 12) {
                    try {
                        Where<ScenicZipInfo, Integer> where = scenicDao.queryBuilder().where();
                        where.eq("fileType", scenicOrCyrerix);
                        List<ScenicZipInfo> scenicZipInfoList = where.query();
                        scenicZipInfos.onSuccess(scenicZipInfoList);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

    /**
     * 取该类型下第一个处于指定状态的文件，若当前没有下载任务则开始下载它
     *
     * @param scenicOrCyrerix
     * @param status
     */
    public void startNextFileTask(final String scenicOrCyrerix, final int status) {
        XLog.i("ycc" , "goaodididid==bbb");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Picks the first row of the type in the given status, with no ordering set.
                    // With no match, the thread ends without starting anything.
                    Where<ScenicZipInfo, Integer> where = scenicDao.queryBuilder().where();
                    where.eq("fileType", scenicOrCyrerix);
                    where.and();
                    where.eq("downloadStatus", status);
                    ScenicZipInfo scenicZipInfo = where.queryForFirst();
                    XLog.i("ycc" , "gowoggwzziniz==" + new Gson().toJson(scenicZipInfo));
                    if(scenicZipInfo == null){
                        return;
                    }
                    XLog.i("ycc" , "gowoggwzziniz==222");
                    // downloadFileTask is a static field shared with SmdownloadService. A new task
                    // is built from the row's folder and url, given the row and executed only when
                    // no task is set; otherwise the found row is left untouched.
                    if(SmdownloadService.downloadFileTask == null){
                        XLog.i("ycc" , "gowoggwzziniz==333");
                        SmdownloadService.downloadFileTask = new DownloadFileTask(BaseComponetContext.getApplication().getApplicationContext(), scenicZipInfo.getFolder(), scenicZipInfo.getUrl());
                        SmdownloadService.downloadFileTask.setScenicZipInfo(scenicZipInfo);
                        SmdownloadService.downloadFileTask.execute();
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 更新景区及ARTD进度
     *
     * @param scenicOrCyrerix type(如"cyrerix"或"scenic")
     * @param fileId        scenicOrkudan = cyrerix 时代表Atd_id
     *                      scenicOrkudan = scenic 时fileId 代表scenicId
     * @param process       下载进度(百分比)
     */
    public void updateFileProgress(final String scenicOrCyrerix, final int fileId, final double process) {
        // Progress is written on its own worker thread, and no callback reports when the write is
        // done.
        XLog.i("ycc" , "goaodididid==ccc");
        new Thread(new Runnable() {
            @Override
            public void run() {
                updateFileProgressPrivate(scenicOrCyrerix, fileId, process);
            }
        }).start();
    }

    /**
     * synchronized, so progress writers on this instance run one at a time. For scenic,
     * loadedFileLength is stored as originalFileLength times process/100: with originalFileLength
     * 2000 and process 25, perFloat is 0.25 and 500 is written. If no row is found, 0 is written.
     * Other types update only the progress column.
     */
    private synchronized void updateFileProgressPrivate(String scenicOrCyrerix, int fileId, double process) {
        if (scenicOrCyrerix.equals("scenic")) {
            XLog.e("updateProgress","scenic");
            try {
                // 此处scenic包 fileId 代表 scenicId
                ScenicZipInfo zipInfo = ScenicZipDao.getInstance().queryByFileIdPrivate(scenicOrCyrerix, fileId);
                float loadedFileLength = 0;
                float perFloat = (float) (process / 100);
                if (zipInfo != null) {
                    loadedFileLength = (float) zipInfo.getOriginalFileLength() * perFloat;
                }
                XLog.i("ycc" , "Gasodlkkd==" + loadedFileLength + "###" + process);
                UpdateBuilder<ScenicZipInfo, Integer> builder = scenicDao.updateBuilder();
                // The update matches on scenicId alone, without a fileType condition, so every row
                // with that scenicId gets the same length and progress.
                builder.where().eq("scenicId", fileId);
                builder.updateColumnValue("loadedFileLength", loadedFileLength);
                builder.updateColumnValue("progress", process);
                builder.update();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            try {
                UpdateBuilder<ScenicZipInfo, Integer> builder = scenicDao.updateBuilder();
                Where<ScenicZipInfo, Integer> where = builder.where();
                where.eq("fileType", scenicOrCyrerix);
                where.and();
                where.eq("fileId", fileId);
                builder.updateColumnValue("progress", process);
                builder.update();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

    }

    public void startAllFmAudio(final IUpdateFileStatus iUpdateFileStatus){
        XLog.i("ycc" , "goaodididid==ddd");
        XLog.i("ycc" , "gwogaddsdaa==1515");
        new Thread(new Runnable() {
            @Override
            public void run() {
                startAllFmAudioPrivate(iUpdateFileStatus);
            }
        }).start();
    }

    /**
     * Moves every fm row from downloadStatus 3 to 2 in one UPDATE; the callback runs only if the
     * update did not throw.
     */
    private void startAllFmAudioPrivate(final IUpdateFileStatus iUpdateFileStatus) {
        try{
            UpdateBuilder<ScenicZipInfo,Integer> builder = scenicDao.updateBuilder();
            Where<ScenicZipInfo,Integer> where = builder.where();
            where.eq("fileType" , "fm");
            where.and();
            where.eq("downloadStatus" , 3);
            builder.updateColumnValue("downloadStatus" , 2);
            builder.update();
            if(iUpdateFileStatus != null){
                iUpdateFileStatus.onSuccess();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteAllFmAudio(final IUpdateFileStatus iUpdateFileStatus){
        XLog.i("ycc" , "goaodididid==eee");
        new Thread(new Runnable() {
            @Override
            public void run() {
                deleteAllFmAudioPrivate(iUpdateFileStatus);
            }
        }).start();
    }

    /**
     * Deletes every fm row whose downloadStatus is not 5 in one statement, so rows in status 5
     * remain. The callback runs only on success.
     */
    private void deleteAllFmAudioPrivate(final IUpdateFileStatus iUpdateFileStatus) {
        try{
            DeleteBuilder<ScenicZipInfo,Integer> builderDelete = scenicDao.deleteBuilder();
            Where<ScenicZipInfo,Integer> where = builderDelete.where();
            where.eq("fileType" , "fm");
            where.and();
            where.ne("downloadStatus" , 5);
            builderDelete.delete();
            if(iUpdateFileStatus != null){
                XLog.i("ycc" , "goao5id==eee==111");
                iUpdateFileStatus.onSuccess();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void pauseAllFmAudio(final IUpdateFileStatus iUpdateFileStatus) {
        XLog.i("ycc" , "goaodididid==eee");
        new Thread(new Runnable() {
            @Override
            public void run() {
                pauseAllFmAudioPrivate(iUpdateFileStatus);
            }
        }).start();
    }

    /**
     * The reverse of startAllFmAudioPrivate: fm rows in status 2 become 3, and the callback runs
     * only when the update succeeds.
     */
    private void pauseAllFmAudioPrivate(IUpdateFileStatus iUpdateFileStatus) {
        try{
            UpdateBuilder<ScenicZipInfo,Integer> builder = scenicDao.updateBuilder();
            Where<ScenicZipInfo,Integer> where = builder.where();
            where.eq("fileType" , "fm");
            where.and();
            where.eq("downloadStatus" , 2);
            builder.updateColumnValue("downloadStatus" , 3);
            builder.update();
            if(iUpdateFileStatus != null){
                iUpdateFileStatus.onSuccess();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the fm bulk methods, the callback here runs after updateStatusPrivate returns even if
     * the update threw, because that method catches its own exceptions.
     */
    public void updateStatus(final String scenicOrCyrerix, final int fileId, final int status , final IUpdateFileStatus iUpdateFileStatus) {
        XLog.i("ycc" , "goaodididid==fff");
        new Thread(new Runnable() {
            @Override
            public void run() {
                updateStatusPrivate(scenicOrCyrerix , fileId, status);
                if(iUpdateFileStatus != null){
                    iUpdateFileStatus.onSuccess();
                }
            }
        }).start();
    }

    /**
     * 更新下载状态；fm 类型下 fileId 为 0 时更新所有未完成(状态不为 5)的文件
     *
     * @param scenicOrCyrerix
     * @param fileId        scenicOrkudan = cyrerix 时代表Atd_id
     *                      scenicOrkudan = scenic 时fileId 代表scenicId
     * @param status
     */
    public void updateStatusPrivate(String scenicOrCyrerix, int fileId, int status) {
        // For scenic, rows are chosen by scenicId alone, with no fileType condition. For cyrerix,
        // both fileType cyrerix and the given fileId must match.
        if (scenicOrCyrerix.equals("scenic")) {
            try {
                UpdateBuilder<ScenicZipInfo, Integer> builder = scenicDao.updateBuilder();
                builder.where().eq("scenicId", fileId);
                builder.updateColumnValue("downloadStatus", status);
                builder.update();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else if (scenicOrCyrerix.equals("cyrerix")) {
            try {
                UpdateBuilder<ScenicZipInfo, Integer> builder = scenicDao.updateBuilder();
                Where<ScenicZipInfo, Integer> where = builder.where();
                where.eq("fileType", "cyrerix");
                where.and();
                where.eq("fileId", fileId);
                builder.updateColumnValue("downloadStatus", status);
                builder.update();
                XLog.e("downloadStatus_AR",status+"");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            XLog.i("ycc" , "gwouuupbbkd==111==" + status);
            try{
                UpdateBuilder<ScenicZipInfo,Integer> builder = scenicDao.updateBuilder();
                // fileId 0 means every fm row whose downloadStatus is not 5; any other value
                // matches the single fm row with that fileId. The fm condition is hardcoded here,
                // so any type other than scenic or cyrerix updates fm rows.
                if(fileId == 0){
                    Where<ScenicZipInfo,Integer> where = builder.where();
                    where.eq("fileType" , "fm");
                    where.and();
                    where.ne("downloadStatus" , 5);
                } else {
                    Where<ScenicZipInfo,Integer> where = builder.where();
                    where.eq("fileType" , "fm");
                    where.and();
                    where.eq("fileId" , fileId);
                }
                builder.updateColumnValue("downloadStatus" , status);
                builder.update();
                XLog.i("ycc" , "gwouuupbbkd==222==" + status);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each onSuccess in these interfaces is called on the worker thread the asynchronous method
     * started, not on the caller's thread, so code that touches views must switch threads itself.
     */
    public interface IDelete {
        void onSuccess();
    }

    public interface IUpdateFileStatus{
        void onSuccess();
    }

    /**
     * Receives a query result list; queryFile can pass null here when its query throws.
     */
    public interface IGetScenicZipInfos {
        void onSuccess(List<ScenicZipInfo> scenicZipInfos);
    }

    /**
     * Receives one row, or null when none matched or the lookup failed.
     */
    public interface IGetScenicZipInfo {
        void onSuccess(ScenicZipInfo scenicZipInfo);
    }
}
