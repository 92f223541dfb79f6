/*
 * Describes one share request: text, icon and link, target channels, a callback, mini program
 * details, and how content and URLs are treated. Callers fill it through setters, and
 * writeToParcel flattens it into a Parcel. The Parcel constructor, used by CREATOR, rebuilds it by
 * reading the same values in the same order. toString prints the first eleven fields for logging.
 */
package com.bratetra.basecomponet.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

import java.util.List;

public class ShareBean extends BaseEntity {
    private String title;
    private String desc;
    private String icon;
    private String url;
    /**
     * This list travels as a string list, so each entry must be a String, and a null list written
     * by the sender is read back as null.
     */
    private List<String> channel;
    private String callback;
    private String appid;
    private String miniprogram_page_url;
    private String biz_from;
    private String tag_id;
    private int is_product_miniprogram; // 0为不是，1为H5,2为拉起微信小程序
    private String content_type; // 内容类型，网页发0，图片发1
    private String image_url; // 内容类型为1时才需要传，多图可用多个逗号拼接
    private int is_custom_url; // 是否自定义链接 0：否 1：是
    @Override
    public String toString() {
        // content_type, image_url and is_custom_url are not printed, so a logged ShareBean does
        // not show them; channel prints through List.toString, for example [a, b].
        return "ShareBean{" +
            "title='" + title + '\'' +
            ", desc='" + desc + '\'' +
            ", icon='" + icon + '\'' +
            ", url='" + url + '\'' +
            ", channel=" + channel +
            ", callback='" + callback + '\'' +
            ", appid='" + appid + '\'' +
            ", miniprogram_page_url='" + miniprogram_page_url + '\'' +
            ", biz_from='" + biz_from + '\'' +
            ", tag_id='" + tag_id + '\'' +
            ", is_product_miniprogram=" + is_product_miniprogram +
            '}';
    }

    public int getIs_custom_url() {
        return is_custom_url;
    }

    public void setIs_custom_url(int is_custom_url) {
        this.is_custom_url = is_custom_url;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getIs_product_miniprogram() {
        return is_product_miniprogram;
    }

    public void setIs_product_miniprogram(int is_product_miniprogram) {
        this.is_product_miniprogram = is_product_miniprogram;
    }

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setChannel(List<String> channel) {
        this.channel = channel;
    }

    public List<String> getChannel() {
        return channel;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public String getCallback() {
        return callback;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppid() {
        return appid;
    }

    public void setMiniprogram_page_url(String miniprogram_page_url) {
        this.miniprogram_page_url = miniprogram_page_url;
    }

    public String getMiniprogram_page_url() {
        return miniprogram_page_url;
    }


    public void setBiz_from(String biz_from) {
        this.biz_from = biz_from;
    }

    public String getBiz_from() {
        return biz_from;
    }

    /**
     * All strings and the channel list start null, and both int flags start at 0 until the setters
     * run.
     */
    public ShareBean() {
    }

    /**
     * Fourteen values are written in a fixed order, ending with is_custom_url.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.icon);
        dest.writeString(this.url);
        dest.writeStringList(this.channel);
        dest.writeString(this.callback);
        dest.writeString(this.appid);
        dest.writeString(this.miniprogram_page_url);
        dest.writeString(this.biz_from);
        dest.writeString(this.tag_id);
        // Ints and strings share one untagged stream, so these two writeInt calls must keep their
        // positions for the reader to land on them.
        dest.writeInt(this.is_product_miniprogram);
        dest.writeString(this.content_type);
        dest.writeString(this.image_url);
        dest.writeInt(this.is_custom_url);
    }

    /**
     * Each read mirrors one write in writeToParcel at the same position, so a new field needs a
     * write and a read at matching places; otherwise every later value lands in the wrong field.
     */
    protected ShareBean(Parcel in) {
        this.title = in.readString();
        this.desc = in.readString();
        this.icon = in.readString();
        this.url = in.readString();
        // This call pairs with writeStringList and yields an ArrayList of the written entries.
        this.channel = in.createStringArrayList();
        this.callback = in.readString();
        this.appid = in.readString();
        this.miniprogram_page_url = in.readString();
        this.biz_from = in.readString();
        this.tag_id = in.readString();
        this.is_product_miniprogram = in.readInt();
        this.content_type = in.readString();
        this.image_url = in.readString();
        this.is_custom_url = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returning 0 reports that the flattened data holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field to rebuild ShareBean objects, and arrays of them,
     * from a Parcel.
     */
    public static final Parcelable.Creator<ShareBean> CREATOR = new Parcelable.Creator<ShareBean>() {
        @Override
        public ShareBean createFromParcel(Parcel source) {
            return new ShareBean(source);
        }

        @Override
        public ShareBean[] newArray(int size) {
            return new ShareBean[size];
        }
    };
}
