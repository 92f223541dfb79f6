/*
 * Models a search-data response whose Result holds tag sets: one search TagBean plus lists of
 * city, category, hot keyword, course and course keyword tags. The outer bean is parcelable. It
 * lets the superclass write its own fields first, then writes the whole Result with Java
 * serialization. Its Parcel constructor calls super(in) before reading Result back, so both sides
 * stay in step. Each tag type also has its own CREATOR and writeToParcel, but on the outer bean's
 * path the tags go through Java serialization as part of Result, not through those methods.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class NewSearchDataBean extends com.bratetra.basecomponet.umeng.BaseResponseBean {

    /**
     * The field has no initializer, so getResult returns null until something sets it, such as the
     * Parcel constructor.
     */
    private Result result;

    public Result getResult() {
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its fields first. Reversing this order would put the two sides out
        // of step, because the constructor calls super(in) before readSerializable.
        super.writeToParcel(dest, flags);
        // Serializes the whole Result graph as one value, including every tag list. Every object
        // reachable from it must be Serializable, or the write throws.
        dest.writeSerializable(this.result);
    }

    public NewSearchDataBean() {
    }

    protected NewSearchDataBean(Parcel in) {
        // super(in) must consume exactly what super.writeToParcel wrote, leaving the parcel
        // positioned at the serialized Result.
        super(in);
        // The cast assumes this slot holds a Result; a null result written above reads back as
        // null.
        this.result = (Result) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<NewSearchDataBean> CREATOR = new Parcelable.Creator<NewSearchDataBean>() {
        @Override
        public NewSearchDataBean createFromParcel(Parcel source) {
            return new NewSearchDataBean(source);
        }

        @Override
        public NewSearchDataBean[] newArray(int size) {
            return new NewSearchDataBean[size];
        }
    };

    /**
     * Static nested class; the tag classes nested in it are static too, each with a static
     * CREATOR.
     */
    public static class Result implements Serializable{

        /**
         * A single TagBean, unlike the five tag fields below, which are lists.
         */
        TagBean search_tags;

        /**
         * city_tags and cate_tags have no getters in Result, but they are still part of what is
         * serialized.
         */
        private List<CityTagsBean> city_tags;
        private List<CateTagsBean> cate_tags;

        private List<HotKeywordTagsBean> hot_keyword_tags;

        private List<CourseTagsBean> course_tags;

        private List<CourseKeywordTagsBean> course_keyword_tags;

        public TagBean getSearch_tags() {
            return search_tags;
        }

        public List<CourseTagsBean> getCourse_tags() {
            return course_tags;
        }

        public List<CourseKeywordTagsBean> getCourse_keyword_tags() {
            return course_keyword_tags;
        }

        public List<HotKeywordTagsBean> getHot_keyword_tags() {
            return hot_keyword_tags;
        }

        /**
         * Hot keyword tags carry more than a name: an object id, a type with its display name, and
         * a click count, all kept as strings.
         */
        public static class HotKeywordTagsBean extends BaseEntity{
            /**
             * Rebuilds instances from a parcel written by writeToParcel.
             */
            public static final Parcelable.Creator<HotKeywordTagsBean> CREATOR = new Parcelable.Creator<HotKeywordTagsBean>() {
                @Override
                public HotKeywordTagsBean createFromParcel(Parcel source) {
                    return new HotKeywordTagsBean(source);
                }

                @Override
                public HotKeywordTagsBean[] newArray(int size) {
                    return new HotKeywordTagsBean[size];
                }
            };
            private String id;
            private String name;
            private String obj_id;
            private String type;
            private String type_name;
            private String clicks;

            public HotKeywordTagsBean() {
            }

            /**
             * If a field is added, it must be read here at the same position where writeToParcel
             * writes it, or every string after it shifts by one.
             */
            protected HotKeywordTagsBean(Parcel in) {
                this.id = in.readString();
                this.name = in.readString();
                this.obj_id = in.readString();
                this.type = in.readString();
                this.type_name = in.readString();
                this.clicks = in.readString();
            }

            public String getObj_id() {
                return obj_id;
            }

            public String getType() {
                return type;
            }

            public String getType_name() {
                return type_name;
            }

            /**
             * The click count is kept and returned as a string, so a caller that compares counts
             * must parse it first.
             */
            public String getClicks() {
                return clicks;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            /**
             * Writes six strings in declaration order; the parcel constructor reads them back.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.name);
                dest.writeString(this.obj_id);
                dest.writeString(this.type);
                dest.writeString(this.type_name);
                dest.writeString(this.clicks);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Course keyword tags hold only an id and a name, written and read in that order.
         */
        public static class CourseKeywordTagsBean extends BaseEntity{
            /**
             * newArray only allocates an array of the given size and leaves every entry null;
             * createFromParcel fills single instances.
             */
            public static final Parcelable.Creator<CourseKeywordTagsBean> CREATOR = new Parcelable.Creator<CourseKeywordTagsBean>() {
                @Override
                public CourseKeywordTagsBean createFromParcel(Parcel source) {
                    return new CourseKeywordTagsBean(source);
                }

                @Override
                public CourseKeywordTagsBean[] newArray(int size) {
                    return new CourseKeywordTagsBean[size];
                }
            };
            private String id;
            private String name;

            public CourseKeywordTagsBean() {
            }

            protected CourseKeywordTagsBean(Parcel in) {
                this.id = in.readString();
                this.name = in.readString();
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }


            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.name);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Has the same two-string layout as CourseKeywordTagsBean but is a separate type with its
         * own CREATOR, so the generic list types keep the two kinds apart.
         */
        public static class CourseTagsBean extends BaseEntity{
            public static final Parcelable.Creator<CourseTagsBean> CREATOR = new Parcelable.Creator<CourseTagsBean>() {
                @Override
                public CourseTagsBean createFromParcel(Parcel source) {
                    return new CourseTagsBean(source);
                }

                @Override
                public CourseTagsBean[] newArray(int size) {
                    return new CourseTagsBean[size];
                }
            };
            private String id;
            private String name;

            public CourseTagsBean() {
            }

            protected CourseTagsBean(Parcel in) {
                this.id = in.readString();
                this.name = in.readString();
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.name);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Category tags store an id and a name; no getters are declared for them here.
         */
        public static class CateTagsBean extends BaseEntity{
            public static final Parcelable.Creator<CateTagsBean> CREATOR = new Parcelable.Creator<CateTagsBean>() {
                @Override
                public CateTagsBean createFromParcel(Parcel source) {
                    return new CateTagsBean(source);
                }

                @Override
                public CateTagsBean[] newArray(int size) {
                    return new CateTagsBean[size];
                }
            };
            private String id;
            private String name;

            public CateTagsBean() {
            }

            protected CateTagsBean(Parcel in) {
                this.id = in.readString();
                this.name = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.name);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * City tags add an image key and the ids and names of their province and country to the id
         * and name.
         */
        public static class CityTagsBean extends BaseEntity{
            public static final Parcelable.Creator<CityTagsBean> CREATOR = new Parcelable.Creator<CityTagsBean>() {
                @Override
                public CityTagsBean createFromParcel(Parcel source) {
                    return new CityTagsBean(source);
                }

                @Override
                public CityTagsBean[] newArray(int size) {
                    return new CityTagsBean[size];
                }
            };
            private String id;
            private String name;
            private String pic_key;
            private String country_id;
            private String province_id;
            private String province_name;
            private String country_name;

            public CityTagsBean() {
            }

            protected CityTagsBean(Parcel in) {
                // Reads seven strings in the fixed order id, name, pic_key, country_id,
                // province_id, province_name, country_name, the same sequence writeToParcel
                // writes.
                this.id = in.readString();
                this.name = in.readString();
                this.pic_key = in.readString();
                this.country_id = in.readString();
                this.province_id = in.readString();
                this.province_name = in.readString();
                this.country_name = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.name);
                dest.writeString(this.pic_key);
                dest.writeString(this.country_id);
                dest.writeString(this.province_id);
                dest.writeString(this.province_name);
                dest.writeString(this.country_name);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }

}
