/*
 * Carries a sub type's type_id, read through getType_id.
 */
package com.jalvino.thailandtong.config.event;

/**
 * A painting sub type was tapped.
 */
public class PaintingSubTypeClickEvent {

    private String type_id;

    public String getType_id() {
        return type_id;
    }

}
