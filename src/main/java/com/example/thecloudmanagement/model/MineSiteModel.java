/*
 * Holds a list of site Rows, each with an id, a housing name and address, and a longitude and
 * latitude.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 常用小区
 */
public class MineSiteModel {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        private String id;
        private String housing_name;
        private String housing_address;
        /**
         * lon and lat are boxed Doubles and may be null; check both before building a coordinate,
         * since auto-unboxing a null throws NullPointerException.
         */
        private Double lon;
        private Double lat;

        public String getId() {
            return id;
        }

        public String getHousing_name() {
            return housing_name;
        }

        public String getHousing_address() {
            return housing_address;
        }

        public Double getLon() {
            return lon;
        }

        public Double getLat() {
            return lat;
        }
    }
}
