/*
 * ORMLite-mapped row describing an album and its download totals; each field maps to a column of
 * the same name, and ORMLite builds rows through the implicit no-argument constructor.
 * Serializable lets the whole object also be written with Java serialization.
 */
package com.bratetra.basecomponet.download.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One row per album with downloaded FM audios; albumId links it to the audios' ScenicZipInfo rows. The id is assigned by ORMLite on insert.
 */
@DatabaseTable(tableName = "fmAlbumDBean")
public class FmAlbumDBean implements Serializable {

    /**
     * Reads 0 until the object has been created in the database, after which ORMLite fills in the
     * generated value.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "albumId")
    private int albumId;

    @DatabaseField(columnName = "listenId")
    private String listenId;

    @DatabaseField(columnName = "title")
    private String title;

    @DatabaseField(columnName = "image")
    private String image;

    /**
     * Not kept in step with downloadedMb by this class; whoever adds or removes an audio must
     * update both.
     */
    @DatabaseField(columnName = "downloadedNum")
    private int downloadedNum;

    /**
     * Stored as text rather than a number, so callers parse it themselves.
     */
    @DatabaseField(columnName = "downloadedMb")
    private String downloadedMb;

    /**
     * A plain long; no unit or clock is fixed here.
     */
    @DatabaseField(columnName = "cdate")
    private long cdate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public String getListenId() {
        return listenId;
    }

    public void setListenId(String listenId) {
        this.listenId = listenId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getDownloadedNum() {
        return downloadedNum;
    }

    public void setDownloadedNum(int downloadedNum) {
        this.downloadedNum = downloadedNum;
    }

    public String getDownloadedMb() {
        // Null is replaced with "0" and kept in the field, so a later save of this object writes
        // "0" rather than null.
        if (downloadedMb == null) {
            downloadedMb = "0";
        }
        return downloadedMb;
    }

    /**
     * Accepts null; the getter then turns it into "0" on its next call.
     */
    public void setDownloadedMb(String downloadedMb) {
        this.downloadedMb = downloadedMb;
    }

    public long getCdate() {
        return cdate;
    }

    public void setCdate(long cdate) {
        this.cdate = cdate;
    }
}
