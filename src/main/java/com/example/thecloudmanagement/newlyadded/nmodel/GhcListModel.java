/*
 * Holds an int total together with a rows list of Rows records, where every Rows field is a String
 * with a matching getter and setter. note_type, zjlxsj and arr_address are declared between
 * methods rather than at the top. Java stores and sets them exactly like the other fields.
 */
package com.example.thecloudmanagement.newlyadded.nmodel;

import java.util.List;

public class GhcListModel {

    /**
     * Set separately from rows, so it need not equal rows.size(). Neither value can be worked out
     * from the other.
     */
    private int total;
    /**
     * Null until setRows is called. getRows returns the list itself, so changes made through it
     * are seen by anything holding this model.
     */
    private List<Rows> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Rows> getRows() {
        return rows;
    }

    public void setRows(List<Rows> rows) {
        this.rows = rows;
    }

    public static class Rows {

        /**
         * Every field here is a String, including ht_amount and groom_date, so numbers and dates
         * arrive as text. Any arithmetic or date comparison must parse them first.
         */
        private String arr_man;
        private String cust_name;
        private String order_src;
        private String agent_code;
        private String ywy;
        private String gzcs;
        private String ht_amount;
        private String order_memo;
        private String ywy_tel;
        private String order_code;
        private String order_sts;
        private String groom_date;
        private String opr_man;
        private String opr_dw;
        /**
         * ywy and ywy_tel, like arr_man and arr_tel, are separate strings. Any combined text, such
         * as a name followed by a phone, is built by the caller.
         */
        private String arr_tel;
        private String note_type;

        public String getNote_type() {
            return note_type;
        }

        public void setNote_type(String note_type) {
            this.note_type = note_type;
        }

        /**
         * Declared after the first methods. Where it sits in the class body has no effect on how
         * it is stored or accessed.
         */
        private String zjlxsj;

        public String getArr_man() {
            return arr_man;
        }

        public void setArr_man(String arr_man) {
            this.arr_man = arr_man;
        }

        public String getZjlxsj() {
            return zjlxsj;
        }

        public void setZjlxsj(String zjlxsj) {
            this.zjlxsj = zjlxsj;
        }

        /**
         * Like zjlxsj, declared between methods. Its getter and setter appear further down.
         */
        private String arr_address;

        public String getArr_tel() {
            return arr_tel;
        }

        public void setArr_tel(String arr_tel) {
            this.arr_tel = arr_tel;
        }

        public String getOpr_dw() {
            return opr_dw;
        }

        public void setOpr_dw(String opr_dw) {
            this.opr_dw = opr_dw;
        }

        public String getOpr_man() {
            return opr_man;
        }

        public void setOpr_man(String opr_man) {
            this.opr_man = opr_man;
        }

        public String getArr_address() {
            return arr_address;
        }

        public void setArr_address(String arr_address) {
            this.arr_address = arr_address;
        }

        public String getGroom_date() {
            return groom_date;
        }

        public void setGroom_date(String groom_date) {
            this.groom_date = groom_date;
        }

        public String getOrder_sts() {
            return order_sts;
        }

        public void setOrder_sts(String order_sts) {
            this.order_sts = order_sts;
        }

        public String getYwy_tel() {
            return ywy_tel;
        }

        public void setYwy_tel(String ywy_tel) {
            this.ywy_tel = ywy_tel;
        }

        public String getOrder_code() {
            return order_code;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }

        public String getGzcs() {
            return gzcs;
        }

        public void setGzcs(String gzcs) {
            this.gzcs = gzcs;
        }

        public String getHt_amount() {
            return ht_amount;
        }

        public void setHt_amount(String ht_amount) {
            this.ht_amount = ht_amount;
        }

        public String getOrder_memo() {
            return order_memo;
        }

        public void setOrder_memo(String order_memo) {
            this.order_memo = order_memo;
        }

        public String getYwy() {
            return ywy;
        }

        public void setYwy(String ywy) {
            this.ywy = ywy;
        }

        public String getCust_name() {
            return cust_name;
        }

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        public String getAgent_code() {
            return agent_code;
        }

        public void setAgent_code(String agent_code) {
            this.agent_code = agent_code;
        }

        public String getOrder_src() {
            return order_src;
        }

        public void setOrder_src(String order_src) {
            this.order_src = order_src;
        }
    }
}
