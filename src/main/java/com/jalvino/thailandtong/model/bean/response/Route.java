/*
 * Describes a recommended route: a title, a spot count and a duration kept as text, and the
 * RouteNode list in order, with no setters.
 */
package com.jalvino.thailandtong.model.bean.response;

import com.jalvino.thailandtong.model.bean.request.RouteNode;
import java.io.Serializable;
import java.util.List;

/**
 * 景区推荐路线
 */
public class Route implements Serializable {

    private String title;
    private String spot_cnt;
    private String duration;
    /**
     * Stays null unless filled in.
     */
    private List<RouteNode> nodes;

    public String getTitle() {
        return title;
    }

    public String getSpot_cnt() {
        return spot_cnt;
    }

    public String getDuration() {
        return duration;
    }

    public List<RouteNode> getNodes() {
        return nodes;
    }

}
