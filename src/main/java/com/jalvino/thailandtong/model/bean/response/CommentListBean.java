/*
 * Models a page of comments: result holds two comment counts, the comment items and a pagination
 * block. Each item carries the author, text, dates, like state, attached images and a reply list,
 * and callers can update its like fields in place through the setters. The whole object travels
 * through an Android Parcel as the base reply fields followed by result as one Java-serialized
 * value, which needs every object reachable from result to be Serializable.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class CommentListBean extends BaseResponseBean {
    // The id it had before its Parcel constructor, so replies stored with Java serialization still read.
    private static final long serialVersionUID = -8836745672829539799L;
    /**
     * Starts as an empty Result, so getResult is non-null for a bean built with the no-arg
     * constructor; the Parcel constructor replaces it with whatever was written, which may be
     * null.
     */
    private Result result = new Result();

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {
        /**
         * Both counts are kept as strings, and only all_comment_count has a getter.
         */
        private String all_comment_count;
        private String comment_count;
        private List<ItemsBean> items;
        private PaginationBean pagination;

        public String getAll_comment_count() {
            return all_comment_count;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public PaginationBean getPagination() {
            return pagination;
        }

        /**
         * Implements the Parcel methods of BaseEntity; page and total_pages are ints while size is
         * a string.
         */
        public static class PaginationBean extends BaseEntity {
            /**
             * page : 1
             * size : 20
             * total_pages : 0
             */

            private int page;
            private String size;
            private int total_pages;

            public int getTotal_pages() {
                return total_pages;
            }

            /**
             * Writes int, string, int in that order, and the Parcel constructor reads the same
             * three in the same order, so a field inserted in one must go at the same place in the
             * other.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.page);
                dest.writeString(this.size);
                dest.writeInt(this.total_pages);
            }

            protected PaginationBean(Parcel in) {
                this.page = in.readInt();
                this.size = in.readString();
                this.total_pages = in.readInt();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Parcelable.Creator<PaginationBean> CREATOR = new Parcelable.Creator<PaginationBean>() {
                @Override
                public PaginationBean createFromParcel(Parcel source) {
                    return new PaginationBean(source);
                }

                @Override
                public PaginationBean[] newArray(int size) {
                    return new PaginationBean[size];
                }
            };
        }

        /**
         * Holds one comment. Like state appears twice, as the string has_click and the int
         * is_upvote, with upvote_cnt as a string count. Each of these has a setter, so callers can
         * update an item in place without a new request.
         */
        public static class ItemsBean implements Serializable {
            private String cdate;
            private String content;
            private String headerimg;
            private String id;
            private String nickname;
            private String obj_title;
            private String headimg;
            private String from;
            private String has_click;//用户是否点赞
            private String upvote_cnt;
            private String mdate;
            private String user_id;
            private List<ImgsBean> imgs;
            /**
             * Holds the replies to this comment as NewReplyBean entries; it is not initialised, so
             * getReply_list returns null when nothing set it.
             */
            private List<NewReplyBean> reply_list;
            private int is_upvote;
            private String city_name;
            private String city_id;
            private String is_museum_online;
            private String obj_id;

            public String getObj_id() {
                return obj_id;
            }

            public String getIs_museum_online() {
                return is_museum_online;
            }

            public String getCity_id() {
                return city_id;
            }

            public String getCity_name() {
                return city_name;
            }

            public int getIs_upvote() {
                return is_upvote;
            }

            public void setIs_upvote(int is_upvote) {
                this.is_upvote = is_upvote;
            }

            public List<NewReplyBean> getReply_list() {
                return reply_list;
            }

            public String getHeaderimg() {
                return headerimg;
            }

            public String getId() {
                return id;
            }

            public String getCdate() {
                return cdate;
            }

            public String getContent() {
                return content;
            }

            public String getNickname() {
                return nickname;
            }

            public String getUpvote_cnt() {
                return upvote_cnt;
            }


            /**
             * Takes the count as a string, so a caller adjusting likes must parse, change and
             * format it itself, for example turning "4" into "5" after one more like.
             */
            public void setUpvote_cnt(String upvote_cnt) {
                this.upvote_cnt = upvote_cnt;
            }

            public String getObj_title() {
                return obj_title;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getFrom() {
                return from;
            }

            public String getHas_click() {
                return has_click;
            }

            public void setHas_click(String has_click) {
                this.has_click = has_click;
            }


            public List<ImgsBean> getImgs() {
                return imgs;
            }

            public static class ImgsBean implements Serializable {

                private String img_url;


                public String getImg_url() {
                    return img_url;
                }

                public void setImg_url(String img_url) {
                    this.img_url = img_url;
                }

            }
        }
    }


    public CommentListBean() {
    }

    /**
     * Reads the base fields first and then result, matching writeToParcel.
     */
    protected CommentListBean(Parcel in) {
        super(in);
        this.result = (Result) in.readSerializable();
    }

    public static final Parcelable.Creator<CommentListBean> CREATOR = new Parcelable.Creator<CommentListBean>() {
        @Override
        public CommentListBean createFromParcel(Parcel source) {
            return new CommentListBean(source);
        }

        @Override
        public CommentListBean[] newArray(int size) {
            return new CommentListBean[size];
        }
    };

    /**
     * result goes through writeSerializable, so Java serialization of the whole nested graph
     * happens here, and a non-serializable object inside it makes the write fail with a
     * RuntimeException.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.result);
    }
}
