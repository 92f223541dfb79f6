/*
 * Abstract base for markers placed over a map image. It holds each marker's position, size, popup
 * placement and scenic-spot data, while subclasses supply the marker view, the optional popup view
 * and how they leave their parent layout. Setting x or y also recomputes the popup's coordinates
 * from the current width and fixed density-scaled offsets. The type strings are static and
 * mutable, so changing MORE_TYPE affects every marker compared against it later, including which
 * layout LockMarker inflates.
 */
package com.zennovex.peng.view.widget.marker;

import android.view.View;
import android.widget.RelativeLayout;

import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.MyApplication;
import com.zennovex.peng.component.utils.view.DisplayUtil;
import com.zennovex.peng.model.bean.response.ScenicSpotsBean;

/**
 * Marker的基类
 */
public abstract class BaseMarker {

    /**
     * Values for markerType; a new marker starts as NORMAL_TYPE.
     */
    public static String NORMAL_TYPE = "normal_type";
    public static String MORE_TYPE = "more_type";

    /**
     * Values for marker_type, a separate category tag; LockMarker sets MARKER_LOCK.
     */
    public static String MARKER_OUT = "marker_out";
    public static String MARKER_LOCK = "marker_lock";

    /**
     * Click callback for lock markers; LockMarker stores the one passed to its constructor here.
     */
    public LockMarker.OnLockMarkerClickListener listener;


    /**
     * Empty until a subclass assigns a category; independent of markerType.
     */
    public String marker_type = "";

    public static String getMoreType() {
        return MORE_TYPE;
    }

    public void clickAction() {}

    /**
     * GONE hides the popup and frees its layout space, but the view stays in its parent.
     */
    public void dismissWindow(){
        infoWindow.setVisibility(View.GONE);
    }

    /**
     * Replaces the shared value for the whole class, so later comparisons against MORE_TYPE use
     * the new string.
     */
    public static void setMoreType(String moreType) {
        MORE_TYPE = moreType;
    }

    public ScenicSpotsBean getSpot() {
        return spot;
    }

    public void setSpot(ScenicSpotsBean spot) {
        this.spot = spot;
    }

    /**
     * Independent of scenicSpotsBean; setting one leaves the other unchanged.
     */
    private ScenicSpotsBean spot;

    //marker根View
    protected View rootView;
    //pop窗口的根View
    protected View infoWindow;
    //Marker的宽度
    protected float width = 80;
    //Marker的高度
    protected float height = 100;

    public String getMarkerType() {
        return markerType;
    }

    public void setMarkerType(String markerType) {
        this.markerType = markerType;
    }

    private String markerType = NORMAL_TYPE;

    protected float x;
    protected float y;

    /**
     * Separate from x and y; setX and setY never change these.
     */
    protected float currentX;
    protected float currentY;
    /**
     * Does nothing by default; subclasses that animate their icon override this and endAnimation.
     */
    public void startAnimation(){

    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    protected int countryId;

    public String getScenicName() {
        return scenicName;
    }

    public void setScenicName(String scenicName) {
        this.scenicName = scenicName;
    }

    protected String scenicName;

    public void endAnimation(){

    }

    //infoDialog的X坐标
    protected float infoWindowX;

    public float getInfoWindowX() {
        return infoWindowX;
    }

    public void setInfoWindowX(float infoWindowX) {
        this.infoWindowX = infoWindowX;
    }

    protected float infoWidth;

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

    protected float infoHeight;

    //压点时距离上下左右边界的上下左右距离
    protected float distanceX;

    //infoDialog的Y坐标
    protected float infoWindowY;

    public float getInfoWindowY() {
        return infoWindowY;
    }

    public void setInfoWindowY(float infoWindowY) {
        this.infoWindowY = infoWindowY;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /**
     * Shifts the popup left by half of 25dp and right by half the marker width. For example, with
     * x = 100, width = 80 and 25dp at 50px, infoWindowX = 100 - 25 + 40 = 115. width is read at
     * this moment, so set the width first or the offset uses the old value.
     */
    public void setX(float x) {
        this.x = x;
        infoWindowX = x - DisplayUtil.dip2px(MyApplication.getContext(), 25)/2 + width/2;
        XLog.i("window的X",infoWindowX+"");
    }

    /**
     * Puts the popup 35dp above y. For example, with y = 300 and 35dp at 70px, infoWindowY = 230;
     * height is not involved.
     */
    public void setY(float y) {
        this.y = y;
        infoWindowY = y - DisplayUtil.dip2px(MyApplication.getContext(), 35);
        XLog.i("window的Y",infoWindowY+"");
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /**
     * Does not move the popup; call setX again to refresh infoWindowX after changing the width.
     */
    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getDistanceX() {
        return distanceX;
    }

    public float getDistanceY() {
        return distanceY;
    }

    public void setDistanceX(float distanceX) {
        this.distanceX = distanceX;
    }

    public void setDistanceY(float distanceY) {
        this.distanceY = distanceY;
    }

    protected float distanceY;

    public ScenicSpotsBean getScenicSpotsBean() {
        return scenicSpotsBean;
    }

    public int getScenicId() {
        return scenicId;
    }

    protected ScenicSpotsBean scenicSpotsBean;

    protected int scenicId;

    public void setScenicSpotsBean(ScenicSpotsBean scenicSpotsBean) {
        this.scenicSpotsBean = scenicSpotsBean;
    }

    public void setScenicId(int scenicId) {
        this.scenicId = scenicId;
    }


    /**
     * Marker的根视图
     */
    public abstract View getRootView();

    public abstract View getInfoView();

    /**
     * Detaches the marker's views from the given parent; InDoorSpotMarker also drops its bus
     * registration here.
     */
    protected abstract void remove(RelativeLayout parentView);

    public float getCurrentX() {
        return currentX;
    }

    public float getCurrentY() {
        return currentY;
    }

    public void setCurrentX(float currentX) {
        this.currentX = currentX;
    }

    public void setCurrentY(float currentY) {
        this.currentY = currentY;
    }

}
