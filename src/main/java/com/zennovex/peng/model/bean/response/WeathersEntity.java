/*
 * Holds a three-entry weather response as three nested Serializable value types, day0, day1 and
 * day2. Each entry keeps its readings as raw strings in numbered pairs, plus three icon strings.
 * Values arrive through the setters or, for the public fields, by direct assignment, and are read
 * back through the getters. Only Day0Entity turns its readings into numbers: getHighT and getLowT
 * parse the two temperature strings and return the larger or the smaller. The three nested classes
 * otherwise declare the same fields and accessors, but they are distinct types, so an instance of
 * one cannot be placed in another's slot.
 */
package com.zennovex.peng.model.bean.response;

import java.io.Serializable;

/**
 * The outer object only groups the three entries; each slot is null until it is assigned, and
 * toString then prints null for it.
 */
public class WeathersEntity implements Serializable {
    /**
     * These fields are public as well as reachable through the setters and getters, so both paths
     * read and write the same reference.
     */
    public Day2Entity day2;
    public Day1Entity day1;
    public Day0Entity day0;

    public void setDay2(Day2Entity day2) {
        this.day2 = day2;
    }

    public void setDay1(Day1Entity day1) {
        this.day1 = day1;
    }

    public void setDay0(Day0Entity day0) {
        this.day0 = day0;
    }

    public Day2Entity getDay2() {
        return day2;
    }

    public Day1Entity getDay1() {
        return day1;
    }

    public Day0Entity getDay0() {
        return day0;
    }

    @Override
    public String toString() {
        return "WeathersEntity{" +
                "day2=" + day2 +
                ", day1=" + day1 +
                ", day0=" + day0 +
                '}';
    }


    /**
     * Value type for day0, and the only one of the three with the derived temperature methods
     * getHighT and getLowT.
     */
    public static class Day0Entity implements Serializable {
        /**
         * The numbered pairs (power, direction, figure, status, temperature) are private and
         * reachable only through the setters and getters below, and they are kept as unparsed
         * text.
         */
        private String power1;
        private String power2;

        private String direction1;
        private String direction2;

        private String figure1;
        private String figure2;

        private String status1;
        private String status2;

        /**
         * temperature2 is declared before temperature1, and toString prints them in that order;
         * only getHighT and getLowT below depend on their contents being numeric.
         */
        private String temperature2;
        private String temperature1;

        /**
         * The icon fields are public and have no setters; icon1 and icon2 also have getters, while
         * icon3 has none and is reached only through the field.
         */
        public String icon1;
        public String icon2;
        public String icon3;

        /**
         * Prints every field except icon3, each string wrapped in single quotes; a null field
         * prints as null inside the quotes.
         */
        @Override
        public String toString() {
            return "Day0Entity{" +
                    "power1='" + power1 + '\'' +
                    ", power2='" + power2 + '\'' +
                    ", direction1='" + direction1 + '\'' +
                    ", direction2='" + direction2 + '\'' +
                    ", figure1='" + figure1 + '\'' +
                    ", figure2='" + figure2 + '\'' +
                    ", status1='" + status1 + '\'' +
                    ", status2='" + status2 + '\'' +
                    ", temperature2='" + temperature2 + '\'' +
                    ", temperature1='" + temperature1 + '\'' +
                    ", icon1='" + icon1 + '\'' +
                    ", icon2='" + icon2 + '\'' +
                    '}';
        }

        public String getIcon1() {
            return icon1;
        }

        public String getIcon2() {
            return icon2;
        }

        public void setPower1(String power1) {
            this.power1 = power1;
        }

        public void setPower2(String power2) {
            this.power2 = power2;
        }

        public void setDirection1(String direction1) {
            this.direction1 = direction1;
        }

        public void setDirection2(String direction2) {
            this.direction2 = direction2;
        }

        public void setFigure1(String figure1) {
            this.figure1 = figure1;
        }

