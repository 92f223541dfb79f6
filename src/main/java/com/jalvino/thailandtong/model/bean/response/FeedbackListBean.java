/*
 * Holds one feedback entry: its date, its content, the reply content and a replied marker.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class FeedbackListBean implements Serializable {



    String cdate;
    String content;
    String reply_content;

    public String getCdate() {
        return cdate;
    }

    public String getContent() {
        return content;
    }

    public String getReply_content() {
        return reply_content;
    }

    public String getIs_replied() {
        return is_replied;
    }

    /**
     * Defaults to an empty string, while the other three fields stay null until set.
     */
    String is_replied = "";


}
