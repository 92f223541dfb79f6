/*
 * Holds one tag name for a scenic area, read through getName.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class ScenicTagBean implements Serializable {

    /**
     * name : 古代军事防御工程
     */

    String name;

    public String getName() {
        return name;
    }
}
