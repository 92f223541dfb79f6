/*
 * Holds a page of map coordinates, each a ScenicCoordinateBean, plus pagination; items starts as
 * an empty list, and pagination has no getter here.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScenicMapBean  implements Serializable{


    /**
     * items : [{"lat":28.22,"lng":112.95,"type":"scenic"},{"lat":28.22,"lng":112.95,"type":"scenic"}]
     * pagination : {"page_count":1,"total_count":1,"page":1,"page_size":20}
     */

    private List<ScenicCoordinateBean> items=new ArrayList<>();
    private ScenicMapPaginationBean pagination;

    public List<ScenicCoordinateBean> getItems() {
        return items;
    }

}
