/*
 * Delete-cart request that joins a list of trolley ids into one comma-separated string and keeps
 * the token in this class's own access_token field.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

import java.util.List;

public class DeleteCartRequest extends BaseRequestBean {

    private String access_token;
    private String trolley_id = "";

    /**
     * For ids ["3","7"] the loop builds "3,7," and the step below trims it to "3,7"; a null or
     * empty list leaves trolley_id as it started.
     */
    public DeleteCartRequest(String accesssToken ,List<String> trolleyId){
        this.access_token = accesssToken;
        if (trolleyId != null && trolleyId.size()>0) {
            for (String s : trolleyId) {
                trolley_id = trolley_id+s+",";
            }
        }
        // strip the trailing separator, if any id was added
        if (trolley_id.lastIndexOf(",") >= 0) {
            trolley_id = trolley_id.substring(0,trolley_id.lastIndexOf(","));
        }
    }


    @Override
    public String toParams() {
        return null;
    }
}