        public void setFigure2(String figure2) {
            this.figure2 = figure2;
        }

        public void setStatus1(String status1) {
            this.status1 = status1;
        }

        public void setStatus2(String status2) {
            this.status2 = status2;
        }

        public void setTemperature2(String temperature2) {
            this.temperature2 = temperature2;
        }

        public void setTemperature1(String temperature1) {
            this.temperature1 = temperature1;
        }

        public String getPower1() {
            return power1;
        }

        public String getPower2() {
            return power2;
        }

        public String getDirection1() {
            return direction1;
        }

        public String getDirection2() {
            return direction2;
        }

        public String getFigure1() {
            return figure1;
        }

        public String getFigure2() {
            return figure2;
        }

        public String getStatus1() {
            return status1;
        }

        public String getStatus2() {
            return status2;
        }

        public String getTemperature2() {
            return temperature2;
        }

        public String getTemperature1() {
            return temperature1;
        }

        /**
         * Returns the larger of the two temperatures as an int, or 0 when either string is null.
         * Each string is parsed up to three times, and a non-numeric or empty string throws
         * NumberFormatException, which is not caught here. Example: with temperature1 "12" and
         * temperature2 "25", 12 < 25, so 25 is returned; with "-3" and "-8", -3 is not less than
         * -8, so -3 is returned.
         */
        public int getHighT() {
            return temperature1 != null && temperature2 != null ? (Integer.parseInt(temperature1) < Integer.parseInt(temperature2) ? Integer.parseInt(temperature2) : Integer.parseInt(temperature1)) : 0;
        }

        /**
         * Mirrors getHighT but returns the smaller value, with the same 0 fallback when either
         * string is null and the same NumberFormatException on unparsable text. Example: "12" and
         * "25" give 12; equal values such as "20" and "20" take the else branch and give 20, so
         * high and low match. A 0 result cannot be told apart from a real reading of 0.
         */
        public int getLowT() {
            return temperature1 != null && temperature2 != null ? (Integer.parseInt(temperature1) < Integer.parseInt(temperature2) ? Integer.parseInt(temperature1) : Integer.parseInt(temperature2)) : 0;
        }

    }

    /**
     * Same fields and accessors as Day0Entity but with no getHighT or getLowT, so callers that
     * need numeric temperatures for this entry must parse temperature1 and temperature2
     * themselves.
     */
    public static class Day1Entity implements Serializable {
        /**
         * Paired readings are stored as raw strings, private behind the setters and getters below.
         */
        private String power1;
        private String power2;

        private String direction1;
        private String direction2;

        private String figure1;
        private String figure2;

        private String status1;
        private String status2;

        private String temperature2;
        private String temperature1;

        /**
         * Public fields without setters; icon3 has no getter either.
         */
        public String icon1;
        public String icon2;
        public String icon3;

        /**
         * Leaves out icon3, like the other two entries.
         */
        @Override
        public String toString() {
            return "Day1Entity{" +
                    "power1='" + power1 + '\'' +
                    ", power2='" + power2 + '\'' +
                    ", direction1='" + direction1 + '\'' +
                    ", direction2='" + direction2 + '\'' +
                    ", figure1='" + figure1 + '\'' +
                    ", figure2='" + figure2 + '\'' +
                    ", status1='" + status1 + '\'' +
                    ", status2='" + status2 + '\'' +
                    ", temperature2='" + temperature2 + '\'' +
                    ", temperature1='" + temperature1 + '\'' +
                    ", icon1='" + icon1 + '\'' +
                    ", icon2='" + icon2 + '\'' +
                    '}';
        }

        public String getIcon1() {
            return icon1;
        }

        public String getIcon2() {
            return icon2;
        }

        public void setPower1(String power1) {
            this.power1 = power1;
        }

        public void setPower2(String power2) {
            this.power2 = power2;
        }

        public void setDirection1(String direction1) {
            this.direction1 = direction1;
        }

