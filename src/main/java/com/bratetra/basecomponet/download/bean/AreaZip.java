/*
 * Serializable area record with numeric attributes, a parent id, a checked flag and the ScenicZip
 * entries that belong to it. The zip list is never returned as null: getZips creates and stores an
 * empty list on demand, and setZips skips null. Code can therefore add entries straight to the
 * list that getZips returns.
 */
package com.bratetra.basecomponet.download.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AreaZip implements Serializable {

    private int id;
    private String name;
    private int pid;
    private int level;
    private int code;
    private int hot;
    private int status;
    private int internal;
    private int is_capital;
    private int sort;
    private List<ScenicZip> zips;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPid() {
        return pid;
    }

    public int getLevel() {
        return level;
    }

    public int getCode() {
        return code;
    }

    public int getHot() {
        return hot;
    }

    public int getStatus() {
        return status;
    }

    public int getInternal() {
        return internal;
    }

    public int getIs_capital() {
        return is_capital;
    }

    public int getSort() {
        return sort;
    }

    /**
     * Lazily stores a new empty list, so the list returned is the one this area holds; adding to
     * it changes this area.
     */
    public List<ScenicZip> getZips() {
        if (zips==null){
            zips=new ArrayList<>();
        }
        return zips;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setInternal(int internal) {
        this.internal = internal;
    }

    public void setIs_capital(int is_capital) {
        this.is_capital = is_capital;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * A null argument leaves the current list in place, so a payload without zips cannot clear
     * entries already held.
     */
    public void setZips(List<ScenicZip> zips) {
        if (zips!=null){
            this.zips=zips;
        }

    }

    /**
     * Plain selection flag set by callers; toString does not print it.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * Reads the zips field rather than getZips, so it prints null when no list was set or created
     * yet.
     */
    @Override
    public String toString() {
        return "AreaZip{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", pid=" + pid +
                ", level=" + level +
                ", code=" + code +
                ", hot=" + hot +
                ", status=" + status +
                ", internal=" + internal +
                ", is_capital=" + is_capital +
                ", sort=" + sort +
                ", zips=" + zips +
                '}';
    }
}
