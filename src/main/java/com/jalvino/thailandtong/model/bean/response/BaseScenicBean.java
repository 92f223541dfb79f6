/*
 * Abstract base for scenic spots: subclasses supply the address, name, picture URL, coordinates,
 * id, index and a checked flag, and may keep the name in the shared protected field.
 */
package com.jalvino.thailandtong.model.bean.response;

import com.bratetra.basecomponet.common.base.BaseEntity;

//景点的通用字段：id 名称 图片 地址 lat lng
public   abstract class BaseScenicBean  extends BaseEntity {
    protected String name;

    public abstract String getAdress();

    public abstract String getName();
    public abstract String getPicUrl();


    public abstract double getLng();

    public abstract double getLat();

    public abstract int getId();

    public abstract boolean is_Checked();
    public abstract void setIs_Checked(boolean is_checked);

    public abstract int getIndex();

}