        public void setDirection2(String direction2) {
            this.direction2 = direction2;
        }

        public void setFigure1(String figure1) {
            this.figure1 = figure1;
        }

        public void setFigure2(String figure2) {
            this.figure2 = figure2;
        }

        public void setStatus1(String status1) {
            this.status1 = status1;
        }

        public void setStatus2(String status2) {
            this.status2 = status2;
        }

        public void setTemperature2(String temperature2) {
            this.temperature2 = temperature2;
        }

        public void setTemperature1(String temperature1) {
            this.temperature1 = temperature1;
        }

        public String getPower1() {
            return power1;
        }

        public String getPower2() {
            return power2;
        }

        public String getDirection1() {
            return direction1;
        }

        public String getDirection2() {
            return direction2;
        }

        public String getFigure1() {
            return figure1;
        }

        public String getFigure2() {
            return figure2;
        }

        public String getStatus1() {
            return status1;
        }

        public String getStatus2() {
            return status2;
        }

        public String getTemperature2() {
            return temperature2;
        }

        public String getTemperature1() {
            return temperature1;
        }
    }

    /**
     * Same layout as Day1Entity, and likewise without derived temperature methods.
     */
    public static class Day2Entity implements Serializable {
        private String power1;
        private String power2;

        private String direction1;
        private String direction2;

        private String figure1;
        private String figure2;

        private String status1;
        private String status2;

        /**
         * No parsing happens in this class, so any text, including null or non-numeric values, is
         * stored and returned unchanged.
         */
        private String temperature2;
        private String temperature1;

        /**
         * As in the other entries, icon3 is reachable only through the public field.
         */
        public String icon1;
        public String icon2;
        public String icon3;

        /**
         * Same output format as the other entries apart from the class-name prefix.
         */
        @Override
        public String toString() {
            return "Day2Entity{" +
                    "power1='" + power1 + '\'' +
                    ", power2='" + power2 + '\'' +
                    ", direction1='" + direction1 + '\'' +
                    ", direction2='" + direction2 + '\'' +
                    ", figure1='" + figure1 + '\'' +
                    ", figure2='" + figure2 + '\'' +
                    ", status1='" + status1 + '\'' +
                    ", status2='" + status2 + '\'' +
                    ", temperature2='" + temperature2 + '\'' +
                    ", temperature1='" + temperature1 + '\'' +
                    ", icon1='" + icon1 + '\'' +
                    ", icon2='" + icon2 + '\'' +
                    '}';
        }

        public String getIcon1() {
            return icon1;
        }

        public String getIcon2() {
            return icon2;
        }

        public void setPower1(String power1) {
            this.power1 = power1;
        }

        public void setPower2(String power2) {
            this.power2 = power2;
        }

        public void setDirection1(String direction1) {
            this.direction1 = direction1;
        }

        public void setDirection2(String direction2) {
            this.direction2 = direction2;
        }

        public void setFigure1(String figure1) {
            this.figure1 = figure1;
        }

        public void setFigure2(String figure2) {
            this.figure2 = figure2;
        }

        public void setStatus1(String status1) {
            this.status1 = status1;
        }

        public void setStatus2(String status2) {
            this.status2 = status2;
        }

        public void setTemperature2(String temperature2) {
            this.temperature2 = temperature2;
        }

        public void setTemperature1(String temperature1) {
            this.temperature1 = temperature1;
        }

        public String getPower1() {
            return power1;
        }

        public String getPower2() {
            return power2;
        }

        public String getDirection1() {
            return direction1;
        }

        public String getDirection2() {
            return direction2;
        }

        public String getFigure1() {
            return figure1;
        }

        public String getFigure2() {
            return figure2;
        }

        public String getStatus1() {
            return status1;
        }

        public String getStatus2() {
            return status2;
        }

        public String getTemperature2() {
            return temperature2;
        }

        public String getTemperature1() {
            return temperature1;
        }
    }

}
