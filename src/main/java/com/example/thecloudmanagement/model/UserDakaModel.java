/*
 * Holds a list of Rows that mix settings and records: lat, lon, address, sb_time and xb_time, then
 * wk_date, qd_date, two clock times, two clock addresses, and the iscd and iszt flags.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 我的今日考勤和门店考勤设置
 */
public class UserDakaModel {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        /**
         * lat and lon are primitive doubles, so absent coordinates read as 0.0, and a 0.0 pair
         * cannot be told apart from a real value.
         */
        private double lat;
        private double lon;
        private String sb_time;
        private String agent_address;
        private String xb_time;
        private String wk_date;
        private String qd_date;
        /**
         * sbdk_time and xbdk_time are separate strings, and each may be null or empty
         * independently; nothing here links them or checks their order.
         */
        private String sbdk_time;
        private String xbdk_time;
        private String sbdkdz;
        private String xbdkdz;
        private String iscd;
        private String iszt;

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public String getSb_time() {
            return sb_time;
        }

        public String getAgent_address() {
            return agent_address;
        }

        public String getXb_time() {
            return xb_time;
        }

        public String getWk_date() {
            return wk_date;
        }

        public String getQd_date() {
            return qd_date;
        }

        public String getSbdk_time() {
            return sbdk_time;
        }

        public String getXbdk_time() {
            return xbdk_time;
        }

        public String getSbdkdz() {
            return sbdkdz;
        }

        public String getXbdkdz() {
            return xbdkdz;
        }

        public String getIscd() {
            return iscd;
        }

        public String getIszt() {
            return iszt;
        }
    }
}
