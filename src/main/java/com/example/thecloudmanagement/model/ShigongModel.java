/*
 * Holds a list of service Rows, each tied to an order_code and carrying a srv_type, receiver name,
 * phone and address, a memo, and three date strings.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 施工服务单（测量、安装、维修）
 */
public class ShigongModel {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        private String id;
        private String order_code;
        /**
         * srv_type is free text; no fixed set of values is enforced here.
         */
        private String srv_type;
        private String srv_yjdate;
        private String arr_man;
        private String arr_tel;
        private String arr_address;
        private String srv_memo;
        /**
         * srv_yjdate, srv_sjdate and srv_yjrq are three separate date strings; none is computed
         * from another, so they can disagree and any may be null.
         */
        private String srv_sjdate;
        private String srv_yjrq;

        public String getId() {
            return id;
        }

        public String getOrder_code() {
            return order_code;
        }

        public String getSrv_type() {
            return srv_type;
        }

        public String getSrv_yjdate() {
            return srv_yjdate;
        }

        public String getArr_man() {
            return arr_man;
        }

        public String getArr_tel() {
            return arr_tel;
        }

        public String getArr_address() {
            return arr_address;
        }

        public String getSrv_memo() {
            return srv_memo;
        }

        public String getSrv_sjdate() {
            return srv_sjdate;
        }

        public String getSrv_yjrq() {
            return srv_yjrq;
        }
    }
}
