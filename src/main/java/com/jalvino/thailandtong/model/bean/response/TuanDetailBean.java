/*
 * Serializable detail record for an item with original, single and groupon prices, single and
 * groupon goods packages, buyer lists and a history total, course and trial chapter lists, a cover
 * image and media, share, order and course info, tags and a remaining-seconds count. On a
 * constructor-built instance the five lists with initializers start as empty ArrayLists, so their
 * getters return non-null there; the arrays and other objects start null. Getters return fields
 * directly, without conversion, and the class has no setters.
 */
package com.jalvino.thailandtong.model.bean.response;

import com.jalvino.thailandtong.model.bean.SalesPackage;
import com.bratetra.basecomponet.umeng.ShareInfoAll;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TuanDetailBean implements Serializable {
    private  List<TuanMemberBean> history_buyer_list=new ArrayList<>();
    private String price_type;
    private List<TuanMemberBean>  buyer_list=new ArrayList<>();
    private List<CourseBean>   course_list =new ArrayList<>();
    private List<ChapterBean>   course_trial_list =new ArrayList<>();
    /**
     * Returns the score field; there is no field named vote_rank.
     */
    public String getVote_rank() {
        return score;
    }

    public String getPrice_type() {
        return price_type;
    }


    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    OrderInfoBean order_info;

    public String getCover_img() {
        return cover_img;
    }

    public String getShort_brief() {
        return short_brief;
    }

    public String getBrief() {
        return brief;
    }

    String  cover_img;

    String  short_brief;
    String  brief;
    String  album_id;

    public String getAlbum_id() {
        return album_id;
    }

    public int getHas_fav() {
        return has_fav;
    }

    String  id ;
    int has_fav;
    SalesPackage    single_goods_info;

    public SalesPackage getSingle_goods_info() {
        return single_goods_info;
    }

    public SalesPackage getGroupon_goods_info() {
        return groupon_goods_info;
    }

    SalesPackage  groupon_goods_info;
    ShareInfoAll share_info;

    public String getOriginal_price() {
        return original_price;
    }

    public String getGroupon_price() {
        return groupon_price;
    }

    public String getSingle_price() {
        return single_price;
    }

    String  original_price;
    String  groupon_price;
    String single_price;
    String title;
    String  notice;
    public List<ImageBean> getImgs() {
        return imgs;
    }

    private  List<ImageBean> imgs=new ArrayList<>();
    public ChapterBean getCover_media() {
        return cover_media;
    }

    ChapterBean cover_media;
    public ShareInfoAll getShare_info() {
        return share_info;
    }

    public String getUpdate_status() {
        return update_status;
    }

    String update_status;

    /**
     * Held as a long, and 0 until set.
     */
    public long getLeft_seconds() {
        return left_seconds;
    }

    long  left_seconds;
    String score;

    /**
     * Returns the array itself, so any change the caller makes shows in this bean.
     */
    public String[] getTags() {
        return tags;
    }

    String[]  tags;

    public CourseInfoBean getCourse_info() {
        return course_info;
    }

    CourseInfoBean course_info;
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returned as a string; a caller that needs a number must parse it.
     */
    public String getNeed_member_num() {
        return need_member_num;
    }

    String  need_member_num;



    public int getHas_pay() {
        return has_pay;
    }

    /**
     * A String flag, while has_pay and has_fav are ints, so callers must compare them differently.
     */
    public String getHas_groupon() {
        return has_groupon;
    }

    /**
     * Read from its own field, so it need not equal getHistory_buyer_list().size().
     */
    public int getHistory_buyer_total() {
        return history_buyer_total;
    }

    String has_groupon;
    int has_pay;

    public List<TuanMemberBean> getHistory_buyer_list() {
        return history_buyer_list;
    }

    public List<TuanMemberBean> getBuyer_list() {
        return buyer_list;
    }

    /**
     * Returns the array itself, which is null until set, unlike the list getters on a
     * constructor-built instance.
     */
    public String[] getRecent_buyer_list() {
        return recent_buyer_list;
    }

    public List<CourseBean> getCourse_list() {
        return course_list;
    }

    public List<ChapterBean> getCourse_trial_list() {
        return course_trial_list;
    }

    int history_buyer_total;


    String[]  recent_buyer_list;
}
