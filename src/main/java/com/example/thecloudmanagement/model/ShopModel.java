/*
 * Holds a list of Rows, each with an address, sb_time and xb_time strings, and lon and lat
 * coordinates.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 门店地址、营业时间和位置
 */
public class ShopModel {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        private String agent_address;
        private String sb_time;
        private String xb_time;
        /**
         * Unlike the Double coordinates in other models, these are primitive doubles that default
         * to 0.0, so a missing value reads as 0.0 rather than null.
         */
        private double lon;
        private double lat;

        public String getAgent_address() {
            return agent_address;
        }

        public String getSb_time() {
            return sb_time;
        }

        public String getXb_time() {
            return xb_time;
        }

        public double getLon() {
            return lon;
        }

        public double getLat() {
            return lat;
        }
    }
}
