/*
 * Keeps one process-wide ORMLite SQLite helper, built lazily from the application context. Table
 * creation and upgrade both walk the same TABLES array, so adding an entity class there is enough
 * for it to be created on a fresh install and recreated on upgrade. Only the TranslateEntity DAO
 * is cached here.
 */
package com.bratetra.basecomponet.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bratetra.basecomponet.download.bean.FmAlbumDBean;
import com.bratetra.basecomponet.download.bean.FmListenDBean;
import com.bratetra.basecomponet.download.bean.ScenicZipInfo;
import com.bratetra.basecomponet.download.bean.TranslateEntity;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The app's one ORMLite database: download tasks (ScenicZipInfo), downloaded FM audios and
 * albums, and saved translations. An upgrade drops and recreates the tables.
 */
public class DataBaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "smdownload.db";
    /**
     * Raising this makes existing installs run onUpgrade, which drops every table in TABLES and so
     * deletes all stored rows.
     */
    private static final int DATABASE_VERSION = 1;
    private static final Class<?>[] TABLES = {ScenicZipInfo.class, FmListenDBean.class, FmAlbumDBean.class, TranslateEntity.class};

    private static DataBaseHelper instance;
    private Dao<TranslateEntity, Integer> translateDao;

    private DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized DataBaseHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is kept instead of the caller's, since the singleton
            // outlives any Activity passed in.
            instance = new DataBaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                // IfNotExists makes a repeated call harmless, which onUpgrade relies on after its
                // drops.
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            for (Class<?> table : TABLES) {
                // The true argument ignores errors, so a table missing from an older schema does
                // not stop the upgrade.
                TableUtils.dropTable(connectionSource, table, true);
            }
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Synchronized so two threads can't both see null and look the DAO up twice; later calls
     * return the cached one.
     */
    public synchronized Dao<TranslateEntity, Integer> getTranslateDao() throws SQLException {
        if (translateDao == null) {
            translateDao = getDao(TranslateEntity.class);
        }
        return translateDao;
    }
}
