/*
 * Holds a rows list of RowsBean entries. Each entry has custname, cust_tel, order_code,
 * track_date, track_content and two path strings, full_path and short_path.
 */
package com.example.thecloudmanagement.newlyadded.nmodel;

import java.util.List;

public class GetVideoModel {

    /**
     * Null until setRows is called. getRows hands out the stored list itself rather than a copy.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        private String cust_tel;
        /**
         * short_path and full_path are separate strings and neither is derived from the other
         * here. Both must be set if both are read.
         */
        private String short_path;
        private String custname;
        /**
         * track_date is kept as text, so the caller must parse it before sorting or comparing
         * dates.
         */
        private String track_date;
        private String full_path;
        private String track_content;
        private String order_code;

        public String getOrder_code() {
            return order_code;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }

        public String getTrack_date() {
            return track_date;
        }

        public void setTrack_date(String track_date) {
            this.track_date = track_date;
        }

        public String getFull_path() {
            return full_path;
        }

        public void setFull_path(String full_path) {
            this.full_path = full_path;
        }

        public String getCust_tel() {
            return cust_tel;
        }

        public void setCust_tel(String cust_tel) {
            this.cust_tel = cust_tel;
        }

        public String getShort_path() {
            return short_path;
        }

        public void setShort_path(String short_path) {
            this.short_path = short_path;
        }

        public String getCustname() {
            return custname;
        }

        public void setCustname(String custname) {
            this.custname = custname;
        }

        public String getTrack_content() {
            return track_content;
        }

        public void setTrack_content(String track_content) {
            this.track_content = track_content;
        }
    }
}
