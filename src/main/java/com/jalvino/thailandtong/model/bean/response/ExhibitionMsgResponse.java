/*
 * Models a nested response whose Result holds three parts: a paged list of entries carrying names,
 * pictures, places, times and prices, a list of typed titles, and an area name, with every level
 * made Parcelable. Each class writes its fields in a fixed order in writeToParcel and reads them
 * back in that same order in a protected Parcel constructor, which its static CREATOR calls. A
 * parent passes its children to writeParcelable or writeList, so unparcelling rebuilds the tree
 * top-down. The three wrapper beans under Result share one layout: errorCode, then errorMsg, then
 * their own result.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;

import com.bratetra.basecomponet.common.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class ExhibitionMsgResponse extends BaseResponseBean{

    /**
     * Created eagerly, so getResult() returns a usable object even before anything fills it in.
     * The three children inside a Result made by the no-arg constructor still start null, so
     * callers must check them.
     */
    private Result result = new Result();

    public Result getResult() {
        return result;
    }

    /**
     * Groups the list-type, type and area wrappers. Any of them may be null: writeParcelable
     * records a null marker for it and readParcelable returns null, so a partial Result survives a
     * round trip unchanged.
     */
    public static class Result extends BaseEntity {
        private ZhanlanListTypeBean zhanlan_list_type;

        private ZhanlanTypeBean zhanlan_type;

        private AreaBean area;

        public ZhanlanListTypeBean getZhanlan_list_type() {
            return zhanlan_list_type;
        }

        public ZhanlanTypeBean getZhanlan_type() {
            return zhanlan_type;
        }

        public AreaBean getArea() {
            return area;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order list-type, type, area is the only thing that tells the reader which
            // child is which, since a Parcel stores no field names. The Parcel constructor below
            // must read in exactly this order, or a child would be read into the wrong field.
            dest.writeParcelable(this.zhanlan_list_type, flags);
            dest.writeParcelable(this.zhanlan_type, flags);
            dest.writeParcelable(this.area, flags);
        }

        /**
         * Leaves all three children null.
         */
        public Result() {
        }

        /**
         * Protected so that unparcelling goes through CREATOR. Each readParcelable gets the child
         * class's own loader so it can load the class whose name writeParcelable stored ahead of
         * the child's data.
         */
        protected Result(Parcel in) {
            this.zhanlan_list_type = in.readParcelable(ZhanlanListTypeBean.class.getClassLoader());
            this.zhanlan_type = in.readParcelable(ZhanlanTypeBean.class.getClassLoader());
            this.area = in.readParcelable(AreaBean.class.getClassLoader());
        }

        /**
         * Android uses this to rebuild a Result: createFromParcel delegates to the Parcel
         * constructor, and newArray only allocates an array of the given size filled with nulls.
         * Every class in this file has a CREATOR of the same shape.
         */
        public static final Creator<Result> CREATOR = new Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                return new Result(source);
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero declares that no field holds a file descriptor; the same holds for every
            // describeContents here.
            return 0;
        }

        /**
         * Wraps one area name. errorCode and errorMsg have no getters in this class but are still
         * parcelled, so the status travels with the payload.
         */
        public static class AreaBean extends BaseEntity {

            private int errorCode;
            private String errorMsg;
            private ResultBeanXX result;

            public ResultBeanXX getResult() {
                return result;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // ZhanlanTypeBean and ZhanlanListTypeBean share this layout of errorCode,
                // errorMsg, result; the constructor reads the int, the string and the nested bean
                // in this order.
                dest.writeInt(this.errorCode);
                dest.writeString(this.errorMsg);
                dest.writeParcelable(this.result, flags);
            }

            public AreaBean() {
            }

            protected AreaBean(Parcel in) {
                this.errorCode = in.readInt();
                this.errorMsg = in.readString();
                // A result written as null is read back as null, so getResult() can return null
                // after a round trip.
                this.result = in.readParcelable(ResultBeanXX.class.getClassLoader());
            }

            public static final Creator<AreaBean> CREATOR = new Creator<AreaBean>() {
                @Override
                public AreaBean createFromParcel(Parcel source) {
                    return new AreaBean(source);
                }

                @Override
                public AreaBean[] newArray(int size) {
                    return new AreaBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Innermost area payload: a single string, written with writeString and read with
             * readString, which carry a null value through as null.
             */
            public static class ResultBeanXX extends BaseEntity {
                private String area_name;

                public String getArea_name() {
                    return area_name;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.area_name);
                }

                public ResultBeanXX() {
                }

                protected ResultBeanXX(Parcel in) {
                    this.area_name = in.readString();
                }

                public static final Creator<ResultBeanXX> CREATOR = new Creator<ResultBeanXX>() {
                    @Override
                    public ResultBeanXX createFromParcel(Parcel source) {
                        return new ResultBeanXX(source);
                    }

                    @Override
                    public ResultBeanXX[] newArray(int size) {
                        return new ResultBeanXX[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }
            }
        }

        /**
         * Wrapper whose result carries the list of ExhibitionTypeBean entries.
         */
        public static class ZhanlanTypeBean extends BaseEntity {


            private int errorCode;
            private String errorMsg;
            private ResultBeanX result;

            public ResultBeanX getResult() {
                return result;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.errorCode);
                dest.writeString(this.errorMsg);
                dest.writeParcelable(this.result, flags);
            }

            public ZhanlanTypeBean() {
            }

            protected ZhanlanTypeBean(Parcel in) {
                this.errorCode = in.readInt();
                this.errorMsg = in.readString();
                this.result = in.readParcelable(ResultBeanX.class.getClassLoader());
            }

            public static final Creator<ZhanlanTypeBean> CREATOR = new Creator<ZhanlanTypeBean>() {
                @Override
                public ZhanlanTypeBean createFromParcel(Parcel source) {
                    return new ZhanlanTypeBean(source);
                }

                @Override
                public ZhanlanTypeBean[] newArray(int size) {
                    return new ZhanlanTypeBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Holds the typed-title list; each element is parcelled by ExhibitionTypeBean's own
             * writeToParcel.
             */
            public static class ResultBeanX extends BaseEntity {

                private List<ExhibitionTypeBean> items;

                /**
                 * Returns the stored list itself, not a copy, so changes a caller makes to the
                 * list or its entries show up in this bean.
                 */
                public List<ExhibitionTypeBean> getItems() {
                    return items;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // writeList writes the element count, then each element through writeValue,
                    // which for a Parcelable such as ExhibitionTypeBean stores a type tag and
                    // class name before calling its writeToParcel.
                    dest.writeList(this.items);
                }

                /**
                 * Leaves items null; only the Parcel constructor guarantees a list.
                 */
                public ResultBeanX() {
                }

                protected ResultBeanX(Parcel in) {
                    // readList appends into a list it is given instead of creating one, so the
                    // list must exist first. As a result, a ResultBeanX rebuilt from a Parcel
                    // always has non-null items.
                    this.items = new ArrayList<ExhibitionTypeBean>();
                    // ExhibitionTypeBean's class loader lets each element's stored class name be
                    // resolved to its CREATOR.
                    in.readList(this.items, ExhibitionTypeBean.class.getClassLoader());
                }

                public static final Creator<ResultBeanX> CREATOR = new Creator<ResultBeanX>() {
                    @Override
                    public ResultBeanX createFromParcel(Parcel source) {
                        return new ResultBeanX(source);
                    }

                    @Override
                    public ResultBeanX[] newArray(int size) {
                        return new ResultBeanX[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }
            }
        }

        /**
         * Wrapper for the paged entry list; it uses the same errorCode, errorMsg, result layout as
         * the other two wrappers.
         */
        public static class ZhanlanListTypeBean extends BaseEntity {

            private int errorCode;
            private String errorMsg;
            private ResultBean result;

            public ResultBean getResult() {
                return result;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.errorCode);
                dest.writeString(this.errorMsg);
                dest.writeParcelable(this.result, flags);
            }

            public ZhanlanListTypeBean() {
            }

            protected ZhanlanListTypeBean(Parcel in) {
                this.errorCode = in.readInt();
                this.errorMsg = in.readString();
                this.result = in.readParcelable(ResultBean.class.getClassLoader());
            }

            public static final Creator<ZhanlanListTypeBean> CREATOR = new Creator<ZhanlanListTypeBean>() {
                @Override
                public ZhanlanListTypeBean createFromParcel(Parcel source) {
                    return new ZhanlanListTypeBean(source);
                }

                @Override
                public ZhanlanListTypeBean[] newArray(int size) {
                    return new ZhanlanListTypeBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Couples one PaginationBean with the entries of the current page.
             */
            public static class ResultBean extends BaseEntity {

                private PaginationBean pagination;
                private List<ItemsBean> items;

                /**
                 * May be null; writeParcelable and readParcelable carry a null pagination through
                 * as null.
                 */
                public PaginationBean getPagination() {
                    return pagination;
                }

                public List<ItemsBean> getItems() {
                    return items;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Pagination goes before the items, and the constructor reads them in this
                    // same order. Swapping only one side would make readParcelable consume the
                    // list's bytes.
                    dest.writeParcelable(this.pagination, flags);
                    dest.writeList(this.items);
                }

                /**
                 * Leaves both pagination and items null.
                 */
                public ResultBean() {
                }

                protected ResultBean(Parcel in) {
                    this.pagination = in.readParcelable(PaginationBean.class.getClassLoader());
                    // Fresh list for readList to append into, as in ResultBeanX, so an unparcelled
                    // ResultBean always has non-null items.
                    this.items = new ArrayList<ItemsBean>();
                    in.readList(this.items, ItemsBean.class.getClassLoader());
                }

                public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
                    @Override
                    public ResultBean createFromParcel(Parcel source) {
                        return new ResultBean(source);
                    }

                    @Override
                    public ResultBean[] newArray(int size) {
                        return new ResultBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * One listed entry held entirely as strings, including values that look numeric
                 * such as read_count, share_count and ticket_price. Intro, link, audio, page_url
                 * and several other fields have no getter here but are still parcelled, and only
                 * id can be changed after construction.
                 */
                public static class ItemsBean extends BaseEntity {

                    private String id;
                    private String name;
                    private String intro;
                    private String link;
                    private String main_pic;
                    private String tmp_pic;
                    private String audio;
                    private String audio_name;
                    private String country_name;
                    private String city_name;
                    private String pic;
                    private String read_count;
                    private String start_time;
                    private String end_time;
                    private String writer;
                    private String share_count;
                    private String ticket_price;
                    private String exhibition_address;
                    private String promote_to_app;
                    private String page_url;
                    private String tag;
                    private String time_desc;

                    public String getId() {
                        return id;
                    }

                    /**
                     * The only setter on the entry; the id it replaces is the first string written
                     * to a Parcel.
                     */
                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getMain_pic() {
                        return main_pic;
                    }

                    public String getCountry_name() {
                        return country_name;
                    }

                    public String getStart_time() {
                        return start_time;
                    }

                    public String getEnd_time() {
                        return end_time;
                    }

                    public String getWriter() {
                        return writer;
                    }

                    public String getExhibition_address() {
                        return exhibition_address;
                    }

                    public String getTag() {
                        return tag;
                    }

                    public String getTime_desc() {
                        return time_desc;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // All 22 strings are written in declaration order. Adding, removing or
                        // moving a field requires the same change in the Parcel constructor, or
                        // every later field is read into the wrong slot; for example, dropping
                        // intro on the write side alone would put link into intro.
                        dest.writeString(this.id);
                        dest.writeString(this.name);
                        dest.writeString(this.intro);
                        dest.writeString(this.link);
                        dest.writeString(this.main_pic);
                        dest.writeString(this.tmp_pic);
                        dest.writeString(this.audio);
                        dest.writeString(this.audio_name);
                        dest.writeString(this.country_name);
                        dest.writeString(this.city_name);
                        dest.writeString(this.pic);
                        dest.writeString(this.read_count);
                        dest.writeString(this.start_time);
                        dest.writeString(this.end_time);
                        dest.writeString(this.writer);
                        dest.writeString(this.share_count);
                        dest.writeString(this.ticket_price);
                        dest.writeString(this.exhibition_address);
                        dest.writeString(this.promote_to_app);
                        dest.writeString(this.page_url);
                        dest.writeString(this.tag);
                        dest.writeString(this.time_desc);
                    }

                    public ItemsBean() {
                    }

                    /**
                     * Reads the 22 strings back in exactly the order writeToParcel wrote them;
                     * readString returns null where null was written.
                     */
                    protected ItemsBean(Parcel in) {
                        this.id = in.readString();
                        this.name = in.readString();
                        this.intro = in.readString();
                        this.link = in.readString();
                        this.main_pic = in.readString();
                        this.tmp_pic = in.readString();
                        this.audio = in.readString();
                        this.audio_name = in.readString();
                        this.country_name = in.readString();
                        this.city_name = in.readString();
                        this.pic = in.readString();
                        this.read_count = in.readString();
                        this.start_time = in.readString();
                        this.end_time = in.readString();
                        this.writer = in.readString();
                        this.share_count = in.readString();
                        this.ticket_price = in.readString();
                        this.exhibition_address = in.readString();
                        this.promote_to_app = in.readString();
                        this.page_url = in.readString();
                        this.tag = in.readString();
                        this.time_desc = in.readString();
                    }

                    public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
                        @Override
                        public ItemsBean createFromParcel(Parcel source) {
                            return new ItemsBean(source);
                        }

                        @Override
                        public ItemsBean[] newArray(int size) {
                            return new ItemsBean[size];
                        }
                    };

                    @Override
                    public int describeContents() {
                        return 0;
                    }
                }

                /**
                 * Paging counters kept as ints; only total_pages has a getter, while page and size
                 * are still parcelled.
                 */
                public static class PaginationBean extends BaseEntity {

                    private int page;
                    private int size;
                    private int total_pages;

                    public int getTotal_pages() {
                        return total_pages;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // Written as three ints in the order page, size, total_pages and read back
                        // the same way, so a bean with page 2, size 10 and total_pages 5 is
                        // rebuilt as 2, 10 and 5. Reading size and total_pages in swapped order
                        // would instead give total_pages 10.
                        dest.writeInt(this.page);
                        dest.writeInt(this.size);
                        dest.writeInt(this.total_pages);
                    }

                    public PaginationBean() {
                    }

                    protected PaginationBean(Parcel in) {
                        this.page = in.readInt();
                        this.size = in.readInt();
                        this.total_pages = in.readInt();
                    }

                    public static final Creator<PaginationBean> CREATOR = new Creator<PaginationBean>() {
                        @Override
                        public PaginationBean createFromParcel(Parcel source) {
                            return new PaginationBean(source);
                        }

                        @Override
                        public PaginationBean[] newArray(int size) {
                            return new PaginationBean[size];
                        }
                    };

                    @Override
                    public int describeContents() {
                        return 0;
                    }
                }
            }
        }
    }
}
