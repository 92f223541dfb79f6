package com.bratetra.basecomponet.user.model;

import java.io.Serializable;

/**
 * Serializable coupon record built around an id; there is no no-argument constructor, so the id
 * must be given at creation.
 */
public class Coupon implements Serializable {
    private int id;
    private int status;
    private String description;
    /**
     * discount and need_more are text, so any arithmetic on them needs parsing first.
     */
    private String discount;
    private String need_more;
    /**
     * Start and end times are strings in whatever form the sender used; no ordering between them
     * is checked.
     */
    private String start_time;
    private String end_time;
    /**
     * Starts false for each new coupon; only setChecked changes it.
     */
    private boolean checked;

    public Coupon(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getNeed_more() {
        return need_more;
    }

    public void setNeed_more(String need_more) {
        this.need_more = need_more;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
