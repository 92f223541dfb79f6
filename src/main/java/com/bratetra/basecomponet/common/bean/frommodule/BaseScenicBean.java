/*
 * Abstract serializable contract for a map place: subclasses supply id, coordinates, name, picture
 * address, index, address and a checked flag.
 */
package com.bratetra.basecomponet.common.bean.frommodule;

import java.io.Serializable;

public abstract class BaseScenicBean implements Serializable {
    //中文名
    protected String name;

    public abstract  int getId();

    public abstract  boolean getChecked();
    
    public abstract  double getLat();

    public abstract    double getLng();

    public abstract   String getName();
    
    /**
     * The checked state has two readers, getChecked and is_Checked; each subclass decides how the
     * two relate.
     */
    public abstract   boolean is_Checked();
    public abstract  void setIs_Checked(boolean isChecked);

    public abstract String getPicUrl(); //地点的url

    public abstract int getIndex();

    public abstract String getAdress();

}
