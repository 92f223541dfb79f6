/*
 * Holds the state shared by every marker placed on the map image: its map coordinates, its size in
 * pixels, the position of its info window, the related scenic spot and the marker type. Each
 * subclass supplies the marker view, and an info window view where it has one. The info window
 * position is never set directly. Instead, setX and setY recompute it from the new coordinate each
 * time, so the window follows the marker.
 */
package com.jalvino.thailandtong.view.widget.marker;

import android.view.View;

import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.model.bean.response.ScenicSpotsBean;
import com.bratetra.basecomponet.common.utils.data.XLog;

public abstract class BaseMarker {

    protected float x;//坐标在地图上的x
    protected float y;//坐标在地图上的y
    protected int countryId;
    protected float infoWindowX;
    protected float infoWindowY;
    protected float width = 80; //px
    protected float height = 100; //px

    protected float infoHeight;

    protected float infoWidth;

    /**
     * These type tags are public and not final. Subclasses copy MARKER_LOCK or MARKER_OUT into
     * marker_type, which otherwise stays empty.
     */
    public static String MARKER_LOCK = "marker_lock";

    public static String MARKER_OUT = "marker_out";

    public static String NORMAL_TYPE = "normal_type";

    public static String MORE_TYPE = "more_type";

    public String marker_type = "";

    /**
     * Callback shared with LockMarker; only subclasses assign it.
     */
    public LockMarker.OnLockMarkerClickListener listener;

    protected ScenicSpotsBean scenicSpotsBean;

    /**
     * Set only by subclasses that have an info window; otherwise it stays null.
     */
    protected View infoWindow;

    protected String scenicName;

    public void setMarkerType(String type) {
        //预留接口
    }

    public void setSpot(ScenicSpotsBean scenic) {
        //预留接口
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setScenicName(String scenicName) {
        this.scenicName = scenicName;
    }

    public float getInfoWindowX() {
        return infoWindowX;
    }

    public float getInfoWidth() {
        return infoWidth;
    }

    public void setInfoWidth(float infoWidth) {
        this.infoWidth = infoWidth;
    }

    public float getInfoHeight() {
        return infoHeight;
    }

    public void setInfoHeight(float infoHeight) {
        this.infoHeight = infoHeight;
    }

    public float getInfoWindowY() {

        return infoWindowY;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /**
     * The offset uses the current width, so call setWidth before setX when the width changes. For
     * example, if dip2px returns 50, x is 100 and width is 80, then infoWindowX is 100 - 25 + 40 =
     * 115.
     */
    public void setX(float x) {
        this.x = x;
        infoWindowX = this.x - DisplayUtil.dip2px(MyApplication.getContext(), 25.0F) / 2 + width / 2;
        XLog.i("window的X", infoWindowX + "");

    }

    /**
     * Places the info window above the marker. If dip2px returns 70 and y is 300, infoWindowY is
     * 230.
     */
    public void setY(float y) {
        this.y = y;
        infoWindowY = this.y - DisplayUtil.dip2px(MyApplication.getContext(), 35.0F);
        XLog.i("window的Y", infoWindowY + "");

    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public ScenicSpotsBean getScenicSpotsBean() {
        return scenicSpotsBean;
    }

    /**
     * Subclasses without an info window return null here, so callers must check for it.
     */
    public abstract View getInfoView();//获取信息窗

    public abstract View getRootView();
}
