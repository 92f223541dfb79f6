/*
 * Request bean holding a city id, a type and an id, with no constructors or accessors of its own.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

public class DestinationScenicRequest extends BaseRequestBean {

    private String city_id;
    private String type;
    private String id;
}
