package com.example.thecloudmanagement.newlyadded.nmodel;

import java.util.List;

public class YgyjInfoModel {


    /**
     * Null until setRows; getRows returns the stored reference, not a copy.
     */
    private List<RowsBean> rows;
    /**
     * Separate from rows: setting one list never updates the other, and either may be null while
     * the other is set.
     */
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
     * Nine fields, two Doubles (col_amount, order_amount) and seven Strings, all null until set.
     */
    public static class RowsBean {

        /**
         * col_amount and order_amount are stored separately. No method computes a difference or
         * ratio between them, and either may be null, so any such arithmetic must null-check both
         * first.
         */
        private Double col_amount;
        /**
         * Text that is never parsed, so ordering by it needs the caller to parse it.
         */
        private String order_date;
        private String arr_address;
        private String ywy;
        private Double order_amount;
        private String arr_man;
        private String order_src;
        private String arr_tel;
        private String ywy_headimage;

        public String getOrder_src() {
            return order_src;
        }

        public void setOrder_src(String order_src) {
            this.order_src = order_src;
        }

        public String getOrder_date() {
            return order_date;
        }

        public void setOrder_date(String order_date) {
            this.order_date = order_date;
        }

        public String getArr_address() {
            return arr_address;
        }

        public void setArr_address(String arr_address) {
            this.arr_address = arr_address;
        }

        public String getYwy() {
            return ywy;
        }

        public void setYwy(String ywy) {
            this.ywy = ywy;
        }

        public Double getCol_amount() {
            return col_amount;
        }

        public void setCol_amount(Double col_amount) {
            this.col_amount = col_amount;
        }

        public String getArr_man() {
            return arr_man;
        }

        public void setArr_man(String arr_man) {
            this.arr_man = arr_man;
        }

        public String getArr_tel() {
            return arr_tel;
        }

        public void setArr_tel(String arr_tel) {
            this.arr_tel = arr_tel;
        }

        public String getYwy_headimage() {
            return ywy_headimage;
        }

        public void setYwy_headimage(String ywy_headimage) {
            this.ywy_headimage = ywy_headimage;
        }

        public Double getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(Double order_amount) {
            this.order_amount = order_amount;
        }
    }

    /**
     * Six fields: jrhke and qdhte are Doubles, the rest Strings, all null until set. The names
     * xzkhs, jdkhs, jrhke, qdhte and cjkhs appear in StaffRecordModel.RowsBean with the same
     * types, but the classes are unrelated, so values must be copied field by field.
     */
    public static class TotalsBean {

        private String xzkhs;
        private String jdkhs;
        private Double jrhke;
        private Double qdhte;
        /**
         * Nothing here checks ny for uniqueness across entries, so the totals list may hold
         * duplicates as given.
         */
        private String ny;
        private String cjkhs;

        public String getXzkhs() {
            return xzkhs;
        }

        public void setXzkhs(String xzkhs) {
            this.xzkhs = xzkhs;
        }

        public String getJdkhs() {
            return jdkhs;
        }

        public void setJdkhs(String jdkhs) {
            this.jdkhs = jdkhs;
        }

        public Double getJrhke() {
            return jrhke;
        }

        public void setJrhke(Double jrhke) {
            this.jrhke = jrhke;
        }

        public Double getQdhte() {
            return qdhte;
        }

        public void setQdhte(Double qdhte) {
            this.qdhte = qdhte;
        }

        public String getNy() {
            return ny;
        }

        public void setNy(String ny) {
            this.ny = ny;
        }

        public String getCjkhs() {
            return cjkhs;
        }

        public void setCjkhs(String cjkhs) {
            this.cjkhs = cjkhs;
        }
    }
}
