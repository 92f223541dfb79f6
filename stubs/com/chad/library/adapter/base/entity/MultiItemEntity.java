// Stand-in for com.chad.library.adapter.base.entity.MultiItemEntity (BRVAH), written from its
// callers: an item that tells BaseMultiItemQuickAdapter which row layout it takes.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
