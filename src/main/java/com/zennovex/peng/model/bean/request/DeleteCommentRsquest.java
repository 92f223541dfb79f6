/*
 * Pairs an access token, held in the inherited accessToken field, with a Param holding the comment
 * ids as one string. Getters and setters expose both, and toParams returns null.
 */
package com.zennovex.peng.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

public class DeleteCommentRsquest extends BaseRequestBean {

    private Param param;

    public DeleteCommentRsquest(String accessToken, Param param) {
        this.accessToken = accessToken;
        this.param = param;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Overrides the base setter with the same assignment to the inherited field.
     */
    @Override
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public Param getParam() {
        return param;
    }

    public void setParam(Param param) {
        this.param = param;
    }

    @Override
    public String toParams() {
        return null;
    }

    public static class Param {
        /**
         * A single string, not a list; any separator between ids is up to the caller.
         */
        private String commentIds;

        public Param(String commentlds) {
            this.commentIds = commentlds;
        }

        public String getCommentlds() {
            return commentIds;
        }

        public void setCommentlds(String commentlds) {
            this.commentIds = commentlds;
        }

        @Override
        public String toString() {
            // Gives Param{commentIds='...'} with the raw string, or 'null' when unset.
            return "Param{" +
                    "commentIds='" + commentIds + '\'' +
                    '}';
        }
    }


}
