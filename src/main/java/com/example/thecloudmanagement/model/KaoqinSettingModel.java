/*
 * Read-only holder for store attendance settings rows: city, address, and two time strings.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 门店考勤设置
 */
public class KaoqinSettingModel {

    /**
     * Has no initialiser, so getRows returns null until the list is set.
     */
    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        private String city;
        private String agent_address;
        /**
         * Both times are plain strings and nothing here checks their format, so parse them before
         * comparing.
         */
        private String sb_time;
        private String xb_time;

        public String getCity() {
            return city;
        }

        public String getAgent_address() {
            return agent_address;
        }

        public String getSb_time() {
            return sb_time;
        }

        public String getXb_time() {
            return xb_time;
        }
    }
}
