/*
 * Read-only holder for a list of client rows plus a total, with every field kept as a string.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 小程序客户列表
 */
public class ClientModel {

    /**
     * The total is text, not a number, so it must be parsed before any arithmetic or paging math.
     */
    private String total;
    /**
     * Has no initialiser, so getRows returns null until the list is set.
     */
    private List<Rows> rows;

    public String getTotal() {
        return total;
    }

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        private String id;
        private String hxzh;
        private String s_lxfs;
        private String s_wxnick;
        private String s_wxheadimage;
        private String order_desc;
        private String zjlnsj;
        /**
         * The hit count is a string as well; parse it before comparing or sorting.
         */
        private String visit_hits;

        public String getId() {
            return id;
        }

        public String getHxzh() {
            return hxzh;
        }

        public String getS_lxfs() {
            return s_lxfs;
        }

        public String getS_wxnick() {
            return s_wxnick;
        }

        public String getS_wxheadimage() {
            return s_wxheadimage;
        }

        public String getOrder_desc() {
            return order_desc;
        }

        public String getZjlnsj() {
            return zjlnsj;
        }

        public String getVisit_hits() {
            return visit_hits;
        }
    }
}
