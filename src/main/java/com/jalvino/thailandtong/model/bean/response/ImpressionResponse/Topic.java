/*
 * Models the first-screen response of the impression feed as a tree of nested inner classes. A
 * Result holds three topic groups and a flat list of Items, and each Items carries its own
 * Reply_list entries. Every group has the same Topic_list → Result2 → Items shape, so one item
 * type serves both the flat list and the groups. Nothing here assigns the response fields, so they
 * stay null or zero until filled from outside. Reply_list alone has setters, which let screens
 * change play and like state on an entry in place.
 */
package com.jalvino.thailandtong.model.bean.response.ImpressionResponse;

import com.jalvino.thailandtong.model.bean.response.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**浮见 首屏 返回信息
 */

public class Topic extends BaseResponseBean {

    /**recommend_topic:推荐主题
     * topic_all：所有主题
     * topic_list：用户自己的主题
     * items：浮见列表*/

    private Result result;

    /**
     * Returns null while the field is unfilled, so check it before reading deeper.
     */
    public Result getResult() {
        return result;
    }

    /**
     * Result and every type nested inside it are non-static inner classes, so each instance
     * belongs to an instance of the class around it.
     */
    public class Result extends BaseResponseBean {

        /**
         * A group's entries are read through getRecommend_topic().getResult().getItems(), and any
         * step in that chain can return null.
         */
        private Topic_list recommend_topic;
        private Topic_list topic_all;
        private Topic_list topic_list;
        private List<Items> items;

        public Topic_list getRecommend_topic() {
            return recommend_topic;
        }

        public Topic_list getTopic_all() {
            return topic_all;
        }

        public Topic_list getTopic_list() {
            return topic_list;
        }

        public List<Items> getItems() {
            return items;
        }

        public class Items implements Serializable {

            private String id, user_id, nickname, content, cdate, headerimg, mdate,upvote_cnt;

            /**
             * Counts are primitive ints, so they read as 0 rather than null when absent.
             */
            private int reply_num;
            private int listen_num;
            private List<Reply_list> reply_list;

            public String getId() {
                return id;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getContent() {
                return content;
            }

            public String getHeaderimg() {
                return headerimg;
            }

            public int getReply_num() {
                return reply_num;
            }

            public int getListen_num() {
                return listen_num;
            }

            public List<Reply_list> getReply_list() {
                return reply_list;
            }

            public String getMdate() {
                return mdate;
            }

            public class Reply_list implements Serializable {
                private String id, headerimg, audio_url;
                private int audio_time, upvote_cnt, is_upvote;

                /**
                 * Starts false, and setPlaying is the only code in this class that changes it.
                 */
                private boolean playing;//是否正在播放

                public boolean isPlaying() {
                    return playing;
                }

                public void setPlaying(boolean playing) {
                    this.playing = playing;
                }

                public int getAudio_time() {
                    return audio_time;
                }

                public int getUpvote_cnt() {
                    return upvote_cnt;
                }

                /**
                 * Paired with setIs_upvote, this lets a caller change the like count and flag on
                 * an entry that is already built.
                 */
                public void setUpvote_cnt(int upvote_cnt) {
                    this.upvote_cnt = upvote_cnt;
                }

                public String getId() {
                    return id;
                }

                public String getHeaderimg() {
                    return headerimg;
                }

                public String getAudio_url() {
                    return audio_url;
                }

                public int getIs_upvote() {
                    return is_upvote;
                }

                public void setIs_upvote(int is_upvote) {
                    this.is_upvote = is_upvote;
                }
            }
        }

        public class Topic_list implements Serializable {
            private Result2 result;

            public Result2 getResult() {
                return result;
            }

            /**
             * Uses Result's Items type, so group entries and the flat items list share one shape
             * and one set of getters.
             */
            public class Result2 implements Serializable{
                private List<Items> items;

                public List<Items> getItems() {
                    return items;
                }
            }
        }

    }

}
