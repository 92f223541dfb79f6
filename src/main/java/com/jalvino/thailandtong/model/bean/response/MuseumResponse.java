/*
 * Holds the many sections of a museum page response, each a separate response type in its own
 * field, such as comments, exhibitions, guides, nearby scenic spots and details. Result only
 * stores the sections and returns them. Most getters return null for a section that was never
 * filled, while the guide list getter creates an empty one on first use.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class MuseumResponse extends BaseResponseBean implements Serializable {
    private Result result = new Result();

    public static class Result implements Serializable{
        CommentAdResponse comment_adv_data;
        CommentListBean comment_list;
        VRZhanlanResponse vr_zhanlan;
        HotCourseResponse hot_course;
        GuiderListResponse guider_list;
        ScenicListResponse scenic_nearby;
        /**
         * museum_detail and scenic_detail share one type but are separate fields; bao and
         * must_listen are paired the same way.
         */
        MuseumDetailResponse museum_detail;
        PreciousListResponse bao;
        ShowListResponse zhanlan;
        NewsListResponse bowen;
        ShowDetailResponse zhanlan_detail;
        PreciousListResponse must_listen;
        ShowListResponse zhanlan_relate;
        MuseumDetailResponse scenic_detail;

        public CommentAdResponse getComment_adv_data() {
            return comment_adv_data;
        }

        public CommentListBean getComment_list() {
            return comment_list;
        }

        public VRZhanlanResponse getVr_zhanlan() {
            return vr_zhanlan;
        }

        public HotCourseResponse getHot_course() {
            return hot_course;
        }

        public GuiderListResponse getGuider_list() {
            // Creates an empty GuiderListResponse once and keeps it, so later calls return the
            // same object and callers need no null check for this section.
            if(guider_list == null) {
                guider_list = new GuiderListResponse();
            }
            return guider_list;
        }

        public ScenicListResponse getScenic_nearby() {
            return scenic_nearby;
        }

        public MuseumDetailResponse getMuseum_detail() {
            return museum_detail;
        }

        public PreciousListResponse getBao() {
            return bao;
        }

        public ShowListResponse getZhanlan() {
            return zhanlan;
        }

        public NewsListResponse getBowen() {
            return bowen;
        }

        public ShowDetailResponse getZhanlan_detail() {
            return zhanlan_detail;
        }

        public PreciousListResponse getMust_listen() {
            return must_listen;
        }

        public ShowListResponse getZhanlan_relate() {
            return zhanlan_relate;
        }

        public MuseumDetailResponse getScenic_detail() {
            return scenic_detail;
        }

    }

    public Result getResult() {
        return result;
    }
}
