/*
 * Holds one guide entry with its scenic spots, broadcast points, share and purchase data, and
 * copies it between Android components as a Parcelable. writeToParcel puts the fields into the
 * parcel in a fixed sequence, and the Parcel constructor, reached through CREATOR, reads them back
 * in that same sequence, so the two methods form one format and must change together. Most fields
 * have only getters and are filled by whatever builds the object from response data. The fields
 * unlock, broadCastPointBeans, map_pic, intro_pic_id and id also have setters, so callers can
 * change them after loading.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvino.thailandtong.model.bean.Good;
import com.bratetra.basecomponet.common.base.BaseEntity;
import com.bratetra.basecomponet.download.bean.ZipInfoBean;
import com.bratetra.basecomponet.umeng.ShareInfoAll;

import java.util.ArrayList;
import java.util.List;

public class GuiderBean extends BaseEntity {
    /**
     * Created at declaration rather than in a constructor, so the Parcel constructor can append
     * into it with readList, and a default-constructed object returns an empty list from getTags.
     */
    private List<CateBean> tags = new ArrayList<>();

    public String getShare_card_url() {
        return share_card_url;
    }

    public Good getGoods() {
        return goods;
    }

    private Good goods;

    public String getQj_url() {
        return qj_url;
    }

    private String qj_url;

    private String share_card_url;

    public String getShort_intro() {
        return short_intro;
    }

    String short_intro;
    public int getMap_type() {
        return map_type;
    }

    private int map_type;

    public BroadCastPointBean getIntro_broadcast_point() {
        return intro_broadcast_point;
    }

    private BroadCastPointBean intro_broadcast_point;

    public boolean isUnlock() {
        return unlock;
    }

    public void setUnlock(boolean unlock) {
        this.unlock = unlock;
    }

    private boolean unlock;

    public CenterPointBean getCenter_point() {
        return center_point;
    }

    private CenterPointBean center_point;

    public int getHas_fav() {
        return has_fav;
    }

    int has_fav;
    public ShareInfoAll getShare_info() {
        return share_info;
    }

    public ShareInfoAll share_info;

    public List<BroadCastPointBean> getBroadCastPointBeans() {
        return broadCastPointBeans;
    }

    public void setBroadCastPointBeans(List<BroadCastPointBean> broadCastPointBeans) {
        this.broadCastPointBeans = broadCastPointBeans;
    }

    private List<BroadCastPointBean> broadCastPointBeans;

    public ZipInfoBean getZip_info() {
        return zip_info;
    }

    private ZipInfoBean zip_info;

    public String getMap_pic() {
        return map_pic;
    }

    public void setMap_pic(String map_pic) {
        this.map_pic = map_pic;
    }

    String map_pic;

    public String getIntro_pic_id() {
        return intro_pic_id;
    }

    public void setIntro_pic_id(String intro_pic_id) {
        this.intro_pic_id = intro_pic_id;
    }

    String intro_pic_id;

    public ScenicDetailBean getParent_scenic_info() {
        return parent_scenic_info;
    }

    ScenicDetailBean parent_scenic_info;

    public String getIs_museum_online() {
        return is_museum_online;
    }

    private String is_museum_online;

    public List<ScenicSpotsBean> getTrial_spots() {
        return trial_spots;
    }

    private List<ScenicSpotsBean> trial_spots;

    public List<ScenicSpotsBean> getSpots() {
        return spots;
    }

    private List<ScenicSpotsBean> spots;

    public GuiderBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A read that falls out of
     * step would interpret the following bytes as the wrong type, so a new field needs its read
     * and its write inserted at the same position.
     */
    protected GuiderBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        this.bpots_cnt = in.readString();
        this.listen_cnt = in.readString();
        this.audio_total_time = in.readString();
        this.recommend_play_time = in.readString();
        // product_info, parent_scenic_info, share_info, center_point, intro_broadcast_point, goods
        // and zip_info go through Java serialization, so their classes must stay Serializable and
        // each cast must match the type written at that position.
        this.product_info = (GoodInfo) in.readSerializable();
        // Rebuilt through GuiderInfoBean's CREATOR, which is found through that class's loader.
        this.guider_info = in.readParcelable(GuiderInfoBean.class.getClassLoader());
        // trial_spots, broadCastPointBeans and spots each get a fresh list first because readList
        // appends into an existing list instead of creating one.
        trial_spots=new ArrayList<>();
        in.readList(this.trial_spots,ScenicSpotsBean.class.getClassLoader());
        this.is_official = in.readInt();
        this.vote_rank=in.readString();
        this.is_museum_online=in.readString();
        this.parent_scenic_info= (ScenicDetailBean) in.readSerializable();
        this.intro_pic_id=in.readString();
        this.intro=in.readString();
        this.short_intro=in.readString();
        this.map_pic=in.readString();
        this.share_info= (ShareInfoAll) in.readSerializable();
        this.has_fav=in.readInt();
        this.center_point= (CenterPointBean) in.readSerializable();
        // unlock travels as one byte, 1 for true and 0 for false, and any non-zero byte reads back
        // as true.
        this.unlock=in.readByte() != 0;
        this.intro_broadcast_point= (BroadCastPointBean) in.readSerializable();
        this.map_type=in.readInt();
        this.qj_url=in.readString();
        this.share_card_url=in.readString();
        this.goods= (Good) in.readSerializable();
        broadCastPointBeans=new ArrayList<>();
        in.readList(this.broadCastPointBeans,BroadCastPointBean.class.getClassLoader());
        this.zip_info= (ZipInfoBean) in.readSerializable();
        spots=new ArrayList<>();
        in.readList(this.spots,ScenicSpotsBean.class.getClassLoader());
        // tags is not reset, so its entries are appended to the list made by the field
        // initializer; this is the last value writeToParcel writes.
        in.readList(tags,CateBean.class.getClassLoader());

    }

    public List<CateBean> getTags() {
        return tags;
    }



    public String getVote_rank() {
        return vote_rank;
    }

    String vote_rank;
    String intro;


    public int getIs_official() {
        return is_official;
    }

    public GuiderInfoBean getGuider_info() {
        return guider_info;
    }

    GuiderInfoBean guider_info;

    int is_official;

    /**
     * Returns the same trial_spots list as getTrial_spots, not a copy, so a change made through
     * either getter shows in both.
     */
    public List<ScenicSpotsBean> getTrial_pois() {
        return trial_spots;
    }


    public String getId() {
        return id;
    }



    public void setId(String id) {
        this.id = id;
    }

    String id;

    public String getName() {
        return name;
    }

    String name;

    public String getBpots_cnt() {
        return bpots_cnt;
    }



    public String getListen_cnt() {
        return listen_cnt;
    }

    public String getAudio_total_time() {
        return audio_total_time;
    }

    public GoodInfo getProduct_info() {
        return product_info;
    }

    String bpots_cnt, listen_cnt, audio_total_time;
    GoodInfo product_info;

    public String getRecommend_play_time() {
        return recommend_play_time;
    }

    String recommend_play_time;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order below is the parcel format, 30 values that the Parcel constructor reads back
        // one for one.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(bpots_cnt);
        dest.writeString(listen_cnt);
        dest.writeString(audio_total_time);
        dest.writeString(recommend_play_time);
        dest.writeSerializable(product_info);
        dest.writeParcelable(guider_info, flags);
        // writeList given a null list writes only a negative count, and readList on the reading
        // side then adds nothing, so a null list here comes back as an empty list.
        dest.writeList(trial_spots);
        dest.writeInt(is_official);
        dest.writeString(vote_rank);
        dest.writeString(is_museum_online);
        dest.writeSerializable(parent_scenic_info);
        dest.writeString(intro_pic_id);
        dest.writeString(intro);
        dest.writeString(short_intro);
        dest.writeString(map_pic);
        dest.writeSerializable(share_info);
        dest.writeInt(has_fav);
        dest.writeSerializable(center_point);
        dest.writeByte((byte) (unlock ? 1 : 0));
        dest.writeSerializable(intro_broadcast_point);
        dest.writeInt(map_type);
        dest.writeString(qj_url);
        dest.writeString(share_card_url);
        dest.writeSerializable(goods);
        dest.writeList(broadCastPointBeans);
        dest.writeSerializable(zip_info);
        dest.writeList(spots);
        dest.writeList(tags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances: createFromParcel delegates to the
     * Parcel constructor and newArray allocates the typed array.
     */
    public static final Parcelable.Creator<GuiderBean> CREATOR = new Parcelable.Creator<GuiderBean>() {
        @Override
        public GuiderBean createFromParcel(Parcel source) {
            return new GuiderBean(source);
        }

        @Override
        public GuiderBean[] newArray(int size) {
            return new GuiderBean[size];
        }
    };


}
