/*
 * Mirrors a route-planning reply as nested types: result holds all_points, which holds routes;
 * each route holds legs, and each leg holds a distance and duration, a start and end Coordinate
 * and a list of steps. A step is a list of Coordinate points forming its polyline. Callers walk
 * result, all_points, routes, legs, then steps; none of these lists is initialised here, so every
 * level can be null. Coordinate alone has setters, letting a caller rename or move a point.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * 路线规划结果：第一条路线的每一段（leg）有距离、时间、起终点和分步折线
 */
public class PathResponseBean extends BaseResponseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {

        private AllPoints all_points;

        public AllPoints getAll_points() {
            return all_points;
        }

    }

    public static class AllPoints implements Serializable {

        private List<Route> routes;

        public List<Route> getRoutes() {
            return routes;
        }

    }

    public static class Route implements Serializable {

        private List<Leg> legs;

        public List<Leg> getLegs() {
            return legs;
        }

    }

    public static class Leg implements Serializable {

        private TextValue distance;
        private TextValue duration;
        private Coordinate start_location;
        private Coordinate end_location;
        private List<Step> steps;

        public TextValue getDistance() {
            return distance;
        }

        public TextValue getDuration() {
            return duration;
        }

        public Coordinate getStart_location() {
            return start_location;
        }

        public Coordinate getEnd_location() {
            return end_location;
        }

        public List<Step> getSteps() {
            return steps;
        }

    }

    /**
     * Keeps only text, so distances and durations cannot be summed without parsing.
     */
    public static class TextValue implements Serializable {

        private String text;

        public String getText() {
            return text;
        }

    }

    public static class Step implements Serializable {

        private List<Coordinate> polyline_points;

        public List<Coordinate> getPolyline_points() {
            return polyline_points;
        }

    }

    /**
     * Used both for a leg's two ends and for every polyline point.
     */
    public static class Coordinate implements Serializable {

        private String name;
        private double lat;
        private double lng;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

    }
}
