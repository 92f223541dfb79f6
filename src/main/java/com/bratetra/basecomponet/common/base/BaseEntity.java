/*
 * Abstract root for entities that are both Parcelable and Java-serializable; declares no members.
 */
package com.bratetra.basecomponet.common.base;

import android.os.Parcelable;

import java.io.Serializable;

public abstract class BaseEntity implements Parcelable ,Serializable {
}
