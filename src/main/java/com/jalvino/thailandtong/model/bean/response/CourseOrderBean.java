/*
 * Serializable record for one course order as the server describes it, with a read-only getter for
 * each value and a setter only for id.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class CourseOrderBean  implements Serializable {
    /**
     * This is the only numeric field; the order's other values, including pay_price and
     * pay_status, are kept as strings, so callers parse them where they need numbers.
     */
    int is_comment;
    String cdate;
    String obj_id;
    String price_type;
    String product_no;
    String telephone;
    String has_groupon;
    String pay_status;
    String cover_img;
    String obj_names;
    String pay_price;
    String groupon_id;
    String id;
    String course_status;

    public int getIs_comment() {
        return is_comment;
    }

    public String getCdate() {
        return cdate;
    }

    public String getObj_id() {
        return obj_id;
    }

    public String getPrice_type() {
        return price_type;
    }

    public String getProduct_no() {
        return product_no;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getHas_groupon() {
        return has_groupon;
    }

    public String getPay_status() {
        return pay_status;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getObj_names() {
        return obj_names;
    }

    public String getPay_price() {
        return pay_price;
    }

    public String getGroupon_id() {
        return groupon_id;
    }

    public String getId() {
        return id;
    }

    /**
     * Lets code replace the id after the record is built; no other field in this class has a
     * setter.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getCourse_status() {
        return course_status;
    }
}
