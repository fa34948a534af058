/*
 * Plain data model for a set of records: a count in total, a list of Rows and a list of Totals,
 * each set and read through its own getter and setter. Rows is a flat record of 42 string, float
 * and Double fields, and Totals pairs an amount with a count string. None of the three top-level
 * values is derived from another, so total, rows and totals can disagree. Unset fields keep Java
 * defaults: 0 for total and the float fields, and null for the lists, strings and Doubles.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

public class DingdanModel {


    /**
     * total is an int kept apart from rows. The getter returns it as last set, or 0 if it was
     * never set, and it is never checked against getRows().size().
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list object itself, which is null until setRows runs, so callers that
     * edit it change the model.
     */
    public List<Rows> getRows() {
        return rows;
    }

    public void setRows(List<Rows> rows) {
        this.rows = rows;
    }

    /**
     * Like rows, this returns the live list, or null if it was never set.
     */
    public List<Totals> getTotals() {
        return totals;
    }

    public void setTotals(List<Totals> totals) {
        this.totals = totals;
    }

    /**
     * Static nested, so a Rows can be built without an outer DingdanModel. Its fields are declared
     * in two places, the top block and beside later accessors, and all of them belong to the same
     * record.
     */
    public static class Rows {

        private String arr_address;
        /**
         * A float with a 0.0f default, unlike the Double amount fields, which default to null.
         */
        private float total_colamount;
        /**
         * Date-named fields are plain Strings with no parsing or format check, so any text is
         * stored as given.
         */
        private String groom_date;
        private Double djje;
        private String cust_name;
        private String ywy;
        private String order_code;
        private String qh_sts;
        private String order_date;
        /**
         * isattent and ismeter are Strings rather than booleans; the model accepts any text and
         * gives it no meaning.
         */
        private String isattent;
        private String cl_date;
        private String dh_sts;
        private String az_man;
        private String opr_dw;
        private String opr_tel;
        private String opr_man;
        private String xfjb;
        private String sex;
        private String az_sjdate;
        /**
         * jl_day is a String, so comparing or summing it needs parsing by the caller.
         */
        private String jl_day;
        private String order_src;
        private String ismeter;
        private String az_date;

        /**
         * Declared above its field; Java instance fields are visible throughout the class whatever
         * their declaration order.
         */
        public String getZxjd() {
            return zxjd;
        }

        public void setZxjd(String zxjd) {
            this.zxjd = zxjd;
        }

        private String zxjd;

        public String getOrder_sts() {
            return order_sts;
        }

        public void setOrder_sts(String order_sts) {
            this.order_sts = order_sts;
        }

        private String order_sts;

        public String getQk_sts() {
            return qk_sts;
        }

        public void setQk_sts(String qk_sts) {
            this.qk_sts = qk_sts;
        }

        private String qk_sts;

        /**
         * Returns null when unset, and unboxing it into a double then throws NullPointerException;
         * the same holds for djje, order_amount and col_amount.
         */
        public Double getYj_amount() {
            return yj_amount;
        }

        public void setYj_amount(Double yj_amount) {
            this.yj_amount = yj_amount;
        }

        private Double yj_amount;

        public String getCl_man() {
            return cl_man;
        }

        public void setCl_man(String cl_man) {
            this.cl_man = cl_man;
        }

        private String cl_man;

        public String getAz_date() {
            return az_date;
        }

        public void setAz_date(String az_date) {
            this.az_date = az_date;
        }

        /**
         * spsl and tjcs are Strings, so a caller that needs numbers must parse them.
         */
        public String getSpsl() {
            return spsl;
        }

        public void setSpsl(String spsl) {
            this.spsl = spsl;
        }

        public String getArr_man() {
            return arr_man;
        }

        public void setArr_man(String arr_man) {
            this.arr_man = arr_man;
        }

        private String spsl;
        private String arr_man;

        public String getIsmeter() {
            return ismeter;
        }

        public void setIsmeter(String ismeter) {
            this.ismeter = ismeter;
        }

        public String getArr_tel() {
            return arr_tel;
        }

        public void setArr_tel(String arr_tel) {
            this.arr_tel = arr_tel;
        }

        private String arr_tel;

        public String getWx_headimage() {
            return wx_headimage;
        }

        public void setWx_headimage(String wx_headimage) {
            // wx_headimage and ywy_headimage store whatever string was set, and no URL building
            // happens here.
            this.wx_headimage = wx_headimage;
        }

        private String wx_headimage;

        public Double getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(Double order_amount) {
            this.order_amount = order_amount;
        }

        private Double order_amount;

        public String getOrder_memo() {
            return order_memo;
        }

        public void setOrder_memo(String order_memo) {
            this.order_memo = order_memo;
        }

        private String order_memo;
        private String tjcs;
        private String yqazsj;

        public String getYqazsj() {
            return yqazsj;
        }

        public void setYqazsj(String yqazsj) {
            this.yqazsj = yqazsj;
        }

        public String getTjcs() {
            return tjcs;
        }

        public void setTjcs(String tjcs) {
            this.tjcs = tjcs;
        }

        public String getCust_name() {
            return cust_name;
        }

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        public String getYwy() {
            return ywy;
        }

        public void setYwy(String ywy) {
            this.ywy = ywy;
        }

        public String getOrder_src() {
            return order_src;
        }

        public void setOrder_src(String order_src) {
            this.order_src = order_src;
        }

        public String getXfjb() {
            return xfjb;
        }

        public void setXfjb(String xfjb) {
            this.xfjb = xfjb;
        }

        public String getJl_day() {
            return jl_day;
        }

        public void setJl_day(String jl_day) {
            this.jl_day = jl_day;
        }

        public String getAz_sjdate() {
            return az_sjdate;
        }

        public void setAz_sjdate(String az_sjdate) {
            this.az_sjdate = az_sjdate;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getOpr_dw() {
            return opr_dw;
        }

        public void setOpr_dw(String opr_dw) {
            this.opr_dw = opr_dw;
        }

        public String getOpr_tel() {
            return opr_tel;
        }

        public void setOpr_tel(String opr_tel) {
            this.opr_tel = opr_tel;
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

        /**
         * Returns a primitive, so an unset value reads as 0.0 rather than null.
         */
        public float getTotal_colamount() {
            return total_colamount;
        }

        /**
         * A float keeps about seven significant digits, so setting 12345678.9f stores 12345679.0.
         */
        public void setTotal_colamount(float total_colamount) {
            this.total_colamount = total_colamount;
        }

        public String getGroom_date() {
            return groom_date;
        }

        public void setGroom_date(String groom_date) {
            this.groom_date = groom_date;
        }

        public Double getDjje() {
            return djje;
        }

        public void setDjje(Double djje) {
            this.djje = djje;
        }

        public String getOrder_code() {
            return order_code;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }

        public String getQh_sts() {
            return qh_sts;
        }

        public void setQh_sts(String qh_sts) {
            this.qh_sts = qh_sts;
        }

        public String getOrder_date() {
            return order_date;
        }

        public void setOrder_date(String order_date) {
            this.order_date = order_date;
        }

        public String getIsattent() {
            return isattent;
        }

        public void setIsattent(String isattent) {
            this.isattent = isattent;
        }

        public String getCl_date() {
            return cl_date;
        }

        public void setCl_date(String cl_date) {
            this.cl_date = cl_date;
        }

        /**
         * cl_sjdate sits beside cl_date and az_sjdate beside az_date, but each is stored
         * separately and nothing here relates them.
         */
        public String getCl_sjdate() {
            return cl_sjdate;
        }

        public void setCl_sjdate(String cl_sjdate) {
            this.cl_sjdate = cl_sjdate;
        }

        public String getDh_sts() {
            return dh_sts;
        }

        public void setDh_sts(String dh_sts) {
            this.dh_sts = dh_sts;
        }

        public String getAz_man() {
            return az_man;
        }

        public void setAz_man(String az_man) {
            this.az_man = az_man;
        }

        private String cl_sjdate;

        public String getYwy_headimage() {
            return ywy_headimage;
        }

        public void setYwy_headimage(String ywy_headimage) {
            this.ywy_headimage = ywy_headimage;
        }

        private String ywy_headimage;
        public String getYwy_tel() {
            return ywy_tel;
        }

        public void setYwy_tel(String ywy_tel) {
            this.ywy_tel = ywy_tel;
        }

        private String ywy_tel;
        public String getTrack_num() {
            return track_num;
        }

        /**
         * track_num is kept as a String, so leading zeros or letters stay unchanged.
         */
        public void setTrack_num(String track_num) {
            this.track_num = track_num;
        }

        private String track_num;
        /**
         * col_amount (Double) and total_colamount (float) are independent, and nothing computes
         * one from the other.
         */
        public Double getCol_amount() {
            return col_amount;
        }

        public void setCol_amount(Double col_amount) {
            this.col_amount = col_amount;
        }

        private Double col_amount;
        public String getZjlxsj() {
            return zjlxsj;
        }

        public void setZjlxsj(String zjlxsj) {
            this.zjlxsj = zjlxsj;
        }

        private String zjlxsj;

    }

    /**
     * Static nested summary record: a float amount and a String count, each set and read as is.
     */
    public static class Totals {

        /**
         * This float has the same limit as total_colamount, so a large sum such as 98765432.1
         * reads back as 98765432.0.
         */
        private float total_amount;
        /**
         * total_num is text, and getTotal_num returns it unparsed, or null when unset.
         */
        private String total_num;

        public String getTotal_num() {
            return total_num;
        }

        public void setTotal_num(String total_num) {
            this.total_num = total_num;
        }

        public float getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(float total_amount) {
            this.total_amount = total_amount;
        }
    }

    /**
     * These fields are declared last; total defaults to 0 and both lists default to null.
     */
    private int total;
    private List<Rows> rows;
    private List<Totals> totals;
}
