/*
 * Serializable day record with read-only text values: the day itself, its week, its solar and
 * lunar forms, a festival, and previous-day and next-day values.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class DateBean implements Serializable {
    /**
     * Every value, including day, stays a String here, so any date arithmetic is left to callers.
     */
    String festival;
    String current_day;
    String week;
    String pre_day;
    String next_day;
    String lunar;
    String solar;
    String day;

    public String getFestival() {
        return festival;
    }

    public String getCurrent_day() {
        return current_day;
    }

    public String getPre_day() {
        return pre_day;
    }

    public String getNext_day() {
        return next_day;
    }

    public String getLunar() {
        return lunar;
    }

    public String getWeek() {
        return week;
    }

    public String getSolar() {
        return solar;
    }

    public String getDay() {
        return day;
    }
}
