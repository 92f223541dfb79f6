/*
 * Holds three days of weather, day0, day1 and day2, each its own static Serializable class with
 * the same thirteen fields. Those fields are power, direction, figure, status and temperature in
 * pairs numbered 1 and 2, plus icon1 to icon3. The day classes differ only in name and getters:
 * each exposes icon1 and both temperatures, and only Day0Entity adds getStatus1. The outer
 * toString nests each day's toString in the order day2, day1, day0.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class WeathersEntity implements Serializable {


    /**
     * Public fields, so callers read them directly. Each day has a distinct type even though all
     * three share one layout.
     */
    public Day2Entity day2;
    public Day1Entity day1;
    public Day0Entity day0;

    @Override
    public String toString() {
        return "WeathersEntity{" +
                "day2=" + day2 +
                ", day1=" + day1 +
                ", day0=" + day0 +
                '}';
    }

    public static class Day2Entity implements Serializable {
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
         * icon1 to icon3 are public while the other fields are private, so these three can be read
         * or assigned without a getter.
         */
        public  String icon1;
        public  String icon2;
        public  String icon3;

        @Override
        public String toString() {
            // Prints every field except icon3, so two days that differ only in icon3 produce the
            // same text.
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

        public String getTemperature2() {
            return temperature2;
        }

        public String getTemperature1() {
            return temperature1;
        }
    }

    /**
     * Same layout as Day2Entity but no shared base type, so a field change in one day class has to
     * be repeated by hand in the others.
     */
    public static class Day1Entity implements Serializable {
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
        public  String icon1;
        public  String icon2;
        public  String icon3;

        @Override
        public String toString() {
            // Same format as Day2Entity.toString, and it also leaves out icon3.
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

        public String getTemperature2() {
            return temperature2;
        }

        public String getTemperature1() {
            return temperature1;
        }
    }

    /**
     * The only day class with getStatus1. The other two hold status1 but expose no getter for it.
     */
    public static class Day0Entity implements Serializable {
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
        public  String icon1;
        public  String icon2;
        public  String icon3;

        @Override
        public String toString() {
            // Same format as the other two day classes, again without icon3.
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

        public String getStatus1() {
            return status1;
        }

        public String getTemperature2() {
            return temperature2;
        }

        public String getTemperature1() {
            return temperature1;
        }
    }
}
