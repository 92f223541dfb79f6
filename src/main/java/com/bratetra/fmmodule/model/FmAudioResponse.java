/*
 * Reads one audio section of a composite reply: the base error fields, then a result with a title
 * and a list of audio beans.
 */
package com.bratetra.fmmodule.model;

import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.common.bean.frommodule.TitlesBean;

import java.io.Serializable;
import java.util.List;

/**
 * An FM audio section of a composite page (the home page's fm and vod): a title and its audios.
 */
public class FmAudioResponse extends BaseResponse {

    /**
     * result has no default and may be null.
     */
    private Result result;

    public Result getResult() {
        return result;
    }

    public class Result implements Serializable {
        private TitlesBean title;
        /**
         * Null when the reply leaves it out, so check it before looping.
         */
        private List<FmAudioItemBean> items;

        public TitlesBean getTitle() {
            return title;
        }

        public List<FmAudioItemBean> getItems() {
            return items;
        }
    }
}
