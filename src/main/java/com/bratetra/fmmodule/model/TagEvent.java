/*
 * Carries a target for the FM page over EventBus; the receiver picks its action by type, and id
 * and menuitem are filled only for the types that use them, otherwise staying 0 and null.
 */
package com.bratetra.fmmodule.model;

/**
 * EventBus event that moves the FM page to a category; type says which (0 city listen with id and
 * menuitem, 1 recommended audio, 2 recommended albums, 3 category id, 4 and 5 from the main tabs).
 */
public class TagEvent {
    private int type;
    private int id;
    private CateBean menuitem;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public CateBean getMenuitem() {
        return menuitem;
    }

    public void setMenuitem(CateBean menuitem) {
        this.menuitem = menuitem;
    }
}
