/*
 * Holds a list of records, each a flat set of text fields plus one numeric amount, with plain
 * getters and setters and no logic. Nothing is validated or copied: the list and every string are
 * kept by reference and stay null until a setter is called.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

public class HongbaoModel {

    /**
     * Null until setRows is called; the list passed in is kept by reference, so later changes the
     * caller makes to that list show through getRows.
     */
    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public void setRows(List<Rows> rows) {
        this.rows = rows;
    }

    /**
     * One record; every field but bound is free text kept exactly as set, with no parsing or
     * checking, and each starts as null.
     */
    public static class Rows {

        private String order_code;
        private String bound_sts;
        private String bound_date;
        private String bound_id;
        private String rev_tel;
        private String rev_man;
        /**
         * The only numeric field, and a primitive, so it reads 0.0 when never set rather than
         * null.
         */
        private double bound;
        private String opr_tel;
        private String bound_memo;
        private String opr_man;
        private String memo;
        private String bound_type;

        public String getOrder_code() {
            return order_code;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }

        public String getBound_sts() {
            return bound_sts;
        }

        public void setBound_sts(String bound_sts) {
            this.bound_sts = bound_sts;
        }

        public String getBound_date() {
            return bound_date;
        }

        public void setBound_date(String bound_date) {
            this.bound_date = bound_date;
        }

        public String getRev_tel() {
            return rev_tel;
        }

        public void setRev_tel(String rev_tel) {
            this.rev_tel = rev_tel;
        }

        public String getRev_man() {
            return rev_man;
        }

        public void setRev_man(String rev_man) {
            this.rev_man = rev_man;
        }

        public String getBound_id() {
            return bound_id;
        }

        public void setBound_id(String bound_id) {
            this.bound_id = bound_id;
        }

        public double getBound() {
            return bound;
        }

        /**
         * Takes an int that Java widens into the double field, so setBound(12) makes getBound
         * return 12.0; a fractional amount cannot be passed through this setter.
         */
        public void setBound(int bound) {
            this.bound = bound;
        }

        public String getOpr_tel() {
            return opr_tel;
        }

        public void setOpr_tel(String opr_tel) {
            this.opr_tel = opr_tel;
        }

        public String getBound_memo() {
            return bound_memo;
        }

        public void setBound_memo(String bound_memo) {
            this.bound_memo = bound_memo;
        }

        public String getOpr_man() {
            return opr_man;
        }

        public void setOpr_man(String opr_man) {
            this.opr_man = opr_man;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getBound_type() {
            return bound_type;
        }

        public void setBound_type(String bound_type) {
            this.bound_type = bound_type;
        }
    }
}
