/*
 * Serializable order entry for a scenic spot, with its scenic id and two valid-end-date strings.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class SimpleScenicOrderBean implements Serializable {

    String scenic_id;
    String valid_end_date;
    String valid_end_date_str;

    public String getScenic_id() {
        return scenic_id;
    }


}
