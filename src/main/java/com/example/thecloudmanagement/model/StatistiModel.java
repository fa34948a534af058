/*
 * Holds a report made of a list of RowsBean entries and a list of TotalsBean entries. Each is a
 * plain mutable bean with one getter and setter per field and no logic or validation. Both lists
 * start as null and are stored and returned by reference, so callers that skip a setter or share a
 * list must handle null or outside changes themselves.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

public class StatistiModel {

    private List<RowsBean> rows;
    private List<TotalsBean> totals;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public List<TotalsBean> getTotals() {
        return totals;
    }

    public void setTotals(List<TotalsBean> totals) {
        this.totals = totals;
    }

    /**
     * Static nested, so it can be created without a StatistiModel instance. total_sjl is a
     * primitive double, so it reads 0.0 until set and can never be null, unlike the two String
     * totals beside it.
     */
    public static class TotalsBean {
        private String total_wcl;
        private double total_sjl;
        private String total_ycl;

        public String getTotal_wcl() {
            return total_wcl;
        }

        public void setTotal_wcl(String total_wcl) {
            this.total_wcl = total_wcl;
        }

        public double getTotal_sjl() {
            return total_sjl;
        }

        public void setTotal_sjl(double total_sjl) {
            this.total_sjl = total_sjl;
        }

        public String getTotal_ycl() {
            return total_ycl;
        }

        public void setTotal_ycl(String total_ycl) {
            this.total_ycl = total_ycl;
        }
    }

    public static class RowsBean {
        private String label_title;
        private String order_src;
        private String ywy;
        private String ywy_tel;
        /**
         * Every RowsBean field is a String that defaults to null, sjl included, even though
         * TotalsBean keeps total_sjl as a double, so summing rows needs a parse step that fails on
         * non-numeric text.
         */
        private String sjl;
        private String ycl_sts;
        private String arr_address;
        private String wcl_sts;

        public String getLabel_title() {
            return label_title;
        }

        public void setLabel_title(String label_title) {
            this.label_title = label_title;
        }

        public String getOrder_src() {
            return order_src;
        }

        public void setOrder_src(String order_src) {
            this.order_src = order_src;
        }

        public String getYwy() {
            return ywy;
        }

        public void setYwy(String ywy) {
            this.ywy = ywy;
        }

        public String getYwy_tel() {
            return ywy_tel;
        }

        public void setYwy_tel(String ywy_tel) {
            this.ywy_tel = ywy_tel;
        }

        public String getSjl() {
            return sjl;
        }

        public void setSjl(String sjl) {
            this.sjl = sjl;
        }

        public String getYcl_sts() {
            return ycl_sts;
        }

        public void setYcl_sts(String ycl_sts) {
            this.ycl_sts = ycl_sts;
        }

        public String getArr_address() {
            return arr_address;
        }

        public void setArr_address(String arr_address) {
            this.arr_address = arr_address;
        }

        public String getWcl_sts() {
            return wcl_sts;
        }

        public void setWcl_sts(String wcl_sts) {
            this.wcl_sts = wcl_sts;
        }
    }
}
