/*
 * Carries one page of activity entries, together with a titles bean and pagination info, in an
 * ItemResult. The result field has no initializer, so getResult returns null until it is set.
 * ItemResult is a non-static inner class, so each instance is tied to an enclosing response.
 */
package com.jalvino.thailandtong.model.bean.response;

import com.bratetra.basecomponet.audioPlayer.FmPagination;
import com.bratetra.basecomponet.common.bean.frommodule.TitlesBean;

import java.io.Serializable;
import java.util.List;

public class NewsListsResponse extends BaseResponseBean implements Serializable {

    ItemResult result;

    public ItemResult getResult() {
        return result;
    }

    public class ItemResult implements Serializable {
        private TitlesBean titles;
        private FmPagination pagination;
        public List<ActivityEntity> items;

        public TitlesBean getTitle() {
            return titles;
        }

        public List<ActivityEntity> getItems() {
            return items;
        }

        public FmPagination getPagination() {
            return this.pagination;
        }
    }
}
