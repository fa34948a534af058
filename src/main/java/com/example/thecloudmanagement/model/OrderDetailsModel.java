/*
 * Holds a list of order Rows, each a flat record of one order: receiver name, phone and address
 * parts, amount, house details, several staff names with phones and dates, status strings, memo,
 * source and coordinates. Values are read through getters only, and getRows returns the stored
 * list itself.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 订单详情（客户、地址、跟单人、测量/设计/安装人员、状态）
 */
public class OrderDetailsModel {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        private String arr_man;
        private String arr_tel;
        private String order_code;
        /**
         * order_amount is a boxed Double: null means the value was absent, and unboxing it in
         * arithmetic without a check throws NullPointerException.
         */
        private Double order_amount;
        private String ywy_tel;
        /**
         * The address comes in two parts, arr_address and arr_address_detail; joining them for
         * display is left to callers.
         */
        private String arr_address_detail;
        private String arr_address;
        /**
         * housearea is a String, not a number, so any calculation must parse it and handle
         * NumberFormatException for non-numeric text.
         */
        private String housearea;
        private String housetype;
        private String ywy;
        private String jdcs;
        private String opr_man;
        private String order_memo;
        private String cl_man;
        private String sjs;
        private String az_man;
        /**
         * order_sts and dh_sts are raw status strings; no enum or allowed-value check exists here,
         * so unexpected values pass through unchanged.
         */
        private String order_sts;
        private String dh_sts;
        private String opr_tel;
        /**
         * lon and lat are boxed and may each be null independently; check both before using them
         * as a coordinate pair.
         */
        private Double lon;
        private Double lat;
        private String order_src;
        /**
         * cl_date, az_date and sjs_date are unparsed strings.
         */
        private String cl_date;
        private String az_date;
        private String sjs_date;

        public String getArr_man() {
            return arr_man;
        }

        public String getArr_tel() {
            return arr_tel;
        }

        public String getOrder_code() {
            return order_code;
        }

        public Double getOrder_amount() {
            return order_amount;
        }

        public String getYwy_tel() {
            return ywy_tel;
        }

        public String getArr_address_detail() {
            return arr_address_detail;
        }

        public String getArr_address() {
            return arr_address;
        }

        public String getHousearea() {
            return housearea;
        }

        public String getHousetype() {
            return housetype;
        }

        public String getYwy() {
            return ywy;
        }

        public String getJdcs() {
            return jdcs;
        }

        public String getOpr_man() {
            return opr_man;
        }

        public String getOrder_memo() {
            return order_memo;
        }

        public String getCl_man() {
            return cl_man;
        }

        public String getSjs() {
            return sjs;
        }

        public String getAz_man() {
            return az_man;
        }

        public String getOrder_sts() {
            return order_sts;
        }

        public String getDh_sts() {
            return dh_sts;
        }

        public String getOpr_tel() {
            return opr_tel;
        }

        public Double getLon() {
            return lon;
        }

        public Double getLat() {
            return lat;
        }

        public String getOrder_src() {
            return order_src;
        }

        public String getCl_date() {
            return cl_date;
        }

        public String getAz_date() {
            return az_date;
        }

        public String getSjs_date() {
            return sjs_date;
        }
    }
}
