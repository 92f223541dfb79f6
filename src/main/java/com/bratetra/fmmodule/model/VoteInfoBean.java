/*
 * Holds a vote entry's id and title, both as text and read-only, each null when the reply leaves
 * it out.
 */
package com.bratetra.fmmodule.model;

import java.io.Serializable;

/**
 * The "tell us" vote entry attached to an album or audio: its id opens the vote page, its title is
 * the link text.
 */
public class VoteInfoBean implements Serializable {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
