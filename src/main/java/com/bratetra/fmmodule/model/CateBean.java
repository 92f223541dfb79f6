/*
 * Gives a menu entry's id and title and, for first-level categories, its child entries of the same
 * type, so the category tree is two levels deep.
 */
package com.bratetra.fmmodule.model;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of an FM menu row (type, sort, category, city or country); a category may carry its
 * second-level categories in subcates.
 */
public class CateBean implements Serializable {
    /**
     * Stays 0 if the reply leaves it out.
     */
    private int id;
    private String title;
    /**
     * Only first-level categories have sub-categories; may be null.
     */
    private List<CateBean> subcates;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<CateBean> getSubcates() {
        return subcates;
    }
}
