/*
 * Plain data object sent to a screen to ask it to open an Activity. Only action and activity are
 * set by the constructor. The six string params and the object payload stay null unless set
 * afterwards through the setters, so receivers must cope with null for any of them.
 */
package com.bratetra.basecomponet.common.eventbean;

/**
 * Asks the screen that receives it to open an Activity: action (e.g. "open"), the Activity's name and up to six string params.
 */
public class ActivityEvent {
    private String action;
    /**
     * The Activity is named as a String, not a Class; the receiver must map this name to the
     * screen it opens.
     */
    private String activity;
    private String param1;
    private String param2;
    private String param3;
    private String param4;
    private String param5;
    private String param6;
    /**
     * Untyped extra payload for anything that is not a string; the receiver casts it to the type
     * it expects.
     */
    private Object object;

    public ActivityEvent(String action, String activity) {
        this.action = action;
        this.activity = activity;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getParam1() {
        return param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public String getParam2() {
        return param2;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public String getParam3() {
        return param3;
    }

    public void setParam3(String param3) {
        this.param3 = param3;
    }

    public String getParam4() {
        return param4;
    }

    public void setParam4(String param4) {
        this.param4 = param4;
    }

    public String getParam5() {
        return param5;
    }

    public void setParam5(String param5) {
        this.param5 = param5;
    }

    public String getParam6() {
        return param6;
    }

    public void setParam6(String param6) {
        this.param6 = param6;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
