/*
 * Removes cart entries. The constructor joins the given ids into one comma-separated string, kept
 * with the access token. toParams returns null.
 */
package com.zennovex.peng.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

import java.util.List;

public class DeleteCartRequest extends BaseRequestBean {
    private String access_token;
    private String trolley_id = "";

    public DeleteCartRequest(String access_token, List<String> trolleyIds) {
        this.access_token = access_token;
        // Appends each id followed by a comma: ["7","9"] builds "7,9,".
        if (trolleyIds != null && trolleyIds.size() > 0) {
            for (String id : trolleyIds) {
                trolley_id = trolley_id + id + ",";
            }
        }
        // Cuts at the last comma, so "7,9," becomes "7,9". For a null or empty list the string
        // stays "", index is -1, and nothing is cut.
        int index = trolley_id.lastIndexOf(",");
        if (index >= 0) {
            trolley_id = trolley_id.substring(0, index);
        }
    }

    @Override
    public String toParams() {
        return null;
    }
}
