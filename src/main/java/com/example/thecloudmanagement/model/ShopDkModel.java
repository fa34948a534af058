/*
 * Holds a list of Rows, each with a head image, a yhxm value, and a time, location and flag string
 * for each of two clock events.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 门店某天的打卡记录
 */
public class ShopDkModel {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        private String wx_headimage;
        private String yhxm;
        private String sbdk_time;
        private String sbdkdz;
        /**
         * iscd and iszt are strings, not booleans; their values are not checked here, and null
         * appears when they are absent.
         */
        private String iscd;
        private String xbdk_time;
        private String xbdkdz;
        private String iszt;

        public String getWx_headimage() {
            return wx_headimage;
        }

        public String getYhxm() {
            return yhxm;
        }

        public String getSbdk_time() {
            return sbdk_time;
        }

        public String getSbdkdz() {
            return sbdkdz;
        }

        public String getIscd() {
            return iscd;
        }

        public String getXbdk_time() {
            return xbdk_time;
        }

        public String getXbdkdz() {
            return xbdkdz;
        }

        public String getIszt() {
            return iszt;
        }
    }
}
