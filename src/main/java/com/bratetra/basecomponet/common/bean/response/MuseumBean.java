/*
 * Serializable, cloneable holder for one museum entry, with accessors as its only behavior apart
 * from clone. Flags, ids, names and URLs are strings, while versionId, zipSize, progress, status
 * and state are numeric. ar_list nests entries of the same type, so one instance can carry a tree
 * of children. clone copies fields shallowly, so nested data stays shared.
 */
package com.bratetra.basecomponet.common.bean.response;

import java.io.Serializable;
import java.util.ArrayList;

public class MuseumBean implements Serializable, Cloneable {
    /**
     * Holds children of the same type. Java serialization writes them recursively, but clone
     * copies only the reference, so a clone and its original share this list.
     */
    private ArrayList<MuseumBean> ar_list;
    private String parentName;
    /**
     * Fields with no modifier are package-private, so classes in this package can read or write
     * them without using the accessors.
     */
    String is_ocr_code_available_parent;
    /**
     * Public, so it can be assigned directly as well as through its setter.
     */
    public String is_museum_online_parent;
    private String parentId;

    String is_ocr_code_available;
    String cyrerix_data_url;
    String cyrerix_data_size;
    /**
     * Held as a String, like cyrerix_data_size. It is independent of the long zipSize field, and
     * no code here converts between the two.
     */
    String cyrerix_data_size_numeric;
    /**
     * An int that defaults to 0 when never set, while the unset string fields default to null.
     */
    private int versionId;
    String intro_pic_id;
    String id;
    String name;
    String is_ai_available;
    String is_cyrerix_available;
    String is_ocr_available;
    int position;//所处的位置，是在ABCD哪一栏，也就是所属type
    int index;//列表中的位置  也就是列表adapter中的itempostion
    /*是否为ar馆*/
    public String is_museum_online;
    private long zipSize;
    /**
     * setProgress stores any float without a range check, including negative values.
     */
    private float progress;
    /**
     * Every newly constructed instance starts at 7 until setStatus is called. Deserialization
     * restores the stored value instead, because field initializers are not rerun for this
     * Serializable class.
     */
    private int status=7;
    private String parentImg;

    public String getIs_ocr_available() {
        return is_ocr_available;
    }

    public void setIs_ocr_available(String is_ocr_available) {
        this.is_ocr_available = is_ocr_available;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getIs_ocr_code_available_parent() {
        return is_ocr_code_available_parent;
    }

    public void setIs_ocr_code_available_parent(String is_ocr_code_available_parent) {
        this.is_ocr_code_available_parent = is_ocr_code_available_parent;
    }

    public String getIs_museum_online_parent() {
        return is_museum_online_parent;
    }

    public void setIs_museum_online_parent(String is_museum_online_parent) {
        this.is_museum_online_parent = is_museum_online_parent;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentImg() {
        return parentImg;
    }

    public void setParentImg(String parentImg) {
        this.parentImg = parentImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCyrerix_data_url() {
        return cyrerix_data_url;
    }

    public void setCyrerix_data_url(String cyrerix_data_url) {
        this.cyrerix_data_url = cyrerix_data_url;
    }

    public String getIntro_pic_id() {
        return intro_pic_id;
    }

    public void setIntro_pic_id(String intro_pic_id) {
        this.intro_pic_id = intro_pic_id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getIs_ai_available() {
        return is_ai_available;
    }

    public void setIs_ai_available(String is_ai_available) {
        this.is_ai_available = is_ai_available;
    }

    public String getIs_ocr_code_available() {
        return is_ocr_code_available;
    }

    public void setIs_ocr_code_available(String is_ocr_code_available) {
        this.is_ocr_code_available = is_ocr_code_available;
    }

    public String getIs_cyrerix_available() {
        return is_cyrerix_available;
    }

    public void setIs_cyrerix_available(String is_cyrerix_available) {
        this.is_cyrerix_available = is_cyrerix_available;
    }

    public String getCyrerix_data_size() {
        return cyrerix_data_size;
    }

    public void setCyrerix_data_size(String cyrerix_data_size) {
        this.cyrerix_data_size = cyrerix_data_size;
    }

    public String getCyrerix_data_size_numeric() {
        return cyrerix_data_size_numeric;
    }

    public void setCyrerix_data_size_numeric(String cyrerix_data_size_numeric) {
        this.cyrerix_data_size_numeric = cyrerix_data_size_numeric;
    }

    public int getVersionId() {
        return versionId;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }

    public long getZipSize() {
        return zipSize;
    }

    public void setZipSize(long zipSize) {
        this.zipSize = zipSize;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIs_museum_online() {
        return is_museum_online;
    }

    public void setIs_museum_online(String is_museum_online) {
        this.is_museum_online = is_museum_online;
    }

    //默认全都是 未打开的状态
    int state=1;

    public ArrayList<MuseumBean> getAr_list() {
        return ar_list;
    }

    public void setAr_list(ArrayList<MuseumBean> ar_list) {
        this.ar_list = ar_list;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    private String markerPath;

    /**
     * Object.clone copies field by field. Primitives such as status and progress are duplicated,
     * while ar_list and the strings are shared references. Callers must still handle the declared
     * CloneNotSupportedException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
