/*
 * Read-only data for one match. Being Serializable, a whole match, including its share_info, can
 * be put in an Intent or Bundle.
 */
package com.bratetra.aimodule;

import com.bratetra.basecomponet.umeng.ShareInfoAll;

import java.io.Serializable;

/**
 * One plant the recognizer matched: its name and description, a reference picture, the page with
 * its details and what sharing it sends.
 */
public class RecognizePlantResultBean implements Serializable {
    private String name;
    private String desc;
    /**
     * Both urls are kept as plain text; nothing here checks them.
     */
    private String reference_url;
    private String detail_url;
    private ShareInfoAll share_info;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getReference_url() {
        return reference_url;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public ShareInfoAll getShare_info() {
        return share_info;
    }
}
